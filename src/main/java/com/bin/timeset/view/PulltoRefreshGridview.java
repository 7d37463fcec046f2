/*
 * Wraps the library's pull-to-refresh GridView so that paging is driven by a caller-supplied
 * OnPullRefreshListener. The view registers itself as its own refresh listener. A pull sets the
 * refreshing flag (down means reload, up means load more) and then asks the listener to load. The
 * caller then supplies the fetched page through setmList and the total count through setmDataNum.
 * It ends the cycle with onLoadComplete or onLoadFailed. Both of those calls, and updateAdapter,
 * read refreshing to decide whether the adapter's items are replaced or appended to.
 */
package com.bin.timeset.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.AnimationStyle;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.bin.fzh.R;
import com.bin.fzh.adapter.BaseItemAdapter;
import com.bin.fzh.data.SystemConst;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PulltoRefreshGridview<T> extends
		PullToRefreshGridView implements
		OnRefreshListener2<GridView> {
	private BaseItemAdapter<T> adapter;
	/**
	 * Total number of items available, as reported by the caller; zero or less means there is
	 * nothing to show.
	 */
	private int dataNum;
	private Context context;
	private ProgressDialog progressDialog;
	/**
	 * Item count in the adapter after the last completed load, compared with dataNum to decide
	 * whether paging can continue.
	 */
	private int loadedNum;

	/**
	 * Holds the most recently fetched page, not the whole data set.
	 */
	private List<T> list = new ArrayList<T>();
	/**
	 * True for a pull-down reload and false for a pull-up append; it is set only when a listener
	 * is present.
	 */
	private boolean refreshing = true;
	private PulltoRefreshGridview.OnPullRefreshListener listener;

	public PulltoRefreshGridview(Context context) {
		super(context);
		init(context);

	}

	public PulltoRefreshGridview(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);

	}

	public PulltoRefreshGridview(Context context, Mode mode,
			AnimationStyle style) {
		super(context, mode, style);
		init(context);
	}

	/**
	 * Every constructor ends here so that this view itself receives the library's pull-down and
	 * pull-up callbacks.
	 */
	private void init(Context context) {
		this.context = context;
		setOnRefreshListener(this);
	}

	public void onStatusText(String msg, String steps) {

	}

	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<GridView> refreshView) {
		// With no listener set, a pull leaves the refreshing flag and the label untouched.
		if (listener != null) {
			refreshing = true;
			String timeText = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
					"上次更新时间:" + timeText);
			listener.onPullRefresh(refreshing);
		}
	}

	@Override
	public void onPullUpToRefresh(
			PullToRefreshBase<GridView> refreshView) {
		System.out.println("mListener:" + listener);
		if (listener != null) {
			refreshing = false;
			listener.onPullRefresh(refreshing);
		}
	}
	/**
	 * For example, with dataNum 25 and pages of 10, the counts after each load are 10 and then 20,
	 * which keep both pull directions enabled. At 25 the counts match, so only pull-down remains
	 * and loadedNum resets to 0. With dataNum at 0 or below, pulling is disabled entirely and the
	 * placeholder background is shown.
	 */
	public void onLoadComplete() {
		if (dataNum <= 0)// 没有数据
		{
			Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
			setBackgroundDrawable(context.getResources().getDrawable(
					R.drawable.ic_launcher));
			setMode(Mode.DISABLED);
			onRefreshComplete();
		} else {
			setBackgroundDrawable(null);
			updateAdapter();
			loadedNum = adapter.getItems().size();
			if (dataNum == loadedNum)// 数据已全部加载
			{
				Toast.makeText(context, "加载完", Toast.LENGTH_SHORT).show();
				loadedNum = 0;
				setMode(Mode.PULL_DOWN_TO_REFRESH);
			} else
				setMode(Mode.BOTH);
		}

	}

	/**
	 * A failed reload empties the list held here and the adapter, then shows the failure image. A
	 * failed load-more keeps the items already shown. Either way, the refresh animation is ended.
	 */
	public void onLoadFailed() {
		Toast.makeText(context, "请检查网络", Toast.LENGTH_SHORT).show();
		if (refreshing) {
			list.clear();
			adapter.setItems(list);
			adapter.notifyDataSetChanged();
			setBackgroundDrawable(getResources().getDrawable(
					SystemConst.FAILED_IMG));

		}

		onRefreshComplete();

	}
	/**
	 * Needs setAdapter to have run first, because adapter is dereferenced here.
	 */
	public void updateAdapter() {
		if (refreshing) {
			System.out.println("mList:" + list.size());
			adapter.setItems(list);
		} else {

			// Holds the adapter's own item list as the lock while the page is appended.
			synchronized (adapter.getItems()) {
				adapter.getItems().addAll(list);
			}
		}

		adapter.notifyDataSetChanged();
		onRefreshComplete();
	}

	/**
	 * 下拉或上拉刷新的监听
	 *
	 */
	public interface OnPullRefreshListener {

		public void onPullRefresh(boolean refreshing);

	}

	/**
	 * 设置刷新监听
	 *
	 */
	public void setOnPullorRefreshListener(
			PulltoRefreshGridview.OnPullRefreshListener listener) {
		this.listener = listener;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Any adapter that is not a BaseItemAdapter throws ClassCastException here, and the cast
		// to T is unchecked.
		this.adapter = (BaseItemAdapter<T>) adapter;
		super.setAdapter(adapter);
	}

	public int getDataNum() {
		return dataNum;
	}

	public List<T> getmList() {
		return list;
	}

	public int getmDataNum() {
		return dataNum;
	}

	public void setmDataNum(int dataNum) {
		this.dataNum = dataNum;
	}

	public void setmList(List<T> list) {
		this.list = list;
	}

	public boolean isRefreshing() {
		return refreshing;
	}

	public void setmIsRefresh(boolean refreshing) {
		this.refreshing = refreshing;
	}

}
