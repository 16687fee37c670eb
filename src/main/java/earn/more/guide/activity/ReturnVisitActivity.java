/*
 * Lists customers due for a return visit under one of five strategies picked from a radio group,
 * loading them page by page from a server endpoint chosen per strategy. initData wires the
 * listeners and fetches page 1 for the default strategy. A radio change resets the page to 1,
 * empties the adapter, updates the strategy text and fetches again. A load-more gesture advances
 * the page, and onArrayData appends each reply. checkedId and pageIndex are shared state that
 * loadReturnVisits reads, so both must be set before it is called.
 */
package earn.more.guide.activity;

import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import earn.more.guide.App;
import earn.more.guide.R;
import earn.more.guide.activity.base.BaseActivity;
import earn.more.guide.common.AppConstants;
import earn.more.guide.common.SpaceItemDecoration;
import earn.more.guide.model.UserModel;
import earn.more.guide.request.ReturnVisitAction;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ReturnVisitActivity extends BaseActivity {
  /**
   * Must be one of the radio ids handled in showStrategyText and loadReturnVisits. Other ids fall back to
   * the first text and the "first" endpoint.
   */
  private int checkedId = R.id.rb_new_user_day_after;
  /**
   * Pages count from 1. Load-more raises this before each request, and a strategy change sets it
   * back to 1.
   */
  private int pageIndex = 1;

  @BindView(R.id.swipeToLoadLayout)
  SwipeToLoadLayout swipeToLoadLayout;

  @BindView(R.id.swipe_target)
  NestedScrollView nestedScrollView;

  @BindView(R.id.radio_group)
  RadioGroup radioGroup;

  @BindView(R.id.tv_strategy)
  TextView tvStrategy;

  @BindView(R.id.check_box)
  CheckBox checkBox;

  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;

  @BindView(R.id.iv_no_data)
  ImageView ivNoData;

  private ReturnVisitAdapter adapter;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_return_visit;
  }

  @Override
  protected int getTitleRes() {
    return R.string.title_return_visit;
  }

  @Override
  protected int getRightImageRes() {
    return R.mipmap.icon_question_gray;
  }

  @Override
  protected void initData() {
    // Only load-more is enabled; pull-to-refresh is switched off.
    swipeToLoadLayout.setRefreshEnabled(false);
    swipeToLoadLayout.setLoadMoreEnabled(true);
    swipeToLoadLayout.setOnLoadMoreListener(loadMoreListener);
    radioGroup.setOnCheckedChangeListener(checkedChangeListener);
    checkBox.setOnCheckedChangeListener(strategyListener);

    recyclerView.setNestedScrollingEnabled(false);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.addItemDecoration(new SpaceItemDecoration(1));
    adapter = new ReturnVisitAdapter();
    recyclerView.setAdapter(adapter);

    // The strategy text is not set here, so tvStrategy keeps its layout text until the first radio
    // change.
    loadReturnVisits();
  }

  private void showStrategyText() {
    int strategyTxtId;
    if (checkedId == R.id.rb_new_user_day_after) {
      strategyTxtId = R.string.txt_return_visit_strategy_new_user_day_after;
    } else if (checkedId == R.id.rb_new_user_second_time) {
      strategyTxtId = R.string.txt_return_visit_strategy_new_user_second_time;
    } else if (checkedId == R.id.rb_milk_powder_bought) {
      strategyTxtId = R.string.txt_return_visit_strategy_milk_powder_bought;
    } else if (checkedId == R.id.rb_silent_user_wakeup) {
      strategyTxtId = R.string.txt_return_visit_strategy_silent_user_wakeup;
    } else if (checkedId == R.id.rb_return_visit_monthly) {
      strategyTxtId = R.string.txt_return_visit_strategy_monthly_visit;
    } else {
      strategyTxtId = R.string.txt_return_visit_strategy_new_user_day_after;
    }
    tvStrategy.setText(strategyTxtId);
  }

  private void loadReturnVisits() {
    // This default covers any id the branches below do not match; each matching branch replaces
    // it.
    ReturnVisitAction action = new ReturnVisitAction(this, "/member/returnVisit/first");
    if (checkedId == R.id.rb_new_user_day_after) {
      action = new ReturnVisitAction(this, "/member/returnVisit/first");
      action.addParam("method", "kxly_return_visit_new_customer_1day");
    } else if (checkedId == R.id.rb_new_user_second_time) {
      action = new ReturnVisitAction(this, "/member/returnVisit/second");
      action.addParam("method", "kxly_return_visit_new_customer_7day");
    } else if (checkedId == R.id.rb_milk_powder_bought) {
      action = new ReturnVisitAction(this, "/member/returnVisit/rebuy");
      action.addParam("method", "kxly_return_visit_new_customer_rebuy");
    } else if (checkedId == R.id.rb_silent_user_wakeup) {
      action = new ReturnVisitAction(this, "/member/returnVisit/callSleep");
      action.addParam("method", "kxly_return_visit_sleep");
    } else if (checkedId == R.id.rb_return_visit_monthly) {
      action = new ReturnVisitAction(this, "/member/returnVisit/month");
      action.addParam("method", "kxly_return_visit_month");
    }
    // The shared paging parameters are added after the branch, so they go on whichever action was
    // chosen.
    action.addParam("shopuserid", String.valueOf(App.getAccount().getSellerId()));
    action.addParam("pageIndex", String.valueOf(pageIndex));
    // The same page size decides in onArrayData whether another page may exist.
    action.addParam("pageSize", String.valueOf(AppConstants.DEFAULT_PAGE_SIZE));
    action.execute();
  }

  @Override
  public void onToolbarRightImageClick() {
    Intent intent = new Intent(this, QuotaActivity.class);
    intent.putExtra("quota_txt_id", R.string.txt_dialog_data_quota_return_visit);
    startActivity(intent);
  }

  @Override
  protected void onArrayData(String path, JSONArray array) {
    // The load-more spinner stops before decoding, whatever the reply holds.
    swipeToLoadLayout.setLoadingMore(false);
    // Every array reply is decoded as a page of users, whatever its path.
    Type type = new TypeToken<List<UserModel>>() {}.getType();
    List<UserModel> items = new Gson().fromJson(array.toString(), type);
    if (null != items) {
      adapter.addItems(items);
      // A full page leaves load-more on. For example, with a page size of 20, a reply of 20 keeps
      // it enabled, while a reply of 7 disables it until the strategy changes.
      swipeToLoadLayout.setLoadMoreEnabled(items.size() >= AppConstants.DEFAULT_PAGE_SIZE);
      // This checks the adapter's running total, not just this page, so an empty later page still
      // leaves earlier rows visible.
      ivNoData.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
      recyclerView.setVisibility(adapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
    }
    // The scroll container is shown even when decoding returned null.
    nestedScrollView.setVisibility(View.VISIBLE);
  }

  private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
    @Override
    public void onLoadMore() {
      // The page number rises before the request, so the reply appends the next page.
      pageIndex++;
      loadReturnVisits();
    }
  };

  private RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
      // The state is reset before loading, so page 1 of the new strategy replaces the old list
      // instead of being appended to it. Load-more is re-enabled because the previous strategy's
      // last page may have turned it off.
      checkedId = id;
      pageIndex = 1;
      swipeToLoadLayout.setLoadMoreEnabled(true);
      adapter.clearItems();
      showStrategyText();
      loadReturnVisits();
    }
  };

  private CompoundButton.OnCheckedChangeListener strategyListener = new CompoundButton.OnCheckedChangeListener() {
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
      // The checkbox toggles both the strategy text's visibility and its own label.
      tvStrategy.setVisibility(isChecked ? View.VISIBLE : View.GONE);
      checkBox.setText(isChecked ? R.string.txt_hide_strategy : R.string.txt_show_strategy);
    }
  };

  /**
   * ButterKnife.bind fills these fields through ReturnVisitActivity$ViewHolder_ViewBinding.
   */
  public class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_user_name)
    TextView tvUserName;

    @BindView(R.id.tv_gold_available)
    TextView tvGold;

    @BindView(R.id.tv_recent_bought)
    TextView tvRecentBought;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  private class ReturnVisitAdapter extends RecyclerView.Adapter {
    /**
     * The list grows across pages and is emptied only by clearItems on a strategy change.
     */
    private List<UserModel> items = new ArrayList<>();

    @Override
    public int getItemCount() {
      return items.size();
    }

    public void clearItems() {
      items.clear();
      // notifyDataSetChanged makes every visible row rebind.
      notifyDataSetChanged();
    }

    public void addItems(List<UserModel> userItems) {
      items.addAll(userItems);
      notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // The row is inflated against the parent for its layout params but not attached, because
      // RecyclerView attaches it itself.
      return new ViewHolder(LayoutInflater.from(ReturnVisitActivity.this).inflate(R.layout.layout_return_visit_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      final UserModel user = items.get(position);
      // A null entry leaves a recycled row showing whatever it last held, including its old click
      // listener.
      if (null != user) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvUserName.setText(user.getUsername());
        viewHolder.tvGold.setText(String.valueOf(user.getValidGold()));
        viewHolder.tvRecentBought.setText(user.getLastBoughtGiftName());

        // The listener is set again on every bind, so a recycled row opens the user it now
        // displays, captured in the final local.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            Intent intent = new Intent(ReturnVisitActivity.this, ReturnVisitDetailActivity.class);
            intent.putExtra("user_model", user);
            startActivity(intent);
          }
        });
      }
    }
  }
}
