/*
 * Connects EventCall to implementers of the REMOVE_LAYER callback: the shared CALL_INTERFACE
 * constant overrides callEvent to invoke $callEvent_LayerListSettings_REMOVE_LAYER with the object
 * it was given.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_LayerListSettings_REMOVE_LAYER<T> {
    EventCall<$EventCall_LayerListSettings_REMOVE_LAYER<Object>> CALL_INTERFACE = new EventCall<$EventCall_LayerListSettings_REMOVE_LAYER<Object>>() {
        @Override
        protected void callEvent($EventCall_LayerListSettings_REMOVE_LAYER<Object> accessor, Object object) {
            accessor.$callEvent_LayerListSettings_REMOVE_LAYER(object);
        }
    };

    void $callEvent_LayerListSettings_REMOVE_LAYER(T object);
}
