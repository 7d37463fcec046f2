/*
 * Text watcher for the activity's content field. When the update type is "qq" it strips non-digits
 * and shows a toast; for every type it shows the delete icon only while the field holds text.
 */
package com.bin.fzh.mine;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;

import com.bin.fzh.R;
import com.bin.fzh.utils.LogUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class QqNumberWatcher implements TextWatcher {

    final UpdateInfoActivity activity;

    QqNumberWatcher(UpdateInfoActivity a) {
        activity = a;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Comparing with "qq".equals keeps a null updateType from throwing; other types accept any
        // text.
        if ("qq".equals(activity.updateType)) {
            // matches tests the whole text against [0-9]*, so an empty field passes and "12a"
            // fails.
            Pattern pattern = Pattern.compile("[0-9]*");
            Matcher matcher = pattern.matcher(s);
            if (!matcher.matches()) {

                String temp = s.toString();
                // Every non-digit is dropped, wherever it was typed. setText fires this watcher
                // again, and the digits-only text then passes. The cursor is moved back to the end.
                temp = temp.replaceAll("[^0-9]", "");
                activity.contentEdit.setText(temp);
                Editable etext = activity.contentEdit.getText();
                Selection.setSelection(etext, etext.length());
                LogUtils.showToast(activity, activity.getString(R.string.toast_modify_qq));
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads the field's current text, so after a stripping pass the icon reflects the digits
        // that remain.
        if (activity.contentEdit.getText().toString().length() > 0) {
            activity.deleteIcon.setVisibility(View.VISIBLE);
        } else {
            activity.deleteIcon.setVisibility(View.GONE);
        }
    }
}
