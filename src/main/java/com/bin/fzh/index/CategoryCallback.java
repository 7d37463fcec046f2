/*
 * Handles the first-level category reply. A valid list replaces the fragment's firstCategories,
 * and its first entry becomes both the selected category and the title. The popup's adapter is
 * then refilled with the new list.
 */
package com.bin.fzh.index;

import com.bin.fzh.bean.CategoryBean;
import com.bin.http.JsonCallback;
import com.bin.fzh.utils.LogUtils;

import java.util.List;

class CategoryCallback extends JsonCallback<CategoryBean> {

	/**
	 * 父类
	 */
	final SceneDialogFragment sceneDialogFragment;

	CategoryCallback(SceneDialogFragment pegFragment) {
		this.sceneDialogFragment = pegFragment;
	}

	@Override
	public void onSuccess(CategoryBean bean) {
		 // A code other than 1, or no categories, shows retmsg and leaves the category list and
		 // title unchanged.
		 if (bean.getCodeState() != 1 || bean.getData() == null || bean.getData().size() <= 0) {
			 
		 LogUtils.showToast(sceneDialogFragment.getActivity(), bean.getRetmsg());
		 } else {
		 
		 List<CategoryBean.CategoryEntity> items = bean.getData();
		
		 sceneDialogFragment.firstCategories = items;
		 // selectCategory reloads second-level categories only when this id differs from
		 // currentFirCategory.
		 sceneDialogFragment.selectCategory(sceneDialogFragment.firstCategories.get(0).getId());
		 sceneDialogFragment.oneTitleView.setText(sceneDialogFragment.firstCategories.get(0).getF_cname());
		 // Reassigning firstCategories does not reach the adapter, so the new list is passed with
		 // setItems before notifyDataSetChanged.
		 sceneDialogFragment.firstCategoryAdapter.setItems(sceneDialogFragment.firstCategories);
		 sceneDialogFragment.firstCategoryAdapter.notifyDataSetChanged();
		
		 }
	}
}
