/*
 * Pairs the TextLayerSettings_BOUNDING_BOX callback with a shared EventCall constant that forwards
 * an event object to it.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_TextLayerSettings_BOUNDING_BOX<T> {
    EventCall<$EventCall_TextLayerSettings_BOUNDING_BOX<Object>> CALL_INTERFACE = new EventCall<$EventCall_TextLayerSettings_BOUNDING_BOX<Object>>() {
        @Override
        protected void callEvent($EventCall_TextLayerSettings_BOUNDING_BOX<Object> accessor, Object object) {
            // Hands the object straight to the accessor's callback, with no filtering or
            // conversion in between.
            accessor.$callEvent_TextLayerSettings_BOUNDING_BOX(object);
        }
    };

    void $callEvent_TextLayerSettings_BOUNDING_BOX(T object);
}
