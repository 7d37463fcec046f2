package com.bin.fzh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.bin.fzh.activity.GuideActivity;
import com.bin.fzh.activity.SplashActivity;
import com.bin.fzh.data.SystemConst;
import com.bin.fzh.fragment.MainFragment;
import com.bin.fzh.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/** The launch route, the guide with the dictionary copy, and the main shell. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    private Intent nextAfterSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstRunShowsGuideThatCopiesDictionaryAndOpensMain() {
        File db = new File(SystemConst.DATABASE_PATH, SystemConst.DATABASE_FILENAME);
        db.delete();
        SplashActivity left = Robolectric.buildActivity(SplashActivity.class).setup().pause().stop().destroy().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(null, shadowOf(left).getNextStartedActivity());
        Intent guide = nextAfterSplash();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());

        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
        assertTrue(db.length() > 0);
        activity.findViewById(R.id.btn_into).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(activity.getSharedPreferences("welcome", 0).getBoolean("isFirstIn", true));
        assertEquals(MainActivity.class.getName(), nextAfterSplash().getComponent().getClassName());
    }

    @Test
    public void guideReplayedFromSettingsOnlyCloses() {
        Intent replay = new Intent(RuntimeEnvironment.getApplication(), GuideActivity.class).putExtra("FROM", "SETING");
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class, replay).setup().get();
        activity.findViewById(R.id.btn_into).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void tabsSwitchAndBackAsksBeforeExit() throws Exception {
        Launch.newProcess();
        // The system destroys the main screen and the user comes back to it in the same process.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup tabs = Launch.tabs(main.getWindow().getDecorView());
        String[] titles = {"首页", "字典", "资讯"};
        for (int i = 2; i >= 0; i--) {
            tabs.getChildAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(titles[i], main.titleView.getText().toString());
        }
        tabs.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MainFragment.getInstance().profileFragment.isVisible());
        assertFalse(MainFragment.getInstance().homeFragment.isVisible());

        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }
}
