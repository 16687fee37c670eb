/*
 * Drives the account-related screens end to end under Robolectric against a fake server whose
 * state is kept as JSON tables. Each test logs in as a fixture account and navigates by clicking
 * ids or views found through their shown text. It then waits for text, dialogs or toasts and
 * checks both the screen and the server's tables. The view helpers search the visible tree
 * depth-first and climb from a matched label to its list row. The table helper reads a record back
 * by one integer field.
 */
package earn.more.guide;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import apiserver.Host;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import earn.more.guide.activity.LoginActivity;
import earn.more.guide.activity.QuotaActivity;
import earn.more.guide.activity.ScoreDetailActivity;
import earn.more.guide.activity.SellerActivity;
import earn.more.guide.activity.WebViewActivity;
import earn.more.guide.model.LocationModel;
import earn.more.guide.model.ProvinceModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The seller's own account, from the Me tab: scores, tasks, red packets, store, tags, settings. */
@Config(qualifiers = "h2000dp")
public class AccountTest extends ScreenTest {

    /** Logs in, the seller home's permissions granted as the user would, and gives the home. */
    private Activity home(String mobile) throws Exception {
        // Permissions are granted before login, so the home that login opens finds them already
        // held.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS);
        return login(mobile);
    }

    /** Logs in and opens the Me tab. */
    private Activity me(String mobile) throws Exception {
        Activity home = home(mobile);
        // Switching tabs stays in the same activity, so the home itself is returned with the Me
        // tab showing.
        home.findViewById(R.id.navigation_me).performClick();
        return home;
    }

    private Activity open(Activity from, int id) throws Exception {
        click(from, id);
        // The activity Host.next gives after the click is taken as the screen the click opened.
        return Host.next(from);
    }

    /** Clicks as a user would, after the last click's debounce has passed. */
    private void click(Activity a, int id) throws Exception {
        // Without this, a click right after another could fall inside DebouncingOnClickListener's
        // window and be dropped.
        waitFor(() -> true);
        a.findViewById(id).performClick();
    }

    private void waitForText(final Activity a, final String text) throws Exception {
        waitFor(() -> screen(a).contains(text));
    }

    /** The visible views showing this text (or, with a null text, the edit boxes), in tree order. */
    static List<View> find(View v, String text, List<View> found) {
        // An invisible or gone view is skipped with its whole subtree, so hidden labels never
        // match.
        if (v.getVisibility() == View.VISIBLE) {
            // A null text matches only edit boxes; otherwise any TextView, EditText included,
            // whose whole text equals the given one.
            if (text == null ? v instanceof EditText : v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
                found.add(v);
            }
            // Children are visited in index order after their parent, giving the depth-first order
            // that makes the "first" match well defined.
            for (int k = 0; v instanceof ViewGroup && k < ((ViewGroup) v).getChildCount(); k++) {
                find(((ViewGroup) v).getChildAt(k), text, found);
            }
        }
        return found;
    }

    static View find(View v, String text) {
        List<View> found = find(v, text, new ArrayList<View>());
        // Null when nothing matches, so a caller that uses the result directly fails on a missing
        // label.
        return found.isEmpty() ? null : found.get(0);
    }

    /** In the list row that shows this text, the view with this id (0: the row). */
    static View row(Activity a, String text, int id) {
        for (View v : find(a.getWindow().getDecorView(), text, new ArrayList<View>())) {
            // Climbs from the label to the RecyclerView's direct child, which is the row; a label
            // outside any RecyclerView climbs to the window's root instead.
            while (v.getParent() instanceof View && !(v.getParent() instanceof RecyclerView)) {
                v = (View) v.getParent();
            }
            // A match whose row lacks the id is passed over, so the same text elsewhere on screen,
            // such as in a header, does not end the search.
            if (id == 0 || v.findViewById(id) != null) {
                return id == 0 ? v : v.findViewById(id);
            }
        }
        // Fails the test instead of returning null when no matching row has the id.
        throw new AssertionError("no row with " + text);
    }


    /**
     * Linear scan of a server table for the first record whose integer field equals the value;
     * null when none does, which the unbinding test relies on.
     */
    private JsonObject row(String table, String key, int value) {
        for (JsonElement e : server.state().getAsJsonArray(table)) {
            if (e.getAsJsonObject().get(key).getAsInt() == value) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void meTabShowsScoresAndScoreDetailPagesTheLog() throws Exception {
        Activity home = me("13800000001");
        waitForText(home, "可用积分");
        // The expected text joins the labels in their on-screen order, each followed by a newline,
        // so this pins both the values and their order.
        assertTrue(screen(home).contains("天河母婴店\n376\n总积分\n1\n区域排名\n376\n可用积分\n85\n本月积分\n6\n会员数"));

        Activity detail = open(home, R.id.layout_score_detail);
        final RecyclerView list = (RecyclerView) detail.findViewById(R.id.swipe_target);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        assertTrue(screen(detail).contains("376\n总积分"));
        ((SwipeToLoadLayout) detail.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        // Starting load-more on the layout fetches the next page; the adapter must grow from 11 to
        // 17 items.
        waitFor(() -> list.getAdapter().getItemCount() == 17);
    }

    @Test
    public void tasksOpenTheirPageOrAreClaimedHere() throws Exception {
        Activity tasks = open(me("13800000001"), R.id.layout_score_task);
        waitForText(tasks, "每日签到");

        // A task with its own page opens a web page whose url carries seller 11's user id.
        row(tasks, "每日签到", R.id.tv_task_button).performClick();
        Activity page = Host.next(tasks);
        assertTrue(page instanceof WebViewActivity);
        assertTrue(page.getIntent().getStringExtra("url").endsWith("/game/drop_app?shopuserid=11"));

        // Counted before the claim so the check below proves exactly one score log entry was
        // added.
        int logs = server.state().getAsJsonArray("scoreLog").size();
        row(tasks, "每日登录", R.id.tv_task_button).performClick();
        waitForDialog();
        waitFor(() -> row(tasks, "每日登录", R.id.tv_task_status).isShown());
        assertEquals(string(R.string.txt_task_status_got), ((TextView) row(tasks, "每日登录", R.id.tv_task_status)).getText());
        assertEquals(logs + 1, server.state().getAsJsonArray("scoreLog").size());
    }

    @Test
    public void unboundSellerIsShownTheWeChatQrCodeTask() throws Exception {
        // This fixture account has no binding, so its task list offers the binding task, whose
        // button opens the QR code dialog.
        Activity tasks = open(me("13800000002"), R.id.layout_score_task);
        waitForText(tasks, "绑定微信");
        row(tasks, "绑定微信", R.id.tv_task_button).performClick();
        assertTrue(waitForDialog().findViewById(R.id.iv_we_chat_code).isShown());
    }

    @Test
    public void withdrawSendsTheCashThenNothingIsLeftToWithdraw() throws Exception {
        Activity red = open(me("13800000001"), R.id.layout_red_packet);
        waitForText(red, "已绑定：李掌柜");
        assertTrue(screen(red).contains("累计红包\n27.00\n可提现\n17.00"));

        click(red, R.id.tv_withdraw_cash);
        View dialog = waitForDialog().getWindow().getDecorView();
        // The dialog offers the whole withdrawable amount, shown in float form.
        assertEquals("17.0", ((TextView) dialog.findViewById(R.id.tv_available_cash)).getText().toString());
        dialog.findViewById(R.id.tv_withdraw).performClick();
        waitForToast(string(R.string.txt_toast_withdraw_success));
        waitForText(red, "可提现\n0.00");

        click(red, R.id.tv_withdraw_cash);
        // The toast is read without waiting, so the refusal is shown during the click itself.
        assertEquals(string(R.string.txt_red_packet_unavailable), ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.state().getAsJsonArray("cashLog").size());
    }

    @Test
    public void redPacketsAreRefusedInASellerAccountAManagerEntered() throws Exception {
        // A manager account logs in and switches into a seller's account through the exchange
        // dialog.
        Activity manager = home("13900000001");
        click(manager, R.id.iv_exchange);
        AlertDialog dialog = waitForDialog();
        View seller = find(dialog.getWindow().getDecorView(), "天河母婴店");
        // Climbs from the store's label to its row in the dialog's list, the view that takes the
        // click.
        while (!(seller.getParent() instanceof RecyclerView)) {
            seller = (View) seller.getParent();
        }
        seller.performClick();
        dialog.findViewById(R.id.tv_ok).performClick();
        // Confirming the switch opens a new home activity, which is the one tested from here on.
        Activity home = Host.next(manager);
        home.findViewById(R.id.navigation_me).performClick();
        click(home, R.id.layout_red_packet);
        assertEquals(string(R.string.txt_toast_unable_for_manager), ShadowToast.getTextOfLatestToast());
        // Refused: the toast is shown and no activity is started.
        assertNull(Shadows.shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void unbindWeChatThenBindAgain() throws Exception {
        final Activity red = open(me("13800000001"), R.id.layout_red_packet);
        waitForText(red, "解除绑定");
        click(red, R.id.tv_unbind_wx);
        clickPositive(waitForDialog());
        waitForToast(string(R.string.txt_wx_delete_auth_success));
        assertTrue(screen(red).contains(string(R.string.txt_clicked_to_bind_wx)));
        assertFalse(red.findViewById(R.id.tv_withdraw_cash).isEnabled());
        // The binding record is gone from the server's table after unbinding.
        assertNull(row("wechat", "sellerId", 11));

        click(red, R.id.tv_bind_wx);
        assertEquals(string(R.string.txt_toast_wx_uninstall_msg), ShadowToast.getTextOfLatestToast());
        // Until a package with this name is installed, binding is refused with the not-installed
        // toast; installing it in the shadow package manager lets the second attempt go through.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        Shadows.shadowOf(red.getPackageManager()).installPackage(weChat);
        click(red, R.id.tv_bind_wx);
        waitForToast(string(R.string.txt_wx_bind_success));
        assertTrue(screen(red).contains(string(R.string.txt_wx_bound, "微信用户")));
        assertTrue(red.findViewById(R.id.tv_withdraw_cash).isEnabled());
        // A fresh instance of the same screen must also load the bound state, not only the
        // instance that did the binding.
        waitForText(start(red.getClass(), new Intent()), string(R.string.txt_wx_bound, "微信用户"));
    }

    @Test
    public void redPacketInfoShowsItsText() throws Exception {
        Activity red = open(me("13800000001"), R.id.layout_red_packet);
        Activity quota = open(red, R.id.tv_right);
        assertTrue(quota instanceof QuotaActivity);
        assertEquals(string(R.string.txt_red_packet_info), ((TextView) quota.findViewById(R.id.tv_quota)).getText().toString());
        assertEquals(string(R.string.txt_red_packet_right), ((TextView) quota.findViewById(R.id.tv_quota_title)).getText().toString());
    }

    @Test
    public void storeAuthShowsTheStateAndResubmits() throws Exception {
        Activity info = open(me("13800000001"), R.id.layout_store_auth);
        waitForText(info, "注册号：91440106MA0000011X");
        final Activity auth = open(info, R.id.tv_auth_again);
        ((EditText) auth.findViewById(R.id.et_store_name)).setText("天河母婴店");
        ((EditText) auth.findViewById(R.id.et_owner_name)).setText("李掌柜");
        ((EditText) auth.findViewById(R.id.et_registration_no)).setText("91440106MA0000099X");
        ((EditText) auth.findViewById(R.id.et_owner_phone)).setText("13800000001");
        // With the text fields filled but no pictures chosen, submitting is refused as incomplete.
        auth.findViewById(R.id.tv_submit).performClick();
        assertEquals(string(R.string.txt_toast_auth_info_incomplete), ShadowToast.getTextOfLatestToast());

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A small valid PNG, so the picked photo can be read and decoded as an image.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        for (int id : new int[]{R.id.iv_store_picture, R.id.iv_license_picture}) {
            auth.findViewById(id).performClick();
            // The picture view's click starts a picker intent; the test answers it with a content
            // URI whose stream it registered, as a picker would.
            Intent pick = Shadows.shadowOf(auth).getNextStartedActivity();
            Uri photo = Uri.parse("content://photos/" + id);
            Shadows.shadowOf(auth.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
            Shadows.shadowOf(auth).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
            final String field = id == R.id.iv_store_picture ? "storePicture" : "licensePicture";
            // The activity keeps each chosen picture in a private field; waiting until it is set
            // means the picture has loaded before the next step.
            waitFor(() -> ReflectionHelpers.getField(auth, field) != null);
        }
        ((EditText) auth.findViewById(R.id.et_owner_phone)).setText("1380000");
        auth.findViewById(R.id.tv_submit).performClick();
        assertEquals(string(R.string.toast_txt_mobile_is_error), ShadowToast.getTextOfLatestToast());
        ((EditText) auth.findViewById(R.id.et_owner_phone)).setText("13800000001");
        auth.findViewById(R.id.tv_submit).performClick();
        // Success finishes the form; back then returns to the info screen, which must show the
        // applied state while the server holds the new auth status.
        waitFor(auth::isFinishing);
        back(auth, info);
        waitForText(info, string(R.string.txt_store_auth_applied_title));
        assertEquals(2, row("sellers", "id", 11).get("authStatus").getAsInt());
    }

    @Test
    public void pendingStoreAuthCannotBeResubmitted() throws Exception {
        // This fixture account's auth is pending, and its login lands on a screen showing the
        // applied state with the resubmit button disabled.
        Activity info = home("13800000003");
        waitForText(info, string(R.string.txt_store_auth_applied_title));
        assertFalse(info.findViewById(R.id.tv_auth_now).isEnabled());
        assertTrue(screen(info).contains(string(R.string.txt_auth_ing)));
    }

    @Test
    public void storeInfoSavesContactAndPickedRegion() throws Exception {
        Activity info = open(me("13800000001"), R.id.layout_store_auth);
        Activity store = open(info, R.id.tv_edit_store);
        waitForText(store, "广东省广州市天河区石牌街道");
        EditText contact = (EditText) store.findViewById(R.id.et_contact);
        // A contact of only a space is refused, so the check trims before testing for empty.
        contact.setText(" ");
        click(store, R.id.tv_submit_edit);
        assertEquals(string(R.string.txt_toast_input_contact), ShadowToast.getTextOfLatestToast());
        contact.setText("李店长");

        Activity picker = open(store, R.id.tv_location);
        // chain holds the screens from the store form down through each region level; each pick
        // gives the next level's screen.
        Activity[] chain = {store, picker, pick(picker, "广东省"), null, null};
        chain[3] = pick(chain[2], "广州市");
        chain[4] = pick(chain[3], "越秀区");
        // The lowest level returns the region instead of opening another screen, so pick gives
        // null.
        assertNull(pick(chain[4], "北京街道"));
        // Unwinds from the deepest level: each screen must finish before back hands control to its
        // parent, carrying the chosen region up to the store form.
        for (int k = 4; k > 0; k--) {
            final Activity child = chain[k];
            waitFor(child::isFinishing);
            back(child, chain[k - 1]);
        }
        waitForText(store, "广东省广州市越秀区北京街道");
        click(store, R.id.tv_submit_edit);
        waitForToast(string(R.string.txt_toast_edit_success));
        assertTrue(store.isFinishing());
        JsonObject saved = row("stores", "storeId", 101);
        assertEquals("李店长", saved.get("contactName").getAsString());
        assertEquals(44010401, saved.get("villageId").getAsInt());
    }

    @Test
    public void storeInfoThatFailedToLoadSendsNothing() throws Exception {
        Activity info = open(me("13800000001"), R.id.layout_store_auth);
        // The store's load fails: the seller's store is not found.
        synchronized (server.state()) {
            // Pointing the seller at a store id the server does not have makes the store screen's
            // load fail.
            row("sellers", "id", 11).addProperty("storeId", 999);
        }
        Activity store = open(info, R.id.tv_edit_store);
        settle();
        ((EditText) store.findViewById(R.id.et_contact)).setText("李店长");
        ((EditText) store.findViewById(R.id.et_store_name)).setText("天河母婴店");
        ((EditText) store.findViewById(R.id.et_address)).setText("天河路100号");
        LocationModel location = new LocationModel();
        // A location with an empty province is fed back as the picker's result, so the picker
        // itself is never shown.
        location.setProvince(new ProvinceModel());
        click(store, R.id.tv_location);
        Shadows.shadowOf(store).receiveResult(Shadows.shadowOf(store).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("location_model", location));
        click(store, R.id.tv_submit_edit);
        settle();
        // The form stays open, which is the outcome this test checks for a store whose load
        // failed.
        assertFalse(store.isFinishing());
    }

    /** Clicks the region list's row with this name; gives the screen it opens, or null when it returns the region. */
    private Activity pick(final Activity from, String name) throws Exception {
        waitForText(from, name);
        View v = find(from.getWindow().getDecorView(), name);
        // Climbs to the ListView's direct child, the row view that performItemClick needs along
        // with its position.
        while (!(v.getParent() instanceof ListView)) {
            v = (View) v.getParent();
        }
        ListView list = (ListView) v.getParent();
        list.performItemClick(v, list.getPositionForView(v), 0);
        // A one-element array lets the lambda store the started activity, since captured locals
        // must be effectively final.
        final Activity[] next = new Activity[1];
        // The wait ends either when the list screen finishes, having returned a region, or when it
        // starts the next level's screen.
        waitFor(() -> from.isFinishing() || (next[0] = Host.startNext(from)) != null);
        return next[0];
    }

    /** Types into the edit dialog (CommonEditView) and confirms. */
    private void enter(AlertDialog dialog, String value) {
        View body = dialog.getWindow().getDecorView();
        ((EditText) find(body, null)).setText(value);
        find(body, string(R.string.ok)).performClick();
    }

    @Test
    public void customTagsAreAddedRenamedAndDeleted() throws Exception {
        final Activity tags = open(me("13800000001"), R.id.layout_manage_tag);
        waitForText(tags, "价格敏感");
        // tv_right opens the add-tag dialog.
        click(tags, R.id.tv_right);
        enter(waitForDialog(), "周末顾客");
        waitForToast(string(R.string.txt_toast_tag_add_succeed));
        row(tags, "爱逛街", R.id.tv_edit_tag).performClick();
        enter(waitForDialog(), "爱购物");
        waitForToast(string(R.string.txt_toast_edit_success));
        row(tags, "价格敏感", R.id.tv_delete_tag).performClick();
        waitForToast(string(R.string.txt_toast_tag_delete_succeed));
        // The four fixed tags come first and show no edit actions; the custom ones follow in
        // order, with the renamed tag keeping its place and the new one last.
        waitFor(() -> screen(tags).contains("新客\n不可编辑\n老客\n不可编辑\n高消费\n不可编辑\n二胎家庭\n不可编辑\n"
                + "爱购物\n编辑\n删除\n周末顾客\n编辑\n删除\n"));
        JsonArray saved = server.state().getAsJsonArray("tags");
        // Joining records 4 and 6 with the table size checks the renamed record's id, the new
        // record's id and the total in one assertion.
        assertEquals("{\"id\":11,\"name\":\"爱购物\",\"sellerId\":11}{\"id\":14,\"name\":\"周末顾客\",\"sellerId\":11}7",
                saved.get(4).toString() + saved.get(6) + saved.size());
    }

    @Test
    public void emptyOrTakenTagNamesAreRefused() throws Exception {
        Activity tags = open(me("13800000001"), R.id.layout_manage_tag);
        click(tags, R.id.tv_right);
        AlertDialog dialog = waitForDialog();
        enter(dialog, " ");
        assertEquals(string(R.string.txt_toast_tag_is_null), ShadowToast.getTextOfLatestToast());
        // The same dialog is used again, so a refused name leaves it open for another try; an
        // existing name is refused by the server and the table keeps its seven rows.
        enter(dialog, "新客");
        waitForToast("标签已存在");
        assertEquals(7, server.state().getAsJsonArray("tags").size());
    }

    @Test
    public void managerEditsAStoreFromTheStoreData() throws Exception {
        Activity home = home("13900000001");
        home.findViewById(R.id.navigation_store_data).performClick();
        // The overview names the stores too; the store list's rows come with its own answer.
        waitFor(() -> home.findViewById(R.id.tv_remark_store) != null);
        row(home, "越秀母婴店", R.id.tv_remark_store).performClick();
        Activity edit = Host.next(home);
        waitForText(edit, "周掌柜");
        EditText mobile = (EditText) edit.findViewById(R.id.et_mobile);
        // An empty mobile is refused before anything is saved.
        mobile.setText("");
        click(edit, R.id.tv_submit_edit);
        assertEquals(string(R.string.txt_toast_mobile_is_null), ShadowToast.getTextOfLatestToast());
        mobile.setText("13800000012");
        click(edit, R.id.tv_submit_edit);
        waitForToast(string(R.string.txt_toast_remark_success));
        assertTrue(edit.isFinishing());
        assertEquals("13800000012", row("stores", "storeId", 102).get("contactMobile").getAsString());
    }

    @Test
    public void settingsOpenTheCourseAndLogOut() throws Exception {
        Activity home = me("13800000001");
        Activity settings = open(home, R.id.layout_setting);
        // The seller-management entry is hidden for a seller account.
        assertFalse(settings.findViewById(R.id.layout_manage_seller).isShown());
        Activity course = open(settings, R.id.layout_app_instruction);
        assertTrue(course.getIntent().getStringExtra("url").endsWith("/course"));
        click(settings, R.id.layout_version_update);
        waitForToast("已是最新版本");

        click(settings, R.id.tv_logout);
        clickPositive(waitForDialog());
        waitFor(settings::isFinishing);
        // Logging out finishes settings; back at home, the next screen is login and the stored
        // account is cleared.
        back(settings, home);
        assertTrue(Host.next(home) instanceof LoginActivity);
        assertNull(App.getAccount());
    }

    @Test
    public void messageOpensItsScreenAndIsMarkedRead() throws Exception {
        final Activity home = home("13800000001");
        home.findViewById(R.id.navigation_message).performClick();
        waitForText(home, "订单DD00007002已发货");
        // The Me tab's badge is the last text on screen; it drops from 2 to 1 once the message is
        // read.
        assertTrue(screen(home).endsWith("我的\n2\n"));
        row(home, "订单发货", 0).performClick();
        // Advances the main looper 200 ms so work posted with a delay after the click has run
        // before the started activity is read.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Activity delivery = Host.next(home);
        // The delivery code from the message reaches the started screen as an extra.
        assertEquals("EMS00007002", delivery.getIntent().getStringExtra("delivery_code"));
        waitFor(() -> screen(home).endsWith("我的\n1\n"));
        assertEquals(1, row("messages", "id", 3).get("isRead").getAsInt());

        // An order that was cancelled: the same home shows its mall tab.
        row(home, "订单取消", 0).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Host.next gives back the home itself: no new screen opens and the pager moves to page 1.
        assertSame(home, Host.next(home));
        assertEquals(1, ((ViewPager) home.findViewById(R.id.fragment_viewpager)).getCurrentItem());
    }

    @Test
    public void managerHomeListsTheManagersMessages() throws Exception {
        Activity home = home("13900000001");
        home.findViewById(R.id.navigation_message).performClick();
        waitForText(home, "上月区域销售报表已生成");
        assertFalse(screen(home).contains("订单DD00007002已发货"));
    }

    @Test
    public void pushClickOpensItsScreen() throws Exception {
        // Logs in first so an account exists when the push click is handled.
        home("13800000001");
        // The push payload arrives as a JSON string in the custom_content extra; this notice type
        // must lead to the score detail screen.
        Intent click = new Intent(RuntimeEnvironment.getApplication(), SellerActivity.class)
                .putExtra("custom_content", "{\"type\":\"ShopUser_day_jfchange_notice\"}");
        Activity home = start(SellerActivity.class, click);
        assertTrue(Host.next(home) instanceof ScoreDetailActivity);
    }
}
