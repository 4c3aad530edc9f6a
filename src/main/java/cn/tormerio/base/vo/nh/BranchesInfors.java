/*
 * Describes one branch location and builds a list of them from a JSON array. Each branch has
 * contact details, an address, two pairs of coordinates, five picture fields and six yes/no
 * amenity flags. createFromJSON reads every one of the 36 fields from a JSON key of the same name.
 * The rest of the type is accessors plus a toString that renders the latitude and longitude pair.
 */
package cn.tormerio.base.vo.nh;

import cn.tormerio.base.vo.VO;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BranchesInfors implements VO {

	private String address;
	/**
	 * The six flags are booleans read with getBoolean, and they default to false on an object
	 * built by hand.
	 */
	private boolean allowCreditcard;
	private boolean allowEatin;
	private String appId;
	private String area;
	private String branchName;
	private String city;
	private String country;
	private String customizetabId;
	private String email;
	private String fax;
	/**
	 * Second coordinate pair, stored apart from latitude and longitude and kept as text. toString
	 * uses only the other pair.
	 */
	private String ggLatitude;
	private String ggLongitude;
	private boolean haveCarpark;
	private boolean haveTakeway;
	private boolean haveWC;
	private boolean haveWifi;
	private String id;
	private String imageUrl;
	private String landline;
	/**
	 * Coordinates are strings, so callers must parse them before doing any arithmetic.
	 */
	private String latitude;
	private String longDescription;
	private String longitude;
	private String manager;
	private String merchantId;
	private String phone;
	private String pic1;
	private String pic2;
	private String pic3;
	private String pic4;
	private String pic5;
	private String postCode;
	private String province;
	private String serviceHours;
	private String shortDescription;
	private String transport;

	/**
	 * Null or empty input returns an empty list. Each element must contain all 36 keys. The first
	 * missing key or unreadable value throws, the loop stops and the exception is printed. The
	 * list returned then holds only the branches parsed before it: with five elements where the
	 * fourth lacks "fax", three branches come back. A partly filled branch is never added, because
	 * list.add runs after every setter.
	 */
	public static ArrayList createFromJSON(JSONArray array) {
		ArrayList list = new ArrayList();
		
		if (array != null && array.length() > 0) {
			try {				
				for (int i = 0; i < array.length(); i++) {
					// A fresh object per element, so entries in the list never share state.
					BranchesInfors branchesInfors = new BranchesInfors();					
					JSONObject json = array.getJSONObject(i);
					branchesInfors.setAddress(json.getString("address"));
					branchesInfors.setAllowCreditcard(json
							.getBoolean("allowCreditcard"));
					branchesInfors.setAllowEatin(json
							.getBoolean("allowEatin"));
					branchesInfors.setAppId(json.getString("appId"));
					branchesInfors.setArea(json.getString("area"));
					branchesInfors.setBranchName(json.getString("branchName"));
					branchesInfors.setCity(json.getString("city"));
					branchesInfors.setCountry(json.getString("country"));
					branchesInfors
							.setCustomizetabId(json.getString("customizetabId"));
					branchesInfors.setEmail(json.getString("email"));
					// ggLatitude is read before fax and ggLongitude after it. The order only
					// decides which missing key is hit first, since any of them aborts the
					// element.
					branchesInfors.setGgLatitude(json.getString("ggLatitude"));
					branchesInfors.setFax(json.getString("fax"));
					branchesInfors.setGgLongitude(json.getString("ggLongitude"));
					branchesInfors.setHaveCarpark(json.getBoolean("haveCarpark"));
					branchesInfors.setHaveTakeway(json.getBoolean("haveTakeway"));
					branchesInfors.setHaveWC(json.getBoolean("haveWC"));
					branchesInfors.setHaveWifi(json.getBoolean("haveWifi"));
					branchesInfors.setId(json.getString("id"));
					branchesInfors.setImageUrl(json.getString("imageUrl"));
					branchesInfors.setLandline(json.getString("landline"));
					branchesInfors.setLatitude(json.getString("latitude"));
					branchesInfors
							.setLongDescription(json.getString("longDescription"));
					branchesInfors.setLongitude(json.getString("longitude"));
					branchesInfors.setManager(json.getString("manager"));
					branchesInfors.setMerchantId(json.getString("merchantId"));
					branchesInfors.setPhone(json.getString("phone"));
					// pic1 to pic5 are five separate picture strings read from keys of the same
					// names, and all five must be present.
					branchesInfors.setPic1(json.getString("pic1"));
					branchesInfors.setPic2(json.getString("pic2"));
					branchesInfors.setPic3(json.getString("pic3"));
					branchesInfors.setPic4(json.getString("pic4"));
					branchesInfors.setPic5(json.getString("pic5"));
					branchesInfors.setPostCode(json.getString("postCode"));
					branchesInfors.setProvince(json.getString("province"));
					branchesInfors
							.setServiceHours(json.getString("serviceHours"));
					branchesInfors.setShortDescription(json
							.getString("shortDescription"));
					branchesInfors.setTransport(json.getString("transport"));
					list.add(branchesInfors);
				}
				return list;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}		
		return list;
	}

	public String getAddress() {
		return address;
	}

	public String getAppId() {
		return appId;
	}

	public String getArea() {
		return area;
	}

	public String getBranchName() {
		return branchName;
	}

	public String getCity() {
		return city;
	}

	public String getCountry() {
		return country;
	}

	public String getCustomizetabId() {
		return customizetabId;
	}

	public String getEmail() {
		return email;
	}

	public String getFax() {
		return fax;
	}

	public String getGgLatitude() {
		return ggLatitude;
	}

	public String getGgLongitude() {
		return ggLongitude;
	}


	/**
	 * These two flags are read with getHaveWC and getHaveWifi. The other four use is-prefixed
	 * getters such as isHaveCarpark, so callers and any reflection-based mapping must use these
	 * exact names.
	 */
	public boolean getHaveWC() {
		return haveWC;
	}

	public boolean getHaveWifi() {
		return haveWifi;
	}

	public String getId() {
		return id;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getLandline() {
		return landline;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongDescription() {
		return longDescription;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getManager() {
		return manager;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public String getPhone() {
		return phone;
	}

	public String getPic1() {
		return pic1;
	}

	public String getPic2() {
		return pic2;
	}

	public String getPic3() {
		return pic3;
	}

	public String getPic4() {
		return pic4;
	}

	public String getPic5() {
		return pic5;
	}

	public String getPostCode() {
		return postCode;
	}

	public String getProvince() {
		return province;
	}

	public String getServiceHours() {
		return serviceHours;
	}

	public String getShortDescription() {
		return shortDescription;
	}

	public String getTransport() {
		return transport;
	}

	public boolean isAllowCreditcard() {
		return allowCreditcard;
	}

	public boolean isAllowEatin() {
		return allowEatin;
	}

	public boolean isHaveCarpark() {
		return haveCarpark;
	}

	public boolean isHaveTakeway() {
		return haveTakeway;
	}

	/**
	 * Setters assign without any check. createFromJSON calls each one once per element.
	 */
	public void setAddress(String address) {
		this.address = address;
	}

	public void setAllowCreditcard(boolean allowCreditcard) {
		this.allowCreditcard = allowCreditcard;
	}

	public void setAllowEatin(boolean allowEatin) {
		this.allowEatin = allowEatin;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setCustomizetabId(String customizetabId) {
		this.customizetabId = customizetabId;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public void setGgLatitude(String ggLatitude) {
		this.ggLatitude = ggLatitude;
	}

	public void setGgLongitude(String ggLongitude) {
		this.ggLongitude = ggLongitude;
	}


	public void setHaveCarpark(boolean haveCarpark) {
		this.haveCarpark = haveCarpark;
	}

	public void setHaveTakeway(boolean haveTakeway) {
		this.haveTakeway = haveTakeway;
	}

	public void setHaveWC(boolean haveWC) {
		this.haveWC = haveWC;
	}

	public void setHaveWifi(boolean haveWifi) {
		this.haveWifi = haveWifi;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setLandline(String landline) {
		this.landline = landline;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLongDescription(String longDescription) {
		this.longDescription = longDescription;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setManager(String manager) {
		this.manager = manager;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPic1(String pic1) {
		this.pic1 = pic1;
	}

	public void setPic2(String pic2) {
		this.pic2 = pic2;
	}

	public void setPic3(String pic3) {
		this.pic3 = pic3;
	}

	public void setPic4(String pic4) {
		this.pic4 = pic4;
	}

	public void setPic5(String pic5) {
		this.pic5 = pic5;
	}

	public void setPostCode(String postCode) {
		this.postCode = postCode;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setServiceHours(String serviceHours) {
		this.serviceHours = serviceHours;
	}

	public void setShortDescription(String shortDescription) {
		this.shortDescription = shortDescription;
	}

	public void setTransport(String transport) {
		this.transport = transport;
	}
	/**
	 * Joins latitude and longitude with a comma, e.g. "31.2" and "121.5" give "31.2,121.5".
	 * StringBuilder writes a null field as the text null, so an unfilled branch prints
	 * "null,null".
	 */
	@Override
	public String toString() {
		return new StringBuilder().append(latitude).append(",").append(longitude).toString();
	}
	
}
