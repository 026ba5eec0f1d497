/*
 * Stands in for the support RenderScript library, which is not served: base of the objects a context owns.
 */
package android.support.v8.renderscript;

public class BaseObj {
  final RenderScript mRS;

  BaseObj(RenderScript rs) {
    mRS = rs;
  }

  public void destroy() {
  }
}
