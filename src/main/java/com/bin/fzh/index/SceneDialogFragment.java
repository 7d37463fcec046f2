/*
 * Screen where the user picks a first-level scene category from a popup, then a second-level
 * category from a side list, and browses that category's dialog rows in a pull-to-refresh grid
 * with audio. Loading runs as a chain: onStart fetches first-level categories, and their callback
 * calls selectCategory. That fetches second-level categories, whose success calls
 * selectSecondCategory(0), which fetches page 0 of dialogs. The callbacks and adapters in this
 * package read and write the package-private fields directly, so currentFirCategory,
 * currecntSecCategory, secondPosition and pageIdx are shared state. Audio taps post messages that
 * SceneHandler plays through mp3Player.
 */
package com.bin.fzh.index;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bin.fzh.R;
import com.bin.fzh.adapter.BaseItemAdapter;
import com.bin.fzh.base.BaseFragment;
import com.bin.fzh.bean.CategoryBean;
import com.bin.fzh.bean.SecondcategoryBean;
import com.bin.fzh.bean.SituationalDialogBean;
import com.bin.fzh.data.SystemConst;
import com.bin.fzh.dialog.LoadingDialogs;
import com.bin.http.JsonCallback;
import com.bin.http.VolleyHttpUtil;
import com.bin.fzh.utils.LogUtils;
import com.bin.fzh.utils.image.AsyncImageLoader;
import com.bin.fzh.utils.mp3utils.AudioPlayerManager;
import com.bin.timeset.view.PulltoRefreshGridview;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 情景对话界面
 */
public class SceneDialogFragment extends BaseFragment implements
		View.OnClickListener, AdapterView.OnItemClickListener,
		PulltoRefreshGridview.OnPullRefreshListener {

	 private LinearLayout parentLayout;
	/**
	 * 情景下拉框的标头
	 */
	private LinearLayout titleLayout;
	/**
	 * 选择的情景类型
	 */
	TextView oneTitleView;

	/**
	 * 下拉列表
	 */
	TextView selectTitleView;

	/**
	 * 无数据提示
	 */
	TextView emptyView;

	/**
	 * Side list of second-level categories; this fragment handles its item taps in onItemClick.
	 */
	private ListView secondCategoryList;
	/**
	 * 异步加载图片
	 */
	AsyncImageLoader imageLoader;

	/**
	 * 一级分类的适配器
	 */
	BaseItemAdapter<CategoryBean.CategoryEntity> firstCategoryAdapter;
	/**
	 * 二级分类的适配器
	 */
	BaseItemAdapter<SecondcategoryBean.SecondcategoryEntity> secondCategoryAdapter;

	/**
	 * Pull-to-refresh grid of dialog rows; SceneDataCallback fills it and records the server total
	 * used to decide on further pages.
	 */
	PulltoRefreshGridview<SituationalDialogBean.SituationalDialogEntity> sceneGridView;

	/**
	 * initData gives this same list object to FirstCategoryAdapter; the category callbacks later
	 * replace the field with the reply's list.
	 */
	List<CategoryBean.CategoryEntity> firstCategories = new ArrayList<CategoryBean.CategoryEntity>();
	List<SecondcategoryBean.SecondcategoryEntity> secondCategories = new ArrayList<SecondcategoryBean.SecondcategoryEntity>();
	private List<SituationalDialogBean.SituationalDialogEntity> sceneItems = new ArrayList<SituationalDialogBean.SituationalDialogEntity>();

	/**
	 * Index of the highlighted second-level row; SecondCategoryAdapter compares each row's
	 * position with it.
	 */
	int secondPosition = 0;

	/**
	 * Page number sent in SCENE_DAILOG_URL. It is reset to 0 on a new category or a pull-down
	 * refresh, and raised by 1 on a bottom load.
	 */
	private int pageIdx = 0;
	/** 当前选中的一级情景 */
	String currentFirCategory = "";
	/** 当前选中的二级情景 */
	String currecntSecCategory = null;

	/** 是否第一次加载 */
	private boolean isFristIn = true;

	// 用来显示加载框,加载数据
	Dialog loadingDialog;
	private BaseItemAdapter<SituationalDialogBean.SituationalDialogEntity> sceneAdapter;

	/**
	 * 弹出框
	 */
	PopupWindow popupWindow;

	/**
	 * 音频播放相关------------------------>
	 */
	// 播放音频播放器
	AudioPlayerManager mp3Player;
	/**
	 * Message code for playing audio; the click handlers pass the literal 1, which must stay equal
	 * to this.
	 */
	static final int MSG_PLAY_AUDIO = 1;

	/**
	 * Packs the URL into a message from handler and queues it, so playback runs when SceneHandler
	 * handles it, not inside the click call.
	 */
	void onclickPlayAudioApacheMusic(int what, String url) {
		Message message = handler.obtainMessage();
		message.what = what;
		message.obj = url;
		message.sendToTarget();
	}

	private Handler handler = new SceneHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		layoutId = R.layout.layout_scene_dailog;
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected void initView() {
		parentLayout = (LinearLayout) rootView
				.findViewById(R.id.parentLayout);
		titleLayout = (LinearLayout) rootView
				.findViewById(R.id.lay_title);
		oneTitleView = (TextView) rootView.findViewById(R.id.tv_one_title);
		selectTitleView = (TextView) rootView
				.findViewById(R.id.tv_select_title);
		emptyView = (TextView) rootView.findViewById(R.id.tv_on);
		secondCategoryList = (ListView) rootView
				.findViewById(R.id.lv_seconed_title);
		secondCategoryList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		sceneGridView = (PulltoRefreshGridview<SituationalDialogBean.SituationalDialogEntity>) rootView
				.findViewById(R.id.mListView);

		// Created here, before any row is bound, because ContentImageGetter loads emoticons through
		// it.
		imageLoader = new AsyncImageLoader(getActivity());

		// 缓存 一级分类的popewindow

		popupWindow = new PopupWindow(WindowManager.LayoutParams.FILL_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		// 设置为true点击框框以外可以让其消失
		popupWindow.setOutsideTouchable(true);
		// 设置焦点
		popupWindow.setFocusable(true);
		popupWindow.update();

		// Restores window alpha and the arrow icon whenever the popup closes, whether by an item
		// tap or an outside touch.
		popupWindow.setOnDismissListener(new PopupDismissListener(this));
		

	}

	@Override
	protected void initData() {

		// The dialog is created once and reused; each load shows it only if it is not already
		// visible.
		if (loadingDialog == null) {
			loadingDialog = LoadingDialogs.createLoadingDialog(getActivity(),
					getActivity().getResources().getString(
							R.string.toast_loadingdata));
		}

		mp3Player = new AudioPlayerManager(getActivity());

		// 适配器
		firstCategoryAdapter = new FirstCategoryAdapter(this,
				getActivity(),
				firstCategories, R.layout.first_categcory_item);
		secondCategoryAdapter = new SecondCategoryAdapter(this,
				getActivity(),
				secondCategories, R.layout.sec_category_item);

		secondCategoryList.setAdapter(secondCategoryAdapter);
		sceneAdapter = new SituationalDialogAdapter(this,
				getActivity(), sceneItems,
				R.layout.dailog_list_item, new ContentImageGetter(this));
		sceneGridView.setAdapter(sceneAdapter);
		// Builds the popup content now so it exists before the first title tap; tapping the title
		// layout builds it again.
		setupPopupList();

	}

	@Override
	public void onStart() {
		super.onStart();
		// This runs on every onStart, so returning to the screen reloads first-level categories;
		// selectCategory then skips the second-level reload if the first id is unchanged.
		loadCategories(SystemConst.CATEGORY_URL); // 加载分类
	}

	@Override
	protected void initListener() {
		selectTitleView.setOnClickListener(this);
		titleLayout.setOnClickListener(this);
		sceneGridView.setOnPullorRefreshListener(this);
		secondCategoryList.setOnItemClickListener(this);
	}

	@Override
	protected void initContainer() {

	}

	/**
	 * 创建一级分类选择框
	 */
	private void setupPopupList() {
		isFristIn = false;
		//获取parentview
		LinearLayout view = (LinearLayout) LayoutInflater.from(getActivity()).inflate(
				R.layout.popuwin_list, null);
		ListView listview = (ListView) view.findViewById(R.id.lv_fist_title); 
		listview.setAdapter(firstCategoryAdapter);
		firstCategoryAdapter.notifyDataSetChanged();
		listview.setOnItemClickListener(new FirstCategoryItemListener(this));
		//将该视图添加到popwindow的view中  
		popupWindow.setContentView(view);
		popupWindow.update();
	}

	void updateFirstCategories(List<CategoryBean.CategoryEntity> categories) {
		firstCategoryAdapter.setItems(categories);
		firstCategoryAdapter.notifyDataSetChanged();
	}

	/**
	 * 选择一级分类项
	 * 
	 * @param id
	 */
	void selectCategory(String id) {
		// Selecting the current id again is ignored, so it neither resets paging nor reloads.
		// Example: with current "3", selecting "3" does nothing. Selecting "5" sets pageIdx 0, the
		// second-level id to "0" and secondPosition to 0, then loads SECOND_CATEGORY_URL formatted
		// with "5".
		if (!currentFirCategory.equals(id)) {
			pageIdx = 0;
			currentFirCategory = id;
			currecntSecCategory = "0";
			secondPosition = 0;

			// 加载二级分类
			loadSecondCategories(String.format(
					SystemConst.SECOND_CATEGORY_URL,
					currentFirCategory));
		}
	}

	/**
	 * 选择二级分类
	 * 
	 * @param secondItemPosition
	 */
	private void selectSecondCategory(int secondItemPosition) {
		// Resets to page 0 and puts the grid in refresh mode before requesting rows for the chosen
		// second-level id.
		pageIdx = 0;
		sceneGridView.setmIsRefresh(true);
		// List.get throws IndexOutOfBoundsException if the position is past the current
		// secondCategories list.
		currecntSecCategory = secondCategories.get(secondItemPosition).getId();
		// 刷新情景对话列表
		loadSceneDialogs(String.format(
				SystemConst.SCENE_DAILOG_URL,
				currecntSecCategory, 6, pageIdx, 2));
	}

	@Override
	public void onClick(View view) {
		// Both branches flip the arrow up, set a transparent background, dim the window to 0.5 and
		// show the popup under titleLayout. Only the title-layout branch rebuilds the popup
		// content first.
		switch (view.getId()) {
		case R.id.lay_title: {
			selectTitleView
					.setBackgroundResource(R.drawable.icon_arrow_up_sel);

			// 下面是与背景有关的设置，不能省
			setupPopupList();
			ColorDrawable cd = new ColorDrawable(0);
			popupWindow.setBackgroundDrawable(cd);
			// 下面是popuwindow出现，Activity背景透明
			WindowManager.LayoutParams lp = getActivity().getWindow()
					.getAttributes();
			// 0.5 dims the activity behind the popup; PopupDismissListener sets it back to 1.
			lp.alpha = 0.5f;
			getActivity().getWindow().setAttributes(lp);

			popupWindow.showAsDropDown(titleLayout, 0, 0);
			break;
		}
		case R.id.tv_select_title: {
			selectTitleView
					.setBackgroundResource(R.drawable.icon_arrow_up_sel);

			ColorDrawable cd = new ColorDrawable(0);
			popupWindow.setBackgroundDrawable(cd);
			// 下面是popuwindow出现，Activity背景透明
			WindowManager.LayoutParams lp = getActivity().getWindow()
					.getAttributes();
			lp.alpha = 0.5f;
			getActivity().getWindow().setAttributes(lp);

			popupWindow.showAsDropDown(titleLayout, 0, 0);
			break;
		}
		default:
			break;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// The request starts before secondPosition changes; the adapter then redraws so the tapped
		// row takes the highlight.
		selectSecondCategory(position);
		secondPosition = position;
		secondCategoryAdapter.notifyDataSetChanged();
	}

	@Override
	public void onPullRefresh(boolean refreshing) {
		// 刷新或者加载数据
		if (refreshing)// 下拉刷新
		{
			pageIdx = 0;
		} else// 底部加载
		{
			// A bottom load moves to the next page only when the server total exceeds the rows
			// shown. For example, with a total of 14 and 12 rows shown, pageIdx goes from 1 to 2.
			// With a total of 12 and 12 rows, the same page is fetched again.
			if (sceneGridView.getDataNum() > sceneAdapter.getCount()) {
				pageIdx += 1;
			}
		}
		loadSceneDialogs(String.format(
				SystemConst.SCENE_DAILOG_URL,
				currecntSecCategory, 6, pageIdx, 2));

	}

	/**
	 * 加载一级情景分类
	 * 
	 * @param url
	 */
	private void loadCategories(String url) {
		VolleyHttpUtil.init(getActivity());
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
		// CategoryLoadCallback closes the dialog on a reply, SceneErrorCallback on a failure.
		VolleyHttpUtil.get(url, new CategoryLoadCallback(this), new SceneErrorCallback(this));
	}

	/**
	 * 加载二级情景分类
	 * 
	 * @param url
	 */
	private void loadSecondCategories(String url) {
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
		VolleyHttpUtil.init(getActivity());
		VolleyHttpUtil.get(url, new JsonCallback<SecondcategoryBean>() {

			@Override
			public void onSuccess(SecondcategoryBean bean) {
				// On failure the dialog closes and the old second-level list and dialog rows stay.
				// On success the dialog stays open for the row load that selectSecondCategory(0)
				// starts.
				if (bean.getCodeState() != 1 || bean.getData() == null
						|| bean.getData().size() <= 0) {
					LogUtils.showToast(getActivity(), bean.getRetmsg());
					loadingDialog.dismiss();
				} else {
					secondCategories = bean.getData();
					// 刷新二级分类列表
					secondCategoryAdapter.setItems(secondCategories);
					secondCategoryAdapter.notifyDataSetChanged();
					// 加载对话列表
					selectSecondCategory(0);
				}
			}
		}, new SceneErrorCallback(this));
	}

	/**
	 * 加载数据
	 * 
	 * @param url
	 */
	private void loadSceneDialogs(String url) {
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
		VolleyHttpUtil.init(getActivity());
		// Success goes to SceneDataCallback and failure to SceneRefreshErrorCallback; both close
		// the dialog.
		VolleyHttpUtil.get(url, new SceneDataCallback(this), new SceneRefreshErrorCallback(this));
	}



}
