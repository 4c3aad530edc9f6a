package cn.tormerio.testhost;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import cn.tormerio.shell.beiJingWenHuaJiJinHui.AppsSplashActivity;
import cn.tormerio.shell.home_page.layout14.Home_PageLayout14FragmentActivity;
import contentserver.ContentServer;

/** Runs the app as the launcher does, against the content server on the settings' port. */
public final class AppRun {
	private static ContentServer server;

	private AppRun() {
	}

	public static synchronized ContentServer server() {
		if (server == null) {
			server = ContentServer.start(8123);
		}
		return server;
	}

	/** Stops the content server; the next server() starts it again. */
	public static synchronized void stopServer() {
		server().stop();
		server = null;
	}

	/** The activity of the home's current tab. */
	public static Activity currentTab(Home_PageLayout14FragmentActivity home) {
		return ((LocalActivityManager) ReflectionHelpers.getField(home, "localActivityManager"))
				.getActivity(((TabHost) home.findViewById(android.R.id.tabhost)).getCurrentTabTag());
	}

	/** Starts the launcher activity, lets the splash pass and builds the home it opens. */
	public static Home_PageLayout14FragmentActivity launch() {
		server();
		Activity splash = Robolectric.buildActivity(AppsSplashActivity.class).setup().get();
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
		Home_PageLayout14FragmentActivity home = Robolectric.buildActivity(Home_PageLayout14FragmentActivity.class, next).setup().get();
		idle(500);
		return home;
	}

	/** Idles the main looper until the condition holds or the time is up; returns the condition. */
	public static boolean idleUntil(BooleanSupplier condition, long millis) {
		long end = System.currentTimeMillis() + millis;
		while (true) {
			ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
			if (condition.getAsBoolean() || System.currentTimeMillis() > end) {
				return condition.getAsBoolean();
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return condition.getAsBoolean();
			}
		}
	}

	public static void idle(long millis) {
		idleUntil(() -> false, millis);
	}

	/** The texts of the shown text views under a view, one a line. */
	public static String texts(View view) {
		StringBuilder out = new StringBuilder();
		collect(view, out);
		return out.toString();
	}

	private static void collect(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}

	public static void screenshot(Activity activity, String file) throws Exception {
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		new File(file).getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
