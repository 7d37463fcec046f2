/*
 * Reads the three password fields on every click. It either shows exactly one toast or sends one
 * POST through a new HttpRequest whose callback is the activity itself.
 */
package com.bin.fzh.mine;

import android.text.TextUtils;
import android.view.View;

import com.bin.fzh.R;
import com.bin.fzh.base.Assistant;
import com.bin.fzh.data.SystemConst;
import com.bin.fzh.utils.HttpRequest;
import com.bin.fzh.utils.LogUtils;
import com.bin.fzh.utils.PrefsUtils;
import com.bin.fzh.utils.StringUtils;

import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.HashMap;

/**
 * Submit handler for ChangePwdActivity. It checks the current password, the new one and its
 * confirmation, then posts the change for the logged-in user. The reply goes to the activity.
 */
class ChangePwdClickListener implements View.OnClickListener {

    final ChangePwdActivity activity;

    ChangePwdClickListener(ChangePwdActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View view) {
        // Each value is trimmed, so surrounding spaces are neither checked nor sent.
        String oldPwd = activity.currentPwdEdit.getText().toString().trim();
        String pwd = activity.newPwdEdit.getText().toString().trim();
        String surePwd = activity.surePwdEdit.getText().toString().trim();
        // Checks run in order and only the first failure shows a toast.
        if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(pwd)) {
            // Covers an empty current or new password; an empty confirmation is reported only
            // after the new password has passed its rules.
            LogUtils.showToast(activity, activity.getString(R.string.toast_pwd_input_null));
        } else if (!StringUtils.isPasswordLengthValid(pwd)) {
            // The length and letter-and-number rules apply only to the new password; the current
            // password is sent as typed, after trimming.
            LogUtils.showToast(Assistant.getContext(), activity.getString(R.string.text_regist_pwd_len));
        } else if (!StringUtils.isLetterAndNumber(pwd)) {
            LogUtils.showToast(Assistant.getContext(), activity.getString(R.string.text_regist_let_num));
        } else if (TextUtils.isEmpty(surePwd)) {
            LogUtils.showToast(activity, activity.getString(R.string.toast_surepwd_input_null));
        } else if (!StringUtils.isSame(pwd, surePwd)) {
            // The confirmation is compared with the new password, not the current one.
            LogUtils.showToast(Assistant.getContext(), activity.getString(R.string.text_regist_pwd_inc));
        } else {
            HashMap<String, String> params = new HashMap<String, String>();
            // The user id is read from preferences on each submit rather than kept in this
            // listener.
            params.put("id", PrefsUtils.getString(activity, "id", ""));
            params.put("oldpwd", oldPwd);
            params.put("password", pwd);
            // The confirmation is sent too, even though it already equals password at this point.
            params.put("notpassword", surePwd);
            // Each valid submit replaces activity.requestHelper with a fresh request. setCallback
            // routes the server's reply to the activity's own result methods.
            activity.requestHelper = new HttpRequest(activity);
            activity.requestHelper.setCallback(activity);
            activity.requestHelper.send(HttpMethod.POST, SystemConst.CHANGE_PWD_URL, params);
        }
    }
}
