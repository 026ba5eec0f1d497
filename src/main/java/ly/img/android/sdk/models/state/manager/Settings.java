/*
 * Base of every state model: raises its Event enum's events through the StateHandler it is bound
 * to, and snapshots / restores its @RevertibleField fields.
 */
package ly.img.android.sdk.models.state.manager;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ly.img.android.sdk.models.constant.RevertStrategy;
import ly.img.android.sdk.utils.WeakCallSet;

public abstract class Settings<E extends Enum<E>> implements Parcelable {

    /**
     * Marks a field that saveInitState / SaveState capture and revertState restores.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface RevertibleField {
        RevertStrategy strategy() default RevertStrategy.VALUE;
    }

    /**
     * A field value that takes and restores its own snapshot (RevertStrategy.REVERTIBLE_INTERFACE).
     */
    public interface RevertibleInterface {
        Object createSaveState();

        void revertState(Object saveState);
    }

    /**
     * The saved values of one model's revertible fields.
     */
    public static class SaveState {
        private final Map<Field, Object> values = new HashMap<>();
    }

    private static final Map<Class<?>, List<Field>> revertibleFieldCache = new HashMap<>();

    private final Class<E> eventClass;
    private volatile StateHandler stateHandler;
    private SaveState initState;
    private final WeakCallSet<EventListenerInterface<E>> callbacks = new WeakCallSet<>();

    protected Settings(Class<E> eventClass) {
        this.eventClass = eventClass;
    }

    @SuppressWarnings("unchecked")
    protected Settings(Parcel in) {
        this.eventClass = (Class<E>) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(eventClass);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Called once when the model is bound to its StateHandler. Saves the initial state.
     */
    protected void onBind(StateHandler stateHandler) {
        this.stateHandler = stateHandler;
        saveInitState();
    }

    /**
     * Binds a model that was created with new (e.g. a sticker added to a layer list) to this
     * model's StateHandler, so that its events fire.
     * Does nothing if this model is unbound, or the other one is bound already or no Settings.
     */
    protected void bindChild(Object model) {
        if (stateHandler != null && model instanceof Settings && ((Settings) model).stateHandler == null) {
            ((Settings) model).onBind(stateHandler);
        }
    }

    /**
     * @return the handler this model is bound to, or null while unbound.
     */
    public StateHandler getStateHandler() {
        return stateHandler;
    }

    public <T> T getStateModel(Class<T> modelClass) {
        return stateHandler.getStateModel(modelClass);
    }

    /**
     * A direct listener of this model (e.g. a sticker's layer), held weakly.
     */
    public void addCallback(EventListenerInterface<E> callback) {
        callbacks.add(callback);
    }

    public void removeCallback(EventListenerInterface<E> callback) {
        callbacks.remove(callback);
    }

    /**
     * Raises the event through the bound handler (if bound) and hands it to every callback.
     */
    public void notifyPropertyChanged(E event) {
        StateHandler handler = stateHandler;
        if (handler != null) {
            handler.onStateChangeEvent(getClass(), event);
        }
        for (EventListenerInterface<E> callback : callbacks) {
            callback.onStateChangeEvent(event);
        }
    }

    public boolean hasNonDefaults() {
        return false;
    }

    /**
     * @return true if the model has fields that a SaveState captures.
     */
    public boolean isRevertible() {
        return !getRevertibleFields(getClass()).isEmpty();
    }

    protected void saveInitState() {
        initState = createSaveState();
    }

    /**
     * Reverts to the state saved by saveInitState.
     */
    protected void revertState() {
        if (initState != null) {
            revertState(initState);
        }
    }

    /**
     * @return a snapshot of the revertible fields, taken by each field's RevertStrategy.
     */
    public SaveState createSaveState() {
        SaveState saveState = new SaveState();
        try {
            for (Field field : getRevertibleFields(getClass())) {
                Object value = field.get(this);
                switch (field.getAnnotation(RevertibleField.class).strategy()) {
                    case REVERTIBLE_INTERFACE:
                        value = value == null ? null : ((RevertibleInterface) value).createSaveState();
                        break;
                    case SETTINGS_LIST_REVERT:
                        value = value == null ? null : new ListSaveState((List<?>) value);
                        break;
                    case CLONE_REVERT:
                        value = copy(value);
                        break;
                    default:
                        break;
                }
                saveState.values.put(field, value);
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return saveState;
    }

    /**
     * Restores the fields from the snapshot, or from the initial state if it is null, then raises
     * STATE_REVERTED.
     */
    public void revertState(SaveState saveState) {
        if (saveState == null) {
            saveState = initState;
        }
        try {
            for (Map.Entry<Field, Object> entry : saveState.values.entrySet()) {
                Field field = entry.getKey();
                Object saved = entry.getValue();
                switch (field.getAnnotation(RevertibleField.class).strategy()) {
                    case REVERTIBLE_INTERFACE:
                        Object current = field.get(this);
                        if (current != null) {
                            ((RevertibleInterface) current).revertState(saved);
                        }
                        break;
                    case SETTINGS_LIST_REVERT:
                        if (saved != null) {
                            ((ListSaveState) saved).revert((List<?>) field.get(this));
                        }
                        break;
                    case CLONE_REVERT:
                        field.set(this, copy(saved));
                        break;
                    default:
                        field.set(this, saved);
                        break;
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        notifyPropertyChanged(Enum.valueOf(eventClass, "STATE_REVERTED"));
    }

    /**
     * The entries of a list and the SaveState of each entry that is a Settings.
     */
    private static class ListSaveState {
        private final List<Object> entries;
        private final Map<Settings, SaveState> entryStates = new HashMap<>();

        ListSaveState(List<?> list) {
            entries = new ArrayList<Object>(list);
            for (Object entry : entries) {
                if (entry instanceof Settings) {
                    entryStates.put((Settings) entry, ((Settings) entry).createSaveState());
                }
            }
        }

        @SuppressWarnings("unchecked")
        void revert(List<?> list) {
            List<Object> target = (List<Object>) list;
            target.clear();
            target.addAll(entries);
            for (Map.Entry<Settings, SaveState> entry : entryStates.entrySet()) {
                entry.getKey().revertState(entry.getValue());
            }
        }
    }

    /**
     * Copies a value for CLONE_REVERT: through a public clone() if it is Cloneable, otherwise
     * through a parcel if it is Parcelable; other values are kept as they are.
     */
    private static Object copy(Object value) {
        if (value instanceof Cloneable) {
            try {
                return value.getClass().getMethod("clone").invoke(value);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else if (value instanceof Parcelable) {
            Parcel parcel = Parcel.obtain();
            try {
                parcel.writeParcelable((Parcelable) value, 0);
                parcel.setDataPosition(0);
                return parcel.readParcelable(value.getClass().getClassLoader());
            } finally {
                parcel.recycle();
            }
        }
        return value;
    }

    private static List<Field> getRevertibleFields(Class<?> modelClass) {
        synchronized (revertibleFieldCache) {
            List<Field> fields = revertibleFieldCache.get(modelClass);
            if (fields == null) {
                fields = new ArrayList<>();
                for (Class<?> c = modelClass; c != null && c != Settings.class; c = c.getSuperclass()) {
                    for (Field field : c.getDeclaredFields()) {
                        if (field.isAnnotationPresent(RevertibleField.class)) {
                            field.setAccessible(true);
                            fields.add(field);
                        }
                    }
                }
                revertibleFieldCache.put(modelClass, fields);
            }
            return fields;
        }
    }
}
