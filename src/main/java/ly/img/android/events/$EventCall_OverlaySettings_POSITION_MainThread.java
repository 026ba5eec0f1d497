/*
 * Declares the OverlaySettings_POSITION_MainThread listener type and a shared EventCall dispatcher
 * that hands an event object to its single callback.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_OverlaySettings_POSITION_MainThread<T> {
    EventCall<$EventCall_OverlaySettings_POSITION_MainThread<Object>> CALL_INTERFACE = new EventCall<$EventCall_OverlaySettings_POSITION_MainThread<Object>>() {
        @Override
        protected void callEvent($EventCall_OverlaySettings_POSITION_MainThread<Object> accessor, Object object) {
            // Forwards the object unchanged; only the accessor's callback acts on it.
            accessor.$callEvent_OverlaySettings_POSITION_MainThread(object);
        }
    };

    void $callEvent_OverlaySettings_POSITION_MainThread(T object);
}
