/*
 * Base fragment that the host activity drives through a shared toolbar and the fragment back
 * stack. In onCreate it takes the host activity as its ToolbarHost. The toolbar helpers (title,
 * progress bar, share button, bar visibility) forward to that host and do nothing before then. The
 * navigation helpers build FragmentTransactions on the support FragmentManager taken from the
 * AppsFragmentActivity given to the constructor or to setCurrentFragmentActivity, so one of those
 * must run before detach, remove, replace or pop. Each instance joins FragmentTagRegistry on
 * attach, leaves it on detach, and on resume marks itself current and has the host refresh the
 * toolbar.
 */
package cn.tormerio.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.tormerio.base.utilities.AdapterHelper;
import cn.tormerio.base.utilities.JsonParser;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.beiJingWenHuaJiJinHui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 基础页面类
 * 
 * 
 */
@SuppressLint("ValidFragment")
public class AppsFragment extends AppsBaseFragment {

    /**
     * Fragment信息实体集合
     */
    public List fragmentList = new ArrayList();
    /**
     * Fragment页面信息实体
     */
    public AppsFragmentInfo fragmentInfo = new AppsFragmentInfo();
    /**
     * Fragment是否销毁
     */
    public boolean isDestroyed = false;

    /**
     * 当前Fragment容器的Activity
     */
    protected AppsFragmentActivity currentFragmentActivity;
    /**
     * 当前Fragment容器的Activity实现的工具栏接口
     */
    protected ToolbarHost fragmentListener;

    /**
     * Fragment管理器
     */
    protected FragmentManager manager;
    /**
     * 首页面容器
     */
    public AppsRootFragment navigationFragment;

    /**
     * 更多页面容器
     */
    private AppsRootFragment moreFragment;
    /**
     * true:是从"更多"页面进入
     */
    protected boolean fromMore = false;

    /**
     * 当前Fragment在容器中的位置
     */
    public int currentIndex = -1;

    /**
     * 图片加载帮助类
     */
    protected AdapterHelper imageLoader = new AdapterHelper();

    /**
     * 初始化
     * 
     * @param fragmentActivity
     *            当前Fragment容器容器的Activity
     * @param container
     *            当前Fragment对应的容器的ViewID
     */
    public AppsFragment(AppsFragmentActivity fragmentActivity, int container) {
        // The manager is only fetched when an activity is given; with null, manager stays null
        // until setCurrentFragmentActivity supplies one.
        this.currentFragmentActivity = fragmentActivity;
        this.containerId = container;
        if (this.currentFragmentActivity != null)
            this.manager = this.currentFragmentActivity
                    .getSupportFragmentManager();
    }

    /**
     * No-argument form used when the class is created by reflection; the caller must then call
     * setCurrentFragmentActivity before any transaction helper.
     */
    public AppsFragment() {
    }

    /**
     * 返回上一个Fragment
     */
    private void back() {
        // Pops the top back-stack entry without touching currentIndex, unlike pop.
        manager.popBackStack();
    }

    /**
     * 显示工具栏上的进度条
     */
    public void showProgressBar() {
        // Every toolbar helper checks fragmentListener first because it is only set in onCreate;
        // calls made earlier are silently ignored.
        if (fragmentListener != null) {
            fragmentListener.showProgressBar();
        }
    }

    /**
     * 隐藏工具栏上的进度条
     */
    public void hideProgressBar() {
        if (fragmentListener != null) {
            fragmentListener.hideProgressBar();
        }
    }

    /**
     * 获得分享按钮,老版接口
     */
    public Button getShareButton() {

        // Returns null before onCreate, so callers must handle a missing button.
        if (fragmentListener != null) {
            return fragmentListener.getButton();
        }
        return null;
    }

    /**
     * 为工具栏上的按钮设置点击事件监听
     *
     * @param shareClickListener 按钮点击事件监听
     */
    public void setShareButtonListener(Callback shareClickListener) {

        // The host keeps one callback at a time, so a later call replaces the listener set by any
        // other fragment.
        if (fragmentListener != null) {

            fragmentListener.setCallback(shareClickListener);
        }
    }

    /**
     * 设置Flexi-Form界面工具栏上的按钮监听
     *
     * @param shareFlexiClickListener 监听实现
     */
    public void setShareButtonFormListener(
            FormListener shareFlexiClickListener) {

        if (fragmentListener != null) {

            fragmentListener.setFormListener(shareFlexiClickListener);
        }
    }

    /**
     * 隐藏工具栏上的按钮
     */
    public void hideShareButton() {

        if (fragmentListener != null) {

            fragmentListener.hideShareButton();
        }
    }

    /**
     * 显示工具栏上的按钮
     */
    public void showShareButton() {
        if (fragmentListener != null) {
            fragmentListener.showShareButton();
        }
    }

    /**
     * 隐藏指定的Fragment
     *
     * @param fragment 要隐藏的Fragment
     */
    public void detach(AppsFragment fragment) {

        // Precondition: manager must be non-null, i.e. an activity was supplied through the
        // constructor or setCurrentFragmentActivity.
        FragmentTransaction transaction = manager.beginTransaction();

        // The four resources are the enter, exit, pop-enter and pop-exit animations; the same set
        // is used by remove and both replace methods so all navigation slides alike.
        transaction.setCustomAnimations(R.anim.slide_in_left,
                R.anim.slide_out_left, R.anim.slide_in_right,
                R.anim.slide_out_right);
        // Detach tears down the view but keeps the fragment in the manager, unlike remove.
        transaction.detach(fragment);

        // Allowing state loss lets the commit run after the activity has saved its state without
        // throwing, but the change may be lost if that state is later restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 关闭加载对话框的简易方法
     */
    public void dismissLoading() {

        // Loading dialogs live on the activity, so this reaches currentFragmentActivity rather
        // than the toolbar host.
        if (currentFragmentActivity != null)
            currentFragmentActivity.dismissLoading();
    }

    /**
     * 获得Fragment主容器布局
     *
     * @return Fragment主容器布局
     */
    public View getFragmentContainerLayout() {
        if (fragmentListener != null) {
            return fragmentListener.getContentView();
        }
        return null;
    }

    /**
     * 获得工具栏布局
     *
     * @return 工具栏布局
     */
    public View getNavigationView() {
        if (fragmentListener != null) {
            return fragmentListener.getTitleView();
        }
        return null;
    }

    /**
     * 根据当前Fragment的情况初始化工具栏
     */
    public void initNavigationBar() {
        if (fragmentListener != null) {
            fragmentListener.reset();
        }
    }

    /**
     * 是否为当前显示的Fragment
     */
    public boolean isCurrentFragment() {
        // True only when the host has recorded this exact instance, which onResume does through
        // setCurrentFragment.
        if (fragmentListener != null
                && fragmentListener.getCurrentFragment() == this) {
            return true;
        }
        return false;
    }

    @Override
    public void onAttach(Activity activity) {
        // Registering here pairs with the unregister in onDetach;
        // AppsFragmentActivity.onActivityResult later looks fragments up in this registry by tag
        // to deliver results.
        Log.i("xxx", "Add fragment :" + FragmentTagRegistry.getInstance()
                .register(this) + "  to repo");
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity must implement ToolbarHost or this cast throws ClassCastException;
        // AppsFragmentActivity does.
        setFragmentListener((ToolbarHost) getActivity());

        // Reset because the same instance can be created again after an earlier onDestroy set the
        // flag.
        isDestroyed = false;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        isDestroyed = true;

        // -1 is the same "not placed" value the field starts with.
        currentIndex = -1;
    }

    @Override
    public void onDetach() {

        // Failures while unregistering are swallowed so that super.onDetach still runs, which the
        // framework requires.
        try {
            FragmentTagRegistry.getInstance().unregister(getUniqueTag());
            Log.i("xxx", "Remove fragment:" + getUniqueTag() + "  from repo");
        } catch (Exception e) {
        }
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The current fragment is set before initNavigationBar so that the host's toolbar refresh
        // reads this fragment's title.
        setCurrentFragment(this);
        // Goes to ToolbarHost.reset, which in AppsFragmentActivity recomputes the back button, bar
        // visibility and title.
        initNavigationBar();

    }

    public void pop() {
        // Keeps currentIndex in step with the stack; e.g. an index of 2 becomes 1 as the top entry
        // is popped.
        currentIndex--;
        manager.popBackStack();
    }

    /**
     * 将指定Fragment移除
     *
     * @param fragment 要移除的Fragment
     */
    public void remove(AppsFragment fragment) {

        // Unlike detach, remove drops the fragment from the manager entirely.
        FragmentTransaction transaction = manager.beginTransaction();

        transaction.setCustomAnimations(R.anim.slide_in_left,
                R.anim.slide_out_left, R.anim.slide_in_right,
                R.anim.slide_out_right);

        transaction.remove(fragment);

        transaction.commitAllowingStateLoss();
    }

    /**
     * 将指定ID的组件替换为新的Fragment
     *
     * @param id             被替换的组件ID
     * @param fragment       新的Fragment
     * @param addToBackStack 是否需要入返回栈
     */
    public void replace(int id, AppsFragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = manager.beginTransaction();
        // A TRANSIT_FRAGMENT_OPEN transition is requested along with the custom animations below.
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.setCustomAnimations(R.anim.slide_in_left,
                R.anim.slide_out_left, R.anim.slide_in_right,
                R.anim.slide_out_right);

        // Replace removes every fragment currently in container id and adds the new one.
        transaction.replace(id, fragment);
        if (addToBackStack) {
            // A null name adds an unnamed entry, so popBackStack in pop or back undoes exactly
            // this replace.
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();

    }

    /**
     * 将指定ID的组件替换为新的Fragment
     *
     * @param id               被替换的组件ID
     * @param fragment         新的Fragment
     * @param addToBackStack   是否需要入返回栈
     * @param allow_enable     未使用
     * @param animation_enable 是否使用打开过渡效果
     */
    public void replace(int id, AppsFragment fragment, boolean addToBackStack,
                        boolean allow_enable, boolean animation_enable) {
        FragmentTransaction transaction = manager.beginTransaction();

        // Only animation_enable affects the result: it picks the open transition or none, and the
        // custom slide animations are set either way; allow_enable is never read.
        if (animation_enable) {
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        } else {

            transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
        }
        transaction.setCustomAnimations(R.anim.slide_in_left,
                R.anim.slide_out_left, R.anim.slide_in_right,
                R.anim.slide_out_right);

        transaction.replace(id, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }

        transaction.commitAllowingStateLoss();

    }

    public void select(int position) {
        // Positions past the end return quietly; with three entries, 0 to 2 pass and 3 returns.
        if (position > fragmentList.size() - 1) {
            return;
        }
        AppsFragmentInfo info = (AppsFragmentInfo) fragmentList
                .get(position);
        Bundle bundle = new Bundle();
        // The bundle uses the same keys that setBundle reads and that
        // AppsFragmentContainerActivity writes.
        bundle.putString("fragment", info.getClassName());
        bundle.putString("customizedTabId",
                info.getCustomizeTabId());
        bundle.putString("sysTabName", info.getSysTabName());
        bundle.putString("homePage", info.getHomePage());
        bundle.putString("title", info.getTitle());
        bundle.putInt("index", info.getIndex());

    }

    /**
     * Fragment获得焦点时响应
     */
    public void selfShouldBeActive() {

    }

    public void sendDirect(String UrlString, int page, boolean scroll) {
    }

    public void setBundle(Bundle bundle) {
        if (bundle != null) {
            // JsonParser.jumpToFlexiForm is a static flag shared across the app; the "jump" value
            // is copied only into a fragment whose sysTabName is "Flexi-Form".
            if (JsonParser.jumpToFlexiForm) {
                if (bundle.getString("sysTabName").equals("Flexi-Form")) {
                    fragmentInfo.setFlexiformlist((String) bundle.get("jump"));
                }
            }
            // The flag is cleared for any non-null bundle, so a pending jump is used by at most
            // the next fragment that receives one.
            JsonParser.jumpToFlexiForm = false;
            String _className = bundle.getString("fragment");
            String _customizeTabId = bundle.getString("customizedTabId");
            String _sysTabName = bundle.getString("sysTabName");
            String _homePage = bundle.getString("homePage");
            String _title = bundle.getString("title");

            // Only the five string keys are copied into fragmentInfo; "index" is not read here.
            fragmentInfo.setClassName(_className);
            fragmentInfo.setCustomizeTabId(_customizeTabId);
            fragmentInfo.setSysTabName(_sysTabName);
            fragmentInfo.setHomePage(_homePage);
            fragmentInfo.setTitle(_title);
        }

    }

    public void setCurrentFragment(AppsFragment currentTabFragment) {
        if (fragmentListener != null) {
            fragmentListener.setCurrentFragment(currentTabFragment);
        }
    }

    public void setCurrentFragmentActivity(
            AppsFragmentActivity currentFragmentActivity) {
        this.currentFragmentActivity = currentFragmentActivity;
        // Same manager lookup as the constructor; this is the setter used by the reflection path
        // in AppsFragmentContainerActivity.
        if (this.currentFragmentActivity != null)
            this.manager = this.currentFragmentActivity
                    .getSupportFragmentManager();
    }

    /**
     * 设置监听
     *
     * @param toolbarHost 回调
     */
    public void setFragmentListener(ToolbarHost toolbarHost) {
        this.fragmentListener = toolbarHost;
    }

    /**
     * 标记此Fragment时从"更多"页面跳转而来
     *
     * @param fromMore 更多
     * @param fragment 父
     */
    public void setFromMore(boolean fromMore, AppsFragment fragment) {

        this.fromMore = fromMore;
        if (this.fromMore) {

            // Passes this fragment's navigationFragment to the given fragment, so a page opened
            // from "more" shares the same root container.
            fragment.navigationFragment = navigationFragment;
        }

    }

    /**
     * setNavigationFragment and setRootFragment write the same field and are interchangeable.
     */
    public void setNavigationFragment(AppsRootFragment rootFragment) {
        this.navigationFragment = rootFragment;
    }

    public void setRootFragment(AppsRootFragment rootFragment) {
        this.navigationFragment = rootFragment;
    }

    /**
     * 设置工具栏标题
     *
     * @param title 标题
     */
    public void setTitle(String title) {
        if (fragmentListener != null) {
            fragmentListener.setTitle(title);
        }
    }

    /**
     * 显示加载对话框的简易方法
     */
    public void showLoading() {

        // A no-op when no activity was supplied, matching dismissLoading.
        if (currentFragmentActivity != null)
            currentFragmentActivity.showLoading();
    }

    public void showNavigationBar(boolean shouldBeShow) {

        if (fragmentListener != null) {
            // Goes to the host's setVisible, which shows or hides the whole navigation bar layout.
            fragmentListener.setVisible(shouldBeShow);
        }
    }
}
