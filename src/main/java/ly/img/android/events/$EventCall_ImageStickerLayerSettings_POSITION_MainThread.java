/*
 * Offers the POSITION main-thread-named callback and an EventCall constant that forwards to it. As
 * an interface field, the constant is a single instance that serves every caller.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_ImageStickerLayerSettings_POSITION_MainThread<T> {
    EventCall<$EventCall_ImageStickerLayerSettings_POSITION_MainThread<Object>> CALL_INTERFACE = new EventCall<$EventCall_ImageStickerLayerSettings_POSITION_MainThread<Object>>() {
        @Override
        protected void callEvent($EventCall_ImageStickerLayerSettings_POSITION_MainThread<Object> accessor, Object object) {
            accessor.$callEvent_ImageStickerLayerSettings_POSITION_MainThread(object);
        }
    };

    void $callEvent_ImageStickerLayerSettings_POSITION_MainThread(T object);
}
