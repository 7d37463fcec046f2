/*
 * Pinyin lookup screen with two views in the same place: an expandable list of letters whose
 * groups hold pinyin starting with that letter, and a flat list of characters matching the typed
 * pinyin. initData only posts MSG_SEARCH, so the database and letter lists are set later by the
 * handler, and every search needs that database open. Each edit switches back to the letter list
 * and reruns the search, which switches to the results when anything matches. handleBack reverses
 * that switch, and onDestroy closes the database.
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
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class PinyinSearchFragment extends BaseFragment implements TextWatcher, View.OnClickListener {

    SQLiteDatabase database;
    /**
     * True while the result list, not the letter list, is on screen; handleBack reads it.
     */
    boolean showingResults = false;
    static final int MSG_SEARCH = 1001;
    public String[] letters = StrArrayContent.ZiMuArray();
    List<String> pinyinLetters;
    List<List<String>> pinyinGroups;
    AutoCompleteTextView searchInput;
    ExpandableListView pinyinListView;
    CategoryExpandableAdapter pinyinAdapter;
    private Button searchButton;
    private ImageView clearButton;
    private ListView resultListView = null;
    String query = "select * from allWordInfo where wordName=?";

    /**
     * Created during field initialization, so it is bound to the Looper of the thread constructing
     * the fragment.
     */
    private Handler handler = new PinyinMessageHandler(this);

    /**
     * Builds two parallel lists: pinyinLetters[i] is letters[i] and pinyinGroups[i] is the prefix
     * query result for that letter, so both end with letters.length entries.
     */
    public void loadPinyinData() {
        pinyinLetters = new ArrayList<>();
        pinyinGroups = new ArrayList<>();
        for (int i = 0; i < letters.length; i++) {
            pinyinLetters.add(letters[i]);
        }
        for (int i = 0; i < letters.length; i++) {
            List<String> dataList = WordQueryHelper.searchPinyinPrefix(letters[i], database);
            pinyinGroups.add(dataList);
        }
    }

    private void sendMessage(int wtm, String txt) {
        // obtainMessage takes a pooled Message already targeted at this handler. sendToTarget
        // queues it, so the work runs on a later pass of the message loop rather than inside
        // initData.
        Message msg = handler.obtainMessage();
        msg.what = wtm;
        msg.obj = txt;
        msg.sendToTarget();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutId = R.layout.fragment_pinyin_search;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView() {
        searchButton = (Button) rootView.findViewById(R.id.btn_search);
        searchInput = (AutoCompleteTextView) rootView
                .findViewById(R.id.atv_search);
        clearButton = (ImageView) rootView.findViewById(R.id.iv_deleteText);
        pinyinListView = (ExpandableListView) rootView
                .findViewById(R.id.elv_py_List);
        resultListView = (ListView) rootView
                .findViewById(R.id.lv_pysearch_result);
    }

    @Override
    protected void initData() {
        // 加载拼音列表。
        sendMessage(MSG_SEARCH, "");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(getActivity());
        MobclickAgent.onPageStart("PySearchFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getActivity());
        MobclickAgent.onPageEnd("PySearchFragment");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            MobclickAgent.onResume(getActivity());
            MobclickAgent.onPageStart("PySearchFragment");
        } else {
            MobclickAgent.onPause(getActivity());
            MobclickAgent.onPageEnd("PySearchFragment");
        }
    }

    @Override
    protected void initListener() {
        searchButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        searchInput.addTextChangedListener(this);
        resultListView.setOnItemClickListener(new PinyinItemClickListener());
    }

    @Override
    protected void initContainer() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_deleteText:
                clearButton.setVisibility(View.GONE);
                searchInput.setText("");
                break;
            case R.id.btn_search:
                String pysearch = searchInput.getText().toString().trim();
                if (pysearch == null || pysearch.length() == 0) {
                    LogUtils.showToast(getActivity(), "请输入要查找的拼音");
                } else {
                    searchPinyin(pysearch);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // TextWatcher calls this before afterTextChanged, so the letter list is restored first and
        // the search that follows may switch to results again.
        showingResults = false;
        pinyinListView.setVisibility(View.VISIBLE);
        resultListView.setVisibility(View.GONE);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty field only hides the clear icon, leaving the letter list restored by
        // onTextChanged. Any other text starts a search with the untrimmed text.
        if (s.length() == 0)
            clearButton.setVisibility(View.GONE);
        else
        {
            clearButton.setVisibility(View.VISIBLE);
            searchPinyin(s.toString());
        }
    }

    private final class PinyinItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> arg0, View view, int index, long id) {
            // The cast requires the adapter's items to be BaseWordInfo objects, like the list
            // searchPinyin builds. The item's word name is sent under WORD to the detail activity.
            BaseWordInfo baseword=(BaseWordInfo) ((ListView) arg0)
                    .getItemAtPosition(index);
            String wordT=baseword.getWordname();
            LogUtils.showToast(getActivity(), wordT);
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("WORD", wordT);
            IntentUtils.startActivity(getActivity(), DetialInfoActivity.class, map);
        }
    }

    /**
     * 根据拼音搜索汉字
     */
    private void searchPinyin(String queryKey) {
        List<BaseWordInfo> WordList=new ArrayList<>();
        // pinyin
        Cursor cur = database.rawQuery("select  pinyin from pron " +
                " where pron2 like ?", new String[]{queryKey.toString()});
        // 查询拼音对应的汉字。
        while (cur.moveToNext()) {
            String pinyin = cur.getString(cur.getColumnIndex("pinyin"));
            // The pinyin column holds comma-separated readings, so the four patterns match a
            // reading as the whole value or as the first, a middle or the last item. For hao they
            // match hao, hao,x, x,hao,y and x,hao. The word name is read back under the alias _id.
            Cursor cwordinfo = database.rawQuery("select  wordName as _id ,pinyin,bushou,bihua from AllwordInfo" +
                            " where  pinyin like ? " +
                            " or  pinyin like ? " +
                            " or pinyin like ? " +
                            " or pinyin like ? ",
                    new String[]{pinyin, pinyin + ",%", "%," + pinyin + ",%", "%," + pinyin});
            System.out.println("dsdsafdwsfddasfd"+pinyin);
            while (cwordinfo.moveToNext()) {
                String wordName = cwordinfo.getString(cwordinfo.getColumnIndex("_id"));
                String pinyina = cwordinfo.getString(cwordinfo.getColumnIndex("pinyin"));
                String bushou = cwordinfo.getString(cwordinfo.getColumnIndex("bushou"));
                String bihua = cwordinfo.getString(cwordinfo.getColumnIndex("bihua"));
                BaseWordInfo baseWordInfo=new BaseWordInfo();
                baseWordInfo.setWordname(wordName);
                baseWordInfo.setPinyin(pinyina);
                baseWordInfo.setBushou(bushou);
                baseWordInfo.setBh(bihua);
                WordList.add(baseWordInfo);
                System.out.println("bushou: "+wordName);
            }
            // Each inner cursor is closed before the next outer row, so only one inner cursor is
            // open at a time.
            cwordinfo.close();
        }
        cur.close();
        // With no matches the views are left as they are, so after an edit the letter list stays
        // visible.
        if (WordList.size() == 0) {
        } else {
            pinyinListView.setVisibility(View.GONE);
            resultListView.setVisibility(View.VISIBLE);
            // The HashSet removes entries that are equal under BaseWordInfo's equals and hashCode,
            // such as a character matched by several pinyin values. It also loses order, so the
            // list is sorted afterwards by BaseWordInfo's natural ordering.
            HashSet hs = new HashSet(WordList);
            WordList.clear();
            WordList.addAll(hs);
            Collections.sort(WordList);
            CharacterAdapter bushouAdapter = new CharacterAdapter(getActivity(),
                    WordList, R.layout.list_item);
            resultListView.setAdapter(bushouAdapter);
            showingResults = true;
        }
    }

    /**
     * 正在显示搜索结果时切回拼音列表并返回 false，否则返回 true
     */
    public boolean handleBack() {
        boolean handled = false;
        if (showingResults) {
            // This branch runs only when showingResults is true, so the ternary always sets it to
            // false.
            showingResults = showingResults ? false : true;
            pinyinListView.setVisibility(View.VISIBLE);
            resultListView.setVisibility(View.GONE);
        } else {
            handled = true;
        }
        return handled;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before the handler opened the database.
        if (database != null) {
            database.close();
            database = null;
        }
    }
}
