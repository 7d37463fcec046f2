/*
 * SituationalDialogAdapter sets this click handler on a row's iv_laba view. It plays the same
 * f_pthurl recording as the row's tvPthy text.
 */
package com.bin.fzh.index;

import android.view.View;

import com.bin.fzh.bean.SituationalDialogBean;
import com.bin.fzh.data.SystemConst;

class LaBaPthurlClick implements View.OnClickListener{

	final SituationalDialogAdapter situationalDialogAdapter;
	final SituationalDialogBean.SituationalDialogEntity itemBean;

	LaBaPthurlClick(
			SituationalDialogAdapter situationalDialogAdapter,
			SituationalDialogBean.SituationalDialogEntity itemBean) {
		this.situationalDialogAdapter=situationalDialogAdapter;
		this.itemBean=itemBean;
	}

	@Override
	public void onClick(View view) {
		// Posting a message instead of calling mp3Player directly leaves playback to SceneHandler.
		situationalDialogAdapter.sceneDailogFragment.onclickPlayAudioApacheMusic(1,
				SystemConst.MP3_URL + itemBean.getF_pthurl());

	}
}
