/*
 * The container that holds the editor layers; handed to them through LayerI.setLayerContainerCallback.
 */
package ly.img.android.sdk.views;

public class LayerView {
}
