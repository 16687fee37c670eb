/*
 * Drives the seller and manager home screens through logins, clicks and synthetic touch gestures,
 * and checks what they show against the JSON state of the test API server. The expected score is
 * computed from that state rather than typed in, so a change to the server's data moves both sides
 * together. Helpers read text views, wait on conditions through waitFor, read the member cache the
 * app stores through DaoManager, and find the dialog fragment that is showing. Tests that alter
 * the server change its state first and then pull the home to refresh, so only a real reload can
 * make them pass. The failure test also depends on stopping and restarting ApiServer in that
 * order.
 */
package earn.more.guide;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import apiserver.ApiServer;
import apiserver.Host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talvizo.network.common.ApiConstant;

import earn.more.guide.activity.GoldCodeInquiryActivity;
import earn.more.guide.activity.ManagerActivity;
import earn.more.guide.activity.RegisterActivity;
import earn.more.guide.activity.ScoreDetailActivity;
import earn.more.guide.activity.ScoreTaskActivity;
import earn.more.guide.activity.SellerActivity;
import earn.more.guide.activity.ServeUserActivity;
import earn.more.guide.activity.WebViewActivity;
import earn.more.guide.greendao.DaoManager;
import earn.more.guide.model.UserModel;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SellerHomeTest extends ScreenTest {

    /** The seller's total score as the server's score log gives it. */
    private int totalScore(int sellerId) {
        // Sums the points of every log entry whose sellerId matches, counting a negative entry as
        // 0: entries (11, 30), (11, -5) and (12, 7) give 30 for seller 11.
        int total = 0;
        for (JsonElement e : server.state().getAsJsonArray("scoreLog")) {
            JsonObject l = e.getAsJsonObject();
            total += l.get("sellerId").getAsInt() == sellerId ? Math.max(l.get("points").getAsInt(), 0) : 0;
        }
        return total;
    }

    /**
     * Reads the current text of a view that must be a TextView; any other view makes the cast
     * throw.
     */
    private static String text(Activity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /**
     * Polls through waitFor until the view's text equals the expected string exactly, so a partly
     * loaded or differently formatted value keeps it waiting.
     */
    private void waitForText(final Activity home, final int id, final String text) throws Exception {
        waitFor(() -> text.equals(text(home, id)));
    }

    /**
     * Mobiles of every UserModel row the app has saved, in the order loadAll returns them; the
     * tests only count them and look for one, so the order does not matter.
     */
    private List<String> cachedMobiles() {
        List<String> mobiles = new ArrayList<>();
        for (UserModel user : DaoManager.getInstance().getDaoSession().getUserModelDao().loadAll()) {
            mobiles.add(user.getMobile());
        }
        return mobiles;
    }

    /** Clicks a view of the home and starts the screen it asks for. */
    private Activity open(Activity home, int id) throws Exception {
        home.findViewById(id).performClick();
        Activity next = Host.next(home);
        waitFor(() -> true);
        return next;
    }

    private DialogFragment dialog(FragmentActivity activity) throws Exception {
        // A one-slot array, because the lambda may only capture effectively final locals; it
        // carries the fragment out of the polling condition.
        final DialogFragment[] found = new DialogFragment[1];
        waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // Keeps the last fragment in the list that is a DialogFragment with a showing
                // dialog; other fragments leave the slot as it was, so a later poll never clears a
                // dialog already found.
                found[0] = f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                        && ((DialogFragment) f).getDialog().isShowing() ? (DialogFragment) f : found[0];
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Pulls the home's content down past the refresh header, as a finger would. */
    private void pull(Activity home) {
        View swipe = home.findViewById(R.id.swipeToLoadLayout);
        // One start time for all four events, each 50 ms after the last, so they read as one
        // gesture.
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int k = 0; k < actions.length; k++) {
            // Down at y 10, then two moves and the up at y 600, all at x 100: 590 px of travel,
            // which a layout that halves the finger's travel, as SwipeToLoadLayout does, turns
            // into a 295 px drag that must reach the refresh header's height for the release to
            // refresh.
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + k * 50, actions[k], 100, k == 0 ? 10 : 600, 0));
        }
    }

    @Test
    public void dashboardShowsSellerFiguresFromServer() throws Exception {
        Activity home = login("13800000001");
        // The score is waited for first because it arrives from the server; the plain asserts
        // after it rely on that same load having finished, and the member cache gets a wait of its
        // own.
        waitForText(home, R.id.tv_total_score, String.valueOf(totalScore(11)));
        assertEquals("13800000001", text(home, R.id.tv_mobile));
        assertEquals("GZ0101", text(home, R.id.tv_shop_number));
        assertEquals("1", text(home, R.id.tv_area_rank));
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_store_auth_status).getVisibility());
        // Hidden for a seller who logged in directly; the last test shows it visible after a
        // manager's jump.
        assertEquals(View.INVISIBLE, home.findViewById(R.id.layout_change_identity).getVisibility());
        waitFor(() -> cachedMobiles().size() == 6);
        assertTrue(cachedMobiles().contains("13700000006"));
    }

    @Test
    public void tilesOpenTheirScreens() throws Exception {
        Activity home = login("13800000001");
        // Every click is made on the same home, so each open starts from the home and not from the
        // screen opened before; user inquiry leads to ServeUserActivity, as serve user does.
        assertTrue(open(home, R.id.layout_register_user) instanceof RegisterActivity);
        assertTrue(open(home, R.id.layout_serve_user) instanceof ServeUserActivity);
        assertTrue(open(home, R.id.layout_total_score) instanceof ScoreDetailActivity);
        assertTrue(open(home, R.id.layout_score_task) instanceof ScoreTaskActivity);
        assertTrue(open(home, R.id.layout_user_inquiry) instanceof ServeUserActivity);
        assertTrue(open(home, R.id.layout_gold_number_inquiry) instanceof GoldCodeInquiryActivity);
        // Return visit starts no screen, only the function-unavailable toast, so it is clicked
        // directly rather than through open.
        home.findViewById(R.id.layout_return_visit).performClick();
        assertEquals(string(R.string.txt_toast_function_unavailable), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void webTilesOpenServerPages() throws Exception {
        Activity home = login("13800000001");
        // Tiles and pages are paired by index.
        int[] tiles = {R.id.layout_break_egg, R.id.layout_glory, R.id.layout_sales_volume_star, R.id.layout_user_expand_star};
        String[] pages = {"/game/drop_app?", "/rm/index?kxyl_user_id=11", "/Content/kxyl_app/wdstore_01.html?",
                "/Content/kxyl_app/wdstore_02.html?"};
        for (int k = 0; k < tiles.length; k++) {
            Activity web = open(home, tiles[k]);
            assertTrue(web instanceof WebViewActivity);
            // The WebView is the first child of the web_view container, so its shadow, not the
            // container's, holds the loaded URL.
            WebView view = (WebView) ((ViewGroup) web.findViewById(R.id.web_view)).getChildAt(0);
            String url = Shadows.shadowOf(view).getLastLoadedUrl();
            // The URL must start with BASE_URL plus the page path and also carry =11, the seller
            // id this account uses in totalScore(11); the second tile, for example, must load
            // BASE_URL + "/rm/index?kxyl_user_id=11", with anything allowed after it. The URL is
            // the failure message.
            assertTrue(url, url.startsWith(ApiConstant.BASE_URL + pages[k]) && url.contains("=11"));
        }
    }

    @Test
    public void weChatTileShowsQrDialogUntilClosed() throws Exception {
        FragmentActivity home = (FragmentActivity) login("13800000001");
        home.findViewById(R.id.layout_follow_wx).performClick();
        DialogFragment d = dialog(home);
        ImageView qr = (ImageView) d.getDialog().findViewById(R.id.iv_we_chat_code);
        // The QR code must be set as a bitmap, so an image that was never filled in fails here.
        assertTrue(qr.getDrawable() instanceof BitmapDrawable);
        // Host.screen of the dialog's decor view must contain the fifth step's string, which
        // proves the step text is rendered inside the dialog.
        assertTrue(Host.screen(d.getDialog().getWindow().getDecorView()).contains(string(R.string.txt_dialog_we_chat_qr_code_step5)));
        d.getDialog().findViewById(R.id.iv_close).performClick();
        // After closing, the fragment no longer holds a dialog; waitFor allows the dismissal to
        // finish later.
        waitFor(() -> d.getDialog() == null);
    }

    @Test
    public void pullToRefreshReloadsFiguresAndMemberCache() throws Exception {
        Activity home = login("13800000001");
        waitFor(() -> cachedMobiles().size() == 6);
        // Both edits hold the state object's monitor, so code that also synchronizes on it sees
        // them together rather than one without the other.
        synchronized (server.state()) {
            JsonObject log = new JsonObject();
            log.addProperty("sellerId", 11);
            // 24 more points for seller 11; the wait below computes the new total from the log, so
            // it passes only once the screen shows the old total plus 24.
            log.addProperty("points", 24);
            log.addProperty("time", "2018-01-01 00:00:00");
            server.state().getAsJsonArray("scoreLog").add(log);
            // Drops the first member, whose mobile 13700000001 must then leave the cache: 6 rows
            // become 5.
            server.state().getAsJsonArray("members").remove(0);
        }
        pull(home);
        waitForText(home, R.id.tv_total_score, String.valueOf(totalScore(11)));
        waitFor(() -> cachedMobiles().size() == 5);
        assertFalse(cachedMobiles().contains("13700000001"));
    }

    @Test
    public void failedRefreshToastsAndLetsThePullRepeat() throws Exception {
        Activity home = login("13800000001");
        waitFor(() -> cachedMobiles().size() == 6);
        synchronized (server.state()) {
            // Removing the first seller makes the refresh fail with the server's error message,
            // which the first toast must show.
            server.state().getAsJsonArray("sellers").remove(0);
        }
        pull(home);
        waitForToast("记录不存在");
        // With the server stopped, the second pull must fail as a network error; after start, the
        // third pull must load the score again, so each failed refresh leaves the layout able to
        // start another.
        ApiServer.stop();
        pull(home);
        waitForToast(string(R.string.toast_msg_network_unavailable));
        ApiServer.start();
        pull(home);
        waitForText(home, R.id.tv_total_score, String.valueOf(totalScore(11)));
    }

    @Test
    public void aydSellerGetsGiftExchangeAndNoBusinessOne() throws Exception {
        Activity home = login("13800000002");
        assertEquals(View.VISIBLE, home.findViewById(R.id.layout_user_exchange_gift).getVisibility());
        // INVISIBLE and GONE are checked apart: the sales star keeps its place in the layout,
        // while the expand star and the bottom buttons take none.
        assertEquals(View.INVISIBLE, home.findViewById(R.id.layout_sales_volume_star).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.layout_user_expand_star).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.layout_button_bottom).getVisibility());
        RecyclerView businesses = (RecyclerView) home.findViewById(R.id.business_recycler_view);
        assertEquals(1, businesses.getAdapter().getItemCount());
    }

    @Test
    public void managerJumpsIntoSellerAndBack() throws Exception {
        FragmentActivity manager = (FragmentActivity) login("13900000001");
        manager.findViewById(R.id.iv_exchange).performClick();
        DialogFragment d = dialog(manager);
        // OK before any row is chosen must only toast and leave the dialog open, since the same
        // dialog is used below.
        d.getDialog().findViewById(R.id.tv_ok).performClick();
        assertEquals(string(R.string.txt_toast_store_seller_not_select), ShadowToast.getTextOfLatestToast());
        RecyclerView sellers = (RecyclerView) d.getDialog().findViewById(R.id.recycler_view);
        // The second row on screen, which the asserts below show to be the seller 13800000002.
        sellers.getChildAt(1).performClick();
        d.getDialog().findViewById(R.id.tv_ok).performClick();
        // Confirming switches the account: the chosen seller's mobile becomes the current one and
        // the manager's is kept as the jump mobile, which is what shows the change identity tile.
        FragmentActivity seller = (FragmentActivity) Host.next(manager);
        assertTrue(seller instanceof SellerActivity);
        assertEquals("13800000002", App.getAccount().getMobile());
        assertEquals("13900000001", App.getAccount().getJumpMobile());
        assertEquals(View.VISIBLE, seller.findViewById(R.id.layout_change_identity).getVisibility());

        seller.findViewById(R.id.layout_change_identity).performClick();
        d = dialog(seller);
        d.getDialog().findViewById(R.id.tv_ok).performClick();
        // Confirming the change identity dialog returns to ManagerActivity with the manager's
        // account restored and its manager flag set.
        Activity back = Host.next(seller);
        assertTrue(back instanceof ManagerActivity);
        assertEquals("13900000001", App.getAccount().getMobile());
        assertTrue(App.getAccount().isManager());
    }
}
