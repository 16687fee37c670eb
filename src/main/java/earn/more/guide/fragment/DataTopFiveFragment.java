/*
 * Shows a list of stores for one data type, DATA_TYPE_SALES or DATA_TYPE_USER, chosen through
 * setDataType. initData sets up the list and sends one request tagged with dataType;
 * handleArrayData parses the reply into StoreModel objects and adds them to the adapter.
 */
package earn.more.guide.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import earn.more.guide.App;
import earn.more.guide.R;
import earn.more.guide.request.UserOverviewAction;
import earn.more.guide.adapter.DataTopFiveAdapter;
import earn.more.guide.fragment.base.BaseFragment;
import earn.more.guide.model.StoreModel;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;

public class DataTopFiveFragment extends BaseFragment {
    /**
     * Values sent as the dataType parameter and used as the adapter's display mode.
     */
    public static final int DATA_TYPE_SALES = 1;
    public static final int DATA_TYPE_USER = 2;

    private DataTopFiveAdapter adapter;
    private int dataType = DATA_TYPE_SALES;

    @BindView(R.id.recycler_view) RecyclerView recyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_data_top_five;
    }

    @Override
    protected void initData() {
        initViews();
        requestData();
    }

    private void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Lets an enclosing scrolling parent handle the scrolling of this list.
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new DataTopFiveAdapter(activity);
        adapter.setDisplayMode(dataType);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Only has an effect if called before initData, since dataType is read only when the views are
     * built and the request is sent.
     */
    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    private void requestData() {
        UserOverviewAction action = new UserOverviewAction(this, "/overview/getInfoDetail");
        action.addParam("userId", String.valueOf(App.getAccount().getManagerId()));
        action.addParam("userType", String.valueOf(App.getAccount().getIdentityFlag()));
        action.addParam("dataType", String.valueOf(dataType));
        action.executeRequest();
    }

    @Override
    protected void handleArrayData(String url, JSONArray array) {
        if ("/overview/getInfoDetail".equals(url)) {
            Type storeListType = new TypeToken<List<StoreModel>>() {}.getType();
            List<StoreModel> stores = new Gson().fromJson(array.toString(), storeListType);
            // Stores are added without clearing the adapter first.
            adapter.addStores(stores);
        }
    }
}
