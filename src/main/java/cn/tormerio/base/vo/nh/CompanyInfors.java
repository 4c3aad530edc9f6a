package cn.tormerio.base.vo.nh;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The merchant's name, address and banner pictures.
 */
public class CompanyInfors {

	private String name;
	private String address;
	private ArrayList<String> picArry;

	/**
	 * Never returns null. A missing key stops parsing at that step, so picArry stays null when
	 * the pictures cannot be read.
	 */
	public static CompanyInfors createFromJSON(JSONObject json) {
		CompanyInfors infors = new CompanyInfors();
		try {
			infors.name = json.getString("name");
			infors.address = json.getString("address");
			JSONArray array = json.getJSONArray("picArry");
			ArrayList<String> list = new ArrayList<String>();
			for (int i = 0; i < array.length(); i++) {
				list.add(array.getString(i));
			}
			infors.picArry = list;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return infors;
	}

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

	public ArrayList<String> getPicArry() {
		return picArry;
	}
}
