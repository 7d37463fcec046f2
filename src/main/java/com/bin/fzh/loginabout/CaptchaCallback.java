/*
 * Handles the server reply to an image captcha request on the phone registration screen: a
 * codeState of 1 puts the first data entry's valide_code, turned into a bitmap by ImageLoader,
 * into the activity's code image, and any other state toasts retmsg.
 */
package com.bin.fzh.loginabout;

import com.bin.fzh.bean.AccountBean;
import com.bin.http.JsonCallback;
import com.bin.fzh.utils.ImageLoader;
import com.bin.fzh.utils.LogUtils;

class CaptchaCallback extends JsonCallback<AccountBean> {

  final RegistAboutPhoneActivity activity;

  CaptchaCallback(RegistAboutPhoneActivity phoneActivity) {
    activity = phoneActivity;
  }

  @Override
  public void onSuccess(AccountBean accountBean) {
    if (accountBean.getCodeState() == 1)
      activity.loginCodeImage.setImageBitmap(ImageLoader.getInstance().getBitmap(
          accountBean.getData().get(0)
              .getValide_code()));
    else
      LogUtils.showToast(activity, accountBean.getRetmsg());
  }
}
