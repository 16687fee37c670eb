/*
 * Reuses the manager's settings screen for sellers and hides only the clerk management row.
 */
package earn.more.guide.activity;

import android.view.View;

import earn.more.guide.R;

/**
 * The seller's settings: the manager's screen (version, instructions, customer service, logout
 * with RESULT_OK) without clerk management.
 */
public class SettingSellerActivity extends SettingManagerActivity {

    @Override
    protected void initData() {
        super.initData();
        // Hidden after the parent's setup, so its handlers remain but cannot be reached.
        findViewById(R.id.layout_manage_seller).setVisibility(View.GONE);
    }
}
