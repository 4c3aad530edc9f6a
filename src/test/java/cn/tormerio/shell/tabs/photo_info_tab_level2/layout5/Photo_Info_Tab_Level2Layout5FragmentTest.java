/*
 * Robolectric tests cover the bar tab's category list, the paged items of one category and the
 * detail that shares an item. They also cover the More tab's first row with its paged list and its
 * detail without a price. The list helpers come from the level-one test through static imports.
 * openDetail brings a tab to a loaded detail. cachedPicture and sent then read the share's picture
 * file and the SEND intent the share button started.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout5;

import static cn.tormerio.shell.tabs.photo_info_tab_level1.base.Photo_Info_Tab_Level1LayoutBaseFragmentTest.launch;
import static cn.tormerio.shell.tabs.photo_info_tab_level1.base.Photo_Info_Tab_Level1LayoutBaseFragmentTest.list;
import static cn.tormerio.shell.tabs.photo_info_tab_level1.base.Photo_Info_Tab_Level1LayoutBaseFragmentTest.loadMore;
import static cn.tormerio.shell.tabs.photo_info_tab_level1.base.Photo_Info_Tab_Level1LayoutBaseFragmentTest.openMoreRow;
import static cn.tormerio.shell.tabs.photo_info_tab_level1.base.Photo_Info_Tab_Level1LayoutBaseFragmentTest.rows;
import static cn.tormerio.shell.tabs.photo_info_tab_level1.base.Photo_Info_Tab_Level1LayoutBaseFragmentTest.tap;
import static cn.tormerio.shell.tabs.photo_info_tab_level1.base.Photo_Info_Tab_Level1LayoutBaseFragmentTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.utilities.AssetImageLoader;
import cn.tormerio.base.utilities.ImageLoader;
import cn.tormerio.base.vo.CategoryVO;
import cn.tormerio.base.vo.PageInfo;
import cn.tormerio.shell.beiJingWenHuaJiJinHui.R;
import cn.tormerio.shell.home_page.layout14.Home_PageLayout14FragmentActivity;
import cn.tormerio.shell.tabs.photo_info_tab_level1.base.Photo_Info_Tab_LayoutDetailFragment;
import cn.tormerio.testhost.AppRun;

@RunWith(RobolectricTestRunner.class)
public class Photo_Info_Tab_Level2Layout5FragmentTest {
	private static final String ITEM = "报道：美术领域资助工作进展";
	private static final String SUFFIX = "（分享自北京文化基金会客户端）";
	private static final String ERROR = "加载失败，请稍后重试";

	@After
	public void restore() {
		// Some tests stop the server. server() starts it again only if it is down.
		AppRun.server();
	}

	@Test
	public void barTabListsCategoriesThenThePagedItemsOfOneThenADetailThatShares() {
		AppsFragmentActivity tab = openDetail();
		// The detail shows the third item of the category, loaded after page two was fetched.
		assertEquals(ITEM, ((TextView) tab.findViewById(R.id.level2_layout5_textview_title)).getText().toString());
		assertEquals("<p>美术领域资助项目的最新进展。</p>", Shadows.shadowOf((WebView) tab.findViewById(
				R.id.level2_layout5_myshow_description)).getLastLoadDataWithBaseURL().data);
		View share = tab.findViewById(R.id.sharedButton);
		assertEquals(View.VISIBLE, share.getVisibility());
		// The test waits for the picture to be cached before sharing, because only a picture on
		// disk is attached.
		File picture = cachedPicture(tab);

		share.performClick();
		Intent send = sent();
		assertEquals(ITEM, send.getStringExtra(Intent.EXTRA_SUBJECT));
		// The text is the title, a space, the description with its tags removed, "......" and the
		// fixed suffix.
		assertEquals(ITEM + " 美术领域资助项目的最新进展。......" + SUFFIX, send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(Uri.fromFile(picture), send.getParcelableExtra(Intent.EXTRA_STREAM));

		tab.findViewById(R.id.backButton_layout).performClick();
		AppRun.idle(500);
		// The share button belongs to the detail only, so going back to the list hides it.
		assertEquals(View.GONE, share.getVisibility());
		AppRun.stopServer();
		// With the server down, the tap still opens a detail fragment, which shows the error
		// instead of its scroll view.
		tap(list(tab), 0);
		assertTrue(AppRun.idleUntil(() -> tab.getActiveFragment() instanceof Photo_Info_Tab_Level2Layout5DetailFragment
				&& ERROR.equals(((TextView) tab.findViewById(R.id.level2_layout5_detail_empty)).getText().toString()), 5000));
		assertEquals(View.VISIBLE, tab.findViewById(R.id.level2_layout5_detail_empty).getVisibility());
		assertEquals(View.GONE, tab.findViewById(R.id.level2_layout5_detail_scrollview).getVisibility());
	}

	@Test
	public void shareCutsTheTextToItsBudgetWhichAnAttachedPictureLowers() {
		AppsFragmentActivity tab = openDetail();
		File picture = cachedPicture(tab);
		// The fragment's pageInfor field is read by reflection, and its description is replaced.
		// The share text is built at click time, so both shares below use the 200-character
		// description.
		PageInfo page = ReflectionHelpers.getField(tab.getActiveFragment(), "pageInfor");
		page.setDetailDescription("<p>" + repeat(200) + "</p>");

		tab.findViewById(R.id.sharedButton).performClick();
		// With the picture attached, 74 of the 200 characters fit.
		assertEquals(ITEM + " " + repeat(74) + "......" + SUFFIX, sent().getStringExtra(Intent.EXTRA_TEXT));
		// Deleting the cached file makes the next share go without a picture.
		assertTrue(picture.delete());
		tab.findViewById(R.id.sharedButton).performClick();
		Intent send = sent();
		// Without a picture, 104 characters fit, so the attachment costs 30 characters of room.
		assertEquals(ITEM + " " + repeat(104) + "......" + SUFFIX, send.getStringExtra(Intent.EXTRA_TEXT));
		assertNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void aFingerOnTheBackButtonBelowTheRootPopsOneLevel() {
		Home_PageLayout14FragmentActivity home = launch();
		home.findViewById(R.id.layout14_two_information_layout).performClick();
		AppsFragmentActivity tab = (AppsFragmentActivity) AppRun.currentTab(home);
		// Waiting on the count shows the category answer has arrived before a row is tapped.
		assertTrue(AppRun.idleUntil(() -> list(tab).getCount() == 4, 5000));
		AppsFragment root = tab.getActiveFragment();
		tap(list(tab), 1);
		assertTrue(AppRun.idleUntil(() -> tab.getActiveFragment() instanceof Photo_Info_Tab_Level2Layout5InfoListFragment, 5000));
		AppRun.idle(300);
		// activityChooseViews maps each tab activity to a shortcut view, which stays hidden while
		// the tab is below its root fragment.
		View shortcut = (View) home.activityChooseViews.get(tab);
		assertEquals(View.GONE, shortcut.getVisibility());

		View back = tab.findViewById(R.id.backButton);
		int[] at = new int[2];
		back.getLocationInWindow(at);
		// The touch is aimed at the centre of the back button in window coordinates. It is sent
		// through the home window's decor view, so it reaches the button the way a finger does,
		// not through performClick.
		float x = at[0] + back.getWidth() / 2f, y = at[1] + back.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		home.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		home.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		// A single tap pops exactly one level, back to the fragment that was active before row 1
		// was tapped.
		assertTrue(AppRun.idleUntil(() -> tab.getActiveFragment() == root, 5000));
		// The home stays on tab index 1, the bar tab that was opened.
		assertEquals(1, ((TabHost) home.findViewById(android.R.id.tabhost)).getCurrentTab());
		assertEquals(View.VISIBLE, shortcut.getVisibility());
	}

	@Test
	public void categoryListShowsTheErrorViewWhenTheServerCannotBeReached() {
		Home_PageLayout14FragmentActivity home = launch();
		// The server is stopped before the tab opens, so the first category request fails.
		AppRun.stopServer();
		home.findViewById(R.id.layout14_two_information_layout).performClick();
		AppsFragmentActivity tab = (AppsFragmentActivity) AppRun.currentTab(home);
		TextView empty = (TextView) tab.findViewById(R.id.emptyview_base);
		assertTrue(AppRun.idleUntil(() -> ERROR.equals(empty.getText().toString()), 5000));
		assertEquals(View.VISIBLE, empty.getVisibility());
		assertEquals(View.GONE, tab.findViewById(R.id.listView).getVisibility());
	}

	@Test
	public void moreRowListsItsTabPageByPageAndOpensADetailWithoutPrice() {
		// Row 0 of the More list opens a different tab. Its server content holds 11 items, so
		// load-more adds one.
		AppsFragmentActivity tab = openMoreRow(launch(), 0);
		ListView list = list(tab);
		assertTrue(AppRun.idleUntil(() -> rows(list) == 10, 5000));
		assertEquals("戏剧类资助项目评审结果公示", title(list, 0));
		loadMore(list);
		assertTrue(AppRun.idleUntil(() -> rows(list) == 11, 5000));
		assertEquals("书法类资助项目评审结果公示", title(list, 10));
		tap(list, 1);
		assertTrue(AppRun.idleUntil(() -> tab.getActiveFragment() instanceof Photo_Info_Tab_LayoutDetailFragment, 5000));
		assertEquals("音乐类资助项目评审结果公示", ((TextView) tab.findViewById(R.id.textview_title)).getText().toString());
		// This detail fragment hides its price view.
		assertEquals(View.GONE, tab.findViewById(R.id.priceview).getVisibility());
		assertEquals("<p>音乐类申报项目经专家评审，现将结果予以公示，公示期七天。</p>", Shadows.shadowOf(
				(WebView) tab.findViewById(R.id.myshow_description)).getLastLoadDataWithBaseURL().data);
	}

	/** The bar tab's "媒体报道" category, its second page loaded, and the detail of its third item (images not kept from earlier tests). */
	private static AppsFragmentActivity openDetail() {
		// A new ImageLoader's release is called first, so the share picture has to be fetched
		// again, which cachedPicture waits for.
		new ImageLoader().release();
		Home_PageLayout14FragmentActivity home = launch();
		home.findViewById(R.id.layout14_two_information_layout).performClick();
		AppsFragmentActivity tab = (AppsFragmentActivity) AppRun.currentTab(home);
		ListView categories = list(tab);
		assertTrue(AppRun.idleUntil(() -> categories.getCount() == 4, 5000));
		assertEquals("基金动态", ((CategoryVO) categories.getItemAtPosition(1)).getItemName());
		assertEquals("媒体报道", ((CategoryVO) categories.getItemAtPosition(2)).getItemName());
		// tap adds the header count, so row 1 is position 2, the 媒体报道 category checked above.
		// Every item in it starts with 报道：.
		tap(categories, 1);
		assertTrue(AppRun.idleUntil(() -> tab.getActiveFragment() instanceof Photo_Info_Tab_Level2Layout5InfoListFragment
				&& rows(list(tab)) == 10, 5000));
		ListView items = list(tab);
		// Page two is loaded before the item is opened, so the detail is reached from the full
		// 11-row list.
		loadMore(items);
		assertTrue(AppRun.idleUntil(() -> rows(items) == 11, 5000));
		for (int i = 0; i < 11; i++) {
			assertTrue(title(items, i).startsWith("报道："));
		}
		// The list is scrolled back to the top so that row 2 has a child on screen for tap.
		items.setSelection(0);
		AppRun.idle(300);
		tap(items, 2);
		assertTrue(AppRun.idleUntil(() -> tab.getActiveFragment() instanceof Photo_Info_Tab_Level2Layout5DetailFragment
				&& ((TextView) tab.findViewById(R.id.level2_layout5_textview_title)).length() > 0, 5000));
		return tab;
	}

	/** The share picture's file once the image loader has put it in the cache. */
	private static File cachedPicture(AppsFragmentActivity tab) {
		// The file sits in the image cache folder under the package name, with the name the loader
		// gives this picture.
		File file = new File(AssetImageLoader.getCachePath(tab, tab.getPackageName() + "/cachedImages"), "c101-media-3.png");
		// The wait continues until the file exists and no ".part" file beside it remains.
		assertTrue(AppRun.idleUntil(() -> file.exists() && !new File(file.getPath() + ".part").exists(), 5000));
		return file;
	}

	/** The SEND intent inside the chooser the share button started. */
	private static Intent sent() {
		// getNextStartedActivity consumes the intent, so each share click needs exactly one call
		// here.
		Intent chooser = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(ITEM, chooser.getStringExtra(Intent.EXTRA_TITLE));
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	private static String repeat(int n) {
		// A new char array is all zeros, so replacing '\0' yields n copies of 文.
		return new String(new char[n]).replace('\0', '文');
	}
}
