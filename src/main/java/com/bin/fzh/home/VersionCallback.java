/*
 * Stores the first entry of a successful version reply on the fragment and shows the update prompt
 * when its version string differs from the requested one.
 */
package com.bin.fzh.home;

import com.bin.fzh.bean.VersionBean;
import com.bin.http.JsonCallback;

class VersionCallback extends JsonCallback<VersionBean> {

	final HomeFragment home;
	final String requestVersion;

	VersionCallback(HomeFragment home, String requestVersion) {
		this.home = home;
		this.requestVersion = requestVersion;
	}

	@Override
	public void onSuccess(VersionBean json) {
		if (json.getCodeState() == 1) {
			home.newVersion = json.getData().get(0).getVersion();
			home.downloadUrl = json.getData().get(0).getUrl();
			home.updateContent = json.getData().get(0).getContent();
			// Any difference at all prompts, even an older server version.
			if (!requestVersion.equals(home.newVersion)) {
				home.showUpdateDialog();
			}
		}
	}

}
