/*
 * Tests StateHandler lookup and model binding. findInViewContext unwraps nested ContextWrappers to
 * reach a handler and throws IllegalStateException when the chain holds none. Models fetched
 * through getStateModel are single per handler and raise events only once bound. revertState
 * returns a model to the state it had when it was bound.
 */
package ly.img.android.sdk.models.state.manager;

import android.content.Context;
import android.content.ContextWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ly.img.android.sdk.models.state.FilterSettings;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class StateHandlerTest {

    @Test
    public void findsItselfThroughWrappersAndThrowsWithoutOne() {
        Context app = RuntimeEnvironment.getApplication();
        StateHandler handler = new StateHandler(app);
        // The handler is itself a Context, and here it is wrapped twice.
        assertSame(handler, StateHandler.findInViewContext(new ContextWrapper(new ContextWrapper(handler))));
        try {
            StateHandler.findInViewContext(new ContextWrapper(app));
            fail("no StateHandler expected");
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void modelsAreCreatedOnceBoundAndSilentWhileUnbound() {
        RecordingStateHandler handler = new RecordingStateHandler();
        FilterSettings unbound = new FilterSettings();
        unbound.setIntensity(.3f);
        // A model created with new has no handler, so its setter records nothing.
        assertTrue(handler.take().isEmpty());

        FilterSettings filter = handler.getStateModel(FilterSettings.class);
        assertSame(filter, handler.getStateModel(FilterSettings.class));
        assertSame(handler, filter.getStateHandler());
        filter.setIntensity(.3f);
        // The same setter on the bound model raises two events.
        assertEquals(2, handler.take().size());

        // The state saved at bind time is the one revertState() returns to.
        filter.revertState();
        // Intensity was set to .3 after binding; reverting gives 1, the value it held when bound.
        assertEquals(1f, filter.getIntensity(), 0);
        assertEquals(FilterSettings.Event.STATE_REVERTED, handler.take().get(0));
    }
}
