/*
 * Login through ScreenTest's login helper for both account kinds, plus LoginActivity's own
 * refusals. The two test mobiles lead to the seller home and the manager home respectively.
 */
package earn.more.guide;

import android.app.Activity;
import android.widget.EditText;

import earn.more.guide.activity.LoginActivity;
import earn.more.guide.activity.ManagerActivity;
import earn.more.guide.activity.SellerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LoginTest extends ScreenTest {

    @Test
    public void sellerLogsInToSellerHome() throws Exception {
        Activity home = login("13800000001");
        assertTrue(home instanceof SellerActivity);
        // App holds the signed-in account, which login sets on success.
        assertEquals("13800000001", App.getAccount().getMobile());
    }

    @Test
    public void managerLogsInToManagerHome() throws Exception {
        Activity home = login("13900000001");
        assertTrue(home instanceof ManagerActivity);
    }

    @Test
    public void emptyMobileAndWrongCodeAreRefused() throws Exception {
        final LoginActivity launcher = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Tapping login with an empty mobile gives its toast straight away.
        launcher.findViewById(R.id.tv_login).performClick();
        assertEquals(string(R.string.txt_toast_mobile_is_null), ShadowToast.getTextOfLatestToast());

        ((EditText) launcher.findViewById(R.id.et_mobile)).setText("13800000001");
        ((EditText) launcher.findViewById(R.id.et_code)).setText("0000");
        launcher.findViewById(R.id.tv_login).performClick();
        // The wrong code's answer is a different toast, so the test waits for the toast text to
        // change. Then no activity may have started and no account may be stored.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null
                && !ShadowToast.getTextOfLatestToast().equals(string(R.string.txt_toast_mobile_is_null)));
        assertNull(Shadows.shadowOf(launcher).getNextStartedActivity());
        assertNull(App.getAccount());
    }
}
