/*
 * An external texture fed by the camera through a SurfaceTexture. bindCamera hands the surface to
 * the camera and reports each new frame to the listener; updateTexture, on the GL thread, latches
 * the newest frame into the texture.
 */
package ly.img.android.opengl.textures;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.support.annotation.WorkerThread;

import ly.img.android.acs.Camera;

@WorkerThread
public class GlCameraTexture extends GlTexture implements SurfaceTexture.OnFrameAvailableListener {

    private SurfaceTexture surfaceTexture;
    private volatile OnFrameAvailableListener listener;

    public GlCameraTexture() {
        super(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
    }

    public void bindCamera(Camera camera, OnFrameAvailableListener listener) {
        this.listener = listener;
        if (surfaceTexture == null) {
            surfaceTexture = new SurfaceTexture(getTextureHandle());
            surfaceTexture.setOnFrameAvailableListener(this);
        }
        Camera.Size size = camera.getPreviewSize();
        if (size != null) {
            surfaceTexture.setDefaultBufferSize(size.width, size.height);
            textureWidth = size.width;
            textureHeight = size.height;
        }
        camera.setSurfaceTexture(surfaceTexture);
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        OnFrameAvailableListener listener = this.listener;
        if (listener != null) {
            listener.onFrameAvailable(this);
        }
    }

    /**
     * Latches the newest camera frame into the texture.
     */
    public void updateTexture() {
        surfaceTexture.updateTexImage();
        onTextureChanged();
    }

    /**
     * @param matrix receives the 4x4 texture-coordinate transform of the latched frame
     */
    public void getTransformMatrix(float[] matrix) {
        surfaceTexture.getTransformMatrix(matrix);
    }

    @Override
    protected void onRelease() {
        listener = null;
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
        super.onRelease();
    }

    public interface OnFrameAvailableListener {
        void onFrameAvailable(GlCameraTexture texture);
    }
}
