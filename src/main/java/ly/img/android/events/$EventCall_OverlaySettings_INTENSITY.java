/*
 * Pairs the OverlaySettings_INTENSITY callback with a shared EventCall constant that delivers an
 * event object to it.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_OverlaySettings_INTENSITY<T> {
    EventCall<$EventCall_OverlaySettings_INTENSITY<Object>> CALL_INTERFACE = new EventCall<$EventCall_OverlaySettings_INTENSITY<Object>>() {
        @Override
        protected void callEvent($EventCall_OverlaySettings_INTENSITY<Object> accessor, Object object) {
            accessor.$callEvent_OverlaySettings_INTENSITY(object);
        }
    };

    /**
     * Called through CALL_INTERFACE with T seen as Object, so any event object is accepted here.
     */
    void $callEvent_OverlaySettings_INTENSITY(T object);
}
