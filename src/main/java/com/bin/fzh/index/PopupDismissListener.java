/*
 * Undoes what opening the category popup did: when the popup closes, the activity window's alpha
 * returns to 1 and the arrow icon is reset.
 */
package com.bin.fzh.index;

import android.view.WindowManager;
import android.widget.PopupWindow;

import com.bin.fzh.R;

class PopupDismissListener implements PopupWindow.OnDismissListener {

	final SceneDialogFragment sceneDialogFragment;

	PopupDismissListener(SceneDialogFragment dailogFragment) {
		this.sceneDialogFragment = dailogFragment;
	}

	@Override
	public void onDismiss() {
		System.out.println("-------------");
		//Activity背景变白，取消阴影
		WindowManager.LayoutParams lp = sceneDialogFragment.getActivity()
				.getWindow().getAttributes();
		// onClick dims the window to 0.5 before showing the popup; 1 restores full opacity.
		lp.alpha = 1f;
		sceneDialogFragment.getActivity().getWindow().setAttributes(lp);

		sceneDialogFragment.selectTitleView
				.setBackgroundResource(R.drawable.icon_arrow_down_sel);

	}
}
