/*
 * Robolectric tests that drive the manager's screens after logging in as 13900000001: home totals,
 * the store list with its sorting and search, the sales-trend and per-brand charts, the seller
 * behaviour calendar and clerk editing. The helpers find views by their visible text, tap them and
 * pick up the activity a tap starts through Host.next, so each test walks the app as a user would.
 * Expected figures follow from the JSON held by server.state(), which some tests extend before a
 * refresh. lines() and marks() turn chart and calendar contents into short strings that tests
 * compare whole.
 */
package earn.more.guide;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import apiserver.Host;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.JsonObject;

import earn.more.guide.activity.ChartBrandActivity;
import earn.more.guide.activity.QuotaActivity;
import earn.more.guide.activity.SalesDetailActivity;
import earn.more.guide.activity.SalesTrendActivity;
import earn.more.guide.activity.SellerActivity;
import earn.more.guide.activity.SellerBehaviorActivity;
import earn.more.guide.activity.SellerDetailActivity;
import earn.more.guide.adapter.DataStoreAdapter;
import earn.more.guide.calendar.CalendarView;
import earn.more.guide.model.StoreModel;


import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ManagerDataTest extends ScreenTest {

    /** The view showing this text, or its nearest clickable parent, or for "" the first edit box; null when none. */
    static View find(View root, String text) {
        // Depth-first and in child order, so the first match wins. With "" any EditText matches;
        // otherwise a TextView (EditText included) must show exactly the text. Precedence makes
        // the TextView check and the equals one branch of the ternary.
        if (text.isEmpty() ? root instanceof EditText : root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            View v = root;
            // Climbs to the nearest clickable ancestor, since a label inside a row often takes no
            // click itself. The climb stops when the parent is no longer a View, so an unclickable
            // text can return the topmost view.
            while (!v.isClickable() && v.getParent() instanceof View) {
                v = (View) v.getParent();
            }
            return v;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Reaching here means neither this view nor any descendant matched.
        return null;
    }

    /** Waits until the screen shows the text, then taps it. */
    void tap(final Activity screen, final String text) throws Exception {
        // Searches the whole decor view, so dialogs in their own windows are not covered; enter()
        // and the seller test search the dialog's decor view instead.
        waitFor(() -> find(screen.getWindow().getDecorView(), text) != null);
        // Searches again rather than reusing the view the wait saw; the screen may have re-bound
        // its rows since.
        find(screen.getWindow().getDecorView(), text).performClick();
    }

    /** Taps the view and lets the app run (ButterKnife takes no second tap before that). */
    void click(View view) throws Exception {
        view.performClick();
        // The always-true condition ends the wait at its first check.
        waitFor(() -> true);
    }

    /** Taps the view and returns the screen it opens. */
    Activity open(Activity from, View view) throws Exception {
        // The tap must come before Host.next so the start it asks for is there to be picked up.
        view.performClick();
        return Host.next(from);
    }

    /**
     * Same as the View overload, but waits for the text to appear before tapping it.
     */
    Activity open(Activity from, String text) throws Exception {
        tap(from, text);
        return Host.next(from);
    }

    void waitForText(final Activity screen, final String text) throws Exception {
        // Appending "\n" makes the text end a line on screen, so "1856.00" does not match
        // "1856.005"; its start is not anchored, so a longer line ending in it still matches.
        waitFor(() -> screen(screen).contains(text + "\n"));
    }

    /** The chart's lines as "label=sum of y" after the activity drew them. */
    static List<String> lines(Activity screen) {
        // getData stays null while nothing has been drawn or when the screen set no lines.
        LineData data = ((LineChart) screen.findViewById(R.id.line_chart)).getData();
        List<String> out = new ArrayList<>();
        // A null data set gives an empty list, so waits on the line count keep waiting rather than
        // failing.
        for (ILineDataSet set : data == null ? new ArrayList<ILineDataSet>() : data.getDataSets()) {
            float sum = 0;
            for (int i = 0; i < set.getEntryCount(); i++) {
                sum += set.getEntryForIndex(i).getY();
            }
            // Rounds the float sum to a whole number, e.g. entries 1000.4 and 855.3 give 1855.7,
            // written as "label=1856".
            out.add(set.getLabel() + "=" + Math.round(sum));
        }
        return out;
    }

    /**
     * Tapping the store count turns the home pager to page 1, the store list. The wait on store
     * 101's total 3266.00 makes sure the list has loaded before callers sort, search or open rows.
     */
    Activity storeList() throws Exception {
        Activity home = login("13900000001");
        home.findViewById(R.id.layout_store_count).performClick();
        assertEquals(1, ((ViewPager) home.findViewById(R.id.fragment_viewpager)).getCurrentItem());
        waitForText(home, "累计销量：3266.00");
        return home;
    }

    /**
     * Totals add up the manager's three stores: 3266 + 1042 = 4308 gold. Adding one used gold code
     * and pulling to refresh raises the figure to 4576, 268 more.
     */
    @Test
    public void homeShowsTotalsOfTheManagersStoresAndRefreshes() throws Exception {
        final Activity home = login("13900000001");
        // stores 101-103 (store 201 is manager 2's): sales 3266 + 1042, 10 members; yesterday store 103, 665, 2
        final String head = "13900000001\n广州区\n门店数\n3\n昨日新增 1\n总金币\n%s\n昨日新增 665.00\n总会员\n10\n昨日新增 2\n";
        waitFor(() -> screen(home).startsWith(String.format(head, "4308")));
        // today's row of the month tab (a member joined store 103), and the top five tabs
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertTrue(screen(home).contains("日期\n销量\n会员数\n展开列表\n" + today + "\n0.00\n1\n"));
        assertTrue(screen(home).contains("销量前五\n会员数据\n门店\n销量\n环比\n天河母婴店\n"));

        // The new code is added while holding the state object's lock, so it cannot interleave
        // with other code that locks the same object.
        synchronized (server.state()) {
            JsonObject sale = new JsonObject();
            sale.addProperty("jfcode", "JF19999999");
            sale.addProperty("productId", 1);
            sale.addProperty("isUsed", 1);
            sale.addProperty("useTime", today + " 08:00:00");
            sale.addProperty("sellerId", 13);
            server.state().getAsJsonArray("goldCodes").add(sale);
        }
        ((SwipeToLoadLayout) ((ViewPager) home.findViewById(R.id.fragment_viewpager)).getChildAt(0)
                .findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        // Only the changed total is awaited; the rest of the head text must be unchanged by the
        // refresh.
        waitFor(() -> screen(home).startsWith(String.format(head, "4576")));

        // The question mark opens the quota explanation; tapping tv_quota closes it.
        Activity quota = open(home, home.findViewById(R.id.iv_question));
        assertTrue(screen(quota).contains(string(R.string.txt_dialog_data_quota_manager_home)));
        click(quota.findViewById(R.id.tv_quota));
        assertTrue(quota.isFinishing());

        // The gold tile turns the pager to page 2.
        click(home.findViewById(R.id.layout_total_gold));
        assertEquals(2, ((ViewPager) home.findViewById(R.id.fragment_viewpager)).getCurrentItem());
    }

    /**
     * Confirming the exchange dialog with no seller chosen only raises a toast. After choosing 周掌柜
     * it opens the seller home and switches the signed-in account to that seller's mobile.
     */
    @Test
    public void sellerListJumpsIntoTheChosenSeller() throws Exception {
        Activity home = login("13900000001");
        home.findViewById(R.id.iv_exchange).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The dialog lives in its own window, so it is searched through its own decor view.
        find(dialog, "确定").performClick();
        assertEquals(string(R.string.txt_toast_store_seller_not_select), ShadowToast.getTextOfLatestToast());

        find(dialog, string(R.string.txt_store_seller_name, "周掌柜")).performClick();
        find(dialog, "确定").performClick();
        Activity seller = Host.next(home);
        assertTrue(seller instanceof SellerActivity);
        assertEquals("13800000002", App.getAccount().getMobile());
    }

    /**
     * Per-brand sums add up to store 101's total: 1856 + 894 + 516 = 3266.
     */
    @Test
    public void storeTrendDrawsALinePerBrandAndDetailListsMonths() throws Exception {
        Activity home = storeList();
        Activity trend = open(home, "销售趋势");
        assertTrue(trend instanceof SalesTrendActivity);
        waitFor(() -> lines(trend).size() == 3);
        // every sale of store 101 lies in the last 12 months
        assertEquals("[星优经典=1856, 星优金装=894, 贝乐柔薄=516]", lines(trend).toString());
        waitForText(trend, "1856.00");

        // The detail list shows specs by name, such as 星优金装3段.
        Activity detail = open(trend, trend.findViewById(R.id.tv_sales_detail));
        assertTrue(detail instanceof SalesDetailActivity);
        waitForText(detail, "星优金装3段");
    }

    @Test
    public void storeWithoutSalesShowsTheEmptyChart() throws Exception {
        Activity home = storeList();
        SearchView search = (SearchView) home.findViewById(R.id.menu_item_search);
        search.setIconified(false);
        search.setQuery("海珠", false);
        Activity trend = open(home, "销售趋势");
        waitForText(trend, "海珠母婴店");
        // both ranges answer without lines: the chart keeps no data and shows its empty text
        settle();
        assertNull(((LineChart) trend.findViewById(R.id.line_chart)).getData());
        // No "0.00" anywhere shows that no zero totals are drawn for the empty store.
        assertFalse(screen(trend).contains("0.00"));
        // The recent-day range is checked too, since each range is fetched and drawn separately.
        trend.findViewById(R.id.rb_recent_day).performClick();
        settle();
        assertNull(((LineChart) trend.findViewById(R.id.line_chart)).getData());
    }

    /**
     * The first tap on the 累计销量 header sorts highest first and the second reverses it. Adding an
     * empty page must leave the count unchanged. The name search keeps only matching stores.
     */
    @Test
    public void storeListSortsByTheChosenFigureAndFiltersByName() throws Exception {
        final Activity home = storeList();
        tap(home, "累计销量");
        waitFor(() -> screen(home).contains("1\n天河母婴店\n"));
        tap(home, "累计销量");
        // the second tap turns the order: store 103 (one member, no sales) first
        waitForText(home, "累计销量\n3\n海珠母婴店");
        // a further page (here an empty one) lists no store twice
        RecyclerView list = (RecyclerView) MallTest.row(home.getWindow().getDecorView(), "备注").getParent();
        int count = list.getAdapter().getItemCount();
        ((DataStoreAdapter) list.getAdapter()).addStores(new ArrayList<StoreModel>());
        assertEquals(count, list.getAdapter().getItemCount());

        SearchView search = (SearchView) home.findViewById(R.id.menu_item_search);
        search.setIconified(false);
        search.setQuery("越秀", false);
        assertFalse(screen(home).contains("天河母婴店\n备注"));
        assertTrue(screen(home).contains("越秀母婴店\n备注"));

        // The toolbar question item opens the quota screen with the store-list text rather than
        // the home one.
        Shadows.shadowOf(home).clickMenuItem(R.id.menu_item_question);
        Activity quota = Host.next(home);
        assertTrue(screen(quota).contains(string(R.string.txt_dialog_data_quota_data_store)));
    }

    /**
     * All brands sum to the area total: 2640 + 894 + 774 = 4308. The 星优经典 lines split by spec,
     * 1608 + 1032 = 2640; unchecking 2段 drops that line and leaves 1608.
     */
    @Test
    public void areaChartsAllBrandsThenOneBrandBySpec() throws Exception {
        Activity home = login("13900000001");
        home.findViewById(R.id.layout_total_gold).performClick();
        // Waiting for 4308.00 makes sure page 2 has loaded before its card is tapped.
        waitForText(home, "4308.00");
        Activity all = open(home, home.findViewById(R.id.card_view));
        waitFor(() -> lines(all).size() == 3);
        assertEquals("[星优经典=2640, 星优金装=894, 贝乐柔薄=774]", lines(all).toString());
        assertEquals(string(R.string.txt_all_brands), ((TextView) all.findViewById(R.id.toolbar_title)).getText().toString());

        final Activity brand = open(home, "星优经典");
        assertTrue(brand instanceof ChartBrandActivity);
        waitFor(() -> lines(brand).size() == 2);
        assertEquals("[星优经典 1段=1608, 星优经典 2段=1032]", lines(brand).toString());
        // unchecking a spec leaves its line out
        tap(brand, "2段");
        waitFor(() -> lines(brand).size() == 1);
        assertEquals("[星优经典 1段=1608]", lines(brand).toString());
        // the list starts by month; the box turns it to days
        tap(brand, string(R.string.txt_data_on_day));
        waitForText(brand, string(R.string.txt_data_on_month));
        assertEquals(string(R.string.txt_day), ((TextView) brand.findViewById(R.id.tv_date)).getText().toString());
    }

    @Test
    public void sellerDetailOpensTheSellersBehaviourCalendar() throws Exception {
        Activity home = storeList();
        Activity detail = open(home, "店员详情");
        assertTrue(detail instanceof SellerDetailActivity);
        final Activity behaviour = open(detail, "李掌柜");
        assertTrue(behaviour instanceof SellerBehaviorActivity);
        // yesterday seller 11 both gained a member and sold: a yellow mark
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -1);
        // When yesterday falls in the previous month, e.g. on the first day of a month, the
        // calendar must first step back a month.
        if (day.get(Calendar.MONTH) != Calendar.getInstance().get(Calendar.MONTH)) {
            click(behaviour.findViewById(R.id.iv_previous));
        }
        // Calendar.MONTH counts from 0, hence the +1, so the string has the same
        // year-month-day=colour shape as marks() builds.
        String mark = day.get(Calendar.YEAR) + "-" + (day.get(Calendar.MONTH) + 1) + "-" + day.get(Calendar.DAY_OF_MONTH)
                + "=" + behaviour.getResources().getColor(R.color.yellow);
        waitFor(() -> marks(behaviour).contains(mark));
        waitForText(behaviour, string(R.string.txt_current_month, day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1));

        // the month after: no sales or members, no marks
        click(behaviour.findViewById(R.id.iv_next));
        settle();
        assertTrue(marks(behaviour).isEmpty());

        click(behaviour.findViewById(R.id.iv_phone));
        // The call only starts after the dialog's positive button confirms it.
        clickPositive(waitForDialog());
        // The started intent carries the seller's number as a tel: URI.
        assertEquals("tel:13800000001", Shadows.shadowOf(behaviour).getNextStartedActivity().getDataString());
    }

    @Test
    public void sellerDetailWithoutAStoreOpensEmpty() throws Exception {
        Activity detail = start(SellerDetailActivity.class, null);
        assertEquals("", ((TextView) detail.findViewById(R.id.tv_store_name)).getText().toString());
    }

    static List<String> marks(Activity behaviour) throws Exception {
        // schemes is not public, so it is read through reflection after setAccessible.
        Field field = CalendarView.class.getDeclaredField("schemes");
        field.setAccessible(true);
        List<String> out = new ArrayList<>();
        for (earn.more.guide.calendar.Calendar c : (List<earn.more.guide.calendar.Calendar>) field.get(behaviour.findViewById(R.id.calendarView))) {
            // Each scheme is written as year-month-day=colour so tests can compare the whole list.
            out.add(c.getYear() + "-" + c.getMonth() + "-" + c.getDay() + "=" + c.getSchemeColor());
        }
        return out;
    }

    /**
     * Reaches clerk management through the portrait on home, then settings, and waits for 赵店员 so
     * the list has loaded.
     */
    Activity clerks() throws Exception {
        Activity home = login("13900000001");
        Activity settings = open(home, home.findViewById(R.id.iv_portrait));
        Activity clerks = open(settings, settings.findViewById(R.id.layout_manage_seller));
        waitForText(clerks, "赵店员");
        return clerks;
    }

    /** Leaves the screen (toolbar arrow, unless it closed itself) and hands its result to the one that opened it. */
    static void leave(Activity from, Activity to) {
        // Screens that already closed themselves get no further back press.
        if (!from.isFinishing()) {
            Shadows.shadowOf(from).clickMenuItem(android.R.id.home);
        }
        // Called in both cases so the opener gets the closing screen's result.
        back(from, to);
    }

    /** Types the value into the edit dialog that the row opens. */
    void enter(Activity edit, int row, String value) throws Exception {
        // The wait needs the dialog to be showing, not just created, before its box is filled.
        click(edit.findViewById(row));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) find(dialog, "")).setText(value);
        find(dialog, "确定").performClick();
        waitFor(() -> true);
    }

    /**
     * 赵店员 starts with two stores. Tapping 越秀母婴店 removes one, leaving 1, and saving keeps it:
     * reopening the clerk shows 1 again.
     */
    @Test
    public void clerkStoresAreChangedAndSaved() throws Exception {
        Activity clerks = clerks();
        Activity edit = open(clerks, "赵店员");
        waitForText(edit, "13900000011");
        waitFor(() -> "2".equals(((TextView) edit.findViewById(R.id.tv_related_store_count)).getText().toString()));
        Activity stores = open(edit, edit.findViewById(R.id.layout_related_store));
        tap(stores, "越秀母婴店");
        leave(stores, edit);
        waitFor(() -> "1".equals(((TextView) edit.findViewById(R.id.tv_related_store_count)).getText().toString()));
        click(edit.findViewById(R.id.tv_set_clerk));
        waitForToast(string(R.string.txt_toast_clerk_set_done));
        leave(edit, clerks);

        Activity again = open(clerks, "赵店员");
        waitFor(() -> "1".equals(((TextView) again.findViewById(R.id.tv_related_store_count)).getText().toString()));
    }

    /**
     * Saving checks the name first, then the mobile, then asks the server. A seller's mobile is
     * refused and the screen stays open. Afterwards the new clerk can log in and sees one store.
     */
    @Test
    public void newClerkNeedsNameAndAnUnusedMobileThenLogsInToItsStores() throws Exception {
        Activity clerks = clerks();
        Activity edit = open(clerks, clerks.findViewById(R.id.tv_right));
        click(edit.findViewById(R.id.tv_set_clerk));
        assertEquals(string(R.string.txt_toast_clerk_name_is_null), ShadowToast.getTextOfLatestToast());
        enter(edit, R.id.layout_clerk_name, "钱店员");
        click(edit.findViewById(R.id.tv_set_clerk));
        assertEquals(string(R.string.txt_toast_clerk_mobile_is_null), ShadowToast.getTextOfLatestToast());
        // a seller's mobile is refused by the server and the screen stays
        enter(edit, R.id.layout_clerk_mobile, "13800000001");
        click(edit.findViewById(R.id.tv_set_clerk));
        waitForToast("该手机号已被使用");
        assertFalse(edit.isFinishing());

        enter(edit, R.id.layout_clerk_mobile, "13900000012");
        Activity stores = open(edit, edit.findViewById(R.id.layout_related_store));
        tap(stores, "海珠母婴店");
        leave(stores, edit);
        click(edit.findViewById(R.id.tv_set_clerk));
        waitForToast(string(R.string.txt_toast_clerk_set_done));
        leave(edit, clerks);
        waitForText(clerks, "钱店员");

        // Logs the manager out first so the next login starts as the new clerk.
        App.logout();
        final Activity home = login("13900000012");
        waitFor(() -> screen(home).startsWith("13900000012\n广州区\n门店数\n1\n"));
    }
}
