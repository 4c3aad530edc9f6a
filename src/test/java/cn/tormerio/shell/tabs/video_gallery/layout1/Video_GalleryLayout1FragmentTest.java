/*
 * Robolectric tests cover the bar's video tab. They check that its grid shows the server's videos
 * two to a row and hands a tapped video to a player as a VIEW intent. They also check the empty
 * view when there are no videos, the error view with the server down and recovery on resume, and
 * that the tab can be destroyed while its request is still running. openVideos stores the tab
 * activity in the field tab, which view() then searches. This class has no @After, so each test
 * restores any server change it makes itself.
 */
package cn.tormerio.shell.tabs.video_gallery.layout1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import cn.tormerio.shell.beiJingWenHuaJiJinHui.R;
import cn.tormerio.shell.home_page.layout14.Home_PageLayout14FragmentActivity;
import cn.tormerio.testhost.AppRun;

@RunWith(RobolectricTestRunner.class)
public class Video_GalleryLayout1FragmentTest {
	private Activity tab;

	/**
	 * The return type is inferred from the assignment, so callers need no cast.
	 */
	private <T extends View> T view(int id) {
		return tab.findViewById(id);
	}

	/** Taps the bar's video tab of a launched app. */
	private void openVideos(Home_PageLayout14FragmentActivity home) {
		home.findViewById(R.id.layout14_four_information_layout).performClick();
		tab = AppRun.currentTab(home);
	}

	@Test
	public void videoGridHandsTheTappedVideoToAPlayer() throws Exception {
		JSONArray videos = AppRun.server().content().getJSONArray("videos");
		openVideos(AppRun.launch());
		// The wait lasts up to 15 seconds and ends only once the fourth cell's picture has been
		// set, not just its text.
		assertTrue(AppRun.idleUntil(() -> {
			GridView grid = view(R.id.video_mbase_gridView_view_show);
			return grid != null && grid.getChildCount() >= 4
					&& ((ImageView) grid.getChildAt(3).findViewById(R.id.video_gallerylayout1_image_view)).getDrawable() != null;
		}, 15000));
		GridView grid = view(R.id.video_mbase_gridView_view_show);
		// The grid holds exactly one cell per video in the server's list.
		assertEquals(videos.length(), grid.getCount());
		for (int i = 0; i < 4; i++) {
			assertEquals(videos.getJSONObject(i).getString("title"),
					((TextView) grid.getChildAt(i).findViewById(R.id.video_gallerylayout1_show_text)).getText().toString());
		}
		// Two a row.
		assertEquals(grid.getChildAt(0).getTop(), grid.getChildAt(1).getTop());
		assertTrue(grid.getChildAt(1).getLeft() > grid.getChildAt(0).getLeft());
		assertEquals(grid.getChildAt(0).getLeft(), grid.getChildAt(2).getLeft());
		assertTrue(grid.getChildAt(2).getTop() > grid.getChildAt(0).getTop());

		grid.performItemClick(grid.getChildAt(3), 3, 3);
		Intent play = Shadows.shadowOf(tab).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, play.getAction());
		// The player's address is the server's base, followed by /videos/ and the video's "video"
		// field.
		assertEquals("http://127.0.0.1:8123/videos/" + videos.getJSONObject(3).getString("video"), play.getDataString());
		assertEquals("video/*", play.getType());
	}

	@Test
	public void noVideosShowTheEmptyViewAndAFailedRequestTheErrorView() throws Exception {
		JSONObject content = AppRun.server().content();
		JSONArray videos = content.getJSONArray("videos");
		// The original array is kept, and the finally block puts it back, because the same server
		// instance serves later tests.
		content.put("videos", new JSONArray());
		try {
			openVideos(AppRun.launch());
			assertTrue(AppRun.idleUntil(() -> view(R.id.video_mbase_gridView_emptyview_base) != null
					&& view(R.id.video_mbase_gridView_emptyview_base).getVisibility() == View.VISIBLE, 10000));
		} finally {
			content.put("videos", videos);
		}
		assertEquals(tab.getString(R.string.base_empty), ((TextView) view(R.id.video_mbase_gridView_emptyview_base)).getText().toString());
		assertEquals(View.GONE, view(R.id.video_mbase_gridView_view_show).getVisibility());

		// A second launch gives a fresh home, where the tab is opened with the server stopped.
		Home_PageLayout14FragmentActivity home = AppRun.launch();
		AppRun.stopServer();
		try {
			openVideos(home);
			assertTrue(AppRun.idleUntil(() -> view(R.id.video_mbase_gridView_emptyview_base) != null
					&& view(R.id.video_mbase_gridView_emptyview_base).getVisibility() == View.VISIBLE, 10000));
		} finally {
			// The server is restarted even if the wait fails, so later code and tests still reach
			// it.
			AppRun.server();
		}
		assertEquals(tab.getString(R.string.base_error), ((TextView) view(R.id.video_mbase_gridView_emptyview_base)).getText().toString());
		assertEquals(View.GONE, view(R.id.video_mbase_gridView_view_show).getVisibility());
		// Back on the tab with the server up, the videos replace the error view.
		InstrumentationRegistry.getInstrumentation().callActivityOnPause(tab);
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(tab);
		assertTrue(AppRun.idleUntil(() -> view(R.id.video_mbase_gridView_view_show).getVisibility() == View.VISIBLE, 10000));
		assertEquals(View.GONE, view(R.id.video_mbase_gridView_emptyview_base).getVisibility());
	}

	@Test
	public void leavingTheTabBeforeTheVideosArriveIsSafe() {
		openVideos(AppRun.launch());
		Video_GalleryLayout1Fragment videos = (Video_GalleryLayout1Fragment) ((FragmentActivity) tab)
				.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
		// A non-null request shows the fetch is still running when the tab is destroyed. The test
		// passes if no exception follows while the answer is processed in the 1.5-second idle.
		assertNotNull(videos.request);
		InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(tab);
		AppRun.idle(1500);
	}
}
