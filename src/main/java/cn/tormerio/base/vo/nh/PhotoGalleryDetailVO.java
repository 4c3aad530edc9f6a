/*
 * Holds one gallery picture's attributes behind plain getters and setters. A successful
 * PhotoDetailShowInfor.createFromJSON fills every field except categoryCode and mChildvo, which
 * only their setters assign.
 */
package cn.tormerio.base.vo.nh;

import cn.tormerio.base.vo.VO;

public class PhotoGalleryDetailVO implements VO {

	private	String	categoryCode	;
		private	String	id	;
		/**
		 * Kept as a string, not a boolean: the value is stored exactly as getString returned it.
		 */
		private	String	isCover	;
		/**
		 * Primitive, so it reads 0 until set, unlike the String fields, which start null.
		 */
		private	int	level	;
		private	String	photoGalleryId	;
		private	String	pictureDesc	;
		private	String	pictureTitle	;
		private	String	pictureURL	;
		/**
		 * Assigned only through setmChildvo and null until then.
		 */
		private Childvo mChildvo;
		
		public String getCategoryCode() {
			return categoryCode;
		}
		public String getId() {
			return id;
		}
		public String getIsCover() {
			return isCover;
		}
		public int getLevel() {
			return level;
		}
		public String getPhotoGalleryId() {
			return photoGalleryId;
		}
		public String getPictureDesc() {
			return pictureDesc;
		}
		public String getPictureTitle() {
			return pictureTitle;
		}
		public String getPictureURL() {
			return pictureURL;
		}
		public Childvo getmChildvo() {
			return mChildvo;
		}
		public void setCategoryCode(String categoryCode) {
			this.categoryCode = categoryCode;
		}
		public void setId(String id) {
			this.id = id;
		}
		public void setIsCover(String isCover) {
			this.isCover = isCover;
		}
		public void setLevel(int level) {
			this.level = level;
		}
		public void setPhotoGalleryId(String photoGalleryId) {
			this.photoGalleryId = photoGalleryId;
		}
		public void setPictureDesc(String pictureDesc) {
			this.pictureDesc = pictureDesc;
		}
		public void setPictureTitle(String pictureTitle) {
			this.pictureTitle = pictureTitle;
		}
		public void setPictureURL(String pictureURL) {
			this.pictureURL = pictureURL;
		}
		public void setmChildvo(Childvo mChildvo) {
			this.mChildvo = mChildvo;
		}
	 	
	
}
