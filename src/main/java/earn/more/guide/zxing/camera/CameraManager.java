/*
 * Owns the single Camera instance. openDriver opens it, attaches the preview surface, records the
 * preview size and starts the preview; requestPreviewFrame then hands out frames one at a time,
 * and closeDriver stops and releases it. getCameraResolution and requestPreviewFrame are only
 * meaningful after openDriver.
 */
package earn.more.guide.zxing.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Opens the back camera, shows its preview in portrait and hands out single preview frames.
 */
public class CameraManager {

    private Camera camera;
    private Point cameraResolution;

    public CameraManager(Context context) {
        // The camera's own preview size is used, so the context is not needed.
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        camera = Camera.open();
        camera.setPreviewDisplay(holder);
        // Only the on-screen preview turns; frame bytes stay landscape, which is why the decoder
        // rotates them itself.
        camera.setDisplayOrientation(90);
        Camera.Size size = camera.getParameters().getPreviewSize();
        cameraResolution = new Point(size.width, size.height);
        camera.startPreview();
    }

    public boolean isOpen() {
        return camera != null;
    }

    /**
     * With a null camera this does nothing, so it may be called again after closing.
     */
    public void closeDriver() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * The preview size in the camera's landscape orientation.
     */
    public Point getCameraResolution() {
        return cameraResolution;
    }

    /**
     * The next preview frame (NV21) goes to the callback once.
     */
    public void requestPreviewFrame(Camera.PreviewCallback callback) {
        camera.setOneShotPreviewCallback(callback);
    }
}
