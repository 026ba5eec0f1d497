/*
 * Pairs the TextLayerSettings_PLACEMENT_INVALID callback with a shared EventCall constant that
 * forwards an event object to it.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_TextLayerSettings_PLACEMENT_INVALID<T> {
    EventCall<$EventCall_TextLayerSettings_PLACEMENT_INVALID<Object>> CALL_INTERFACE = new EventCall<$EventCall_TextLayerSettings_PLACEMENT_INVALID<Object>>() {
        @Override
        protected void callEvent($EventCall_TextLayerSettings_PLACEMENT_INVALID<Object> accessor, Object object) {
            // Hands the object straight to the accessor's callback, with no filtering or
            // conversion in between.
            accessor.$callEvent_TextLayerSettings_PLACEMENT_INVALID(object);
        }
    };

    void $callEvent_TextLayerSettings_PLACEMENT_INVALID(T object);
}
