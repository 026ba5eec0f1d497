/*
 * Holds a generic callback interface and one static EventCall that, given an accessor and an
 * object, calls the callback method with that object.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_EditorSaveSettings_JPEG_QUALITY_MainThread<T> {
    EventCall<$EventCall_EditorSaveSettings_JPEG_QUALITY_MainThread<Object>> CALL_INTERFACE = new EventCall<$EventCall_EditorSaveSettings_JPEG_QUALITY_MainThread<Object>>() {
        @Override
        protected void callEvent($EventCall_EditorSaveSettings_JPEG_QUALITY_MainThread<Object> accessor, Object object) {
            accessor.$callEvent_EditorSaveSettings_JPEG_QUALITY_MainThread(object);
        }
    };

    /**
     * When an implementor fixes T to a narrower type, Java's bridge method casts the object, so
     * another type throws ClassCastException.
     */
    void $callEvent_EditorSaveSettings_JPEG_QUALITY_MainThread(T object);
}
