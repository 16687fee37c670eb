/*
 * Lists the served users, filters them by mobile number and tags, and dials a chosen user after a
 * confirmation dialog. Typing filters the adapter locally, and pressing search asks the server
 * when nothing local matches. The right drawer holds a FilterFragment, created on first open,
 * whose result is turned by collectTags into tagsFilter and sortOrder and then saved as recent-tag
 * history. mobileQuery, tagsFilter and sortOrder are shared state that loadUsers reads; the server
 * reply comes back through onArrayData, which replaces the adapter's users.
 */
package earn.more.guide.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import earn.more.guide.App;
import earn.more.guide.R;
import earn.more.guide.request.MemberListAction;
import earn.more.guide.activity.base.BaseActivity;
import earn.more.guide.adapter.FilterAdapter;
import earn.more.guide.adapter.UserAdapter;
import earn.more.guide.common.AppConstants;
import earn.more.guide.common.SpaceItemDecoration;
import earn.more.guide.fragment.AppDialogFragment;
import earn.more.guide.fragment.FilterFragment;
import earn.more.guide.model.FilterModel;
import earn.more.guide.model.UserModel;
import earn.more.guide.util.PreferenceUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;

public class ServeUserActivity extends BaseActivity {

    @BindView(R.id.et_mobile)
    EditText etMobile;                      // 手机号查询
    @BindView(R.id.layout_history_tag)
    LinearLayout layoutHistoryTag;          // 历史标签布局
    @BindView(R.id.recycler_view_tag_history)
    RecyclerView recyclerViewTagHistory;    // 历史标签列表
    @BindView(R.id.recycler_view_tag)
    RecyclerView recyclerViewTag;           // 已选标签列表
    @BindView(R.id.recycler_view_user)
    RecyclerView recyclerView;              // 结果列表

    private String mobileQuery;             // 手机号码关键字
    /**
     * Comma-joined tag names, newest first, read from and saved under the preference key
     * recent_tag; null or empty when nothing has been saved.
     */
    private String recentTags;             // 最近查询的标签列表
    /**
     * Comma-joined tag names with no trailing comma; null until the first collectTags call and
     * empty when only a sort model was selected.
     */
    private String tagsFilter;              // 筛选标签
    /**
     * Reset to an empty string on every collectTags call and set again only from a sort model;
     * loadUsers omits the sort parameter while it is empty.
     */
    private String sortOrder;               // 排序标签

    private UserAdapter userAdapter;

    /**
     * Stays null until the drawer is first opened, then reused for the life of the activity.
     */
    private FilterFragment filterFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_service;
    }

    @Override
    protected int getTitleRes() {
        return R.string.title_user_service;
    }

    @Override
    public void onToolbarRightImageClick() {
        drawerLayout.openDrawer(Gravity.END);
    }

    @Override
    protected int getRightImageRes() {
        return R.mipmap.icon_filter;
    }

    @Override
    protected boolean isDrawerEnabled() {
        return true;
    }

    @Override
    protected void initData() {
        // Listeners go on before the lists are built; the user list is set up last and is filled
        // at once.
        etMobile.addTextChangedListener(mobileTextWatcher);
        etMobile.setOnEditorActionListener(editorActionListener);
        drawerLayout.addDrawerListener(drawerListener);

        initTagHistory();
        initTagList();
        setupUserList();
    }

    private void setupUserList() {
        userAdapter = new UserAdapter(this);
        userAdapter.setListener(userSelectListener);
        recyclerView.addItemDecoration(new SpaceItemDecoration());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(userAdapter);

        // Fills the list before any query or filter exists; the server is asked only later,
        // through loadUsers.
        userAdapter.loadAllUsers();
    }

    /**
     * Builds the history chips from the saved string: for example "a,b" gives two FilterModels
     * shown in a three-column grid. The history panel is made visible only when a saved string
     * exists; otherwise it keeps its layout visibility.
     */
    private void initTagHistory() {
        recentTags = PreferenceUtil.getString(this, "recent_tag");
        if (!TextUtils.isEmpty(recentTags)) {
            List<String> list = Arrays.asList(recentTags.split(","));
            if (list.size() > 0) {
                List<FilterModel> models = new ArrayList<>();
                for (String tag : list) {
                    FilterModel model = new FilterModel();
                    model.setTagName(tag);
                    models.add(model);
                }
                recyclerViewTagHistory.setLayoutManager(new GridLayoutManager(this, 3));
                recyclerViewTagHistory.setNestedScrollingEnabled(false);
                FilterAdapter adapter = new FilterAdapter(this);
                adapter.setListener(tagHistoryListener);
                recyclerViewTagHistory.setAdapter(adapter);
                adapter.setModels(models);
                layoutHistoryTag.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initTagList() {
        recyclerViewTag.setNestedScrollingEnabled(false);
        recyclerViewTag.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // showSelectedTags casts getAdapter back to SelectedTagAdapter, so the adapter set here
        // must stay of that type.
        SelectedTagAdapter adapter = new SelectedTagAdapter(this);
        recyclerViewTag.setAdapter(adapter);
    }

    private UserAdapter.MobileClickListener userSelectListener = new UserAdapter.MobileClickListener() {
        @Override
        public void onMobileClick(final String mobile) {
            dialUser(mobile);
        }
    };

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still places the call
     * there.
     */
    private void dialUser(final String mobile) {
        AppDialogFragment fragment = AppDialogFragment.newInstance(null);
        fragment.setMessage(getString(R.string.txt_dialog_call_user_msg));
        fragment.setPositiveListener(new AppDialogFragment.ButtonClickListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + mobile));
                startActivity(intent);
            }
        });
        fragment.show(getSupportFragmentManager());
    }

    private TextWatcher mobileTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Every edit re-filters the adapter with the trimmed text; the returned list is
            // ignored here and no server request is made.
            String query = s.toString().trim();
            filterUsers(query);
        }
    };

    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the search key is handled; returning false leaves the event unconsumed for the
            // editor's default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // mobileQuery is updated only here, so loadUsers sends the text from the last
                // search press rather than whatever is typed now.
                mobileQuery = etMobile.getText().toString().trim();
                // 本地没有匹配的用户时再请求服务器
                if (!TextUtils.isEmpty(mobileQuery)
                        && (filterUsers(mobileQuery) == null || filterUsers(mobileQuery).size() == 0)) {
                    loadUsers();
                }
            }
            return false;
        }
    };

    private FilterAdapter.SelectionListener tagHistoryListener = new FilterAdapter.SelectionListener() {
        @Override
        public void onSelectionChanged(List<FilterModel> models) {
            // A tap on a history chip turns the current selection into the tag filter and reloads
            // from the server. collectTags clears sortOrder first, so it stays empty unless one of
            // the models is a sort model. Nothing is saved to history on this path.
            if (models != null) {
                collectTags(models);
                loadUsers();
            }
        }
    };

    private FilterFragment.FilterResultListener filterListener = new FilterFragment.FilterResultListener() {
        @Override
        public void onResult(List<FilterModel> models) {
            // The drawer closes first. Chips are refreshed only for a non-empty result, but an
            // empty list still resets tagsFilter and sortOrder through collectTags, so the next
            // request has no tags or sort. A null list changes neither.
            drawerLayout.closeDrawer(Gravity.END);
            if (models != null && models.size() > 0) {
                showSelectedTags(models);
            }
            collectTags(models);
            // Saving runs before loadUsers, so history holds the tags even if the request fails.
            saveRecentTags();
            loadUsers();
        }
    };

    private DrawerLayout.DrawerListener drawerListener = new DrawerLayout.DrawerListener() {

        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {
            // Hides the keyboard as soon as the drawer starts moving; any view's window token
            // works because the keyboard belongs to the window.
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager != null && inputManager.isActive()) {
                inputManager.hideSoftInputFromWindow(recyclerView.getWindowToken(), 0);
            }
        }

        @Override
        public void onDrawerOpened(View drawerView) {
            if (filterFragment == null) {
                // The listener is set before the fragment is added, so every result it reports
                // reaches filterListener. Because this is the only place it is registered, chips
                // exist only after filterFragment is non-null.
                filterFragment = new FilterFragment();
                filterFragment.setResultListener(filterListener);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.layout_right_drawer, filterFragment)
                        .commit();
            }
        }

        @Override
        public void onDrawerClosed(View drawerView) {

        }

        @Override
        public void onDrawerStateChanged(int newState) {

        }
    };

    /**
     * Swaps the history panel for the row of selected chips.
     */
    private void showSelectedTags(List<FilterModel> models) {
        SelectedTagAdapter adapter = (SelectedTagAdapter) recyclerViewTag.getAdapter();
        adapter.replaceTags(models);
        recyclerViewTag.setVisibility(View.VISIBLE);
        layoutHistoryTag.setVisibility(View.GONE);
    }

    /**
     * Example: models [tag A, sort model, tag B] give builder "A,B,", then tagsFilter "A,B", and
     * sortOrder becomes getSortDescend of the sort model as a string. If several sort models are
     * passed, the last one wins. A null list leaves both fields unchanged.
     */
    private void collectTags(List<FilterModel> models) {
        if (models != null) {
            StringBuilder tagBuilder = new StringBuilder("");
            sortOrder = "";
            for (FilterModel model : models) {
                if (model.isSortFilterModel()) {
                    sortOrder = String.valueOf(model.getSortDescend());
                    continue;
                }

                tagBuilder.append(model.getTagName());
                tagBuilder.append(",");
            }
            // With no tag models the builder holds no comma, so nothing is deleted and tagsFilter
            // becomes "".
            if (tagBuilder.lastIndexOf(",") != -1) {
                tagBuilder.deleteCharAt(tagBuilder.lastIndexOf(","));
            }

            tagsFilter = tagBuilder.toString();
        }
    }

    /**
     * Prepends new tags that are not already in history. Example: recentTags "b,c" and tagsFilter
     * "a,b": a is added as "a,", b is skipped, and the result is "a,b,c". When history starts
     * empty, the first tag becomes recentTags and later tags are prepended, so "a,b" saves "b,a".
     */
    private void saveRecentTags() {
        if (!TextUtils.isEmpty(tagsFilter)) {
            String[] recents = tagsFilter.split(",");
            if (recents.length > 0) {
                StringBuilder builder = new StringBuilder();
                for (String recent : recents) {
                    if (TextUtils.isEmpty(recentTags)) {
                        recentTags = recent;
                    } else {
                        // Wrapping both sides in commas makes whole-tag matches only, so an
                        // existing "ab" does not hide a new "a".
                        if (!("," + recentTags + ",").contains("," + recent + ",")) {
                            builder.append(recent);
                            builder.append(",");
                        }
                    }
                }
                recentTags = builder.toString() + recentTags;
            }
            // Written only when tagsFilter is non-empty; a selection with only a sort model leaves
            // saved history untouched.
            PreferenceUtil.saveString(this, "recent_tag", recentTags);
        }
    }

    /**
     * Shows the chips chosen in the drawer. Each chip shows the sort name when one exists,
     * otherwise the tag name. Closing a chip removes it here and passes the same model to
     * filterFragment.applyFilter.
     */
    private class SelectedTagAdapter extends RecyclerView.Adapter {
        private Activity activity;
        private List<FilterModel> tags;

        public SelectedTagAdapter(Activity activity) {
            this.activity = activity;
            tags = new ArrayList<>();
        }

        /**
         * Copies into its own list, so removals never touch the caller's list.
         */
        public void replaceTags(List<FilterModel> models) {
            tags.clear();
            tags.addAll(models);
            notifyDataSetChanged();
        }

        /**
         * List.remove drops the first element equal to the model. Emptying the row hides it, but
         * the history panel is not shown again.
         */
        private void removeTag(FilterModel model) {
            tags.remove(model);
            notifyDataSetChanged();
            if (tags.size() == 0) {
                recyclerViewTag.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return tags.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity)
                    .inflate(R.layout.layout_tag_view_item, recyclerViewTag, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final FilterModel model = tags.get(position);
            if (model != null) {
                final ViewHolder itemHolder = (ViewHolder) holder;
                itemHolder.tvFilterName.setText(TextUtils.isEmpty(model.getSortName()) ? model.getTagName() : model.getSortName());
                itemHolder.ivClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        removeTag(model);
                        filterFragment.applyFilter(model);
                    }
                });
            }
        }
    }


    /**
     * Fields are filled by ButterKnife.bind through ServeUserActivity$ViewHolder_ViewBinding, so
     * their types must match the item layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_filter_name)
        TextView tvFilterName;
        @BindView(R.id.iv_close)
        ImageView ivClose;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Sends the shared state in one request. A blank mobileQuery is sent as a single space, and
     * page 1 with Integer.MAX_VALUE as the page size asks for everything at once. Sort and tags
     * are added only when non-empty. The path string must match the check in onArrayData, or the
     * reply is ignored.
     */
    private void loadUsers() {
        MemberListAction action = new MemberListAction(this, "/member/getMemberList");
        action.addParam("shoperUserId", String.valueOf(App.getAccount().getSellerId()));
        action.addParam("jinbi_user_mobile", TextUtils.isEmpty(mobileQuery) ? " " : mobileQuery);
        action.addParam("page", "1");
        action.addParam("pageCount", String.valueOf(Integer.MAX_VALUE));
        if (!TextUtils.isEmpty(sortOrder)) {
            action.addParam("sort", sortOrder);
        }
        if (!TextUtils.isEmpty(tagsFilter)) {
            action.addParam("tags", tagsFilter);
        }
        action.addParam("method", "kxyl_shopuser_jinbiuserlist_mul");
        action.execute();
    }

    private List<UserModel> filterUsers(String query) {
        return userAdapter.searchUsers(query);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results for AppConstants.REQUEST_1 are handled; all others are ignored.
        if (resultCode == RESULT_OK && requestCode == AppConstants.REQUEST_1) {
            handleSelectedUsers(data);
        }
    }

    private void handleSelectedUsers(Intent data) {
        // Missing or empty user_list extras do nothing; otherwise the adapter is updated on
        // handler after AppConstants.MILLIS_PER_SECOND.
        final ArrayList<UserModel> selectedUsers = (ArrayList<UserModel>) data.getSerializableExtra("user_list");
        if (selectedUsers != null && selectedUsers.size() > 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    userAdapter.updateUsers(selectedUsers);
                }
            }, AppConstants.MILLIS_PER_SECOND);
        }
    }

    @Override
    protected void onArrayData(String url, JSONArray data) {
        if ("/member/getMemberList".equals(url)) {
            // The anonymous TypeToken subclass keeps the generic List<UserModel> type that Gson
            // needs to build UserModel elements.
            Type type = new TypeToken<List<UserModel>>() {
            }.getType();
            List<UserModel> models = new Gson().fromJson(data.toString(), type);
            userAdapter.replaceUsers(models);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open filter drawer first and leaves the activity only when the drawer is
        // already closed.
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
            return;
        }
        super.onBackPressed();
    }
}
