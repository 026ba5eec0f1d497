/*
 * Declares the TextLayerSettings_FLIP_HORIZONTAL_MainThread listener type and a shared EventCall
 * dispatcher that hands an event object to its single callback method.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_TextLayerSettings_FLIP_HORIZONTAL_MainThread<T> {
    EventCall<$EventCall_TextLayerSettings_FLIP_HORIZONTAL_MainThread<Object>> CALL_INTERFACE = new EventCall<$EventCall_TextLayerSettings_FLIP_HORIZONTAL_MainThread<Object>>() {
        @Override
        protected void callEvent($EventCall_TextLayerSettings_FLIP_HORIZONTAL_MainThread<Object> accessor, Object object) {
            // Forwards the object unchanged; the accessor alone decides what happens with it, and
            // the dispatcher adds nothing.
            accessor.$callEvent_TextLayerSettings_FLIP_HORIZONTAL_MainThread(object);
        }
    };

    void $callEvent_TextLayerSettings_FLIP_HORIZONTAL_MainThread(T object);
}
