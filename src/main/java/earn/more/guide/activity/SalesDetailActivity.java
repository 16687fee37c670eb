/*
 * Shows one store's brand sales details as a list. initData reads the store passed in the intent,
 * builds the list and its adapter, then sends one request for that store's brand details. The JSON
 * array that comes back through onArrayData is parsed with Gson into brand models and handed to
 * the adapter. The list is set up before the request is sent, so the adapter already exists when
 * the reply arrives.
 */
package earn.more.guide.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import earn.more.guide.R;
import earn.more.guide.activity.base.BaseActivity;
import earn.more.guide.adapter.SalesDetailAdapter;
import earn.more.guide.model.BrandModel;
import earn.more.guide.model.StoreModel;
import earn.more.guide.request.SalesOverviewAction;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;

public class SalesDetailActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private SalesDetailAdapter adapter;
    private StoreModel store;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sales_detail;
    }

    @Override
    protected int getTitleRes() {
        return R.string.title_sales_detail;
    }

    @Override
    protected void initData() {
        // SalesTrendActivity uses this same "store_model" key when it opens this screen. A missing
        // extra leaves store null, and then no request is sent.
        store = (StoreModel) getIntent().getSerializableExtra("store_model");
        setupRecyclerView();
        loadBrandDetails();
    }

    private void setupRecyclerView() {
        adapter = new SalesDetailAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    private void loadBrandDetails() {
        if (store != null) {
            SalesOverviewAction overviewAction = new SalesOverviewAction(this, "/overview/getBrandDetails");
            overviewAction.addParam("pageindex", String.valueOf(1));
            // Page 1 with a page size of Integer.MAX_VALUE ("2147483647") asks for every row in a
            // single page.
            overviewAction.addParam("pagecount", String.valueOf(Integer.MAX_VALUE));
            overviewAction.addParam("shopId", String.valueOf(store.getStoreId()));
            overviewAction.executeRequest();
        }
    }

    @Override
    protected void onArrayData(String url, JSONArray data) {
        if ("/overview/getBrandDetails".equals(url)) {
            // The TypeToken keeps the List<BrandModel> element type, which erasure would otherwise
            // lose, so Gson builds BrandModel objects rather than generic maps.
            Type type = new TypeToken<List<BrandModel>>() {}.getType();
            List<BrandModel> brandModels = new Gson().fromJson(data.toString(), type);
            adapter.addBrands(brandModels);
        }
    }

}
