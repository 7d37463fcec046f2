/*
 * Loads one sentence from EVERY_DAY_URL behind a loading dialog and fills four text views; the
 * speaker icons then play its audio through the shared AudioPlayerManager. initView must run
 * before initData, which shows the dialog that initView built, and both callbacks dismiss it.
 * Until a reply with codeState 1 and data arrives, sentence stays null and clicks do nothing.
 */
package com.bin.fzh.index;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bin.fzh.R;
import com.bin.fzh.base.BaseFragment;
import com.bin.fzh.bean.EveryDayBean;
import com.bin.fzh.data.SystemConst;
import com.bin.fzh.dialog.LoadingDialogs;
import com.bin.fzh.utils.LogUtils;
import com.bin.fzh.utils.mp3utils.AudioPlayerManager;
import com.bin.http.JsonCallback;
import com.bin.http.ToastErrorCallback;
import com.bin.http.VolleyHttpUtil;

/**
 * 每日一句: the day's sentence with its Fuzhou wording and pinyin. The speaker icons play it in
 * Fuzhou dialect (pronurl) and in Mandarin (pthurl).
 */
public class EveryDayFragment extends BaseFragment implements View.OnClickListener {

	private TextView showtimeView;
	private TextView commstrView;
	private TextView transliterView;
	private TextView pinyinView;
	private ImageView fzhAudioView;
	private ImageView pthAudioView;

	private Dialog loadingDialog;

	private AudioPlayerManager mp3Player;

	/** Null until the sentence has loaded. */
	private EveryDayBean.EveryDayEntity.EveryDliogEntity sentence;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		layoutId = R.layout.fragment_every_day;
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected void initView() {
		// Initialized here, before initData sends its request.
		VolleyHttpUtil.init(getActivity());
		showtimeView = (TextView) rootView.findViewById(R.id.tv_every_showtime);
		commstrView = (TextView) rootView.findViewById(R.id.tv_every_commstr);
		transliterView = (TextView) rootView.findViewById(R.id.tv_every_transliter);
		pinyinView = (TextView) rootView.findViewById(R.id.tv_every_pinyin);
		fzhAudioView = (ImageView) rootView.findViewById(R.id.iv_every_fzh);
		pthAudioView = (ImageView) rootView.findViewById(R.id.iv_every_pth);
		loadingDialog = LoadingDialogs.createLoadingDialog(getActivity(),
				getActivity().getResources().getString(R.string.toast_loadingdata));
		mp3Player = AudioPlayerManager.getInstance(getActivity());
		AudioPlayerManager.setAppContext(getActivity());
		mp3Player.setDialog(loadingDialog);
	}

	@Override
	protected void initData() {
		// Shown before the request so that it covers the wait; each callback dismisses it.
		loadingDialog.show();
		VolleyHttpUtil.get(SystemConst.EVERY_DAY_URL, new SentenceCallback(),
				new SentenceErrorCallback());
	}

	@Override
	protected void initListener() {
		fzhAudioView.setOnClickListener(this);
		pthAudioView.setOnClickListener(this);
	}

	@Override
	protected void initContainer() {
	}

	@Override
	public void onClick(View view) {
		// Guards clicks that come before the sentence loads or after a failed load, when there is
		// no audio path to play.
		if (sentence == null) {
			return;
		}
		switch (view.getId()) {
		case R.id.iv_every_fzh:
			mp3Player.play(SystemConst.MP3_URL + sentence.getPronurl(), false);
			break;
		case R.id.iv_every_pth:
			mp3Player.play(SystemConst.MP3_URL + sentence.getPthurl(), false);
			break;
		default:
			break;
		}
	}

	private class SentenceCallback extends JsonCallback<EveryDayBean> {
		@Override
		public void onSuccess(EveryDayBean bean) {
			// Both conditions must hold; a reply with codeState 1 but no data falls to the toast
			// branch, which shows retmsg.
			if (bean.getCodeState() == 1 && bean.getData() != null) {
				sentence = bean.getData().getEveryDliog();
				showtimeView.setText(sentence.getShowtime());
				commstrView.setText(sentence.getCommstr());
				transliterView.setText(sentence.getTransliter());
				pinyinView.setText(sentence.getPinyin());
			} else {
				LogUtils.showToast(getActivity(), bean.getRetmsg());
			}
			// Both branches reach this point, so success and failure replies both end the wait;
			// the check dismisses the dialog only while it is showing.
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
		}
	}

	private class SentenceErrorCallback extends ToastErrorCallback {
		SentenceErrorCallback() {
			// getActivity() is taken when the callback is built in initData, so the base callback
			// holds that activity.
			super(getActivity());
		}

		@Override
		public void onError(String msg) {
			// Dismissed before super.onError runs, so the dialog is already gone whatever the base
			// class does next.
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			super.onError(msg);
		}
	}
}
