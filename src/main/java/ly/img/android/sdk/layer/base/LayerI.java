/*
 * A layer of the editor: drawn over the image and fed with touches by the LayerView that holds it.
 */
package ly.img.android.sdk.layer.base;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import ly.img.android.sdk.models.chunk.SourceRequestAnswerI;
import ly.img.android.sdk.models.chunk.Transformation;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.operator.export.Operator;
import ly.img.android.sdk.utils.TransformedMotionEvent;
import ly.img.android.sdk.views.LayerView;

public interface LayerI {

    void setLayerContainerCallback(LayerView layerView);

    /** Sets the visible rect of the whole image on the stage. */
    void setImageRect(@NonNull Rect imageRect);

    /** Sets the transformation from image to stage coordinates. */
    void setTransformation(@NonNull Transformation transformation);

    void onMotionEvent(@NonNull TransformedMotionEvent event);

    /** @return true if the layer takes a touch that starts at this event. */
    boolean doRespondOnClick(@NonNull TransformedMotionEvent event);

    @Nullable
    Operator generateOperator(@NonNull StateHandler stateHandler);

    /** @return true if the operator result was dirty; clears the flag. */
    boolean releaseOperatorDirtyFlag();

    void onOperatorResult(SourceRequestAnswerI answer);

    @Nullable
    View getView(Context context);

    /** @return true if the layer is drawn inside the crop and follows it. */
    boolean isRelativeToCrop();
}
