/*
 * Adapter for the dialog grid. Each row renders f_dyy as HTML with emoticons from the injected
 * image getter and shows f_dpth and f_pinyin, then binds five tap targets to audio. tvPthy and
 * iv_laba play f_pthurl; tvPinyin, tvFzh and iv_fzh play f_dfyurl.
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

/**
 * Title: SituationalDialogAdapter.java Description: 情景展示的适配器
 */
class SituationalDialogAdapter extends
BaseItemAdapter<SituationalDialogBean.SituationalDialogEntity> {

	/**
	 * 父类
	 */
	final SceneDialogFragment sceneDailogFragment;
	
	/**
	 * The fragment supplies this as a ContentImageGetter, and every row shares it.
	 */
	final Html.ImageGetter URLImageGetter;
	
	SituationalDialogAdapter(SceneDialogFragment dailogFragment,
			Context context,
			List<SituationalDialogBean.SituationalDialogEntity> items, int layoutRes,
			Html.ImageGetter urlImageGetter) {
		super(context, items, layoutRes);
		this.sceneDailogFragment=dailogFragment;
		this.URLImageGetter=urlImageGetter;
	}

	@Override
	public void bindItem(ViewHolder holder,
			final SituationalDialogBean.SituationalDialogEntity itemBean) {

		final TextView tvFzh = (TextView) holder.getView(R.id.tvFzh);
		// Emoticons load inside fromHtml, once per img tag, each time a row is bound.
		tvFzh.setText(Html.fromHtml(itemBean.getF_dyy(),URLImageGetter,
				null));// 综合显示粤语和音标
		final TextView tvPthy = (TextView) holder.getView(R.id.tvPthy);
		final TextView ivLaba = (TextView) holder.getView(R.id.iv_laba);
		tvPthy.setText(itemBean.getF_dpth());
		final TextView tvPinyin = (TextView) holder.getView(R.id.tvPinyin);
		final TextView ivFzh = (TextView) holder.getView(R.id.iv_fzh);
		tvPinyin.setText(itemBean.getF_pinyin());

		// New listeners are created on every bind, so a reused row view always plays the entry it
		// currently shows.
		tvPthy.setOnClickListener(new AudioPthurlClick(this, itemBean));

		ivLaba.setOnClickListener(new LaBaPthurlClick(this, itemBean));

		tvPinyin.setOnClickListener(new PinyinDfyurlClick(this, itemBean));

		tvFzh.setOnClickListener(new TvFzhDfyurlClick(this, itemBean));
		ivFzh.setOnClickListener(new IvFzhDfyurlClick(this, itemBean));
	}

}
