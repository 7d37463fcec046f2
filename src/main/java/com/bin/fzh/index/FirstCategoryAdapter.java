/*
 * Adapter for the first-level category list in the popup. Each row shows the category name. The
 * row whose id equals the fragment's currentFirCategory is drawn in index_bule, and every other
 * row in android_black.
 */
package com.bin.fzh.index;

import android.content.Context;
import android.widget.TextView;

import com.bin.fzh.R;
import com.bin.fzh.adapter.BaseItemAdapter;
import com.bin.fzh.base.ViewHolder;
import com.bin.fzh.bean.CategoryBean;

import java.util.List;

class FirstCategoryAdapter extends
		BaseItemAdapter<CategoryBean.CategoryEntity> {

	/**
	 * 父类
	 */
	final SceneDialogFragment sceneDialogFragment;

	FirstCategoryAdapter(SceneDialogFragment dailogFragment,
			Context context, List<CategoryBean.CategoryEntity> items, int layoutRes) {
		super(context, items, layoutRes);
		this.sceneDialogFragment = dailogFragment;
	}

	@Override
	public void bindItem(ViewHolder holder,
			CategoryBean.CategoryEntity itemBean) {
		TextView textView = (TextView) holder.getView(R.id.first_categcory_title);
		textView.setText(itemBean.getF_cname());
		// Both branches set a colour, so a row view bound earlier as selected does not keep the
		// highlight.
		if (sceneDialogFragment.currentFirCategory.equals(itemBean
				.getId())) {
			textView.setTextColor(sceneDialogFragment.getResources().getColor(
					R.color.index_bule));
		} else
			textView.setTextColor(sceneDialogFragment.getResources().getColor(
					R.color.android_black));
	}
}
