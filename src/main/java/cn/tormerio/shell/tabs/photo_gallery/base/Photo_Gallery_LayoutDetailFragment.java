package cn.tormerio.shell.tabs.photo_gallery.base;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.Callback;

/**
 * Detail page whose onComplete refreshes it; FragmentUpdateTask calls it on the UI thread.
 */
public abstract class Photo_Gallery_LayoutDetailFragment extends AppsRootFragment implements Callback {
}
