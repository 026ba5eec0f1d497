/*
 * Stands in for the support RenderScript library, which is not served: an element with its x/y dimensions.
 */
package android.support.v8.renderscript;

public class Type {
  final Element element;
  final int x;
  final int y;

  Type(Element element, int x, int y) {
    this.element = element;
    this.x = x;
    this.y = y;
  }

  public Element getElement() {
    return element;
  }

  int getCount() {
    return x * Math.max(y, 1);
  }

  public static class Builder {
    private final Element element;
    private int x = 1;
    private int y;

    public Builder(RenderScript rs, Element e) {
      element = e;
    }

    public Builder setX(int value) {
      x = value;
      return this;
    }

    public Builder setY(int value) {
      y = value;
      return this;
    }

    /** Only a single level is kept. */
    public Builder setMipmaps(boolean value) {
      return this;
    }

    public Type create() {
      return new Type(element, x, y);
    }
  }
}
