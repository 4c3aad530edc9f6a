/*
 * Drives the home activity's five-button tab bar under Robolectric, launching it with AppRun and
 * letting the main looper run with AppRun.idle or idleUntil between each action and its checks.
 * The tests cover switching tabs and their highlight, the version check against AppRun's local
 * server and its upgrade dialog, back-key handling inside the More tab, and how
 * JsonParser.pendingTabId is routed when the activity resumes. The server content and the
 * JsonParser statics are shared by every test, so the tests that change them put them back in
 * finally blocks. The helpers at the end read the current tab's container, the ConfirmDialog on
 * screen and the text of a dialog's views.
 */
package cn.tormerio.shell.home_page.layout14;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.JsonParser;
import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.beiJingWenHuaJiJinHui.R;
import cn.tormerio.shell.tabs.photo_info_tab_level2.layout5.Photo_Info_Tab_Level2Layout5Fragment_cell;
import cn.tormerio.testhost.AppRun;

@RunWith(RobolectricTestRunner.class)
public class TabBarTest {
	/**
	 * BUTTONS and ICONS are index-aligned: entry i of each belongs to bar tab i. That is the same
	 * index as TabHost.getCurrentTab and the home page tab list.
	 */
	private static final int[] BUTTONS = { R.id.layout14_home_page_layout, R.id.layout14_two_information_layout,
			R.id.layout14_three_information_layout, R.id.layout14_four_information_layout,
			R.id.layout14_more_information_layout };
	private static final int[] ICONS = { R.id.layout14_home_page_image, R.id.layout14_two_information_image,
			R.id.layout14_three_information_image, R.id.layout14_four_information_image,
			R.id.layout14_more_information_image };

	/**
	 * For each button i, checks four things: tab i is current, the TabHost shows that container's
	 * decor view, the container's root fragment class matches tab list entry i, and only tab i is
	 * highlighted.
	 */
	@Test
	public void eachTabButtonShowsItsOwnTabAndReturningResumesIt() {
		Home_PageLayout14FragmentActivity home = AppRun.launch();
		TabHost host = (TabHost) home.findViewById(android.R.id.tabhost);
		List<AppsFragmentInfo> tabs = AppsDataInfo.getInstance(home).getHomePageTabList();
		// Five distinct entries at the end prove that each button owns its own container activity
		// rather than sharing one.
		Set<Object> shown = new HashSet<Object>();
		AppsFragmentContainerActivity second = null;
		for (int i = 0; i < 5; i++) {
			home.findViewById(BUTTONS[i]).performClick();
			// The 300 ms idle lets the tab switch run and the container start before tab(home)
			// reads it.
			AppRun.idle(300);
			AppsFragmentContainerActivity tab = tab(home);
			assertEquals(i, host.getCurrentTab());
			assertSame(tab.getWindow().getDecorView(), host.getCurrentView());
			assertEquals(tabs.get(i).getClassName(), tab.rootFragment.getClass().getName());
			assertHighlighted(home, i);
			shown.add(tab);
			if (i == 1) {
				second = tab;
			}
		}
		assertEquals(5, shown.size());
		// The root fragment and its view are captured first, so the assertSame checks after
		// returning can show they were kept and not rebuilt.
		AppsRootFragment root = second.rootFragment;
		View content = root.getView();
		home.findViewById(BUTTONS[1]).performClick();
		AppRun.idle(300);
		assertSame(second, tab(home));
		assertSame(root, second.rootFragment);
		assertSame(content, root.getView());
		// Returning to a tab resumes its existing fragment instead of creating a new one.
		assertTrue(root.isResumed());
		assertHighlighted(home, 1);
	}

	@Test
	public void aNewerServerVersionOffersTheUpgradeAndAnEqualOneShowsNoDialog() throws Exception {
		// latest is the server's live JSON object, so each put on it changes what the next launch
		// is served. The finally block sets it back to "1.0", the version for which the first
		// launch shows no dialog.
		JSONObject latest = AppRun.server().content().getJSONObject("appVersion");
		Home_PageLayout14FragmentActivity home = AppRun.launch();
		// Waits up to 5 s for the private versionInfo field to be set by the version reply. The
		// extra 200 ms gives any dialog that reply would post time to appear.
		assertTrue(AppRun.idleUntil(() -> ReflectionHelpers.getField(home, "versionInfo") != null, 5000));
		AppRun.idle(200);
		assertNull(confirmDialog());
		try {
			latest.put("version", "1.1");
			Home_PageLayout14FragmentActivity newer = AppRun.launch();
			// With the server at "1.1", a new launch offers the upgrade. Its OK button reads "next
			// time", and pressing it closes the dialog without starting any activity.
			assertTrue(AppRun.idleUntil(() -> confirmDialog() != null, 5000));
			ConfirmDialog dialog = confirmDialog();
			assertEquals(latest.getString("upgradeMsg"), text(dialog, R.id.txt_dialog_message));
			assertEquals(newer.getString(R.string.next_time), text(dialog, R.id.dialog_butOk));
			dialog.findViewById(R.id.dialog_butOk).performClick();
			assertFalse(dialog.isShowing());
			assertNull(Shadows.shadowOf(newer).getNextStartedActivity());

			// Asking again shows the dialog once more. Its cancel button reads "upgrade now" and
			// starts ACTION_VIEW on a URL built from the server port plus "/download/" plus
			// downloadPath.
			newer.checkAppVersion();
			assertTrue(AppRun.idleUntil(() -> confirmDialog() != null, 5000));
			dialog = confirmDialog();
			assertEquals(newer.getString(R.string.upgrade_now), text(dialog, R.id.dialog_butCancel));
			dialog.findViewById(R.id.dialog_butCancel).performClick();
			assertFalse(dialog.isShowing());
			Intent view = Shadows.shadowOf(newer).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertEquals("http://127.0.0.1:" + AppRun.server().port() + "/download/" + latest.getString("downloadPath"),
					view.getDataString());

			// A hand-built reply is passed straight in, with no server round trip. The test
			// expects its absolute downloadPath to be opened exactly as given, with nothing
			// prefixed.
			newer.httpRequestDidFinish(null, null, new JSONObject().put("status", 1).put("version", "1.1")
					.put("downloadPath", "https://127.0.0.1/app.apk").put("reason", "").put("upgradeMsg", "").toString());
			confirmDialog().findViewById(R.id.dialog_butCancel).performClick();
			assertEquals("https://127.0.0.1/app.apk", Shadows.shadowOf(newer).getNextStartedActivity().getDataString());
		} finally {
			latest.put("version", "1.0");
		}
	}

	@Test
	public void backPopsBelowTheRootAndAsksBeforeExitingAtIt() {
		Home_PageLayout14FragmentActivity home = AppRun.launch();
		home.findViewById(R.id.layout14_more_information_layout).performClick();
		AppRun.idle(500);
		AppsFragmentContainerActivity more = tab(home);
		View backButton = more.findViewById(R.id.backButton_layout);
		// At the tab's root the back button is hidden.
		assertEquals(View.GONE, backButton.getVisibility());
		((ListView) more.findViewById(R.id.listView_two)).getChildAt(1).performClick();
		// Tapping row 1 of the More list pushes a fragment above the root, and the back button
		// becomes visible.
		assertTrue(AppRun.idleUntil(() -> backButton.getVisibility() == View.VISIBLE, 3000));
		assertNotSame(more.rootFragment, more.getActiveFragment());

		// The first back press only pops to the root: the back button hides again and no exit
		// dialog appears.
		pressBack(home);
		assertTrue(AppRun.idleUntil(() -> more.getActiveFragment() == more.rootFragment, 3000));
		assertEquals(View.GONE, backButton.getVisibility());
		assertNull(confirmDialog());

		// At the root, back asks before exiting. Cancel closes the dialog and leaves the More
		// container running.
		pressBack(home);
		ConfirmDialog dialog = confirmDialog();
		assertNotNull(dialog);
		assertEquals(home.getString(R.string.str_exit), text(dialog, R.id.txt_dialog_message));
		dialog.findViewById(R.id.dialog_butCancel).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(more.isFinishing());

		// Back again and OK finishes the home activity itself.
		pressBack(home);
		dialog = confirmDialog();
		dialog.findViewById(R.id.dialog_butOk).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(home.isFinishing());
	}

	@Test
	public void aPendingTabIdOpensItsBarTabOrItsMoreRowOnce() {
		Home_PageLayout14FragmentActivity home = AppRun.launch();
		TabHost host = (TabHost) home.findViewById(android.R.id.tabhost);
		try {
			// "999" matches no tab, so it is cleared and the bar stays on tab 0. In the next step,
			// "102" selects bar tab 2.
			JsonParser.pendingTabId = "999";
			resume(home);
			assertNull(JsonParser.pendingTabId);
			assertEquals(0, host.getCurrentTab());

			JsonParser.pendingTabId = "102";
			resume(home);
			assertNull(JsonParser.pendingTabId);
			assertEquals(2, host.getCurrentTab());
			assertHighlighted(home, 2);

			// "105" selects the More tab, and the test expects that tab to open a cell fragment
			// one level down, so currentIndex becomes 1.
			JsonParser.pendingTabId = "105";
			resume(home);
			assertEquals(4, host.getCurrentTab());
			assertHighlighted(home, 4);
			AppsFragmentContainerActivity more = tab(home);
			assertTrue(AppRun.idleUntil(() -> more.getActiveFragment() instanceof Photo_Info_Tab_Level2Layout5Fragment_cell, 3000));
			assertEquals(1, more.rootFragment.currentIndex);

			// After going back to tab 0, a resume with no pending id switches nothing, and the
			// More tab keeps its depth of 1. The id acts only once.
			home.findViewById(BUTTONS[0]).performClick();
			resume(home);
			AppRun.idle(1000);
			assertEquals(0, host.getCurrentTab());
			assertEquals(1, more.rootFragment.currentIndex);
		} finally {
			// Both statics are process-wide, so they are cleared whatever the outcome, so that
			// later tests start without a pending switch.
			JsonParser.pendingTabId = null;
			JsonParser.forceTabSwitch = false;
		}
	}

	private static AppsFragmentContainerActivity tab(Home_PageLayout14FragmentActivity home) {
		// AppRun.currentTab gives a plain Activity, and every bar tab here is hosted in an
		// AppsFragmentContainerActivity.
		return (AppsFragmentContainerActivity) AppRun.currentTab(home);
	}

	/** Only the tab's icon shows its selected image and only its button the selected background. */
	private static void assertHighlighted(Home_PageLayout14FragmentActivity home, int tab) {
		// Entry i holds two file names for tab i: index 0 is the normal image and index 1 the
		// selected one.
		List<List<String>> icons = AppsDataInfo.getInstance(home).getHomePageTabIconsList();
		for (int i = 0; i < 5; i++) {
			Bitmap icon = ((BitmapDrawable) home.findViewById(ICONS[i]).getBackground()).getBitmap();
			// Matching one file and not the other proves the icon shows exactly the selected
			// image, or exactly the normal one.
			assertTrue(icon.sameAs(home.loadIconBitmap(icons.get(i).get(i == tab ? 1 : 0))));
			assertFalse(icon.sameAs(home.loadIconBitmap(icons.get(i).get(i == tab ? 0 : 1))));
			// Every button background is a BitmapDrawable. Only the selected button's background
			// holds a bitmap; the others hold null.
			assertEquals(i == tab, ((BitmapDrawable) home.findViewById(BUTTONS[i]).getBackground()).getBitmap() != null);
		}
	}

	private static void pressBack(Home_PageLayout14FragmentActivity home) {
		// A full down and up pair is sent, as a real key press would be. The 100 ms idle then lets
		// any pop or dialog it causes show.
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		AppRun.idle(100);
	}

	/**
	 * Pausing and then resuming runs onResume again. The tests expect that to be where
	 * pendingTabId is read and cleared.
	 */
	private static void resume(Home_PageLayout14FragmentActivity home) {
		Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
		instrumentation.callActivityOnPause(home);
		instrumentation.callActivityOnResume(home);
	}

	/** The confirm dialog on screen, or null. */
	private static ConfirmDialog confirmDialog() {
		// getShownDialogs also returns dialogs that have since been dismissed, so isShowing
		// filters those out, and the first showing ConfirmDialog wins.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog instanceof ConfirmDialog && dialog.isShowing()) {
				return (ConfirmDialog) dialog;
			}
		}
		return null;
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}
}
