/*
 * The data type must be set before initData, because initRecyclerView passes it to the adapter and
 * loadData sends it to the server. The list sits inside a header-wrapping adapter. handleArrayData
 * adds the rows and attaches the header only when there are more than five. Becoming invisible
 * unchecks the header checkbox, which collapses the list again.
 */
package earn.more.guide.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import earn.more.guide.App;
import earn.more.guide.R;
import earn.more.guide.adapter.DataRegularAdapter;
import earn.more.guide.adapter.HeaderWrapperAdapter;
import earn.more.guide.fragment.base.BaseFragment;
import earn.more.guide.model.DataRegularModel;
import earn.more.guide.request.UserOverviewAction;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;

/**
 * User data list for DATA_TYPE_MONTH or DATA_TYPE_YEAR, with a header checkbox that expands or collapses
 * the rows.
 */
public class DataRegularFragment extends BaseFragment {

    /**
     * These values are sent as the dataType request parameter and passed to the adapter's
     * setDateMode.
     */
    public static final int DATA_TYPE_MONTH = 1;
    public static final int DATA_TYPE_YEAR = 2;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private View headerView;
    private CheckBox expandCheckBox;
    private DataRegularAdapter regularAdapter;
    private HeaderWrapperAdapter headerAdapter;
    private int dataType = DATA_TYPE_MONTH;

    /**
     * CompoundButton calls this only when the checked state actually changes. So the
     * setChecked(false) in onInvisible triggers it only if the list was expanded.
     */
    private CompoundButton.OnCheckedChangeListener expandListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            String text = isChecked ? getString(R.string.txt_expand_retract) : getString(R.string.txt_expand_list);
            expandCheckBox.setText(text);
            regularAdapter.setExpanded(isChecked);
        }
    };

    /**
     * loadData and setDateMode run only during initData, so a call made after that does not change
     * the shown data.
     */
    public void setDataType(int type) {
        this.dataType = type;
    }

    @Override
    protected void initData() {
        initRecyclerView();
        loadData();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setNestedScrollingEnabled(false);
        // Passing the parent without attaching it gives the header layout params taken from
        // recyclerView. The header is added to the adapter later.
        headerView = LayoutInflater.from(activity).inflate(R.layout.layout_header_data_regular, recyclerView, false);
        expandCheckBox = (CheckBox) headerView.findViewById(R.id.cb_expand);
        expandCheckBox.setOnCheckedChangeListener(expandListener);

        regularAdapter = new DataRegularAdapter(activity);
        regularAdapter.setDateMode(dataType);

        headerAdapter = new HeaderWrapperAdapter(regularAdapter);
        recyclerView.setAdapter(headerAdapter);
    }

    private void loadData() {
        UserOverviewAction action = new UserOverviewAction(this, "/overview/getUserData");
        action.addParam("userId", String.valueOf(App.getAccount().getManagerId()));
        action.addParam("userType", String.valueOf(App.getAccount().getIdentityFlag()));
        action.addParam("dataType", String.valueOf(dataType));
        action.executeRequest();
    }

    @Override
    public void onInvisible() {
        // This can run before initRecyclerView has created the checkbox, hence the null check.
        if (expandCheckBox != null) expandCheckBox.setChecked(false);
    }

    @Override
    protected void handleArrayData(String taskTag, JSONArray jsonArray) {
        if ("/overview/getUserData".equals(taskTag)) {
            Type listType = new TypeToken<List<DataRegularModel>>() {
            }.getType();
            List<DataRegularModel> models = new Gson().fromJson(jsonArray.toString(), listType);
            regularAdapter.addModels(models);
            // The expand toggle is only needed for longer lists
            if (models.size() > 5) {
                // For example, 6 rows add the header with its expand toggle, while 5 rows leave
                // the list without one.
                headerAdapter.addHeaderView(headerView);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_data_regular;
    }
}
