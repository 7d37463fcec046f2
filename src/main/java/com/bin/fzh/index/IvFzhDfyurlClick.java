/*
 * Click handler for a row's iv_fzh view in SituationalDialogAdapter. It plays the row's f_dfyurl
 * recording by sending SystemConst.MP3_URL plus that path to the fragment.
 */
package com.bin.fzh.index;

import android.view.View;

import com.bin.fzh.bean.SituationalDialogBean;
import com.bin.fzh.data.SystemConst;

class IvFzhDfyurlClick implements View.OnClickListener {

	final SituationalDialogAdapter situationalDialogAdapter;
	final SituationalDialogBean.SituationalDialogEntity itemBean;

	IvFzhDfyurlClick(
			SituationalDialogAdapter situationalDialogAdapter,
			SituationalDialogBean.SituationalDialogEntity itemBean) {
		this.situationalDialogAdapter = situationalDialogAdapter;
		this.itemBean = itemBean;
	}

	@Override
	public void onClick(View view) {
        
		// What 1 is MSG_PLAY_AUDIO; playback happens later, when SceneHandler processes the
		// message.
		situationalDialogAdapter.sceneDailogFragment.onclickPlayAudioApacheMusic(1,
				SystemConst.MP3_URL + itemBean.getF_dfyurl());
		
	}
}
