/*
 * Stands in for the support RenderScript library, which is not served: a cell's data type, vector size and byte size
 * (3-vectors are padded to 4 lanes, as in RenderScript).
 */
package android.support.v8.renderscript;

public class Element {
  final String dataType;
  final int vectorSize;
  final int bytes;

  Element(String dataType, int vectorSize, int bytes) {
    this.dataType = dataType;
    this.vectorSize = vectorSize;
    this.bytes = bytes;
  }

  public static Element I32(RenderScript rs) {
    return new Element("I32", 1, 4);
  }

  public static Element I8(RenderScript rs) {
    return new Element("I8", 1, 1);
  }

  public static Element ALLOCATION(RenderScript rs) {
    return new Element("ALLOCATION", 1, 4);
  }

  public static Element U8_4(RenderScript rs) {
    return new Element("U8", 4, 4);
  }

  public static Element I16_3(RenderScript rs) {
    return new Element("I16", 3, 8);
  }

  /** Same data type and vector size. */
  public boolean isCompatible(Element e) {
    return dataType.equals(e.dataType) && vectorSize == e.vectorSize;
  }
}
