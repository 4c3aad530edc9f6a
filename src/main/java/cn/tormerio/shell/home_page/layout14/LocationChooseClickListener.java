/*
 * On a tap, returns the user to the home tab's start view. If the home fragment is already active,
 * it only shows the start view. Otherwise it pops the active tab's navigation stack and the home
 * stack to their roots, switches to tab 0 and then shows the start view. Tab icons are reset in
 * both cases.
 */
package cn.tormerio.shell.home_page.layout14;

import android.view.View;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.AppsRootFragment;

final class LocationChooseClickListener implements android.view.View.OnClickListener {

    LocationChooseClickListener(Home_PageLayout14FragmentActivity activity, AppsFragmentContainerActivity containerActivity) {
        homeActivity = activity;
        this.containerActivity = containerActivity;
    }

    @Override
    public final void onClick(View view) {
        if (containerActivity.getActiveFragment() instanceof Home_PageLayout14Fragment) {
            ((Home_PageLayout14Fragment) containerActivity.getActiveFragment()).ShowStartView(true);
            homeActivity.resetTabIcons();
        } else {
            AppsRootFragment navigation = containerActivity.getActiveFragment().navigationFragment;
            // When the active fragment has no navigationFragment of its own, the one from its
            // parent fragment is used, so that parent must be an AppsFragment.
            if (navigation == null) {
                navigation = ((AppsFragment) containerActivity.getActiveFragment().getParentFragment()).navigationFragment;
            }
            navigation.popToRoot();
            homeActivity.homeFragment.navigationFragment.popToRoot();
            homeActivity.switchTab(0);
            homeActivity.homeFragment.ShowStartView(true);
            homeActivity.resetTabIcons();
        }
    }

    private final AppsFragmentContainerActivity containerActivity;
    final Home_PageLayout14FragmentActivity homeActivity;
}
