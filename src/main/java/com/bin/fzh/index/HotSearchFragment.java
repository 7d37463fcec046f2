/*
 * initData sets up the adapter and calls loadHotWords, which creates the refresh handler and the
 * loading dialog before requesting HOT_SEARCH_URL; HotSearchCallback and ErrorToastCallback take
 * the reply. The scroll thread never touches views: it calls scrollToPage, which posts a code to
 * refreshHandler. onDestroyView clears autoScroll and interrupts the thread, so the thread gets
 * both signals to stop.
 */
package com.bin.fzh.index;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bin.fzh.R;
import com.bin.fzh.base.BaseFragment;
import com.bin.fzh.bean.HotSearchBean;
import com.bin.fzh.data.SystemConst;
import com.bin.fzh.dialog.LoadingDialogs;
import com.bin.http.VolleyHttpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门搜索: the most searched words. Once loaded, AutoScrollTask moves the list on by one row
 * every 4.5 s through ListRefreshHandler.
 */
public class HotSearchFragment extends BaseFragment {

	List<HotSearchBean.HotSearchEntity> data = new ArrayList<HotSearchBean.HotSearchEntity>();

	HotSearchAdapter adapter;

	Dialog loadingDialog;

	/** Read by the auto scroll thread; cleared when the view goes and by refresh code 3, set by 4. */
	volatile boolean autoScroll = true;

	/** Runs the refresh codes that scrollToPage posts from the auto scroll thread. */
	Handler refreshHandler;

	private Thread scrollThread;

	private ListView listView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		layoutId = R.layout.fragment_hot_search;
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected void initView() {
		VolleyHttpUtil.init(getActivity());
		listView = (ListView) rootView.findViewById(R.id.lv_hot_search);
	}

	@Override
	protected void initData() {
		adapter = new HotSearchAdapter(getActivity());
		listView.setAdapter(adapter);
		loadHotWords();
	}

	/**
	 * 加载热门搜索
	 */
	void loadHotWords() {
		// Created before the request, so it already exists when the callbacks or the scroll thread
		// post to it; scrollToPage needs this method to have run first.
		refreshHandler = new ListRefreshHandler(this);
		loadingDialog = LoadingDialogs.createLoadingDialog(getActivity(),
				getActivity().getResources().getString(R.string.toast_loadingdata));
		loadingDialog.show();
		VolleyHttpUtil.get(SystemConst.HOT_SEARCH_URL, new HotSearchCallback(this),
				new ErrorToastCallback(this, getActivity()));
	}

	@Override
	protected void initListener() {
	}

	@Override
	protected void initContainer() {
	}

	/**
	 * Called from the auto scroll thread; page is the refresh handler's code (0 refreshes).
	 */
	void scrollToPage(int page) {
		// Queues the code for refreshHandler to handle, rather than acting on the calling scroll
		// thread.
		refreshHandler.sendEmptyMessage(page);
	}

	void startAutoScroll() {
		startAutoScroll(new AutoScrollTask(this));
	}

	/**
	 * Starts task on its own thread, once.
	 */
	void startAutoScroll(Runnable task) {
		// The check lets only one scroll thread ever start. The field is never cleared, so a later
		// call, even one after onDestroyView, starts nothing.
		if (scrollThread == null) {
			scrollThread = new Thread(task);
			scrollThread.start();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cleared before the interrupt, so when the thread reacts to the interrupt the flag
		// already reads false.
		autoScroll = false;
		if (scrollThread != null) {
			scrollThread.interrupt();
		}
	}

	static void updateAdapterData(HotSearchAdapter adapter,
			List<HotSearchBean.HotSearchEntity> data) {
		// Appends without clearing or notifying; the list redraws on the adapter's next
		// setLoadState call.
		adapter.items.addAll(data);
	}
}
