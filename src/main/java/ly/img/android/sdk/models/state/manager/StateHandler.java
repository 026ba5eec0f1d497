/*
 * The state of one editor: a Context that holds one instance of each state model and the event
 * bus (PESDKEvents) that their events go through. Views built with it find it again through
 * findInViewContext.
 */
package ly.img.android.sdk.models.state.manager;

import android.content.Context;
import android.content.ContextWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ly.img.android.PESDKEvents;

public class StateHandler extends ContextWrapper implements SettingsHolderInterface {

    private final PESDKEvents events;
    private final HashMap<Class<?>, Object> stateModels = new HashMap<>();

    public StateHandler(Context base) {
        super(base);
        events = new PESDKEvents(this);
    }

    /**
     * Walks the ContextWrapper chain of a view's context to the StateHandler.
     *
     * @throws IllegalStateException if the chain holds none
     */
    public static StateHandler findInViewContext(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof StateHandler) {
                return (StateHandler) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        throw new IllegalStateException("The context has no StateHandler");
    }

    /**
     * Returns this editor's instance of the model class. The first request creates it with its
     * no-arg constructor, binds it and registers it as an event listener.
     */
    public <T> T getStateModel(Class<T> modelClass) {
        synchronized (stateModels) {
            Object model = stateModels.get(modelClass);
            if (model == null) {
                try {
                    model = modelClass.newInstance();
                } catch (InstantiationException | IllegalAccessException e) {
                    throw new RuntimeException("Can't create state model " + modelClass, e);
                }
                // Stored before binding, so models that ask for each other in onBind get this one.
                stateModels.put(modelClass, model);
                if (model instanceof Settings) {
                    ((Settings) model).onBind(this);
                }
                // Models may listen to other models' events (those with an event accessor).
                registerSettingsEventListener(model);
            }
            return modelClass.cast(model);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends Settings> T getSettingsModel(Class<? extends Settings> settingsClass) {
        return (T) getStateModel(settingsClass);
    }

    /**
     * Takes a model restored from a parcel as this editor's instance of its class, binds it and
     * registers it as an event listener.
     */
    public void restoreStateModel(Settings model) {
        synchronized (stateModels) {
            stateModels.put(model.getClass(), model);
            model.onBind(this);
            registerSettingsEventListener(model);
        }
    }

    /**
     * @return the settings models created so far that have revertible fields
     */
    public List<Settings> getRevertibleSettingsModels() {
        List<Settings> list = new ArrayList<>();
        synchronized (stateModels) {
            for (Object model : stateModels.values()) {
                if (model instanceof Settings && ((Settings) model).isRevertible()) {
                    list.add((Settings) model);
                }
            }
        }
        return list;
    }

    public void registerSettingsEventListener(Object listener) {
        events.register(listener);
    }

    public void unregisterSettingsEventListener(Object listener) {
        events.unregister(listener);
    }

    /**
     * Raises the event with the id getObserverOffset(modelClass) + event.ordinal().
     */
    public void onStateChangeEvent(Class<?> modelClass, Enum<?> event) {
        events.onStateChangeEvent(events.getObserverOffset(modelClass) + event.ordinal());
    }
}
