/*
 * Declares the PESDKConfig_CONFIG_DIRTY_MainThread listener type and a shared EventCall dispatcher
 * that hands an event object to its one callback.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_PESDKConfig_CONFIG_DIRTY_MainThread<T> {
    EventCall<$EventCall_PESDKConfig_CONFIG_DIRTY_MainThread<Object>> CALL_INTERFACE = new EventCall<$EventCall_PESDKConfig_CONFIG_DIRTY_MainThread<Object>>() {
        @Override
        protected void callEvent($EventCall_PESDKConfig_CONFIG_DIRTY_MainThread<Object> accessor, Object object) {
            // Forwards the object unchanged; the accessor alone decides what happens with it.
            accessor.$callEvent_PESDKConfig_CONFIG_DIRTY_MainThread(object);
        }
    };

    void $callEvent_PESDKConfig_CONFIG_DIRTY_MainThread(T object);
}
