/*
 * The picture chain follows state: events flag the right operations, a render redraws from the
 * flagged ones on, an image rect change loads the source on the worker, edit modes switch crop.
 */
package ly.img.android.sdk.operator.preview;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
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
import static org.robolectric.Shadows.shadowOf;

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
     * Renders until every operation is clean; the load operation stays dirty until an image is
     * loaded, so it is left out.
     */
    private List<Class<?>> flaggedBy(Runnable event) {
        for (int i = 0; i < 3; i++) {
            operator.render(null, false);
        }
        event.run();
        List<Class<?>> dirty = new ArrayList<>();
        for (GlOperation operation : operator.operations) {
            if (operation.isDirty() && !(operation instanceof GlLoadOperation)) {
                dirty.add(operation.getClass());
            }
        }
        return dirty;
    }

    @Test
    public void eventsFlagTheirOperationsAndARenderRedrawsFromThemOn() {
        final ColorAdjustmentSettings adjustment = stateHandler.getSettingsModel(ColorAdjustmentSettings.class);
        final FilterSettings filter = stateHandler.getSettingsModel(FilterSettings.class);
        final FocusSettings focus = stateHandler.getSettingsModel(FocusSettings.class);
        final OverlaySettings overlay = stateHandler.getSettingsModel(OverlaySettings.class);
        final LayerListSettings layerList = stateHandler.getSettingsModel(LayerListSettings.class);
        final TransformSettings transform = stateHandler.getSettingsModel(TransformSettings.class);
        final HistoryState history = stateHandler.getStateModel(HistoryState.class);

        assertEquals(Arrays.<Class<?>>asList(GlAdjustOperation.class), flaggedBy(new Runnable() {
            @Override
            public void run() {
                adjustment.setContrast(0.2f);
            }
        }));
        assertEquals(Arrays.<Class<?>>asList(GlClarityOperation.class, GlAdjustOperation.class), flaggedBy(new Runnable() {
            @Override
            public void run() {
                adjustment.setClarity(0.2f);
            }
        }));
        assertEquals(Arrays.<Class<?>>asList(GlFilterOperation.class), flaggedBy(new Runnable() {
            @Override
            public void run() {
                filter.setIntensity(0.5f);
            }
        }));
        assertEquals(Arrays.<Class<?>>asList(GlFocusOperation.class), flaggedBy(new Runnable() {
            @Override
            public void run() {
                focus.setFocusMode(FocusEditorTool.MODE.RADIAL);
            }
        }));
        Runnable[] layerEvents = {new Runnable() {
            @Override
            public void run() {
                overlay.setIntensity(0.5f);
            }
        }, new Runnable() {
            @Override
            public void run() {
                layerList.removeLayer(new PictureLayerSettings());
            }
        }, new Runnable() {
            @Override
            public void run() {
                transform.setRotation(90);
            }
        }, new Runnable() {
            @Override
            public void run() {
                showState.notifyPreviewDirty();
            }
        }, new Runnable() {
            @Override
            public void run() {
                history.save();
            }
        }};
        for (Runnable event : layerEvents) {
            assertEquals(Arrays.<Class<?>>asList(GlLayerOperation.class), flaggedBy(event));
        }

        // Only the focus pass draws again: the layer operation gets a new input, none before it.
        flaggedBy(new Runnable() {
            @Override
            public void run() {
                for (GlOperation operation : operator.operations) {
                    operation.removeSourceDirtyFlag();
                }
                focus.setIntensity(0.8f);
            }
        });
        operator.render(null, false);
        List<Boolean> newInput = new ArrayList<>();
        for (GlOperation operation : operator.operations) {
            newInput.add(operation.isSourceDirty());
        }
        assertEquals(Arrays.asList(false, false, false, false, false, true), newInput);
    }

    private static void awaitWorker() throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        ThreadUtils.getWorker().addTaskToGroup(ThreadUtils.generateGroupId("GlOperatorTest"), new ThreadUtils.WorkerThreadRunnable() {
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
        // The preview image is the centred square of the loaded image.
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
        assertTrue(layer.isCropEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(layer.isCropEnabled());

        showState.setEditMode(EditMode.NONE);
        assertTrue(layer.isCropEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(layer.isCropEnabled());
    }
}
