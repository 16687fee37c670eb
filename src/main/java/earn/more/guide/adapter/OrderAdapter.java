/*
 * Lists orders in a RecyclerView. Each row shows a formatted order code, the status name and a
 * nested list of that order's items. addOrders appends and clearOrders empties, and both refresh
 * all rows. Each bind builds a fresh OrderItemAdapter for the bound order, passing isShopperOrder
 * through, and sets it on the row's inner RecyclerView.
 */
package earn.more.guide.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import earn.more.guide.R;
import earn.more.guide.model.OrderModel;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter {

  private FragmentActivity activity;
  private List<OrderModel> orders;
  /**
   * Passed unchanged to every OrderItemAdapter created here.
   */
  private boolean isShopperOrder;

  public OrderAdapter(FragmentActivity activity, boolean isShopperOrder) {
    this.activity = activity;
    this.isShopperOrder = isShopperOrder;
    orders = new ArrayList<>();
  }

  /**
   * Appends, so callers use clearOrders first to replace the list. A null list throws from addAll.
   */
  public void addOrders(List<OrderModel> orders) {
    this.orders.addAll(orders);
    notifyDataSetChanged();
  }

  public void clearOrders() {
    this.orders.clear();
    notifyDataSetChanged();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(
        LayoutInflater.from(activity).inflate(R.layout.layout_order_item, parent, false));
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    OrderModel order = orders.get(position);
    ViewHolder vh = (ViewHolder) holder;

    if (order != null) {
      vh.tvOrderCode.setText(activity
          .getResources()
          .getString(R.string.txt_order_code, order.getOrderCode()));
      vh.tvOrderStatus.setText(order.getOrderStatusName());

      // A new adapter on every bind keeps a reused row's inner list matched to the order just
      // bound.
      OrderItemAdapter orderItemAdapter = new OrderItemAdapter(activity, order, isShopperOrder);
      // With nested scrolling off, the inner list lets the outer list take scroll gestures instead
      // of scrolling on its own.
      vh.recyclerView.setNestedScrollingEnabled(false);
      vh.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
      vh.recyclerView.setAdapter(orderItemAdapter);
    }
  }

  @Override
  public int getItemCount() {
    return orders.size();
  }

  public class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_order_code)
    TextView tvOrderCode;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
