package cn.tormerio.shell.home_page.layout14;

import android.view.View;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.AppsRootFragment;

/**
 * Sends the user back to the home tab. If the home fragment is already active, only its start view
 * is shown. Otherwise the current navigation stack is unwound first.
 */
final class LocationChooseClickListener implements android.view.View.OnClickListener {

    LocationChooseClickListener(Home_PageLayout14FragmentActivity activity, AppsFragmentContainerActivity home) {
        homeActivity = activity;
        home_homepage = home;
    }

    @Override
    public final void onClick(View view) {
        if (home_homepage.getActiveFragment() instanceof Home_PageLayout14Fragment) {
            ((Home_PageLayout14Fragment) home_homepage.getActiveFragment()).ShowStartView(true);
            homeActivity.resetTabIcons();
        } else {
            // A fragment with no navigation stack of its own falls back to its parent's stack. The
            // parent must then be an AppsFragment.
            AppsRootFragment appsrootfragment = home_homepage.getActiveFragment().navigationFragment;
            if (appsrootfragment == null) {
                appsrootfragment = ((AppsFragment) home_homepage.getActiveFragment().getParentFragment()).navigationFragment;
            }
            // Both stacks are popped before switching to tab 0, so the home tab opens at its root.
            appsrootfragment.popToRoot();
            homeActivity.homeFragment.navigationFragment.popToRoot();
            homeActivity.switchTab(0);
            homeActivity.homeFragment.ShowStartView(true);
            homeActivity.resetTabIcons();
        }
    }

    private final AppsFragmentContainerActivity home_homepage;
    final Home_PageLayout14FragmentActivity homeActivity;
}
