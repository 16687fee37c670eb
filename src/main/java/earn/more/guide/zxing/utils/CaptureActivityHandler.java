/*
 * Decodes camera frames into barcode results in a request, decode, request loop. The constructor
 * sets the reader's format hints from the mode bits and asks for the first frame. Each accepted
 * frame is rotated to portrait, cropped to the activity's crop rectangle and decoded. A miss
 * requests the next frame, while a hit goes to the activity and stops the loop until a
 * restart_preview message. The decoding flag, shared by requestFrame, onPreviewFrame and
 * quitSynchronously, makes frames arriving when nothing is pending be ignored.
 */
package earn.more.guide.zxing.utils;

import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;
import java.util.EnumSet;

import earn.more.guide.R;
import earn.more.guide.zxing.activity.CaptureActivity;
import earn.more.guide.zxing.camera.CameraManager;

/**
 * Asks the camera for frames and decodes them on the main thread, one at a time, until a code is
 * found; then waits for R.id.restart_preview.
 */
public final class CaptureActivityHandler extends Handler implements Camera.PreviewCallback {

    /**
     * Bit flags: a decodeMode of BARCODE_MODE | QRCODE_MODE (0x300) enables both the
     * one-dimensional set and QR.
     */
    public static final int BARCODE_MODE = 0x100;
    public static final int QRCODE_MODE = 0x200;

    private final CaptureActivity activity;
    private final CameraManager cameraManager;
    private final MultiFormatReader reader = new MultiFormatReader();
    private boolean decoding;

    public CaptureActivityHandler(CaptureActivity activity, CameraManager cameraManager, int decodeMode) {
        this.activity = activity;
        this.cameraManager = cameraManager;
        EnumSet<BarcodeFormat> formats = EnumSet.noneOf(BarcodeFormat.class);
        if ((decodeMode & BARCODE_MODE) != 0) {
            formats.addAll(EnumSet.of(BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.EAN_13,
                    BarcodeFormat.EAN_8, BarcodeFormat.RSS_14, BarcodeFormat.RSS_EXPANDED,
                    BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODE_128,
                    BarcodeFormat.ITF, BarcodeFormat.CODABAR));
        }
        if ((decodeMode & QRCODE_MODE) != 0) {
            formats.add(BarcodeFormat.QR_CODE);
        }
        // decodeWithState reuses these stored hints, so they must be set before the first frame
        // arrives; the constructor requests that frame only afterwards.
        reader.setHints(Collections.singletonMap(DecodeHintType.POSSIBLE_FORMATS, formats));
        requestFrame();
    }

    private void requestFrame() {
        // Set before the request so the callback that answers it is accepted.
        decoding = true;
        cameraManager.requestPreviewFrame(this);
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.restart_preview) {
            requestFrame();
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // A frame nobody asked for (after a result or after quitting) is dropped.
        if (!decoding) {
            return;
        }
        // Cleared first so a repeated callback before the next request is dropped.
        decoding = false;

        // The frame is landscape; its luminance plane is turned a quarter clockwise so that the
        // crop rectangle, taken from the portrait screen, applies.
        Point size = cameraManager.getCameraResolution();
        int width = size.x;
        int height = size.y;
        byte[] rotated = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Source pixel (x, y) lands in row x, column height-1-y of a buffer height pixels
                // wide; with width 4 and height 2, (0,0) goes to index 1 and (0,1) to index 0.
                rotated[x * height + height - y - 1] = data[x + y * width];
            }
        }
        Rect rect = activity.getCropRect();
        Result result = null;
        try {
            // The rotated buffer is described with height as its width and width as its height,
            // matching the layout built above.
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(rotated, height, width,
                            rect.left, rect.top, rect.width(), rect.height(), false))));
        } catch (NotFoundException e) {
            // no code in this frame
        } finally {
            // The reader's internal state is reset after every attempt, hit or miss.
            reader.reset();
        }
        if (result != null) {
            activity.onDecodeResult(result, null);
        } else {
            requestFrame();
        }
    }

    public void quitSynchronously() {
        // A one-shot callback may still be pending; clearing the flag turns it into a no-op, and
        // removing queued restart messages keeps the loop from resuming.
        decoding = false;
        removeMessages(R.id.restart_preview);
    }
}
