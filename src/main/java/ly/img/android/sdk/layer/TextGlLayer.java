/*
 * Shows a text sticker over an image and lets the user move, rotate, scale and resize it. Text is
 * laid out by a TextInBoundsDrawer at a reference text size of 1000, and every size is converted
 * to sticker units by multiplying by stickerTextSize/1000. setImageRect runs init, which calls
 * refresh and then loadBitmapCache; that hands LoadPictureCacheTask to a worker, which paints the
 * text into a GlCanvasTexture and then posts setImageDimensionTask back to the main thread.
 * onDrawLayer draws that texture on the GL thread, and onDrawUI draws the edit handles on a
 * Canvas. renderResultSlice draws the text straight onto export slices. The volatile flags
 * cacheIsLoading and wantRefresh allow only one texture load at a time and hold back a refresh
 * asked for meanwhile.
 */
package ly.img.android.sdk.layer;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.opengl.GLES20;
import android.support.annotation.AnyThread;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.Size;
import android.support.annotation.WorkerThread;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.view.View;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import ly.img.android.opengl.canvas.GlLayerRect;
import ly.img.android.opengl.programs.GlProgramStickerDraw;
import ly.img.android.opengl.textures.GlCanvasTexture;
import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.sdk.layer.base.GlLayer;
import ly.img.android.sdk.layer.base.ProcessableLayerI;
import ly.img.android.sdk.models.chunk.MultiRect;
import ly.img.android.sdk.models.chunk.Transformation;
import ly.img.android.sdk.models.config.ImageStickerConfig;
import ly.img.android.sdk.models.config.TextStickerConfig;
import ly.img.android.sdk.models.config.interfaces.StickerConfigInterface;
import ly.img.android.sdk.models.constant.RectEdge;
import ly.img.android.sdk.models.state.TransformSettings;
import ly.img.android.sdk.models.state.layer.TextLayerSettings;
import ly.img.android.sdk.models.state.manager.EventListenerInterface;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.text.TextInBoundsDrawer;
import ly.img.android.sdk.utils.ThreadUtils;
import ly.img.android.sdk.utils.TransformedMotionEvent;

/**
 * @see GlLayer
 */
@SuppressLint("ViewConstructor")
public class TextGlLayer extends GlLayer implements ProcessableLayerI, EventListenerInterface<TextLayerSettings.Event> {
    /**
     * RGBA value passed to the sticker program as the outside-line color on each GL draw.
     */
    public static final float[] OUTSIDE_COLOR_RGBA = {0.06666667f, 0.06666667f, 0.06666667f, 1f};
    /**
     * this is the size of the longest edge on the biggest possible texture
     */
    private static final int MAXIMUM_TEXTURE_SIZE = 2048;
    /**
     * This is the number of pixels, the edges and borders will be moved, when
     * check if a user touched a edge
     */
    private static final float TOUCH_OFFSET = 20;
    /**
     * The pixel size of the smallest allowed cache
     *
     * @see #loadBitmapCache(long) ()
     */
    private static final int CACHE_THRESHOLD = 128 * 128;
    /**
     * The color of the border lines
     */
    public static int LINE_COLOR = 0x99FFFFFF;

    /**
     * The color of the edges
     */
    public static int EDGE_COLOR = 0xFFFFFFFF;
    /**
     * the edge thickness in dp
     */
    public static float EDGE_THICKNESS = 2f;
    /**
     * The stroke thickness in dp
     */
    public static float BORDER_THICKNESS = 2f;

    /**
     * The length of a horizontal edge in dp
     *
     */
    public static float EDGE_WIDTH = 14f;

    /**
     * The length of a vertical edge in dp
     */
    public static float EDGE_HEIGHT = 14f;


    /**
     * This is the spacing between the edge and the horizontal lines in dp
     */
    public static float LINE_WIDTH_OFFSET = EDGE_WIDTH + 2;


    /**
     * This is the spacing between the edge and the vertical lines in dp
     */
    public static float LINE_HEIGHT_OFFSET = EDGE_HEIGHT + 2;

    /**
     * Built by setHiddenAreaColor, which the static initializer calls with a default color.
     */
    public static Paint clearPaint;

    /**
     * Reused by the one-argument getStickerMatrix overloads, so each call overwrites what earlier
     * callers got back.
     */
    private final Transformation stickerMatrix = new Transformation();
    /**
     * Holds the sticker matrix concatenated with the UI transformation while onDrawUI draws
     * handles.
     */
    private final Transformation drawStickerMatrix = new Transformation();
    /**
     * Reused during width drags to turn the drag delta into the text's unrotated, unmirrored axes.
     */
    Transformation rotatedMotionTransformation = new Transformation();

    /**
     * The identifier for the worker group
     */
    private int renderTaskID = ThreadUtils.generateGroupId("TextRenderer" + System.identityHashCode(this));
    /**
     * Paint for the export saveLayer; it keeps its color filter until a COLOR_FILTER event clears
     * it.
     */
    private Paint paint = new Paint();
    /**
     * Created in init, so onDrawUI and the edge drawing need init to have run first.
     */
    private Paint uiPaint;

    /**
     * Scales the alpha of the handles and border lines; getTouchedEdge is only consulted while it
     * is above 0.2.
     */
    private float indicatorAlpha = 1;
    /**
     * Factor applied to the pixel budget in generateBitmap before the texture size is worked out.
     */
    private float memoryScaleDown = 1f;
    /**
     * Gesture-start values are captured at each checkpoint, and later moves are applied relative
     * to them.
     */
    private float startX = 0f;
    private float startY = 0f;
    private float startScale = 1f;
    private float startAngle = 0f;
    private float startWidth = 0f;


    /**
     * the current render width of the screen
     */
    private int screenWidth;


    /**
     * the current render height of the screen
     */
    private int screenHeight;

    /**
     * The max pixel count of the texture.
     * -1 equals no bitmap
     */
    private long cachePixelSize = -1;
    /**
     * The max pixel count of the texture.
     * -1 equals no bitmap
     */
    private long loadCachePixelSize = -1;


    /**
     * The pixel count of the biggest allowed cache
     *
     * @see #loadBitmapCache(long) ()
     */
    private long maxCachePixelSize = Long.MAX_VALUE;


    /**
     * A Holder for the original texture dimensions
     */
    @NonNull
    private Rect imageRect = new Rect();

    /**
     * Is a reference to the display metrics
     */
    private DisplayMetrics dm;
    /**
     * Set when refresh is called while a load is running; setImageDimensionTask clears it and runs
     * the deferred refresh.
     */
    private volatile boolean wantRefresh = false;
    /**
     * Set by refresh and cleared by loadBitmapCache when no load is started, or by onPostExecute
     * after the worker finishes.
     */
    private volatile boolean cacheIsLoading = false;
    /**
     * True while the left or right side bar is being dragged to change the wrap width; a release
     * resets it.
     */
    private boolean boundingBoxDragging = false;


    /**
     * When true, each move event gets the sticker center as its fixed point, so corner drags scale
     * and rotate about it.
     */
    private boolean startMotionWithFixedCenterPoint = false;
    /**
     * Set once by setImageDimensions after the image rect has a width; before that, GL drawing and
     * state events are ignored.
     */
    private boolean isInitialized = false;
    /**
     * Set by the worker after the first texture is painted; it stops loadCacheTask from reposting
     * itself and lets cache reuse begin.
     */
    private boolean initialTextureRendered = false;


    /**
     * Edge chosen at the gesture checkpoint; LEFT or RIGHT means a width drag.
     */
    private RectEdge touchedEdge;
    /**
     * the image edit settings
     */
    private TextLayerSettings settings;
    /**
     * This is the class that holds the text caption and can draw it
     */
    private TextInBoundsDrawer textInBoundsDrawer;
    /**
     * A single instance, so replaceTaskOnGroup swaps out any pending run rather than queueing
     * more.
     */
    private LoadPictureCacheTask loadPictureCacheTask = new LoadPictureCacheTask();
    private Path path = new Path();

    /**
     * This store the current image dimensions
     */
    private TextLayerSettings.ScaleContext imageContext;

    /**
     * Posted by onPostExecute after every worker load attempt.
     */
    private ThreadUtils.MainThreadRunnable setImageDimensionTask = new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
            // Placement only happens the first time; after that this call just renders.
            setImageDimensions();
            if (wantRefresh) {
                wantRefresh = false;
                refresh();
            }
        }
    };

    /**
     * The GL objects are created in glSetup on the GL thread.
     */
    private GlLayerRect glLayerRect;
    private GlCanvasTexture glTexture;

    private GlProgramStickerDraw glProgramSticker;

    /**
     * Create a new TextLayer
     *
     * @param context  the context in which this view is running, usually your {@link
     *                 android.app.Activity Activity}.
     * @param settings the TextLayerSettings with the position of the text
     */
    public TextGlLayer(Context context, TextLayerSettings settings) {
        // setWillDrawUi(true) is what makes onDrawUI draw the handles.
        super(context);
        this.settings = settings;
        setWillDrawUi(true);
    }

    /**
     * Builds a SRC_IN fill paint whose shader is a repeating diagonal gradient over a 32-unit
     * period. The stops at 0.4375 and 0.5625 leave a transparent band of 12.5% of each period
     * between bands of the given color, which gives stripes.
     */
    public static void setHiddenAreaColor(int color) {
        TextGlLayer.clearPaint = new Paint();
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        clearPaint.setStyle(Paint.Style.FILL);
        clearPaint.setShader(new LinearGradient(0, 32, 32, 0, new int[]{
                color, color, Color.TRANSPARENT, Color.TRANSPARENT, color, color,
        }, new float[]{0, .4375f, .4375f, .5625f, .5625f, 1}, Shader.TileMode.REPEAT));
    }

    /**
     * Releases the worker group id, built from the same identity-hash string as renderTaskID.
     */
    @Override
    protected void finalize() throws Throwable {
        ThreadUtils.recycleGroupId("TextRenderer" + System.identityHashCode(this));
        super.finalize();
    }

    @Override
    @MainThread
    public void onDrawUI(Canvas canvas) {
        // Handles are drawn only in edit mode and while visible. The 10 dp screen margin is mapped
        // back to image units through the inverted UI transformation.
        if (settings.isInEditMode() && indicatorAlpha > 0) {
            MultiRect destinationRect = getStickerDestinationRect();
            destinationRect.addMargin(transformationUiSafe.getInverted().mapRadius(dm.density * 10));
            float scale = transformationUiSafe.getScale();

            // Keeps the rect at least 3.1 handle lengths on a side so corner handles do not
            // overlap. Dividing by the UI scale converts screen pixels to image units: density 2,
            // scale 0.5 gives 2*14*3.1/0.5 = 173.6 units, which is 86.8 screen pixels.
            destinationRect.setMinSize((uiDensity * EDGE_HEIGHT * 3.1f) / scale);

            // Maps sticker-local coordinates, where the text rect is centered on the origin, to
            // screen coordinates.
            drawStickerMatrix.set(getStickerMatrix(imageContext));
            drawStickerMatrix.postConcat(transformationUiSafe);

            drawEdge(canvas, destinationRect, drawStickerMatrix, RectEdge.TOP_LEFT);
            drawEdge(canvas, destinationRect, drawStickerMatrix, RectEdge.TOP_RIGHT);
            drawEdge(canvas, destinationRect, drawStickerMatrix, RectEdge.BOTTOM_RIGHT);
            drawEdge(canvas, destinationRect, drawStickerMatrix, RectEdge.BOTTOM_LEFT);

            drawEdge(canvas, destinationRect, drawStickerMatrix, RectEdge.LEFT);
            drawEdge(canvas, destinationRect, drawStickerMatrix, RectEdge.RIGHT);
            drawBorderLines(canvas, destinationRect, drawStickerMatrix);

            // The rect comes from the MultiRect pool and goes back to it here.
            destinationRect.recycle();
        }
    }

    @NonNull
    @MainThread
    private MultiRect getStickerDestinationRect() {
        // Uses the on-screen scale context, imageContext.
        return getStickerDestinationRect(imageContext);
    }

    @NonNull
    @MainThread
    public Transformation getStickerMatrix(TextLayerSettings.ScaleContext scaleContext) {
        // Returns the shared stickerMatrix field, so callers must copy it before changing it or
        // calling this again.
        return getStickerMatrix(scaleContext, stickerMatrix);
    }

    /**
     * Calculate the transformation matrix for the sticker
     *
     * @param stickerMatrix the matrix to override
     * @param scaleContext  the scale context with its variables
     * @return the current transformation matrix
     */
    @NonNull
    @AnyThread
    public Transformation getStickerMatrix(TextLayerSettings.ScaleContext scaleContext, Transformation stickerMatrix) {
        // Builds local-to-image coordinates. It moves the origin to the sticker center, mirrors
        // about that center if needed, then rotates about it. For a center at (100,50) with
        // mirroring, local (10,0) becomes (110,50) and then (90,50).
        stickerMatrix.reset();
        stickerMatrix.postTranslate(scaleContext.getStickerX(), scaleContext.getStickerY());
        if (scaleContext.isHorizontalMirrored()) {
            stickerMatrix.postScale(-1, 1, scaleContext.getStickerX(), scaleContext.getStickerY());
        }
        stickerMatrix.postRotate(scaleContext.getStickerAngle(), scaleContext.getStickerX(), scaleContext.getStickerY());
        return stickerMatrix;
    }

    /**
     * Draw a edge (a little corner) on the given canvas with the given matrix and paint
     *
     * @param canvas         the canvas to draw on
     * @param respectToRect  the rect to position the edge relative to it
     * @param stickerMatrix  the matrix to transform the edge into screen space
     * @param respectToEdges the edge of the rect to draw
     */
    @MainThread
    private void drawEdge(
            Canvas canvas,
            MultiRect respectToRect,
            Transformation stickerMatrix,
            @NonNull RectEdge respectToEdges) {

        // Handle lengths are in dp. Multiplying by uiDensity gives pixels, and dividing by the
        // matrix scale cancels the zoom, so handles keep the same screen size.
        uiPaint.setColor(EDGE_COLOR);
        uiPaint.setStyle(Paint.Style.STROKE);
        uiPaint.setStrokeWidth(EDGE_THICKNESS * uiDensity);
        float scale = stickerMatrix.getScale();

        path.reset();
        // Each corner draws two strokes meeting at the corner point and pointing into the rect.
        // LEFT and RIGHT draw a vertical bar centered on the side, at double thickness.
        switch (respectToEdges) {
            case TOP_LEFT:
                path.moveTo(0, (EDGE_HEIGHT * uiDensity) / scale);
                path.lineTo(0, 0);
                path.lineTo((EDGE_WIDTH * uiDensity) / scale, 0);
                break;
            case TOP_RIGHT:
                path.moveTo(0, (EDGE_HEIGHT * uiDensity) / scale);
                path.lineTo(0, 0);
                path.lineTo((-EDGE_WIDTH * uiDensity) / scale, 0);
                break;
            case BOTTOM_RIGHT:
                path.moveTo(0, (-EDGE_HEIGHT * uiDensity) / scale);
                path.lineTo(0, 0);
                path.lineTo((-EDGE_WIDTH * uiDensity) / scale, 0);
                break;
            case BOTTOM_LEFT:
                path.moveTo(0, (-EDGE_HEIGHT * uiDensity) / scale);
                path.lineTo(0, 0);
                path.lineTo((EDGE_WIDTH * uiDensity) / scale, 0);
                break;
            case LEFT:
            case RIGHT:
                uiPaint.setStrokeWidth(EDGE_THICKNESS * uiDensity * 2f);
                path.moveTo(0, (-EDGE_HEIGHT * uiDensity) / scale);
                path.lineTo(0, (EDGE_HEIGHT * uiDensity) / scale);
                break;
            // Only the four corners and the two vertical sides have shapes; any other RectEdge
            // throws.
            default:
                throw new RuntimeException("EDGE unknown");
        }


        // The path is built around (0,0) in local units, moved to the edge position on the rect,
        // and then mapped to screen.
        float pos[] = respectToRect.getEdgePos(respectToEdges);
        path.offset(pos[0], pos[1]);
        path.transform(stickerMatrix);
        // indicatorAlpha from 0 to 1 becomes a paint alpha from 0 to 255.
        uiPaint.setAlpha(Math.round(indicatorAlpha * 255));
        canvas.drawPath(path, uiPaint);
    }


    /**
     * Draws a stroke around the sticker edges
     *
     * @param canvas        the canvas to draw on
     * @param respectToRect the rect to draw the lines around
     * @param stickerMatrix the matrix to transform the lines into screen space
     */
    @MainThread
    private void drawBorderLines(Canvas canvas, RectF respectToRect, Transformation stickerMatrix) {
        // Draws one segment per side. Each segment stops short of the corners by the handle length
        // plus 2 dp, so it does not run under the corner handles.
        uiPaint.setColor(LINE_COLOR);
        uiPaint.setStyle(Paint.Style.STROKE);
        uiPaint.setStrokeWidth(BORDER_THICKNESS * uiDensity);
        float scale = stickerMatrix.getScale();

        // Same dp-to-local conversion as in drawEdge, so the gaps stay a constant size on screen.
        float OFFSET_X = (LINE_WIDTH_OFFSET * uiDensity) / scale;
        float OFFSET_Y = (LINE_HEIGHT_OFFSET * uiDensity) / scale;

        // Four segments of x0,y0,x1,y1 each, in order: top, left, right and bottom, in
        // sticker-local units.
        float[] lines = new float[]{
                respectToRect.left + OFFSET_X, respectToRect.top, respectToRect.right - OFFSET_X, respectToRect.top,
                respectToRect.left, respectToRect.top + OFFSET_Y, respectToRect.left, respectToRect.bottom - OFFSET_Y,
                respectToRect.right, respectToRect.top + OFFSET_Y, respectToRect.right, respectToRect.bottom - OFFSET_Y,
                respectToRect.left + OFFSET_X, respectToRect.bottom, respectToRect.right - OFFSET_X, respectToRect.bottom
        };

        // Maps the points to screen in place, so drawLines gets screen coordinates.
        stickerMatrix.mapPoints(lines);

        // Keeps the line color's own alpha and fades it further: 0x99 is 153, so indicatorAlpha
        // 0.5 gives round(76.5) = 77.
        uiPaint.setAlpha(Math.round(indicatorAlpha * Color.alpha(LINE_COLOR)));
        canvas.drawLines(lines, uiPaint);
    }


    /**
     * Calculates and returns the current destination rect (without any transformation)
     *
     * @return the destination rect
     */
    @NonNull
    @MainThread
    public MultiRect getStickerDestinationRect(TextLayerSettings.ScaleContext scaleContext) {

        // Starts from the drawer's bounds at the reference text size and shifts them by half their
        // right and bottom edges, which centers them on the origin when they start at 0. It then
        // adds padding and scales by textSize/1000. Example: bounds 2000x1000 with line height
        // 1000 become -1000..1000 by -500..500, then -1200..1200 by -700..700 after 200 padding,
        // and -60..60 by -35..35 at text size 50.
        MultiRect rect = MultiRect.obtain();

        textInBoundsDrawer.getRealBounds(rect);
        float scale = (scaleContext.getStickerTextSize()) / 1000f;
        rect.offset(-rect.getRight() / 2f, -rect.getBottom() / 2f);
        rect.addMargin(getTextPadding());
        rect.scaleSize(scale);
        return rect;
    }

    /**
     * Calculates and returns the current destination rect (without any transformation)
     *
     * @return the destination rect
     */
    @NonNull
    @WorkerThread
    public MultiRect getStickerDestinationRectGlSafe(TextLayerSettings.ScaleContext scaleContext) {
        // Same geometry as getStickerDestinationRect, but read from the drawer's worker-safe
        // snapshot so the GL thread does not read layout that the main thread is changing.
        TextInBoundsDrawer.WorkerSafe workerSafeTextDrawer = textInBoundsDrawer.getWorkerSafe();

        MultiRect rect = MultiRect.obtain();

        workerSafeTextDrawer.getRealBounds(rect);
        float scale = (scaleContext.getStickerTextSize()) / 1000f;
        rect.offset(-rect.getRight() / 2f, -rect.getBottom() / 2f);
        rect.addMargin(workerSafeTextDrawer.getTextPadding());
        rect.scaleSize(scale);
        return rect;
    }


    @MainThread
    private float getTextPadding() {
        // Padding is one fifth of the line height, in reference-size units.
        return textInBoundsDrawer.getLineHeight() / 5f;
    }


    @Override
    @MainThread
    protected void onAttachedToUI(StateHandler stateHandler) {
        super.onAttachedToUI(stateHandler);

        // Fades and grows the view from nothing to full size, all animations at once.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(this, "alpha", 0, 1),
                ObjectAnimator.ofFloat(this, "scaleX", 0, 1),
                ObjectAnimator.ofFloat(this, "scaleY", 0, 1)
        );
        animatorSet.start();
        // From here on, onStateChangeEvent receives TextLayerSettings events; onDetachedFromUI
        // removes the callback.
        settings.addCallback(this);
    }

    @Override
    @MainThread
    protected void onDetachedFromUI(StateHandler stateHandler) {
        super.onDetachedFromUI(stateHandler);
        if (settings != null) {
            settings.removeCallback(this);
        }
    }


    /**
     * Checks if a edge is touches
     *
     * @param position in screen space
     * @return The Edge that is touched or null
     */
    @MainThread
    public RectEdge getTouchedEdge(float[] position) {
        // Margin as in onDrawUI, so hit targets line up with the drawn handles.
        MultiRect stickerRect = getStickerDestinationRect();
        float offset = transformationUiSafe.getInverted().mapRadius(10 * dm.density);

        stickerRect.addMargin(offset);


        // Copies the shared matrix before postConcat so the stickerMatrix field is left unchanged.
        Transformation stickerMatrix = new Transformation();
        stickerMatrix.set(getStickerMatrix());
        stickerMatrix.postConcat(transformationUiSafe);

        // Changes the caller's array in place, turning the screen position into sticker-local
        // units.
        stickerMatrix.getInverted().mapPoints(position);
        // The 20 dp touch radius, converted to local units, is the largest distance that still
        // counts as a hit.
        float touchRadius = stickerMatrix.getInverted().mapRadius(TOUCH_OFFSET * uiDensity);

        RectEdge lastEdge = null;
        // Keeps the nearest edge within the radius. Because the comparison is strict, a tie keeps
        // the edge found first, and null comes back when none is close enough.
        float lastDistance = touchRadius;


        for (RectEdge edge : RectEdge.EDGES_AND_HORIZONTAL_SIDES) {
            float[] edgePos = stickerRect.getEdgePos(edge);

            float distance = distance(position, edgePos);
            if (distance < lastDistance) {
                lastDistance = distance;
                lastEdge = edge;
            }
        }
        stickerRect.recycle();
        return lastEdge;
    }

    /**
     * Returns the distance between two points in pixels.
     *
     */
    @AnyThread
    private static float distance(@Size(2) float[] p1, @Size(2) float[] p2) {
        // Euclidean distance; each array must hold at least an x and a y.
        float x = p1[0] - p2[0];
        float y = p1[1] - p2[1];
        return (float) Math.sqrt((x * x) + (y * y));
    }

    @MainThread
    private float getDrawerLineHeight() {
        // Line height at the reference size scaled to sticker units; the width drag uses half of
        // it as the minimum width.
        return textInBoundsDrawer.getLineHeight() * imageContext.getStickerTextSize() / 1000f;
    }

    @MainThread
    private float getDrawerWidth() {
        // Wrap width at the reference size converted to sticker units.
        return textInBoundsDrawer.getWidth() * imageContext.getStickerTextSize() / 1000f;
    }


    @Override
    @MainThread
    public void setImageRect(@NonNull Rect rect) {
        // Each call rebuilds the scale context and runs init again, which creates a new text
        // drawer.
        imageRect = rect;
        imageContext = settings.generateScaledContext(imageRect);
        init();
    }

    /**
     * Initialize the TextLayer with the sticker config and the font settings
     *
     */
    @MainThread
    private void init() {
        // The sticker config is cast to TextStickerConfig here and in getConfig, so this layer
        // expects a text config.
        dm = getResources().getDisplayMetrics();

        TextStickerConfig textStickerConfig = (TextStickerConfig) settings.getStickerConfig();


        // Init the text drawer
        textInBoundsDrawer = new TextInBoundsDrawer();
        TextPaint textPaint = textInBoundsDrawer.getPaint();
        textPaint.setTypeface(textStickerConfig.getTypeface());
        // The fixed reference size of 1000 is why every geometry method scales by
        // stickerTextSize/1000.
        textPaint.setTextSize(1000);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(textStickerConfig.getAlign());
        textPaint.setSubpixelText(true);
        textPaint.setHinting(Paint.HINTING_ON);


        textInBoundsDrawer.setText(textStickerConfig.getText(), false, textPaint);

        uiPaint = new Paint();
        uiPaint.setAlpha(255);
        uiPaint.setFilterBitmap(true);
        uiPaint.setAntiAlias(true);

        // Screen pixel count caps the texture budget in loadBitmapCache.
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        setImageDimensions();


        // A positive stored width sets the wrap width; otherwise the width is fitted to the text.
        if (settings.getStickerWidth() > 0.f) {
            updateDrawerWidth();
        } else {
            setFitSize();
        }
        refresh();
    }


    @MainThread
    protected void setImageDimensions() {
        // Runs placement once, after the image rect has a width.
        if (imageRect.width() != 0 && !isInitialized) {
            isInitialized = true;

            // With no stored position, the sticker goes to the center of the visible image region.
            // Its angle cancels the UI rotation so the text looks upright, and its text size is
            // 10% of the shorter visible side: a 1000x600 region gives size 60.
            if (!settings.hasInitialPosition()) {

                MultiRect visibleArea = MultiRect.obtain();
                showState.getVisibleImageRegion(
                        transformationUiSafe,
                        visibleArea
                );
                // Turns the visible region from screen space into image space before the center
                // and size are taken.
                transformationUiSafe.getInverted().mapRectInside(visibleArea, true);
                imageContext.setStickerPosition(
                        visibleArea.centerX(),
                        visibleArea.centerY(),
                        -transformationUiSafe.getRotationPostFlip(),
                        Math.min(visibleArea.width(), visibleArea.height()) * 0.1f
                );
                visibleArea.recycle();

                // When the transform settings report a horizontal flip, settings.flipVertical is
                // called on the new sticker.
                if (getStateHandler().getStateModel(TransformSettings.class).isHorizontalFlipped()) {
                    settings.flipVertical();
                }
            }
        }
        // Render is requested on every call, whether or not placement happened.
        render();
    }


    @MainThread
    private void updateDrawerWidth() {
        // Converts the sticker width to reference units and rounds up: width 120 at text size 60
        // gives ceil(120000/60) = 2000.
        textInBoundsDrawer.setWidth((int) Math.ceil((imageContext.getStickerWidth() * 1000) / imageContext.getStickerTextSize()));
    }

    @MainThread
    private void setFitSize() {
        // The drawer resizes itself to fit its text and returns the width in reference units,
        // which is scaled to sticker units and stored.
        imageContext.setWidth(textInBoundsDrawer.resetBoundsToFitSize() * imageContext.getStickerTextSize() / 1000f);
    }

    /**
     * Generate the bitmap version of the text
     */
    @MainThread
    protected void refresh() {
        // Only one load runs at a time; a call made meanwhile is recorded and replayed by
        // setImageDimensionTask.
        if (cacheIsLoading) {
            wantRefresh = true;
            return;
        }

        cacheIsLoading = true;
        // A negative cachePixelSize blocks cache reuse in loadBitmapCache, so this refresh always
        // repaints the texture.
        cachePixelSize = -1;

        TextPaint textPaint = textInBoundsDrawer.getPaint();
        // Alignment is read again on every refresh, so an alignment change alone takes effect
        // without relayout.
        textPaint.setTextAlign(getConfig().getAlign());


        //Only invalidate the paint if necessary
        if (!textPaint.getTypeface().equals(getConfig().getTypeface()) ||
                !textInBoundsDrawer.getText().equals(getConfig().getText())
                ) {
            // A new typeface or new text invalidates the layout and fits the width to the new
            // text.
            textInBoundsDrawer.invalidate(true);

            textPaint.setTypeface(getConfig().getTypeface());
            textPaint.setTextAlign(getConfig().getAlign());

            textInBoundsDrawer.setText(getConfig().getText(), true);
            setFitSize();
        } else if (settings.getStickerWidth() < 0.f) {
            setFitSize();
        } else {
            updateDrawerWidth();
        }


        // If there are no such bitmap cache generate a new one
        // Width and height needs to be greater than zero.
        loadBitmapCache();
        // loadBitmapCache either starts a worker load or clears cacheIsLoading itself.
        render();
    }


    @MainThread
    private TextStickerConfig getConfig() {
        return (TextStickerConfig) settings.getStickerConfig();
    }

    /**
     * Render the image and cache them
     */
    @MainThread
    protected void loadBitmapCache() {
        // The budget is the area of the sticker rect in image units. With no image rect, the
        // loading flag is cleared so later refreshes are not blocked forever.
        if (imageRect.width() > 0) {
            MultiRect size = getStickerDestinationRect();
            loadBitmapCache(Math.round(size.width() * size.height()));
            size.recycle();
        } else {
            // No load is started here, so this is the only place the flag is cleared on this path.
            cacheIsLoading = false;
        }
    }

    /**
     * Render the image and cache them
     */
    @MainThread
    protected void loadBitmapCache(long pixelCoverage) {
        // The budget is clamped to at least 128*128, at most the screen pixel count, and at most
        // maxCachePixelSize, applied in that order.
        if (pixelCoverage < CACHE_THRESHOLD) {
            pixelCoverage = CACHE_THRESHOLD;
        }
        if (pixelCoverage > screenHeight * screenWidth) {
            pixelCoverage = screenHeight * screenWidth;
        }

        if (pixelCoverage > maxCachePixelSize) {
            pixelCoverage = maxCachePixelSize;
        }

        // A cache is kept while the new budget differs from the old one by less than the pixels a
        // one-pixel border would add, (w+2)(h+2)-wh = 2w+2h+4, with a floor of 16384. For a
        // 512x256 texture that is 1540, raised to 16384, so small zoom changes reuse the texture
        // once the first one has been painted.
        int thresholdToNewCache = glTexture == null ? 0 : (glTexture.getTextureWidth() + 2) * (glTexture.getTextureHeight() + 2) -
                glTexture.getTextureWidth() * glTexture.getTextureHeight();
        if(thresholdToNewCache < CACHE_THRESHOLD) {
            thresholdToNewCache = CACHE_THRESHOLD;
        }

        // If the cache space is still bigger enough and not to big
        if (initialTextureRendered &&
                cachePixelSize >= 0 &&
                Math.abs(pixelCoverage - cachePixelSize) < thresholdToNewCache) {
            cacheIsLoading = false;
            return;
        }

        // loadCachePixelSize is what the worker reads, while cachePixelSize is kept for the next
        // reuse check.
        loadCachePixelSize = cachePixelSize = pixelCoverage;
        // Snapshots the drawer state for the worker before the task is queued, so the worker
        // paints this layout.
        textInBoundsDrawer.pushStateToWorker();
        // Replaces any pending, not yet started load in this layer's group with the latest
        // request.
        ThreadUtils.getWorker().replaceTaskOnGroup(renderTaskID, loadPictureCacheTask);
    }


    /**
     * The sticker layer does not need to be relative to the crop
     *
     * @return false
     */
    @Override
    @AnyThread
    public boolean isRelativeToCrop() {
        // Always false.
        return false;
    }


    /**
     * This method determine if the layer respond to touch (touch event)
     *
     * @return true if the layer respond to touch (touch event)
     */
    @Override
    @MainThread
    public boolean isEnabled() {
        // Touch is accepted only while the layer has an enabled View parent and is itself enabled.
        View parent = (View) getParent();
        return parent != null && parent.isEnabled() && super.isEnabled();
    }


    /**
     * Posted from glSetup and after every GL frame, so the texture budget is checked again as the
     * sticker's screen size changes.
     */
    private ThreadUtils.MainThreadRunnable loadCacheTask = new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
            loadBitmapCache();
            // Until the first texture exists, it reposts itself and keeps rendering so a load
            // eventually succeeds.
            if (!initialTextureRendered) {
                ThreadUtils.postToMainThread(loadCacheTask);
                render();
            }
        }
    };


    @Override
    @WorkerThread
    public void glSetup() {
        // Runs on the GL thread, so the GL objects are created in the right context.
        glLayerRect = new GlLayerRect();

        // A 1x1 placeholder until generateBitmap resizes it; linear filtering with edges clamped.
        glTexture = new GlCanvasTexture(1, 1);
        glTexture.setBehave(GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE);

        glProgramSticker = new GlProgramStickerDraw();
        glProgramSticker.setUseDynamicInput(true);
        // Starts the first cache load from the main thread now that the texture exists.
        ThreadUtils.postToMainThread(loadCacheTask);
    }


    static {
        // Sets a default for clearPaint when the class loads.
        setHiddenAreaColor(0xFF222222);
    }


    /**
     * Reused every frame on the GL thread; it is separate from the main-thread matrices.
     */
    private Transformation pMVMatrix = new Transformation();

    /**
     * Draws a caption on the main screen
     *
     * @param baseTexture is a reference to the base layer texture object
     * @see GlLayerRect#draw()
     */
    @Override
    @WorkerThread
    protected void onDrawLayer(GlTexture baseTexture) {
        // Nothing is drawn until the sticker has been placed.
        if (!isInitialized) {
            return;
        }

        // Sticker-local to stage coordinates, using the GL-thread copy of the transformation.
        Transformation pMVMatrix = getStickerMatrix(imageContext, this.pMVMatrix);
        pMVMatrix.postConcat(transformationGlSafe);

        // Uses the worker-safe geometry because this runs on the GL thread.
        MultiRect destinationRect = getStickerDestinationRectGlSafe(imageContext);
        glLayerRect.setShape(destinationRect, pMVMatrix, stage.width(), stage.height());

        // The visible image region bounds where the shader draws the outside-line color.
        MultiRect visibleArea = showState.getVisibleImageRegion(
                transformationGlSafe,
                MultiRect.obtain()
        );

        glLayerRect.setBackgroundTexture(destinationRect, pMVMatrix, visibleArea);
        // Normalizes the visible region to the stage: a 1000x500 stage with an 800x400 region
        // centered at (500,250) gives position 0.5, 0.5, size 0.8, 0.8 and aspect 2.
        final float xPos = (visibleArea.centerX() / stage.width());
        final float yPos = (visibleArea.centerY() / stage.height());
        final float sizeX = (visibleArea.width() / stage.width());
        final float sizeY = (visibleArea.height() / stage.height());
        final float aspect = ((float) stage.width() / stage.height());

        destinationRect.recycle();
        visibleArea.recycle();

        // The program is enabled before its uniforms are set and disabled after the draw.
        glLayerRect.enable(glProgramSticker);
        glProgramSticker.setUniformImage(glTexture);
        glProgramSticker.setAndroidColorMatrix(settings.getColorMatrix());
        glProgramSticker.setUniformOutsideLineColor(OUTSIDE_COLOR_RGBA);
        glProgramSticker.setUniformOutsideLineAspect(aspect);
        glProgramSticker.setUniformOutsideRangeRect(xPos, yPos, sizeX, sizeY);
        glLayerRect.draw();
        glLayerRect.disable();

        // Asks for a cache budget check after each frame.
        ThreadUtils.postToMainThread(loadCacheTask);

    }

    @Override
    @AnyThread
    public void render() {
        // Marked @AnyThread; it only forwards to the base class.
        super.render();
    }


    @Override
    @MainThread
    public void onMotionEvent(@NonNull TransformedMotionEvent event) {
        // Gestures are handled only in edit mode and after init has created the drawer.
        if (settings.isInEditMode() && textInBoundsDrawer != null) {
            // A checkpoint starts a gesture: the edge is picked and the start values are captured.
            if (event.isCheckpoint()) {

                // Handles can be grabbed only while they are clearly visible (alpha above 0.2).
                touchedEdge = indicatorAlpha > 0.2 ?
                        getTouchedEdge(event.getScreenEvent().getPosition(0)) :
                        null;
                // The side bars resize the width; corner handles scale and rotate about the
                // center; touching no handle moves and pinches freely.
                boundingBoxDragging = touchedEdge == RectEdge.LEFT || touchedEdge == RectEdge.RIGHT;
                if (boundingBoxDragging) {
                    startX = imageContext.getStickerX();
                    startY = imageContext.getStickerY();
                    startAngle = imageContext.getStickerAngle();
                    startWidth = getDrawerWidth();
                    startMotionWithFixedCenterPoint = false;
                } else {
                    // startScale is captured only here, because width drags do not change the text
                    // size.
                    startX = imageContext.getStickerX();
                    startY = imageContext.getStickerY();
                    startAngle = imageContext.getStickerAngle();
                    startWidth = imageContext.getStickerWidth();
                    startScale = imageContext.getStickerTextSize();
                    startMotionWithFixedCenterPoint = touchedEdge != null;
                }
                // Fixing the center makes the event measure rotation and scale around the sticker
                // center instead of between fingers.
                if (startMotionWithFixedCenterPoint) {
                    event.setFixedCenterPoint(startX, startY);
                }
            } else {
                float newWidth;
                // The fixed point has to be set again on every move event, not only at the
                // checkpoint.
                if (startMotionWithFixedCenterPoint) {
                    event.setFixedCenterPoint(startX, startY);
                }
                if (boundingBoxDragging) {
                    TransformedMotionEvent.TransformDiff transformDiff = event.getTransformDifference();
                    // Maps the gesture-start center into sticker-local units using the current
                    // sticker matrix.
                    float[] boundingHandlePosition = new float[]{startX, startY};
                    Transformation bMatrix = getStickerMatrix();
                    bMatrix.getInverted().mapPoints(boundingHandlePosition);
                    float[] diff = new float[]{transformDiff.xDiff, transformDiff.yDiff};
                    transformDiff.recycle();


                    // Undoes the start angle and any mirroring so diff[0] runs along the text's
                    // own horizontal axis.
                    rotatedMotionTransformation.reset();
                    rotatedMotionTransformation.setRotate(-startAngle);
                    if (imageContext.isHorizontalMirrored()) {
                        rotatedMotionTransformation.postScale(-1, 1);
                    }
                    rotatedMotionTransformation.mapPoints(diff);
                    // Dragging the left bar left (negative diff) widens the text; the width never
                    // drops below half a line height.
                    if (touchedEdge == RectEdge.LEFT) {
                        // The center moves by half the width change so the opposite side stays
                        // put. Example: start 200, right bar dragged +40 gives width 240 and a
                        // center shift of +20.
                        newWidth = Math.max(getDrawerLineHeight() / 2f, Math.round(startWidth - diff[0]));
                        boundingHandlePosition[0] += (startWidth - newWidth) / 2f;
                    } else {
                        newWidth = Math.max(getDrawerLineHeight() / 2f, Math.round(startWidth + diff[0]));
                        boundingHandlePosition[0] -= (startWidth - newWidth) / 2f;
                    }
                    // Maps the moved center back to image space before it is stored.
                    bMatrix.mapPoints(boundingHandlePosition);
                    imageContext.setStickerPosition(
                            boundingHandlePosition[0],
                            boundingHandlePosition[1],
                            imageContext.getStickerAngle(),
                            imageContext.getStickerTextSize(),
                            newWidth
                    );
                    // Applies the new width to the drawer's wrap width.
                    updateDrawerWidth();
                } else {
                    TransformedMotionEvent.TransformDiff transformDiff = event.getTransformDifference();

                    // Position, angle and scale are the gesture-start values combined with the
                    // accumulated difference.
                    float newPositionX = startX + transformDiff.xDiff;
                    float newPositionY = startY + transformDiff.yDiff;
                    float newAngle = startAngle + transformDiff.angleDiff;
                    float newScale = startScale * transformDiff.scale;

                    transformDiff.recycle();
                    // Clamps the center into the stage and moves the start point by the overshoot,
                    // so a later move back takes effect at once: with stage.left 0 and a new x of
                    // -30, startX grows by 30 and x becomes 0.
                    if (stage.left > newPositionX) {
                        startX += stage.left - newPositionX;
                        newPositionX = stage.left;
                    }
                    if (stage.right < newPositionX) {
                        startX += stage.right - newPositionX;
                        newPositionX = stage.right;
                    }

                    if (stage.top > newPositionY) {
                        startY += stage.top - newPositionY;
                        newPositionY = stage.top;
                    }
                    if (stage.bottom < newPositionY) {
                        startY += stage.bottom - newPositionY;
                        newPositionY = stage.bottom;
                    }

                    // The width follows the new text size, using the drawer's reference wrap
                    // width.
                    newWidth = (textInBoundsDrawer.getWidth() * newScale / 1000f);

                    imageContext.setStickerPosition(newPositionX, newPositionY, newAngle, newScale, newWidth);
                }
            }

            // A release ends any width drag.
            if (event.isRelease()) {
                boundingBoxDragging = false;
            }

            // Every handled event requests a render.
            render();
        }
    }

    /**
     * return true if the given event can do something. If this return false this layer there have no
     * effect if touch event is a click event. If this event return true
     * {@link ly.img.android.sdk.layer.base.ProcessableLayerI#onMotionEvent(TransformedMotionEvent)}
     * is called from the current one before the click event will do something.
     *
     * @param event is the current pending transformed motion event
     * @return true if this layer can do something
     */
    @Override
    @MainThread
    public boolean doRespondOnClick(@NonNull TransformedMotionEvent event) {
        // A click counts only when it lands inside the sticker bounds.
        return isInBitmap(event);
    }

    /**
     * Returns true if event is inside the sticker bounds
     *
     * @param event the current transformed motion event
     * @return true if the event position is inside the sticker bounds plus a margin
     */
    @MainThread
    protected boolean isInBitmap(@NonNull TransformedMotionEvent event) {
        // check if we are touching it in the builtDraw area


        MultiRect desRect = getStickerDestinationRect();

        // The 10 * density margin is added in image units without the UI transformation, unlike in
        // onDrawUI.
        desRect.addMargin(10 * dm.density);

        Matrix invertMatrix = new Matrix();
        // Uses the shared sticker matrix only to fill a new inverse matrix, leaving the shared one
        // unchanged.
        getStickerMatrix().invert(invertMatrix);

        // The event position is mapped into sticker-local units before the containment test.
        float pos[] = event.getPosition(0);
        invertMatrix.mapPoints(pos);

        boolean contains = desRect.contains(pos[0], pos[1]);

        desRect.recycle();
        return contains;
    }

    @NonNull
    @MainThread
    public Transformation getStickerMatrix() {
        // Returns the shared stickerMatrix field; see the two-argument overload.
        return getStickerMatrix(imageContext);
    }

    @Override
    @WorkerThread
    public void renderResultSlice(Canvas canvas, Rect fullRegion, Rect sliceRegion, Transformation currentMatrix) {


        // Builds a scale context for the full output region, so position and size match the output
        // resolution instead of the screen.
        TextLayerSettings.ScaleContext scaleContext = settings.generateScaledContext(fullRegion);

        // A new matrix is made here because this runs on a worker and must not touch the shared
        // main-thread instance.
        Transformation stickerMatrix = new Transformation();
        getStickerMatrix(scaleContext, stickerMatrix);
        stickerMatrix.postConcat(currentMatrix);

        MultiRect sliceRect = MultiRect.obtain(sliceRegion);
        MultiRect stickerDestinationRect = getStickerDestinationRect(scaleContext);
        MultiRect destinationRect = MultiRect.obtain(stickerDestinationRect);
        // The sticker rect mapped into output-canvas space, used for the overlap test.
        stickerMatrix.mapRect(destinationRect);


        // Slices the sticker does not touch are skipped. For the others, the overlap is mapped
        // back into sticker-local units as the region to draw.
        if (RectF.intersects(sliceRect, destinationRect)) {
            sliceRect.intersect(destinationRect);
            stickerMatrix.getInverted().mapRect(sliceRect);
            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);

            // The color filter is built once and kept. A COLOR_FILTER event clears it so the next
            // slice rebuilds it. The slice is drawn into a layer that the paint composites.
            if (paint.getColorFilter() == null) {
                paint.setColorFilter(new ColorMatrixColorFilter(settings.getColorMatrix()));
            }

            // Draws into an offscreen layer bounded by the sticker rect, so the paint's color
            // filter applies to the whole text when the layer is composited.
            canvas.saveLayer(destinationRect, paint);
            canvas.concat(stickerMatrix);
            drawStickerSlice(canvas, sliceRect, stickerDestinationRect);
            canvas.restore();
        }
        sliceRect.recycle();
        stickerDestinationRect.recycle();
        destinationRect.recycle();
    }

    @Override
    @WorkerThread
    public Rect getResultRect(Rect imageRegion, float scale) {
        // Returns the region unchanged; the scale argument is not used.
        return imageRegion;
    }

    @Override
    @WorkerThread
    public boolean needFullImageRegion() {
        // Always true, so renderResultSlice is given the full image region it needs to build its
        // scale context.
        return true;
    }


    /**
     * Draws a caption slice on a new canvas
     *
     * @param canvas       the canvas to draw
     * @param sliceRegion  the region that is represented with the canvas
     * @param fullStickerRange the bounds of the full sticker
     * @see TextInBoundsDrawer#draw(Canvas)
     */
    @WorkerThread
    public void drawStickerSlice(Canvas canvas, RectF sliceRegion, RectF fullStickerRange) {
        // Slices smaller than one pixel in either direction are skipped.
        if (sliceRegion.width() < 1 || sliceRegion.height() < 1) {
            return;
        }
        // update() refreshes the worker-safe snapshot from the drawer before its bounds are read.
        TextInBoundsDrawer.WorkerSafe workerSafeTextDrawer = textInBoundsDrawer.getWorkerSafe().update();
        StickerConfigInterface stickerConfig = settings.getStickerConfig();
        MultiRect drawerBounds = workerSafeTextDrawer.getRealRectWithBounds();

        // Drawer bounds at the reference size, rounded up to whole pixels.
        int[] maxSize = new int[]{(int) Math.ceil(drawerBounds.width()), (int) Math.ceil(drawerBounds.height())};
        // Ratio of reference units to sticker units. Drawing at 1/scale fits the reference layout
        // into the sticker rect: 2400 reference units on a 120-unit sticker gives scale 20.
        float scale = maxSize[0] / fullStickerRange.width();


        canvas.save();
        // Moves the origin to the sticker rect's top-left corner before scaling.
        canvas.translate(
                fullStickerRange.left,
                fullStickerRange.top);

        Matrix matrix = new Matrix();
        matrix.setScale(1 / scale, 1 / scale);
        canvas.concat(matrix);
        // The canvas already holds the sticker matrix from renderResultSlice, so the text lands in
        // output space.
        drawTextToCanvas(canvas, (TextStickerConfig) stickerConfig, workerSafeTextDrawer);

        canvas.restore();
    }


    @WorkerThread
    protected synchronized void drawTextToCanvas(Canvas canvas, @NonNull TextStickerConfig config, TextInBoundsDrawer.WorkerSafe workerSafeTextDrawer) {

        // Synchronized because the texture task and export slices use the same worker-safe paint,
        // and this method changes its color.
        Paint bgPaint = new Paint();


        // The text color is set on the shared worker-safe paint, so it lasts beyond this draw.
        TextPaint paint = workerSafeTextDrawer.getPaint();

        paint.setColor(config.getColor());
        bgPaint.setColor(config.getBackgroundColor());

        MultiRect drawerRect = workerSafeTextDrawer.getRealRectWithBounds();
        canvas.save();
        // Moves the bounds' top-left corner to the origin so the background and text start at
        // (0,0).
        canvas.translate(-drawerRect.getLeft(), -drawerRect.getTop());
        // The background fills the whole bounds before the text is drawn over it.
        canvas.drawRect(drawerRect, bgPaint);
        drawerRect.recycle();
        workerSafeTextDrawer.draw(canvas);
        canvas.restore();
    }

    @Override
    public void onStateChangeEvent(TextLayerSettings.Event event) {
        // Events before placement are ignored; the first refresh comes from init.
        if (!isInitialized) {
            return;
        }
        // CONFIG rebuilds the texture; edit mode, placement and position events only redraw.
        switch (event) {
            case CONFIG:
                refresh();
                break;
            case EDIT_MODE:
            case PLACEMENT_INVALID:
            case POSITION:
                render();
                break;
            // Clearing the cached filter makes renderResultSlice build a new one from the current
            // color matrix.
            case COLOR_FILTER:
                paint.setColorFilter(null);
                render();
                break;
            // BOUNDING_BOX has no break, so the STATE_REVERTED steps run as well. If the first
            // refresh started a load, the second is deferred through wantRefresh.
            case BOUNDING_BOX:
                refresh();
            case STATE_REVERTED:
                refresh();
                render();
                break;
            default:
                break;
        }
    }


    /**
     * This Runnable is able to render the images caption and cache the result in the texture
     *
     * @see TextInBoundsDrawer#draw(Canvas)
     */
    private class LoadPictureCacheTask extends ThreadUtils.WorkerThreadRunnable {

        /**
         * Set from the settings at the start of each run; imageConfig is always reset to null.
         */
        @Nullable
        TextStickerConfig textConfig;
        @Nullable
        ImageStickerConfig imageConfig;

        /**
         * Guards each run together with the synchronized modifier, so loads never overlap.
         */
        private Lock lock = new ReentrantLock();

        /**
         * onPostExecute runs on both success and exception, so cacheIsLoading is always released
         * after a load attempt.
         */
        @Override
        @WorkerThread
        public synchronized void run() {
            lock.lock();
            try {
                this.textConfig = (TextStickerConfig) settings.getStickerConfig();
                this.imageConfig = null;

                generateBitmap();
                onPostExecute();
            } catch (Exception e) {
                onPostExecute();
            }
            lock.unlock();
        }

        /**
         * Paints the text into the GL texture at a size derived from the pixel budget.
         */
        private void generateBitmap() {
            // The budget set by loadBitmapCache, scaled by memoryScaleDown.
            double loadMaxSize = Math.round(loadCachePixelSize * memoryScaleDown);

            assert textConfig != null;

            TextInBoundsDrawer.WorkerSafe workerSafeTextDrawer = textInBoundsDrawer.getWorkerSafe().update();

            MultiRect realRect = workerSafeTextDrawer.getRealRectWithBounds();
            double aspect = realRect.calculateAspect();
            // With aspect a, width = sqrt(budget*a) and height = sqrt(budget/a) give width*height
            // ≈ budget and width/height ≈ a. For budget 80000 and a = 2 that is 400x200; each is
            // at least 1.
            int width = Math.max((int) Math.sqrt(loadMaxSize * aspect), 1);
            int height = Math.max((int) Math.sqrt(loadMaxSize / aspect), 1);

            // Caps the longer side at 2048 and keeps the aspect: a 2828-pixel width at aspect 4
            // becomes 2048x512.
            if (width > MAXIMUM_TEXTURE_SIZE) {
                width = MAXIMUM_TEXTURE_SIZE;
                height = (int) Math.round(width / aspect);
            }
            if (height > MAXIMUM_TEXTURE_SIZE) {
                height = MAXIMUM_TEXTURE_SIZE;
                width = (int) Math.round(height * aspect);
            }

            // A rounded side of 0 leaves the texture as it was and skips the paint.
            if (width < 1 || height < 1) {
                return;
            }

            glTexture.setSize(width, height);

            // If no canvas is available, the method returns without setting
            // initialTextureRendered, so loadCacheTask keeps retrying.
            Canvas canvas = glTexture.lockCanvas();
            if (canvas == null) {
                return;
            }

            // Clears to fully transparent so text from an earlier paint does not show through.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            Matrix matrix = new Matrix();
            // Scales the text bounds to fill the texture exactly, even if the rounded size changed
            // the aspect slightly.
            matrix.setScale((float) width / realRect.width(), (float) height / realRect.height());
            canvas.setMatrix(matrix);
            drawTextToCanvas(canvas, textConfig, workerSafeTextDrawer);

            glTexture.unlock();
            realRect.recycle();

            // Marks the first texture as done, which stops loadCacheTask's self-reposting and
            // allows cache reuse.
            initialTextureRendered = true;
        }

        /**
         * Releases the loading flag and hands control back to the main thread.
         */
        void onPostExecute() {
            cacheIsLoading = false;
            // On the main thread this replays any refresh requested during the load.
            ThreadUtils.postToMainThread(setImageDimensionTask);
            render();
        }
    }
}
