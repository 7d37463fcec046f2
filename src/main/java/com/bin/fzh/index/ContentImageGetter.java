/*
 * Html.fromHtml calls this image getter, which SituationalDialogAdapter uses, for each img tag in
 * a row's f_dyy text. It loads SystemConst.MIAN_URL plus the tag's source through the fragment's
 * imageLoader.
 */
package com.bin.fzh.index;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;

import com.bin.fzh.data.SystemConst;

class ContentImageGetter implements Html.ImageGetter{
	final SceneDialogFragment sceneDailogFragment;
	
	
	ContentImageGetter(SceneDialogFragment dailogFragment) {
		super();
		sceneDailogFragment=dailogFragment;
	}


	@Override
	public Drawable getDrawable(String source) {
		Drawable  drawable = null;
		Bitmap bitmap =null;
		// 表情
		bitmap = sceneDailogFragment.imageLoader.loadBitmap(SystemConst.MIAN_URL + source, true);
		drawable = new BitmapDrawable(bitmap);
		int width = 25;
		// Bounds span x 0 to 25 and y -30 to 10, a 25 by 40 box shifted 30 pixels up.
		drawable.setBounds(0, -30, width, 10);
		return drawable;
	}

}
