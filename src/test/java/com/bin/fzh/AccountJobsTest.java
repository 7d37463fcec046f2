/*
 * Robolectric tests that drive the account screens against a local FzhServer, started before and
 * stopped after each test. Helpers register and log in over plain HTTP, open the app's 个人中心 tab
 * once and resume it afterwards, and follow each started activity by building it from the recorded
 * intent. Results are read from toasts, shared preferences and user data fetched again from the
 * server. The tests cover validation messages, the order of screens, the region wheels, profile
 * edits, the avatar upload, a cancelled third-party authorisation and the swipe on child rows.
 */
package com.bin.fzh;

import static com.bin.fzh.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.*;
import android.database.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.*;
import android.provider.MediaStore;
import android.view.*;
import android.widget.*;

import com.bin.fzh.activity.SelectImgActivity;
import com.bin.fzh.adapter.ChildAdapter;
import com.bin.fzh.bean.*;
import com.bin.fzh.data.SystemConst;
import com.bin.fzh.fragment.MainFragment;
import com.bin.fzh.loginabout.*;
import com.bin.fzh.main.MainActivity;
import com.bin.fzh.mine.*;
import com.bin.fzh.server.FzhServer;
import com.bin.fzh.utils.PrefsUtils;
import com.bin.fzh.utils.share.ShareHelper;
import com.bin.fzh.view.wheel.WheelView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.bean.SHARE_MEDIA;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.io.*;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.*;
import java.time.Duration;
import java.util.List;

/** My center, log-in, registration, password recovery, profile, third-party log-in, children. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * The one number used for every registration, log-in and SMS code lookup in these tests.
     */
    private static final String PHONE = "13900000001";
    private FzhServer server;
    /**
     * Set by the first center() call and reused, so later calls in the same test return the same
     * activity.
     */
    private ActivityController<MainActivity> mainCtl;
    private MainActivity main;
    /**
     * The intent MainActivity used to open the profile; kept so the profile's result can be fed
     * back to main.
     */
    private Intent infoIntent;

    @Before
    public void setUp() throws IOException {
        // A new server per test at the app's base URL constant; tearDown stops it.
        server = FzhServer.start(SystemConst.MIAN_URL);
    }

    @After
    public void tearDown() {
        Launch.stop(server);
    }

    /** Calls each URL with PHONE's fields (region "a"), then logs PHONE in on the server; returns the reply's user. */
    private Data logIn(String pwd, String... register) throws IOException {
        // The password parameter comes last because callers append the password to this shared
        // query.
        String q = "?telphone=" + PHONE + "&type=1&name=lin&province_id=1&city_id=2&country_id=3&region_name=a&password=";
        for (String url : register) {
            new URL(url + q + pwd + "&notpassword=" + pwd + "&valide_code=" + server.lastSmsCode(PHONE)).openStream().close();
        }
        return new Gson().fromJson(new InputStreamReader(new URL(SystemConst.LOGIN_USER_URL + q + pwd).openStream(), "UTF-8"),
                ReturnBean.class).getData();
    }

    private Data register() throws IOException {
        // Asks for a code, checks it, then registers, all with password abc123. Calling logIn with
        // no URLs only logs in, which later tests use to read fields back from the server.
        return logIn("abc123", SystemConst.LOGIN_AND_FORGET_GET_VCODE_URL, SystemConst.CHECKOUT_VCODE_URL, SystemConst.REGIST_URL);
    }

    /** The 个人中心 tab of the running app (started on first use, resumed after). */
    private View center() throws Exception {
        // The first call starts a new process, builds MainActivity and opens the tab at index 3 of
        // the tab bar.
        if (main == null) {
            Launch.newProcess();
            main = (mainCtl = Robolectric.buildActivity(MainActivity.class).setup()).get();
            Launch.tabs(main.getWindow().getDecorView()).getChildAt(3).performClick();
        } else {
            // Later calls pause and resume instead of rebuilding, so the same fragment view is
            // returned.
            mainCtl.pause().resume();
        }
        Launch.settle(main, 1000);
        return MainFragment.getInstance().profileFragment.getView();
    }

    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each started activity can be
        // followed only once; profile() peeks first to keep a copy.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // Builds a fresh instance from the recorded intent and runs it through its full start-up
        // lifecycle.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static String text(Object screen, int id) {
        // Accepts either an activity or a view as the screen to search.
        View v = screen instanceof Activity ? ((Activity) screen).getWindow().getDecorView() : (View) screen;
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Clicks, lets replies arrive, and returns the latest toast. */
    private static String click(Activity a, int id) throws InterruptedException {
        a.findViewById(id).performClick();
        // Waits up to 1000 ms of simulated time so server replies and their toasts can arrive.
        Launch.settle(a, 1000);
        return toast();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static int imageWidth(View v) {
        // Throws ClassCastException unless the view is an ImageView showing a BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) v).getDrawable()).getBitmap().getWidth();
    }

    /** Turns the wheels of the open region picker (province, city, district, province) and confirms. */
    private static void pickRegion(Activity a, int... items) throws InterruptedException {
        // Lets the picker dialog appear before ShadowDialog is asked for the latest dialog.
        Launch.settle(a, 500);
        Dialog picker = ShadowDialog.getLatestDialog();
        // Items are applied in order, so a fourth item changes the province after city and
        // district were set; with no items nothing turns and the shown choice is confirmed.
        int[] wheels = {wvHour, wvMinute, wvDuration, wvHour};
        for (int i = 0; i < items.length; i++) {
            ((WheelView) picker.findViewById(wheels[i])).setCurrentItem(items[i]);
        }
        picker.findViewById(positiveButton).performClick();
    }

    @Test
    public void centerGuestThenLogIn() throws Exception {
        // Registered on the server only; the app holds no log-in, so the guest layout shows.
        register();
        View center = center();
        assertEquals(View.VISIBLE, center.findViewById(ll_center).getVisibility());
        center.findViewById(tv_center_regist).performClick();
        follow(main, RegistAboutPhoneActivity.class);
        center.findViewById(tv_center_gologin).performClick();
        Login2Activity login = follow(main, Login2Activity.class);
        // Validation runs in order: empty phone, then a 10-digit phone, then empty password, then
        // a wrong password, each with its own toast.
        assertEquals("请输入手机号码", click(login, btn_login));
        type(login, edt_phone, "1390000000");
        assertEquals("请输入正确的手机号码", click(login, btn_login));
        type(login, edt_phone, PHONE);
        assertEquals("请输入密码", click(login, btn_login));
        type(login, edt_pwd, "abc124");
        assertEquals("账号或密码错误", click(login, btn_login));
        type(login, edt_pwd, "abc123");
        assertEquals("登录成功", click(login, btn_login));
        // A successful log-in closes the log-in screen and stores the phone in preferences.
        assertTrue(login.isFinishing());
        assertEquals(PHONE, PrefsUtils.getString(login, "telphone", ""));
        // center() resumes main, so the greeting must show the registered name.
        assertEquals("你好，lin", text(center(), tv_center_name));
    }

    @Test
    public void registerFromLogInThenLoggedIn() throws Exception {
        center().findViewById(tv_center_gologin).performClick();
        Login2Activity login = follow(main, Login2Activity.class);
        login.findViewById(tv_regist_user).performClick();
        RegistAboutPhoneActivity reg = follow(login, RegistAboutPhoneActivity.class);
        type(reg, edt_regist_phone, PHONE);
        // The captcha image is read after focus moves to the code field and the replies settle;
        // its bitmap is 130 px wide.
        reg.findViewById(edt_regist_validcode).requestFocus();
        Launch.settle(reg, 1000);
        ImageView captcha = reg.findViewById(iv_login_vcode);
        // Kept so the test can check that a wrong code makes the screen show a new captcha.
        Object first = captcha.getDrawable();
        assertEquals(130, imageWidth(captcha));
        click(reg, tv_get_validcode);
        TextView sms = reg.findViewById(tv_get_validcode);
        // After an SMS request the button counts down, showing a 5x秒 text and refusing clicks;
        // after 60 simulated seconds it reads 重新获取 and is clickable again.
        assertTrue(sms.getText().toString().matches("5\\d秒") && !sms.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(sms.getText().toString().equals("重新获取") && sms.isClickable());
        String code = server.lastSmsCode(PHONE);
        // Picks whichever of the two codes differs from the real one, so the code is surely wrong.
        type(reg, edt_regist_validcode, code.equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误", click(reg, btn_regist_next));
        assertNotSame(first, captcha.getDrawable());
        type(reg, edt_regist_validcode, code);
        reg.findViewById(btn_regist_next).performClick();
        type(reg, edt_regist_phone, "13900000009"); // edited before the reply: the checked phone registers
        Launch.settle(reg, 1000);

        Activity pwd = follow(reg, RegistAboutPwdActivity.class);
        type(pwd, edt_regist_pwd, "abc12");
        assertEquals("密码长度为6-16位", click(pwd, btn_regist));
        type(pwd, edt_regist_pwd, "abc123");
        type(pwd, edt_regist_pwdagin, "abc124");
        assertEquals("两次输入的密码不一致", click(pwd, btn_regist));
        type(pwd, edt_regist_pwdagin, "abc123");
        type(pwd, edt_regist_username, "lin");
        assertEquals("请选择所在地区", click(pwd, btn_regist));
        click(pwd, tv_select_area);
        // Wheel items 12, 1 and 2 give 福建厦门市湖里区, and the stored city_id must be 148.
        pickRegion(pwd, 12, 1, 2);
        assertEquals("福建厦门市湖里区", text(pwd, edt_regist_address));
        assertEquals("登录成功", click(pwd, btn_regist));
        assertEquals("148", PrefsUtils.getString(pwd, "city_id", ""));
        // Registering closes the password screen, the phone screen and the log-in screen.
        assertTrue(pwd.isFinishing() && reg.isFinishing() && login.isFinishing());
    }

    @Test
    public void regionWheelsAgreeAfterProvinceChangeAndOnReopen() throws Exception {
        Activity pwd = Robolectric.buildActivity(RegistAboutPwdActivity.class).setup().get();
        click(pwd, tv_select_area);
        // The last item moves the province to 18 after city and district were set, so the
        // dependent wheels must follow: the result is 广东韶关市武江区.
        pickRegion(pwd, 12, 1, 0, 18);
        assertEquals("广东韶关市武江区", text(pwd, edt_regist_address));
        click(pwd, tv_select_area);
        // Reopening and confirming with no turns keeps the same text, so the picker opens on the
        // last confirmed region.
        pickRegion(pwd);
        assertEquals("广东韶关市武江区", text(pwd, edt_regist_address));
    }

    @Test
    public void recoverPasswordThenLogIn() throws Exception {
        register();
        Login2Activity login = Robolectric.buildActivity(Login2Activity.class).setup().get();
        // The forgotten-password link only shows 开发中, so the recovery screen is built directly
        // below.
        assertEquals("开发中", click(login, tv_forgetpwd));
        ForgetPwd2Activity forget = Robolectric.buildActivity(ForgetPwd2Activity.class).setup().get();
        type(forget, edt_phone, PHONE);
        click(forget, tv_getcode);
        // Asking for a code starts a countdown whose text ends in 秒.
        assertTrue(text(forget, tv_getcode).endsWith("秒"));
        type(forget, edt_code, server.lastSmsCode(PHONE));
        click(forget, btn_next);
        FoundPwdActivity found = follow(forget, FoundPwdActivity.class);
        type(found, edt_found_pwd, "123456");
        // A digits-only password is refused; letters and digits are both required.
        assertEquals("密码须同时包含字母和数字", click(found, btn_change));
        type(found, edt_found_pwd, "xyz789");
        type(found, edt_found_aginpwd, "xyz789");
        assertEquals("密码重置成功", click(found, btn_change));
        assertTrue(found.isFinishing() && forget.isFinishing());
        type(login, edt_phone, PHONE);
        type(login, edt_pwd, "xyz789");
        // The old log-in screen, still open, now logs in with the new password.
        assertEquals("登录成功", click(login, btn_login));
    }

    /** A registered, logged-in user's 个人中心 -> 个人信息. */
    private UserInfoActivity profile() throws Exception {
        // Saving the registered user to preferences makes the app treat the user as logged in
        // before the tab opens.
        PrefsUtils.saveUserData(RuntimeEnvironment.getApplication(), register());
        center().findViewById(ll_center_goinfo).performClick();
        // Peeked, not taken, so follow below can still consume the same intent.
        infoIntent = shadowOf(main).peekNextStartedActivity();
        return follow(main, UserInfoActivity.class);
    }

    @Test
    public void profileShowsUserAndSavesNameAndQq() throws Exception {
        UserInfoActivity info = profile();
        // Region "a" comes from the query that logIn sends.
        assertEquals(PHONE + "a", text(info, tv_user_phone) + text(info, tv_user_region));
        info.findViewById(rl_user_name).performClick();
        Intent edit = shadowOf(info).peekNextStartedActivity();
        UpdateInfoActivity name = follow(info, UpdateInfoActivity.class);
        assertEquals("请输入昵称", click(name, btn_home));
        type(name, edt_updatecontent, "lin2");
        assertEquals("修改成功", click(name, btn_home));
        // Feeds the name screen's result back to the profile, as if it had closed, so the profile
        // shows the new name.
        shadowOf(info).receiveResult(edit, shadowOf(name).getResultCode(), null);
        assertEquals("lin2", text(info, tv_user_name));
        // Then passes the profile's result up to main, so the centre greeting shows lin2.
        shadowOf(main).receiveResult(infoIntent, shadowOf(info).getResultCode(), null);
        assertEquals("你好，lin2", text(center(), tv_center_name));

        info.findViewById(rl_user_qq).performClick();
        UpdateInfoActivity qq = follow(info, UpdateInfoActivity.class);
        // The QQ field drops letters as they are typed: "12a" keeps "12" and "1a2345" keeps
        // "12345".
        type(qq, edt_updatecontent, "12a");
        assertEquals("12", text(qq, edt_updatecontent));
        type(qq, edt_updatecontent, "1a2345");
        assertEquals("12345", text(qq, edt_updatecontent));
        type(qq, edt_updatecontent, "12345");
        assertEquals("修改成功", click(qq, btn_home));
        assertEquals(SystemConst.CHANGE_QQ, shadowOf(qq).getResultCode());
        assertEquals("12345", PrefsUtils.getString(qq, "QQ", ""));
        // Both values are read back from the server, so the edits were saved there as well as
        // locally.
        assertEquals("12345lin2", logIn("abc123").getQq() + logIn("abc123").getName());
    }

    @Test
    public void avatarPickedByFolderAndUploaded() throws Exception {
        // A mounted external storage state is needed before the image files are written.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MatrixCursor media = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
        File picked = null;
        // Three copies in two folders; picked ends as the last one, Pictures/c.png.
        for (String path : new String[] {"DCIM/a.png", "DCIM/b.png", "Pictures/c.png"}) {
            picked = new File(Environment.getExternalStorageDirectory(), path);
            picked.getParentFile().mkdirs();
            Files.copy(Paths.get("stubs/server/data/media/img/banner1.png"), picked.toPath());
            media.addRow(new Object[] {picked.getPath()});
        }
        // Registered under the authority "media", so every MediaStore query returns this cursor
        // whatever its arguments.
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            public Cursor query(Uri u, String[] c, String s, String[] a, String o) { return media; }
            public boolean onCreate() { return true; }
            public String getType(Uri u) { return null; }
            public Uri insert(Uri u, ContentValues v) { return null; }
            public int delete(Uri u, String s, String[] a) { return 0; }
            public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        });
        UserInfoActivity info = profile();
        info.findViewById(rl_user_head).performClick();
        Intent pick = shadowOf(info).peekNextStartedActivity();
        SelectImgActivity select = follow(info, SelectImgActivity.class);
        Launch.settle(select, 1000);
        GridView grid = select.findViewById(id_gridView);
        assertEquals(3, grid.getAdapter().getCount());
        click(select, id_bottom_ly);
        ListView dirs = shadowOf(select.getApplication()).getLatestPopupWindow().getContentView().findViewById(id_list_dir);
        // Choosing entry 1 of the folder list narrows the grid to 2 images.
        dirs.performItemClick(null, 1, 1);
        assertEquals(2, grid.getAdapter().getCount());
        // Confirming with no image chosen is refused with a toast.
        assertEquals("请选择图片！", click(select, btn_home));
        grid.getAdapter().getView(1, null, grid).findViewById(id_item_image).performClick();
        click(select, btn_home);
        Intent result = shadowOf(select).getResultIntent();
        // The chosen grid item returns the path of the last copied file in the result's "path"
        // extra.
        assertEquals(picked.getPath(), result.getStringExtra("path"));
        shadowOf(info).receiveResult(pick, shadowOf(select).getResultCode(), result);
        Launch.settle(info, 1000);
        assertEquals("头像修改成功", toast());
        String icon = PrefsUtils.getString(info, "icon", "");
        assertEquals(icon, logIn("abc123").getIcon());
        shadowOf(main).receiveResult(infoIntent, shadowOf(info).getResultCode(), null);
        Launch.settle(main, 1000);
        // After main receives the profile's result, the centre avatar shows a 320 px wide bitmap.
        assertEquals(320, imageWidth(center().findViewById(iv_center_avatar)));

        server.stop();
        // With the server stopped, sending the same result again makes the upload fail with the
        // connection error as the toast and leaves the stored icon unchanged.
        shadowOf(info).receiveResult(pick, shadowOf(select).getResultCode(), result);
        Launch.settle(info, 1000);
        assertEquals("Connection refused", toast());
        assertEquals(icon, PrefsUtils.getString(info, "icon", ""));
        // Restarted so tearDown has a running server to stop.
        server = FzhServer.start(SystemConst.MIAN_URL);
    }

    @Test
    public void regionPickedAndSaved() throws Exception {
        UserInfoActivity info = profile();
        info.findViewById(rl_user_region).performClick();
        pickRegion(info, 12, 1, 2);
        Launch.settle(info, 1000);
        assertEquals("修改成功", toast());
        // Region text and city_id are checked together, both in preferences and on the server.
        assertEquals("福建厦门市湖里区148", PrefsUtils.getString(info, "region", "") + PrefsUtils.getString(info, "city_id", ""));
        assertEquals("福建厦门市湖里区148", logIn("abc123").getRegion() + logIn("abc123").getCity_id());
        // The profile's result code after a region change is 21.
        assertEquals(21, shadowOf(info).getResultCode());
        // The static field database is read by reflection, hence the null receiver, to check it
        // was closed after saving.
        java.lang.reflect.Field db = UserInfoActivity.class.getDeclaredField("database");
        db.setAccessible(true);
        assertFalse(((android.database.sqlite.SQLiteDatabase) db.get(null)).isOpen());
    }

    @Test
    public void thirdPartyLogInCancelled() throws Exception {
        Login2Activity login = Robolectric.buildActivity(Login2Activity.class).setup().get();
        // The private authorisation step is invoked directly by reflection with the QQ platform
        // constant.
        Method authorize = ShareHelper.class.getDeclaredMethod("authorizeAndFetch", SHARE_MEDIA.class);
        authorize.setAccessible(true);
        authorize.invoke(new ShareHelper(login, new Handler(), 0), SHARE_MEDIA.QQ);
        Launch.settle(login, 500);
        assertEquals("已取消授权", toast());
        // After the cancel neither a log-in flag is stored nor the log-in screen closed.
        assertFalse(PrefsUtils.getBoolean(login, "isLogin", false) || login.isFinishing());
    }

    @Test
    public void childRowsShowNamePondsAndSwipeToUnbind() throws Exception {
        ChildListActivity screen = Robolectric.buildActivity(ChildListActivity.class).setup().get();
        // Gson reads this single-quoted JSON; the second child has no pond list.
        List<Child> children = new Gson().fromJson("[{name:'lin',icon:'',pond:['A','B']},{name:'chen',icon:''}]",
                new TypeToken<List<Child>>() {}.getType());
        ChildAdapter adapter = new ChildAdapter(screen, children);
        // A child without ponds hides the pond text.
        assertEquals(View.GONE, adapter.getView(1, null, null).findViewById(tv_pond_id).getVisibility());
        View row = adapter.getView(0, null, null);
        // Pond names are joined with four spaces.
        assertEquals("lin A    B", text(row, tv_child_name) + " " + text(row, tv_pond_id));
        // Exactly 720 px wide; a height spec of 0 is UNSPECIFIED, so the row takes its natural
        // height.
        row.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), 0);
        row.layout(0, 0, 720, row.getMeasuredHeight());
        View front = row.findViewById(rl_child_and_pond);
        int w = row.findViewById(tv_unwrap).getWidth();
        // Down at x=600, move left by three quarters of the unbind button's width, then up, all at
        // y=20.
        for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 600}, {MotionEvent.ACTION_MOVE, 600 - w * 3 / 4}, {MotionEvent.ACTION_UP, 0}}) {
            front.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], e[1], 20, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // After 500 ms of animation the front layer sits fully open, shifted left by the whole
        // button width.
        assertEquals(-w, front.getTranslationX(), 0.5f);
    }
}
