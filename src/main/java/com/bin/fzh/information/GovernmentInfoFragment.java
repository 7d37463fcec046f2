/*
 * Fragment that shows one news category. Its list header holds an endlessly cycling banner and up
 * to two local-news rows, and below it sits a pull-to-refresh list of news from other regions.
 * initData reads the category from the fragment arguments and the region from preferences, then
 * loadData sends the banner and list queries as one batch. onResultSuccess(String, int) treats
 * code 0 as the banner, 1 as the main list and 2 as the local rows, which matches the order in
 * which loadData adds its queries. Pulling up fetches the next page alone through the single-reply
 * callbacks, and pageIndex is shared between those callbacks and loadData.
 */
package com.bin.fzh.information;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.bin.fzh.R;
import com.bin.fzh.adapter.IndustryInfoAdapter;
import com.bin.fzh.bannerabout.BannerFragment;
import com.bin.fzh.bannerabout.ChildViewPager;
import com.bin.fzh.base.BaseFragment;
import com.bin.fzh.base.ViewHolder;
import com.bin.fzh.bean.Datalist;
import com.bin.fzh.bean.ReturnBean;
import com.bin.fzh.data.SystemConst;
import com.bin.fzh.utils.HttpRequest;
import com.bin.fzh.utils.LogUtils;
import com.bin.fzh.utils.PrefsUtils;
import com.bin.fzh.utils.RegisterCallback;
import com.bin.fzh.utils.ResultCallback;
import com.bin.timeset.view.PulltoRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

/**
 *         工农信息 的 资诉 Fragment
 *         包含 轮播图 资讯列表
 */
public class GovernmentInfoFragment extends BaseFragment implements View.OnClickListener, RegisterCallback, ResultCallback, PulltoRefreshListView.OnPullRefreshListener {

    // 构造Fragment 附带的参数
    private String typeId;
    /**
     * Package-visible because InfoItemClickListener and LocalInfoClickListener pass it on to the
     * detail screen; loadData and onPullRefresh also test it for the local-service category.
     */
    String typeName;
    // HTTP请求
    private ProgressDialog progressDialog;
    /**
     * Replaced on every load; loadData and the load-more path each create a new one.
     */
    private HttpRequest requestTask;
    // 下拉刷新
    @ViewInject(R.id.lv_gov_info)
    private PulltoRefreshListView<Datalist> refreshListView;
    // 工农信息 资讯列表 未下拉完的适配器
    private IndustryInfoAdapter infoAdapter;

    // 本地的区域ID
    private String regionId = "0";
    // 当前区域是否可用于本地资讯
    private boolean regionVaild = true;

    // 轮播图相关的UI
    private FrameLayout bannerContainer;
    /**
     * Package-visible so BannerAutoScrollTask can read the current item and advance it.
     */
    ChildViewPager bannerPager;
    TextView bannerIndicator;
    /**
     * True only while the user drags the banner. BannerPageChangeListener sets it, and
     * BannerAutoScrollTask reads it to skip the auto step.
     */
    boolean bannerDragging;

    // 本地化控件
    private LinearLayout nativeLayout;
    private LinearLayout localLayout;
    private TextView nativeTab;
    private TextView otherTab;

    // 本地信息专用View
    private LinearLayout localInfoContainer;
    private TextView moreNativeText;

    /**
     * The adapter reports this page count so the banner seems endless. Positions wrap onto
     * bannerList by modulo, and setupBanner starts near the middle, at 600001, so swiping either
     * way has room.
     */
    private static final int VIRTUAL_PAGE_COUNT = 1200000;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutId = R.layout.info_government_info;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView() {
        // Injection fills refreshListView from rootView, and every later step in this method
        // relies on it.
        ViewUtils.inject(this, rootView);

        ListView mListView = refreshListView.getRefreshableView();
        // 工农资讯头 的 轮播图
        View headerView = getActivity().getLayoutInflater().inflate(R.layout.info_government_info_head, null);
        // The banner and local rows live in a list header, so they scroll with the list and shift
        // the item positions that InfoItemClickListener receives.
        mListView.addHeaderView(headerView);
        bannerContainer = (FrameLayout) headerView.findViewById(R.id.fl_banner);
        bannerPager = (ChildViewPager) headerView.findViewById(R.id.vp_banner);
        bannerIndicator = (TextView) headerView.findViewById(R.id.tv_indicator);
        // 本地化控件
        nativeLayout = (LinearLayout) headerView.findViewById(R.id.ll_native);
        localLayout = (LinearLayout) headerView.findViewById(R.id.ll_local);
        nativeTab = (TextView) headerView.findViewById(R.id.tv_native);
        otherTab = (TextView) headerView.findViewById(R.id.tv_other);
        localInfoContainer = (LinearLayout) headerView.findViewById(R.id.ll_local_info);
        moreNativeText = (TextView) headerView.findViewById(R.id.tv_more_native);
        // 其他区域资讯列表 Adapter
        infoAdapter = new IndustryInfoAdapter(getActivity(), otherList, R.layout.industry_info_item);
        refreshListView.setAdapter(infoAdapter);
    }

    @Override
    protected void initData() {// 初始化参数
        // Lets BannerAutoScrollTask advance. onStop() clears it again.
        pageVisible = true;
        // 重设 typeId , 获取 工农Fragment 的typeId
        Bundle bundle = getArguments();
        // getArguments() is null when the fragment was made without arguments, and this line then
        // throws.
        typeId = bundle.getString("typeId");
        typeName = bundle.getString("typeName");

        // 初始化 regionId , 获取工农信息上选中地区的regionId
        if (PrefsUtils.getBoolean(getActivity(), "isLogin", false)) {
            regionId = PrefsUtils.getString(getActivity(), "city_id", "0");
        }else{
            regionId = PrefsUtils.getString(getActivity(), "currentDistactId", "0");
            // A guest whose stored district id is empty or all digits counts as having no usable
            // region. The local tabs are hidden and regionVaild goes false, which switches
            // is_local to "0" for the local-service category.
            if(TextUtils.isEmpty(PrefsUtils.getString(getActivity(), "currentDistactId", "")) || isDigits(PrefsUtils.getString(getActivity(), "currentDistactId", "")) ){
                localLayout.setVisibility(View.GONE);
                nativeLayout.setVisibility(View.GONE);
                regionVaild = false;
            }
        }
        // 请求前重置
        refreshing = false;
        // 发送请求
        loadData();

        Log.e("initValue","region_id:"+regionId);
    }

    /**
     * Builds two or three query maps and sends them in one POST batch, after initData has cleared
     * refreshing. The order matters, because replies are read by code: 0 for the banner, 1 for the
     * main list and 2 for the local rows.
     */
    private void loadData() {
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        // 轮播图 数据
        HashMap<String, String> bannerMap = new HashMap<>();
        bannerMap.put("type", typeId);
        // 其他区域的信息列表
        HashMap<String, String> otherMap = new HashMap<>();
        otherMap.put("type", typeId);
        otherMap.put("region_id", regionId);
        otherMap.put("is_local", "0");
        otherMap.put("pagesize", "10");
        // pageIndex is 0 on the first load and right after a pull-down, so this asks for the first
        // page of 10.
        otherMap.put("pageindex", "" + pageIndex);
        // 本地化的资讯信息
        HashMap<String, String> localMap = new HashMap<>();
        localMap.put("type", typeId);
        localMap.put("region_id", regionId);
        // The local query drops to is_local "0" only for the local-service category when no usable
        // region is set.
        if(!regionVaild && ("本地服务".equals(typeName))){
            localMap.put("is_local", "0");
        }else{
            localMap.put("is_local", "1");
        }
        localMap.put("pagesize", "10");

        LogUtils.e("xxx", "type:" + typeId + "  region_id:" + regionId);

        String[] urls;
        // The local-service category leaves out the other-region query, so the local query is
        // second and its code 1 reply fills the main list; other categories fill the two header
        // rows from code 2.
        if ("本地服务".equals(typeName)) {
            list.add(bannerMap);
            list.add(localMap);
            urls = new String[]{SystemConst.INDUSTRY_INFO_BANNER_URL, SystemConst.INDUSTRY_INFO_LIST_URL};
        } else {
            list.add(bannerMap);
            list.add(otherMap);
            list.add(localMap);
            urls = new String[]{SystemConst.INDUSTRY_INFO_BANNER_URL, SystemConst.INDUSTRY_INFO_LIST_URL, SystemConst.INDUSTRY_INFO_LIST_URL};
        }
        // 发起请求
        requestTask = null;
        requestTask = new HttpRequest(getActivity());
        // The cast selects which setCallback overload applies, since the fragment implements both
        // callback interfaces.
        requestTask.setCallback((RegisterCallback) this);
        requestTask.send(HttpMethod.POST, urls, list);
    }

    @Override
    protected void initListener() {
        // 下拉刷新 监听器
        refreshListView.setOnPullorRefreshListener(this);
        // Only the more-local link uses this fragment's own onClick.
        moreNativeText.setOnClickListener(this);
        // 单项点击监听
        refreshListView.setOnItemClickListener(new InfoItemClickListener(this));
        // 资讯详情页 点击
        bannerPager.setOnSingleTouchListener(new BannerClickListener(this));
    }

    // 设置Banner
    public void setupBanner() {
        // Banner pages are child fragments, so they use the manager tied to this fragment.
        FragmentManager fragmentManager = getChildFragmentManager();
        bannerPager.setOffscreenPageLimit(3);
        bannerPager.setAdapter(new BannerPagerAdapter(fragmentManager));
        // Starts deep in the virtual range so both directions can scroll; with 4 banners, 600001
        // shows the entry at index 1.
        bannerPager.setCurrentItem(600001);
        bannerPager.setOnPageChangeListener(new BannerPageChangeListener(this));
        // A pull-down refresh reaches this with refreshing true, so a second auto-scroll loop is
        // not stacked on the one already posted.
        if (!refreshing) {
            startBannerAutoScroll();
        }
    }

    private void startBannerAutoScroll() {
        // A new Handler on the calling thread's looper, which the task keeps so it can repost
        // itself.
        Handler handler = new Handler();
        handler.postDelayed(new BannerAutoScrollTask(this, handler), 3500L);
    }

    // Banner适配器
    class BannerPagerAdapter extends FragmentPagerAdapter {
        public BannerPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // Wraps the virtual position onto the real banners; for example, 600003 with 4 banners
            // uses entry 3. bannerList must be non-empty, which onResultSuccess checks before
            // calling setupBanner.
            int index = position % bannerList.size();
            BannerFragment bannerFragment = new BannerFragment();
            bannerFragment.setImageUrl(bannerList.get(index).getSrc());
            // Gets the real index, not the virtual position.
            bannerFragment.setPosition(index);
            bannerFragment.setTitle(bannerList.get(index).getDecreption());
            return bannerFragment;
        }

        @Override
        public int getCount() {
            return VIRTUAL_PAGE_COUNT;
        }
    }

    @Override
    protected void initContainer() {

    }

    /**
     * 动态增加 本地资讯View
     */
    private void fillLocalInfo() {
        Log.e("initLocal_info", "initLocal_info");
        // Clears the rows from any earlier reply so a refresh does not stack them.
        if (localInfoContainer.getChildCount() > 0) {
            localInfoContainer.removeAllViews();
        }
        // A null or empty reply leaves the container empty.
        if (localList == null || localList.size() <= 0) {
            return;
        }
        for (int i = 0; i < localList.size(); i++) {
            // At most two local rows are shown, whatever the list size.
            if (i == 2) {
                break;
            }
            ViewHolder local_info_holder = ViewHolder.get(getActivity(), null, null, R.layout.industry_info_item, i);
            local_info_holder.setText(R.id.tv_industry_title, localList.get(i).getTitle());// 设置资讯标题
            local_info_holder.setText(R.id.tv_industry_content, localList.get(i).getAbs());
            local_info_holder.setText(R.id.tv_industry_time, localList.get(i).getPubtime());
            ImageView image_industry_info = (ImageView) local_info_holder.getView(R.id.iv_industry_info);
            // An empty img hides the picture; otherwise the picture loads from MP3_URL plus
            // "fzhDictionary/" plus the file name.
            if ("".equals(localList.get(i).getImg())) {
                image_industry_info.setVisibility(View.GONE);
            } else {
                image_industry_info.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(SystemConst.MP3_URL + "fzhDictionary/" + localList.get(i).getImg(), image_industry_info);
            }
            ImageView generalize = (ImageView) local_info_holder.getView(R.id.iv_industry_generalize);
            if ("1".equals(localList.get(i).getAdd_identy())) {
                generalize.setVisibility(View.VISIBLE);
            } else {
                generalize.setVisibility(View.GONE);
            }
            localInfoContainer.addView(local_info_holder.getConvertView());

            // Each listener keeps its row index into localList; a later reply rebuilds these rows
            // with new listeners.
            local_info_holder.getConvertView().setOnClickListener(new LocalInfoClickListener(this, i));

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_more_native://更多本地信息
                // Only the empty case is acted on: a toast shows the toast_more_info_null text.
                if (localList == null || localList.size() <= 0) {
                    LogUtils.showToast(getActivity(), getString(R.string.toast_more_info_null));
                    break;
                }
                break;
        }
    }

    // 请求成功
    @Override
    public void onResultSuccess(String string, int requestCode) {

        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        LogUtils.d("string+string" + string);

        Gson gson = new Gson();
        try {
            ReturnBean model = gson.fromJson(string, ReturnBean.class);
            // A reply with no message shows the network-error toast. A codeState of 1 is success,
            // and any other code shows the server's message.
            if (model != null
                    && model.getMessage() != null) {
                if (model.getCodeState() == 1) {
                    if (requestCode == 0) {// 资讯轮播图
                        LogUtils.e("onResultSuccess", "资讯轮播：" + string);
                        // bannerList is replaced before the size check, so the adapter and
                        // listeners read the new list when they next run.
                        bannerList = model.getData().getDatalist();
                        //轮播图 不为空 设置 Banner， 为空 隐藏Banner
                        if (model.getData().getDatalist() != null
                                && model.getData().getDatalist().size() > 0) {
                            setupBanner();
                        } else {
                            bannerContainer.setVisibility(View.GONE);
                        }
                    } else if (requestCode == 1) {
                        LogUtils.e("onResultSuccess", "其他地区资讯列表：" + string);
                        // Code 1 carries a first page, so it replaces otherList rather than
                        // appending. The total and the list go to the refresh view before
                        // updateLoadState runs.
                        if (otherList.size() > 0) {
                            otherList.clear();
                        }
                        otherList.addAll(model.getData().getDatalist());
                        lastReturnBean = model;
                        // 其他地区资讯信息列表
                        refreshListView.setmDataNum(model.getTotal());// 数据总条数
                        refreshListView.setmList(otherList);// 下拉刷新List
                        refreshListView.updateLoadState();
                    } else if (requestCode == 2) {// 本地资讯信息
                        LogUtils.e("onResultSuccess", "本地资讯列表：" + string);
                        // Code 2 replaces localList and rebuilds the header rows.
                        localList = model.getData().getDatalist();
                        fillLocalInfo();
                    }

                } else {
                    LogUtils.showToast(getActivity(), model.getMessage());
                }
            } else {
                LogUtils.showToast(getActivity(), getString(R.string.text_net_err));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A failed batch reply only closes the dialog.
     */
    @Override
    public void onResultFailure(String string, int requestCode) {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onResultError() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        // Unlike onResultFailure, this also reports the failure to the list through onLoadFailed.
        refreshListView.onLoadFailed();

    }

    @Override
    public void onPullRefresh(boolean isRefresh) {
        LogUtils.e("onRefresh", "onRefresh:" + isRefresh);
        // A pull-down resets paging and resends the whole batch, and sets refreshing so
        // setupBanner starts no second scroll loop.
        if (isRefresh) {//下拉刷新
            pageIndex = 0;
            refreshing = true;
            loadData();
        } else { // 上拉加载更多
            // Incremented before sending, so the first load-more asks for page 1; a failed request
            // takes it back.
            pageIndex++;
            HashMap<String, String> map = new HashMap<>();
            map.put("type", typeId);
            map.put("region_id", regionId);
            // For the local-service category, is_local follows the same rule as the local query in
            // loadData, so later pages continue the list shown first. Other categories page the
            // other-region list with is_local "0".
            if ("本地服务".equals(typeName)) {
                if(!regionVaild && ("本地服务".equals(typeName))){
                    map.put("is_local", "0");
                }else{
                    map.put("is_local", "1");
                }
            } else {
                map.put("is_local", "0");
            }
            map.put("pagesize", "10");
            map.put("pageindex", "" + pageIndex);
            requestTask = null;
            requestTask = new HttpRequest(getActivity());
            // Selects the ResultCallback overload, unlike the batch that loadData sends.
            requestTask.setCallback((ResultCallback) this);
            requestTask.send(HttpMethod.POST, SystemConst.INDUSTRY_INFO_LIST_URL, map);
        }
    }

    @Override
    public void onResultSuccess(String string) {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        LogUtils.e("onResultSuccess", "其他地区资讯列表（上拉）：" + string);
        Gson gson = new Gson();
        try {
            ReturnBean model = gson.fromJson(string, ReturnBean.class);
            if (model != null
                    && model.getMessage() != null) {
                if (model.getCodeState() == 1) {
                    // The new page is appended to otherList, but setmList gets only that page's
                    // items.
                    otherList.addAll(model.getData().getDatalist());
                    lastReturnBean = model;
                    refreshListView.setmDataNum(model.getTotal());
                    refreshListView.setmList(model.getData().getDatalist());
                    refreshListView.updateLoadState();
                } else {
                    LogUtils.showToast(getActivity(), model.getMessage());
                }
            } else {
                LogUtils.showToast(getActivity(), getString(R.string.text_net_err));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResultFail(String string) {
        // The failed page is asked for again on the next pull up.
        pageIndex--;
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        refreshListView.onLoadFailed();
    }

    @Override
    public void onRequestCancel() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onStop() {
        // A pending BannerAutoScrollTask sees the cleared flag on its next run and stops
        // reposting.
        pageVisible = false;
        super.onStop();
    }

    /**
     * @param str
     * @return 判断是否是全数字
     */
    public boolean isDigits(String str) {
        // Null or empty gives false; otherwise every character must be 0-9, so "123" gives true
        // and "12a" gives false.
        return (!TextUtils.isEmpty(str)) && Pattern.compile("[0-9]*").matcher(str).matches();
    }

    // 上次请求成功的数据
    private ReturnBean lastReturnBean = null;

    // 当前Fragment的显示状态
    boolean pageVisible = false;

    // 当前刷新状态
    private boolean refreshing = false;

    // 轮播数据
    List<Datalist> bannerList = new ArrayList<>();

    // 本地资讯List
    List<Datalist> localList = new ArrayList<>();
    // 其他地区列表
    List<Datalist> otherList = new ArrayList<>();

    // 资讯列表 页索引
    private int pageIndex = 0;

}
