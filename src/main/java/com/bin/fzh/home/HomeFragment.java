/*
 * Builds the home screen from three parts: an endlessly wrapping banner carousel filled from the
 * server, four tiles that open other activities, and a self-update flow. initView injects the
 * views and attaches an empty banner adapter. initData starts the banner request and, two seconds
 * later through HomeHandler, a version check. When VersionCallback reports a different version,
 * control passes to showUpdateDialog, then downloadApk and DownloadCallback, and finally
 * installApk. installApk only installs an archive whose package name and signatures match the
 * running app. The helper classes in this package read and write the package-private fields
 * directly, so those fields are state shared across them.
 */
package com.bin.fzh.home;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.bin.fzh.R;
import com.bin.fzh.adapter.BaseItemAdapter;
import com.bin.fzh.base.BaseNavFragment;
import com.bin.fzh.base.ViewHolder;
import com.bin.fzh.bean.BennerBean;
import com.bin.fzh.bean.BennerBean.BennerItemBean;
import com.bin.fzh.data.SystemConst;
import com.bin.http.ToastErrorCallback;
import com.bin.http.VolleyHttpUtil;
import com.bin.fzh.index.EveryDayActivity;
import com.bin.fzh.index.HotSearchActivity;
import com.bin.fzh.index.IntrestingActivity;
import com.bin.fzh.index.SceneDailogActivity;
import com.bin.fzh.information.InformationDetailActivity;
import com.bin.fzh.utils.IntentUtils;
import com.bin.fzh.utils.LogUtils;
import com.bin.fzh.utils.VersionUtils;
import com.bin.fzh.view.viewflow.CircleFlowIndicator;
import com.bin.fzh.view.viewflow.ViewFlow;
import com.umeng.analytics.MobclickAgent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class HomeFragment extends BaseNavFragment implements View.OnClickListener {
	// 版本更新
	private String apkFileName;

	/**
	 * Created in initData; postInstall queues installation on it, so it must exist before any
	 * download can finish.
	 */
	private Handler handler;

	private ProgressDialog loadingDialog;
	@ViewInject(R.id.rl_every_day)
	private RelativeLayout rlEveryDay;
	@ViewInject(R.id.rl_hot_search)
	private RelativeLayout rlHotSearch;
	@ViewInject(R.id.rl_dailog)
	private RelativeLayout rlDialog;
	@ViewInject(R.id.rl_test)
	private RelativeLayout rlTest;
	/**
	 * Filled by VersionCallback from the first entry of the version reply; downloadUrl is later
	 * appended to SystemConst.MP3_URL.
	 */
	String downloadUrl;
	String newVersion;
	/**
	 * Holds the installed version name, which VersionCallback compares with the server's version.
	 */
	String cacheDir;
	String updateContent;
	HttpUtils httpClient;
	/**
	 * downloadApk replaces the dialog and stores the handle, which the dialog listeners use to
	 * cancel the transfer.
	 */
	ProgressDialog downloadDialog;
	HttpHandler downloadHandle;
	private int[] bannerImages = new int[3];
	ViewFlow viewFlow;
	CircleFlowIndicator flowIndicator;
	BannerAdapter bannerAdapter;

	/**
	 * Builds local banner data without a request: ids "1" to "3", and each src holding a drawable
	 * resource id as decimal text.
	 */
	protected BennerBean buildBannerData() {
		bannerImages[0] = R.drawable.guzhuang01;
		bannerImages[1] = R.drawable.guzhuang02;
		bannerImages[2] = R.drawable.guzhuang03;
		BennerBean bannerData = new BennerBean();
		List<BennerItemBean> items = new ArrayList<BennerItemBean>();
		BennerItemBean banberItem;
		for (int i = 0; i < bannerImages.length; i++) {
			// BennerItemBean is an inner class, so each item must be created through the enclosing
			// bean.
			banberItem = bannerData.new BennerItemBean();
			banberItem.setId(i + 1 + "");
			banberItem.setSrc(bannerImages[i] + "");
			items.add(banberItem);
		}
		bannerData.setData(items);
		return bannerData;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		layoutId = R.layout.fragment_index;
		System.out.println("---home ---");
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected void initView() {
		// Initialised here because the banner request made in initData depends on it.
		VolleyHttpUtil.init(getActivity());
		// Fills the @ViewInject fields, which initListener needs for attaching click listeners.
		ViewUtils.inject(this, rootView);
		viewFlow = (ViewFlow) rootView.findViewById(R.id.vf_viewflow);
		flowIndicator = (CircleFlowIndicator) rootView.findViewById(R.id.cfi_circleflow);
		initViewFlow();
	}

	@Override
	protected void initData() {
		loadBanner();
		handler = new Handler();
		downloadDialog = new ProgressDialog(getActivity());
		downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		downloadDialog.setIndeterminate(false);
		apkFileName = "fuzhaouhua" + ".apk";
		handler = new Handler();
		cacheDir = VersionUtils.getVersionName(getActivity());
		httpClient = new HttpUtils();
		// After 2000 ms HomeHandler sees code 2 and calls checkVersion(cacheDir); delayHandler
		// already exists because it is set when the fragment is constructed.
		delayHandler.sendEmptyMessageDelayed(2, 2000L);
	}

	@Override
	protected void initListener() {
		rlDialog.setOnClickListener(this);
		rlEveryDay.setOnClickListener(this);
		rlHotSearch.setOnClickListener(this);
		rlTest.setOnClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("HomepageFragment");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("HomepageFragment");
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (hidden) {
			MobclickAgent.onPageEnd("HomepageFragment");
		} else {
			MobclickAgent.onPageStart("HomepageFragment");
		}
	}

	private void initViewFlow() {
		List<BennerItemBean> data = new ArrayList<BennerItemBean>();
		// Starts with an empty list; BannerCallback fills it when the reply arrives.
		bannerAdapter = new BannerAdapter(getActivity(), data, R.layout.index_viewflow_item);
		viewFlow.setAdapter(bannerAdapter);
	}

	class BannerAdapter extends BaseItemAdapter<BennerItemBean> {

		public BannerAdapter(Context context, List<BennerItemBean> list, int resource) {
			super(context, list, resource);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = createViewHolder(position, convertView, parent);
			// Before data arrives the list is empty, and the modulo would divide by zero. With 3
			// items, position 3001 shows item 1.
			if (items.size() != 0) {
				bindItem(holder, this.getItem(position % items.size()));
			}
			return holder.getConvertView();
		}

		@Override
		public void bindItem(ViewHolder holder, final BennerItemBean item) {
			ImageView imageView = (ImageView) holder.getView(R.id.iv_advertisement);
			holder.setImageUrl(R.id.iv_advertisement, item.getSrc());
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Only a non-blank href opens the detail screen, and it is passed on as the
					// "id" extra.
					if (item.getHref() != null && item.getHref().trim().length() > 0) {
						Intent intent = new Intent(getActivity(), InformationDetailActivity.class);
						intent.putExtra("id", item.getHref());
						startActivity(intent);
					}
				}
			});
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getCount() {
			// The huge count makes the carousel practically endless, and getView folds each
			// position back onto the real items.
			return Integer.MAX_VALUE;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rl_every_day:
			IntentUtils.startActivity(getActivity(), EveryDayActivity.class);
			break;
		case R.id.rl_hot_search:
			IntentUtils.startActivity(getActivity(), HotSearchActivity.class);
			break;
		case R.id.rl_dailog:
			IntentUtils.startActivity(getActivity(), SceneDailogActivity.class);
			break;
		case R.id.rl_test:
			IntentUtils.startActivity(getActivity(), IntrestingActivity.class);
			break;
		default:
			break;
		}
	}

	/**
	 * 加载banner
	 */
	private void loadBanner() {
		// An existing loading dialog is reused, so repeated loads do not stack dialogs; this one
		// cannot be cancelled by touching outside it but can be closed with back.
		if (loadingDialog == null) {
			loadingDialog = ProgressDialog.show(getActivity(), null, getString(R.string.text_load_ing), false, true);
		}
		// The dialog closes when the reply or the failure arrives.
		VolleyHttpUtil.get(SystemConst.INDEX_BENNER_URL, new BannerCallback(this), new ToastErrorCallback(getActivity()) {
			@Override
			public void onRawResponse(Class<Objects> class1, String response) {
				dismissLoading();
			}

			@Override
			public void onError(String msg) {
				dismissLoading();
				super.onError(msg);
			}
		});
	}

	/**
	 * Clearing the field lets the next loadBanner create a new dialog and turns a second dismiss
	 * into a no-op.
	 */
	private void dismissLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	/**
	 * 版本更新请求
	 */
	public void checkVersion(final String versionCache) {
		// The installed version passed in travels to VersionCallback for comparison; errors are
		// only toasted.
		VolleyHttpUtil.get(String.format(SystemConst.VER_SION_URL), new VersionCallback(this, versionCache), new ErrorCallback(this, getActivity()));
	}

	/**
	 * 弹出提示用户新版本的对话框
	 */
	final void showUpdateDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(getResources().getString(R.string.update_tip));
		builder.setMessage(updateContent);
		// The positive button starts the download; the negative button only closes the prompt.
		builder.setPositiveButton(getResources().getString(R.string.update), new UpdateConfirmListener(this));
		builder.setNegativeButton(getResources().getString(R.string.cancel), new UpdateCancelListener(this));
		builder.create();
		builder.show();
	}

	/**
	 * 下载最新版本的APK文件并 且安装的方法
	 */
	void downloadApk(String url) {

		// 进度条窗体
		File file = new File(Environment.getExternalStorageDirectory(), apkFileName);
		// The same fixed path on external storage is used by installApk and onDestroyView.
		String t = file.getAbsolutePath();
		LogUtils.e("file", t);
		downloadDialog = new ProgressDialog(getActivity());
		downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		downloadDialog.setIndeterminate(false);
		// Being cancelable lets the back key reach DownloadCancelListener, which stops the
		// transfer.
		downloadDialog.setCancelable(true);
		downloadDialog.setButton(getResources().getString(R.string.cancel), new DownloadNegativeListener(this));
		downloadDialog.show();
		downloadDialog.setOnDismissListener(new DownloadDismissListener(this));
		downloadDialog.setOnCancelListener(new DownloadCancelListener(this));
		// The handle is stored for the dialog listeners; it is assigned only after the dialog is
		// shown and its listeners are set.
		downloadHandle = httpClient.download(url, t, true, true, new DownloadCallback(this));
	}

	/**
	 * 安装最新版本的APK文件
	 */
	final void postInstall() {
		// The install runs later on the handler's thread, after the current download callback has
		// returned.
		handler.post(new InstallRunnable(this));
	}

	/**
	 * 安装最新版本的APK文件
	 */
	void installApk() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		File file = new File(Environment.getExternalStorageDirectory(), apkFileName);
		// A file that fails the check is deleted and nothing is installed.
		if (!isSignedAsThisApp(file)) {
			LogUtils.e("installApk()", "package does not match the installed app");
			file.delete();
			return;
		}
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		// NEW_TASK lets the installer start as its own task.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	/**
	 * 检查APK文件的包名和签名是否与当前应用一致
	 */
	private boolean isSignedAsThisApp(File file) {
		Context context = getActivity();
		// A detached fragment or a missing file gives false.
		if (context == null || !file.exists()) {
			return false;
		}
		PackageManager pm = context.getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
		// An unparsable archive, a different package name or an unsigned archive is rejected.
		if (archive == null || !context.getPackageName().equals(archive.packageName)
				|| archive.signatures == null || archive.signatures.length == 0) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			// Arrays.equals needs the same number of signatures in the same order, each one equal.
			return installed.signatures != null && Arrays.equals(archive.signatures, installed.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			// If this package cannot be looked up, there is nothing to compare, so the check
			// fails.
			return false;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Removes any downloaded APK each time the view is destroyed.
		File file = new File(Environment.getExternalStorageDirectory(), apkFileName);
		if (file.exists()) {
			file.delete();
		}
	}

	final int bannerWhat = 2;
	final int bannerDelay = 2000;
	/**
	 * Created when the fragment is constructed, so it is ready when initData schedules the version
	 * check.
	 */
	private Handler delayHandler = new HomeHandler(this);
}
