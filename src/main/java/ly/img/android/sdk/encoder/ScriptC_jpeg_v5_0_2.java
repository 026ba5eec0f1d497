/*
 * Java binding for a compiled RenderScript JPEG encoder. The constructor loads 32- and 64-bit
 * bitcode under one resource name, and every other member reaches the script through a numbered
 * slot. Exported globals are pushed with setVar and mirrored in Java fields. Four kernels each
 * take a single input allocation and no output allocation. Invokable functions pack their
 * arguments into a FieldPacker in parameter order. ImglyJpeg sets all four rsAllocation globals
 * before its first invoke, and after each kernel or function it syncs those global allocations,
 * since no kernel here is given an output.
 */
package ly.img.android.sdk.encoder;

import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.FieldPacker;
import android.support.v8.renderscript.RSRuntimeException;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.Script;
import android.support.v8.renderscript.ScriptC;

public class ScriptC_jpeg_v5_0_2 extends ScriptC {
  /**
   * Resource name under which ScriptC looks up the compiled script; the bitcode passed with it
   * comes from jpeg_v5_0_2BitCode.
   */
  private static final String __rs_resource_name = "jpeg_v5_0_2";
  /**
   * Element descriptors are built once per context in the constructor; the kernel launchers check
   * input elements against __U8_4 and __I16_3.
   */
  private Element __ALLOCATION;
  private Element __I16_3;
  private Element __I32;
  // Constructor
  public  ScriptC_jpeg_v5_0_2(RenderScript rs) {
    super(rs,
          __rs_resource_name,
          jpeg_v5_0_2BitCode.getBitCode32(),
          jpeg_v5_0_2BitCode.getBitCode64());
    // Element lookups need the RenderScript context, so they run after super(); the Java mirrors
    // of imageHeight and imageWidth start at 0.
    __I32 = Element.I32(rs);
    mExportVar_imageHeight = 0;
    mExportVar_imageWidth = 0;
    __ALLOCATION = Element.ALLOCATION(rs);
    __U8_4 = Element.U8_4(rs);
    __I16_3 = Element.I16_3(rs);
  }

  private FieldPacker __rs_fp_ALLOCATION;
  private FieldPacker __rs_fp_I32;
  /**
   * Slot indices must match the export order of the compiled script, because setVar, createFieldID
   * and the bind call address a global by this number alone.
   */
  private final static int mExportVarIdx_quality = 0;
  /**
   * Java-side mirror that get_quality returns; it starts at 80 and changes only through
   * set_quality.
   */
  private int mExportVar_quality = 80;
  /**
   * Synchronized so that the push to the script and the mirror update happen as one step; setVar
   * runs first, so the mirror changes only if it returns normally.
   */
  public synchronized void set_quality(int v) {
    setVar(mExportVarIdx_quality, v);
    mExportVar_quality = v;
  }

  /**
   * Reads the cached mirror rather than the script, so it never calls into RenderScript.
   */
  public int get_quality() {
    return mExportVar_quality;
  }

  /**
   * Builds a new FieldID on every call; nothing is cached.
   */
  public Script.FieldID getFieldID_quality() {
    return createFieldID(mExportVarIdx_quality, null);
  }

  /**
   * Slot 1; same set, get and FieldID pattern as quality, with the mirror starting at 0.
   */
  private final static int mExportVarIdx_imageHeight = 1;
  private int mExportVar_imageHeight;
  public synchronized void set_imageHeight(int v) {
    setVar(mExportVarIdx_imageHeight, v);
    mExportVar_imageHeight = v;
  }

  public int get_imageHeight() {
    return mExportVar_imageHeight;
  }

  public Script.FieldID getFieldID_imageHeight() {
    return createFieldID(mExportVarIdx_imageHeight, null);
  }

  /**
   * Slot 2; same pattern, with the mirror starting at 0.
   */
  private final static int mExportVarIdx_imageWidth = 2;
  private int mExportVar_imageWidth;
  public synchronized void set_imageWidth(int v) {
    setVar(mExportVarIdx_imageWidth, v);
    mExportVar_imageWidth = v;
  }

  public int get_imageWidth() {
    return mExportVar_imageWidth;
  }

  public Script.FieldID getFieldID_imageWidth() {
    return createFieldID(mExportVarIdx_imageWidth, null);
  }

  /**
   * Slot 3 takes a one-element I32 allocation; ImglyJpeg reads from it the number of valid bytes
   * in the write buffer.
   */
  private final static int mExportVarIdx_rsAllocationInfoStore = 3;
  private Allocation mExportVar_rsAllocationInfoStore;
  public synchronized void set_rsAllocationInfoStore(Allocation v) {
    setVar(mExportVarIdx_rsAllocationInfoStore, v);
    mExportVar_rsAllocationInfoStore = v;
  }

  public Allocation get_rsAllocationInfoStore() {
    return mExportVar_rsAllocationInfoStore;
  }

  public Script.FieldID getFieldID_rsAllocationInfoStore() {
    return createFieldID(mExportVarIdx_rsAllocationInfoStore, null);
  }

  private final static int mExportVarIdx_ENCODER_COMMENT = 4;
  private Allocation mExportVar_ENCODER_COMMENT;
  /**
   * Unlike the set_ methods, this binds the allocation to a pointer slot with bindAllocation and
   * is not synchronized. Passing null unbinds the slot and leaves the mirror null. No getFieldID
   * exists for this slot.
   */
  public void bind_ENCODER_COMMENT(Allocation v) {
    mExportVar_ENCODER_COMMENT = v;
    if (v == null) bindAllocation(null, mExportVarIdx_ENCODER_COMMENT);
    else bindAllocation(v, mExportVarIdx_ENCODER_COMMENT);
  }

  public Allocation get_ENCODER_COMMENT() {
    return mExportVar_ENCODER_COMMENT;
  }

  /**
   * Slot 5 takes the byte buffer that encoded output is copied from; ImglyJpeg sizes it at
   * compWidth * compHeight * 2 bytes.
   */
  private final static int mExportVarIdx_rsAllocationWriteBuffer = 5;
  private Allocation mExportVar_rsAllocationWriteBuffer;
  public synchronized void set_rsAllocationWriteBuffer(Allocation v) {
    setVar(mExportVarIdx_rsAllocationWriteBuffer, v);
    mExportVar_rsAllocationWriteBuffer = v;
  }

  public Allocation get_rsAllocationWriteBuffer() {
    return mExportVar_rsAllocationWriteBuffer;
  }

  public Script.FieldID getFieldID_rsAllocationWriteBuffer() {
    return createFieldID(mExportVarIdx_rsAllocationWriteBuffer, null);
  }

  /**
   * Slot 6 takes the I16_3 allocation that ImglyJpeg also passes as the input of
   * forEach_forwardDCT.
   */
  private final static int mExportVarIdx_rsAllocationYUV = 6;
  private Allocation mExportVar_rsAllocationYUV;
  public synchronized void set_rsAllocationYUV(Allocation v) {
    setVar(mExportVarIdx_rsAllocationYUV, v);
    mExportVar_rsAllocationYUV = v;
  }

  public Allocation get_rsAllocationYUV() {
    return mExportVar_rsAllocationYUV;
  }

  public Script.FieldID getFieldID_rsAllocationYUV() {
    return createFieldID(mExportVarIdx_rsAllocationYUV, null);
  }

  /**
   * Slot 7 takes the I16_3 allocation shaped compWidth*8 by compHeight/8 that ImglyJpeg syncs
   * after forwardDCT.
   */
  private final static int mExportVarIdx_rsAllocationQ = 7;
  private Allocation mExportVar_rsAllocationQ;
  public synchronized void set_rsAllocationQ(Allocation v) {
    setVar(mExportVarIdx_rsAllocationQ, v);
    mExportVar_rsAllocationQ = v;
  }

  public Allocation get_rsAllocationQ() {
    return mExportVar_rsAllocationQ;
  }

  public Script.FieldID getFieldID_rsAllocationQ() {
    return createFieldID(mExportVarIdx_rsAllocationQ, null);
  }

  /**
   * Kernel slots are numbered from 1 and separately from globals; each launcher passes its index
   * to forEach.
   */
  private final static int mExportForEachIdx_read = 1;
  public Script.KernelID getKernelID_read() {
    return createKernelID(mExportForEachIdx_read, 57, null, null);
  }

  /**
   * Uses default launch options, which cover the whole input allocation.
   */
  public void forEach_read(Allocation ain) {
    forEach_read(ain, null);
  }

  public void forEach_read(Allocation ain, Script.LaunchOptions sc) {
    // Rejects input whose element is not compatible with U8_4 before launching, so a wrong pixel
    // format fails here with RSRuntimeException rather than inside the script.
    if (!ain.getType().getElement().isCompatible(__U8_4)) {
      throw new RSRuntimeException("Type mismatch with U8_4!");
    }
    // No output allocation is given, so the launch returns nothing directly; results have to be
    // read from the global allocations the caller set.
    forEach(mExportForEachIdx_read, ain, null, null, sc);
  }

  private final static int mExportForEachIdx_readGlFormatBGR = 2;
  public Script.KernelID getKernelID_readGlFormatBGR() {
    return createKernelID(mExportForEachIdx_readGlFormatBGR, 57, null, null);
  }

  public void forEach_readGlFormatBGR(Allocation ain) {
    forEach_readGlFormatBGR(ain, null);
  }

  /**
   * Same U8_4 check and single-input launch as forEach_read, but on kernel slot 2.
   */
  public void forEach_readGlFormatBGR(Allocation ain, Script.LaunchOptions sc) {
    if (!ain.getType().getElement().isCompatible(__U8_4)) {
      throw new RSRuntimeException("Type mismatch with U8_4!");
    }
    forEach(mExportForEachIdx_readGlFormatBGR, ain, null, null, sc);
  }

  private final static int mExportForEachIdx_readAlpha = 3;
  public Script.KernelID getKernelID_readAlpha() {
    return createKernelID(mExportForEachIdx_readAlpha, 57, null, null);
  }

  public void forEach_readAlpha(Allocation ain) {
    forEach_readAlpha(ain, null);
  }

  /**
   * Same check and launch on slot 3; ImglyJpeg uses this path when the alpha channel is to be
   * encoded as monochrome.
   */
  public void forEach_readAlpha(Allocation ain, Script.LaunchOptions sc) {
    if (!ain.getType().getElement().isCompatible(__U8_4)) {
      throw new RSRuntimeException("Type mismatch with U8_4!");
    }
    forEach(mExportForEachIdx_readAlpha, ain, null, null, sc);
  }

  private final static int mExportForEachIdx_forwardDCT = 4;
  public Script.KernelID getKernelID_forwardDCT() {
    return createKernelID(mExportForEachIdx_forwardDCT, 57, null, null);
  }

  public void forEach_forwardDCT(Allocation ain) {
    forEach_forwardDCT(ain, null);
  }

  public void forEach_forwardDCT(Allocation ain, Script.LaunchOptions sc) {
    // forwardDCT instead requires I16_3 input, the element type of the YUV allocation.
    if (!ain.getType().getElement().isCompatible(__I16_3)) {
      throw new RSRuntimeException("Type mismatch with I16_3!");
    }
    forEach(mExportForEachIdx_forwardDCT, ain, null, null, sc);
  }

  private Element __U8_4;
  /**
   * Invokable functions have their own numbering, starting at 0, independent of kernels and
   * globals.
   */
  private final static int mExportFuncIdx_flushBuffer = 0;
  public Script.InvokeID getInvokeID_flushBuffer() {
    return createInvokeID(mExportFuncIdx_flushBuffer);
  }

  /**
   * Takes no arguments; ImglyJpeg calls it immediately before reading the byte count from the info
   * store.
   */
  public void invoke_flushBuffer() {
    invoke(mExportFuncIdx_flushBuffer);
  }

  private final static int mExportFuncIdx_initMatrix = 1;
  public Script.InvokeID getInvokeID_initMatrix() {
    return createInvokeID(mExportFuncIdx_initMatrix);
  }

  public void invoke_initMatrix(int quality) {
    // Four bytes for the single I32 argument; the packer size has to equal the total size of the
    // fields added.
    FieldPacker initMatrix_fp = new FieldPacker(4);
    initMatrix_fp.addI32(quality);
    invoke(mExportFuncIdx_initMatrix, initMatrix_fp);
  }

  private final static int mExportFuncIdx_writeHeaders = 2;
  public Script.InvokeID getInvokeID_writeHeaders() {
    return createInvokeID(mExportFuncIdx_writeHeaders);
  }

  /**
   * Both arguments go out as 32-bit unsigned values, so the packer holds 8 bytes; they are taken
   * as long because Java has no unsigned int.
   */
  public void invoke_writeHeaders(long imageWidth, long imageHeight) {
    FieldPacker writeHeaders_fp = new FieldPacker(8);
    writeHeaders_fp.addU32(imageWidth);
    writeHeaders_fp.addU32(imageHeight);
    invoke(mExportFuncIdx_writeHeaders, writeHeaders_fp);
  }

  private final static int mExportFuncIdx_initHuf = 3;
  public Script.InvokeID getInvokeID_initHuf() {
    return createInvokeID(mExportFuncIdx_initHuf);
  }

  public void invoke_initHuf() {
    invoke(mExportFuncIdx_initHuf);
  }

  private final static int mExportFuncIdx_bufferIt = 4;
  public Script.InvokeID getInvokeID_bufferIt() {
    return createInvokeID(mExportFuncIdx_bufferIt);
  }

  /**
   * Packs two signed 32-bit ints, code first and then size, into 8 bytes.
   */
  public void invoke_bufferIt(int code, int size) {
    FieldPacker bufferIt_fp = new FieldPacker(8);
    bufferIt_fp.addI32(code);
    bufferIt_fp.addI32(size);
    invoke(mExportFuncIdx_bufferIt, bufferIt_fp);
  }

  private final static int mExportFuncIdx_writeEOI = 5;
  public Script.InvokeID getInvokeID_writeEOI() {
    return createInvokeID(mExportFuncIdx_writeEOI);
  }

  public void invoke_writeEOI() {
    invoke(mExportFuncIdx_writeEOI);
  }

  private final static int mExportFuncIdx_huffmanEncode = 6;
  public Script.InvokeID getInvokeID_huffmanEncode() {
    return createInvokeID(mExportFuncIdx_huffmanEncode);
  }

  /**
   * ImglyJpeg passes w = compWidth * 8 and h = compHeight / 8, the dimensions of the quantized
   * allocation.
   */
  public void invoke_huffmanEncode(long w, long h) {
    FieldPacker huffmanEncode_fp = new FieldPacker(8);
    huffmanEncode_fp.addU32(w);
    huffmanEncode_fp.addU32(h);
    invoke(mExportFuncIdx_huffmanEncode, huffmanEncode_fp);
  }

  private final static int mExportFuncIdx_setup = 7;
  public Script.InvokeID getInvokeID_setup() {
    return createInvokeID(mExportFuncIdx_setup);
  }

  public void invoke_setup(int jpegQuality, int width, int height) {
    // Twelve bytes: quality, width and height, each a signed 32-bit int, added in parameter order.
    FieldPacker setup_fp = new FieldPacker(12);
    setup_fp.addI32(jpegQuality);
    setup_fp.addI32(width);
    setup_fp.addI32(height);
    invoke(mExportFuncIdx_setup, setup_fp);
  }

}
