/*
 * Shows banner tiles in a RecyclerView, each one column wide, where a column is the screen width
 * split into columnCount parts. Each bind records the banner on the holder and loads its image as
 * a bitmap through Glide into a custom target. The target sizes the tile to the item width at that
 * bitmap's aspect ratio, and drops a result if the holder has since been bound to another banner.
 * Tapping a tile passes the activity to the banner's click handler.
 */
package earn.more.guide.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.makeramen.roundedimageview.RoundedImageView;

import earn.more.guide.R;
import earn.more.guide.model.module.data.Banner;
import earn.more.guide.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ModuleType5Adapter extends RecyclerView.Adapter {

  private Activity activity;
  private List<Banner> banners;
  private int itemWidth;

  public ModuleType5Adapter(Activity activity, int columnCount) {
    this.activity = activity;
    banners = new ArrayList<>();
    // Integer division: a 1080 px screen with 4 columns gives 270 px tiles. columnCount must be
    // above zero or this throws ArithmeticException.
    itemWidth = AppUtils.getScreenWidth(activity) / columnCount;
  }

  /**
   * A null list, which MallAdapter passes for an ad module without a banner list, shows no tiles.
   */
  public void setBanners(List<Banner> banners) {
    this.banners.clear();
    if (banners != null) {
      this.banners.addAll(banners);
    }
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return banners.size();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(LayoutInflater.from(activity)
        .inflate(R.layout.layout_module_type_ad_item, parent, false));
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    final Banner banner = banners.get(position);

    // A null entry is skipped, and the row keeps its earlier image and listener.
    if (banner != null) {
      final ViewHolder vh = (ViewHolder) holder;
      vh.banner = banner;
      Glide.with(activity.getApplicationContext())
          .load(banner.getImgUrl())
          .asBitmap()
          .diskCacheStrategy(DiskCacheStrategy.SOURCE)
          .into(new SimpleTarget() {
            @Override
            public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
              // A load for a banner this row no longer shows is dropped.
              if (vh.banner != banner) {
                return;
              }
              showBitmap((Bitmap) resource, glideAnimation);
            }

            public void showBitmap(final Bitmap bitmap,
                GlideAnimation<? super Bitmap> glideAnimation) {
              // Each tile is sized from its own bitmap: a 270 px width and a 600x400 bitmap give a
              // height of 270*400/600 = 180 px.
              LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, (itemWidth * bitmap.getHeight()) / bitmap.getWidth());
              vh.imageView.setLayoutParams(layoutParams);
              vh.imageView.setImageBitmap(bitmap);
            }
          });

      // Set on every bind, so a reused row's click goes to the banner it now shows.
      vh.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          banner.onBannerClicked(activity);
        }
      });
    }
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.image_view)
    RoundedImageView imageView;
    // The banner this row shows now.
    Banner banner;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
