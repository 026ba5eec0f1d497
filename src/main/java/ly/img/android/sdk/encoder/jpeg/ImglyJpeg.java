/*
 * Encodes an image to JPEG on the RenderScript context one horizontal chunk at a time, writing
 * each chunk's encoded bytes to the output stream as soon as they are ready. The first chunk call
 * runs init, which rounds the chunk size up to multiples of 8, creates the working allocations,
 * binds them to the script, runs setup and writes the headers. Each chunk then goes through a read
 * kernel into the YUV allocation, forwardDCT into the quantized allocation, huffmanEncode into the
 * result buffer, and out through writeBuffer. writeFileEnd must come last: it writes the end
 * marker, flushes the stream and destroys every allocation and the script.
 */
package ly.img.android.sdk.encoder.jpeg;

import android.graphics.Bitmap;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.Type;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;

import ly.img.android.PESDK;
import ly.img.android.sdk.encoder.ScriptC_jpeg;

/**
 * A helper class that encodes a Bitmap or an Allocation to Jpeg and streams it out in chunk buffer blocks.
 */
public class ImglyJpeg {

  /**
   * One RenderScript context shared by every instance and by every allocation they create.
   */
  public final static RenderScript rs = PESDK.getAppRsContext();
  private int imageWidth;
  private int imageHeight;
  private int quality;

  /**
   * chunkWidth always equals imageWidth; compWidth and compHeight hold the chunk size rounded up
   * to multiples of 8 by init.
   */
  private int chunkHeight;
  private int chunkWidth;
  private int compWidth;
  private int compHeight;

  /**
   * Set by the first chunk so that headers and allocations are created once per image;
   * writeFileEnd clears it.
   */
  private boolean isInitialized = false;

  private ScriptC_jpeg jpegRs;

  private Allocation allocationYUV;
  private Allocation allocationQ;
  private Allocation allocationResult;

  private Allocation allocationInfoStore;

  private BufferedOutputStream outStream;

  /**
   * Create a new JPEG encoder that receives the image in chunks of the given height.
   *
   * @param imageWidth  the total image width >= 8
   * @param imageHeight the total image height >= 8
   * @param chunkHeight the height of every block >= 8, or a value <= 0 to use the image height
   * @param quality     the Jpeg compression quality >= 0
   * @param outStream   The outstream which should use to write theses chunks of data
   */
  public ImglyJpeg(@IntRange(from = 8) int imageWidth, @IntRange(from = 8) int imageHeight, @IntRange(from = 8) int chunkHeight,
                   @IntRange(from = 0) int quality, @NonNull OutputStream outStream) {
    // Each encoder gets its own script instance, so exported globals are not shared between
    // encoders, although the context is.
    jpegRs = new ScriptC_jpeg(rs);
    this.imageWidth = imageWidth;
    this.imageHeight = imageHeight;
    this.quality = quality;

    this.chunkWidth = imageWidth;
    // A chunkHeight of 0 or less makes the whole image a single chunk; the four-argument
    // constructor passes -1 for this.
    this.chunkHeight = chunkHeight > 0 ? chunkHeight : imageHeight;

    // Reuses an existing BufferedOutputStream instead of wrapping it a second time; either way,
    // writes stay buffered until writeFileEnd flushes.
    if (outStream instanceof BufferedOutputStream) {
      this.outStream = (BufferedOutputStream) outStream;
    } else {
      this.outStream = new BufferedOutputStream(outStream);
    }
  }

  /**
   * Create a new JPEG encoder.
   * <p>
   * The encoder will use no intermediate chunk size.
   *
   * @param imageWidth  the total image width >= 16
   * @param imageHeight the total image height >= 16
   * @param quality     the Jpeg compression quality >= 0
   * @param outStream   The outstream which should use to write theses chunks of data
   */
  public ImglyJpeg(@IntRange(from = 16) int imageWidth, @IntRange(from = 16) int imageHeight,
                   @IntRange(from = 0, to = 100) int quality, @NonNull OutputStream outStream) {
    this(imageWidth, imageHeight, -1, quality, outStream);
  }

  /**
   * @return an approx. factor to multiply the image size to predict the number need of the RAM space.
   */
  public static BigDecimal allocationFactor() {
    // A constant that does not depend on any encoder's size or quality.
    return new BigDecimal("4.0");
  }

  private long getAllocationSize() {
    // Sums the byte sizes of the allocations made in init; before init all four are null and the
    // result is 0.
    Allocation[] arr = {allocationYUV, allocationQ, allocationResult, allocationInfoStore};
    long size = 0;

    for (Allocation a : arr) {
      if (a != null) {
        size += a.getBytesSize();
      }
    }

    return size;
  }

  public void writeFileEnd() throws IOException {
    // The end marker is written into the script's buffer and then drained through writeBuffer like
    // any chunk, and the stream is flushed so that no bytes are left buffered once the encoder is
    // torn down.
    jpegRs.invoke_writeEOI();
    allocationResult.syncAll(Allocation.USAGE_SCRIPT);
    try {
      writeBuffer();
      outStream.flush();
    } finally {
      // Destroys the script as well as the allocations, also when the stream fails, so this
      // instance cannot encode another image afterwards.
      allocationYUV.destroy();
      allocationQ.destroy();
      allocationResult.destroy();
      allocationInfoStore.destroy();
      jpegRs.destroy();
      isInitialized = false;
    }
  }

  private void writeBuffer() throws IOException {
    // flushBuffer runs before the byte count is read, and both allocations are synced so their
    // contents reflect what the script wrote.
    jpegRs.invoke_flushBuffer();
    allocationResult.syncAll(Allocation.USAGE_SCRIPT);

    allocationInfoStore.syncAll(Allocation.USAGE_SCRIPT);
    byte[] bytes;
    {
      int[] size = new int[1];
      // The info store's single int is the number of bytes to emit; with 0, an empty write
      // follows. It must not exceed the result buffer's compWidth * compHeight * 2 + 1024 bytes, or
      // the range copy fails.
      allocationInfoStore.copyTo(size);
      bytes = new byte[size[0]];
    }
    allocationResult.copy1DRangeTo(0, bytes.length, bytes);

    outStream.write(bytes);
  }

  /**
   * Send a chunk of pixel to the Jpeg Encoder
   *
   * @param bitmap the chunk bitmap
   * @throws IOException
   */
  public void compressBitmapChunk(@NonNull Bitmap bitmap) throws IOException {
    // The bitmap's element must be compatible with U8_4 or forEach_read throws; this input
    // allocation is created before init and destroyed once the YUV result has been synced, or
    // once init or the read has failed.
    Allocation input = Allocation.createFromBitmap(rs, bitmap);
    try {
      init();

      jpegRs.forEach_read(input);
      allocationYUV.syncAll(Allocation.USAGE_SCRIPT);
    } finally {
      input.destroy();
    }
    // The DCT reads the YUV allocation, and its quantized output is synced before the Huffman pass
    // reads it.
    jpegRs.forEach_forwardDCT(allocationYUV);
    allocationQ.syncAll(Allocation.USAGE_SCRIPT);

    // Arguments match the quantized allocation's shape: with compWidth 104 and compHeight 16 this
    // gives width 832 and rh 2, one per band of 8 rows.
    int width = compWidth * 8;
    int rh = compHeight / 8;

    jpegRs.invoke_huffmanEncode(width, rh);

    allocationResult.syncAll(Allocation.USAGE_SCRIPT);
    writeBuffer();
  }

  /**
   * Send a chunk of pixel to the Jpeg Encoder
   *
   * @param input                            the chunk allocation
   * @param compressAlphaChannelAsMonochrome transform the alpha-channel  into a monochrome image
   * @throws IOException
   */
  public void compressGlBitmapAllocation(@NonNull Allocation input, boolean compressAlphaChannelAsMonochrome) throws IOException {
    // init runs before the kernel so the allocations exist and are bound; the input stays owned by
    // the caller and is not destroyed here.
    init();
    // readAlpha turns the alpha channel alone into a monochrome image; otherwise readGlFormatBGR
    // reads the colour channels.
    if (compressAlphaChannelAsMonochrome) {
      jpegRs.forEach_readAlpha(input);
    } else {
      jpegRs.forEach_readGlFormatBGR(input);
    }
    allocationYUV.syncAll(Allocation.USAGE_SCRIPT);

    jpegRs.forEach_forwardDCT(allocationYUV);
    allocationQ.syncAll(Allocation.USAGE_SCRIPT);

    int width = compWidth * 8;
    int rh = compHeight / 8;
    jpegRs.invoke_huffmanEncode(width, rh);

    allocationResult.syncAll(Allocation.USAGE_SCRIPT);
    writeBuffer();
  }

  /**
   * Init all class needed objects for the compression steps
   * Some Scripts will be invoked to prepare the encoding.
   *
   * @throws IOException
   */
  private void init() throws IOException {
    if (!isInitialized) {
      isInitialized = true;

      // Rounds up so every 8x8 block is complete: 100 becomes (107 / 8) * 8 = 104, while 96 stays
      // 96.
      compWidth = chunkWidth % 8 != 0 ? ((chunkWidth + 7) / 8) * 8 : chunkWidth;
      compHeight = chunkHeight % 8 != 0 ? ((chunkHeight + 7) / 8) * 8 : chunkHeight;

      Type typeYUV = new Type.Builder(rs, Element.I16_3(rs)).setX(compWidth).setY(compHeight).setMipmaps(false).create();
      // Holds the same number of elements as the YUV allocation, arranged as compHeight/8 rows of
      // compWidth*8; for 104 by 16 that is 832 by 2, 1664 elements either way.
      Type typeQuantize = new Type.Builder(rs, Element.I16_3(rs)).setX(compWidth * 8).setY(compHeight / 8).setMipmaps(false).create();
      // The result buffer holds compWidth * compHeight * 2 bytes per chunk, which is 3328 for 104
      // by 16, plus 1024 for the headers, which share it with the first chunk.
      Type typeByteResult = new Type.Builder(rs, Element.I8(rs)).setX(compWidth * compHeight * 2 + 1024).setMipmaps(false).create();

      allocationQ = Allocation.createTyped(rs, typeQuantize);
      allocationYUV = Allocation.createTyped(rs, typeYUV);
      allocationResult = Allocation.createTyped(rs, typeByteResult);
      // A single int, read by writeBuffer as the number of bytes to copy out of the result buffer.
      allocationInfoStore = Allocation.createSized(rs, Element.I32(rs), 1);

      // The globals are set before setup and writeHeaders, so those invokes already see the bound
      // allocations.
      jpegRs.set_rsAllocationWriteBuffer(allocationResult);
      jpegRs.set_rsAllocationInfoStore(allocationInfoStore);
      jpegRs.set_rsAllocationYUV(allocationYUV);
      jpegRs.set_rsAllocationQ(allocationQ);

      // setup and writeHeaders receive the full image size, not the chunk size.
      jpegRs.invoke_setup(quality, imageWidth, imageHeight);
      jpegRs.invoke_writeHeaders(imageWidth, imageHeight);
      // No writeBuffer follows here; the next transfer to the stream is the first chunk's
      // writeBuffer.
      allocationResult.syncAll(Allocation.USAGE_SCRIPT);
    }
  }

}
