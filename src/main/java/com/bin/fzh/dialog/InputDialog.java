/*
 * A Dialog whose content is fixed to the my_dailog layout, which is inflated and set in the
 * constructor. The layout holds a title, a number field and two buttons. Callers attach click
 * handlers with setPositiveListener and setNegativeListener and reach the field through
 * getNumberEditText.
 */
package com.bin.fzh.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bin.fzh.R;

public class InputDialog extends Dialog {

    private TextView titleView;
    private EditText numberEditText;
    private Button positiveButton;
    private Button negativeButton;

    public InputDialog(Context context) {
        super(context);
        setupViews();
    }

    private void setupViews() {

        LayoutInflater inflater = LayoutInflater.from(getContext());
        View parent = inflater.inflate(R.layout.my_dailog, null);
        titleView = (TextView) parent.findViewById(R.id.title);
        numberEditText = (EditText) parent.findViewById(R.id.number);
        positiveButton = (Button) parent.findViewById(R.id.positiveButton);
        negativeButton = (Button) parent.findViewById(R.id.negativeButton);

        // super is called directly because this class's own setContentView overrides do nothing;
        // calling them would leave the dialog empty.
        super.setContentView(parent);
    }


    /**
     * The field is returned typed as View, so callers cast it to EditText to read its text.
     */
    public View getNumberEditText() {
        return numberEditText;
    }

    // 禁止替换内容视图
    @Override
    public void setContentView(int layoutResID) {
    }

    /**
     * These overloads are no-ops too, so no caller can replace the fixed layout.
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
    }

    @Override
    public void setContentView(View view) {
    }

    /**
     * A listener replaces any earlier one; clicking does not dismiss the dialog unless the
     * listener does.
     */
    public void setPositiveListener(android.view.View.OnClickListener l) {
        positiveButton.setOnClickListener(l);
    }

    public void setNegativeListener(android.view.View.OnClickListener l) {
        negativeButton.setOnClickListener(l);
    }
}
