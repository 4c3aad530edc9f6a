/*
 * Reads the display size into static fields that other code can use, shows a full-screen image
 * whose asset name comes from the app data, and posts itself to a Handler. When the delay runs
 * out, run starts the home activity and finishes this one, so Back does not lead back to the
 * splash.
 */
package cn.tormerio.shell.beiJingWenHuaJiJinHui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import cn.tormerio.base.utilities.AssetImageLoader;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.shell.home_page.layout14.Home_PageLayout14FragmentActivity;

/**
 * The launcher: records the screen size, shows the splash image for a moment, then opens the home.
 */
public class AppsSplashActivity extends Activity implements Runnable {
	public static int screenWidth;
	public static int screenHeight;
	public static float screenRatio;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		// Multiplying by 1f makes the division floating point, so 1080 by 1920 gives 0.5625 rather
		// than 0.
		screenRatio = screenWidth * 1f / screenHeight;
		ImageView splash = new ImageView(this);
		splash.setScaleType(ImageView.ScaleType.CENTER_CROP);
		splash.setImageBitmap(AssetImageLoader.loadBitmap(this, AppsDataInfo.getInstance(this).getHomePageSplash()));
		setContentView(splash);
		// The activity itself is the Runnable, and it runs 1500 ms later.
		new Handler().postDelayed(this, 1500);
	}

	@Override
	public void run() {
		startActivity(new Intent(this, Home_PageLayout14FragmentActivity.class));
		finish();
	}
}
