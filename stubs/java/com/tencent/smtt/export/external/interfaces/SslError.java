// Stands in for Tencent X5's SslError.
package com.tencent.smtt.export.external.interfaces;

public interface SslError {
}
