/*
 * Provides the BRING_TO_FRONT callback and an implicitly static EventCall constant whose callEvent
 * passes its object argument unchanged to $callEvent_LayerListSettings_BRING_TO_FRONT on the
 * accessor.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_LayerListSettings_BRING_TO_FRONT<T> {
    EventCall<$EventCall_LayerListSettings_BRING_TO_FRONT<Object>> CALL_INTERFACE = new EventCall<$EventCall_LayerListSettings_BRING_TO_FRONT<Object>>() {
        @Override
        protected void callEvent($EventCall_LayerListSettings_BRING_TO_FRONT<Object> accessor, Object object) {
            accessor.$callEvent_LayerListSettings_BRING_TO_FRONT(object);
        }
    };

    void $callEvent_LayerListSettings_BRING_TO_FRONT(T object);
}
