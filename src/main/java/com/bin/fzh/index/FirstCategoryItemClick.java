/*
 * Item-click listener for a first-level category list. It reads the tapped CategoryEntity, shows
 * its name as the title and selects it in the fragment, then resets the second-level id to "0" and
 * closes the popup.
 */
package com.bin.fzh.index;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bin.fzh.R;
import com.bin.fzh.bean.CategoryBean;

class FirstCategoryItemClick implements AdapterView.OnItemClickListener {

	/**
	 * 父类
	 */
	final SceneDialogFragment sceneDailogFragment;

	FirstCategoryItemClick(SceneDialogFragment dailogFragment) {
		this.sceneDailogFragment=dailogFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent,
			View view, int position, long id) {
		sceneDailogFragment.selectTitleView.setBackgroundResource(R.drawable.icon_arrow_down_sel);//向下
		ListView listView=(ListView) parent;//强制转化为listview
		CategoryBean.CategoryEntity itemsEntity=(CategoryBean.CategoryEntity) listView.getItemAtPosition(position);//获取选中的item对应的Entity
		sceneDailogFragment.oneTitleView.setText(itemsEntity.getF_cname()); // 选中后将标头修改
		sceneDailogFragment.selectCategory(itemsEntity.getId()); //全局的一个id
		// This runs after selectCategory, so the value is reset even when the same category is
		// tapped again and selectCategory does nothing.
		sceneDailogFragment.currecntSecCategory = "0";
		//关闭当前选项框
		sceneDailogFragment.popupWindow.dismiss();
	}

}
