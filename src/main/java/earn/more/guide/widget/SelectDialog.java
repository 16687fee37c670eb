/*
 * Shows a list of strings in a dialog, with an optional title row and a cancel row. onCreate
 * inflates the layout, makes the window full width and moves it down by the display height, then
 * setupViews wires the list adapter and the cancel and title views. Tapping a row passes the click
 * to OnItemSelectListener and then dismisses the dialog. Tapping cancel calls the optional
 * OnCancelClickListener and dismisses. SelectAdapter picks each row's background by its position
 * so the first and last rows get their own drawables. Row text is app_blue unless setTextColors
 * supplies other colors.
 */
package earn.more.guide.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import earn.more.guide.R;

import java.util.List;

public class SelectDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {
    private Activity activity;
    private OnItemSelectListener listener;
    private OnCancelClickListener cancelListener;
    private List<String> items;
    private String title;
    private int topTextColor;
    private int bottomTextColor;
    /**
     * Stays false until setTextColors runs, and while it is false getView overwrites both color
     * fields with app_blue.
     */
    private boolean textColorsSet = false;

    /**
     * This is the only constructor that turns off dismissal on an outside touch; the other three
     * turn it on.
     */
    public SelectDialog(Activity activity, int themeResId, OnItemSelectListener itemSelectListener, OnCancelClickListener cancelClickListener, List<String> items) {
        super(activity, themeResId);
        this.activity = activity;
        this.listener = itemSelectListener;
        this.cancelListener = cancelClickListener;
        this.items = items;
        setCanceledOnTouchOutside(false);
    }

    public SelectDialog(Activity activity, int themeResId, OnItemSelectListener itemSelectListener, OnCancelClickListener cancelClickListener, List<String> items, String title) {
        super(activity, themeResId);
        this.activity = activity;
        this.listener = itemSelectListener;
        this.cancelListener = cancelClickListener;
        this.items = items;
        this.title = title;
        setCanceledOnTouchOutside(true);
    }


    /**
     * Leaves cancelListener null, so the cancel row only dismisses the dialog.
     */
    public SelectDialog(Activity activity, int themeResId, OnItemSelectListener itemSelectListener, List<String> items) {
        super(activity, themeResId);
        this.activity = activity;
        this.listener = itemSelectListener;
        this.items = items;
        setCanceledOnTouchOutside(true);
    }

    public SelectDialog(Activity activity, int themeResId, OnItemSelectListener itemSelectListener, List<String> items, String title) {
        super(activity, themeResId);
        this.activity = activity;
        this.listener = itemSelectListener;
        this.items = items;
        this.title = title;
        setCanceledOnTouchOutside(true);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content spans the full width and wraps its height.
        setContentView(getLayoutInflater().inflate(R.layout.layout_dialog_select, null), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = getWindow();
        window.setWindowAnimations(R.style.StoreAuthDialogStyle);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.x = 0;
        // y is set to the full display height and x to 0. Where the window finally lands depends
        // on the window's gravity, which this code does not set.
        attributes.y = this.activity.getWindowManager().getDefaultDisplay().getHeight();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Applies the edited attributes to the window.
        onWindowAttributesChanged(attributes);
        // Must run after setContentView, because setupViews looks its views up in the layout
        // inflated above.
        setupViews();
    }

    private void setupViews() {
        SelectAdapter adapter = new SelectAdapter(this.items);
        ListView listView = (ListView) findViewById(R.id.dialog_list);
        listView.setOnItemClickListener(this);
        listView.setAdapter(adapter);
        TextView tvCancel = (TextView) findViewById(R.id.tv_cancel);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The listener is optional, because two of the constructors never set it.
                if (SelectDialog.this.cancelListener != null) {
                    SelectDialog.this.cancelListener.onCancel(view);
                }
                // The dialog is dismissed whether or not a cancel listener exists.
                SelectDialog.this.dismiss();
            }
        });
        if (!TextUtils.isEmpty(this.title)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(this.title);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
    }

    public void onClick(View view) {
        dismiss();
    }

    /**
     * The listener runs before dismiss. position indexes items directly, and id equals position
     * because getItemId returns it.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.listener.onItemSelected(parent, view, position, id);
        dismiss();
    }

    /**
     * Call this before the list draws its rows. Once textColorsSet is true, getView stops
     * replacing these colors with app_blue.
     */
    public void setTextColors(int topTextColor, int bottomTextColor) {
        this.topTextColor = topTextColor;
        this.bottomTextColor = bottomTextColor;
        this.textColorsSet = true;
    }

    public static interface OnCancelClickListener {
        public void onCancel(View view);
    }

    public static interface OnItemSelectListener {
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id);
    }

    private class SelectAdapter extends BaseAdapter {
        /**
         * One holder field is shared across calls; each getView call points it at the current
         * row's holder before using it.
         */
        private SelectDialog.ItemViewHolder holder;
        private List<String> items;
        private LayoutInflater inflater;

        public SelectAdapter(List<String> items) {
            this.items = items;
            this.inflater = SelectDialog.this.activity.getLayoutInflater();
        }

        public int getCount() {
            return this.items.size();
        }

        public Object getItem(int position) {
            return this.items.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row already carries its holder as a tag, so the view is inflated and
            // looked up only once.
            if (convertView == null) {
                this.holder = new SelectDialog.ItemViewHolder();
                convertView = this.inflater.inflate(R.layout.layout_select_dialog_item, null);
                this.holder.label = ((TextView) convertView.findViewById(R.id.tv_dialog_item));
                convertView.setTag(this.holder);
            } else {
                this.holder = ((SelectDialog.ItemViewHolder) convertView.getTag());
            }
            this.holder.label.setText(this.items.get(position));
            if (!textColorsSet) {
                topTextColor = SelectDialog.this.activity.getResources().getColor(R.color.app_blue);
                bottomTextColor = SelectDialog.this.activity.getResources().getColor(R.color.app_blue);
            }
            // With 3 items, row 0 gets the top background and topTextColor, row 1 the middle
            // background, and row 2 the bottom background, both with bottomTextColor. With 2 items
            // there is no middle row. With 1 item the row gets the plain white background and
            // topTextColor.
            if (1 == this.items.size()) {
                this.holder.label.setTextColor(topTextColor);
                this.holder.label.setBackgroundResource(R.drawable.drawable_rectangle_bg_white);
            } else if (position == 0) {
                this.holder.label.setTextColor(topTextColor);
                this.holder.label.setBackgroundResource(R.drawable.drawable_dialog_image_item_bg_top);
            } else if (position == this.items.size() - 1) {
                this.holder.label.setTextColor(bottomTextColor);
                this.holder.label.setBackgroundResource(R.drawable.drawable_dialog_image_item_bg_bottom);
            } else {
                this.holder.label.setTextColor(bottomTextColor);
                this.holder.label.setBackgroundResource(R.drawable.drawable_dialog_image_item_bg_middle);
            }
            return convertView;
        }
    }

    public static class ItemViewHolder {
        public TextView label;
    }
}
