/*
 * Shows a list of delivery addresses in a RecyclerView and turns taps on a row into callbacks to
 * an OnAddressActionListener. Callers change the list through the add, remove, set-default and
 * update methods, which match entries by id and then redraw the whole list with
 * notifyDataSetChanged. addAddress and setDefaultAddress clear the default flag on other entries.
 * Each bind reads the model at its position, fills the row's text and default checkbox, and
 * attaches fresh click handlers that capture that model.
 */
package earn.more.guide.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import earn.more.guide.R;
import earn.more.guide.model.AddressModel;

import java.util.ArrayList;
import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter {

    private Activity activity;

    /**
     * Backing list, created empty in the constructor. getAddresses hands out this same list, so
     * changes made through it are not followed by notifyDataSetChanged.
     */
    private List<AddressModel> addresses;

    /**
     * May stay null. Every click handler checks it before calling, so taps before a listener is
     * set do nothing.
     */
    private OnAddressActionListener listener;

    public AddressAdapter(Activity activity) {
        this.activity = activity;
        this.addresses = new ArrayList<>();
    }

    public void setOnAddressActionListener(OnAddressActionListener listener) {
        this.listener = listener;
    }

    /**
     * Appends after the current entries. It does not check for duplicate ids and does not touch
     * the default flags of the added entries.
     */
    public void addAddresses(List<AddressModel> addresses) {
        this.addresses.addAll(addresses);
        notifyDataSetChanged();
    }

    public List<AddressModel> getAddresses() {
        return this.addresses;
    }

    /**
     * Inserts at the top. If the new address is default, every existing entry is first set to 0
     * (non-default), so only the new one shows as default. A non-default address leaves the others
     * untouched.
     */
    public void addAddress(AddressModel address) {
        if (address.isDefault()) {
            for (AddressModel a : this.addresses) {
                a.setIsDefault(0);
            }
        }
        this.addresses.add(0, address);
        notifyDataSetChanged();
    }

    /**
     * Matches by id rather than by object, so a model with id 7 from elsewhere removes the stored
     * entry with id 7. With no match, current stays null and remove(null) removes nothing unless
     * the list holds a null entry.
     */
    public void removeAddress(AddressModel address) {
        AddressModel current = null;
        for (AddressModel a : this.addresses) {
            if (a.getId() == address.getId()) {
                current = a;
                break;
            }
        }
        this.addresses.remove(current);
        notifyDataSetChanged();
    }

    /**
     * Sets the entry whose id matches to 1 and every other entry to 0. If no id matches, all
     * entries end up non-default.
     */
    public void setDefaultAddress(AddressModel address) {
        for (AddressModel a : this.addresses) {
            if (a.getId() == address.getId()) {
                a.setIsDefault(1);
            } else {
                a.setIsDefault(0);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the stored entry that has the same id with the given object and keeps its position.
     * The address must already be in the list: with no match, index stays -1 and set throws
     * IndexOutOfBoundsException.
     */
    public void updateAddress(AddressModel address) {
        int index = -1;
        for (AddressModel a : this.addresses) {
            if (a.getId() == address.getId()) {
                index = this.addresses.indexOf(a);
                break;
            }
        }
        this.addresses.set(index, address);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.layout_consignee_item,
                parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Final so the click handlers below capture the model bound at this position, not one
        // bound later to a recycled row.
        final AddressModel addressModel = addresses.get(position);
        if (addressModel != null) {
            final ViewHolder vh = (ViewHolder) holder;
            vh.tvReceiver.setText(addressModel.getUserName());
            vh.tvMobile.setText(addressModel.getMobile());
            vh.tvAddress.setText(addressModel.getCompleteAddress());
            // Both branches set the check state and the text colour, because a recycled row keeps
            // whatever the previous bind left.
            if (addressModel.isDefault()) {
                vh.cbDefault.setChecked(true);
                vh.cbDefault.setTextColor(activity.getResources().getColor(R.color.app_blue));
            } else {
                vh.cbDefault.setChecked(false);
                vh.cbDefault.setTextColor(Color.DKGRAY);
            }
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(addressModel);
                    }
                }
            });
            vh.btnSetDefault.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping set-default on a row that is already default sends no callback.
                    if (listener != null && !addressModel.isDefault()) {
                        listener.onSetDefault(addressModel);
                    }
                }
            });
            vh.btnEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onEdit(addressModel);
                    }
                }
            });
            vh.btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDelete(addressModel);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_username)
        TextView tvReceiver;
        @BindView(R.id.tv_user_mobile)
        TextView tvMobile;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.cb_default)
        CheckBox cbDefault;

        @BindView(R.id.tv_modify_address)
        TextView btnEdit;
        @BindView(R.id.tv_delete_address)
        TextView btnDelete;
        @BindView(R.id.button_default_address)
        LinearLayout btnSetDefault;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the actions triggered from an address item.
     */
    public interface OnAddressActionListener {

        void onItemClick(AddressModel address);

        void onSetDefault(AddressModel address);

        void onEdit(AddressModel address);

        void onDelete(AddressModel address);
    }
}
