/*
 * Binds StoreAuthInfoActivity's annotated fields to views in its layout and wires up click
 * listeners. The constructor looks up each required view by id, casts it to the field's type and
 * stores it on the activity. The edit button calls onEditButtonClicked, while both the
 * authorize-now and authorize-again buttons call authStore. References to the three clickable
 * views are kept so unbind can detach their listeners; unbind clears every field and may run only
 * once per binding.
 */
package earn.more.guide.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import earn.more.guide.R;
import earn.more.guide.activity.base.BaseActivity_ViewBinding;

public class StoreAuthInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private StoreAuthInfoActivity target;

  /**
   * Held only so unbind can remove the listeners from these views.
   */
  private View editStoreView;
  private View authNowView;
  private View authAgainView;

  @UiThread
  public StoreAuthInfoActivity_ViewBinding(StoreAuthInfoActivity target) {
    // The single-argument form searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreAuthInfoActivity_ViewBinding(final StoreAuthInfoActivity target, View source) {
    // The base binding runs first and binds the base activity's own views.
    super(target, source);

    this.target = target;

    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
    View view;
    // The description string is used only in the error raised when the id is missing from the
    // layout; it names both the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_edit_store, "field 'tvStoreInfo' and method 'onEditButtonClicked'");
    target.tvStoreInfo = Utils.castView(view, R.id.tv_edit_store, "field 'tvStoreInfo'", TextView.class);
    editStoreView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not open the
    // edit screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditButtonClicked();
      }
    });
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_title, "field 'tvShopName'", TextView.class);
    target.tvShopInfo = Utils.findRequiredViewAsType(source, R.id.tv_shop_info, "field 'tvShopInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_auth_now, "field 'tvAuthButton' and method 'authStore'");
    target.tvAuthButton = Utils.castView(view, R.id.tv_auth_now, "field 'tvAuthButton'", TextView.class);
    authNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.authStore();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_auth_again, "field 'tvAuthAgainButton' and method 'authStore'");
    target.tvAuthAgainButton = Utils.castView(view, R.id.tv_auth_again, "field 'tvAuthAgainButton'", TextView.class);
    authAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.authStore();
      }
    });
    target.ivAuthSuccess = Utils.findRequiredViewAsType(source, R.id.iv_auth, "field 'ivAuthSuccess'", ImageView.class);
    target.businessRecyclerView = Utils.findRequiredViewAsType(source, R.id.business_recycler_view, "field 'businessRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StoreAuthInfoActivity target = this.target;
    // A second unbind fails here because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutContent = null;
    target.tvStoreInfo = null;
    target.tvShopName = null;
    target.tvShopInfo = null;
    target.tvAuthButton = null;
    target.tvAuthAgainButton = null;
    target.ivAuthSuccess = null;
    target.businessRecyclerView = null;

    // Detaching the listeners means the views no longer hold the activity through these anonymous
    // listeners.
    editStoreView.setOnClickListener(null);
    editStoreView = null;
    authNowView.setOnClickListener(null);
    authNowView = null;
    authAgainView.setOnClickListener(null);
    authAgainView = null;

    // Base fields are cleared last, after this class's own fields.
    super.unbind();
  }
}
