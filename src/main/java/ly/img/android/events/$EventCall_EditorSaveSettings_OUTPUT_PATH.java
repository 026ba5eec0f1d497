/*
 * Bundles a one-method listener type with a constant EventCall that dispatches an object to that
 * method on whichever accessor it receives.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_EditorSaveSettings_OUTPUT_PATH<T> {
    EventCall<$EventCall_EditorSaveSettings_OUTPUT_PATH<Object>> CALL_INTERFACE = new EventCall<$EventCall_EditorSaveSettings_OUTPUT_PATH<Object>>() {
        @Override
        protected void callEvent($EventCall_EditorSaveSettings_OUTPUT_PATH<Object> accessor, Object object) {
            // A null object is passed through unchanged; the override adds no handling of its own.
            accessor.$callEvent_EditorSaveSettings_OUTPUT_PATH(object);
        }
    };

    void $callEvent_EditorSaveSettings_OUTPUT_PATH(T object);
}
