/*
 * Undo / redo over saved levels. A level holds the SaveState of every bound settings model that
 * has revertible fields; save() adds a level after the current one (dropping the redo levels),
 * undo() and redo() move to the previous / next level and revert the models to it. Call save()
 * once at the start to record the base level.
 */
package ly.img.android.sdk.models.state;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import ly.img.android.sdk.models.state.manager.Settings;
import ly.img.sdk.android.annotations.StateEvents;

public class HistoryState extends Settings<HistoryState.Event> {
    @StateEvents
    public enum Event {
        UNDO,
        REDO,
        HISTORY_LEVEL_LIST_CREATED,
        CURRENT_STATE_UPDATED,
        HISTORY_CREATED,
        STATE_REVERTED,
    }

    private final List<Map<Settings, SaveState>> levels = new ArrayList<>();
    private int currentLevel = -1;

    public HistoryState() {
        super(Event.class);
    }

    public void save() {
        Map<Settings, SaveState> level = new IdentityHashMap<>();
        for (Settings settings : getStateHandler().getRevertibleSettingsModels()) {
            level.put(settings, settings.createSaveState());
        }
        synchronized (levels) {
            levels.subList(currentLevel + 1, levels.size()).clear();
            levels.add(level);
            currentLevel = levels.size() - 1;
        }
        notifyPropertyChanged(Event.HISTORY_CREATED);
    }

    public boolean hasUndoState() {
        return currentLevel > 0;
    }

    public boolean hasRedoState() {
        synchronized (levels) {
            return currentLevel < levels.size() - 1;
        }
    }

    public void undo() {
        synchronized (levels) {
            if (!hasUndoState()) {
                return;
            }
            revertTo(--currentLevel);
        }
        notifyPropertyChanged(Event.UNDO);
    }

    public void redo() {
        synchronized (levels) {
            if (!hasRedoState()) {
                return;
            }
            revertTo(++currentLevel);
        }
        notifyPropertyChanged(Event.REDO);
    }

    private void revertTo(int index) {
        Map<Settings, SaveState> level;
        synchronized (levels) {
            level = levels.get(index);
        }
        // A model created after that level was saved has no state in it and goes back to its
        // initial state. Those go first: a layer list's initial state re-applies the states its
        // entries had then, and a model with a state in the level has to end at that state.
        List<Settings> models = getStateHandler().getRevertibleSettingsModels();
        for (Settings settings : models) {
            if (!level.containsKey(settings)) {
                settings.revertState(null);
            }
        }
        for (Settings settings : models) {
            if (level.containsKey(settings)) {
                settings.revertState(level.get(settings));
            }
        }
    }
}
