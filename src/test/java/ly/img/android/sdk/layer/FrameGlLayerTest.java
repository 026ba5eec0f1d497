/*
 * FrameGlLayer: masks and frames the crop, drags the crop in frame mode, exports the frame.
 */
package ly.img.android.sdk.layer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import ly.img.android.sdk.models.chunk.MultiRect;
import ly.img.android.sdk.models.config.interfaces.FrameConfigInterface;
import ly.img.android.sdk.models.constant.EditMode;
import ly.img.android.sdk.models.state.FrameSettings;
import ly.img.android.sdk.models.state.TransformSettings;

import static ly.img.android.sdk.layer.LayerTestStage.RecordingGlUtils.uploads;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LayerTestStage.RecordingGlUtils.class)
public class FrameGlLayerTest {

    private static final int WHITE = 0xFFFFFFFF;

    private final LayerTestStage stage = new LayerTestStage(80);
    private final FrameSettings settings = stage.handler.getStateModel(FrameSettings.class);
    private final FrameGlLayer layer = stage.attach((FrameGlLayer) settings.getOrCreateLayer(stage.handler));

    private void editMode(EditMode mode) {
        stage.show.setEditMode(mode);
        ShadowLooper.idleMainLooper();
    }

    private float[] cropRect() {
        MultiRect crop = stage.handler.getStateModel(TransformSettings.class).getCropRect(MultiRect.obtain());
        return new float[]{crop.left, crop.top, crop.right, crop.bottom};
    }

    @Test
    public void framesTheCropInThePreviewAndTheExport() throws Exception {
        editMode(EditMode.FRAME);
        assertTrue(layer.isEnabled());
        // Outside the crop (stage x 50..250) the UI covers the stage.
        Bitmap ui = LayerTestStage.drawUi(layer, 300, 100);
        assertEquals(FrameGlLayer.OUTER_RANGE_IDLE_COLOR, ui.getPixel(20, 50));
        assertEquals(0, ui.getPixel(150, 50));

        layer.onDrawGl(null);
        settings.setFrameConfig(new FrameConfigInterface() {
            @Override
            public boolean isNonFrame() {
                return false;
            }
        });
        LayerTestStage.waitForWorker();
        uploads.clear();
        layer.onDrawGl(null);
        // The frame bitmap has the crop's size on the stage; its border is 5% of the shorter side.
        Bitmap frame = uploads.get(0);
        assertEquals(200, frame.getWidth());
        assertEquals(100, frame.getHeight());
        assertEquals(WHITE, frame.getPixel(2, 50));
        assertEquals(0, frame.getPixel(100, 50));

        Bitmap export = Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888);
        layer.renderResultSlice(new Canvas(export), new Rect(0, 0, 80, 40), new Rect(0, 0, 80, 40), null);
        assertEquals(WHITE, export.getPixel(40, 1));
        assertEquals(0, export.getPixel(40, 20));
    }

    @Test
    public void dragsScalesAndTurnsTheCropOnlyInFrameMode() {
        layer.onMotionEvent(stage.touch(MotionEvent.ACTION_DOWN, 150, 50));
        layer.onMotionEvent(stage.touch(MotionEvent.ACTION_MOVE, 250, 50));
        assertArrayEquals(new float[]{0, 0, 80, 40}, cropRect(), 0.001f);

        editMode(EditMode.FRAME);
        // A drag of 50 px (20 image px) to the right moves the crop 20 px to the left.
        layer.onMotionEvent(stage.touch(MotionEvent.ACTION_DOWN, 150, 50));
        layer.onMotionEvent(stage.touch(MotionEvent.ACTION_MOVE, 200, 50));
        assertArrayEquals(new float[]{-20, 0, 60, 40}, cropRect(), 0.001f);
        assertEquals(FrameGlLayer.OUTER_RANGE_DRAG_COLOR, LayerTestStage.drawUi(layer, 300, 100).getPixel(20, 50));
        layer.onMotionEvent(stage.touch(MotionEvent.ACTION_UP, 200, 50));
        assertEquals(FrameGlLayer.OUTER_RANGE_IDLE_COLOR, LayerTestStage.drawUi(layer, 300, 100).getPixel(20, 50));
        // The stage is fitted to the new crop: its centre (20, 20) is in the stage's centre.
        float[] center = {20, 20};
        stage.show.getTransformation().mapPoints(center);
        assertArrayEquals(new float[]{150, 50}, center, 0.001f);

        // Spreading two fingers to twice their distance and turning them by 90 degrees halves the
        // crop around its centre and turns the image.
        layer.onMotionEvent(stage.touch(MotionEvent.ACTION_DOWN, 140, 50));
        layer.onMotionEvent(stage.touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 140, 50, 160, 50));
        layer.onMotionEvent(stage.touch(MotionEvent.ACTION_MOVE, 150, 30, 150, 70));
        assertArrayEquals(new float[]{0, 10, 40, 30}, cropRect(), 0.001f);
        assertEquals(90, stage.handler.getStateModel(TransformSettings.class).getRotation(), 0.001f);

        editMode(EditMode.NONE);
        assertFalse(layer.isEnabled());
    }
}
