// Stands in for Tencent X5's JsResult.
package com.tencent.smtt.export.external.interfaces;

/**
 * No confirm or cancel here, unlike X5's JsResult.
 */
public interface JsResult {
}
