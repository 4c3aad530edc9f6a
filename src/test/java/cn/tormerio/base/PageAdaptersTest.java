/*
 * Checks five pager adapters against one rule: destroying a page must remove its view from the
 * pager even after the adapter's list has shrunk or been emptied. destroyAfter runs each adapter
 * through instantiate, change and destroy on a new ViewPager. Each call supplies the change,
 * either setItems with a one-item list or clearing the list the adapter was built on.
 */
package cn.tormerio.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import cn.tormerio.base.views.AppsFitnessImageView;
import cn.tormerio.base.views.AppsImageView;
import cn.tormerio.base.views.AppsMatchImageView;

@RunWith(RobolectricTestRunner.class)
public class PageAdaptersTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void aPageDestroyedAfterItsListWasShortenedIsTheOneRemoved() {
		AppsMatchShowViewPageAdapter match = new AppsMatchShowViewPageAdapter(context, list(new AppsMatchImageView(context), new AppsMatchImageView(context)));
		// Going from two items to one means index 1 no longer exists by the time its page is
		// destroyed.
		destroyAfter(match, () -> match.setItems(list(new AppsMatchImageView(context))));

		AppsShowPageAdapter show = new AppsShowPageAdapter(context, list(new AppsImageView(context), new AppsImageView(context)));
		destroyAfter(show, () -> show.setItems(list(new AppsImageView(context))));

		AppsShowHomePageAdapter home = new AppsShowHomePageAdapter(context, list(new AppsFitnessImageView(context), new AppsFitnessImageView(context)));
		destroyAfter(home, () -> home.setItems(list(new AppsFitnessImageView(context))));

		// These two hold the list they are given, which their caller may empty and refill.
		ArrayList views = list(new View(context), new View(context));
		destroyAfter(new AppsPageAdapter(views), views::clear);
		ArrayList images = list(new AppsImageView(context), new AppsImageView(context));
		destroyAfter(new AppsPageShowAdapter(images, null), images::clear);
	}

	private static ArrayList list(View... views) {
		// Copies into a growable ArrayList, because the fixed-size list from Arrays.asList cannot
		// be cleared.
		return new ArrayList(Arrays.asList(views));
	}

	/** Shows the second page, runs the change, then destroys that page: it leaves the pager. */
	private void destroyAfter(PagerAdapter adapter, Runnable change) {
		ViewPager pager = new ViewPager(context);
		// Every adapter starts with two pages, so index 1 is valid when it is instantiated.
		assertEquals(2, adapter.getCount());
		Object page = adapter.instantiateItem(pager, 1);
		// The instantiated page must be the pager's only child.
		assertSame(page, pager.getChildAt(0));
		change.run();
		adapter.destroyItem(pager, 1, page);
		// No children left proves the view was removed despite the list change.
		assertEquals(0, pager.getChildCount());
	}
}
