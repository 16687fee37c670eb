/*
 * Walks the seller's address book and order screens the way a user taps through them, and checks
 * both what each screen shows and what the server state now holds. Each step opens a screen with
 * tap and takes the activity it started with Host.next. When that screen finishes, back hands its
 * result to the earlier screen so it reloads. Screen text comes from screen, one text per line, so
 * one assertion can match several consecutive lines at once. Server records are read straight from
 * server.state() by id through address.
 */
package earn.more.guide;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import apiserver.Host;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import earn.more.guide.activity.OrderDetailActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import static earn.more.guide.MallTest.row;
import static earn.more.guide.MallTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class OrderTest extends ScreenTest {

    @Test
    public void addressIsAddedThroughRegionPickers() throws Exception {
        Activity addresses = addresses();
        tap(addresses.findViewById(R.id.tv_add_address));
        Activity edit = Host.next(addresses);
        ((EditText) edit.findViewById(R.id.et_store_receiver)).setText("张三");
        ((EditText) edit.findViewById(R.id.et_mobile)).setText("13811112222");
        ((EditText) edit.findViewById(R.id.et_address)).setText("体育西路1号");
        // Picking the first entry at each level fills the location line. The editor joins the
        // parts with spaces, while the list joins them with none.
        pickLocation(edit);
        assertEquals("广东省 广州市 天河区 石牌街道", ((TextView) edit.findViewById(R.id.tv_location)).getText().toString());
        tap(edit.findViewById(R.id.tv_submit_edit));
        // The editor must have closed itself after submitting. Passing its result back is what
        // lets the list reload and the success toast appear.
        back(edit, addresses);
        waitForToast(string(R.string.txt_toast_add_address_succeed));
        assertTrue(screen(addresses).contains("收货地址\n张三\n13811112222\n广东省广州市天河区石牌街道体育西路1号\n"));
        JsonObject added = address(5);
        assertEquals(9011, added.get("userId").getAsInt());
        assertEquals(44010601, added.get("villageid").getAsInt());
    }

    @Test
    public void incompleteAddressIsRefused() throws Exception {
        Activity addresses = addresses();
        tap(addresses.findViewById(R.id.tv_add_address));
        Activity add = Host.next(addresses);
        tap(add.findViewById(R.id.tv_submit_edit));
        // With every field empty the receiver is checked first; once it is filled, the location is
        // the next field refused.
        assertEquals(string(R.string.txt_toast_receiver_is_null), ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_store_receiver)).setText("张三");
        tap(add.findViewById(R.id.tv_submit_edit));
        assertEquals(string(R.string.txt_toast_location_is_null), ShadowToast.getTextOfLatestToast());
        // A refused form keeps the editor open.
        assertFalse(add.isFinishing());

        // An existing address opens prefilled, location included. Clearing the detail and then the
        // mobile therefore reaches two checks that an empty new form never gets to.
        tap(row(addresses.findViewById(R.id.recycler_view), "李掌柜").findViewById(R.id.tv_modify_address));
        Activity edit = Host.next(addresses);
        EditText detail = edit.findViewById(R.id.et_address);
        assertEquals("天河路100号", detail.getText().toString());
        detail.setText("");
        tap(edit.findViewById(R.id.tv_submit_edit));
        assertEquals(string(R.string.txt_toast_address_is_null), ShadowToast.getTextOfLatestToast());
        detail.setText("天河路101号");
        ((EditText) edit.findViewById(R.id.et_mobile)).setText("");
        tap(edit.findViewById(R.id.tv_submit_edit));
        assertEquals(string(R.string.txt_toast_mobile_is_null), ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void addressIsMadeDefaultEditedAndDeleted() throws Exception {
        final Activity addresses = addresses();
        tap(row(addresses.findViewById(R.id.recycler_view), "广东省广州市越秀区北京街道北京路20号").findViewById(R.id.button_default_address));
        // Making an address default asks for confirmation first. The checkbox turns on only after
        // the server answers, hence the poll.
        clickPositive(waitForDialog());
        waitFor(() -> ((CheckBox) row(addresses.findViewById(R.id.recycler_view), "广东省广州市越秀区北京街道北京路20号")
                .findViewById(R.id.cb_default)).isChecked());
        // Only one address stays default: the flag moves to record 2 and leaves record 1.
        assertEquals(1, address(2).get("isdefault").getAsInt());
        assertEquals(0, address(1).get("isdefault").getAsInt());

        tap(row(addresses.findViewById(R.id.recycler_view), "广东省广州市越秀区北京街道北京路20号").findViewById(R.id.tv_modify_address));
        Activity edit = Host.next(addresses);
        ((EditText) edit.findViewById(R.id.et_address)).setText("北京路22号");
        tap(edit.findViewById(R.id.tv_submit_edit));
        back(edit, addresses);
        waitForToast(string(R.string.txt_toast_edit_address_succeed));
        assertEquals("北京路22号", address(2).get("address").getAsString());
        assertTrue(screen(addresses).contains("越秀区北京街道北京路22号"));

        tap(row(addresses.findViewById(R.id.recycler_view), "广东省广州市天河区石牌街道天河路100号").findViewById(R.id.tv_delete_address));
        clickPositive(waitForDialog());
        waitForToast(string(R.string.txt_toast_delete_address_succeed));
        // A deleted address is gone from the server's records, so the lookup by id returns null.
        assertNull(address(1));
        assertFalse(screen(addresses).contains("天河路100号"));
    }

    @Test
    public void sellerOrderShowsDetailAndDelivery() throws Exception {
        Activity home = home();
        tap(home.findViewById(R.id.navigation_me));
        tap(home.findViewById(R.id.layout_my_order));
        final Activity orders = Host.next(home);
        // Orders load asynchronously, so the list is polled until the expected order line shows
        // with its status and first item.
        waitFor(() -> screen(orders).contains("订单号：DD00007005\n已发货\n婴儿湿巾80抽\n"));
        assertFalse(screen(orders).contains("DD00007001"));
        tap(row(orders.findViewById(R.id.swipe_target), "婴儿湿巾80抽"));
        final Activity detail = Host.next(orders);
        waitFor(() -> screen(detail).contains("积分：100"));
        assertTrue(screen(detail).contains("订单状态：已发货\n"));
        assertTrue(screen(detail).contains("李掌柜 13800000001\n广东省广州市天河区石牌街道天河路100号\n共1件\n"));
        tap(detail.findViewById(R.id.tv_check_delivery));
        final Activity delivery = Host.next(detail);
        waitFor(() -> screen(delivery).contains("EMS已揽收，运单号 EMS00007005"));
        // Delivery events are listed newest first.
        assertTrue(screen(delivery).indexOf("EMS已揽收") < screen(delivery).indexOf("订单已提交，等待出库"));
        // a rebound first row keeps its padding, and gives the layout's back when it shows another row
        RecyclerView events = delivery.findViewById(R.id.recycler_view);
        RecyclerView.ViewHolder first = events.findViewHolderForAdapterPosition(1);
        int top = first.itemView.getPaddingTop();
        events.getAdapter().onBindViewHolder(first, 1);
        assertEquals(top, first.itemView.getPaddingTop());
        // Binding the same holder to the next position must give it that position's padding, so
        // padding is set on every bind rather than kept from the first.
        events.getAdapter().onBindViewHolder(first, 2);
        assertEquals(events.findViewHolderForAdapterPosition(2).itemView.getPaddingTop(), first.itemView.getPaddingTop());
    }

    @Test
    public void orderWithoutGiftsShowsItsDetail() throws Exception {
        home();
        // The order record is changed under the state object's lock, so the edit does not
        // interleave with others holding it. An empty GiftInfoList makes the detail screen render
        // an order without gifts.
        synchronized (server.state()) {
            for (JsonElement o : server.state().getAsJsonArray("orders")) {
                if (o.getAsJsonObject().get("OrderID").getAsInt() == 7005) {
                    o.getAsJsonObject().add("GiftInfoList", new JsonArray());
                }
            }
        }
        // The detail screen is opened directly with the extras it reads, with the order id given
        // as a string.
        final Activity detail = start(OrderDetailActivity.class, new Intent().putExtra("order_id", "7005").putExtra("order_type", true));
        waitFor(() -> screen(detail).contains("订单状态：已发货\n"));
        assertTrue(screen(detail).contains("李掌柜 13800000001\n"));
    }

    private Activity home() throws Exception {
        Activity home = login("13800000001");
        // Drains every start recorded on the home shadow, so later lookups see only screens
        // started after this point.
        while (Shadows.shadowOf(home).getNextStartedActivity() != null) {
        }
        return home;
    }

    /** The seller's address list, opened from the Me tab. */
    private Activity addresses() throws Exception {
        Activity home = home();
        tap(home.findViewById(R.id.navigation_me));
        tap(home.findViewById(R.id.layout_manage_address));
        final Activity addresses = Host.next(home);
        // Returns only once the seeded addresses have loaded into the list.
        waitFor(() -> screen(addresses).contains("北京路20号"));
        return addresses;
    }

    /** Picks the first province, city, area and village. */
    private void pickLocation(Activity edit) throws Exception {
        tap(edit.findViewById(R.id.tv_location));
        Activity province = pick(edit, R.id.listview_province);
        Activity city = pick(province, R.id.listview_city);
        Activity area = pick(city, R.id.listview_area);
        Activity village = pick(area, R.id.listview_village);
        // Results go back innermost first, each level passing its choice to the one that opened
        // it.
        back(village, area);
        back(area, city);
        back(city, province);
        back(province, edit);
    }

    private Activity pick(Activity from, int listId) throws Exception {
        final Activity picker = Host.next(from);
        final ListView list = picker.findViewById(listId);
        // Each picker's entries arrive asynchronously, so the click on position 0 waits until the
        // adapter has rows.
        waitFor(() -> list.getAdapter().getCount() > 0);
        list.performItemClick(null, 0, 0);
        return picker;
    }


    /**
     * Scans the server's addresses for a matching id and returns null when none has it, which the
     * delete test relies on.
     */
    private JsonObject address(int id) {
        for (JsonElement a : server.state().getAsJsonArray("addresses")) {
            if (a.getAsJsonObject().get("id").getAsInt() == id) {
                return a.getAsJsonObject();
            }
        }
        return null;
    }
}
