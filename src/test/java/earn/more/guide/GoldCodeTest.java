/*
 * Drives the gold-code flows end to end under Robolectric. From the seller home, a business and a
 * member's mobile lead to CaptureActivity. There, codes arrive either as synthetic camera frames
 * or typed into an input dialog. Each test checks the dialog or next screen the app shows, and the
 * code's record in the in-process server's goldCodes array, which holds isUsed and userId.
 * ScreenTest's helpers and Host.next chain one screen to the next, so a test waits for each
 * asynchronous answer before acting on it.
 */
package earn.more.guide;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import apiserver.Host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import earn.more.guide.activity.GoldCodeInquiryActivity;
import earn.more.guide.activity.QuickServiceActivity;
import earn.more.guide.activity.ScanResultActivity;
import earn.more.guide.zxing.activity.CaptureActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class GoldCodeTest extends ScreenTest {

    /** From the seller home: a business, the member's mobile, then the scanner with its camera on. */
    private CaptureActivity capture(String mobile) throws Exception {
        Activity home = login("13800000001");
        final RecyclerView businesses = (RecyclerView) home.findViewById(R.id.business_recycler_view);
        // The home's business list fills asynchronously, so the test waits for a child before
        // clicking the first row to open the scoring screen.
        waitFor(() -> businesses.getChildCount() > 0);
        businesses.getChildAt(0).performClick();
        Activity scoring = Host.next(home);
        ((EditText) scoring.findViewById(R.id.et_mobile)).setText(mobile);
        scoring.findViewById(R.id.tv_next).performClick();
        // Entering the mobile and tapping next must start the scanner; the cast fails if any other
        // screen opened.
        CaptureActivity capture = (CaptureActivity) Host.next(scoring);
        SurfaceView preview = (SurfaceView) capture.findViewById(R.id.capture_preview);
        // surfaceCreated is called with Robolectric's fake holder, so the scanner runs as it does
        // once its preview surface exists. scan relies on this setup.
        capture.surfaceCreated(Shadows.shadowOf(preview).getFakeSurfaceHolder());
        return capture;
    }

    /** Shows the camera a QR code: a 640x480 NV21 frame, the code inside the crop box in portrait. */
    private void scan(CaptureActivity capture, String text) throws Exception {
        Rect crop = capture.getCropRect();
        // The code is drawn 20 pixels smaller than the crop box, so a 10-pixel white margin
        // surrounds it, giving the quiet zone a QR decoder needs.
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, crop.width() - 20, crop.width() - 20);
        // An NV21 frame holds width*height luminance bytes followed by half as many chroma bytes,
        // hence 640*480*3/2. Filling it with 255 makes the whole luminance plane white.
        byte[] frame = new byte[640 * 480 * 3 / 2];
        Arrays.fill(frame, (byte) 255);
        for (int y = 0; y < qr.getHeight(); y++) {
            for (int x = 0; x < qr.getWidth(); x++) {
                if (qr.get(x, y)) {
                    // Portrait crop coordinates are rotated onto the landscape frame: crop x
                    // becomes frame row 479-left-10-x, and crop y becomes frame column top+10+y.
                    // For example, with crop top 100 and left 50, the module at x=0, y=0 lands at
                    // index 110 + 419*640.
                    frame[crop.top + 10 + y + (480 - 1 - crop.left - 10 - x) * 640] = 0;
                }
            }
        }
        ((Camera.PreviewCallback) capture.getHandler()).onPreviewFrame(frame, null);
    }

    /** Types a code into the input dialog and confirms. */
    private void type(CaptureActivity capture, String code) throws Exception {
        // The input dialog may still be open from an earlier call, as in the empty-then-unknown
        // test. The submit button is tapped only when no AlertDialog is showing, so a second call
        // reuses the open dialog.
        if (!(ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing())) {
            capture.findViewById(R.id.tv_submit_code).performClick();
        }
        // The EditText and the confirm Button are found by walking the dialog's decor view.
        View root = waitForDialog().getWindow().getDecorView();
        ((EditText) find(root, EditText.class)).setText(code);
        find(root, Button.class).performClick();
    }

    private static View find(View view, Class<?> type) {
        // Depth-first search that returns the first shown view of the type; isShown skips hidden
        // views. It returns null when nothing matches.
        if (type.isInstance(view) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void later(long ms) {
        // Moves the main looper's clock forward by ms and runs whatever falls due in that span,
        // for posted delays.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private JsonObject code(String jfcode) {
        // Linear search of the server's goldCodes array by jfcode. It returns null when the code
        // is absent, so a caller reading a field then fails with a NullPointerException.
        for (JsonElement c : server.state().getAsJsonArray("goldCodes")) {
            if (c.getAsJsonObject().get("jfcode").getAsString().equals(jfcode)) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }

    private static String text(Dialog dialog) {
        // Gives the dialog's window content as text from Host.screen, which the tests search with
        // contains.
        return Host.screen(dialog.getWindow().getDecorView());
    }

    @Test
    public void scannedCodeIsCreditedToTheMember() throws Exception {
        CaptureActivity capture = capture("13700000001");
        // The URL carries the code in a code pair. The dialog must name the member's mobile and
        // the 300, and the server must record the code as used by user 1001.
        scan(capture, "https://m.example.com/jf?code=JF20000001");
        String shown = text(waitForDialog());
        assertTrue(shown, shown.contains(string(R.string.txt_dialog_scan_result_user_mobile_placeholder1, "13700000001")));
        assertTrue(shown, shown.contains("300"));
        assertEquals(1, code("JF20000001").get("isUsed").getAsInt());
        assertEquals(1001, code("JF20000001").get("userId").getAsInt());

        // Tapping the member line in the result dialog leads to QuickServiceActivity.
        waitForDialog().findViewById(R.id.tv_user_info).performClick();
        final Activity service = Host.next(capture);
        assertTrue(service instanceof QuickServiceActivity);
        // The gold the member has with this code's 300.
        waitFor(() -> screen(service).contains("手机号：13700000001\n金币：980\n"));
    }

    @Test
    public void usedCodeOpensTheInquiry() throws Exception {
        CaptureActivity capture = capture("13700000001");
        // This code reads as consumed, so the dialog says so, and its positive button opens
        // GoldCodeInquiryActivity showing the consumed status.
        type(capture, "JF10000001");
        AlertDialog dialog = waitForDialog();
        assertTrue(text(dialog), text(dialog).contains(string(R.string.txt_dialog_consumed_code)));
        clickPositive(dialog);
        final Activity inquiry = Host.next(capture);
        assertTrue(inquiry instanceof GoldCodeInquiryActivity);
        waitFor(() -> screen(inquiry).contains(string(R.string.txt_status_consumed)));
    }

    @Test
    public void batchScanSubmitsOnlyAvailableCodes() throws Exception {
        CaptureActivity capture = capture("13700000001");
        // Batch mode is switched on, and later(300) runs what it posted before the first frame
        // arrives.
        capture.findViewById(R.id.tv_scan_multiple).performClick();
        later(300);
        final TextView counts = (TextView) capture.findViewById(R.id.tv_scan_multiple_result);
        scan(capture, "x?code=JF20000001");
        // The counter string takes two numbers. The available code moves it to (1, 0) and the used
        // code to (1, 1). The clock advances 1500 ms before each further frame.
        waitFor(() -> counts.getText().toString().equals(string(R.string.txt_scan_multiple_result, 1, 0)));
        later(1500);
        scan(capture, "x?jfcode=JF10000001");
        waitFor(() -> counts.getText().toString().equals(string(R.string.txt_scan_multiple_result, 1, 1)));
        later(1500);
        // Scanning the same available code again raises the already-exists toast and leaves the
        // counts unchanged.
        scan(capture, "x?code=JF20000001");
        waitForToast(string(R.string.txt_gold_code_exist));
        assertEquals(string(R.string.txt_scan_multiple_result, 1, 1), counts.getText().toString());

        // Submitting carries only the available code: the results list shows JF20000001, not
        // JF10000001, and the server marks it used.
        capture.findViewById(R.id.tv_submit_multiple).performClick();
        waitForDialog().findViewById(R.id.tv_user_info).performClick();
        final Activity results = Host.next(capture);
        assertTrue(results instanceof ScanResultActivity);
        waitFor(() -> screen(results).contains("JF20000001"));
        assertFalse(screen(results).contains("JF10000001"));
        assertEquals(1, code("JF20000001").get("isUsed").getAsInt());
    }

    @Test
    public void emptyAndUnknownTypedCodesAreRefused() throws Exception {
        CaptureActivity capture = capture("13700000001");
        // An empty code is refused with a toast.
        type(capture, "");
        assertEquals(string(R.string.txt_toast_gold_code_is_null), ShadowToast.getTextOfLatestToast());

        // An unknown code shows the server's message in a dialog. Confirming only closes the
        // dialog and starts no screen.
        type(capture, "JF99999999");
        AlertDialog dialog = waitForDialog();
        assertTrue(text(dialog), text(dialog).contains("兑换码不存在"));
        clickPositive(dialog);
        assertFalse(dialog.isShowing());
        assertNull(Shadows.shadowOf(capture).getNextStartedActivity());
    }

    @Test
    public void scannerOpenedWithoutMemberShowsTheServersAnswerToATypedCode() throws Exception {
        login("13800000001");
        // Opened with an empty Intent, the scanner has no member. A typed code still gets a dialog
        // but stays unused on the server.
        CaptureActivity capture = start(CaptureActivity.class, new Intent());
        type(capture, "JF20000004");
        assertTrue(waitForDialog().isShowing());
        assertEquals(0, code("JF20000004").get("isUsed").getAsInt());
    }

    @Test
    public void codeWithoutGoldCodeAsksForAnotherScan() throws Exception {
        CaptureActivity capture = capture("13700000001");
        // A URL with no code pair shows the error dialog. After confirming and waiting 500 ms, the
        // scanner reads again, and the next code is credited to the same member.
        scan(capture, "https://m.example.com/jf?id=5");
        AlertDialog dialog = waitForDialog();
        assertTrue(text(dialog).contains(string(R.string.txt_dialog_error_code)));
        clickPositive(dialog);
        later(500);
        scan(capture, "x?code=JF20000002");
        assertTrue(text(waitForDialog()).contains("13700000001"));
        assertEquals(1, code("JF20000002").get("isUsed").getAsInt());
    }

    @Test
    public void inquiryFromHomeShowsTheCodeState() throws Exception {
        Activity home = login("13800000001");
        // The inquiry screen acts on the search key: empty input toasts, while a code shows its
        // unconsumed status and the code itself.
        home.findViewById(R.id.layout_gold_number_inquiry).performClick();
        final Activity inquiry = Host.next(home);
        EditText input = (EditText) inquiry.findViewById(R.id.et_code);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(string(R.string.txt_toast_input_gold_code), ShadowToast.getTextOfLatestToast());

        input.setText("JF20000003");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> screen(inquiry).contains(string(R.string.txt_status_unconsumed)));
        assertTrue(screen(inquiry).contains("JF20000003"));
    }
}
