/*
 * Handles taps on one cell of the image picker grid, keeping the shared picking state in fields of
 * owner.selectActivity. The cell at position 0 starts a camera capture that writes a timestamped
 * JPEG into a folder on external storage, and records that file's name, path and Uri on the
 * activity for when the result returns. Any other cell toggles single selection: selectedPaths
 * holds at most one full path. The previously chosen cell, kept in footerView, is visually reset
 * before the tapped cell is marked and becomes the new footerView.
 */
package com.bin.fzh.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.bin.fzh.R;
import com.bin.fzh.base.ViewHolder;
import com.bin.fzh.utils.IntentUtils;
import com.bin.fzh.utils.LogUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/** 点击事件 */
class ImagePickClickListener implements View.OnClickListener {
    /**
     * Gives access to the owning activity (selectActivity) and to folderPath, which is the folder
     * the non-camera cells are listed from.
     */
    final SelectImgActivity.ImageGridAdapter owner;
    final ViewHolder item;
    final String fileName;
    /**
     * Receives the select icon: img_select when chosen, img_noselect when cleared.
     */
    final ImageView imageView;
    /**
     * Receives a translucent dark color filter while its cell is selected.
     */
    final ImageView maskView;

    ImagePickClickListener(SelectImgActivity.ImageGridAdapter adapter, ViewHolder holder, String name,
                           ImageView view,
                           ImageView view1) {
        owner=adapter;
        item=holder;
        fileName=name;
        imageView=view;
        maskView=view1;
    }

    @Override
    public void onClick(View view)
    {

        // The path ends in "/", so a file name can be appended directly, as imagePath does below.
        String path = Environment.getExternalStorageDirectory() + "/sikiclub/";     //存储路径
		// The folder is created on every tap, before either branch, so the camera output file has
		// a parent directory.
		owner.selectActivity.cacheFile = new File(path);
        if (!owner.selectActivity.cacheFile.exists())
            owner.selectActivity.cacheFile.mkdirs();
        // Position 0 is the camera cell; every other position is an image in folderPath.
        if (item.getPosition() == 0)
        {
            Intent takeIntent = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);
            if (IntentUtils.isIntentAvailable(owner.selectActivity.activity, takeIntent)) {

                // Names the capture to the second, so two captures within the same second get the
                // same file name.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                owner.selectActivity.title = sdf.format(new Date()) + ".jpeg";
                owner.selectActivity.cacheFile = new File(path, owner.selectActivity.title);
                owner.selectActivity.imagePath = path + owner.selectActivity.title;

                owner.selectActivity.imageUri = Uri.fromFile(owner.selectActivity.cacheFile);

                takeIntent.putExtra(
                        MediaStore.EXTRA_OUTPUT,
                        owner.selectActivity.imageUri);

                /*压缩点*/
                takeIntent.putExtra("android.intent.extra.videoQuality",
                        1);

                // Request code 2 marks this capture when the result comes back to the activity.
                owner.selectActivity.startActivityForResult(takeIntent, 2);
            } else {
                LogUtils.showToast(owner.selectActivity.activity,
                        "无法调用相机相关应用");
            }

        }
        else
        {
            owner.selectActivity.title=fileName;
            // The same folderPath + "/" + fileName string is used as the selection key below, so
            // contains() matches it exactly.
            owner.selectActivity.imagePath=owner.folderPath+"/"+fileName;
            // Held as headerView so that it can be copied into footerView when this cell becomes
            // the selection.
            owner.selectActivity.headerView=item.getConvertView();
            // selectedPaths设置之前，imagePath应该已经被设置了

            if(owner.selectActivity.selectedPaths.contains(owner.folderPath+"/" +fileName))
            {
                // Tapping the selected cell again deselects it; clear() is enough because the list
                // never holds more than one path.
                owner.selectActivity.selectedPaths.clear();
                imageView.setImageResource(R.drawable.img_noselect);
                maskView.setColorFilter(null);
            }
            else {
                /** 取消上次的 */
                if(owner.selectActivity.footerView!=null) {
                    // Looks up the previous cell's views by id so its color filter and icon can be
                    // reset without a reference to its holder.
                    ImageView maksPrev= (ImageView) owner.selectActivity.footerView.findViewById(R.id.id_item_image);
                    ImageView iconPrev= (ImageView) owner.selectActivity.footerView.findViewById(R.id.id_item_select);
                    iconPrev.setImageResource(R.drawable.img_noselect);
                    maksPrev.setColorFilter(null);
                }

                // Remembers this cell so the next selection elsewhere can reset it.
                owner.selectActivity.footerView = owner.selectActivity.headerView;

                // Clear, then add, keeps selection single: after this the list holds only the
                // tapped path.
                owner.selectActivity.selectedPaths.clear();
                owner.selectActivity.selectedPaths.add(owner.folderPath + "/" + fileName);
                imageView.setImageResource(R.drawable.img_select);
                // 0x77 alpha over black darkens the image to mark it as chosen.
                maskView.setColorFilter(Color.parseColor("#77000000"));
            }
        }

    }
}
