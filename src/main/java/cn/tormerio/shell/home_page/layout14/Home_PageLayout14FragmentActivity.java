/*
 * Runs the five-slot bottom tab bar of the layout14 home page. onCreate reads the tab entries and
 * icon pairs from AppsDataInfo, wires the five slot layouts to onClick, and adds one
 * AppsFragmentContainerActivity tab per entry through a LocalActivityManager. Taps and onResume
 * both update the visuals through highlightTabImage and highlightTabLayout, and select content
 * through the TabHost or switchTab. switchTab pauses the old tab's fragment and resumes the new
 * one only on a repeat visit. A map from tab activity to its inflated choose view lets
 * showChooseLayout, hideChooseLayout and onClick reuse one overlay per tab activity.
 */
package cn.tormerio.shell.home_page.layout14;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.AppsMoreFragment;
import cn.tormerio.base.AppsTabFragmentContainerActivity;
import cn.tormerio.base.utilities.DensityUtil;
import cn.tormerio.base.utilities.JsonParser;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.beiJingWenHuaJiJinHui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Home_PageLayout14FragmentActivity extends AppsTabFragmentContainerActivity implements View.OnClickListener, Animation.AnimationListener, TabHost.OnTabChangeListener {

    private ArrayList tabTextViews;
    /**
     * Maps each tab's container activity to the choose view added to its title bar. The view is
     * inflated once per activity and afterwards only shown or hidden.
     */
    public HashMap activityChooseViews = new HashMap();
    /**
     * Overwritten whenever a new choose view is inflated, so it refers to the most recently
     * created one.
     */
    private LinearLayout chooseLayout;
    public RelativeLayout.LayoutParams chooseLayoutParams;
    LayoutInflater layoutInflater;

    /** 是否允许切换动画效果 */
    protected boolean animationDone = true;
    /** 标识TabBar是否隐藏 */
    protected boolean tabBarHidden = true;

    /* init tabs */
    protected List fragmentInfos = new ArrayList();
    /**
     * Stays -1 until switchTab first runs. onTabChanged uses it to catch only the first change,
     * and switchTab uses it to skip pausing when no tab has been shown yet.
     */
    private int previousTab = -1;
    private int currentTab = 0;
    /**
     * Set by switchTab the first time tabs 0 to 3 are shown. A later switchTab to a tab whose flag
     * is set calls resumeFragment. The fifth slot has no flag.
     */
    private boolean tabZeroLoaded = false; // flag loading once
    private boolean tabOneLoaded = false; // flag loading once
    private boolean tabTwoLoaded = false; // flag loading once
    private boolean tabThreeLoaded = false; // flag loading once

    /* init tab UI */
    private LinearLayout homeTabLayout;
    private LinearLayout twoInfoTabLayout;
    private LinearLayout threeInfoTabLayout;
    private LinearLayout moreInfoTabLayout;
    private LinearLayout fourInfoTabLayout;
    private ImageView homeTabImage;
    private ImageView twoInfoTabImage;
    private ImageView threeInfoTabImage;
    private ImageView moreInfoTabImage;
    private ImageView fourInfoTabImage;
    private TextView homeTabText;
    private TextView twoInfoTabText;
    private TextView threeInfoTabText;
    private TextView moreInfoTabText;
    private TextView fourInfoTabText;
    /**
     * Index i in normalTabIcons, selectedTabIcons, tabImageViews and tabLayouts always refers to
     * the same slot, in the order home, two, three, four, more.
     */
    private ArrayList normalTabIcons;
    private ArrayList selectedTabIcons;
    private ArrayList tabImageViews;
    private ArrayList tabClickLayouts;
    private ArrayList tabLayouts;
    /**
     * Drawn behind the selected slot's layout by highlightTabLayout; every other layout gets a
     * null background.
     */
    private Bitmap selectedTabBitmap;

    Home_PageLayout14Fragment homeFragment;

    /**
     * Keeps only the first fragment passed in; later calls leave homeFragment unchanged.
     */
    public final void setHomeFragment(Home_PageLayout14Fragment homeFragment) {
        if (this.homeFragment == null) {
            this.homeFragment = homeFragment;
        }
    }

    /**
     * Shows the given tab activity's navigation bar and its choose view, inflating the view into
     * the title view and recording it in activityChooseViews on first use. The activity must be an
     * AppsFragmentContainerActivity whose title view is a RelativeLayout, or the casts throw. This
     * path attaches a LocationChooseClickListener, while onClick attaches a
     * ChooseLayoutClickListener.
     */
    public final void showChooseLayout(Activity activity) {

        AppsFragmentContainerActivity fragmentActivity = (AppsFragmentContainerActivity) activity;
        fragmentActivity.setNavigationBarVisible(true);
        RelativeLayout rl = (RelativeLayout) fragmentActivity.getTitleView();
        View chooseView = (View) this.activityChooseViews.get(fragmentActivity);

        if (chooseView != null) {
            chooseView.setVisibility(View.VISIBLE);

        } else {
            chooseView = layoutInflater.inflate(R.layout.fragment_home_page_layout14_location, null);
            rl.addView(chooseView, chooseLayoutParams);
            this.activityChooseViews.put(fragmentActivity, chooseView);

            this.chooseLayout = ((LinearLayout) chooseView.findViewById(R.id.choose_layout));
            this.chooseLayout.setOnClickListener(new LocationChooseClickListener(this, fragmentActivity));
        }
    }

    /**
     * Hides the activity's choose view if one was inflated; otherwise does nothing.
     */
    public final void hideChooseLayout(Activity activity) {

        View chooseView = (View) this.activityChooseViews.get(activity);
        if (chooseView != null)
            chooseView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // 还原Tab点击监听
        for (LinearLayout layout : (ArrayList<LinearLayout>) tabClickLayouts) {
            layout.setEnabled(true);
        }
        // When the tab bar animation ends, the container is parked by its bottom margin: -49dp
        // when tabBarHidden, 0dp otherwise. animationDone is then set so the next animation may
        // start.
        LinearLayout.LayoutParams tabParams = (LinearLayout.LayoutParams) tabContainer.getLayoutParams();
        tabParams.bottomMargin = DensityUtil.dipToPx(this, tabBarHidden ? -49 : 0);
        tabContainer.setLayoutParams(tabParams);
        animationDone = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    /**
     * Maps the tapped layout to a slot index: home 0, two 1, three 2, four 3, more 4, and 0 for
     * any other view. It sets the highlights and selects that tab in the TabHost. It then shows
     * the new tab activity's navigation bar and resets tab 0's home fragment. Finally, it shows or
     * creates that activity's choose view when the condition below holds. It does not go through
     * switchTab, so no pause or resume is sent.
     */
    @Override
    public void onClick(final View v) {
        super.onClick(v);
        int tab = 0;
        if (v == homeTabLayout) {
            tabHost.setCurrentTab(0);
            tab = 0;
        } else if (v == twoInfoTabLayout) {
            tabHost.setCurrentTab(1);
            tab = 1;
        } else if (v == threeInfoTabLayout) {
            tab = 2;
        } else if (v == fourInfoTabLayout) {
            tab = 3;
        } else if (v == moreInfoTabLayout) {
            tab = 4;
        }
        highlightTabImage(tab);
        highlightTabLayout(tab);
        tabHost.setCurrentTab(tab);
        // Looked up after setCurrentTab, so the tag belongs to the newly selected tab.
        AppsFragmentContainerActivity fragmentActivity = (AppsFragmentContainerActivity) localActivityManager.getActivity(tabHost.getCurrentTabTag());

        fragmentActivity.setNavigationBarVisible(true);
        // Only on tab 0 with the home fragment active: its stack is popped to the root and
        // ShowStartView(false) is called.
        if ((tab == 0) && (fragmentActivity.getActiveFragment() instanceof Home_PageLayout14Fragment)) {
            Home_PageLayout14Fragment homePage = (Home_PageLayout14Fragment) fragmentActivity.getActiveFragment();
            fragmentActivity.getActiveFragment().navigationFragment.popToRoot();
            homePage.ShowStartView(false);
        }

        // The choose view is handled only when the active fragment is the same object as its own
        // navigationFragment.
        if (fragmentActivity.getActiveFragment() == fragmentActivity.getActiveFragment().navigationFragment) {
            RelativeLayout rl = (RelativeLayout) fragmentActivity.getTitleView();
            View chooseView = (View) this.activityChooseViews.get(fragmentActivity);

            if (chooseView != null) {
                chooseView.setVisibility(View.VISIBLE);

            } else {
                chooseView = layoutInflater.inflate(R.layout.fragment_home_page_layout14_location, null);
                rl.addView(chooseView, chooseLayoutParams);
                this.activityChooseViews.put(fragmentActivity, chooseView);

                this.chooseLayout = ((LinearLayout) chooseView.findViewById(R.id.choose_layout));
                // Unlike showChooseLayout, this attaches a ChooseLayoutClickListener, so a tap on
                // the view leads back to the home start view.
                this.chooseLayout.setOnClickListener(new ChooseLayoutClickListener(this, fragmentActivity));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.i("gg", "onCreate");
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);// you should call
                                                     // this before
                                                     // setContentView.;
        setContentView(R.layout.activity_home_page_layout14);

        // Cleared and refilled from AppsDataInfo so that addTabs creates exactly one tab per home
        // page tab entry.
        fragmentInfos.clear();
        List allTabs = AppsDataInfo.getInstance(this).getHomePageTabList();
        fragmentInfos.addAll(allTabs);

        /* init tab host and adapter */
        tabHost = (TabHost) super.findViewById(android.R.id.tabhost);
        tabWidget = (TabWidget) super.findViewById(android.R.id.tabs);
        tabContainer = (LinearLayout) super.findViewById(R.id.layout14_tabLayout);
        contentContainer = (FrameLayout) super.findViewById(android.R.id.tabcontent);

        // 初始化Activity管理器
        localActivityManager = new LocalActivityManager(this, false);
        // The manager must be given the saved state before tabHost.setup uses it to host the
        // intent-based tab contents.
        localActivityManager.dispatchCreate(savedInstanceState);
        tabHost.setup(localActivityManager);

        /* init tab UI */
        normalTabIcons = new ArrayList();
        selectedTabIcons = new ArrayList();
        tabImageViews = new ArrayList();
        tabTextViews = new ArrayList();
        tabClickLayouts = new ArrayList();
        tabLayouts = new ArrayList();

        // Each slot's layout, image and text are appended in the same order, which fixes indexes 0
        // to 4 for every loop below and for onClick.
        homeTabLayout = (LinearLayout) findViewById(R.id.layout14_home_page_layout);
        tabLayouts.add(homeTabLayout);
        twoInfoTabLayout = (LinearLayout) findViewById(R.id.layout14_two_information_layout);
        tabLayouts.add(twoInfoTabLayout);
        threeInfoTabLayout = (LinearLayout) findViewById(R.id.layout14_three_information_layout);
        tabLayouts.add(threeInfoTabLayout);
        fourInfoTabLayout = (LinearLayout) findViewById(R.id.layout14_four_information_layout);
        tabLayouts.add(fourInfoTabLayout);
        moreInfoTabLayout = (LinearLayout) findViewById(R.id.layout14_more_information_layout);
        tabLayouts.add(moreInfoTabLayout);

        homeTabImage = (ImageView) findViewById(R.id.layout14_home_page_image);
        tabImageViews.add(homeTabImage);
        twoInfoTabImage = (ImageView) findViewById(R.id.layout14_two_information_image);
        tabImageViews.add(twoInfoTabImage);
        threeInfoTabImage = (ImageView) findViewById(R.id.layout14_three_information_image);
        tabImageViews.add(threeInfoTabImage);
        fourInfoTabImage = (ImageView) findViewById(R.id.layout14_four_information_image);
        tabImageViews.add(fourInfoTabImage);
        moreInfoTabImage = (ImageView) findViewById(R.id.layout14_more_information_image);
        tabImageViews.add(moreInfoTabImage);

        homeTabText = (TextView) findViewById(R.id.layout14_home_page_text);
        tabTextViews.add(homeTabText);
        twoInfoTabText = (TextView) findViewById(R.id.layout14_two_information_textview);
        tabTextViews.add(twoInfoTabText);
        threeInfoTabText = (TextView) findViewById(R.id.layout14_three_information_textview);
        tabTextViews.add(threeInfoTabText);
        fourInfoTabText = (TextView) findViewById(R.id.layout14_four_information_textview);
        tabTextViews.add(fourInfoTabText);
        moreInfoTabText = (TextView) findViewById(R.id.layout14_more_information_textview);
        tabTextViews.add(moreInfoTabText);

        // Each entry is a list whose element 0 is the normal icon key and element 1 is the
        // selected icon key. The loops read the first five entries, so at least five are needed.
        List tabIcons = AppsDataInfo.getInstance(this).getHomePageTabIconsList();
    // init tab bar icons
    AppsDataInfo.getInstance(this).initTabBar(tabContainer, this);
	    for (int i = 0; i < 5; i++) {
	    	normalTabIcons.add(loadIconBitmap((String) ((List) tabIcons.get(i)).get(0)));
	    	selectedTabIcons.add(loadIconBitmap((String) ((List) tabIcons.get(i)).get(1)));
		}

        // set font color
        String fontColor = AppsDataInfo.getInstance(this).getTabBarFont();
        // Empty or three-digit black and white values are expanded to six digits, e.g. "#fff"
        // becomes "#ffffff", because Color.parseColor takes #RRGGBB. Any other value is passed
        // through as given.
        if (TextUtils.isEmpty(fontColor) || fontColor.equals("#000")) {
            fontColor = "#000000";
        }
        if (fontColor.equals("#fff")) {

            fontColor = "#ffffff";
        }
        // set tab bar icons
        for (int i = 0; i < 5; i++) {
        	// Every slot starts with its normal icon. Labels come from the titles of the first
        	// five fragmentInfos entries and are set only when AppsDataInfo does not hide the
        	// text.
        	setViewBackgroundBitmap((View) tabImageViews.get(i),loadIconBitmap((String) ((List) tabIcons.get(i)).get(0)));
           if(!AppsDataInfo.getInstance(this).isHomePageTextHidden()){

            ((TextView)tabTextViews.get(i)).setText(((AppsFragmentInfo) fragmentInfos.get(i)).getTitle());
            ((TextView)tabTextViews.get(i)).setTextColor(Color.parseColor(fontColor));
           }
		}

        // initialize current tab background
        selectedTabBitmap = AppsDataInfo.getInstance(this).getHomepageCurrentTabBarBitmap();
        
        // Attached before addTabs. Adding the first tab makes TabHost select tab 0, which reaches
        // onTabChanged while previousTab is still -1 and so runs switchTab(0).
        tabHost.setOnTabChangedListener(this);
        
    
        homeTabLayout.setOnClickListener(this);
        twoInfoTabLayout.setOnClickListener(this);
        threeInfoTabLayout.setOnClickListener(this);
        fourInfoTabLayout.setOnClickListener(this);
        moreInfoTabLayout.setOnClickListener(this);
    
        
        // 初始化Tab监听数组
        tabClickLayouts.add(homeTabLayout);
        tabClickLayouts.add(twoInfoTabLayout);
        tabClickLayouts.add(threeInfoTabLayout);
        tabClickLayouts.add(fourInfoTabLayout);
        tabClickLayouts.add(moreInfoTabLayout);
        addTabs(); // 拼装Tab资料
        scheduleVersionCheck();
        checkAppVersion();


        // Created last; showChooseLayout and onClick need both the inflater and these params.
        layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        this.chooseLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    }

    /**
     * set icon background
     */
    private void highlightTabImage(int selected) {
        // Gives the selected slot its selected icon and every other slot its normal icon; an index
        // outside 0 to 4 leaves all five normal.
        for (int i = 0; i < 5; i++) {
            if (i != selected) {
            	setViewBackgroundBitmap((View) tabImageViews.get(i), (Bitmap)normalTabIcons.get(i));
            } else {
            	setViewBackgroundBitmap((View) tabImageViews.get(i), (Bitmap)selectedTabIcons.get(i));
            }
        }
    }

    /**
     * set tab layout background
     */
    private void highlightTabLayout(int selected) {
        // Only the selected slot's layout gets selectedTabBitmap; the rest are cleared with null.
        for (int i = 0; i < 5; i++) {
            if (i != selected) {
                setViewBackgroundBitmap((View) tabLayouts.get(i), null);
            } else {
                setViewBackgroundBitmap((View) tabLayouts.get(i), selectedTabBitmap);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Clears the icon backgrounds and drops both view lists before super.onDestroy, so these
        // views no longer hold the tab bitmaps.
        if (tabImageViews != null && tabImageViews.size() > 0) {
            for (int i = 0; i < tabImageViews.size(); i++) {
                ((ImageView) tabImageViews.get(i)).setBackgroundDrawable(null);
            }
            tabImageViews.clear();
            tabImageViews = null;
        }
        if (tabTextViews != null && tabTextViews.size() > 0) {
            tabTextViews.clear();
            tabTextViews = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Acts once on a tab id left in JsonParser.pendingTabId. It sets forceTabSwitch and scans
        // the tab list that includes the more entries for the first entry whose customize id
        // matches. It also accepts the id if it equals one of three fixed ids. On a match it
        // highlights a slot, switches tab and forwards the request to that tab's activity. The
        // pending id is cleared afterwards, whether or not anything matched.
        String tempTabID = JsonParser.pendingTabId;
        if (!TextUtils.isEmpty(tempTabID)) {
            JsonParser.forceTabSwitch = true;
            Log.i("gdc", "tabID" + tempTabID);
            List fragmentInfos = AppsDataInfo.getInstance(this).getAllTabWithMoreList();
            boolean isShowMore = AppsDataInfo.getInstance(this).hasMore();
            AppsFragmentInfo fragmentInfo = null;
            int tabIndex = 0;
            for (int i = 0; i < fragmentInfos.size(); i++) {
                fragmentInfo = (AppsFragmentInfo) fragmentInfos.get(i);
                // Each of the three fixed ids matches on the first pass, whatever the entry. They
                // then force i to 6 or 7, so they are handled as entries beyond the fifth slot.
                if (fragmentInfo.getCustomizeTabId().equals(tempTabID) || tempTabID.equals("402882e54601955001460492490245ae")
                        || tempTabID.equals("402882e546019550014604926cc445af") || tempTabID.equals("402882e54601955001460492930745b0")) {
                    if (tempTabID.equals("402882e54601955001460492490245ae")) {
                        i = 6;
                    }
                    if (tempTabID.equals("402882e546019550014604926cc445af") || tempTabID.equals("402882e54601955001460492930745b0")) {
                        i = 7;
                    }
                    tabIndex = i;
                    // Entries at index 5 and above sit behind the fifth slot, so slot 4 is
                    // highlighted; e.g. a forced i of 6 highlights slot 4.
                    if (tabIndex >= 5) {
                        highlightTabImage(4);
                        highlightTabLayout(4);
                    } else {
                        highlightTabImage(tabIndex);
                        highlightTabLayout(tabIndex);
                    }
                    // With a more tab, the index is clamped to 4 before switching, and the three
                    // fixed ids always go to 4. Without a more tab, a normal match at index 5 or
                    // above reaches switchTab unchanged.
                    if (isShowMore) {
                        if (tabIndex > 4) {
                            tabIndex = 4;
                        }
                    }
                    if (tempTabID.equals("402882e54601955001460492490245ae")) {
                        tabIndex = 4;
                    }
                    if (tempTabID.equals("402882e546019550014604926cc445af")) {
                        tabIndex = 4;
                    }
                    if (tempTabID.equals("402882e54601955001460492930745b0")) {
                        tabIndex = 4;
                    }
                    switchTab(tabIndex);
                    Activity currentActivity = localActivityManager.getActivity(tabHost.getCurrentTabTag());
                    // The layout14 path hands the tab activity, the unclamped i and the id to
                    // SendDirectRunnable 500 ms later. Other layouts pop the root fragment at once
                    // and, for i of 5 or more, ask AppsMoreFragment to open the id directly.
                    if (AppsDataInfo.getInstance(this).getHomePageLayout().equals("layout14"))
                        new Handler().postDelayed(new SendDirectRunnable(this, currentActivity, i, tempTabID), 500);
                    else {
                        AppsFragmentContainerActivity fragmentActivity = (AppsFragmentContainerActivity) currentActivity;
                        fragmentActivity.rootFragment.popToRoot();
                        if (i >= 5) {
                            ((AppsMoreFragment) fragmentActivity.rootFragment).sendDirect(tempTabID, true);
                        }
                    }
                    // Only the first match is acted on.
                    break;
                }
            }
            JsonParser.pendingTabId = null;
        }
        super.onResume();
    }

    /**
     * call back when tab is changed
     */
    @Override
    public void onTabChanged(String tabId) {
        // Only the first tab change is turned into switchTab(0); later changes do nothing here.
        if (previousTab == -1) {
            switchTab(0);
        }
    }

    /**
     * Clears every slot's highlight background and restores all five normal icons, so no slot
     * looks selected.
     */
    public final void resetTabIcons() {
        for (int i = 0; i < 5; i++) {
            setViewBackgroundBitmap((View) tabLayouts.get(i), null);
        	setViewBackgroundBitmap((View) tabImageViews.get(i), (Bitmap)normalTabIcons.get(i));
        }
    }

    /**
     * switch Tab
     */
    public final void switchTab(int newTab) {
        // notify last tab to do necessary changes (like pausing and resuming)
        currentTab = newTab;
        // Pauses the tab still showing, because the tag is read before setCurrentTab; this is
        // skipped on the very first switch. Tabs 0 to 3 are resumed only from their second visit
        // on. For example, the first switchTab(1) just sets tabOneLoaded, and the next
        // switchTab(1) calls resumeFragment. Switching to the tab already shown pauses it and then
        // resumes it if it was loaded before.
        if (previousTab != -1) {
            ((AppsFragmentContainerActivity) localActivityManager.getActivity(tabHost.getCurrentTabTag())).pauseFragment();
        }
        tabHost.setCurrentTab(currentTab);
        previousTab = currentTab;

        // notify current tab to perform necessary changes (like pausing or resuming)
        boolean forceRefresh = false;
        if (currentTab == 0) {
            if (tabZeroLoaded) {
                forceRefresh = true;
            }
        } else if (currentTab == 1) {
            if (tabOneLoaded) {
                forceRefresh = true;
            }
        } else if (currentTab == 2) {
            if (tabTwoLoaded) {
                forceRefresh = true;
            }
        } else if (currentTab == 3) {
            if (tabThreeLoaded) {
                forceRefresh = true;
            }
        }

        if ((forceRefresh)) {
            ((AppsFragmentContainerActivity) localActivityManager.getActivity(tabHost.getCurrentTabTag())).resumeFragment();
        }

        if (currentTab == 0) {
            tabZeroLoaded = true;
        } else if (currentTab == 1) {
            tabOneLoaded = true;
        } else if (currentTab == 2) {
            tabTwoLoaded = true;
        } else if (currentTab == 3) {
            tabThreeLoaded = true;
        }
    }

    /**
     * Adds one tab per fragmentInfos entry, each hosting an AppsFragmentContainerActivity. Its
     * intent extras carry that entry's fragment class name, ids, title and index. The tag and
     * indicator are the list position as a string, which getCurrentTabTag later returns to look up
     * the activity.
     */
    private void addTabs() {

        try {
            AppsFragmentInfo fragmentInfo = null;
            for (int i = 0; i < fragmentInfos.size(); i++) {
                fragmentInfo = (AppsFragmentInfo) fragmentInfos.get(i);
                Class targetClass = Class.forName("cn.tormerio.base.AppsFragmentContainerActivity");
                Intent intent = new Intent(this, targetClass);
                intent.putExtra("fragment", fragmentInfo.getClassName());
                intent.putExtra("customizedTabId", fragmentInfo.getCustomizeTabId());
                intent.putExtra("sysTabName", fragmentInfo.getSysTabName());
                intent.putExtra("homePage", fragmentInfo.getHomePage());
                intent.putExtra("title", fragmentInfo.getTitle());
                intent.putExtra("index", fragmentInfo.getIndex());
                tabHost.addTab(tabHost.newTabSpec("" + i).setIndicator("" + i).setContent(intent));
            }
        } catch (ClassNotFoundException e) {
            // The class lookup runs on the first pass, so if it fails no tab is added and the
            // error is only printed.
            e.printStackTrace();
        }
    }
}
