/*
 * Stand-in for Tencent X5's com.tencent.smtt.sdk.WebViewClient (the X5 browser engine is not used here).
 * The callbacks the app overrides; com.tencent.smtt.sdk.WebView calls them from the system web view's
 * own client. The defaults act as android.webkit.WebViewClient's do.
 */
package com.tencent.smtt.sdk;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;

public class WebViewClient {

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }

    public void onPageFinished(WebView view, String url) {
    }

    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }
}
