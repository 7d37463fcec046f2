/*
 * SceneDialogAdapter sets this click handler on a row's tvPthy text; it plays the row's f_dfyurl
 * audio, not f_pthurl.
 */
package com.bin.fzh.index;

import android.view.View;

import com.bin.fzh.bean.SituationalDialogBean;
import com.bin.fzh.data.SystemConst;

class TvPthyDfyurlClick implements View.OnClickListener{

	final SceneDialogAdapter sceneDialogAdapter;
	final SituationalDialogBean.SituationalDialogEntity itemBean;

	TvPthyDfyurlClick(SceneDialogAdapter sceneDialogAdapter,
			SituationalDialogBean.SituationalDialogEntity itemBean) {

		this.sceneDialogAdapter=sceneDialogAdapter;
		this.itemBean=itemBean;
	}

	@Override
	public void onClick(View view) {
		// Posts SystemConst.MP3_URL plus f_dfyurl with what 1, which SceneHandler plays.
		sceneDialogAdapter.sceneDialogFragment.onclickPlayAudioApacheMusic(1,
				SystemConst.MP3_URL + itemBean.getF_dfyurl());
	}
}
