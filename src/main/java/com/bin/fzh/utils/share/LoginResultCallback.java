/*
 * Handles the parsed login response. It closes the ShareHelper progress dialog, and on code state
 * 1 it replaces the stored preferences with the returned user data, shows the server message and
 * finishes the login activity. Any other code only shows the message.
 */
package com.bin.fzh.utils.share;

import android.app.Activity;
import android.content.Context;

import com.bin.fzh.bean.UserBean;
import com.bin.http.JsonCallback;
import com.bin.fzh.utils.LogUtils;
import com.bin.fzh.utils.PrefsUtils;

/**
 * 登录返回数据
 */
class LoginResultCallback extends JsonCallback<UserBean> {
	final ShareHelper owner;
	final Context context;

	LoginResultCallback(ShareHelper mapper, Context context) {
		owner = mapper;
		this.context = context;
	}

	@Override
	public void onSuccess(UserBean arg0) {
		if (owner.progressDialog != null) {
			owner.progressDialog.dismiss();
			owner.progressDialog = null;
		}
		if (arg0.getCodeState() == 1) {
			// clear runs before saveUserData. Swapping them would apply clear to the freshly
			// saved data.
			PrefsUtils.clear(context);
			PrefsUtils.saveUserData(context, arg0.getData());// 保存用户信息
			LogUtils.showToast(context, arg0.getRetmsg());
			boolean isFristLogin = PrefsUtils.getLessonBoolean(context,
					"isFistLogin", false);
			// context has to be an Activity for this cast, and its intent has to carry a FROM
			// extra before equals is called.
			Activity act = (Activity) context;
			// With FROM equal to MYACT and the first-login flag still false, the activity finishes
			// and the flag is set to true; in every other case the activity just finishes.
			if (((Activity) context).getIntent().getStringExtra("FROM")
					.equals("MYACT") && !isFristLogin) {
				act.finish();
				PrefsUtils.putLessonBoolean(context, "isFistLogin", true);
			} else {
				act.finish();// 关闭登陆页面
			}
		} else {
			LogUtils.showToast(context, arg0.getRetmsg());
		}
	}

}
