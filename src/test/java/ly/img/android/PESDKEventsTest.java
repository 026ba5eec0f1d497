/*
 * Checks how StateHandler delivers settings events. Plain events reach listeners on the raising
 * thread and stop after unregister. Registering from two threads at once must not let any listener
 * escape unregister. A listener registered late gets a replay of events already fired. Main-thread
 * listeners receive posted calls that merge until the main looper runs. The listeners are counting
 * subclasses of an operation and a panel.
 */
package ly.img.android;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.CyclicBarrier;

import ly.img.android.sdk.models.state.ColorAdjustmentSettings;
import ly.img.android.sdk.models.state.HistoryState;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.operator.preview.GlAdjustOperation;
import ly.img.android.ui.panels.MenuToolPanel;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PESDKEventsTest {

    private final StateHandler stateHandler = new StateHandler(RuntimeEnvironment.getApplication());
    /**
     * JUnit makes a new instance for each test, so every test starts with its own StateHandler and
     * settings model.
     */
    private final ColorAdjustmentSettings adjustments = stateHandler.getStateModel(ColorAdjustmentSettings.class);

    /**
     * Has no accessor of its own, so it listens through GlAdjustOperation's.
     */
    private static class CountingOperation extends GlAdjustOperation {
        /**
         * Counts flagAsDirty calls. The override replaces the base behaviour, so the test only
         * counts.
         */
        int flagged;

        @Override
        public void flagAsDirty() {
            flagged++;
        }
    }

    /**
     * Counts history-change calls instead of updating the undo and redo buttons.
     */
    private static class CountingMenuPanel extends MenuToolPanel {
        int historyChanges;

        /**
         * The tests pass the StateHandler itself as the Context.
         */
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
        // An object with no listener methods: registering it must not throw.
        stateHandler.registerSettingsEventListener(new Object());

        // One contrast change flags each registered operation once before the setter returns, so
        // no looper run is needed.
        adjustments.setContrast(0.5f);
        assertEquals(1, first.flagged);
        assertEquals(1, second.flagged);

        stateHandler.unregisterSettingsEventListener(first);
        // Unregistering an object that was never registered changes nothing.
        stateHandler.unregisterSettingsEventListener(new Object());
        // Only the remaining listener sees this change: second reaches 2 while first stays at 1.
        adjustments.setContrast(0.2f);
        assertEquals(1, first.flagged);
        assertEquals(2, second.flagged);
    }

    @Test
    public void listenersRegisteredFromTwoThreadsAtOnceShareOneAccessor() throws Exception {
        // Repeated 300 times, with a fresh handler each round, so the two registrations race anew.
        for (int i = 0; i < 300; i++) {
            final StateHandler handler = new StateHandler(RuntimeEnvironment.getApplication());
            final CountingOperation[] listeners = {new CountingOperation(), new CountingOperation()};
            // The barrier of two releases both threads together, so the registrations overlap.
            final CyclicBarrier start = new CyclicBarrier(2);
            Thread other = new Thread() {
                @Override
                public void run() {
                    try {
                        start.await();
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                    handler.registerSettingsEventListener(listeners[1]);
                }
            };
            other.start();
            start.await();
            handler.registerSettingsEventListener(listeners[0]);
            // Waits for the other registration, so both listeners are registered before either is
            // removed.
            other.join();

            handler.unregisterSettingsEventListener(listeners[0]);
            handler.unregisterSettingsEventListener(listeners[1]);
            // If either registration had survived its unregister, a listener would be flagged and
            // the sum would not be zero. The message names the failing round.
            handler.getStateModel(ColorAdjustmentSettings.class).setContrast(0.5f);
            assertEquals("try " + i, 0, listeners[0].flagged + listeners[1].flagged);
        }
    }

    @Test
    public void aLateListenerGetsTheReplayOfFiredEvents() {
        // Brightness is set before any listener exists. The one flag seen on registration comes
        // from the replay, not from a new change.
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

        // Two saves raise two history events, but delivery to the panel is posted, so nothing
        // arrives yet.
        history.save();
        history.save();
        assertEquals(0, panel.historyChanges);

        // Running the main looper delivers the pending events as a single call.
        ShadowLooper.idleMainLooper();
        assertEquals(1, panel.historyChanges);
    }
}
