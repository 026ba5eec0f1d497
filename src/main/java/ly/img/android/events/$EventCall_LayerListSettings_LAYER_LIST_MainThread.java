/*
 * Holds a T-typed callback and a constant EventCall adapter that calls it. Because the adapter
 * treats the accessor as accepting Object, the object must match the implementer's T, or a
 * ClassCastException results.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_LayerListSettings_LAYER_LIST_MainThread<T> {
    EventCall<$EventCall_LayerListSettings_LAYER_LIST_MainThread<Object>> CALL_INTERFACE = new EventCall<$EventCall_LayerListSettings_LAYER_LIST_MainThread<Object>>() {
        @Override
        protected void callEvent($EventCall_LayerListSettings_LAYER_LIST_MainThread<Object> accessor, Object object) {
            accessor.$callEvent_LayerListSettings_LAYER_LIST_MainThread(object);
        }
    };

    void $callEvent_LayerListSettings_LAYER_LIST_MainThread(T object);
}
