/*
 * Shows one information article: it fetches the article, renders its HTML in a WebView, and offers
 * a popup with collect, uncollect and share actions. Every server reply arrives through
 * onResultSuccess. That method decides how to read a reply from the shared requestType field, so
 * requestType must be set before the matching request is sent. The isCollected and isLogin fields
 * together choose the label of the collect entry in the popup. Images in the loaded HTML are
 * rewired to call ImageClickBridge, which opens the tapped picture in ImagePagerActivity.
 */
package com.bin.fzh.information;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.bin.fzh.R;
import com.bin.fzh.activity.ImagePagerActivity;
import com.bin.fzh.base.BaseActivity;
import com.bin.fzh.bean.ReturnBean;
import com.bin.fzh.data.SystemConst;
import com.bin.fzh.utils.HttpRequest;
import com.bin.fzh.utils.LogUtils;
import com.bin.fzh.utils.PrefsUtils;
import com.bin.fzh.utils.ResultCallback;
import com.bin.fzh.utils.share.ShareHelper;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InformationDetailActivity extends BaseActivity implements ResultCallback {

	@ViewInject(R.id.detailLayout)
	LinearLayout detailLayout;

	/**
	 * closeApp finishes the activity given to the constructor. showImage has an empty body, so
	 * calling it from a page does nothing.
	 */
	public class AppJsBridge {
		private Activity activity;

		public AppJsBridge(Activity activity) {
			this.activity = activity;
		}

		@JavascriptInterface
		public void closeApp() {
			activity.finish();
		}

		@JavascriptInterface
		public void showImage(String name) {
		}
	}

	public class ImageClickBridge {
		private Activity activity;

		public ImageClickBridge(Activity activity) {
			this.activity = activity;
		}

		/**
		 * Called from the onClick attribute that loadContent adds to each img tag. The URL it
		 * receives is the image src after the leading "/" has been made absolute.
		 */
		@JavascriptInterface
		public void onImageClick(String bigImageUrl) {
			LogUtils.e("bigImageUrl:", bigImageUrl);
			List<Map<String, String>> internetList = new ArrayList<Map<String, String>>();
			Map<String, String> map = new HashMap<String, String>();
			map.put("photo", bigImageUrl);
			internetList.add(map);
			Intent intent_photo = new Intent(activity, ImagePagerActivity.class);
			Bundle bundle = new Bundle();
			// The cast holds because internetList was created as an ArrayList. The viewer gets a
			// one-entry list under key "photo", and its starting position is 0.
			bundle.putSerializable("arrayList", (ArrayList<Map<String, String>>) internetList);
			intent_photo.putExtras(bundle);
			intent_photo.putExtra("IMAGE_POSITION", 0);
			activity.startActivity(intent_photo);
		}
	}

	@ViewInject(R.id.wv_detail_content)
	private WebView contentWebView;

	HttpRequest httpTask;

	ShareHelper progressLoader;
	PopupWindow shareWindow;
	private View shareView;
	LinearLayout popLayout;
	private LinearLayout weChatCircleLayout;
	private LinearLayout weChatLayout;
	private LinearLayout weiboLayout;
	private LinearLayout qqLayout;
	private TextView collectText;
	private TextView cancelText;
	boolean isLogin = false;
	@ViewInject(R.id.tv_title)
	private TextView titleText;
	@ViewInject(R.id.tv_right)
	private TextView rightText;
	@ViewInject(R.id.tv_back)
	private TextView backText;
	@ViewInject(R.id.tv_detail_title)
	private TextView detailTitleText;
	@ViewInject(R.id.tv_detail_time)
	private TextView detailTimeText;
	/**
	 * Set from the detail reply and flipped to 1 or 0 by successful collect or uncollect replies.
	 */
	int isCollected = 0;// 1收藏，0未收藏
	boolean firstLoad = true;

	/**
	 * Read only when a reply arrives, so a reply is interpreted by whatever value the field holds
	 * at that moment.
	 */
	String requestType = "1";// 1详情,2收藏，3取消收藏，4分享
	String pendingSource = "";
	String title = "";

	private Handler handler = new InformationDetailHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.info_detail);

	}

	@Override
	protected void initData() {
		ViewUtils.inject(this);
		setHeadVisible(false);
		titleText.setText(getString(R.string.top_title_info_detail));
		backText.setVisibility(View.VISIBLE);
		rightText.setBackgroundResource(R.drawable.icon_more1);
		contentWebView.getSettings().setJavaScriptEnabled(true);
		// The name "mWebViewImageListener" must match the JavaScript that loadContent writes into
		// each img tag, or image taps stop working.
		contentWebView.addJavascriptInterface(new ImageClickBridge(this), "mWebViewImageListener");
		contentWebView.setWebViewClient(new DetailWebViewClient());
		contentWebView.setLongClickable(false);
		contentWebView.setHorizontalScrollBarEnabled(false);
		contentWebView.setVerticalScrollBarEnabled(false);
		contentWebView.setWebChromeClient(new InformationWebChromeClient(this));

		shareView = getLayoutInflater().inflate(R.layout.dialog_cotent_share, null);
		// The width and height are set again after construction, so the popup fills the screen in
		// both directions. The WRAP_CONTENT height passed to the constructor is replaced.
		shareWindow = new PopupWindow(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		shareWindow.setWidth(LayoutParams.FILL_PARENT);
		shareWindow.setHeight(LayoutParams.FILL_PARENT);
		ColorDrawable cd = new ColorDrawable(0x4D202020);
		shareWindow.setFocusable(true);
		shareWindow.setOutsideTouchable(true);
		shareWindow.setContentView(shareView);
		shareWindow.setBackgroundDrawable(cd);
		popLayout = (LinearLayout) shareView.findViewById(R.id.popLayout);
		weChatCircleLayout = (LinearLayout) shareView.findViewById(R.id.ly_share_weichat_circle);
		weChatLayout = (LinearLayout) shareView.findViewById(R.id.ly_share_weichat);
		weiboLayout = (LinearLayout) shareView.findViewById(R.id.ly_share_sina_weibo);
		qqLayout = (LinearLayout) shareView.findViewById(R.id.ly_share_qq);
		collectText = (TextView) shareView.findViewById(R.id.collectTextView);
		cancelText = (TextView) shareView.findViewById(R.id.cancelTextView);

		shareWindow.setTouchInterceptor(new OutsideTouchListener(this));
	}

	@Override
	protected void initListeners() {
		// Read before the request is built. It decides whether uid is sent, and later whether the
		// collected label can be shown.
		isLogin = PrefsUtils.getBoolean(this, "isLogin", false);

		// The detail request is sent only while firstLoad is true.
		if (firstLoad == true) {
			// 首次加载需要请求接口
			progressLoader = null;
			progressLoader = new ShareHelper(activity, handler, 199);
			// Reset to "1" before sending, so onResultSuccess treats the reply as the article
			// detail.
			requestType = "1";
			HashMap<String, String> paramsRequest = new HashMap<String, String>();
			paramsRequest.put("id", getIntent().getStringExtra("id"));
			// Without a login, the request carries only the article id from the intent.
			if (isLogin == true) {
				paramsRequest.put("uid", PrefsUtils.getString(this, "id", ""));
				LogUtils.e("initValue111",
						"id:" + getIntent().getStringExtra("id") + "   uid:" + PrefsUtils.getString(this, "id", ""));
			}
			LogUtils.e("initValue222",
					"id:" + getIntent().getStringExtra("id") + "   uid:" + PrefsUtils.getString(this, "id", ""));
			httpTask = new HttpRequest(this);
			httpTask.setCallback(this);
			// 发送请求
			httpTask.send(HttpMethod.POST, SystemConst.INDUSTRY_INFO_DETAIL_URL, paramsRequest);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("InformationDetailActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("InformationDetailActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void initOthers() {
		collectText.setOnClickListener(new CollectClickListener(this));
		cancelText.setOnClickListener(new DismissPopupClickListener(this));
		weChatCircleLayout.setOnClickListener(new ShareClickListener(this));
		weChatLayout.setOnClickListener(new WeixinShareClickListener(this));
		weiboLayout.setOnClickListener(new WeiboShareClickListener(this));
		qqLayout.setOnClickListener(new QqShareClickListener(this));
		rightText.setOnClickListener(new SharePopupOpenListener(this));
		backText.setOnClickListener(new FinishClickListener(this));
	}

	@Override
	public void onResultSuccess(String result) {

		// The dialog is dismissed and cleared for every reply, before the reply is parsed.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		LogUtils.e("onResultSuccess", "资讯详情：" + result);
		Gson gson = new Gson();
		try {
			ReturnBean _return = gson.fromJson(result, ReturnBean.class);
			if (null == _return || _return.getMessage() == null) {
				LogUtils.showToast(this, getString(R.string.text_net_err));
				return;
			}
			if (_return.getCodeState() == 1) // success
			{
				// The reply is dispatched on requestType: "1" is the detail, "2" a collect, "3" an
				// uncollect, and "4" a share.
				if (requestType.equals("1")) {
					// 详情

					if (_return.getData() != null && _return.getData().getContent() != null
							&& !_return.getData().getContent().equals("")) {
						if (_return.getData().getPubtime() != null && !_return.getData().getPubtime().equals("")) {
							// The source and the publish time are joined by four spaces. When the
							// publish time is empty, the source is not shown either.
							detailTimeText.setText(_return.getData().getSource() + "    "
									+ _return.getData().getPubtime());// 显示来源时间
						} else {
							detailTimeText.setText("");
						}
						if (_return.getData().getTitle() != null && !_return.getData().getTitle().equals("")) {
							// 显示标题
							title = _return.getData().getTitle();
							detailTitleText.setText(_return.getData().getTitle());
						} else {
							detailTitleText.setText("");
						}
						if (_return.getData().getContent() != null && !_return.getData().getContent().equals("")) {
							// 显示文章正文
							loadContent(_return.getData().getContent());
							LogUtils.e("ccc", "isCollection:" + _return.getData().getIs_collection());
							isCollected = _return.getData().getIs_collection();
							// The uncollect label appears only when the user is logged in and
							// is_collection is 1. For example, a reply with is_collection 1 while
							// logged out still shows the collect label.
							if (isLogin == true && isCollected == 1) {
								collectText.setText(getString(R.string.popupwindow_cllect_no));
							} else {
								collectText.setText(getString(R.string.popupwindow_cllect_yes));
							}
						}
					} else {
						LogUtils.showToast(this, getString(R.string.text_nodata));
					}
				} else if (requestType.equals("2")) {
					// 2收藏
					LogUtils.showToast(activity, getString(R.string.toast_collect_success));
					// After a successful collect, the popup closes and the label switches to
					// uncollect, so the next tap on that entry reverses the action.
					shareWindow.dismiss();
					isCollected = 1;// 目前为已收藏
					collectText.setText(getString(R.string.popupwindow_cllect_no));
				} else if (requestType.equals("3")) {
					// 3取消收藏
					LogUtils.showToast(activity, getString(R.string.toast_collect_del_success));
					shareWindow.dismiss();
					isCollected = 0;// 目前为未收藏
					collectText.setText(getString(R.string.popupwindow_cllect_yes));
				} else if (requestType.equals("4")) {
					// 成功分享过,提示
					if (!"0".equals(_return.getData().getGain_score())) {
						// 提示加积分
						LogUtils.showToast(activity, getString(R.string.share_success) + _return.getData().getGain_score());
					}
				}
			} else {
				// error从这里返回自行处理
				LogUtils.showToast(this, _return.getMessage());
				// On a failed reply, the popup is closed only for a collect request. For other
				// request types only the message is shown.
				if (requestType.equals("2")) {
					shareWindow.dismiss();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rewrites the article HTML and loads it. For example, <img src="/a.jpg"> first becomes
	 * src="MP3_URL/a.jpg", then gains
	 * onClick="javascript:mWebViewImageListener.onImageClick('MP3_URL/a.jpg')", and finally the
	 * style block is put in front of it.
	 */
	private void loadContent(String content) {
		// 补全以/开头的img src
		String style = "<style>* {font-size:16px;line-height:20px;} p {color:#333;} a {color:#3E62A6;} img {display: block;width:100%;} pre {font-size:9pt;line-height:12pt;font-family:Courier New,Arial;border:1px solid #ddd;border-left:5px solid #6CE26C;background:#f6f6f6;padding:5px;} a.tag {font-size:15px;text-decoration:none;background-color:#bbd6f3;border-bottom:2px solid #3E6D8E;border-right:2px solid #7F9FB6;color:#284a7b;margin:2px 2px 2px 0;padding:2px 4px;white-space:nowrap;}</style>";
		// This runs before the click rewrite, so the click handler receives the absolute URL. It
		// matches src="/ in any tag, not only img.
		content = content.replaceAll("src=\"/", "src=\"" + SystemConst.MP3_URL + "/");

		String imgUrl = "(<img[^>]+src=\")(\\S+)\"";
		// $1 keeps the tag up to the opening quote, and $2 is the non-space src value. $2 is
		// repeated inside the click call, so an src containing a single quote would break that
		// JavaScript string.
		content = content.replaceAll(imgUrl, "$1$2\" onClick=\"javascript:mWebViewImageListener.onImageClick('$2')\"");
		content = style + content;
		// Relative links that do not start with "/" resolve against MP3_URL plus "fzhDictionary/".
		contentWebView.loadDataWithBaseURL(SystemConst.MP3_URL + "fzhDictionary/", content, "text/html", "utf-8", null);
	}



	@Override
	public void onResultFail(String result) {
		// A failed request only closes the progress dialog. No message is shown and the fields
		// keep their values.
		if (progressDialog != null) {
			// 已有就先取消原有的
			progressDialog.dismiss();
			progressDialog = null;
		}

	}

	@Override
	public void onRequestCancel() {
		if (progressDialog != null) {
			// 已有就先取消原有的
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	private class DetailWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Every link is loaded inside this same WebView, and returning true tells the WebView
			// the navigation has been handled here.
			view.loadUrl(url);
			return true;
		}

	}


}
