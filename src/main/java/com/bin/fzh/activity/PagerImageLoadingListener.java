/*
 * Keeps a page's progress spinner in step with its image load: shown when loading starts, hidden
 * when the image arrives or the load fails.
 */
package com.bin.fzh.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

class PagerImageLoadingListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

        final ImagePagerActivity.ImagePagerAdapter adapter;
        final ProgressBar progressBar;

        PagerImageLoadingListener(ImagePagerActivity.ImagePagerAdapter adapter, ProgressBar progressBar) {
            this.adapter = adapter;
            this.progressBar = progressBar;
        }

        @Override
        public void onLoadingStarted(String imageUri, View view) {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
            // The switch has only a default branch, so every failure reason hides the spinner the
            // same way and leaves the image view as the loader left it.
            switch (failReason.getType()) {
                default:
                    progressBar.setVisibility(View.GONE);
                    return;
            }
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            progressBar.setVisibility(View.GONE);
        }
}
