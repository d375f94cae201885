/*
 * Stand-in for Tencent X5's com.tencent.smtt.export.external.interfaces.SslErrorHandler (the X5
 * browser engine is not used here). com.tencent.smtt.sdk.WebView passes one that forwards to the
 * system web view's android.webkit.SslErrorHandler.
 */
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {
    void cancel();
}
