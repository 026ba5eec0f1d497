/*
 * Java form of the jpeg_v5_0_2 RenderScript (the support RenderScript library is not served and nothing here can run
 * its bitcode); ScriptC runs it instead, addressed by the slot numbers of ScriptC_jpeg_v5_0_2. Writes a baseline JPEG
 * (YCbCr 4:4:4, standard tables scaled by quality) chunk by chunk into the bound write buffer.
 */
package android.support.v8.renderscript;

class jpeg_v5_0_2 implements Script.Body {
  private static final int QUALITY = 0, HEIGHT = 1, WIDTH = 2, INFO = 3, WRITE = 5, YUV = 6, Q = 7;
  private static final int[] LUMA = hex("100b0a101828333d0c0c0e131a3a3c370e0d1018283945380e11161d3357503e"
      + "12162538446d674d182337405168715c31404e5767797865485c5f6270646763");
  private static final int[] CHROMA = hex("1112182f6363636312151a4263636363181a3863636363632f42636363636363"
      + "6363636363636363636363636363636363636363636363636363636363636363");
  private static final int[][] HUF = {
      hex("00010501010101010100000000000000000102030405060708090a0b"),
      hex("00030101010101010101010000000000000102030405060708090a0b"),
      hex("0002010303020403050504040000017d01020300041105122131410613516107227114328191a1082342b1c11552d1f0"
          + "2433627282090a161718191a25262728292a3435363738393a434445464748494a535455565758595a636465666768696a"
          + "737475767778797a838485868788898a92939495969798999aa2a3a4a5a6a7a8a9aab2b3b4b5b6b7b8b9bac2c3c4c5c6"
          + "c7c8c9cad2d3d4d5d6d7d8d9dae1e2e3e4e5e6e7e8e9eaf1f2f3f4f5f6f7f8f9fa"),
      hex("0002010204040304070504040001027700010203110405213106124151076171132232810814429"
          + "1a1b1c109233352f0"
          + "156272d10a162434e125f11718191a262728292a35363738393a434445464748494a535455565758595a636465666768696a"
          + "737475767778797a82838485868788898a92939495969798999aa2a3a4a5a6a7a8a9aab2b3b4b5b6b7b8b9bac2c3c4c5c6"
          + "c7c8c9cad2d3d4d5d6d7d8d9dae2e3e4e5e6e7e8e9eaf2f3f4f5f6f7f8f9fa")};
  /** ZIGZAG[k] is the natural (row * 8 + column) index of the k-th coefficient in zig-zag order. */
  private static final int[] ZIGZAG = new int[64];
  private static final double[][] COS = new double[8][8];

  static {
    int k = 0;
    for (int s = 0; s < 15; s++) {
      for (int i = 0; i < 8; i++) {
        int r = s % 2 == 0 ? Math.min(s, 7) - i : Math.max(0, s - 7) + i, c = s - r;
        if (r >= 0 && r < 8 && c >= 0 && c < 8) ZIGZAG[k++] = r * 8 + c;
      }
    }
    for (int u = 0; u < 8; u++) {
      for (int x = 0; x < 8; x++) COS[u][x] = (u == 0 ? Math.sqrt(0.125) : 0.5) * Math.cos((2 * x + 1) * u * Math.PI / 16);
    }
  }

  private final Object[] vars = new Object[8];
  private final int[][] qt = new int[2][64];
  private final int[][] hufCode = new int[4][256], hufSize = new int[4][256];
  private final int[] dcPred = new int[3];
  private int bits, bitCount, pos, blockRows;

  private static int[] hex(String s) {
    int[] r = new int[s.length() / 2];
    for (int i = 0; i < r.length; i++) r[i] = Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
    return r;
  }

  @Override
  public void setVar(int slot, Object v) {
    vars[slot] = v;
  }

  @Override
  public void forEach(int slot, Allocation ain) {
    if (slot == 4) forwardDCT(ain);
    else read(ain, slot);
  }

  @Override
  public void invoke(int slot, FieldPacker v) {
    switch (slot) {
      case 0: flushBuffer(); break;
      case 1: initMatrix(v.getI32(0)); break;
      case 2: writeHeaders(v.getI32(0), v.getI32(1)); break;
      case 3: initHuf(); break;
      case 4: bufferIt(v.getI32(0), v.getI32(1)); break;
      case 5: writeEOI(); break;
      case 6: huffmanEncode(v.getI32(0), v.getI32(1)); break;
      default: setup(v.getI32(0), v.getI32(1), v.getI32(2));
    }
  }

  private void setup(int quality, int width, int height) {
    vars[QUALITY] = quality;
    vars[WIDTH] = width;
    vars[HEIGHT] = height;
    initMatrix(quality);
    initHuf();
    bits = bitCount = pos = blockRows = 0;
    dcPred[0] = dcPred[1] = dcPred[2] = 0;
  }

  /** Standard tables scaled by quality as in the IJG scheme. */
  private void initMatrix(int quality) {
    quality = Math.max(1, Math.min(100, quality));
    int scale = quality < 50 ? 5000 / quality : 200 - quality * 2;
    for (int i = 0; i < 64; i++) {
      qt[0][i] = Math.max(1, Math.min(255, (LUMA[i] * scale + 50) / 100));
      qt[1][i] = Math.max(1, Math.min(255, (CHROMA[i] * scale + 50) / 100));
    }
  }

  /** Canonical codes of the four tables: DC luma, DC chroma, AC luma, AC chroma. */
  private void initHuf() {
    for (int t = 0; t < 4; t++) {
      int code = 0, v = 16;
      for (int len = 1; len <= 16; len++, code <<= 1) {
        for (int n = 0; n < HUF[t][len - 1]; n++, code++, v++) {
          hufCode[t][HUF[t][v]] = code;
          hufSize[t][HUF[t][v]] = len;
        }
      }
    }
  }

  private void put(int b) {
    ((Allocation) vars[WRITE]).data.put(pos++, (byte) b);
  }

  private void marker(int m, int length) {
    put(0xFF);
    put(m);
    put(length >> 8);
    put(length & 0xFF);
  }

  private void writeHeaders(int width, int height) {
    put(0xFF);
    put(0xD8);
    marker(0xDB, 132);
    for (int t = 0; t < 2; t++) {
      put(t);
      for (int k = 0; k < 64; k++) put(qt[t][ZIGZAG[k]]);
    }
    marker(0xC0, 17);
    put(8);
    put(height >> 8);
    put(height & 0xFF);
    put(width >> 8);
    put(width & 0xFF);
    put(3);
    for (int c = 1; c <= 3; c++) {
      put(c);
      put(0x11);
      put(c == 1 ? 0 : 1);
    }
    marker(0xC4, 2 + 4 * 17 + 12 + 12 + 162 + 162);
    for (int t = 0; t < 4; t++) {
      put((t / 2) << 4 | t % 2);
      for (int v : HUF[t]) put(v);
    }
    marker(0xDA, 12);
    put(3);
    for (int c = 1; c <= 3; c++) {
      put(c);
      put(c == 1 ? 0 : 0x11);
    }
    put(0);
    put(63);
    put(0);
  }

  /** Appends the low size bits of code to the entropy-coded data, stuffing a zero after each 0xFF byte. */
  private void bufferIt(int code, int size) {
    bits = bits << size | code & ((1 << size) - 1);
    bitCount += size;
    while (bitCount >= 8) {
      int b = bits >> (bitCount -= 8) & 0xFF;
      put(b);
      if (b == 0xFF) put(0);
    }
    bits &= (1 << bitCount) - 1;
  }

  /** Hands the whole bytes written so far to Java through the info store; a partial byte waits for the next chunk. */
  private void flushBuffer() {
    ((Allocation) vars[INFO]).data.putInt(0, pos);
    pos = 0;
  }

  private void writeEOI() {
    if (bitCount > 0) bufferIt(0x7F, 8 - bitCount);
    put(0xFF);
    put(0xD9);
  }

  /**
   * Kernels 1-3: input cells to level-shifted Y, Cb, Cr in the YUV allocation (1: RGBA, 2: BGRA, 3: alpha as grey);
   * cells past the input's edge repeat its last column and row.
   */
  private void read(Allocation in, int kind) {
    Allocation yuv = (Allocation) vars[YUV];
    for (int y = 0; y < yuv.type.y; y++) {
      for (int x = 0; x < yuv.type.x; x++) {
        int p = (Math.min(y, in.type.y - 1) * in.type.x + Math.min(x, in.type.x - 1)) * 4, i = (y * yuv.type.x + x) * 8;
        int r = in.data.get(p + (kind == 2 ? 2 : 0)) & 0xFF, g = in.data.get(p + 1) & 0xFF, b = in.data.get(p + (kind == 2 ? 0 : 2)) & 0xFF;
        if (kind == 3) r = g = b = in.data.get(p + 3) & 0xFF;
        yuv.data.putShort(i, (short) Math.round(0.299 * r + 0.587 * g + 0.114 * b - 128));
        yuv.data.putShort(i + 2, (short) Math.round(-0.168736 * r - 0.331264 * g + 0.5 * b));
        yuv.data.putShort(i + 4, (short) Math.round(0.5 * r - 0.418688 * g - 0.081312 * b));
      }
    }
  }

  /** Kernel 4: each 8x8 block of the YUV allocation, transformed and quantized, to 64 zig-zag cells of the Q allocation. */
  private void forwardDCT(Allocation yuv) {
    Allocation q = (Allocation) vars[Q];
    int w = yuv.type.x;
    double[] f = new double[64];
    for (int by = 0; by < yuv.type.y / 8; by++) {
      for (int bx = 0; bx < w / 8; bx++) {
        for (int c = 0; c < 3; c++) {
          for (int i = 0; i < 64; i++) f[i] = yuv.data.getShort(((by * 8 + i / 8) * w + bx * 8 + i % 8) * 8 + c * 2);
          for (int k = 0; k < 64; k++) {
            int v = ZIGZAG[k] / 8, u = ZIGZAG[k] % 8;
            double s = 0;
            for (int i = 0; i < 64; i++) s += COS[v][i / 8] * COS[u][i % 8] * f[i];
            q.data.putShort(((by * q.type.x) + bx * 64 + k) * 8 + c * 2, (short) Math.round(s / qt[c == 0 ? 0 : 1][ZIGZAG[k]]));
          }
        }
      }
    }
  }

  /** Entropy-codes h rows of w / 64 blocks (Y, Cb, Cr each) from the Q allocation, up to the image's last block row. */
  private void huffmanEncode(int w, int h) {
    Allocation q = (Allocation) vars[Q];
    for (int r = 0; r < h && blockRows * 8 < (Integer) vars[HEIGHT]; r++, blockRows++) {
      for (int b = 0; b < w / 64; b++) {
        for (int c = 0; c < 3; c++) {
          int t = c == 0 ? 0 : 1, base = (r * w + b * 64) * 8 + c * 2, run = 0;
          int dc = q.data.getShort(base);
          value(t, 0, dc - dcPred[c]);
          dcPred[c] = dc;
          for (int k = 1; k < 64; k++) {
            int v = q.data.getShort(base + k * 8);
            if (v == 0) {
              run++;
              continue;
            }
            for (; run > 15; run -= 16) bufferIt(hufCode[t + 2][0xF0], hufSize[t + 2][0xF0]);
            value(t + 2, run, v);
            run = 0;
          }
          if (run > 0) bufferIt(hufCode[t + 2][0], hufSize[t + 2][0]);
        }
      }
    }
  }

  /** The code of (run, size of v) from table t, then v's size bits (negative values one less). */
  private void value(int t, int run, int v) {
    int size = 32 - Integer.numberOfLeadingZeros(Math.abs(v)), s = run << 4 | size;
    bufferIt(hufCode[t][s], hufSize[t][s]);
    if (size > 0) bufferIt(v < 0 ? v - 1 : v, size);
  }
}
