/*
 * Supplies gift cells for a three-column grid. setGifts copies the list and pads it with blank
 * Gift objects so the last row is full. getView reuses cells through a tagged holder, loads each
 * image with Glide, sets the name, and shows a formatted gold price only when gold is positive.
 * Item ids are simply positions.
 */
package earn.more.guide.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import earn.more.guide.R;
import earn.more.guide.model.module.data.Gift;

import java.util.ArrayList;
import java.util.List;

public class ModuleType17Adapter extends BaseAdapter {

  /**
   * Padding rounds the gift count up to a multiple of this value.
   */
  private static final int COLUMN_COUNT = 3;

  private Activity activity;
  private List<Gift> gifts;

  public ModuleType17Adapter(Activity activity) {
    this.activity = activity;
    this.gifts = new ArrayList<>();
  }

  /**
   * Padding runs after the copy and before the refresh, so getCount already includes the blank
   * gifts. A null argument throws from addAll.
   */
  public void setGifts(List<Gift> gifts) {
    this.gifts.clear();
    this.gifts.addAll(gifts);
    padGifts();
    notifyDataSetChanged();
  }

  private void padGifts() {
    if (gifts != null) {
      // pad with empty gifts to fill the last row
      int padNumber = 0;
      // Examples: 7 gifts give mod 1, so (7/3+1)*3-7 = 2 blanks. 6 gifts give mod 0 and 6-6 = 0
      // blanks. An empty list stays empty.
      int mod = gifts.size() % COLUMN_COUNT;
      if (mod <= 0) {
        padNumber = (gifts.size() / COLUMN_COUNT) * COLUMN_COUNT - gifts.size();
      } else {
        padNumber = (gifts.size() / COLUMN_COUNT + 1) * COLUMN_COUNT - gifts.size();
      }
      if (padNumber > 0) {
        for (int i = 0; i < padNumber; i++) {
          gifts.add(new Gift());
        }
      }
    }
  }

  @Override
  public int getCount() {
    return gifts.size();
  }

  @Override
  public Object getItem(int position) {
    return gifts.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    Gift gift = gifts.get(position);
    ViewHolder viewHolder;
    if (convertView == null) {
      convertView = LayoutInflater.from(activity)
          .inflate(R.layout.layout_module_17_gift_item, parent, false);
      viewHolder = new ViewHolder(convertView);
      convertView.setTag(viewHolder);
    } else {
      viewHolder = (ViewHolder) convertView.getTag();
    }

    // Loading straight into the ImageView lets Glide replace any request still pending on a reused
    // cell's image view.
    Glide.with(activity.getApplicationContext())
        .load(gift.getImageUrl())
        .asBitmap()
        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
        .into(viewHolder.ivGift);
    viewHolder.tvGiftName.setText(gift.getGiftName());

    // Gold text is written only when gold is positive. Otherwise (a padding gift, say) it is
    // cleared, so a reused view shows no earlier gift's price.
    if (gift.getGold() > 0) {
      viewHolder.tvGold.setText(activity.getResources()
          .getString(R.string.txt_gift_price_value_gold, gift.getGold()));
    } else {
      viewHolder.tvGold.setText("");
    }

    return convertView;
  }

  public static class ViewHolder {

    @BindView(R.id.iv_gift)
    ImageView ivGift;
    @BindView(R.id.tv_gift_name)
    TextView tvGiftName;
    @BindView(R.id.tv_gold)
    TextView tvGold;

    public ViewHolder(View itemView) {
      ButterKnife.bind(this, itemView);
    }
  }
}
