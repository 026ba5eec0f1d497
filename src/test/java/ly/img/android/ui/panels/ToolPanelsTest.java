/*
 * Tool panels registered with a StateHandler follow the state models' events.
 */
package ly.img.android.ui.panels;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import ly.img.android.sdk.models.config.ImageStickerConfig;
import ly.img.android.sdk.models.state.ColorAdjustmentSettings;
import ly.img.android.sdk.models.state.EditorMenuState;
import ly.img.android.sdk.models.state.EditorShowState;
import ly.img.android.sdk.models.state.HistoryState;
import ly.img.android.sdk.models.state.LayerListSettings;
import ly.img.android.sdk.models.state.TransformSettings;
import ly.img.android.sdk.models.state.layer.BrushLayerSettings;
import ly.img.android.sdk.models.state.layer.ImageStickerLayerSettings;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.tools.StickerOptionsEditorTool;
import ly.img.android.sdk.tools.TextOptionsEditorTool;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric supplies the main looper, and the tests idle it so that posted panel updates run.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolPanelsTest {

    /** Counts the debounced calls; registered through MenuToolPanel's accessor. */
    static class CountingMenuPanel extends MenuToolPanel {
        /**
         * The number of times changeQuickOptionVisibility has run, used to see the debounce.
         */
        int calls;

        CountingMenuPanel(Context context) {
            super(context);
        }

        @Override
        public void changeQuickOptionVisibility(EditorMenuState menuState) {
            calls++;
            // The super call still runs, so the visibility asserts check real panel behaviour and
            // not just the count.
            super.changeQuickOptionVisibility(menuState);
        }
    }

    private StateHandler handler;
    private AdjustmentToolPanel adjustment;
    private BrushToolPanel brush;
    private CountingMenuPanel menu;
    private StickerOptionToolPanel sticker;
    private TextOptionToolPanel text;
    private TransformToolPanel transform;

    @Before
    public void setUp() {
        // The StateHandler also serves as the Context the panels are built with, as
        // CountingMenuPanel's constructor shows.
        handler = new StateHandler(RuntimeEnvironment.getApplication());
        adjustment = new AdjustmentToolPanel(handler);
        brush = new BrushToolPanel(handler);
        menu = new CountingMenuPanel(handler);
        sticker = new StickerOptionToolPanel(handler);
        text = new TextOptionToolPanel(handler);
        transform = new TransformToolPanel(handler);
        // Each panel is registered for the state events that the tests then fire through the
        // models.
        for (Object panel : new Object[]{adjustment, brush, menu, sticker, text, transform}) {
            handler.registerSettingsEventListener(panel);
        }
    }

    /**
     * The undo and redo button asserts cover only these five panels; the transform panel is left
     * out.
     */
    private AbstractToolPanel[] historyPanels() {
        return new AbstractToolPanel[]{adjustment, brush, menu, sticker, text};
    }

    @Test
    public void historyEventsSetUndoRedoAndRevertedValues() {
        HistoryState history = handler.getStateModel(HistoryState.class);
        ColorAdjustmentSettings adjust = handler.getStateModel(ColorAdjustmentSettings.class);
        ImageStickerLayerSettings stickerLayer = new ImageStickerLayerSettings(new ImageStickerConfig(1));
        LayerListSettings layers = handler.getStateModel(LayerListSettings.class);
        layers.addLayer(stickerLayer);
        layers.setSelected(stickerLayer);
        // The first save holds brightness 0.5 for the image and 0.2 for the sticker. The second
        // holds -0.5 and -0.4.
        adjust.setBrightness(0.5f);
        stickerLayer.setBrightness(0.2f);
        history.save();
        adjust.setBrightness(-0.5f);
        stickerLayer.setBrightness(-0.4f);
        history.save();
        // The panels' updates are posted, so the buttons change only after the main looper is
        // idled.
        ShadowLooper.idleMainLooper();
        for (AbstractToolPanel panel : historyPanels()) {
            assertTrue(panel.undoButton.isEnabled());
            assertFalse(panel.redoButton.isEnabled());
        }

        // One undo goes back to the first save. With no earlier step, undo turns off and redo
        // turns on.
        history.undo();
        ShadowLooper.idleMainLooper();
        for (AbstractToolPanel panel : historyPanels()) {
            assertFalse(panel.undoButton.isEnabled());
            assertTrue(panel.redoButton.isEnabled());
        }
        // The undo reverted both models; their panels' seek bars show the restored values.
        assertEquals(150, adjustment.seekBar.getProgress());
        // The asserts match progress = 100 + 100 × brightness: 0.5 gives 150 and 0.2 gives 120.
        assertEquals(120, sticker.seekBar.getProgress());
    }

    /**
     * Three tool changes come 10 ms apart. No call is made 29 ms after the last one, and one call
     * per menu panel is made at 30 ms, 49 ms after the first change. The wait therefore restarts
     * with each change.
     */
    @Test
    public void toolStackChangesReachEveryPanelsQuickOptionsOnceAfterTheDebounce() {
        // New panels start from the current menu state: the main menu shows only the menu's.
        assertEquals(View.GONE, sticker.quickOptions.getVisibility());
        assertEquals(View.GONE, text.quickOptions.getVisibility());
        // A second menu panel, registered late, shows that every registered instance gets its own
        // call.
        CountingMenuPanel secondMenu = new CountingMenuPanel(handler);
        handler.registerSettingsEventListener(secondMenu);
        EditorMenuState menuState = handler.getStateModel(EditorMenuState.class);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        menuState.openTool(StickerOptionsEditorTool.class);
        looper.idleFor(Duration.ofMillis(10));
        menuState.closeTool();
        looper.idleFor(Duration.ofMillis(10));
        menuState.openTool(TextOptionsEditorTool.class);
        looper.idleFor(Duration.ofMillis(29));
        assertEquals(0, menu.calls);

        looper.idleFor(Duration.ofMillis(1));
        assertEquals(1, menu.calls);
        assertEquals(1, secondMenu.calls);
        // Only the final state counts: the text tool is open, so only the text panel shows its
        // quick options, and the earlier sticker opening leaves no trace.
        assertEquals(View.GONE, menu.quickOptions.getVisibility());
        assertEquals(View.GONE, secondMenu.quickOptions.getVisibility());
        assertEquals(View.GONE, sticker.quickOptions.getVisibility());
        assertEquals(View.VISIBLE, text.quickOptions.getVisibility());

        // Closing the tool returns to the main menu, which brings a second debounced call after 30
        // ms and shows the menu's quick options again.
        menuState.closeTool();
        looper.idleFor(Duration.ofMillis(30));
        assertEquals(2, menu.calls);
        assertEquals(View.VISIBLE, menu.quickOptions.getVisibility());
        assertEquals(View.GONE, text.quickOptions.getVisibility());
    }

    @Test
    public void transformBrushAndDoubleTapReachTheirPanels() {
        TransformSettings transformSettings = handler.getStateModel(TransformSettings.class);
        // Flip, aspect ratio, brush colour and the double tap are all set first, so a single idle
        // of the main looper delivers them all.
        transformSettings.setHorizontalFlipped(true);
        transformSettings.setAspectRatio(1.5f);
        handler.getStateModel(BrushLayerSettings.class).setBrushColor(Color.RED);
        assertEquals(View.GONE, text.textEdit.getVisibility());
        handler.getStateModel(EditorShowState.class).notifyLayerDoubleTapped();
        ShadowLooper.idleMainLooper();

        assertTrue(transform.flipButton.isSelected());
        // The label shows the aspect ratio 1.5 as the text "1.5".
        assertEquals("1.5", transform.aspectLabel.getText().toString());
        assertEquals(Color.RED, ((ColorDrawable) brush.colorItem.getBackground()).getColor());
        // The double tap brings up the text panel's edit field, which was GONE before it.
        assertEquals(View.VISIBLE, text.textEdit.getVisibility());
    }
}
