/*
 * Checks HistoryState's save, undo and redo. save records a level of the state models, and undo
 * and redo step between those levels, reverting the models and firing their events. The first test
 * follows a sticker and a contrast value through three saved levels, using RecordingStateHandler
 * to collect the fired events. The second test uses a plain StateHandler whose model map keeps
 * insertion order, so the order in which models are reverted is fixed.
 */
package ly.img.android.sdk.models.state;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.LinkedHashMap;
import java.util.List;

import ly.img.android.sdk.models.config.ImageStickerConfig;
import ly.img.android.sdk.models.state.layer.BrushLayerSettings;
import ly.img.android.sdk.models.state.layer.ImageStickerLayerSettings;
import ly.img.android.sdk.models.state.manager.RecordingStateHandler;
import ly.img.android.sdk.models.state.manager.StateHandler;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class HistoryStateTest {

    @Test
    public void undoAndRedoRevertTheSavedLevelsAndFireTheirEvents() {
        // take() hands back the events fired since the last take, so each check sees only what a
        // single call fired.
        RecordingStateHandler handler = new RecordingStateHandler();
        HistoryState history = handler.getStateModel(HistoryState.class);
        LayerListSettings layers = handler.getStateModel(LayerListSettings.class);

        // The first save fires HISTORY_CREATED, and with only one level there is nothing to undo
        // yet.
        history.save();
        assertTrue(handler.take().contains(HistoryState.Event.HISTORY_CREATED));
        assertFalse(history.hasUndoState());
        // Created after the first level was saved: undoing to that level reverts it to its start.
        ColorAdjustmentSettings adjustments = handler.getStateModel(ColorAdjustmentSettings.class);

        ImageStickerLayerSettings sticker = new ImageStickerLayerSettings(new ImageStickerConfig(1));
        layers.addLayer(sticker);
        // The first three arguments are read back below as x, y and rotation.
        sticker.setPosition(.2, .3, 45, 1);
        adjustments.setContrast(.4f);
        history.save();
        sticker.setPosition(.8, .9, 90, 1);
        // There are now three levels: the first has no sticker and contrast 0, the second has the
        // sticker at (.2, .3, 45) with contrast .4, and the third has the sticker at (.8, .9, 90).
        history.save();
        assertTrue(history.hasUndoState());
        assertFalse(history.hasRedoState());
        handler.take();

        // Undo goes back to the second level. The sticker's STATE_REVERTED fires, and UNDO comes
        // last.
        history.undo();
        List<Enum<?>> events = handler.take();
        assertEquals(HistoryState.Event.UNDO, events.get(events.size() - 1));
        assertTrue(events.contains(ImageStickerLayerSettings.Event.STATE_REVERTED));
        assertEquals(.2, sticker.getStickerX(), 0);
        assertEquals(45, sticker.getStickerRotation(), 0);

        // Back at the first level, the sticker leaves the list and the contrast returns to 0.
        history.undo();
        assertFalse(layers.getLayerSettingsList().contains(sticker));
        assertEquals(0, adjustments.getContrast(), 0);
        assertFalse(history.hasUndoState());
        assertTrue(history.hasRedoState());
        handler.take();
        // At the oldest level, undo changes nothing and fires no event.
        history.undo();
        assertTrue(handler.take().isEmpty());

        // Redo moves forward one level, to the second, so x is .2 and not .8.
        history.redo();
        events = handler.take();
        assertEquals(HistoryState.Event.REDO, events.get(events.size() - 1));
        assertTrue(layers.getLayerSettingsList().contains(sticker));
        assertEquals(.4f, adjustments.getContrast(), 0);
        assertEquals(.2, sticker.getStickerX(), 0);

        // Saving after an undo drops the levels that could have been redone.
        history.save();
        assertFalse(history.hasRedoState());
    }

    @Test
    public void anUndoToALevelSavedBeforeTheLayerListWasMadeGivesItsEntriesTheirStateOfThatLevel() {
        StateHandler handler = new StateHandler(RuntimeEnvironment.getApplication());
        // The models in the order they were first asked for: the layer list is reverted after the
        // entries it holds.
        ReflectionHelpers.setField(handler, "stateModels", new LinkedHashMap<>());
        HistoryState history = handler.getStateModel(HistoryState.class);
        TransformSettings transform = handler.getStateModel(TransformSettings.class);
        BrushLayerSettings brush = handler.getStateModel(BrushLayerSettings.class);
        // This keeps the brush colour it had before the first save, to compare against after the
        // undo.
        int firstColor = brush.getBrushColor();
        history.save();
        transform.setHorizontalFlipped(true);
        transform.setAspectRatio(1.78f);
        brush.setBrushColor(Color.RED);
        // The layer list is first asked for here, after the first save, so the first level holds
        // no state for it.
        handler.getStateModel(LayerListSettings.class);
        history.save();

        history.undo();
        assertFalse(transform.isHorizontalFlipped());
        // FREE_ASPECT is the aspect the model had before setAspectRatio.
        assertEquals(TransformSettings.FREE_ASPECT, transform.getAspectRatio(), 0);
        assertEquals(firstColor, brush.getBrushColor());
    }
}
