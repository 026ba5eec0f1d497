package ly.img.android.sdk.layer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.support.annotation.AnyThread;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;

import ly.img.android.opengl.canvas.GlRect;
import ly.img.android.opengl.programs.GlProgramShapeDraw;
import ly.img.android.opengl.textures.GlImageTexture;
import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.sdk.brush.BitmapLayer;
import ly.img.android.sdk.layer.base.GlLayer;
import ly.img.android.sdk.layer.base.ProcessableLayerI;
import ly.img.android.sdk.models.chunk.MultiRect;
import ly.img.android.sdk.models.chunk.RectRecycler;
import ly.img.android.sdk.models.chunk.Transformation;
import ly.img.android.sdk.models.config.interfaces.FrameConfigInterface;
import ly.img.android.sdk.models.constant.EditMode;
import ly.img.android.sdk.models.frame.FrameDrawer;
import ly.img.android.sdk.models.state.EditorShowState;
import ly.img.android.sdk.models.state.FrameSettings;
import ly.img.android.sdk.models.state.TransformSettings;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.utils.BitmapFactoryUtils;
import ly.img.android.sdk.utils.ThreadUtils;
import ly.img.android.sdk.utils.TransformedMotionEvent;

public class FrameGlLayer extends GlLayer implements ProcessableLayerI {

    /**
     * The outside area is partly transparent during a drag so the image beyond the crop stays
     * visible, and opaque when idle.
     */
    public static int OUTER_RANGE_DRAG_COLOR = 0xCC000000;
    public static int OUTER_RANGE_IDLE_COLOR = 0xFF000000;

    private RectF imageRectF = new RectF();
    private BitmapLayer frameBitmap;
    private FrameSettings settings;

    /**
     * Shape used to draw the frame
     */
    private GlRect frameRect;
    /**
     * Texture of current frame
     */
    private GlImageTexture frameTexture;
    private float startX;
    private float startY;
    private float startRotation;
    boolean isMoving = false;
    private MultiRect startCropRect = MultiRect.permanent();
    private FrameConfigInterface currentFrameConfig = null;
    private Paint paint = new Paint();
    private MultiRect dummyCropRect = MultiRect.permanent();

    /**
     * Written on the worker and UI threads and read on the GL thread; volatile makes the flag's
     * change visible across them.
     */
    private volatile boolean frameHasUpdated;


    private Transformation frameCreateTransformation = new Transformation();
    /**
     * The current transform settings
     */
    private TransformSettings transformSettings;
    /**
     * The current Program to draw Textures in GL Renderer
     */
    private GlProgramShapeDraw shapeDrawProgram;


    /**
     * Layer that draws the frame around the current image. {@code Class} can handle GL and UI events
     *
     */
    public FrameGlLayer(Context context) {
        super(context);
        setWillNotDraw(false);
        setWillDrawUi(true);
        setEnabled(false);
    }

    /**
     * set up all stuff to draw on the GL thread
     */
    @Override
    public void glSetup() {
        // set up all Class that we need to draw on the gl Thread (onDrawLayer())
        // if your create it before, the gl Renderer cant use it.
        frameRect = new GlRect();
        // The texture starts with a placeholder bitmap so drawing before the first frame load has
        // a valid texture.
        frameTexture = new GlImageTexture();
        frameTexture.setBehave(GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE);
        frameTexture.setBitmap(BitmapFactoryUtils.NOTING_BITMAP);
        shapeDrawProgram = new GlProgramShapeDraw();

        reloadFrame();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onDrawLayer(GlTexture inputTexture) {

        // The bitmap is uploaded only on the GL thread and only after a worker or clear has
        // flagged a change; the flag is cleared after upload.
        if (frameHasUpdated && frameBitmap != null) {
            frameTexture.setBitmap(frameBitmap.getBitmap());
            frameHasUpdated = false;
        }
        // While transforming, no frame is drawn, because the crop rect is being edited.
        if (showState.getEditMode() != EditMode.TRANSFORM) {

            MultiRect currentCropRect = getFrameDestinationGlSafe();

            // Set the frame destination to our Shape and pass this to the GL render pipeline
            frameRect.setShape(currentCropRect, null, stage.width(), stage.height());

            // Activates the program draw texture
            frameRect.enable(shapeDrawProgram);
            shapeDrawProgram.setUniformImage(frameTexture);
            // Add the actual rect shape render job to the GL render pipeline
            frameRect.draw();

            // Deactivates the program
            frameRect.disable();

            // The rect comes from MultiRect.obtain in getFrameDestinationGlSafe, so it is returned
            // to the pool here.
            currentCropRect.recycle();
        }

    }

    /**
     * This Method must be only thread safe!
     * So you can not unload, free or clear (recycle) any resources that are used in GlThread!
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }

    /**
     * Listener that must be called on every editor mode change
     */
    @MainThread
    public void onMenuStateChanged() {
        boolean isThisEditor = showState.getEditMode() == EditMode.FRAME;
        if (isThisEditor != isEnabled()) {
            // The image is refitted only when the enabled state actually changes, so repeated mode
            // events do not trigger redundant fits.
            showState.fitImageToStage(getCropRect(), true);
        }
        setEnabled(isThisEditor);
    }

    /**
     * @return the current Edited cropping rect
     */
    protected MultiRect getCropRect() {
        return transformSettings.getCropRect(dummyCropRect);
    }

    /**
     * Determines where the changed cropping rect should be saved.
     *
     * @param cropRect new cropping rect to set
     */
    protected void setCropRect(MultiRect cropRect) {
        transformSettings.setCropRect(cropRect);
    }

    /**
     * Apply touch / motion events {@inheritDoc}
     */
    @MainThread
    @Override
    public void onMotionEvent(@NonNull TransformedMotionEvent event) {
        super.onMotionEvent(event);

        if (!isEnabled()) {
            return;
        }
        // load the current cropping
        MultiRect currentCropRect = getCropRect();

        if (event.isRelease()) {
            // reset status and force match the new crop rect to the stage
            isMoving = false;
            // Releasing the touch refits the stage, and isMoving switches the outer area back to
            // the opaque idle color.
            showState.fitImageToStage(currentCropRect, false);

        } else if (event.isCheckpoint()) {
            // set the local start cropping
            startX = currentCropRect.centerX();
            startY = currentCropRect.centerY();
            // The start crop and rotation are captured once at each checkpoint, and every later
            // move is computed from them to avoid accumulated drift.
            startRotation = transformSettings.getRotation();
            startCropRect.set(currentCropRect);
            isMoving = true;

        } else {

            // get MotionEventDiffer between start and current
            TransformedMotionEvent.TransformDiff transDiff = event.getTransformDifference();

            // calculate the new crop rect
            currentCropRect.set(startCropRect);
            // The crop is scaled by the inverse of the pinch factor: spreading the fingers by 2x
            // halves the crop, which zooms the image in.
            currentCropRect.scaleCentered(1f / transDiff.scale);
            // The center moves against the finger so the image appears to follow the drag.
            currentCropRect.setCenter(startX - transDiff.xDiff, startY - transDiff.yDiff);
            setCropRect(currentCropRect);

            transformSettings.setRotation(startRotation + transDiff.angleDiff);
            // recycle the obtained TransformDiff
            transDiff.recycle();


            // Tell the fit space method that the new crop is simply changed.
            showState.fitImageToStage(getCropRect(), false);
        }
    }


    /**
     * This layer is related to the current cropping, so return true {@inheritDoc}
     */
    @Override
    public boolean isRelativeToCrop() {
        return true;
    }


    /**
     * Draw the ui
     *
     * @param canvas to draw on
     */
    @Override
    public void onDrawUI(Canvas canvas) {
        super.onDrawUI(canvas);
        if (isEnabled()) {
            // draw over cropping rect
            drawCropOutRange(canvas, getFrameDestinationUiSafe());
        }

    }

    /**
     * draw over cropping rect
     */
    private void drawCropOutRange(Canvas canvas, RectF currentCropRect) {
        // Four rectangles cover everything outside the crop rect without overlapping one another:
        // the full-width strips above and below, and the left and right sides between them.
        paint.setColor(isMoving ? OUTER_RANGE_DRAG_COLOR : OUTER_RANGE_IDLE_COLOR);
        paint.setStyle(Paint.Style.FILL);
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        canvas.drawRect(0, 0, width, currentCropRect.top, paint);
        canvas.drawRect(0, currentCropRect.top, currentCropRect.left, currentCropRect.bottom, paint);
        canvas.drawRect(currentCropRect.right, currentCropRect.top, width, currentCropRect.bottom, paint);
        canvas.drawRect(0, currentCropRect.bottom, width, height, paint);
    }

    /**
     * return the destination of {@link FrameDrawer} in ModelLayer Coordinate system
     *
     */
    @MainThread
    protected MultiRect getFrameDestinationUiSafe(){
        // The UI-thread transformation is used here; the GL variant uses its own copy, so each
        // thread reads a transformation owned by that thread.
        return showState.getVisibleImageRegion(transformationUiSafe, MultiRect.obtain());
    }

    /**
     * return the destination of {@link FrameDrawer} in ModelLayer Coordinate system
     *
     */
    @WorkerThread
    protected MultiRect getFrameDestinationGlSafe(){
        return showState.getVisibleImageRegion(transformationGlSafe, MultiRect.obtain());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onAttachedToUI(StateHandler stateHandler) {
        super.onAttachedToUI(stateHandler);
        settings = stateHandler.getStateModel(FrameSettings.class);
        transformSettings = stateHandler.getStateModel(TransformSettings.class);
    }

    /**
     * Listener that must be called on every central cropping rect change
     */
    @AnyThread
    protected void onCropSettingsChanged() {
        render();
    }

    /**
     * @param editorShowState that have all information over stage and image
     */
    @AnyThread
    protected void setImageRect(EditorShowState editorShowState) {
        imageRectF.set(editorShowState.getImageRect());
        reloadFrame();
        render();
    }


    /**
     * this runnable is used by {@link #reloadFrame()}
     */
    ThreadUtils.WorkerThreadRunnable frameReloadTask = new ThreadUtils.WorkerThreadRunnable() {
        @Override
        public synchronized void run() {
            // Runs on the worker. The config is captured at the start of the run, so
            // renderResultSlice uses the same config this bitmap was built from.
            FrameConfigInterface frameConfig = settings.getFrameConfig();
            currentFrameConfig = frameConfig;
            frameBitmap = createFrame(frameBitmap, frameConfig);
            frameHasUpdated = true;
            render();
        }
    };

    /**
     * This method updates the frame bitmap layer in a thread
     * <p>
     * It uses task grouping to cancel all update jobs when a new is called.
     * This only uses the last initiated task.
     */
    @AnyThread
    protected synchronized void reloadFrame() {

        FrameConfigInterface frameConfig = settings.getFrameConfig();

        // With no frame selected, the bitmap is cleared right away with no worker task; the flag
        // is set only when there is a bitmap for the GL thread to re-upload.
        if (frameConfig == null || frameConfig.isNonFrame()) {
            currentFrameConfig = frameConfig;

            if (frameBitmap != null) {
                frameBitmap.clear();
                // Mark as updated so the GL thread takes over the cleared bitmap
                frameHasUpdated = true;
            }
            render();
        } else {
            // Replacing the task in its group drops any pending load, so only the latest request
            // runs.
            ThreadUtils.getWorker().replaceTaskOnGroup(frameLoadTaskId, frameReloadTask);
        }
    }

    /**
     * This method creates the frame bitmap for the currently visible image region.
     * <p>
     * If no frame is selected, the returned bitmap layer is cleared.
     *
     * @return the frame bitmap layer
     */
    @WorkerThread
    private synchronized BitmapLayer createFrame(BitmapLayer bitmapLayer, FrameConfigInterface frameConfig) {

        // get crop from zoom
        frameCreateTransformation.set(transformationUiSafe);
        MultiRect frameCreateRectAllocation = MultiRect.obtain();
        // The visible region is rounded outward to whole pixels, then only its size is kept and it
        // is centered inside the stage.
        Rect zoomAdapterRect = showState.getVisibleImageRegion(frameCreateTransformation, frameCreateRectAllocation).getRoundOut();
        frameCreateRectAllocation.recycle();


        // get center coordinate
        MultiRect centerDummyRect = MultiRect.obtain();
        MultiRect.generateCenteredRect(centerDummyRect, zoomAdapterRect.width(), zoomAdapterRect.height(), stage.width(), stage.height());
        // recycle old allocation
        RectRecycler.recycle(zoomAdapterRect);
        zoomAdapterRect = centerDummyRect.getRoundOut();
        centerDummyRect.recycle();
        // prepare the Bitmap to draw this in later
        zoomAdapterRect.offsetTo(0, 0);

        // The bitmap is reused when its size still matches and is reallocated only when the
        // visible size changes.
        if (bitmapLayer == null || !bitmapLayer.matchSize(zoomAdapterRect.width(), zoomAdapterRect.height())) {
            bitmapLayer = new BitmapLayer(zoomAdapterRect.width(), zoomAdapterRect.height(), Bitmap.Config.ARGB_8888);
        }

        // Clear the Frame Bitmap
        // Single Color Frame can draw here itself
        if (frameConfig == null || frameConfig.isNonFrame()) {
            RectRecycler.recycle(zoomAdapterRect);
            return bitmapLayer.clear();

        } else {
            bitmapLayer.startBuffer();
            FrameDrawer.draw(frameConfig, bitmapLayer, zoomAdapterRect, settings.getFrameScale());
            bitmapLayer.stopBuffer();
            RectRecycler.recycle(zoomAdapterRect);
            return bitmapLayer;
        }

    }

    /**
     * Reload the frame on every settings change
     */
    @AnyThread
    protected void onSettingsChangeEvent() {
        reloadFrame();
    }

    @Override
    public void setImageRect(@NonNull Rect rect) {}

    /**
     * Draws the current frame into the given slice of the full sized result image.
     *
     * @param canvas the canvas that draws to the full scaled image
     */
    @Override
    public void renderResultSlice(Canvas canvas, Rect fullImageRegion, Rect destRegion, Transformation transformation) {
        // The result image is drawn from the config directly rather than from the preview bitmap,
        // so the output resolution is unaffected by the screen size.
        if (currentFrameConfig != null && !currentFrameConfig.isNonFrame()) {
            MultiRect destRect = MultiRect.obtain(destRegion);
            FrameDrawer.draw(currentFrameConfig, canvas, fullImageRegion, destRect, settings.getFrameScale());
            destRect.recycle();
        }

    }

    @Override
    public Rect getResultRect(Rect fullImageRegion, float scale) {
        return fullImageRegion;
    }


    @Override
    public boolean needFullImageRegion() {
        return false;
    }


    @AnyThread
    protected void onConfigChangeEvent() {
        BitmapLayer frameBitmap = this.frameBitmap;
        // A stale bitmap is cleared at once when the config object has changed, so the old frame
        // does not show while the new one loads.
        if (frameBitmap != null && currentFrameConfig != settings.getFrameConfig()) {
            frameBitmap.clear();
        }
        reloadFrame();
    }


    /**
     * This process Task grouping id so it is possible to cancel the task
     * if the frame change during the task run on the worker thread
     */
    private static int frameLoadTaskId = ThreadUtils.generateGroupId("FrameLoad");

    @Override
    public boolean equals(Object obj) {
        return obj != null && getClass() == obj.getClass();
    }

}
