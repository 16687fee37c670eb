/*
 * Shows the stores linked to a clerk and hands that list back to the caller as the activity
 * result. initData reads the "store_list" intent extra and builds the recycler view. If the extra
 * is absent, loadStoreList sends a GET request, and its array reply arrives in onArrayData, which
 * decodes it with Gson and fills the adapter. finish always returns storeList with RESULT_OK.
 */
package earn.more.guide.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvizo.network.action.RequestMethod;

import earn.more.guide.App;
import earn.more.guide.R;
import earn.more.guide.activity.base.BaseActivity;
import earn.more.guide.adapter.RelateStoreAdapter;
import earn.more.guide.common.SpaceItemDecoration;
import earn.more.guide.model.StoreModel;
import earn.more.guide.request.ClerkAction;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class RelateStoreActivity extends BaseActivity {
  /**
   * The path is both the request path and the key that onArrayData uses to pick out its reply.
   */
  private static final String GET_STORE_LIST_ACTION = "/user/clerk/getClerkStoreList";

  private ArrayList<StoreModel> storeList;

  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;

  private RelateStoreAdapter adapter;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_relate_store;
  }

  @Override
  protected int getTitleRes() {
    return R.string.title_relate_store;
  }

  @Override
  protected void initData() {
    // This is null when the caller passed no extra, and that null is what triggers the network
    // load below.
    storeList = (ArrayList<StoreModel>) getIntent().getSerializableExtra("store_list");
    setupRecyclerView();
  }

  private void setupRecyclerView() {
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.addItemDecoration(new SpaceItemDecoration(1));
    recyclerView.setNestedScrollingEnabled(false);
    adapter = new RelateStoreAdapter(this);
    recyclerView.setAdapter(adapter);

    // A supplied list skips the request, even when it is empty.
    if (null != storeList) {
      adapter.addStores(storeList);
    } else {
      loadStoreList();
    }
  }

  private void loadStoreList() {
    ClerkAction action = new ClerkAction(this, GET_STORE_LIST_ACTION);
    action.setMethod(RequestMethod.GET);
    action.addParam("managerId", String.valueOf(App.getAccount().getManagerId()));
    // clerkId is always sent as the constant "0".
    action.addParam("clerkId", "0");
    action.execute();
  }

  @Override
  protected void onArrayData(String path, JSONArray array) {
    // Array replies for any other path are ignored.
    if (GET_STORE_LIST_ACTION.equals(path)) {
      Type type = new TypeToken<List<StoreModel>>() {}.getType();
      // The decoded list replaces storeList, so finish returns what the server sent.
      storeList = new Gson().fromJson(array.toString(), type);
      if (null != storeList) {
        adapter.addStores(storeList);
      }
    }
  }

  @Override
  public void finish() {
    // However finish is reached, the result is RESULT_OK with the current list, which is null if
    // neither the extra nor a reply provided one.
    Intent intent = new Intent();
    intent.putExtra("store_list", storeList);
    setResult(Activity.RESULT_OK, intent);
    super.finish();
  }
}
