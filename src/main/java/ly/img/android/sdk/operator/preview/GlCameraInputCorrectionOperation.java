/*
 * Draws the camera preview texture into a stage-sized frame buffer, rotated by the camera's angle
 * correction, mirrored vertically and, when the preview is flipped, also horizontally. The preview
 * is fitted inside the stage. Texture and vertex coordinates are rebuilt only when the preview
 * aspect, rotation or flip differs from the last values used, and are then pushed into
 * cameraShape. Every call then draws the quad, so the output always reflects the current camera
 * frame.
 */
package ly.img.android.sdk.operator.preview;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.opengl.GLES20;
import android.support.annotation.Nullable;

import ly.img.android.acs.Camera;
import ly.img.android.opengl.canvas.GlShape;
import ly.img.android.opengl.programs.GlProgramShapeDraw;
import ly.img.android.opengl.textures.GlCameraTexture;
import ly.img.android.opengl.textures.GlFrameBufferTexture;
import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.sdk.models.chunk.MultiRect;
import ly.img.android.sdk.models.chunk.RectRecycler;
import ly.img.android.sdk.models.chunk.RelativeRectFast;
import ly.img.android.sdk.models.state.manager.StateHandler;

/**
 * GlCameraInputCorrectionOperation
 * ====================
 * <p/>
 * Corrects the camera preview input depends on the rotation and the
 * aspect ratio of the camera.
 * Output Framebuffer has the right aspect ratio.
 */
public class GlCameraInputCorrectionOperation extends GlOperation {
    /**
     * The unrotated texture corners, in the same vertex order as shapeCoords. They are copied back
     * into textureCoords before every rebuild.
     */
    private static final float[] DEFAULT_TEXTURE_COORDINATES = {
            0.0f, 0.0f,
            0.0f, 1.0f,
            1.0f, 0.0f,
            1.0f, 1.0f
    };
    private float[] textureCoords = new float[]{
            0.0f, 0.0f,
            0.0f, 1.0f,
            1.0f, 0.0f,
            1.0f, 1.0f
    };
    /**
     * Clip-space corners in triangle-strip order: top-left, bottom-left, top-right, bottom-right.
     * Rebuilds overwrite them from the fitted rect.
     */
    private float[] shapeCoords = new float[]{
            -1.0f, 1.0f,
            -1.0f, -1.0f,
            1.0f, 1.0f,
            1.0f, -1.0f
    };
    private Camera camera;
    private Matrix correctionMatrix = new Matrix();
    private GlShape cameraShape;
    private GlProgramShapeDraw shapeDrawProgram;
    private GlFrameBufferTexture frameBufferTexture;

    @Override
    protected void glSetup() {
        camera = Camera.getInstance();
        cameraShape = new GlShape(GlShape.FILL_VIEWPORT_VERTICES_DATA, false);
        shapeDrawProgram = new GlProgramShapeDraw();
        frameBufferTexture = new GlFrameBufferTexture(stageWidth, stageHeight);
        frameBufferTexture.setBehave(GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE);
    }

    @Override
    public void bindStateHandler(StateHandler stateHandler) {
    }

    /**
     * The -1 values cannot match a real rotation or aspect, so the first frame with a known
     * preview size always builds the coordinates.
     */
    private int oldRotation = -1;
    private float oldAspect = -1;
    private boolean oldFlip = false;

    @Nullable
    @Override
    public GlTexture doOperation(GlTexture currentTexture) {
        frameBufferTexture.startRecord();
        // Only ever switched on here, never back off.
        if (currentTexture instanceof GlCameraTexture) {
            shapeDrawProgram.setUseDynamicInput(true);
        }

        Camera.Size size = camera.getPreviewSize();
        int rotation = camera.getCameraAngleCorrection();
        // With no preview size the aspect is -1, so the comparison below still triggers, but the
        // size check skips the rebuild.
        float aspect = size != null ? size.width / (float) size.height : -1;
        boolean flip = camera.isPreviewFlipped();

        if (oldAspect != aspect
                || oldRotation != rotation
                || oldFlip != flip) {
            // Without a size the old values are left alone, so the rebuild is retried on later
            // frames while the previous coordinates stay in use.
            if (size != null) {
                oldFlip = flip;
                oldAspect = aspect;
                oldRotation = rotation;

                // mapPoints transforms in place, so starting from the defaults keeps earlier
                // rotations from stacking up.
                System.arraycopy(DEFAULT_TEXTURE_COORDINATES, 0, textureCoords, 0, DEFAULT_TEXTURE_COORDINATES.length);

                correctionMatrix.reset();
                // Rotation is about the texture centre (0.5, 0.5). For 90 degrees, the corner (0,
                // 0) rotates to (1, 0), and the vertical mirror about 0.5 then makes it (1, 1).
                correctionMatrix.postRotate(rotation, 0.5f, 0.5f);
                correctionMatrix.postScale(flip ? -1.0f : 1.0f, -1.0f, 0.5f, 0.5f);
                correctionMatrix.mapPoints(textureCoords);
                correctionMatrix.reset();

                // the openGl size is from -1 to 1 and so has 2 points in size
                final RelativeRectFast shapeRect = RelativeRectFast.getRelativeRectCenterInside(size.height, size.width, stageWidth, stageHeight);

                // The -1..1 rect turns the relative fitted rect into clip-space coordinates, which
                // span 2 units per axis.
                Rect rect = RectRecycler.obtain(-1, -1, 1, 1);
                MultiRect openGLRect = shapeRect.getMultiRect(rect);
                RectRecycler.recycle(rect);

                // The vertex order matches the default texture coordinates, so each corner takes
                // its texel from the matching corner of the transformed texture.
                shapeCoords[0] = openGLRect.getLeft();
                shapeCoords[1] = openGLRect.getBottom();

                shapeCoords[2] = openGLRect.getLeft();
                shapeCoords[3] = openGLRect.getTop();

                shapeCoords[4] = openGLRect.getRight();
                shapeCoords[5] = openGLRect.getBottom();

                shapeCoords[6] = openGLRect.getRight();
                shapeCoords[7] = openGLRect.getTop();

                openGLRect.recycle();

                correctionMatrix.mapPoints(shapeCoords);

                // The new vertex and texture coordinates are stored in the shape only on a
                // rebuild. Later frames reuse them.
                cameraShape.updateVerticesData(shapeCoords, textureCoords);
            }
        }

        cameraShape.enable(shapeDrawProgram);

        shapeDrawProgram.setUniformImage(currentTexture);

        // Drawn every frame whether or not coordinates changed, since the camera texture content
        // changes continually.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        cameraShape.disable();
        frameBufferTexture.stopRecord();

        return frameBufferTexture;
    }
}
