/*
 * Pairs the TransformSettings_CROP_RECT callback with a shared EventCall constant that delivers an
 * event object to it.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_TransformSettings_CROP_RECT<T> {
    EventCall<$EventCall_TransformSettings_CROP_RECT<Object>> CALL_INTERFACE = new EventCall<$EventCall_TransformSettings_CROP_RECT<Object>>() {
        @Override
        protected void callEvent($EventCall_TransformSettings_CROP_RECT<Object> accessor, Object object) {
            accessor.$callEvent_TransformSettings_CROP_RECT(object);
        }
    };

    /**
     * Called through CALL_INTERFACE with T seen as Object, so any event object is accepted here.
     */
    void $callEvent_TransformSettings_CROP_RECT(T object);
}
