/*
 * Acts as the root of a fragment navigation stack inside one container. pushRoot installs this
 * fragment and zeroes currentIndex. The push variants wire a child's navigationFragment,
 * containerId and fromMore flag, replace the container, and add one to the depth counter that pop
 * and popToRoot count back down while popping the back stack. The string variants build the child
 * by reflection; the inherited fields are shared with the pushed children. It also fills a company
 * share dialog and resets the JSON parser's language on resume.
 */
package cn.tormerio.base;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.tormerio.base.utilities.JsonParser;
import cn.tormerio.base.utilities.ReflectionUtils;
import cn.tormerio.base.views.ActionSheetDialog;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.nh.CompanyInfors;

import com.baidu.frontia.api.FrontiaSocialShare;
import com.baidu.frontia.api.FrontiaSocialShareContent;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class AppsRootFragment extends AppsFragment{
	
	
	public AppsRootFragment() {
	}

	public AppsRootFragment(AppsFragmentActivity fragmentActivity, int containerId) {
		super(fragmentActivity, containerId);
	}
	
	
	/**
	 * Does nothing when companyInfor is null. The content is the name and address joined by a
	 * dash, so "Cafe" and "Main St" give "Cafe-Main St". The image is used only when the picture
	 * list is non-empty and its first entry is non-empty.
	 */
	public void shareCompany(Context context, FrontiaSocialShare shareTool, final FrontiaSocialShareContent mImageContent,
			final CompanyInfors companyInfor) {
		if (companyInfor != null) {
			String companyName = companyInfor.getName();
			String companyAddress = companyInfor.getAddress();
			String content = companyName + "-" + companyAddress;
			String imgPath = null;
			if (companyInfor.getPicArry() != null && companyInfor.getPicArry().size() > 0 && !TextUtils.isEmpty((CharSequence) companyInfor.getPicArry().get(0))) {
				imgPath = (String) companyInfor.getPicArry().get(0);
			}
			mImageContent.setTitle(companyName);
			mImageContent.setContent(content);
			// Every company share points at the same fixed link.
			mImageContent.setLinkUrl("http://developer.baidu.com/");
			if (imgPath != null) {
				mImageContent.setImageUri(Uri.parse(imgPath));
			}

			final ActionSheetDialog shareDialog = 
					new ActionSheetDialog(context);
			shareDialog.show();
			shareDialog.setListener(new RootFragmentShareHandler(this, shareDialog, context, companyName, shareTool, mImageContent));
		}
	}
	
	/**
	 * This fragment needs containerId and navigationFragment set first, as pushRoot does. A null
	 * fragment is ignored and nothing is counted.
	 */
	public void push(AppsFragment fragment, boolean overlay) {
		if(fragment == null) return;
		
		// The child copies this fragment's flag, navigator and container, so its own pushes land
		// on the same stack.
		fragment.setFromMore(fromMore, fragment); 
        fragment.navigationFragment = this.navigationFragment; 
        fragment.containerId = this.containerId;          
        super.replace(containerId, fragment, overlay);
        // Depth is counted on the navigator when fromMore is set and on this fragment otherwise.
        // After pushRoot the navigator is this fragment, so two pushes take currentIndex from 0 to
        // 2.
        if (fromMore) {
        	navigationFragment.currentIndex++;
        } else {
        	currentIndex++;
        }
	}
	
	/**
	 * Same as the two-argument push, except that the bundle is handed to the child before the
	 * replace.
	 */
	public void push(AppsFragment fragment, boolean overlay, Bundle bundle){
		if(fragment == null) return;
		
		fragment.setFromMore(fromMore, fragment); 
        fragment.navigationFragment = this.navigationFragment; 
        fragment.containerId = this.containerId;          
        fragment.setBundle(bundle);
        super.replace(containerId, fragment, overlay);
        if (fromMore) {
        	navigationFragment.currentIndex++;
        } else {
        	currentIndex++;
        }
	}
	
	
	/**
	 * Copies fragmentInfo and the activity to the child, then pushes it. push resets the child's
	 * navigationFragment to this fragment's own navigator, which pushRoot makes this fragment. Any
	 * exception, including a null fragment, prints a trace and returns null.
	 */
	public AppsFragment pushNext(AppsFragment fragment, boolean overlay) {
        
        try {
        	fragment.setRootFragment(this);
        	fragment.fragmentInfo = fragmentInfo;
        	fragment.setCurrentFragmentActivity(currentFragmentActivity);
			// Stays true on this fragment after the call, so later pushes also count depth on the
			// navigator.
			fromMore = true;
			fragment.setContainerId(containerId);
			fragment.setFromMore(fromMore, fragment); 
	        fragment.navigationFragment = this; 
			push(fragment, overlay);
		} catch (Exception e) {
			e.printStackTrace();
			fragment = null;
		}
        return fragment;
    }
	
	/**
	 * cName must name an AppsFragment with an accessible no-argument constructor. If the lookup,
	 * creation, setter calls or cast fail, the trace is printed and null is returned.
	 */
	public AppsFragment pushNext(String cName, boolean overlay, Bundle bundle) {
        AppsFragment fragment = null;
        try {
            Class cls = Class.forName(cName);
            Object instance = cls.newInstance();
            Method setRootFragment = ReflectionUtils.getMethod(instance, "setRootFragment", AppsRootFragment.class);
            Method setCurrentFragmentActivity = ReflectionUtils.getMethod(instance, "setCurrentFragmentActivity", AppsFragmentActivity.class);
            setRootFragment.invoke(instance, this);
            setCurrentFragmentActivity.invoke(instance, currentFragmentActivity);
            // The cast comes after both setters ran, so a class of another type still has them
            // invoked before the cast fails.
            fragment = (AppsFragment) instance;

			fromMore = true;
			fragment.setContainerId(containerId);
			fragment.setFromMore(fromMore, fragment); 
	        fragment.navigationFragment = this; 
            
	        
			push(fragment, overlay, bundle);
		} catch (Exception e) {
			e.printStackTrace();
			fragment = null;
		}
		
        return fragment;
    }
	
	/**
	 * Does not set fromMore, so the child copies whatever flag this fragment already has. It
	 * always pushes with overlay true.
	 */
	public AppsFragment push(String cName, boolean overlay, Bundle bundle) {
		AppsFragment fragment = null;
		try {
			Class cls = Class.forName(cName);
			Object instance = cls.newInstance();
			Method setRootFragment = ReflectionUtils.getMethod(instance, "setRootFragment", AppsRootFragment.class);
			Method setCurrentFragmentActivity = ReflectionUtils.getMethod(instance, "setCurrentFragmentActivity", AppsFragmentActivity.class);
			setRootFragment.invoke(instance, this);
			setCurrentFragmentActivity.invoke(instance, currentFragmentActivity);
			fragment = (AppsFragment) instance;
			
			fragment.setRootFragment(this);
			push(fragment, true, bundle);
			
		} catch (Exception e) {
			e.printStackTrace();
			fragment = null;
		}
		return fragment;
	}
	
	/**
	 * Like pushNext with a bundle, but it always pushes with overlay true and does not copy
	 * fragmentInfo.
	 */
	public AppsFragment pushMore(AppsFragment fragment, boolean overlay, Bundle bundle) {
        try {
        	fragment.setRootFragment(this);
        	fragment.setCurrentFragmentActivity(currentFragmentActivity);
        	
			fromMore = true;
			fragment.setContainerId(containerId);
			fragment.setFromMore(fromMore, fragment); 
	        fragment.navigationFragment = this; 
	        
	        
			push(fragment, true, bundle);
		} catch (Exception e) {
			e.printStackTrace();
			fragment = null;
		}
        return fragment;
    }
	
	/**
	 * Reflective form of pushMore: if the lookup, instantiation or cast fails, the trace is
	 * printed and null is returned.
	 */
	public AppsFragment pushMore(String cName, boolean overlay, Bundle bundle) {
		AppsFragment fragment = null;
		try {
			Class cls = Class.forName(cName);
			Object instance = cls.newInstance();
			Method setRootFragment = ReflectionUtils.getMethod(instance, "setRootFragment", AppsRootFragment.class);
			Method setCurrentFragmentActivity = ReflectionUtils.getMethod(instance, "setCurrentFragmentActivity", AppsFragmentActivity.class);
			setRootFragment.invoke(instance, this);
			setCurrentFragmentActivity.invoke(instance, currentFragmentActivity);
			fragment = (AppsFragment) instance;
			
			fromMore = true;
			fragment.setContainerId(containerId);
			fragment.setFromMore(fromMore, fragment); 
			fragment.navigationFragment = this;
			
			
			push(fragment, true, bundle);
			
		} catch (Exception e) {
			e.printStackTrace();
			fragment = null;
		}
		return fragment;
	}
	
	/**
	 * Makes this fragment its own navigator in the given container and resets the depth to 0. It
	 * must run before any push, because push copies these fields.
	 */
	public void pushRoot(final int containerId, boolean overlay, Bundle bundle) {
		this.navigationFragment = this;             
        this.containerId = containerId; 
        
        
		super.replace(this.containerId, this, overlay);
		currentIndex = 0;
	}
	
	/**
	 * One back-stack pop per step, and k of 0 or less pops nothing. Only this fragment's counter
	 * drops, so pop(2) at depth 3 leaves 1.
	 */
	public void pop(int k) {
        while(k > 0) {
            currentIndex--;
            k--;
            manager.popBackStack();
        }
    }

    /**
     * One asynchronous popBackStack per counted level, so a depth of 3 gives three pops.
     */
    public void popToRoot() {
        while(currentIndex > 0) {
            currentIndex--;
            manager.popBackStack();
        }
        // Also turns a negative count back into 0, since the loop skips it.
        currentIndex = 0;
    }
	
	public boolean isRoot() {
		return currentIndex == 0;
	}
	
	
	/**
	 * Refilled in place by setFragmentList, so anyone holding this list object sees the new
	 * contents.
	 */
	public List fragmentList = new ArrayList();
	public void setFragmentList(List fragments){
		fragmentList.clear();
		fragmentList.addAll(fragments);
	}
	
	/**
	 * Reapplies the stored language on every resume: "zh_cn" maps to 0 and any other value to 1,
	 * so "en" gives 1.
	 */
	public void onResume () {
		super.onResume();
		String language = AppsDataInfo.getInstance(getActivity()).getLanguage();
		int type = 1;
		// The match is case-sensitive, so "ZH_CN" yields 1.
		if(language.equals("zh_cn")){
			type=0;
		}
		Log.v("gg","lType:" + type);
		 JsonParser.setLanguage(getActivity(),type);
	}
}
