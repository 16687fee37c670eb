// Stands in for XG push's XGPushShowedResult.
package com.tencent.android.tpush;

public class XGPushShowedResult {
}
