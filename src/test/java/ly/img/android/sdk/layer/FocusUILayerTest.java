/*
 * FocusUILayer: draws the focus UI of the current mode while focus is edited, edits the focus
 * settings from touches and fades its indicator out after a touch.
 */
package ly.img.android.sdk.layer;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import ly.img.android.sdk.models.constant.EditMode;
import ly.img.android.sdk.models.state.FocusSettings;
import ly.img.android.sdk.models.state.layer.FocusLayerSettings;
import ly.img.android.sdk.tools.FocusEditorTool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FocusUILayerTest {

    // An 800 x 400 image on the stage at scale 0.25; the focus starts at image (400, 200), stage
    // (150, 50), with inner radius 40 (10 px) and outer radius 120 (30 px).
    private final LayerTestStage stage = new LayerTestStage(800);
    private final FocusSettings focus = stage.handler.getStateModel(FocusSettings.class);
    private final FocusUILayer layer = stage.attach(new FocusLayerSettings().getOrCreateLayer(stage.handler));

    /**
     * Sets the modes; the indicator then shows until further notice (as while a finger is down).
     */
    private void set(EditMode editMode, FocusEditorTool.MODE mode) {
        stage.show.setEditMode(editMode);
        focus.setFocusMode(mode);
        ShadowLooper.idleMainLooper();
        layer.showIndicator(true);
    }

    private Bitmap ui() {
        return LayerTestStage.drawUi(layer, 300, 100);
    }

    private static boolean isEmpty(Bitmap bitmap) {
        return bitmap.sameAs(Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig()));
    }

    private FocusSettings.ScaleContext focusInImage() {
        return focus.generateScaledContext(stage.show.getImageRect());
    }

    @Test
    public void drawsTheUiOfTheModeOnlyWhileFocusIsEdited() {
        set(EditMode.FOCUS, FocusEditorTool.MODE.RADIAL);
        Bitmap radial = ui();
        assertTrue(Color.alpha(radial.getPixel(160, 50)) > 0);
        assertTrue(Color.alpha(radial.getPixel(180, 50)) > 0);
        assertEquals(0, radial.getPixel(150, 50));
        assertEquals(0, radial.getPixel(170, 50));

        // Linear: two lines across the stage, 10 px above and below the centre.
        set(EditMode.FOCUS, FocusEditorTool.MODE.LINEAR);
        Bitmap linear = ui();
        assertTrue(Color.alpha(linear.getPixel(20, 40)) > 0);
        assertTrue(Color.alpha(linear.getPixel(280, 60)) > 0);
        assertEquals(0, linear.getPixel(20, 50));

        set(EditMode.FOCUS, FocusEditorTool.MODE.NO_FOCUS);
        assertTrue(isEmpty(ui()));
        set(EditMode.BRUSH, FocusEditorTool.MODE.RADIAL);
        assertFalse(layer.isEnabled());
        assertTrue(isEmpty(ui()));
    }

    @Test
    public void dragsEditTheFocusAndTheIndicatorFadesAfterwards() {
        stage.show.setEditMode(EditMode.FOCUS);
        focus.setFocusMode(FocusEditorTool.MODE.RADIAL);
        ShadowLooper.idleMainLooper();

        // A finger on the outer circle drags the outer radius.
        layer.onMotionEvent(stage.touch(MotionEvent.ACTION_DOWN, 180, 50));
        layer.onMotionEvent(stage.touch(MotionEvent.ACTION_MOVE, 190, 50));
        assertEquals(160, focusInImage().getRealFocusOuterRadius(), 0.01f);
        layer.onMotionEvent(stage.touch(MotionEvent.ACTION_UP, 190, 50));

        // A finger elsewhere moves the centre; the centre stays inside the crop.
        layer.onMotionEvent(stage.touch(MotionEvent.ACTION_DOWN, 150, 50));
        layer.onMotionEvent(stage.touch(MotionEvent.ACTION_MOVE, 175, 40));
        assertEquals(500, focusInImage().getFocusX(), 0.01f);
        assertEquals(160, focusInImage().getFocusY(), 0.01f);
        layer.onMotionEvent(stage.touch(MotionEvent.ACTION_MOVE, 295, 40));
        assertEquals(800, focusInImage().getFocusX(), 0.01f);

        // Two fingers spread by 20 px (80 image px) widen the inner radius by that much.
        layer.onMotionEvent(stage.touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 295, 40, 295, 60));
        layer.onMotionEvent(stage.touch(MotionEvent.ACTION_MOVE, 295, 30, 295, 70));
        assertEquals(40 + 80, focusInImage().getFocusInnerRadius(), 0.01f);

        // While a finger is down the indicator stays; after the last one lifts it shows on and
        // then fades out (the looper runs the animation to its end).
        ShadowLooper.idleMainLooper();
        assertFalse(isEmpty(ui()));
        layer.onMotionEvent(stage.touch(MotionEvent.ACTION_UP, 295, 30));
        assertFalse(isEmpty(ui()));
        ShadowLooper.idleMainLooper();
        assertTrue(isEmpty(ui()));
    }
}
