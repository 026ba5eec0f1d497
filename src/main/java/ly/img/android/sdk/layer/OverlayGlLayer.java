/*
 * Layer that blends the overlay (backdrop) of the OverlaySettings over the whole image, with the
 * settings' intensity as opacity; in the preview with GL, in the export slice by slice.
 */
package ly.img.android.sdk.layer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.opengl.GLES20;
import android.support.annotation.AnyThread;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import ly.img.android.PESDK;
import ly.img.android.opengl.canvas.GlRect;
import ly.img.android.opengl.programs.GlProgramStickerDraw;
import ly.img.android.opengl.textures.GlImageTexture;
import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.sdk.layer.base.GlLayer;
import ly.img.android.sdk.layer.base.ProcessableLayerI;
import ly.img.android.sdk.models.chunk.MultiRect;
import ly.img.android.sdk.models.chunk.Transformation;
import ly.img.android.sdk.models.config.OverlayConfig;
import ly.img.android.sdk.models.config.interfaces.OverlayConfigInterface;
import ly.img.android.sdk.models.state.OverlaySettings;
import ly.img.android.sdk.utils.BitmapFactoryUtils;

public class OverlayGlLayer extends GlLayer implements ProcessableLayerI {

    private final OverlaySettings settings;

    private GlRect shape;
    private GlImageTexture texture;
    private GlProgramStickerDraw program;
    /**
     * The config whose bitmap is in the texture (GL thread).
     */
    private OverlayConfigInterface textureConfig;
    private boolean hasTexture = false;
    private final ColorMatrix intensityMatrix = new ColorMatrix();

    public OverlayGlLayer(Context context, OverlaySettings settings) {
        super(context);
        this.settings = settings;
    }

    /**
     * @return the overlay bitmap of the config, or null for none
     */
    @Nullable
    @AnyThread
    protected static Bitmap loadBitmap(OverlayConfigInterface config) {
        if (!(config instanceof OverlayConfig) || ((OverlayConfig) config).getOverlayResId() == 0) {
            return null;
        }
        return BitmapFactoryUtils.decodeResource(PESDK.getAppResource(), ((OverlayConfig) config).getOverlayResId());
    }

    @Override
    public void glSetup() {
        shape = new GlRect();
        texture = new GlImageTexture();
        texture.setBehave(GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE);
        program = new GlProgramStickerDraw();
    }

    @Override
    protected void onDrawLayer(GlTexture baseTexture) {
        OverlayConfigInterface config = settings.getOverlayConfig();
        if (config != textureConfig) {
            textureConfig = config;
            Bitmap bitmap = loadBitmap(config);
            hasTexture = bitmap != null;
            if (hasTexture) {
                texture.setBitmap(bitmap);
            }
        }
        if (!hasTexture) {
            return;
        }
        MultiRect imageRect = MultiRect.obtain(showState.getImageRect());
        shape.setShape(imageRect, transformationGlSafe, stage.width(), stage.height());
        imageRect.recycle();

        // The texture is premultiplied, so all four channels are scaled by the intensity. The
        // program's background coordinate is not bound here and stays at its default (0, 0),
        // inside the visible range: no outside lines are drawn.
        float intensity = settings.getIntensity();
        intensityMatrix.setScale(intensity, intensity, intensity, intensity);
        shape.enable(program);
        program.setUniformImage(texture);
        program.setAndroidColorMatrix(intensityMatrix);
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
        Bitmap bitmap = loadBitmap(settings.getOverlayConfig());
        if (bitmap == null) {
            return;
        }
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
        paint.setAlpha(Math.round(settings.getIntensity() * 255));
        canvas.save();
        if (transformation != null) {
            canvas.concat(transformation);
        }
        canvas.drawBitmap(bitmap, null, fullImageRegion, paint);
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
