/*
 * Shows a dialog fragment with no frame and a transparent background, holding two text fields and
 * confirm and cancel buttons. onCreateView inflates dlg_custom, binds the four views to fields and
 * wires both buttons to onClick. onActivityCreated then stops a touch outside the dialog from
 * closing it. Either button dismisses the dialog.
 */
package com.bin.fzh.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.bin.fzh.R;

public class CustomInputDialog extends DialogFragment implements
        View.OnClickListener {
    private Button confirmButton;
    private Button cancelButton;
    private EditText nameEditText;
    private EditText idEditText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setStyle has to be called here in onCreate, before the dialog is built; calling it later
        // has no effect on the dialog already created.
        super.onCreate(savedInstanceState);
        // 无边框
        setStyle(2,
                // 背景色透明。
                R.style.transparent_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // With a null parent, the layout_* attributes on the root of dlg_custom are not applied.
        View view = inflater.inflate(R.layout.dlg_custom, null);
        // bindViews must run before setClickListeners, which dereferences the button fields and
        // would throw NullPointerException if they were still unset.
        bindViews(view);
        setClickListeners();
        return view;
    }

    public void bindViews(View view) {
        confirmButton = (Button) view.findViewById(R.id.btn_confirm);
        cancelButton = (Button) view.findViewById(R.id.btn_cancel);
        nameEditText = (EditText) view.findViewById(R.id.et_name);
        idEditText = (EditText) view.findViewById(R.id.et_id);
    }

    public void setClickListeners() {
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog exists by this point. Only outside touches are blocked, so the back key still
        // cancels.
        getDialog().setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        // Both branches dismiss, so confirm and cancel currently behave the same.
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_confirm:
                dismiss();
                break;
        }

    }
}
