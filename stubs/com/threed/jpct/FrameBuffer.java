package com.threed.jpct;

/**
 * Stand-in for jPCT-AE's FrameBuffer, the GL surface a frame is drawn into. There is no renderer
 * here: clearing, blitting and displaying draw nothing.
 */
public class FrameBuffer {
    private final int width;
    private final int height;

    public FrameBuffer(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void clear(RGBColor color) {
    }

    /**
     * Copies the source rect of tex to the destination rect, with the given transparency
     * (0 to 255) and colour tint; draws nothing here.
     */
    public void blit(Texture tex, int srcX, int srcY, int destX, int destY, int srcWidth,
            int srcHeight, int destWidth, int destHeight, int transparency, RGBColor tint) {
    }

    public void display() {
    }

    public void dispose() {
    }
}
