/*
 * Holds the suffixed IMAGE_IS_BROKEN callback and a matching EventCall constant whose callEvent
 * forwards a payload to it.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_EditorLoadSettings_IMAGE_IS_BROKEN_MainThread<T> {
    EventCall<$EventCall_EditorLoadSettings_IMAGE_IS_BROKEN_MainThread<Object>> CALL_INTERFACE = new EventCall<$EventCall_EditorLoadSettings_IMAGE_IS_BROKEN_MainThread<Object>>() {
        @Override
        protected void callEvent($EventCall_EditorLoadSettings_IMAGE_IS_BROKEN_MainThread<Object> accessor, Object object) {
            // Only the suffixed method runs here, never the plain IMAGE_IS_BROKEN one.
            accessor.$callEvent_EditorLoadSettings_IMAGE_IS_BROKEN_MainThread(object);
        }
    };

    void $callEvent_EditorLoadSettings_IMAGE_IS_BROKEN_MainThread(T object);
}
