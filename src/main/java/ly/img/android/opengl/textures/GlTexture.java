/*
 * Base of all GL textures: owns one texture name of a given target, its filter and wrap mode,
 * its size and a change counter that grows whenever the content is replaced, so that an
 * operation can tell a new input from the one it processed last.
 */
package ly.img.android.opengl.textures;

import android.opengl.GLES20;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import ly.img.android.opengl.canvas.GlObject;
import ly.img.android.sdk.models.chunk.Transformation;

@WorkerThread
public abstract class GlTexture extends GlObject {

    protected final int textureTarget;
    private final int[] textureHandle = new int[1];
    protected int textureWidth = 0;
    protected int textureHeight = 0;
    private volatile long changeCount = 0;
    @Nullable
    private Transformation transformation;

    protected GlTexture(int textureTarget) {
        this.textureTarget = textureTarget;
        GLES20.glGenTextures(1, textureHandle, 0);
        setBehave(GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE);
    }

    /**
     * @param filter the min and mag filter, e.g. GL_LINEAR
     * @param wrap   the s and t wrap mode, e.g. GL_CLAMP_TO_EDGE
     */
    public void setBehave(int filter, int wrap) {
        GLES20.glBindTexture(textureTarget, textureHandle[0]);
        GLES20.glTexParameteri(textureTarget, GLES20.GL_TEXTURE_MIN_FILTER, filter);
        GLES20.glTexParameteri(textureTarget, GLES20.GL_TEXTURE_MAG_FILTER, filter);
        GLES20.glTexParameteri(textureTarget, GLES20.GL_TEXTURE_WRAP_S, wrap);
        GLES20.glTexParameteri(textureTarget, GLES20.GL_TEXTURE_WRAP_T, wrap);
        GLES20.glBindTexture(textureTarget, 0);
    }

    /**
     * Binds the texture to texture unit GL_TEXTURE0 + unit.
     */
    public void bindTexture(int unit) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + unit);
        GLES20.glBindTexture(textureTarget, textureHandle[0]);
    }

    public int getTextureHandle() {
        return textureHandle[0];
    }

    public long getChangeCount() {
        return changeCount;
    }

    /**
     * Called by subclasses after they replaced the content.
     */
    protected void onTextureChanged() {
        changeCount++;
    }

    public int getTextureWidth() {
        return textureWidth;
    }

    public int getTextureHeight() {
        return textureHeight;
    }

    /**
     * The transformation the content was drawn with, or null if unknown.
     */
    @Nullable
    public Transformation getTransformation() {
        return transformation;
    }

    public void setTransformation(@Nullable Transformation transformation) {
        this.transformation = transformation;
    }

    @Override
    protected void onRelease() {
        GLES20.glDeleteTextures(1, textureHandle, 0);
        textureHandle[0] = 0;
    }
}
