/*
 * Carries two string identifiers as request values; both start null and change only through their
 * setters, since no constructor or parser fills them.
 */
package cn.tormerio.base.vo.nh;

public class PageReq {

	private String customizetabId;
	private String photoGalleyDetailId;
	public String getCustomizetabId() {
		return customizetabId;
	}
	public String getPhotoGalleyDetailId() {
		return photoGalleyDetailId;
	}
	public void setCustomizetabId(String customizetabId) {
		this.customizetabId = customizetabId;
	}
	public void setPhotoGalleyDetailId(String photoGalleyDetailId) {
		this.photoGalleyDetailId = photoGalleyDetailId;
	}
	
	
}
