/*
 * Pairs the PESDKConfig_CONFIG_DIRTY callback with a shared EventCall constant that forwards an
 * event object to it.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_PESDKConfig_CONFIG_DIRTY<T> {
    /**
     * Being an interface field, it is implicitly static and final: one dispatcher for all
     * implementers.
     */
    EventCall<$EventCall_PESDKConfig_CONFIG_DIRTY<Object>> CALL_INTERFACE = new EventCall<$EventCall_PESDKConfig_CONFIG_DIRTY<Object>>() {
        @Override
        protected void callEvent($EventCall_PESDKConfig_CONFIG_DIRTY<Object> accessor, Object object) {
            accessor.$callEvent_PESDKConfig_CONFIG_DIRTY(object);
        }
    };

    void $callEvent_PESDKConfig_CONFIG_DIRTY(T object);
}
