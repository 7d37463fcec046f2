/*
 * On confirm, passes the owner's table name at each checked position to saveWord.
 */
package com.bin.fzh.dctionary;

import android.content.DialogInterface;

import java.util.List;

class DeleteSelectedClickListener implements DialogInterface.OnClickListener {

    final List items;
    private final boolean[] checked;
    final DetailInfoFragment owner;

    DeleteSelectedClickListener(DetailInfoFragment owner, List items, boolean[] c) {
        this.owner = owner;
        this.items = items;
        checked = c;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The loop bound comes from items, so checked and owner.tableNames must each have at least
        // items.size() entries, with index i describing the same entry in all three.
        for (int i = 0; i < items.size(); i++) {
            if (checked[i]) {
                String now = owner.tableNames[i];
                owner.saveWord(now);
            }
        }
    }
}
