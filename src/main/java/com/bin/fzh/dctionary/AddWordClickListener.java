/*
 * Handles the confirm button of a dialog whose text field names a new word. The trimmed text is
 * checked for emptiness and illegal characters, then passed to the owner's table DAO, and it is
 * saved through the owner only when table creation reports success.
 */
package com.bin.fzh.dctionary;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.bin.fzh.R;
import com.bin.fzh.utils.LogUtils;
import com.bin.fzh.utils.StringUtils;

class AddWordClickListener implements DialogInterface.OnClickListener {

    final EditText inputField;
    final DetailInfoFragment owner;

    AddWordClickListener(DetailInfoFragment owner, EditText i) {
        this.owner = owner;
        inputField = i;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        String wrod = inputField.getText().toString().trim();
        if (wrod.equals(""))
            LogUtils.showToast(owner.getActivity(), owner.getString(R.string.isnull));
        else {
            if (StringUtils.containsIllegalChars(wrod))
                LogUtils.showToast(owner.getActivity(), owner.getString(R.string.feifa));
            else {
                // A return of exactly 1 counts as created; any other value shows the
                // R.string.exite message and skips saveWord.
                if (owner.tableDao.createTable(wrod) == 1)
                {
                    Toast.makeText(owner.getActivity(), R.string.createsuccess, Toast.LENGTH_SHORT).show();
                    owner.saveWord(wrod);
                }else
                    Toast.makeText(owner.getActivity(), R.string.exite, Toast.LENGTH_SHORT).show();
            }
        }
    }

}
