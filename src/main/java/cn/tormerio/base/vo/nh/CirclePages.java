/*
 * Holds one page of results: counters read from the JSON object and a list built by passing each
 * "pageList" element to CommentVO.createFromJSON.
 */
package cn.tormerio.base.vo.nh;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CirclePages {	
	private int	count;
	private int current;
	private boolean notQueryCount;
	private int pageCount;
	private ArrayList pageList;
	
	/**
	 * Reads count, current and notQueryCount, then the page list, and pageCount last. A
	 * JSONException anywhere in the list therefore leaves pageList null and pageCount 0 while the
	 * earlier fields are set. Only JSONException is caught and printed; any other exception passes
	 * to the caller. An empty "pageList" array gives an empty list.
	 */
	public static CirclePages createFromJSON(JSONObject json) {
		CirclePages circlePages = new CirclePages();
		try {
			circlePages.setCount(json.getInt("count"));
			circlePages.setCurrent(json.getInt("current"));
			circlePages.setNotQueryCount(json.getBoolean("notQueryCount"));
			JSONArray array=json.getJSONArray("pageList");
			ArrayList list=new ArrayList();
			if (array != null && array.length() > 0) {
				for (int i = 0; i < array.length(); i++) {
					list.add(CommentVO.createFromJSON(array.getJSONObject(i)));
				}
			}
			// The list is attached only once every element is converted, so it is never partly
			// filled.
			circlePages.setPageList(list);
			circlePages.setPageCount(json.getInt("pageCount"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	
		return circlePages;
}

	public int getCount() {
		return count;
	}

	public int getCurrent() {
		return current;
	}

	public int getPageCount() {
		return pageCount;
	}

	public ArrayList getPageList() {
		return pageList;
	}

	public boolean isNotQueryCount() {
		return notQueryCount;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setCurrent(int current) {
		this.current = current;
	}

	public void setNotQueryCount(boolean notQueryCount) {
		this.notQueryCount = notQueryCount;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public void setPageList(ArrayList pageList) {
		this.pageList = pageList;
	}
	
	
	
}
