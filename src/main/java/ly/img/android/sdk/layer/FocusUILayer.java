/*
 * Draws and edits the on-screen focus controls on top of the image. setImageRect turns
 * FocusSettings into a scaled context (imageContext) for the visible region. onDrawUI and
 * onMotionEvent both read and change that context, so it must be set before either runs while a
 * focus mode is active. Drawing shows two circles in RADIAL mode and, in any other active mode,
 * two rotated band lines plus thumb bitmaps. A ValueAnimator fades the controls. Touch editing
 * captures start values on each checkpoint event and applies later gesture differences to them.
 */
package ly.img.android.sdk.layer;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.view.MotionEvent;

import ly.img.android.PESDK;
import ly.img.android.R;
import ly.img.android.sdk.layer.base.UILayer;
import ly.img.android.sdk.models.chunk.MultiRect;
import ly.img.android.sdk.models.constant.EditMode;
import ly.img.android.sdk.models.state.FocusSettings;
import ly.img.android.sdk.models.state.layer.FocusLayerSettings;
import ly.img.android.sdk.tools.FocusEditorTool;
import ly.img.android.sdk.utils.BitmapFactoryUtils;
import ly.img.android.sdk.utils.TransformedMotionEvent;

/**
 * UI layer to add a focus editor
 */
public class FocusUILayer extends UILayer {
    /**
     * Time in milliseconds that the indicator stays fully visible before the fade starts.
     */
    private static final int INDICATOR_SHOW_TIME = 1000;
    /**
     * Length of the fade in milliseconds, so a non-permanent indicator disappears 1500 ms after it
     * is shown.
     */
    private static final int INDICATOR_FADE_TIME = 500;

    private final RectF focusInnerRect = new RectF();
    private final RectF focusOuterRect = new RectF();
    private final ValueAnimator indicatorAnimation;
    @NonNull
    private final Paint uiPaint;
    private final float density;
    private Rect imageRegion = new Rect();

    /**
     * Snapshot of the focus geometry taken on each checkpoint event; later move events add the
     * gesture difference to these values, not to the current ones.
     */
    private float startFocusInnerRadius = 0;
    private float startRealFocusOuterRadius = 0;
    private float startFocusOuterRadius = 0;

    private float startFocusAngle = 0;
    private float startFocusX = 0;
    private float startFocusY = 0;

    /**
     * Indicator opacity from 0 to 1; onDrawUI scales it to a paint alpha, and at 0 nothing is
     * drawn.
     */
    private float indicatorAlpha = 0;
    private Bitmap centerThumpBitmap;
    private Bitmap gradientThumpBitmap;
    /**
     * Reused by onDrawUI and translatePoints on every draw; each user resets it first, so no
     * rotation carries over between uses.
     */
    private Matrix uiMatrixDummy;
    private RectF uiDummyRect;
    /**
     * Set on a single-pointer checkpoint; while true, dragging changes the outer radius instead of
     * moving, rotating or resizing the focus.
     */
    private boolean transformOuterRadius = false;
    /**
     * Null until setImageRect runs; the draw and touch paths dereference it whenever a focus mode
     * is active.
     */
    private FocusSettings.ScaleContext imageContext;

    private FocusSettings focusSettings;

    /**
     * Reused as the output holder for the crop region on every motion event.
     */
    private MultiRect cropRegionDummy = MultiRect.permanent();

    /**
     * UI layer to add a focus editor
     *
     * @param context     context to get display metrics
     * @param focusLayerSettings settings model
     */
    public FocusUILayer(Context context, FocusLayerSettings focusLayerSettings) {
        super(context);
        // Pixels per dp, used to keep the stroke width at 2 dp on any screen.
        density = getResources().getDisplayMetrics().density;

        uiPaint = new Paint();
        uiPaint.setStyle(Paint.Style.STROKE);
        // onDrawUI overrides this alpha with setAlpha on every draw, so only the white color
        // lasts.
        uiPaint.setColor(0x60FFFFFF);
        uiPaint.setAntiAlias(true);
        uiPaint.setFilterBitmap(true);

        uiMatrixDummy = new Matrix();
        uiDummyRect = new RectF();
        // The value runs from 1 down to 0 and is copied into indicatorAlpha.
        indicatorAnimation = ValueAnimator.ofFloat(1f, 0f);
        indicatorAnimation.setDuration(INDICATOR_FADE_TIME);
        indicatorAnimation.setStartDelay(INDICATOR_SHOW_TIME);

        focusSettings = getStateHandler().getStateModel(FocusSettings.class);

        indicatorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                // Each animation frame stores the new opacity and requests a UI redraw; the last
                // frame leaves it at 0, which hides the controls.
                indicatorAlpha = (float) animation.getAnimatedValue();
                postInvalidateUi();
            }
        });
        setBackgroundColor(Color.TRANSPARENT);


        centerThumpBitmap = BitmapFactoryUtils.decodeResource(PESDK.getAppResource(), R.drawable.imgly_icon_focus_center_thump);
        gradientThumpBitmap = BitmapFactoryUtils.decodeResource(PESDK.getAppResource(), R.drawable.imgly_icon_focus_gradient_thumb);

        // Lets the view's own drawing run, which the UI drawing here relies on.
        setWillNotDraw(false);
        setWillDrawUi(true);
    }

    /**
     * Set the current visible rect of the whole image
     *
     * @param imageRegion the visible rect
     */
    @Override
    public void setImageRect(@NonNull Rect imageRegion) {
        this.imageRegion = imageRegion;
        // The scaled context depends on the visible region, so it is rebuilt on every region
        // change before the UI is redrawn.
        imageContext = focusSettings.generateScaledContext(imageRegion);
        renderUi();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean doRespondOnClick(@NonNull TransformedMotionEvent event) {
        // Clicks are never consumed by this layer.
        return false;
    }

    @Override
    public boolean isRelativeToCrop() {
        return false;
    }

    /**
     * Listener that must be called on every FocusMode change
     */
    @MainThread
    protected void onFocusModeChanged() {
        if (!(focusSettings.getFocusMode() == FocusEditorTool.MODE.NO_FOCUS)) {
            // Show the indicator only when a focus mode is active.
            showIndicator(false);
        }
        renderUi();
    }

    /**
     * show the range selector and call {@link UILayer#postInvalidateUi()}
     *
     * @param forever if this value is true, the selector stays visible until the next {#showIndicator(false)} call.
     */
    public void showIndicator(boolean forever) {
        if (forever) {
            indicatorAnimation.cancel();
            indicatorAlpha = 1f;
        } else {
            indicatorAlpha = 1f;
            indicatorAnimation.cancel();
            indicatorAnimation.start();
        }
        postInvalidateUi();
    }

    /**
     * Listener that must be called on every focus blur change
     */
    @MainThread
    protected void onFocusIntensityChanged() {
        renderUi();
    }

    /**
     * Listener that must be called on every editor mode change
     */
    @MainThread
    protected void onEditorModeChange() {
        // The layer is enabled only in FOCUS edit mode; while disabled, onDrawUI draws nothing and
        // onMotionEvent returns at once.
        setEnabled(showState.getEditMode() == EditMode.FOCUS);
        postInvalidateUi();
    }

    /**
     * draw the ui {@inheritDoc}
     */
    @Override
    public void onDrawUI(@NonNull Canvas canvas) {
        if (isEnabled()) {

            if (!focusSettings.getFocusMode().equals(FocusEditorTool.MODE.NO_FOCUS)) {
                FocusSettings.ScaleContext scaleContext = imageContext;
                if (indicatorAlpha > 0) {
                    // Stroke of 2 dp converted to pixels, for example 6 px at density 3.
                    uiPaint.setStrokeWidth(2f * density);

                    // Paint alpha is at most 128 of 255: full opacity gives 128, and half-way
                    // through the fade gives 64.
                    uiPaint.setAlpha(Math.round(indicatorAlpha * 128));
                    if (focusSettings.getFocusMode().equals(FocusEditorTool.MODE.RADIAL)) {
                        // The center is mapped from image to screen space with the layer
                        // transformation, and each radius with mapRadius; each circle is then
                        // drawn as an oval in its bounding square.
                        float[] currentFocusPos = new float[]{scaleContext.getFocusX(), scaleContext.getFocusY()};
                        transformation.mapPoints(currentFocusPos);
                        float currentFocusInnerRadius = transformation.mapRadius(scaleContext.getFocusInnerRadius());
                        float currentFocusOuterRadius = transformation.mapRadius(scaleContext.getFocusOuterRadius());


                        // For example, a mapped center (100, 100) with inner radius 20 gives the
                        // square 80, 80, 120, 120.
                        focusInnerRect.set(
                                currentFocusPos[0] - currentFocusInnerRadius,
                                currentFocusPos[1] - currentFocusInnerRadius,
                                currentFocusPos[0] + currentFocusInnerRadius,
                                currentFocusPos[1] + currentFocusInnerRadius
                        );

                        focusOuterRect.set(
                                currentFocusPos[0] - currentFocusOuterRadius,
                                currentFocusPos[1] - currentFocusOuterRadius,
                                currentFocusPos[0] + currentFocusOuterRadius,
                                currentFocusPos[1] + currentFocusOuterRadius
                        );

                        canvas.drawOval(
                                focusInnerRect,
                                uiPaint
                        );
                        canvas.drawOval(
                                focusOuterRect,
                                uiPaint
                        );

                    } else {


                        // Any active mode other than RADIAL draws a band. The values stay in image
                        // space here because the band lines are rotated first and mapped
                        // afterwards.
                        float[] currentFocusCenter = new float[]{scaleContext.getFocusX(), scaleContext.getFocusY()};
                        float focusAngle = scaleContext.getFocusAngle();

                        float currentFocusInnerRadius = scaleContext.getFocusInnerRadius();
                        float currentFocusOuterRadius = scaleContext.getFocusOuterRadius();


                        // The lines reach five times the longer view edge on each side of the
                        // center, so they still cross the whole view after rotation; on a 1080 x
                        // 1920 view that is 9600 px each way.
                        float maxScreenEdge = Math.max(getWidth(), getHeight());

                        // Two horizontal lines at the inner radius above and below the center are
                        // rotated by the focus angle around the center, then mapped to the screen.
                        float[] innerFocusPoints = translatePoints(uiMatrixDummy, currentFocusCenter[0], currentFocusCenter[1], focusAngle, new float[]{
                                currentFocusCenter[0] - maxScreenEdge * 5f, currentFocusCenter[1] - currentFocusInnerRadius,
                                currentFocusCenter[0] + maxScreenEdge * 5f, currentFocusCenter[1] - currentFocusInnerRadius,

                                currentFocusCenter[0] - maxScreenEdge * 5f, currentFocusCenter[1] + currentFocusInnerRadius,
                                currentFocusCenter[0] + maxScreenEdge * 5f, currentFocusCenter[1] + currentFocusInnerRadius,
                        });
                        transformation.mapPoints(innerFocusPoints);


                        // Upper band line, from the first two rotated points.
                        canvas.drawLine(
                                innerFocusPoints[0],
                                innerFocusPoints[1],
                                innerFocusPoints[2],
                                innerFocusPoints[3],
                                uiPaint
                        );
                        // Lower band line, from the last two rotated points.
                        canvas.drawLine(
                                innerFocusPoints[4],
                                innerFocusPoints[5],
                                innerFocusPoints[6],
                                innerFocusPoints[7],
                                uiPaint
                        );


                        // The center and radii are mapped only after the band lines have used the
                        // unmapped values; mapping earlier would transform them twice.
                        transformation.mapPoints(currentFocusCenter);
                        currentFocusInnerRadius = transformation.mapRadius(currentFocusInnerRadius);
                        currentFocusOuterRadius = transformation.mapRadius(currentFocusOuterRadius);


                        // Only the first point, the one at the outer radius above the center, is
                        // used to place the thumbs; the canvas rotations carry it to each side.
                        float[] outerGradientThump = new float[]{
                                currentFocusCenter[0], currentFocusCenter[1] - currentFocusOuterRadius,
                                currentFocusCenter[0], currentFocusCenter[1] + currentFocusOuterRadius,
                        };


                        // The on-screen angle adds the view rotation to the focus angle; when the
                        // view is flipped the direction of rotation reverses, so the angle is
                        // mirrored.
                        float angle = transformation.getRotation() + focusAngle;
                        if (transformation.isFlipped()) {
                            angle = 360.0f - angle;
                        }

                        // save and restore keep the rotation limited to the thumb bitmaps drawn
                        // inside.
                        canvas.save();
                        {

                            uiMatrixDummy.reset();
                            uiMatrixDummy.setRotate(angle, currentFocusCenter[0], currentFocusCenter[1]);
                            canvas.concat(uiMatrixDummy);

                            // The center thumb is clamped to the inner radius, so it never grows
                            // past the band when the band is narrower than the bitmap.
                            uiDummyRect.set(
                                    currentFocusCenter[0] - Math.min(centerThumpBitmap.getWidth() / 2f, currentFocusInnerRadius),
                                    currentFocusCenter[1] - Math.min(centerThumpBitmap.getHeight() / 2f, currentFocusInnerRadius),
                                    currentFocusCenter[0] + Math.min(centerThumpBitmap.getWidth() / 2f, currentFocusInnerRadius),
                                    currentFocusCenter[1] + Math.min(centerThumpBitmap.getHeight() / 2f, currentFocusInnerRadius)
                            );
                            canvas.drawBitmap(centerThumpBitmap, null, uiDummyRect, uiPaint);


                            // The gradient thumb is centered across the band axis, with its bottom
                            // edge on the outer-radius point, so it sits just outside that point
                            // away from the center.
                            uiDummyRect.set(
                                    outerGradientThump[0] - gradientThumpBitmap.getWidth() / 2f,
                                    outerGradientThump[1] - gradientThumpBitmap.getHeight(),
                                    outerGradientThump[0] + gradientThumpBitmap.getWidth() / 2f,
                                    outerGradientThump[1]
                            );
                            // Draws the gradient thumb on the first side of the band.
                            canvas.drawBitmap(gradientThumpBitmap, null, uiDummyRect, uiPaint);
                        }
                        canvas.restore();


                        canvas.save();
                        {

                            uiMatrixDummy.reset();
                            // An extra 180 degrees puts the same rectangle on the opposite side of
                            // the center, which draws the second gradient thumb.
                            uiMatrixDummy.setRotate(180f + angle, currentFocusCenter[0], currentFocusCenter[1]);
                            canvas.concat(uiMatrixDummy);


                            uiDummyRect.set(
                                    outerGradientThump[0] - gradientThumpBitmap.getWidth() / 2f,
                                    outerGradientThump[1] - gradientThumpBitmap.getHeight(),
                                    outerGradientThump[0] + gradientThumpBitmap.getWidth() / 2f,
                                    outerGradientThump[1]
                            );
                            // Draws the gradient thumb on the opposite side of the band.
                            canvas.drawBitmap(gradientThumpBitmap, null, uiDummyRect, uiPaint);
                        }
                        canvas.restore();

                    }

                }
            }
        }

    }

    /**
     * Apply touch / motion events {@inheritDoc}
     */
    @MainThread
    @Override
    public void onMotionEvent(@NonNull TransformedMotionEvent event) {
        // Disabled outside FOCUS mode, so touches leave the focus unchanged.
        if (!isEnabled()) {
            return;
        }
        // The crop region bounds the focus center below.
        RectF imageCropRegion = showState.getCropRegion(cropRegionDummy);

        if (!(focusSettings.getFocusMode() == FocusEditorTool.MODE.NO_FOCUS)) {
            FocusSettings.ScaleContext scaleContext = imageContext;
            switch (event.getActionMasked()) {

                case MotionEvent.ACTION_DOWN:
                    // While a finger is down, the indicator stays fully visible; lifting it starts
                    // the timed fade.
                    showIndicator(true);
                    break;

                case MotionEvent.ACTION_UP:
                    showIndicator(false);
                    break;
            }

            // A checkpoint resets the gesture baseline, so the later differences are measured from
            // the geometry at this moment.
            if (event.isCheckpoint()) {
                startFocusInnerRadius = scaleContext.getFocusInnerRadius();
                startRealFocusOuterRadius = scaleContext.getRealFocusOuterRadius();
                // Both outer-radius start values come from the real outer radius.
                startFocusOuterRadius = scaleContext.getRealFocusOuterRadius();

                startFocusAngle = scaleContext.getFocusAngle();
                startFocusX = scaleContext.getFocusX();
                startFocusY = scaleContext.getFocusY();

                // With more than one pointer the flag is not reassigned and keeps its previous
                // value.
                if (event.getPointerCount() == 1) {
                    // Must run after startFocusX, startFocusY and startRealFocusOuterRadius are
                    // captured, because the range check reads them.
                    transformOuterRadius = isPosInRangeOfOuterRadiusSelector(event.getPosition(0));
                }

            } else {
                if (transformOuterRadius) {
                    // The new outer radius is the finger's distance from the start center; for
                    // example, a center at (100, 100) and a finger at (130, 140) give 50.
                    float currentFocusOuterRadius = TransformedMotionEvent.distance(event.getPosition(0), new float[]{startFocusX, startFocusY});
                    scaleContext.setFocusOuterRadius(currentFocusOuterRadius);

                } else {
                    // get MotionEventDiffer between start and current
                    TransformedMotionEvent.TransformDiff transDiff = event.getTransformDifference();

                    // Translation moves the center, rotation adds to the angle, and the pinch
                    // distance change adds to the inner radius.
                    float currentFocusX = startFocusX + transDiff.xDiff;
                    float currentFocusY = startFocusY + transDiff.yDiff;
                    float currentFocusAngle = startFocusAngle + transDiff.angleDiff;
                    float currentFocusInnerRadius = startFocusInnerRadius + transDiff.distanceDiff;

                    transDiff.recycle();

                    // Validate Boundaries of cropping rect
                    if (imageCropRegion.left > currentFocusX) {
                        startFocusX += imageCropRegion.left - currentFocusX;
                        currentFocusX = imageCropRegion.left;
                    }
                    if (imageCropRegion.right < currentFocusX) {
                        startFocusX += imageCropRegion.right - currentFocusX;
                        currentFocusX = imageCropRegion.right;
                    }
                    if (imageCropRegion.top > currentFocusY) {
                        startFocusY += imageCropRegion.top - currentFocusY;
                        currentFocusY = imageCropRegion.top;
                    }
                    if (imageCropRegion.bottom < currentFocusY) {
                        startFocusY += imageCropRegion.bottom - currentFocusY;
                        currentFocusY = imageCropRegion.bottom;
                    }
                    // The clamped position, angle and inner radius are written back in a single
                    // call.
                    scaleContext.setFocusPosition(currentFocusX, currentFocusY, currentFocusAngle, currentFocusInnerRadius);
                }
            }
            // Redraws after every event, including down and up events.
            renderUi();
        }
    }

    /**
     * return true if the given position is near the range selector, relative to current motion event
     *
     * @param pos of current finger position
     * @return true if near the range selector
     */
    public boolean isPosInRangeOfOuterRadiusSelector(float[] pos) {
        // Measures how far the touch is from the outer ring, as the gap between its distance to
        // the start center and the start outer radius. For example, radius 100 and a touch 110
        // away give a gap of 10.
        float dis = Math.abs(TransformedMotionEvent.distance(pos, new float[]{startFocusX, startFocusY}) - startRealFocusOuterRadius);
        // The tolerance is 20 times uiDensity; a gap at or below it selects the outer-radius drag.
        return uiDensity * 20f >= dis;
    }

    /**
     * rotate {@code translatedPoints} in place around the given center
     *
     * @param matrix           to translate
     * @param x                rotation center x
     * @param y                rotation center y
     * @param rotation         rotation in degrees
     * @param translatedPoints points to rotate
     * @return the rotated points
     */
    public static float[] translatePoints(Matrix matrix, float x, float y, float rotation, float[] translatedPoints) {
        // Resetting first means the rotation is exact on a clean matrix; the array is changed in
        // place, and that same array is returned.
        matrix.reset();
        matrix.preRotate(rotation, x, y);
        matrix.mapPoints(translatedPoints);
        return translatedPoints;
    }

    @Override
    public boolean equals(Object obj) {
        // Any two instances of the same class are equal, whatever their state.
        return obj != null && getClass() == obj.getClass();
    }

}
