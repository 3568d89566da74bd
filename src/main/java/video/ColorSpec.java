/*
 * Holds the colour space, range and transfer ints together with an HDR static-info byte array, and
 * implements ExoPlayer's Bundleable.
 */
package video;

import com.google.android.exoplayer2.Bundleable;

// A colour description: three int fields (-1 when unset) and optional static HDR info.
public final class ColorSpec implements Bundleable {
    public final int colorSpace;
    public final int colorRange;
    public final int colorTransfer;
    /**
     * The array is kept exactly as passed in, not copied.
     */
    public final byte[] hdrStaticInfo;

    public ColorSpec(int colorSpace, int colorRange, int colorTransfer, byte[] hdrStaticInfo) {
        this.colorSpace = colorSpace;
        this.colorRange = colorRange;
        this.colorTransfer = colorTransfer;
        this.hdrStaticInfo = hdrStaticInfo;
    }

    // A field's Bundle key is its number in base 36, as BundleCreator writes field 0.
    public static String fieldKey(int field) {
        // Example: 0 gives "0", 10 gives "a", 35 gives "z" and 36 gives "10".
        return Integer.toString(field, 36);
    }
}
