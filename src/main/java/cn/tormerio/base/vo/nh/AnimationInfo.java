/*
 * Holds one animation entry, an ordered list of image URLs plus interval, project and sort values,
 * and builds it from JSON with createFromJSON.
 */
package cn.tormerio.base.vo.nh;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AnimationInfo implements Serializable {
	public String id;
	/**
	 * Raw list. createFromJSON fills it only with strings, in the order of the JSON "imageURL"
	 * array.
	 */
	public ArrayList imageURLList;
	public String interval;
	public String projectId;
	public int sort;
	public String getId() {
		return id;
	}	
	public ArrayList getImageURLList() {
		return imageURLList;
	}
	public String getInterval() {
		return interval;
	}
	public String getProjectId() {
		return projectId;
	}
	public int getSort() {
		return sort;
	}
	public void setId(String id) {
		this.id = id;
	}	
	public void setImageURLList(ArrayList imageURLList) {
		this.imageURLList = imageURLList;
	}
	public void setInterval(String interval) {
		this.interval = interval;
	}
	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}
	public void setSort(int sort) {
		this.sort = sort;
	}
	/**
	 * Scalar keys are read before the array. A missing or malformed "imageURL" therefore leaves
	 * id, interval, projectId and sort set but imageURLList null rather than empty. Any exception
	 * is printed and the partial object is still returned.
	 */
	public static AnimationInfo createFromJSON(JSONObject json) {
		AnimationInfo animationInfo = new AnimationInfo();
		try {
			animationInfo.setId(json.getString("id"));
			animationInfo.setInterval(json.getString("interval"));
			animationInfo.setProjectId(json.getString("projectId"));
			animationInfo.setSort(json.getInt("sort"));
			JSONArray array=json.getJSONArray("imageURL");
			// The list is attached only after every element is copied, so a failure part way
			// through drops the whole list, not just its tail.
			ArrayList list=new ArrayList();
			for (int i = 0; i < array.length(); i++) {
				list.add(array.getString(i));
			}
			animationInfo.setImageURLList(list);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return animationInfo;
	}
	
}
