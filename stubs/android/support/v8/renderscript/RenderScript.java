/*
 * Stands in for the support RenderScript library, which is not served: a context with nothing behind it, since
 * allocations hold plain Java memory and scripts run in Java.
 */
package android.support.v8.renderscript;

import android.content.Context;

public class RenderScript {
  private RenderScript() {
  }

  public static RenderScript create(Context ctx) {
    return new RenderScript();
  }
}
