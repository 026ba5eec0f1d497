package ly.img.android;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import ly.img.android.sdk.models.state.ColorAdjustmentSettings;
import ly.img.android.sdk.models.state.HistoryState;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.operator.preview.GlAdjustOperation;
import ly.img.android.ui.panels.MenuToolPanel;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PESDKEventsTest {

    private final StateHandler stateHandler = new StateHandler(RuntimeEnvironment.getApplication());
    private final ColorAdjustmentSettings adjustments = stateHandler.getStateModel(ColorAdjustmentSettings.class);

    /**
     * Has no accessor of its own, so it listens through GlAdjustOperation's.
     */
    private static class CountingOperation extends GlAdjustOperation {
        int flagged;

        @Override
        public void flagAsDirty() {
            flagged++;
        }
    }

    private static class CountingMenuPanel extends MenuToolPanel {
        int historyChanges;

        CountingMenuPanel(Context context) {
            super(context);
        }

        @Override
        public void onHistoryChanged(HistoryState history) {
            historyChanges++;
        }
    }

    @Test
    public void plainEventsReachEveryListenerOnTheRaisingThreadUntilUnregistered() {
        CountingOperation first = new CountingOperation();
        CountingOperation second = new CountingOperation();
        stateHandler.registerSettingsEventListener(first);
        stateHandler.registerSettingsEventListener(second);
        stateHandler.registerSettingsEventListener(new Object());

        adjustments.setContrast(0.5f);
        assertEquals(1, first.flagged);
        assertEquals(1, second.flagged);

        stateHandler.unregisterSettingsEventListener(first);
        stateHandler.unregisterSettingsEventListener(new Object());
        adjustments.setContrast(0.2f);
        assertEquals(1, first.flagged);
        assertEquals(2, second.flagged);
    }

    @Test
    public void aLateListenerGetsTheReplayOfFiredEvents() {
        adjustments.setBrightness(0.3f);
        CountingOperation late = new CountingOperation();
        stateHandler.registerSettingsEventListener(late);
        assertEquals(1, late.flagged);
    }

    @Test
    public void mainThreadEventsArePostedAndCollapsed() {
        CountingMenuPanel panel = new CountingMenuPanel(stateHandler);
        stateHandler.registerSettingsEventListener(panel);
        HistoryState history = stateHandler.getStateModel(HistoryState.class);

        history.save();
        history.save();
        assertEquals(0, panel.historyChanges);

        ShadowLooper.idleMainLooper();
        assertEquals(1, panel.historyChanges);
    }
}
