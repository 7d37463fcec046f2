/*
 * Exercises the 资讯 tab of MainActivity and the screens it opens, under Robolectric, against a
 * FzhServer started before each test. infoPage builds MainActivity once per test and keeps it in
 * main, then switches the category tab and returns that category's fragment view from the pager.
 * pull, tapRow and opened act on that page and read the intents main starts. Logging in through
 * Launch.logIn with a region id read from city.db changes which local items the server returns.
 * The article tests follow the started intent into InformationDetailActivity and drive its share
 * popup, its WebView bridge and the image viewer.
 */
package com.bin.fzh;

import static com.bin.fzh.Launch.get;
import static com.bin.fzh.Launch.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bin.fzh.activity.ImagePagerActivity;
import com.bin.fzh.data.SystemConst;
import com.bin.fzh.information.InformationCollectActivity;
import com.bin.fzh.information.InformationDetailActivity;
import com.bin.fzh.loginabout.Login2Activity;
import com.bin.fzh.main.MainActivity;
import com.bin.fzh.server.FzhServer;
import com.bin.timeset.view.PulltoRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** The 资讯 tab, articles, collecting, sharing, the image viewer. */
@RunWith(RobolectricTestRunner.class)
public class InfoJobsTest {

    private FzhServer server;
    /**
     * Null until the first infoPage call in a test builds it; later calls reuse it and only switch
     * tabs.
     */
    private MainActivity main;

    @Before
    public void setUp() throws IOException {
        server = FzhServer.start(SystemConst.MIAN_URL);
    }

    @After
    public void tearDown() {
        Launch.stop(server);
    }

    /** Registers a user of 福州市 (id from city.db) and stores the login reply. */
    private void logIn() throws IOException {
        // city.db is opened read-only (flag 1), and the region_id of 福州市 becomes the city_id sent
        // with the registration.
        try (var db = SQLiteDatabase.openDatabase("target/db/assets/city.db", null, 1);
             var city = db.rawQuery("select region_id from mp_region where region_name=?", new String[]{"福州市"})) {
            // If 福州市 is missing, moveToFirst fails and getString throws.
            city.moveToFirst();
            Launch.logIn(server, "13800000002", "abc123", "province_id=14&country_id=1&region_name=fz&city_id=" + city.getString(0));
        }
    }

    /** Clicks category i of 资讯 (first opening MainActivity on 资讯); returns its page. */
    private View infoPage(int i) throws Exception {
        if (main == null) {
            Launch.newProcess();
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The third child of the tab bar is the 资讯 tab.
            Launch.tabs(main.getWindow().getDecorView()).getChildAt(2).performClick();
            settle(main, 1500);
        }
        tab(i).performClick();
        settle(main, 1500);
        // The tag follows the FragmentPagerAdapter scheme android:switcher:<pager id>:<position>,
        // so i picks both the tab clicked and the fragment returned.
        return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_msg_info + ":" + i).getView();
    }

    private TextView tab(int i) {
        // The tab strip's first child holds one TextView per category, in order.
        return (TextView) ((ViewGroup) ((ViewGroup) main.findViewById(R.id.pst_msg_info)).getChildAt(0)).getChildAt(i);
    }

    private static ListView list(View page) {
        return ((PulltoRefreshListView<?>) page.findViewById(R.id.lv_gov_info)).getRefreshableView();
    }

    private static int rows(View page) {
        // Header views are left out of the count.
        return list(page).getCount() - list(page).getHeaderViewsCount();
    }

    /** Pulls up at the list's end (more) or down at its start. */
    private int pull(View page, boolean more) throws InterruptedException {
        // more moves the finger up (negative dy) to load the next page; otherwise it moves down to
        // refresh.
        int dy = more ? -300 : 300;
        for (int i = 0; i < 30; i++) {
            // Thirty scrolls by -dy first bring the list to the end being pulled: the bottom for
            // more, the top for a refresh.
            list(page).scrollListBy(-dy);
        }
        for (int[] s : new int[][]{{0, 0}, {2, dy / 2}, {2, dy}, {1, dy}}) { // down, move, move, up
            ((View) list(page).getParent()).dispatchTouchEvent(MotionEvent.obtain(0, 0, s[0], 50, 200 + s[1], 0));
        }
        settle(main, 1000);
        // Returns the row count after the load, so callers see whether rows were appended or
        // reset.
        return rows(page);
    }

    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private String opened() {
        // Reads the id extra of the next intent main started, which tells which article a tap
        // opened.
        return shadowOf(main).getNextStartedActivity().getStringExtra("id");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static boolean loaded(View root, int id) {
        // True only when the ImageView holds a BitmapDrawable.
        return ((ImageView) root.findViewById(id)).getDrawable() instanceof BitmapDrawable;
    }

    private static View tapRow(View page, int row) {
        ListView list = list(page);
        // populateItems lays out the rows so getChildAt can return them. The header count turns
        // row into both child index and position; for example, row 0 under one header gives 1.
        shadowOf(list).populateItems();
        int at = list.getHeaderViewsCount() + row;
        list.performItemClick(list.getChildAt(at), at, 0);
        return list.getChildAt(at);
    }

    private InformationDetailActivity article(int row) throws Exception {
        tapRow(infoPage(0), row);
        var detail = follow(main, InformationDetailActivity.class);
        settle(detail, 1000);
        return detail;
    }

    /** Opens the share popup and clicks entry id (if not 0). */
    private static PopupWindow popup(Activity detail, int id) throws InterruptedException {
        // tv_right opens the share popup, taken as the application's latest PopupWindow.
        detail.findViewById(R.id.tv_right).performClick();
        PopupWindow popup = shadowOf(getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        if (id != 0) {
            popup.getContentView().findViewById(id).performClick();
            settle(detail, 1000);
        }
        return popup;
    }

    @Test
    public void guestTabsListBannerPagingAndTaps() throws Exception {
        View page = infoPage(0);
        assertEquals("福州新闻 方言文化 本地服务", tab(0).getText() + " " + tab(1).getText() + " " + tab(2).getText());
        // A guest's first page holds 10 rows and the local block is hidden.
        assertEquals(10, rows(page));
        assertEquals(View.GONE, page.findViewById(R.id.ll_local).getVisibility());
        // A down and up pair on the banner pager counts as a tap on its current item, which opens
        // article 2.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            page.findViewById(R.id.vp_banner).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 20, 20, 0));
        }
        assertEquals("2", opened());
        assertEquals("福州话为何有七个声调", text(tapRow(page, 0), R.id.tv_industry_title));
        assertEquals("1", opened());
        // Loading more goes from 10 to 14 rows, and a second pull adds none. A refresh resets to
        // 10. With the server down the count stays at 10 and a toast shows; after a restart, 14
        // again.
        assertEquals(14, pull(page, true));
        assertEquals(14, pull(page, true));
        assertEquals(10, pull(page, false));
        server.stop();
        assertEquals(10, pull(page, true));
        assertEquals("请检查网络", ShadowToast.getTextOfLatestToast());
        server = FzhServer.start(SystemConst.MIAN_URL);
        assertEquals(14, pull(page, true)); // the failed page is asked for again
        // 本地服务, guest: all items of the type
        assertEquals(3, rows(infoPage(2)));
    }

    @Test
    public void loggedInUserSeesLocalNews() throws Exception {
        logIn();
        // The uptime before opening bounds how far the image fades moved the clock.
        long start = SystemClock.uptimeMillis();
        View page = infoPage(0);
        // images fade in briefly (frames of a long fade move the clock on)
        assertTrue(SystemClock.uptimeMillis() - start < 60000);
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_local).getVisibility());
        ViewGroup local = page.findViewById(R.id.ll_local_info);
        // A logged-in user sees two local items; the first must show a loaded image, and tapping
        // it opens article 13.
        assertEquals(2, local.getChildCount());
        assertEquals("福州本地：社区福州话课堂开课", text(local.getChildAt(0), R.id.tv_industry_title));
        assertTrue(loaded(local.getChildAt(0), R.id.iv_industry_info));
        local.getChildAt(0).performClick();
        assertEquals("13", opened());
        // 本地服务, user: the region's items
        assertEquals(2, rows(infoPage(2)));
    }

    @Test
    public void articleAndItsImage() throws Exception {
        var detail = article(0);
        View root = detail.getWindow().getDecorView();
        assertEquals("福州话为何有七个声调", text(root, R.id.tv_detail_title));
        assertEquals("榕城晚报    2016-03-02", text(root, R.id.tv_detail_time));
        var web = shadowOf((android.webkit.WebView) detail.findViewById(R.id.wv_detail_content));
        var page = web.getLastLoadDataWithBaseURL();
        // The HTML is loaded with MP3_URL plus fzhDictionary/ as base, and each img gets an
        // onClick that calls the mWebViewImageListener bridge with its own url.
        assertEquals(SystemConst.MP3_URL + "fzhDictionary/", page.baseUrl);
        String url = SystemConst.MP3_URL + "/media/img/news1.png";
        assertTrue(page.data.contains(url + "\" onClick=\"javascript:mWebViewImageListener.onImageClick('" + url + "')"));
        ((InformationDetailActivity.ImageClickBridge) web.getJavascriptInterface("mWebViewImageListener")).onImageClick(url);
        // Calling the bridge directly, in place of a tap in the page, must start
        // ImagePagerActivity, whose first page shows the loaded image.
        var viewer = follow(detail, ImagePagerActivity.class);
        settle(viewer, 1000);
        assertTrue(loaded(((ViewGroup) viewer.findViewById(R.id.pager)).getChildAt(0), R.id.image));
    }

    @Test
    public void viewerOpensOnTheGivenImage() {
        // Three copies of one photo map go into arrayList, and IMAGE_POSITION 1 must select the
        // second page.
        var image = new HashMap<String, String>(Map.of("photo", SystemConst.MP3_URL + "media/img/news1.png"));
        Intent open = new Intent(getApplication(), ImagePagerActivity.class)
                .putExtra("arrayList", new ArrayList<>(Collections.nCopies(3, image))).putExtra("IMAGE_POSITION", 1);
        ViewPager pager = Robolectric.buildActivity(ImagePagerActivity.class, open).setup().get().findViewById(R.id.pager);
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void collectAndShareFromThePopup() throws Exception {
        var guest = article(1);
        // As a guest, collecting closes the popup, toasts that a login is needed and starts
        // Login2Activity.
        assertFalse(popup(guest, R.id.collectTextView).isShowing());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        follow(guest, Login2Activity.class);
        logIn();
        // Each step holds the label before the tap, the toast, and the label after. Article 1 is
        // reopened for each step, so its first label shows the state the server kept.
        for (String[] step : new String[][]{{"收藏", "收藏成功", "取消收藏"}, {"取消收藏", "已取消收藏", "收藏"}}) {
            var detail = article(1);
            View panel = popup(detail, 0).getContentView();
            assertEquals(step[0], text(panel, R.id.collectTextView));
            panel.findViewById(R.id.collectTextView).performClick();
            settle(detail, 1000);
            assertEquals(step[1], ShadowToast.getTextOfLatestToast());
            assertEquals(step[2], text(panel, R.id.collectTextView));
        }
        var detail = article(2);
        // Each of the three share entries must close the popup and show the reward toast; the
        // toasts are reset first so that each one is checked on its own.
        for (int id : new int[]{R.id.ly_share_weichat, R.id.ly_share_sina_weibo, R.id.ly_share_qq}) {
            ShadowToast.reset();
            assertFalse(popup(detail, id).isShowing());
            assertEquals("分享成功，获得积分：5", ShadowToast.getTextOfLatestToast());
        }
        ShadowToast.reset();
        // After the circle entry closes the popup, sharing to weichat again shows no toast at all.
        assertFalse(popup(detail, R.id.ly_share_weichat_circle).isShowing());
        popup(detail, R.id.ly_share_weichat);
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void collectPanelCollectsItsArticle() throws Exception {
        logIn();
        // collection_id 5 names the article. The first collect succeeds, the second toasts that it
        // was already collected, and the panel then finishes.
        Intent open = new Intent(getApplication(), InformationCollectActivity.class).putExtra("collection_id", "5");
        var panel = Robolectric.buildActivity(InformationCollectActivity.class, open).setup().get();
        for (String toast : new String[]{"收藏成功", "您已收藏过了"}) {
            panel.findViewById(R.id.tv_collect_btn).performClick();
            settle(panel, 1000);
            assertEquals(toast, ShadowToast.getTextOfLatestToast());
        }
        assertTrue(panel.isFinishing());
    }
}
