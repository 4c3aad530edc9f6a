package cn.tormerio.shell.tabs.photo_info_tab_level2.layout5;

import android.app.LocalActivityManager;
import android.view.View;
import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsTabFragmentContainerActivity;
import cn.tormerio.shell.beiJingWenHuaJiJinHui.R;
import cn.tormerio.shell.home_page.layout14.Home_PageLayout14FragmentActivity;
import cn.tormerio.testhost.AppRun;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ScratchT5Test {
	static AppsFragmentActivity tab(Home_PageLayout14FragmentActivity home) throws Exception {
		Field f = AppsTabFragmentContainerActivity.class.getDeclaredField("localActivityManager");
		f.setAccessible(true);
		TabHost host = (TabHost) home.findViewById(android.R.id.tabhost);
		return (AppsFragmentActivity) ((LocalActivityManager) f.get(home)).getActivity(host.getCurrentTabTag());
	}

	static cn.tormerio.base.views.AppsRefreshListView list(AppsFragmentActivity t) {
		return (cn.tormerio.base.views.AppsRefreshListView) t.getActiveFragment().getView().findViewById(R.id.listView);
	}
	static void tap(android.widget.ListView l, int i) {
		int p = i + l.getHeaderViewsCount();
		l.performItemClick(l.getChildAt(p - l.getFirstVisiblePosition()), p, 0);
	}

	static android.widget.TextView find(View v, String text) {
		if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) return (android.widget.TextView) v;
		if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
			android.widget.TextView f = find(((android.view.ViewGroup) v).getChildAt(i), text);
			if (f != null) return f;
		}
		return null;
	}
	static void pull(View l) {
		long t = android.os.SystemClock.uptimeMillis();
		l.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, 0, 100, 100, 0));
		for (int y = 150; y <= 600; y += 50) l.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, 2, 100, y, 0));
		l.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, 1, 100, 600, 0));
	}

	@Test
	public void more() throws Exception {
		Home_PageLayout14FragmentActivity home = AppRun.launch();
		home.findViewById(R.id.layout14_more_information_layout).performClick();
		AppRun.idle(1000);
		TabHost th = (TabHost) home.findViewById(android.R.id.tabhost);
		android.widget.ListView lv = (android.widget.ListView) th.getCurrentView().findViewById(R.id.listView_two);
		AppsFragmentActivity t = (AppsFragmentActivity) lv.getContext();
		lv.getChildAt(0).performClick();
		AppRun.idle(2000);
		android.widget.ListView l = list(t);
		System.out.println("ACTIVE " + t.getActiveFragment() + " CNT " + l.getCount() + " ch " + l.getChildCount());
		System.out.println(AppRun.texts(l));
		l.setSelection(l.getCount() - 1);
		AppRun.idle(300);
		System.out.println("T " + System.currentTimeMillis());
		find(l, "加载更多").performClick();
		AppRun.idle(2000);
		System.out.println("CNT " + l.getCount() + " ch " + l.getChildCount() + " footer " + find(l, "加载更多"));
		tap(l, 1);
		AppRun.idle(2000);
		System.out.println("ACTIVE " + t.getActiveFragment());
		System.out.println(AppRun.texts(t.getActiveFragment().getView()) + " price " + t.getActiveFragment().getView().findViewById(R.id.priceview).getVisibility());
		t.findViewById(R.id.backButton_layout).performClick();
		AppRun.idle(1000);
		t.findViewById(R.id.backButton_layout).performClick();
		AppRun.idle(1000);
		System.out.println("ACTIVE " + t.getActiveFragment());
		lv = (android.widget.ListView) t.getActiveFragment().getView().findViewById(R.id.listView_two);
		lv.getChildAt(1).performClick();
		AppRun.idle(2000);
		l = list(t);
		System.out.println("ACTIVE " + t.getActiveFragment() + " CNT " + l.getCount() + " ch " + l.getChildCount());
		l.setSelection(l.getCount() - 1);
		AppRun.idle(300);
		System.out.println("T " + System.currentTimeMillis());
		find(l, "加载更多").performClick();
		AppRun.idle(2000);
		System.out.println("CNT " + l.getCount() + " ch " + l.getChildCount() + " footer " + find(l, "加载更多"));
		l.setSelection(0);
		AppRun.idle(300);
		pull(l);
		System.out.println("after pull " + AppRun.texts(l));
		AppRun.idle(2000);
		System.out.println("CNT " + l.getCount() + " ch " + l.getChildCount() + " footer " + find(l, "加载更多"));
		System.out.println(AppRun.texts(t.getActiveFragment().getView()));
		AppRun.screenshot(home, "/tmp/t5d.png");
	}

	public void xexplore() throws Exception {
		Home_PageLayout14FragmentActivity home = AppRun.launch();
		home.findViewById(R.id.layout14_two_information_layout).performClick();
		AppRun.idle(2000);
		AppsFragmentActivity t = tab(home);
		android.widget.ListView l = list(t);
		System.out.println("CNT " + l.getCount() + " ch " + l.getChildCount());
		tap(l, 1);
		AppRun.idle(2000);
		System.out.println("ACTIVE " + t.getActiveFragment());
		l = list(t);
		System.out.println("CNT " + l.getCount() + " ch " + l.getChildCount());
		System.out.println(AppRun.texts(t.getWindow().getDecorView()));
		AppRun.screenshot(home, "/tmp/t5b.png");
		tap(l, 2);
		AppRun.idle(3000);
		System.out.println("ACTIVE " + t.getActiveFragment());
		System.out.println(AppRun.texts(t.getWindow().getDecorView()));
		AppRun.screenshot(home, "/tmp/t5c.png");
		t.findViewById(R.id.sharedButton).performClick();
		AppRun.idle(200);
		android.content.Intent in = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
		System.out.println("INTENT " + in + " " + (in == null ? "" : in.getExtras()));
		if (in != null) { android.content.Intent x = in.getParcelableExtra(android.content.Intent.EXTRA_INTENT); System.out.println("INNER " + x + " " + x.getExtras()); }
	}
}
