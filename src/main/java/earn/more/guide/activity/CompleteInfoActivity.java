/*
 * Shows a customer's profile, the babies recorded for them and their tags, and lets the user add
 * or edit babies and add, select or clear tags. Loading is chained. initData shows the profile
 * fields and requests the baby list; that response fills the adapter and then requests the tag
 * list; the tag response builds the tag chips and reveals the content. Each tag change goes to the
 * server as one request through syncTagToServer, and an add reply is written back into the chip
 * with the same name. An OK result from either baby screen reloads the babies and, through the
 * chain, the tags.
 */
package earn.more.guide.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import earn.more.guide.App;
import earn.more.guide.R;
import earn.more.guide.request.BabyAction;
import earn.more.guide.request.UserTagAction;
import earn.more.guide.activity.base.BaseActivity;
import earn.more.guide.common.AppConstants;
import earn.more.guide.common.SpaceItemDecoration;
import earn.more.guide.fragment.AppDialogFragment;
import earn.more.guide.model.BabyModel;
import earn.more.guide.model.TagModel;
import earn.more.guide.model.UserInfoModel;
import earn.more.guide.widget.CommonEditView;
import earn.more.guide.widget.FlowLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CompleteInfoActivity extends BaseActivity {

    @BindView(R.id.tv_user_name)
    TextView tvUsername;

    @BindView(R.id.tv_user_mobile)
    TextView tvUserMobile;

    @BindView(R.id.tv_user_location)
    TextView tvLocation;

    @BindView(R.id.lv_baby_info)
    RecyclerView babyRecyclerView;

    @BindView(R.id.layout_tag)
    LinearLayout layoutTag;

    @BindView(R.id.flow_layout)
    FlowLayout flowLayout;

    @BindView(R.id.layout_content)
    LinearLayout layoutContent;

    /**
     * Comes from the launching Intent and is passed on unchanged to BabyActivity and
     * EditBabyActivity.
     */
    private UserInfoModel userModel;

    /**
     * Created on the first baby response and reused on every later reload, so the RecyclerView
     * keeps a single adapter.
     */
    private BabyInfoAdapter babyAdapter;

    @Override
    protected void initData() {
        // May be null. showUserInfo and requestBabies then return early, so no request is sent and
        // layoutContent is never made visible by this class.
        userModel = (UserInfoModel) getIntent().getSerializableExtra("user_model");
        babyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        babyRecyclerView.setNestedScrollingEnabled(false);
        babyRecyclerView.addItemDecoration(new SpaceItemDecoration(1));
        showUserInfo();
        requestBabies();
    }

    private void showUserInfo() {
        if (userModel == null) {
            return;
        }
        tvUsername.setText(userModel.getRealName());
        tvUserMobile.setText(userModel.getMobile());
        // The parts are joined with no separator, e.g. "A" + "B" + "C" gives "ABC". A null part
        // is left out.
        String location = (userModel.getProvince() == null ? "" : userModel.getProvince())
                + (userModel.getCity() == null ? "" : userModel.getCity())
                + (userModel.getArea() == null ? "" : userModel.getArea());
        tvLocation.setText(location);
    }

    private void requestBabies() {
        if (userModel == null) {
            return;
        }
        // The reply comes back to onArrayData under this same path string, which is how that
        // handler tells the baby list from the tag list.
        BabyAction babyAction = new BabyAction(this, "/member/babys");
        babyAction.addParam("userid", String.valueOf(userModel.getUserId()));
        babyAction.addParam("storeUserId", String.valueOf(App.getAccount().getSellerId()));
        babyAction.addParam("method", "user_get_babys");
        babyAction.execute();
    }

    /**
     * Called only from the baby-list response, and requestBabies sends that request only after its
     * null check, so userModel is non-null here.
     */
    private void loadUserTags() {
        UserTagAction userTagAction = new UserTagAction(this, "/shopper/userTag/qryUserTagList");
        userTagAction.addParam("shopuserid", String.valueOf(App.getAccount().getSellerId()));
        userTagAction.addParam("jinbiuserid", String.valueOf(userModel.getUserId()));
        userTagAction.execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // addBaby and the edit link in each baby row both use REQUEST_7, so an OK result from
        // either screen reloads the babies and then the tags.
        if (resultCode == RESULT_OK) {
            if (requestCode == AppConstants.REQUEST_7) {
                requestBabies();
            }
        }
    }

    @OnClick(R.id.tv_add_baby)
    public void addBaby() {
        Intent intent = new Intent(this, BabyActivity.class);
        intent.putExtra("user_model", userModel);
        startActivityForResult(intent, AppConstants.REQUEST_7);
    }

    /**
     * Dispatches on the request path. The tag request is sent only after the baby adapter is
     * filled, so the tags reload once for every baby load, including each reload from
     * onActivityResult.
     */
    @Override
    protected void onArrayData(String url, JSONArray data) {
        if ("/member/babys".equals(url)) {
            Type type = new TypeToken<List<BabyModel>>() {
            }.getType();
            List<BabyModel> babyModels = new Gson().fromJson(data.toString(), type);
            if (babyRecyclerView.getAdapter() == null) {
                babyAdapter = new BabyInfoAdapter();
                babyRecyclerView.setAdapter(babyAdapter);
            }
            babyAdapter.setBabies(babyModels);
            loadUserTags();
        } else if ("/shopper/userTag/qryUserTagList".equals(url)) {
            Type type = new TypeToken<List<TagModel>>() {
            }.getType();
            List<TagModel> tagModels = new Gson().fromJson(data.toString(), type);
            // The add chip always goes last. For example, three server tags give four chips, with
            // the add chip at index 3. Even an empty reply still yields that one chip.
            // replaceOrAddTag relies on it staying last.
            tagModels.add(tagModels.size(), TagModel.getFakeTag());
            showTags(tagModels);
            // The content container is shown only here, once the tag reply has arrived, which is
            // the last step of the load chain.
            layoutContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Removes the old chips first, so a reload does not duplicate them. layoutTag is revealed only
     * when at least one chip was added.
     */
    private void showTags(List<TagModel> tags) {
        flowLayout.removeAllViews();
        if (tags == null || tags.size() <= 0) {
            return;
        }
        for (TagModel tag : tags) {
            TextView item = createTagView(tag);
            flowLayout.addView(item);
        }
        layoutTag.setVisibility(View.VISIBLE);
    }

    /**
     * The chip's TagModel is stored as its view tag, so the listeners and replaceOrAddTag can read
     * it back.
     */
    private TextView createTagView(TagModel tag) {
        TextView item;
        if (tag.isFake()) {
            item = (TextView) LayoutInflater.from(this).inflate(R.layout.layout_tag_fake_item, flowLayout, false);
            item.setOnClickListener(addTagClickListener);
        } else {
            CheckBox checkBox = (CheckBox) LayoutInflater.from(this).inflate(R.layout.layout_tag_item, flowLayout, false);
            item = checkBox;
            // The checked state is set before the listener is attached, so restoring it from the
            // server sends no sync request. Non-editable tags get a disabled box and no listener.
            checkBox.setChecked(tag.isTagSelected());
            checkBox.setEnabled(tag.isEditable());
            if (checkBox.isEnabled()) {
                checkBox.setOnCheckedChangeListener(tagCheckedListener);
            }
        }
        item.setText(tag.getTagName());
        item.setTag(tag);
        return item;
    }

    private View.OnClickListener addTagClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showAddTagDialog();
        }
    };

    /**
     * The dialog has no title and no standard buttons. The CommonEditView supplies its own confirm
     * and close actions and caps input at 8 characters.
     */
    private void showAddTagDialog() {
        final AppDialogFragment dialogFragment = AppDialogFragment.newInstance(null);
        dialogFragment.setNoTitle(true);
        dialogFragment.setShowPositive(false);
        dialogFragment.setShowNegative(false);
        CommonEditView view = new CommonEditView(this);
        view.setInputMaxLength(8);
        view.setEditHint(R.string.txt_hint_tag_add);
        dialogFragment.setCustomView(view);
        view.setOnButtonClickListener(new CommonEditView.OnEditActionListener() {
            @Override
            public void onConfirm(String editText) {
                // Empty input keeps the dialog open and shows a toast; only non-empty text is sent
                // and closes the dialog.
                if (TextUtils.isEmpty(editText)) {
                    showToast(R.string.txt_toast_tag_is_null);
                } else {
                    addNewTag(editText);
                    dialogFragment.dismiss();
                }
            }

            @Override
            public void onClose() {
                dialogFragment.dismiss();
            }
        });
        dialogFragment.show(getSupportFragmentManager());
    }

    /**
     * A new tag goes out as a checked add request with tag id 0. Its chip is created later in
     * onObjectData from the server's reply, not here.
     */
    private void addNewTag(String text) {
        TagModel tagModel = new TagModel();
        tagModel.setTagName(text);
        tagModel.setTagId(0);
        syncTagToServer(tagModel, true);
    }

    private CompoundButton.OnCheckedChangeListener tagCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            TagModel model = (TagModel) buttonView.getTag();
            syncTagToServer(model, isChecked);
            // The chip is locked for 500 ms after each toggle, so quick repeated taps cannot fire
            // a burst of add and delete requests.
            disableTemporarily(buttonView);
        }
    };

    private void disableTemporarily(final CompoundButton buttonView) {
        buttonView.setEnabled(false);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                buttonView.setEnabled(true);
            }
        }, 500);
    }

    /**
     * isChecked picks the path and the parameters. An add sends the seller id, getTagAddId and the
     * name; a delete sends only getUnselectId as remarkid. userModel is non-null here because
     * chips exist only after the baby load passed its null check.
     */
    private void syncTagToServer(TagModel tag, boolean isChecked) {
        UserTagAction userTagAction = new UserTagAction(this, isChecked ? "/shopper/userTag/addUserTag" : "/shopper/userTag/delUserTag");
        userTagAction.addParam("jinbiuserid", String.valueOf(userModel.getUserId()));
        if (isChecked) {
            userTagAction.addParam("shopuserid", String.valueOf(App.getAccount().getSellerId()));
            userTagAction.addParam("id", String.valueOf(tag.getTagAddId()));
            userTagAction.addParam("name", tag.getTagName());
            userTagAction.addParam("method", "user_remark_add");
        } else {
            userTagAction.addParam("remarkid", String.valueOf(tag.getUnselectId()));
            userTagAction.addParam("method", "user_remark_delete");
        }
        userTagAction.execute();
    }

    /**
     * Always returns false. A toast is shown here only for a delete; an add gets its toast in
     * onObjectData.
     */
    @Override
    protected boolean shouldShowSuccessToast(String url, JSONObject result) {
        if ("/shopper/userTag/delUserTag".equals(url)) {
            showToast(R.string.txt_toast_tag_delete_succeed);
        }
        return false;
    }

    /**
     * Handles only the add path. The returned tag is marked editable before it is stored, so any
     * chip built from it gets an enabled checkbox.
     */
    @Override
    protected void onObjectData(String url, JSONObject data) {
        if ("/shopper/userTag/addUserTag".equals(url)) {
            showToast(R.string.txt_toast_tag_add_succeed);
            TagModel tag = new Gson().fromJson(data.toString(), TagModel.class);
            if (tag != null) {
                tag.setEditable(true);
                replaceOrAddTag(tag);
            }
        }
    }

    /**
     * Matches chips by tag name. On a match, the chip's view tag becomes the server's TagModel, so
     * the next toggle sends the ids from that reply; the chip's text and checked state stay as
     * they are. With no match, such as a tag typed in the dialog, a new chip is inserted at
     * childCount - 1, just before the add chip. With four chips it lands at index 3 and the add
     * chip moves to 4.
     */
    private void replaceOrAddTag(TagModel tag) {
        boolean found = false;
        for (int i = 0; i < flowLayout.getChildCount(); i++) {
            View child = flowLayout.getChildAt(i);
            TagModel childTag = (TagModel) child.getTag();
            if (childTag.getTagName().equals(tag.getTagName())) {
                child.setTag(tag);
                found = true;
                break;
            }
        }
        if (!found) {
            TextView item = createTagView(tag);
            flowLayout.addView(item, flowLayout.getChildCount() - 1);
        }
    }

    /**
     * Every exit reports RESULT_OK to the caller, whether or not anything changed.
     */
    @Override
    public void finish() {
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complete_info;
    }

    @Override
    protected int getTitleRes() {
        return R.string.title_complete_user_info;
    }

    private class BabyInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<BabyModel> babies = new ArrayList<>();

        public BabyInfoAdapter() {
        }

        /**
         * Copies the entries into the adapter's own list in place of the old ones, so later
         * changes to the caller's list do not reach the adapter.
         */
        public void setBabies(List<BabyModel> babies) {
            this.babies.clear();
            this.babies.addAll(babies);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return babies.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(CompleteInfoActivity.this).inflate(R.layout.layout_baby_item_uneditable, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final BabyModel babyModel = babies.get(position);
            if (babyModel == null) {
                return;
            }
            final ViewHolder viewHolder = (ViewHolder) holder;
            if (!TextUtils.isEmpty(babyModel.getBabyName())) {
                viewHolder.tvBabyName.setText(babyModel.getBabyName());
            } else {
                viewHolder.tvBabyName.setText(R.string.txt_baby_name_null);
            }
            // An empty formatted birthday falls back to the same string resource as an empty name.
            if (!TextUtils.isEmpty(babyModel.getFormattedBabyBirthday())) {
                viewHolder.tvBabyBirthday.setText(babyModel.getFormattedBabyBirthday());
            } else {
                viewHolder.tvBabyBirthday.setText(R.string.txt_baby_name_null);
            }
            // Only gender 1 shows male; any other value, 0 included, shows female.
            if (babyModel.getBabyGender() == 1) {
                viewHolder.tvBabyGender.setText(R.string.txt_gender_male);
            } else {
                viewHolder.tvBabyGender.setText(R.string.txt_gender_female);
            }
            // A new listener is set on every bind, so a recycled row opens the baby now bound at
            // this position.
            viewHolder.tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CompleteInfoActivity.this, EditBabyActivity.class);
                    intent.putExtra("baby_model", babyModel);
                    intent.putExtra("user_model", userModel);
                    startActivityForResult(intent, AppConstants.REQUEST_7);
                }
            });
        }
    }

    /**
     * Holds the four TextViews of a baby row. ButterKnife.bind fills them in the constructor, so
     * they are ready before onBindViewHolder runs.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_baby_name)
        TextView tvBabyName;

        @BindView(R.id.tv_baby_birthday)
        TextView tvBabyBirthday;

        @BindView(R.id.tv_baby_gender)
        TextView tvBabyGender;

        @BindView(R.id.tv_edit)
        TextView tvEdit;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
