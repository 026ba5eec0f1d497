/*
 * Pairs the SOURCE_IMAGE_INFO callback with a shared EventCall constant whose override hands its
 * object to it.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_EditorLoadSettings_SOURCE_IMAGE_INFO<T> {
    EventCall<$EventCall_EditorLoadSettings_SOURCE_IMAGE_INFO<Object>> CALL_INTERFACE = new EventCall<$EventCall_EditorLoadSettings_SOURCE_IMAGE_INFO<Object>>() {
        @Override
        protected void callEvent($EventCall_EditorLoadSettings_SOURCE_IMAGE_INFO<Object> accessor, Object object) {
            accessor.$callEvent_EditorLoadSettings_SOURCE_IMAGE_INFO(object);
        }
    };

    /**
     * Separate from the SOURCE_IMAGE callback; CALL_INTERFACE here reaches only this method.
     */
    void $callEvent_EditorLoadSettings_SOURCE_IMAGE_INFO(T object);
}
