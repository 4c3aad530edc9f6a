package cn.tormerio.base.vo.nh;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One comment of a CirclePages page: who wrote what, and when.
 */
public class CommentVO {

	public String id;
	public String userName;
	public String content;
	public String createDate;

	/**
	 * Throws when a key is missing; CirclePages catches it.
	 */
	public static CommentVO createFromJSON(JSONObject json) throws JSONException {
		CommentVO comment = new CommentVO();
		comment.id = json.getString("id");
		comment.userName = json.getString("userName");
		comment.content = json.getString("content");
		comment.createDate = json.getString("createDate");
		return comment;
	}
}
