/*
 * Lists the villages of one area and returns the chosen area and village to the caller. initData
 * sets up the list with this activity as its click listener and then requests villages for the
 * area from the intent. The reply fills the adapter. When there are no villages, the screen
 * returns at once with only the area. A tap returns the area with the tapped village.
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
import earn.more.guide.adapter.VillageAdapter;
import earn.more.guide.model.AreaModel;
import earn.more.guide.model.LocationModel;
import earn.more.guide.model.VillageModel;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;

/**
 * 乡镇选择界面
 */

public class VillageActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.listview_village)
    ListView lvVillage;
    @BindView(R.id.loading_layout)
    LinearLayout loadingLayout;

    /**
     * Area from the intent. It goes into the request and is returned with every result.
     */
    private AreaModel area;
    private VillageAdapter adapter;

    @Override
    public void initData() {
        setupListView();
        loadVillages();
    }

    private void setupListView() {
        adapter = new VillageAdapter(this);
        lvVillage.setAdapter(adapter);
        lvVillage.setOnItemClickListener(this);
    }

    private void loadVillages() {
        // The intent must carry area_model, because its id is read with no null check.
        // is_jd_address defaults to false when absent.
        area = (AreaModel) getIntent().getSerializableExtra("area_model");
        boolean isJdAddress = getIntent().getBooleanExtra("is_jd_address", false);
        AddressRegionAction action = new AddressRegionAction(this, "/base/address/getVillagesList");
        action.setMethod(RequestMethod.GET);
        action.addParam("areaId", String.valueOf(area.getAreaId()));
        action.addParam("isjd", String.valueOf(isJdAddress));
        action.execute();
    }

    @Override
    public void onArrayData(String path, JSONArray data) {
        // The loading indicator is hidden for every array reply before the path is checked.
        loadingLayout.setVisibility(View.GONE);
        if ("/base/address/getVillagesList".equals(path)) {
            Type type = new TypeToken<List<VillageModel>>() {
            }.getType();
            List<VillageModel> villageList = new Gson().fromJson(data.toString(), type);
            // A null or empty list ends the screen at once with a null village, so an area with no
            // villages still returns a result.
            if (villageList != null && villageList.size() > 0) {
                adapter.addVillages(villageList);
            } else {
                returnLocation(null);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the adapter's village list directly, so it relies on the list
        // matching the rows shown.
        VillageModel village = adapter.getVillages().get(position);
        returnLocation(village);
    }

    /**
     * Wraps the area and the village, which may be null, in a LocationModel under the
     * location_model key.
     */
    private void returnLocation(VillageModel village) {
        LocationModel location = new LocationModel();
        location.setArea(area);
        location.setVillage(village);

        Intent intent = new Intent();
        intent.putExtra("location_model", location);
        // The result is always RESULT_OK, so the caller tells "no village" apart by the null
        // village, not by the result code.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_village;
    }

    @Override
    protected int getTitleRes() {
        return R.string.title_village;
    }
}
