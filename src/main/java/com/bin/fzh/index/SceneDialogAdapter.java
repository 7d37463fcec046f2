/*
 * Row adapter for dialog entries. It renders f_dyy as HTML with emoticons from SceneImageGetter,
 * shows f_dpth and f_pinyin as plain text, and binds two tap targets that play f_dfyurl audio.
 */
package com.bin.fzh.index;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import com.bin.fzh.R;
import com.bin.fzh.adapter.BaseItemAdapter;
import com.bin.fzh.base.ViewHolder;
import com.bin.fzh.bean.SituationalDialogBean;

import java.util.List;

class SceneDialogAdapter extends
		BaseItemAdapter<SituationalDialogBean.SituationalDialogEntity> {

	/**
	 * 父类
	 */
	final SceneDialogFragment sceneDialogFragment;

	SceneDialogAdapter(SceneDialogFragment dailogFragment,
			Context context,
			List<SituationalDialogBean.SituationalDialogEntity> items,
			int layoutRes) {
		super(context, items, layoutRes);
		this.sceneDialogFragment = dailogFragment;
	}

	@Override
	public void bindItem(ViewHolder holder,
			final SituationalDialogBean.SituationalDialogEntity itemBean) {
		TextView tvFzh = (TextView) holder.getView(R.id.tvFzh);
		// A new SceneImageGetter is built on each bind; it reaches imageLoader through this
		// adapter's fragment.
		Html.ImageGetter URL_IMAGE_GETTER = new SceneImageGetter(this);
		tvFzh.setText(Html.fromHtml(itemBean.getF_dyy(), URL_IMAGE_GETTER,
				null));// 综合显示粤语和音标

		final TextView tvPthy = (TextView) holder.getView(R.id.tvPthy);
		TextView ivLaba = (TextView) holder.getView(R.id.iv_laba);
		tvPthy.setText(itemBean.getF_dpth());
		((TextView) holder.getView(R.id.tvPinyin)).setText(itemBean.getF_pinyin());

		// Here both tvPthy and iv_laba play f_dfyurl, whereas in SituationalDialogAdapter they
		// play f_pthurl.
		tvPthy.setOnClickListener(new TvPthyDfyurlClick(this,itemBean));

		ivLaba.setOnClickListener(new IvLabaDfyurlClick(this,itemBean));
	}
}
