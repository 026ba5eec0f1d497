/*
 * Declares a listener interface having one generic callback and a shared EventCall constant that
 * invokes that callback with a supplied object.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_EditorShowState_UI_OVERLAY_INVALID<T> {
    /**
     * Interface fields are implicitly public static final, so every use shares this one instance.
     */
    EventCall<$EventCall_EditorShowState_UI_OVERLAY_INVALID<Object>> CALL_INTERFACE = new EventCall<$EventCall_EditorShowState_UI_OVERLAY_INVALID<Object>>() {
        @Override
        protected void callEvent($EventCall_EditorShowState_UI_OVERLAY_INVALID<Object> accessor, Object object) {
            accessor.$callEvent_EditorShowState_UI_OVERLAY_INVALID(object);
        }
    };

    void $callEvent_EditorShowState_UI_OVERLAY_INVALID(T object);
}
