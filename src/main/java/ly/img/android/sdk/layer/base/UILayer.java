/*
 * Base of the layers that draw only UI: a View over the stage that finds its StateHandler in its
 * Context, registers for events while attached, draws onDrawUI from onDraw and takes the touches
 * its container hands on (onMotionEvent).
 */
package ly.img.android.sdk.layer.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.annotation.AnyThread;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import ly.img.android.sdk.models.chunk.SourceRequestAnswerI;
import ly.img.android.sdk.models.chunk.Transformation;
import ly.img.android.sdk.models.state.EditorShowState;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.operator.export.Operator;
import ly.img.android.sdk.utils.TransformedMotionEvent;
import ly.img.android.sdk.views.LayerView;

public abstract class UILayer extends View implements LayerI {

    private final StateHandler stateHandler;
    protected final EditorShowState showState;
    /**
     * Maps image coordinates to stage coordinates; the show state's live one until the container
     * sets another.
     */
    protected Transformation transformation;
    protected final float uiDensity;
    private boolean willDrawUi = false;
    /**
     * True from the end of onAttachedToUI to the start of onDetachedFromUI: the layer has what
     * it needs to draw.
     */
    private volatile boolean attachedToUI = false;

    public UILayer(Context context) {
        super(context);
        stateHandler = StateHandler.findInViewContext(context);
        showState = stateHandler.getStateModel(EditorShowState.class);
        transformation = showState.getTransformation();
        uiDensity = getResources().getDisplayMetrics().density;
    }

    public StateHandler getStateHandler() {
        return stateHandler;
    }

    public boolean isAttachedToUI() {
        return attachedToUI;
    }

    /**
     * @param willDrawUi true if onDraw should call {@link #onDrawUI(Canvas)}
     */
    public void setWillDrawUi(boolean willDrawUi) {
        this.willDrawUi = willDrawUi;
    }

    /** Redraws the UI from any thread. */
    @AnyThread
    public void postInvalidateUi() {
        postInvalidate();
    }

    /** The UI content changed: draw it again. */
    @AnyThread
    public void renderUi() {
        postInvalidateUi();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (willDrawUi) {
            onDrawUI(canvas);
        }
    }

    /** Draws the UI in stage coordinates. */
    @MainThread
    public void onDrawUI(Canvas canvas) {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        onAttachedToUI(stateHandler);
        attachedToUI = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        attachedToUI = false;
        onDetachedFromUI(stateHandler);
        super.onDetachedFromWindow();
    }

    /** Registers the layer for the events of its accessor. */
    @MainThread
    protected void onAttachedToUI(StateHandler stateHandler) {
        stateHandler.registerSettingsEventListener(this);
    }

    @MainThread
    protected void onDetachedFromUI(StateHandler stateHandler) {
        stateHandler.unregisterSettingsEventListener(this);
    }

    @Override
    public void setLayerContainerCallback(LayerView layerView) {
    }

    @Override
    public void setImageRect(@NonNull Rect imageRect) {
    }

    @Override
    public void setTransformation(@NonNull Transformation transformation) {
        this.transformation = transformation;
        renderUi();
    }

    @Override
    public void onMotionEvent(@NonNull TransformedMotionEvent event) {
    }

    @Override
    public boolean doRespondOnClick(@NonNull TransformedMotionEvent event) {
        return false;
    }

    @Nullable
    @Override
    public Operator generateOperator(@NonNull StateHandler stateHandler) {
        return null;
    }

    @Override
    public boolean releaseOperatorDirtyFlag() {
        return false;
    }

    @Override
    public void onOperatorResult(SourceRequestAnswerI answer) {
    }

    @Nullable
    @Override
    public View getView(Context context) {
        return this;
    }
}
