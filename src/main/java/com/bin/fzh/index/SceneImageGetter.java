/*
 * Emoticon loader for SceneDialogAdapter's Html.fromHtml call. Each img source is fetched as
 * SystemConst.MIAN_URL plus the source through the fragment's imageLoader and returned as a
 * BitmapDrawable.
 */
package com.bin.fzh.index;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;

import com.bin.fzh.data.SystemConst;

class SceneImageGetter implements Html.ImageGetter {

	final SceneDialogAdapter sceneDialogAdapter;

	SceneImageGetter(
			SceneDialogAdapter sceneDialogAdapter) {
		this.sceneDialogAdapter=sceneDialogAdapter;
	}

	@Override
	public Drawable getDrawable(String source) {
		Drawable drawable = null;
		Bitmap bitmap = null;

		bitmap = sceneDialogAdapter.sceneDialogFragment.imageLoader.loadBitmap(SystemConst.MIAN_URL + source, true);//获取表情

		drawable = new BitmapDrawable(bitmap);

		int width = 20;
		int height = 25;

		// Bounds run from (0, -20) to (20, 25), a 20 by 45 box raised 20 pixels.
		drawable.setBounds(0, -20, width, height);//设置表情的位置
		return drawable;
	}
}
