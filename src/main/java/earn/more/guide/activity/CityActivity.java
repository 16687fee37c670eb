/*
 * Lists the cities of the province given in the "province_model" extra and carries the user's
 * choice back as a LocationModel. Tapping a city opens AreaActivity for result with REQUEST_4,
 * passing the province, the city and the "is_jd_address" flag. When that returns OK, the location
 * it sends back gets this province set and is returned to this screen's caller, and this screen
 * finishes. A province with no cities returns at once with a location holding only the province.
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
import earn.more.guide.adapter.CityAdapter;
import earn.more.guide.common.AppConstants;
import earn.more.guide.model.CityModel;
import earn.more.guide.model.LocationModel;
import earn.more.guide.model.ProvinceModel;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;

/**
 * 收货城市列表
 */
public class CityActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.listview_city)
    ListView lvCity;
    @BindView(R.id.loading_layout)
    LinearLayout loadingLayout;

    private CityAdapter cityAdapter;
    private ProvinceModel province;
    /**
     * Read from the "is_jd_address" extra and passed on both to the city request and to
     * AreaActivity.
     */
    private boolean isJdAddress = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_city;
    }

    @Override
    protected int getTitleRes() {
        return R.string.title_city;
    }

    @Override
    public void initData() {
        setupListView();
        requestCities();
    }

    /*页面样式*/
    private void setupListView() {
        cityAdapter = new CityAdapter(this);
        lvCity.setAdapter(cityAdapter);
        lvCity.setOnItemClickListener(this);
    }

    private void requestCities() {
        // Extras are read here, so province is set before any reply or tap arrives; with no
        // province, no request is made and the loading layout stays visible.
        province = (ProvinceModel) getIntent().getSerializableExtra("province_model");
        isJdAddress = getIntent().getBooleanExtra("is_jd_address", false);

        if (province != null) {
            AddressRegionAction action = new AddressRegionAction(this, "/base/address/getCityList");
            action.setMethod(RequestMethod.GET);
            // Sent as the text "true" or "false".
            action.addParam("isjd", String.valueOf(isJdAddress));
            action.addParam("provId", String.valueOf(province.getProvId()));
            action.execute();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for the area request is handled, and its data must carry a
        // LocationModel under "location_model".
        if (resultCode == RESULT_OK && requestCode == AppConstants.REQUEST_4) {
            LocationModel location = (LocationModel) data.getSerializableExtra("location_model");
            location.setProvince(province);
            Intent intent = new Intent();
            intent.putExtra("location_model", location);
            setResult(RESULT_OK, intent);
            finish();
        }
        // super runs for every result, handled or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onArrayData(String url, JSONArray data) {
        // The loading layout is hidden for any array reply, before the path is checked.
        loadingLayout.setVisibility(View.GONE);
        if ("/base/address/getCityList".equals(url)) {
            Type type = new TypeToken<List<CityModel>>() {
            }.getType();
            Gson gson = new Gson();
            List<CityModel> list = gson.fromJson(data.toString(), type);
            if (list != null && list.size() > 0) {
                cityAdapter.addCities(list);
            } else {
                // An empty or null city list ends the screen with a location that holds only the
                // province.
                returnLocation();
            }
        }
    }

    /**
     * Builds a location with only the province set, returns it as RESULT_OK and closes the screen.
     */
    private void returnLocation() {
        LocationModel location = new LocationModel();
        location.setProvince(province);
        location.setCity(null);
        location.setArea(null);
        location.setVillage(null);

        Intent intent = new Intent();
        intent.putExtra("location_model", location);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the adapter's city list directly.
        CityModel city = cityAdapter.getCities().get(position);
        if (city != null) {
            Intent intent = new Intent(this, AreaActivity.class);
            intent.putExtra("province_model", province);
            intent.putExtra("city_model", city);
            intent.putExtra("is_jd_address", isJdAddress);
            startActivityForResult(intent, AppConstants.REQUEST_4);
        }
    }

}
