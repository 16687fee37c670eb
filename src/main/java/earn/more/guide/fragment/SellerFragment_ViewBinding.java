/*
 * Connects a seller screen's layout to a SellerFragment. The constructor looks up each view by id
 * in the given root, stores it in the fragment's field, and attaches click listeners that call the
 * fragment's handler methods. Views that only carry a click handler are kept solely in this
 * object's private fields, so unbind can still reach them. Calls must come in order: construct
 * once after the layout exists, then unbind once when the views go away; a second unbind throws.
 */
package earn.more.guide.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import earn.more.guide.R;
import earn.more.guide.widget.RiseNumberTextView;

public class SellerFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    private SellerFragment target;

    /**
     * Each of these fourteen fields holds a view that got a click listener, so unbind can remove
     * exactly those listeners later.
     */
    private View viewChangeIdentity;

    private View viewUserExchangeGift;

    private View viewSalesVolumeStar;

    private View viewUserExpandStar;

    private View viewRegisterUser;

    private View viewServeUser;

    private View viewTotalScore;

    private View viewScoreTask;

    private View viewBreakEgg;

    private View viewGlory;

    private View viewFollowWx;

    private View viewUserInquiry;

    private View viewGoldNumberInquiry;

    private View viewReturnVisit;

    @UiThread
    public SellerFragment_ViewBinding(final SellerFragment target, View source) {
        this.target = target;

        View view;
        // The quoted text is used only to build the error message when the id is missing or of the
        // wrong type.
        target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'ivPortrait'", ImageView.class);
        target.tvSellerMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvSellerMobile'", TextView.class);
        target.tvStoreAuthStatus = Utils.findRequiredViewAsType(source, R.id.tv_store_auth_status, "field 'tvStoreAuthStatus'", TextView.class);
        target.tvBrandAuthStatus = Utils.findRequiredViewAsType(source, R.id.tv_brand_auth_status, "field 'tvBrandAuthStatus'", TextView.class);
        target.tvShopNumber = Utils.findRequiredViewAsType(source, R.id.tv_shop_number, "field 'tvShopNumber'", TextView.class);
        target.tvAreaRank = Utils.findRequiredViewAsType(source, R.id.tv_area_rank, "field 'tvAreaRank'", TextView.class);
        // The view must be a RiseNumberTextView or a subclass of it; a plain TextView under this
        // id makes the cast check throw.
        target.tvTotalScore = Utils.findRequiredViewAsType(source, R.id.tv_total_score, "field 'tvTotalScore'", RiseNumberTextView.class);
        // When one view is both a field and a click target, it is looked up once and then cast, so
        // the field and the listener refer to the same view.
        view = Utils.findRequiredView(source, R.id.layout_change_identity, "field 'layoutChangeIdentity' and method 'changeIdentity'");
        target.layoutChangeIdentity = Utils.castView(view, R.id.layout_change_identity, "field 'layoutChangeIdentity'", LinearLayout.class);
        viewChangeIdentity = view;
        // The debouncing listener drops further clicks until its reset runs on the main thread, so
        // a quick double tap calls changeIdentity only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changeIdentity();
            }
        });
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
        target.businessLayout = Utils.findRequiredViewAsType(source, R.id.business_layout, "field 'businessLayout'", LinearLayout.class);
        target.businessRecyclerView = Utils.findRequiredViewAsType(source, R.id.business_recycler_view, "field 'businessRecyclerView'", RecyclerView.class);
        target.layoutScoreExchange = Utils.findRequiredViewAsType(source, R.id.layout_score_exchange, "field 'layoutScoreExchange'", LinearLayout.class);
        // Its click calls followWeChat, the same handler bound to layout_follow_wx further down,
        // so both views trigger one action.
        view = Utils.findRequiredView(source, R.id.layout_user_exchange_gift, "field 'layoutUserChangeGift' and method 'followWeChat'");
        target.layoutUserChangeGift = Utils.castView(view, R.id.layout_user_exchange_gift, "field 'layoutUserChangeGift'", LinearLayout.class);
        viewUserExchangeGift = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.followWeChat();
            }
        });
        // layoutSalesVolumeStar and layoutUserExpandStar are both fields and click targets, bound
        // the same way as layoutChangeIdentity.
        view = Utils.findRequiredView(source, R.id.layout_sales_volume_star, "field 'layoutSalesVolumeStar' and method 'salesVolume'");
        target.layoutSalesVolumeStar = Utils.castView(view, R.id.layout_sales_volume_star, "field 'layoutSalesVolumeStar'", LinearLayout.class);
        viewSalesVolumeStar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.salesVolume();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_user_expand_star, "field 'layoutUserExpandStar' and method 'userExpand'");
        target.layoutUserExpandStar = Utils.castView(view, R.id.layout_user_expand_star, "field 'layoutUserExpandStar'", LinearLayout.class);
        viewUserExpandStar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.userExpand();
            }
        });
        // layoutButtonBottom and recyclerView are fields only and get no listener, so unbind
        // merely nulls them.
        target.layoutButtonBottom = Utils.findRequiredViewAsType(source, R.id.layout_button_bottom, "field 'layoutButtonBottom'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        // From here on the views carry only a click handler; the fragment has no field for them,
        // so this binding's private field is the sole reference used to detach the listener.
        view = Utils.findRequiredView(source, R.id.layout_register_user, "method 'registerUser'");
        viewRegisterUser = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.registerUser();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_serve_user, "method 'enterServeUser'");
        viewServeUser = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.enterServeUser();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_total_score, "method 'totalScore'");
        viewTotalScore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.totalScore();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_score_task, "method 'scoreTask'");
        viewScoreTask = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.scoreTask();
            }
        });
        // Handlers are matched by this code, not by id names: layout_break_egg calls signIn and
        // layout_glory calls dailyQuestions.
        view = Utils.findRequiredView(source, R.id.layout_break_egg, "method 'signIn'");
        viewBreakEgg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.signIn();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_glory, "method 'dailyQuestions'");
        viewGlory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.dailyQuestions();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_follow_wx, "method 'followWeChat'");
        viewFollowWx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.followWeChat();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_user_inquiry, "method 'userInquiry'");
        viewUserInquiry = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.userInquiry();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_gold_number_inquiry, "method 'goldNumberInquiry'");
        viewGoldNumberInquiry = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goldNumberInquiry();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_return_visit, "method 'returnVisit'");
        viewReturnVisit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.returnVisit();
            }
        });
    }

    /**
     * CallSuper means any subclass of this binding must still call it. The target is checked and
     * cleared first, so a second call throws IllegalStateException before touching any view.
     */
    @Override
    @CallSuper
    public void unbind() {
        SellerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's view fields lets the destroyed view tree be freed while the
        // fragment object lives on.
        target.ivPortrait = null;
        target.tvSellerMobile = null;
        target.tvStoreAuthStatus = null;
        target.tvBrandAuthStatus = null;
        target.tvShopNumber = null;
        target.tvAreaRank = null;
        target.tvTotalScore = null;
        target.layoutChangeIdentity = null;
        target.swipeToLoadLayout = null;
        target.businessLayout = null;
        target.businessRecyclerView = null;
        target.layoutScoreExchange = null;
        target.layoutUserChangeGift = null;
        target.layoutSalesVolumeStar = null;
        target.layoutUserExpandStar = null;
        target.layoutButtonBottom = null;
        target.recyclerView = null;

        // Each listener captures target, so it is removed from its view before the reference is
        // dropped; otherwise a view kept elsewhere would still call into the fragment.
        viewChangeIdentity.setOnClickListener(null);
        viewChangeIdentity = null;
        viewUserExchangeGift.setOnClickListener(null);
        viewUserExchangeGift = null;
        viewSalesVolumeStar.setOnClickListener(null);
        viewSalesVolumeStar = null;
        viewUserExpandStar.setOnClickListener(null);
        viewUserExpandStar = null;
        viewRegisterUser.setOnClickListener(null);
        viewRegisterUser = null;
        viewServeUser.setOnClickListener(null);
        viewServeUser = null;
        viewTotalScore.setOnClickListener(null);
        viewTotalScore = null;
        viewScoreTask.setOnClickListener(null);
        viewScoreTask = null;
        viewBreakEgg.setOnClickListener(null);
        viewBreakEgg = null;
        viewGlory.setOnClickListener(null);
        viewGlory = null;
        viewFollowWx.setOnClickListener(null);
        viewFollowWx = null;
        viewUserInquiry.setOnClickListener(null);
        viewUserInquiry = null;
        viewGoldNumberInquiry.setOnClickListener(null);
        viewGoldNumberInquiry = null;
        viewReturnVisit.setOnClickListener(null);
        viewReturnVisit = null;
    }
}
