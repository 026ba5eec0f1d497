/*
 * Defines a generic listener with one callback and a shared EventCall constant that invokes the
 * callback with a supplied object.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_EditorShowState_LAYER_TOUCH_END<T> {
    EventCall<$EventCall_EditorShowState_LAYER_TOUCH_END<Object>> CALL_INTERFACE = new EventCall<$EventCall_EditorShowState_LAYER_TOUCH_END<Object>>() {
        @Override
        protected void callEvent($EventCall_EditorShowState_LAYER_TOUCH_END<Object> accessor, Object object) {
            // The object goes through directly; a null is forwarded as null.
            accessor.$callEvent_EditorShowState_LAYER_TOUCH_END(object);
        }
    };

    void $callEvent_EditorShowState_LAYER_TOUCH_END(T object);
}
