/*
 * Supplies province names to a list widget through BaseAdapter, one TextView per row. Provinces
 * only accumulate, through addProvinces, which appends and notifies. getView reuses convertView
 * and keeps its ViewHolder in the view's tag, so ButterKnife binds each row view just once.
 */
package earn.more.guide.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import earn.more.guide.R;
import earn.more.guide.model.ProvinceModel;

import java.util.ArrayList;
import java.util.List;

public class ProvinceAdapter extends BaseAdapter {
    private List<ProvinceModel> provinces;
    private Activity activity;

    public ProvinceAdapter(Activity activity) {
        this.activity = activity;
        provinces = new ArrayList<>();
    }

    public void addProvinces(List<ProvinceModel> provinces) {
        // Appends without removing duplicates: passing the same list twice shows each province
        // twice. A null list throws from addAll.
        this.provinces.addAll(provinces);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so changes a caller makes through it skip notifyDataSetChanged.
     */
    public List<ProvinceModel> getProvinces() {
        return provinces;
    }

    @Override
    public int getCount() {
        return provinces.size();
    }

    @Override
    public Object getItem(int position) {
        return provinces.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever rows are inserted ahead of them.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        ProvinceModel province = provinces.get(position);

        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.layout_province_item, parent, false);
            holder = new ViewHolder(convertView);
            // Storing the holder in the tag lets the else branch get it back without looking the
            // views up again.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvProvince.setText(province.getProvName());
        return convertView;
    }

    public static class ViewHolder {
        @BindView(R.id.tv_province)
        TextView tvProvince;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
