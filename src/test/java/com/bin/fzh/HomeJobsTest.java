/*
 * Drives the home screen and the settings screens under Robolectric against a FzhServer started at
 * SystemConst.MIAN_URL before each test and handed to Launch.stop after it. The tests check what
 * the screens show against the JSON that the same server returns. Helpers build activities, follow
 * the intent each screen starts, and let time pass with Launch.settle so that delayed work and
 * network replies arrive. The update tests first set the signatures of the installed package and
 * of the downloaded archive through the shadow package manager. They then walk through the update
 * dialog, the progress dialog and the install intent.
 */
package com.bin.fzh;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.content.pm.*;
import android.net.Uri;
import android.os.*;
import android.view.ViewGroup;
import android.widget.*;

import com.bin.fzh.activity.GuideActivity;
import com.bin.fzh.data.SystemConst;
import com.bin.fzh.fragment.MainFragment;
import com.bin.fzh.index.*;
import com.bin.fzh.information.InformationDetailActivity;
import com.bin.fzh.main.MainActivity;
import com.bin.fzh.mine.*;
import com.bin.fzh.server.FzhServer;
import com.bin.fzh.setting.AboutVersionActivity;
import com.bin.fzh.utils.mp3utils.*;
import com.bin.fzh.view.viewflow.ViewFlow;
import com.google.gson.*;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.time.LocalDate;

/** Home banner, update check, daily sentence, hot search; version and guide in settings. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * Expected as the title of the update dialog opened at start, and as the message of the dialog
     * opened by hand from a version screen.
     */
    private static final String TIP = "发现新版本，是否更新？";
    /**
     * Replaced by hotSearchLoadFailureShowsErrorToast after it stops the server, so that tearDown
     * receives the instance that is running.
     */
    private FzhServer server;

    @Before
    public void setUp() throws Exception {
        server = FzhServer.start(SystemConst.MIAN_URL);
    }

    @After
    public void tearDown() {
        Launch.stop(server);
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Returns the package manager's own mutable record of this app, so changes to its versionName
     * or signatures are seen by app code that reads its package info.
     */
    private static PackageInfo installed() {
        return shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName());
    }

    private static MainActivity main() throws Exception {
        // Launch.newProcess runs before the activity is built, and the 1000 ms settle lets the
        // home screen's first loads finish before callers inspect it.
        Launch.newProcess();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Launch.settle(main, 1000);
        return main;
    }

    /**
     * Takes the next intent that from started and asserts it targets type. It then builds that
     * activity from the same intent so its extras reach it. It throws if nothing was started.
     */
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Declines the check at start, opens 个人中心 and its settings. */
    private static MySettingActivity settings(MainActivity main) throws Exception {
        // Waits the two seconds after which the update dialog appears at start, then declines it
        // before navigating.
        Launch.settle(main, 2000);
        click(updateDialog(), BUTTON_NEGATIVE);
        // The bottom tab bar is the last child of main_workarea's parent; its child at index 3 is
        // the 个人中心 tab.
        ViewGroup bar = (ViewGroup) main.findViewById(R.id.main_workarea).getParent();
        ((ViewGroup) bar.getChildAt(bar.getChildCount() - 1)).getChildAt(3).performClick();
        // tv_right on the profile fragment's view starts MySettingActivity, which follow then
        // checks and builds.
        MainFragment.getInstance().profileFragment.getView().findViewById(R.id.tv_right).performClick();
        return follow(main, MySettingActivity.class);
    }

    /** The data the server stand-in answers at url. */
    private static JsonElement reply(String url) throws Exception {
        // Fetches url directly and returns the data member of the JSON reply, so the tests compare
        // the screens with exactly what the app was served.
        try (Reader in = new InputStreamReader(new URL(url).openStream(), "UTF-8")) {
            return JsonParser.parseReader(in).getAsJsonObject().get("data");
        }
    }

    private static String field(JsonElement item, String key) {
        return item.getAsJsonObject().get(key).getAsString();
    }

    /**
     * The first entry of the version list is taken as the newest release; key picks content for
     * the dialog message, or version for the installed versionName.
     */
    private static String newest(String key) throws Exception {
        return field(reply(SystemConst.VER_SION_URL).getAsJsonArray().get(0), key);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The install intent must carry a file Uri of this path, and the file must be gone after a
     * rejected archive.
     */
    private static File apk() {
        return new File(Environment.getExternalStorageDirectory(), "fuzhaouhua.apk");
    }

    /** The download stands for an APK of package pkg signed sig ("": unreadable); this app is signed "0a0b". */
    private static void signatures(String pkg, String sig) {
        // An empty pkg leaves archive null, so the package manager reports no readable archive at
        // the apk() path.
        PackageInfo archive = pkg.isEmpty() ? null : new PackageInfo();
        if (archive != null) {
            archive.packageName = pkg;
            archive.signatures = new Signature[]{new Signature(sig)};
        }
        // The installed package always gets this signature, so only this package name with sig
        // "0a0b" yields a matching archive; any other pair differs.
        installed().signatures = new Signature[]{new Signature("0a0b")};
        shadowOf(app().getPackageManager()).setPackageArchiveInfo(apk().getAbsolutePath(), archive);
    }

    /** The loading dialogs are AlertDialogs too. */
    private static AlertDialog updateDialog() {
        // Returns null rather than the download's ProgressDialog, so assertNull(updateDialog())
        // holds while only a progress dialog is the latest.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog instanceof ProgressDialog ? null : dialog;
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling the main looper runs the work the click posted, such as showing the progress
        // dialog, before the caller reads the shadows.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * After the positive button, the latest dialog is the download's progress dialog. After 1500
     * ms its progress must read 100 and the success toast must show. An ACTION_VIEW intent with
     * the package-archive MIME type must also point at apk().
     */
    private static void confirmDownloadInstall(Activity activity) throws Exception {
        click(updateDialog(), BUTTON_POSITIVE);
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        Launch.settle(activity, 1500);
        assertEquals(100, progress.getProgress());
        assertEquals("下载成功", ShadowToast.getTextOfLatestToast());
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(Uri.fromFile(apk()), install.getData());
    }

    /** Taps 检查更新 on a version screen. */
    private static void checkByHand(Activity screen) throws Exception {
        // The screen must show 2.0.4, the same value later passed to checkVersion, for which the
        // server's reply offers an update.
        assertEquals("当前版本：2.0.4", text(screen, R.id.tv_about_version_name));
        screen.findViewById(R.id.lay_about_update).performClick();
        Launch.settle(screen, 1000);
        assertEquals(TIP, shadowOf(updateDialog()).getMessage().toString());
        confirmDownloadInstall(screen);
    }

    @Test
    public void bannerShowsServerItemsAndTapOpensArticle() throws Exception {
        MainActivity main = main();
        ViewFlow flow = MainFragment.getInstance().homeFragment.getView().findViewById(R.id.vf_viewflow);
        JsonArray banners = reply(SystemConst.INDEX_BENNER_URL).getAsJsonArray();
        // The ViewFlow must hold one view per banner in the reply.
        assertEquals(banners.size(), flow.getViewsCount());
        String image = SystemConst.MIAN_URL + field(banners.get(0), "src"); // src starts with a slash
        // findCachedBitmapsForImageUri returns every cached size for that URI; exactly one means
        // the first banner's image was loaded under the base URL plus its src.
        assertEquals(1, MemoryCacheUtils.findCachedBitmapsForImageUri(image, ImageLoader.getInstance().getMemoryCache()).size());
        flow.getSelectedView().findViewById(R.id.iv_advertisement).performClick();
        InformationDetailActivity article = follow(main, InformationDetailActivity.class);
        Launch.settle(article, 1500);
        // The expected title comes from the detail endpoint queried with the first banner's href
        // as id, so the tap must pass href on as the article id.
        String title = field(reply(SystemConst.INDUSTRY_INFO_DETAIL_URL + "?id=" + field(banners.get(0), "href")), "title");
        assertEquals(title, text(article, R.id.tv_detail_title));

        flow.setSelection(3002); // the third banner has no href
        flow.getSelectedView().findViewById(R.id.iv_advertisement).performClick();
        // A banner without href starts nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void updateCheckTwoSecondsAfterStartDownloadsAndInstalls() throws Exception {
        // Archive and installed signatures match, so the download ends in an install intent.
        signatures(app().getPackageName(), "0a0b");
        MainActivity main = main();
        // No dialog appears right after start, because the check is delayed.
        assertNull(updateDialog());
        Launch.settle(main, 2000);
        assertEquals(TIP, shadowOf(updateDialog()).getTitle().toString());
        // The dialog's message is the newest entry's content text.
        assertEquals(newest("content"), shadowOf(updateDialog()).getMessage().toString());
        confirmDownloadInstall(main);
    }

    @Test
    public void declinedCancelledOrForeignUpdateInstallsNothing() throws Exception {
        signatures(app().getPackageName(), "0a0b");
        MainActivity main = main();
        Launch.settle(main, 2000);
        AlertDialog dialog = updateDialog();
        click(dialog, BUTTON_NEGATIVE);
        assertSame(dialog, ShadowDialog.getLatestDialog()); // no download

        // checkVersion with 2.0.4 repeats the check by hand; its dialog is up after 800 ms.
        MainFragment.getInstance().homeFragment.checkVersion("2.0.4");
        Launch.settle(main, 800);
        URL base = new URL(SystemConst.MIAN_URL);
        try (Socket stall = new Socket(base.getHost(), base.getPort())) { // holds the server: the download waits
            // Only the request line is sent, without the blank line that ends the headers, and the
            // socket closes only when the try block ends.
            stall.getOutputStream().write("GET / HTTP/1.1\r\n".getBytes("US-ASCII"));
            Launch.settle(main, 100);
            click(updateDialog(), BUTTON_POSITIVE);
            ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
            assertTrue(progress.isShowing());
            click(progress, BUTTON_POSITIVE); // its 取消 button
            assertFalse(progress.isShowing());
        }
        Launch.settle(main, 1500);
        // After cancelling, neither the success toast nor an install intent follows, even once the
        // socket is closed and time has passed.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // Three archives must not be installed: one that can't be read, another package name with
        // the same signature, and this package with a different signature.
        String[][] apks = {{"", ""}, {"com.other", "0a0b"}, {main.getPackageName(), "0c0d"}};
        for (String[] a : apks) {
            signatures(a[0], a[1]);
            MainFragment.getInstance().homeFragment.checkVersion("2.0.4");
            Launch.settle(main, 800);
            click(updateDialog(), BUTTON_POSITIVE);
            Launch.settle(main, 1500);
            // The download itself still reports success; no install intent is started and the file
            // is deleted.
            assertEquals("下载成功", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(main).getNextStartedActivity());
            assertFalse(apk().exists());
        }
    }

    @Test
    public void sameVersionOffersNoUpdate() throws Exception {
        // With versionName set to the newest version, neither the automatic check after 3000 ms
        // nor the manual one on AboutVersionActivity offers an update. The manual check toasts the
        // current version instead.
        String latest = newest("version");
        installed().versionName = latest;
        Launch.settle(main(), 3000);
        assertNull(updateDialog());
        AboutVersionActivity about = Robolectric.buildActivity(AboutVersionActivity.class).setup().get();
        about.findViewById(R.id.lay_about_update).performClick();
        Launch.settle(about, 1000);
        assertEquals("当前已是最新版本：" + latest, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void versionScreensCheckByHandDownloadAndInstall() throws Exception {
        signatures(app().getPackageName(), "0a0b");
        MySettingActivity settings = settings(main());
        settings.findViewById(R.id.rl_versions).performClick();
        checkByHand(follow(settings, AboutVersionActivity.class));
        // A second AboutVersionActivity starts a check and is destroyed before the reply arrives;
        // settling the settings screen must then finish without an exception.
        var left = Robolectric.buildActivity(AboutVersionActivity.class).setup();
        left.get().findViewById(R.id.lay_about_update).performClick();
        left.pause().stop().destroy();
        Launch.settle(settings, 1000); // the reply reaches a screen that is gone

        Intent old = new Intent(app(), VersionInfoActivity.class); // the older screen; nothing starts it
        // The manifest must still declare VersionInfoActivity; resolveActivity confirms this
        // before it is built and checked like AboutVersionActivity.
        assertNotNull(app().getPackageManager().resolveActivity(old, 0));
        checkByHand(Robolectric.buildActivity(VersionInfoActivity.class, old).setup().get());
    }

    @Test
    public void settingsReplaysGuideThatOnlyCloses() throws Exception {
        MySettingActivity settings = settings(main());
        settings.findViewById(R.id.rl_to_welcom).performClick();
        GuideActivity guide = follow(settings, GuideActivity.class);
        // The guide receives "SETING" in the FROM extra; with it, the enter button finishes the
        // guide and starts no other screen.
        assertEquals("SETING", guide.getIntent().getStringExtra("FROM"));
        guide.findViewById(R.id.btn_into).performClick();
        assertTrue(guide.isFinishing());
        assertNull(shadowOf(guide).getNextStartedActivity());
    }

    @Test
    public void dailySentenceShowsTodaysSentenceAndPlaysIt() throws Exception {
        // Every media source reports a 60000 ms duration, so the downloaded sentence can start and
        // still be playing after the settle.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        MainActivity main = main();
        main.findViewById(R.id.rl_every_day).performClick();
        EveryDayActivity day = follow(main, EveryDayActivity.class);
        Launch.settle(day, 1000);
        JsonElement sentence = reply(SystemConst.EVERY_DAY_URL).getAsJsonObject().get("everyDliog");
        // The date line must equal LocalDate.now() in ISO yyyy-MM-dd form.
        assertEquals(LocalDate.now().toString(), text(day, R.id.tv_every_showtime));
        assertEquals(field(sentence, "commstr"), text(day, R.id.tv_every_commstr));
        assertEquals(field(sentence, "transliter"), text(day, R.id.tv_every_transliter));
        assertEquals(field(sentence, "pinyin"), text(day, R.id.tv_every_pinyin));

        day.findViewById(R.id.iv_every_fzh).performClick();
        Launch.settle(day, 1000);
        String pron = field(sentence, "pronurl");
        // The MP3 is cached at MP3_FILE followed by the String hashCode of the full URL (MP3_URL
        // plus pronurl). Its size must equal that of the served file under stubs/server/data.
        File cached = new File(SystemConst.MP3_FILE + (SystemConst.MP3_URL + pron).hashCode());
        assertEquals(Files.size(Paths.get("stubs/server/data", pron)), cached.length());
        assertTrue(MusicPlayer.getInstance(null).isPlaying());
    }

    @Test
    public void hotSearchListsServerWordsAndScrollsOn() throws Exception {
        MainActivity main = main();
        main.findViewById(R.id.rl_hot_search).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // Kept as a controller so the activity can be paused, stopped and destroyed at the end of
        // the test.
        ActivityController<HotSearchActivity> hot = Robolectric.buildActivity(HotSearchActivity.class, next).setup();
        Launch.settle(hot.get(), 1000);
        ListView list = hot.get().findViewById(R.id.lv_hot_search);
        JsonArray words = reply(SystemConst.HOT_SEARCH_URL).getAsJsonArray();
        assertEquals(words.size(), list.getAdapter().getCount());
        assertEquals(field(words.get(0), "word"), firstWord(list));
        // Settles in 500 ms steps, at most 100 times, until the first row changes; the second word
        // must then be on top, so the list moved on by exactly one.
        for (int i = 0; i < 100 && firstWord(list).equals(field(words.get(0), "word")); i++) { // every 4.5 s of real time
            Launch.settle(hot.get(), 500);
        }
        assertEquals(field(words.get(1), "word"), firstWord(list));
        hot.pause().stop().destroy();
    }

    private static String firstWord(ListView list) {
        // Builds row 0 from the adapter without a convert view and reads its text1, so the result
        // follows the adapter's current order.
        return ((TextView) list.getAdapter().getView(0, null, list).findViewById(android.R.id.text1)).getText().toString();
    }

    @Test
    public void hotSearchLoadFailureShowsErrorToast() throws Exception {
        // With the server stopped the load fails: the loading dialog must be dismissed with its
        // tip text still set, and some toast must be shown.
        server.stop();
        HotSearchActivity hot = Robolectric.buildActivity(HotSearchActivity.class).setup().get();
        Launch.settle(hot, 1500);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("正在加载数据…", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tipTextView)).getText().toString());
        assertNotNull(ShadowToast.getTextOfLatestToast());
        // A new server is started so that tearDown has a running instance to stop.
        server = FzhServer.start(SystemConst.MIAN_URL);
    }
}
