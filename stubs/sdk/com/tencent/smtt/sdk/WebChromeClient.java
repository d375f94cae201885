/*
 * Stand-in for Tencent X5's com.tencent.smtt.sdk.WebChromeClient (the X5 browser engine is not used here).
 * The callback the app overrides; com.tencent.smtt.sdk.WebView calls it from the system web view's
 * own chrome client.
 */
package com.tencent.smtt.sdk;

public class WebChromeClient {

    public void onProgressChanged(WebView view, int newProgress) {
    }
}
