/*
 * A text sticker: text, typeface, alignment, text colour and background colour. Cloned (not
 * parceled) when its settings take a snapshot, so the typeface is kept.
 */
package ly.img.android.sdk.models.config;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Parcel;

import ly.img.android.sdk.models.config.interfaces.StickerConfigInterface;

/**
 * Text sticker content whose fields are all final. Its clone is shallow and shares the same String
 * and Typeface objects, which is harmless because no field can be changed after construction.
 */
public class TextStickerConfig implements StickerConfigInterface, Cloneable {

    private final String text;
    private final Paint.Align align;
    private final Typeface typeface;
    private final int color;
    private final int backgroundColor;

    public TextStickerConfig(String text, Paint.Align align, Typeface typeface, int color, int backgroundColor) {
        this.text = text;
        this.align = align;
        this.typeface = typeface;
        this.color = color;
        this.backgroundColor = backgroundColor;
    }

    public String getText() {
        return text;
    }

    public Paint.Align getAlign() {
        return align;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public int getColor() {
        return color;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    @Override
    public TextStickerConfig clone() {
        try {
            // Object.clone copies the five fields as they are. Because the class implements
            // Cloneable, it cannot throw here; the catch only turns the checked exception into an
            // error.
            return (TextStickerConfig) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The typeface is written as its style only.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        // The alignment is stored as its ordinal and read back through Paint.Align.values(), so
        // the order of the platform enum decides the mapping.
        dest.writeInt(align.ordinal());
        // createFromParcel rebuilds the typeface with Typeface.defaultFromStyle, so a custom font
        // face comes back as the default face of the same style.
        dest.writeInt(typeface.getStyle());
        dest.writeInt(color);
        dest.writeInt(backgroundColor);
    }

    public static final Creator<TextStickerConfig> CREATOR = new Creator<TextStickerConfig>() {
        @Override
        public TextStickerConfig createFromParcel(Parcel source) {
            // The reads follow the write order: text, align ordinal, style, colour, background
            // colour. Java evaluates constructor arguments left to right, which keeps them in that
            // order.
            return new TextStickerConfig(source.readString(), Paint.Align.values()[source.readInt()],
                    Typeface.defaultFromStyle(source.readInt()), source.readInt(), source.readInt());
        }

        @Override
        public TextStickerConfig[] newArray(int size) {
            return new TextStickerConfig[size];
        }
    };
}
