/*
 * WebChromeClient for InformationDetailActivity; onJsAlert only defers to the base class, so
 * JavaScript alerts get the platform's default handling.
 */
package com.bin.fzh.information;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class InformationWebChromeClient extends WebChromeClient{
    final InformationDetailActivity activity;

    InformationWebChromeClient(InformationDetailActivity informationDetailActivity) {
        this.activity = informationDetailActivity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }
}
