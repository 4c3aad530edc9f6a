/*
 * Robolectric tests drive the paged photo-info list behind the More tab's second row through
 * AppRun against the local content server. They cover paging, pull-to-refresh, the empty and error
 * views, and the OpenCache setting. Several tests change the server's content or stop the server,
 * and restore() undoes both after each test. The static helpers are shared with other test classes
 * through static imports. They are meant to be called in order: launch, then openMoreRow, then
 * list.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level1.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.database.CacheDatabase;
import cn.tormerio.base.vo.PageInfo;
import cn.tormerio.shell.beiJingWenHuaJiJinHui.R;
import cn.tormerio.shell.home_page.layout14.Home_PageLayout14FragmentActivity;
import cn.tormerio.testhost.AppRun;

/** The paged photo-info list, reached as the More tab's "基金概况" row (Photo_Info_Tab_Level1Layout4Fragment). */
@RunWith(RobolectricTestRunner.class)
public class Photo_Info_Tab_Level1LayoutBaseFragmentTest {
	@After
	public void restore() {
		// Stopping the server throws away any content a test changed, because the next
		// AppRun.server() call starts a new ContentServer.
		AppRun.stopServer();
		// Clears the CacheDatabase singleton so the next test opens its own database instead of
		// one kept from this test.
		ReflectionHelpers.setStaticField(CacheDatabase.class, "instance", null);
	}

	@Test
	public void pullDownReloadsPageOneAndLoadMoreStopsAtTheServersCount() throws Exception {
		// 14 more items give the tab 25: pages of 10, 10 and 5.
		JSONArray items = AppRun.server().content().getJSONArray("items");
		// Each copy takes an existing item from index 22 to 32 in turn and changes only its title,
		// so it keeps whatever fields place it in this tab. For example, i = 13 copies index 24
		// and is titled 条目13, which becomes row 24 of the 25.
		for (int i = 0; i < 14; i++) {
			items.put(new JSONObject(items.getJSONObject(22 + i % 11).toString()).put("title", "条目" + i));
		}
		AppsFragmentActivity tab = openMoreRow(launch(), 1);
		ListView list = list(tab);
		assertTrue(AppRun.idleUntil(() -> rows(list) == 10, 5000));
		assertEquals("基金会简介", title(list, 0));
		// Child 0 is the pull-to-refresh header, and a height of 0 means it is collapsed.
		assertEquals(0, list.getChildAt(0).getHeight());
		// The list itself shows each page once it arrives, with no further touch, and loads no other.
		loadMore(list);
		assertTrue(AppRun.idleUntil(() -> rows(list) == 20, 5000));
		assertEquals("联系我们", title(list, 10));
		// The extra wait, followed by the check for still 20 rows, shows that no further page was
		// fetched on its own.
		AppRun.idle(500);
		assertEquals(20, rows(list));
		assertEquals("加载更多", footer(list).getText().toString());
		loadMore(list);
		assertTrue(AppRun.idleUntil(() -> rows(list) == 25, 5000));
		assertEquals("条目13", title(list, 24));
		// The last page held 5 rows, fewer than a full page of 10, so the footer goes away.
		assertEquals(View.GONE, footer(list).getVisibility());
		// The list is scrolled back to the top first, because a pull only refreshes from there.
		list.setSelection(0);
		AppRun.idle(300);
		pull(list);
		// Refreshing drops pages two and three and brings the list back to page one with the
		// header collapsed again.
		assertTrue(AppRun.idleUntil(() -> rows(list) == 10 && list.getChildAt(0).getHeight() == 0, 5000));
		// The footer returns, since more pages now lie beyond page one.
		assertEquals(View.VISIBLE, footer(list).getVisibility());
	}

	@Test
	public void emptyAnswerShowsTheEmptyViewAndFailedRequestTheErrorView() throws Exception {
		// Clearing the server's items leaves the tab with nothing to show.
		AppRun.server().content().put("items", new JSONArray());
		AppsFragmentActivity tab = openMoreRow(launch(), 1);
		assertTrue(AppRun.idleUntil(() -> shown(tab, "暂无数据"), 5000));
		assertEquals(View.GONE, list(tab).getVisibility());

		// The app goes back to the More list first, because tapMoreRow waits for the active
		// fragment to change away from that list.
		tab.findViewById(R.id.backButton_layout).performClick();
		AppRun.idle(500);
		AppRun.stopServer();
		tapMoreRow(tab, 1);
		// The empty view shows both outcomes; only its text tells the error apart from the empty
		// answer.
		assertTrue(AppRun.idleUntil(() -> shown(tab, "加载失败，请稍后重试"), 5000));
		assertEquals(View.GONE, list(tab).getVisibility());
	}

	@Test
	public void aFailedLoadMoreKeepsThePagesShown() {
		AppsFragmentActivity tab = openMoreRow(launch(), 1);
		ListView list = list(tab);
		assertTrue(AppRun.idleUntil(() -> rows(list) == 10, 5000));
		AppRun.stopServer();
		loadMore(list);
		AppRun.idle(1000);
		assertEquals(View.VISIBLE, list.getVisibility());
		// When load-more fails, the rows already shown stay in place and the footer offers to load
		// more again.
		assertEquals(10, rows(list));
		assertEquals("加载更多", footer(list).getText().toString());
	}

	@Test
	public void openCacheServesPageOneWhileTheServerIsUnreachable() {
		// The OpenCache flag is written before launch, so the first opening, made while the server
		// is up, stores page one.
		RuntimeEnvironment.getApplication().getSharedPreferences("cache.data", Context.MODE_PRIVATE).edit()
				.putBoolean("OpenCache", true).commit();
		AppsFragmentActivity tab = openMoreRow(launch(), 1);
		assertTrue(AppRun.idleUntil(() -> rows(list(tab)) == 10, 5000));
		tab.findViewById(R.id.backButton_layout).performClick();
		AppRun.idle(500);
		// The second opening has no server, so its 10 rows can only come from the cache.
		AppRun.stopServer();
		tapMoreRow(tab, 1);
		ListView list = list(tab);
		assertTrue(AppRun.idleUntil(() -> rows(list) == 10 && list.getVisibility() == View.VISIBLE, 5000));
		assertEquals("基金会简介", title(list, 0));

		// With the server down, a pull keeps the cached rows and collapses its header again.
		pull(list);
		AppRun.idle(1000);
		assertEquals(10, rows(list));
		assertEquals(0, list.getChildAt(0).getHeight());
		loadMore(list);
		AppRun.idle(1000);
		assertEquals(10, rows(list));
		assertEquals("加载更多", footer(list).getText().toString());

		// The server restarts with its default content, which holds 11 items for this tab, so
		// load-more adds one row.
		AppRun.server();
		loadMore(list);
		assertTrue(AppRun.idleUntil(() -> rows(list) == 11, 5000));
		assertEquals("联系我们", title(list, 10));
	}

	/** Launches the app in touch mode, as a finger on the screen puts it. */
	public static Home_PageLayout14FragmentActivity launch() {
		// Touch mode is set before AppRun.launch builds the activities, so their views start in
		// it.
		InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
		return AppRun.launch();
	}

	/** Opens the More tab, taps its row and waits for the fragment the row opens; returns the tab's activity. */
	public static AppsFragmentActivity openMoreRow(Home_PageLayout14FragmentActivity home, int row) {
		home.findViewById(R.id.layout14_more_information_layout).performClick();
		// The pause gives the tab's activity and its More fragment time to come up before a row is
		// tapped.
		AppRun.idle(1000);
		return tapMoreRow((AppsFragmentActivity) AppRun.currentTab(home), row);
	}

	/**
	 * The More fragment must be the active one when this is called. The wait ends as soon as any
	 * other fragment replaces it.
	 */
	static AppsFragmentActivity tapMoreRow(AppsFragmentActivity tab, int row) {
		AppsFragment more = tab.getActiveFragment();
		((ListView) more.getView().findViewById(R.id.listView_two)).getChildAt(row).performClick();
		assertTrue(AppRun.idleUntil(() -> tab.getActiveFragment() != more, 5000));
		return tab;
	}

	public static ListView list(AppsFragmentActivity tab) {
		return (ListView) tab.getActiveFragment().getView().findViewById(R.id.listView);
	}

	public static int rows(ListView list) {
		// getCount includes header and footer views. With one of each, a count of 12 means 10 data
		// rows.
		return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	public static String title(ListView list, int row) {
		// getItemAtPosition counts header positions, so the row is shifted by the header count.
		return ((PageInfo) list.getItemAtPosition(row + list.getHeaderViewsCount())).getTitle();
	}

	/** Taps a row, headers not counted, as a finger does. */
	public static void tap(ListView list, int row) {
		int position = row + list.getHeaderViewsCount();
		// A ListView holds children only for the positions on screen, so the child index is the
		// position minus the first visible one. The row must therefore be on screen.
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, 0);
	}

	/** Scrolls to the end and taps the load-more footer. */
	public static void loadMore(ListView list) {
		// Selecting the last position scrolls the footer into view. The short idle then lets it be
		// laid out.
		list.setSelection(list.getCount() - 1);
		AppRun.idle(300);
		footer(list).performClick();
	}

	static TextView footer(ListView list) {
		// The footer is taken from the adapter's last position rather than from a laid-out child,
		// and its first child is the label.
		return (TextView) ((ViewGroup) list.getAdapter().getView(list.getCount() - 1, null, list)).getChildAt(0);
	}

	/** Drags the list's top down past the refresh header and lets go. */
	static void pull(ListView list) {
		// A 500-pixel drag, from y 100 to y 600 in ten steps of 50, all stamped with the same
		// time.
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
		for (int y = 150; y <= 600; y += 50) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 600, 0));
	}

	private static boolean shown(AppsFragmentActivity tab, String text) {
		// Both checks are needed because the view's text can be left over while it is hidden.
		TextView empty = (TextView) tab.getActiveFragment().getView().findViewById(R.id.emptyview_base);
		return empty.getVisibility() == View.VISIBLE && text.equals(empty.getText().toString());
	}
}
