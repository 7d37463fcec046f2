/*
 * Shows one character's dictionary entry and lets a logged-in user save it to a word table.
 * initData reads the "WORD" extra and posts it to SystemConst.DCYIONARY_URL through Volley.
 * WordInfoCallback then fills wordInfo and the header views and feeds dataList to the nested
 * FzhInfoAdapter, PinyinAdapter and DetailAdapter; WordErrorCallback toasts the failure. Audio
 * clicks in those nested lists come back through sendMessage to DetailInfoHandler, which plays the
 * URL on mp3Player. The loading dialog is shown before the request and dismissed by either
 * callback, and both DAOs are closed in onDestroy.
 */
package com.bin.fzh.dctionary;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.bin.fzh.R;
import com.bin.fzh.adapter.BaseItemAdapter;
import com.bin.fzh.base.BaseActivity;
import com.bin.fzh.base.BaseFragment;
import com.bin.fzh.bean.BaseWordInfo;
import com.bin.fzh.bean.FzhInfoBean;
import com.bin.fzh.bean.TableInfoBean;
import com.bin.fzh.data.SystemConst;
import com.bin.fzh.database.NoteDao;
import com.bin.fzh.database.TableDao;
import com.bin.fzh.dialog.LoadingDialogs;
import com.bin.http.VolleyHttpUtil;
import com.bin.fzh.loginabout.Login2Activity;
import com.bin.fzh.utils.LogUtils;
import com.bin.fzh.utils.DateUtils;
import com.bin.fzh.utils.PrefsUtils;
import com.bin.fzh.utils.mp3utils.AudioPlayerManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 汉字，汉字口诀详细信息
 */
public class DetailInfoFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Rebuilt on each showTableChooser call, holding one name per stored table for the choice
	 * dialog.
	 */
	String[] tableNames;

	@ViewInject(R.id.tv_word_name)
	private TextView wordNameView;

	@ViewInject(R.id.tv_word_fanti)
	private TextView fantiView;

	@ViewInject(R.id.tv_word_bh_count)
	private TextView bhCountView;

	@ViewInject(R.id.tv_word_bs_str)
	private TextView bsStrView;

	@ViewInject(R.id.tv_save_note)
	private TextView saveNoteButton;

	@ViewInject(R.id.lv_shiyi)
	private ListView meaningList;

	@ViewInject(R.id.lay_nodata)
	LinearLayout noDataLayout;

	@ViewInject(R.id.lay_data)
	LinearLayout dataLayout;

	/**
	 * DetailInfoHandler calls play on this shared instance, so it must be set before any audio
	 * click is handled.
	 */
	public AudioPlayerManager mp3Player;

	private AudioPlayerManager mp3Helper;

	private boolean isFirstLoad = true;

	/**
	 * Created once. loadWordData shows it, both callbacks dismiss it, and mp3Player also receives
	 * it.
	 */
	Dialog loadingDialog;

	/**
	 * The audio click listeners pass the literal 1 rather than this constant, so its value must
	 * stay 1.
	 */
	static final int MSG_PLAY_URL = 1;

	private static final int MSG_ERROR = 2;

	/**
	 * Replaced by the response's list in WordInfoCallback, which also passes it to wordAdapter.
	 */
	List<FzhInfoBean.FzhEntity.FzhdylistEntity> dataList = new ArrayList<FzhInfoBean.FzhEntity.FzhdylistEntity>();

	private List<FzhInfoBean.FzhEntity.FzhdylistEntity.PyhdyListEntity> pinyinList = new ArrayList<FzhInfoBean.FzhEntity.FzhdylistEntity.PyhdyListEntity>();

	/**
	 * Stays null until a successful response arrives; saveWord reads it.
	 */
	FzhInfoBean.FzhEntity wordInfo = null;

	private NoteDao wordDao = null;

	TableDao tableDao = null;

	private BaseWordInfo saveWordInfo = new BaseWordInfo();

	BaseItemAdapter<FzhInfoBean.FzhEntity.FzhdylistEntity> wordAdapter;

	private BaseItemAdapter<FzhInfoBean.FzhEntity.FzhdylistEntity.PyhdyListEntity> pinyinAdapter;

	private Handler handler = new DetailInfoHandler(this);

	/**
	 * Posts msg with url as its obj to DetailInfoHandler. It is called by AudioClickListener and
	 * DetailAudioClickListener.
	 */
	void sendMessage(int msg, String url) {
		Message message = handler.obtainMessage();
		message.what = msg;
		message.obj = url;
		message.sendToTarget();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		layoutId = R.layout.fragment_detial_info;

		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected void initView() {

		// Fills the @ViewInject fields from rootView. They are null until this runs, so it comes
		// first.
		ViewUtils.inject(DetailInfoFragment.this, rootView);

		VolleyHttpUtil.init(getActivity());
		mp3Player = AudioPlayerManager.getInstance(getActivity());
		// The null check keeps a single dialog if initView runs again.
		if (loadingDialog == null) {
			loadingDialog = LoadingDialogs.createLoadingDialog(getActivity(), getActivity().getResources().getString(R.string.toast_loadingdata));
		}
		AudioPlayerManager.setAppContext(getActivity());
		mp3Player.setDialog(loadingDialog);

	}

	@Override
	protected void initData() {

		// Set by the caller; for example, BushouSearchFragment's result click puts it under
		// "WORD".
		String wordName = getActivity().getIntent().getStringExtra("WORD");
		wordDao = new NoteDao(getActivity());
		// The adapter starts on the empty dataList; WordInfoCallback replaces its items when the
		// response arrives.
		wordAdapter = new FzhInfoAdapter(DetailInfoFragment.this, getActivity(), dataList, R.layout.fzh_info_item);
		meaningList.setAdapter(wordAdapter);

		Map<String, String> map = new HashMap<String, String>();
		map.put("word", wordName);
		loadWordData(SystemConst.DCYIONARY_URL, map);

	}

	@Override
	protected void initListener() {

		saveNoteButton.setOnClickListener(this);

	}

	@Override
	protected void initContainer() {
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_save_note:
			// Saving needs the "isLogin" preference. Without it, a toast is shown, the login
			// screen opens, and nothing is saved.
			if (PrefsUtils.getBoolean(getActivity(), "isLogin", false)) {
				showTableChooser();
			} else {
				LogUtils.showToast(getActivity(), getActivity().getResources().getString(R.string.text_login_please));
				Intent login = new Intent(getActivity(), Login2Activity.class);
				startActivity(login);
			}
			break;
		default:
			break;
		}
	}

	/** 加载界面基础数据 */
	void showWordInfo(FzhInfoBean.FzhEntity wordInfo) {
		try {

			wordNameView.setText(wordInfo.getF_fzhname());
			// An empty traditional-form string hides that view instead of showing it blank.
			if (wordInfo.getF_fti().equals("")) {
				fantiView.setVisibility(View.GONE);
			} else {
				fantiView.setVisibility(View.VISIBLE);
				fantiView.setText(wordInfo.getF_fti());
			}
			// A stroke count of "0" is shown as 缺 rather than the number.
			if (wordInfo.getF_fbh().equals("0")) {
				bhCountView.setText("缺");

			} else {
				bhCountView.setText(wordInfo.getF_fbh());
			}
			bsStrView.setText(wordInfo.getF_fbs());
		} catch (Exception e) {
			bhCountView.setText("");
			bsStrView.setText("");
		}
	}

	/** 加载汉字汉字口诀数据数据 */
	private void loadWordData(String url, Map<String, String> map) {

		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}

		VolleyHttpUtil.post(url, map, new WordInfoCallback(DetailInfoFragment.this), new WordErrorCallback(DetailInfoFragment.this));
	}

	/** 列表选择对话框 */
	private void showTableChooser() {
		tableDao = new TableDao(getActivity());
		List<TableInfoBean> tables = tableDao.getTableInfos();
		tableNames = new String[tables.size()];

		// With no tables, the user types a new table name, and AddWordClickListener gets the
		// EditText. The second setPositiveButton replaces the first one's null listener.
		if (tables.size() == 0) {
			final EditText editText = new EditText(getActivity());
			new AlertDialog.Builder(getActivity()).setTitle(R.string.inputnotename).setIcon(android.R.drawable.ic_dialog_info).setView(editText).setPositiveButton(R.string.ok, null).setNegativeButton(R.string.cancel, null).setPositiveButton(R.string.ok, new AddWordClickListener(DetailInfoFragment.this, editText)).show();
		} else {
			// The last table with isdefault == 1 is pre-checked; with none, index stays 0 and the
			// first table is checked. For example, flags 0,1,1 check index 2.
			int index = 0;
			for (int i = 0; i < tables.size(); i++) {
				tableNames[i] = tables.get(i).getTablename();
				if (tables.get(i).getIsdefault() == 1) {
					index = i;
				}
			}
			final boolean[] checkedItems = new boolean[tables.size()];
			checkedItems[index] = true;
			// The same checkedItems array goes to the change listener and the OK listener, so
			// toggles made in the dialog are what the OK step sees.
			new AlertDialog.Builder(getActivity()).setTitle(R.string.choice).setMultiChoiceItems(tableNames, checkedItems, new WordCheckChangeListener(DetailInfoFragment.this, checkedItems)).setPositiveButton(R.string.ok, new DeleteSelectedClickListener(DetailInfoFragment.this, tables, checkedItems)).setNegativeButton(R.string.cancel, null).show();
		}
	}

	/** 保存汉字 */
	public void saveWord(String tableName) {

		// Needs a loaded wordInfo with at least one reading holding at least one pinyin entry,
		// because element 0 of each list is read.
		saveWordInfo.setWordname(wordInfo.getF_fzhname());
		saveWordInfo.setBushou(wordInfo.getF_fbs());
		saveWordInfo.setPinyin(wordInfo.getFzhdylist().get(0).getPyhdyList().get(0).getF_ptpystr());
		saveWordInfo.setBh(wordInfo.getF_fbh());
		saveWordInfo.setTime(DateUtils.getCurrentTime());

		// A non-zero status is reported as added; zero is reported with the already-exists
		// message.
		long status = wordDao.saveWord(saveWordInfo, tableName);
		if (status != 0) {
			LogUtils.showToast(getActivity(), getString(R.string.addsuccess));
		} else {
			LogUtils.showToast(getActivity(), getString(R.string.exite));
		}
	}

	/** 设置返回结果并关闭页面 */
	public boolean closeActivity() {
		Intent mIntent = new Intent();
		// BaseActivity.requestCode is used as the result code. Returning true lets
		// DetialInfoActivity.onBackPressed go on to the default back handling.
		getActivity().setResult(BaseActivity.requestCode, mIntent);
		getActivity().finish();
		return true;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Either DAO may be null: wordDao before initData runs, and tableDao until the save dialog
		// is first opened.
		if (wordDao != null) {
			wordDao.close();
			wordDao = null;
		}
		if (tableDao != null) {
			tableDao.close();
			tableDao = null;
		}
	}

}
