/*
 * Root fragment variant whose sendDirect hook does nothing here; the lint check for fragments with
 * non-default constructors is suppressed.
 */
package cn.tormerio.base;

import android.annotation.SuppressLint;

@SuppressLint("ValidFragment")
public class AppsMoreFragment extends AppsRootFragment{
	public AppsMoreFragment(){}
	public AppsMoreFragment(AppsFragmentActivity fragmentActivity, int containerId) {
		super(fragmentActivity, containerId);
		
	}
	public void sendDirect(String data,boolean pushto){
		
	}
}
