/*
 * Creates or edits a clerk's name, mobile number and bound stores, and saves them to
 * "/user/clerk/newOrEditClerk". Given a "clerk_model" extra, initData disables the save button and
 * fetches the clerk. That reply fills the name and mobile and triggers the store-list request,
 * whose reply fills stores and the bound count and re-enables saving. Name and mobile change only
 * through CommonEditView dialogs, and the store list only through RelateStoreActivity, which
 * returns the edited list. Saving checks name and mobile, then sends the manager id, the clerk id,
 * both values and the bound store ids; the save reply closes the screen with RESULT_OK.
 */
package earn.more.guide.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvizo.network.action.RequestMethod;

import earn.more.guide.App;
import earn.more.guide.R;
import earn.more.guide.request.ClerkAction;
import earn.more.guide.activity.base.BaseActivity;
import earn.more.guide.common.AppConstants;
import earn.more.guide.fragment.AppDialogFragment;
import earn.more.guide.model.ClerkModel;
import earn.more.guide.model.StoreModel;
import earn.more.guide.widget.CommonEditView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class EditClerkActivity extends BaseActivity {
    @BindView(R.id.tv_clerk_name)
    TextView tvClerkName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_related_store_count)
    TextView tvStoreCount;
    @BindView(R.id.tv_set_clerk)
    TextView tvSet;
    @BindView(R.id.iv_arrow_name)
    ImageView ivArrowName;
    @BindView(R.id.iv_arrow_mobile)
    ImageView ivArrowMobile;
    /**
     * The passed-in clerk, or null when creating one. It decides whether data is fetched and which
     * clerkId is sent.
     */
    private ClerkModel clerk;
    /**
     * The full store list, with a bind flag on each entry. It is null until loaded or returned by
     * the picker, and while null no store ids are sent.
     */
    private ArrayList<StoreModel> stores;

    @OnClick(R.id.tv_set_seller_name)
    public void setSellerName(){
        // The title and the dialog's own buttons are hidden because CommonEditView has its own
        // confirm and close actions. Confirming only changes the label; nothing is sent until
        // setClerk.
        final AppDialogFragment dialog = AppDialogFragment.newInstance(null);
        dialog.setNoTitle(true);
        dialog.setShowPositive(false);
        dialog.setShowNegative(false);
        CommonEditView view = new CommonEditView(this);
        view.setDefaultText(tvClerkName.getText().toString().trim());
        dialog.setCustomView(view);
        view.setOnButtonClickListener(new CommonEditView.OnEditActionListener() {
            @Override
            public void onConfirm(String value) {
                tvClerkName.setText(value);
                dialog.dismiss();
            }

            @Override
            public void onClose() {
                dialog.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    @OnClick(R.id.tv_set_mobile)
    public void setSellerMobile(){
        final AppDialogFragment dialog = AppDialogFragment.newInstance(null);
        dialog.setNoTitle(true);
        dialog.setShowPositive(false);
        dialog.setShowNegative(false);
        CommonEditView view = new CommonEditView(this);
        // The phone keyboard and an 11-character cap limit what can be typed.
        view.setInputType(InputType.TYPE_CLASS_PHONE);
        view.setInputMaxLength(11);
        view.setDefaultText(tvMobile.getText().toString().trim());
        view.setOnButtonClickListener(new CommonEditView.OnEditActionListener() {
            @Override
            public void onConfirm(String value) {
                tvMobile.setText(value);
                dialog.dismiss();
            }

            @Override
            public void onClose() {
                dialog.dismiss();
            }
        });
        dialog.setCustomView(view);
        dialog.show(getSupportFragmentManager());
    }

    @OnClick(R.id.tv_set_related_store)
    public void setSellerRelatedStore(){
        Intent intent = new Intent(this, RelateStoreActivity.class);
        // The whole list, bound or not, goes to the picker. The picker returns its edited version
        // under the same key with REQUEST_16.
        intent.putExtra("store_list", stores);
        startActivityForResult(intent, AppConstants.REQUEST_16);
    }

    @OnClick(R.id.tv_set_clerk)
    public void setClerk(){
        // The labels are read because the dialogs store edited values only there.
        String name = tvClerkName.getText().toString().trim();
        String mobile = tvMobile.getText().toString().trim();
        if(TextUtils.isEmpty(name)){
            showToast(R.string.txt_toast_clerk_name_is_null);
            return;
        }
        if(TextUtils.isEmpty(mobile)){
            showToast(R.string.txt_toast_clerk_mobile_is_null);
            return;
        }
        ClerkAction action = new ClerkAction(this, "/user/clerk/newOrEditClerk");
        action.addParam("managerId", String.valueOf(App.getAccount().getManagerId()));
        // A clerk id of 0 is sent when no clerk was passed in.
        action.addParam("clerkId", String.valueOf(clerk == null ? 0 : clerk.getClerkId()));
        action.addParam("realName", name);
        action.addParam("mobile", mobile);
        action.addParam("shopids", joinStoreIds());
        action.execute();
    }

    @Override
    protected void initData() {
        clerk = (ClerkModel) getIntent().getSerializableExtra("clerk_model");
        setupEditors();
        requestClerk();
    }

    private void setupEditors() {
        tvClerkName.setOnEditorActionListener(editorListener);
        tvMobile.setOnEditorActionListener(editorListener);
        tvStoreCount.setOnEditorActionListener(editorListener);
        // For an existing clerk the button stays disabled until the store list arrives or an
        // editor action fires.
        tvSet.setEnabled(clerk == null);

    }

    private void requestClerk() {
        // A new clerk has nothing to fetch, so nothing is requested.
        if(clerk != null){
            ClerkAction action = new ClerkAction(this, "/user/clerk/getClerk");
            action.setMethod(RequestMethod.GET);
            action.addParam("clerkId", String.valueOf(clerk.getClerkId()));
            action.execute();
        }
    }

    // Comma-separated ids of the stores bound to the clerk
    private String joinStoreIds() {
        // Keeps only bound stores. For example, ids 4, 7 and 9 with 7 unbound build "4,9,", which
        // is then trimmed to "4,9"; with no bound stores, or a null list, the result is an empty
        // string.
        StringBuilder sb = new StringBuilder("");
        if(stores != null) {
            for (int i = 0; i < stores.size(); i++) {
                StoreModel storeModel = stores.get(i);
                if (storeModel.isBind()) {
                    sb.append(storeModel.getStoreId());
                    sb.append(",");
                }
            }
        }
        String result = sb.toString();
        // Drops the single trailing comma left by the loop.
        if(result.endsWith(",")){
            result = result.substring(0, result.lastIndexOf(","));
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK && requestCode == AppConstants.REQUEST_16){
            // The returned list replaces the old one entirely, including each store's bind flag.
            stores = (ArrayList<StoreModel>) data.getSerializableExtra("store_list");
            updateStoreCount();
        }
    }

    @Override
    protected void onObjectData(String url, JSONObject object) {
        if("/user/clerk/getClerk".equals(url)){
            // A freshly parsed copy is shown, while loadStoreList still reads the clerk field set
            // from the intent.
            ClerkModel clerk = new Gson().fromJson(object.toString(), ClerkModel.class);
            if(clerk != null){
                showClerk(clerk);
                loadStoreList();
            }
        }
    }

    private void loadStoreList() {
        if(clerk != null) {
            ClerkAction action = new ClerkAction(this, "/user/clerk/getClerkStoreList");
            action.setMethod(RequestMethod.GET);
            action.addParam("managerId", String.valueOf(App.getAccount().getManagerId()));
            action.addParam("clerkId", String.valueOf(clerk.getClerkId()));
            action.execute();
        }
    }

    private void showClerk(ClerkModel clerk) {
        tvClerkName.setText(clerk.getClerkName());
        // The arrow icons are hidden once the values come from the server.
        ivArrowName.setVisibility(View.GONE);
        tvMobile.setText(clerk.getMobile());
        ivArrowMobile.setVisibility(View.GONE);
    }

    @Override
    protected void onArrayData(String url, JSONArray array) {
        if("/user/clerk/getClerkStoreList".equals(url)){
            // TypeToken carries the generic List<StoreModel> type, which a plain class literal
            // cannot express.
            Type type = new TypeToken<List<StoreModel>>(){}.getType();
            // Gson builds an ArrayList for a List type, which the assignment relies on.
            stores = new Gson().fromJson(array.toString(), type);
            updateStoreCount();
            // Saving an existing clerk waits for its store list, so its bindings are sent whole.
            tvSet.setEnabled(true);
        }
    }

    /**
     * Counts only bound stores. A null list leaves the label as it was.
     */
    private void updateStoreCount() {
        if(stores != null) {
            int count = 0;
            for (StoreModel store : stores) {
                if (store.isBind()) {
                    count++;
                }
            }
            tvStoreCount.setText(String.valueOf(count));
        }
    }

    @Override
    protected boolean shouldShowSuccessToast(String url, JSONObject object) {
        // Returns false for every url. The save reply shows its own toast instead and closes the
        // screen.
        if("/user/clerk/newOrEditClerk".equals(url)){
            showToast(R.string.txt_toast_clerk_set_done);
            setResult(Activity.RESULT_OK);
            finish();
        }
        return false;
    }

    // Any edit enables the submit button
    private TextView.OnEditorActionListener editorListener =
            new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Returning false leaves the editor's default handling of the action in place.
            tvSet.setEnabled(true);
            return false;
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_clerk;
    }

    @Override
    protected int getTitleRes() {
        return R.string.title_edit_clerk;
    }
}
