/*
 * The editor's camera: one shared wrapper around android.hardware.Camera that knows the opened
 * camera's facing and sensor orientation, its preview size, and feeds its preview into a
 * SurfaceTexture.
 */
package ly.img.android.acs;

import android.graphics.SurfaceTexture;
import android.support.annotation.Nullable;

import java.io.IOException;

@SuppressWarnings("deprecation")
public class Camera {

    private static Camera instance;

    private final android.hardware.Camera.CameraInfo cameraInfo = new android.hardware.Camera.CameraInfo();
    private android.hardware.Camera camera;

    public static synchronized Camera getInstance() {
        if (instance == null) {
            instance = new Camera();
        }
        return instance;
    }

    /**
     * Opens the first camera facing the given way, closing the one opened before.
     *
     * @param facing android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK or _FRONT
     * @return true if such a camera was opened
     */
    public synchronized boolean open(int facing) {
        release();
        for (int id = 0; id < android.hardware.Camera.getNumberOfCameras(); id++) {
            android.hardware.Camera.getCameraInfo(id, cameraInfo);
            if (cameraInfo.facing == facing) {
                camera = android.hardware.Camera.open(id);
                return camera != null;
            }
        }
        return false;
    }

    public synchronized void release() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Starts the preview into the given surface.
     */
    public synchronized void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewTexture(surfaceTexture);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * @return the preview size, or null while no camera is open
     */
    @Nullable
    public synchronized Size getPreviewSize() {
        if (camera == null) {
            return null;
        }
        android.hardware.Camera.Size size = camera.getParameters().getPreviewSize();
        return size == null ? null : new Size(size.width, size.height);
    }

    /**
     * @return the clockwise angle in degrees the sensor image is turned from the natural display
     * orientation
     */
    public int getCameraOrientation() {
        return cameraInfo.orientation;
    }

    public boolean isFront() {
        return cameraInfo.facing == android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    /**
     * @return the angle in degrees the preview must be turned to stand upright; a front camera
     * turns the other way, because its preview is mirrored
     */
    public int getCameraAngleCorrection() {
        return isFront() ? (360 - cameraInfo.orientation) % 360 : cameraInfo.orientation;
    }

    /**
     * @return true if the preview shows a mirror image (front camera)
     */
    public boolean isPreviewFlipped() {
        return isFront();
    }

    public static class Size {
        public final int width;
        public final int height;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
