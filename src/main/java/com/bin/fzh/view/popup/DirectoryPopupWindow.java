/*
 * Shows a focusable popup on a white background, with ListView rows built in code rather than from
 * a row layout. Each row holds an image, a name and a count, read back by child index 0, 1 and 2,
 * so the order of the addView calls must stay as it is. Thumbnails go through the shared
 * ImageLoaderHelper. A tap passes the DirectoryItem at that position to the listener, if one is
 * set.
 */
package com.bin.fzh.view.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bin.fzh.R;
import com.bin.fzh.view.imageloader.ImageLoaderHelper;

import java.util.List;

/**
 * Folder list of the image picker: each row shows a folder's first image, name and image count,
 * and a tap hands the folder to the DirectorySelectListener. The content view must hold a ListView
 * with id id_list_dir.
 */
public class DirectoryPopupWindow extends PopupWindow {

	public interface DirectorySelectListener {
		void onDirSelected(DirectoryItem directory);
	}

	private final List<DirectoryItem> items;
	private DirectorySelectListener selectListener;

	public DirectoryPopupWindow(int width, int height, List<DirectoryItem> items, View contentView) {
		// The true makes the window focusable. With a background drawable set and outside touches
		// enabled, a tap outside the window dismisses it.
		super(contentView, width, height, true);
		// The list is kept by reference, so the rows always read the caller's current items.
		this.items = items;
		setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
		setOutsideTouchable(true);
		ListView listView = (ListView) contentView.findViewById(R.id.id_list_dir);
		listView.setAdapter(new DirectoryAdapter());
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (selectListener != null) {
					selectListener.onDirSelected(DirectoryPopupWindow.this.items.get(position));
				}
			}
		});
	}

	public void setDirectorySelectListener(DirectorySelectListener selectListener) {
		this.selectListener = selectListener;
	}

	private class DirectoryAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Context context = parent.getContext();
			LinearLayout row = (LinearLayout) convertView;
			if (row == null) {
				// Sizes are in dp: 72 dp is 216 px at density 3, which gives 27 px of padding.
				int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 72, context.getResources().getDisplayMetrics());
				int pad = size / 8;
				row = new LinearLayout(context);
				row.setOrientation(LinearLayout.HORIZONTAL);
				row.setGravity(Gravity.CENTER_VERTICAL);
				row.setPadding(pad, pad, pad, pad);
				ImageView image = new ImageView(context);
				image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				row.addView(image, new LinearLayout.LayoutParams(size, size));
				TextView name = new TextView(context);
				name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
				name.setTextColor(0xFF333333);
				name.setPadding(pad * 2, 0, pad, 0);
				// A zero width with weight 1 lets the name take all the space left between the
				// image and the count.
				row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
				TextView count = new TextView(context);
				count.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				count.setTextColor(0xFF999999);
				row.addView(count);
			}
			DirectoryItem item = items.get(position);
			ImageView image = (ImageView) row.getChildAt(0);
			// Clearing the image stops a recycled row from showing the previous folder's picture
			// while the new one loads. The loader's tag check drops late results for the old path.
			image.setImageDrawable(null);
			// create returns any existing loader, so 3 threads and LIFO apply only if this is the
			// first call in the process.
			ImageLoaderHelper.create(3, ImageLoaderHelper.QueueOrder.LIFO).displayImage(item.getFirstImagePath(), image);
			((TextView) row.getChildAt(1)).setText(item.getName());
			((TextView) row.getChildAt(2)).setText(item.getCount() + "张");
			return row;
		}
	}
}
