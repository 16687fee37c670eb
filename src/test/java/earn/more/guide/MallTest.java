/*
 * Robolectric tests of the mall tab, gift detail, order submission and the web pages the mall
 * opens, run against the in-process server whose gifts and orders arrays they read back. The
 * helpers chain the flow. home logs in and empties the started-activity queue. mall opens the tab
 * and waits for its modules. module lays out one row. row and find locate a list row by its text.
 * tap clicks and lets the app run. Every screen loads asynchronously, so tests wait for screen
 * text before acting.
 */
package earn.more.guide;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import apiserver.Host;

import com.google.gson.JsonElement;
import com.talvizo.network.common.ApiConstant;

import earn.more.guide.activity.AddressActivity;
import earn.more.guide.activity.DeliveryActivity;
import earn.more.guide.activity.GiftDetailActivity;
import earn.more.guide.activity.UserGiftActivity;
import earn.more.guide.activity.WebViewActivity;
import earn.more.guide.adapter.LoopViewPagerAdapter;
import earn.more.guide.adapter.ModuleType17Adapter;
import earn.more.guide.adapter.ModuleType5Adapter;
import earn.more.guide.fragment.MallFragment;
import earn.more.guide.model.module.data.Banner;
import earn.more.guide.model.module.data.Gift;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MallTest extends ScreenTest {

    @Test
    public void mallTabShowsChannelModules() throws Exception {
        Activity home = home("13800000001");
        RecyclerView mall = mall(home);
        List<Integer> types = new ArrayList<>();
        // Collects each module's view type; the channel's modules must come out in exactly this
        // order.
        for (int i = 0; i < mall.getAdapter().getItemCount(); i++) {
            types.add(mall.getAdapter().getItemViewType(i));
        }
        assertEquals(Arrays.asList(1, 3, 5, 7, 8, 10, 13, 17), types);
        ViewPager banners = mall.findViewById(R.id.view_pager);
        // The banner pager's adapter reports 2000 pages so a short list can loop, while the
        // indicator has one dot per real banner, here two.
        assertEquals(2000, banners.getAdapter().getCount());
        assertEquals(2, ((ViewGroup) mall.findViewById(R.id.layout_indicator)).getChildCount());
        // a shorter banner list while the pager shows a later banner: the first dot lights
        LoopViewPagerAdapter loop = (LoopViewPagerAdapter) banners.getAdapter();
        // Growing the list to three, moving two pages on, then shrinking it to two leaves the
        // pager on an index past the new list's end.
        List<Banner> two = Arrays.asList(loop.getBanner(0), loop.getBanner(1));
        loop.setBanners(Arrays.asList(loop.getBanner(0), loop.getBanner(1), loop.getBanner(0)));
        banners.setCurrentItem(banners.getCurrentItem() + 2);
        loop.setBanners(two);
        assertTrue(((ViewGroup) mall.findViewById(R.id.layout_indicator)).getChildAt(0).isActivated());
        // an ad module without a banner list shows no tiles
        ModuleType5Adapter tiles = new ModuleType5Adapter(home, 3);
        // A null banner list gives zero items rather than throwing.
        tiles.setBanners(null);
        assertEquals(0, tiles.getItemCount());
        // a gift cell reused for a padding cell shows no price
        ModuleType17Adapter cells = new ModuleType17Adapter(home);
        // Position 0's view is passed back as the convertView for position 1, so the reused view's
        // gold text must be cleared.
        Gift gift = new Gift();
        gift.setGold(100);
        cells.setGifts(Arrays.asList(gift));
        View cell = cells.getView(0, null, mall);
        assertEquals("", ((TextView) cells.getView(1, cell, mall).findViewById(R.id.tv_gold)).getText().toString());
        // Host.screen joins the modules' texts: the points line uses 376, and each gift row gives
        // name, gold and button text.
        String screen = Host.screen(mall);
        assertTrue(screen.contains(string(R.string.txt_score_available, 376)));
        assertTrue(screen.contains("婴儿湿巾80抽\n100\n兑换\n宝宝餐具套装\n300\n兑换\n"));
        // Module positions index the type list above: 3 is type 7, 4 is type 8, 5 is type 10 and 6
        // is type 13.
        assertEquals("早教绘本一套\n儿童保温杯\n婴儿推车\n", Host.screen(module(mall, 3)));
        assertEquals("婴儿湿巾80抽\n柔软亲肤，无香型\n100金币\n宝宝餐具套装\n耐摔不烫手\n300金币\n儿童保温杯\n京东配送\n250金币\n",
                Host.screen(module(mall, 4)));
        assertEquals("婴儿湿巾80抽\n柔软亲肤，无香型\n宝宝餐具套装\n耐摔不烫手\n儿童保温杯\n京东配送\n", Host.screen(module(mall, 5)));
        assertEquals(1, ((ViewGroup) module(mall, 6).findViewById(R.id.image_layout)).getChildCount());
        // An item of module 4 opens the native gift detail, while one of module 3 opens a web page
        // whose url is GIFT_DETAIL_URL plus the gift id 504.
        tap(module(mall, 4).findViewById(R.id.layout_item1));
        assertTrue(Host.next(home) instanceof GiftDetailActivity);
        tap(module(mall, 3).findViewById(R.id.layout_item1));
        Activity page = Host.next(home);
        assertTrue(page instanceof WebViewActivity);
        assertEquals(ApiConstant.GIFT_DETAIL_URL + "504", page.getIntent().getStringExtra("url"));
    }

    @Test
    public void userGiftTabsListGiftsByGoldAndShowTheirQr() throws Exception {
        home("13800000001");
        UserGiftActivity gifts = start(UserGiftActivity.class, new Intent());
        TabLayout tabs = gifts.findViewById(R.id.tab);
        assertEquals("热门", tabs.getTabAt(0).getText());
        assertEquals("最新", tabs.getTabAt(1).getText());
        // Selecting the second tab and instantiating pager item 1 gives the newest list's
        // fragment, whose rows are then awaited.
        tabs.getTabAt(1).select();
        ViewPager pager = gifts.findViewById(R.id.viewpager);
        final View newest = ((Fragment) pager.getAdapter().instantiateItem(pager, 1)).getView();
        waitFor(() -> Host.screen(newest).contains("婴儿湿巾80抽") && Host.screen(newest).contains("可用积分"));
        // The list starts with the points line, then each gift's name and gold, 180 for the first.
        assertTrue(Host.screen(newest).startsWith(string(R.string.txt_score_available, 376) + "\n早教绘本一套\n180\n儿童保温杯\n"));
        tap(row(newest, "早教绘本一套"));
        final Activity detail = Host.next(gifts);
        // Once loaded, the detail shows its QR layout with the gold price, and ll_layout is
        // hidden.
        waitFor(() -> detail.findViewById(R.id.qr_code_layout).getVisibility() == View.VISIBLE);
        assertTrue(screen(detail).contains(string(R.string.txt_gift_price_gold, 180)));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_layout).getVisibility());
    }

    @Test
    public void giftFromMallIsOrderedToDefaultAddress() throws Exception {
        Activity home = home("13800000001");
        tap(row(mall(home), "婴儿湿巾80抽"));
        final Activity detail = Host.next(home);
        waitFor(() -> screen(detail).contains("广东省广州市天河区石牌街道天河路100号"));
        // Gift 501's basic-info web view loads GIFT_DETAIL_URL plus its id.
        assertEquals(ApiConstant.GIFT_DETAIL_URL + "501", Shadows.shadowOf(web(detail, R.id.wb_basic_info)).getLastLoadedUrl());
        // One increase makes the count 2, which reaches the submit screen as x2; confirming the
        // dialog places the order.
        tap(detail.findViewById(R.id.bt_increase));
        tap(detail.findViewById(R.id.tv_exchange));
        Activity submit = Host.next(detail);
        assertTrue(screen(submit).contains("婴儿湿巾80抽\n积分：100\nx2\n"));
        tap(submit.findViewById(R.id.bt_submit_order));
        clickPositive(waitForDialog());
        final Activity order = Host.next(submit);
        // The order shows consignee, address and count. Its price is 2 x 100 = 200 points, and the
        // server's stock for 501 reads 198 afterwards.
        waitFor(() -> screen(order).contains("李掌柜 13800000001\n广东省广州市天河区石牌街道天河路100号\n共2件\n"));
        // The seller's own order: its price is in points.
        waitFor(() -> screen(order).contains(string(R.string.txt_gift_price_score, 200)));
        assertEquals(198, stock(501));

        // The new order DD00007006 must be listed above DD00007005.
        tap(home.findViewById(R.id.navigation_me));
        tap(home.findViewById(R.id.layout_my_order));
        final Activity orders = Host.next(home);
        waitFor(() -> screen(orders).contains("订单号：DD00007006\n待发货\n婴儿湿巾80抽\n"));
        assertTrue(screen(orders).indexOf("DD00007006") < screen(orders).indexOf("DD00007005"));
    }

    @Test
    public void attributeIsChosenOneAtATimeAndCountStaysWithinMax() throws Exception {
        Activity home = home("13800000001");
        tap(row(mall(home), "宝宝餐具套装"));
        final Activity detail = Host.next(home);
        // Attributes render as group titles, each followed by its options as checkboxes inside
        // rb_color.
        waitFor(() -> screen(detail).contains("颜色\n蓝色\n粉色\n尺码\n三件套\n五件套\n"));
        ViewGroup colors = detail.findViewById(R.id.rb_color);
        CheckBox blue = (CheckBox) colors.getChildAt(0);
        CheckBox pink = (CheckBox) colors.getChildAt(1);
        // Options in a group act like radio buttons that can be cleared: checking pink unchecks
        // blue, and tapping pink again leaves none checked.
        tap(blue);
        tap(pink);
        assertFalse(blue.isChecked());
        assertTrue(pink.isChecked());
        tap(pink);
        assertFalse(pink.isChecked());

        TextView count = detail.findViewById(R.id.tv_gift_count);
        // This gift's limit is 2. From 1, the first increase gives 2, and the second shows the
        // exceed toast and keeps 2. Two decreases stop at 1.
        tap(detail.findViewById(R.id.bt_increase));
        tap(detail.findViewById(R.id.bt_increase));
        assertEquals("2", count.getText().toString());
        assertEquals(string(R.string.txt_toast_exceed_max_count_msg), ShadowToast.getTextOfLatestToast());
        tap(detail.findViewById(R.id.bt_decrease));
        tap(detail.findViewById(R.id.bt_decrease));
        assertEquals("1", count.getText().toString());
    }

    @Test
    public void giftOutOfStockCannotBeSubmitted() throws Exception {
        Activity home = home("13800000001");
        // The row's exchange button goes straight to submit. For the out-of-stock gift, the submit
        // button is disabled and shows the no-stock label.
        tap(row(mall(home), "早教绘本一套").findViewById(R.id.tv_exchange));
        Activity submit = Host.next(home);
        final TextView button = submit.findViewById(R.id.bt_submit_order);
        waitFor(() -> !button.isEnabled());
        assertEquals(string(R.string.txt_button_no_stock), button.getText().toString());
    }

    @Test
    public void orderIsRefusedWithoutAddress() throws Exception {
        // Seller 12 has no address for JD gifts.
        Activity home = home("13800000002");
        RecyclerView mall = mall(home);
        tap(row(mall, "儿童保温杯"));
        final Activity detail = Host.next(home);
        waitFor(() -> screen(detail).contains("儿童保温杯"));
        // On the detail screen, exchange is refused with a toast and starts nothing.
        tap(detail.findViewById(R.id.tv_exchange));
        assertEquals(string(R.string.toast_msg_address_is_null), ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(detail).getNextStartedActivity());
        // The address line opens the address list to choose one.
        tap(detail.findViewById(R.id.tv_consignee_address));
        assertTrue(Host.next(detail) instanceof AddressActivity);

        // Opened from the mall row, submit shows the no-address layout and refuses to submit; the
        // server's orders array keeps its 5 entries.
        tap(row(mall, "儿童保温杯").findViewById(R.id.tv_exchange));
        final Activity submit = Host.next(home);
        waitFor(() -> submit.findViewById(R.id.layout_no_address).getVisibility() == View.VISIBLE);
        tap(submit.findViewById(R.id.bt_submit_order));
        assertEquals(string(R.string.txt_toast_address_is_null), ShadowToast.getTextOfLatestToast());
        assertEquals(5, server.state().getAsJsonArray("orders").size());
    }

    @Test
    public void serverRefusesGiftBeyondAvailablePoints() throws Exception {
        Activity home = home("13800000001");
        // The server refuses this gift for lack of points. The toast shows, the submit screen
        // stays open, and gift 505's stock stays 5.
        tap(row(mall(home), "婴儿推车").findViewById(R.id.tv_exchange));
        final Activity submit = Host.next(home);
        waitFor(() -> screen(submit).contains("林和西路8号"));
        tap(submit.findViewById(R.id.bt_submit_order));
        clickPositive(waitForDialog());
        waitForToast("可用积分不足");
        assertFalse(submit.isFinishing());
        assertEquals(5, stock(505));
    }

    @Test
    public void mallAdOpensWebPageWhoseBridgeOpensGiftsAndOrders() throws Exception {
        WebViewActivity page = openAd(home("13800000001"));
        android.webkit.WebView view = web(page, R.id.web_view);
        ShadowWebView web = Shadows.shadowOf(view);
        // The ad page loads BASE_URL plus /activity/mall. Progress 50 shows the bar; 100 hides it
        // once passTime lets the delay run, and reload stays hidden.
        assertEquals(ApiConstant.BASE_URL + "/activity/mall", web.getLastLoadedUrl());
        final View bar = page.findViewById(R.id.web_view_progress);
        web.getWebChromeClient().onProgressChanged(view, 50);
        assertEquals(View.VISIBLE, bar.getVisibility());
        web.getWebChromeClient().onProgressChanged(view, 100);
        passTime(() -> bar.getVisibility() == View.INVISIBLE);
        assertEquals(View.INVISIBLE, page.findViewById(R.id.tv_reload).getVisibility());

        ((WebViewActivity) web.getJavascriptInterface("EarnMore")).getAccountInfo();
        web.getWebViewClient().onPageFinished(view, web.getLastLoadedUrl());
        assertTrue(web.getLastLoadedUrl().startsWith("javascript:app_callback({\"shopUserID\":11,"));

        // Bridge calls open the gift detail with a gift_id extra, and checkGiftDetail goes to
        // submit, showing 100 as a points deduction.
        page.enterGiftDetailActivity("502");
        assertEquals("502", Host.next(page).getIntent().getStringExtra("gift_id"));
        page.checkGiftDetail("501");
        final Activity submit = Host.next(page);
        waitFor(() -> screen(submit).contains("天河路100号"));
        assertTrue(screen(submit).contains(string(R.string.txt_gift_price_score_minus, 100)));
    }

    @Test
    public void otherSitesGetNoScriptBridge() throws Exception {
        Activity home = home("13800000001");
        tap(row(mall(home), "婴儿湿巾80抽"));
        Activity detail = Host.next(home);
        WebViewActivity page = openAd(home);
        // In both the gift detail's web view and the ad page, an outside URL is intercepted.
        // shouldOverrideUrlLoading returns true, the web view keeps its last URL, and an activity
        // with that URL as its data starts instead.
        for (Activity a : new Activity[] {detail, page}) {
            android.webkit.WebView view = web(a, a == page ? R.id.web_view : R.id.wb_basic_info);
            String before = Shadows.shadowOf(view).getLastLoadedUrl();
            assertTrue(Shadows.shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://www.example.com/"));
            assertEquals(before, Shadows.shadowOf(view).getLastLoadedUrl());
            assertEquals("https://www.example.com/", Shadows.shadowOf(a).getNextStartedActivity().getDataString());
        }
        // A page opened on an outside URL gets no EarnMore interface, and the delivery page
        // registers none.
        Activity other = start(WebViewActivity.class, new Intent().putExtra("url", "https://www.example.com/"));
        assertNull(Shadows.shadowOf(web(other, R.id.web_view)).getJavascriptInterface("EarnMore"));
        Activity delivery = start(DeliveryActivity.class, new Intent().putExtra("is_check_baidu", true).putExtra("delivery_code", "EMS00007005"));
        assertNull(Shadows.shadowOf(web(delivery, R.id.delivery_webview)).getJavascriptInterface(null));
    }

    @Test
    public void webPageThatFailsOffersReload() throws Exception {
        WebViewActivity page = openAd(home("13800000001"));
        android.webkit.WebView view = web(page, R.id.web_view);
        // After error code -2, the web view hides at once and reload appears once time passes;
        // tapping reload swaps them back.
        Shadows.shadowOf(view).getWebViewClient().onReceivedError(view, -2, "offline", view.getUrl());
        View webView = page.findViewById(R.id.web_view);
        final View reload = page.findViewById(R.id.tv_reload);
        assertEquals(View.INVISIBLE, webView.getVisibility());
        passTime(() -> reload.getVisibility() == View.VISIBLE);
        tap(reload);
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(View.INVISIBLE, reload.getVisibility());
    }

    /** Logs in and drops the permission request that the seller home makes. */
    private Activity home(String mobile) throws Exception {
        Activity home = login(mobile);
        // Draining every started intent means later Host.next and getNextStartedActivity calls see
        // only what the test itself causes.
        while (Shadows.shadowOf(home).getNextStartedActivity() != null) {
        }
        return home;
    }

    /** Opens the mall tab and returns its module list once filled. */
    private RecyclerView mall(Activity home) throws Exception {
        tap(home.findViewById(R.id.navigation_mall));
        RecyclerView list = null;
        // The last MallFragment among the support fragments supplies the list. If there is none,
        // list stays null and the wait below fails.
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            list = f instanceof MallFragment ? (RecyclerView) f.getView().findViewById(R.id.swipe_target) : list;
        }
        final RecyclerView mall = list;
        // Waiting for both the last gift and the points line means the modules and the points have
        // both loaded.
        waitFor(() -> Host.screen(mall).contains("婴儿推车") && Host.screen(mall).contains("可用积分"));
        return mall;
    }

    private WebViewActivity openAd(Activity home) throws Exception {
        tap(module(mall(home), 2).findViewById(R.id.iv_ad));
        return (WebViewActivity) Host.next(home);
    }

    /** The row of the mall's module at this position, scrolled into view. */
    private static View module(RecyclerView mall, int position) {
        // Holders exist only after layout, so the list is scrolled, measured at 480x480 and laid
        // out before the lookup. A position still off screen gives a null holder and a
        // NullPointerException.
        mall.scrollToPosition(position);
        mall.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        mall.layout(0, 0, 480, 480);
        return mall.findViewHolderForAdapterPosition(position).itemView;
    }

    private int stock(int giftId) {
        // Reads a gift's Stock from the server state, or -1 when no gift has that GiftID.
        for (JsonElement g : server.state().getAsJsonArray("gifts")) {
            if (g.getAsJsonObject().get("GiftID").getAsInt() == giftId) {
                return g.getAsJsonObject().get("Stock").getAsInt();
            }
        }
        return -1;
    }

    /** Taps a view and lets the app run: ButterKnife ignores a tap until its last one is done. */
    static void tap(View view) throws Exception {
        view.performClick();
        Host.runUntil(() -> true);
    }

    /** The system web view inside the X5 stand-in. */
    static android.webkit.WebView web(Activity activity, int id) {
        // The container's first child is cast to the platform WebView, which Robolectric's shadows
        // can inspect.
        return (android.webkit.WebView) ((ViewGroup) activity.findViewById(id)).getChildAt(0);
    }

    /** The list row (a RecyclerView's child) that shows this text. */
    static View row(View root, String text) {
        // Climbs from the view with matching text to the direct child of a RecyclerView. It fails
        // if the text is absent or not inside a list.
        View view = find(root, text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static View find(View view, String text) {
        // Depth-first match on the exact full text; unlike the finder in GoldCodeTest, visibility
        // is not checked.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
