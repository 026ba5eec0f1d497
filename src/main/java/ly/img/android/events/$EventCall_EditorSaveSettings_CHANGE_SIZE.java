/*
 * Declares a generic listener with one method, plus a constant EventCall that invokes that method
 * on a given accessor with the supplied object.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_EditorSaveSettings_CHANGE_SIZE<T> {
    EventCall<$EventCall_EditorSaveSettings_CHANGE_SIZE<Object>> CALL_INTERFACE = new EventCall<$EventCall_EditorSaveSettings_CHANGE_SIZE<Object>>() {
        @Override
        protected void callEvent($EventCall_EditorSaveSettings_CHANGE_SIZE<Object> accessor, Object object) {
            // The object is forwarded as-is, with no null check or cast.
            accessor.$callEvent_EditorSaveSettings_CHANGE_SIZE(object);
        }
    };

    void $callEvent_EditorSaveSettings_CHANGE_SIZE(T object);
}
