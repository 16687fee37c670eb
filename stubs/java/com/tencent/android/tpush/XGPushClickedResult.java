// Stands in for XG push's XGPushClickedResult: a clicked notification (action type 0) with its custom content.
package com.tencent.android.tpush;

public class XGPushClickedResult {

    private final String customContent;

    XGPushClickedResult(String customContent) {
        this.customContent = customContent;
    }

    public long getActionType() {
        // Always 0 here; XG also reports deleted notifications.
        return 0;
    }

    public String getCustomContent() {
        return customContent;
    }
}
