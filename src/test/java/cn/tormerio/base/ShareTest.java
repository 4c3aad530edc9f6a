/*
 * Drives the app through a test host to the home tab, then calls the share entry points of the
 * root and normal fragments. It reads the share content through reflection and checks the action
 * sheet that appears, the Weibo editor it starts and the toasts. home is the shared setup: it
 * launches the app, taps the home tab and waits for the company data. tapWeibo and tapShare each
 * press one sheet item and check that the sheet closed. sheetRules covers inputs that open no
 * sheet, description trimming and closing the sheet with Back.
 */
package cn.tormerio.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import cn.tormerio.base.views.ActionSheetDialog;
import cn.tormerio.base.vo.PageInfo;
import cn.tormerio.base.vo.nh.CompanyInfors;
import cn.tormerio.shell.base.share.AppsWeiboActivity;
import cn.tormerio.shell.beiJingWenHuaJiJinHui.R;
import cn.tormerio.shell.home_page.layout14.Home_PageLayout14Fragment;
import cn.tormerio.shell.home_page.layout14.Home_PageLayout14FragmentActivity;
import cn.tormerio.shell.tabs.photo_info_tab_level2.layout5.Photo_Info_Tab_Level2Layout5DetailFragment;
import cn.tormerio.testhost.AppRun;

import com.baidu.frontia.api.FrontiaSocialShare;
import com.baidu.frontia.api.FrontiaSocialShareContent;

/** The share sheet of the base fragments, the Weibo editor it opens and the share it sends. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
	/**
	 * Company name expected as the share title and as the start of the Weibo text.
	 */
	private static final String NAME = "北京文化艺术基金会";
	/**
	 * Server base of the test host, used to check the expected image URI.
	 */
	private static final String BASE = "http://127.0.0.1:8123";

	/**
	 * Reads a private field through reflection and turns any lookup failure into a test failure.
	 */
	private static Object field(Object owner, Class<?> type, String name) {
		try {
			Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			return field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** The home tab's container activity once the home page has loaded its merchant. */
	private static AppsFragmentContainerActivity home() {
		Home_PageLayout14FragmentActivity main = AppRun.launch();
		// Clicking the home tab makes it current, so its container activity can be fetched by the
		// current tab tag.
		main.findViewById(R.id.layout14_home_page_layout).performClick();
		AppsFragmentContainerActivity tab = (AppsFragmentContainerActivity) main.localActivityManager.getActivity(main.tabHost.getCurrentTabTag());
		Home_PageLayout14Fragment page = (Home_PageLayout14Fragment) tab.getActiveFragment();
		// Waits up to 10000 ms for mCompanyInfors to be set, because the company shares below need
		// it.
		assertTrue(AppRun.idleUntil(() -> field(page, Home_PageLayout14Fragment.class, "mCompanyInfors") != null, 10000));
		return tab;
	}

	private static ActionSheetDialog sheet() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The latest dialog must be an ActionSheetDialog that is showing, and any other dialog
		// fails the test.
		assertTrue(dialog instanceof ActionSheetDialog && dialog.isShowing());
		return (ActionSheetDialog) dialog;
	}

	private static Intent tapWeibo(ActionSheetDialog sheet) {
		// items1 is the Weibo entry: it must close the sheet and start AppsWeiboActivity.
		sheet.findViewById(R.id.items1).performClick();
		assertFalse(sheet.isShowing());
		Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(AppsWeiboActivity.class.getName(), intent.getComponent().getClassName());
		return intent;
	}

	private static void tapShare(ActionSheetDialog sheet) {
		// Resetting first means the assertion sees only the toast from this tap.
		ShadowToast.reset();
		// items2 shares directly and reports success with a toast.
		sheet.findViewById(R.id.items2).performClick();
		assertFalse(sheet.isShowing());
		assertEquals("分享成功！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void rootShareFillsTheContentOpensWeiboAndShares() {
		AppsFragmentContainerActivity tab = home();
		AppsRootFragment page = (AppsRootFragment) tab.getActiveFragment();
		CompanyInfors company = (CompanyInfors) field(page, Home_PageLayout14Fragment.class, "mCompanyInfors");
		FrontiaSocialShareContent content = new FrontiaSocialShareContent();
		page.shareCompany(tab, new FrontiaSocialShare(), content, company);
		assertEquals(NAME, field(content, FrontiaSocialShareContent.class, "title"));
		// The content is the company name and address joined by a hyphen.
		assertEquals(NAME + "-北京市东城区文化路1号", field(content, FrontiaSocialShareContent.class, "content"));
		assertEquals(BASE + "/images/banner-1.png", field(content, FrontiaSocialShareContent.class, "imageUri").toString());
		Intent intent = tapWeibo(sheet());
		// The Weibo editor receives only the company name, not the address.
		assertEquals(NAME, intent.getStringExtra("shareContent"));

		AppsWeiboActivity weibo = Robolectric.buildActivity(AppsWeiboActivity.class, intent).setup().get();
		EditText text = (EditText) weibo.findViewById(R.id.weibo_text);
		assertEquals(NAME, text.getText().toString());
		// Empty text fails with a toast and leaves the editor open, while the non-empty text below
		// succeeds and finishes it.
		text.setText("");
		weibo.findViewById(R.id.weibo_send).performClick();
		assertEquals("分享失败！", ShadowToast.getTextOfLatestToast());
		assertFalse(weibo.isFinishing());
		text.setText(NAME + "!");
		weibo.findViewById(R.id.weibo_send).performClick();
		assertEquals("分享成功！", ShadowToast.getTextOfLatestToast());
		assertTrue(weibo.isFinishing());

		// A new content object exercises the direct-share item of a freshly shown sheet.
		page.shareCompany(tab, new FrontiaSocialShare(), new FrontiaSocialShareContent(), company);
		tapShare(sheet());
	}

	@Test
	public void normalShareSendsTitleAndTrimmedDescription() {
		AppsFragmentContainerActivity tab = home();
		ViewGroup list = (ViewGroup) tab.findViewById(R.id.listView_layou1);
		// Waits for the home list rows, opens the first one and then waits for the detail page and
		// its pageInfor.
		assertTrue(AppRun.idleUntil(() -> list.getChildCount() > 0, 10000));
		list.getChildAt(0).performClick();
		assertTrue(AppRun.idleUntil(() -> tab.getActiveFragment() instanceof Photo_Info_Tab_Level2Layout5DetailFragment, 5000));
		Photo_Info_Tab_Level2Layout5DetailFragment detail = (Photo_Info_Tab_Level2Layout5DetailFragment) tab.getActiveFragment();
		assertTrue(AppRun.idleUntil(() -> field(detail, Photo_Info_Tab_Level2Layout5DetailFragment.class, "pageInfor") != null, 10000));
		PageInfo info = (PageInfo) field(detail, Photo_Info_Tab_Level2Layout5DetailFragment.class, "pageInfor");
		FrontiaSocialShareContent content = new FrontiaSocialShareContent();
		// "tab-1" is passed as the customizeTabId that the expected link carries.
		detail.shareInfo(tab, new FrontiaSocialShare(), content, info, info.getId(), "tab-1");
		assertEquals(info.getTitle(), field(content, FrontiaSocialShareContent.class, "title"));
		// The expected description is the detail text with its <p> and </p> tags removed.
		String description = info.getDetailDescription().replaceAll("</?p>", "");
		assertEquals(description, field(content, FrontiaSocialShareContent.class, "content"));
		assertEquals("http://share.example/map/33.html?projectId=YOUR_PROJECT_ID&id=" + info.getId()
				+ "&customizeTabId=tab-1&tomcatUrl=http://share.example", field(content, FrontiaSocialShareContent.class, "linkUrl"));
		assertEquals(info.getSharePic(), field(content, FrontiaSocialShareContent.class, "imageUri").toString());
		// The Weibo text is the title, one space and the description.
		assertEquals(info.getTitle() + " " + description, tapWeibo(sheet()).getStringExtra("shareContent"));
		detail.shareInfo(tab, new FrontiaSocialShare(), new FrontiaSocialShareContent(), info, info.getId(), "tab-1");
		tapShare(sheet());
	}

	@Test
	public void sheetRules() {
		AppsFragmentContainerActivity tab = home();
		AppsRootFragment page = (AppsRootFragment) tab.getActiveFragment();
		// A null company opens no action sheet.
		page.shareCompany(tab, new FrontiaSocialShare(), new FrontiaSocialShareContent(), null);
		assertFalse(ShadowDialog.getLatestDialog() instanceof ActionSheetDialog);

		AppsNormalFragment normal = new AppsNormalFragment();
		// After a null info and then an info with an empty description, the latest dialog must not
		// be an action sheet.
		normal.shareInfo(tab, new FrontiaSocialShare(), new FrontiaSocialShareContent(), null, "i1", "t");
		PageInfo info = new PageInfo();
		info.title = "T";
		info.detailDescription = "";
		normal.shareInfo(tab, new FrontiaSocialShare(), new FrontiaSocialShareContent(), info, "i1", "t");
		assertFalse(ShadowDialog.getLatestDialog() instanceof ActionSheetDialog);

		StringBuilder longText = new StringBuilder("<div>");
		StringBuilder plain = new StringBuilder();
		// Twelve rounds of markup, &nbsp; and a newline reduce to "文化 艺术 ", six characters each,
		// so 72 plain characters, and the content keeps the first 50 of them.
		for (int i = 0; i < 12; i++) {
			longText.append("<b>文化</b>&nbsp;\n艺术 ");
			plain.append("文化 艺术 ");
		}
		info.detailDescription = longText + "</div>";
		FrontiaSocialShareContent content = new FrontiaSocialShareContent();
		normal.shareInfo(tab, new FrontiaSocialShare(), content, info, "i1", "t");
		String cut = (String) field(content, FrontiaSocialShareContent.class, "content");
		assertEquals(plain.substring(0, 50), cut);
		// With no picture given, imageUri stays null.
		assertNull(field(content, FrontiaSocialShareContent.class, "imageUri"));
		ActionSheetDialog sheet = sheet();
		assertEquals("T " + cut, tapWeibo(sheet).getStringExtra("shareContent"));

		normal.shareInfo(tab, new FrontiaSocialShare(), new FrontiaSocialShareContent(), info, "i1", "t");
		ActionSheetDialog back = sheet();
		// Back closes the sheet without starting any activity.
		back.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(back.isShowing());
		assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}
