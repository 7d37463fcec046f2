/*
 * Loads help entries from USEHELP_URL into a ScrollListView. Each row has a description and two
 * example cases, and a tap on one sends its audio URL, prefixed with MP3_URL, to handler as a
 * MSG_PLAY_AUDIO message. One loading dialog is created lazily and shared by the
 * AudioPlayerManager instance and the list request. The request starts in initView, and its reply
 * fills helpAdapter, which initData builds, so the adapter must exist before the reply arrives.
 */
package com.bin.fzh.setting;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bin.fzh.R;
import com.bin.fzh.adapter.BaseItemAdapter;
import com.bin.fzh.base.BaseFragment;
import com.bin.fzh.base.ViewHolder;
import com.bin.fzh.bean.UseHelpBean;
import com.bin.fzh.bean.UseHelpBean.UseHelpEntity;
import com.bin.fzh.data.SystemConst;
import com.bin.fzh.dialog.LoadingDialogs;
import com.bin.http.ErrorCallback;
import com.bin.http.JsonCallback;
import com.bin.http.VolleyHttpUtil;
import com.bin.fzh.utils.LogUtils;
import com.bin.fzh.utils.mp3utils.AudioPlayerManager;
import com.bin.timeset.view.ScrollListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Description： 使用帮助
 * 
 */
public class UseHelpFragment extends BaseFragment {

	/**
	 * Instance from getInstance, given this activity and the shared loading dialog in initView.
	 */
	public AudioPlayerManager audioPlayer;
	ScrollListView helpListView;
	Dialog loadingDialog;

	BaseItemAdapter<UseHelpEntity> helpAdapter = null;
	/**
	 * Starts empty; a successful load replaces this reference with the list from the reply and
	 * hands it to the adapter.
	 */
	List<UseHelpEntity> helpList = new ArrayList<UseHelpEntity>();
	/**
	 * Message code sent when a row element is tapped; obj carries the full audio URL.
	 */
	static final int MSG_PLAY_AUDIO = 1;
	/**
	 * Messages from sendMessage are delivered to this UseHelpHandler, which is built with a
	 * reference to this fragment.
	 */
	private Handler handler = new UseHelpHandler(this);

	/**
	 * Takes a message from handler's pool and queues it on handler's thread, so the tap listener
	 * returns before the message is handled.
	 */
	private void sendMessage(int what, String msgData) {
		Message msg = this.handler.obtainMessage();
		msg.what = what;
		msg.obj = msgData;
		msg.sendToTarget();
	}

	/**
	 * Lazy: the first call builds the dialog with the toast_loadingdata text and later calls
	 * return the same instance, so the player and the list request share one dialog.
	 */
	private Dialog getLoadingDialog() {
		if (loadingDialog == null) {
			loadingDialog = LoadingDialogs.createLoadingDialog(getActivity(), getActivity().getResources()
							.getString(R.string.toast_loadingdata));
		}
		return loadingDialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		layoutId = R.layout.layout_use_help;
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected void initView() {
		// VolleyHttpUtil is set up here, before loadHelpData issues its request below.
		VolleyHttpUtil.init(getActivity());

		audioPlayer = AudioPlayerManager.getInstance(getActivity());
		audioPlayer.setAppContext(getActivity());
		// The player receives the same dialog that the list loader shows and hides.
		audioPlayer.setDialog(getLoadingDialog());
		helpListView = (ScrollListView) rootView
				.findViewById(R.id.lv_use_help);
		// The request starts as soon as the list view is found.
		loadHelpData(SystemConst.USEHELP_URL);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	protected void initData() {
		// bindItem runs for each row shown; every tap listener captures that row's entity, so a
		// tap plays audio from the row it was made on.
		helpAdapter = new BaseItemAdapter<UseHelpEntity>(getActivity(), helpList, R.layout.use_help_item) {
			@Override
			public void bindItem(ViewHolder holder, final UseHelpEntity entity) {
				TextView discp = (TextView) holder.getView(R.id.tv_discp);
				ImageView labe = (ImageView) holder.getView(R.id.iv_lab);
				TextView contentText1 = (TextView) holder
						.getView(R.id.tv_case1);
				TextView contentText2 = (TextView) holder
						.getView(R.id.tv_case2);

				discp.setText(entity.getDescription());
				contentText1.setText(entity.getCases1());
				contentText2.setText(entity.getCases2());
				// The description text and the label icon both play descrip_url.
				discp.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						sendMessage(MSG_PLAY_AUDIO,
								SystemConst.MP3_URL
										+ entity.getDescrip_url());
					}
				});
				labe.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						sendMessage(MSG_PLAY_AUDIO,
								SystemConst.MP3_URL
										+ entity.getDescrip_url());
					}
				});
				// Each case text plays its own URL: cases1_url here and cases2_url below.
				contentText1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						sendMessage(MSG_PLAY_AUDIO,
								SystemConst.MP3_URL
										+ entity.getCases1_url());
					}
				});
				contentText2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						sendMessage(MSG_PLAY_AUDIO,
								SystemConst.MP3_URL
										+ entity.getCases2_url());						}
				});
			}
		};
		helpListView.setAdapter(helpAdapter);
	}

	@Override
	protected void initListener() {

	}

	@Override
	protected void initContainer() {

	}

	/**
	 * * 加载帮助入门信息
	 * 
	 */
	private void loadHelpData(String url) {
		// Makes sure loadingDialog is set, since the lines below read the field directly.
		getLoadingDialog();
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
		VolleyHttpUtil.get(url, new JsonCallback<UseHelpBean>() {
			@Override
			public void onSuccess(UseHelpBean bean) {
				// The list is shown only for codeState 1 with at least one entry; otherwise it is
				// hidden. In both cases the loading dialog is closed afterwards.
				if (bean.getData() != null
						&& bean.getData().size() > 0
						&& bean.getCodeState() == 1) {
					helpListView.setVisibility(View.VISIBLE);
					// helpList now points at the reply's list; setItems hands that list to the
					// adapter and notifyDataSetChanged redraws the rows.
					helpList = bean.getData();
					helpAdapter.setItems(helpList);
					helpAdapter.notifyDataSetChanged();
				} else {
					helpListView.setVisibility(View.GONE);
				}
				if (loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
			}
		}, new ErrorCallback() {
			@Override
			public void onError(String msg) {
				// On error the dialog is closed first, then msg is shown as a toast; the list
				// view's visibility is left unchanged.
				if (loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
				LogUtils.showToast(getActivity(), msg);
			}
		});
	}

}
