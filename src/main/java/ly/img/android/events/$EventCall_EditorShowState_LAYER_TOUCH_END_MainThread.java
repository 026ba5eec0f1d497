/*
 * Groups a single-method callback interface with a static EventCall whose callEvent passes the
 * object it receives straight to that callback.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_EditorShowState_LAYER_TOUCH_END_MainThread<T> {
    /**
     * Typed with Object as the type argument, so this one shared instance takes any payload
     * without a cast.
     */
    EventCall<$EventCall_EditorShowState_LAYER_TOUCH_END_MainThread<Object>> CALL_INTERFACE = new EventCall<$EventCall_EditorShowState_LAYER_TOUCH_END_MainThread<Object>>() {
        @Override
        protected void callEvent($EventCall_EditorShowState_LAYER_TOUCH_END_MainThread<Object> accessor, Object object) {
            accessor.$callEvent_EditorShowState_LAYER_TOUCH_END_MainThread(object);
        }
    };

    void $callEvent_EditorShowState_LAYER_TOUCH_END_MainThread(T object);
}
