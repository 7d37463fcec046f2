/*
 * Lists the user's collected items in two tabs and lets the user clear them. loadCollectList sends
 * a GET to the collect list URL with the saved user id, the current type and a page size of 1000,
 * with this activity as callback. onResultSuccess then either replaces collectData with the
 * returned items or, when loadMode is not 1, empties and hides the list. Tab clicks switch type
 * between "1" and "2" and reload. The home button is relabeled as a clear action and asks for
 * confirmation first, and CollectAdapter renders collectData with the current type.
 */
package com.bin.fzh.mine;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.bin.fzh.R;
import com.bin.fzh.base.BaseActivity;
import com.bin.fzh.bean.ReturnBean;
import com.bin.fzh.bean.Return_datum;
import com.bin.fzh.data.SystemConst;
import com.bin.fzh.utils.HttpRequest;
import com.bin.fzh.utils.LogUtils;
import com.bin.fzh.utils.PrefsUtils;
import com.bin.fzh.utils.ResultCallback;
import com.bin.timeset.view.PulltoRefreshListView;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyCollectActivity extends BaseActivity implements View.OnClickListener,
        ResultCallback, PulltoRefreshListView.OnPullRefreshListener {

    @ViewInject(R.id.tv_collect_info)
    private TextView infoTab;
    @ViewInject(R.id.tv_collect_shop)
    private TextView shopTab;
    @ViewInject(R.id.ll_collect_btnback)
    private LinearLayout tabBar;
    @ViewInject(R.id.lv_collect)
    private ListView collectList;
    private CollectAdapter adapter;
    HttpRequest requestHelper;
    /**
     * Backing list of CollectAdapter; it is changed in place, and each change is followed by
     * notifyDataSetChanged so the ListView sees it.
     */
    private List<Return_datum> collectData = new ArrayList<Return_datum>();

    /**
     * "1" for the info tab and "2" for the shop tab; it is sent as the request's type and passed
     * to each row view.
     */
    String type = "1";
    /**
     * When 1, onResultSuccess treats the reply as a list load and replaces collectData. Any other value
     * treats a successful reply as a clear: the list is emptied and hidden.
     */
    int loadMode = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.my_collect);
    }

    @Override
    protected void initData() {
        ViewUtils.inject(this);
        titleView.setText(getString(R.string.top_title_collect));
        // The inherited home button is reused as the clear button, with text only, no background
        // and white text; its clicks reach onHomeClick.
        homeButton.setText(getString(R.string.top_right_btn_clear));
        homeButton.setVisibility(View.VISIBLE);
        homeButton.setBackgroundResource(0);
        homeButton.setTextColor(getResources().getColor(R.color.white_text_color));
        // 创建适配器 绑定数据
        adapter = new CollectAdapter();
        collectList.setAdapter(adapter);
    }

    @Override
    protected void initHeadView() {
        super.initHeadView();
        setHeadVisible(true);
    }

    @Override
    protected void initListeners() {
        // 初始化加载收藏数据
        loadCollectList();
    }
    @Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MyCollectActivity");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MyCollectActivity");
	}
    /**
     * 初始化加载收藏数据
     */
    public void loadCollectList() {
        HashMap<String, String> param = new HashMap<String, String>();
        // c_id comes from the saved preference "id"; type follows the selected tab.
        param.put("c_id", PrefsUtils.getString(this, "id", ""));
        param.put("type", type);
        // Asks for up to 1000 items in one request; there is no paging here.
        param.put("pagesize", "1000");
        // A new HttpRequest is created on each load, with this activity as its ResultCallback.
        requestHelper = new HttpRequest(this);
        requestHelper.setCallback(this);
        requestHelper.send(HttpMethod.GET,
                SystemConst.COLLECT_LIST_URL, param);
    }

    @Override
    protected void initOthers() {
        infoTab.setOnClickListener(this);
        shopTab.setOnClickListener(this);
    }

    @Override
    protected void onHomeClick() {
        // Clearing is offered only when items are shown; an empty list just gets a toast.
        if (collectData != null && collectData.size() > 0) {
            // 清空收藏记录
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setMessage(getResources().getString(
                    R.string.collect_clear_tip));
            dialogBuilder.setPositiveButton(
                    getResources().getString(R.string.collect_clear),
                    new ClearCollectListener(this));
            dialogBuilder.setNegativeButton(
                    getResources().getString(R.string.collect_cancel),
                    new CloseDialogListener(this));
            dialogBuilder.create();
            dialogBuilder.show();
        } else {
            LogUtils.showToast(this, getString(R.string.toast_collect_null));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_collect_info:
                tabBar.setBackgroundResource(R.drawable.msg_system);
                infoTab.setTextColor(getResources().getColor(
                        R.color.white_text_color));
                shopTab.setTextColor(getResources().getColor(
                        R.color.car_text_color));
                type = "1";
                // loadMode is reset to 1 so the reply replaces the list instead of being treated
                // as a clear.
                loadMode = 1;
                loadCollectList();
                break;
            case R.id.tv_collect_shop:
                tabBar.setBackgroundResource(R.drawable.msg_service);
                shopTab.setTextColor(getResources().getColor(
                        R.color.white_text_color));
                infoTab.setTextColor(getResources().getColor(
                        R.color.car_text_color));
                // Example: tapping the shop tab sets type to "2" and reloads, and rows drawn
                // afterwards get "2" too.
                type = "2";
                loadMode = 1;
                loadCollectList();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResultSuccess(String result) {
        LogUtils.e("onResultSuccess", "收藏列表：" + result);
        Gson gson = new Gson();
        try {
            ReturnBean returnBean = gson.fromJson(result, ReturnBean.class);
            if (returnBean != null && returnBean.getMessage() != null) {
                if (returnBean.getCodeState() == 1) {
                    // Example: with loadMode 1 and three returned items, the old items are
                    // dropped, the three are added and the list is shown; with any other loadMode,
                    // the same success reply empties and hides it.
                    if (loadMode == 1) {
                        collectList.setVisibility(View.VISIBLE);
                        if (collectData != null && collectData.size() > 0) {
                            collectData.clear();
                        }
                        collectData.addAll(returnBean.getData().getReturn_data());
                        adapter.notifyDataSetChanged();
                    } else {
                        collectData.clear();
                        adapter.notifyDataSetChanged();
                        LogUtils.showToast(this,
                                getString(R.string.toast_collect_clear_success));
                        collectList.setVisibility(View.INVISIBLE);
                    }
                } else {
                    // A code other than 1 shows the server's message; a null bean or a missing
                    // message shows the network error text.
                    LogUtils.showToast(this, returnBean.getMessage());
                }
            } else {
                LogUtils.showToast(this, getString(R.string.text_net_err));
            }
        } catch (Exception e) {
            // Parse errors are only printed, with no toast.
            e.printStackTrace();
        }
    }

    @Override
    public void onResultFail(String error) {
    }

    @Override
    public void onRequestCancel() {
    }

    @Override
    public void onPullRefresh(boolean isInit) {
    }

    class CollectAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The row count reads collectData directly, so every change to the list must be
            // followed by notifyDataSetChanged.
            return collectData.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each row gets a fresh CollectItemView holding its item and the type that is current
            // when the row is drawn.
            CollectItemView collectItem = new CollectItemView(
                    MyCollectActivity.this, collectData
                    .get(position), type);
            return collectItem;
        }

    }
}
