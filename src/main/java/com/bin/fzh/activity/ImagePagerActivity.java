/*
 * Shows a list of photos as swipeable full-screen pages, starting at the index given by the
 * IMAGE_POSITION extra. initData reads the arrayList extra, builds one set of display options and
 * hands the list to ImagePagerAdapter. Each page loads its photo through the shared ImageLoader
 * and reports progress to PagerImageLoadingListener. The page on screen is saved in
 * onSaveInstanceState and read back in onCreate, so a recreated activity reopens the same photo.
 */
package com.bin.fzh.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bin.fzh.R;
import com.bin.fzh.base.BaseActivity;
import com.bin.fzh.zoom.ImageZoomHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

public class ImagePagerActivity extends BaseActivity {
	private static final String STATE_POSITION_KEY = "STATE_POSITION";
	/**
	 * Each entry must hold a photo key with the image URL; the pager shows one page per entry.
	 */
	ArrayList<HashMap<String, String>> imageUrls;
	ViewPager viewPager;
	com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;
	int position;
	/**
	 * Reassigned by every instantiateItem call, so it holds the zoom helper of the page created
	 * last; the pager also creates neighbouring pages, so that need not be the page on screen.
	 */
	ImageZoomHelper currentImageHolder;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// A saved state takes precedence over the intent, so after recreation the pager returns to
		// the page last shown rather than the one first requested.
		position = getIntent().getExtras().getInt("IMAGE_POSITION", 0);
		if (savedInstanceState != null) {
			position = savedInstanceState.getInt(STATE_POSITION_KEY);
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.uusdk_image_pager);
	}

	@Override
	protected void initData() {
		imageUrls = (ArrayList<HashMap<String, String>>) getIntent().getSerializableExtra("arrayList");
		// Clears the view before each load, caches on disk, stretches to the exact view size,
		// decodes as RGB_565 (two bytes per pixel) and fades in over 300 ms.
		displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().resetViewBeforeLoading(true).cacheOnDisk(true).imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY_STRETCHED).bitmapConfig(Bitmap.Config.RGB_565).displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(300)).build();
		viewPager = (ViewPager) findViewById(R.id.pager);
		viewPager.setAdapter(new ImagePagerAdapter(imageUrls));
		viewPager.setCurrentItem(position);
	}

	@Override
	protected void initHeadView() {
		super.initHeadView();
		setHeadVisible(true);
		titleView.setText(getResources().getString(R.string.imagedetail));
	}

	@Override
	protected void initListeners() {
	}

	@Override
	protected void initOthers() {
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Stores the page on screen so that onCreate can restore it, beside the base state.
		super.onSaveInstanceState(outState);
		outState.putInt(STATE_POSITION_KEY, viewPager.getCurrentItem());
	}

	class ImagePagerAdapter extends PagerAdapter {
		ArrayList<HashMap<String, String>> imageUrls;
		private LayoutInflater inflater;

		ImagePagerAdapter(ArrayList<HashMap<String, String>> imageUrls) {
			this.imageUrls = imageUrls;
			inflater = getLayoutInflater();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public void finishUpdate(View container) {

		}

		@Override
		public int getCount() {
			return imageUrls.size();
		}

		@Override
		public Object instantiateItem(ViewGroup view, int position) {
			// Inflates a page without attaching it, loads the photo URL into its image while its
			// spinner shows progress, adds the page to the pager and returns the page itself as
			// the key that isViewFromObject compares against.
			final View imageLayout = inflater.inflate(R.layout.uusdk_item_pager_image, view, false);
			final ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
			currentImageHolder = new ImageZoomHelper(imageView);
			final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.loading);

			HashMap<String, String> map = new HashMap<String, String>();
			String str = imageUrls.get(position).get("photo").toString();
			ImageLoader.getInstance().displayImage(str, imageView, displayOptions, new PagerImageLoadingListener(this, spinner));
			((ViewPager) view).addView(imageLayout, 0);
			return imageLayout;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view.equals(object);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {

		}

		@Override
		public Parcelable saveState() {
			// Returning null keeps no adapter state across recreation; the activity restores the
			// position itself.
			return null;
		}

		@Override
		public void startUpdate(View container) {

		}
	}
}
