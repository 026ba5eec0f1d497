/*
 * The host app's part, run under Robolectric: init, a Context, a StateHandler and a few calls.
 * Run it with `mvn -B test -Dtest=ReadmeExample`; it prints what each step gave and writes
 * target/example.jpg.
 */
package ly.img.android.example;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import ly.img.android.PESDK;
import ly.img.android.R;
import ly.img.android.sdk.encoder.jpeg.ImglyJpeg;
import ly.img.android.sdk.layer.PictureGlLayer;
import ly.img.android.sdk.models.config.ImageStickerConfig;
import ly.img.android.sdk.models.state.ColorAdjustmentSettings;
import ly.img.android.sdk.models.state.EditorLoadSettings;
import ly.img.android.sdk.models.state.EditorShowState;
import ly.img.android.sdk.models.state.HistoryState;
import ly.img.android.sdk.models.state.LayerListSettings;
import ly.img.android.sdk.models.state.layer.BrushLayerSettings;
import ly.img.android.sdk.models.state.layer.ImageStickerLayerSettings;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.ui.panels.BrushToolPanel;
import ly.img.android.ui.panels.MenuToolPanel;

/**
 * Robolectric runs the Android classes on the JVM. The test asserts nothing, so it fails only when
 * a step throws.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadmeExample {

    @Test
    public void run() throws Exception {
        // A fully set-up Activity gives the application context for PESDK.init and a Context for
        // the StateHandler. init runs before the StateHandler is made.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PESDK.init(activity.getApplicationContext());
        StateHandler stateHandler = new StateHandler(activity);

        LayerListSettings layerList = stateHandler.getStateModel(LayerListSettings.class);
        StringBuilder order = new StringBuilder();
        // Prints the layer settings in list order by simple class name, before any layer is added.
        for (LayerListSettings.LayerSettings layerSettings : layerList.getLayerSettingsList()) {
            order.append(layerSettings.getClass().getSimpleName()).append(' ');
        }
        System.out.println("Layer order: " + order);

        // The StateHandler is passed as the panels' Context. Registering the panels lets their
        // event methods receive changes.
        MenuToolPanel menuPanel = new MenuToolPanel(stateHandler);
        BrushToolPanel brushPanel = new BrushToolPanel(stateHandler);
        stateHandler.registerSettingsEventListener(menuPanel);
        stateHandler.registerSettingsEventListener(brushPanel);

        HistoryState history = stateHandler.getStateModel(HistoryState.class);
        // The two saves bracket the contrast, brush colour and sticker changes below, so the later
        // undo has a step to revert.
        history.save();
        ColorAdjustmentSettings adjustments = stateHandler.getStateModel(ColorAdjustmentSettings.class);
        adjustments.setContrast(0.4f);
        stateHandler.getStateModel(BrushLayerSettings.class).setBrushColor(Color.RED);
        layerList.addLayer(new ImageStickerLayerSettings(new ImageStickerConfig(R.drawable.imgly_icon_focus_center_thump)));
        history.save();
        // Panel event methods are delivered through the main looper, so the looper is run before
        // the panels are read.
        ShadowLooper.idleMainLooper();
        // %08X prints the ARGB colour as eight hex digits: Color.RED shows as FFFF0000.
        System.out.printf("Events seen: brush panel colour #%08X, menu undo enabled %b, %d layers%n",
                ((ColorDrawable) brushPanel.colorItem.getBackground()).getColor(),
                menuPanel.undoButton.isEnabled(), layerList.getLayerSettingsList().size());

        history.undo();
        // Runs the looper again so the history event from undo reaches the menu panel before its
        // buttons are printed.
        ShadowLooper.idleMainLooper();
        System.out.printf("After undo: contrast %.1f, menu undo enabled %b, redo enabled %b%n",
                adjustments.getContrast(), menuPanel.undoButton.isEnabled(), menuPanel.redoButton.isEnabled());

        File source = new File("target/example-source.png");
        // A 160 x 80 gradient. Red grows with x from 60 to 219, green is y * 3 from 0 to 237, and
        // blue falls from 255 to 96, so every channel stays in 0..255.
        Bitmap image = Bitmap.createBitmap(160, 80, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 80; y++) {
            for (int x = 0; x < 160; x++) {
                image.setPixel(x, y, Color.rgb(x + 60, y * 3, 255 - x));
            }
        }
        // try-with-resources closes the stream, so the PNG is complete on disk before its path is
        // given to EditorLoadSettings.
        try (OutputStream out = new FileOutputStream(source)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        stateHandler.getStateModel(EditorLoadSettings.class).setImageSource(source.getAbsolutePath(), 0);
        EditorShowState showState = stateHandler.getStateModel(EditorShowState.class);
        // A 300 x 100 stage, with the image rect covering the whole 160 x 80 image.
        showState.setStage(300, 100);
        showState.setImageRect(new Rect(0, 0, 160, 80));

        // The first entry of the layer list is cast to PictureGlLayer; the cast throws if it is
        // another layer type. getOrCreateLayer builds the layer for this StateHandler.
        final PictureGlLayer pictureLayer = (PictureGlLayer) layerList.getLayerSettingsList().get(0).getOrCreateLayer(stateHandler);
        activity.setContentView(pictureLayer);
        // Polls for at most 10 seconds. Each pass runs the main looper and sleeps 5 ms, so posted
        // work can progress until the preview is ready.
        long end = System.currentTimeMillis() + 10000;
        while (!showState.isPreviewReady() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        final Bitmap[] offscreen = new Bitmap[1];
        final CountDownLatch rendered = new CountDownLatch(1);
        // renderOffscreen runs inside runWithGlContext. The array and latch hand its Bitmap back
        // to the test thread, which waits up to 10 seconds.
        pictureLayer.runWithGlContext(new Runnable() {
            @Override
            public void run() {
                offscreen[0] = pictureLayer.renderOffscreen();
                rendered.countDown();
            }
        });
        rendered.await(10, TimeUnit.SECONDS);
        System.out.println("Offscreen preview: " + offscreen[0].getWidth() + " x " + offscreen[0].getHeight());

        File jpeg = new File("target/example.jpg");
        try (OutputStream out = new FileOutputStream(jpeg)) {
            // The encoder gets the width, height, quality 90 and the stream. The whole bitmap goes
            // in as one chunk, and writeFileEnd ends the file before try-with-resources closes the
            // stream.
            ImglyJpeg encoder = new ImglyJpeg(image.getWidth(), image.getHeight(), 90, out);
            encoder.compressBitmapChunk(image);
            encoder.writeFileEnd();
        }
        // jpeg.length() is read after the stream is closed, so it counts every written byte.
        System.out.println("JPEG: " + jpeg.length() + " bytes at " + jpeg.getAbsolutePath());
    }
}
