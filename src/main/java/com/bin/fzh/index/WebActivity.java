/*
 * Hosts WebFragment in the base layout and turns the header's home button into a share button.
 * initListeners reads the page URL, type, custom text and image URL from the intent. A home click
 * runs share, which signs in the social platforms through SocialAuthManager, picks the share text
 * by type, limits the panel to six platforms and opens it. onActivityResult passes single-sign-on
 * results back to the matching handler.
 */
package com.bin.fzh.index;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.bin.fzh.R;
import com.bin.fzh.base.BaseActivity;
import com.bin.fzh.utils.share.SocialAuthManager;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;

/**
 * @description 网页内容与分享
 */

public class WebActivity extends BaseActivity {

    /**
     * Social service whose config onActivityResult queries for sign-on handlers. initListeners
     * registers a SinaSsoHandler on it.
     */
    UMSocialService socialService = UMServiceFactory.getUMSocialService("com.umeng.share");
    /**
     * These stay empty until initListeners copies the intent extras into them.
     */
    private String url = "";
    private String type = "";
    private String content = "";
    private String imageUrl = "";

    /**
     * Created in initListeners and used by share for both the logins and the share panel.
     */
    private SocialAuthManager shareHelper;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_base);
    }

    @Override
    protected void initData() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_base, new WebFragment());
        transaction.commit();
        setHeadVisible(true);
    }

    @Override
    public void setHeadVisible(boolean visible) {
        super.setHeadVisible(visible);
        titleView.setText("趣味学习");
        // The home button is repurposed with share artwork, and its click reaches onHomeClick.
        homeButton.setVisibility(View.VISIBLE);
        homeButton.setBackgroundResource(R.drawable.sharebg);
    }

    @Override
    protected void initListeners() {
        shareHelper = new SocialAuthManager(WebActivity.this);
        socialService.getConfig().setSsoHandler(new SinaSsoHandler());
        url = (String) getIntent().getSerializableExtra("URL");
        type = (String) getIntent().getSerializableExtra("TYPE");
        content = (String) getIntent().getSerializableExtra("CONTENT");
        imageUrl = (String) getIntent().getSerializableExtra("IMG");
    }

    @Override
    protected void initOthers() {

    }

    @Override
    protected void onHomeClick() {
        super.onHomeClick();
        share();
    }

    private void share() {
        shareHelper.loginWeixin();
        shareHelper.loginQQ();
        shareHelper.loginWeixinWithAuth();
        shareHelper.loginQZone();
        shareHelper.loginSina();
        shareHelper.shareService.getConfig().setSsoHandler(new SinaSsoHandler());
        // Types "1" and "3" use fixed texts. Any other type shares the CONTENT extra. All three
        // branches pass the same image and link.
        if (type.equals("1")) {
            shareHelper.shareToAll("福州话八级来啦， 趣味学习福州话，赶紧分享给你的好朋友一起来过级吧~~~！.", imageUrl, url);
        } else if (type.equals("3")) {
            shareHelper.shareToAll("发现一款好玩的小游戏， 趣味学习福州话，一起来玩吧~~~！.", imageUrl, url);
        } else {
            shareHelper.shareToAll(content, imageUrl, url);
        }

        // The platform list is set just before the panel opens, so the panel offers these six in
        // this order.
        shareHelper.shareService.getConfig().setPlatforms(
                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.SMS);
        shareHelper.shareService.openShare(this, false);
    }

    /**
     * 根据requestCode获取对应的SsoHandler
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Sign-on flows come back through activity results, so the handler registered for this
        // request code must receive them to finish authorization.
        UMSsoHandler ssoHandler = socialService
                .getConfig().getSsoHandler(requestCode);
        System.out
                .println("===========LoginActivity -- Activity====回调-----------");
        // Only request codes that have a registered handler are forwarded.
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This page name matches the one passed to onPageEnd in onPause.
        MobclickAgent.onPageStart("WebActivity"); // 统计页面
    }

    /**
     * @see 配合activity的onResume()方法使用
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("WebActivity");// 统计页面
    }

}
