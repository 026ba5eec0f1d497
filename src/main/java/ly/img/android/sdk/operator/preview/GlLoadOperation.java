/*
 * Loads the editor's source image as the first stage of the preview chain and turns it into an
 * upright texture. onSetBitmap decodes the file, or a broken-file drawable, on a worker thread. It
 * stores the bitmap, rotation angle and image rect in fields that the GL thread reads, then marks
 * the operation dirty. On the next render, doOperation uploads the bitmap and redraws it rotated
 * into a framebuffer sized to the image rect. From that framebuffer it cuts a square thumbnail for
 * EditorLoadSettings.
 */
package ly.img.android.sdk.operator.preview;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.opengl.GLES20;
import android.support.annotation.AnyThread;
import android.support.annotation.Nullable;

import ly.img.android.PESDK;
import ly.img.android.R;
import ly.img.android.opengl.canvas.GlShape;
import ly.img.android.opengl.programs.GlProgramShapeDraw;
import ly.img.android.opengl.textures.GlFrameBufferTexture;
import ly.img.android.opengl.textures.GlImageTexture;
import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.sdk.models.chunk.MultiRect;
import ly.img.android.sdk.models.chunk.RectRecycler;
import ly.img.android.sdk.models.state.EditorLoadSettings;
import ly.img.android.sdk.models.state.EditorShowState;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.utils.BitmapFactoryUtils;
import ly.img.android.sdk.utils.ThreadUtils;

public class GlLoadOperation extends GlOperation {
    /**
     * Static, so every instance queues its decode under the same worker group.
     */
    private static int previewLoaderTaskID = ThreadUtils.generateGroupId("GlLoadOperationLoadPreview");
    private GlImageTexture imageTexture;
    private GlShape rotatedFullDrawShape;
    private GlProgramShapeDraw rotationAndAlphaCorrection;
    private GlFrameBufferTexture imageAlphaCorrectedTexture;
    /**
     * Source rotation in degrees as given by the load settings; only 0, 90, 180 and 270 select new
     * vertex data.
     */
    private int exifCorrectionFix = 0;
    private volatile boolean imageLoaded = false;
    private boolean imageUploaded = false;
    private Bitmap previewBitmap = BitmapFactoryUtils.NOTING_BITMAP;
    private Rect imageRect = null;

    @Override
    protected void glSetup() {
        imageTexture = new GlImageTexture();
        imageTexture.setBehave(GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE);
        rotatedFullDrawShape = new GlShape(GlShape.FILL_VIEWPORT_VERTICES_DATA, false);
        rotationAndAlphaCorrection = new GlProgramShapeDraw();
    }

    @Nullable
    @Override
    @SuppressLint("SwitchIntDef")
    public GlTexture doOperation(GlTexture inputTexture) {

        // The worker only decodes, and the upload happens here on the GL thread; flagAsDirty makes
        // the rotation pass below run in this same call.
        if (imageLoaded && !imageUploaded) {
            imageTexture.setBitmap(previewBitmap);
            imageUploaded = true;
            previewBitmap = null;
            flagAsDirty();
        }

        // Until the worker has stored imageRect nothing is drawn, and the raw image texture is
        // returned.
        if (isDirty() && imageRect != null) {


            // A 90-degree source picks the 270-degree correction and 270 picks the 90-degree one,
            // while 0 and 180 map to themselves; any other angle keeps whatever vertex data was
            // set before.
            switch (exifCorrectionFix) {
                case 0:
                    rotatedFullDrawShape.updateVerticesData(GlShape.FILL_VIEWPORT_VERTICES_DATA);
                    break;
                case 90:
                    rotatedFullDrawShape.updateVerticesData(GlShape.FILL_VIEWPORT_VERTICES_DATA_270_DEG_CORRECTION);
                    break;
                case 180:
                    rotatedFullDrawShape.updateVerticesData(GlShape.FILL_VIEWPORT_VERTICES_DATA_180_DEG_CORRECTION);
                    break;
                case 270:
                    rotatedFullDrawShape.updateVerticesData(GlShape.FILL_VIEWPORT_VERTICES_DATA_90_DEG_CORRECTION);
                    break;
            }

            // Straight-alpha blending is used to draw the image into the framebuffer; the blend
            // function is switched back further down.
            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

            imageAlphaCorrectedTexture = new GlFrameBufferTexture(
                    imageRect.width(),
                    imageRect.height()
            );
            imageAlphaCorrectedTexture.setBehave(GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE);
            imageAlphaCorrectedTexture.startRecord();

            rotatedFullDrawShape.enable(rotationAndAlphaCorrection);
            rotationAndAlphaCorrection.setUniformImage(imageTexture);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            rotatedFullDrawShape.disable();

            imageAlphaCorrectedTexture.stopRecord();
            updatePreviewImage();

            // Later operations draw with ONE, ONE_MINUS_SRC_ALPHA, the usual function for
            // premultiplied colours.
            GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            removeDirtyFlag();
        }

        // The input texture is ignored: the loaded image texture is returned until the first
        // rotation pass has created the framebuffer texture.
        return imageAlphaCorrectedTexture == null ? imageTexture : imageAlphaCorrectedTexture;
    }

    /**
     * Update {@link EditorLoadSettings}s preview image.
     */
    private void updatePreviewImage() {
        Bitmap previewImage;
        try {
            // Asks generateCenteredRect for a square whose side is the shorter texture side within
            // the full texture size, e.g. 800×800 for a 1200×800 texture.
            MultiRect cropRect = MultiRect.generateCenteredRect(
                    Math.min(imageAlphaCorrectedTexture.getTextureWidth(), imageAlphaCorrectedTexture.getTextureHeight()),
                    Math.min(imageAlphaCorrectedTexture.getTextureWidth(), imageAlphaCorrectedTexture.getTextureHeight()),
                    imageAlphaCorrectedTexture.getTextureWidth(), imageAlphaCorrectedTexture.getTextureHeight());
            Rect cropRectRounded = cropRect.getRounded();
            // The MultiRect is handed back via recycle once its rounded copy exists, so it must
            // not be touched afterwards.
            cropRect.recycle();

            Bitmap glPreview = imageAlphaCorrectedTexture.copyToBitmap(
                    cropRectRounded.left, cropRectRounded.top,
                    cropRectRounded.width(), cropRectRounded.height()
            );
            RectRecycler.recycle(cropRectRounded);
            Matrix flip = new Matrix();
            // Scales y by -1 so the copied pixels are mirrored vertically before they are stored
            // as the preview.
            flip.setScale(1f, -1f, glPreview.getHeight(), glPreview.getWidth());

            previewImage = Bitmap.createBitmap(
                    glPreview,
                    0, 0,
                    glPreview.getWidth(), glPreview.getHeight(),
                    flip,
                    true
            );
            glPreview.recycle();

            EditorLoadSettings.setPreviewImage(previewImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void bindStateHandler(StateHandler stateHandler) {

    }

    @AnyThread
    protected void onSetBitmap(final EditorLoadSettings loadSettings, final EditorShowState editorShowState) {
        ThreadUtils.getWorker().replaceTaskOnGroup(previewLoaderTaskID, new ThreadUtils.WorkerThreadRunnable() {
            @Override
            public void run() {
                if (!loadSettings.isImageIsBroken()) {
                    String sourcePath = loadSettings.getImageSourcePath();
                    exifCorrectionFix = loadSettings.getImageSourceAngle();

                    Rect tempImageRect = editorShowState.getImageRect();
                    // The longer side of the image rect is passed as the decode size, e.g. 1200
                    // for a 1200×800 rect.
                    previewBitmap = BitmapFactoryUtils.decodeFile(
                            sourcePath,
                            Math.max(tempImageRect.width(), tempImageRect.height()),
                            false, false
                    );
                } else {
                    previewBitmap = BitmapFactoryUtils.decodeResource(
                            PESDK.getAppResource(),
                            R.drawable.imgly_broken_or_missing_file
                    );
                }

                // Also covers a decode that returned null for a readable path, so previewBitmap is
                // never null when imageLoaded is set.
                if (previewBitmap == null) {
                    previewBitmap = BitmapFactoryUtils.decodeResource(
                            PESDK.getAppResource(),
                            R.drawable.imgly_broken_or_missing_file
                    );
                }

                // imageLoaded is set only after the bitmap and rect are stored, because
                // doOperation checks it before reading them; clearing imageUploaded makes the
                // next render upload this bitmap, also after an earlier one.
                imageRect = editorShowState.getImageRect();
                imageUploaded = false;
                imageLoaded = true;
                flagAsDirty();
            }
        });
    }
}
