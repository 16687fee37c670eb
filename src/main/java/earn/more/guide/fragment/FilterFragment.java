/*
 * Panel that lists sort options and the seller's custom user tags in two three-column grids and
 * reports what the user picks. initData builds both grids and fires two independent requests;
 * handleArrayData tells the replies apart by path, fills the matching adapter and reveals the
 * content. onConfirm, reached from the confirm button or from applyFilter, sends the combined
 * selection to the registered FilterResultListener.
 */
package earn.more.guide.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import earn.more.guide.App;
import earn.more.guide.R;
import earn.more.guide.request.UserTagAction;
import earn.more.guide.request.MemberListAction;
import earn.more.guide.adapter.FilterAdapter;
import earn.more.guide.fragment.base.BaseFragment;
import earn.more.guide.model.FilterModel;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;

public class FilterFragment extends BaseFragment {

    private FilterAdapter sortAdapter;
    private FilterAdapter tagAdapter;
    /**
     * Optional; onConfirm does nothing while it is null.
     */
    private FilterResultListener resultListener;

    @BindView(R.id.layout_content) LinearLayout layoutContent;
    @BindView(R.id.recycler_view_sort) RecyclerView recyclerViewSort;
    @BindView(R.id.recycler_view_tag_history) RecyclerView recyclerViewTag;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_menu_drawer;
    }

    @Override
    protected void initData() {
        initViews();
        requestData();
    }

    private void initViews() {
        recyclerViewSort.setNestedScrollingEnabled(false);
        recyclerViewSort.setLayoutManager(new GridLayoutManager(activity, 3));
        recyclerViewTag.setNestedScrollingEnabled(false);
        recyclerViewTag.setLayoutManager(new GridLayoutManager(activity, 3));

        sortAdapter = new FilterAdapter(activity);
        // Only the sort adapter is put in sort mode; the tag adapter keeps its default.
        sortAdapter.setSortMode(true);
        tagAdapter = new FilterAdapter(activity);

        recyclerViewSort.setAdapter(sortAdapter);
        recyclerViewTag.setAdapter(tagAdapter);
    }

    public void setResultListener(FilterResultListener listener) {
        resultListener = listener;
    }

    /**
     * Clears the selection matching the given model in both grids and then reports the remaining
     * selection at once, without waiting for the confirm button; both adapters must already exist
     * from initViews.
     */
    public void applyFilter(FilterModel model) {
        sortAdapter.deselectMatching(model);
        tagAdapter.deselectMatching(model);
        onConfirm();
    }

    private void requestData() {
        // The two requests do not wait for each other, so either reply may arrive first.
        requestSortList();
        requestTagList();
    }

    private void requestSortList() {
        MemberListAction action = new MemberListAction(this, "/member/getMemberSortList");
        action.addParam("method", "kxyl_shopuser_jinbiuserlist_sorts");
        action.execute();
    }

    private void requestTagList() {
        UserTagAction action = new UserTagAction(this, "/shopper/userTag/qryUserCustomizeTagList");
        action.addParam("shopuserid", String.valueOf(App.getAccount().getSellerId()));
        action.addParam("method", "shopuser_tag_list");
        action.execute();
    }

    @OnClick(R.id.tv_confirm_button)
    public void onConfirm() {
        if (resultListener != null) {
            // Example: with sort option S chosen and getSelectedItems returning tags [A, B], the
            // listener receives [S, A, B]; with no sort option chosen it receives only the tags.
            List<FilterModel> filters = tagAdapter.getSelectedItems();
            // The chosen sort option goes in front of the selected tags
            if (sortAdapter.getFirstSelected() != null)
                filters.add(0, sortAdapter.getFirstSelected());

            resultListener.onResult(filters);
        }
    }

    @Override
    protected void handleArrayData(String url, JSONArray array) {
        if ("/member/getMemberSortList".equals(url)) {
            Type type = new TypeToken<List<FilterModel>>() {}.getType();
            List<FilterModel> models = new Gson().fromJson(array.toString(), type);
            sortAdapter.setModels(models);
            // Either reply makes the content visible, so the panel appears as soon as the first
            // list arrives.
            layoutContent.setVisibility(View.VISIBLE);
        } else if ("/shopper/userTag/qryUserCustomizeTagList".equals(url)) {
            Type type = new TypeToken<List<FilterModel>>() {}.getType();
            List<FilterModel> models = new Gson().fromJson(array.toString(), type);
            tagAdapter.setModels(models);
            layoutContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Receives the chosen sort option, if any, followed by the selected tags.
     */
    public interface FilterResultListener {
        void onResult(List<FilterModel> filters);
    }
}
