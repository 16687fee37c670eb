/*
 * Puts header views ahead of another RecyclerView adapter. Positions below the header count are
 * headers and each has its own view type. Later positions are shifted down by the header count and
 * passed to the inner adapter for type, creation and binding. The inner adapter's full-change
 * events are forwarded as full changes of this adapter.
 */
package earn.more.guide.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows header views as the first rows, then the inner adapter's items. Header i has view type
 * Integer.MIN_VALUE + i, so it never meets an inner adapter's own types.
 */
public class HeaderWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final RecyclerView.Adapter inner;
    private final List<View> headers = new ArrayList<>();

    public HeaderWrapperAdapter(RecyclerView.Adapter inner) {
        this.inner = inner;
        // The inner adapters announce their changes with notifyDataSetChanged.
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Any header added refreshes the whole list, since every later position moves down by one.
     */
    public void addHeaderView(View header) {
        headers.add(header);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            // For example, header 1 gets type Integer.MIN_VALUE + 1.
            return Integer.MIN_VALUE + position;
        }
        // With 2 headers, position 5 is inner position 3.
        return inner.getItemViewType(position - headers.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type below Integer.MIN_VALUE plus the header count is a header, and subtracting
        // MIN_VALUE gives its index back. Inner view types must stay outside that range.
        if (viewType < Integer.MIN_VALUE + headers.size()) {
            // The same header View is used for every holder, so each header is shown at most once.
            View header = headers.get(viewType - Integer.MIN_VALUE);
            // A header inflated without a parent has no params; it spans the list's width.
            if (header.getLayoutParams() == null) {
                header.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // ViewHolder is abstract, hence the empty subclass.
            return new RecyclerView.ViewHolder(header) {
            };
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Headers arrive already built, so only inner rows are bound.
        if (position >= headers.size()) {
            inner.onBindViewHolder(holder, position - headers.size());
        }
    }

    @Override
    public int getItemCount() {
        return headers.size() + inner.getItemCount();
    }
}
