/**
 * Stand-in for the Google Mobile Ads SDK's AdSize: only SMART_BANNER (full width, height chosen by
 * the SDK) is used by the app.
 */
package com.google.android.gms.ads;

public final class AdSize {
    /** Full width and automatic height, written as -1 and -2 as the SDK does. */
    public static final AdSize SMART_BANNER = new AdSize(-1, -2, "smart_banner");

    private final int width;
    private final int height;
    private final String name;

    private AdSize(int width, int height, String name) {
        this.width = width;
        this.height = height;
        this.name = name;
    }

    @Override
    public String toString() {
        return name + " (" + width + "x" + height + ")";
    }
}
