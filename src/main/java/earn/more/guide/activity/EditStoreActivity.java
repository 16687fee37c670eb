/*
 * Loads one store's details, lets the user edit its contact, phone, region and address text, and
 * submits the changes. On startup it reads the store passed in the intent and requests its current
 * data. The reply, matched by request path in onObjectData, fills the form and, when the region is
 * complete, the shared location field. Picking a region in ProvinceActivity replaces that
 * location. submitEdit reads the form, validates it and posts the edit. The success callback for
 * that request shows a toast and closes the screen.
 */
package earn.more.guide.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import earn.more.guide.App;
import earn.more.guide.R;
import earn.more.guide.request.ShopEditAction;
import earn.more.guide.activity.base.BaseActivity;
import earn.more.guide.common.AppConstants;
import earn.more.guide.model.AreaModel;
import earn.more.guide.model.CityModel;
import earn.more.guide.model.LocationModel;
import earn.more.guide.model.ProvinceModel;
import earn.more.guide.model.StoreModel;
import earn.more.guide.model.VillageModel;

import org.json.JSONObject;

public class EditStoreActivity extends BaseActivity {

    @BindView(R.id.tv_store_number)
    TextView tvStoreNumber;

    @BindView(R.id.et_contact)
    EditText etContact;

    @BindView(R.id.et_mobile)
    EditText etMobile;

    @BindView(R.id.tv_location)
    TextView tvLocation;

    @BindView(R.id.et_remark)
    EditText etRemark;

    /**
     * Store passed in by the caller; submitEdit reads its id and name, so the screen expects the
     * "store_model" extra to be present.
     */
    private StoreModel storeModel;
    /**
     * Region chosen for the store, set either from the loaded store or from ProvinceActivity's
     * result; submitEdit requires it to be non-null.
     */
    private LocationModel location;

    /**
     * contactName, contactMobile and remark are snapshots of the trimmed input, taken in
     * submitEdit just before validation.
     */
    private String contactName;

    private String contactMobile;

    private String remark;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_store;
    }

    @Override
    protected int getTitleRes() {
        return R.string.title_edit_store;
    }

    @Override
    protected void initData() {
        requestStore();
    }

    private void requestStore() {
        storeModel = (StoreModel) getIntent().getSerializableExtra("store_model");
        // Without the extra no request is sent and the form stays empty.
        if (storeModel != null) {
            // The reply is handled in onObjectData under the same path string.
            ShopEditAction action = new ShopEditAction(this, "/shopper/getShop");
            action.addParam("mobile", String.valueOf(App.getAccount().getMobile()));
            action.addParam("id", String.valueOf(App.getAccount().getManagerId()));
            // The getShop request and the editShop request both send the same fixed flag value.
            action.addParam("flag", String.valueOf(2));
            action.addParam("storeId", String.valueOf(storeModel.getStoreId()));
            action.execute();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a confirmed result for the region-picker request code is used; a cancelled pick
        // keeps the previous location.
        if (resultCode == Activity.RESULT_OK && requestCode == AppConstants.REQUEST_2) {
            location = (LocationModel) data.getSerializableExtra("location_model");
            showLocation(location);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.tv_location)
    public void selectAddress() {
        startActivityForResult(new Intent(this, ProvinceActivity.class), AppConstants.REQUEST_2);
    }

    /**
     * Joins whichever region levels are present with spaces and skips null levels. For example,
     * only province P and city C gives "P C " with a trailing space. A null location leaves the
     * text unchanged.
     */
    private void showLocation(LocationModel location) {
        if (location != null) {
            ProvinceModel provinceModel = location.getProvince();
            CityModel cityModel = location.getCity();
            AreaModel areaModel = location.getArea();
            VillageModel villageModel = location.getVillage();
            StringBuilder sb = new StringBuilder();
            if (provinceModel != null) {
                sb.append(provinceModel.getProvName()).append(" ");
            }
            if (cityModel != null) {
                sb.append(cityModel.getCityName()).append(" ");
            }
            if (areaModel != null) {
                sb.append(areaModel.getAreaName()).append(" ");
            }
            if (villageModel != null) {
                // The village is appended without a trailing space, since it is always the last
                // part.
                sb.append(villageModel.getVillageName());
            }
            tvLocation.setText(sb.toString());
        }
    }

    @OnClick(R.id.tv_submit_edit)
    public void submitEdit() {
        // Trimming means input that is all spaces counts as empty in validateInput.
        contactName = etContact.getText().toString().trim();
        contactMobile = etMobile.getText().toString().trim();
        remark = etRemark.getText().toString().trim();
        if (validateInput()) {
            ShopEditAction action = new ShopEditAction(this, "/shopper/editShop");
            action.addParam("mobile", App.getAccount().getMobile());
            action.addParam("storeId", String.valueOf(storeModel.getStoreId()));
            action.addParam("flag", String.valueOf(2));
            action.addParam("contactName", contactName);
            action.addParam("contactMobile", contactMobile);
            // The province is read without a null check; the lower levels send an empty string
            // when absent.
            action.addParam("provId", location.getProvince().getProvId());
            action.addParam("cityId", location.getCity() == null ? "" : location.getCity().getCityId());
            action.addParam("areaId", location.getArea() == null ? "" : location.getArea().getAreaId());
            // The village id is converted with String.valueOf, unlike the other region ids, which
            // are passed as they are.
            action.addParam("villageId", location.getVillage() == null ? "" : String.valueOf(location.getVillage().getVillageId()));
            // The remark field carries the address text: showStore fills it from the store's
            // address, and it is sent back as addressDetail.
            action.addParam("addressDetail", remark);
            action.addParam("shopName", storeModel.getStoreName());
            action.execute();
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure with its own toast. Only
     * one problem is reported per tap.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(contactName)) {
            showToast(R.string.txt_toast_receiver_is_null);
            return false;
        }
        if (TextUtils.isEmpty(contactMobile)) {
            showToast(R.string.txt_toast_mobile_is_null);
            return false;
        }
        if (location == null) {
            showToast(R.string.txt_toast_location_is_null);
            return false;
        }
        if (TextUtils.isEmpty(remark)) {
            showToast(R.string.txt_toast_remark_is_null);
            return false;
        }
        return true;
    }

    @Override
    protected void onObjectData(String url, JSONObject data) {
        // Only the getShop reply is handled here; other paths are ignored.
        if ("/shopper/getShop".equals(url)) {
            Gson gson = new Gson();
            // Parsed into a local model for display; the storeModel field from the intent is left
            // as it was.
            StoreModel storeModel = gson.fromJson(data.toString(), StoreModel.class);
            showStore(storeModel);
        }
    }

    private void showStore(StoreModel store) {
        if (store == null) {
            return;
        }
        tvStoreNumber.setText(store.getStoreNumber());
        etContact.setText(store.getContactName());
        // Moves the cursor to the end of the filled contact name.
        etContact.setSelection(etContact.getText().toString().length());
        etMobile.setText(store.getContactMobile());
        etRemark.setText(store.getAddress());
        ProvinceModel province = store.getShopProvince();
        CityModel city = store.getShopCity();
        AreaModel area = store.getShopArea();
        VillageModel village = store.getShopVillage();
        // A location is built only when all four levels are present. Otherwise location stays as
        // it was (null on first load), and the user must pick a region before validation passes.
        if (province != null && city != null && area != null && village != null) {
            location = new LocationModel();
            location.setProvince(province);
            location.setCity(city);
            location.setArea(area);
            location.setVillage(village);
            tvLocation.setText(getString(R.string.txt_address_placeholder,
                    province.getProvName(), city.getCityName(), area.getAreaName(), village.getVillageName()));
        }
    }

    /**
     * Returns false for every path; for editShop it shows its own success toast and closes the
     * screen.
     */
    @Override
    protected boolean shouldShowSuccessToast(String url, JSONObject data) {
        if ("/shopper/editShop".equals(url)) {
            showToast(R.string.txt_toast_remark_success);
            finish();
        }
        return false;
    }
}
