/*
 * Click handler on a row's tvPinyin text in SituationalDialogAdapter. Tapping the pinyin plays the
 * row's f_dfyurl recording, the same one the tvFzh and iv_fzh views play.
 */
package com.bin.fzh.index;

import android.view.View;

import com.bin.fzh.bean.SituationalDialogBean;
import com.bin.fzh.data.SystemConst;

class PinyinDfyurlClick implements View.OnClickListener{
	
	final SituationalDialogAdapter situationalDialogAdapter;
	final SituationalDialogBean.SituationalDialogEntity itemBean;

	PinyinDfyurlClick(
			SituationalDialogAdapter situationalDialogAdapter,
			SituationalDialogBean.SituationalDialogEntity itemBean) {
		this.situationalDialogAdapter=situationalDialogAdapter;
		this.itemBean=itemBean;
	}

	@Override
	public void onClick(View view) {
		// Message what 1 is MSG_PLAY_AUDIO, which SceneHandler plays.
		situationalDialogAdapter.sceneDailogFragment.onclickPlayAudioApacheMusic(1,
				SystemConst.MP3_URL + itemBean.getF_dfyurl());
	}
}
