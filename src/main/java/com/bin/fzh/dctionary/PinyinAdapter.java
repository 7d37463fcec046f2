/*
 * Middle adapter of the nested lists. Each row shows a pinyin entry's index label and text and
 * hosts a ScrollListView of that entry's details through a DetailAdapter. It holds the
 * FzhInfoAdapter that created it, which gives DetailAdapter a path to the fragment.
 */
package com.bin.fzh.dctionary;

import android.content.Context;

import com.bin.fzh.R;
import com.bin.fzh.adapter.BaseItemAdapter;
import com.bin.fzh.base.ViewHolder;
import com.bin.fzh.bean.FzhInfoBean;
import com.bin.fzh.utils.StringUtils;
import com.bin.timeset.view.ScrollListView;

import java.util.List;

class PinyinAdapter extends BaseItemAdapter<FzhInfoBean.FzhEntity.FzhdylistEntity.PyhdyListEntity> {
	final FzhInfoAdapter parentAdapter;

	PinyinAdapter(FzhInfoAdapter fzhAdapter, Context context, List<FzhInfoBean.FzhEntity.FzhdylistEntity.PyhdyListEntity> list, int layoutResId) {
		super(context, list, layoutResId);
		parentAdapter = fzhAdapter;

	}

	@Override
	public void bindItem(ViewHolder holder, FzhInfoBean.FzhEntity.FzhdylistEntity.PyhdyListEntity item) {
		// Shows the index label from toPinyinIndexText, then two spaces, then the pinyin string.
		holder.setText(R.id.tv_pth_py, StringUtils.toPinyinIndexText(item.getFp_no()) + "  " + item.getF_ptpystr());
		List<FzhInfoBean.FzhEntity.FzhdylistEntity.PyhdyListEntity.DetialListEntity> detialList = item.getDetialList();
		// Rebuilt on each bind, like the outer adapter's inner list, so recycled rows never show
		// stale details.
		DetailAdapter adapter = new DetailAdapter(PinyinAdapter.this, parentAdapter.fragment.getActivity(), detialList, R.layout.liju_item);
		ScrollListView detialListView = (ScrollListView) holder.getView(R.id.lv_detial_list);
		detialListView.setAdapter(adapter);
	}

}
