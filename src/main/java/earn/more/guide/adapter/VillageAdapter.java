/*
 * Feeds village names to an AdapterView through BaseAdapter from a list of VillageModel that
 * callers can only append to; getView fills each row's single TextView.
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
import earn.more.guide.model.VillageModel;

import java.util.ArrayList;
import java.util.List;

public class VillageAdapter extends BaseAdapter {
    private Activity activity;
    private List<VillageModel> villages;

    public VillageAdapter(Activity activity) {
        this.activity = activity;
        villages = new ArrayList<>();
    }

    public void addVillages(List<VillageModel> villages) {
        this.villages.addAll(villages);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made through it bypass
     * notifyDataSetChanged, which the caller then has to call itself.
     */
    public List<VillageModel> getVillages() {
        return villages;
    }

    @Override
    public int getCount() {
        return villages.size();
    }

    @Override
    public Object getItem(int position) {
        return villages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VillageModel village = villages.get(position);
        ViewHolder holder;
        // A new row is inflated, and its holder stored as the view's tag, only when no recycled
        // view is offered; a recycled view reuses the holder from its tag instead of looking up
        // the text view again.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.layout_village_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvVillage.setText(village.getVillageName());
        return convertView;
    }

    public static class ViewHolder {
        @BindView(R.id.tv_village)
        TextView tvVillage;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
