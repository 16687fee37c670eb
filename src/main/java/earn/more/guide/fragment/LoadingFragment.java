/*
 * Loading dialog showing a spinning image and a message text. onCreateView sets up the dialog
 * window, binds the views and starts the animation; onDestroyView stops it.
 */
package earn.more.guide.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import earn.more.guide.R;

public class LoadingFragment extends DialogFragment {

    @BindView(R.id.loading_img) ImageView loadingImg;
    @BindView(R.id.tip_text) TextView loadingMsg;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Touching outside does not dismiss the dialog; setCanceledOnTouchOutside does not change
        // whether Back cancels it.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        getDialog().setCanceledOnTouchOutside(false);

        View view = inflater.inflate(R.layout.layout_loading_dialog, container);
        ButterKnife.bind(this, view);

        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_dialog_loading);
        loadingImg.startAnimation(animation);
        return view;
    }

    /**
     * Requires the view to exist: loadingMsg is bound in onCreateView and is null before that.
     */
    public void setMessage(String msg) {
        loadingMsg.setText(msg);
    }

    public void setMessageRes(int resId) {
        loadingMsg.setText(resId);
    }

    /**
     * Any exception from show, such as one thrown after the activity's state has been saved, is
     * only printed, so the dialog may simply not appear.
     */
    public void show(FragmentActivity activity) {
        try {
            show(activity.getSupportFragmentManager(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        loadingImg.clearAnimation();
    }
}
