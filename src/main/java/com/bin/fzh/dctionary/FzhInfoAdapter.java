/*
 * Outer adapter of the nested reading lists on the detail screen. Each row binds one reading's
 * sequence label and four text fields and wires its audio view to an AudioClickListener. It also
 * fills an inner ScrollListView with a PinyinAdapter over that reading's pinyin entries. It keeps
 * the DetailInfoFragment so the inner adapters and listeners can reach its activity and its
 * sendMessage.
 */
package com.bin.fzh.dctionary;

import android.content.Context;
import android.widget.TextView;

import com.bin.fzh.R;
import com.bin.fzh.adapter.BaseItemAdapter;
import com.bin.fzh.base.ViewHolder;
import com.bin.fzh.bean.FzhInfoBean;
import com.bin.fzh.utils.StringUtils;
import com.bin.timeset.view.ScrollListView;

import java.util.List;

class FzhInfoAdapter extends BaseItemAdapter<FzhInfoBean.FzhEntity.FzhdylistEntity> {

	final DetailInfoFragment fragment;

	FzhInfoAdapter(DetailInfoFragment fraArg, Context context, List<FzhInfoBean.FzhEntity.FzhdylistEntity> list, int layoutResId) {
		super(context, list, layoutResId);
		fragment = fraArg;

	}

	@Override
	public void bindItem(ViewHolder holder, final FzhInfoBean.FzhEntity.FzhdylistEntity item) {
		// f_no is shown through StringUtils.toSequenceText rather than as a raw number.
		holder.setText(R.id.tv_sequ, StringUtils.toSequenceText(item.getF_no()));
		holder.setText(R.id.tv_fuzpy, item.getF_fzhpystr());
		holder.setText(R.id.tv_fuzyd, item.getF_fzhyd());
		holder.setText(R.id.tv_gjybpy, item.getF_gjybstr());
		holder.setText(R.id.tv_gjybyd, item.getF_gjybyd());
		TextView audio = (TextView) holder.getView(R.id.tv_aduio_fzhfy);
		audio.setOnClickListener(new AudioClickListener(FzhInfoAdapter.this, item));

		List<FzhInfoBean.FzhEntity.FzhdylistEntity.PyhdyListEntity> pylist = item.getPyhdyList();
		// A new PinyinAdapter is built on every bind, so a recycled row's inner list always
		// matches the item it now shows.
		PinyinAdapter pinyinAdapter = new PinyinAdapter(FzhInfoAdapter.this, fragment.getActivity(), pylist, R.layout.pthpy_item);
		ScrollListView pyListView = (ScrollListView) holder.getView(R.id.lv_pylist);
		pyListView.setAdapter(pinyinAdapter);
	}

}
