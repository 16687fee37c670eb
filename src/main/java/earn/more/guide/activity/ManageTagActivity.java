/*
 * Manages the seller's custom tags through one request helper, sendTag, which covers listing,
 * adding, renaming and deleting by choosing the path and which params to send. The adapter reports
 * edit and delete taps, and the toolbar opens the same dialog with no tag. Answers are routed by
 * path: the list arrives as an array, add and rename return the tag object, and delete is handled
 * in shouldShowSuccessToast. The tag being deleted is kept in a field until its answer arrives.
 */
package earn.more.guide.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import earn.more.guide.App;
import earn.more.guide.R;
import earn.more.guide.activity.base.BaseActivity;
import earn.more.guide.adapter.TagAdapter;
import earn.more.guide.fragment.AppDialogFragment;
import earn.more.guide.model.TagModel;
import earn.more.guide.request.UserTagAction;
import earn.more.guide.widget.CommonEditView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The seller's custom tags: lists them, adds one (toolbar button), renames or deletes editable ones.
 */
public class ManageTagActivity extends BaseActivity {

    private TagAdapter adapter;
    /**
     * The delete answer carries nothing that names the tag, so the row to remove is taken from
     * here.
     */
    private TagModel deletingTag;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manage_tag;
    }

    @Override
    protected int getTitleRes() {
        return R.string.title_manage_tag;
    }

    @Override
    protected int getRightTitleRes() {
        return R.string.txt_toolbar_add;
    }

    @Override
    protected void initData() {
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TagAdapter(this);
        adapter.setListener(new TagAdapter.TagActionListener() {
            @Override
            public void onEditTag(TagModel model) {
                showEditDialog(model);
            }

            @Override
            public void onDeleteTag(TagModel model) {
                deletingTag = model;
                sendTag(UserTagAction.delCustomizeTagPath, model, null);
            }
        });
        recyclerView.setAdapter(adapter);
        // Loads the list once at start; later changes are applied row by row from the answers.
        sendTag(UserTagAction.customizeTagListPath, null, null);
    }

    @Override
    public void onToolbarRightButtonClick() {
        showEditDialog(null);
    }

    /**
     * A null tag adds a new one; otherwise the tag is renamed.
     */
    private void showEditDialog(final TagModel tag) {
        final AppDialogFragment dialog = AppDialogFragment.newInstance(null);
        dialog.setNoTitle(true);
        dialog.setShowPositive(false);
        dialog.setShowNegative(false);
        CommonEditView view = new CommonEditView(this);
        // Tag names are capped at 8 characters while typing.
        view.setInputMaxLength(8);
        view.setEditHint(R.string.txt_hint_tag_add);
        if (tag != null) {
            view.setDefaultText(tag.getTagName());
        }
        view.setOnButtonClickListener(new CommonEditView.OnEditActionListener() {
            @Override
            public void onConfirm(String value) {
                if (TextUtils.isEmpty(value)) {
                    showToast(R.string.txt_toast_tag_is_null);
                    return;
                }
                // Without a tag, the add path is used and no id is sent; with one, the update path
                // gets the tag id and the new name. The dialog closes only after valid input, so
                // an empty name keeps it open.
                sendTag(tag == null ? UserTagAction.addCustomizeTagPath : UserTagAction.updateCustomizeTagPath, tag, value);
                dialog.dismiss();
            }

            @Override
            public void onClose() {
                dialog.dismiss();
            }
        });
        dialog.setCustomView(view);
        dialog.show(getSupportFragmentManager());
    }

    /**
     * Always sends the seller id. The id is added only for an existing tag and tagname only for a
     * new name. For example, delete sends seller id and id, and the list request sends the seller
     * id alone.
     */
    private void sendTag(String path, TagModel tag, String name) {
        UserTagAction action = new UserTagAction(this, path);
        action.addParam("shopuserid", String.valueOf(App.getAccount().getSellerId()));
        if (tag != null) {
            action.addParam("id", String.valueOf(tag.getTagId()));
        }
        if (name != null) {
            action.addParam("tagname", name);
        }
        action.execute();
    }

    @Override
    protected void onArrayData(String path, JSONArray data) {
        if (UserTagAction.customizeTagListPath.equals(path)) {
            List<TagModel> tags = new Gson().fromJson(data.toString(), new TypeToken<List<TagModel>>() {
            }.getType());
            // Appends to what the adapter holds, which is empty because this path is requested
            // only from initData.
            adapter.addTags(tags);
        }
    }

    @Override
    protected void onObjectData(String path, JSONObject data) {
        // Every object answer is parsed as a tag before the path is checked. Tags created or
        // renamed here are custom ones, so they are marked editable.
        TagModel tag = new Gson().fromJson(data.toString(), TagModel.class);
        tag.setEditable(true);
        if (UserTagAction.addCustomizeTagPath.equals(path)) {
            showToast(R.string.txt_toast_tag_add_succeed);
            adapter.addTag(tag);
        } else if (UserTagAction.updateCustomizeTagPath.equals(path)) {
            showToast(R.string.txt_toast_edit_success);
            adapter.updateTag(tag);
        }
    }

    @Override
    protected boolean shouldShowSuccessToast(String path, JSONObject data) {
        // The delete answer reaches only this callback, so the row is removed here.
        if (UserTagAction.delCustomizeTagPath.equals(path)) {
            showToast(R.string.txt_toast_tag_delete_succeed);
            adapter.removeTag(deletingTag);
        }
        // Returns false for every path; this screen shows its own toasts.
        return false;
    }
}
