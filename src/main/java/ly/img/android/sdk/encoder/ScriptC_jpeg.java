/*
 * Subclass that exposes the jpeg_v5_0_2 script under a version-free name.
 */
package ly.img.android.sdk.encoder;

import android.support.v8.renderscript.RenderScript;

public class ScriptC_jpeg extends ScriptC_jpeg_v5_0_2 {
  public ScriptC_jpeg(RenderScript rs) {
    super(rs);
  }
}
