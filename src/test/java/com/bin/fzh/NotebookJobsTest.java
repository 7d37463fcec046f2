package com.bin.fzh;

import static com.bin.fzh.Launch.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bin.fzh.bean.BaseWordInfo;
import com.bin.fzh.bean.ReturnBean;
import com.bin.fzh.bean.TableInfoBean;
import com.bin.fzh.database.NoteDao;
import com.bin.fzh.data.SystemConst;
import com.bin.fzh.database.TableDao;
import com.bin.fzh.dctionary.DetialInfoActivity;
import com.bin.fzh.information.InformationDetailActivity;
import com.bin.fzh.main.MainActivity;
import com.bin.fzh.mine.MyCollectActivity;
import com.bin.fzh.notbook.EditNoteActivity;
import com.bin.fzh.notbook.NotBookInfoActivity;
import com.bin.fzh.notbook.NoteBookActivity;
import com.bin.fzh.server.FzhServer;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The lists of 个人中心: notebooks, their names and words, and collections. */
@RunWith(RobolectricTestRunner.class)
public class NotebookJobsTest {

    private FzhServer server;
    /**
     * Built lazily by fromCenter; JUnit makes a new test instance per test, so each test starts
     * with null and builds its own main screen.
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

    /** Registers a user, saves its login as the login screen does; returns its id. */
    private String logIn(String password) throws IOException {
        // Every test that logs in uses this fixed phone and region, with the password chosen by
        // the test; only the user id is returned.
        return Launch.logIn(server, "13800000001", password, "province_id=1&city_id=2&country_id=3&region_name=fz").getId();
    }

    /** 个人中心, then its row. */
    private <T extends Activity> T fromCenter(int row, Class<T> type) throws Exception {
        // Singletons are reset only before main is first built, so a second fromCenter in the same
        // test reuses this main and simply clicks its row again.
        if (main == null) {
            Launch.newProcess();
            // Opens the main screen with extra "tab" set to 3; the rows clicked later are looked
            // up in this main activity's view tree.
            Intent start = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tab", 3);
            main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        }
        main.findViewById(row).performClick();
        return follow(main, type);
    }

    private static Intent next(Activity from, Class<?> type) {
        // getNextStartedActivity removes the intent from the queue. A wrong class fails the
        // assert, and no started activity gives null, which throws on getComponent.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        // The screen is built with the started intent, so it receives the extras the caller set.
        return Robolectric.buildActivity(type, next(from, type)).setup().get();
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        // Notebook lists hold TableInfoBean and word lists hold BaseWordInfo; any other item type
        // throws ClassCastException.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            names.add(item instanceof TableInfoBean ? ((TableInfoBean) item).getTablename() : ((BaseWordInfo) item).getWordname());
        }
        return names;
    }

    private static View row(ListView list, int position) {
        // populateItems creates children for the adapter's items without a real layout; child
        // index equals adapter position because nothing is scrolled.
        shadowOf(list).populateItems();
        return list.getChildAt(position);
    }

    /** Confirms the name; returns the toast. */
    private static String submit(EditNoteActivity edit, String name) {
        ((EditText) edit.findViewById(R.id.et_new_table_name)).setText(name);
        // The latest toast is read right after the click, so a click that shows no toast returns
        // the previous message instead.
        edit.findViewById(R.id.btn_update_ok).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void notebookListDeletesOneOrSeveral() throws Exception {
        // On first visit only the default notebook exists.
        NoteBookActivity notebooks = fromCenter(R.id.rl_sign, NoteBookActivity.class);
        ListView list = notebooks.findViewById(R.id.lv_notbook);
        assertEquals(List.of("默认笔记本"), names(list));
        // The notebooks are written straight to the database; a freshly opened screen is needed to
        // load them, giving the order 默认笔记本, 生词, 旅行.
        TableDao dao = new TableDao(notebooks);
        dao.createTable("生词");
        dao.createTable("旅行");
        notebooks = fromCenter(R.id.rl_sign, NoteBookActivity.class);
        list = notebooks.findViewById(R.id.lv_notbook);
        // The home button switches the list into edit mode, showing the selection markers and the
        // delete bar.
        notebooks.getHomeButton().performClick();
        assertEquals(View.VISIBLE, notebooks.findViewById(R.id.lay_note_edit).getVisibility());
        row(list, 0).findViewById(R.id.tv_select).performClick();
        row(list, 2).findViewById(R.id.tv_select).performClick();
        notebooks.findViewById(R.id.btn_note_del).performClick();
        // Rows 0 and 2, the default notebook and 旅行, are removed, which shows that the default
        // notebook can be deleted as well.
        assertEquals(List.of("生词"), names(list));

        // After the first delete, row 0 is 生词; removing it empties the list.
        row(list, 0).findViewById(R.id.tv_select).performClick();
        notebooks.findViewById(R.id.btn_note_del).performClick();
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void createAndRenameNotebook() throws Exception {
        NoteBookActivity notebooks = fromCenter(R.id.rl_sign, NoteBookActivity.class);
        ListView list = notebooks.findViewById(R.id.lv_notbook);
        notebooks.findViewById(R.id.btn_add_notbook).performClick();
        // Peeking leaves the intent queued for follow while keeping it, because receiveResult
        // needs the original request intent.
        Intent create = shadowOf(notebooks).peekNextStartedActivity();
        EditNoteActivity edit = follow(notebooks, EditNoteActivity.class);
        assertEquals("新建笔记本", edit.getTitleView().getText().toString());
        // Checks run in order: empty after trimming (two spaces count as empty), illegal
        // characters (the space and '!' in the name), then an existing name.
        assertEquals("名称不能为空", submit(edit, "  "));
        assertEquals("名称含有非法字符", submit(edit, "生词 本!"));
        assertEquals("已存在", submit(edit, "默认笔记本"));
        // A rejected name keeps the screen open; only a successful create finishes it.
        assertFalse(edit.isFinishing());
        assertEquals("创建成功", submit(edit, "生词本"));
        assertTrue(edit.isFinishing());
        // The edit screen's result code and intent are delivered to the list screen as its
        // activity result, which reloads the list.
        shadowOf(notebooks).receiveResult(create, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals(List.of("默认笔记本", "生词本"), names(list));

        notebooks.getHomeButton().performClick();
        // rl_table_edite is reached in edit mode; row 1 is 生词本, so the rename screen opens
        // prefilled with that name.
        row(list, 1).findViewById(R.id.rl_table_edite).performClick();
        Intent rename = shadowOf(notebooks).peekNextStartedActivity();
        edit = follow(notebooks, EditNoteActivity.class);
        assertEquals("编辑笔记本", edit.getTitleView().getText().toString());
        assertEquals("生词本", ((TextView) edit.findViewById(R.id.et_new_table_name)).getText().toString());
        // Renaming adds an unchanged-name check first, and a clash with an existing name reports
        // 修改失败 rather than 已存在.
        assertEquals("新名称与原名称相同", submit(edit, "生词本"));
        assertEquals("名称不能为空", submit(edit, "  "));
        assertEquals("名称含有非法字符", submit(edit, "a;b"));
        assertEquals("修改失败", submit(edit, "默认笔记本"));
        assertEquals("修改成功", submit(edit, "福州话"));
        shadowOf(notebooks).receiveResult(rename, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals(List.of("默认笔记本", "福州话"), names(list));
        // Delivering the rename result also leaves edit mode.
        assertEquals(View.GONE, notebooks.findViewById(R.id.lay_note_edit).getVisibility());
    }

    @Test
    public void openNotebookThenWordAndDeleteWords() throws Exception {
        NoteBookActivity notebooks = fromCenter(R.id.rl_sign, NoteBookActivity.class);
        NoteDao words = new NoteDao(notebooks);
        // Three words are saved in order into the default notebook; the word list shows them in
        // the same order.
        for (String w : new String[]{"山", "水", "天"}) {
            BaseWordInfo word = new BaseWordInfo();
            word.setWordname(w);
            // The row shows only the date part of this time, as asserted below.
            word.setTime("2024-05-06 07:08:09");
            words.saveWord(word, "默认笔记本");
        }
        ListView tables = notebooks.findViewById(R.id.lv_notbook);
        // Tapping row 0 opens that notebook's word list, titled with the notebook's name.
        tables.performItemClick(row(tables, 0), 0, 0);
        NotBookInfoActivity info = follow(notebooks, NotBookInfoActivity.class);
        assertEquals("默认笔记本", info.getTitleView().getText().toString());
        ListView list = info.findViewById(R.id.lv_noteList);
        assertEquals(List.of("山", "水", "天"), names(list));
        assertEquals("2024-05-06", ((TextView) row(list, 0).findViewById(R.id.tv_addTime)).getText().toString());

        // Tapping the second word starts the detail screen with the word passed under "WORD".
        list.performItemClick(row(list, 1), 1, 1);
        assertEquals("水", next(info, DetialInfoActivity.class).getStringExtra("WORD"));

        info.getHomeButton().performClick();
        row(list, 0).findViewById(R.id.tv_select).performClick();
        row(list, 2).findViewById(R.id.tv_select).performClick();
        // Rows 0 and 2, 山 and 天, are deleted, leaving 水.
        info.findViewById(R.id.btn_note_del).performClick();
        assertEquals(List.of("水"), names(list));
        // In edit mode the first back press does not finish the screen; the second one does.
        info.onBackPressed();
        assertFalse(info.isFinishing());
        info.onBackPressed();
        assertTrue(info.isFinishing());
    }

    private int collected(String uid) throws IOException {
        String reply = get(SystemConst.COLLECT_LIST_URL, "type=1&c_id=" + uid);
        return new Gson().fromJson(reply, ReturnBean.class).getData().getReturn_data().size();
    }

    @Test
    public void collectionsOpenDeleteAndClear() throws Exception {
        String uid = logIn("abc123");
        // Collections 1, 2 and 4 exist on the server before the screen opens, so its first load
        // shows three rows.
        for (String id : new String[]{"1", "2", "4"}) {
            get(SystemConst.COLLECT_INFO_OR_SHOP_URL, "type=1&customer_id=" + uid + "&collection_id=" + id);
        }
        MyCollectActivity collect = fromCenter(R.id.rl_collect, MyCollectActivity.class);
        // Gives the list request time to come back before the adapter is read.
        Launch.settle(collect, 1500);
        ListView list = collect.findViewById(R.id.lv_collect);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("福州话为何有七个声调", ((TextView) row(list, 0).findViewById(R.id.tv_collect_title)).getText().toString());
        row(list, 0).findViewById(R.id.ll_collect_item).performClick();
        assertEquals("1", next(collect, InformationDetailActivity.class).getStringExtra("id"));

        View item = row(list, 0).findViewById(R.id.ll_collect_item);
        // The delete button must already be laid out with a nonzero width, because the drags below
        // are measured as fractions of it.
        int width = row(list, 0).findViewById(R.id.tv_delect).getWidth();
        assertTrue(width > 0);
        // A short drag springs back; the next tap opens the row.
        int down = MotionEvent.ACTION_DOWN, up = MotionEvent.ACTION_UP;
        // Each triple is an action and an x position, always at y = 10. With a width of 200, the
        // move goes from 300 to 250, a 50 px drag that springs back; the following down and up at
        // 300 act as a tap.
        for (int[] step : new int[][]{{down, 300}, {MotionEvent.ACTION_MOVE, 300 - width / 4}, {up, 0}, {down, 300}, {up, 300}}) {
            item.dispatchTouchEvent(MotionEvent.obtain(0, 0, step[0], step[1], 10, 0));
            Launch.settle(collect, 200);
        }
        assertEquals("1", next(collect, InformationDetailActivity.class).getStringExtra("id"));
        // A three-quarter drag: with a width of 200 it moves from 300 to 150, which leaves the row
        // open at its full width.
        int[][] swipe = {{down, 300}, {MotionEvent.ACTION_MOVE, 300 - width * 3 / 4}, {up, 0}};
        for (int[] step : swipe) {
            item.dispatchTouchEvent(MotionEvent.obtain(0, 0, step[0], step[1], 10, 0));
        }
        Launch.settle(collect, 300);
        // An open row sits shifted left by exactly the button's width, within half a pixel.
        assertEquals(-width, item.getTranslationX(), 0.5);
        // Deleting the opened row cancels that collection on the server too, so both the list and
        // the server count drop from 3 to 2.
        row(list, 0).findViewById(R.id.tv_delect).performClick();
        Launch.settle(collect, 1500);
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(2, collected(uid));

        // With items present, the home button asks for confirmation; confirming clears the
        // collections on the server as well.
        collect.getHomeButton().performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定要清空全部收藏吗？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Launch.settle(collect, 1500);
        assertEquals("收藏已清空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, collected(uid));
        // With nothing left, the home button only shows a toast and opens no dialog.
        collect.getHomeButton().performClick();
        assertEquals("暂无收藏", ShadowToast.getTextOfLatestToast());
        // After a tap on tv_collect_shop and a settle, the list is still empty.
        collect.findViewById(R.id.tv_collect_shop).performClick();
        Launch.settle(collect, 1500);
        assertEquals(0, list.getAdapter().getCount());
    }
}
