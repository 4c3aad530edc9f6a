/*
 * Launches the app through AppRun and checks two things against the running content server. The
 * home must show one title per entry of AppsDataInfo's home page tab list, five in all. Tapping
 * the first tab must fill its news list with titles the server returns. The test fetches the same
 * list from the server itself, so the expected titles come from the server's reply rather than
 * being written out.
 */
package cn.tormerio.shell.beiJingWenHuaJiJinHui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Scanner;

import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.home_page.layout14.Home_PageLayout14FragmentActivity;
import cn.tormerio.testhost.AppRun;

@RunWith(RobolectricTestRunner.class)
public class AppsSplashActivityTest {

	@Test
	public void launcherOpensTheHomeWithTheSettingsTabsAndTheServersNews() throws Exception {
		Home_PageLayout14FragmentActivity home = AppRun.launch();
		List<?> tabs = AppsDataInfo.getInstance(home).getHomePageTabList();
		int[] titles = { R.id.layout14_home_page_text, R.id.layout14_two_information_textview,
				R.id.layout14_three_information_textview, R.id.layout14_four_information_textview,
				R.id.layout14_more_information_textview };
		assertEquals(5, tabs.size());
		for (int i = 0; i < 5; i++) {
			assertEquals(((AppsFragmentInfo) tabs.get(i)).getTitle(), ((TextView) home.findViewById(titles[i])).getText().toString());
		}

		home.findViewById(R.id.layout14_home_page_layout).performClick();
		// Page 1 of this tab's photo-info list, requested directly to learn the expected titles.
		String url = AppsDataInfo.getInstance(home).getServer()
				+ "/Apps123/tabs_getPhotoInfoTabList.action?customizeTabId=402882e541025e29014106fb826d054c&current=1";
		JSONArray news;
		try (InputStream in = new URL(url).openStream()) {
			// The \A delimiter makes Scanner return the whole stream as one token.
			news = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getJSONArray("pageList");
		}
		// The list lives in the tab that is now current and is null until that tab builds it.
		assertTrue(AppRun.idleUntil(() -> {
			ListView list = (ListView) AppRun.currentTab(home).findViewById(R.id.listView_layou1);
			return list != null && list.getCount() == 5;
		}, 10000));
		String shown = AppRun.texts(home.getWindow().getDecorView());
		for (int i = 0; i < 5; i++) {
			// Each title only has to appear somewhere in the text AppRun.texts gathers from the
			// decor view.
			assertTrue(shown.contains(news.getJSONObject(i).getString("title")));
		}
	}
}
