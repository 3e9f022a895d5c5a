/*
 * Serializable rectangle of public int width, height, x and y; the four-argument constructor takes
 * the size before the position, and toString prints all four, as in
 * "width:162,height:52,x:0,y:396".
 */
package com.garriro.race2.prompt;

import java.io.Serializable;

public class Rect2 implements Serializable {

    public int height;

    public int width;

    public int x;

    public int y;

    public Rect2() {
        // The chained assignment sets all four fields to 0, which they already hold by default.
        width = height = x = y = 0;
    }

    public Rect2(int width, int height, int x, int y) {
        this.width = width;
        this.height = height;
        this.x = x;
        this.y = y;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append("width:").append(width)
                .append(",height:").append(height)
                .append(",x:").append(x)
                .append(",y:").append(y)
                .toString();
    }
}
