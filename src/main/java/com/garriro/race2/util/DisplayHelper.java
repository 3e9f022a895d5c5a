package com.garriro.race2.util;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import com.garriro.race2.prompt.Rect2;
import com.threed.jpct.Texture;

/**
 * Scales design units (an 800x480 landscape screen) to the real screen. Rects in design units are
 * Rect2(width, height, x, y) or android.graphics.Rect(left, top, right, bottom).
 */
public class DisplayHelper {
    public static final int DESIGN_WIDTH = 800;
    public static final int DESIGN_HEIGHT = 480;

    private static DisplayHelper instance;

    private int width = DESIGN_WIDTH, height = DESIGN_HEIGHT;
    private float scaleX = 1f, scaleY = 1f;
    // 0 keeps the display's own orientation
    private int orientation;

    /**
     * A null context keeps the last measured screen, so views built without one still get an
     * instance.
     */
    public static synchronized DisplayHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DisplayHelper();
        }
        if (context != null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            instance.measure(metrics.widthPixels, metrics.heightPixels);
        }
        return instance;
    }

    private void measure(int w, int h) {
        // Portrait puts the short side across; any other orientation the long side.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            width = Math.min(w, h);
            height = Math.max(w, h);
        } else if (orientation != Configuration.ORIENTATION_UNDEFINED) {
            width = Math.max(w, h);
            height = Math.min(w, h);
        } else {
            width = w;
            height = h;
        }
        scaleX = width / (float) DESIGN_WIDTH;
        scaleY = height / (float) DESIGN_HEIGHT;
    }

    /**
     * Takes a Configuration.ORIENTATION_* value; the rects scaled after this follow it.
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
        measure(width, height);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public int scaleWidth(int value) {
        return Math.round(value * scaleX);
    }

    public int scaleHeight(int value) {
        return Math.round(value * scaleY);
    }

    /**
     * A size in pixels. With fit set the smaller of the two scales is used, so the text fits its
     * rect both ways.
     */
    public float scaleTextSize(int size, boolean fit) {
        return size * (fit ? Math.min(scaleX, scaleY) : scaleX);
    }

    /**
     * Returns a new rect; the design rect is left as it is.
     */
    public Rect2 scaleRect(Rect2 rect) {
        return new Rect2(scaleWidth(rect.width), scaleHeight(rect.height), scaleWidth(rect.x), scaleHeight(rect.y));
    }

    public Rect scaleRect(Rect rect) {
        return scaleBounds(rect.left, rect.top, rect.right, rect.bottom);
    }

    public Rect scaleBounds(int left, int top, int right, int bottom) {
        return new Rect(scaleWidth(left), scaleHeight(top), scaleWidth(right), scaleHeight(bottom));
    }

    public Point scalePoint(int x, int y) {
        return new Point(scaleWidth(x), scaleHeight(y));
    }

    /**
     * The texture's own size placed at the rect's top-left corner, scaled; without a texture the
     * rect itself.
     */
    public Rect textureRect(Texture texture, Rect rect) {
        if (texture == null) {
            return scaleRect(rect);
        }
        return scaleBounds(rect.left, rect.top, rect.left + texture.getWidth(), rect.top + texture.getHeight());
    }

    /**
     * Sizes and places a view at a design rect: margins for a parent with margin params, absolute
     * params otherwise. A null view is skipped.
     */
    public void applyRect(View view, Rect2 rect) {
        if (view == null) {
            return;
        }
        Rect2 r = scaleRect(rect);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            margins.width = r.width;
            margins.height = r.height;
            margins.leftMargin = r.x;
            margins.topMargin = r.y;
            view.setLayoutParams(margins);
        } else {
            view.setLayoutParams(new AbsoluteLayout.LayoutParams(r.width, r.height, r.x, r.y));
        }
    }
}
