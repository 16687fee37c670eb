/*
 * Shows one member's details for the signed-in seller: name, gold, mobile, tags, purchase records
 * and return-visit records. The screen also lets the user toggle or create tags, add a visit note
 * and dial the member. Loading is a chain: initData requests the member detail, and its reply
 * fills the header and tags, then requests buy logs. The buy-log reply then requests the first
 * visit page, and later pages come from load-more. Server replies come back through onObjectData,
 * onArrayData and shouldShowSuccessToast, keyed by the request path, so each path string must
 * match its request exactly.
 */
package earn.more.guide.activity;

import android.content.Intent;
import android.net.Uri;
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

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import earn.more.guide.App;
import earn.more.guide.R;
import earn.more.guide.request.UserTagAction;
import earn.more.guide.request.MemberListAction;
import earn.more.guide.request.ReturnVisitAction;
import earn.more.guide.activity.base.BaseActivity;
import earn.more.guide.common.AppConstants;
import earn.more.guide.common.SpaceItemDecoration;
import earn.more.guide.fragment.AppDialogFragment;
import earn.more.guide.model.RecentVisitModel;
import earn.more.guide.model.TagModel;
import earn.more.guide.model.UserInfoModel;
import earn.more.guide.model.UserModel;
import earn.more.guide.model.module.data.Gift;
import earn.more.guide.widget.CommonEditView;
import earn.more.guide.widget.FlowLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReturnVisitDetailActivity extends BaseActivity {

    @BindView(R.id.swipeToLoadLayout) SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.tv_user_name) TextView tvUserName;
    @BindView(R.id.tv_gold_available) TextView tvGold;
    @BindView(R.id.tv_mobile) TextView tvUserMobile;
    @BindView(R.id.flow_layout) FlowLayout flowLayout;
    @BindView(R.id.layout_bought_record) LinearLayout layoutBoughtRecord;
    @BindView(R.id.layout_return_visit) LinearLayout layoutReturnVisit;

    @BindView(R.id.recycler_view_bought_record) RecyclerView recyclerViewBoughtRecord;
    @BindView(R.id.recycler_view_visit_record) RecyclerView recyclerViewVisitRecord;

    /**
     * Comes from the starting intent; its user id goes into the member-detail, buy-log and visit
     * requests.
     */
    private UserModel userModel;
    /**
     * Stays null until the member-detail reply arrives; enterGoldDetail, callUser and
     * submitUserTag read it.
     */
    private UserInfoModel userInfo;
    /**
     * Holds a just-created custom tag until addUserTag returns its id; whether it is null tells
     * updateTagId which case it is handling.
     */
    private TagModel newTag;
    /**
     * The visit typed in the dialog, kept until the add request succeeds so it can then be put at
     * the top of the list.
     */
    private RecentVisitModel recentVisit;
    /**
     * Name of the last tag submitted as selected, used to find which checkbox receives the id
     * returned by addUserTag.
     */
    private String addedTagName;
    /**
     * One-based page number for the visit list; load-more raises it before requesting, so the
     * first swipe asks for page 2.
     */
    private int pageIndex = 1;

    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            pageIndex++;
            requestVisitList();
        }
    };

    private View.OnClickListener addTagClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showAddTagDialog();
        }
    };

    /**
     * Checking a tag sends addUserTag and unchecking sends delUserTag; the box is then locked
     * briefly so quick toggles do not overlap requests.
     */
    private CompoundButton.OnCheckedChangeListener tagCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            TagModel tag = (TagModel) buttonView.getTag();
            submitUserTag(tag, isChecked);
            disableTemporarily(buttonView);
        }
    };

    /**
     * Pull-to-refresh is off and only load-more is used. Only the member detail is requested here;
     * buy logs and visits follow from the replies.
     */
    @Override
    protected void initData() {
        userModel = (UserModel) getIntent().getSerializableExtra("user_model");
        swipeToLoadLayout.setRefreshEnabled(false);
        swipeToLoadLayout.setLoadMoreEnabled(true);
        swipeToLoadLayout.setOnLoadMoreListener(loadMoreListener);
        setupRecyclerViews();
        requestMemberDetail();
    }

    /**
     * Each list gets its own adapter here; the reply handlers fetch them back with getAdapter and
     * cast them to these types.
     */
    private void setupRecyclerViews() {
        RecentBuyAdapter recentBuyAdapter = new RecentBuyAdapter();

        recyclerViewBoughtRecord.setNestedScrollingEnabled(false);
        recyclerViewBoughtRecord.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewBoughtRecord.addItemDecoration(new SpaceItemDecoration(1));
        recyclerViewBoughtRecord.setAdapter(recentBuyAdapter);

        RecentVisitAdapter recentVisitAdapter = new RecentVisitAdapter();
        recyclerViewVisitRecord.setNestedScrollingEnabled(false);
        recyclerViewVisitRecord.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewVisitRecord.addItemDecoration(new SpaceItemDecoration(1));
        recyclerViewVisitRecord.setAdapter(recentVisitAdapter);
    }

    /**
     * The reply is routed to onObjectData under this same path.
     */
    private void requestMemberDetail() {
        MemberListAction action = new MemberListAction(this, "/member/getMemberDetail");
        // 当前用户id
        action.addParam("jinbiuserid", String.valueOf(userModel.getUserId()));
        action.addParam("storeUserId", String.valueOf(App.getAccount().getSellerId()));
        action.addParam("method", "user_info_more_mul");
        action.execute();
    }

    @OnClick(R.id.layout_bought_record)
    public void enterGoldDetail(){
        Intent intent = new Intent(this, GoldHistoryActivity.class);
        intent.putExtra("mobile", userInfo.getMobile());
        startActivity(intent);
    }

    @OnClick(R.id.tv_return_visit_mobile)
    public void callUser(){
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + userInfo.getMobile());
        intent.setData(data);
        startActivity(intent);
    }

    @OnClick(R.id.tv_return_visit_add)
    public void addVisitRecord(){
        showAddVisitDialog();
    }

    /**
     * The dialog's own buttons are hidden, and the edit view's button confirms instead. Empty text
     * is ignored and leaves the dialog open.
     */
    private void showAddVisitDialog(){
        final AppDialogFragment dialog = AppDialogFragment.newInstance(null);
        dialog.setNoTitle(true);
        dialog.setShowPositive(false);
        dialog.setShowNegative(false);

        CommonEditView editView = new CommonEditView(this);
        editView.setEditHint(R.string.txt_return_visit_add_hint);
        editView.setButtonText(R.string.ok);
        editView.setEditTextHeight(128.0F);
        editView.setClearVisible(false);
        editView.setOnButtonClickListener(new CommonEditView.OnEditActionListener() {
            @Override
            public void onConfirm(String editText) {
                if (TextUtils.isEmpty(editText)) return;
                // Dated with the device time now; only the content is sent to the server.
                recentVisit = new RecentVisitModel();
                recentVisit.setDate(new Date());
                recentVisit.setReturnVisitContent(editText);
                requestAddVisit(recentVisit);
                dialog.dismiss();
            }

            @Override
            public void onClose() {
                dialog.dismiss();
            }
        });
        dialog.setCustomView(editView);
        dialog.show(getSupportFragmentManager());
    }

    @Override
    protected void onObjectData(String uri, JSONObject data) {

        if ("/member/getMemberDetail".equals(uri)){
            userInfo = new Gson().fromJson(data.toString(), UserInfoModel.class);
            showUserInfo(userInfo);
            showTags(userInfo.getTags());
            requestBuyLogs();
        } else if ("/shopper/userTag/addUserCustomizeTag".equals(uri)){
            newTag = new Gson().fromJson(data.toString(), TagModel.class);
            newTag.setEditable(true);
            submitUserTag(newTag, true);
        } else if ("/shopper/userTag/addUserTag".equals(uri)){
            showToast(R.string.txt_toast_tag_add_succeed);
            int id = data.optInt("remarkid");
            updateTagId(id);
        }
    }

    /**
     * There are two cases. If newTag is null, an existing checkbox was checked, so the tag views
     * are scanned and the first one named addedTagName gets the id. For example, checking "VIP"
     * and getting remarkid 42 sets that tag's id to 42. Otherwise the new tag gets the id and its
     * view is inserted before the current last child; with 5 children it goes to index 4. newTag
     * is then cleared so the next reply is treated as a toggle.
     */
    private void updateTagId(int id){
        if (newTag == null){
            int tagViewCount = flowLayout.getChildCount();
            for (int i = 0; i< tagViewCount; i++){
                TagModel tag = (TagModel) flowLayout.getChildAt(i).getTag();
                if (!TextUtils.isEmpty(addedTagName) && addedTagName.equals(tag.getTagName())){
                    tag.setTagId(id);
                    return;
                }
            }
        }else {
            newTag.setTagId(id);
            flowLayout.addView(createTagView(newTag), flowLayout.getChildCount() - 1);
            newTag = null;
        }
    }

    @Override
    protected void onArrayData(String uri, JSONArray data) {
        swipeToLoadLayout.setLoadingMore(false);
        if ("/member/returnVisit/buyLogs".equals(uri)){
            Type type = new TypeToken<List<RecentVisitModel>>(){}.getType();
            List<RecentVisitModel> logs = new Gson().fromJson(data.toString(), type);
            if (logs.size() > 0){
                RecentBuyAdapter adapter = (RecentBuyAdapter) recyclerViewBoughtRecord.getAdapter();
                if (adapter != null) {
                    // 用户开销的记录
                    adapter.addRecords(logs);
                    layoutBoughtRecord.setVisibility(View.VISIBLE);
                }
            }
            // Called whether or not any buy logs came back, so the visit list always loads after
            // them.
            requestVisitList();
        } else if ("/member/returnVisit/list".equals(uri)){
            Type type = new TypeToken<List<RecentVisitModel>>(){}.getType();
            List<RecentVisitModel> visits = new Gson().fromJson(data.toString(), type);
            if (visits == null) return;
            // 回访记录
            RecentVisitAdapter adapter = (RecentVisitAdapter) recyclerViewVisitRecord.getAdapter();
            if (adapter != null) {
                adapter.addVisits(visits);
                // Pages are appended, so the section shows as soon as any visit exists across all
                // pages.
                layoutReturnVisit.setVisibility(adapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
            }
            // A short page is taken as the last one. For example, with a page size of 20, a reply
            // of 7 visits turns load-more off, while 20 leaves it on.
            swipeToLoadLayout.setLoadMoreEnabled(visits.size() >= AppConstants.DEFAULT_PAGE_SIZE);
        }
    }

    @Override
    protected boolean shouldShowSuccessToast(String uri, JSONObject result) {
        if ("/member/returnVisit/add".equals(uri)) {
            RecentVisitAdapter adapter = (RecentVisitAdapter) recyclerViewVisitRecord.getAdapter();
            adapter.addVisit(recentVisit);
            layoutReturnVisit.setVisibility(View.VISIBLE);
        } else if ("/shopper/userTag/delUserTag".equals(uri)){
            showToast(R.string.txt_toast_tag_delete_succeed);
            return false;
        }
        return super.shouldShowSuccessToast(uri, result);
    }

    private void showUserInfo(UserInfoModel userInfo){
        tvUserName.setText(userInfo.getRealName());
        tvGold.setText(String.valueOf(userInfo.getValidGold()));
        tvUserMobile.setText(userInfo.getMobile());
    }

    /**
     * A null or empty list leaves the existing tag views and visibility untouched; otherwise the
     * views are rebuilt from scratch.
     */
    private void showTags(List<TagModel> tags){
        if (tags != null && tags.size() > 0){
            flowLayout.removeAllViews();
            for (TagModel model : tags){
                View tagView = createTagView(model);
                flowLayout.addView(tagView);
            }
            flowLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A fake tag becomes a plain label that opens the add-tag dialog. A real tag becomes a
     * checkbox that is enabled only when editable. The checked state is set before the listener is
     * attached, so showing a selected tag does not send a request. The model is stored as the
     * view's tag for the listener and updateTagId.
     */
    private TextView createTagView(TagModel tag){
        TextView tagView;
        if (tag.isFake()){
            tagView = (TextView) LayoutInflater.from(this).inflate(R.layout.layout_tag_fake_item, flowLayout, false);
            tagView.setOnClickListener(addTagClickListener);
        }else {
            CheckBox checkBox = (CheckBox) LayoutInflater.from(this).inflate(R.layout.layout_tag_item, flowLayout, false);
            checkBox.setChecked(tag.isTagSelected());
            checkBox.setEnabled(tag.isEditable());
            checkBox.setOnCheckedChangeListener(tagCheckedListener);
            tagView = checkBox;
        }
        tagView.setText(tag.getTagName());
        tagView.setTag(tag);
        return tagView;
    }

    /**
     * Tag names are limited to 8 characters; an empty name shows a toast and keeps the dialog
     * open.
     */
    private void showAddTagDialog(){
        final AppDialogFragment dialog = AppDialogFragment.newInstance(null);
        dialog.setNoTitle(true);
        dialog.setShowPositive(false);
        dialog.setShowNegative(false);

        CommonEditView editView = new CommonEditView(this);
        editView.setInputMaxLength(8);
        editView.setEditHint(R.string.txt_hint_tag_add);
        dialog.setCustomView(editView);
        editView.setOnButtonClickListener(new CommonEditView.OnEditActionListener() {
            @Override
            public void onConfirm(String editText) {
                if (TextUtils.isEmpty(editText)){
                    showToast(R.string.txt_toast_tag_is_null);
                    return;
                }
                requestAddCustomTag(editText);
                dialog.dismiss();
            }

            @Override
            public void onClose() {
                dialog.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    /**
     * Creates the tag for the seller only; onObjectData then submits it for this member.
     */
    private void requestAddCustomTag(String tagName){
        UserTagAction action = new UserTagAction(this, "/shopper/userTag/addUserCustomizeTag");
        action.addParam("shopuserid", String.valueOf(App.getAccount().getSellerId()));
        action.addParam("tagname", tagName);
        action.execute();
    }

    /**
     * When selected, addUserTag is sent with the tag name as remark, and the name is recorded for
     * updateTagId. When deselected, the action is replaced by delUserTag, which needs the tag's id
     * rather than its name.
     */
    private void submitUserTag(TagModel tag, boolean isSelected){
        UserTagAction action = new UserTagAction(this, "/shopper/userTag/addUserTag");
        if (isSelected){
            addedTagName = tag.getTagName();
            action.addParam("shopuserid", String.valueOf(App.getAccount().getSellerId()));
            action.addParam("jinbiuserid", String.valueOf(userInfo.getUserId()));
            action.addParam("remark", tag.getTagName());
        }else {
            action = new UserTagAction(this, "/shopper/userTag/delUserTag");
            action.addParam("jinbiuserid", String.valueOf(userInfo.getUserId()));
            action.addParam("remarkid", String.valueOf(tag.getTagId()));
        }
        action.execute();
    }

    /**
     * Re-enables the box after 500 ms through the handler, on the same thread.
     */
    private void disableTemporarily(final CompoundButton button){
        button.setEnabled(false);
        final long delay = 500; // ms
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                button.setEnabled(true);
            }
        }, delay);
    }

    /**
     * Page 1 with a page size of Integer.MAX_VALUE asks for every record at once, so the bought
     * list is never paged.
     */
    private void requestBuyLogs(){
        ReturnVisitAction action = new ReturnVisitAction(this, "/member/returnVisit/buyLogs");
        // 商户id
        action.addParam("shopuserid", String.valueOf(App.getAccount().getSellerId()));
        // 用户id
        action.addParam("jinbiuserid", String.valueOf(userModel.getUserId()));
        // 页数
        action.addParam("pageIndex", String.valueOf(1));
        // 每页数量
        action.addParam("pageSize", String.valueOf(Integer.MAX_VALUE));
        action.addParam("method", "kxly_user_buy_list");
        action.execute();
    }

    /**
     * Uses the current pageIndex. Replies are appended, so each page has to be requested once and
     * in order.
     */
    private void requestVisitList(){
        ReturnVisitAction action = new ReturnVisitAction(this, "/member/returnVisit/list");
        // 商户id
        action.addParam("kxyl_user_id", String.valueOf(App.getAccount().getSellerId()));
        // 用户id
        action.addParam("jinbi_user_id", String.valueOf(userModel.getUserId()));
        // 页数
        action.addParam("page", String.valueOf(pageIndex));
        // 每页数量
        action.addParam("pageCount", String.valueOf(AppConstants.DEFAULT_PAGE_SIZE));

        action.addParam("method", "kxyl_return_visit_list");
        action.execute();
    }

    private void requestAddVisit(RecentVisitModel recentVisit){
        ReturnVisitAction action = new ReturnVisitAction(this, "/member/returnVisit/add");
        // 商户id
        action.addParam("kxyl_user_id", String.valueOf(App.getAccount().getSellerId()));
        // 用户id
        action.addParam("jinbi_user_id", String.valueOf(userModel.getUserId()));

        action.addParam("return_visit_content", recentVisit.getReturnVisitContent());
        action.addParam("method", "kxyl_return_visit_insert");
        action.execute();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_return_visit_detail;
    }

    @Override
    protected int getTitleRes() {
        return R.string.title_return_visit_detail;
    }

    /**
     * Append-only list of purchase records; each add rebinds every row.
     */
    private class RecentBuyAdapter extends RecyclerView.Adapter{
        private List<RecentVisitModel> items = new ArrayList<>();

        public void addRecords(List<RecentVisitModel> records){
            items.addAll(records);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecentBuyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecentBuyViewHolder(LayoutInflater.from(ReturnVisitDetailActivity.this).inflate(R.layout.layout_recent_buy_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            RecentVisitModel model = items.get(position);
            if (model == null) return;

            RecentBuyViewHolder viewHolder = (RecentBuyViewHolder) holder;
            viewHolder.tvDate.setText(model.getDate());
            // A recycled holder still has the gift rows of the record it showed before.
            viewHolder.layoutGift.removeAllViews();

            List<Gift> gifts = model.getGiftList();
            if (gifts == null || gifts.size() <= 0) return;
            // 显示礼品
            for (Gift gift : gifts){
                LinearLayout giftLayout = (LinearLayout) LayoutInflater.from(ReturnVisitDetailActivity.this).inflate(R.layout.layout_recent_buy_gift_item, recyclerViewBoughtRecord, false);
                TextView tvGiftName = (TextView) giftLayout.findViewById(R.id.tv_gift_name);
                TextView tvGiftCount = (TextView) giftLayout.findViewById(R.id.tv_gift_count);
                tvGiftName.setText(gift.getGiftName());
                // The gift count is formatted into the text resource.
                tvGiftCount.setText(getString(R.string.txt_gift_count_value, gift.getGiftNum()));
                viewHolder.layoutGift.addView(giftLayout);
            }
        }
    }

    /**
     * New local visits go in at index 0 so the newest shows first, while server pages are appended
     * at the end.
     */
    private class RecentVisitAdapter extends RecyclerView.Adapter{
        private List<RecentVisitModel> items = new ArrayList<>();

        public void addVisit(RecentVisitModel visit){
            items.add(0, visit);
            notifyDataSetChanged();
        }

        public void addVisits(List<RecentVisitModel> visits){
            items.addAll(visits);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecentVisitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecentVisitViewHolder(LayoutInflater.from(ReturnVisitDetailActivity.this).inflate(R.layout.layout_recent_visit_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            RecentVisitModel model = items.get(position);
            if (model == null) return;
            RecentVisitViewHolder viewHolder = (RecentVisitViewHolder) holder;
            viewHolder.tvDate.setText(model.getDate());
            viewHolder.tvContent.setText(model.getReturnVisitContent());
        }
    }

    /**
     * Its view fields are filled by ButterKnife in the constructor, from the row view passed in.
     */
    public class RecentBuyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_date) TextView tvDate;
        @BindView(R.id.layout_gift) LinearLayout layoutGift;

        public RecentBuyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Binds the date and content labels of a visit row in its constructor.
     */
    public class RecentVisitViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_date) TextView tvDate;
        @BindView(R.id.tv_return_visit_content) TextView tvContent;

        public RecentVisitViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
