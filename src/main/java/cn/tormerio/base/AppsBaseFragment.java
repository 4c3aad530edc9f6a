/*
 * Base fragment that stores the ID of the view container it lives in and a string tag, both set
 * from outside through setters.
 */
package cn.tormerio.base;

import android.support.v4.app.Fragment;

/**
 * 基础页面类
 * 
 * 
 */
public class AppsBaseFragment extends Fragment {

	/**
	 * fragment容器的ID
	 */
	protected int containerId;

	private String uniqueTag;

	public String getUniqueTag() {
		return uniqueTag;
	}

	public void setContainerId(Integer container) {
		this.containerId = container;
	}

	public void setUniqueTag(String uniqueTag) {
		this.uniqueTag = uniqueTag;
	}

}
