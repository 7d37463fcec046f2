package com.bin.fzh.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

/**
 * Toggles the loading spinner of one pager page as its image loads.
 */
class PagerImageLoadingListener extends com.c.a.b.f.d {

        final ImagePagerActivity.ImagePagerAdapter adapter;
        final ProgressBar progressBar;

        PagerImageLoadingListener(ImagePagerActivity.ImagePagerAdapter adapter, ProgressBar progressBar) {
            this.adapter = adapter;
            this.progressBar = progressBar;
        }

        @Override
        public void a(String imageUri, View view) {
            // Shown when loading of this page's image starts.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void a(String imageUri, View view, com.c.a.b.a.b_2 failReason) {
            // The switch has only a default branch, so every failure reason hides the spinner the
            // same way.
            switch (failReason.a()) {
                default:
                    progressBar.setVisibility(View.GONE);
                    return;
            }
        }

        @Override
        public void a(String imageUri, View view, Bitmap loadedImage) {
            // Hidden once the bitmap arrives.
            progressBar.setVisibility(View.GONE);
        }
}
