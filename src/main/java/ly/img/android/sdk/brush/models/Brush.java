/*
 * A brush: stroke size, edge hardness (0 soft .. 1 hard) and colour.
 */
package ly.img.android.sdk.brush.models;

import android.os.Parcel;

public class Brush {

    private final float size;
    /**
     * Hardness has no getter in this class; outside it, the value only travels through the parcel.
     */
    private final float hardness;
    private final int color;

    public Brush(float size, float hardness, int color) {
        this.size = size;
        this.hardness = hardness;
        this.color = color;
    }

    /**
     * Reads the fields in the order writeToParcel writes them (size, hardness, colour); changing
     * either side alone would swap size and hardness.
     */
    Brush(Parcel in) {
        this(in.readFloat(), in.readFloat(), in.readInt());
    }

    void writeToParcel(Parcel dest) {
        dest.writeFloat(size);
        dest.writeFloat(hardness);
        dest.writeInt(color);
    }

    public float getSize() {
        return size;
    }

    public int getColor() {
        return color;
    }
}
