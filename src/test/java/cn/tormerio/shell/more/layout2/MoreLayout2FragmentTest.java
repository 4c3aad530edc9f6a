/*
 * Tests MoreLayout2Fragment, which the launched home activity shows as the root of its fifth bar
 * tab. The first test walks every More row: it checks the row's title and icons, opens the row
 * inside the same tab container, and returns by hardware back or by the on-screen back button.
 * After each return it checks the depth, the title and a view the home activity keeps for the
 * container. The second test adds a tab that is also on the bar to the More list. Tapping that row
 * should switch the bar rather than push anything.
 */
package cn.tormerio.shell.more.layout2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.utilities.AssetImageLoader;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.beiJingWenHuaJiJinHui.R;
import cn.tormerio.shell.home_page.layout14.Home_PageLayout14FragmentActivity;
import cn.tormerio.testhost.AppRun;

@RunWith(RobolectricTestRunner.class)
public class MoreLayout2FragmentTest {

	/** Taps the bar's More tab; returns its activity once the list shows rows rows. */
	private static AppsFragmentContainerActivity openMore(Home_PageLayout14FragmentActivity home, int rows) {
		home.findViewById(R.id.layout14_more_information_layout).performClick();
		AppsFragmentContainerActivity more = (AppsFragmentContainerActivity) AppRun.currentTab(home);
		// Waits until the More list shows exactly the expected number of rows.
		assertTrue(AppRun.idleUntil(() -> shownRows(more) == rows, 5000));
		return more;
	}

	private static int shownRows(AppsFragmentContainerActivity more) {
		ListView list = (ListView) more.findViewById(R.id.listView_two);
		// Returns -1 while the list is missing or another fragment is active. A wait for any real
		// row count, including 0, therefore cannot pass early.
		return list == null || !(more.getActiveFragment() instanceof MoreLayout2Fragment) ? -1 : list.getChildCount();
	}

	private static String title(AppsFragmentContainerActivity more) {
		return ((TextView) more.findViewById(R.id.titleTextView)).getText().toString();
	}

	@Test
	public void theMoreTabListsEveryMoreTabAndOpensATappedOneInsideUntilBack() {
		Home_PageLayout14FragmentActivity home = AppRun.launch();
		List<AppsFragmentInfo> tabs = AppsDataInfo.getInstance(home).getMoreTabList();
		AppsFragmentContainerActivity more = openMore(home, tabs.size());
		assertEquals("更多", title(more));
		for (int i = 0; i < tabs.size(); i++) {
			View row = ((ListView) more.findViewById(R.id.listView_two)).getChildAt(i);
			AppsFragmentInfo tab = tabs.get(i);
			assertEquals(tab.getTitle(), ((TextView) row.findViewById(R.id.tv_layout2)).getText().toString());
			// Each row's left icon is entry 1 of that row's icon pair, loaded from the assets icon
			// folder. The right image is only checked to be present.
			String icon = AppsDataInfo.getInstance(home).getAllMoreIconsList().get(i).get(1);
			assertTrue(((BitmapDrawable) row.findViewById(R.id.more_img_left_layout2).getBackground()).getBitmap()
					.sameAs(AssetImageLoader.loadBitmap(more, "assets/projectinfo/www/images/icon/" + icon)));
			assertNotNull(((BitmapDrawable) row.findViewById(R.id.more_img_right_layout2).getBackground()).getBitmap());

			row.performClick();
			assertTrue(AppRun.idleUntil(() -> more.getActiveFragment().getClass().getName().equals(tab.getClassName()), 5000));
			assertSame(more.getActiveFragment(), more.getSupportFragmentManager().findFragmentById(R.id.fragment_content));
			assertSame(more, AppRun.currentTab(home));
			assertEquals(1, more.rootFragment.currentIndex);
			assertEquals(tab.getTitle(), title(more));
			assertEquals(View.VISIBLE, more.findViewById(R.id.backButton_layout).getVisibility());
			// activityChooseViews maps the tab container to a view of the home activity. That view
			// is hidden while a row is open and shown again at the root.
			assertEquals(View.GONE, ((View) home.activityChooseViews.get(more)).getVisibility());

			// The first row is closed with onBackPressed and the others with the on-screen back
			// button; both paths must restore the root.
			if (i == 0) {
				more.onBackPressed();
			} else {
				more.findViewById(R.id.backButton_layout).performClick();
			}
			assertTrue(AppRun.idleUntil(() -> shownRows(more) == tabs.size(), 5000));
			assertSame(more.rootFragment, more.getActiveFragment());
			assertEquals(0, more.rootFragment.currentIndex);
			assertEquals("更多", title(more));
			assertEquals(View.GONE, more.findViewById(R.id.backButton_layout).getVisibility());
			assertEquals(View.VISIBLE, ((View) home.activityChooseViews.get(more)).getVisibility());
		}
	}

	@Test
	public void aMoreRowThatIsAlsoOnTheBarSwitchesTheBarAndOpensNothing() {
		List<AppsFragmentInfo> moreTabs = AppsDataInfo.getInstance(RuntimeEnvironment.getApplication()).getMoreTabList();
		AppsFragmentInfo barTab = AppsDataInfo.getInstance(RuntimeEnvironment.getApplication()).getHomePageTabList().get(1);
		// getMoreTabList hands back the singleton's own list, so adding barTab makes the next
		// launch show one extra row. The finally block removes it again.
		moreTabs.add(barTab);
		try {
			Home_PageLayout14FragmentActivity home = AppRun.launch();
			AppsFragmentContainerActivity more = openMore(home, moreTabs.size());
			((ListView) more.findViewById(R.id.listView_two)).getChildAt(moreTabs.size() - 1).performClick();
			// Tapping the last row, barTab, switches the bar to tab 1. The More container stays at
			// its root with depth 0.
			assertTrue(AppRun.idleUntil(() -> ((AppsFragmentContainerActivity) AppRun.currentTab(home)).getActiveFragment().getClass()
					.getName().equals(barTab.getClassName()), 5000));
			assertEquals(1, ((TabHost) home.findViewById(android.R.id.tabhost)).getCurrentTab());
			assertSame(more.rootFragment, more.getActiveFragment());
			assertEquals(0, more.rootFragment.currentIndex);
		} finally {
			moreTabs.remove(barTab);
		}
	}
}
