/*
 * Looks up a gold code and shows its details. The code comes either from the "gold_code" intent
 * extra at startup or from the input field's search action. Both paths store it in goldCode and
 * call queryGoldCode, which posts it to "/member/gold/code". The base class delivers the reply to
 * onObjectData, which parses it into a GoldCodeModel and fills the four labels before revealing
 * the content layout. The toolbar's right button opens a dialog that can open the phone dialer.
 */
package earn.more.guide.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;

import earn.more.guide.R;
import earn.more.guide.request.GoldCodeAction;
import earn.more.guide.activity.base.BaseActivity;
import earn.more.guide.fragment.AppDialogFragment;
import earn.more.guide.model.GoldCodeModel;
import earn.more.guide.util.AppUtils;

import org.json.JSONObject;

public class GoldCodeInquiryActivity extends BaseActivity {

	@BindView(R.id.et_code)
	EditText etGoldCode;
	@BindView(R.id.tv_gold_code)
	TextView tvGoldCode;
	@BindView(R.id.tv_product_name)
	TextView tvProductName;
	@BindView(R.id.tv_gold_code_status)
	TextView tvStatus;
	@BindView(R.id.tv_consumed_time)
	TextView tvConsumedTime;
	@BindView(R.id.layout_content)
	LinearLayout contentLayout;
	/**
	 * The last code searched. showGoldCode labels the result with this value, not with anything
	 * from the response.
	 */
	private String goldCode;
	private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
		@Override
		public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
			// Only the search key acts; other editor actions are ignored. Returning false in every
			// case leaves the keyboard's default handling in place.
			if (actionId == EditorInfo.IME_ACTION_SEARCH) {
				goldCode = etGoldCode.getText().toString().trim();
				// A blank or whitespace-only entry shows a toast and sends no request.
				if (!TextUtils.isEmpty(goldCode)) {
					queryGoldCode();
				} else {
					showToast(R.string.txt_toast_input_gold_code);
				}
			}
			return false;
		}
	};

	@Override
	protected void initData() {
		// Attached before any prefilled text, so later searches work whether or not an extra was
		// given.
		etGoldCode.setOnEditorActionListener(editorActionListener);
		goldCode = getIntent().getStringExtra("gold_code");
		if (!TextUtils.isEmpty(goldCode)) {
			etGoldCode.setText(goldCode);
			// Puts the cursor after the prefilled code so the user can edit at its end.
			etGoldCode.setSelection(goldCode.length());
			queryGoldCode();
		}
	}

	private void queryGoldCode() {
		// The path doubles as the key that onObjectData checks, so the two strings must stay
		// equal.
		GoldCodeAction getCodeAction = new GoldCodeAction(this, "/member/gold/code");
		getCodeAction.addParam("jfcode", goldCode);
		getCodeAction.addParam("method", "jfcode_detail");
		getCodeAction.execute();
	}

	@Override
	public void onToolbarRightButtonClick() {
		AppDialogFragment dialogFragment = AppDialogFragment.newInstance(null);
		dialogFragment.setMessage(getString(R.string.txt_abnormal_tip_off_msg));
		dialogFragment.setPositiveText(getString(R.string.txt_abnormal_tip_off_button));
		dialogFragment.setPositiveListener(new AppDialogFragment.ButtonClickListener() {
			@Override
			public void onClick() {
				// ACTION_DIAL only opens the dialer with the number filled in; the user still has
				// to place the call.
				Intent intent=new Intent(Intent.ACTION_DIAL);
				Uri data=Uri.parse("tel:020-12345678");
				intent.setData(data);
				startActivity(intent);
			}
		});
		dialogFragment.show(getSupportFragmentManager());
	}

	@Override
	protected void onObjectData(String url, JSONObject response) {
		if ("/member/gold/code".equals(url)) {
			GoldCodeModel codeModel = new Gson().fromJson(response.toString(), GoldCodeModel.class);
			showGoldCode(codeModel);
		}
	}

	private void showGoldCode(GoldCodeModel codeModel) {
		String goldCode = getString(R.string.txt_gold_code, this.goldCode);
		// highlightText colors from just after the first full-width colon to the end. For example,
		// with the colon at index 4 of a 12-character string, characters 5 to 11 are colored. With
		// no such colon, indexOf gives -1, so the whole string is colored.
		tvGoldCode.setText(AppUtils.highlightText(goldCode, goldCode.indexOf("：") + 1, goldCode.length(), getResources().getColor(R.color.app_blue), 0));
		String productName = getString(R.string.txt_product_name, codeModel.getProductName());
		tvProductName.setText(AppUtils.highlightText(productName, productName.indexOf("：") + 1, productName.length(), Color.BLACK, 0));
		String status = getString(R.string.txt_gold_code_status, codeModel.getStatusString());
		tvStatus.setText(AppUtils.highlightText(status, status.indexOf("：") + 1, status.length(), Color.BLACK, 0));
		String consumedTime = getString(R.string.txt_consumed_time, codeModel.getConsumedTime());
		tvConsumedTime.setText(AppUtils.highlightText(consumedTime, consumedTime.indexOf("：") + 1, consumedTime.length(), Color.BLACK, 0));
		// The content stays hidden until the first successful reply arrives.
		contentLayout.setVisibility(View.VISIBLE);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_gold_code_inquiry;
	}

	@Override
	protected int getTitleRes() {
		return R.string.title_gold_code_inquiry;
	}

	@Override
	protected int getRightTitleRes() {
		return R.string.txt_abnormal_tip_off;
	}
}
