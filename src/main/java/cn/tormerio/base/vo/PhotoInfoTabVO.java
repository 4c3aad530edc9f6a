package cn.tormerio.base.vo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One page of a tab's list: the tab's item count, the page number and the page's PageInfo items.
 */
public class PhotoInfoTabVO implements VO {

	private int count;
	private int current;
	private ArrayList pageInfolist;

	/**
	 * Throws when count, current or pageList is missing; each item is read by PageInfo.createFromJSON.
	 */
	public static PhotoInfoTabVO createFromJSON(JSONObject json) throws JSONException {
		PhotoInfoTabVO vo = new PhotoInfoTabVO();
		vo.count = json.getInt("count");
		vo.current = json.getInt("current");
		JSONArray array = json.getJSONArray("pageList");
		vo.pageInfolist = new ArrayList();
		for (int i = 0; i < array.length(); i++) {
			vo.pageInfolist.add(PageInfo.createFromJSON(array.getJSONObject(i)));
		}
		return vo;
	}

	public int getCount() {
		return count;
	}

	public int getCurrent() {
		return current;
	}

	public ArrayList getPageInfolist() {
		return pageInfolist;
	}
}
