/*
 * Shows industry news categories as swipeable tabs, one page per category. initData posts to the
 * category-list URL with this fragment as callback, and onResultSuccess parses the JSON into a
 * ReturnBean. On success it replaces dataList and attaches a fresh IndustryPagerAdapter to the
 * ViewPager, then hands the pager to the tab strip. The adapter builds a GovernmentInfoFragment
 * per category on demand, passing the category id and name as arguments, and caches the pages in
 * fragments. Each result callback dismisses and clears progressDialog if one is set.
 */
package com.bin.fzh.home;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.bin.fzh.R;
import com.bin.fzh.base.BaseFragment;
import com.bin.fzh.bean.Datalist;
import com.bin.fzh.bean.ReturnBean;
import com.bin.fzh.data.SystemConst;
import com.bin.fzh.information.GovernmentInfoFragment;
import com.bin.fzh.utils.HttpRequest;
import com.bin.fzh.utils.LogUtils;
import com.bin.fzh.utils.ResultCallback;
import com.bin.timeset.view.PagerSlidingTabStrip;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import java.util.ArrayList;
import java.util.List;

/**
 * 行业资讯fragment
 */
public class IndustryInfoFragment extends BaseFragment implements View.OnClickListener,
		ResultCallback {
	private ProgressDialog progressDialog; // 进度对话框
	@ViewInject(R.id.tv_title)
	private TextView titleView; // 标题

	/**
	 * Created in initData; onRequestCancel reaches into requester.httpHandler, so a cancel is only
	 * handled after initData has run.
	 */
	private HttpRequest requester;

	// 数据相关
	private List<Datalist> dataList = new ArrayList<Datalist>(); // tab 列表数据
	/**
	 * Page cache whose index i holds the page for dataList entry i; it only grows, inside getItem.
	 */
	private List<Fragment> fragments = new ArrayList<Fragment>(); // tab fragment

	// tab相关
	@ViewInject(R.id.vp_msg_info)
	private ViewPager viewPager; // 滑动页面
	@ViewInject(R.id.pst_msg_info)
	private PagerSlidingTabStrip tabStrip; // tab 标题

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		layoutId = R.layout.info_industry_fragment;
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected void initView() {
		// View注解定义了。
		ViewUtils.inject(this, rootView);
		// Runs after ViewUtils.inject, which fills the @ViewInject fields from rootView; before
		// that tabStrip is null.
		tabStrip.setSelectedTextColor(getResources().getColor(R.color.app_style_blue));
	}

	@Override
	protected void initData() {
		LogUtils.e("onResultSuccess", "资讯 ：");
		requester = new HttpRequest(getActivity());
		requester.setCallback(this);
		// The request is sent once per initData, and its outcome arrives in onResultSuccess,
		// onResultFail or onRequestCancel.
		requester.send(HttpMethod.POST, SystemConst.INDUSTRY_INFO_TYPELIST_URL);
	}

	@Override
	protected void initListener() {
	}

	@Override
	protected void initContainer() {
	}

	@Override
	public void onResume() {
		super.onResume();
		/** 友盟统计 **/
		MobclickAgent.onPageStart("IndustryInfoFragment");
		MobclickAgent.onResume(getActivity());
	}

	@Override
	public void onPause() {
		super.onPause();
		/** 友盟统计 **/
		MobclickAgent.onPageEnd("IndustryInfoFragment");
		MobclickAgent.onPause(getActivity());
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		/** 友盟统计,Fragment **/
		if (isVisibleToUser) {
			MobclickAgent.onPageEnd("IndustryInfoFragment");
		} else {
			MobclickAgent.onPageStart("IndustryInfoFragment");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		default:
			break;
		}
	}

	public class IndustryPagerAdapter extends FragmentPagerAdapter {
		public IndustryPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// The pager asks only for positions 0 to getCount()-1, so this index is always within
			// dataList.
			return dataList.get(position).getType_name();
		}

		@Override
		public int getCount() {
			return dataList.size();
		}

		@Override
		public Fragment getItem(int position) {

			LogUtils.e(" dataList.size()",  dataList.size()+"==="+position);
			LogUtils.e(" fragments.size()",  fragments.size()+"==="+position);
			// Pages are made in category order up to position, so list index equals category index.
			while (fragments.size() <= position) {
				Fragment fragment = new GovernmentInfoFragment();
				Bundle bundle = new Bundle();
				// fragments.size() is read before the add, so it is the index of the category this
				// new page belongs to.
				bundle.putString("typeId", dataList.get(fragments.size()).getId());
				bundle.putString("typeName", dataList.get(fragments.size()).getType_name());
				fragment.setArguments(bundle);
				fragments.add(fragment);
			}
			return fragments.get(position);
		}

	}

	@Override
	public void onResultSuccess(String result) {

		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}

		LogUtils.e("onResultSuccess", "资讯分类：" + result);

		Gson gson = new Gson();
		try {
			ReturnBean beanReturnBean = gson.fromJson(result, ReturnBean.class);
			// A reply without a message is treated as a network error; codeState 1 marks success,
			// and any other code shows the server's message.
			if (beanReturnBean != null && beanReturnBean.getMessage() != null) {
				if (beanReturnBean.getCodeState() == 1) {

					// dataList must be replaced before the adapter is set, because the adapter
					// reads dataList live for its count, titles and pages.
					dataList = beanReturnBean.getData().getDatalist();// 所有数据
					viewPager.setAdapter(new IndustryPagerAdapter(getActivity().getSupportFragmentManager()));
					tabStrip.setViewPager(viewPager);
					tabStrip.setShouldExpand(true);

				} else {
					LogUtils.showToast(getActivity(), beanReturnBean.getMessage());
				}
			} else {
				LogUtils.showToast(getActivity(), getString(R.string.text_net_err));
			}
		} catch (Exception e) {
			// Parse failures are only printed, which leaves the tabs as they were.
			e.printStackTrace();
		}
	}

	@Override
	public void onResultFail(String result) {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	@Override
	public void onRequestCancel() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		requester.httpHandler.cancel();
	}

}
