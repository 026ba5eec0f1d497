/*
 * Bundles a single-method generic interface with a shared EventCall whose override invokes that
 * method on the accessor with the given object.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_FocusSettings_MODE_MainThread<T> {
    /**
     * As an interface constant it is implicitly static and final, hence one shared instance.
     */
    EventCall<$EventCall_FocusSettings_MODE_MainThread<Object>> CALL_INTERFACE = new EventCall<$EventCall_FocusSettings_MODE_MainThread<Object>>() {
        @Override
        protected void callEvent($EventCall_FocusSettings_MODE_MainThread<Object> accessor, Object object) {
            accessor.$callEvent_FocusSettings_MODE_MainThread(object);
        }
    };

    void $callEvent_FocusSettings_MODE_MainThread(T object);
}
