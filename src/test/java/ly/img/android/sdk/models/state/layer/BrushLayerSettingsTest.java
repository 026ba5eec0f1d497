/*
 * Tests brush layer settings bound through a StateHandler. The brush colour comes from the
 * configured brush colour list, and the edit-mode flag follows EditorShowState's mode, even when
 * the brush model is fetched after the mode was set. Adding a paint chunk turns hasNonDefaults on.
 * A parcel round trip gives back default size and hardness and leaves the data written after it
 * readable.
 */
package ly.img.android.sdk.models.state.layer;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import ly.img.android.sdk.brush.models.Brush;
import ly.img.android.sdk.brush.models.Painting;
import ly.img.android.sdk.models.constant.EditMode;
import ly.img.android.sdk.models.state.EditorShowState;
import ly.img.android.sdk.models.state.PESDKConfig;
import ly.img.android.sdk.models.state.manager.StateHandler;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class BrushLayerSettingsTest {

    @Test
    public void followsEditModeTakesFirstConfiguredColourAndReportsPainting() {
        StateHandler handler = new StateHandler(RuntimeEnvironment.getApplication());
        // The two colours are configured before BrushLayerSettings is first fetched at 31.
        // getBrushColor then reports the first of them, 0xFF112233, not the second.
        handler.getStateModel(PESDKConfig.class).setBrushColors(Arrays.asList(
                new PESDKConfig.ColorConfig(0xFF112233), new PESDKConfig.ColorConfig(0xFF445566)));
        EditorShowState showState = handler.getStateModel(EditorShowState.class);
        BrushLayerSettings brush = handler.getStateModel(BrushLayerSettings.class);

        assertEquals(0xFF112233, brush.getBrushColor());
        assertFalse(brush.isInEditMode());
        showState.setEditMode(EditMode.BRUSH);
        assertTrue(brush.isInEditMode());
        // Changing to another mode clears the flag again, so it follows the current mode and does
        // not latch once BRUSH has been seen.
        showState.setEditMode(EditMode.FOCUS);
        assertFalse(brush.isInEditMode());

        assertFalse(brush.hasNonDefaults());
        // The chunk goes straight into the painting's list, with no setter called. hasNonDefaults
        // still sees it, so the check reads the painting's contents when it is called.
        brush.getPainting().getPaintChunks().add(new Painting.PaintChunk(new Brush(.1f, .5f, 0xFF112233), new float[]{0, 0, 1, 1}));
        assertTrue(brush.hasNonDefaults());
    }

    @Test
    public void aBrushBoundAfterTheModeWasSetGetsItReplayed() {
        StateHandler handler = new StateHandler(RuntimeEnvironment.getApplication());
        // The mode is set while no BrushLayerSettings exists yet, and the model created on the
        // next line still reports edit mode.
        handler.getStateModel(EditorShowState.class).setEditMode(EditMode.BRUSH);
        assertTrue(handler.getStateModel(BrushLayerSettings.class).isInEditMode());
    }

    @Test
    public void parcelBehindTheLicenceCheckKeepsDefaultsAndItsPlaceInTheStream() {
        StateHandler handler = new StateHandler(RuntimeEnvironment.getApplication());
        BrushLayerSettings brush = handler.getStateModel(BrushLayerSettings.class);
        brush.setBrushSize(.3f);

        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(brush, 0);
        // The sentinel 42 written after the parcelable must be read back at 63. This shows the
        // settings read back exactly as much data as they wrote.
        parcel.writeInt(42);
        parcel.setDataPosition(0);
        BrushLayerSettings restored = parcel.readParcelable(BrushLayerSettings.class.getClassLoader());
        assertEquals(42, parcel.readInt());
        parcel.recycle();

        // The size of .3 set before writing is not what comes back: the restored object holds .05
        // and .5, and still has a non-null painting.
        assertEquals(.05f, restored.getBrushSize(), 0);
        assertEquals(.5f, restored.getBrushHardness(), 0);
        assertNotNull(restored.getPainting());
    }
}
