/*
 * Pairs the OverlaySettings_BACKDROP callback with a shared EventCall constant that forwards an
 * event object to it.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_OverlaySettings_BACKDROP<T> {
    EventCall<$EventCall_OverlaySettings_BACKDROP<Object>> CALL_INTERFACE = new EventCall<$EventCall_OverlaySettings_BACKDROP<Object>>() {
        @Override
        protected void callEvent($EventCall_OverlaySettings_BACKDROP<Object> accessor, Object object) {
            // Passes the object through unchanged; this dispatcher does no filtering or
            // conversion.
            accessor.$callEvent_OverlaySettings_BACKDROP(object);
        }
    };

    void $callEvent_OverlaySettings_BACKDROP(T object);
}
