/*
 * Shows the seller's store authorization state. initData sends a GET for "/user/storeAuth" with
 * the seller id. The base class passes the JSON to onObjectData, which parses it into
 * AuthInfoModel and hands it to showAuthInfo, where the status decides which views appear. The
 * edit and authorize buttons open other screens for a result, and a successful authorize result
 * sends the same request again so the page refreshes. Status 4 is also written back to the account
 * that App keeps and saves.
 */
package earn.more.guide.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talvizo.network.action.RequestMethod;

import earn.more.guide.App;
import earn.more.guide.R;
import earn.more.guide.activity.base.BaseActivity;
import earn.more.guide.adapter.BusinessAdapter;
import earn.more.guide.model.AccountModel;
import earn.more.guide.model.AuthInfoModel;
import earn.more.guide.request.StoreAuthAction;

import org.json.JSONObject;

public class StoreAuthInfoActivity extends BaseActivity {

    @BindView(R.id.layout_content)
    LinearLayout layoutContent;
    @BindView(R.id.tv_edit_store)
    TextView tvStoreInfo;
    @BindView(R.id.tv_shop_title)
    TextView tvShopName;
    @BindView(R.id.tv_shop_info)
    TextView tvShopInfo;
    @BindView(R.id.tv_auth_now)
    TextView tvAuthButton;
    @BindView(R.id.tv_auth_again)
    TextView tvAuthAgainButton;
    @BindView(R.id.iv_auth)
    ImageView ivAuthSuccess;
    @BindView(R.id.business_recycler_view)
    RecyclerView businessRecyclerView;

    @Override
    protected void initData() {
        requestAuthInfo();
    }

    private void requestAuthInfo() {
        // The path string is also the key that onObjectData matches, so both copies must stay
        // identical.
        StoreAuthAction action = new StoreAuthAction(StoreAuthInfoActivity.this, "/user/storeAuth");
        action.setMethod(RequestMethod.GET);
        action.addParam("userId",String.valueOf(App.getAccount().getSellerId()));
        action.execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 20, which authStore uses, triggers a reload; any other code, including
        // 13 from the edit button, is ignored here.
        if(resultCode==RESULT_OK&&requestCode==20){requestAuthInfo();}
    }

    @OnClick(R.id.tv_edit_store)
    public void onEditButtonClicked(){
        Intent i = new Intent(this,StoreInfoActivity.class);
        startActivityForResult(i, 13);
    }

    @OnClick({R.id.tv_auth_again,R.id.tv_auth_now})
    public void authStore(){
        Intent i = new Intent(this, StoreAuthActivity.class);
        // Both authorize buttons share this handler and the request code that onActivityResult
        // reloads on.
        startActivityForResult(i, 20);
    }

    @Override
    protected void onObjectData(String action, JSONObject jsonObject) {
        // Responses for any other path that reach this base callback are ignored.
        if ("/user/storeAuth".equals(action)) {
            Gson gson = new Gson();
            AuthInfoModel authInfoModel = gson.fromJson(jsonObject.toString(), AuthInfoModel.class);
            if (authInfoModel != null) {
                showAuthInfo(authInfoModel);
            }
        }
    }

    private void showAuthInfo(AuthInfoModel model){
        int authStatus = model.getAuthStatus();
        AccountModel accountModel = App.getAccount();
        // Status 4 marks the store as authorized. The cached account is updated and saved so it
        // carries the new status, the shop details are filled through format strings, and the
        // "authorize now" button is swapped for "authorize again".
        if(authStatus==4){
            accountModel.setAuthStatus(4);
            App.saveAccount(accountModel);
            tvStoreInfo.setVisibility(View.VISIBLE);
            tvShopName.setText(getString(R.string.txt_auth_shop_name,model.getShopName()));
            tvShopInfo.setText(getString(R.string.txt_auth_shop_info,model.getSellerName(),
                    model.getRegisterNumber(),model.getAuthTime(),model.getExpireTime()));
            ivAuthSuccess.setVisibility(View.VISIBLE);
            tvAuthButton.setVisibility(View.GONE);
            tvAuthAgainButton.setVisibility(View.VISIBLE);
        }else if(authStatus==2){
            tvShopName.setText(R.string.txt_store_auth_applied_title);
            tvAuthButton.setText(R.string.txt_auth_ing);
            tvAuthButton.setEnabled(false);
            tvAuthButton.setBackgroundResource(R.drawable.shape_rectangle_bg_deep_gray_with_gradient);
        }else if(authStatus==1||authStatus==3||authStatus==5){
            tvShopName.setText(R.string.txt_store_not_auth_title);
        }
        // The business grid comes from the cached account, not from this response. It shows four
        // per row, cannot be clicked, and has nested scrolling off so it scrolls with the page.
        if(accountModel.isBrandAuth()){
            businessRecyclerView.setNestedScrollingEnabled(false);
            businessRecyclerView.setLayoutManager(new GridLayoutManager(this,4));
            BusinessAdapter adapter = new BusinessAdapter(this);
            adapter.setClickable(false);
            businessRecyclerView.setAdapter(adapter);
            adapter.addBusinesses(accountModel.getBusinessList());
        }
        // Content is made visible only after a response has been applied.
        layoutContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void finish() {
        // Every close through finish reports RESULT_OK to the caller, whether or not anything
        // changed.
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_auth_info;
    }

    @Override
    protected int getTitleRes() {
        return R.string.title_store_auth;
    }

}
