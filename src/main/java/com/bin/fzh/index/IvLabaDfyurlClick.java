/*
 * SceneDialogAdapter sets this click handler on a row's iv_laba view; it plays the row's f_dfyurl
 * audio through the fragment's handler.
 */
package com.bin.fzh.index;

import android.view.View;

import com.bin.fzh.bean.SituationalDialogBean;
import com.bin.fzh.data.SystemConst;

class IvLabaDfyurlClick implements View.OnClickListener{
		final SceneDialogAdapter sceneDialogAdapter;
		final SituationalDialogBean.SituationalDialogEntity itemBean;

		IvLabaDfyurlClick(SceneDialogAdapter sceneDialogAdapter,
				SituationalDialogBean.SituationalDialogEntity itemBean) {
			this.sceneDialogAdapter=sceneDialogAdapter;
			this.itemBean=itemBean;
		}

		@Override
		public void onClick(View view) {
			// The URL is SystemConst.MP3_URL followed by the row's f_dfyurl path.
			sceneDialogAdapter.sceneDialogFragment.onclickPlayAudioApacheMusic(1,
					SystemConst.MP3_URL + itemBean.getF_dfyurl());
		}
  }
