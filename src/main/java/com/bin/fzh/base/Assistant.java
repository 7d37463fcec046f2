/*
 * Application start-up: stores the application context in a static field for code that has no
 * context, keeps the ActivityStack singleton for BaseActivity, configures the global ImageLoader
 * once, and turns off the analytics agent's automatic activity duration tracking. All of this runs
 * before any activity is created.
 */
package com.bin.fzh.base;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.bin.fzh.data.SystemConst;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.analytics.MobclickAgent;

public class Assistant extends Application {

    private static final String TAG = "Assistant";

    /**
     * Null until onCreate runs.
     */
    public static Context context = null;
    private ActivityStack activityStack = null;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate start");

        context = getApplicationContext();
        activityStack = ActivityStack.getInstance();

        initImageLoader();
        MobclickAgent.openActivityDurationTrack(false);
    }

    /**
     * Every ImageLoader.getInstance() call elsewhere depends on this init having happened first.
     */
    private void initImageLoader() {
        // Defaults for display calls that pass no options: the simple options plus a fade-in
        // lasting the platform's medium animation time.
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cloneFrom(DisplayImageOptions.createSimple())
                .displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(getResources().getInteger(android.R.integer.config_mediumAnimTime)))
                .build();

        // Images are cached on disk under the app's own cache directory named by
        // SystemConst.IMAGE_CACHE, with MD5-hashed file names, and held in a weak-reference memory
        // cache. LIFO order loads the most recently requested image first. 6291456 bytes is 6 MiB
        // and 52428800 is 50 MiB.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .threadPriority(3)
                .diskCache(new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(com.nostra13.universalimageloader.utils.StorageUtils.getOwnCacheDirectory(getApplicationContext(), SystemConst.IMAGE_CACHE)))
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())
                .tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO)
                .memoryCache(new WeakMemoryCache())
                .memoryCacheSize(6291456)
                .memoryCacheSizePercentage(13)
                .diskCacheSize(52428800)
                .diskCacheFileCount(100)
                .defaultDisplayImageOptions(defaultOptions)
                .build();
        ImageLoader.getInstance().init(config);
    }

    public static Context getContext() {
        return Assistant.context;
    }

    public ActivityStack getActivityStack() {
        return activityStack;
    }

    public void setActivityStack(ActivityStack activityStack) {
        this.activityStack = activityStack;
    }

}
