/*
 * Defines a generic one-method listener and a constant EventCall that forwards a supplied object
 * to that method on an accessor.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_FocusSettings_GRADIENT_RADIUS<T> {
    /**
     * Implicitly public static final, so every caller refers to this same instance.
     */
    EventCall<$EventCall_FocusSettings_GRADIENT_RADIUS<Object>> CALL_INTERFACE = new EventCall<$EventCall_FocusSettings_GRADIENT_RADIUS<Object>>() {
        @Override
        protected void callEvent($EventCall_FocusSettings_GRADIENT_RADIUS<Object> accessor, Object object) {
            accessor.$callEvent_FocusSettings_GRADIENT_RADIUS(object);
        }
    };

    void $callEvent_FocusSettings_GRADIENT_RADIUS(T object);
}
