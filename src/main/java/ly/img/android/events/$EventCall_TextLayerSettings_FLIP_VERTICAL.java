/*
 * Pairs the TextLayerSettings_FLIP_VERTICAL callback with a shared EventCall constant that
 * forwards an event object to it.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_TextLayerSettings_FLIP_VERTICAL<T> {
    EventCall<$EventCall_TextLayerSettings_FLIP_VERTICAL<Object>> CALL_INTERFACE = new EventCall<$EventCall_TextLayerSettings_FLIP_VERTICAL<Object>>() {
        @Override
        protected void callEvent($EventCall_TextLayerSettings_FLIP_VERTICAL<Object> accessor, Object object) {
            accessor.$callEvent_TextLayerSettings_FLIP_VERTICAL(object);
        }
    };

    /**
     * Called through CALL_INTERFACE with T seen as Object, so any event object is accepted here.
     */
    void $callEvent_TextLayerSettings_FLIP_VERTICAL(T object);
}
