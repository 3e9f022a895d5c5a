package com.threed.jpct;

/**
 * Stand-in for jPCT-AE's Texture (the 3D engine is not served by any registry): only its size.
 * No pixels are kept or uploaded.
 */
public class Texture {
    private final int width;
    private final int height;

    public Texture(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** A texture filled with color; the stand-in keeps only its size. */
    public Texture(int width, int height, RGBColor color) {
        this(width, height);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** Whether the engine clamps texture coordinates at the edges; nothing is drawn here. */
    public void setClamping(boolean clamping) {
    }
}
