/*
 * Pairs the TextLayerSettings_TEXT_SIZE callback with a shared EventCall constant that delivers an
 * event object to it.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_TextLayerSettings_TEXT_SIZE<T> {
    EventCall<$EventCall_TextLayerSettings_TEXT_SIZE<Object>> CALL_INTERFACE = new EventCall<$EventCall_TextLayerSettings_TEXT_SIZE<Object>>() {
        @Override
        protected void callEvent($EventCall_TextLayerSettings_TEXT_SIZE<Object> accessor, Object object) {
            // Passes the object through as received, with no filtering or conversion in this
            // dispatcher.
            accessor.$callEvent_TextLayerSettings_TEXT_SIZE(object);
        }
    };

    void $callEvent_TextLayerSettings_TEXT_SIZE(T object);
}
