/*
 * Pairs the TextLayerSettings_FLIP_HORIZONTAL callback with a shared EventCall constant that
 * forwards an event object to it.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_TextLayerSettings_FLIP_HORIZONTAL<T> {
    /**
     * Being an interface field, it is implicitly static and final: a single dispatcher for all
     * implementers.
     */
    EventCall<$EventCall_TextLayerSettings_FLIP_HORIZONTAL<Object>> CALL_INTERFACE = new EventCall<$EventCall_TextLayerSettings_FLIP_HORIZONTAL<Object>>() {
        @Override
        protected void callEvent($EventCall_TextLayerSettings_FLIP_HORIZONTAL<Object> accessor, Object object) {
            accessor.$callEvent_TextLayerSettings_FLIP_HORIZONTAL(object);
        }
    };

    void $callEvent_TextLayerSettings_FLIP_HORIZONTAL(T object);
}
