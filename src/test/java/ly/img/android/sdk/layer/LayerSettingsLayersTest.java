/*
 * Each layer settings model creates its own layer once; the overlay, paint and sticker layers
 * draw their settings' content.
 */
package ly.img.android.sdk.layer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ly.img.android.R;
import ly.img.android.sdk.brush.models.Brush;
import ly.img.android.sdk.brush.models.Painting;
import ly.img.android.sdk.layer.base.LayerI;
import ly.img.android.sdk.models.config.ImageStickerConfig;
import ly.img.android.sdk.models.config.OverlayConfig;
import ly.img.android.sdk.models.config.TextStickerConfig;
import ly.img.android.sdk.models.state.LayerListSettings;
import ly.img.android.sdk.models.state.OverlaySettings;
import ly.img.android.sdk.models.state.layer.BrushLayerSettings;
import ly.img.android.sdk.models.state.layer.ImageStickerLayerSettings;
import ly.img.android.sdk.models.state.layer.TextLayerSettings;

import static ly.img.android.sdk.layer.LayerTestStage.RecordingGlUtils.uploads;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LayerTestStage.RecordingGlUtils.class)
public class LayerSettingsLayersTest {

    @Test
    public void eachSettingsModelCreatesItsLayerAndTheLayersDrawTheirContent() {
        // The stage shows an 80 x 40 image fitted to 200 x 100 stage pixels, at scale 2.5.
        LayerTestStage stage = new LayerTestStage(80);
        LayerListSettings layerList = stage.handler.getStateModel(LayerListSettings.class);
        // The two added layers come after the default settings models, at list positions 6 and 7.
        layerList.addLayer(new ImageStickerLayerSettings(new ImageStickerConfig(R.drawable.imgly_icon_focus_center_thump)));
        layerList.addLayer(new TextLayerSettings(new TextStickerConfig("A", Paint.Align.LEFT, Typeface.DEFAULT, Color.WHITE, 0)));

        List<LayerI> layers = new ArrayList<>();
        List<Class<?>> classes = new ArrayList<>();
        for (LayerListSettings.LayerSettings layerSettings : layerList.getLayerSettingsList()) {
            LayerI layer = layerSettings.getOrCreateLayer(stage.handler);
            // Asking twice must return the same layer, and getLayer must return that instance too.
            assertSame(layer, layerSettings.getOrCreateLayer(stage.handler));
            assertSame(layer, layerSettings.getLayer());
            layers.add(layer);
            // Keeps null entries, so each position in the class list still matches its settings
            // model.
            classes.add(layer == null ? null : layer.getClass());
        }
        // The transform settings have no layer of their own.
        assertEquals(Arrays.<Class<?>>asList(PictureGlLayer.class, FocusUILayer.class, OverlayGlLayer.class, FrameGlLayer.class,
                PaintGlLayer.class, null, StickerGlLayer.class, TextGlLayer.class), classes);

        // The overlay covers the image at its intensity; the painting's stroke runs through its
        // points (relative to the image) as wide as its brush (relative to the shorter side).
        OverlaySettings overlay = stage.handler.getStateModel(OverlaySettings.class);
        overlay.setOverlayConfig(new OverlayConfig(R.drawable.imgly_broken_or_missing_file));
        // At intensity 0.5 the exported overlay has alpha 0.5 * 255 = 127.5, checked as 128 give
        // or take 1 at two opposite corners.
        overlay.setIntensity(0.5f);
        // Brush size 0.1 of the shorter side 40 makes a 4 px stroke; the points lie at image x 0.1
        // * 80 = 8 to 0.9 * 80 = 72 and y 0.5 * 40 = 20.
        stage.handler.getStateModel(BrushLayerSettings.class).getPainting().getPaintChunks()
                .add(new Painting.PaintChunk(new Brush(0.1f, 1, Color.RED), new float[]{0.1f, 0.5f, 0.9f, 0.5f}));
        // The same rectangle serves as source and target, so the export maps image pixels one to
        // one.
        Rect full = new Rect(0, 0, 80, 40);
        Bitmap overlayExport = Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888);
        ((OverlayGlLayer) layers.get(2)).renderResultSlice(new Canvas(overlayExport), full, full, null);
        assertEquals(128, Color.alpha(overlayExport.getPixel(0, 0)), 1);
        assertEquals(128, Color.alpha(overlayExport.getPixel(79, 39)), 1);
        Bitmap paintExport = Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888);
        ((PaintGlLayer) layers.get(4)).renderResultSlice(new Canvas(paintExport), full, full, null);
        // Pixel (40, 21) is 1 px from the stroke's centre line, inside its 2 px half width, so it
        // is red; (40, 15) is 5 px away, so it stays empty.
        assertEquals(Color.RED, paintExport.getPixel(40, 21));
        assertEquals(0, paintExport.getPixel(40, 15));

        // In the preview each uploads its content as a texture: overlay and sticker bitmaps, and
        // the painting drawn at the image's size on the stage (200 x 100).
        uploads.clear();
        ((OverlayGlLayer) layers.get(2)).onDrawGl(null);
        ((StickerGlLayer) layers.get(6)).onDrawGl(null);
        ((PaintGlLayer) layers.get(4)).onDrawGl(null);
        // The uploads follow the draw calls, so the painting, drawn last, is at index 2.
        assertEquals(3, uploads.size());
        Bitmap painted = uploads.get(2);
        // The painting is drawn at 80 * 2.5 by 40 * 2.5 = 200 x 100; its centre (100, 50) lies on
        // the stroke at half height.
        assertEquals(Arrays.asList(200, 100, Color.RED), Arrays.asList(painted.getWidth(), painted.getHeight(), painted.getPixel(100, 50)));
    }
}
