package com.bin.fzh.index;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bin.fzh.R;
import com.bin.fzh.bean.CategoryBean;

class FirstCategoryItemListener implements AdapterView.OnItemClickListener {

	/**
	 * 父类
	 */
	final SceneDialogFragment sceneDialogFragment;

	FirstCategoryItemListener(SceneDialogFragment dailogFragment) {
		this.sceneDialogFragment=dailogFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent,
			View view, int position, long id) {
		sceneDialogFragment.selectTitleView.setBackgroundResource(R.drawable.icon_arrow_down_sel);//向下
		ListView listView=(ListView) parent;//强制转化为listview
		// The cast assumes the popup ListView is backed by firstCategoryAdapter's CategoryEntity
		// items.
		CategoryBean.CategoryEntity itemsEntity=(CategoryBean.CategoryEntity) listView.getItemAtPosition(position);//获取选中的item对应的Entity
		sceneDialogFragment.oneTitleView.setText(itemsEntity.getF_cname()); // 选中后将标头修改
		// selectCategory does nothing when the same category is picked again, so its rows stay.
		sceneDialogFragment.selectCategory(itemsEntity.getId()); //全局的一个id
		//关闭当前选项框
		sceneDialogFragment.popupWindow.dismiss();
	}

}
