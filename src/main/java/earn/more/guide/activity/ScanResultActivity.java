/*
 * Shows the outcome of a batch gold-add task. initData takes the task id from the intent, sets up
 * the list and sends the task id in one request. The JSON array reply reaching onArrayData is
 * parsed into GoldAddModel rows. When the reply holds at least one row, the header shows the first
 * row's time and a message built from its mobile number and the row count. The rows then go to the
 * inner adapter, and the content layout is made visible. Tapping a failed row's status shows its
 * failure message in a dialog.
 */
package earn.more.guide.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import earn.more.guide.R;
import earn.more.guide.activity.base.BaseActivity;
import earn.more.guide.common.SpaceItemDecoration;
import earn.more.guide.fragment.AppDialogFragment;
import earn.more.guide.model.GoldAddModel;
import earn.more.guide.request.GoldAddAction;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ScanResultActivity extends BaseActivity {

    @BindView(R.id.layout_content)
    LinearLayout layoutContent;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private GoldAddAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_result;
    }

    @Override
    protected int getTitleRes() {
        return R.string.title_gold_add_result;
    }

    @Override
    protected void initData() {
        // The task id travels under the "scan_model" key. A missing extra passes null to addParam
        // as the taskid.
        String taskId = getIntent().getStringExtra("scan_model");
        setupRecyclerView();
        submitBatchAdd(taskId);
    }

    private void setupRecyclerView() {
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpaceItemDecoration());
        adapter = new GoldAddAdapter();
        recyclerView.setAdapter(adapter);
    }

    private void submitBatchAdd(String taskId) {
        GoldAddAction action = new GoldAddAction(this, "/member/gold/result/batchAdd");
        action.addParam("taskid", taskId);
        action.addParam("userid", "0");
        action.addParam("method", "gold_add_batch_result");
        action.execute();
    }

    @Override
    protected void onArrayData(String url, JSONArray data) {
        if ("/member/gold/result/batchAdd".equals(url)) {
            Type type = new TypeToken<List<GoldAddModel>>() {}.getType();
            List<GoldAddModel> addModels = new Gson().fromJson(data.toString(), type);
            // A null or empty reply changes nothing, so the content layout keeps the visibility
            // its layout file gave it.
            if (addModels != null && addModels.size() > 0) {
                GoldAddModel firstItem = addModels.get(0);
                tvTime.setText(firstItem.getTime());
                // Html.fromHtml renders markup in the formatted string. For example, three rows
                // fill the message's placeholders with the first row's mobile number and 3.
                tvMessage.setText(Html.fromHtml(getString(R.string.txt_gold_add_message, firstItem.getMobile(), addModels.size())));
                adapter.addItems(addModels);
                layoutContent.setVisibility(View.VISIBLE);
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_code)
        TextView tvCode;
        @BindView(R.id.tv_product_name)
        TextView tvProductName;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_gold)
        TextView tvGold;

        /**
         * ButterKnife.bind fills the four text fields from the inflated row as soon as the holder
         * is built.
         */
        public ViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private class GoldAddAdapter extends RecyclerView.Adapter {

        private List<GoldAddModel> items = new ArrayList<>();

        public GoldAddAdapter() {
        }

        /**
         * Appends the rows to any already held and never removes them. Each call refreshes the
         * whole list.
         */
        public void addItems(List<GoldAddModel> goldAddModels) {
            items.addAll(goldAddModels);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing the parent with attachToRoot false gives the row the parent's layout params,
            // while RecyclerView attaches the row itself.
            return new ViewHolder(LayoutInflater.from(ScanResultActivity.this).inflate(R.layout.layout_add_gold_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final GoldAddModel item = items.get(position);
            if (item != null) {
                // The cast holds because onCreateViewHolder only ever returns this ViewHolder
                // type.
                ViewHolder viewHolder = (ViewHolder) holder;
                viewHolder.tvCode.setText(item.getCode());
                viewHolder.tvProductName.setText(item.getProductName());
                viewHolder.tvGold.setText(String.valueOf(item.getGold()));
                viewHolder.tvStatus.setText(item.getStatusTextResId());
                // The model supplies a color resource id, which getColor resolves to a color int.
                viewHolder.tvStatus.setTextColor(ScanResultActivity.this.getResources().getColor(item.getStatusTextColor()));
                // status 2 is a failed entry; tapping it shows the reason
                if (item.getStatus() == GoldAddModel.GOLD_STATUS_FAILED) {
                    viewHolder.tvStatus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showFailedDialog(item.getStatusFailedMessage());
                        }
                    });
                } else {
                    // Holders are recycled, so the listener must be cleared here. Otherwise a
                    // reused row with another status would still open an earlier row's failure
                    // dialog.
                    viewHolder.tvStatus.setOnClickListener(null);
                }
            }
        }

    }

    private void showFailedDialog(String message) {
        // The dialog is created with a null argument and gets its text from setMessage before it
        // is shown on the support fragment manager.
        AppDialogFragment dialogFragment = AppDialogFragment.newInstance(null);
        dialogFragment.setMessage(message);
        dialogFragment.show(getSupportFragmentManager());
    }

}
