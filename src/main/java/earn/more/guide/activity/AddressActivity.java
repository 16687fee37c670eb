/*
 * Shows the account's saved delivery addresses and lets the user pick one, add, edit or delete
 * one, or make one the default. Each action builds an AddressAction for a server path. Its
 * response comes back through onArrayData, onObjectData or shouldShowSuccessToast, which branch on
 * that same path string to update the adapter. The field selectedAddress carries the address from
 * a request to its response, so it is assigned before execute is called. Adding and editing first
 * go through EditAddressActivity, whose result returns to onActivityResult under REQUEST_9 (add)
 * or REQUEST_8 (edit).
 */
package earn.more.guide.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import earn.more.guide.App;
import earn.more.guide.R;
import earn.more.guide.activity.base.BaseActivity;
import earn.more.guide.adapter.AddressAdapter;
import earn.more.guide.common.AppConstants;
import earn.more.guide.common.SpaceItemDecoration;
import earn.more.guide.fragment.AppDialogFragment;
import earn.more.guide.model.AddressModel;
import earn.more.guide.request.AddressAction;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddressActivity extends BaseActivity {
    /**
     * Dialog kinds understood by showConfirmDialog; the two values only need to differ.
     */
    private static final int TYPE_SET_DEFAULT = 0;
    private static final int TYPE_DELETE = 1;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private AddressAdapter adapter;
    /**
     * Address of the request in flight. The response handlers apply their change to this object
     * rather than to anything in the response, so it must point at the right address before each
     * action runs.
     */
    private AddressModel selectedAddress;
    /**
     * Read from the launching intent in requestAddressList and then sent as the isjd parameter and
     * passed on to EditAddressActivity; false when the extra is absent.
     */
    private boolean isJdGift;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    protected int getTitleRes() {
        return R.string.title_address;
    }

    @Override
    protected void initData() {
        // The adapter gets its row listener before the list is requested, and the response fills
        // it later through onArrayData.
        adapter = new AddressAdapter(this);
        adapter.setOnAddressActionListener(adapterListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpaceItemDecoration());
        recyclerView.setAdapter(adapter);
        requestAddressList();
    }

    private void requestAddressList() {
        // isJdGift is only set here, so every later request on this screen relies on initData
        // having run this method first.
        isJdGift = getIntent().getBooleanExtra("is_jd_gift", false);
        AddressAction action = new AddressAction(this, "/base/address/qryAddressList");
        // userid comes from getSellerGoldId, and every request in this class sends the same value.
        action.addParam("userid", String.valueOf(App.getAccount().getSellerGoldId()));
        action.addParam("isjd", String.valueOf(isJdGift));
        action.addParam("method", "order_addr_list_jd_or_native");
        action.execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored here but are still passed to super.
        if (resultCode == RESULT_OK) {
            if (requestCode == AppConstants.REQUEST_8) {
                // The editor returns the edited address. It is kept in selectedAddress so that the
                // addOrUpdateAddress response can update it in the adapter.
                selectedAddress = (AddressModel) data.getSerializableExtra("address_model");
                // 修改地址的请求
                updateAddressRequest(selectedAddress);
            } else if (requestCode == AppConstants.REQUEST_9) {
                // New address from the editor; onObjectData replaces it with the server's copy
                // once addAddress answers.
                selectedAddress = (AddressModel) data.getSerializableExtra("address_model");
                // 添加地址的请求
                addAddressRequest(selectedAddress);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Row callbacks from AddressAdapter. Set-default and delete ask for confirmation first, edit
     * opens the editor, and a row tap returns that address to the caller.
     */
    private AddressAdapter.OnAddressActionListener adapterListener = new AddressAdapter.OnAddressActionListener() {
        @Override
        public void onSetDefault(final AddressModel address) {
            final AppDialogFragment dialog = AppDialogFragment.newInstance(null);
            dialog.setMessage(getString(R.string.txt_address_set_default));
            dialog.setPositiveListener(new AppDialogFragment.ButtonClickListener() {
                @Override
                public void onClick() {
                    setDefaultAddress(address);
                    // The request starts only from the positive button, so dismissing the dialog
                    // any other way sends nothing.
                    dialog.dismiss();
                }
            });
            dialog.show(getSupportFragmentManager());
        }

        @Override
        public void onEdit(AddressModel model) {
            Intent intent = new Intent(AddressActivity.this, EditAddressActivity.class);
            intent.putExtra("address_model", model);
            intent.putExtra("is_jd_gift", isJdGift);
            // REQUEST_8 tells onActivityResult to treat the result as an edit.
            startActivityForResult(intent, AppConstants.REQUEST_8);
        }

        @Override
        public void onDelete(final AddressModel address) {
            final AppDialogFragment dialog = AppDialogFragment.newInstance(null);
            dialog.setMessage(getString(R.string.txt_address_delete));
            dialog.setPositiveListener(new AppDialogFragment.ButtonClickListener() {
                @Override
                public void onClick() {
                    deleteAddress(address);
                    dialog.dismiss();
                }
            });
            dialog.show(getSupportFragmentManager());
        }

        @Override
        public void onItemClick(AddressModel model) {
            returnSelectedAddress(model);
        }
    };

    /**
     * Sends isdefault=1 for the chosen address. On success, shouldShowSuccessToast marks
     * selectedAddress as default in the adapter.
     */
    private void setDefaultAddress(AddressModel address) {
        selectedAddress = address;
        AddressAction action = new AddressAction(this, "/base/address/changeIsDefaultAddress");
        action.addParam("userid", String.valueOf(App.getAccount().getSellerGoldId()));
        action.addParam("addrid", String.valueOf(address.getId()));
        action.addParam("isdefault", "1");
        action.addParam("isjd", String.valueOf(isJdGift));
        action.addParam("method", "order_addr_isdefault_jd_or_native");
        action.execute();
    }

    /**
     * On success, shouldShowSuccessToast removes selectedAddress from the adapter.
     */
    private void deleteAddress(AddressModel address) {
        selectedAddress = address;
        AddressAction action = new AddressAction(this, "/base/address/removeAddress");
        action.addParam("userid", String.valueOf(App.getAccount().getSellerGoldId()));
        action.addParam("addrid", String.valueOf(address.getId()));
        action.addParam("isjd", String.valueOf(isJdGift));
        action.addParam("method", "order_addr_remove_jd_or_native");
        action.execute();
    }

    /**
     * Hands the tapped address back to the opening activity under the address_model key, then
     * closes this screen.
     */
    private void returnSelectedAddress(AddressModel model) {
        Intent intent = new Intent();
        intent.putExtra("address_model", model);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.tv_add_address)
    public void addAddress() {
        Intent intent = new Intent(this, EditAddressActivity.class);
        intent.putExtra("is_jd_gift", isJdGift);
        // No address_model extra is sent, and REQUEST_9 tells onActivityResult to treat the result
        // as a new address.
        startActivityForResult(intent, AppConstants.REQUEST_9);
    }

    /**
     * Sends every field of the model except its id. Numeric ids become strings by concatenation
     * with an empty string.
     */
    private void addAddressRequest(AddressModel model) {
        AddressAction action = new AddressAction(this, "/base/address/addAddress");
        action.addParam("userid", String.valueOf(App.getAccount().getSellerGoldId()));
        action.addParam("username", model.getUserName());
        action.addParam("mobile", model.getMobile());
        action.addParam("provinceid", "" + model.getProvinceId());
        action.addParam("provincename", model.getProvince());
        action.addParam("cityid", "" + model.getCityId());
        action.addParam("cityname", model.getCity());
        action.addParam("areaid", "" + model.getAreaId());
        action.addParam("areaname", model.getArea());
        action.addParam("villageid", "" + model.getVillageId());
        action.addParam("villagename", model.getVillage());
        action.addParam("address", model.getAddress());
        action.addParam("isdefault", "" + model.getDefault());
        action.addParam("isjd", String.valueOf(isJdGift));
        action.addParam("method", "order_addr_add_jd_or_native");
        action.execute();
    }

    /**
     * Sends the same fields as addAddressRequest plus addrid, to the addOrUpdateAddress path.
     * shouldShowSuccessToast then applies the change to selectedAddress.
     */
    private void updateAddressRequest(AddressModel model) {
        AddressAction action = new AddressAction(this, "/base/address/addOrUpdateAddress");
        action.addParam("userid", String.valueOf(App.getAccount().getSellerGoldId()));
        action.addParam("addrid", "" + model.getId());
        action.addParam("username", model.getUserName());
        action.addParam("mobile", model.getMobile());
        action.addParam("provinceid", "" + model.getProvinceId());
        action.addParam("provincename", model.getProvince());
        action.addParam("cityid", "" + model.getCityId());
        action.addParam("cityname", model.getCity());
        action.addParam("areaid", "" + model.getAreaId());
        action.addParam("areaname", model.getArea());
        action.addParam("villageid", "" + model.getVillageId());
        action.addParam("villagename", model.getVillage());
        action.addParam("address", model.getAddress());
        action.addParam("isdefault", "" + model.getDefault());
        action.addParam("isjd", String.valueOf(isJdGift));
        action.addParam("method", "order_addr_edit_jd_or_native");
        action.execute();
    }

    /**
     * Confirmation dialog, used after the first address has been added. type picks both the
     * message and the request that the positive button sends.
     */
    private void showConfirmDialog(final AddressModel address, final int type) {
        final AppDialogFragment dialog = AppDialogFragment.newInstance(null);
        switch (type) {
            case TYPE_SET_DEFAULT:
                dialog.setMessage(getString(R.string.txt_dialog_address_default_msg));
                break;
            case TYPE_DELETE:
                dialog.setMessage(getString(R.string.txt_dialog_address_delete_msg));
                break;
        }
        dialog.setPositiveListener(new AppDialogFragment.ButtonClickListener() {
            @Override
            public void onClick() {
                if (type == TYPE_DELETE) {
                    selectedAddress = address;
                    deleteAddress(address);
                } else if (type == TYPE_SET_DEFAULT) {
                    selectedAddress = address;
                    setDefaultAddress(address);
                }
                dialog.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    @Override
    public void onArrayData(String url, JSONArray array) {
        // Only the list query is handled; arrays from other paths are ignored.
        if (url.equals("/base/address/qryAddressList")) {
            final Type type = new TypeToken<List<AddressModel>>() {
            }.getType();
            // The TypeToken keeps the List element type, which Gson would otherwise lose to
            // erasure.
            final List<AddressModel> addresses = new Gson().fromJson(array.toString(), type);
            adapter.addAddresses(addresses);
        }
    }

    @Override
    protected void onObjectData(String url, JSONObject object) {
        if ("/base/address/addAddress".equals(url)) {
            // The server's copy of the new address replaces the editor's copy, so later edits and
            // deletes use the server's values.
            selectedAddress = new Gson().fromJson(object.toString(), AddressModel.class);
            adapter.addAddress(selectedAddress);
            // Offers to make the address default only when it is the sole entry and not yet
            // default. With one non-default item the dialog opens; with two items it does not.
            if (adapter.getItemCount() == 1 && !adapter.getAddresses().get(0).isDefault())
                showConfirmDialog(selectedAddress, TYPE_SET_DEFAULT);
            showToast(R.string.txt_toast_add_address_succeed);
        }
    }

    @Override
    public boolean shouldShowSuccessToast(String url, JSONObject object) {
        // Applies the change, remove and update responses to selectedAddress. Every path returns
        // false, so no generic success toast is asked for. Remove and update show their own
        // messages, and set-default shows none.
        if ("/base/address/changeIsDefaultAddress".equals(url)) {
            adapter.setDefaultAddress(selectedAddress);
        } else if ("/base/address/removeAddress".equals(url)) {
            adapter.removeAddress(selectedAddress);
            showToast(R.string.txt_toast_delete_address_succeed);
        } else if ("/base/address/addOrUpdateAddress".equals(url)) {
            adapter.updateAddress(selectedAddress);
            showToast(R.string.txt_toast_edit_address_succeed);
        }

        return false;
    }
}
