/*
 * Stands in for the support RenderScript library, which is not served: the runtime's unchecked error.
 */
package android.support.v8.renderscript;

public class RSRuntimeException extends RuntimeException {
  public RSRuntimeException(String string) {
    super(string);
  }
}
