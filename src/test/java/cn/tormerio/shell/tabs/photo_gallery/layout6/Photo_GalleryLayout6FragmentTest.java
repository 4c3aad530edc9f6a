/*
 * Tests the third bar tab's photo gallery on a fixed 360 by 640 dp xhdpi screen, which is 720 px
 * wide, with albums and pictures served by AppRun's local server. The helpers chain together: open
 * the gallery and wait for every cover, open the second album and wait for its counter, then page
 * to its third picture. The tests cover the page counter, how the share text is cut and when a
 * picture is attached, the zoom view's matrix under drags and pinches, the empty and error views,
 * and cell rows reused by the photo adapter. The tab field holds the current tab's activity, and
 * the view and text helpers read from it.
 */
package cn.tormerio.shell.tabs.photo_gallery.layout6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.tormerio.base.utilities.AssetImageLoader;
import cn.tormerio.base.vo.nh.PhotoGalleryDetailVO;
import cn.tormerio.shell.beiJingWenHuaJiJinHui.R;
import cn.tormerio.shell.home_page.layout14.Home_PageLayout14FragmentActivity;
import cn.tormerio.shell.tabs.photo_gallery.base.PhotoGalleryCellAdapter;
import cn.tormerio.testhost.AppRun;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Photo_GalleryLayout6FragmentTest {
	/**
	 * Set by openGallery, and again in the error test, before any view or text lookup.
	 */
	private Activity tab;

	private <T extends View> T view(int id) {
		return tab.findViewById(id);
	}

	private String text(int id) {
		return ((TextView) view(id)).getText().toString();
	}

	/** Taps the bar's gallery tab; returns its grid once every album cell shows its cover. */
	private GridView openGallery(int albums) {
		Home_PageLayout14FragmentActivity home = AppRun.launch();
		home.findViewById(R.id.layout14_three_information_layout).performClick();
		tab = AppRun.currentTab(home);
		// Waits until the grid has exactly the given number of cells and each cover ImageView has
		// a drawable. With 0 albums this passes as soon as an empty grid exists.
		assertTrue(AppRun.idleUntil(() -> {
			GridView grid = view(R.id.photo_gallery_mbase_gridView_view_show);
			if (grid == null || grid.getChildCount() != albums) {
				return false;
			}
			for (int i = 0; i < albums; i++) {
				if (((ImageView) grid.getChildAt(i).findViewById(R.id.photo_gallery_layout6_img)).getDrawable() == null) {
					return false;
				}
			}
			return true;
		}, 15000));
		return view(R.id.photo_gallery_mbase_gridView_view_show);
	}

	/** Taps the grid's second album; returns the pager once its counter shows the first of six. */
	private ViewPager openSecondAlbum(GridView grid) {
		// Position 1 and id 1 are the second album.
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		// The counter reads page number over page count. The first page gives "1/6" once all six
		// pictures are known.
		assertTrue(AppRun.idleUntil(() -> view(R.id.photo_gallery_layout6_num) != null
				&& text(R.id.photo_gallery_layout6_num).equals("1/6"), 10000));
		return view(R.id.show_photo_gallery_layout6_detail_image_viewPager);
	}

	/** Opens the second album and pages to its third picture. */
	private ViewPager openThirdPicture() {
		ViewPager pager = openSecondAlbum(openGallery(5));
		// Jumps to item 2 without animation. The wait holds until the pager has scrolled by two
		// page widths, so the third page is in place.
		pager.setCurrentItem(2, false);
		assertTrue(AppRun.idleUntil(() -> pager.getScrollX() == 2 * pager.getWidth(), 5000));
		return pager;
	}

	@Test
	public void albumGridOpensAPagerWhoseCounterFollowsThePage() throws Exception {
		JSONObject album = AppRun.server().content().getJSONArray("albums").getJSONObject(1);
		GridView grid = openGallery(5);
		// The second album's cell shows its picture count, 6, before its title.
		assertEquals("6\n" + album.getString("title") + "\n", AppRun.texts(grid.getChildAt(1)));
		ViewPager pager = openSecondAlbum(grid);
		assertEquals(album.getString("title"), text(R.id.photo_gallery_layout6_title));
		assertEquals(album.getString("briefDescription"), text(R.id.photo_gallery_layout6_briefDescription));
		assertEquals(6, pager.getAdapter().getCount());
		// The counter shows the item index plus one: item 2 gives "3/6" and item 5 gives "6/6".
		// The title stays the same on every page.
		pager.setCurrentItem(2, false);
		assertEquals("3/6", text(R.id.photo_gallery_layout6_num));
		pager.setCurrentItem(5, false);
		assertEquals("6/6", text(R.id.photo_gallery_layout6_num));
		assertEquals(album.getString("title"), text(R.id.photo_gallery_layout6_title));
	}

	@Test
	public void shareCutsTheTextAndAttachesTheCurrentPictureWhenCached() throws Exception {
		JSONObject album = AppRun.server().content().getJSONArray("albums").getJSONObject(1);
		String brief = album.getString("briefDescription");
		// Replaces the live album's brief with 200 copies of one full-width character; the finally
		// block restores the original.
		album.put("briefDescription", repeat(200));
		try {
			openThirdPicture();
			// The third picture of album 2 is cached under the name from its URL. Sharing attaches
			// it only once this file exists, hence the wait.
			File cached = new File(AssetImageLoader.getCachePath(tab, tab.getPackageName() + "/cachedImages"), "album-2-3.png");
			assertTrue(AppRun.idleUntil(cached::exists, 10000));
			String title = album.getString("title");
			String extra = "（分享自北京文化基金会客户端）";
			// 140, less 30 for the picture, less title and extra (21): 89, cut to 89 * 2 - 16 half widths.
			Intent send = share();
			assertEquals(Uri.fromFile(cached), send.getParcelableExtra(Intent.EXTRA_STREAM));
			// Each repeated character counts as two half widths. The 162 half widths from the
			// comment above are therefore 81 characters, followed by six dots and the suffix.
			assertEquals(title + " " + repeat(81) + "......" + extra, send.getStringExtra(Intent.EXTRA_TEXT));
			assertEquals("image/*", send.getType());
			assertEquals(title, send.getStringExtra(Intent.EXTRA_SUBJECT));
			// Not cached: no picture, and the 30 go to the text: 119, cut to 222 half widths.
			assertTrue(cached.delete());
			send = share();
			assertNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
			// 222 half widths are 111 characters.
			assertEquals(title + " " + repeat(111) + "......" + extra, send.getStringExtra(Intent.EXTRA_TEXT));
		} finally {
			album.put("briefDescription", brief);
		}
	}

	private static String repeat(int n) {
		// A new char array is filled with zeros, and replacing each zero gives n copies of the
		// character.
		return new String(new char[n]).replace('\0', '文');
	}

	/** Taps the bar's share button; returns the intent of the chooser it starts. */
	private Intent share() {
		view(R.id.sharedButton).performClick();
		// getNextStartedActivity removes the intent it returns, so each share call reads only its
		// own.
		Intent chooser = Shadows.shadowOf(tab).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The actual send intent sits inside the chooser's EXTRA_INTENT.
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	@Test
	public void tapOnAPictureShowsItWidthFilledForZoomAndPan() throws Exception {
		ViewPager pager = openThirdPicture();
		for (int i = 0; i < pager.getChildCount(); i++) {
			// Neighbouring pages are attached too, so the page on screen is the child whose left
			// edge equals the pager's scrollX.
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
				pager.getChildAt(i).findViewById(R.id.apps_match_image_view).performClick();
			}
		}
		assertTrue(AppRun.idleUntil(() -> view(R.id.photo_gallery_tab_level1_layout6_zoom_touch_view) != null
				&& ((ImageView) view(R.id.photo_gallery_tab_level1_layout6_zoom_touch_view)).getDrawable() != null, 10000));
		ImageView zoom = view(R.id.photo_gallery_tab_level1_layout6_zoom_touch_view);
		Fragment shown = ((FragmentActivity) tab).getSupportFragmentManager().findFragmentById(R.id.fragment_content);
		// The zoom fragment receives the third picture's URL as its "url" argument.
		assertEquals("http://127.0.0.1:8123/images/album-2-3.png", shown.getArguments().getString("url"));
		Bitmap bitmap = ((BitmapDrawable) zoom.getDrawable()).getBitmap();
		assertEquals(320, bitmap.getWidth());
		// The picture is scaled to fill the width: 720 px over 320 px gives 2.25.
		float scale = tab.getWindowManager().getDefaultDisplay().getWidth() / (float) bitmap.getWidth();
		Matrix expected = new Matrix();
		expected.postScale(scale, scale);
		// Centres the picture vertically, using half of the view height minus the scaled height,
		// truncated to an int.
		expected.postTranslate(0, (zoom.getHeight() - (int) (bitmap.getHeight() * scale)) / 2);
		assertEquals(expected, zoom.getImageMatrix());
		// A one-finger drag from (100, 100) to (160, 140) pans the matrix by (60, 40).
		touch(zoom, MotionEvent.ACTION_DOWN, 100, 100);
		touch(zoom, MotionEvent.ACTION_MOVE, 160, 140);
		touch(zoom, MotionEvent.ACTION_UP, 160, 140);
		expected.postTranslate(60, 40);
		assertEquals(expected, zoom.getImageMatrix());
		// The two fingers start 200 px apart at (100, 300) and (300, 300) and move to 400 px
		// apart. That doubles the scale about their midpoint, (200, 300).
		touch(zoom, MotionEvent.ACTION_DOWN, 100, 300);
		// Pointer index 1 is packed into the action, so the event reports the second finger going
		// down.
		touch(zoom, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 300, 300, 300);
		touch(zoom, MotionEvent.ACTION_MOVE, 50, 300, 450, 300);
		expected.postScale(2, 2, 200, 300);
		assertEquals(expected, zoom.getImageMatrix());
	}

	/** Sends one touch event with the pointers at the given x, y pairs. */
	private static void touch(View view, int action, float... xy) {
		// Each x, y pair becomes one pointer, with its index as its id.
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xy.length / 2];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
		for (int i = 0; i < properties.length; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		// The times are 0, the x and y precision are 1, and the meta state, button state, device,
		// edge flags, source and flags are all 0.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, properties.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	@Test
	public void noAlbumsShowTheEmptyViewAndAFailedRequestTheErrorView() throws Exception {
		JSONObject content = AppRun.server().content();
		JSONArray albums = content.getJSONArray("albums");
		// The server returns an empty album list. Its original is restored in finally before any
		// later assertion can fail.
		content.put("albums", new JSONArray());
		try {
			openGallery(0);
			assertTrue(AppRun.idleUntil(() -> view(R.id.photo_gallery_base_emtyView).getVisibility() == View.VISIBLE, 10000));
		} finally {
			content.put("albums", albums);
		}
		assertEquals(tab.getString(R.string.base_empty), text(R.id.photo_gallery_base_emtyView));
		assertEquals(View.GONE, view(R.id.photo_gallery_mbase_gridView_view_show).getVisibility());

		Home_PageLayout14FragmentActivity home = AppRun.launch();
		// With the server stopped, the tab's request fails. The same view then shows the error
		// text instead of the empty text. AppRun.server() starts the server again afterwards.
		AppRun.stopServer();
		try {
			home.findViewById(R.id.layout14_three_information_layout).performClick();
			tab = AppRun.currentTab(home);
			assertTrue(AppRun.idleUntil(() -> view(R.id.photo_gallery_base_emtyView) != null
					&& view(R.id.photo_gallery_base_emtyView).getVisibility() == View.VISIBLE, 10000));
		} finally {
			AppRun.server();
		}
		assertEquals(tab.getString(R.string.base_error), text(R.id.photo_gallery_base_emtyView));
		assertEquals(View.GONE, view(R.id.photo_gallery_mbase_gridView_view_show).getVisibility());
		// Back on the tab with the server up, the albums replace the error view.
		InstrumentationRegistry.getInstrumentation().callActivityOnPause(tab);
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(tab);
		assertTrue(AppRun.idleUntil(() -> view(R.id.photo_gallery_mbase_gridView_view_show).getVisibility() == View.VISIBLE, 10000));
		assertEquals(View.GONE, view(R.id.photo_gallery_base_emtyView).getVisibility());
	}

	@Test
	public void aRecycledShortLastRowOfThePhotoCellsKeepsNoEarlierPhoto() {
		// With four photos and three cells per row, row 0 holds photos 0 to 2 and row 1 holds only
		// photo 3.
		List<PhotoGalleryDetailVO> photos = new ArrayList<PhotoGalleryDetailVO>();
		for (int i = 0; i < 4; i++) {
			photos.add(new PhotoGalleryDetailVO());
			photos.get(i).setPictureURL("http://127.0.0.1:8123/images/album-1-" + (i + 1) + ".png");
		}
		PhotoGalleryCellAdapter cells = new PhotoGalleryCellAdapter(RuntimeEnvironment.getApplication(), photos);
		// Row 0's view is passed back in as the reused view for row 1. Its second and third cells
		// must lose the tags left from photos 1 and 2.
		View row = cells.getView(1, cells.getView(0, null, null), null);
		assertSame(photos.get(3), row.findViewById(R.id.imageview1).getTag());
		assertNull(row.findViewById(R.id.imageview2).getTag());
		assertNull(row.findViewById(R.id.imageview3).getTag());
	}
}
