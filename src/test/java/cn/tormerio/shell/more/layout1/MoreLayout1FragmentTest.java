/*
 * Runs MoreLayout1Fragment as the root of a standalone tab container, built with Robolectric and
 * given the extras the bar passes for its fifth tab. The tests check that the list shows every
 * More tab and that a tapped row opens its fragment until back is pressed. They also check how
 * sendDirect opens a row by its tab id. Depth is read from rootFragment.currentIndex, which is 0
 * at the root and rises by one for each pushed fragment. Each step waits with AppRun.idleUntil
 * until the active fragment and the fragment manager's content fragment agree.
 */
package cn.tormerio.shell.more.layout1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.AppsMoreFragment;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.beiJingWenHuaJiJinHui.R;
import cn.tormerio.testhost.AppRun;

@RunWith(RobolectricTestRunner.class)
public class MoreLayout1FragmentTest {

	/** Starts the tab container with MoreLayout1Fragment as the bar's More tab, with the extras the bar gives. */
	private static AppsFragmentContainerActivity start() {
		// Starts the local server before the container begins loading its data.
		AppRun.server();
		// Index 4 is the bar's fifth tab, the More tab, whose fields fill the extras below.
		AppsFragmentInfo tab = AppsDataInfo.getInstance(RuntimeEnvironment.getApplication()).getHomePageTabList().get(4);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppsFragmentContainerActivity.class);
		intent.putExtra("fragment", MoreLayout1Fragment.class.getName());
		intent.putExtra("customizedTabId", tab.getCustomizeTabId());
		intent.putExtra("sysTabName", tab.getSysTabName());
		intent.putExtra("homePage", tab.getHomePage());
		intent.putExtra("title", tab.getTitle());
		intent.putExtra("index", tab.getIndex());
		// setup() runs create, start and resume, so the views exist. The wait then holds until the
		// fragment is actually active.
		AppsFragmentContainerActivity more = Robolectric.buildActivity(AppsFragmentContainerActivity.class, intent).setup().get();
		assertTrue(AppRun.idleUntil(() -> more.getActiveFragment() instanceof MoreLayout1Fragment, 5000));
		return more;
	}

	private static String title(AppsFragmentContainerActivity more) {
		return ((TextView) more.findViewById(R.id.titleTextView)).getText().toString();
	}

	@Test
	public void asATabRootItListsEveryMoreTabAndATapOpensThatRowUntilBack() {
		AppsFragmentContainerActivity more = start();
		List<AppsFragmentInfo> tabs = AppsDataInfo.getInstance(more).getMoreTabList();
		for (int i = 0; i < tabs.size(); i++) {
			// The list is looked up again on every pass because after back the root may have new
			// views; the wait at the end of the loop checks the list is back.
			ListView list = (ListView) more.findViewById(R.id.listView_layou1);
			assertEquals(tabs.size(), list.getChildCount());
			assertEquals("更多", title(more));
			assertEquals(tabs.get(i).getTitle(), ((TextView) list.getChildAt(i).findViewById(R.id.tv_layout2)).getText().toString());

			// Position and id are both i. The row opens tab i's fragment at depth 1, and the title
			// changes to that tab's title.
			list.performItemClick(list.getChildAt(i), i, i);
			String className = tabs.get(i).getClassName();
			assertTrue(AppRun.idleUntil(() -> more.getActiveFragment().getClass().getName().equals(className), 5000));
			assertSame(more.getActiveFragment(), more.getSupportFragmentManager().findFragmentById(R.id.fragment_content));
			assertEquals(1, more.rootFragment.currentIndex);
			assertEquals(tabs.get(i).getTitle(), title(more));

			// Back pops to the root, so the depth returns to 0 before the next row is tried.
			more.onBackPressed();
			assertTrue(AppRun.idleUntil(() -> more.getActiveFragment() == more.rootFragment
					&& more.findViewById(R.id.listView_layou1) != null, 5000));
			assertEquals(0, more.rootFragment.currentIndex);
		}
	}

	@Test
	public void sendDirectOpensARowByTabIdNewWithTrueAndTheOpenedOneWithFalse() {
		AppsFragmentContainerActivity more = start();
		List<AppsFragmentInfo> tabs = AppsDataInfo.getInstance(more).getMoreTabList();
		String first = tabs.get(0).getCustomizeTabId();
		String second = tabs.get(1).getCustomizeTabId();

		// With true, sendDirect always pushes a new instance: a1 lands at depth 1 and a2 at depth
		// 2, same class but different objects. With false, the tab already shown is kept, so a2
		// stays at depth 2.
		AppsFragment a1 = direct(more, first, true, 1);
		assertEquals(tabs.get(0).getClassName(), a1.getClass().getName());
		AppsFragment a2 = direct(more, first, true, 2);
		assertEquals(a1.getClass(), a2.getClass());
		assertNotSame(a1, a2);
		assertSame(a2, direct(more, first, false, 2));

		// With false, a different tab is still pushed: b goes to depth 3. Asking for b again keeps
		// it.
		AppsFragment b = direct(more, second, false, 3);
		assertEquals(tabs.get(1).getClassName(), b.getClass().getName());
		assertSame(b, direct(more, second, false, 3));
		// An unknown id changes nothing even with true. The same fragment stays, the depth stays
		// at 3, and the title stays that of the second tab.
		assertSame(b, direct(more, "no such tab", true, 3));
		assertEquals(tabs.get(1).getTitle(), title(more));
	}

	/** sendDirect, then the shown fragment once its 200 ms delay has passed, with the stack depth deep. */
	private static AppsFragment direct(AppsFragmentContainerActivity more, String tabId, boolean always, int depth) {
		((AppsMoreFragment) more.rootFragment).sendDirect(tabId, always);
		// Runs 300 ms of main looper time so the 200 ms delay has passed. The wait then needs both
		// the expected depth and agreement between the fragment manager and getActiveFragment.
		ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
		assertTrue(AppRun.idleUntil(() -> more.rootFragment.currentIndex == depth
				&& more.getSupportFragmentManager().findFragmentById(R.id.fragment_content) == more.getActiveFragment(), 5000));
		return more.getActiveFragment();
	}
}
