/*
 * Performs the deferred load of the pinyin index when MSG_SEARCH arrives. It writes the opened
 * database, the letter and group lists and the adapter straight into the PinyinSearchFragment's
 * package-private fields.
 */
package com.bin.fzh.dctionary;

import android.os.Handler;
import android.os.Message;

import com.bin.fzh.adapter.CategoryExpandableAdapter;
import com.bin.fzh.database.DatabaseCopier;

class PinyinMessageHandler extends Handler {

    final PinyinSearchFragment fragment;

    PinyinMessageHandler(PinyinSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Any other what is ignored.
            case PinyinSearchFragment.MSG_SEARCH:
                DatabaseCopier copier = new DatabaseCopier(fragment.getActivity());
                // The database must be open before loadPinyinData, which queries it, and the lists
                // must be filled before the adapter is built from them.
                fragment.database = copier.openDatabase();
                fragment.loadPinyinData();
                // 将引导箭头去掉。
                fragment.pinyinListView.setGroupIndicator(null);
                fragment.pinyinAdapter = new CategoryExpandableAdapter(fragment.getActivity(),
                        fragment.pinyinLetters, fragment.pinyinGroups, fragment.searchInput);// 自定义适配器
                fragment.pinyinListView.setAdapter(fragment.pinyinAdapter);
                fragment.pinyinAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

}
