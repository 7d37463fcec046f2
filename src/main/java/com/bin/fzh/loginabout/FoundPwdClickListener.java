/*
 * Validates the new password entered on the password-reset screen and, when every check passes,
 * posts it with the phone number to the reset endpoint. The checks run in a fixed order, and the
 * first failure shows its own toast and stops. The activity itself receives the server result.
 */
package com.bin.fzh.loginabout;

import android.text.TextUtils;
import android.view.View;

import com.bin.fzh.R;
import com.bin.fzh.base.Assistant;
import com.bin.fzh.data.SystemConst;
import com.bin.fzh.utils.HttpRequest;
import com.bin.fzh.utils.LogUtils;
import com.bin.fzh.utils.StringUtils;

import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.HashMap;

class FoundPwdClickListener implements View.OnClickListener
{
    final FoundPwdActivity activity;

    FoundPwdClickListener(FoundPwdActivity foundActivity)
    {
        activity = foundActivity;
    }

    @Override
    public void onClick(View view)
    {
        // The phone number is not typed here; it comes from the "telphone" extra of the intent
        // that opened the screen.
        String s = activity.getIntent().getStringExtra("telphone");
        String s1 = activity.pwdEdit.getText().toString().trim();
        String s2 = activity.confirmPwdEdit.getText().toString().trim();
        // The password is checked before the confirmation: an empty, badly sized or not
        // letter-and-number password is rejected before the second field is looked at, and a
        // mismatch such as "abc123" against "abc124" is caught last.
        if(TextUtils.isEmpty(s1))
            LogUtils.showToast(activity, activity.getString(R.string.toast_pwd_input_null));
        else
        if(!StringUtils.isPasswordLengthValid(s1))
            LogUtils.showToast(Assistant.getContext(), activity.getString(R.string.text_regist_pwd_len));
        else
        if(!StringUtils.isLetterAndNumber(s1))
            LogUtils.showToast(Assistant.getContext(), activity.getString(R.string.text_regist_let_num));
        else
        if(TextUtils.isEmpty(s2))
            LogUtils.showToast(activity, activity.getString(R.string.toast_surepwd_input_null));
        else
        if(!StringUtils.isSame(s1, s2))
        {
            LogUtils.showToast(Assistant.getContext(), activity.getString(R.string.text_regist_pwd_inc));
        } else
        {
            HashMap<String, String> hashmap = new HashMap<>();
            hashmap.put("telphone", s);
            hashmap.put("password", s1);
            hashmap.put("notpassword", s2);
            // A new request object is made on every valid click and stored on the activity,
            // replacing any earlier one.
            activity.httpRequest = new HttpRequest(activity);
            activity.httpRequest.setCallback(activity);
            activity.httpRequest.send(HttpMethod.POST, SystemConst.FOUND_PWD_URL, hashmap);
        }
    }
}
