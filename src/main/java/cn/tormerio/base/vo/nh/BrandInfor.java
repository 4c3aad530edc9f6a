/*
 * Pairs a display title and a parent flag with one BrandCategory, with accessors only.
 */
package cn.tormerio.base.vo.nh;

public class BrandInfor{
	
	 private String title;
	 private boolean isParent;
	 private BrandCategory mBrandCategory;
	
	public String getTitle() {
		return title;
	}
	public BrandCategory getmBrandCategory() {
		return mBrandCategory;
	}
	public boolean isParent() {
		return isParent;
	}
	/**
	 * The setter for isParent is named setParent, matching the isParent getter rather than the
	 * field name.
	 */
	public void setParent(boolean isParent) {
		this.isParent = isParent;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setmBrandCategory(BrandCategory mBrandCategory) {
		this.mBrandCategory = mBrandCategory;
	}
	
}
