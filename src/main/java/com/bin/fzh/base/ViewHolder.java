/*
 * Row holder for list adapters. get() inflates a new row and tags it with a fresh holder when
 * convertView is null; otherwise it takes the holder from the recycled row's tag and updates its
 * position. getView caches findViewById results per id, and the setters return the holder so calls
 * can be chained. The image setters hand URLs to the global ImageLoader after applying their own
 * prefix rules.
 */
package com.bin.fzh.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bin.fzh.data.SystemConst;
import com.bin.fzh.utils.DisplayOptions;
import com.bin.fzh.view.imageloader.ImageLoaderHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ViewHolder {
	private final SparseArray<View> views;
	private View convertView;
	private int position;

	private ViewHolder(Context context, ViewGroup parent, int layoutId,
                       int position) {
		this.position = position;
		this.views = new SparseArray<View>();
		convertView = LayoutInflater.from(context).inflate(layoutId, parent,
				false);
		convertView.setTag(this);
	}

	public static ViewHolder get(Context context, View convertView,
                                 ViewGroup parent, int layoutId, int position) {
		if (convertView == null) {
			return new ViewHolder(context, parent, layoutId, position);
		}
		// A recycled row must have come from this class, since its tag is cast to ViewHolder;
		// layoutId is ignored here, so reused rows keep their first layout.
		ViewHolder holder = (ViewHolder) convertView.getTag();
		holder.position = position;
		return holder;
	}

	public View getConvertView() {
		return convertView;
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T getView(int viewId) {
		// Each id is looked up in the row once; later calls are served from the SparseArray.
		View view = views.get(viewId);
		if (view == null) {
			view = convertView.findViewById(viewId);
			views.put(viewId, view);
		}
		// The cast is unchecked, so a caller expecting the wrong view type fails with
		// ClassCastException where the result is used.
		return (T) view;
	}

	public ViewHolder setText(int viewId, String text) {
		TextView textView = getView(viewId);
		textView.setText(text);
		return this;
	}

	public ViewHolder setImageResource(int viewId, int imgResId) {
		ImageView imageView = getView(viewId);
		imageView.setImageResource(imgResId);
		return this;
	}

	public ViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
		ImageView imageView = getView(viewId);
		imageView.setImageBitmap(bitmap);
		return this;
	}

	/**
	 * Loads and decodes synchronously, blocking the calling thread.
	 */
	public Bitmap getBitmap(String url) {
		return ImageLoader.getInstance().loadImageSync(url);
	}

	public ViewHolder setImageUrl(int viewId, String url) {
		// A leading slash marks a server-relative path that gets the host prefix, which ends in a
		// slash of its own. Other values are used unchanged. url must not be null.
		if(url.indexOf("/") == 0) {
			url = SystemConst.MP3_URL + url.substring(1);
		}
		ImageLoader.getInstance().displayImage(url,
				(ImageView) getView(viewId),
				DisplayOptions.createOptions(SystemConst.LOADING_IMG,
						SystemConst.EMPTY_IMG, SystemConst.FAILED_IMG, false,
						true, true));
		return this;
	}

	public ViewHolder setImageDrawableUrl(int viewId, String drawableName) {
		String url = "drawable://"+drawableName;
		ImageLoader.getInstance().displayImage(url,
				(ImageView) getView(viewId),
				DisplayOptions.createOptions(SystemConst.LOADING_IMG,
						SystemConst.EMPTY_IMG, SystemConst.FAILED_IMG, false,
						true, true));
		return this;
	}

	public ViewHolder setImageFromServer(int viewId, String url) {
		// Unlike setImageUrl, the leading slash is kept: "/a.jpg" becomes SystemConst.MIAN_URL +
		// "/a.jpg".
		if (url.indexOf("/") == 0) {
			url = SystemConst.MIAN_URL + url;
		}
		ImageLoader.getInstance().displayImage(url,
				(ImageView) getView(viewId),
				DisplayOptions.createOptions(SystemConst.LOADING_IMG,
						SystemConst.EMPTY_IMG, SystemConst.FAILED_IMG, true,
						true, true));
		return this;
	}

	public static void loadImage(ImageView imageView, String url) {
		// Same prefixing as setImageFromServer, for an ImageView that has no holder.
		if (url.indexOf("/") == 0) {
			url = SystemConst.MIAN_URL + url;
		}
		ImageLoader.getInstance().displayImage(url,
				imageView,
				DisplayOptions.createOptions(SystemConst.LOADING_IMG,
						SystemConst.EMPTY_IMG, SystemConst.FAILED_IMG, true,
						true, true));
	}

	public ViewHolder setImageFile(int viewId,String fileName,boolean useCache){
		String url = "file://"+fileName;
		ImageLoader.getInstance().displayImage(url,
				(ImageView) getView(viewId),
				DisplayOptions.createOptions(SystemConst.LOADING_IMG,
						SystemConst.EMPTY_IMG, SystemConst.FAILED_IMG, false,
						useCache, true));
		return this;
	}

	public ViewHolder setImageUrlWithDefault(int viewId, int defaultResId,
                                             String url) {
		if (url.indexOf("/") == 0) {
			url = SystemConst.MIAN_URL + url;
		}
		// The default is set at once, before the asynchronous request, and is also passed as the
		// loading, empty and failure image.
		setImageResource(viewId, defaultResId);
		ImageLoader.getInstance().displayImage(url,
				(ImageView) getView(viewId),
				DisplayOptions.createOptions(defaultResId, defaultResId,
						defaultResId, false, true, true));
		return this;
	}

	public int getPosition() {
		return position;
	}

	public ViewHolder setImageThumb(int viewId, String url) {
		// A new helper is built on each call.
		ImageLoaderHelper.create(3, ImageLoaderHelper.QueueOrder.LIFO)
				.displayImage(url, (ImageView) getView(viewId));
		return this;
	}
}
