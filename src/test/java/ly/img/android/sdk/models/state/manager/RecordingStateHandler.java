/*
 * Test helper: a StateHandler over the test application that also records every event it raises.
 */
package ly.img.android.sdk.models.state.manager;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class RecordingStateHandler extends StateHandler {

    public final List<Enum<?>> events = new ArrayList<>();

    public RecordingStateHandler() {
        super(RuntimeEnvironment.getApplication());
    }

    @Override
    public void onStateChangeEvent(Class<?> modelClass, Enum<?> event) {
        events.add(event);
        super.onStateChangeEvent(modelClass, event);
    }

    /** @return the events raised since the last call, in order */
    public List<Enum<?>> take() {
        List<Enum<?>> taken = new ArrayList<>(events);
        events.clear();
        return taken;
    }
}
