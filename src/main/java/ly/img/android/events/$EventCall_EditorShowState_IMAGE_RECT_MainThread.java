/*
 * Holds a one-method callback interface plus a constant EventCall whose callEvent invokes that
 * callback on the accessor with the given object.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_EditorShowState_IMAGE_RECT_MainThread<T> {
    /**
     * Parameterized with Object, so this one instance accepts payloads of any type without a cast.
     */
    EventCall<$EventCall_EditorShowState_IMAGE_RECT_MainThread<Object>> CALL_INTERFACE = new EventCall<$EventCall_EditorShowState_IMAGE_RECT_MainThread<Object>>() {
        @Override
        protected void callEvent($EventCall_EditorShowState_IMAGE_RECT_MainThread<Object> accessor, Object object) {
            accessor.$callEvent_EditorShowState_IMAGE_RECT_MainThread(object);
        }
    };

    void $callEvent_EditorShowState_IMAGE_RECT_MainThread(T object);
}
