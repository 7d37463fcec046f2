/*
 * Copies each multi-choice dialog toggle into the caller's boolean array at the item's position,
 * so the array needs an entry for every listed item.
 */
package com.bin.fzh.dctionary;

import android.content.DialogInterface;

class WordCheckChangeListener implements DialogInterface.OnMultiChoiceClickListener {

    private final boolean[] checked;
    private final DetailInfoFragment owner;

    WordCheckChangeListener(DetailInfoFragment owner, boolean[] c) {
        this.owner = owner;
        checked = c;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        checked[which] = isChecked;
    }
}
