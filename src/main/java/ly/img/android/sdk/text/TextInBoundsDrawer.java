/*
 * Lays out a text with StaticLayout at a given width and draws it within its bounds; a worker-safe
 * copy of the layout state lets the worker draw while the main thread edits.
 */
package ly.img.android.sdk.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.AnyThread;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import ly.img.android.sdk.models.chunk.MultiRect;

public class TextInBoundsDrawer {

    private final TextPaint paint = new TextPaint();
    private String text = "";
    private int width = 1;
    private StaticLayout layout;

    private final WorkerSafe workerSafe = new WorkerSafe();

    public TextInBoundsDrawer() {
    }

    /**
     * @return the paint the text is measured and drawn with; after changing it call {@link #invalidate(boolean)}
     */
    @NonNull
    public TextPaint getPaint() {
        return paint;
    }

    /**
     * Sets the text and takes over the paint's settings.
     */
    public void setText(String text, boolean fitWidth, TextPaint paint) {
        this.paint.set(paint);
        setText(text, fitWidth);
    }

    /**
     * Sets the text.
     *
     * @param fitWidth if true the width is reset to the natural width of the text
     */
    public void setText(String text, boolean fitWidth) {
        this.text = text == null ? "" : text;
        layout = null;
        if (fitWidth) {
            resetBoundsToFitSize();
        }
    }

    @NonNull
    public String getText() {
        return text;
    }

    /**
     * Drops the current layout, so the next read lays the text out anew.
     *
     * @param fitWidth if true the width is also reset to the natural width of the text
     */
    public void invalidate(boolean fitWidth) {
        layout = null;
        if (fitWidth) {
            resetBoundsToFitSize();
        }
    }

    public float getWidth() {
        return width;
    }

    /**
     * Sets the width the text wraps at.
     */
    public void setWidth(int width) {
        if (this.width != width) {
            this.width = Math.max(width, 1);
            layout = null;
        }
    }

    /**
     * Sets the width to the widest line of the text, so nothing wraps.
     *
     * @return the new width
     */
    public float resetBoundsToFitSize() {
        setWidth((int) Math.ceil(naturalWidth(text, paint)));
        return width;
    }

    public float getLineHeight() {
        return paint.getFontSpacing();
    }

    /**
     * Sets out to the bounds of the laid out text: 0, 0, width, text height.
     */
    public void getRealBounds(@NonNull MultiRect out) {
        out.set(0, 0, width, getLayout().getHeight());
    }

    @NonNull
    private StaticLayout getLayout() {
        if (layout == null) {
            layout = createLayout(text, paint, width);
        }
        return layout;
    }

    /**
     * Copies the current text, paint and width to the worker-safe copy; it takes them over on its
     * next {@link WorkerSafe#update()}.
     */
    @MainThread
    public void pushStateToWorker() {
        workerSafe.push(text, paint, width);
    }

    @AnyThread
    @NonNull
    public WorkerSafe getWorkerSafe() {
        return workerSafe;
    }

    private static float naturalWidth(String text, TextPaint paint) {
        float maxWidth = 0;
        for (String line : text.split("\n", -1)) {
            maxWidth = Math.max(maxWidth, paint.measureText(line));
        }
        return maxWidth;
    }

    /**
     * StaticLayout expects a left-aligned paint; the paint's align becomes the layout alignment.
     */
    @NonNull
    private static StaticLayout createLayout(String text, TextPaint paint, int width) {
        Layout.Alignment alignment;
        switch (paint.getTextAlign()) {
            case CENTER:
                alignment = Layout.Alignment.ALIGN_CENTER;
                break;
            case RIGHT:
                alignment = Layout.Alignment.ALIGN_OPPOSITE;
                break;
            default:
                alignment = Layout.Alignment.ALIGN_NORMAL;
        }
        TextPaint layoutPaint = new TextPaint(paint);
        layoutPaint.setTextAlign(Paint.Align.LEFT);
        return StaticLayout.Builder.obtain(text, 0, text.length(), layoutPaint, width)
                .setAlignment(alignment)
                .setIncludePad(false)
                .build();
    }

    /**
     * The state the worker draws from; changed only by {@link #update()} on the worker.
     */
    public static class WorkerSafe {
        private final TextPaint paint = new TextPaint();
        private String text = "";
        private int width = 1;
        private StaticLayout layout;

        private TextPaint pendingPaint;
        private String pendingText;
        private int pendingWidth;

        WorkerSafe() {
        }

        synchronized void push(String text, TextPaint paint, int width) {
            pendingText = text;
            pendingPaint = new TextPaint(paint);
            pendingWidth = width;
        }

        /**
         * Takes over the state last pushed from the main thread.
         *
         * @return this
         */
        @WorkerThread
        @NonNull
        public WorkerSafe update() {
            synchronized (this) {
                if (pendingPaint != null) {
                    text = pendingText;
                    paint.set(pendingPaint);
                    width = pendingWidth;
                    pendingPaint = null;
                    layout = null;
                }
            }
            return this;
        }

        @NonNull
        private StaticLayout getLayout() {
            if (layout == null) {
                layout = createLayout(text, paint, width);
            }
            return layout;
        }

        public void getRealBounds(@NonNull MultiRect out) {
            out.set(0, 0, width, getLayout().getHeight());
        }

        /**
         * @return the padding around the text: a fifth of the line height
         */
        public float getTextPadding() {
            return paint.getFontSpacing() / 5f;
        }

        /**
         * @return a pooled rect of the text bounds plus the padding on every side (recycle it)
         */
        @NonNull
        public MultiRect getRealRectWithBounds() {
            MultiRect rect = MultiRect.obtain();
            getRealBounds(rect);
            rect.addMargin(getTextPadding());
            return rect;
        }

        /**
         * @return the paint the text is drawn with (its colour may be set before drawing)
         */
        @NonNull
        public TextPaint getPaint() {
            return paint;
        }

        /**
         * Draws the text with its top left at 0, 0.
         */
        @WorkerThread
        public void draw(@NonNull Canvas canvas) {
            StaticLayout layout = getLayout();
            layout.getPaint().setColor(paint.getColor());
            layout.draw(canvas);
        }
    }
}
