/*
 * Fills GoldHistoryActivity's swipe layout, list, input field and user-info views by id from a
 * source view, and nulls them on unbind. The one-argument constructor binds against the window's
 * decor view, so the layout must be set first. The base binding handles its own views before this
 * class does. unbind is allowed once; a second call throws.
 */
package earn.more.guide.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import earn.more.guide.R;
import earn.more.guide.activity.base.BaseActivity_ViewBinding;

public class GoldHistoryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GoldHistoryActivity target;

  @UiThread
  public GoldHistoryActivity_ViewBinding(GoldHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoldHistoryActivity_ViewBinding(GoldHistoryActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws, naming the field, if its id is absent from source or belongs to another
    // view type.
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.layoutUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_fuck, "field 'layoutUserInfo'", LinearLayout.class);
    target.tvUserMobile = Utils.findRequiredViewAsType(source, R.id.tv_user_mobile, "field 'tvUserMobile'", TextView.class);
    target.tvUserGold = Utils.findRequiredViewAsType(source, R.id.tv_user_gold, "field 'tvUserGold'", TextView.class);
  }

  @Override
  public void unbind() {
    GoldHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.swipeToLoadLayout = null;
    target.recyclerView = null;
    target.etMobile = null;
    target.layoutUserInfo = null;
    target.tvUserMobile = null;
    target.tvUserGold = null;

    // Base cleanup runs after this class's fields are cleared.
    super.unbind();
  }
}
