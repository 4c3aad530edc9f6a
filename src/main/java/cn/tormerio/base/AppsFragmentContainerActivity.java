/*
 * Activity that builds its root fragment from intent extras: it reads the class name and page
 * info, creates that AppsRootFragment by reflection, hands it this activity and pushes it into the
 * content area. The back key and title refresh go through the base class, and resumeFragment and
 * pauseFragment let other code drive the current fragment's lifecycle.
 */
package cn.tormerio.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import cn.tormerio.base.utilities.ReflectionUtils;
import cn.tormerio.shell.beiJingWenHuaJiJinHui.R;

import java.lang.reflect.Method;

public class AppsFragmentContainerActivity extends AppsFragmentActivity {

    /**
     * Static, so the last created instance sets the size for the whole app.
     */
    public static int screenWidth;
    public static int screenHeight;

    @Override
    public void onBackPressed() {
        // The back key follows the base rules: pop below the root, exit dialog at the root.
        super.handleBackClick();
    }

    @Override
    public void onClick(View v) {

        super.onClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initActivity, not super.onCreate, so the layout and bar views exist before the root
        // fragment is pushed.
        super.initActivity(savedInstanceState);
        screenWidth = getWindow().getWindowManager().getDefaultDisplay()
                .getWidth();
        screenHeight = getWindow().getWindowManager().getDefaultDisplay()
                .getHeight();

        // Precondition: the intent must carry extras, since getExtras() is used without a null
        // check.
        String fragmentName = this.getIntent().getExtras().getString("fragment");
        String customizeTabId = this.getIntent().getExtras()
                .getString("customizedTabId");
        String sysTabName = this.getIntent().getExtras().getString("sysTabName");
        String homePage = this.getIntent().getExtras().getString("homePage");
        String title = this.getIntent().getExtras().getString("title");
        index = this.getIntent().getExtras().getInt("index");
        saveFragmentInfo(customizeTabId, fragmentName, title, sysTabName,
                homePage);
        // 根据传递过来的参数创建对应的RootFragment
        try {

            // fragmentName must name an AppsRootFragment subclass with a public no-argument
            // constructor, or the error is only logged and no root fragment is shown.
            Object instance = Class.forName(fragmentName).newInstance();
            rootFragment = (AppsRootFragment) instance;
            // Supplies the FragmentManager the no-argument constructor left unset.
            Method setCurrentFragmentActivity = ReflectionUtils.getMethod(instance, "setCurrentFragmentActivity", AppsFragmentActivity.class);
            setCurrentFragmentActivity.invoke(instance, this);
            Bundle bundle = new Bundle();
            bundle.putString("fragment", fragmentName);
            bundle.putString("customizedTabId", customizeTabId);
            bundle.putString("sysTabName", sysTabName);
            bundle.putString("homePage", homePage);
            bundle.putString("title", title);
            bundle.putInt("index", index);
            rootFragment.setBundle(bundle);
            rootFragment.pushRoot(R.id.fragment_content, true, bundle);
            // Non-null only when this activity is embedded in a parent activity, which must then
            // be an AppsFragmentActivity.
            Activity activity = this.getParent();
            if (activity != null) {
                this.setNavigationListener((AppsFragmentActivity) activity);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after super.onResume, so the title from the saved fragment info shows in the
        // current language.
        super.refreshTitle();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public final void resumeFragment() {
        // Runs the fragment's onResume, which marks it current again and refreshes the toolbar.
        if (currentFragment != null) {
            currentFragment.onResume();
        }
    }

    public final void pauseFragment() {
        if (currentFragment != null) {
            currentFragment.onPause();
        }
    }

}
