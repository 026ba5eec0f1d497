/*
 * Layer that draws an image sticker of ImageStickerLayerSettings into the preview: the sticker's
 * bitmap, its longer side the sticker size, centred on the sticker position, mirrored and
 * rotated as the settings say and coloured through their colour matrix. While attached it follows
 * its settings' events (as their callback) and asks for a new frame on each.
 */
package ly.img.android.sdk.layer;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;

import ly.img.android.PESDK;
import ly.img.android.opengl.canvas.GlLayerRect;
import ly.img.android.opengl.programs.GlProgramStickerDraw;
import ly.img.android.opengl.textures.GlImageTexture;
import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.sdk.layer.base.GlLayer;
import ly.img.android.sdk.models.chunk.MultiRect;
import ly.img.android.sdk.models.chunk.Transformation;
import ly.img.android.sdk.models.config.ImageStickerConfig;
import ly.img.android.sdk.models.config.interfaces.StickerConfigInterface;
import ly.img.android.sdk.models.state.layer.ImageStickerLayerSettings;
import ly.img.android.sdk.models.state.manager.EventListenerInterface;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.utils.BitmapFactoryUtils;

/**
 * Listens to its own settings' events only, while attached; other state changes reach the layer
 * through the listener registration done in the base class.
 */
public class StickerGlLayer extends GlLayer implements EventListenerInterface<ImageStickerLayerSettings.Event> {

    private final ImageStickerLayerSettings settings;

    /**
     * The three GL objects stay null until glSetup runs on the GL thread, which GlLayer.onDrawGl
     * does before the first onDrawLayer.
     */
    private GlLayerRect shape;
    private GlImageTexture texture;
    private GlProgramStickerDraw program;
    /**
     * The config whose bitmap is in the texture, and that bitmap's width / height (GL thread).
     */
    private StickerConfigInterface textureConfig;
    /**
     * Zero means no usable bitmap for the current config, and onDrawLayer then draws nothing.
     */
    private float textureAspect = 0;
    /**
     * Reused for every frame and reset before each build, so it is only touched on the GL thread.
     */
    private final Transformation stickerMatrix = new Transformation();

    public StickerGlLayer(Context context, ImageStickerLayerSettings settings) {
        super(context);
        this.settings = settings;
    }

    @Override
    protected void onAttachedToUI(StateHandler stateHandler) {
        super.onAttachedToUI(stateHandler);
        // Removed again in onDetachedFromUI, so settings events after a detach no longer ask for
        // frames.
        settings.addCallback(this);
    }

    @Override
    protected void onDetachedFromUI(StateHandler stateHandler) {
        super.onDetachedFromUI(stateHandler);
        settings.removeCallback(this);
    }

    @Override
    public void onStateChangeEvent(ImageStickerLayerSettings.Event event) {
        // The event kind is ignored: every event asks for a new frame.
        render();
    }

    @Override
    public void glSetup() {
        shape = new GlLayerRect();
        texture = new GlImageTexture();
        texture.setBehave(GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE);
        program = new GlProgramStickerDraw();
    }

    @Override
    protected void onDrawLayer(GlTexture baseTexture) {
        StickerConfigInterface config = settings.getStickerConfig();
        // This is a reference comparison, so the resource is decoded once per config object and
        // not on every frame.
        if (config != textureConfig) {
            textureConfig = config;
            // Clearing the aspect first means a config that is not an ImageStickerConfig, or a
            // failed decode, hides the sticker instead of drawing the old bitmap.
            textureAspect = 0;
            Bitmap bitmap = config instanceof ImageStickerConfig ?
                    BitmapFactoryUtils.decodeResource(PESDK.getAppResource(), ((ImageStickerConfig) config).getStickerResId()) :
                    null;
            if (bitmap != null) {
                texture.setBitmap(bitmap);
                // For example, a 200x100 bitmap gives 2.0.
                textureAspect = bitmap.getWidth() / (float) bitmap.getHeight();
            }
        }
        if (textureAspect == 0) {
            return;
        }
        ImageStickerLayerSettings.ScaleContext context = settings.generateScaledContext(showState.getImageRect());
        float x = context.getStickerX(), y = context.getStickerY();
        float size = context.getStickerRadius();
        // The longer side gets the full size. With size 100, aspect 2 gives 100x50 and aspect 0.5
        // gives 50x100.
        float width = textureAspect < 1 ? size * textureAspect : size;
        float height = textureAspect < 1 ? size : size / textureAspect;

        MultiRect destination = MultiRect.obtain();
        // The rect is centred on the origin, so translating it puts its centre on the sticker
        // position.
        destination.set(-width / 2f, -height / 2f, width / 2f, height / 2f);
        stickerMatrix.reset();
        // The order matters: translate first, then mirror and rotate about (x, y) so the sticker
        // stays in place, and map image to stage coordinates last.
        stickerMatrix.postTranslate(x, y);
        if (context.isHorizontalMirrored()) {
            stickerMatrix.postScale(-1, 1, x, y);
        }
        stickerMatrix.postRotate(context.getStickerRotation(), x, y);
        stickerMatrix.postConcat(transformationGlSafe);

        // Taken from the pool and recycled at the end, together with destination.
        MultiRect visibleArea = showState.getVisibleImageRegion(transformationGlSafe, MultiRect.obtain());
        shape.setShape(destination, stickerMatrix, stage.width(), stage.height());
        shape.setBackgroundTexture(destination, stickerMatrix, visibleArea);

        shape.enable(program);
        program.setUniformImage(texture);
        program.setAndroidColorMatrix(settings.getColorMatrix());
        program.setUniformOutsideLineColor(TextGlLayer.OUTSIDE_COLOR_RGBA);
        // The cast keeps the stage ratio from being an integer division.
        program.setUniformOutsideLineAspect((float) stage.width() / stage.height());
        // The visible area is passed as centre and size normalised to the stage. For example, a
        // visible area 500 wide on a 1000 wide stage gives a width of 0.5.
        program.setUniformOutsideRangeRect(
                visibleArea.centerX() / stage.width(), visibleArea.centerY() / stage.height(),
                visibleArea.width() / stage.width(), visibleArea.height() / stage.height());
        shape.draw();
        shape.disable();

        destination.recycle();
        visibleArea.recycle();
    }

    @Override
    public boolean isRelativeToCrop() {
        return false;
    }
}
