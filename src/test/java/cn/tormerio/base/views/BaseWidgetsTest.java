/*
 * Exercises three widgets on a launched tab: AppsCheckBoxView's two selectable rows,
 * CategoryChooseAdapter laid out inside an AppsGallery, and ConfirmDialog in each of its three
 * button layouts. Each test builds its widget directly and attaches it to the tab's
 * fragment_content where layout is needed. It then checks the visible state (backgrounds, text
 * colours, visibility, which layouts exist) together with what the widget reports back to code or
 * to its listener.
 */
package cn.tormerio.base.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.tormerio.base.vo.CategoryVO;
import cn.tormerio.shell.beiJingWenHuaJiJinHui.R;
import cn.tormerio.testhost.AppRun;

@RunWith(RobolectricTestRunner.class)
public class BaseWidgetsTest {

	private static Activity tab() {
		return AppRun.currentTab(AppRun.launch());
	}

	private static int background(View view) {
		// Assumes a plain ColorDrawable background; any other drawable makes the cast throw.
		return ((ColorDrawable) view.getBackground()).getColor();
	}

	@Test
	public void checkBoxRowsToggleAndReportTheChosenValues() {
		Activity tab = tab();
		AppsCheckBoxView box = new AppsCheckBoxView(tab);
		box.buildForm(1);
		((ViewGroup) tab.findViewById(R.id.fragment_content)).addView(box);
		box.setValues("甲", "乙");
		View row1 = box.findViewById(R.id.flexi_form_select_linear1);
		View row2 = box.findViewById(R.id.flexi_form_select_linear2);
		TextView text1 = (TextView) box.findViewById(R.id.flexi_form_checkbox_textview1);
		assertEquals("甲", text1.getText().toString());
		// A selected row gets background 0xFFFDE3E3 and black text. A deselected row goes back to
		// transparent with 0xFF666666 text.
		row1.performClick();
		assertEquals(Arrays.asList("甲"), box.getSelectedValues());
		assertEquals(0xFFFDE3E3, background(row1));
		assertEquals(Color.BLACK, text1.getCurrentTextColor());
		row2.performClick();
		assertEquals(Arrays.asList("甲", "乙"), box.getSelectedValues());
		row1.performClick();
		assertEquals(Arrays.asList("乙"), box.getSelectedValues());
		assertEquals(Color.TRANSPARENT, background(row1));
		assertEquals(0xFF666666, text1.getCurrentTextColor());

		box.clearSelection();
		assertTrue(box.getSelectedValues().isEmpty());
		assertEquals(Color.TRANSPARENT, background(row2));
		// Calling selectFirst twice still yields the value once, so it selects rather than
		// toggles.
		box.selectFirst();
		box.selectFirst();
		box.selectSecond();
		assertEquals(Arrays.asList("甲", "乙"), box.getSelectedValues());

		// An empty value hides that row's text, makes the row unclickable and drops its earlier
		// selection from the result.
		box.setValues("甲", "");
		assertFalse(row2.isClickable());
		assertEquals(View.INVISIBLE, box.findViewById(R.id.flexi_form_checkbox_textview2).getVisibility());
		assertEquals(Arrays.asList("甲"), box.getSelectedValues());

		// This box is never attached, so its clicks and selection work without layout.
		AppsCheckBoxView second = new AppsCheckBoxView(tab);
		second.buildForm(2);
		second.setValues("", "丙");
		assertFalse(second.findViewById(R.id.flexi_form_select_linear1).isClickable());
		second.findViewById(R.id.flexi_form_select_linear2).performClick();
		assertEquals(Arrays.asList("丙"), second.getSelectedValues());
	}

	@Test
	public void categoryRowsShowTheNamesAndRecordTheirLeftEdges() {
		Activity tab = tab();
		List<CategoryVO> categories = new ArrayList<CategoryVO>();
		for (String name : new String[] { "新闻", "公告", "活动" }) {
			CategoryVO category = new CategoryVO();
			category.setItemName(name);
			categories.add(category);
		}
		// The adapter records each row's left edge only once the row is laid out, so the gallery
		// must be attached for leftPositions to fill.
		CategoryChooseAdapter adapter = new CategoryChooseAdapter(categories, tab);
		AppsGallery gallery = new AppsGallery(tab, null);
		gallery.setAdapter(adapter);
		((ViewGroup) tab.findViewById(R.id.fragment_content)).addView(gallery);
		assertTrue(AppRun.idleUntil(() -> adapter.leftPositions.size() == 3, 10000));
		int previous = Integer.MIN_VALUE;
		for (int i = 0; i < 3; i++) {
			View row = (View) adapter.viewCache.get(i);
			// getView hands back the cached row even when convertView is null.
			assertSame(row, adapter.getView(i, null, gallery));
			assertEquals(categories.get(i).getItemName(), ((TextView) row.findViewById(R.id.gallery_bt)).getText().toString());
			int left = (Integer) adapter.leftPositions.get(i);
			assertEquals(row.getLeft(), left);
			// The left edges must rise strictly from row to row.
			assertTrue(left > previous);
			previous = left;
		}
	}

	@Test
	public void confirmDialogsShowTheirButtonsAndTellTheListener() {
		Activity tab = tab();
		StringBuilder heard = new StringBuilder();
		ConfirmDialogListener listener = new ConfirmDialogListener() {
			public void onOkClick() {
				heard.append("ok ");
			}

			public void onCancelClick() {
				heard.append("cancel ");
			}

			public void onSubmitClick() {
				heard.append("submit ");
			}

			public void onBackKey() {
				heard.append("back ");
			}
		};
		// These are the buttons for each type, in tap order. For type 3 the middle button reports
		// submit, so the expected order is ok, submit, cancel.
		int[][] buttons = { { R.id.dialog_butSumit }, { R.id.dialog_butOk, R.id.dialog_butCancel },
				{ R.id.dialog_one_but, R.id.dialog_two_but, R.id.dialog_three_but } };
		int[] layouts = { R.id.linear_dialog_oneBut, R.id.linear_dialog_twoBut, R.id.linear_dialog_threeBut };
		String[] expected = { "submit ", "ok cancel ", "ok submit cancel " };
		for (int type = 1; type <= 3; type++) {
			ConfirmDialog dialog = new ConfirmDialog(tab, type);
			dialog.show();
			dialog.setMessage("第" + type + "种");
			dialog.setListener(listener);
			assertEquals("提示", ((TextView) dialog.findViewById(R.id.txt_dialog_title)).getText().toString());
			assertEquals("第" + type + "种", ((TextView) dialog.findViewById(R.id.txt_dialog_message)).getText().toString());
			for (int i = 0; i < 3; i++) {
				// Only the layout for this type exists in the dialog; the other two are absent,
				// not just hidden.
				assertEquals(i == type - 1, dialog.findViewById(layouts[i]) != null);
			}
			heard.setLength(0);
			for (int id : buttons[type - 1]) {
				dialog.findViewById(id).performClick();
			}
			// The back key must reach onBackKey after the button callbacks.
			dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			assertEquals(expected[type - 1] + "back ", heard.toString());
			dialog.dismiss();
		}
		// With no listener set, the submit tap neither throws nor closes the dialog.
		ConfirmDialog silent = new ConfirmDialog(tab, 1);
		silent.show();
		silent.findViewById(R.id.dialog_butSumit).performClick();
		assertTrue(silent.isShowing());
	}
}
