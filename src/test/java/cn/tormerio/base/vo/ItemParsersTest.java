/*
 * Checks that PageInfo and BranchesInfors read each field from the JSON key of the same name,
 * using a JSONObject whose getters answer from the requested key alone.
 */
package cn.tormerio.base.vo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.tormerio.base.vo.nh.BranchesInfors;

@RunWith(RobolectricTestRunner.class)
public class ItemParsersTest {
	/** Every string key holds its own name; every flag but allowCreditcard is true. */
	private static final JSONObject ECHO = new JSONObject() {
		@Override
		public String getString(String name) {
			return name;
		}

		@Override
		public boolean getBoolean(String name) {
			return !name.equals("allowCreditcard");
		}
	};

	@Test
	public void eachFieldIsReadFromItsOwnKey() {
		// Only getString and getBoolean are faked, so a read through any other getter would see an
		// empty object.
		PageInfo page = PageInfo.createFromJSON(ECHO);
		assertEquals("dataLable", page.getDataLable());
		assertEquals("duration", page.getDuration());

		BranchesInfors branch = (BranchesInfors) BranchesInfors.createFromJSON(new JSONArray().put(ECHO)).get(0);
		// allowCreditcard is the one false flag, so false here proves that this key was read.
		assertFalse(branch.isAllowCreditcard());
		assertTrue(branch.isAllowEatin());
	}
}
