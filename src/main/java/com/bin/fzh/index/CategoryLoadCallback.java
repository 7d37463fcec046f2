/*
 * loadCategories hands this callback to VolleyHttpUtil for the first-level category list. On a
 * good reply it sets the fragment's category state from the first entry; otherwise it toasts
 * retmsg. In both cases it then closes the loading dialog.
 */
package com.bin.fzh.index;

import com.bin.fzh.bean.CategoryBean;
import com.bin.http.JsonCallback;
import com.bin.fzh.utils.LogUtils;

import java.util.List;

class CategoryLoadCallback extends JsonCallback<CategoryBean> {

	/**
	 * 父类
	 */
	final SceneDialogFragment sceneDailogFragment;

	CategoryLoadCallback(SceneDialogFragment dailogFragment) {
		this.sceneDailogFragment=dailogFragment;
	}

	@Override
	public void onSuccess(CategoryBean bean) {
		// A code other than 1, a null list or an empty list counts as failure.
		if (bean.getCodeState() != 1 || bean.getData() == null
				|| bean.getData().size() <= 0) {
			LogUtils.showToast(sceneDailogFragment.getActivity(), bean.getRetmsg());
		} else {
			List<CategoryBean.CategoryEntity> items = bean.getData();
			
			// The field now points to a new list, so updateFirstCategories passes it on to the
			// popup adapter.
			sceneDailogFragment.firstCategories=items;
			sceneDailogFragment.selectCategory(sceneDailogFragment.firstCategories.get(0).getId());//获取第一个题目的id
			sceneDailogFragment.oneTitleView.setText(sceneDailogFragment.firstCategories.get(0).getF_cname());//将标题修改为第一个选项题目
			sceneDailogFragment.updateFirstCategories(sceneDailogFragment.firstCategories);//将item中的内容修改为以上的选项题目
		}
		if(sceneDailogFragment.loadingDialog.isShowing())
		{
			sceneDailogFragment.loadingDialog.dismiss();
		}
	}

}
