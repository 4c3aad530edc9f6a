/*
 * Carries one list entry's details as text, filled either field by field or from a JSON object by
 * createFromJSON. The parser reads a fixed sequence of required keys with getString and stops at
 * the first missing one, so a partly filled object is still returned; sharePic is the only
 * optional key. Almost every field is public and also has a getter and setter, so callers may
 * reach a value either way. PhotoInfoTabVO builds its page lists with this parser.
 */
package cn.tormerio.base.vo;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serializable, so everything it references must be too; detailList is a raw ArrayList, and
 * serializing fails if any element it holds is not Serializable.
 */
public class PageInfo implements VO{

	/**
	 * Public like most fields, but createFromJSON assigns this one directly rather than through a
	 * setter.
	 */
	public String URL;
	public String actor;
	public String appId;
	public String briefDescription;
	public String category;
	public String categoryCode;
	public String categoryText;
	public String country;
	/**
	 * Unlike the other fields, createDate is private, so outside code reaches it only through
	 * getCreateDate and setCreateDate.
	 */
	private String createDate;
	public String currency;
	public String customizetabId;
	public String dataLable;
	public String date;
	public String detailDescription;
	/**
	 * Raw ArrayList, so elements come out typed as Object and the compiler checks nothing that is
	 * put into it.
	 */
	public ArrayList detailList;
	public String director;
	public String duration;
	public String id;
	/**
	 * Held as the server's text rather than a boolean, so checking it means comparing strings.
	 */
	public String isNew;
	public String merchantId;
	public String modifyTime;
	public String phone;
	public String picture1;
	public String picture2;
	/**
	 * The price and the ratings below stay as the text the server sent; any numeric parsing or
	 * formatting is left to the code that reads them.
	 */
	public String price;
	public String rating1;
	/**
	 * Field names such as rating1Lable and dataLable are spelled exactly as the JSON keys that
	 * createFromJSON reads.
	 */
	public String rating1Lable;
	public String rating2;
	public String rating2Lable;
	public String sharePic;
	/**
	 * showDate, date and createDate each come from their own key and are not derived from one
	 * another.
	 */
	public String showDate;
	public String subCategory;
	public String subCategoryText;
	public String title;
	public String type;
	public String unit;
	 
	/**
	 * Every field starts null until the setters or createFromJSON fill it.
	 */
	public PageInfo(){}
	
	/**
	 * Always returns an object, never null. Each getString throws JSONException on a missing key,
	 * and the catch ends the reads there. Fields read before the failing key keep their values and
	 * all later ones stay null. category and detailList are never filled here and stay null.
	 */
	public static PageInfo createFromJSON(JSONObject json){
		// Created before the try so the partly filled object can still be returned after a missing
		// key.
		PageInfo infors = new PageInfo();
		try {
			// Keys are read in this order, not in field order. An object lacking only director
			// keeps URL through detailDescription, while director, dataLable, duration and every
			// later field stay null.
			infors.URL = json.getString("URL");
			infors.setActor(json.getString("actor"));
			infors.setAppId(json.getString("appId"));
			infors.setBriefDescription(json.getString("briefDescription"));
			infors.setCategoryCode(json.getString("categoryCode"));
			infors.setCategoryText(json.getString("categoryText"));
			infors.setCountry(json.getString("country"));
			infors.setCurrency(json.getString("currency"));
			infors.setCustomizetabId(json.getString("customizetabId"));
			infors.setDate(json.getString("date"));
			infors.setDetailDescription(json.getString("detailDescription"));
			infors.setDirector(json.getString("director"));
			// dataLable is read right after director, although its field is declared earlier, so
			// it falls together with director in the example above.
			infors.setDataLable(json.getString("dataLable"));
			infors.setDuration(json.getString("duration"));
			infors.setId(json.getString("id"));
			infors.setIsNew(json.getString("isNew"));
			infors.setMerchantId(json.getString("merchantId"));
			infors.setModifyTime(json.getString("modifyTime"));
			infors.setPhone(json.getString("phone"));
			infors.setPicture1(json.getString("picture1"));
			infors.setPicture2(json.getString("picture2"));
			// On Android, getString also turns a number or boolean into its text, so a numeric
			// price of 12.5 arrives as "12.5".
			infors.setPrice(json.getString("price"));
			infors.setRating1(json.getString("rating1"));
			infors.setRating1Lable(json.getString("rating1Lable"));
			infors.setRating2(json.getString("rating2"));
			infors.setRating2Lable(json.getString("rating2Lable"));
			infors.setShowDate(json.getString("showDate"));
			infors.setSubCategory(json.getString("subCategory"));
			infors.setSubCategoryText(json.getString("subCategoryText"));
			infors.setTitle(json.getString("title"));
			infors.setType(json.getString("type"));
			infors.setUnit(json.getString("unit"));
			// createDate is the last required key, so a response without it also leaves sharePic
			// unset even when sharePic is present.
			infors.setCreateDate(json.getString("createDate"));
			//由分享图片
			if(json.has("sharePic")){
				// The has check keeps a missing sharePic from throwing, so its absence alone never
				// cuts parsing short.
				infors.setSharePic(json.getString("sharePic"));
			}

		} catch (JSONException e) {
			// The stack trace is the only record of a parse failure; the caller gets the partly
			// filled object with no flag to tell it apart.
			e.printStackTrace(); 
		}
		// A non-null createDate shows that every required key was read, since it is read last
		// among them.
		return infors;
	}

	public String getActor() {
		return actor;
	}

	public String getAppId() {
		return appId;
	}

	public String getBriefDescription() {
		return briefDescription;
	}

	public String getCategory() {
		return category;
	}

	public String getCategoryCode() {
		return categoryCode;
	}

	public String getCategoryText() {
		return categoryText;
	}

	public String getCountry() {
		return country;
	}

	public String getCreateDate() {
		return createDate;
	}

	public String getCurrency() {
		return currency;
	}

	public String getCustomizetabId() {
		return customizetabId;
	}

	public String getDataLable() {
		return dataLable;
	}

	public String getDate() {
		return date;
	}

	public String getDetailDescription() {
		return detailDescription;
	}

	/**
	 * Returns the stored list itself, so a caller's changes show up in this object.
	 */
	public ArrayList getDetailList() {
		return detailList;
	}

	public String getDirector() {
		return director;
	}

	public String getDuration() {
		return duration;
	}

	public String getId() {
		return id;
	}

	public String getIsNew() {
		return isNew;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public String getModifyTime() {
		return modifyTime;
	}

	public String getPhone() {
		return phone;
	}

	public String getPicture1() {
		return picture1;
	}

	public String getPicture2() {
		return picture2;
	}

	public String getPrice() {
		return price;
	}

	public String getRating1() {
		return rating1;
	}

	public String getRating1Lable() {
		return rating1Lable;
	}

	public String getRating2() {
		return rating2;
	}

	public String getRating2Lable() {
		return rating2Lable;
	}

	public String getSharePic() {
		return sharePic;
	}

	public String getShowDate() {
		return showDate;
	}

	public String getSubCategory() {
		return subCategory;
	}

	public String getSubCategoryText() {
		return subCategoryText;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public String getURL() {
		return URL;
	}

	public String getUnit() {
		return unit;
	}

	public void setActor(String actor) {
		this.actor = actor;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setBriefDescription(String briefDescription) {
		this.briefDescription = briefDescription;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setCategoryCode(String categoryCode) {
		this.categoryCode = categoryCode;
	}

	public void setCategoryText(String categoryText) {
		this.categoryText = categoryText;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setCustomizetabId(String customizetabId) {
		this.customizetabId = customizetabId;
	}

	public void setDataLable(String dataLable) {
		this.dataLable = dataLable;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setDetailDescription(String detailDescription) {
		this.detailDescription = detailDescription;
	}

	/**
	 * Keeps the caller's list, not a copy, and does not check that its elements are Serializable.
	 */
	public void setDetailList(ArrayList detailList) {
		this.detailList = detailList;
	}

	public void setDirector(String director) {
		this.director = director;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsNew(String isNew) {
		this.isNew = isNew;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public void setModifyTime(String modifyTime) {
		this.modifyTime = modifyTime;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPicture1(String picture1) {
		this.picture1 = picture1;
	}

	public void setPicture2(String picture2) {
		this.picture2 = picture2;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setRating1(String rating1) {
		this.rating1 = rating1;
	}

	public void setRating1Lable(String rating1Lable) {
		this.rating1Lable = rating1Lable;
	}

	public void setRating2(String rating2) {
		this.rating2 = rating2;
	}

	public void setRating2Lable(String rating2Lable) {
		this.rating2Lable = rating2Lable;
	}

	public void setSharePic(String sharePic) {
		this.sharePic = sharePic;
	}

	public void setShowDate(String showDate) {
		this.showDate = showDate;
	}

	public void setSubCategory(String subCategory) {
		this.subCategory = subCategory;
	}

	public void setSubCategoryText(String subCategoryText) {
		this.subCategoryText = subCategoryText;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setURL(String url) {
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	 
}
