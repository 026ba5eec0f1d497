/*
 * Pairs the TextLayerSettings_CONFIG callback with a shared EventCall constant that delivers an
 * event object to it.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_TextLayerSettings_CONFIG<T> {
    EventCall<$EventCall_TextLayerSettings_CONFIG<Object>> CALL_INTERFACE = new EventCall<$EventCall_TextLayerSettings_CONFIG<Object>>() {
        @Override
        protected void callEvent($EventCall_TextLayerSettings_CONFIG<Object> accessor, Object object) {
            accessor.$callEvent_TextLayerSettings_CONFIG(object);
        }
    };

    /**
     * Reached through CALL_INTERFACE with T seen as Object, so any event object is accepted.
     */
    void $callEvent_TextLayerSettings_CONFIG(T object);
}
