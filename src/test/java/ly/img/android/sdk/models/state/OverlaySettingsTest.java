/*
 * Checks OverlaySettings: the event each setter fires, how intensity is clamped, when
 * hasNonDefaults turns true and false, and what a parcel round trip brings back.
 */
package ly.img.android.sdk.models.state;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import ly.img.android.sdk.models.config.OverlayConfig;
import ly.img.android.sdk.models.constant.BlendMode;
import ly.img.android.sdk.models.state.manager.RecordingStateHandler;

import static ly.img.android.sdk.models.state.OverlaySettings.Event.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class OverlaySettingsTest {

    @Test
    public void settersFireTheirEventsAndIntensityIsClamped() {
        RecordingStateHandler handler = new RecordingStateHandler();
        OverlaySettings overlay = handler.getStateModel(OverlaySettings.class);
        handler.take();
        // A freshly made model holds only defaults.
        assertFalse(overlay.hasNonDefaults());

        OverlayConfig config = new OverlayConfig(7);
        overlay.setOverlayConfig(config);
        overlay.setBlendMode(BlendMode.NORMAL);
        overlay.callPreviewDirty();
        // Each setter fires its own event: BACKDROP for the config, then BLEND_MODE, then
        // PREVIEW_DIRTY.
        assertEquals(Arrays.<Enum<?>>asList(BACKDROP, BLEND_MODE, PREVIEW_DIRTY), handler.take());
        assertSame(config, overlay.getOverlayConfig());
        assertTrue(overlay.hasNonDefaults());

        // Each pair is an input and the stored value: above 1 gives 1, below 0 gives 0, NaN gives
        // 0, and .3 is kept. INTENSITY fires even when the value is clamped.
        float[][] clamps = {{1.7f, 1}, {-.2f, 0}, {Float.NaN, 0}, {.3f, .3f}};
        for (float[] clamp : clamps) {
            overlay.setIntensity(clamp[0]);
            assertEquals(clamp[1], overlay.getIntensity(), 0);
            assertEquals(Arrays.<Enum<?>>asList(INTENSITY), handler.take());
        }
        overlay.setIntensity(0);
        // Intensity 0 alone brings hasNonDefaults back to false, although the config and blend
        // mode set above remain.
        assertFalse(overlay.hasNonDefaults());
    }

    @Test
    public void parcelKeepsNoOverlayValuesBehindTheLicenceCheck() {
        RecordingStateHandler handler = new RecordingStateHandler();
        OverlaySettings overlay = handler.getStateModel(OverlaySettings.class);
        overlay.setOverlayConfig(new OverlayConfig(7));
        overlay.setIntensity(.9f);

        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(overlay, 0);
        // The int written after the model shows that reading the model consumes exactly what
        // writing it produced.
        parcel.writeInt(42);
        parcel.setDataPosition(0);
        OverlaySettings restored = parcel.readParcelable(OverlaySettings.class.getClassLoader());
        assertEquals(42, parcel.readInt());
        parcel.recycle();

        // The restored copy holds NON_BACKDROP and an intensity of .5, not the config and .9 that
        // were written, and it is not bound to any handler.
        assertSame(OverlayConfig.NON_BACKDROP, restored.getOverlayConfig());
        assertEquals(.5f, restored.getIntensity(), 0);
        assertNull(restored.getStateHandler());
    }
}
