/*
 * Supplies area names to a list-style AdapterView through the BaseAdapter contract. A row is
 * inflated only when no recycled view is passed in; otherwise the holder stored in the view's tag
 * is reused. addAreas appends and then triggers a redraw.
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
import earn.more.guide.model.AreaModel;

import java.util.ArrayList;
import java.util.List;

public class AreaAdapter extends BaseAdapter {

    private Activity activity;

    /**
     * Backing list, created empty. getAreas returns this same list, so outside changes need their
     * own notifyDataSetChanged.
     */
    private List<AreaModel> areas;

    public AreaAdapter(Activity activity) {
        this.activity = activity;
        this.areas = new ArrayList<>();
    }

    public void addAreas(List<AreaModel> areas) {
        this.areas.addAll(areas);
        notifyDataSetChanged();
    }

    public List<AreaModel> getAreas() {
        return this.areas;
    }

    @Override
    public int getCount() {
        return areas.size();
    }

    @Override
    public Object getItem(int position) {
        return areas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id is tied to a slot rather than to an area and
        // changes when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final AreaModel area = areas.get(position);
        ViewHolder vh;
        // A new row gets its holder stored as the tag. A recycled convertView must be one created
        // here, or the cast of its tag fails.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.layout_area_item,
                    parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.tvArea.setText(area.getAreaName());
        return convertView;
    }

    public static class ViewHolder {

        @BindView(R.id.tv_area)
        TextView tvArea;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
