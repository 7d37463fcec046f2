/*
 * Plays the f_pthurl recording of one dialog row when its view is tapped, by posting
 * SystemConst.MP3_URL plus that path to the fragment's handler.
 */
package com.bin.fzh.index;

import android.view.View;

import com.bin.fzh.bean.SituationalDialogBean;
import com.bin.fzh.data.SystemConst;

class AudioPthurlClick implements View.OnClickListener{

	final SituationalDialogAdapter situationalDialogAdapter;
	final SituationalDialogBean.SituationalDialogEntity itemBean;

	AudioPthurlClick(
			SituationalDialogAdapter situationalDialogAdapter,
			SituationalDialogBean.SituationalDialogEntity itemBean) {
		this.situationalDialogAdapter=situationalDialogAdapter;
		this.itemBean=itemBean;
	}

	@Override
	public void onClick(View view) {
		// Message what 1 matches MSG_PLAY_AUDIO, the only case in which SceneHandler plays
		// anything.
		situationalDialogAdapter.sceneDailogFragment.onclickPlayAudioApacheMusic(1,
				SystemConst.MP3_URL + itemBean.getF_pthurl());

	}
}
