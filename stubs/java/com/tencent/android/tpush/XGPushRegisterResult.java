// Stands in for XG push's XGPushRegisterResult.
package com.tencent.android.tpush;

public class XGPushRegisterResult {
}
