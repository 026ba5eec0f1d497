/*
 * Pairs the TextLayerSettings_STATE_REVERTED callback with a shared EventCall constant that
 * forwards an event object to it.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_TextLayerSettings_STATE_REVERTED<T> {
    EventCall<$EventCall_TextLayerSettings_STATE_REVERTED<Object>> CALL_INTERFACE = new EventCall<$EventCall_TextLayerSettings_STATE_REVERTED<Object>>() {
        @Override
        protected void callEvent($EventCall_TextLayerSettings_STATE_REVERTED<Object> accessor, Object object) {
            accessor.$callEvent_TextLayerSettings_STATE_REVERTED(object);
        }
    };

    /**
     * Reached through CALL_INTERFACE with T seen as Object, so any event object is accepted here.
     */
    void $callEvent_TextLayerSettings_STATE_REVERTED(T object);
}
