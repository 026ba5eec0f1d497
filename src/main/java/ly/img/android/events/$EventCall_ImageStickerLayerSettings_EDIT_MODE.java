/*
 * Provides the EDIT_MODE callback and an implicitly static EventCall constant that forwards its
 * object argument to $callEvent_ImageStickerLayerSettings_EDIT_MODE on the accessor without
 * checking or changing it.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_ImageStickerLayerSettings_EDIT_MODE<T> {
    EventCall<$EventCall_ImageStickerLayerSettings_EDIT_MODE<Object>> CALL_INTERFACE = new EventCall<$EventCall_ImageStickerLayerSettings_EDIT_MODE<Object>>() {
        @Override
        protected void callEvent($EventCall_ImageStickerLayerSettings_EDIT_MODE<Object> accessor, Object object) {
            accessor.$callEvent_ImageStickerLayerSettings_EDIT_MODE(object);
        }
    };

    void $callEvent_ImageStickerLayerSettings_EDIT_MODE(T object);
}
