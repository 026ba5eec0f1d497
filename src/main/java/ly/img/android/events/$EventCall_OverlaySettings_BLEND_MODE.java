/*
 * Pairs the OverlaySettings_BLEND_MODE callback with a shared EventCall constant that delivers an
 * event object to it.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_OverlaySettings_BLEND_MODE<T> {
    /**
     * Being an interface field, this is implicitly static and final: one dispatcher for all
     * implementers.
     */
    EventCall<$EventCall_OverlaySettings_BLEND_MODE<Object>> CALL_INTERFACE = new EventCall<$EventCall_OverlaySettings_BLEND_MODE<Object>>() {
        @Override
        protected void callEvent($EventCall_OverlaySettings_BLEND_MODE<Object> accessor, Object object) {
            accessor.$callEvent_OverlaySettings_BLEND_MODE(object);
        }
    };

    void $callEvent_OverlaySettings_BLEND_MODE(T object);
}
