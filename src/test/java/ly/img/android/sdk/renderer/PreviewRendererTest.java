/*
 * Camera preview: onStartPreview binds the camera texture and builds the chain once; a frame
 * arriving asks for a render and is latched by the next draw only.
 */
package ly.img.android.sdk.renderer;

import android.graphics.SurfaceTexture;
import android.hardware.Camera.CameraInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.lang.ref.WeakReference;

import ly.img.android.acs.Camera;
import ly.img.android.opengl.textures.GlCameraTexture;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.operator.preview.GlOperator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Robolectric supplies the camera and SurfaceTexture shadows the test drives, and the deprecated
 * android.hardware.Camera API is used for the camera info.
 */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("deprecation")
public class PreviewRendererTest {

    /**
     * The steps must run in this order. First a repeated onStartPreview must reuse its operator
     * and texture. Then a draw with no frame must latch nothing. Then one frame signal must bring
     * one render request and one latched change, however many draws follow.
     */
    @Test
    public void startPreviewBindsTheCameraOnceAndTheNextDrawLatchesAFrame() {
        // Registers back camera id 0 with orientation 90 in ShadowCamera, so the open below has a
        // back-facing camera to pick.
        CameraInfo info = new CameraInfo();
        info.facing = CameraInfo.CAMERA_FACING_BACK;
        info.orientation = 90;
        ShadowCamera.addCameraInfo(0, info);
        Camera camera = Camera.getInstance();
        assertTrue(camera.open(CameraInfo.CAMERA_FACING_BACK));

        // A one-element array, because the anonymous callback can only change a local through an
        // effectively final reference.
        final int[] renderRequests = {0};
        PreviewRenderer renderer = new PreviewRenderer(new PreviewRenderer.RendererCallback() {
            @Override
            public void onRendererInitialized() {
            }

            @Override
            public void onStartPreviewFinished() {
            }

            @Override
            public void requestRender() {
                // The only callback the test reads; it counts how often the renderer asks to be
                // drawn.
                renderRequests[0]++;
            }

            @Override
            public void onSurfaceChanged(int width, int height) {
            }
        }, new StateHandler(RuntimeEnvironment.getApplication()));

        // Both calls pass the same arguments; the references taken between them let the asserts
        // check that the second call built no new operator or texture.
        renderer.onStartPreview(camera, false, 100, 200);
        GlOperator operator = ReflectionHelpers.getField(renderer, "glOperator");
        GlCameraTexture texture = ReflectionHelpers.getField(renderer, "previewTexture");
        renderer.onStartPreview(camera, false, 100, 200);
        assertSame(operator, ReflectionHelpers.getField(renderer, "glOperator"));
        assertSame(texture, ReflectionHelpers.getField(renderer, "previewTexture"));
        // The texture is sized from the camera's preview size, not from the 100 by 200 passed in.
        assertEquals(camera.getPreviewSize().width, texture.getTextureWidth());

        renderer.onDrawFrame();
        // A draw before any frame has arrived leaves the change count at 0, so drawing alone
        // latches nothing.
        assertEquals(0, texture.getChangeCount());

        // The camera signals a frame through its surface.
        SurfaceTexture surface = ReflectionHelpers.getField(texture, "surfaceTexture");
        // postEventFromNative is the static hook through which a SurfaceTexture reports a new
        // frame; calling it by reflection with a weak reference to the surface fakes that report.
        ReflectionHelpers.callStaticMethod(SurfaceTexture.class, "postEventFromNative",
                ReflectionHelpers.ClassParameter.from(WeakReference.class, new WeakReference<>(surface)));
        // The frame listener's work is queued on the main looper, so it must be idled before the
        // request count changes from 0 to 1.
        ShadowLooper.idleMainLooper();
        assertEquals(1, renderRequests[0]);

        renderer.onDrawFrame();
        renderer.onDrawFrame();
        // Two draws after one frame give a count of 1: only the first draw after a frame latches
        // it.
        assertEquals(1, texture.getChangeCount());
    }
}
