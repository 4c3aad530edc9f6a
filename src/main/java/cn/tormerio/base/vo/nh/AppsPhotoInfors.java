/*
 * Turns a JSON array of photo entries into a list of these objects. Each carries title, picture,
 * description and total fields plus one nested PhotoGalleryDetailVO built from the entry's
 * "photoGalleryDetailVO" object. The rest of the type is plain accessors.
 */
package cn.tormerio.base.vo.nh;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppsPhotoInfors implements Serializable{

	/**
	 * Nested detail for this entry; null until setmPhotoGalleryDetailVO is called.
	 */
	private PhotoGalleryDetailVO mPhotoGalleryDetailVO;

	/**
	 * A null or empty array returns an empty list. Elements are parsed in order, and each is added
	 * only after all its keys are read. The first bad element ends the loop, and the list keeps
	 * the good ones before it: if the third element lacks "pictureTotal", two objects come back.
	 * The exception is printed, not rethrown.
	 */
	public static ArrayList createListFromJSONArray(JSONArray array) {
		ArrayList list = new ArrayList();
		if (array != null && array.length() > 0) {
			try {				
				for (int i = 0; i < array.length(); i++) {	
					AppsPhotoInfors infors=new AppsPhotoInfors();
				JSONObject json = array.getJSONObject(i);
				infors.setTabContentId(json.getString("tabContentId"));
				infors.setTitle(json.getString("title"));
				infors.setPicture2(json.getString("picture2"));								
				infors.setBriefDescription(json
						.getString("briefDescription"));
				// Every entry must contain this nested object with id, isCover, level (read as an
				// int), photoGalleryId, pictureDesc, pictureTitle and pictureURL. A missing key
				// here fails the whole entry.
				JSONObject jsonObject = json.getJSONObject("photoGalleryDetailVO");
				PhotoGalleryDetailVO photoGalleryDetailVO=new PhotoGalleryDetailVO();
				photoGalleryDetailVO.setId(jsonObject.getString("id"));
				photoGalleryDetailVO.setIsCover(jsonObject.getString("isCover"));
				photoGalleryDetailVO.setLevel(jsonObject.getInt("level"));
				photoGalleryDetailVO.setPhotoGalleryId(jsonObject.getString("photoGalleryId"));
				photoGalleryDetailVO.setPictureDesc(jsonObject.getString("pictureDesc"));
				photoGalleryDetailVO.setPictureTitle(jsonObject.getString("pictureTitle"));
				photoGalleryDetailVO.setPictureURL(jsonObject.getString("pictureURL"));
				infors.setmPhotoGalleryDetailVO(photoGalleryDetailVO);

				infors.setPictureTotal(json
						.getString("pictureTotal"));
				list.add(infors);
			}
			return list;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}	
		return list;
	}
		
			
public PhotoGalleryDetailVO getmPhotoGalleryDetailVO() {
		return mPhotoGalleryDetailVO;
	}

	public void setmPhotoGalleryDetailVO(PhotoGalleryDetailVO mPhotoGalleryDetailVO) {
		this.mPhotoGalleryDetailVO = mPhotoGalleryDetailVO;
	}

	private String briefDescription;
	
private String picture2;
	
	
	private String pictureTotal;
	
	private String tabContentId;
	
	private String title;
	public String getBriefDescription() {
		return briefDescription;
	}
	public String getPicture2() {
		return picture2;
	}
	public String getPictureTotal() {
		return pictureTotal;
	}
	public String getTabContentId() {
		return tabContentId;
	}
	public String getTitle() {
		return title;
	}
	public void setBriefDescription(String briefDescription) {
		this.briefDescription = briefDescription;
	}
	public void setPicture2(String picture2) {
		this.picture2 = picture2;
	}
	public void setPictureTotal(String pictureTotal) {
		this.pictureTotal = pictureTotal;
	}
	public void setTabContentId(String tabContentId) {
		this.tabContentId = tabContentId;
	}
	public void setTitle(String title) {
		this.title = title;
	}

}
