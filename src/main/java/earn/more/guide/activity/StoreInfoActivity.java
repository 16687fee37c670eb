/*
 * Lets a seller edit the store's contact name, shop name, region and street address. On start it
 * fetches the store from "/shopper/getShop". The base class routes the JSON to onObjectData, which
 * keeps a StoreModel and fills the form; the region is prefilled only when all four of its levels
 * are present. Picking a region goes through ProvinceActivity and returns a LocationModel.
 * Submitting reads and validates the fields, then posts "/shopper/editShop" using ids from the
 * loaded store, and the success callback reports RESULT_OK and closes the screen.
 */
package earn.more.guide.activity;

import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import earn.more.guide.App;
import earn.more.guide.R;
import earn.more.guide.activity.base.BaseActivity;
import earn.more.guide.common.AppConstants;
import earn.more.guide.common.EmojiInputFilter;
import earn.more.guide.model.AreaModel;
import earn.more.guide.model.CityModel;
import earn.more.guide.model.LocationModel;
import earn.more.guide.model.ProvinceModel;
import earn.more.guide.model.StoreModel;
import earn.more.guide.model.VillageModel;
import earn.more.guide.request.ShopEditAction;

import org.json.JSONObject;

public class StoreInfoActivity extends BaseActivity {

    @BindView(R.id.tv_store_number)
    TextView tvStoreNumber;
    @BindView(R.id.et_contact)
    EditText etContact;
    @BindView(R.id.et_store_name)
    EditText etStoreName;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.et_address)
    EditText etAddress;

    /**
     * Trimmed input captured by submit and then checked by checkInput; these fields hold nothing
     * before the first submit.
     */
    private String contactName;
    private String storeName;
    private String addressDetail;
    /**
     * Null until the getShop response arrives.
     */
    private StoreModel storeModel;
    /**
     * Set either by fillForm from the loaded store or by the region picker's result; it stays null
     * if neither has happened.
     */
    private LocationModel location;

    @Override
    protected void initData() {
        //限制输入长度不能超过二十个字符，字符需要过滤掉表情符号
        etContact.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20),new EmojiInputFilter()});
        // Same rules as the contact field: at most 20 characters, with emoji filtered out.
        etStoreName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20),new EmojiInputFilter()});
        requestStoreInfo();
    }

    private void requestStoreInfo() {
        ShopEditAction action = new ShopEditAction(this,"/shopper/getShop");
        action.addParam("mobile",String.valueOf(App.getAccount().getMobile()));
        action.addParam("id",String.valueOf(App.getAccount().getSellerId()));
        // The same flag value of 0 is sent again with the edit request.
        action.addParam("flag",String.valueOf(0));
        action.execute();
    }

    @OnClick(R.id.tv_location)
    public void selectLocation(){
        Intent i = new Intent(this, ProvinceActivity.class);
        startActivityForResult(i, AppConstants.REQUEST_2);
    }

    @OnClick(R.id.tv_submit_edit)
    public void submit(){
        // Text is trimmed before validation, so input made only of spaces counts as empty.
        contactName = etContact.getText().toString().trim();
        storeName = etStoreName.getText().toString().trim();
        addressDetail = etAddress.getText().toString().trim();
        // Nothing is sent until the store has loaded: its id and contact mobile come from it.
        if(storeModel != null && checkInput()){ShopEditAction action = new ShopEditAction(this,"/shopper/editShop");
            action.addParam("mobile",App.getAccount().getMobile());
            action.addParam("storeId",String.valueOf(storeModel.getStoreId()));
            action.addParam("flag",String.valueOf(0));
            action.addParam("contactName",contactName);
            action.addParam("contactMobile",storeModel.getContactMobile());
            // checkInput has already required a location, and any lower level that is null is sent
            // as an empty string. For example, if only a province and a city were picked, areaId
            // and villageId are both "".
            action.addParam("provId",location.getProvince().getProvId());
            action.addParam("cityId",location.getCity()==null?"":location.getCity().getCityId());
            action.addParam("areaId",location.getArea()==null?"":location.getArea().getAreaId());
            action.addParam("villageId",location.getVillage()==null?"":String.valueOf(location.getVillage().getVillageId()));
            action.addParam("addressDetail",addressDetail);
            action.addParam("shopName",storeName);
            action.executeRequest();
        }
    }

    /**
     * Fields are checked in form order, and checking stops at the first failure with one toast for
     * that field; the region is checked before the street address.
     */
    private boolean checkInput(){
        if(TextUtils.isEmpty(contactName)){
            showToast(R.string.txt_toast_input_contact);
            return false;
        }
        if(TextUtils.isEmpty(storeName)){
            showToast(R.string.txt_toast_input_shop_name);
            return false;
        }
        if(location==null){
            showToast(R.string.txt_toast_input_shop_location);
            return false;
        }
        if(TextUtils.isEmpty(addressDetail)){
            showToast(R.string.txt_toast_input_shop_address);
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode==RESULT_OK&&requestCode==AppConstants.REQUEST_2){
            // The picker's result replaces any prefilled location, and the label is rebuilt from
            // it.
            location = (LocationModel) data.getSerializableExtra("location_model");
            updateLocationText();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onObjectData(String path, JSONObject jsonObject) {
        if ("/shopper/getShop".equals(path)) {
            Gson gson = new Gson();
            // Each response replaces storeModel, and fillForm returns early if parsing gave null.
            storeModel = gson.fromJson(jsonObject.toString(), StoreModel.class);
            fillForm();
        }
    }

    @Override
    protected boolean shouldShowSuccessToast(String path, JSONObject jsonObject) {
        // A finished edit reports RESULT_OK and closes the form. This returns false for every
        // path.
        if("/shopper/editShop".equals(path)){
            showToast(R.string.txt_toast_edit_success);
            setResult(RESULT_OK);
            finish();
        }
        return false;
    }

    private void fillForm() {
        if (storeModel == null) {
            return;
        }
        tvStoreNumber.setText(storeModel.getStoreNumber());
        etContact.setText(storeModel.getContactName());
        // Puts the cursor at the end of the prefilled contact name.
        etContact.setSelection(etContact.getText().toString().length());
        // The shop-name field is filled from the model's remark.
        etStoreName.setText(storeModel.getRemark());
        ProvinceModel provinceModel = storeModel.getShopProvince();
        CityModel cityModel = storeModel.getShopCity();
        AreaModel areaModel = storeModel.getShopArea();
        VillageModel villageModel = storeModel.getShopVillage();
        // The region is prefilled only when all four levels are present. With no village, for
        // example, location stays null and the label is unchanged, so submit asks for a region
        // until one is picked.
        if (provinceModel != null && cityModel != null && areaModel != null && villageModel != null) {
            location = new LocationModel();
            location.setProvince(provinceModel);
            location.setCity(cityModel);
            location.setArea(areaModel);
            location.setVillage(villageModel);
            // Names are joined with no separator, the same way updateLocationText joins them.
            String locationText = provinceModel.getProvName()+cityModel.getCityName()+areaModel.getAreaName()+villageModel.getVillageName();
            tvLocation.setText(locationText);
        }
        etAddress.setText(storeModel.getAddress());
    }

    /**
     * Appends whichever levels are set, in the order province, city, area, village. A pick with
     * only a province and a city shows those two names joined together.
     */
    private void updateLocationText() {
        ProvinceModel pm = location.getProvince();
        CityModel cm = location.getCity();
        AreaModel am = location.getArea();
        VillageModel vm = location.getVillage();
        StringBuilder sb = new StringBuilder();
        if (pm != null) {
            sb.append(pm.getProvName());
        }
        if (cm != null) {
            sb.append(cm.getCityName());
        }
        if (am != null) {
            sb.append(am.getAreaName());
        }
        if (vm != null) {
            sb.append(vm.getVillageName());
        }
        tvLocation.setText(sb.toString());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_info;
    }

    @Override
    protected int getTitleRes() {
        return R.string.title_store_info;
    }

}
