/*
 * Binds the EditorLoadSettings IMAGE_IS_BROKEN callback to a shared EventCall constant that passes
 * its object straight through.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_EditorLoadSettings_IMAGE_IS_BROKEN<T> {
    /**
     * Typed with Object, so this one constant serves implementers of any T.
     */
    EventCall<$EventCall_EditorLoadSettings_IMAGE_IS_BROKEN<Object>> CALL_INTERFACE = new EventCall<$EventCall_EditorLoadSettings_IMAGE_IS_BROKEN<Object>>() {
        @Override
        protected void callEvent($EventCall_EditorLoadSettings_IMAGE_IS_BROKEN<Object> accessor, Object object) {
            accessor.$callEvent_EditorLoadSettings_IMAGE_IS_BROKEN(object);
        }
    };

    void $callEvent_EditorLoadSettings_IMAGE_IS_BROKEN(T object);
}
