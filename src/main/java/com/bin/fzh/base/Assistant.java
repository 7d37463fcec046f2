package com.bin.fzh.base;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.bin.fzh.data.SystemConst;
import com.c.a.a.b.a.h;
import com.c.a.b.c_2;
import com.c.a.b.d_2;
import com.c.a.b.e_2;

/**
 * Application that exposes a static context, owns the activity stack and configures the shared
 * image loader once at startup.
 */
public class Assistant extends Application {

    private static final String TAG = "Assistant";

    public static Context context = null;
    private ActivityStack activityStack = null;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate start");

        // Assigned here, so getContext() returns null until the application has been created.
        context = getApplicationContext();
        activityStack = ActivityStack.getInstance();

        // Runs in Application.onCreate, so the configuration is in place before any activity
        // starts.
        initImageLoader();
        com.umeng.a.g.d(false);
    }

    private void initImageLoader() {
        c_2 defaultOptions = new c_2.a_2()
                .a(c_2.t())
                .a(new com.c.a.b.c.b_2(android.R.integer.config_mediumAnimTime))
                .d();

        // 6291456 is 6 * 1024 * 1024 and 52428800 is 50 * 1024 * 1024.
        e_2 config = new e_2.a_2(this)
                .b(3)
                .b(new com.c.a.a.a.a.c_2(com.c.a.c.g.a(getApplicationContext(), SystemConst.IMAGE_CACHE)))
                .a()
                .b(new com.c.a.a.a.b.c_2())
                .a(com.c.a.b.a.g.LIFO)
                .a(new h())
                .c(6291456)
                .d(13)
                .f(52428800)
                .h(100)
                .a(defaultOptions)
                .c();
        d_2.a().a(config);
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
