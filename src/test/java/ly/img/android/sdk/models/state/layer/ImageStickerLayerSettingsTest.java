/*
 * Tests image sticker layer settings added to a RecordingStateHandler through LayerListSettings,
 * checking both the values setters produce and the exact ordered events they raise. boundSticker
 * adds a fresh sticker and drains the recorder, so each later take() returns only what the test
 * itself triggered. Covered are rotation, flips, config and size limits; the colour matrix built
 * from tint, ink and adjustments; mapping between stored placement and image-rect pixels;
 * reverting to a saved state; and a parcel round trip.
 */
package ly.img.android.sdk.models.state.layer;

import android.graphics.ColorMatrix;
import android.graphics.Rect;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import ly.img.android.sdk.models.config.ImageStickerConfig;
import ly.img.android.sdk.models.state.LayerListSettings;
import ly.img.android.sdk.models.state.manager.RecordingStateHandler;
import ly.img.android.sdk.models.state.manager.Settings;
import ly.img.android.sdk.utils.ColorMatrixUtils;

import static ly.img.android.sdk.models.state.layer.ImageStickerLayerSettings.Event.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ImageStickerLayerSettingsTest {

    /**
     * JUnit makes a new test instance for each test method, so each test gets its own recorder and
     * no events carry over between tests.
     */
    private RecordingStateHandler handler = new RecordingStateHandler();

    private ImageStickerLayerSettings boundSticker() {
        ImageStickerLayerSettings sticker = new ImageStickerLayerSettings(new ImageStickerConfig(1));
        handler.getStateModel(LayerListSettings.class).addLayer(sticker);
        // Drains the events raised by adding the layer, so they stay out of the tests' expected
        // lists.
        handler.take();
        return sticker;
    }

    @Test
    public void settersFlipsAndClampsGiveTheirValuesAndEvents() {
        ImageStickerLayerSettings sticker = boundSticker();

        // 270 followed by a vertical flip reads back as 90, which matches 270 + 180 = 450 wrapped
        // into one turn. The vertical flip also sets horizontal mirroring.
        sticker.setStickerRotation(270);
        sticker.flipVertical();
        assertEquals(90, sticker.getStickerRotation(), 0);
        assertTrue(sticker.isHorizontalMirrored());
        sticker.flipHorizontal();
        assertFalse(sticker.isHorizontalMirrored());
        ImageStickerConfig config = new ImageStickerConfig(2);
        sticker.setStickerConfig(config);
        assertSame(config, sticker.getStickerConfig());
        // Setting the rotation raises POSITION, and each flip raises its own event. Each of these
        // is followed by PLACEMENT_INVALID, while the config change raises CONFIG alone.
        assertEquals(Arrays.<Enum<?>>asList(POSITION, PLACEMENT_INVALID, FLIP_VERTICAL, PLACEMENT_INVALID,
                FLIP_HORIZONTAL, PLACEMENT_INVALID, CONFIG), handler.take());

        // The size is held within limits: 3.0 is cut to 2.5 and .001 is raised to .01.
        sticker.setPosition(.1, .2, 0, 3.0);
        assertEquals(2.5, sticker.getStickerSize(), 0);
        sticker.setPosition(.1, .2, 0, .001);
        assertEquals(.01, sticker.getStickerSize(), 0);
        // Any setPosition call marks the sticker as having its initial position.
        assertTrue(sticker.hasInitialPosition());
    }

    @Test
    public void colourMatrixFollowsTintInkAndAdjustments() {
        ImageStickerLayerSettings sticker = boundSticker();

        sticker.setStickerInk(0xFF808080);
        float[] ink = sticker.getColorMatrix().getArray();
        // The ink 0xFF808080 has 128 in each channel, so the red row holds the luminance weights
        // scaled by 128 / 255. That gives about .107 for .213 and .359 for .715.
        assertEquals(.213f * 128 / 255f, ink[0], 1e-4f);
        assertEquals(.715f * 128 / 255f, ink[1], 1e-4f);
        // Tint wins over ink: every colour channel becomes the tint's, alpha is scaled by its alpha.
        sticker.setStickerTint(0x80FF4010);
        // For 0x80FF4010, the offsets column carries red 255, green 0x40 = 64 and blue 0x10 = 16.
        // Every colour coefficient is zero, and the alpha row keeps 0x80 / 255 of the source
        // alpha.
        assertArrayEquals(new float[]{
                0, 0, 0, 0, 255,
                0, 0, 0, 0, 64,
                0, 0, 0, 0, 16,
                0, 0, 0, 128 / 255f, 0}, sticker.getColorMatrix().getArray(), 1e-4f);
        // Each of the two colour setters raises exactly one COLOR_FILTER.
        assertEquals(Arrays.<Enum<?>>asList(COLOR_FILTER, COLOR_FILTER), handler.take());

        // Tint and ink are cleared to 0, and each adjustment is set back to 0 before the next.
        // Each assertion can then be compared with the output of a single ColorMatrixUtils
        // generator.
        sticker.setStickerTint(0);
        sticker.setStickerInk(0);
        sticker.setSaturation(.5f);
        assertArrayEquals(ColorMatrixUtils.generateSaturationMatrix(.5f).getArray(), sticker.getColorMatrix().getArray(), 1e-5f);
        sticker.setSaturation(0);
        sticker.setContrast(.3f);
        assertArrayEquals(ColorMatrixUtils.generateContrastMatrix(.3f).getArray(), sticker.getColorMatrix().getArray(), 1e-5f);
        sticker.setContrast(0);
        sticker.setBrightness(-.2f);
        assertArrayEquals(ColorMatrixUtils.generateBrightnessMatrix(-.2f).getArray(), sticker.getColorMatrix().getArray(), 1e-5f);
        // The seven setter calls from 145 to 154 raise one event each.
        assertEquals(7, handler.take().size());

        // A pre- or post-concat matrix set alone rebuilds the matrix at once.
        ColorMatrix half = new ColorMatrix();
        half.setScale(.5f, 1, 1, 1);
        // A .5 red scale gives .5 in the first cell. Post-concatenating the same matrix multiplies
        // in another .5, which gives .25 at 163.
        sticker.setPreConcatColorMatrix(half);
        assertEquals(.5f, sticker.getColorMatrix().getArray()[0], 1e-5f);
        sticker.setPostConcatColorMatrix(half);
        assertEquals(.25f, sticker.getColorMatrix().getArray()[0], 1e-5f);
        assertEquals(Arrays.<Enum<?>>asList(COLOR_FILTER, COLOR_FILTER), handler.take());
    }

    @Test
    public void scaleContextMapsToAnImageRectAndBack() {
        ImageStickerLayerSettings sticker = boundSticker();

        // In the 400 x 300 rect starting at x 50: x is (250 - 50) / 400 = .5, y is 75 / 300 = .25,
        // and the radius 150 over the 300-pixel height gives size .5. The rotation of 30 is stored
        // as given.
        sticker.generateScaledContext(new Rect(50, 0, 450, 300)).setStickerPosition(250, 75, 30, 150);
        assertEquals(.5, sticker.getStickerX(), 1e-9);
        assertEquals(.25, sticker.getStickerY(), 1e-9);
        assertEquals(.5, sticker.getStickerSize(), 1e-9);
        assertEquals(Arrays.<Enum<?>>asList(POSITION, PLACEMENT_INVALID), handler.take());

        // The reverse mapping uses an 800 x 600 rect: .5 * 800 = 400, .25 * 600 = 150 and .5 * 600
        // = 300 for the radius. The rotation passes through unchanged.
        ImageStickerLayerSettings.ScaleContext larger = sticker.generateScaledContext(new Rect(0, 0, 800, 600));
        assertEquals(400, larger.getStickerX(), 1e-4);
        assertEquals(150, larger.getStickerY(), 1e-4);
        assertEquals(300, larger.getStickerRadius(), 1e-4);
        assertEquals(30, larger.getStickerRotation(), 0);

        // An empty rect leaves the placement unchanged.
        sticker.generateScaledContext(new Rect()).setStickerPosition(1, 1, 0, 1);
        assertEquals(.5, sticker.getStickerX(), 1e-9);
        // The empty-rect call raises no event either.
        assertTrue(handler.take().isEmpty());
    }

    @Test
    public void revertReturnsTheStickerToItsSavedState() {
        ImageStickerLayerSettings sticker = boundSticker();
        // A copy of the untinted matrix, kept as the baseline compared at 209.
        ColorMatrix untinted = new ColorMatrix(sticker.getColorMatrix());
        sticker.setPosition(.3, .4, 10, .5);
        // Saved after setPosition, so the revert target holds .3, .4, rotation 10, config resource
        // 1, no tint and no mirroring.
        Settings.SaveState saved = sticker.createSaveState();

        sticker.setPosition(.9, .9, 80, 1);
        sticker.setStickerConfig(new ImageStickerConfig(5));
        sticker.setStickerTint(0xFF00FF00);
        sticker.flipHorizontal();
        handler.take();

        // One revert restores placement, config, tint and mirroring. Per 210 it raises
        // STATE_REVERTED, then COLOR_FILTER for the rebuilt matrix.
        sticker.revertState(saved);
        assertEquals(.3, sticker.getStickerX(), 0);
        assertEquals(.4, sticker.getStickerY(), 0);
        assertEquals(10, sticker.getStickerRotation(), 0);
        assertEquals(1, ((ImageStickerConfig) sticker.getStickerConfig()).getStickerResId());
        assertEquals(0, sticker.getTintColor());
        assertFalse(sticker.isHorizontalMirrored());
        assertArrayEquals(untinted.getArray(), sticker.getColorMatrix().getArray(), 1e-5f);
        assertEquals(Arrays.<Enum<?>>asList(STATE_REVERTED, COLOR_FILTER), handler.take());
    }

    @Test
    public void parcelKeepsNoStickerValuesBehindTheLicenceCheck() {
        ImageStickerLayerSettings sticker = boundSticker();
        // The placement is set before writing, but the restored copy reports x .5, no initial
        // position and a null config.
        sticker.setPosition(.3, .4, 10, .5);

        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(sticker, 0);
        // The sentinel read at 223 shows the sticker read back exactly as much data as it wrote.
        parcel.writeInt(42);
        parcel.setDataPosition(0);
        ImageStickerLayerSettings restored = parcel.readParcelable(ImageStickerLayerSettings.class.getClassLoader());
        assertEquals(42, parcel.readInt());
        parcel.recycle();

        assertEquals(.5, restored.getStickerX(), 0);
        assertFalse(restored.hasInitialPosition());
        assertNull(restored.getStickerConfig());
    }
}
