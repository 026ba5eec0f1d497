/*
 * Pairs the OverlaySettings_POSITION callback with a shared EventCall constant that delivers an
 * event object to it.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_OverlaySettings_POSITION<T> {
    /**
     * As an interface field this is implicitly static and final: one dispatcher for all
     * implementers.
     */
    EventCall<$EventCall_OverlaySettings_POSITION<Object>> CALL_INTERFACE = new EventCall<$EventCall_OverlaySettings_POSITION<Object>>() {
        @Override
        protected void callEvent($EventCall_OverlaySettings_POSITION<Object> accessor, Object object) {
            accessor.$callEvent_OverlaySettings_POSITION(object);
        }
    };

    void $callEvent_OverlaySettings_POSITION(T object);
}
