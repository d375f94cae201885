/*
 * Stand-in for Tencent X5's com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension
 * (the X5 browser engine is not used here). The type of WebView.getX5WebViewExtension(), which returns
 * null since there is no X5 core; the app checks for null before calling it.
 */
package com.tencent.smtt.export.external.extension.interfaces;

public interface IX5WebViewExtension {
    void setScrollBarFadingEnabled(boolean enabled);
}
