/*
 * A texture with its own frame buffer: between startRecord and stopRecord all drawing goes into
 * the texture instead of the display. copyToBitmap reads a region back with glReadPixels.
 */
package ly.img.android.opengl.textures;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.opengl.GLES20;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import ly.img.android.opengl.canvas.GlObject;

@WorkerThread
public class GlFrameBufferTexture extends GlTexture {

    private final int[] frameBufferHandle = new int[1];

    public GlFrameBufferTexture(int width, int height) {
        super(GLES20.GL_TEXTURE_2D);
        textureWidth = width;
        textureHeight = height;

        bindTexture(0);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);

        GLES20.glGenFramebuffers(1, frameBufferHandle, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBufferHandle[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, getTextureHandle(), 0);
        int status = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        if (status != GLES20.GL_FRAMEBUFFER_COMPLETE) {
            throw new RuntimeException("Frame buffer incomplete: " + status);
        }
    }

    /**
     * @return texture if it has the given size, otherwise a new texture of that size; the old one
     * is released.
     */
    public static GlFrameBufferTexture ofSize(@Nullable GlFrameBufferTexture texture, int width, int height) {
        if (texture != null && texture.textureWidth == width && texture.textureHeight == height) {
            return texture;
        }
        if (texture != null) {
            texture.release();
        }
        return new GlFrameBufferTexture(width, height);
    }

    /**
     * Redirects drawing into this texture, sized to it, starting from transparent.
     */
    public void startRecord() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBufferHandle[0]);
        GLES20.glViewport(0, 0, textureWidth, textureHeight);
        GLES20.glClearColor(0, 0, 0, 0);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }

    /**
     * Returns drawing to the display and counts the recorded content as a change.
     */
    public void stopRecord() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GlObject.resetToDisplayViewPort();
        onTextureChanged();
    }

    /**
     * @return the pixels of the region (GL coordinates, rows bottom-up as read) as a new bitmap.
     */
    public Bitmap copyToBitmap(int x, int y, int width, int height) {
        ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBufferHandle[0]);
        GLES20.glReadPixels(x, y, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

        // glReadPixels writes R, G, B, A bytes. They are set as colours from Java, since a host may
        // not read a direct buffer safely off its main thread, while the bitmap counts as
        // unpremultiplied, so that they are stored as read, as the bitmap's premultiplied data.
        int[] colors = new int[width * height];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = Color.argb(pixels.get(i * 4 + 3) & 0xFF, pixels.get(i * 4) & 0xFF, pixels.get(i * 4 + 1) & 0xFF, pixels.get(i * 4 + 2) & 0xFF);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPremultiplied(false);
        bitmap.setPixels(colors, 0, width, 0, 0, width, height);
        bitmap.setPremultiplied(true);
        return bitmap;
    }

    @Override
    protected void onRelease() {
        GLES20.glDeleteFramebuffers(1, frameBufferHandle, 0);
        super.onRelease();
    }
}
