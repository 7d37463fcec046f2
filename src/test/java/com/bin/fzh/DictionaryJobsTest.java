/*
 * Robolectric tests for the dictionary tab, run against a local FzhServer in a new process, with
 * the dictionary database file deleted before each test. openDictionary reaches a page by clicking
 * visible labels in MainActivity. Each detail page is followed by building DetialInfoActivity from
 * the started intent and polling until the latest dialog closes. Outcomes are read from toasts,
 * view texts, started intents and rows queried straight from the app's SQLite files.
 */
package com.bin.fzh;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.*;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import com.bin.fzh.bean.BaseWordInfo;
import com.bin.fzh.bean.Data;
import com.bin.fzh.data.SystemConst;
import com.bin.fzh.database.TableDao;
import com.bin.fzh.dctionary.DetialInfoActivity;
import com.bin.fzh.dialog.ChoiceDialogs;
import com.bin.fzh.fragment.MainFragment;
import com.bin.fzh.main.MainActivity;
import com.bin.fzh.server.FzhServer;
import com.bin.fzh.utils.PrefsUtils;
import com.bin.fzh.utils.mp3utils.*;
import com.google.gson.Gson;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.*;
import java.util.*;

/** Dictionary tab (字典): the searches, the detail, its audio and notebooks. */
@RunWith(RobolectricTestRunner.class)
public class DictionaryJobsTest {

	private FzhServer server;

	@Before
	public void setUp() throws Exception {
		server = FzhServer.start(SystemConst.MIAN_URL);
		Launch.newProcess();
		// Deleting the file means no database left by an earlier test is seen.
		new File(SystemConst.DATABASE_PATH, SystemConst.DATABASE_FILENAME).delete();
	}

	@After
	public void tearDown() {
		Launch.stop(server);
	}

	@Test
	public void lookUpOneCharacter() throws Exception {
		View page = openDictionary("汉字查找").charFragment.rootView;
		TextView input = page.findViewById(R.id.atv_search);
		// Blank, Latin and two-character input each give their own toast and start no activity.
		for (String[] c : new String[][]{{" ", "请输入要查找的汉字"}, {"ab", "请输汉字"}, {"我们", "请输入单个汉字"}}) {
			input.setText(c[0]);
			page.findViewById(R.id.btn_search).performClick();
			assertEquals(c[1], ShadowToast.getTextOfLatestToast());
			assertNull(next());
		}
		// Searching the same character twice must leave one history entry.
		for (int i = 0; i < 2; i++) {
			input.setText("我");
			page.findViewById(R.id.btn_search).performClick();
			assertEquals("我", next().getStringExtra("WORD"));
		}
		AdapterView<?> history = page.findViewById(R.id.gv_search_history);
		assertEquals(1, history.getAdapter().getCount());
		assertEquals("[我]", history());
		// Tapping the history cell opens the detail for that character.
		tap(history, 0);
		assertEquals("我", text(follow(next()), R.id.tv_word_name));
	}

	@Test
	public void clearTheSearchHistory() throws Exception {
		View page = openDictionary("汉字查找").charFragment.rootView;
		((TextView) page.findViewById(R.id.atv_search)).setText("水");
		page.findViewById(R.id.btn_search).performClick();
		assertEquals("[水]", history());
		page.findViewById(R.id.tv_clear_history).performClick();
		assertEquals(0, ((AdapterView<?>) page.findViewById(R.id.gv_search_history)).getAdapter().getCount());
		assertEquals("[]", history());
	}

	@Test
	public void pinyinGroupsSearchAndBack() throws Exception {
		View page = openDictionary("拼音查找").pinyinFragment.rootView;
		page.findViewById(R.id.btn_search).performClick();
		assertEquals("请输入要查找的拼音", ShadowToast.getTextOfLatestToast());
		// Pinyin: 23 groups, group 19 holds the cell wo.
		search(page.findViewById(R.id.elv_py_List), 23, 19, "wo", page.findViewById(R.id.lv_pysearch_result));
		searchTyped(page, "ri ", page.findViewById(R.id.lv_pysearch_result));
		((TextView) page.findViewById(R.id.atv_search)).setText("x"); // no match: Back is not taken by the results
		assertTrue(MainFragment.getInstance().dictionaryFragment.pinyinFragment.handleBack());
	}

	@Test
	public void radicalGroupsSearchAndBack() throws Exception {
		View page = openDictionary("部首查找").radicalFragment.rootView;
		// Radicals: 17 groups, group 3 holds the cell 戈.
		search(page.findViewById(R.id.elv_bs_List), 17, 3, "戈", page.findViewById(R.id.lv_bssearch_result));
		searchTyped(page, "日 ", page.findViewById(R.id.lv_bssearch_result));
		((TextView) page.findViewById(R.id.atv_search)).setText("x"); // no match: Back is not taken by the results
		assertTrue(MainFragment.getInstance().dictionaryFragment.radicalFragment.hideSearchResult());
	}

	@Test
	public void detailOrNoData() throws Exception {
		View detail = openDetail("我");
		// 我 shows 7 strokes and radical 戈.
		assertEquals("我7戈", text(detail, R.id.tv_word_name) + text(detail, R.id.tv_word_bh_count) + text(detail, R.id.tv_word_bs_str));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		View reading = row(detail.findViewById(R.id.lv_shiyi), 0);
		assertEquals("nguāi", text(reading, R.id.tv_fuzpy));
		View pinyin = row(reading.findViewById(R.id.lv_pylist), 0);
		assertEquals("(1)  wǒ", text(pinyin, R.id.tv_pth_py));
		assertEquals("我各侬（我们）", text(row(pinyin.findViewById(R.id.lv_detial_list), 0), R.id.tv_detial));
		// A character the server has no entry for shows the no-data layout instead of the data
		// layout.
		View unknown = openDetail("龘");
		assertEquals(View.VISIBLE, unknown.findViewById(R.id.lay_nodata).getVisibility());
		assertEquals(View.GONE, unknown.findViewById(R.id.lay_data).getVisibility());
		server.stop();
		openDetail("我");
		// With the server stopped, loading the detail toasts a message containing Error.
		assertTrue(ShadowToast.getTextOfLatestToast().contains("Error"));
		server = FzhServer.start(SystemConst.MIAN_URL);
	}

	@Test
	public void playAudioThenFromTheCache() throws Exception {
		List<DataSource> played = new ArrayList<>();
		// Records every data source the player opens and reports a 200 ms clip.
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			played.add(source);
			return new ShadowMediaPlayer.MediaInfo(200, 0);
		});
		View reading = row(openDetail("我").findViewById(R.id.lv_shiyi), 0);
		View example = row(row(reading.findViewById(R.id.lv_pylist), 0).findViewById(R.id.lv_detial_list), 0);
		View word = reading.findViewById(R.id.tv_aduio_fzhfy);
		// Plays the word, then an example, then the word again; before the third play the server
		// is stopped.
		for (View audio : new View[]{word, example.findViewById(R.id.tv_detial_fzhfy), word}) {
			if (played.size() == 2) {
				server.stop(); // the third play comes from the cache
			}
			audio.performClick();
			int n = played.size() + 1;
			// Polls until one more source is recorded; waitFor gives up silently, so the counts
			// below are the real check.
			waitFor(() -> played.size() == n);
			Launch.settle(null, 500);
		}
		server = FzhServer.start(SystemConst.MIAN_URL);
		assertEquals(3, played.size());
		// The third play opened the same source as the first, the cached file.
		assertEquals(played.get(0), played.get(2));
		File cached = new Mp3FileCache().fileFor(SystemConst.MP3_URL + "media/audio/w01.mp3");
		assertEquals(DataSource.toDataSource(cached.getPath()), played.get(0));
		// The cached file holds exactly the bytes the server serves.
		assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/media/audio/w01.mp3")), Files.readAllBytes(cached.toPath()));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// Makes opening the cached file fail, which must toast 播放错误 and close the dialog.
		ShadowMediaPlayer.addException(DataSource.toDataSource(cached.getPath()), new java.io.IOException("unreadable"));
		word.performClick();
		waitFor(() -> "播放错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void addTheCharacterToNotebooks() throws Exception {
		View detail = openDetail("我");
		detail.findViewById(R.id.tv_save_note).performClick();
		// Without a log-in, saving to a notebook toasts 请先登录 and opens the log-in screen.
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		assertEquals(".loginabout.Login2Activity", next().getComponent().getShortClassName());
		Context c = detail.getContext();
		// A user with id 1 plus the hasdefaul flag lets the name dialog be reached.
		PrefsUtils.saveUserData(c, new Gson().fromJson("{\"id\":\"1\"}", Data.class));
		PrefsUtils.putString(c, "hasdefaul", "1");
		// Notebook names: blank is refused, a name with a space is refused, 生词 is created.
		for (String[] n : new String[][]{{" ", "名称不能为空"}, {"生 词", "名称含有非法字符"}, {"生词", "添加成功"}}) {
			detail.findViewById(R.id.tv_save_note).performClick();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			((EditText) shadowOf(dialog).getView()).setText(n[0]);
			ok(dialog, n[1]);
		}
		// The saved row holds the character, its pinyin, radical and stroke count.
		assertEquals("[我 wǒ 戈 7]", rows("jishiben.db", "select wordn||' '||pinyin||' '||bushou||' '||bihua from 生词"));
		new TableDao(c).createTable("其他");
		detail = openDetail("你");
		// Both notebooks are listed; the first save chooses item 1 and succeeds, the second is
		// refused as 已存在.
		for (String toast : new String[]{"添加成功", "已存在"}) {
			detail.findViewById(R.id.tv_save_note).performClick();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("[生词, 其他]", Arrays.toString(shadowOf(dialog).getItems()));
			if (toast.equals("添加成功")) {
				shadowOf(dialog).clickOnItem(1);
			}
			ok(dialog, toast);
		}
		assertEquals("[我, 你][你]", rows("jishiben.db", "select wordn from 生词") + rows("jishiben.db", "select wordn from 其他"));
	}

	@Test
	public void helpButtonOpensUseHelp() throws Exception {
		openDetail("我").findViewById(R.id.btn_home).performClick();
		assertEquals(".setting.UseHelpActivity", next().getComponent().getShortClassName());
	}

	@Test
	public void choicesAreStored() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Hosted by a plain Activity, since the dialogs only need a context.
		ChoiceDialogs.showFontSizeDialog(activity);
		assertEquals("[14, 16, 18, 20, 22]", choose(2));
		// Waits before reading the stored font size.
		Launch.settle(activity, 600);
		assertEquals(18, PrefsUtils.getInt(activity, "fontsize", 0));
		for (int which : new int[]{1, 0}) {
			ChoiceDialogs.showSimpleStyleDialog(activity);
			assertEquals("[简体, 繁体]", choose(which));
			// The chosen index itself is stored, not the label.
			assertEquals(which, PrefsUtils.getInt(activity, "simplestyle", -1));
		}
	}

	private com.bin.fzh.home.DictionaryFragment openDictionary(String page) throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Clicks the 字典 tab first, then the page label inside it, settling before each click.
		for (String label : new String[]{"字典", page}) {
			Launch.settle(main, 300);
			assertTrue(click(main.getWindow().getDecorView(), label));
		}
		Launch.settle(main, 500);
		return MainFragment.getInstance().dictionaryFragment;
	}

	/** Taps a cell of group g, opens the result 我, then Back twice. */
	private static void search(ExpandableListView groups, int count, int g, String cell, ListView results) throws Exception {
		ExpandableListAdapter adapter = groups.getExpandableListAdapter();
		assertEquals(count, adapter.getGroupCount());
		// Takes the grid inside the first child of group g.
		AdapterView<?> grid = adapter.getChildView(g, 0, true, null, groups).findViewById(R.id.GridView_toolbar);
		int i = 0;
		// Walks the grid items until one's itemText equals cell.
		while (!cell.equals(((Map<?, ?>) grid.getAdapter().getItem(i)).get("itemText"))) {
			i++;
		}
		tap(grid, i);
		// Tapping a cell hides the groups while results show.
		assertEquals(View.GONE, groups.getVisibility());
		tap(results, 0);
		assertEquals("我", text(follow(next()), R.id.tv_word_name));
		MainActivity main = (MainActivity) MainFragment.getInstance().getActivity();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The first Back is taken by the results: groups return and results hide.
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertEquals(View.VISIBLE, groups.getVisibility());
		assertEquals(View.GONE, results.getVisibility());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		// The second Back reaches the activity, which asks for a second press to exit.
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
	}

	/** Types the key with a trailing space and taps 查询: the trimmed key finds 日. */
	private static void searchTyped(View page, String key, ListView results) {
		((TextView) page.findViewById(R.id.atv_search)).setText(key);
		page.findViewById(R.id.btn_search).performClick();
		assertEquals(View.VISIBLE, results.getVisibility());
		assertEquals("日", ((BaseWordInfo) results.getAdapter().getItem(0)).getWordname());
	}

	private static Intent next() {
		// Takes and removes the next started intent; null when none was started.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private static View openDetail(String word) throws Exception {
		return follow(new Intent(RuntimeEnvironment.getApplication(), DetialInfoActivity.class).putExtra("WORD", word));
	}

	private static View follow(Intent next) throws Exception {
		// Also checks that the intent targets the detail screen.
		assertEquals(".dctionary.DetialInfoActivity", next.getComponent().getShortClassName());
		Activity to = Robolectric.buildActivity(DetialInfoActivity.class, next).setup().get();
		// Waits until the latest dialog closes; it is null-dereferenced if no dialog was ever
		// shown.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		return to.getWindow().getDecorView();
	}

	private static void waitFor(java.util.function.BooleanSupplier done) throws Exception {
		// Polls up to 200 times with 100 ms of settling each, about 20 s of simulated time, and
		// returns without failing.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Launch.settle(null, 100);
		}
	}

	private static String choose(int i) {
		ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		// Clicks item i, then returns all item labels as text.
		dialog.clickOnItem(i);
		return Arrays.toString(dialog.getItems());
	}

	private static void tap(AdapterView<?> list, int i) {
		// Builds the row view fresh and passes the position as both position and id.
		list.performItemClick(list.getAdapter().getView(i, null, (ViewGroup) list), i, i);
	}

	private static void ok(AlertDialog dialog, String toast) {
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the main looper's queued work so the toast has been posted.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
	}

	private static boolean click(View v, String label) {
		// Depth-first: the first TextView with a click listener whose text equals label is
		// clicked, and its result is returned.
		if (v instanceof TextView && v.hasOnClickListeners() && label.contentEquals(((TextView) v).getText())) {
			return v.performClick();
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			if (click(((ViewGroup) v).getChildAt(i), label)) {
				return true;
			}
		}
		return false;
	}

	private static View row(ListView list, int i) {
		return list.getAdapter().getView(i, null, list);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static String history() {
		return rows("history.db", "select wordn from historytable");
	}

	private static String rows(String db, String sql) {
		List<String> rows = new ArrayList<>();
		// Opens the app's database by name with mode 0; both the database and the cursor close
		// when the block ends.
		try (SQLiteDatabase d = RuntimeEnvironment.getApplication().openOrCreateDatabase(db, 0, null); Cursor c = d.rawQuery(sql, null)) {
			while (c.moveToNext()) {
				rows.add(c.getString(0));
			}
		}
		return rows.toString();
	}
}
