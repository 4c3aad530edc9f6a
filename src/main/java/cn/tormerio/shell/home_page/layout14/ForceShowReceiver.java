/*
 * On each broadcast it pops the held home fragment's navigation stack back to its root and then
 * sets that fragment's isForceShow flag to true; the intent's contents are ignored.
 */
package cn.tormerio.shell.home_page.layout14;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

final class ForceShowReceiver extends BroadcastReceiver {

    final Home_PageLayout14Fragment homeFragment;

    ForceShowReceiver(Home_PageLayout14Fragment homeFragment) {
        super();
        this.homeFragment = homeFragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Log.i("gdc", "RegisterReeiverBoast");
        homeFragment.navigationFragment.popToRoot();
        homeFragment.isForceShow = true;
    }
}
