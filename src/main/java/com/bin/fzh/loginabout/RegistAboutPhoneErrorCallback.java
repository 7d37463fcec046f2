/*
 * Overrides onError so that request errors on the phone registration screen are shown as a toast
 * on that activity.
 */
package com.bin.fzh.loginabout;

import android.app.Activity;

import com.bin.http.ToastErrorCallback;
import com.bin.fzh.utils.LogUtils;

class RegistAboutPhoneErrorCallback extends ToastErrorCallback
{

  final RegistAboutPhoneActivity activity;

  RegistAboutPhoneErrorCallback(RegistAboutPhoneActivity phoneActivity, Activity act)
  {
    super(act);
    activity = phoneActivity;
  }

  @Override
  public void onError(String s)
  {
    LogUtils.showToast(activity, s);
  }
}
