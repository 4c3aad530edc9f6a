package cn.tormerio.base.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import cn.tormerio.shell.beiJingWenHuaJiJinHui.R;

/**
 * Pager page holding one AppsImageView (apps_match_image_view) that fills it.
 */
public class AppsMatchImageView extends FrameLayout {

	public AppsMatchImageView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.base_match_image_view, this);
	}
}
