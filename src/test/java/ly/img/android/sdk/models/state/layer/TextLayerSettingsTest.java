/*
 * Tests text layer settings. Its ScaleContext maps pixel placement in an image rect to stored
 * values and back to pixels in another rect. Events reach both the state handler and callbacks
 * registered with addCallback, in the same order. revertState restores the placement along with a
 * separate copy of the config. Events are compared as ordered lists, so any change in the order
 * they are raised fails the tests.
 */
package ly.img.android.sdk.models.state.layer;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ly.img.android.sdk.models.config.TextStickerConfig;
import ly.img.android.sdk.models.state.LayerListSettings;
import ly.img.android.sdk.models.state.manager.EventListenerInterface;
import ly.img.android.sdk.models.state.manager.RecordingStateHandler;
import ly.img.android.sdk.models.state.manager.Settings;

import static ly.img.android.sdk.models.state.layer.TextLayerSettings.Event.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class TextLayerSettingsTest {

    /**
     * Shared by both tests; the revert test checks that the restored config is a different object
     * with the same text and typeface.
     */
    private final TextStickerConfig config = new TextStickerConfig("Hi", Paint.Align.CENTER, Typeface.SERIF, 0xFFFFFFFF, 0);

    @Test
    public void scaleContextMapsPlacementAndEventsReachBusAndCallbacks() {
        RecordingStateHandler handler = new RecordingStateHandler();
        TextLayerSettings text = new TextLayerSettings(config);
        final List<TextLayerSettings.Event> received = new ArrayList<>();
        EventListenerInterface<TextLayerSettings.Event> callback = new EventListenerInterface<TextLayerSettings.Event>() {
            @Override
            public void onStateChangeEvent(TextLayerSettings.Event event) {
                received.add(event);
            }
        };
        text.addCallback(callback);
        handler.getStateModel(LayerListSettings.class).addLayer(text);
        handler.take();
        // Before any placement the stored width is negative.
        assertTrue(text.getStickerWidth() < 0);

        TextLayerSettings.ScaleContext context = text.generateScaledContext(new Rect(100, 0, 500, 200));
        // The arguments are x 300, y 50, angle 15, text size 40 and width 120, in a 400 x 200 rect
        // that starts at x 100. Stored, x is (300 - 100) / 400 = .5 and y is 50 / 200 = .25.
        context.setStickerPosition(300, 50, 15, 40, 120);
        assertTrue(text.hasInitialPosition());
        // One setStickerPosition call raises these four events, and the callback and the handler
        // record the same sequence.
        List<TextLayerSettings.Event> expected = Arrays.asList(POSITION, TEXT_SIZE, PLACEMENT_INVALID, BOUNDING_BOX);
        assertEquals(expected, received);
        assertEquals(expected, handler.take());

        // Same placement in a rect twice as large.
        TextLayerSettings.ScaleContext larger = text.generateScaledContext(new Rect(0, 0, 800, 400));
        // .5 * 800 = 400 and .25 * 400 = 100. Text size and width double with the rect, from 40 to
        // 80 and from 120 to 240.
        assertEquals(400, larger.getStickerX(), 1e-3);
        assertEquals(100, larger.getStickerY(), 1e-3);
        assertEquals(80, larger.getStickerTextSize(), 1e-3);
        assertEquals(240, larger.getStickerWidth(), 1e-3);
        assertEquals(15, larger.getStickerAngle(), 0);

        received.clear();
        // Only the flip's events are received after this, so setting the width already in place
        // adds no callback event.
        larger.setWidth(240);
        text.flipVertical();
        // The vertical flip turns 15 into 195, which is 15 + 180, and sets horizontal mirroring.
        assertEquals(195, larger.getStickerAngle(), 0);
        assertTrue(larger.isHorizontalMirrored());
        assertEquals(Arrays.asList(FLIP_VERTICAL, PLACEMENT_INVALID), received);

        // Once the callback is removed it misses EDIT_MODE, but the handler at 301 still records
        // it.
        text.removeCallback(callback);
        text.setIsInEditMode(true);
        assertEquals(2, received.size());
        assertEquals(Arrays.<Enum<?>>asList(FLIP_VERTICAL, PLACEMENT_INVALID, EDIT_MODE), handler.take());
    }

    @Test
    public void revertRestoresPlacementAndClonedConfig() {
        TextLayerSettings text = new TextLayerSettings(config);
        Rect rect = new Rect(0, 0, 100, 100);
        // First placement in a 100 x 100 rect: x 10, y 20, angle 0, text size 5, width 50.
        text.generateScaledContext(rect).setStickerPosition(10, 20, 0, 5, 50);
        Settings.SaveState saved = text.createSaveState();

        text.generateScaledContext(rect).setStickerPosition(60, 70, 90, 9, 30);
        text.setStickerConfig(new TextStickerConfig("Bye", Paint.Align.LEFT, Typeface.DEFAULT, 0, 0));
        // Everything set at 311 and 312 is undone; the context at 315 reads back x 10 and width 50
        // from the first placement.
        text.revertState(saved);

        TextLayerSettings.ScaleContext context = text.generateScaledContext(rect);
        assertEquals(10, context.getStickerX(), 1e-4);
        assertEquals(50, context.getStickerWidth(), 1e-4);
        TextStickerConfig restored = (TextStickerConfig) text.getStickerConfig();
        // The config is restored as a separate object that still has the saved text and the same
        // Typeface instance.
        assertNotSame(config, restored);
        assertEquals("Hi", restored.getText());
        assertSame(Typeface.SERIF, restored.getTypeface());
    }
}
