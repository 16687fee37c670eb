/*
 * Lists provinces fetched from the server and passes the chosen one to CityActivity, then hands
 * the final location back to whoever started this screen. initData builds the list and sends a GET
 * for the province list. The is_jd_address extra is read at that point, sent as the isjd parameter
 * and passed on to CityActivity. onArrayData hides the loading layout and fills the adapter. When
 * CityActivity returns RESULT_OK for REQUEST_3, its location_model extra is copied into this
 * activity's own result and the activity finishes, so the chain of pickers closes in one step.
 */
package earn.more.guide.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvizo.network.action.RequestMethod;

import earn.more.guide.R;
import earn.more.guide.request.AddressRegionAction;
import earn.more.guide.activity.base.BaseActivity;
import earn.more.guide.adapter.ProvinceAdapter;
import earn.more.guide.common.AppConstants;
import earn.more.guide.model.LocationModel;
import earn.more.guide.model.ProvinceModel;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;

public class ProvinceActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.listview_province)
    ListView lvProvince;
    @BindView(R.id.loading_layout)
    LinearLayout loadingLayout;

    private ProvinceAdapter adapter;
    /**
     * Stays false unless the launching intent sets is_jd_address; onItemClick forwards it.
     */
    private boolean isJdAddress = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_province;
    }

    @Override
    protected int getTitleRes() {
        return R.string.title_province;
    }

    @Override
    public void initData() {
        setupListView();
        loadProvinces();
    }

    private void setupListView() {
        adapter = new ProvinceAdapter(this);
        lvProvince.setAdapter(adapter);
        lvProvince.setOnItemClickListener(this);
    }

    private void loadProvinces() {
        isJdAddress = getIntent().getBooleanExtra("is_jd_address", false);
        AddressRegionAction action = new AddressRegionAction(this, "/base/address/getProvinceList");
        action.setMethod(RequestMethod.GET);
        action.addParam("isjd", String.valueOf(isJdAddress));
        action.execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // Other request codes skip the finish and go straight to the base handler.
            if (requestCode == AppConstants.REQUEST_3) {
                // The location object is handed on to the caller unchanged.
                LocationModel locationModel = (LocationModel) data.getSerializableExtra("location_model");
                Intent intent = new Intent();
                intent.putExtra("location_model", locationModel);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onArrayData(String path, JSONArray jsonArray) {
        // Hidden as soon as any array response arrives, before parsing.
        loadingLayout.setVisibility(View.GONE);

        Type type = new TypeToken<List<ProvinceModel>>() {
        }.getType();
        // The path is not checked, since the province list is the only request sent here.
        List<ProvinceModel> provinceModelList = new Gson().fromJson(jsonArray.toString(), type);
        adapter.addProvinces(provinceModelList);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The click position indexes the adapter's province list directly.
        ProvinceModel provinceModel = adapter.getProvinces().get(position);
        if (provinceModel != null) {
            Intent intent = new Intent(this, CityActivity.class);
            intent.putExtra("province_model", provinceModel);
            intent.putExtra("is_jd_address", isJdAddress);
            // REQUEST_3 routes the reply to onActivityResult above.
            startActivityForResult(intent, AppConstants.REQUEST_3);
        }
    }
}
