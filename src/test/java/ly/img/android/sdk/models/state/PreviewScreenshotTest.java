/*
 * LayerListSettings.createPreviewScreenshot: waits for the preview, copies its visible region and
 * draws the UI layers over it.
 */
package ly.img.android.sdk.models.state;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import ly.img.android.sdk.layer.FocusUILayer;
import ly.img.android.sdk.layer.LayerTestStage;
import ly.img.android.sdk.models.constant.EditMode;
import ly.img.android.sdk.tools.FocusEditorTool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PreviewScreenshotTest {

    @Test
    public void returnsThePreviewWithTheUiLayersDrawnOverIt() throws Exception {
        // An 800 x 400 image shown at stage x 50..250; the focus circle is centred on stage
        // (150, 50) with an inner radius of 10 px.
        LayerTestStage stage = new LayerTestStage(800);
        final LayerListSettings layerList = stage.handler.getStateModel(LayerListSettings.class);
        List<LayerListSettings.LayerSettings> layers = layerList.getLayerSettingsList();
        stage.attach((View) layers.get(0).getOrCreateLayer(stage.handler));
        FocusUILayer focusLayer = stage.attach((FocusUILayer) layers.get(1).getOrCreateLayer(stage.handler));
        // A frame layer that is created but not attached has no settings yet and is not drawn.
        layers.get(3).getOrCreateLayer(stage.handler);
        stage.show.setEditMode(EditMode.FOCUS);
        stage.handler.getStateModel(FocusSettings.class).setFocusMode(FocusEditorTool.MODE.RADIAL);
        ShadowLooper.idleMainLooper();
        focusLayer.showIndicator(true);

        final Bitmap[] screenshot = new Bitmap[1];
        Thread worker = new Thread() {
            @Override
            public void run() {
                screenshot[0] = layerList.createPreviewScreenshot();
            }
        };
        worker.start();
        long end = System.currentTimeMillis() + 10000;
        while (worker.isAlive() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }

        // The screenshot is the visible region (200 x 100); the circle is shifted with it.
        Bitmap shot = screenshot[0];
        assertEquals(200, shot.getWidth());
        assertEquals(100, shot.getHeight());
        assertTrue(Color.alpha(shot.getPixel(110, 50)) > 0);
        assertEquals(0, Color.alpha(shot.getPixel(100, 50)));
    }
}
