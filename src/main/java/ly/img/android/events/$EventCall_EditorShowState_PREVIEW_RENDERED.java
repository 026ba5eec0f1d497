/*
 * Provides a listener interface with one generic method and a constant EventCall that calls it on
 * a given accessor.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_EditorShowState_PREVIEW_RENDERED<T> {
    EventCall<$EventCall_EditorShowState_PREVIEW_RENDERED<Object>> CALL_INTERFACE = new EventCall<$EventCall_EditorShowState_PREVIEW_RENDERED<Object>>() {
        @Override
        protected void callEvent($EventCall_EditorShowState_PREVIEW_RENDERED<Object> accessor, Object object) {
            accessor.$callEvent_EditorShowState_PREVIEW_RENDERED(object);
        }
    };

    /**
     * If T is bound to a narrower type, Java's bridge method casts the object, throwing
     * ClassCastException on a mismatch.
     */
    void $callEvent_EditorShowState_PREVIEW_RENDERED(T object);
}
