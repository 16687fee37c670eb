/*
 * Supplies city names to a list-style AdapterView through the BaseAdapter contract. getView
 * inflates a row only when no convertView is given and stores its holder in the view's tag, then
 * reuses that holder for recycled rows. addCities appends entries and redraws.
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
import earn.more.guide.model.CityModel;

import java.util.ArrayList;
import java.util.List;

public class CityAdapter extends BaseAdapter {

    private Activity activity;

    /**
     * Created empty. getCities returns this same list, so changes made through it skip
     * notifyDataSetChanged.
     */
    private List<CityModel> cities;

    public CityAdapter(Activity activity) {
        this.activity = activity;
        this.cities = new ArrayList<>();
    }

    public void addCities(List<CityModel> cities) {
        this.cities.addAll(cities);
        notifyDataSetChanged();
    }

    public List<CityModel> getCities() {
        return this.cities;
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the CityModel at that position; throws for an index outside 0 to size minus 1.
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids shift when entries are added before others.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CityModel city = cities.get(position);
        ViewHolder vh;
        // Only freshly inflated rows get a holder tag; recycled rows rely on having come from here
        // so the cast works.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.layout_city_item,
                    parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.tvCity.setText(city.getCityName());
        return convertView;
    }

    public static class ViewHolder {

        @BindView(R.id.tv_city)
        TextView tvCity;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
