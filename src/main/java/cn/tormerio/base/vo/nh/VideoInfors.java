package cn.tormerio.base.vo.nh;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One video of a video gallery: its title, its cover picture and the video's URL.
 */
public class VideoInfors {

	private String title;
	private String picture1;
	private String video;

	/**
	 * Returns the videos of pageList in array order, never null. The first missing key ends the
	 * list there; the videos read before it are kept.
	 */
	public static ArrayList createFromJSON(JSONObject json) {
		ArrayList list = new ArrayList();
		try {
			JSONArray array = json.getJSONArray("pageList");
			for (int i = 0; i < array.length(); i++) {
				JSONObject item = array.getJSONObject(i);
				VideoInfors infors = new VideoInfors();
				infors.title = item.getString("title");
				infors.picture1 = item.getString("picture1");
				infors.video = item.getString("video");
				list.add(infors);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	public String getTitle() {
		return title;
	}

	public String getPicture1() {
		return picture1;
	}

	public String getVideo() {
		return video;
	}
}
