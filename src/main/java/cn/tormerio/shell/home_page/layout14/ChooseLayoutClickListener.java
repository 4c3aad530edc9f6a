/*
 * Handles a tap on the choose view in a tab's title bar. If the tab's active fragment is the
 * layout14 home fragment, it shows that fragment's start view again. Otherwise it pops both the
 * current tab's navigation stack and the home fragment's stack to their roots, switches to tab 0,
 * and then shows the start view. In both cases every tab icon returns to its unselected look.
 */
package cn.tormerio.shell.home_page.layout14;

import android.view.View;

import cn.tormerio.base.AppsFragmentContainerActivity;

final class ChooseLayoutClickListener implements android.view.View.OnClickListener {

    final Home_PageLayout14FragmentActivity activity;
    private final AppsFragmentContainerActivity containerActivity;

    ChooseLayoutClickListener(Home_PageLayout14FragmentActivity activity, AppsFragmentContainerActivity fragmentActivity) {
        this.activity = activity;
        containerActivity = fragmentActivity;
    }

    @Override
    public final void onClick(View v) {
        if (containerActivity.getActiveFragment() instanceof Home_PageLayout14Fragment) {
            ((Home_PageLayout14Fragment) containerActivity.getActiveFragment()).ShowStartView(true);
            activity.resetTabIcons();
        } else {
            containerActivity.getActiveFragment().navigationFragment.popToRoot();
            activity.homeFragment.navigationFragment.popToRoot();
            activity.switchTab(0);
            activity.homeFragment.ShowStartView(true);
            activity.resetTabIcons();
        }
    }
}
