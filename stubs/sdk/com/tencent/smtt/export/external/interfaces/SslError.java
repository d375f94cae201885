/*
 * Stand-in for Tencent X5's com.tencent.smtt.export.external.interfaces.SslError (the X5 browser
 * engine is not used here). The app only receives it in onReceivedSslError and reads nothing from it.
 */
package com.tencent.smtt.export.external.interfaces;

public interface SslError {
}
