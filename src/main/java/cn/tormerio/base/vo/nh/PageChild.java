/*
 * Holds three string values for one page entry, reachable both as public fields and through
 * matching getters and setters, which read or assign the same fields with no checks.
 */
package cn.tormerio.base.vo.nh;

import java.io.Serializable;

public class PageChild implements Serializable{

	 
	public String category;
	public String categoryPicture;
	public String photoGalleryId;
	 
	public String getCategory() {
		return category;
	}
	public String getCategoryPicture() {
		return categoryPicture;
	}
	public String getPhotoGalleryId() {
		return photoGalleryId;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public void setCategoryPicture(String categoryPicture) {
		this.categoryPicture = categoryPicture;
	}
	public void setPhotoGalleryId(String photoGalleryId) {
		this.photoGalleryId = photoGalleryId;
	}
	
}
