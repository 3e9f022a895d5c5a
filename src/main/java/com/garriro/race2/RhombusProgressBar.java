/*
 * Draws a progress bar as a row of leaning rhombus cells sized from the view's height. Each setter
 * stores its value and calls invalidate. onDraw turns max, progress and secondary progress into
 * counts of filled cells, so the bar changes only a whole cell at a time: 50 of 100 on a 300x20
 * view fills 8 of its 15 cells.
 */
package com.garriro.race2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * A bar drawn as a row of rhombuses. Cells up to progress take the progress colour (a gradient
 * across the bar when supported), cells up to the secondary progress the secondary colour, and the
 * rest the background colour.
 */
public class RhombusProgressBar extends View {
    /**
     * onDraw draws nothing while max is zero or less, which also keeps its divisions by max away
     * from zero.
     */
    private int max = 100;
    private int progress = 0;
    private int secProgress = 0;
    private boolean supportGradient = false;
    private int bgColor = 0xff083b5a;
    private int progressColor = 0xff3fd4ff;
    private int secProgressColor = 0xff12718c;
    /**
     * The same paint and path serve every cell, so onDraw resets both for each cell.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public RhombusProgressBar(Context context) {
        super(context);
    }

    public RhombusProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setSecProgress(int secProgress) {
        this.secProgress = secProgress;
        invalidate();
    }

    public int getSecProgress() {
        return secProgress;
    }

    public void setSupportgradient(boolean supportGradient) {
        this.supportGradient = supportGradient;
        invalidate();
    }

    public void setRhombusBgColor(int color) {
        this.bgColor = color;
        invalidate();
    }

    public void setRhombusSecProgressColor(int color) {
        this.secProgressColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (w <= 0 || h <= 0 || max <= 0) {
            return;
        }
        // Each cell is as wide as the bar is high; neighbouring rhombuses lean into each other.
        int cells = Math.max(1, w / h);
        float cellWidth = (float) w / cells;
        // Values above max count as max. With 15 cells, progress 50 of max 100 gives round(7.5) =
        // 8 filled cells; a negative value fills none.
        int filled = Math.round(cells * Math.min(progress, max) / (float) max);
        int secFilled = Math.round(cells * Math.min(secProgress, max) / (float) max);
        // The gradient spans the whole width, so each filled cell shows the slice under it, and
        // only a full bar reaches the gradient's end colour.
        Shader gradient = supportGradient
                ? new LinearGradient(0, 0, w, 0, progressColor, 0xffc8f4ff, Shader.TileMode.CLAMP) : null;
        for (int i = 0; i < cells; i++) {
            float x = i * cellWidth;
            path.reset();
            // The top edge starts half a height in and the bottom edge ends half a height short,
            // so each cell is a parallelogram leaning right.
            path.moveTo(x + h / 2f, 0);
            path.lineTo(x + cellWidth, 0);
            path.lineTo(x + cellWidth - h / 2f, h);
            path.lineTo(x, h);
            path.close();
            // The shader is cleared first so the gradient does not carry over to secondary or
            // background cells. Progress is tested first, so the secondary colour shows only in
            // cells past the filled ones.
            paint.setShader(null);
            if (i < filled) {
                paint.setColor(progressColor);
                paint.setShader(gradient);
            } else if (i < secFilled) {
                paint.setColor(secProgressColor);
            } else {
                paint.setColor(bgColor);
            }
            canvas.drawPath(path, paint);
        }
    }
}
