/*
 * Renders the live camera preview through a chain of GL operations. onStartPreview binds the
 * camera to a GlCameraTexture and builds the operator chain once. onFrameAvailable sets
 * updateSurface and asks for a render, and onDrawFrame then pulls in the frame and its transform
 * before handing the texture to the operator. Both frame methods synchronize on the renderer, so
 * the flag is set and cleared under one lock.
 */
package ly.img.android.sdk.renderer;

import android.opengl.GLES20;
import android.opengl.Matrix;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;

import javax.microedition.khronos.egl.EGLConfig;

import ly.img.android.acs.Camera;
import ly.img.android.opengl.canvas.GlObject;
import ly.img.android.opengl.textures.GlCameraTexture;
import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.sdk.models.state.CameraSettings;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.operator.preview.GlCameraDrawOperation;
import ly.img.android.sdk.operator.preview.GlCameraInputCorrectionOperation;
import ly.img.android.sdk.operator.preview.GlFilterOperation;
import ly.img.android.sdk.operator.preview.GlOperator;
import ly.img.android.sdk.utils.ThreadUtils;

public final class PreviewRenderer extends GlRenderer implements GlCameraTexture.OnFrameAvailableListener {

    private StateHandler stateHandler;
    private final float[] matrix = new float[16];
    private final float[] vMatrix = new float[16];
    private final float[] stMatrix = new float[16];
    private final float[] mvMatrix = new float[16];
    private final float[] mvpMatrix = new float[16];
    private final float[] projMatrix = new float[16];
    private final RendererCallback rendererCallback;

    private volatile boolean updateSurface = false;
    private float cameraRatio = 1.0f;
    private GlTexture previewTexture;
    /**
     * Float.MIN_VALUE marks a ratio not yet measured; onSurfaceChanged replaces it once.
     */
    private float stageRatio = Float.MIN_VALUE;

    private GlOperator glOperator;
    private float[] backgroundColor;

    public PreviewRenderer(RendererCallback rendererCallback, StateHandler stateHandler) {
        this.stateHandler = stateHandler;
        backgroundColor = stateHandler.getStateModel(CameraSettings.class).getBackgroundColor();
        this.rendererCallback = rendererCallback;
    }

    public void release() {
        previewTexture = null;
    }

    @WorkerThread
    public void onStartPreview(@NonNull Camera camera, boolean surfaceFlippingFixActive, int surfaceWidth,
                               int surfaceHeight) {

        // E.g. a camera orientation of 90 gives 0, 270 gives 180 and 0 gives 270; the matrix then
        // turns by the negative of that about the z axis.
        int rotate = (camera.getCameraOrientation() + 270) % 360;
        resetMatrix();
        Matrix.setIdentityM(matrix, 0);
        Matrix.rotateM(matrix, 0, -rotate, 0.0f, 0.0f, 1.0f);
        // Front cameras are mirrored in y unless surfaceFlippingFixActive is set.
        if (camera.isFront() && !surfaceFlippingFixActive) {
            Matrix.scaleM(matrix, 0, 1.0f, -1.0f, 1.0f);
        }

        Camera.Size previewSize = camera.getPreviewSize();
        // A missing preview size falls back to a ratio of 1.
        cameraRatio = previewSize == null ? 1f : (float) previewSize.width / previewSize.height;

        // Reuses the texture from an earlier preview; previewTexture is only ever assigned a
        // GlCameraTexture here, which keeps the cast valid.
        GlCameraTexture cameraTexture = (GlCameraTexture) previewTexture;
        if (cameraTexture == null) {
            cameraTexture = new GlCameraTexture();
        }
        cameraTexture.setBehave(GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE);
        cameraTexture.bindCamera(camera, this);
        previewTexture = cameraTexture;

        // Built once per renderer, with the three operations passed in the order input correction,
        // filter, draw.
        if (glOperator == null) {
            glOperator = new GlOperator(stateHandler, surfaceWidth, surfaceHeight);
            glOperator.setGlOperation(
                    GlCameraInputCorrectionOperation.class,
                    GlFilterOperation.class,
                    GlCameraDrawOperation.class
            );
        }

    }

    private void resetMatrix() {
        Matrix.setIdentityM(stMatrix, 0);
        Matrix.setIdentityM(matrix, 0);
        Matrix.rotateM(matrix, 0, 180.0f, 0.0f, 0.0f, 1.0f);
        Matrix.scaleM(matrix, 0, -1.0f, 1.0f, 1.0f);

        // Eye at z=5 looking at the origin with y up; with the frustum's near plane at 5, the z=0
        // plane lies exactly at the near distance.
        Matrix.setLookAtM(vMatrix, 0,
                0.0f, 0.0f, 5.0f,
                0.0f, 0.0f, 0.0f,
                0.0f, 1.0f, 0.0f
        );
    }

    @Override
    public void onSurfaceCreated(EGLConfig config) {

        GLES20.glClearColor(backgroundColor[0], backgroundColor[1], backgroundColor[2], backgroundColor[3]);

        synchronized (this) {
            updateSurface = false;
        }

        // The initialization callback is posted to the main thread rather than called on the GL
        // thread.
        ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
            @Override
            public void run() {
                rendererCallback.onRendererInitialized();
            }
        });
    }

    @Override
    public void onSurfaceChanged(
            int width,
            int height
    ) {
        GlObject.setDisplayViewPort(0, 0, width, height);
        // Only the first surface size sets the ratio, e.g. 1080×1920 gives 0.5625; later size
        // changes keep it.
        stageRatio = (stageRatio == Float.MIN_VALUE) ? (float) width / height : stageRatio;
        Matrix.frustumM(
                projMatrix,
                0,
                -stageRatio,
                stageRatio,
                -1,
                1,
                5,
                7
        );

        if (rendererCallback != null) {
            rendererCallback.onSurfaceChanged(
                    width, height
            );
        }
    }

    @Override
    public synchronized void onDrawFrame() {
        GlTexture previewTexture = this.previewTexture;

        // Only a GlCameraTexture with a pending frame is updated; its transform is then copied
        // into stMatrix and the flag is cleared.
        if (updateSurface && previewTexture instanceof GlCameraTexture) {
            GlCameraTexture cameraTexture = (GlCameraTexture) this.previewTexture;
            cameraTexture.updateTexture();
            cameraTexture.getTransformMatrix(stMatrix);
            updateSurface = false;
        }

        GLES20.glClearColor(backgroundColor[0], backgroundColor[1], backgroundColor[2], backgroundColor[3]);

        Matrix.multiplyMM(mvMatrix, 0, vMatrix, 0, matrix, 0);
        Matrix.multiplyMM(mvpMatrix, 0, projMatrix, 0, mvMatrix, 0);

        // Nothing is drawn before onStartPreview has supplied both the texture and the operator.
        if (glOperator != null && previewTexture != null) {
            glOperator.render(previewTexture, true);
        }
    }

    @Override
    public synchronized void onFrameAvailable(GlCameraTexture texture) {
        // This runs under the same lock as onDrawFrame, so a frame arriving during a draw is
        // recorded for the next draw instead of being cleared by the current one.
        updateSurface = true;
        rendererCallback.requestRender();
    }

    public interface RendererCallback {
        void onRendererInitialized();

        void onStartPreviewFinished();

        void requestRender();

        void onSurfaceChanged(int width, int height);
    }
}
