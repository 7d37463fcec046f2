/*
 * Click handler on a row's tvFzh text in SituationalDialogAdapter. Tapping the HTML text plays the
 * row's f_dfyurl recording through the fragment's handler.
 */
package com.bin.fzh.index;

import android.view.View;

import com.bin.fzh.bean.SituationalDialogBean;
import com.bin.fzh.data.SystemConst;

class TvFzhDfyurlClick implements View.OnClickListener{
	
	final SituationalDialogAdapter situationalDialogAdapter;
	final SituationalDialogBean.SituationalDialogEntity itemBean;

	TvFzhDfyurlClick(
			SituationalDialogAdapter situationalDialogAdapter,
			SituationalDialogBean.SituationalDialogEntity itemBean) {
		this.situationalDialogAdapter=situationalDialogAdapter;
		this.itemBean=itemBean;
	}

	@Override
	public void onClick(View view) {

		// MP3_URL is prefixed to the stored path, and what 1 equals MSG_PLAY_AUDIO.
		situationalDialogAdapter.sceneDailogFragment.onclickPlayAudioApacheMusic(1,
				SystemConst.MP3_URL + itemBean.getF_dfyurl());
	
	}
}
