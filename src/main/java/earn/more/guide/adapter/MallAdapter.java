/*
 * Shows a list of modules, one row per ModuleData, where each module's type number picks the row
 * layout. Type 1 is a banner carousel, 3 and 16 a gift grid, 5 an ad image over a banner grid, 7
 * three gift tiles, 8 three recommended sale entries, 10 three gift list entries and 13 a stack of
 * full-width banner images. setModules supplies the data, onCreateViewHolder inflates by type, and
 * onBindViewHolder dispatches on the holder's class to one bind method per layout. Nested adapters
 * are created on a row's first bind and reused on later binds. Taps open either a web page or a
 * gift detail screen.
 */
package earn.more.guide.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.makeramen.roundedimageview.RoundedImageView;

import earn.more.guide.R;
import earn.more.guide.activity.GiftDetailActivity;
import earn.more.guide.activity.WebViewActivity;
import earn.more.guide.model.module.ModuleData;
import earn.more.guide.model.module.data.Banner;
import earn.more.guide.model.module.data.Gift;
import earn.more.guide.model.module.data.RecommendSale;
import earn.more.guide.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class MallAdapter extends RecyclerView.Adapter {

    /**
     * Used to start activities and read resources, and handed to the carousel, grid and ad
     * adapters.
     */
    private Activity activity;
    /**
     * Image loads go through the application context, so Glide ties pending loads to the app
     * rather than to this activity's lifecycle.
     */
    private Context appContext;
    private LayoutInflater inflater;
    /**
     * The adapter keeps its own list; setModules replaces its contents rather than keeping the
     * caller's reference.
     */
    private List<ModuleData> modules = new ArrayList<>();
    /**
     * Passed to a gift grid's inner adapter only when that adapter is first created. It must
     * therefore be set before a grid row is first bound to have any effect on that row.
     */
    private int giftType = 1;
    public MallAdapter(Activity activity) {
        this.activity = activity;
        this.appContext = activity.getApplicationContext();
        // The inflater comes from the activity, so row layouts inflate with the activity's theme.
        this.inflater = LayoutInflater.from(activity);
    }

    /**
     * Copies the given modules and redraws every row. The argument must be non-null because addAll
     * is called on it directly.
     */
    public void setModules(List<ModuleData> modules) {
        this.modules.clear();
        this.modules.addAll(modules);
        notifyDataSetChanged();
    }
    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    /**
     * Writes the score into the first module of type 3 or 16 only, then redraws all rows so the
     * grid row shows the new figure. With no such module, only the redraw happens.
     */
    public void updateAvailableScore(int score) {
        for (ModuleData moduleData : modules) {
            if (moduleData.getType() == 3 ||
                moduleData.getType() == 16) {
                moduleData.setAvailableScore(score);
                break;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return modules.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The module's own type number is the view type, so rows of one type share recycled
        // holders. An empty list yields 0, which falls to the placeholder row in
        // onCreateViewHolder.
        return modules.size() > 0 ? modules.get(position).getType() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 3 and 16 share one layout; any other number, including 0, gets the empty
        // placeholder row.
        switch (viewType) {
            case 1:
                return new ModuleTypeBannerViewHolder(inflater.inflate(R.layout.layout_module_type_banner, parent, false));
            case 3:
            case 16:
                return new ModuleType3ViewHolder(inflater.inflate(R.layout.layout_module_type_3_item, parent, false));
            case 5:
                return new ModuleType5ViewHolder(inflater.inflate(R.layout.layout_module_type_5_item, parent, false));
            case 7:
                return new ModuleType7ViewHolder(inflater.inflate(R.layout.layout_module_type_7_item, parent, false));
            case 8:
                return new ModuleType8ViewHolder(inflater.inflate(R.layout.layout_module_type_8_item, parent, false));
            case 10:
                return new ModuleType10ViewHolder(inflater.inflate(R.layout.layout_module_type_10_item, parent, false));
            case 13:
                return new ModuleType13ViewHolder(inflater.inflate(R.layout.layout_module_type_13_item, parent, false));
            default:
                break;
        }
        return new FakeViewHolder(inflater.inflate(R.layout.layout_module_type_fake_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Guards the lookup below against an empty list.
        if (modules.size() == 0) {
            return;
        }
        ModuleData moduleData = modules.get(position);
        // Dispatch goes by holder class, not by type number, so a FakeViewHolder matches no branch
        // and is left blank.
        if (holder instanceof ModuleTypeBannerViewHolder) {
            bindBannerModule((ModuleTypeBannerViewHolder) holder, moduleData.getBannerList());
        } else if (holder instanceof ModuleType3ViewHolder) {
            bindGiftGridModule((ModuleType3ViewHolder) holder, moduleData);
        } else if (holder instanceof ModuleType5ViewHolder) {
            bindAdModule((ModuleType5ViewHolder) holder, moduleData);
        } else if (holder instanceof ModuleType7ViewHolder) {
            bindGiftTilesModule((ModuleType7ViewHolder) holder, moduleData.getGiftList());
        } else if (holder instanceof ModuleType8ViewHolder) {
            bindRecommendSaleModule((ModuleType8ViewHolder) holder, moduleData);
        } else if (holder instanceof ModuleType10ViewHolder) {
            bindGiftListModule((ModuleType10ViewHolder) holder, moduleData.getGiftList());
        } else if (holder instanceof ModuleType13ViewHolder) {
            bindBannerListModule((ModuleType13ViewHolder) holder, moduleData.getBannerList());
        }
    }

    /**
     * Module type 1, 包含数据模型 banner
     */
    private void bindBannerModule(ModuleTypeBannerViewHolder holder, List<Banner> bannerList) {
        // A null or empty list leaves the row as it was. On the holder's first bind the pager gets
        // a new adapter, is sized to full width and the adapter's banner height, and registers the
        // adapter as its page listener. Later binds of a recycled holder reuse that adapter and
        // only swap in new banners.
        if (bannerList == null || bannerList.size() <= 0) {
            return;
        }
        // A null adapter marks a fresh holder; a recycled one already owns a carousel.
        LoopViewPagerAdapter adapter = (LoopViewPagerAdapter) holder.viewPager.getAdapter();
        if (adapter == null) {
            adapter = new LoopViewPagerAdapter(activity, holder.viewPager, holder.indicator);
            // The params type has to match the pager's parent layout; only the height comes from
            // the adapter.
            holder.viewPager.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        adapter.getBannerHeight()));
            holder.viewPager.addOnPageChangeListener(adapter);
            holder.viewPager.setAdapter(adapter);
        }
        adapter.setBanners(bannerList);
    }

    /**
     * Module type 3, 16, 包含数据模型
     * gift_list
     */
    private void bindGiftGridModule(ModuleType3ViewHolder holder, ModuleData moduleData) {
        List<Gift> giftList = moduleData.getGiftList();
        // Nothing is bound for an empty gift list, which also leaves the gold text from any
        // earlier bind of this holder.
        if (giftList == null || giftList.size() == 0) {
            return;
        }
        GiftAdapter adapter = (GiftAdapter) holder.recyclerView.getAdapter();
        if (adapter == null) {
            // The two-column layout manager and the adapter are installed together, only on the
            // holder's first bind.
            holder.recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
            adapter = new GiftAdapter(activity);
            adapter.setGiftType(giftType);
            holder.recyclerView.setAdapter(adapter);
        }
        adapter.setGifts(giftList);

        // The gold text changes only for a positive score; zero or below leaves whatever the view
        // already shows.
        if (moduleData.getAvailableScore() > 0) {
            String text = activity.getResources().getString(R.string.txt_score_available, moduleData.getAvailableScore());
            // Highlights from just after the first space to the end. For a formatted text such as
            // "Gold 250", the space sits at index 4, so characters 5 to 8, "250", turn orange.
            // With no space, indexOf gives -1, the start becomes 0 and the whole text is
            // highlighted.
            holder.tvGoldAvailable.setText(AppUtils.highlightText(text, text.indexOf(" ") + 1, text.length(),
                    activity.getResources().getColor(R.color.orange), 0));
        }
    }
    /**
     * Module type 5,包含数据模型
     * banner, banner_list
     */
    private void bindAdModule(ModuleType5ViewHolder holder, ModuleData moduleData) {
        if (moduleData == null) {
            return;
        }
        final Banner banner = moduleData.getBanner();
        // Assigned before the load starts, so the callback compares against the latest bind even
        // when the new banner is null.
        holder.banner = banner;
        // With no banner or an empty image URL, the image view, its click listener and its
        // visibility are left as an earlier bind set them.
        if (banner != null && !TextUtils.isEmpty(banner.getImgUrl())) {
            Glide.with(appContext)
                    .load(banner.getImgUrl())
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(new SimpleTarget() {
                        @Override
                        public void onResourceReady(Object resource, GlideAnimation animation) {
                            // A load for an ad this row no longer shows is dropped.
                            if (holder.banner != banner) {
                                return;
                            }
                            setBannerBitmap((Bitmap) resource, animation);
                        }

                        public void setBannerBitmap(Bitmap resource, GlideAnimation<? super Bitmap> animation) {
                            int height = resource.getHeight();
                            int width = resource.getWidth();
                            // The height keeps the bitmap's aspect ratio at full screen width,
                            // using integer division. For example, a 750x300 bitmap on a
                            // 1080-pixel screen gives 1080*300/750 = 432.
                            int scaledHeight = AppUtils.getScreenWidth(activity) * height / width;
                            // The width is set in pixels to the screen width rather than
                            // MATCH_PARENT.
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AppUtils.getScreenWidth(activity), scaledHeight);
                            holder.imageView.setLayoutParams(params);
                            holder.imageView.setImageBitmap(resource);
                        }
                    });
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // What a click does is left to the banner itself.
                    banner.onBannerClicked(activity);
                }
            });
            // The view is made visible as soon as an ad with an image URL is bound; the bitmap
            // itself arrives later through the callback.
            holder.imageView.setVisibility(View.VISIBLE);
        }

        // The inner adapter and its column count are fixed on the holder's first bind; later binds
        // only pass new banners.
        ModuleType5Adapter adapter = (ModuleType5Adapter) holder.recyclerView.getAdapter();
        List<Banner> bannerList = moduleData.getBannerList();
        if (adapter == null) {
            // There is one column per banner. A null list gives 3, and an empty list gives 1 so
            // that GridLayoutManager never receives a zero span count. Four banners give 4
            // columns.
            int numColumns = bannerList == null ? 3 :
                    bannerList.size() == 0 ? 1 : bannerList.size();
            adapter = new ModuleType5Adapter(activity, numColumns);
            holder.recyclerView.setNestedScrollingEnabled(false);
            holder.recyclerView.setLayoutManager(new GridLayoutManager(activity, numColumns));
        }
        adapter.setBanners(bannerList);
        // setAdapter runs on every bind, also re-attaching a reused adapter.
        holder.recyclerView.setAdapter(adapter);
    }

    /**
     * 包含数据模型 gift_list
     */
    private void bindGiftTilesModule(ModuleType7ViewHolder holder, List<Gift> giftList) {
        // Fills up to three tiles from the first three gifts, and any further gifts are ignored.
        // Tiles past the list's size keep whatever an earlier bind put in them. The list must be
        // non-null.
        if (giftList.size() >= 1) {
            Gift firstGift = giftList.get(0);
            holder.tvItem1Title.setText(firstGift.getTitle());
            Glide.with(appContext)
                    .load(firstGift.getImageUrl())
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.ivItem1);
            // Taps go through UrlClickListener, which does nothing for an empty URL.
            holder.layoutItem1.setOnClickListener(new UrlClickListener(firstGift.getUrl()));
        }
        if (giftList.size() >= 2) {
            Gift secondGift = giftList.get(1);
            holder.tvItem2Title.setText(secondGift.getTitle());
            Glide.with(appContext)
                    .load(secondGift.getImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .crossFade()
                    .into(holder.ivItem2);
            holder.layoutItem2.setOnClickListener(new UrlClickListener(secondGift.getUrl()));
        }
        if (giftList.size() >= 3) {
            Gift thirdGift = giftList.get(2);
            holder.tvItem3Title.setText(thirdGift.getTitle());
            Glide.with(appContext)
                    .load(thirdGift.getImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .crossFade()
                    .into(holder.ivItem3);
            holder.layoutItem3.setOnClickListener(new UrlClickListener(thirdGift.getUrl()));
        }
    }

    /**
     * 包含数据模型 recommend_sale_list,
     * 取第一项的 gift_list
     */
    private void bindRecommendSaleModule(ModuleType8ViewHolder holder, ModuleData moduleData) {
        List<RecommendSale> recommendSales = moduleData.getRecommendSaleList();
        // Only the first recommended sale's gifts are shown; both the sale list and that gift list
        // must be non-null.
        if (recommendSales.size() == 0) {
            return;
        }
        List<Gift> giftList = recommendSales.get(0).getGiftList();
        if (giftList.size() >= 1) {
            Gift firstGift = giftList.get(0);
            holder.tvItem1Name.setText(firstGift.getGiftName());
            holder.tvItem1Remark.setText(firstGift.getDescription());
            // The gold value is formatted into the txt_gift_price_value_gold string resource.
            holder.tvItem1Gold.setText(activity.getResources()
                    .getString(R.string.txt_gift_price_value_gold, firstGift.getGold()));
            Glide.with(appContext)
                    .load(firstGift.getImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .crossFade()
                    .into(holder.ivItem1);
            // The numeric gift id is turned into a String before it goes into the click listener's
            // intent.
            holder.layoutItem1.setOnClickListener(new GiftClickListener(String.valueOf(firstGift.getId())));
        }

        if (giftList.size() >= 2) {
            Gift secondGift = giftList.get(1);
            holder.tvItem2Name.setText(secondGift.getGiftName());
            holder.tvItem2Remark.setText(secondGift.getDescription());
            holder.tvItem2Gold.setText(activity.getResources()
                    .getString(R.string.txt_gift_price_value_gold, secondGift.getGold()));
            Glide.with(appContext)
                    .load(secondGift.getImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .crossFade()
                    .into(holder.ivItem2);
            holder.layoutItem2.setOnClickListener(new GiftClickListener(String.valueOf(secondGift.getId())));
        }
        if (giftList.size() >= 3) {
            Gift thirdGift = giftList.get(2);
            holder.tvItem3Name.setText(thirdGift.getGiftName());
            holder.tvItem3Remark.setText(thirdGift.getDescription());
            holder.tvItem3Gold.setText(activity.getResources()
                    .getString(R.string.txt_gift_price_value_gold, thirdGift.getGold()));
            Glide.with(appContext)
                    .load(thirdGift.getImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .crossFade()
                    .into(holder.ivItem3);
            holder.layoutItem3.setOnClickListener(new GiftClickListener(String.valueOf(thirdGift.getId())));
        }
    }

    /**
     * 包含数据模型
     * gift_list
     */
    private void bindGiftListModule(ModuleType10ViewHolder holder, List<Gift> giftList) {
        // Uses the same three-slot filling as the tile row, with a description per entry. Slots
        // past the list's size are not cleared, and the list must be non-null.
        if (giftList.size() >= 1) {
            Gift firstGift = giftList.get(0);
            holder.tvItem1Title.setText(firstGift.getTitle());
            holder.tvItem1Description.setText(firstGift.getDescription());
            Glide.with(appContext)
                    .load(firstGift.getImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .crossFade()
                    .into(holder.ivItem1);
            holder.layoutItem1.setOnClickListener(new UrlClickListener(firstGift.getUrl()));
        }
        if (giftList.size() >= 2) {
            Gift secondGift = giftList.get(1);
            holder.tvItem2Title.setText(secondGift.getTitle());
            holder.tvItem2Description.setText(secondGift.getDescription());
            Glide.with(appContext)
                    .load(secondGift.getImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .crossFade()
                    .into(holder.ivItem2);
            holder.layoutItem2.setOnClickListener(new UrlClickListener(secondGift.getUrl()));
        }
        if (giftList.size() >= 3) {
            Gift thirdGift = giftList.get(2);
            holder.tvItem3Title.setText(thirdGift.getTitle());
            holder.tvItem3Description.setText(thirdGift.getDescription());
            Glide.with(appContext)
                    .load(thirdGift.getImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .crossFade()
                    .into(holder.ivItem3);
            holder.layoutItem3.setOnClickListener(new UrlClickListener(thirdGift.getUrl()));
        }
    }

    /**
     * 每个 banner 一张全宽图片
     */
    private void bindBannerListModule(ModuleType13ViewHolder holder, List<Banner> bannerList) {
        // An empty list returns before clearing, so images from a previous bind stay on screen.
        if (bannerList.size() == 0) {
            return;
        }
        // Clearing first stops a rebind from appending a second set of images to the recycled
        // holder.
        if (holder.imageLayout != null) {
            holder.imageLayout.removeAllViews();
        }
        for (Banner banner : bannerList) {
            final ImageView imageView = new ImageView(activity);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // The white background fills the view until its bitmap loads; FIT_XY then stretches
            // the bitmap to the view's size.
            imageView.setBackgroundColor(Color.WHITE);
            Glide.with(appContext)
                    .load(banner.getImgUrl())
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new SimpleTarget() {
                        @Override
                        public void onResourceReady(Object resource, GlideAnimation animation) {
                            setBannerBitmap((Bitmap) resource, animation);
                        }

                        public void setBannerBitmap(Bitmap resource, GlideAnimation<? super Bitmap> animation) {
                            int height = resource.getHeight();
                            int width = resource.getWidth();
                            // This uses the same aspect-ratio height as the ad image, but the
                            // width is MATCH_PARENT. For example, a 540x270 bitmap on a 1080-pixel
                            // screen gives 540.
                            int scaledHeight = AppUtils.getScreenWidth(activity) * height / width;
                            imageView.setLayoutParams(new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, scaledHeight));
                            imageView.setImageBitmap(resource);
                        }
                    });
            // Each banner's URL opens in the web view on tap; an empty URL is ignored.
            imageView.setOnClickListener(new UrlClickListener(banner.getUrl()));
            holder.imageLayout.addView(imageView);
        }
    }

    private void handleUrl(String url) {
        // WebViewActivity receives the address under the "url" extra.
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    /**
     * Holds one URL per clicked view; a null or empty URL makes the click a no-op.
     */
    private class UrlClickListener implements View.OnClickListener {
        private String url;
        UrlClickListener(String url) {
            this.url = url;
        }
        @Override
        public void onClick(View v) {
            if (!TextUtils.isEmpty(url)) {
                handleUrl(url);
            }
        }
    }

    private class GiftClickListener implements View.OnClickListener {
        private String giftId;
        GiftClickListener(String giftId) {
            this.giftId = giftId;
        }
        @Override
        public void onClick(View v) {
            // Opens the gift detail screen with the stored id under "gift_id", without checking
            // the id.
            Intent intent = new Intent(activity, GiftDetailActivity.class);
            intent.putExtra("gift_id", giftId);
            activity.startActivity(intent);
        }
    }


    public static class ModuleTypeBannerViewHolder extends RecyclerView.ViewHolder {
        /**
         * On the first bind the adapter replaces this pager's layout params and attaches the
         * carousel adapter.
         */
        @BindView(R.id.view_pager)
        ViewPager viewPager;
        @BindView(R.id.layout_indicator)
        LinearLayout indicator;
        public ModuleTypeBannerViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the annotated fields through the matching _ViewBinding class,
            // which throws if a view is missing from itemView.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * One holder class serves both type 3 and type 16 rows.
     */
    public static class ModuleType3ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_gold_available)
        TextView tvGoldAvailable;
        @BindView(R.id.recycler_view)
        RecyclerView recyclerView;
        public ModuleType3ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class ModuleType5ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_ad)
        RoundedImageView imageView;
        // The ad this row shows now.
        Banner banner;
        @BindView(R.id.recycler_view)
        RecyclerView recyclerView;
        public ModuleType5ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class ModuleType7ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_item1)
        View layoutItem1;
        @BindView(R.id.layout_item2)
        View layoutItem2;
        @BindView(R.id.layout_item3)
        View layoutItem3;
        @BindView(R.id.title_item1)
        TextView tvItem1Title;
        @BindView(R.id.title_item2)
        TextView tvItem2Title;
        @BindView(R.id.title_item3)
        TextView tvItem3Title;
        @BindView(R.id.iv_item1)
        ImageView ivItem1;
        @BindView(R.id.iv_item2)
        ImageView ivItem2;
        @BindView(R.id.iv_item3)
        ImageView ivItem3;
        public ModuleType7ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class ModuleType8ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_item1)
        View layoutItem1;
        @BindView(R.id.layout_item2)
        View layoutItem2;
        @BindView(R.id.layout_item3)
        View layoutItem3;
        @BindView(R.id.tv_item1_title)
        TextView tvItem1Name;
        @BindView(R.id.tv_item1_description)
        TextView tvItem1Remark;
        @BindView(R.id.tv_item1_gold)
        TextView tvItem1Gold;
        @BindView(R.id.iv_item1)
        ImageView ivItem1;
        @BindView(R.id.tv_item2_title)
        TextView tvItem2Name;
        @BindView(R.id.tv_item2_description)
        TextView tvItem2Remark;
        @BindView(R.id.tv_item2_gold)
        TextView tvItem2Gold;
        @BindView(R.id.iv_item2)
        ImageView ivItem2;
        @BindView(R.id.tv_item3_title)
        TextView tvItem3Name;
        @BindView(R.id.tv_item3_description)
        TextView tvItem3Remark;
        @BindView(R.id.tv_item3_gold)
        TextView tvItem3Gold;
        @BindView(R.id.iv_item3)
        ImageView ivItem3;
        public ModuleType8ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class ModuleType10ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_item1)
        View layoutItem1;
        @BindView(R.id.layout_item2)
        View layoutItem2;
        @BindView(R.id.layout_item3)
        View layoutItem3;
        @BindView(R.id.tv_item1_title)
        TextView tvItem1Title;
        @BindView(R.id.tv_item1_description)
        TextView tvItem1Description;
        @BindView(R.id.iv_item1)
        ImageView ivItem1;
        @BindView(R.id.tv_item2_title)
        TextView tvItem2Title;
        @BindView(R.id.tv_item2_description)
        TextView tvItem2Description;
        @BindView(R.id.iv_item2)
        ImageView ivItem2;
        @BindView(R.id.tv_item3_title)
        TextView tvItem3Title;
        @BindView(R.id.tv_item3_description)
        TextView tvItem3Description;
        @BindView(R.id.iv_item3)
        ImageView ivItem3;
        public ModuleType10ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class ModuleType13ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_layout)
        LinearLayout imageLayout;
        public ModuleType13ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Placeholder row for type numbers without a layout. It binds no views, and onBindViewHolder
     * leaves it untouched.
     */
    public static class FakeViewHolder extends RecyclerView.ViewHolder {
        public FakeViewHolder(View itemView) {
            super(itemView);
        }
    }
}
