/*
 * Drives the app from its splash screen through each activity it starts, capturing every screen,
 * and holds the static helpers the other tests share. start advances the main looper with settle
 * and reads each started intent to build the next activity. It goes at most five hops, then steps
 * through the main screen's tabs. show prints each screen and saves a PNG, numbering the files
 * with the shot counter. The other test classes start an FzhServer, then use newProcess, logIn,
 * get and settle, and call stop when they finish.
 */
package com.bin.fzh;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bin.fzh.activity.SplashActivity;
import com.bin.fzh.bean.Data;
import com.bin.fzh.bean.ReturnBean;
import com.bin.fzh.data.SystemConst;
import com.bin.fzh.fragment.MainFragment;
import com.bin.fzh.server.FzhServer;
import com.bin.fzh.utils.PrefsUtils;
import com.bin.fzh.utils.mp3utils.AudioPlayerManager;
import com.bin.fzh.utils.mp3utils.MusicPlayer;
import com.bin.http.VolleyHttpUtil;
import com.bin.timeset.view.MyTabWidget;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/**
 * The start: does the host's part under Robolectric. Starts the server stand-in, then the manifest's
 * launcher activity, runs the main looper past the splash delay and follows each activity the app
 * starts; prints each screen's activity and saves its window as target/screens/NN-Name.png. On the
 * main screen it also shows each of the four tabs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {

    /**
     * Screen counter, pre-incremented by show, so the first file is 01-… and the tab shots
     * continue the same sequence.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        FzhServer server = FzhServer.start(SystemConst.MIAN_URL);
        try {
            // setup() drives the splash activity through create, start and resume, so its delayed
            // work is queued on the main looper before the first settle.
            Activity current = Robolectric.buildActivity(SplashActivity.class).setup().get();
            show(current, "");
            // At most five hops; the loop ends early as soon as a screen starts no further
            // activity.
            for (int i = 0; i < 5; i++) {
                // 2500 ms of looper time, as 25 idle steps of 100 ms, lets the splash's delayed
                // start fire before the started intent is read.
                settle(current, 2500);
                Intent next = shadowOf(current).getNextStartedActivity();
                if (next == null) {
                    break;
                }
                // The next activity is built from the class named in the intent and receives that
                // intent, so it sees its extras.
                current = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
                settle(current, 3000);
                show(current, "");
                // The guide screen waits for btn_into; clicking it starts the next screen, which
                // the following iteration settles on and picks up.
                if (current.getClass().getSimpleName().equals("GuideActivity")) {
                    current.findViewById(R.id.btn_into).performClick();
                }
            }
            // current is the last screen reached; if it holds no MyTabWidget, tabs is null and the
            // tab loop below does nothing.
            MyTabWidget tabs = tabs(current.getWindow().getDecorView());
            // Covers tabs 1 to 3 only, saved with the suffixes -tab1 to -tab3; the screen as first
            // reached was already captured inside the hop loop.
            for (int tab = 1; tabs != null && tab < 4; tab++) {
                tabs.setCurrentTab(tab);
                settle(current, 3000);
                show(current, "-tab" + tab);
            }
        } finally {
            stop(server);
        }
    }

    /**
     * Each test stands for a new process: the app keeps its main fragment and its audio player as
     * process-wide singletons, so those start anew.
     */
    public static void newProcess() throws ReflectiveOperationException {
        // Each listed class must declare a static field named instance. If one lacks it,
        // getDeclaredField throws NoSuchFieldException, the loop stops and later classes keep
        // their old instance.
        for (Class<?> c : new Class<?>[]{MainFragment.class, AudioPlayerManager.class, MusicPlayer.class}) {
            Field instance = c.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /** The main screen's bottom bar (the dictionary's tab strip has the same id, so it is found by type). */
    public static MyTabWidget tabs(View view) {
        // Depth-first search in child order that returns the first MyTabWidget found. A leaf that
        // is not a ViewGroup fails the loop condition and yields null.
        if (view instanceof MyTabWidget) {
            return (MyTabWidget) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            MyTabWidget found = tabs(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Ends a test's traffic: cancels the app's Volley requests still in flight (a cancelled one is
     * not delivered, so none reaches the next test), then stops the server stand-in.
     */
    public static void stop(FzhServer server) {
        // The queue may not exist yet if the app never sent a request, hence the null check.
        RequestQueue queue = VolleyHttpUtil.getRequestQueue();
        if (queue != null) {
            // A filter that accepts every request cancels them all, whatever their tag.
            queue.cancelAll(new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(Request<?> request) {
                    return true;
                }
            });
        }
        // The server is stopped only after the cancel, so no queued request is still waiting on
        // it.
        server.stop();
    }

    /** A GET on the server stand-in with the given query; returns the body. */
    public static String get(String url, String query) throws IOException {
        // The query is appended after '?' unencoded, so callers must pass it already encoded; the
        // body is decoded as UTF-8 and the stream is closed by try-with-resources.
        try (InputStream in = new URL(url + "?" + query).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Registers a user named lin on the server stand-in (its SMS code issued and checked; region as
     * query text) and saves the login reply as the login screen does.
     */
    public static Data logIn(FzhServer server, String phone, String password, String region) throws IOException {
        // The same password goes in as both password and notpassword, and this one parameter
        // string is reused for all four requests.
        String user = "telphone=" + phone + "&password=" + password + "&notpassword=" + password;
        get(SystemConst.LOGIN_AND_FORGET_GET_VCODE_URL, user + "&type=1");
        get(SystemConst.CHECKOUT_VCODE_URL, user + "&valide_code=" + server.lastSmsCode(phone));
        get(SystemConst.REGIST_URL, user + "&name=lin&" + region);
        // The order matters: the first request issues the code, the check sends
        // server.lastSmsCode(phone), and registration and login follow. The login reply's data is
        // then parsed and stored through PrefsUtils.
        Data data = new Gson().fromJson(get(SystemConst.LOGIN_USER_URL, user), ReturnBean.class).getData();
        PrefsUtils.saveUserData(RuntimeEnvironment.getApplication(), data);
        return data;
    }

    /** Runs the main looper for the given time while the app's network threads work. */
    public static void settle(Activity activity, long millis) throws InterruptedException {
        // Looper time moves in 100 ms steps, so a millis that is not a multiple of 100 rounds up;
        // 150 gives two steps, or 200 ms. Each step also sleeps 20 ms of real time so network
        // threads can post their results before the next idle.
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private void show(Activity activity, String suffix) throws Exception {
        View root = activity.getWindow().getDecorView();
        // For example, the third shot of MainActivity with suffix "-tab2" is named
        // "03-MainActivity-tab2".
        String name = String.format("%02d-%s%s", ++shot, activity.getClass().getSimpleName(), suffix);
        System.out.println("screen " + name + ": " + activity.getClass().getName());
        // A window not yet laid out has zero size, and Bitmap.createBitmap rejects a zero
        // dimension, so such a screen is only printed.
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing the whole decor view gives real pixels only because the class runs in native
        // graphics mode.
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // The file is written under target/screens relative to the working directory; PNG is
        // lossless, so the quality of 100 does not affect the output.
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
