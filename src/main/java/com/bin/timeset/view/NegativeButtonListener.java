/*
 * Turns a view click on the negative button into the Builder's DialogInterface callback with
 * BUTTON_NEGATIVE, reading the callback from the builder at click time.
 */
package com.bin.timeset.view;

import android.app.Dialog;
import android.view.View;

class NegativeButtonListener implements View.OnClickListener {
    final MessageDialog.Builder builder;
    final MessageDialog dialog;
    NegativeButtonListener(MessageDialog.Builder builder, MessageDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        builder.negativeListener.onClick(dialog,
                Dialog.BUTTON_NEGATIVE);
    }
}
