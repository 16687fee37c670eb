/*
 * Lists tags in a RecyclerView and forwards edit and delete taps to a TagActionListener set by the
 * caller. The list changes only through addTags, addTag, removeTag and updateTag, and each of them
 * redraws the whole list. Nothing in the adapter alters a tag in response to a tap; it only
 * reports the tapped model to the listener.
 */
package earn.more.guide.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import earn.more.guide.R;
import earn.more.guide.model.TagModel;

import java.util.ArrayList;
import java.util.List;

public class TagAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private List<TagModel> tags;
    private TagActionListener listener;

    public void setListener(TagActionListener listener) {
        this.listener = listener;
    }

    public TagAdapter(Activity activity) {
        this.activity = activity;
        tags = new ArrayList<>();
    }

    public void addTags(List<TagModel> tags) {
        this.tags.addAll(tags);
        notifyDataSetChanged();
    }

    public void addTag(TagModel model) {
        tags.add(model);
        notifyDataSetChanged();
    }

    /**
     * Removes the first element equal to model by TagModel's equals; if none matches, the list is
     * unchanged but still redrawn.
     */
    public void removeTag(TagModel model) {
        tags.remove(model);
        notifyDataSetChanged();
    }

    /**
     * Replaces the first tag whose id matches model's, compared with ==, and keeps its position;
     * with no match nothing is replaced. Setting an element while iterating is allowed on
     * ArrayList because it does not change the list's size, and the break stops the loop after the
     * first match.
     */
    public void updateTag(TagModel model) {
        for (TagModel tag : tags) {
            if (tag.getTagId() == model.getTagId()) {
                tags.set(tags.indexOf(tag), model);
                break;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_manage_tag_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final TagModel model = tags.get(position);
        if (model != null) {
            ViewHolder mHolder = (ViewHolder) holder;
            mHolder.tvTagName.setText(model.getTagName());
            // Editable tags show the edit and delete buttons and hide the read-only label, and
            // other tags do the reverse; INVISIBLE keeps the space of the hidden view in the row.
            mHolder.tvUneditable.setVisibility(model.isEditable() ? View.INVISIBLE : View.VISIBLE);
            mHolder.layoutButton.setVisibility(model.isEditable() ? View.VISIBLE : View.INVISIBLE);
            if (model.isEditable()) {
                mHolder.tvEditTag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps are dropped while no listener has been set.
                        if (listener != null) {
                            listener.onEditTag(model);
                        }
                    }
                });

                mHolder.tvDeleteTag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onDeleteTag(model);
                        }
                    }
                });
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_tag_name)
        TextView tvTagName;
        @BindView(R.id.tv_uneditable_tag)
        TextView tvUneditable;
        @BindView(R.id.tv_edit_tag)
        TextView tvEditTag;
        @BindView(R.id.tv_delete_tag)
        TextView tvDeleteTag;
        @BindView(R.id.layout_button)
        LinearLayout layoutButton;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }

    public interface TagActionListener {

        void onEditTag(TagModel model);

        void onDeleteTag(TagModel model);
    }
}
