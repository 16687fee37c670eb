/*
 * Collects a receiver name, mobile number, region and street address, then hands a filled
 * AddressModel back to the caller as the "address_model" result extra. initForm reads an optional
 * address and the "is_jd_gift" flag from the launching intent. When an address is given, it
 * prefills the form and rebuilds a LocationModel from it. Tapping the location row opens
 * ProvinceActivity, whose OK result replaces location and its label. Tapping submit trims the
 * three text fields, validates them in order, and only then copies everything into the address,
 * reusing the incoming object when there is one.
 */
package earn.more.guide.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import earn.more.guide.R;
import earn.more.guide.activity.base.BaseActivity;
import earn.more.guide.common.AppConstants;
import earn.more.guide.common.EmojiInputFilter;
import earn.more.guide.model.AddressModel;
import earn.more.guide.model.AreaModel;
import earn.more.guide.model.CityModel;
import earn.more.guide.model.LocationModel;
import earn.more.guide.model.ProvinceModel;
import earn.more.guide.model.VillageModel;

public class EditAddressActivity extends BaseActivity {
    /**
     * Trimmed copies of the three text fields. Each saveAddress refreshes them before
     * validateInput reads them.
     */
    private String receiverName, detailAddress, mobile;
    /**
     * The address being edited, or null for a new one. returnAddress creates it when null and
     * otherwise overwrites the passed-in instance.
     */
    private AddressModel address;
    /**
     * Read from "is_jd_gift", forwarded to the province picker as "is_jd_address", and stored on
     * the saved address.
     */
    private boolean jdGift = false;
    /**
     * The chosen region. It stays null until a picker result arrives or initForm rebuilds it, and
     * validateInput refuses to save while it is null.
     */
    private LocationModel location;
    @BindView(R.id.et_store_receiver)
    EditText etEditReceiver;
    @BindView(R.id.et_mobile)
    EditText etEditMobile;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.et_address)
    EditText etEditAddress;
    @BindView(R.id.cb_default)
    CheckBox cbDefault;

    @OnClick(R.id.tv_submit_edit)
    public void saveAddress(){
        // Trimming means a name made only of spaces reads as empty and fails validation.
        receiverName = etEditReceiver.getText().toString().trim();
        detailAddress = etEditAddress.getText().toString().trim();
        mobile = etEditMobile.getText().toString().trim();
        if(validateInput()){
            returnAddress();
        }

    }

    private void returnAddress() {
        if(address == null){
            address = new AddressModel();
        }
        address.setUserName(receiverName);
        address.setMobile(mobile);
        // The location models hold ids as strings while AddressModel takes ints, so parseInt
        // converts them; for example "110000" becomes 110000.
        address.setProvinceId(Integer.parseInt(location.getProvince().getProvId()));
        address.setProvince(location.getProvince().getProvName());
        address.setCityId(Integer.parseInt(location.getCity().getCityId()));
        address.setCity(location.getCity().getCityName());
        address.setAreaId(Integer.parseInt(location.getArea().getAreaId()));
        address.setArea(location.getArea().getAreaName());
        // The village level is optional. Without one, the address keeps whatever village values it
        // already had.
        if(location.getVillage() != null){
            address.setVillageId(location.getVillage().getVillageId());
            address.setVillage(location.getVillage().getVillageName());
        }
        address.setAddress(detailAddress);
        address.setJdAddress(jdGift);
        // The checkbox becomes the int flag 1 or 0.
        address.setIsDefault(cbDefault.isChecked() ? 1 : 0);

        Intent data = new Intent();
        data.putExtra("address_model", address);
        // The caller reads RESULT_OK together with the extra, and finish closes the screen right
        // after.
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * Checks run in the order name, location, street address, mobile. The first failure shows its
     * toast and returns, so each tap shows at most one message. For the mobile number only
     * emptiness is checked.
     */
    private boolean validateInput() {
        if(TextUtils.isEmpty(receiverName)){
            showToast(R.string.txt_toast_receiver_is_null);
            return false;
        }
        if(location == null){
            showToast(R.string.txt_toast_location_is_null);
            return false;
        }
        if(TextUtils.isEmpty(detailAddress)){
            showToast(R.string.txt_toast_address_is_null);
            return false;
        }
        if(TextUtils.isEmpty(mobile)){
            showToast(R.string.txt_toast_mobile_is_null);
            return false;
        }
        return true;
    }

    @Override
    protected void initData() {
        initForm();
    }

    private void initForm() {
        // Both extras are optional. A missing address leaves the form blank for a new entry, and a
        // missing flag reads as false.
        address = (AddressModel) getIntent().getSerializableExtra("address_model");
        jdGift = getIntent().getBooleanExtra("is_jd_gift", false);
        // Caps the name at 20 characters and also passes input through EmojiInputFilter.
        etEditReceiver.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20), new EmojiInputFilter()});
        if(address != null) {
            etEditReceiver.setText(address.getUserName());
            // Places the cursor after the prefilled name.
            etEditReceiver.setSelection(address.getUserName().length());
            // The label comes from a format string filled with four values: province, city, area
            // and village.
            tvLocation.setText(getResources().getString(R.string.txt_address_placeholder,
                    address.getProvince(), address.getCity(), address.getArea(), address.getVillage()));
            etEditAddress.setText(address.getAddress());
            etEditMobile.setText(address.getMobile());
            cbDefault.setChecked(address.isDefault());
            // Rebuild the selected location from the address being edited
            location = new LocationModel();
            ProvinceModel province = new ProvinceModel();
            // Ids are turned back into strings so the Integer.parseInt calls in returnAddress see
            // the same values again.
            province.setProvId(address.getProvinceId()+"");
            province.setProvName(address.getProvince());
            CityModel city = new CityModel();
            city.setCityId(address.getCityId()+"");
            city.setCityName(address.getCity());
            AreaModel area = new AreaModel();
            area.setAreaId(address.getAreaId()+"");
            area.setAreaName(address.getArea());
            VillageModel village = new VillageModel();
            village.setVillageId(address.getVillageId());
            village.setVillageName(address.getVillage());
            location.setProvince(province);
            location.setCity(city);
            location.setArea(area);
            location.setVillage(village);
        }
    }

    @OnClick(R.id.tv_location)
    public void setLocation(){
        Intent intent = new Intent(this, ProvinceActivity.class);
        // The picker gets the same flag, and REQUEST_2 ties its result back to onActivityResult.
        intent.putExtra("is_jd_address", jdGift);
        startActivityForResult(intent, AppConstants.REQUEST_2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result carrying REQUEST_2 replaces location, so a cancelled pick keeps the
        // previous choice and label.
        if(resultCode == Activity.RESULT_OK && requestCode == AppConstants.REQUEST_2){
            location = (LocationModel) data.getSerializableExtra("location_model");
            showLocation(location);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Joins the levels that are present with spaces and skips null ones. For example, province A
     * and city B with no area or village give "A B ".
     */
    private void showLocation(LocationModel location) {
        ProvinceModel province = location.getProvince();
        CityModel city = location.getCity();
        AreaModel area = location.getArea();
        VillageModel village = location.getVillage();
        StringBuilder sb = new StringBuilder();
        if(province != null) {
            sb.append(province.getProvName());
            sb.append(" ");
        }
        if(city != null) {
            sb.append(city.getCityName());
            sb.append(" ");
        }
        if(area != null) {
            sb.append(area.getAreaName());
            sb.append(" ");
        }
        if(village != null) {
            sb.append(village.getVillageName());
        }
        tvLocation.setText(sb.toString());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_address;
    }

    @Override
    protected int getTitleRes() {
        return R.string.title_edit_address;
    }
}
