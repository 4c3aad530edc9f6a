/*
 * Builds a detail record from a JSON object. The static createFromJSON copies ten string keys into
 * the public fields, then turns the nested "photoGalleryDetailVOList" array into a list of
 * PhotoGalleryDetailVO items. The getters and setters only read or assign those fields. Parsing
 * stops at the first failing step and returns the partly filled object instead of throwing, so
 * callers must expect null fields.
 */
package cn.tormerio.base.vo.nh;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PhotoDetailShowInfor implements Serializable{

	public String appId;
	public String briefDescription;
	public String category;
	public String customizetabId;
	public String id;
	public String merchantId;
	public String phone;
	/**
	 * Raw list. After createFromJSON it holds only PhotoGalleryDetailVO items, or is an empty list
	 * for an empty array, or stays null if parsing failed before it was assigned.
	 */
	public ArrayList photoGalleryDetailVOList;
	public String picture2;
	public String picture3;
	public String title;
	
	/**
	 * Every exception is caught and printed, so a missing key still yields an object. If "phone"
	 * is absent, appId through merchantId are set, while picture2, picture3, title and the list
	 * stay null. A null json also lands in the catch and returns an all-null object.
	 */
	public static PhotoDetailShowInfor createFromJSON(JSONObject json){
		PhotoDetailShowInfor infor = new PhotoDetailShowInfor();
		try {
			infor.setAppId(json.getString("appId"));
			infor.setBriefDescription(json.getString("briefDescription"));
			infor.setCategory(json.getString("category"));
			infor.setCustomizetabId(json.getString("customizetabId"));
			infor.setId(json.getString("id"));
			infor.setMerchantId(json.getString("merchantId"));
			infor.setPhone(json.getString("phone"));
			infor.setPicture2(json.getString("picture2"));
			infor.setPicture3(json.getString("picture3"));
			infor.setTitle(json.getString("title")); 
			
			JSONArray jsonArray =json.getJSONArray("photoGalleryDetailVOList");
			// The list is filled locally and assigned only after the whole loop, so a failure in
			// any element leaves the field null rather than half-filled.
			ArrayList<PhotoGalleryDetailVO>  list = new ArrayList<PhotoGalleryDetailVO>();   
			if(jsonArray !=null && jsonArray.length()>0){
				for (int i =0;i<jsonArray.length();i++) {
					PhotoGalleryDetailVO vo = new PhotoGalleryDetailVO();
					JSONObject object =jsonArray.getJSONObject(i);
					vo.setId(object.getString("id"));
					vo.setIsCover(object.getString("isCover"));
					// level is read with getInt, so a non-integer value ends parsing here. The
					// item's categoryCode and mChildvo are never set by this loop.
					vo.setLevel(object.getInt("level"));
					vo.setPhotoGalleryId(object.getString("photoGalleryId"));
					vo.setPictureDesc(object.getString("pictureDesc"));
					vo.setPictureTitle(object.getString("pictureTitle"));
					vo.setPictureURL(object.getString("pictureURL"));
					 list.add(vo);
				}
			}
			infor.setPhotoGalleryDetailVOList(list);
		} catch (Exception e) {
			e.printStackTrace();
		} 
		return infor;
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

	public String getCustomizetabId() {
		return customizetabId;
	}

	public String getId() {
		return id;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public String getPhone() {
		return phone;
	}

	public ArrayList getPhotoGalleryDetailVOList() {
		return photoGalleryDetailVOList;
	}

	public String getPicture2() {
		return picture2;
	}

	public String getPicture3() {
		return picture3;
	}

	public String getTitle() {
		return title;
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

	public void setCustomizetabId(String customizetabId) {
		this.customizetabId = customizetabId;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPhotoGalleryDetailVOList(ArrayList photoGalleryDetailVOList) {
		this.photoGalleryDetailVOList = photoGalleryDetailVOList;
	}

	public void setPicture2(String picture2) {
		this.picture2 = picture2;
	}

	public void setPicture3(String picture3) {
		this.picture3 = picture3;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	
	
	
}
