/*
 * Keeps pull-to-refresh and load-more in a single loadingState. Each finger move resizes the
 * header box by half the finger's travel. Lifting the finger past headerHeight starts a refresh,
 * and a scroll that comes to rest on the last row starts a load. While either is running, no new
 * pull or load begins.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.tormerio.base.utilities.DensityUtil;
import cn.tormerio.shell.beiJingWenHuaJiJinHui.R;

/**
 * ListView with a pull-down refresh header and a load-more footer. Call prepare once; the
 * listener's stopRefresh and stopLoadMore calls end each load.
 */
public class AppsRefreshListView extends ListView implements AbsListView.OnScrollListener,
		AdapterView.OnItemClickListener {

	/**
	 * READY means the list is pulled far enough that lifting the finger will refresh. REFRESHING
	 * and LOADING block new pulls and loads.
	 */
	enum LoadingState {
		IDLE, READY, REFRESHING, LOADING;

		boolean isBusy() {
			return this == REFRESHING || this == LOADING;
		}
	}

	LoadingState loadingState = LoadingState.IDLE;
	/** Refresh text inside headerBox, whose height shows how far the list is pulled. */
	TextView headerView;
	/**
	 * This is the pull distance a release must pass, and the height the header keeps during a
	 * refresh. While it is 0, any pull at all counts as READY.
	 */
	int headerHeight;
	private final LinearLayout headerBox;
	private final LinearLayout footerBox;
	private final TextView footerView;
	private boolean loadMoreEnabled;
	private boolean allLoaded;
	private float lastY;
	private PullRefreshListener pullRefreshListener;
	private ItemClickListener itemClickListener;

	public AppsRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		headerBox = new LinearLayout(context);
		headerBox.setGravity(Gravity.BOTTOM);
		headerBox.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 0));
		headerView = createText(headerBox, R.string.base_refresh_pull);
		setPulledHeight(0);
		footerBox = new LinearLayout(context);
		footerView = createText(footerBox, R.string.base_refresh_more);
		// The footer text stays hidden until load-more is enabled and not everything is loaded
		// yet.
		footerView.setVisibility(View.GONE);
	}

	private TextView createText(LinearLayout box, int text) {
		TextView view = new TextView(getContext());
		view.setGravity(Gravity.CENTER);
		view.setText(text);
		box.addView(view, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				DensityUtil.dipToPx(getContext(), 50f)));
		return view;
	}

	public final void prepare() {
		addHeaderView(headerBox, null, false);
		addFooterView(footerBox, null, false);
		footerView.setOnClickListener(new RefreshClickListener(this));
		getViewTreeObserver().addOnGlobalLayoutListener(new HeaderHeightListener(this));
		setOnScrollListener(this);
	}

	public final void setPullRefreshListener(PullRefreshListener listener) {
		pullRefreshListener = listener;
	}

	public final void setItemClickListener(ItemClickListener listener) {
		itemClickListener = listener;
		setOnItemClickListener(this);
	}

	public final void setLoadMoreEnabled(boolean enabled) {
		loadMoreEnabled = enabled;
		showFooter();
	}

	public final void setAllLoaded(boolean loaded) {
		allLoaded = loaded;
		showFooter();
	}

	private void showFooter() {
		footerView.setVisibility(loadMoreEnabled && !allLoaded ? View.VISIBLE : View.GONE);
	}

	public final void stopRefresh() {
		// Ignored unless a refresh is running, so a late call cannot close a header the user is
		// still pulling.
		if (loadingState == LoadingState.REFRESHING) {
			loadingState = LoadingState.IDLE;
			setPulledHeight(0);
		}
	}

	public final void stopLoadMore() {
		if (loadingState == LoadingState.LOADING) {
			loadingState = LoadingState.IDLE;
			footerView.setText(R.string.base_refresh_more);
		}
	}

	/**
	 * The footer shows the loading text before onLoadMore runs. A listener that calls stopLoadMore
	 * at once therefore still gets the normal text back.
	 */
	void startLoading() {
		loadingState = LoadingState.LOADING;
		footerView.setText(R.string.str_loading);
		if (pullRefreshListener != null) {
			pullRefreshListener.onLoadMore();
		}
	}

	private void setPulledHeight(int height) {
		// A quick upward drag can make the requested height negative, so it is clamped to 0.
		headerBox.getLayoutParams().height = Math.max(height, 0);
		// The list measures a header of height 0 as high as its content, so the text is moved out above it.
		headerBox.setPadding(0, height > 0 ? 0 : -headerView.getLayoutParams().height, 0, 0);
		headerBox.requestLayout();
		// While a refresh or load is running, the state and text are left alone. This is why
		// setPulledHeight(headerHeight) at release keeps REFRESHING.
		if (!loadingState.isBusy()) {
			// With headerHeight 100, a pull to 101 is READY, while a pull to exactly 100 stays
			// IDLE.
			loadingState = height > headerHeight ? LoadingState.READY : LoadingState.IDLE;
			headerView.setText(loadingState == LoadingState.READY ? R.string.base_refresh_release
					: R.string.base_refresh_pull);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			int height = headerBox.getLayoutParams().height;
			// Only half the finger's travel is applied, so a 60 px drag grows the header by 30.
			int delta = (int) (ev.getRawY() - lastY) / 2;
			lastY = ev.getRawY();
			// Pulls count only while the first row is showing. A move upward can shrink a header
			// that is already open but can never open a closed one.
			if (!loadingState.isBusy() && getFirstVisiblePosition() == 0
					&& (height > 0 || delta > 0)) {
				setPulledHeight(height + delta);
				setSelection(0);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// A READY release starts the refresh with the header held at headerHeight. An IDLE
			// release closes whatever was pulled, and a release while busy leaves the header
			// alone.
			if (loadingState == LoadingState.READY) {
				loadingState = LoadingState.REFRESHING;
				headerView.setText(R.string.str_loading);
				setPulledHeight(headerHeight);
				if (pullRefreshListener != null) {
					pullRefreshListener.onRefresh();
				}
			} else if (loadingState == LoadingState.IDLE) {
				setPulledHeight(0);
			}
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// getCount includes the header and footer, so a load starts only when scrolling stops with
		// the footer row in view.
		if (scrollState == SCROLL_STATE_IDLE && loadMoreEnabled && !allLoaded
				&& !loadingState.isBusy() && getLastVisiblePosition() == getCount() - 1) {
			startLoading();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
	}

	/**
	 * Positions passed on count from the first item below the header.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position >= getHeaderViewsCount()) {
			itemClickListener.onItemClick(parent, view, position - getHeaderViewsCount(), id);
		}
	}
}
