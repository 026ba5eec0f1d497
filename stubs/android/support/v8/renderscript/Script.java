/*
 * Stands in for the support RenderScript library, which is not served: passes globals, kernel launches and invokes,
 * by slot number, to the script's Java form (see ScriptC).
 */
package android.support.v8.renderscript;

public class Script extends BaseObj {
  /** What a script's Java form implements. */
  interface Body {
    void setVar(int slot, Object v);

    void forEach(int slot, Allocation ain);

    void invoke(int slot, FieldPacker v);
  }

  public static final class FieldID {
    FieldID() {
    }
  }

  public static final class KernelID {
    KernelID() {
    }
  }

  public static final class InvokeID {
    InvokeID() {
    }
  }

  /** Only the default (the whole input) is supported. */
  public static final class LaunchOptions {
  }

  Body body;

  Script(RenderScript rs) {
    super(rs);
  }

  protected void setVar(int index, int v) {
    body.setVar(index, v);
  }

  protected void setVar(int index, BaseObj o) {
    body.setVar(index, o);
  }

  public void bindAllocation(Allocation va, int slot) {
    body.setVar(slot, va);
  }

  protected FieldID createFieldID(int slot, Element e) {
    return new FieldID();
  }

  protected KernelID createKernelID(int slot, int sig, Element ein, Element eout) {
    return new KernelID();
  }

  protected InvokeID createInvokeID(int slot) {
    return new InvokeID();
  }

  protected void forEach(int slot, Allocation ain, Allocation aout, FieldPacker v, LaunchOptions sc) {
    body.forEach(slot, ain);
  }

  protected void invoke(int slot) {
    body.invoke(slot, null);
  }

  protected void invoke(int slot, FieldPacker v) {
    body.invoke(slot, v);
  }
}
