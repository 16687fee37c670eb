/*
 * Shows a short text panel whose title and body come from string resource ids in the starting
 * intent; it closes on a tap on the content area, on the body text, or outside the window.
 */
package earn.more.guide.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import earn.more.guide.R;

public class QuotaActivity extends FragmentActivity {

    @BindView(R.id.layout_content)
    LinearLayout layoutContent;
    @BindView(R.id.tv_quota_title)
    TextView tvQuotaTitle;
    @BindView(R.id.tv_quota)
    TextView tvQuota;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_quota);
        ButterKnife.bind(this);
        setFinishOnTouchOutside(true);
        // -1 marks a missing extra; the matching TextView then keeps the text from its layout.
        int quotaTxtId = getIntent().getIntExtra("quota_txt_id", -1);
        int quotaTitleTxtId = getIntent().getIntExtra("quota_title_txt_id", -1);
        if (quotaTitleTxtId != -1) tvQuotaTitle.setText(quotaTitleTxtId);
        if (quotaTxtId != -1) tvQuota.setText(quotaTxtId);
    }

    @OnClick(R.id.layout_content)
    public void onLayoutContentClicked() {
        finish();
    }

    @OnClick(R.id.tv_quota)
    public void onQuotaTextClicked() {
        finish();
    }
}
