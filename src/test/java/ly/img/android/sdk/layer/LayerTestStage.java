/*
 * Test stage for layers: a StateHandler over a started Activity, a 300 x 100 stage showing an
 * image of twice the stage's aspect (fitted to stage x 50..250), a parent view that attaches
 * layers to the window, touch events in stage coordinates, a wait for the shared worker and a
 * record of the bitmaps uploaded to GL textures.
 */
package ly.img.android.sdk.layer;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.opengl.GLUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import ly.img.android.PESDK;
import ly.img.android.sdk.layer.base.UILayer;
import ly.img.android.sdk.models.chunk.Transformation;
import ly.img.android.sdk.models.state.EditorShowState;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.utils.ThreadUtils;
import ly.img.android.sdk.utils.TransformedMotionEvent;

public class LayerTestStage {
    public final StateHandler handler;
    public final EditorShowState show;
    public final FrameLayout parent;

    /**
     * Keeps a copy of every bitmap uploaded to a texture.
     */
    @Implements(GLUtils.class)
    public static class RecordingGlUtils {
        public static final List<Bitmap> uploads = new CopyOnWriteArrayList<>();

        @Implementation
        protected static void texImage2D(int target, int level, Bitmap bitmap, int border) {
            uploads.add(bitmap.copy(Bitmap.Config.ARGB_8888, false));
        }
    }

    public LayerTestStage(int imageWidth) {
        PESDK.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        handler = new StateHandler(activity);
        show = handler.getStateModel(EditorShowState.class);
        show.setStage(300, 100);
        show.setImageRect(new Rect(0, 0, imageWidth, imageWidth / 2));
        parent = new FrameLayout(handler);
        activity.setContentView(parent);
    }

    public <T extends View> T attach(T layer) {
        parent.addView(layer, new FrameLayout.LayoutParams(300, 100));
        ShadowLooper.idleMainLooper();
        return layer;
    }

    /**
     * @param xy the pointers' stage positions, x and y in turn
     */
    public TransformedMotionEvent touch(int action, float... xy) {
        return touch(show.getTransformation(), action, xy);
    }

    /**
     * @param imageToScreen the transformation from image to screen coordinates
     * @param xy            the pointers' screen positions, x and y in turn
     */
    public static TransformedMotionEvent touch(Transformation imageToScreen, int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        MotionEvent event = MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        return new TransformedMotionEvent(event, imageToScreen);
    }

    public static Bitmap drawUi(UILayer layer, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        layer.onDrawUI(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Waits until the shared worker has run every task queued so far.
     */
    public static void waitForWorker() throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        ThreadUtils.getWorker().addTaskToGroup(ThreadUtils.generateGroupId("LayerTestStage"), new ThreadUtils.WorkerThreadRunnable() {
            @Override
            public void run() {
                done.countDown();
            }
        });
        if (!done.await(5, TimeUnit.SECONDS)) {
            throw new AssertionError("worker did not finish");
        }
    }
}
