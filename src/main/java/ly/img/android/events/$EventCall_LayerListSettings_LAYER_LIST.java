/*
 * Declares the LAYER_LIST callback plus CALL_INTERFACE, an anonymous EventCall subclass that
 * forwards each object it receives to $callEvent_LayerListSettings_LAYER_LIST on the accessor.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_LayerListSettings_LAYER_LIST<T> {
    EventCall<$EventCall_LayerListSettings_LAYER_LIST<Object>> CALL_INTERFACE = new EventCall<$EventCall_LayerListSettings_LAYER_LIST<Object>>() {
        @Override
        protected void callEvent($EventCall_LayerListSettings_LAYER_LIST<Object> accessor, Object object) {
            accessor.$callEvent_LayerListSettings_LAYER_LIST(object);
        }
    };

    void $callEvent_LayerListSettings_LAYER_LIST(T object);
}
