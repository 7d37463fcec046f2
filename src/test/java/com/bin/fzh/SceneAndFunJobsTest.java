package com.bin.fzh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bin.fzh.base.BaseActivity;
import com.bin.fzh.data.SystemConst;
import com.bin.fzh.fragment.MainFragment;
import com.bin.fzh.index.SceneDailogActivity;
import com.bin.fzh.index.VidoPlayActivity;
import com.bin.fzh.main.MainActivity;
import com.bin.fzh.server.FzhServer;
import com.bin.fzh.utils.mp3utils.Mp3FileCache;
import com.bin.fzh.utils.mp3utils.MusicPlayer;
import com.bin.timeset.view.PulltoRefreshGridview;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Scene dialogues and their audio; fun items with video, web page and share. */
@RunWith(RobolectricTestRunner.class)
public class SceneAndFunJobsTest {

    /**
     * The video's address under the media base; tests register it with ShadowMediaPlayer before a
     * player prepares it, giving it a length of 8000 ms.
     */
    private static final String VIDEO = SystemConst.MP3_URL + "media/video/clip1.mp4";
    /**
     * Ids of the PulltoRefreshGridview wrappers on the scene and fun screens; list() unwraps them
     * to the inner AbsListView.
     */
    private static final int SCENE = R.id.mListView, FUN = R.id.prg_interst;
    private FzhServer server;

    @Before
    public void startServer() throws Exception {
        server = FzhServer.start(SystemConst.MIAN_URL);
    }

    @After
    public void stopServer() {
        Launch.stop(server);
    }

    /** Opens a home tile's screen and waits for its list id to fill. */
    private Activity fromHome(int tile, int id) throws Exception {
        // Reset first because the tile is reached through MainFragment.getInstance(), which would
        // otherwise keep an earlier test's fragment.
        Launch.newProcess();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainFragment.getInstance().homeFragment.getView().findViewById(tile).performClick();
        Activity screen = follow(main);
        // Waits for more than one child, so a screen whose first page holds a single row would
        // fail here.
        await(screen, () -> list(screen, id).getChildCount() > 1);
        return screen;
    }

    private static Activity follow(Activity from) throws Exception {
        // Consumes the started intent; if nothing was started, next is null and getComponent
        // throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
    }

    /** Runs the main looper until done holds, for at most 10 s of looper time. */
    private static void await(Activity activity, BooleanSupplier done) throws InterruptedException {
        // Up to 100 rounds of 100 ms, so about 10 s of looper time; the final assert makes a
        // timeout fail the test.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Launch.settle(activity, 100);
        }
        assertTrue(done.getAsBoolean());
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static AbsListView list(Activity activity, int id) {
        // The id must name a PulltoRefreshGridview whose refreshable view is an AbsListView, or
        // the casts throw.
        return (AbsListView) ((PulltoRefreshGridview<?>) activity.findViewById(id)).getRefreshableView();
    }

    private static View row(AbsListView list, int position) {
        // Scrolls and lays out first; the child index is the position minus the first visible one,
        // so position 9 with first visible 4 gives child 5.
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** A finger drags the list down at its top (refresh) or up at its end (load more). */
    private static void pull(Activity activity, int id, boolean down) {
        View grid = activity.findViewById(id);
        // Scrolls to the top row or the last row first, because the drag acts only at the list's
        // edge.
        row(list(activity, id), down ? 0 : list(activity, id).getCount() - 1);
        // The gesture starts at the view's centre and travels a quarter of its height; with a
        // height of 600, y is 300 and dy is ±150.
        float x = grid.getWidth() / 2f, y = grid.getHeight() / 2f, dy = (down ? 1 : -1) * y / 2;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 5; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 5 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Step 0 presses, steps 1 to 4 move a quarter of dy each, and step 5 lifts at the same
            // point as step 4 because of Math.min(i, 4); events are 10 ms apart.
            grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, action, x, y + dy * Math.min(i, 4) / 4, 0));
        }
    }

    @Test
    public void sceneDialoguesBrowseByCategoryAndPage() throws Exception {
        Activity scene = fromHome(R.id.rl_dailog, SCENE);
        AbsListView list = list(scene, SCENE);
        AbsListView seconds = scene.findViewById(R.id.lv_seconed_title);
        // Two second-level categories; the first one's first page has 6 rows.
        assertEquals(2, seconds.getCount());
        assertEquals(6, list.getCount());
        Spanned fzh = (Spanned) ((TextView) row(list, 0).findViewById(R.id.tvFzh)).getText();
        // The Fuzhou text carries an ImageSpan whose bitmap has been loaded.
        assertNotNull(((BitmapDrawable) fzh.getSpans(0, fzh.length(), ImageSpan.class)[0].getDrawable()).getBitmap());

        // The first load-more adds 4 rows to make 10; the second brings nothing more, so the count
        // stays at 10.
        pull(scene, SCENE, false);
        await(scene, () -> list.getCount() == 10);
        pull(scene, SCENE, false);
        Launch.settle(scene, 1500);
        assertEquals(10, list.getCount());
        // A refresh goes back to the first page, 6 rows.
        pull(scene, SCENE, true);
        await(scene, () -> list.getCount() == 6);
        // After a load-more, 家庭's first page replaces 打招呼's rows.
        pull(scene, SCENE, false);
        await(scene, () -> list.getCount() == 10);
        // performItemClick accepts a null view; second-level item 1 shows 2 rows.
        seconds.performItemClick(null, 1, 1);
        await(scene, () -> list.getCount() == 2);

        // Choosing first-level item 1 switches to 出行问路, whose first row is asserted below.
        pickFirstCategory(scene, 1);
        await(scene, () -> "请问，火车站在哪里？".equals(text(row(list, 0), R.id.tvPthy)));
        assertEquals("出行问路", text(scene.getWindow().getDecorView(), R.id.tv_one_title));
        seconds.performItemClick(null, 1, 1);
        await(scene, () -> list.getCount() == 1);
        assertEquals("这辆车去鼓山吗？", text(row(list, 0), R.id.tvPthy));
        // Picking the category shown again keeps 坐车: a refresh shows its row.
        pickFirstCategory(scene, 1);
        pull(scene, SCENE, true);
        Launch.settle(scene, 1500);
        assertEquals(View.VISIBLE, scene.findViewById(SCENE).getVisibility());
        assertEquals("这辆车去鼓山吗？", text(row(list, 0), R.id.tvPthy));
    }

    private static void pickFirstCategory(Activity scene, int position) {
        // The title click opens a popup; its list is taken from the latest popup the application
        // shadow recorded.
        scene.findViewById(R.id.lay_title).performClick();
        ((AbsListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.lv_fist_title)).performItemClick(null, position, position);
    }

    @Test
    public void sceneAudioPlaysMandarinAndFuzhouFromTextAndSpeaker() throws Exception {
        Activity scene = fromHome(R.id.rl_dailog, SCENE);
        AbsListView list = list(scene, SCENE);
        List<DataSource> played = new ArrayList<>();
        // Records every data source a player prepares and gives each a 3000 ms length, so each
        // clip ends after about 3 s of looper time.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new MediaInfo(3000, 0);
        });
        MusicPlayer player = MusicPlayer.getInstance(null);
        // Row 0 speaks Mandarin from s3 (f_pthurl) and Fuzhou from s2 (f_dfyurl).
        int[] views = {R.id.tvPthy, R.id.iv_fzh, R.id.iv_laba, R.id.tvFzh};
        // Paired with views by index: the Mandarin text and speaker play s3, and the Fuzhou text
        // and icon play s2.
        String[] files = {"s3", "s2", "s3", "s2"};
        for (int i = 0; i < views.length; i++) {
            list.getChildAt(0).findViewById(views[i]).performClick();
            await(scene, player::isPlaying);
            // Playback is expected from the cache's local file for the address, not from the
            // address itself.
            String path = new Mp3FileCache().fileFor(SystemConst.MP3_URL + "media/audio/" + files[i] + ".mp3").getPath();
            assertEquals(DataSource.toDataSource(path), played.get(played.size() - 1));
            // During the first clip, a second tap within 100 ms is refused with the too-fast
            // toast.
            if (i == 0) {
                list.getChildAt(0).findViewById(R.id.tvPinyin).performClick();
                Launch.settle(scene, 100);
                assertEquals("点击过快请稍后在播放！", ShadowToast.getTextOfLatestToast());
            }
            // 3200 ms is past the 3000 ms length, so the clip has ended before the next view is
            // tapped.
            Launch.settle(scene, 3200);
            assertFalse(player.isPlaying());
        }
    }

    @Test
    public void sceneCategoriesUnreachableShowTheError() throws Exception {
        // Stopping the server before the screen is built makes the category request fail; the
        // error toast ends with the connection error and the progress dialog is dismissed.
        server.stop();
        Activity scene = Robolectric.buildActivity(SceneDailogActivity.class).setup().get();
        await(scene, () -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("Connection refused"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void funItemsPageForward() throws Exception {
        Activity fun = fromHome(R.id.rl_test, FUN);
        AbsListView cells = list(fun, FUN);
        // The first page has 5 cells; load-more adds 3 to make 8, index 5 is the new page's first
        // cell, and the 加载完 toast marks the end.
        assertEquals(5, cells.getCount());
        pull(fun, FUN, false);
        await(fun, () -> cells.getCount() == 8);
        assertEquals("闽剧唱段欣赏", text(row(cells, 5), R.id.tv_item_title));
        assertEquals("加载完", ShadowToast.getTextOfLatestToast());
        // With the server down, a refresh clears the list and shows the network hint.
        server.stop();
        pull(fun, FUN, true);
        await(fun, () -> ShadowToast.showedToast("请检查网络"));
        assertEquals(0, cells.getCount());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private static int background(View view) {
        // The resource id the background drawable was created from, which tells the play image
        // from the stop image.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private static void createSurface(Activity activity) {
        FakeSurfaceHolder holder = shadowOf((SurfaceView) activity.findViewById(R.id.mSurfaceView)).getFakeSurfaceHolder();
        // The fake holder never calls its callbacks itself; calling surfaceCreated by hand lets
        // the screen go on to start the player.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
    }

    @Test
    public void videoItemPlaysWithControls() throws Exception {
        Activity fun = fromHome(R.id.rl_test, FUN);
        row(list(fun, FUN), 0).performClick();
        // Registered before the video screen is built, so the player finds the 8000 ms length when
        // it prepares.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VIDEO), new MediaInfo(8000, 0));
        Activity video = follow(fun);
        createSurface(video);
        View play = video.findViewById(R.id.play);
        View controls = video.findViewById(R.id.rl2);
        // Ready means the play button is enabled and the controls are hidden; a tap on the surface
        // then shows them.
        await(video, () -> play.isEnabled() && controls.getVisibility() == View.GONE);
        video.findViewById(R.id.mSurfaceView).performClick();
        assertEquals(View.VISIBLE, controls.getVisibility());

        SeekBar bar = video.findViewById(R.id.seekbar);
        // Seeking to half of 8000 ms gives 4000 ms; 1100 ms later progress is near 5100 ms, above
        // half and below three quarters at 6000 ms.
        bar.setProgress(bar.getMax() / 2);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        Launch.settle(video, 1100);
        assertTrue(bar.getProgress() > bar.getMax() / 2 && bar.getProgress() < bar.getMax() * 3 / 4);
        // Pausing shows the play image and freezes progress during the 1500 ms settle.
        play.performClick();
        assertEquals(R.drawable.movie_play_bt, background(play));
        int paused = bar.getProgress();
        Launch.settle(video, 1500);
        assertEquals(paused, bar.getProgress());
        // Resumed at about 5100 ms, the clip needs about 2900 ms more, so after 4500 ms it has
        // ended and the play image is back.
        play.performClick();
        assertEquals(R.drawable.movie_stop_bt, background(play));
        Launch.settle(video, 4500);
        assertEquals(R.drawable.movie_play_bt, background(play));
        video.findViewById(R.id.iv_back).performClick();
        assertTrue(video.isFinishing());
    }

    @Test
    public void videoPlayScreenPlaysItsIntent() throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VIDEO), new MediaInfo(8000, 0));
        VidoPlayActivity video = Robolectric.buildActivity(VidoPlayActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), VidoPlayActivity.class).putExtra("URL", VIDEO)).setup().get();
        createSurface(video);
        await(video, video.findViewById(R.id.play)::isEnabled);
        Launch.settle(video, 1100);
        assertTrue(((SeekBar) video.findViewById(R.id.seekbar)).getProgress() > 0);

        // Without a URL extra, the screen shows the 加载出错 toast and hides its progress bar.
        VidoPlayActivity none = Robolectric.buildActivity(VidoPlayActivity.class).setup().get(); // no URL
        createSurface(none);
        await(none, () -> ShadowToast.showedToast("加载出错"));
        assertEquals(View.GONE, none.findViewById(R.id.pb).getVisibility());
    }

    private static String loaded(Activity web) {
        return shadowOf((WebView) web.findViewById(R.id.wv_web)).getLastLoadedUrl();
    }

    /** What the share panel was handed (the Umeng stand-in keeps it). */
    private static String shared(Object owner, String name) throws ReflectiveOperationException {
        // Follows private fields from shareHelper to shareService to the named field.
        // getDeclaredField does not search superclasses, so each field must be declared on the
        // runtime class of the object at that step, and the last value must be a String.
        for (String key : new String[] {"shareHelper", "shareService", name}) {
            Field field = owner.getClass().getDeclaredField(key);
            field.setAccessible(true);
            owner = field.get(owner);
        }
        return (String) owner;
    }

    /** An item's page opens and shares the item's text, image and address. */
    @Test
    public void webItemsOpenTheirPageAndShareIt() throws Exception {
        Activity fun = fromHome(R.id.rl_test, FUN);
        // Row 4 loads an outside page; its share text is the item's description, a newline, then
        // the page's address.
        row(list(fun, FUN), 4).performClick();
        BaseActivity web = (BaseActivity) follow(fun);
        assertEquals("http://www.fuzhou.gov.cn/", loaded(web));
        web.homeButton.performClick();
        assertEquals("了解福州城市概况。\nhttp://www.fuzhou.gov.cn/", shared(web, "shareContent"));
        assertEquals(SystemConst.MP3_URL + "media/img/fun2.png", shared(web, "shareImage"));

        // Row 1's page is an HTML file under the media base, and its share text starts with that
        // item's description.
        row(list(fun, FUN), 1).performClick();
        web = (BaseActivity) follow(fun);
        assertEquals(SystemConst.MP3_URL + "media/html/fun2.html", loaded(web));
        web.homeButton.performClick();
        assertTrue(shared(web, "shareContent").startsWith("福州话八级来啦"));
    }
}
