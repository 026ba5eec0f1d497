/*
 * Holds the ADD_LAYER callback and a shared EventCall constant whose callEvent forwards the given
 * object to $callEvent_LayerListSettings_ADD_LAYER on the accessor.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_LayerListSettings_ADD_LAYER<T> {
    EventCall<$EventCall_LayerListSettings_ADD_LAYER<Object>> CALL_INTERFACE = new EventCall<$EventCall_LayerListSettings_ADD_LAYER<Object>>() {
        @Override
        protected void callEvent($EventCall_LayerListSettings_ADD_LAYER<Object> accessor, Object object) {
            accessor.$callEvent_LayerListSettings_ADD_LAYER(object);
        }
    };

    void $callEvent_LayerListSettings_ADD_LAYER(T object);
}
