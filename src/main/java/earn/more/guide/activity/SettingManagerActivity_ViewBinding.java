/*
 * Binds the SettingManagerActivity version and customer-number labels and attaches click handlers
 * on five rows that call the matching activity methods. The base class binds its own views first.
 * Each clickable view is kept in a field so unbind can detach its listener, clear the activity
 * fields, and then unbind the base class.
 */
package earn.more.guide.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import earn.more.guide.R;
import earn.more.guide.activity.base.BaseActivity_ViewBinding;

public class SettingManagerActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SettingManagerActivity target;

  private View viewManageSeller;

  private View viewAppInstruction;

  private View viewVersionUpdate;

  private View viewCustomerMobile;

  private View viewLogout;

  @UiThread
  public SettingManagerActivity_ViewBinding(SettingManagerActivity target) {
    // Uses the window's decor view, so binding must happen after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingManagerActivity_ViewBinding(final SettingManagerActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws if its id is absent, so the layout must contain every view bound
    // here.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version_info, "field 'tvVersion'", TextView.class);
    target.tvCustomerMobile = Utils.findRequiredViewAsType(source, R.id.tv_customer_mobile, "field 'tvCustomerMobile'", TextView.class);
    // Each clickable view is stored in a field so unbind can remove its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.layout_manage_seller, "method 'manageSeller'");
    viewManageSeller = view;
    // DebouncingOnClickListener ignores further clicks until the next frame, so a quick double tap
    // opens the clerk screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.manageSeller();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_app_instruction, "method 'appInstruction'");
    viewAppInstruction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.appInstruction();
      }
    });
    // Debouncing also keeps a double tap from sending two version checks.
    view = Utils.findRequiredView(source, R.id.layout_version_update, "method 'checkUpdate'");
    viewVersionUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkUpdate();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_customer_mobile, "method 'callCustomerMobile'");
    viewCustomerMobile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.callCustomerMobile();
      }
    });
    // Only asks for confirmation; the logout request itself is sent from the dialog's positive
    // button.
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onLogoutButtonClicked'");
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLogoutButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SettingManagerActivity target = this.target;
    // Target is nulled on the first call, so a second unbind always throws before any listener is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;
    target.tvCustomerMobile = null;

    // Removing the listeners drops their references to the activity, so the views no longer reach
    // it after unbind.
    viewManageSeller.setOnClickListener(null);
    viewManageSeller = null;
    viewAppInstruction.setOnClickListener(null);
    viewAppInstruction = null;
    viewVersionUpdate.setOnClickListener(null);
    viewVersionUpdate = null;
    viewCustomerMobile.setOnClickListener(null);
    viewCustomerMobile = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;

    // The base class is unbound last, after this class's own views and listeners are cleared.
    super.unbind();
  }
}
