/*
 * Binds CaptureActivity's views and click handlers from its layout into the activity's fields, and
 * undoes that in unbind. The constructor looks up each required view by id under the source view
 * and casts it into the target's field. It then attaches debouncing click listeners that call the
 * activity's handler methods, keeping the four clickable views here so unbind can detach them.
 * Binding happens once, after the layout is set. unbind may run only once, and afterwards the
 * target's view fields are null.
 */
package earn.more.guide.zxing.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import earn.more.guide.R;
import earn.more.guide.activity.base.BaseActivity_ViewBinding;

public class CaptureActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CaptureActivity target;

  private View viewTvScanMultiple;

  private View viewTvSubmitMultiple;

  private View viewTvSubmitCode;

  private View viewTvEnterQuickScoring;

  @UiThread
  public CaptureActivity_ViewBinding(CaptureActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's whole window
    // can be found; the content view must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaptureActivity_ViewBinding(final CaptureActivity target, View source) {
    // The base binding handles the views declared by the base activity before this class binds the
    // capture screen's own.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup fails with an IllegalStateException if the id is absent or the view has
    // another type; the quoted text names the field in that message.
    target.scanPreview = Utils.findRequiredViewAsType(source, R.id.capture_preview, "field 'scanPreview'", SurfaceView.class);
    target.scanCropView = Utils.findRequiredViewAsType(source, R.id.capture_crop_view, "field 'scanCropView'", RelativeLayout.class);
    target.scanLine = Utils.findRequiredViewAsType(source, R.id.capture_scan_line, "field 'scanLine'", ImageView.class);
    target.scanContainer = Utils.findRequiredViewAsType(source, R.id.capture_container, "field 'scanContainer'", RelativeLayout.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.llUser = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'llUser'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_scan_multiple_result, "field 'tvResult'", TextView.class);
    target.buttonLayout = Utils.findRequiredViewAsType(source, R.id.layout_button, "field 'buttonLayout'", LinearLayout.class);
    // This view is both a field and a click target, so it is found once, cast for the field and
    // kept in viewTvScanMultiple for unbind.
    view = Utils.findRequiredView(source, R.id.tv_scan_multiple, "field 'tvScanMultiple' and method 'scanMultipleGoldCode'");
    target.tvScanMultiple = Utils.castView(view, R.id.tv_scan_multiple, "field 'tvScanMultiple'", TextView.class);
    viewTvScanMultiple = view;
    // DebouncingOnClickListener drops clicks that arrive before its previous click's re-enable has
    // run, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanMultipleGoldCode();
      }
    });
    // The remaining three views are only click targets: no activity field is set, only the
    // reference kept for detaching the listener.
    view = Utils.findRequiredView(source, R.id.tv_submit_multiple, "method 'submitMultiple'");
    viewTvSubmitMultiple = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitMultiple();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit_code, "method 'submitGoldCode'");
    viewTvSubmitCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitGoldCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_enter_quick_scoring, "method 'enterQuickScoring'");
    viewTvEnterQuickScoring = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterQuickScoring();
      }
    });
  }

  @Override
  public void unbind() {
    CaptureActivity target = this.target;
    // A second unbind finds no target and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scanPreview = null;
    target.scanCropView = null;
    target.scanLine = null;
    target.scanContainer = null;
    target.tvMobile = null;
    target.llUser = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.recyclerView = null;
    target.scrollView = null;
    target.tvResult = null;
    target.buttonLayout = null;
    target.tvScanMultiple = null;

    // Each listener holds the activity through the final target parameter, so it is removed to
    // release the activity along with the view references.
    viewTvScanMultiple.setOnClickListener(null);
    viewTvScanMultiple = null;
    viewTvSubmitMultiple.setOnClickListener(null);
    viewTvSubmitMultiple = null;
    viewTvSubmitCode.setOnClickListener(null);
    viewTvSubmitCode = null;
    viewTvEnterQuickScoring.setOnClickListener(null);
    viewTvEnterQuickScoring = null;

    // The base class is unbound last, after this class's own fields and listeners.
    super.unbind();
  }
}
