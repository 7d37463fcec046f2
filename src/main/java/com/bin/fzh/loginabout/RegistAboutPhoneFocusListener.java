/*
 * Ties the image captcha request to focus: gaining focus calls autoRequestImageCodeOnce, and
 * losing it sets firstRequest back to true.
 */
package com.bin.fzh.loginabout;

import android.view.View;

class RegistAboutPhoneFocusListener implements View.OnFocusChangeListener {

  final RegistAboutPhoneActivity activity;

  RegistAboutPhoneFocusListener(RegistAboutPhoneActivity phoneActivity) {
    activity = phoneActivity;
  }

  @Override
  public void onFocusChange(View view, boolean flag) {
    if (flag)
      activity.autoRequestImageCodeOnce();
    else
      activity.firstRequest = true;
  }
}
