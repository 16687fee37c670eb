/*
 * Robolectric tests for a seller's member work after logging in as seller 13800000001: registering
 * members, quick scoring, the serve list with its filters, member details (tags, babies, gold and
 * orders) and return visits. Each test moves from screen to screen as a user would: tap() lets the
 * main looper run after a click, open() picks up the started activity through Host.next, and
 * asked() reads intents that are not started. Results are checked both on screen, through screen()
 * and Host.screen, and in the JSON kept in server.state(), which member() searches by mobile. Some
 * tests add members, gold codes or visits to that state before opening a screen.
 */
package earn.more.guide;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import apiserver.Host;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import earn.more.guide.activity.BabyActivity;
import earn.more.guide.activity.CompleteInfoActivity;
import earn.more.guide.activity.EditBabyActivity;
import earn.more.guide.activity.GoldHistoryActivity;
import earn.more.guide.activity.OrderUserActivity;
import earn.more.guide.activity.QuickScoringActivity;
import earn.more.guide.activity.QuickServiceActivity;
import earn.more.guide.activity.RegisterActivity;
import earn.more.guide.activity.ReturnVisitActivity;
import earn.more.guide.adapter.FilterAdapter;
import earn.more.guide.greendao.DaoManager;
import earn.more.guide.model.FilterModel;
import earn.more.guide.model.UserModel;
import earn.more.guide.widget.CommonEditView;
import earn.more.guide.zxing.activity.CaptureActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MemberTest extends ScreenTest {

    /** The seller home of seller 11. */
    Activity home() throws Exception {
        // Every test starts from this login, so the member data below all belongs to seller 11.
        return login("13800000001");
    }

    /** Taps a view; the looper then runs, as it does between a user's taps (ButterKnife takes one tap a turn). */
    static void tap(Activity a, int id) throws Exception {
        a.findViewById(id).performClick();
        // The always-true condition returns as soon as the host has run once, leaving each click
        // handled before the next tap.
        Host.runUntil(() -> true);
    }

    /** Taps the view and opens the screen that the tap asks for. */
    static Activity open(Activity from, int id) throws Exception {
        tap(from, id);
        // The tap comes first so the start it asks for exists when Host.next picks it up.
        return Host.next(from);
    }

    /** The screen the app asked for last, not started. */
    static Intent asked(Activity from) {
        // Robolectric takes the intent off its queue, so a second call returns the next one, or
        // null when there is none.
        return shadowOf(from).getNextStartedActivity();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Lets time pass on the main looper, so layouts, animations and delayed posts run. */
    static void passTime() {
        // One second on the looper covers short animations and delayed posts that the waits on
        // server answers do not cover.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    /** Waits for the answers of the screen's requests, then lays it out. */
    void shown(final Activity a, final int id) throws Exception {
        // isShown turns true only once the view and every ancestor are visible, which these
        // screens allow after their data arrives.
        waitFor(() -> a.findViewById(id).isShown());
        passTime();
    }

    static RecyclerView list(Activity a, int id) {
        return (RecyclerView) a.findViewById(id);
    }

    static View row(Activity a, int listId, int row) {
        // getChildAt counts only laid-out rows, so row n is the nth row on screen, not adapter
        // position n.
        return list(a, listId).getChildAt(row);
    }

    JsonObject member(String mobile) {
        // Scans the server's member list in order and returns the first match, or null when no
        // member has that mobile.
        for (JsonElement m : server.state().getAsJsonArray("members")) {
            if (m.getAsJsonObject().get("mobile").getAsString().equals(mobile)) {
                return m.getAsJsonObject();
            }
        }
        return null;
    }

    /** Types into the edit dialog (CommonEditView) that is showing and confirms. */
    void confirmEdit(String text) throws Exception {
        // Relies on the order of CommonEditView's children: child 1 is a group whose first child
        // is the text box, and child 2 is the button that confirms.
        CommonEditView edit = find((ViewGroup) waitForDialog().getWindow().getDecorView(), CommonEditView.class);
        ((EditText) ((ViewGroup) edit.getChildAt(1)).getChildAt(0)).setText(text);
        edit.getChildAt(2).performClick();
    }

    /**
     * Depth-first, in child order. The loop stops at the first match, and a group with no match
     * gives null.
     */
    private static <T> T find(ViewGroup group, Class<T> type) {
        T found = null;
        for (int i = 0; found == null && i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            found = type.isInstance(v) ? type.cast(v) : v instanceof ViewGroup ? find((ViewGroup) v, type) : null;
        }
        return found;
    }

    /** Chooses the first province, city, area and village through the pickers, as a user taps them. */
    private void chooseLocation(Activity register) throws Exception {
        // Each picker starts the next level after its first row is chosen. Backing out from
        // village to province hands every choice back to the screen below, ending at registration.
        Activity province = open(register, R.id.tv_user_location);
        Activity city = pick(province, R.id.listview_province);
        Activity area = pick(city, R.id.listview_city);
        Activity village = pick(area, R.id.listview_area);
        pick(village, R.id.listview_village);
        back(village, area);
        back(area, city);
        back(city, province);
        back(province, register);
    }

    private Activity pick(Activity picker, int listId) throws Exception {
        final ListView list = (ListView) picker.findViewById(listId);
        // Waits for the list's items to load, since clicking an empty list would pick nothing.
        waitFor(() -> list.getAdapter().getCount() > 0);
        // Clicks position 0 with no row view and id 0; the list's item listener gets the position.
        list.performItemClick(null, 0, 0);
        // The picker asks for the next level, and Host.startNext brings that screen up.
        return Host.startNext(picker);
    }


    private void sendCode(Activity register, final String mobile) throws Exception {
        type(register, R.id.et_user_mobile, mobile);
        tap(register, R.id.tv_send_code);
        // The code is read back from the server before the sent toast is awaited, so callers can
        // type server.lastSmsCode(mobile).
        waitFor(() -> server.lastSmsCode(mobile) != null);
        waitForToast(string(R.string.toast_verify_code_sent));
    }

    /**
     * A full registration: name, code, location, birthday and baby name. Tapping register opens
     * quick service for the new member. The member must exist on the server with the first village
     * and the baby, and in the local database under the same id.
     */
    @Test
    public void registerFromSellerHome() throws Exception {
        Activity register = open(home(), R.id.layout_register_user);
        type(register, R.id.et_user_name, "王妈妈");
        sendCode(register, "13700000099");
        type(register, R.id.et_verify_code, server.lastSmsCode("13700000099"));
        chooseLocation(register);
        tap(register, R.id.tv_baby_birthday);
        // Accepting the date dialog unchanged gives the default birthday.
        clickPositive(waitForDialog());
        type(register, R.id.et_baby_name, "小王");
        tap(register, R.id.tv_register);

        Activity service = Host.next(register);
        assertTrue(service instanceof QuickServiceActivity);
        shown(service, R.id.layout_content);
        assertTrue(screen(service).contains("手机号：13700000099\n金币：0\n宝宝姓名：小王"));
        JsonObject m = member("13700000099");
        assertEquals("王妈妈", m.get("name").getAsString());
        assertEquals(44010601, m.get("villageId").getAsInt());
        assertEquals("小王", m.getAsJsonArray("babies").get(0).getAsJsonObject().get("BabyName").getAsString());
        assertEquals("13700000099", DaoManager.getInstance().getDaoSession().getUserModelDao().load(m.get("id").getAsLong()).getMobile());
    }

    /**
     * Checks run before any request: a seven-digit mobile is refused without a code being sent,
     * then name, then mobile, then an empty code. An existing member's right code is refused by
     * the server, and a code sent to one mobile does not register another.
     */
    @Test
    public void registerRefusesBadInput() throws Exception {
        Activity register = open(home(), R.id.layout_register_user);
        type(register, R.id.et_user_mobile, "1370000");
        tap(register, R.id.tv_send_code);
        assertEquals(string(R.string.toast_txt_mobile_is_error), ShadowToast.getTextOfLatestToast());
        assertNull(server.lastSmsCode("1370000"));

        tap(register, R.id.tv_register);
        assertEquals(string(R.string.toast_msg_username_is_null), ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_user_name, "张妈妈");
        tap(register, R.id.tv_register);
        assertEquals(string(R.string.toast_txt_mobile_is_error), ShadowToast.getTextOfLatestToast());

        // A member already registered: a wrong code is refused here, the right one by the server.
        sendCode(register, "13700000001");
        chooseLocation(register);
        type(register, R.id.et_baby_name, "小宝");
        tap(register, R.id.tv_baby_birthday);
        clickPositive(waitForDialog());
        tap(register, R.id.tv_register);
        assertEquals(string(R.string.toast_msg_verify_code_is_null), ShadowToast.getTextOfLatestToast());
        String code = server.lastSmsCode("13700000001");
        // Picks a code sure to differ from the real one: 654321 when the real code is 123456,
        // otherwise 123456.
        type(register, R.id.et_verify_code, code.equals("123456") ? "654321" : "123456");
        tap(register, R.id.tv_register);
        assertEquals(string(R.string.toast_verify_code_error), ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_verify_code, code);
        tap(register, R.id.tv_register);
        waitForToast("该手机号已注册会员");
        // Nothing was started, so the screen stayed on registration.
        assertNull(asked(register));
        // The refused registration added no baby to the existing member.
        assertEquals(1, member("13700000001").getAsJsonArray("babies").size());
        // The code sent to one mobile does not register another.
        type(register, R.id.et_user_mobile, "13700000098");
        // The code typed earlier belongs to 13700000001, so the server refuses it for 13700000098.
        tap(register, R.id.tv_register);
        waitForToast("验证码错误");
        assertNull(member("13700000098"));
    }

    /**
     * Quick scoring is the first row of the business list. A short mobile is refused on the spot,
     * a known member goes to the scanner carrying user 1003, and an unknown one gets a dialog
     * whose positive button asks for registration.
     */
    @Test
    public void quickScoringLooksUpTheMobile() throws Exception {
        Activity home = home();
        shown(home, R.id.business_layout);
        row(home, R.id.business_recycler_view, 0).performClick();
        Activity scoring = Host.next(home);
        assertTrue(scoring instanceof QuickScoringActivity);
        shown(scoring, R.id.layout_ad);

        type(scoring, R.id.et_mobile, "137");
        tap(scoring, R.id.tv_next);
        assertEquals(string(R.string.toast_txt_mobile_is_error), ShadowToast.getTextOfLatestToast());

        type(scoring, R.id.et_mobile, "13700000003");
        tap(scoring, R.id.tv_next);
        final Intent[] scan = new Intent[1];
        // The array holds the intent outside the lambda, and it is saved because asked() takes the
        // intent off the queue.
        waitFor(() -> (scan[0] = asked(scoring)) != null);
        assertEquals(CaptureActivity.class.getName(), scan[0].getComponent().getClassName());
        assertEquals(Long.valueOf(1003), ((UserModel) scan[0].getSerializableExtra("user_model")).getUserId());

        type(scoring, R.id.et_mobile, "13700000098");
        tap(scoring, R.id.tv_next);
        AlertDialog dialog = waitForDialog();
        assertTrue(Host.screen(dialog.getWindow().getDecorView()).contains(string(R.string.txt_dialog_user_unregistered_msg)));
        clickPositive(dialog);
        assertEquals(RegisterActivity.class.getName(), asked(scoring).getComponent().getClassName());
    }

    /** The serve list of the seller home, searched in the stored members, opening one member's service. */
    Activity service(String mobile) throws Exception {
        Activity home = home();
        waitFor(() -> DaoManager.getInstance().getDaoSession().getUserModelDao().count() == 6);
        Activity serve = open(home, R.id.layout_serve_user);
        type(serve, R.id.et_mobile, mobile.substring(7));
        passTime();
        assertEquals(1, list(serve, R.id.recycler_view_user).getChildCount());
        row(serve, R.id.recycler_view_user, 0).performClick();
        Activity service = Host.next(serve);
        shown(service, R.id.layout_content);
        return service;
    }

    /**
     * Scanning only asks for the capture screen, carrying the member's mobile; the other three
     * tiles each open their own screen.
     */
    @Test
    public void serveListOpensMemberService() throws Exception {
        Activity service = service("13700000003");
        // Only the member's own tags.
        assertTrue(screen(service).contains("会员标签\n新客\n爱逛街\n扫码加金币"));

        tap(service, R.id.layout_scan_code);
        Intent scan = asked(service);
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("13700000003", ((UserModel) scan.getSerializableExtra("user_model")).getMobile());
        assertTrue(open(service, R.id.layout_complete_info) instanceof CompleteInfoActivity);
        assertTrue(open(service, R.id.layout_gold_detail) instanceof GoldHistoryActivity);
        assertTrue(open(service, R.id.layout_order_history) instanceof OrderUserActivity);
    }

    /**
     * Sorts act as a single choice: checking row 1 and then row 0 makes the second callback carry
     * one entry. With the 爱逛街 tag at row 4, two members remain, sorted by gold. A fresh activity
     * still shows the tag in its history, so the choice outlives the screen.
     */
    @Test
    public void serveListFiltersByTagsAndSort() throws Exception {
        Activity serve = open(home(), R.id.layout_serve_user);
        tap(serve, R.id.iv_right);
        passTime();
        // The drawer slides open as the host draws a frame.
        serve.findViewById(R.id.draw_layout).computeScroll();
        shown(serve, R.id.layout_content);
        View filter = serve.findViewById(R.id.layout_right_drawer);
        final RecyclerView sorts = (RecyclerView) filter.findViewById(R.id.recycler_view_sort);
        final RecyclerView tags = (RecyclerView) filter.findViewById(R.id.recycler_view_tag_history);
        // The drawer fills its lists from requests; six tags and four sorts are there only when
        // both answers have arrived.
        waitFor(() -> tags.getAdapter().getItemCount() == 6 && sorts.getAdapter().getItemCount() == 4);
        passTime();
        // checking one sort, then another, leaves only the last in the selection a listener gets
        final List<List<FilterModel>> told = new ArrayList<>();
        ((FilterAdapter) sorts.getAdapter()).setListener(told::add);
        ((CheckBox) sorts.getChildAt(1).findViewById(R.id.check_box_filter)).setChecked(true);
        ((CheckBox) sorts.getChildAt(0).findViewById(R.id.check_box_filter)).setChecked(true);
        assertEquals(1, told.get(1).size());
        ((CheckBox) tags.getChildAt(4).findViewById(R.id.check_box_filter)).setChecked(true);
        tap(serve, R.id.tv_confirm_button);
        final RecyclerView users = (RecyclerView) serve.findViewById(R.id.recycler_view_user);
        waitFor(() -> users.getAdapter().getItemCount() == 2);
        passTime();
        // 爱逛街 members by gold, most first.
        assertTrue(screen(serve).matches("(?s).*郭爸爸.*黄爸爸.*"));
        assertTrue(Host.screen(serve.findViewById(R.id.recycler_view_tag)).contains("积分\n爱逛街\n"));

        // The new instance is a separate activity of the same class, started with an empty intent.
        Activity again = start(serve.getClass(), new Intent());
        assertTrue(Host.screen(again.findViewById(R.id.layout_history_tag)).contains("爱逛街"));
    }

    /**
     * Unchecking the first tag deletes it on the server and checking the second adds it, leaving
     * tags [11,2]. The last child adds a tag: an empty name is refused, 爱喝咖啡 grows the layout to 8
     * children, with the new tag at index 6 before the add button, and the member to three tags.
     */
    @Test
    public void completeInfoTogglesAndAddsTags() throws Exception {
        Activity complete = open(service("13700000003"), R.id.layout_complete_info);
        shown(complete, R.id.layout_content);
        ViewGroup tags = (ViewGroup) complete.findViewById(R.id.flow_layout);
        ((CheckBox) tags.getChildAt(0)).setChecked(false);
        waitForToast(string(R.string.txt_toast_tag_delete_succeed));
        // Lets the delete finish before the next check, so the two requests don't overlap.
        passTime();
        ((CheckBox) tags.getChildAt(1)).setChecked(true);
        waitForToast(string(R.string.txt_toast_tag_add_succeed));
        assertEquals("[11,2]", member("13700000003").get("tags").toString());

        tags.getChildAt(tags.getChildCount() - 1).performClick();
        confirmEdit("");
        assertEquals(string(R.string.txt_toast_tag_is_null), ShadowToast.getTextOfLatestToast());
        confirmEdit("爱喝咖啡");
        waitFor(() -> tags.getChildCount() == 8);
        assertEquals("爱喝咖啡", ((CheckBox) tags.getChildAt(6)).getText().toString());
        assertEquals(3, member("13700000003").getAsJsonArray("tags").size());
    }

    /**
     * A new baby needs a name and then a birthday before submitting. Choosing female stores
     * BabyGender 2. The first baby 豆豆 is renamed 大宝, and deleting the second row leaves only 大宝 on
     * the server.
     */
    @Test
    public void babiesAreAddedEditedAndDeleted() throws Exception {
        Activity complete = open(service("13700000003"), R.id.layout_complete_info);
        shown(complete, R.id.layout_content);
        Activity babies = open(complete, R.id.tv_add_baby);
        assertTrue(babies instanceof BabyActivity);
        waitFor(() -> list(babies, R.id.swipe_target).getAdapter().getItemCount() == 1);

        Activity edit = open(babies, R.id.tv_add_baby);
        tap(edit, R.id.tv_submit);
        assertEquals(string(R.string.toast_msg_baby_name_is_null), ShadowToast.getTextOfLatestToast());
        type(edit, R.id.et_baby_name, "二宝");
        tap(edit, R.id.tv_submit);
        assertEquals(string(R.string.toast_msg_baby_birthday_is_null), ShadowToast.getTextOfLatestToast());
        tap(edit, R.id.tv_baby_birthday);
        clickPositive(waitForDialog());
        tap(edit, R.id.rb_gender_female);
        tap(edit, R.id.tv_submit);
        waitFor(edit::isFinishing);
        // Going back hands the result to the baby list, which then shows two babies.
        back(edit, babies);
        waitFor(() -> list(babies, R.id.swipe_target).getAdapter().getItemCount() == 2);
        passTime();
        assertEquals(2, member("13700000003").getAsJsonArray("babies").get(1).getAsJsonObject().get("BabyGender").getAsInt());

        row(babies, R.id.swipe_target, 0).findViewById(R.id.tv_edit).performClick();
        Activity change = Host.next(babies);
        assertTrue(change instanceof EditBabyActivity);
        assertEquals("豆豆", ((EditText) change.findViewById(R.id.et_baby_name)).getText().toString());
        type(change, R.id.et_baby_name, "大宝");
        tap(change, R.id.tv_submit);
        waitFor(change::isFinishing);

        row(babies, R.id.swipe_target, 1).findViewById(R.id.tv_delete).performClick();
        clickPositive(waitForDialog());
        waitFor(() -> member("13700000003").getAsJsonArray("babies").size() == 1);
        assertEquals("大宝", member("13700000003").getAsJsonArray("babies").get(0).getAsJsonObject().get("BabyName").getAsString());
    }

    /**
     * Member 13700000006 has 580 gold; the gift exchange line shows -300 followed by the balance
     * it left, 460. Orders load one page, then the test loads more and searches another mobile.
     * That list must start from the first page, showing 13700000001's order DD00007001 and not
     * DD00007002.
     */
    @Test
    public void goldAndOrderHistoryOfAMember() throws Exception {
        Activity service = service("13700000006");
        Activity gold = open(service, R.id.layout_gold_detail);
        shown(gold, R.id.ll_fuck);
        String text = screen(gold);
        assertTrue(text.contains("可用金币 580"));
        assertTrue(text.contains("兑换礼品 宝宝餐具套装\n-300\n460\n"));

        Activity orders = open(service, R.id.layout_order_history);
        waitFor(() -> list(orders, R.id.swipe_target).getAdapter().getItemCount() == 1);
        passTime();
        assertTrue(screen(orders).contains("DD00007002"));
        // After a load-more, another mobile's search lists that member's orders from the first page.
        ((SwipeToLoadLayout) orders.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        // Lets the load-more request finish before the search replaces the list.
        settle();
        EditText search = (EditText) orders.findViewById(R.id.et_mobile);
        search.setText("13700000001");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> screen(orders).contains("DD00007001"));
        assertFalse(screen(orders).contains("DD00007002"));

        EditText mobile = (EditText) gold.findViewById(R.id.et_mobile);
        // A seven-digit mobile is refused before any request; an unknown full mobile is refused by
        // the server and hides the member's details.
        mobile.setText("1370000");
        mobile.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(string(R.string.toast_txt_mobile_is_error), ShadowToast.getTextOfLatestToast());
        mobile.setText("13799999999");
        mobile.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForToast("会员不存在");
        assertFalse(gold.findViewById(R.id.ll_fuck).isShown());
    }

    /**
     * The default strategy lists 刘妈妈 with her gold and product. Choosing the second-visit strategy
     * starts a new list holding 黄爸爸.
     */
    @Test
    public void returnVisitListsByStrategy() throws Exception {
        home();
        Activity visit = start(ReturnVisitActivity.class, new Intent());
        shown(visit, R.id.swipe_target);
        assertEquals("刘妈妈\n300\n星优1段奶粉900g\n", Host.screen(visit.findViewById(R.id.recycler_view)));
        // Another strategy starts a new list: registered a week ago.
        tap(visit, R.id.rb_new_user_second_time);
        waitFor(() -> list(visit, R.id.recycler_view).getAdapter().getItemCount() == 1);
        passTime();
        assertEquals("黄爸爸\n120\n贝乐纸尿裤L码60片\n", Host.screen(visit.findViewById(R.id.recycler_view)));
    }

    /**
     * Adding nine copies of 刘妈妈 gives ten new members. A load-more that returns nothing must keep
     * the ten rows and not switch to the no-data image. Adding the first visit to a member without
     * visits then shows the visit section.
     */
    @Test
    public void tenNewMembersStayListedAndOneWithoutVisitsGetsItsFirst() throws Exception {
        home();
        // Nine more members registered yesterday, like 刘妈妈: a full first page and an empty second.
        synchronized (server.state()) {
            for (int k = 0; k < 9; k++) {
                // deepCopy keeps each added member apart from the original; ids 2000 to 2008 and
                // mobiles 13700000100 to 13700000108 keep them distinct.
                JsonObject m = member("13700000002").deepCopy();
                m.addProperty("id", 2000 + k);
                m.addProperty("mobile", "1370000010" + k);
                server.state().getAsJsonArray("members").add(m);
            }
        }
        Activity visit = start(ReturnVisitActivity.class, new Intent());
        waitFor(() -> list(visit, R.id.recycler_view).getAdapter().getItemCount() == 10);
        ((SwipeToLoadLayout) visit.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        settle();
        assertEquals(10, list(visit, R.id.recycler_view).getAdapter().getItemCount());
        assertTrue(visit.findViewById(R.id.recycler_view).isShown());
        assertFalse(visit.findViewById(R.id.iv_no_data).isShown());

        passTime();
        row(visit, R.id.recycler_view, 0).performClick();
        Activity detail = Host.next(visit);
        waitFor(() -> screen(detail).contains("刘妈妈"));
        settle();
        tap(detail, R.id.tv_return_visit_add);
        confirmEdit("第一次回访");
        waitForToast("回访记录已保存");
        assertTrue(detail.findViewById(R.id.layout_return_visit).isShown());
        assertTrue(Host.screen(detail.findViewById(R.id.layout_return_visit)).contains("第一次回访"));
    }

    /**
     * With nine old codes and nine old visits added, 林妈妈 has twelve purchases and ten visits, a
     * full first page. Under the monthly strategy the detail must show all twelve purchase rows.
     * Rebinding must not duplicate each row's gift. Loading more keeps the visits shown, a new
     * visit goes first, and tag changes reach the server.
     */
    @Test
    public void returnVisitDetailKeepsVisitsAndTags() throws Exception {
        home();
        // 林妈妈 scanned nine more codes long ago: twelve purchases, more than fit on one screen.
        synchronized (server.state()) {
            for (int k = 0; k < 9; k++) {
                JsonObject code = new JsonObject();
                code.addProperty("jfcode", "JF3000000" + k);
                code.addProperty("productId", 1);
                code.addProperty("isUsed", 1);
                // 200 to 208 days back keeps the added codes out of recent figures while still in
                // the purchase list.
                code.addProperty("useTime", LocalDate.now().minusDays(200 + k) + " 10:00:00");
                code.addProperty("userId", 1004);
                server.state().getAsJsonArray("goldCodes").add(code);
                // and was visited nine more times long ago: ten visits, a full first page.
                JsonObject note = new JsonObject();
                note.addProperty("id", 100 + k);
                note.addProperty("sellerId", 11);
                note.addProperty("userId", 1004);
                note.addProperty("content", "回访" + k);
                // 300 to 308 days back makes the added visits the oldest, leaving the list's order
                // at its top as it was.
                note.addProperty("time", LocalDate.now().minusDays(300 + k) + " 10:00:00");
                server.state().getAsJsonArray("visits").add(note);
            }
        }
        Activity visit = start(ReturnVisitActivity.class, new Intent());
        shown(visit, R.id.swipe_target);
        tap(visit, R.id.rb_return_visit_monthly);
        waitFor(() -> list(visit, R.id.recycler_view).getAdapter().getItemCount() == 1);
        passTime();
        row(visit, R.id.recycler_view, 0).performClick();
        Activity detail = Host.next(visit);
        shown(detail, R.id.layout_return_visit);
        waitFor(() -> screen(detail).contains("林妈妈\n可用金币\n800\n"));
        waitFor(() -> Host.screen(detail.findViewById(R.id.layout_bought_record)).contains("星优金装3段800g\nx1\n"));
        passTime();
        // Twelve laid-out rows show every purchase, not just those that fit one screen.
        assertEquals(12, list(detail, R.id.recycler_view_bought_record).getChildCount());
        // Bound again, each record still shows its own gifts once.
        list(detail, R.id.recycler_view_bought_record).getAdapter().notifyDataSetChanged();
        passTime();
        assertEquals(1, ((ViewGroup) row(detail, R.id.recycler_view_bought_record, 0).findViewById(R.id.layout_gift)).getChildCount());
        // The empty page after ten visits keeps them shown.
        waitFor(() -> list(detail, R.id.recycler_view_visit_record).getAdapter().getItemCount() == 10);
        ((SwipeToLoadLayout) detail.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        settle();
        assertTrue(detail.findViewById(R.id.layout_return_visit).isShown());

        tap(detail, R.id.tv_return_visit_add);
        // An empty visit is refused and the dialog stays open for the second confirmEdit.
        confirmEdit("");
        confirmEdit("奶粉够用");
        waitForToast("回访记录已保存");
        // The earlier visits come in their own answer, which may still be on its way.
        passTime(() -> Host.screen(detail.findViewById(R.id.layout_return_visit)).matches("(?s)[^\n]*\n奶粉够用\n.*二宝出生.*"));
        // The visits list held thirteen entries before, so index 13 is the visit just added.
        assertEquals("奶粉够用", server.state().getAsJsonArray("visits").get(13).getAsJsonObject().get("content").getAsString());

        ViewGroup tags = (ViewGroup) detail.findViewById(R.id.flow_layout);
        ((CheckBox) tags.getChildAt(1)).setChecked(false);
        waitForToast(string(R.string.txt_toast_tag_delete_succeed));
        tags.getChildAt(tags.getChildCount() - 1).performClick();
        confirmEdit("爱喝咖啡");
        waitForToast(string(R.string.txt_toast_tag_add_succeed));
        passTime();
        assertEquals("爱喝咖啡", ((CheckBox) tags.getChildAt(6)).getText().toString());
        assertEquals("[4,12,14]", member("13700000004").get("tags").toString());
    }
}
