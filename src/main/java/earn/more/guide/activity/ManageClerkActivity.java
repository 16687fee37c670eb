/*
 * Lists the current manager's clerks: a GET to the clerk list path with the manager id, answered
 * through onArrayData, which parses the array and hands it to ClerkAdapter. Adding or editing
 * happens in EditClerkActivity. Only a RESULT_OK answer under request code 15 triggers a fresh
 * load.
 */
package earn.more.guide.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvizo.network.action.RequestMethod;

import earn.more.guide.App;
import earn.more.guide.R;
import earn.more.guide.activity.base.BaseActivity;
import earn.more.guide.adapter.ClerkAdapter;
import earn.more.guide.common.AppConstants;
import earn.more.guide.model.ClerkModel;
import earn.more.guide.request.ClerkAction;

import java.util.List;

import org.json.JSONArray;

/**
 * The manager's clerks. A row (ClerkAdapter) or the toolbar button opens EditClerkActivity with
 * request code 15; a saved clerk reloads the list.
 */
public class ManageClerkActivity extends BaseActivity {

    private ClerkAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manage_clerk;
    }

    @Override
    protected int getTitleRes() {
        return R.string.title_manage_clerk;
    }

    @Override
    protected int getRightTitleRes() {
        return R.string.txt_toolbar_add;
    }

    @Override
    protected void initData() {
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ClerkAdapter(this);
        recyclerView.setAdapter(adapter);
        requestClerks();
    }

    /**
     * Needs a stored account, because the manager id comes from App.getAccount.
     */
    private void requestClerks() {
        ClerkAction action = new ClerkAction(this, ClerkAction.clerkListPath);
        action.setMethod(RequestMethod.GET);
        action.addParam("managerId", String.valueOf(App.getAccount().getManagerId()));
        action.execute();
    }

    @Override
    public void onToolbarRightButtonClick() {
        startActivityForResult(new Intent(this, EditClerkActivity.class), AppConstants.REQUEST_15);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The adapter's rows use the same request code, so saves from a row and from the toolbar
        // both reload the list; a cancelled edit leaves it as it is.
        if (requestCode == AppConstants.REQUEST_15 && resultCode == RESULT_OK) {
            requestClerks();
        }
    }

    @Override
    protected void onArrayData(String path, JSONArray data) {
        if (ClerkAction.clerkListPath.equals(path)) {
            // TypeToken keeps the element type that erasure would drop; without it Gson would not
            // build ClerkModel objects.
            List<ClerkModel> clerks = new Gson().fromJson(data.toString(), new TypeToken<List<ClerkModel>>() {
            }.getType());
            // Each reload passes the full list returned by the server.
            adapter.replaceClerks(clerks);
        }
    }
}
