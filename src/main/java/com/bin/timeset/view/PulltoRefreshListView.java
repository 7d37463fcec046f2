/*
 * Provides the ListView counterpart of the pull-to-refresh wrapper. A pull sets the refreshing
 * flag and calls the OnPullRefreshListener. The caller supplies a page through setmList and a
 * total through setmDataNum, then calls onLoadComplete, updateLoadState or onLoadFailed. Unlike
 * the grid version, an empty result here only disables pulling, with no toast or background
 * change. The two completion methods differ in the adapter step they use. updateAdapter replaces
 * or appends the page. refreshAdapter replaces on reload but only notifies on load-more.
 */
package com.bin.timeset.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.AnimationStyle;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bin.fzh.adapter.BaseItemAdapter;
import com.bin.fzh.data.SystemConst;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 下拉加载的控件
 */
public class PulltoRefreshListView<T> extends
		PullToRefreshListView implements
		OnRefreshListener2<ListView> {

	private BaseItemAdapter<T> adapter;
	private int dataNum;
	private Context context;
	private ProgressDialog progressDialog;
	/**
	 * Kept between loads and reset to 0 once everything is loaded, so the next reload starts the
	 * comparison afresh.
	 */
	private int loadedNum;

	private List<T> list = new ArrayList<T>();
	private boolean refreshing = true;
	private OnPullRefreshListener listener;

	public PulltoRefreshListView(Context context) {
		super(context);
		init(context);
	}

	public PulltoRefreshListView(Context context, Mode mode) {
		super(context, mode);
		init(context);
	}

	public PulltoRefreshListView(Context context, Mode mode,
			AnimationStyle style) {
		super(context, mode, style);
		init(context);
	}

	public PulltoRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		setOnRefreshListener(this);
	}

	public void onLoadComplete() {
		if (dataNum <= 0)// 没有数据
		{
			setMode(Mode.DISABLED);
			onRefreshComplete();
		} else {

			setBackgroundDrawable(null);
			// loadedNum is either 0 or differs from dataNum after each call. The adapter update is
			// therefore skipped only when a new total matches a count left by an earlier
			// unfinished load. In that case the load is treated as finished without touching the
			// adapter.
			if (dataNum != loadedNum) {
				updateAdapter();
				loadedNum = adapter.getItems().size();

			}

			if (dataNum == loadedNum)// 数据已全部加载
			{
				Toast.makeText(context, "数据已加载完", Toast.LENGTH_SHORT).show();
				loadedNum = 0;
				setMode(Mode.PULL_DOWN_TO_REFRESH);
			} else {
				setMode(Mode.BOTH);
			}
		}

	}

	/**
	 * Only a failed reload clears the shown items and sets the failure image, and the list cleared
	 * is the same object given to setmList.
	 */
	public void onLoadFailed() {
		Toast.makeText(context, "请检查网络", Toast.LENGTH_SHORT).show();
		if (refreshing) {
			list.clear();
			adapter.setItems(list);
			adapter.notifyDataSetChanged();
			setBackgroundDrawable(context.getResources().getDrawable(
					SystemConst.FAILED_IMG));

		}
		onRefreshComplete();
	}

	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<ListView> refreshView) {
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
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (listener != null) {
			refreshing = false;
			listener.onPullRefresh(refreshing);
		}
	}

	/**
	 * Follows the same paging decision as onLoadComplete but shows no toast. On load-more it
	 * relies on refreshAdapter, so the new items must already be in the adapter's list.
	 */
	public void updateLoadState() {
		if (dataNum <= 0)// 没有数据
		{
			setMode(Mode.DISABLED);
			onRefreshComplete();
		} else {
			setBackgroundDrawable(null);
			if (dataNum != loadedNum) {
				refreshAdapter();
				loadedNum = adapter.getItems().size();
			}

			if (dataNum == loadedNum)// 数据已全部加载
			{
				loadedNum = 0;
				setMode(Mode.PULL_DOWN_TO_REFRESH);
			} else
				setMode(Mode.BOTH);
		}
	}

	/**
	 * On load-more nothing is copied, and only a redraw and the end of the refresh animation
	 * happen.
	 */
	public void refreshAdapter() {
		if (refreshing) {
			System.out.println("mList:" + list.size());
			adapter.setItems(list);
		}

		adapter.notifyDataSetChanged();
		onRefreshComplete();
	}

	public void updateAdapter() {
		if (refreshing) {
			System.out.println("mList:" + list.size());
			adapter.setItems(list);
		} else {
			// Appends without locking, in contrast to the grid version.
			adapter.getItems().addAll(list);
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
			PulltoRefreshListView.OnPullRefreshListener listener) {
		this.listener = listener;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Must run before any load-completion method, and it throws ClassCastException for
		// adapters that are not BaseItemAdapter.
		this.adapter = (BaseItemAdapter<T>) adapter;
		super.setAdapter(adapter);

	}

	public int getDataNum() {
		return dataNum;
	}

	public void setmDataNum(int dataNum) {
		this.dataNum = dataNum;
	}

	public List<T> getmList() {
		return list;
	}

	public void setmList(List<T> list) {
		this.list = list;
	}

}
