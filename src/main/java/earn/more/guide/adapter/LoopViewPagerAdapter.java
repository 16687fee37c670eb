/*
 * Feeds a looping banner carousel. setBanners copies the list, and each notifyDataSetChanged
 * rebuilds the dot indicators in indicatorContainer before the base adapter's own refresh runs.
 * getView inflates or reuses an item view and loads the banner image as a bitmap through Glide.
 * The first bitmap to arrive sizes the ViewPager and every later image to the screen width at that
 * bitmap's aspect ratio. onPageChanged moves the activated state from the previously current dot
 * to the new one, tracked in currentPosition.
 */
package earn.more.guide.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import earn.more.guide.R;
import earn.more.guide.model.module.data.Banner;
import earn.more.guide.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class LoopViewPagerAdapter extends BaseLoopPagerAdapter {

  private Activity activity;
  private ViewGroup indicatorContainer;
  private List<Banner> banners;
  private int currentPosition;
  /**
   * Null until the first bitmap loads. It is then built once and reused for the ViewPager and for
   * every later banner image.
   */
  private RelativeLayout.LayoutParams layoutParams;
  private ViewPager viewPager;
  /**
   * Starts as the banner_view_pager_height dimension in pixels and is replaced by the scaled
   * height of the first loaded bitmap.
   */
  private int bannerHeight;

  public LoopViewPagerAdapter(Activity activity, ViewPager viewPager,
      ViewGroup indicatorContainer) {
    super(viewPager);
    this.viewPager = viewPager;
    this.activity = activity;
    this.indicatorContainer = indicatorContainer;
    this.banners = new ArrayList<>();
    bannerHeight =
        (int) this.activity.getResources().getDimension(R.dimen.banner_view_pager_height);
  }

  /**
   * Copies into the adapter's own list, so later changes to the caller's list are not seen. A null
   * argument throws from addAll.
   */
  public void setBanners(List<Banner> banners) {
    this.banners.clear();
    this.banners.addAll(banners);
    notifyDataSetChanged();
  }

  private void updateIndicators() {
    // one banner or none shows no indicators
    if (banners.size() <= 1) {
      indicatorContainer.removeAllViews();
    }
    // rebuild the indicators when the banner count changed and there is more than one banner
    if (indicatorContainer.getChildCount() != banners.size() && banners.size() > 1) {
      indicatorContainer.removeAllViews();
      Resources res = indicatorContainer.getResources();
      int indicatorDimen = res.getDimensionPixelOffset(R.dimen.indicator_size);
      int indicatorMargin = res.getDimensionPixelOffset(R.dimen.indicator_margin);
      // One dot per banner, since getRealCount is the banner list size.
      for (int i = 0; i < getRealCount(); i++) {
        ImageView indicator = new ImageView(indicatorContainer.getContext());
        // ImageView.setAlpha(int) takes 0 to 255, so each dot is drawn partly transparent.
        indicator.setAlpha(180);
        LinearLayout.LayoutParams layoutParams =
            new LinearLayout.LayoutParams(indicatorDimen, indicatorDimen);
        // Only a left margin is set, so there is a gap before the first dot and between
        // neighbours, but none after the last.
        layoutParams.setMargins(indicatorMargin, 0, 0, 0);
        layoutParams.gravity = Gravity.CENTER;
        indicator.setLayoutParams(layoutParams);
        indicator.setImageDrawable(res.getDrawable(R.drawable.selector_indicator));
        indicatorContainer.addView(indicator);
      }
    }
  }

  @Override
  public void notifyDataSetChanged() {
    // Indicators are rebuilt first, from the already replaced banner list, and only then does the
    // base refresh run.
    updateIndicators();
    super.notifyDataSetChanged();
  }

  @Override
  public int getRealCount() {
    return banners.size();
  }

  public Banner getBanner(int position) {
    return banners.get(position);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup container) {
    ViewHolder holder;
    // A new view stores its holder as the tag, and a reused view gets that holder back from the
    // tag.
    if (convertView == null) {
      convertView =
          LayoutInflater.from(container.getContext())
              .inflate(R.layout.layout_module_type_banner_item, container, false);
      holder = new ViewHolder(convertView);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }

    // The banner is final so that the click listener below uses this position's banner even after
    // the view is reused, and the image callback can tell whether the view still shows it.
    final Banner banner = banners.get(position);
    final ViewHolder finalHolder = holder;
    // Recording the banner on the holder lets a late image callback see whether the view still
    // shows it.
    holder.banner = banner;
    Glide.with(activity)
        .load(banner.getImgUrl())
        .asBitmap()
        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
        .into(new SimpleTarget() {
          @Override
          public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
            // A load for a banner this view no longer shows is dropped.
            if (finalHolder.banner != banner) {
              return;
            }
            showBitmap((Bitmap) resource, glideAnimation);
          }

          public void showBitmap(final Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
            // Only the first bitmap to arrive sets the size. Later banners with other aspect
            // ratios are scaled into the same box.
            if (layoutParams == null) {
              // Integer math at the screen width's scale: a 1080 px wide screen and a 750x300
              // bitmap give 1080*300/750 = 432 px.
              bannerHeight = (AppUtils.getScreenWidth(activity) * bitmap.getHeight()) / bitmap
                  .getWidth();
              layoutParams = new RelativeLayout.LayoutParams(AppUtils.getScreenWidth(activity), bannerHeight);
              // These are RelativeLayout params, so they apply only while the ViewPager sits in a
              // RelativeLayout.
              viewPager.setLayoutParams(layoutParams);
            }
            finalHolder.ivBanner.setLayoutParams(layoutParams);
            finalHolder.ivBanner.setImageBitmap(bitmap);
          }
        });
    // The listener is set again on every bind, replacing the one from the view's earlier banner.
    holder.ivBanner.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        banner.onBannerClicked(activity);
      }
    });

    return convertView;
  }

  @Override
  public void onPageChanged(int position) {
    // currentPosition starts at 0. No indicators are built for fewer than two banners, and a
    // shorter banner list may leave currentPosition past the last one, so a missing one is skipped.
    if (indicatorContainer.getChildAt(currentPosition) != null) {
      indicatorContainer.getChildAt(currentPosition).setActivated(false);
    }
    if (indicatorContainer.getChildAt(position) != null) {
      indicatorContainer.getChildAt(position).setActivated(true);
    }
    currentPosition = position;
  }

  @Override
  public Object getItem(int position) {
    // Delegates to the banner list, so a position outside it throws IndexOutOfBoundsException.
    return getBanner(position);
  }

  /**
   * Returns the dimension-based height until the first bitmap has loaded, and the scaled height
   * after that.
   */
  public int getBannerHeight() {
    return bannerHeight;
  }

  public static class ViewHolder {

    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    // The banner this view shows now.
    Banner banner;

    public ViewHolder(View itemView) {
      ButterKnife.bind(this, itemView);
    }
  }
}
