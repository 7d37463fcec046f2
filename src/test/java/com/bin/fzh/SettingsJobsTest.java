package com.bin.fzh;

import static com.bin.fzh.Launch.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bin.fzh.bean.ReturnBean;
import com.bin.fzh.data.SystemConst;
import com.bin.fzh.loginabout.Login2Activity;
import com.bin.fzh.main.MainActivity;
import com.bin.fzh.mine.AboutUsActivity;
import com.bin.fzh.mine.ChangePwdActivity;
import com.bin.fzh.mine.MySettingActivity;
import com.bin.fzh.server.FzhServer;
import com.bin.fzh.setting.FeedbackActivity;
import com.bin.fzh.setting.UseHelpActivity;
import com.bin.fzh.utils.PrefsUtils;
import com.google.gson.Gson;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Help and feedback from 个人中心, and the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    private FzhServer server;
    private MainActivity main;

    @Before
    public void setUp() throws IOException {
        server = FzhServer.start(SystemConst.MIAN_URL);
    }

    @After
    public void tearDown() {
        Launch.stop(server);
    }

    /** Registers a user, saves its login as the login screen does; returns its id. */
    private String logIn(String password) throws IOException {
        return Launch.logIn(server, "13800000001", password, "province_id=1&city_id=2&country_id=3&region_name=fz").getId();
    }

    private static int loginCode(String password) throws IOException {
        return new Gson().fromJson(get(SystemConst.LOGIN_USER_URL, "telphone=13800000001&password=" + password), ReturnBean.class).getCodeState();
    }

    /** 个人中心, then its row. */
    private <T extends Activity> T fromCenter(int row, Class<T> type) throws Exception {
        if (main == null) {
            Launch.newProcess();
            Intent start = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tab", 3);
            main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        }
        main.findViewById(row).performClick();
        return follow(main, type).get();
    }

    private static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).peekNextStartedActivity();
        assertEquals(type.getName(), next(from));
        return Robolectric.buildActivity(type, next).setup();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String next(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void useHelpListPlaysAudio() throws Exception {
        List<DataSource> played = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(100, 0);
        });
        new File(SystemConst.MP3_FILE).mkdirs();
        UseHelpActivity help = fromCenter(R.id.rl_help, UseHelpActivity.class);
        Launch.settle(help, 1500);
        ListView list = help.findViewById(R.id.lv_use_help);
        assertEquals(3, list.getAdapter().getCount());
        shadowOf(list).populateItems();
        TextView description = list.getChildAt(0).findViewById(R.id.tv_discp);
        assertEquals("福州话有七个声调，点击文字可听发音。", description.getText().toString());
        description.performClick();
        Launch.settle(help, 1500);
        File cached = new File(SystemConst.MP3_FILE + (SystemConst.MP3_URL + "media/audio/s1.mp3").hashCode());
        assertEquals(new File("stubs/server/data/media/audio/s1.mp3").length(), cached.length());
        assertTrue(played.contains(DataSource.toDataSource(cached.getAbsolutePath())));
    }

    @Test
    public void feedbackNeedsLoginAndLength() throws Exception {
        FeedbackActivity feedback = fromCenter(R.id.rl_help_feedback, FeedbackActivity.class);
        type(feedback, R.id.et_feedbact_content, "发音很清楚");
        feedback.findViewById(R.id.btn_feedbact_commit).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        String uid = logIn("abc123");
        feedback = fromCenter(R.id.rl_help_feedback, FeedbackActivity.class);
        type(feedback, R.id.et_feedbact_content, " 好用 ");
        feedback.findViewById(R.id.btn_feedbact_commit).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.et_feedbact_content, "发音很清楚");
        feedback.findViewById(R.id.btn_feedbact_commit).performClick();
        Launch.settle(feedback, 1500);
        assertEquals("反馈成功，感谢您的意见", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
        assertEquals(List.of("发音很清楚"), server.feedback(uid));
    }

    @Test
    public void cacheSizeShownAndCleared() throws Exception {
        File ext = Environment.getExternalStorageDirectory();
        File[] files = {new File(ext, SystemConst.CACHE_DIR + "/a"), new File(ext, SystemConst.IMAGE_CACHE + "/x/b")};
        for (File f : files) {
            f.getParentFile().mkdirs();
            Files.write(f.toPath(), new byte[1024]);
        }
        MySettingActivity settings = fromCenter(R.id.tv_right, MySettingActivity.class);
        TextView size = settings.findViewById(R.id.tv_catch_size);
        assertEquals("2.0KB", size.getText().toString());
        settings.findViewById(R.id.rl_clean_catch).performClick();
        assertEquals("0M", size.getText().toString());
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
        assertFalse(files[0].exists() || files[1].exists());
    }

    /** BaseActivity's night masks over a. */
    private static int masks(Activity a) {
        return (int) ((ShadowWindowManagerImpl) Shadow.extract(a.getWindowManager())).getViews().stream().filter(v -> v.getContext() == a
                && v.getBackground() instanceof ColorDrawable && ((ColorDrawable) v.getBackground()).getColor() == 0xAA000000).count();
    }

    @Test
    public void nightModeOnEveryScreen() throws Exception {
        MySettingActivity settings = fromCenter(R.id.tv_right, MySettingActivity.class);
        settings.findViewById(R.id.iv_setlight).performClick();
        assertTrue(PrefsUtils.getBoolean(settings, "isNight", false));
        assertEquals(1, masks(settings));
        settings.findViewById(R.id.rl_about_us).performClick();
        ActivityController<AboutUsActivity> about = follow(settings, AboutUsActivity.class);
        assertEquals("关于我们", about.get().getTitleView().getText().toString());
        assertEquals(1, masks(about.get()));

        about.pause();
        settings.findViewById(R.id.iv_setlight).performClick();
        assertEquals(0, masks(settings));
        about.resume();
        assertEquals(0, masks(about.get()));
        settings.findViewById(R.id.iv_setlight).performClick();
        about.pause().resume().pause().stop().destroy();
        assertEquals(0, masks(about.get()));
    }

    @Test
    public void recommendSharesToEachPlatform() throws Exception {
        MySettingActivity settings = fromCenter(R.id.tv_right, MySettingActivity.class);
        int[] rows = {R.id.ly_share_weichat, R.id.ly_share_weichat_circle, R.id.ly_share_sina_weibo, R.id.ly_share_qq};
        SHARE_MEDIA[] platforms = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QZONE};
        for (int i = 0; i < rows.length; i++) {
            settings.findViewById(R.id.rl_yujiahui_recommend).performClick();
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(popup.isShowing());
            popup.getContentView().findViewById(rows[i]).performClick();
            Launch.settle(settings, 100);
            assertFalse(popup.isShowing());
            assertEquals(platforms[i], SocializeConfig.getSelectedPlatform());
        }
    }

    @Test
    public void changePassword() throws Exception {
        logIn("abc123");
        MySettingActivity settings = fromCenter(R.id.tv_right, MySettingActivity.class);
        settings.findViewById(R.id.rl_change_pwd).performClick();
        ChangePwdActivity change = follow(settings, ChangePwdActivity.class).get();
        String[][] cases = {{"abc999", "new456", "new456", "原密码错误"}, {"abc123", "n4", "n4", "密码长度为6-16位"},
                {"abc123", "new456", "new457", "两次输入的密码不一致"}, {"abc123", "new456", "new456", "密码修改成功"}};
        for (String[] c : cases) {
            type(change, R.id.edt_cur_pwd, c[0]);
            type(change, R.id.edt_new_pwd, c[1]);
            type(change, R.id.edt_sure_pwd, c[2]);
            change.findViewById(R.id.btn_sure).performClick();
            Launch.settle(change, 1000);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        assertEquals(MySettingActivity.class.getName(), next(change));
        assertEquals(1, loginCode("new456"));
        assertEquals(0, loginCode("abc123"));
    }

    @Test
    public void logOut() throws Exception {
        MySettingActivity settings = fromCenter(R.id.tv_right, MySettingActivity.class);
        assertEquals(View.GONE, settings.findViewById(R.id.btn_exit).getVisibility());
        settings.findViewById(R.id.rl_msg_push).performClick();
        assertNull(next(settings));
        assertNull(ShadowToast.getLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        settings.findViewById(R.id.rl_change_pwd).performClick();
        assertEquals(Login2Activity.class.getName(), next(settings));
        logIn("abc123");
        settings = fromCenter(R.id.tv_right, MySettingActivity.class);
        settings.findViewById(R.id.btn_exit).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定要退出当前账号吗？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Launch.settle(settings, 100);
        assertEquals(Login2Activity.class.getName(), next(settings));
        assertTrue(settings.isFinishing());
        assertFalse(PrefsUtils.getBoolean(settings, "isLogin", false));
    }
}
