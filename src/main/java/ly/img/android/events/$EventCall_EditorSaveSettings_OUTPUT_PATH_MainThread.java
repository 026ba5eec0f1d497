/*
 * Declares a listener with a single generic callback and a shared EventCall constant whose
 * override forwards the given object straight to that callback.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_EditorSaveSettings_OUTPUT_PATH_MainThread<T> {
    /**
     * Being an interface field, this is implicitly static and final, so every use refers to the
     * same instance.
     */
    EventCall<$EventCall_EditorSaveSettings_OUTPUT_PATH_MainThread<Object>> CALL_INTERFACE = new EventCall<$EventCall_EditorSaveSettings_OUTPUT_PATH_MainThread<Object>>() {
        @Override
        protected void callEvent($EventCall_EditorSaveSettings_OUTPUT_PATH_MainThread<Object> accessor, Object object) {
            accessor.$callEvent_EditorSaveSettings_OUTPUT_PATH_MainThread(object);
        }
    };

    void $callEvent_EditorSaveSettings_OUTPUT_PATH_MainThread(T object);
}
