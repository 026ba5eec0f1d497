/*
 * The picture chain follows state: events flag the right operations, a render redraws from the
 * flagged ones on, an image rect change loads the source on the worker, edit modes switch crop.
 */
package ly.img.android.sdk.operator.preview;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.opengl.GLES20;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import ly.img.android.PESDK;
import ly.img.android.R;
import ly.img.android.opengl.textures.GlFrameBufferTexture;
import ly.img.android.sdk.layer.LayerTestStage;
import ly.img.android.sdk.layer.PictureGlLayer;
import ly.img.android.sdk.models.config.ImageStickerConfig;
import ly.img.android.sdk.models.constant.EditMode;
import ly.img.android.sdk.models.state.ColorAdjustmentSettings;
import ly.img.android.sdk.models.state.EditorLoadSettings;
import ly.img.android.sdk.models.state.EditorShowState;
import ly.img.android.sdk.models.state.FilterSettings;
import ly.img.android.sdk.models.state.FocusSettings;
import ly.img.android.sdk.models.state.HistoryState;
import ly.img.android.sdk.models.state.LayerListSettings;
import ly.img.android.sdk.models.state.OverlaySettings;
import ly.img.android.sdk.models.state.TransformSettings;
import ly.img.android.sdk.models.state.layer.ImageStickerLayerSettings;
import ly.img.android.sdk.models.state.layer.PictureLayerSettings;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.tools.FocusEditorTool;
import ly.img.android.sdk.utils.ThreadUtils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GlOperatorTest {

    /**
     * Keeps the last value passed to each float uniform, by name.
     */
    @Implements(GLES20.class)
    public static class UniformGles20 extends ShadowGLES20 {
        /**
         * Each glGetUniformLocation call appends the name and returns its index, so a name may get
         * several locations. values is keyed by name, so the last upload for a name wins.
         */
        static final List<String> names = new CopyOnWriteArrayList<>();
        static final Map<String, float[]> values = new ConcurrentHashMap<>();

        @Implementation
        protected static int glGetUniformLocation(int program, String name) {
            names.add(name);
            return names.size() - 1;
        }

        @Implementation
        protected static void glUniform1f(int location, float x) {
            // The location is mapped back to the uniform's name through the list.
            values.put(names.get(location), new float[]{x});
        }

        @Implementation
        protected static void glUniform2f(int location, float x, float y) {
            values.put(names.get(location), new float[]{x, y});
        }
    }

    private StateHandler stateHandler;
    private EditorShowState showState;
    private GlOperator operator;

    @Before
    public void setUp() {
        PESDK.init(RuntimeEnvironment.getApplication());
        stateHandler = new StateHandler(RuntimeEnvironment.getApplication());
        showState = stateHandler.getStateModel(EditorShowState.class);
        // The 100 x 80 stage matches the size given to the operator on the next line.
        showState.setStage(100, 80);
        operator = new GlOperator(stateHandler, 100, 80);
        // Six operations in this order: tests reach them by index, with 0 for load, 4 for focus
        // and 5 for layer.
        operator.setGlOperation(GlLoadOperation.class, GlFilterOperation.class, GlClarityOperation.class,
                GlAdjustOperation.class, GlFocusOperation.class, GlLayerOperation.class);
    }

    /**
     * Renders until every operation is clean, raises event number i and names the operations then
     * flagged. The load operation stays dirty until an image is loaded, so it is left out.
     */
    private String flaggedBy(int i) {
        // Three render passes are taken as enough to clear the flags left by setup or by the
        // previous event.
        for (int pass = 0; pass < 3; pass++) {
            operator.render(null, false);
        }
        switch (i) {
            case 0: stateHandler.getStateModel(ColorAdjustmentSettings.class).setContrast(0.2f); break;
            case 1: stateHandler.getStateModel(ColorAdjustmentSettings.class).setClarity(0.2f); break;
            case 2: stateHandler.getStateModel(FilterSettings.class).setIntensity(0.5f); break;
            case 3: stateHandler.getStateModel(FocusSettings.class).setFocusMode(FocusEditorTool.MODE.RADIAL); break;
            case 4: stateHandler.getStateModel(OverlaySettings.class).setIntensity(0.5f); break;
            // Removing a layer that was never added still flags the layer operation, as event 5
            // expects.
            case 5: stateHandler.getStateModel(LayerListSettings.class).removeLayer(new PictureLayerSettings()); break;
            case 6: stateHandler.getStateModel(TransformSettings.class).setRotation(90); break;
            case 7: showState.notifyPreviewDirty(); break;
            case 8: stateHandler.getStateModel(HistoryState.class).save(); break;
            // Source-dirty flags are cleared first, so the input check after the following render
            // sees only what that render sets.
            default:
                for (GlOperation operation : operator.operations) {
                    operation.removeSourceDirtyFlag();
                }
                stateHandler.getStateModel(FocusSettings.class).setIntensity(0.8f);
        }
        String dirty = "";
        for (GlOperation operation : operator.operations) {
            if (operation.isDirty() && !(operation instanceof GlLoadOperation)) {
                // "GlAdjustOperation" becomes "GlAdjust " here, and the trim at the end drops the
                // last space.
                dirty += operation.getClass().getSimpleName().replace("Operation", " ");
            }
        }
        return dirty.trim();
    }

    @Test
    public void eventsFlagTheirOperationsAndARenderRedrawsFromThemOn() {
        // Expected by event index: contrast flags adjust, clarity flags clarity and adjust, then
        // intensity flags filter and focus mode flags focus. The overlay intensity, layer removal,
        // rotation, preview-dirty notice and history save each flag only the layer operation.
        String[] flagged = {"GlAdjust", "GlClarity GlAdjust", "GlFilter", "GlFocus", "GlLayer", "GlLayer", "GlLayer", "GlLayer", "GlLayer"};
        for (int i = 0; i < flagged.length; i++) {
            assertEquals("event " + i, flagged[i], flaggedBy(i));
        }

        // Only the focus pass draws again: the layer operation gets a new input, none before it.
        assertEquals("GlFocus", flaggedBy(9));
        // After a focus-only change, this render hands a new input to the layer operation at index
        // 5 alone; the four before focus keep theirs.
        operator.render(null, false);
        String inputs = "";
        for (GlOperation operation : operator.operations) {
            inputs += operation.isSourceDirty() ? "new " : "same ";
        }
        assertEquals("same same same same same new", inputs.trim());
    }

    private static void awaitWorker() throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        ThreadUtils.getWorker().addTaskToGroup(0, new ThreadUtils.WorkerThreadRunnable() {
            @Override
            public void run() {
                done.countDown();
            }
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void imageRectChangeLoadsTheSourceOrTheBrokenFileArtOnTheWorker() throws Exception {
        File file = File.createTempFile("source", ".png");
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        EditorLoadSettings loadSettings = stateHandler.getStateModel(EditorLoadSettings.class);
        loadSettings.setImageSource(file.getPath(), 0);
        GlLoadOperation load = (GlLoadOperation) operator.operations[0];

        // Setting the image rect starts decoding on the worker. The decoded 40 x 30 bitmap waits
        // in previewBitmap until a render takes it and clears the field.
        showState.setImageRect(new Rect(0, 0, 40, 30));
        awaitWorker();
        Bitmap decoded = ReflectionHelpers.getField(load, "previewBitmap");
        assertEquals(Arrays.asList(40, 30), Arrays.asList(decoded.getWidth(), decoded.getHeight()));
        operator.render(null, false);
        assertNull(ReflectionHelpers.getField(load, "previewBitmap"));
        assertEquals(30, EditorLoadSettings.getPreviewImage().getWidth());

        // With the broken flag set, the same rect change loads 32 x 32 art instead of the file.
        loadSettings.setImageIsBroken(true);
        showState.setImageRect(new Rect(0, 0, 40, 30));
        awaitWorker();
        Bitmap brokenArt = ReflectionHelpers.getField(load, "previewBitmap");
        assertEquals(Arrays.asList(32, 32), Arrays.asList(brokenArt.getWidth(), brokenArt.getHeight()));
        // A second image is uploaded as well.
        operator.render(null, false);
        assertNull(ReflectionHelpers.getField(load, "previewBitmap"));
    }

    @Test
    public void editModeEnablesCropAndTheCropEditingModesDisableItShortlyAfter() {
        // Index 5 is the layer operation, whose private cropEnabled flag is read by reflection.
        GlLayerOperation layer = (GlLayerOperation) operator.operations[5];
        // TRANSFORM turns crop on at once, and it goes off again after 100 ms of main-looper time.
        showState.setEditMode(EditMode.TRANSFORM);
        assertTrue((boolean) ReflectionHelpers.getField(layer, "cropEnabled"));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertFalse((boolean) ReflectionHelpers.getField(layer, "cropEnabled"));

        // NONE also turns crop on, but it stays on after the same delay.
        showState.setEditMode(EditMode.NONE);
        assertTrue((boolean) ReflectionHelpers.getField(layer, "cropEnabled"));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue((boolean) ReflectionHelpers.getField(layer, "cropEnabled"));
    }

    @Test
    public void imageStickerChangesFlagThePreviewsLayerOperation() throws Exception {
        LayerTestStage stage = new LayerTestStage(80);
        LayerListSettings layerList = stage.handler.getStateModel(LayerListSettings.class);
        PictureGlLayer picture = stage.attach((PictureGlLayer) layerList.getLayerSettingsList().get(0).getOrCreateLayer(stage.handler));
        ImageStickerLayerSettings sticker = new ImageStickerLayerSettings(new ImageStickerConfig(R.drawable.imgly_icon_focus_center_thump));
        layerList.addLayer(sticker);
        stage.attach((View) sticker.getOrCreateLayer(stage.handler));
        // Polls until the picture layer has created its glOperator.
        for (long end = System.currentTimeMillis() + 5000; picture.glOperator == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(5);
        }
        // The GL thread waits, so that no frame takes the flag before it is read.
        final CountDownLatch waiting = new CountDownLatch(1);
        final CountDownLatch release = new CountDownLatch(1);
        picture.runWithGlContext(new Runnable() {
            @Override
            public void run() {
                waiting.countDown();
                try {
                    release.await();
                } catch (InterruptedException ignored) {
                }
            }
        });
        // From here until 810 the GL thread is parked inside the runnable.
        assertTrue(waiting.await(5, TimeUnit.SECONDS));
        GlOperation layerOperation = picture.glOperator.operations[5];
        for (int change = 0; change < 3; change++) {
            // The flag is cleared before each change, so each assertion sees only that change's
            // effect.
            layerOperation.removeDirtyFlag();
            if (change == 0) {
                sticker.setPosition(.3, .4, 10, .5);
            } else if (change == 1) {
                sticker.flipHorizontal();
            } else {
                sticker.setStickerTint(Color.RED);
            }
            assertTrue("change " + change, layerOperation.isDirty());
        }
        // Lets the parked GL thread carry on.
        release.countDown();
    }

    @Test
    public void thePictureLayerSignalsItsFramesAndReleasesItsGlObjectsWhenDetached() throws Exception {
        LayerTestStage stage = new LayerTestStage(80);
        PictureGlLayer picture = stage.attach((PictureGlLayer) stage.handler.getStateModel(LayerListSettings.class)
                .getLayerSettingsList().get(0).getOrCreateLayer(stage.handler));
        final CountDownLatch drawn = new CountDownLatch(1);
        picture.runWithGlContext(new Runnable() {
            @Override
            public void run() {
                drawn.countDown();
            }
        });
        // The runnable has run on the GL thread; preview readiness is expected to be set by then.
        assertTrue(drawn.await(5, TimeUnit.SECONDS));
        assertTrue(stage.show.isPreviewReady());

        GlOperation load = picture.glOperator.operations[0];
        Thread glThread = ReflectionHelpers.getField(picture, "glThread");
        // Detaching the view is expected to end the GL thread. After the join, the load
        // operation's needSetup flag is set again.
        stage.parent.removeView(picture);
        glThread.join(5000);
        assertTrue((boolean) ReflectionHelpers.getField(load, "needSetup"));
    }

    @Test
    @Config(shadows = UniformGles20.class)
    public void theFocusIsMeasuredInTheImagesPixels() {
        // A 2:1 image on a 3:1 stage: the focus operation's input is the image stretched to 300 x 100.
        showState.setStage(300, 100);
        // The 200 x 100 image rect sits in the 300 x 100 stage.
        showState.setImageRect(new Rect(0, 0, 200, 100));
        FocusSettings focusSettings = stateHandler.getStateModel(FocusSettings.class);
        focusSettings.setFocusMode(FocusEditorTool.MODE.RADIAL);
        // The context works in image-rect pixels: position 50, 25, inner radius 20 and outer
        // radius 30.
        FocusSettings.ScaleContext imageContext = focusSettings.generateScaledContext(showState.getImageRect());
        imageContext.setFocusPosition(50, 25, 0, 20);
        imageContext.setFocusOuterRadius(30);

        // Renders the focus operation alone into a 300 x 100 texture. The uniforms still carry
        // image pixels, with an image size of 200 x 100 rather than the stage's 300 x 100.
        operator.operations[4].render(new GlFrameBufferTexture(300, 100));
        Map<String, float[]> uniforms = UniformGles20.values;
        assertArrayEquals(new float[]{50, 25}, uniforms.get("u_position"), 1e-4f);
        assertArrayEquals(new float[]{20}, uniforms.get("u_innerRadius"), 1e-4f);
        assertArrayEquals(new float[]{30}, uniforms.get("u_outerRadius"), 1e-4f);
        assertArrayEquals(new float[]{200, 100}, uniforms.get("u_imageSize"), 0);
    }
}
