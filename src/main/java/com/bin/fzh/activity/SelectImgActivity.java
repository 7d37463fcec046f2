/*
 * Lets the user pick an image from device folders or handle a photo just taken. initData starts a
 * background ImageScanTask that fills pathToUri, dirItems, totalCount and largestDir.
 * ScanResultHandler then closes the loading dialog, calls bindImageGrid to show the largest folder
 * and showDirPopup to build the folder list. Tapping the bottom bar opens that list, and choosing
 * a folder rebuilds the grid through onDirSelected; in each grid the first cell is a camera tile
 * backed by the placeholder entry "0". A REQUEST_CAMERA result is downsampled and recompressed in
 * place, and the home button returns imagePath to the caller.
 */
package com.bin.fzh.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bin.fzh.adapter.BaseItemAdapter;
import com.bin.fzh.base.BaseActivity;
import com.bin.fzh.base.ViewHolder;
import com.bin.fzh.utils.LogUtils;
import com.bin.fzh.view.popup.DirectoryItem;
import com.bin.fzh.view.popup.DirectoryPopupWindow;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class SelectImgActivity extends BaseActivity implements DirectoryPopupWindow.DirectorySelectListener {

	private GridView gridView;
	private TextView dirNameView;
	private TextView countView;
	RelativeLayout bottomBar;

	ProgressDialog loadingDialog;
	/**
	 * Both start at zero and are written only by the scan thread before it posts to scanHandler;
	 * totalCount sums the per-folder counts and maxDirCount is the largest of them.
	 */
	int maxDirCount, totalCount = 0;
	File largestDir;

	DirectoryPopupWindow dirPopup;

	private int screenHeight;
	private ImageGridAdapter gridAdapter;
	/**
	 * Holds the placeholder "0" first, for the camera tile, then the file names of the folder on
	 * screen.
	 */
	private List<String> imageNames = new ArrayList<String>();

	public HashMap<String, Uri> pathToUri = new HashMap<String, Uri>();
	/**
	 * Used only while scanning to skip folders already counted; the scan sets it to null when it
	 * finishes.
	 */
	HashSet<String> scannedDirs = new HashSet<String>();
	List<DirectoryItem> dirItems = new ArrayList<DirectoryItem>();
	/**
	 * REQUEST_CAMERA is matched in onActivityResult and RESULT_PICKED is the result code sent back
	 * with the chosen path.
	 */
	private final int REQUEST_CAMERA = 2, RESULT_PICKED = 11, REQUEST_PICK = 1;

	private String fromPage = "";
	public ArrayList<String> selectedPaths = new ArrayList<String>();
	String imagePath;
	Uri imageUri;
	View headerView, footerView;
	File cacheFile;
	String title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews() {
		setContentView(com.bin.fzh.R.layout.layout_selecticon);
		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		screenHeight = outMetrics.heightPixels;
	}

	@Override
	protected void initData() {
		gridView = (GridView) findViewById(com.bin.fzh.R.id.id_gridView);
		dirNameView = (TextView) findViewById(com.bin.fzh.R.id.id_choose_dir);
		countView = (TextView) findViewById(com.bin.fzh.R.id.id_total_count);
		bottomBar = (RelativeLayout) findViewById(com.bin.fzh.R.id.id_bottom_ly);
		imageNames.add("0");
		fromPage = getIntent().getExtras().getString("from");
		startScan();
	}

	@Override
	protected void initHeadView() {
		super.initHeadView();
		setHeadVisible(true);
		titleView.setText("选择图片");
		homeButton.setText("完成");
		homeButton.setVisibility(View.VISIBLE);
		homeButton.setBackgroundResource(0);
		homeButton.setTextColor(getResources().getColor(com.bin.fzh.R.color.white_text_color));
	}

	@Override
	protected void initListeners() {
	}

	protected void showDirPopup() {
		// The folder list is full width and two thirds of the screen height; for example 1920
		// pixels of height give (int) 1280.64 = 1280.
		dirPopup = new DirectoryPopupWindow(ViewGroup.LayoutParams.FILL_PARENT, (int) (screenHeight * 0.667), dirItems, LayoutInflater.from(getApplicationContext()).inflate(com.bin.fzh.R.layout.list_dir, null));
		dirPopup.setOnDismissListener(new DirDismissListener(this));
		dirPopup.setDirectorySelectListener(this);
	}

	protected void bindImageGrid() {
		// largestDir is set only for a folder whose count exceeded 0, so with no such folder only
		// a toast appears and no adapter is set.
		if (largestDir == null) {
			Toast.makeText(getApplicationContext(), "心碎了，一张图片没扫描到", Toast.LENGTH_SHORT).show();
		} else {
			// Adds every entry of the folder, unfiltered, after the camera placeholder; countView
			// shows the total over all folders, not this folder's count.
			imageNames.addAll(Arrays.asList(largestDir.list()));
			gridAdapter = new ImageGridAdapter(getApplicationContext(), imageNames, com.bin.fzh.R.layout.grid_item, largestDir.getAbsolutePath());
			gridView.setAdapter(gridAdapter);
			countView.setText(totalCount + "张");
		}
	}

	@Override
	protected void initOthers() {
		bottomBar.setOnClickListener(new DirButtonListener(this));
	}

	@Override
	protected void onHomeClick() {
		if (selectedPaths.size() != 0) {// 如果选择了图片 直接结束 返回图片地址
			Intent intent = new Intent();
			LogUtils.e("personInfo", "拍照personInfo图片");
			// Returns imagePath under the key path with RESULT_PICKED; selectedPaths only decides
			// whether the screen may close.
			intent.putExtra("path", imagePath);
			setResult(RESULT_PICKED, intent);
			finish();
		} else {
			LogUtils.showToast(activity, "请选择图片！");
		}
	}

	/**
	 * Built on the main thread during field initialisation, so ImageScanTask's message is handled
	 * there and the views can be touched.
	 */
	Handler scanHandler = new ScanResultHandler(this);

	private void startScan() {
		// Without mounted external storage no dialog is shown and no scan runs, so scanHandler
		// never fires and neither the grid nor the folder popup is built.
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			Toast.makeText(this, "暂无外部存储", Toast.LENGTH_SHORT).show();
			return;
		} else {
			loadingDialog = ProgressDialog.show(this, null, "正在加载...");
			new Thread(new ImageScanTask(this)).start();
		}
	}

	@Override
	public void onDirSelected(DirectoryItem directory) {
		largestDir = new File(directory.getDir());
		// Resets the list to just the camera placeholder before adding the chosen folder's files
		// accepted by DirImageFilter.
		if (imageNames.size() > 0) {
			imageNames.clear();
			imageNames.add("0");
		}
		imageNames.addAll(Arrays.asList(largestDir.list(new DirImageFilter(this))));
		gridAdapter = new ImageGridAdapter(getApplicationContext(), imageNames, com.bin.fzh.R.layout.grid_item, largestDir.getAbsolutePath());
		gridView.setAdapter(gridAdapter);
		countView.setText(directory.getCount() + "张");
		dirNameView.setText(directory.getName());
		dirPopup.dismiss();
	}

	class ImageGridAdapter extends BaseItemAdapter<String> {

		final SelectImgActivity selectActivity = SelectImgActivity.this;

		String folderPath;

		public ImageGridAdapter(Context context, List<String> items, int itemLayoutId, String folderPath) {
			super(context, items, itemLayoutId);
			this.folderPath = folderPath;
		}

		@Override
		public void bindItem(ViewHolder holder, final String item) {
			holder.setImageResource(com.bin.fzh.R.id.id_item_image, com.bin.fzh.R.drawable.pictures_no);
			final ImageView content = (ImageView) holder.getView(com.bin.fzh.R.id.id_item_image);
			final ImageView ivOverlay = (ImageView) holder.getView(com.bin.fzh.R.id.id_item_image);
			final ImageView select = (ImageView) holder.getView(com.bin.fzh.R.id.id_item_select);
			if (holder.getPosition() == 0) {
				holder.setImageResource(com.bin.fzh.R.id.id_item_image, com.bin.fzh.R.drawable.img_cameras_new); // 拍照界面
				holder.getView(com.bin.fzh.R.id.id_item_select).setVisibility(View.GONE);
			} else {
				select.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage("file://" + folderPath + "/" + item, content);// 地址加载图片
			}
			ivOverlay.setColorFilter(null);
			ivOverlay.setOnClickListener(new ImagePickClickListener(this, holder, item, select, ivOverlay));
		}
	}

	/**
	 * The first decode only reads the image size into outWidth and outHeight. The sample factor
	 * divides the longer side by 480 for landscape or 800 for portrait: a 1920x1080 photo gives 4,
	 * a 1080x1920 photo gives (int) 2.4 = 2, and a square image or one within the limits keeps 1.
	 */
	private Bitmap decodeSampledBitmap(String imagePath) {
		float maxWidth = 480.0f, maxHeight = 800.0f;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
		options.inJustDecodeBounds = false;
		int actualWidth = options.outWidth;
		int actualHeight = options.outHeight;
		// Determine how much to scale down the image
		int scaleFactor = 1;
		if (actualWidth > actualHeight && actualWidth > maxWidth) {
			scaleFactor = (int) (options.outWidth / maxWidth);
		} else if (actualWidth < actualHeight && actualHeight > maxHeight) {
			scaleFactor = (int) (options.outHeight / maxHeight);
		}
		if (scaleFactor <= 0) {
			scaleFactor = 1;
		}
		options.inSampleSize = scaleFactor;
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		options.inPurgeable = true;
		options.inInputShareable = true;
		LogUtils.d("BitmapFactory  bitmap befor-->" + bitmap);
		bitmap = BitmapFactory.decodeFile(imagePath, options);
		LogUtils.d("BitmapFactory  bitmap-->" + bitmap);
		return bitmap;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		LogUtils.d("onDestroy-- 拍照我给--" + "  >onDestroy");
		LogUtils.d(" onDestroy  strImgPath-->" + imagePath);
		// Releases the lists, dialog, popup, adapter and files held by this screen; ImageScanTask
		// checks isDestroyed() at each row and ScanResultHandler checks it before showing results.
		if (imageNames != null) {
			imageNames = null;
		}
		if (loadingDialog != null) {
			loadingDialog = null;
		}
		if (pathToUri != null) {
			pathToUri = null;
		}
		if (scannedDirs != null) {
			scannedDirs = null;
		}
		if (dirItems != null) {
			dirItems = null;
		}
		if (largestDir != null) {
			largestDir = null;
		}
		if (dirPopup != null) {
			dirPopup = null;
		}
		if (gridAdapter != null) {
			gridAdapter = null;
		}
		if (imageUri != null) {
			imageUri = null;
		}
		if (cacheFile != null) {
			cacheFile = null;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtils.d("requestCode-->" + requestCode + " --resultCode-->" + resultCode);
		// -1 is Activity.RESULT_OK; any other result, such as a cancelled capture, changes
		// nothing.
		if (resultCode == -1) {
			if (requestCode == REQUEST_CAMERA) {
				String strImageCachePath = Environment.getExternalStorageDirectory().toString() + "/sikiclub/";
				File dirFirstFile = new File(strImageCachePath);// 新建一个缓存文件夹
				if (!dirFirstFile.exists()) {// 判断文件夹是否存在
					dirFirstFile.mkdirs();// 创建文件夹
				}
				LogUtils.d("strImgPath-->" + imagePath);
				if (imagePath != null) {
					Bitmap bitmap = decodeSampledBitmap(imagePath);
					ByteArrayOutputStream bo = new ByteArrayOutputStream();
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bo);// 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到bo中
					int nQuality = 100;
					// The size test uses whole kilobytes, so the loop ends once the data is below
					// 101 * 1024 = 103424 bytes; each pass re-encodes the same bitmap at 10 points
					// lower quality: 90, 80 and so on.
					while (bo.toByteArray().length / 1024 > 100) { // 循环判断如果压缩后图片是否大
						// 于100kb,大于继续压缩
						bo.reset();// 重置bo即清空bo
						nQuality -= 10;// 每次都减少10
						bitmap.compress(Bitmap.CompressFormat.JPEG, nQuality, bo);// 这里压缩nQuality%，把压缩后的数据存放到bo中
					}
					File strImgPathFile = new File(imagePath);
					OutputStream strImgPathOS;
					try {
						strImgPathOS = new FileOutputStream(strImgPathFile);
						// Writes the compressed bytes back over imagePath.
						bo.writeTo(strImgPathOS);
						strImgPathOS.close();
					} catch (FileNotFoundException e) {
						LogUtils.d("e-FileNotFoundException---->" + e.getMessage());
						e.printStackTrace();
					} catch (IOException e) {
						LogUtils.d("e--IOException--->" + e.getMessage());
						e.printStackTrace();
					}
					Intent intent = new Intent();
					// The result is sent and the screen closed only when the caller passed
					// from=personInfo; for other callers the screen stays open with the
					// recompressed file.
					if (fromPage.equals("personInfo")) {
						LogUtils.e("personInfo", "拍照personInfo图片");
						intent.putExtra("path", imagePath);
						setResult(RESULT_PICKED, intent);
						finish();
					}
				} else {
					LogUtils.showToast(this, "拍照失败！");
				}
			}
		}
	}

}
