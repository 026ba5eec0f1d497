/*
 * Defines a generic one-callback interface and a shared EventCall that routes an object to that
 * callback on an accessor.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_EditorShowState_STAGE_OVERLAP<T> {
    /**
     * Implicitly static and final as an interface field, so all callers use this one instance.
     */
    EventCall<$EventCall_EditorShowState_STAGE_OVERLAP<Object>> CALL_INTERFACE = new EventCall<$EventCall_EditorShowState_STAGE_OVERLAP<Object>>() {
        @Override
        protected void callEvent($EventCall_EditorShowState_STAGE_OVERLAP<Object> accessor, Object object) {
            accessor.$callEvent_EditorShowState_STAGE_OVERLAP(object);
        }
    };

    void $callEvent_EditorShowState_STAGE_OVERLAP(T object);
}
