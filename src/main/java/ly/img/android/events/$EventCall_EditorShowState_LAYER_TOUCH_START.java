/*
 * Declares a listener with one generic method plus a constant EventCall that routes an object to
 * that method on a given accessor.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_EditorShowState_LAYER_TOUCH_START<T> {
    EventCall<$EventCall_EditorShowState_LAYER_TOUCH_START<Object>> CALL_INTERFACE = new EventCall<$EventCall_EditorShowState_LAYER_TOUCH_START<Object>>() {
        @Override
        protected void callEvent($EventCall_EditorShowState_LAYER_TOUCH_START<Object> accessor, Object object) {
            accessor.$callEvent_EditorShowState_LAYER_TOUCH_START(object);
        }
    };

    /**
     * An implementor binding T narrowly gets a compiler cast here, so a payload of another type
     * throws ClassCastException.
     */
    void $callEvent_EditorShowState_LAYER_TOUCH_START(T object);
}
