/*
 * Lists the babies recorded for the member passed in as user_model and lets the user add, edit,
 * delete and pull to refresh. Every change reloads the whole list from /member/babys rather than
 * patching the adapter. Adds and edits come back as REQUEST_7 results, and a delete is confirmed
 * in a dialog, then reloads when its response reaches shouldShowSuccessToast. finish always sets
 * RESULT_OK, whatever happened on this screen.
 */
package earn.more.guide.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import earn.more.guide.App;
import earn.more.guide.R;
import earn.more.guide.activity.base.BaseActivity;
import earn.more.guide.adapter.BabyAdapter;
import earn.more.guide.common.AppConstants;
import earn.more.guide.common.SpaceItemDecoration;
import earn.more.guide.fragment.AppDialogFragment;
import earn.more.guide.model.BabyModel;
import earn.more.guide.model.UserInfoModel;
import earn.more.guide.request.BabyAction;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BabyActivity extends BaseActivity {

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;

    /**
     * Re-read from the intent on every reload. deleteBaby dereferences it, so deleting relies on
     * the extra being present.
     */
    private UserInfoModel user;
    private BabyAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_baby;
    }

    @Override
    protected int getTitleRes() {
        return R.string.title_my_baby;
    }

    @Override
    protected void initData() {
        swipeToLoadLayout.setOnRefreshListener(refreshListener);
        adapter = new BabyAdapter(BabyActivity.this);
        adapter.setOnBabyActionListener(adapterListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpaceItemDecoration());
        recyclerView.setAdapter(adapter);
        requestBabies();
    }

    private void requestBabies() {
        user = (UserInfoModel)getIntent().getSerializableExtra("user_model");
        if (user != null) {
            BabyAction action = new BabyAction(this, "/member/babys");
            action.addParam("userid", String.valueOf(user.getUserId()));
            // storeUserId is the seller's id, while userid is the member's id from the intent.
            action.addParam("storeUserId", String.valueOf(App.getAccount().getSellerId()));
            action.addParam("method", "user_get_babys");
            action.execute();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful add or edit reloads the full list.
        if (resultCode == RESULT_OK && requestCode == AppConstants.REQUEST_7) {
            requestBabies();
        }
    }

    @OnClick(R.id.tv_add_baby)
    public void addBaby() {
        Intent intent = new Intent(BabyActivity.this, EditBabyActivity.class);
        intent.putExtra("user_model", user);
        startActivityForResult(intent, AppConstants.REQUEST_7);
    }

    @Override
    public void finish() {
        // Runs on every exit, including the default back handling, so the caller always gets
        // RESULT_OK.
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    protected void onArrayData(String url, JSONArray array) {
        if ("/member/babys".equals(url)) {
            // Stops the refresh indicator whether the reload came from a pull or from code.
            swipeToLoadLayout.setRefreshing(false);
            Type type = new TypeToken<List<BabyModel>>(){}.getType();
            List<BabyModel> babies = new Gson().fromJson(array.toString(), type);
            adapter.replaceBabies(babies);
        }
    }

    @Override
    public boolean shouldShowSuccessToast(String url, JSONObject object) {
        // After a successful delete the list is reloaded; the base class still decides whether to
        // show a toast.
        if ("/member/baby/del".equals(url)) {
            requestBabies();
        }

        return super.shouldShowSuccessToast(url, object);
    }

    private void confirmDeleteBaby(final BabyModel model) {
        final AppDialogFragment dialog = AppDialogFragment.newInstance(null);
        dialog.setMessage(getString(R.string.txt_delete_baby_dialog_msg));
        dialog.setPositiveListener(new AppDialogFragment.ButtonClickListener() {
            @Override
            public void onClick() {
                // The dialog closes before the request starts; dismissing it any other way sends
                // nothing.
                dialog.dismiss();
                deleteBaby(model);
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    private void deleteBaby(BabyModel model) {
        BabyAction action = new BabyAction(this, "/member/baby/del");
        action.addParam("userid", String.valueOf(user.getUserId()));
        action.addParam("babyid", String.valueOf(model.getId()));
        action.addParam("method", "user_delete_baby");
        action.execute();
    }

    /**
     * Pull-to-refresh repeats the same load request.
     */
    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            requestBabies();
        }
    };

    private BabyAdapter.OnBabyActionListener adapterListener = new BabyAdapter.OnBabyActionListener() {
        @Override
        public void onEdit(BabyModel model) {
            Intent intent = new Intent(BabyActivity.this, EditBabyActivity.class);
            intent.putExtra("baby_model", model);
            intent.putExtra("user_model", user);
            startActivityForResult(intent, AppConstants.REQUEST_7);
        }

        @Override
        public void onDelete(BabyModel model) {
            confirmDeleteBaby(model);
        }
    };
}
