/*
 * Pairs the TextLayerSettings_POSITION callback with a shared EventCall constant that delivers an
 * event object to it.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_TextLayerSettings_POSITION<T> {
    /**
     * As an interface field this is implicitly static and final, so one dispatcher serves all
     * implementers.
     */
    EventCall<$EventCall_TextLayerSettings_POSITION<Object>> CALL_INTERFACE = new EventCall<$EventCall_TextLayerSettings_POSITION<Object>>() {
        @Override
        protected void callEvent($EventCall_TextLayerSettings_POSITION<Object> accessor, Object object) {
            accessor.$callEvent_TextLayerSettings_POSITION(object);
        }
    };

    void $callEvent_TextLayerSettings_POSITION(T object);
}
