/*
 * Shows an AlertDialog that callers configure through setters before calling show. onCreate fills
 * in a default title and default button texts from string resources. onCreateDialog then builds
 * the dialog from the fields. Button taps go to the ButtonClickListener callbacks, and every
 * dismissal goes to the DismissListener. Only the tag is kept in the arguments; all other settings
 * and listeners live in plain fields. A copy recreated by the system from its arguments therefore
 * starts with the defaults and has no listeners.
 */
package earn.more.guide.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.text.TextUtils;
import android.view.View;

import earn.more.guide.R;

public class AppDialogFragment extends AppCompatDialogFragment {

    private String title;
    private String message;
    private String positiveText;
    private String negativeText;
    private View customView;
    private ButtonClickListener positiveListener;
    private ButtonClickListener negativeListener;
    private DismissListener dismissListener;
    private boolean noTitle = false;
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;
    private boolean transparentBackground = false;
    private boolean showPositive = true;
    private boolean showNegative = true;

    /**
     * The tag stored here is read back by show as the transaction tag. A fragment created with the
     * constructor has no arguments, so show cannot read a tag from it.
     */
    public static AppDialogFragment newInstance(String tag) {
        AppDialogFragment dialogFragment = new AppDialogFragment();
        Bundle args = new Bundle();
        args.putString("tag", tag);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default title is applied only when noTitle is false. If setNoTitle(true) is called,
        // title stays empty and onCreateDialog skips setTitle. Both button texts get defaults even
        // when their buttons are hidden.
        if (TextUtils.isEmpty(title) && !noTitle) title = getString(R.string.txt_dialog_title);
        if (TextUtils.isEmpty(positiveText)) positiveText = getString(R.string.ok);
        if (TextUtils.isEmpty(negativeText)) negativeText = getString(R.string.cancel);
    }

    // Builds the alert dialog shown by this fragment
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        if (!noTitle) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        // A custom view is shown together with the message, not in place of it.
        if (customView != null) {
            builder.setView(customView);
        }
        // AlertDialog closes itself after a button's click handler returns. So after
        // positiveListener runs, onDismiss and then dismissListener also run.
        if (showPositive) {
            builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (positiveListener != null) {
                        positiveListener.onClick();
                    }
                }
            });
        }
        if (showNegative) {
            builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (negativeListener != null) {
                        negativeListener.onClick();
                    }
                }
            });
        }
        builder.setCancelable(cancelable);
        AlertDialog alertDialog = builder.create();
        // The background is changed only if the dialog has a window at this point.
        if (transparentBackground && alertDialog.getWindow() != null) {
            alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        }
        // When this is true the platform dialog also makes itself cancelable; the base fragment
        // applies the cancelable flag to the dialog again when it starts.
        alertDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return alertDialog;
    }

    /**
     * Runs for every dismissal: button taps, the back key and touches outside the dialog. super
     * runs first, so the base fragment finishes closing before the listener is called.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNoTitle(boolean noTitle) {
        this.noTitle = noTitle;
    }

    // Stores the cancelable flag that is passed to the dialog builder, and gives it to the base
    // fragment, which applies its own flag to the dialog again when it starts
    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        this.cancelable = cancelable;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    public void setPositiveText(String positiveText) {
        this.positiveText = positiveText;
    }

    public void setNegativeText(String negativeText) {
        this.negativeText = negativeText;
    }

    public void setCustomView(View customView) {
        this.customView = customView;
    }

    public void setShowPositive(boolean showPositive) {
        this.showPositive = showPositive;
    }

    public void setShowNegative(boolean showNegative) {
        this.showNegative = showNegative;
    }

    public void setPositiveListener(ButtonClickListener positiveListener) {
        this.positiveListener = positiveListener;
    }

    public void setNegativeListener(ButtonClickListener negativeListener) {
        this.negativeListener = negativeListener;
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setTransparentBackground(boolean transparentBackground) {
        this.transparentBackground = transparentBackground;
    }

    /**
     * The transaction is committed asynchronously, so the dialog appears on a later frame.
     * Committing after the host's state has been saved throws IllegalStateException.
     */
    public void show(FragmentManager manager) {
        String tag = getArguments().getString("tag");
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commit();
    }


    /**
     * Takes no arguments. It is called on the main thread from the dialog's button click handler.
     */
    public interface ButtonClickListener {

        void onClick();
    }

    public interface DismissListener {

        void onDismiss();
    }
}
