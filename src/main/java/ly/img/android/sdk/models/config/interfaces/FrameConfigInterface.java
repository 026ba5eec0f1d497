/*
 * A frame that can be drawn around the image.
 */
package ly.img.android.sdk.models.config.interfaces;

public interface FrameConfigInterface {
    /**
     * @return true for the entry that stands for "no frame"
     */
    boolean isNonFrame();
}
