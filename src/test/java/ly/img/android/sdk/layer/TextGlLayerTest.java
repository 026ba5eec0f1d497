/*
 * TextGlLayer: places and renders a text sticker, shows its handles in edit mode, moves, resizes,
 * scales and turns it from touches, hit-tests it and exports it slice by slice.
 */
package ly.img.android.sdk.layer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import ly.img.android.sdk.models.chunk.MultiRect;
import ly.img.android.sdk.models.chunk.Transformation;
import ly.img.android.sdk.models.config.TextStickerConfig;
import ly.img.android.sdk.models.constant.RectEdge;
import ly.img.android.sdk.models.state.LayerListSettings;
import ly.img.android.sdk.models.state.layer.TextLayerSettings;

import static ly.img.android.sdk.layer.LayerTestStage.RecordingGlUtils.uploads;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LayerTestStage.RecordingGlUtils.class)
public class TextGlLayerTest {

    // An 80 x 40 image at scale 2.5 (stage x 50..250). A new text goes to the centre of the
    // visible image, (40, 20), with a text size of 10% of its shorter side.
    private final LayerTestStage stage = new LayerTestStage(80);
    private final TextLayerSettings settings = new TextLayerSettings(
            new TextStickerConfig("Hello World", Paint.Align.CENTER, Typeface.DEFAULT, Color.WHITE, Color.TRANSPARENT));
    private final TextGlLayer layer;

    {
        stage.handler.getStateModel(LayerListSettings.class).addLayer(settings);
        layer = stage.attach(settings.getOrCreateLayer(stage.handler));
    }

    private TextLayerSettings.ScaleContext inImage() {
        return settings.generateScaledContext(stage.show.getImageRect());
    }

    /**
     * @return the stage position of an edge of the text's bounds
     */
    private float[] onStage(RectEdge edge) {
        float[] position = layer.getStickerDestinationRect(inImage()).getEdgePos(edge);
        Transformation matrix = layer.getStickerMatrix(inImage(), new Transformation());
        matrix.postConcat(stage.show.getTransformation());
        matrix.mapPoints(position);
        return position;
    }

    private static int countDrawn(Bitmap bitmap) {
        int count = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                count += Color.alpha(bitmap.getPixel(x, y)) > 0 ? 1 : 0;
            }
        }
        return count;
    }

    private void gesture(float... xy) {
        layer.onMotionEvent(stage.touch(MotionEvent.ACTION_DOWN, xy[0], xy[1]));
        layer.onMotionEvent(stage.touch(MotionEvent.ACTION_MOVE, xy[2], xy[3]));
        layer.onMotionEvent(stage.touch(MotionEvent.ACTION_UP, xy[2], xy[3]));
    }

    @Test
    public void placesRendersAndExportsTheText() throws Exception {
        assertTrue(settings.hasInitialPosition());
        assertEquals(40, inImage().getStickerX(), 0.001f);
        assertEquals(20, inImage().getStickerY(), 0.001f);
        assertEquals(4, inImage().getStickerTextSize(), 0.001f);

        // Handles are drawn only in edit mode, the side handles 10 px beside the bounds.
        assertEquals(0, countDrawn(LayerTestStage.drawUi(layer, 300, 100)));
        settings.setIsInEditMode(true);
        float[] right = onStage(RectEdge.RIGHT);
        assertTrue(Color.alpha(LayerTestStage.drawUi(layer, 300, 100).getPixel(Math.round(right[0] + 10), Math.round(right[1]))) > 0);

        // The first GL frame sets up and asks for the text texture, drawn on the worker; the next
        // frame uploads it.
        layer.onDrawGl(null);
        ShadowLooper.idleMainLooper();
        LayerTestStage.waitForWorker();
        uploads.clear();
        layer.onDrawGl(null);
        Bitmap texture = uploads.get(0);
        assertTrue(texture.getWidth() > 2 * texture.getHeight());
        assertTrue(countDrawn(texture) > 0);

        // Exported at 10 times the size, the text lies around (400, 200) of the full image; a
        // slice away from it draws nothing. The sticker's colour matrix (here white to black)
        // applies as in the preview.
        settings.getColorMatrix().setScale(0, 0, 0, 1);
        Bitmap export = Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888);
        Rect full = new Rect(0, 0, 800, 400);
        layer.renderResultSlice(new Canvas(export), full, full, new Transformation());
        MultiRect bounds = layer.getStickerDestinationRect(settings.generateScaledContext(full));
        bounds.offset(400, 200);
        int drawn = countDrawn(export);
        assertTrue(drawn > 0);
        for (int x = 0; x < export.getWidth(); x++) {
            for (int y = 0; y < export.getHeight(); y++) {
                assertEquals(0, Color.red(export.getPixel(x, y)));
            }
        }
        assertEquals(drawn, countDrawn(Bitmap.createBitmap(export, (int) bounds.left, (int) bounds.top, (int) bounds.width(), (int) bounds.height())));
        Bitmap slice = Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888);
        layer.renderResultSlice(new Canvas(slice), full, new Rect(0, 0, 100, 100), new Transformation());
        assertEquals(0, countDrawn(slice));
    }

    @Test
    public void touchesMoveResizeScaleAndTurnTheTextInEditMode() {
        assertTrue(layer.doRespondOnClick(stage.touch(MotionEvent.ACTION_DOWN, 150, 50)));
        assertFalse(layer.doRespondOnClick(stage.touch(MotionEvent.ACTION_DOWN, 60, 10)));
        gesture(150, 50, 200, 50);
        assertEquals(40, inImage().getStickerX(), 0.001f);

        // In edit mode a drag of 50 px (20 image px) moves the text.
        settings.setIsInEditMode(true);
        gesture(150, 50, 200, 50);
        assertEquals(60, inImage().getStickerX(), 0.001f);
        assertEquals(20, inImage().getStickerY(), 0.001f);

        // The right side handle widens the box by the drag (25 px, 10 image px); the left edge stays.
        float[] right = onStage(RectEdge.RIGHT);
        assertEquals(RectEdge.RIGHT, layer.getTouchedEdge(right.clone()));
        float width = inImage().getStickerWidth();
        gesture(right[0], right[1], right[0] + 25, right[1]);
        float newWidth = inImage().getStickerWidth();
        assertEquals(width + 10, newWidth, 1);
        assertEquals(60 + (newWidth - width) / 2, inImage().getStickerX(), 0.01f);

        // Two fingers around the text's centre, spread to twice their distance and turned by 90
        // degrees, scale and turn it in place.
        float x = inImage().getStickerX();
        float[] center = {x, 20};
        stage.show.getTransformation().mapPoints(center);
        layer.onMotionEvent(stage.touch(MotionEvent.ACTION_DOWN, center[0] - 10, 50));
        layer.onMotionEvent(stage.touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), center[0] - 10, 50, center[0] + 10, 50));
        layer.onMotionEvent(stage.touch(MotionEvent.ACTION_MOVE, center[0], 30, center[0], 70));
        assertEquals(8, inImage().getStickerTextSize(), 0.001f);
        assertEquals(90, inImage().getStickerAngle(), 0.001f);
        assertEquals(x, inImage().getStickerX(), 0.001f);
        assertEquals(2 * newWidth, inImage().getStickerWidth(), 0.05f);
    }
}
