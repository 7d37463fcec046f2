/*
 * Adapter for the second-level category side list; each row shows f_csname. The row at the
 * fragment's secondPosition gets a white background, index_bule text and a visible tv_image_title
 * marker. Every other row gets divider1_color_e6, black text and a hidden marker.
 */
package com.bin.fzh.index;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bin.fzh.R;
import com.bin.fzh.adapter.BaseItemAdapter;
import com.bin.fzh.base.ViewHolder;
import com.bin.fzh.bean.SecondcategoryBean;

import java.util.List;

class SecondCategoryAdapter extends
BaseItemAdapter<SecondcategoryBean.SecondcategoryEntity> {

	/**
	 * 父类
	 */
	final SceneDialogFragment sceneDialogFragment;

	SecondCategoryAdapter(SceneDialogFragment dailogFragment,
			Context context,
			List<SecondcategoryBean.SecondcategoryEntity> items, int layoutRes) {

		super(context, items, layoutRes);
		this.sceneDialogFragment=dailogFragment;
	}

	@Override
	public void bindItem(ViewHolder holder,
			SecondcategoryBean.SecondcategoryEntity itemBean) {
		TextView textView = (TextView) holder
				.getView(R.id.tv_srcategoty_title);
		TextView tvTitle = (TextView) holder.getView(R.id.tv_image_title);
		textView.setText(itemBean.getF_csname());

		// The highlight follows position, not id, so secondPosition must be reset to 0 whenever a
		// new list arrives, as selectCategory does.
		if (holder.getPosition() == sceneDialogFragment.secondPosition) {
			holder.getConvertView().setBackgroundColor(
					sceneDialogFragment.getResources().getColor(R.color.white_text_color));
			
			textView.setTextColor(sceneDialogFragment.getResources().getColor(R.color.index_bule));
			tvTitle.setVisibility(View.VISIBLE);
		} else {
			// Every attribute is set in both branches so a reused row view does not keep an
			// earlier highlight.
			holder.getConvertView().setBackgroundColor(
					sceneDialogFragment.getResources().getColor(R.color.divider1_color_e6));
			textView.setTextColor(sceneDialogFragment.getResources().getColor(
					R.color.android_black));
			tvTitle.setVisibility(View.GONE);
		}
	}
}
