/*
 * Robolectric tests of the seller and manager homes. They cover tab switching, the unread badge,
 * leaving on a second back, logout from each home, and the version check that follows login. They
 * share ScreenTest's login and in-process server. The update test edits the server's version
 * record before logging in, so the check sees the new value.
 */
package earn.more.guide;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;

import com.google.gson.JsonObject;

import apiserver.Host;

import earn.more.guide.activity.LoginActivity;
import earn.more.guide.activity.SettingManagerActivity;
import earn.more.guide.fragment.MessageFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class HomeTest extends ScreenTest {

    @Test
    public void sellerHomeSwitchesTabsShowsUnreadCountAndLeavesOnSecondBack() throws Exception {
        Activity home = login("13800000001");
        ViewGroup badgeHolder = (ViewGroup) home.findViewById(R.id.iv_target).getParent();
        // The unread count is read from the badge's parent view and must reach 2 once messages
        // load.
        waitFor(() -> Host.screen(badgeHolder).contains("2"));
        home.findViewById(R.id.navigation_me).performClick();
        // The me tab maps to pager page 3.
        assertEquals(3, ((ViewPager) home.findViewById(R.id.fragment_viewpager)).getCurrentItem());
        // The first back leaves the home open; only a second back in a row finishes it.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void messageTabOpensWithNoAccountSignedIn() {
        // A bare FragmentActivity with no login must still bring MessageFragment to resumed, with
        // no account in App.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MessageFragment messages = new MessageFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, messages).commitNow();
        assertTrue(messages.isResumed());
    }

    @Test
    public void sellerLogsOutFromMeTab() throws Exception {
        Activity home = login("13800000001");
        home.findViewById(R.id.navigation_me).performClick();
        // The setting row is awaited after switching tabs, since the me page may not exist yet
        // when the click lands.
        Host.runUntil(() -> home.findViewById(R.id.layout_setting) != null);
        home.findViewById(R.id.layout_setting).performClick();
        logOut(home);
    }

    @Test
    public void managerLogsOutFromSettings() throws Exception {
        Activity home = login("13900000001");
        // settle lets the post-login version check finish; with the version unchanged, the toast
        // checked below must not appear.
        settle();
        assertFalse(ShadowToast.showedToast("已是最新版本"));
        home.findViewById(R.id.iv_portrait).performClick();
        logOut(home);
    }

    private void logOut(Activity home) throws Exception {
        // Settings is started for a result. The request is taken from the shadow and started by
        // hand from its intent's class, so the logout runs in a live activity.
        ShadowActivity.IntentForResult request = Shadows.shadowOf(home).getNextStartedActivityForResult();
        SettingManagerActivity settings = (SettingManagerActivity) start(
                Class.forName(request.intent.getComponent().getClassName()).asSubclass(SettingManagerActivity.class), request.intent);
        settings.findViewById(R.id.tv_logout).performClick();
        clickPositive(waitForDialog());
        waitFor(settings::isFinishing);
        // The home is handed RESULT_OK as if settings returned, and must then start LoginActivity
        // with App's account cleared.
        Shadows.shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, null);
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(App.getAccount());
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndInstalled() throws Exception {
        // A VersionCode above 20180828, which sameVersionOffersNoUpdate shows offers nothing,
        // makes the check offer an update dialog.
        server.state().getAsJsonObject("version").addProperty("VersionCode", 20190101);
        Activity home = login("13800000001");
        AlertDialog dialog = waitForDialog();
        clickPositive(dialog);
        // The login's start of this home is the last started activity until the install asks for its result.
        waitFor(() -> Shadows.shadowOf(home).peekNextStartedActivityForResult().requestCode == 100);
        Intent install = Shadows.shadowOf(home).getNextStartedActivityForResult().intent;
        // The install intent views the downloaded file with the Android package MIME type.
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // the loading dialog shown for the download is gone
        settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void sameVersionOffersNoUpdate() throws Exception {
        JsonObject version = server.state().getAsJsonObject("version");
        // With the default state, after the home shows its 376 points no dialog has been created
        // at all, and no toast appears.
        assertEquals(20180828, version.get("VersionCode").getAsInt());
        Activity home = login("13800000001");
        waitFor(() -> screen(home).contains("376"));
        settle();
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(ShadowToast.showedToast("已是最新版本"));
    }
}
