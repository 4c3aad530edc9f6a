/*
 * Keeps a process-wide list of fragments and gives each registered one a unique numeric string
 * tag, so it can later be found or dropped by that tag. Tags come from a static counter that
 * starts at 2, so the first two registrations get "2" and "3". List access is synchronized on the
 * list.
 */
package cn.tormerio.base;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FragmentTagRegistry {
	private List fragments;
	private static int nextTagId = 2;
	/**
	 * Created on the first getInstance call and kept for the rest of the process.
	 */
	private static FragmentTagRegistry instance;
	private FragmentTagRegistry() {
		fragments = new ArrayList();
	}
	
	public static FragmentTagRegistry getInstance() {
		if (instance == null) {
			instance = new FragmentTagRegistry();
		}
		return instance;
	}
	
	public AppsFragment findByTag(String tag) {
		
		// A null or empty tag, or an empty registry, returns null without locking; otherwise the
		// first match wins.
		if (tag != null && tag.length() > 0 && fragments.size() > 0) {
			synchronized (fragments) {
				for (Iterator iter = fragments.iterator(); iter.hasNext();) {
					AppsFragment fragment = null;
					try {
						fragment = (AppsFragment) iter.next();
						if (tag.equals(fragment.getUniqueTag())) {
							return fragment;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
	
			}
		}
		
		return null;

	}

	public String register(AppsFragment fragment) {
		if (fragment != null) {
			synchronized (fragments) {
				try {
					// A fragment registered twice gets a new tag and a second list entry.
					fragment.setUniqueTag(Integer.toString(nextTagId++));
					fragments.add(fragment);
					return fragment.getUniqueTag();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}
	
	public void unregister(String tag) {
		if (tag != null && tag.length() > 0 && fragments.size() > 0) {
			synchronized (fragments) {

				for (Iterator iter = fragments.iterator(); iter.hasNext();) {
					AppsFragment fragment = null;
					try {
						fragment = (AppsFragment) iter.next();
						if (tag.equals(fragment.getUniqueTag())) {
							// Returning right after remove keeps the iterator from advancing over
							// the changed list, which would throw ConcurrentModificationException.
							fragments.remove(fragment);
							return;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
	
			}
		}
	}
}
