/*
 * Pairs the TextLayerSettings_COLOR_FILTER callback with a shared EventCall constant that forwards
 * an event object to it.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_TextLayerSettings_COLOR_FILTER<T> {
    /**
     * As an interface field this is implicitly static and final, so one dispatcher serves all
     * implementers.
     */
    EventCall<$EventCall_TextLayerSettings_COLOR_FILTER<Object>> CALL_INTERFACE = new EventCall<$EventCall_TextLayerSettings_COLOR_FILTER<Object>>() {
        @Override
        protected void callEvent($EventCall_TextLayerSettings_COLOR_FILTER<Object> accessor, Object object) {
            accessor.$callEvent_TextLayerSettings_COLOR_FILTER(object);
        }
    };

    void $callEvent_TextLayerSettings_COLOR_FILTER(T object);
}
