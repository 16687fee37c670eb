/*
 * Lists per-seller details for one store, taken from the "store_model" extra. With no store, the
 * name stays empty and no request is sent. Otherwise the request goes out, and onArrayData parses
 * the matching path into SellerDetailModel items for the adapter. The toolbar's question icon
 * opens QuotaActivity with an explanation for this data.
 */
package earn.more.guide.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import earn.more.guide.App;
import earn.more.guide.R;
import earn.more.guide.activity.base.BaseActivity;
import earn.more.guide.adapter.SellerDetailAdapter;
import earn.more.guide.common.SpaceItemDecoration;
import earn.more.guide.model.SellerDetailModel;
import earn.more.guide.model.StoreModel;
import earn.more.guide.request.StoreUserAction;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;

public class SellerDetailActivity extends BaseActivity {

    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_store_number)
    TextView tvStoreNumber;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private SellerDetailAdapter adapter;

    private StoreModel store;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_seller_detail;
    }

    @Override
    protected int getTitleRes() {
        return R.string.title_seller_detail;
    }

    @Override
    protected int getRightImageRes() {
        return R.mipmap.icon_question_gray;
    }

    @Override
    protected void initData() {
        store = (StoreModel) getIntent().getSerializableExtra("store_model");
        setupViews();
        loadSellerDetails();
    }

    @Override
    public void onToolbarRightImageClick() {
        Intent intent = new Intent(this, QuotaActivity.class);
        // A string resource id is passed rather than text; QuotaActivity resolves it.
        intent.putExtra("quota_txt_id", R.string.txt_dialog_data_quota_seller_detail);
        startActivity(intent);
    }

    private void setupViews() {
        adapter = new SellerDetailAdapter(this);
        // A null store sets empty text instead of failing.
        tvStoreName.setText(store != null ? store.getStoreName() : null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpaceItemDecoration(1));
        // With nested scrolling off, the list doesn't scroll on its own inside a scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    private void loadSellerDetails() {
        if (store != null) {
            StoreUserAction userAction = new StoreUserAction(this, "/overview/getStoreUserDetailsList");
            userAction.addParam("storeId", String.valueOf(store.getStoreId()));
            // App.getAccount() must be non-null; it is read without a check.
            userAction.addParam("userId", String.valueOf(App.getAccount().getManagerId()));
            userAction.addParam("userType", String.valueOf(App.getAccount().getIdentityFlag()));
            userAction.execute();
        }
    }

    @Override
    protected void onArrayData(String path, JSONArray array) {
        // Must match the path used in loadSellerDetails, or results are ignored.
        if ("/overview/getStoreUserDetailsList".equals(path)) {
            Type type = new TypeToken<List<SellerDetailModel>>() {}.getType();
            List<SellerDetailModel> models = new Gson().fromJson(array.toString(), type);
            // The whole parsed list is passed on, and the adapter decides how it is stored and
            // shown.
            adapter.addDetails(models);
        }
    }
}
