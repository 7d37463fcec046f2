/*
 * Turns the platform's user-info map into the server's login parameters and submits them through
 * ShareHelper.submitThirdLogin. It picks the map keys by owner.platform, which LoginAuthListener
 * sets before the fetch: QQ keys, WeChat keys, or a third key set for any other platform. A null
 * map ends the login with the dialog closed and a toast.
 */
package com.bin.fzh.utils.share;

import com.bin.fzh.R;
import com.bin.fzh.utils.LogUtils;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.HashMap;
import java.util.Map;

// 用户信息监听器
 class UserInfoListener implements SocializeListeners.UMDataListener {
	 final ShareHelper owner;
	UserInfoListener(ShareHelper mapper) {
		owner = mapper;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onComplete(int status, Map<String, Object> info) {
		// A null map counts as failure. Otherwise the dialog stays open until the callbacks of
		// submitThirdLogin close it.
		if (info != null) {
			if (owner.platform.equals("qq")) {//qq获取到用户信息
				owner.nickname = (String) info.get("screen_name");
				// Values are joined with plain concatenation, so a missing key appears as the text
				// "null" inside the address.
				owner.address = info.get("province")
						+ (String) info.get("city");
				owner.avatarUrl = (String) info.get("profile_image_url");
				// Gender codes sent on: 男 gives "1", 女 gives "0", anything else gives "2". WeChat
				// and the other platforms pass their own value as text.
				if (info.get("gender").equals("男")) {
					owner.gender = "1";
				} else if (info.get("gender").equals("女")) {
					owner.gender = "0";
				} else {
					owner.gender = "2";
				}
			} else if (owner.platform.equals("weixin")) {//微信获取到用户信息
				owner.nickname = (String) info.get("nickname");//用户昵称
				owner.address = (String) info.get("country") + info.get("province")
						+ info.get("city");//地址
				owner.avatarUrl = (String) info.get("headimgurl");//用户头像
				// The "" + form turns any value into text: an Integer 1 becomes "1", and a null
				// becomes "null".
				owner.gender = "" + info.get("sex");//性别
			} else {
				owner.nickname = (String) info.get("screen_name");
				owner.address = (String) info.get("location");
				owner.avatarUrl = (String) info.get("profile_image_url");
				owner.gender = "" + info.get("gender");
			}
			// These keys are the server's field names and must stay as spelled, including
			// "nike_name".
			Map<String, String> params = new HashMap<String, String>();
			params.put("nike_name", owner.nickname);
			params.put("account", owner.account);
			params.put("address", owner.address);
			params.put("icon", owner.avatarUrl);//头像地址
			params.put("sex", owner.gender);
			params.put("comefrom", owner.platform);
			// owner.context, the Activity, is also the Context that the Volley call is initialized
			// with.
			owner.submitThirdLogin(owner.context, params);
		} else {
			if (owner.progressDialog != null) {
				owner.progressDialog.dismiss();
				owner.progressDialog = null;
			}
			LogUtils.showToast(
					owner.context,
					owner.context.getString(R.string.text_getinfofail));

		}
	}

}
