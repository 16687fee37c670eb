// Stands in for Tencent X5's SslErrorHandler.
package com.tencent.smtt.export.external.interfaces;

/**
 * Only cancel here; X5's handler also has proceed.
 */
public interface SslErrorHandler {

    void cancel();
}
