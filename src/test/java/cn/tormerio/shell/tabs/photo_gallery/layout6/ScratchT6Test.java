package cn.tormerio.shell.tabs.photo_gallery.layout6;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import cn.tormerio.shell.beiJingWenHuaJiJinHui.R;
import cn.tormerio.shell.home_page.layout14.Home_PageLayout14FragmentActivity;
import cn.tormerio.testhost.AppRun;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ScratchT6Test {
	static void dump(View v, String ind) {
		System.out.println(ind + v.getClass().getSimpleName() + " id=" + v.getId() + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight()+" anim="+v.getAnimation());
		if (v instanceof android.view.ViewGroup && ind.length() < 40) {
			android.view.ViewGroup g = (android.view.ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), ind + " ");
		}
	}
	@Test
	public void look() throws Exception {
		Home_PageLayout14FragmentActivity home = AppRun.launch();
		home.findViewById(R.id.layout14_three_information_layout).performClick();
		AppRun.idle(3000);
		Activity tab = AppRun.currentTab(home);
		AppRun.screenshot(home, "/tmp/t6a.png");
		GridView g = tab.findViewById(R.id.photo_gallery_mbase_gridView_view_show);
		g.performItemClick(g.getChildAt(1), 1, 1);
		AppRun.idle(3000);
		System.out.println("=== detail ===\n" + AppRun.texts(tab.getWindow().getDecorView()));
		AppRun.screenshot(tab, "/tmp/t6b.png");AppRun.idle(1000);AppRun.screenshot(tab, "/tmp/t6b.png");
		android.support.v4.view.ViewPager vp = tab.findViewById(R.id.show_photo_gallery_layout6_detail_image_viewPager);
		vp.setCurrentItem(2);
		AppRun.idle(1000);
		System.out.println("=== page 3 ===\n" + AppRun.texts(tab.getWindow().getDecorView()));
		tab.findViewById(R.id.sharedButton).performClick();
		AppRun.idle(500);
		android.content.Intent i = Shadows.shadowOf(tab).getNextStartedActivity();
		System.out.println("share: " + i + " " + (i == null ? "" : i.getExtras()));
		View cur = vp.getChildAt(0);
		cur.findViewById(R.id.apps_match_image_view).performClick();
		AppRun.idle(3000);
		AppRun.screenshot(tab, "/tmp/t6d.png");AppRun.idle(1000);AppRun.screenshot(tab, "/tmp/t6d.png");
		android.widget.ImageView z = tab.findViewById(R.id.photo_gallery_tab_level1_layout6_zoom_touch_view); System.out.println("zoom drawable " + z.getDrawable() + " m=" + z.getImageMatrix());
		dump(tab.getWindow().getDecorView(), "");
		System.out.println("=== zoom ===\n" + AppRun.texts(tab.getWindow().getDecorView()));
		home.findViewById(R.id.layout14_four_information_layout).performClick();
		AppRun.idle(3000);
		System.out.println("=== video ===\n" + AppRun.texts(AppRun.currentTab(home).getWindow().getDecorView()));
		AppRun.screenshot(home, "/tmp/t6c.png");
	}
}
