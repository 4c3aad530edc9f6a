/*
 * Runs the home tab of the layout-14 home against AppRun's content server. Some tests edit the
 * server's content JSON before launching to steer what the tab loads. launch() stores the home
 * activity and the container activity of its homeFragment, and every view lookup goes through that
 * container. Each test must therefore call launch() first, and again after changing content. The
 * tests move from the start view (a picture pager with dots, or the splash when there are no
 * pictures) to the content opened by the home tab button, then into list and detail fragments.
 * Each asynchronous load is awaited with AppRun.idleUntil.
 */
package cn.tormerio.shell.home_page.layout14;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestCallback;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.shell.beiJingWenHuaJiJinHui.R;
import cn.tormerio.shell.tabs.photo_info_tab_level1.base.Photo_Info_Tab_LayoutDetailFragment;
import cn.tormerio.shell.tabs.photo_info_tab_level1.layout2.Photo_Info_Tab_Level1Layout2DetailFragment;
import cn.tormerio.shell.tabs.photo_info_tab_level1.layout2.Photo_Info_Tab_Level1Layout2Fragment;
import cn.tormerio.shell.tabs.photo_info_tab_level1.layout2.Photo_Info_Tab_Level1Layout2InfoListFragment;
import cn.tormerio.shell.tabs.photo_info_tab_level1.layout3.Photo_Info_Tab_Level1Layout3DetailFragment;
import cn.tormerio.shell.tabs.photo_info_tab_level1.layout4.Photo_Info_Tab_Level1Layout4Fragment;
import cn.tormerio.testhost.AppRun;

/** The home tab: start view, banner, news list and the two entries, against the content server. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
	/**
	 * Adding a category under this id makes it a third entry in the special fund's category list.
	 */
	private static final String FUND_TAB = "402882e541025e2901410787b09b06c3";
	private Home_PageLayout14FragmentActivity home;
	private AppsFragmentContainerActivity tab;

	@After
	public void restoreServer() {
		AppRun.stopServer();
	}

	private void launch() {
		home = AppRun.launch();
		// Taken from the home fragment rather than currentTab, so it stays the home tab's
		// container while another tab is current.
		tab = (AppsFragmentContainerActivity) home.homeFragment.getActivity();
	}

	@SuppressWarnings("unchecked")
	private <T extends View> T view(int id) {
		// The unchecked cast lets callers assign to any View type; a wrong type throws at the
		// assignment.
		return (T) tab.findViewById(id);
	}

	private boolean startShown() {
		// The start view and the content scroll view take turns: start shown means the first is
		// visible and the second gone.
		return view(R.id.homepage_start_view).getVisibility() == View.VISIBLE
				&& view(R.id.company_scrollview).getVisibility() == View.GONE;
	}

	/** Taps the home tab and waits for the news rows. */
	private ListView openContent() {
		home.findViewById(R.id.layout14_home_page_layout).performClick();
		// The list may not exist until the content is built, hence the null check before counting
		// children.
		assertTrue(AppRun.idleUntil(() -> view(R.id.listView_layou1) != null
				&& ((ListView) view(R.id.listView_layou1)).getChildCount() == 5, 5000));
		return view(R.id.listView_layou1);
	}

	private static int pages(int id, View root) {
		return ((ViewPager) root.findViewById(id)).getAdapter().getCount();
	}

	private static int dots(View root, int id, String field) {
		// Reads an int field of the dot indicator by reflection, such as pageCount or currentPage.
		return (Integer) ReflectionHelpers.getField(root.findViewById(id), field);
	}

	private static int rows(ListView list) {
		// getCount includes the header and footer views, so they are subtracted to leave data
		// rows.
		return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** Taps item i of a list with a header (AppsRefreshListView). */
	private static void tapRow(ListView list, int i) {
		// The position includes the header, so item i sits at i plus the header count. getChildAt
		// needs the index among visible children, hence the subtraction of
		// getFirstVisiblePosition.
		int position = i + list.getHeaderViewsCount();
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position,
				list.getItemIdAtPosition(position));
	}

	/** The load-more text at the foot of an AppsRefreshListView. */
	private static View footer(ListView list) {
		// With a footer present, getAdapter is a HeaderViewListAdapter, which returns the footer
		// view itself for the last position, so clicks reach the real footer.
		return ((ViewGroup) list.getAdapter().getView(list.getCount() - 1, null, list)).getChildAt(0);
	}

	private boolean shows(Class<?> fragment, int listId, int count) {
		// True only when the active fragment has the given type and its list holds exactly count
		// data rows.
		return fragment.isInstance(tab.getActiveFragment()) && view(listId) != null && rows(view(listId)) == count;
	}

	private String title() {
		return ((TextView) view(R.id.titleTextView)).getText().toString();
	}

	private String html(int id) {
		// The WebView's body is read back from the shadow's last loadDataWithBaseURL call.
		return Shadows.shadowOf((WebView) view(id)).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void startViewPagesTheHomePicturesWithOneDotEach() {
		launch();
		View start = view(R.id.homepage_start_view);
		assertTrue(AppRun.idleUntil(() -> pages(R.id.start_viewPager, start) == 3, 5000));
		assertTrue(startShown());
		// While the start view shows, the title bar and splash image stay hidden.
		assertEquals(View.GONE, view(R.id.navigationBarLayout).getVisibility());
		assertEquals(View.GONE, view(R.id.splashImageView).getVisibility());
		assertEquals(3, dots(start, R.id.start_indicate_linearlayou, "pageCount"));
		((ViewPager) view(R.id.start_viewPager)).setCurrentItem(2);
		assertEquals(2, dots(start, R.id.start_indicate_linearlayou, "currentPage"));
		ImageView page = (ImageView) ((HomepageStartAnimationView) start).pageViews.get(2);
		// Page images load asynchronously, so the drawable is awaited.
		assertTrue(AppRun.idleUntil(() -> page.getDrawable() != null, 5000));
	}

	@Test
	public void startViewShowsTheSplashWhenTheServerHasNoPictures() throws Exception {
		JSONObject homePage = AppRun.server().content().getJSONArray("homePages").getJSONObject(0);
		// An empty imageURL array means no pictures, so the home must fall back to the splash with
		// an empty pager.
		homePage.put("imageURL", new JSONArray());
		launch();
		assertSplash();
		// No home page at all: the server answers 404 and the request fails.
		homePage.put("customizetabId", "none");
		launch();
		assertSplash();
	}

	private void assertSplash() {
		View splash = view(R.id.splashImageView);
		// A non-null background proves that an image was applied, not just that the view became
		// visible.
		assertTrue(AppRun.idleUntil(() -> splash.getVisibility() == View.VISIBLE && splash.getBackground() != null, 5000));
		assertEquals(0, pages(R.id.start_viewPager, view(R.id.homepage_start_view)));
	}

	@Test
	public void chooseButtonsAndHomeTabSwitchBetweenStartViewAndContent() {
		launch();
		// Another tab's choose button goes back to the home tab's start view.
		home.findViewById(R.id.layout14_two_information_layout).performClick();
		AppRun.idle(1000);
		Activity other = AppRun.currentTab(home);
		assertNotSame(tab, other);
		other.findViewById(R.id.choose_layout).performClick();
		AppRun.idle(500);
		// The choose button makes the home tab current again, on its start view.
		assertSame(tab, AppRun.currentTab(home));
		assertTrue(startShown());
		// The home tab shows the content, with the choose button in the title bar.
		openContent();
		assertFalse(startShown());
		assertEquals(View.VISIBLE, view(R.id.navigationBarLayout).getVisibility());
		// The choose view that the home keeps for this tab in the title bar.
		View choose = (View) home.activityChooseViews.get(tab);
		assertEquals(View.VISIBLE, choose.getVisibility());
		choose.findViewById(R.id.choose_layout).performClick();
		AppRun.idle(300);
		assertTrue(startShown());
		// Tapping it hides the button along with the title bar.
		assertEquals(View.GONE, choose.getVisibility());
		assertEquals(View.GONE, view(R.id.navigationBarLayout).getVisibility());
	}

	@Test
	public void showBroadcastBringsTheStartViewBackOnTheNextResume() {
		launch();
		openContent();
		// The action is "show" followed by the project's appID.
		Intent show = new Intent("show" + AppsProjectInfo.getInstance(home).appID);
		home.sendBroadcast(show);
		AppRun.idle(300);
		// The broadcast alone changes nothing visible; the start view returns only on the pause
		// and resume that follow.
		assertFalse(startShown());
		InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
		AppRun.idle(300);
		assertTrue(startShown());
		// With a detail open, the broadcast also pops back to the home page.
		openContent().getChildAt(0).performClick();
		assertTrue(AppRun.idleUntil(() -> tab.getActiveFragment() instanceof Photo_Info_Tab_Level1Layout3DetailFragment, 5000));
		home.sendBroadcast(show);
		// The detail is popped, so the home fragment is active again on its start view.
		assertTrue(AppRun.idleUntil(() -> tab.getActiveFragment() == home.homeFragment && startShown(), 5000));
	}

	@Test
	public void contentShowsTheBannerAndFiveNewsRowsEachOpeningItsDetail() {
		launch();
		ListView list = openContent();
		View content = view(R.id.company_scrollview);
		// The default content gives four banner pages, with one dot per page.
		assertTrue(AppRun.idleUntil(() -> pages(R.id.layout14_viewPager, content) == 4, 5000));
		assertEquals(4, dots(content, R.id.layout14_indicate_linearlayou, "pageCount"));
		((ViewPager) view(R.id.layout14_viewPager)).setCurrentItem(3);
		assertEquals(3, dots(content, R.id.layout14_indicate_linearlayou, "currentPage"));
		assertEquals("基金会举办戏剧项目交流会\n基金会举办音乐项目交流会\n基金会举办美术项目交流会\n基金会举办舞蹈项目交流会\n基金会举办影视项目交流会\n",
				AppRun.texts(list));
		// Row 1 is the second title. Its detail fills the title after loading, so the wait checks
		// that the title is not empty.
		list.getChildAt(1).performClick();
		assertTrue(AppRun.idleUntil(() -> tab.getActiveFragment() instanceof Photo_Info_Tab_Level1Layout3DetailFragment
				&& ((TextView) view(R.id.level2_layout5_textview_title)).length() > 0, 5000));
		assertEquals("基金会举办音乐项目交流会", ((TextView) view(R.id.level2_layout5_textview_title)).getText().toString());
		assertEquals("<p>围绕音乐领域的资助经验开展座谈与交流。</p>", html(R.id.level2_layout5_myshow_description));
	}

	@Test
	public void bannerHoldsAtMostEightPicturesOrTheThemeIconAndTheListPadsToFiveRows() throws Exception {
		JSONObject content = AppRun.server().content();
		JSONObject merchant = content.getJSONArray("merchants").getJSONObject(0);
		JSONArray pictures = new JSONArray();
		// Twelve pictures, of which the banner must show only eight.
		for (int i = 1; i <= 12; i++) {
			pictures.put("banner-" + i + ".png");
		}
		merchant.put("picArry", pictures);
		launch();
		openContent();
		View banner = view(R.id.company_scrollview);
		assertTrue(AppRun.idleUntil(() -> pages(R.id.layout14_viewPager, banner) == 8, 5000));
		// The second launch has no pictures, which leaves a single themed page. Items 2 to 10 move
		// to a tab that does not exist, so openContent still waits for five rows but only the
		// first two carry text.
		merchant.put("picArry", new JSONArray());
		JSONArray items = content.getJSONArray("items");
		for (int i = 2; i < 11; i++) {
			items.getJSONObject(i).put("customizetabId", "none");
		}
		launch();
		ListView list = openContent();
		View themed = view(R.id.company_scrollview);
		assertTrue(AppRun.idleUntil(() -> pages(R.id.layout14_viewPager, themed) == 1, 5000));
		assertTrue(((ViewPager) view(R.id.layout14_viewPager)).getChildAt(0).getBackground() != null);
		assertEquals("基金会举办戏剧项目交流会\n基金会举办音乐项目交流会\n", AppRun.texts(list));
	}

	@Test
	public void aPhotoListThatCannotBeBuiltIsRequestedAgainOnlyOnce() {
		launch();
		int[] sent = { 0 };
		// Set before the tap, this request answers every list request with an empty object on the
		// main looper and counts the calls.
		home.homeFragment.photoListRequest = new HttpRequest(tab) {
			@Override
			public void sendRequest(HttpRequestCallback callback, String url, Map<String, ?> params) {
				// Valid JSON without the list's keys; answers stop after five requests.
				if (++sent[0] < 5) {
					new Handler(Looper.getMainLooper()).post(() -> callback.httpRequestDidFinish(this, url, "{}"));
				}
			}
		};
		home.findViewById(R.id.layout14_home_page_layout).performClick();
		AppRun.idle(1000);
		// Two requests in all: the first answer cannot be built into a list, one retry follows,
		// and no more, although four would be answered.
		assertEquals(2, sent[0]);
	}

	@Test
	public void foundationFactsListsThatTabAndOpensADetail() {
		launch();
		openContent();
		view(R.id.foundation_facts).performClick();
		// Ten data rows, with the title bar shown for this fragment.
		assertTrue(AppRun.idleUntil(() -> shows(Photo_Info_Tab_Level1Layout4Fragment.class, R.id.listView, 10), 5000));
		assertEquals(View.VISIBLE, view(R.id.navigationBarLayout).getVisibility());
		ListView list = view(R.id.listView);
		assertTrue(AppRun.texts(list).contains("基金会简介\n组织架构\n"));
		// Item 1 is the second entry, whose detail title and HTML are checked.
		tapRow(list, 1);
		assertTrue(AppRun.idleUntil(() -> tab.getActiveFragment() instanceof Photo_Info_Tab_LayoutDetailFragment, 5000));
		assertEquals("组织架构", ((TextView) view(R.id.textview_title)).getText().toString());
		assertEquals("<p>北京文化艺术基金会组织架构。</p>", html(R.id.myshow_description));
	}

	@Test
	public void specialFundListsCategoriesPagesACategoryAndOpensADetail() {
		launch();
		openContent();
		view(R.id.special_fund).performClick();
		// Two categories, and this fragment hides the title bar.
		assertTrue(AppRun.idleUntil(() -> shows(Photo_Info_Tab_Level1Layout2Fragment.class, R.id.listView, 2), 5000));
		assertEquals(View.GONE, view(R.id.navigationBarLayout).getVisibility());
		assertTrue(AppRun.texts(view(R.id.listView)).contains("文艺创作资助\n文化交流资助\n"));
		tapRow(view(R.id.listView), 0);
		int listId = R.id.photo_info_tab_sencend_listView;
		assertTrue(AppRun.idleUntil(() -> shows(Photo_Info_Tab_Level1Layout2InfoListFragment.class, listId, 10), 5000));
		assertEquals("文艺创作资助", title());
		ListView list = view(listId);
		// The next page adds one row, 10 + 1 = 11, after which the footer is gone.
		footer(list).performClick();
		assertTrue(AppRun.idleUntil(() -> rows(list) == 11, 5000));
		assertEquals(View.GONE, footer(list).getVisibility());
		tapRow(list, 0);
		assertTrue(AppRun.idleUntil(() -> tab.getActiveFragment() instanceof Photo_Info_Tab_Level1Layout2DetailFragment
				&& ((TextView) view(R.id.level2_layout5_textview_title)).length() > 0, 5000));
		// The detail keeps the category name as its title.
		assertEquals("文艺创作资助", title());
		assertEquals("戏剧创作专项资金项目", ((TextView) view(R.id.level2_layout5_textview_title)).getText().toString());
	}

	@Test
	public void specialFundCategoryShowsEmptyAndKeepsRowsOnAFailedPage() throws Exception {
		// A third category under FUND_TAB with a code the server holds no items for, so opening it
		// must show the empty text.
		AppRun.server().content().getJSONArray("categories").put(new JSONObject()
				.put("customizetabId", FUND_TAB).put("code", "c06c3-none").put("itemName", "暂无项目"));
		launch();
		openContent();
		view(R.id.special_fund).performClick();
		assertTrue(AppRun.idleUntil(() -> shows(Photo_Info_Tab_Level1Layout2Fragment.class, R.id.listView, 3), 5000));
		tapRow(view(R.id.listView), 2);
		TextView[] empty = new TextView[1];
		assertTrue(AppRun.idleUntil(() -> (empty[0] = view(R.id.photo_info_tab_sndcend_emptyview_base)) != null
				&& empty[0].getText().toString().equals("暂无数据") && empty[0].getVisibility() == View.VISIBLE, 5000));
		// Back returns to the three-category list.
		tab.onBackPressed();
		assertTrue(AppRun.idleUntil(() -> shows(Photo_Info_Tab_Level1Layout2Fragment.class, R.id.listView, 3), 5000));
		tapRow(view(R.id.listView), 1);
		int listId = R.id.photo_info_tab_sencend_listView;
		assertTrue(AppRun.idleUntil(() -> shows(Photo_Info_Tab_Level1Layout2InfoListFragment.class, listId, 10), 5000));
		// A failed next page keeps the rows already shown.
		AppRun.stopServer();
		footer(view(listId)).performClick();
		AppRun.idle(1000);
		// The empty text stays hidden and the list keeps its ten rows after the failed page.
		assertEquals(View.GONE, view(R.id.photo_info_tab_sndcend_emptyview_base).getVisibility());
		assertEquals(View.VISIBLE, view(listId).getVisibility());
		assertEquals(10, rows(view(listId)));
	}
}
