/*
 * Stands in for the support RenderScript library, which is not served: a typed block of little-endian Java memory,
 * shared by Java and the scripts, so syncing has nothing to do.
 */
package android.support.v8.renderscript;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Allocation extends BaseObj {
  public static final int USAGE_SCRIPT = 0x0001;

  final Type type;
  final ByteBuffer data;

  private Allocation(RenderScript rs, Type type) {
    super(rs);
    this.type = type;
    data = ByteBuffer.allocate(type.getCount() * type.element.bytes).order(ByteOrder.LITTLE_ENDIAN);
  }

  public static Allocation createTyped(RenderScript rs, Type type) {
    return new Allocation(rs, type);
  }

  public static Allocation createSized(RenderScript rs, Element e, int count) {
    return new Allocation(rs, new Type(e, count, 0));
  }

  /**
   * Copies the pixels as a device holds them: ARGB_8888 as U8_4 (bytes R, G, B, A; colour premultiplied if the bitmap
   * is), ALPHA_8 as U8.
   */
  public static Allocation createFromBitmap(RenderScript rs, Bitmap b) {
    Element e;
    if (b.getConfig() == Bitmap.Config.ARGB_8888) {
      e = Element.U8_4(rs);
    } else if (b.getConfig() == Bitmap.Config.ALPHA_8) {
      e = new Element("U8", 1, 1);
    } else {
      throw new RSRuntimeException("Bad bitmap type: " + b.getConfig());
    }
    Allocation a = new Allocation(rs, new Type(e, b.getWidth(), b.getHeight()));
    int[] px = new int[b.getWidth() * b.getHeight()];
    b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
    for (int i = 0; i < px.length; i++) {
      int alpha = px[i] >>> 24;
      if (e.bytes == 1) {
        a.data.put(i, (byte) alpha);
        continue;
      }
      for (int c = 0; c < 3; c++) {
        a.data.put(i * 4 + c, (byte) ((px[i] >> (16 - 8 * c) & 0xFF) * (b.isPremultiplied() ? alpha : 255) / 255));
      }
      a.data.put(i * 4 + 3, (byte) alpha);
    }
    return a;
  }

  public Type getType() {
    return type;
  }

  public long getBytesSize() {
    return data.capacity();
  }

  public void syncAll(int srcLocation) {
  }

  public void copyTo(int[] d) {
    for (int i = 0; i < d.length; i++) {
      d[i] = data.getInt(i * 4);
    }
  }

  /** Copies count cells from cell off; the cells must be one byte each. */
  public void copy1DRangeTo(int off, int count, byte[] d) {
    for (int i = 0; i < count; i++) {
      d[i] = data.get(off + i);
    }
  }
}
