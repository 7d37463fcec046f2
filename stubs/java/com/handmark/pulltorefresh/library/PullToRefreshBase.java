/*
 * Stand-in for Android-PullToRefresh PullToRefreshBase (not served by any registry): a vertical
 * LinearLayout around a scrolling view. Dragging down past a threshold while the view is at its
 * top calls the listener's onPullDownToRefresh (refresh); dragging up at its end calls
 * onPullUpToRefresh (load more), each only when the Mode allows it. A header or footer line shows
 * until onRefreshComplete().
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/** Mode: which pulls start a refresh. */
	public enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY;

		public static final Mode PULL_DOWN_TO_REFRESH = PULL_FROM_START;

		boolean allowsStart() {
			return this == PULL_FROM_START || this == BOTH;
		}

		boolean allowsEnd() {
			return this == PULL_FROM_END || this == BOTH;
		}
	}

	/** This stand-in draws no animation. */
	public enum AnimationStyle {
		ROTATE, FLIP
	}

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	/** The loading layout: a status line and a last-updated line. */
	public static class LoadingLayout extends LinearLayout {
		final TextView status;
		final TextView label;

		LoadingLayout(Context context) {
			super(context);
			setOrientation(VERTICAL);
			setGravity(Gravity.CENTER);
			int pad = (int) (8 * getResources().getDisplayMetrics().density);
			setPadding(pad, pad, pad, pad);
			status = new TextView(context);
			label = new TextView(context);
			label.setVisibility(GONE);
			addView(status);
			addView(label);
			setVisibility(GONE);
		}

		public void setLastUpdatedLabel(CharSequence text) {
			label.setText(text);
			label.setVisibility(VISIBLE);
		}
	}

	private final T refreshableView;
	private final LoadingLayout header;
	private final LoadingLayout footer;
	private final int touchSlop;
	private final float threshold;
	private Mode mode;
	private OnRefreshListener2<T> listener;
	private boolean refreshing;
	private float downY;
	private float downX;
	private LoadingLayout pulling;

	public PullToRefreshBase(Context context) {
		this(context, null, Mode.PULL_DOWN_TO_REFRESH);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		this(context, attrs, Mode.PULL_DOWN_TO_REFRESH);
	}

	public PullToRefreshBase(Context context, Mode mode) {
		this(context, null, mode);
	}

	public PullToRefreshBase(Context context, Mode mode, AnimationStyle style) {
		this(context, null, mode);
	}

	private PullToRefreshBase(Context context, AttributeSet attrs, Mode mode) {
		super(context, attrs);
		setOrientation(VERTICAL);
		this.mode = mode;
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		threshold = 60 * getResources().getDisplayMetrics().density;
		header = new LoadingLayout(context);
		footer = new LoadingLayout(context);
		refreshableView = createRefreshableView(context, attrs);
		refreshableView.setId(NO_ID);
		addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/** Makes the view this container wraps. */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	public final T getRefreshableView() {
		return refreshableView;
	}

	public final LoadingLayout getLoadingLayoutProxy() {
		return header;
	}

	public final void setMode(Mode mode) {
		this.mode = mode;
	}

	public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
		this.listener = listener;
	}

	/** Hides the header and footer. */
	public final void onRefreshComplete() {
		refreshing = false;
		header.setVisibility(GONE);
		footer.setVisibility(GONE);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (refreshing || listener == null) {
			return false;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			pulling = null;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getY() - downY;
			if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(ev.getX() - downX)) {
				if (dy > 0 && mode.allowsStart() && !canScroll(-1)) {
					pulling = header;
				} else if (dy < 0 && mode.allowsEnd() && !canScroll(1)) {
					pulling = footer;
				}
			}
			break;
		}
		return pulling != null;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (pulling == null) {
			return false;
		}
		boolean past = Math.abs(ev.getY() - downY) > threshold;
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			pulling.setVisibility(VISIBLE);
			pulling.status.setText(pulling == header ? (past ? "松开刷新" : "下拉刷新")
					: (past ? "松开加载更多" : "上拉加载更多"));
			break;
		case MotionEvent.ACTION_UP:
			LoadingLayout target = pulling;
			pulling = null;
			if (past) {
				refreshing = true;
				target.status.setText(target == header ? "正在刷新…" : "正在加载…");
				target.setVisibility(VISIBLE);
				if (target == header) {
					listener.onPullDownToRefresh(this);
				} else {
					listener.onPullUpToRefresh(this);
				}
			} else {
				target.setVisibility(GONE);
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			pulling.setVisibility(GONE);
			pulling = null;
			break;
		}
		return true;
	}

	private boolean canScroll(int direction) {
		if (refreshableView instanceof AbsListView) {
			return ((AbsListView) refreshableView).canScrollList(direction);
		}
		return refreshableView.canScrollVertically(direction);
	}
}
