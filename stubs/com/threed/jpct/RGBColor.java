package com.threed.jpct;

/**
 * Stand-in for jPCT-AE's RGBColor: a colour with alpha, each part 0 to 255.
 */
public class RGBColor {
    private final int red, green, blue, alpha;

    public RGBColor(int red, int green, int blue, int alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }
}
