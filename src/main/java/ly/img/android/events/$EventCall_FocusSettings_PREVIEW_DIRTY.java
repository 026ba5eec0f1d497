/*
 * Defines a single-callback generic listener and a shared EventCall that dispatches a supplied
 * object to it.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_FocusSettings_PREVIEW_DIRTY<T> {
    /**
     * Typed with Object as the type argument, so any payload is accepted without a cast.
     */
    EventCall<$EventCall_FocusSettings_PREVIEW_DIRTY<Object>> CALL_INTERFACE = new EventCall<$EventCall_FocusSettings_PREVIEW_DIRTY<Object>>() {
        @Override
        protected void callEvent($EventCall_FocusSettings_PREVIEW_DIRTY<Object> accessor, Object object) {
            accessor.$callEvent_FocusSettings_PREVIEW_DIRTY(object);
        }
    };

    void $callEvent_FocusSettings_PREVIEW_DIRTY(T object);
}
