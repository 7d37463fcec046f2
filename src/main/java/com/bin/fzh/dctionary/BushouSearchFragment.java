/*
 * Radical lookup screen. An expandable list shows radicals grouped by stroke count, and is built
 * from the dictionary database only after the handler processes MSG_SEARCH. Typing in the search
 * box, or pressing search, queries AllwordInfo for characters with exactly that radical. When rows
 * match, the radical list is swapped for a flat result list. hasResult records which list is
 * visible, and hideSearchResult uses it to switch back. Tapping a result opens DetialInfoActivity
 * with the character as the "WORD" extra. The database opened by the handler is closed in
 * onDestroy.
 */
package com.bin.fzh.dctionary;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;

import com.bin.fzh.R;
import com.bin.fzh.adapter.CategoryExpandableAdapter;
import com.bin.fzh.adapter.CharacterAdapter;
import com.bin.fzh.base.BaseFragment;
import com.bin.fzh.bean.BaseWordInfo;
import com.bin.fzh.data.StrArrayContent;
import com.bin.fzh.database.WordQueryHelper;
import com.bin.fzh.utils.IntentUtils;
import com.bin.fzh.utils.LogUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/***
 * 部首查字
 */
public class BushouSearchFragment extends BaseFragment implements TextWatcher, View.OnClickListener {

	/** 部首分组标题 */
	List<String> groupTitles;

	/** 部首笔画集合子选项 */
	List<List<String>> childItems;

	/** 部首搜索框 */
	AutoCompleteTextView searchText;

	/** 部首数据库 */
	SQLiteDatabase database;

	/** 部首扩展Listview */
	ExpandableListView expandableList;

	/** 扩展listview adapter */
	CategoryExpandableAdapter bushouAdapter;

	/** 是否有数据 */
	boolean hasResult = false;

	/** 显示搜索结果列表 */
	private ListView resultList = null;

	String wordQuery = "select * from allWordInfo where wordName=?";

	/**
	 * Message code handled by BushouSearchHandler. initData posts it, so the database is opened
	 * and the radical list is built from the handler.
	 */
	static final int MSG_SEARCH = 1002;

	/** 清除搜索框按钮 */
	private ImageView clearButton;

	/** 搜索按钮 */
	private Button searchButton;
	
	/**
	 * Created with the fragment. It reaches back into this fragment's package-private fields to
	 * set the database, adapter and expandable list.
	 */
	private Handler handler = new BushouSearchHandler(this);


	/** 部首分组ArrayList:StrArrayContent */
	public String[] bushouArray=StrArrayContent.BushouArray();

	/**
	 * Group i (0-based) gets title bushouArray[i] and the child list from getRadicalsByStroke(i +
	 * 1), so the first title pairs with stroke count 1. database must already be open; the handler
	 * assigns it just before calling.
	 */
	public void loadBushouData() {
		groupTitles = new ArrayList<String>();
		childItems = new ArrayList<List<String>>();

		for (int i = 0; i < bushouArray.length; i++) {
			groupTitles.add(bushouArray[i]);
		}
		for (int i = 1; i <= bushouArray.length; i++) {
			List<String> list = WordQueryHelper.getRadicalsByStroke(i, database);
			childItems.add(list);
		}

	}

	/**
	 * Posts msg to this fragment's handler with url as its obj; BushouSearchHandler does not read
	 * obj for MSG_SEARCH.
	 */
	private void sendMessage(int msg, String url) {
		Message message = handler.obtainMessage();
		message.what = msg;
		message.obj = url;
		message.sendToTarget();
	}

	/***
	 * 加载fragment布局文件
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		layoutId = R.layout.fragment_bushou_search;
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected void initView() {
		searchButton = (Button) rootView.findViewById(R.id.btn_search);
		searchText = (AutoCompleteTextView) rootView.findViewById(R.id.atv_search);
		clearButton = (ImageView) rootView.findViewById(R.id.iv_deleteText);
		expandableList = (ExpandableListView) rootView.findViewById(R.id.elv_bs_List);
		resultList = (ListView) rootView.findViewById(R.id.lv_bssearch_result);
	}

	@Override
	protected void initData() {
		
		// Defers opening the database and building the radical list to BushouSearchHandler.
		sendMessage(MSG_SEARCH, "");

	}

	@Override
	protected void initListener() {
		searchButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		searchText.addTextChangedListener(this);
		// Only the flat result list gets an item listener here.
		resultList.setOnItemClickListener(new ItemClickListener());
	}

	@Override
	protected void initContainer() {

	}

	@Override
	public void onResume() {
		super.onResume();
		// The same page name is used in onPause and onHiddenChanged, so the start and end calls
		// pair up.
		MobclickAgent.onResume(getActivity());
		MobclickAgent.onPageStart("BsSearchFragment");

	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(getActivity());
		MobclickAgent.onPageEnd("BsSearchFragment");
	}

	/**
	 * When hidden, runs the same pair of calls as onPause(); when shown again, the same pair as onResume().
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (hidden) {
			MobclickAgent.onPause(getActivity());
			MobclickAgent.onPageEnd("BsSearchFragment");
		} else {
			MobclickAgent.onResume(getActivity());
			MobclickAgent.onPageStart("BsSearchFragment");
		}
	}

	/** 列表点击事件 */
	private final class ItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
			// The result rows come from the CharacterAdapter built in searchBushou, so each item
			// is a BaseWordInfo.
			ListView listView = (ListView) parent;
			BaseWordInfo bean = (BaseWordInfo) listView.getItemAtPosition(position);
			String WORD = bean.getWordname();
			LogUtils.showToast(getActivity(), WORD);
			HashMap<String, String> map = new HashMap<String, String>();
			// The key matches the "WORD" extra that DetailInfoFragment.initData reads from the
			// intent.
			map.put("WORD", WORD);
			IntentUtils.startActivity(getActivity(), DetialInfoActivity.class, map);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_deleteText:
			// setText("") also fires onTextChanged, which restores the radical list, and then
			// afterTextChanged, which sees length 0 and skips the query.
			clearButton.setVisibility(View.GONE);
			searchText.setText("");
			break;

		case R.id.btn_search:
			// The button searches the trimmed text, while typing searches the untrimmed text;
			// input of only spaces trims to empty and just shows the prompt.
			String key = searchText.getText().toString().trim();
			if (key == null || key.length() == 0) {
				LogUtils.showToast(getActivity(), "请输入要查找的部首");
			} else {
				searchBushou(key);
			}

			break;
		default:
			break;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Every edit switches back to the radical list and clears hasResult. afterTextChanged
		// shows the result list again only when rows match.
		hasResult = false;
		expandableList.setVisibility(View.VISIBLE);
		resultList.setVisibility(View.GONE);
	}

	@Override
	public void afterTextChanged(Editable s) {
		// An empty box hides the clear button and runs no query, leaving the radical list that
		// onTextChanged just showed.
		if (s.length() == 0) {
			clearButton.setVisibility(View.GONE);
			return;
		}
		clearButton.setVisibility(View.VISIBLE);
		// Every non-empty edit runs a search, so matches appear without pressing the search
		// button.
		searchBushou(s.toString());
	}

	/** 根据部首查询汉字信息 */
	private void searchBushou(String bs) {
		
		List<BaseWordInfo> list = new ArrayList<BaseWordInfo>();

		// wordName is read back through its "_id" alias. The bushou match is exact equality on the
		// whole string.
		Cursor cursor = database.rawQuery("select  wordName as _id ,pinyin,bushou,bihua  from AllwordInfo where bushou = ?", new String[] { bs.toString() });
		System.out.println("dsdsafdwsfddasfd" + bs.toString());
		
		while (cursor.moveToNext()) {
			String name = cursor.getString(cursor.getColumnIndex("_id"));
			String py = cursor.getString(cursor.getColumnIndex("pinyin"));
			String bushou = cursor.getString(cursor.getColumnIndex("bushou"));
			String bh = cursor.getString(cursor.getColumnIndex("bihua"));

			BaseWordInfo bean = new BaseWordInfo();
			bean.setWordname(name);
			bean.setPinyin(py);
			bean.setBushou(bushou);
			bean.setBh(bh);
			list.add(bean);
		}
		cursor.close();
		// With no rows, the views and hasResult are left as they were, so after an edit the
		// radical list stays visible.
		if (list.size() != 0) {

			expandableList.setVisibility(View.GONE);
			resultList.setVisibility(View.VISIBLE);

			CharacterAdapter adapter = new CharacterAdapter(getActivity(), list, R.layout.list_item);
			hasResult = true;
			resultList.setAdapter(adapter);
		}
	}

	/** 显示查询结果时切回部首列表并返回false，否则返回true */
	public boolean hideSearchResult() {
		// Returns false when it switched back from the results to the radical list, and true when
		// no result list was showing and nothing changed.
		if (hasResult) {
			hasResult = !hasResult;
			expandableList.setVisibility(View.VISIBLE);
			resultList.setVisibility(View.GONE);
			return false;
		} else {
			return true;
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// database is non-null only after the handler ran MSG_SEARCH. Setting it to null stops a
		// second onDestroy from closing it again.
		if (database != null) {
			database.close();
			database = null;
		}
	}

}
