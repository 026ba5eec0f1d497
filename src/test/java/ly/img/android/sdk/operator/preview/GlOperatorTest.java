/*
 * The picture chain follows state: events flag the right operations, a render redraws from the
 * flagged ones on, an image rect change loads the source on the worker, edit modes switch crop.
 */
package ly.img.android.sdk.operator.preview;

import android.graphics.Bitmap;
import android.graphics.Rect;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import ly.img.android.PESDK;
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
import ly.img.android.sdk.models.state.layer.PictureLayerSettings;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.tools.FocusEditorTool;
import ly.img.android.sdk.utils.ThreadUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GlOperatorTest {

    private StateHandler stateHandler;
    private EditorShowState showState;
    private GlOperator operator;

    @Before
    public void setUp() {
        PESDK.init(RuntimeEnvironment.getApplication());
        stateHandler = new StateHandler(RuntimeEnvironment.getApplication());
        showState = stateHandler.getStateModel(EditorShowState.class);
        showState.setStage(100, 80);
        operator = new GlOperator(stateHandler, 100, 80);
        operator.setGlOperation(GlLoadOperation.class, GlFilterOperation.class, GlClarityOperation.class,
                GlAdjustOperation.class, GlFocusOperation.class, GlLayerOperation.class);
    }

    /**
     * Renders until every operation is clean, raises event number i and names the operations then
     * flagged. The load operation stays dirty until an image is loaded, so it is left out.
     */
    private String flaggedBy(int i) {
        for (int pass = 0; pass < 3; pass++) {
            operator.render(null, false);
        }
        switch (i) {
            case 0: stateHandler.getStateModel(ColorAdjustmentSettings.class).setContrast(0.2f); break;
            case 1: stateHandler.getStateModel(ColorAdjustmentSettings.class).setClarity(0.2f); break;
            case 2: stateHandler.getStateModel(FilterSettings.class).setIntensity(0.5f); break;
            case 3: stateHandler.getStateModel(FocusSettings.class).setFocusMode(FocusEditorTool.MODE.RADIAL); break;
            case 4: stateHandler.getStateModel(OverlaySettings.class).setIntensity(0.5f); break;
            case 5: stateHandler.getStateModel(LayerListSettings.class).removeLayer(new PictureLayerSettings()); break;
            case 6: stateHandler.getStateModel(TransformSettings.class).setRotation(90); break;
            case 7: showState.notifyPreviewDirty(); break;
            case 8: stateHandler.getStateModel(HistoryState.class).save(); break;
            default:
                for (GlOperation operation : operator.operations) {
                    operation.removeSourceDirtyFlag();
                }
                stateHandler.getStateModel(FocusSettings.class).setIntensity(0.8f);
        }
        String dirty = "";
        for (GlOperation operation : operator.operations) {
            if (operation.isDirty() && !(operation instanceof GlLoadOperation)) {
                dirty += operation.getClass().getSimpleName().replace("Operation", " ");
            }
        }
        return dirty.trim();
    }

    @Test
    public void eventsFlagTheirOperationsAndARenderRedrawsFromThemOn() {
        String[] flagged = {"GlAdjust", "GlClarity GlAdjust", "GlFilter", "GlFocus", "GlLayer", "GlLayer", "GlLayer", "GlLayer", "GlLayer"};
        for (int i = 0; i < flagged.length; i++) {
            assertEquals("event " + i, flagged[i], flaggedBy(i));
        }

        // Only the focus pass draws again: the layer operation gets a new input, none before it.
        assertEquals("GlFocus", flaggedBy(9));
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

        showState.setImageRect(new Rect(0, 0, 40, 30));
        awaitWorker();
        Bitmap decoded = ReflectionHelpers.getField(load, "previewBitmap");
        assertEquals(Arrays.asList(40, 30), Arrays.asList(decoded.getWidth(), decoded.getHeight()));
        operator.render(null, false);
        assertNull(ReflectionHelpers.getField(load, "previewBitmap"));
        assertEquals(30, EditorLoadSettings.getPreviewImage().getWidth());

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
        GlLayerOperation layer = (GlLayerOperation) operator.operations[5];
        showState.setEditMode(EditMode.TRANSFORM);
        assertTrue((boolean) ReflectionHelpers.getField(layer, "cropEnabled"));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertFalse((boolean) ReflectionHelpers.getField(layer, "cropEnabled"));

        showState.setEditMode(EditMode.NONE);
        assertTrue((boolean) ReflectionHelpers.getField(layer, "cropEnabled"));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue((boolean) ReflectionHelpers.getField(layer, "cropEnabled"));
    }
}
