/*
 * One step of a region picker. Given a city from the intent, it loads that city's areas, lists
 * them, and opens VillageActivity for the tapped area. The LocationModel that VillageActivity
 * returns is completed with the selected city and passed back to this screen's caller, so the
 * picker unwinds one activity per level.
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
import earn.more.guide.activity.base.BaseActivity;
import earn.more.guide.adapter.AreaAdapter;
import earn.more.guide.common.AppConstants;
import earn.more.guide.model.AreaModel;
import earn.more.guide.model.CityModel;
import earn.more.guide.model.LocationModel;
import earn.more.guide.request.AddressRegionAction;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;

public class AreaActivity extends BaseActivity implements
        AdapterView.OnItemClickListener {
    @BindView(R.id.listview_area)
    ListView lvArea;
    @BindView(R.id.loading_layout)
    LinearLayout loadingLayout;

    private AreaAdapter adapter;
    private CityModel selectedCity;
    /**
     * Sent with the request and forwarded to VillageActivity, so each level queries the same kind
     * of regions.
     */
    private boolean isJdAddress = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_area;
    }

    @Override
    protected int getTitleRes() {
        return R.string.title_area;
    }

    @Override
    protected void initData() {
        setupListView();
        requestAreas();
    }

    private void setupListView() {
        adapter = new AreaAdapter(this);
        lvArea.setAdapter(adapter);
        lvArea.setOnItemClickListener(this);
    }

    private void requestAreas() {
        // Without a city_model extra, no request is sent and the loading layout stays visible.
        selectedCity = (CityModel) getIntent().getSerializableExtra("city_model");
        isJdAddress = getIntent().getBooleanExtra("is_jd_address", false);
        if (selectedCity != null) {
            AddressRegionAction action = new AddressRegionAction(this, "/base/address/getAreasList");
            // The area list is fetched with GET, using cityId and isjd as parameters.
            action.setMethod(RequestMethod.GET);
            action.addParam("cityId", String.valueOf(selectedCity.getCityId()));
            action.addParam("isjd", String.valueOf(isJdAddress));
            action.execute();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == AppConstants.REQUEST_5) {
            // VillageActivity's result lacks the city, so it is filled in here before the result
            // is passed upward.
            LocationModel location = (LocationModel) data.getSerializableExtra("location_model");
            location.setCity(selectedCity);

            Intent intent = new Intent();
            intent.putExtra("location_model", location);
            setResult(RESULT_OK, intent);
            finish();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onArrayData(String url, JSONArray array) {
        // Any array response hides the loading indicator; the path is not checked because this
        // screen sends only one request.
        loadingLayout.setVisibility(View.GONE);
        final Type type = new TypeToken<List<AreaModel>>() {
        }.getType();
        final List<AreaModel> areas = new Gson().fromJson(array.toString(), type);
        adapter.addAreas(areas);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // position indexes the adapter's list directly, so the list view must not add header rows.
        AreaModel areaModel = adapter.getAreas().get(position);

        if (areaModel != null) {
            Intent intent = new Intent(AreaActivity.this, VillageActivity.class);
            intent.putExtra("area_model", areaModel);
            intent.putExtra("is_jd_address", isJdAddress);
            startActivityForResult(intent,
                    AppConstants.REQUEST_5);
        }
    }
}
