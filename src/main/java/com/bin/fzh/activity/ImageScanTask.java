/*
 * Runs off the main thread to scan the device's JPEG and PNG images and group them by folder.
 * Every row adds its path and file Uri to pathToUri. The first row seen from each folder creates a
 * DirectoryItem with that image as cover and the folder's matching file count. It accumulates
 * totalCount and tracks the largest folder in the activity's fields, then posts to scanHandler so
 * the results are shown on the main thread.
 */
package com.bin.fzh.activity;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.bin.fzh.view.popup.DirectoryItem;

import java.io.File;

class ImageScanTask implements Runnable {

    final SelectImgActivity activity;

    ImageScanTask(SelectImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver cr = activity.getContentResolver();
        // Rows come sorted by DATE_MODIFIED ascending, so each folder's cover is its
        // earliest-modified matching image.
        Cursor cursor = cr.query(imageUri, null, MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?", new String[]{"image/jpeg", "image/png"},
                MediaStore.Images.Media.DATE_MODIFIED);
        String firstImage = null;

        // Stops once the activity is destroyed, since onDestroy drops the collections written here.
        while (!activity.isDestroyed() && cursor.moveToNext()) {
            String imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            Uri fileUri = Uri.fromFile(new File(imagePath));
            activity.pathToUri.put(imagePath, fileUri);

            if (firstImage == null) {
                firstImage = imagePath;
            }
            File parentFile = new File(imagePath).getParentFile();
            if (parentFile == null) continue;
            String dirPath = parentFile.getAbsolutePath();

            DirectoryItem directory;
            // scannedDirs makes each folder counted once even though the cursor returns one row
            // per image.
            if (activity.scannedDirs.contains(dirPath)) {
                continue;
            } else {
                activity.scannedDirs.add(dirPath);
                directory = new DirectoryItem();
                directory.setDir(dirPath);
                directory.setFirstImagePath(imagePath);
            }
            int picSize = 0;
            try {
                // File.list returns null when the folder cannot be listed; the resulting exception
                // is swallowed and the count stays 0.
                picSize = parentFile.list(new ImageFileFilter(this)).length;
            } catch (Exception e) {

            }
            activity.totalCount += picSize;

            directory.setCount(picSize);
            activity.dirItems.add(directory);

            // Strictly greater, so on a tie the folder met first stays largestDir; counts 5, 12,
            // 12 pick the second folder.
            if (picSize > activity.maxDirCount) {
                activity.maxDirCount = picSize;
                activity.largestDir = parentFile;
            }
        }
        cursor.close();
        activity.scannedDirs = null;
        activity.scanHandler.sendEmptyMessage(0x110);
    }
}
