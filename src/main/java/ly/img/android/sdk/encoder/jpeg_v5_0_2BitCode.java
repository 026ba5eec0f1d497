/*
 * Bitcode holder of the jpeg_v5_0_2 script. This build carries no bitcode: no RenderScript compiler or driver exists
 * here, and the stand-in ScriptC runs the script's Java form instead.
 */
package ly.img.android.sdk.encoder;

public class jpeg_v5_0_2BitCode {
  static byte[] getBitCode32() {
    return new byte[0];
  }

  static byte[] getBitCode64() {
    return new byte[0];
  }
}
