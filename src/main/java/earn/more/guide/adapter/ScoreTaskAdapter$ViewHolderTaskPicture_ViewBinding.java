/*
 * Binds the single image view of a picture-task row into ScoreTaskAdapter.ViewHolderTaskPicture
 * and clears it on unbind. Binding throws if the layout lacks iv_task_picture. Unbinding a second
 * time throws, because the first call already set the holder reference to null.
 */
package earn.more.guide.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import earn.more.guide.R;

public class ScoreTaskAdapter$ViewHolderTaskPicture_ViewBinding implements Unbinder {
    private ScoreTaskAdapter.ViewHolderTaskPicture target;

    @UiThread
    public ScoreTaskAdapter$ViewHolderTaskPicture_ViewBinding(ScoreTaskAdapter.ViewHolderTaskPicture target, View source) {
        this.target = target;

        target.ivTask = Utils.findRequiredViewAsType(source, R.id.iv_task_picture, "field 'ivTask'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScoreTaskAdapter.ViewHolderTaskPicture target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivTask = null;
    }
}
