/*
 * Shows a list of filter entries as check boxes and tracks which are selected in two ways: as a
 * flag on each FilterModel, and in a running list handed to a listener whenever a box changes.
 * setModels replaces the rows. getSelectedItems and getFirstSelected scan the flags in row order.
 * Sort mode changes two things: deselectMatching compares sort names instead of tag names, and
 * checking a row that has a sort name unchecks every row whose sort name differs.
 */
package earn.more.guide.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import earn.more.guide.R;
import earn.more.guide.model.FilterModel;

import java.util.ArrayList;
import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private List<FilterModel> models;
    /**
     * Holds selected rows in the order they were checked. The listener is handed this list itself,
     * so later removals show through to it.
     */
    private List<FilterModel> selectedModels;
    private SelectionListener listener;
    /**
     * Changing it does not rebind any rows. It is read when deselectMatching runs and when a box
     * is checked.
     */
    private boolean sortMode = false;

    public interface SelectionListener {
        void onSelectionChanged(List<FilterModel> selected);
    }

    public void setListener(SelectionListener l) {
        this.listener = l;
    }

    public void setSortMode(boolean isSortMode) {
        this.sortMode = isSortMode;
    }

    public FilterAdapter(Activity activity) {
        this.activity = activity;
        this.models = new ArrayList<>();
        this.selectedModels = new ArrayList<>();
    }

    public void setModels(List<FilterModel> models) {
        this.models.clear();
        this.models.addAll(models);
        notifyDataSetChanged();
    }

    /**
     * Returns the first row in list order whose flag is set, or null when none is set or the list
     * is empty.
     */
    public FilterModel getFirstSelected() {
        for (FilterModel model : models) {
            if(model.isSelected()) {
                return model;
            }
        }
        return null;
    }

    public List<FilterModel> getSelectedItems() {
        List<FilterModel> results = new ArrayList<>();
        for (FilterModel model : models) {
            if(model.isSelected()) {
                results.add(model);
            }
        }
        return results;
    }

    public void deselectMatching(FilterModel selectedItem) {
        if(selectedItem == null) {
            return;
        }
        // deselect items whose name matches the given item
        for (FilterModel m : models) {
            // Rows with an empty name on the compared side never match. So deselecting an item
            // tagged "A" in normal mode clears every row tagged "A" and leaves untagged rows
            // alone.
            String iteratingValue = sortMode ? m.getSortName() : m.getTagName();
            String selectedValue = sortMode ? selectedItem.getSortName() : selectedItem.getTagName();
            if(!TextUtils.isEmpty(iteratingValue) && iteratingValue.equals(selectedValue)) {
                m.setSelected(false);
                selectedModels.remove(m);
            } else {
                m.setSelected(m.isSelected());
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Leaves selected only rows that share the item's sort name, including the item itself, in the
     * flags and in the list the listener gets. The item's sort name must not be null.
     */
    private void deselectOthers(FilterModel selectedItem) {
        for(FilterModel model : models) {
            if(!selectedItem.getSortName().equals(model.getSortName())) {
                model.setSelected(false);
                selectedModels.remove(model);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.layout_filter_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final FilterModel model = models.get(position);
        if(model != null) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // The label is the tag name, falling back to the sort name when the tag name is null
            // or empty.
            viewHolder.checkBox.setText(TextUtils.isEmpty(model.getTagName()) ? model.getSortName() : model.getTagName());
            // The old callback is removed before setChecked. Otherwise, restoring a recycled box's
            // state would fire the previous row's callback and change that row's selection.
            viewHolder.checkBox.setOnCheckedChangeListener(null);
            viewHolder.checkBox.setChecked(model.isSelected());
            viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    model.setSelected(isChecked);
                    if(isChecked) {
                        selectedModels.add(model);
                    } else {
                        selectedModels.remove(model);
                    }
                    if(listener != null) {
                        listener.onSelectionChanged(selectedModels);
                    }
                    // Pruning runs after the listener call, so at that moment the listener still
                    // sees the other sort names selected. The rows are then refreshed through
                    // notifyDataSetChanged.
                    if(sortMode && isChecked && !TextUtils.isEmpty(model.getSortName())) {
                        deselectOthers(model);
                    }
                }
            });
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.check_box_filter) CheckBox checkBox;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
