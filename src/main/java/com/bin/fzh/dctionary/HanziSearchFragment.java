/*
 * Single-character lookup screen: the user types one Chinese character, and a valid entry is
 * stored in the search history, shown in a five-column history grid and opened in the detail
 * activity under the key WORD. A HistoryDao created in initData backs the grid. historyWords is
 * both passed to the adapter and indexed by grid clicks, so any change to it is followed by
 * setItems. Page visibility is reported to the analytics agent from onResume, onPause and
 * onHiddenChanged, and onDestroy closes the DAO.
 */
package com.bin.fzh.dctionary;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bin.fzh.R;
import com.bin.fzh.adapter.StringGridAdapter;
import com.bin.fzh.base.BaseFragment;
import com.bin.fzh.database.HistoryDao;
import com.bin.fzh.utils.IntentUtils;
import com.bin.fzh.utils.LogUtils;
import com.bin.fzh.utils.StringUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

public class HanziSearchFragment extends BaseFragment implements TextWatcher, View.OnClickListener, AdapterView.OnItemClickListener {

    String wordQuery = "select * from allWordInfo where wordName=?";
    private AutoCompleteTextView searchInput;
    private Button searchButton;
    private ImageView clearButton;
    private TextView clearHistoryView;
    private GridView historyGrid;
    private StringGridAdapter historyAdapter;
    private HistoryDao history = null;
    List<String> historyWords = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutId = R.layout.fragment_hanzi_search;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView() {
        searchButton = (Button) rootView.findViewById(R.id.btn_search);
        searchInput = (AutoCompleteTextView) rootView.findViewById(R.id.atv_search);
        clearHistoryView = (TextView) rootView.findViewById(R.id.tv_clear_history);
        clearButton = (ImageView) rootView.findViewById(R.id.iv_deleteText);
        historyGrid = (GridView) rootView.findViewById(R.id.gv_search_history);

    }

    @Override
    protected void initData() {
        historyGrid.setNumColumns(5);
        historyGrid.setGravity(Gravity.CENTER);
        historyGrid.setHorizontalSpacing(3);
        historyGrid.setVerticalSpacing(1);
        history = new HistoryDao(getActivity());
        historyWords = history.getHistoryList();
        // The grid click handler and the text watcher are attached only when the DAO returns a
        // list, so with a null list the clear icon never reacts to typing and history clicks are
        // not handled.
        if (historyWords != null) {
            historyAdapter = new StringGridAdapter(getActivity(), historyWords);
            historyGrid.setAdapter(historyAdapter);
            historyGrid.setOnItemClickListener(this);
            searchInput.addTextChangedListener(this);
        }
    }

    @Override
    protected void initListener() {
        searchButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        clearHistoryView.setOnClickListener(this);
    }

    @Override
    protected void initContainer() {

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(getActivity());
        MobclickAgent.onPageStart("HzSearchFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getActivity());
        MobclickAgent.onPageEnd("HzSearchFragment");
    }

    /**
     * Showing or hiding the fragment does not call onResume or onPause, so page tracking is
     * mirrored here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            MobclickAgent.onResume(getActivity());
            MobclickAgent.onPageStart("HzSearchFragment");
        } else {
            MobclickAgent.onPause(getActivity());
            MobclickAgent.onPageEnd("HzSearchFragment");
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_deleteText:
                clearButton.setVisibility(View.GONE);
                searchInput.setText("");
                break;
            case R.id.tv_clear_history:
                LogUtils.showToast(getActivity(), "清空");
                // The stored history is cleared first, then the in-memory list, and setItems
                // refreshes the grid from that now-empty list.
                history.clearHistory();
                historyWords.clear();
                historyAdapter.setItems(historyWords);
                break;
            case R.id.btn_search:
                String txtC = searchInput.getText().toString().trim();
                // trim() never returns null, so only the length check matters; an input of only
                // spaces becomes empty and shows the prompt instead of searching.
                if (txtC == null || txtC.length() == 0) {
                    LogUtils.showToast(getActivity(), "请输入要查找的汉字");
                } else {
                    performSearch(txtC);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position,
                            long id) {
        // position indexes historyWords, the list given to the adapter, so the two must stay in
        // the same order.
        String item = historyWords.get(position);
        LogUtils.showToast(getActivity(), item);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("WORD", item);
        IntentUtils.startActivity(getActivity(), DetialInfoActivity.class, map);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Shows the clear icon only while the field has text.
        if (s.length() == 0)
            clearButton.setVisibility(View.GONE);
        else
            clearButton.setVisibility(View.VISIBLE);
    }

    /**
     * Checks run in order: non-empty, Chinese, then length exactly 1. Two characters that pass the
     * Chinese test (length 2) are stopped by the length check. length() counts UTF-16 units, so a
     * character outside the Basic Multilingual Plane also has length 2 and is rejected.
     */
    private void performSearch(String txt) {
        if (StringUtils.isEmpty(txt)) {
            LogUtils.showToast(getActivity(), "输入不能为空");
        } else {
            if (!StringUtils.isChinese(txt)) {
                LogUtils.showToast(getActivity(), "请输汉字");
            } else {
                if (txt.length() > 1) {
                    LogUtils.showToast(getActivity(), "请输入单个汉字");
                } else {
                    // 插入历史记录。
                    if (history.addHistory(txt) == 1) {
                        // Only a return of 1 appends to the in-memory list, so a word the DAO does
                        // not add is not listed twice; the grid is refreshed either way.
                        historyWords.add(txt);
                    }
                    historyAdapter.setItems(historyWords);
                    //搜索结束后清空 输入框
                    searchInput.setText("");
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("WORD", txt);
                    IntentUtils.startActivity(getActivity(), DetialInfoActivity.class, map);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check and reset make a repeated destroy, or one before initData ran, skip the
        // close.
        if (history != null) {
            history.close();
            history = null;
        }
    }
}
