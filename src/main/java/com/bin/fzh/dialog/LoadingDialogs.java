/*
 * Factory methods that build loading dialogs but do not show them; callers call show() and
 * dismiss(). Each dialog uses the loading_dialog style and can be cancelled. createLoadingDialog
 * and createSimpleLoadingDialog inflate loading_dialog, start loading_animation on its image and
 * use the dialog_view container as content; only the first sets the message.
 * createFrameLoadingDialog uses loading_dialog2 at MATCH_PARENT size with no animation or text.
 */
package com.bin.fzh.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bin.fzh.R;

public class LoadingDialogs {


    /**
     * 得到自定义的progressDialog
     */
    public static Dialog createLoadingDialog(Context context, String msg) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.loading_dialog, null);// 得到加载view
        // This view, not v, becomes the dialog content. If dialog_view already had a parent inside
        // v, adding it to the dialog would throw IllegalStateException.
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);// 加载布局
        ImageView spaceshipImage = (ImageView) v.findViewById(R.id.img);
        TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);// 提示文字
        // A null msg shows empty text.
        tipTextView.setText(msg);// 设置加载信息

        // The animation is set before the dialog is shown and only plays once the view is attached
        // and drawn.
        spaceshipImage.startAnimation(AnimationUtils.loadAnimation(context, R.anim.loading_animation));
        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog

        loadingDialog.setCancelable(true);// 可以用“返回键”取消
        // WRAP_CONTENT sizes the dialog to the image and the message instead of filling the
        // window.
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));// 设置布局
        return loadingDialog;

    }

    /**
     * 得到自定义的progressDialog
     */
    public static Dialog createSimpleLoadingDialog(Context context) {

        // Same steps as createLoadingDialog except that tipTextView is never set, so it shows
        // whatever text the layout defines.
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.loading_dialog, null);// 得到加载view
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);// 加载布局

        ImageView spaceshipImage = (ImageView) v.findViewById(R.id.img);

        spaceshipImage.startAnimation(AnimationUtils.loadAnimation(context, R.anim.loading_animation));
        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog

        loadingDialog.setCancelable(true);// 可以用“返回键”取消
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));// 设置布局
        return loadingDialog;

    }

    public static Dialog createFrameLoadingDialog(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.loading_dialog2, null);// 得到加载view
        // The cast requires dialog_view in loading_dialog2 to be a FrameLayout; otherwise it
        // throws ClassCastException.
        FrameLayout layout = (FrameLayout) v.findViewById(R.id.dialog_view);// 加载布局
        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog
        loadingDialog.setCancelable(true);// 可以用“返回键”取消

        // MATCH_PARENT asks for the full area the dialog window gives its content.
        loadingDialog.setContentView(layout, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
        ));// 设置布局
        return loadingDialog;
    }
}
