/*
 * Layer that draws the painting of the BrushLayerSettings over the image: each chunk is a stroke
 * through its points with its brush's colour and size. Points are relative to the image (x to its
 * width, y to its height), the brush size to its shorter side. The preview paints into a texture
 * the size of the image rect on screen; the export paints slice by slice.
 */
package ly.img.android.sdk.layer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.support.annotation.AnyThread;
import android.support.annotation.WorkerThread;

import ly.img.android.opengl.canvas.GlRect;
import ly.img.android.opengl.programs.GlProgramShapeDraw;
import ly.img.android.opengl.textures.GlCanvasTexture;
import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.sdk.brush.models.Painting;
import ly.img.android.sdk.layer.base.GlLayer;
import ly.img.android.sdk.layer.base.ProcessableLayerI;
import ly.img.android.sdk.models.chunk.MultiRect;
import ly.img.android.sdk.models.chunk.Transformation;
import ly.img.android.sdk.models.state.layer.BrushLayerSettings;

public class PaintGlLayer extends GlLayer implements ProcessableLayerI {

    private static final int MAXIMUM_TEXTURE_SIZE = 2048;

    private final BrushLayerSettings settings;

    private GlRect shape;
    private GlCanvasTexture texture;
    private GlProgramShapeDraw program;
    /**
     * Number of chunks painted into the texture, -1 if it must be painted again (GL thread).
     */
    private int paintedChunks = -1;

    public PaintGlLayer(Context context, BrushLayerSettings settings) {
        super(context);
        this.settings = settings;
    }

    /**
     * Draws the painting's strokes into the region.
     */
    @AnyThread
    protected void drawPainting(Canvas canvas, RectF region) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        float minSide = Math.min(region.width(), region.height());
        Path path = new Path();

        Painting.PaintingChunkList chunks = settings.getPainting().getPaintChunks();
        chunks.lock();
        try {
            for (Painting.PaintChunk chunk : chunks) {
                paint.setColor(chunk.brush.getColor());
                paint.setStrokeWidth(chunk.brush.getSize() * minSide);
                path.reset();
                for (int i = 0; i + 1 < chunk.points.length; i += 2) {
                    float x = region.left + chunk.points[i] * region.width();
                    float y = region.top + chunk.points[i + 1] * region.height();
                    if (i == 0) {
                        path.moveTo(x, y);
                    } else {
                        path.lineTo(x, y);
                    }
                }
                canvas.drawPath(path, paint);
            }
        } finally {
            chunks.unlock();
        }
    }

    @Override
    public void glSetup() {
        shape = new GlRect();
        texture = new GlCanvasTexture(1, 1);
        texture.setBehave(GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE);
        program = new GlProgramShapeDraw();
    }

    @Override
    protected void onDrawLayer(GlTexture baseTexture) {
        MultiRect imageRect = MultiRect.obtain(showState.getImageRect());
        int chunkCount = settings.getPainting().getPaintChunks().size();
        if (chunkCount == 0) {
            imageRect.recycle();
            return;
        }

        // The texture has the size of the image on screen, its longer side at most 2048.
        MultiRect screenRect = MultiRect.obtain(imageRect);
        transformationGlSafe.mapRect(screenRect);
        float scale = Math.min(1f, MAXIMUM_TEXTURE_SIZE / Math.max(screenRect.width(), screenRect.height()));
        int width = Math.max(1, Math.round(screenRect.width() * scale));
        int height = Math.max(1, Math.round(screenRect.height() * scale));
        screenRect.recycle();
        if (width != texture.getTextureWidth() || height != texture.getTextureHeight() || chunkCount != paintedChunks) {
            texture.setSize(width, height);
            Canvas canvas = texture.lockCanvas();
            if (canvas != null) {
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                drawPainting(canvas, new RectF(0, 0, width, height));
                texture.unlock();
                paintedChunks = chunkCount;
            }
        }

        shape.setShape(imageRect, transformationGlSafe, stage.width(), stage.height());
        imageRect.recycle();
        shape.enable(program);
        program.setUniformImage(texture);
        shape.draw();
        shape.disable();
    }

    @Override
    public boolean isRelativeToCrop() {
        return false;
    }

    @Override
    @WorkerThread
    public void renderResultSlice(Canvas canvas, Rect fullImageRegion, Rect sliceRegion, Transformation transformation) {
        canvas.save();
        if (transformation != null) {
            canvas.concat(transformation);
        }
        drawPainting(canvas, new RectF(fullImageRegion));
        canvas.restore();
    }

    @Override
    public Rect getResultRect(Rect imageRegion, float scale) {
        return imageRegion;
    }

    @Override
    public boolean needFullImageRegion() {
        return false;
    }
}
