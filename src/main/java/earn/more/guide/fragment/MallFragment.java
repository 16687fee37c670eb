/*
 * Shows a category's mall modules in a pull-to-refresh list and keeps the user's available score
 * on those rows current. initData turns off load-more, builds the RecyclerView and adapter, then
 * requests the channel for the CategoryModel passed to newInstance. handleObjectData sends each
 * response by its request path. A channel response fills the adapter and then chains a
 * shopper-info request, whose response updates the score; onVisible and pull-to-refresh start the
 * same requests again. The adapter must exist before any response arrives, because both response
 * branches and the item decoration read it.
 */
package earn.more.guide.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;

import earn.more.guide.App;
import earn.more.guide.R;
import earn.more.guide.request.MallChannelAction;
import earn.more.guide.request.ShopperInfoAction;
import earn.more.guide.adapter.MallAdapter;
import earn.more.guide.fragment.base.BaseFragment;
import earn.more.guide.model.CategoryModel;
import earn.more.guide.model.SellerModel;
import earn.more.guide.model.module.ModuleData;
import earn.more.guide.model.module.ModuleModel;
import earn.more.guide.util.AppUtils;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MallFragment extends BaseFragment {
    /**
     * ItemSpacingDecoration compares the adapter's view types against this value, so rows of this
     * type get no bottom gap.
     */
    public static final int VIEW_TYPE_HEADER = 1;
    public static final int VIEW_TYPE_CONTENT = 2;
    public static final String APP_KEY = "ExampleGift_app_v2";

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;

    /**
     * Passed to the adapter only in initRecyclerView, so setGiftType changes the adapter only if
     * it is called before initData runs.
     */
    private int giftType = 1;
    private MallAdapter adapter;

    /**
     * The object is stored under "args", and requestMallChannel casts it back to CategoryModel, so
     * any other type fails there rather than here.
     */
    public static MallFragment newInstance(Serializable serializable) {
        MallFragment fragment = new MallFragment();
        Bundle args = new Bundle();
        args.putSerializable("args", serializable);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_gift;
    }

    @Override
    protected void initData() {
        // Only pull-to-refresh is wired; the list is never paged.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(refreshListener);

        initRecyclerView();

        // Runs after initRecyclerView because the response writes into the adapter built there.
        requestMallChannel();
    }

    private void initRecyclerView() {
        adapter = new MallAdapter(activity);
        adapter.setGiftType(giftType);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new ItemSpacingDecoration());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onVisible() {
        requestShopperInfo();
    }

    private void requestShopperInfo() {
        ShopperInfoAction action = new ShopperInfoAction(this, "/shopper/getShopperInfo");
        action.addParam("shopuserid", String.valueOf(App.getAccount().getSellerId()));
        action.addParam("flag", String.valueOf(App.getAccount().getIdentityFlag()));
        action.executeRequest();
    }

    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            requestMallChannel();
        }
    };

    private void requestMallChannel() {
        // Reads the argument that newInstance stored, so this requires the fragment to have been
        // created through newInstance.
        CategoryModel modelCategory = (CategoryModel) getArguments().getSerializable("args");

        // With no category, no request is sent and the list keeps whatever it already shows.
        if (modelCategory != null) {
            MallChannelAction action = new MallChannelAction(this, "/shopper/mallChannel");
            action.addParam("channelcode", modelCategory.getCategoryCode());
            // The user id is always sent as the fixed string "0", not the signed-in account.
            action.addParam("userid", "0");
            action.addParam("method", "mall_channel");
            action.execute();
        }
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    @Override
    protected void handleObjectData(String path, JSONObject obj) {
        // The spinner is stopped for every successful response, whichever path it came from.
        swipeToLoadLayout.setRefreshing(false);
        if ("/shopper/mallChannel".equals(path)) {
            JSONArray jsonArrayModule = obj.optJSONArray("modules");

            // A missing or empty "modules" array leaves the adapter's current modules in place
            // instead of clearing them.
            if (jsonArrayModule != null && jsonArrayModule.length() > 0) {
                List<ModuleData> moduleDataList = ModuleModel.parseJsonArray(jsonArrayModule);
                adapter.setModules(moduleDataList);
            }

            // Chains the score request after every channel load, so a pull-to-refresh also
            // refreshes the score.
            requestShopperInfo();
        } else if ("/shopper/getShopperInfo".equals(path)) {
            SellerModel model = new Gson().fromJson(obj.toString(), SellerModel.class);

            // The response can arrive after the fragment has left its activity, so the adapter is
            // not touched then.
            if (model == null || !isAdded()) {
                return;
            }

            adapter.updateAvailableScore(model.getAvailableScore());
        }
    }

    private class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Looks up the row's adapter position and asks the adapter for its type. Every
            // non-header row gets a 6 dp bottom gap, converted to pixels through the App instance.
            int adapterPosition = parent.getChildAdapterPosition(view);
            int viewType = adapter.getItemViewType(adapterPosition);
            if (viewType != VIEW_TYPE_HEADER) {
                outRect.set(0, 0, 0, AppUtils.dpToPx(App.getInstance(), 6.0F));
            }
        }
    }
}
