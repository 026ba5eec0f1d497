/*
 * Declares the TextLayerSettings_PLACEMENT_INVALID_MainThread listener type and a shared EventCall
 * dispatcher that hands an event object to its single callback method.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_TextLayerSettings_PLACEMENT_INVALID_MainThread<T> {
    EventCall<$EventCall_TextLayerSettings_PLACEMENT_INVALID_MainThread<Object>> CALL_INTERFACE = new EventCall<$EventCall_TextLayerSettings_PLACEMENT_INVALID_MainThread<Object>>() {
        @Override
        protected void callEvent($EventCall_TextLayerSettings_PLACEMENT_INVALID_MainThread<Object> accessor, Object object) {
            accessor.$callEvent_TextLayerSettings_PLACEMENT_INVALID_MainThread(object);
        }
    };

    /**
     * The dispatcher treats implementers as typed with Object, so any event object can be passed
     * here without a cast.
     */
    void $callEvent_TextLayerSettings_PLACEMENT_INVALID_MainThread(T object);
}
