/*
 * Builds the whole form in code, with no layout file. It holds a close icon aligned to the end, a
 * row with a weighted edit box and a clear icon, and a confirm button below. One click handler
 * serves all three views, and the setters configure the edit box after construction. With no
 * listener set, clear still empties the box, but close and confirm do nothing.
 */
package earn.more.guide.widget;

import android.content.Context;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import earn.more.guide.R;

/**
 * A dialog body for entering one value: a close button, an edit box with a clear button, and a
 * confirm button that hands the trimmed text to the listener.
 */
public class CommonEditView extends LinearLayout implements View.OnClickListener {
    private EditText editText;
    private ImageView ivClear;
    private ImageView ivClose;
    private Button btnConfirm;
    private OnEditActionListener listener;

    public CommonEditView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFFFFFFF);
        int padding = dp(16);
        setPadding(padding, dp(8), padding, padding);

        ivClose = new ImageView(context);
        ivClose.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        LayoutParams closeParams = new LayoutParams(dp(32), dp(32));
        closeParams.gravity = Gravity.END;
        addView(ivClose, closeParams);

        LinearLayout editRow = new LinearLayout(context);
        editRow.setGravity(Gravity.CENTER_VERTICAL);
        editText = new EditText(context);
        // Width 0 with weight 1 gives the edit box all of the row's width left after the 32dp
        // clear icon, and lets it widen over that space when the icon is GONE.
        editRow.addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        ivClear = new ImageView(context);
        ivClear.setImageResource(android.R.drawable.ic_input_delete);
        editRow.addView(ivClear, new LayoutParams(dp(32), dp(32)));
        addView(editRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        btnConfirm = new Button(context);
        btnConfirm.setText(R.string.ok);
        LayoutParams buttonParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        buttonParams.topMargin = dp(12);
        addView(btnConfirm, buttonParams);

        ivClose.setOnClickListener(this);
        ivClear.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
    }

    /**
     * applyDimension returns a float and the cast truncates it: 12dp at density 2.625 is 31.5,
     * which gives 31, where AppUtils.dpToPx would give 32.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    @Override
    public void onClick(View v) {
        // Checked before the listener test so clearing works with no listener; clearing does not
        // notify the listener.
        if (v == ivClear) {
            editText.setText("");
        } else if (listener != null) {
            if (v == btnConfirm) {
                // The text is trimmed, so "  42 " arrives as "42" and spaces alone arrive as "".
                // An empty value is still passed on.
                listener.onConfirm(editText.getText().toString().trim());
            } else {
                listener.onClose();
            }
        }
    }

    public void setDefaultText(String text) {
        editText.setText(text);
        // Puts the cursor after the text, so typing appends to it.
        editText.setSelection(editText.length());
    }

    public void setEditHint(int resId) {
        editText.setHint(resId);
    }

    public void setInputType(int inputType) {
        editText.setInputType(inputType);
    }

    public void setInputMaxLength(int maxLength) {
        // Replaces every filter on the box. TextView also applies filters in setText, so calling
        // this before setDefaultText cuts a longer default text to maxLength.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    /**
     * Height in dp. A taller box takes several lines, starting at the top.
     */
    public void setEditTextHeight(float height) {
        editText.getLayoutParams().height = dp(height);
        editText.setGravity(Gravity.TOP | Gravity.START);
    }

    public void setButtonText(int resId) {
        btnConfirm.setText(resId);
    }

    public void setClearVisible(boolean visible) {
        ivClear.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnButtonClickListener(OnEditActionListener listener) {
        this.listener = listener;
    }

    public interface OnEditActionListener {
        void onConfirm(String value);

        void onClose();
    }
}
