/*
 * Stands in for the support RenderScript library, which is not served. With no RenderScript compiler or driver here,
 * the bitcode is not run: the script's Java form, the class in this package named by the resource name, is.
 */
package android.support.v8.renderscript;

public class ScriptC extends Script {
  protected ScriptC(RenderScript rs, String resName, byte[] bitcode32, byte[] bitcode64) {
    super(rs);
    try {
      body = (Body) Class.forName("android.support.v8.renderscript." + resName).getDeclaredConstructor().newInstance();
    } catch (ReflectiveOperationException e) {
      throw new RSRuntimeException("Loading of ScriptC script failed: " + resName);
    }
  }
}
