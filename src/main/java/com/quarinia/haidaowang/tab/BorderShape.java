/*
 * A drawable Shape that paints only the four edges of its bounds, each edge with its own width
 * taken from a RectF. Edges are filled rectangles, or dashed strokes when both dash lengths are
 * positive. An all-zero RectF means no border, and draw then paints nothing.
 */
package com.quarinia.haidaowang.tab;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.shapes.Shape;

/**
 * 一个自定义的{@link Shape}，支持设定边的虚线属性，不支持外弧。
 */
public class BorderShape extends Shape {

    /**
     * Holds edge widths, not coordinates: left, top, right and bottom are each the thickness of
     * that edge, and 0 skips it. Null means nothing is drawn.
     */
    private RectF mBorder = null;

    private DashPathEffect mPathEffect = null;
    private Path mPath = null;

    /**
     * The RectF passed in is kept by reference, so later changes to it change the border.
     * setBorder copies instead.
     */
    public BorderShape(RectF border, float dashOn, float dashOff) {
        if (border.left == 0 && border.top == 0 && border.right == 0 && border.bottom == 0){
            return;
        }
        mBorder = border;
        // Dashing needs both lengths positive. Otherwise mPathEffect and mPath stay null and draw
        // uses solid rectangles.
        if (dashOn > 0 && dashOff > 0){
            mPathEffect = new DashPathEffect(new float[]{ dashOn, dashOff }, 0);
            mPath = new Path();
        }
    }

    public BorderShape(RectF border){
        this(border, 0, 0);
    }

    /**
     * Unlike the constructor, this can turn dashing off only by clearing the border. The dash
     * settings from construction are kept.
     */
    public void setBorder(RectF border){
        if (border.left == 0 && border.top == 0 && border.right == 0 && border.bottom == 0){
            mBorder = null;
        } else {
            if (mBorder == null){
                mBorder = new RectF(border);
            } else {
                mBorder.set(border);
            }
        }
    }

    public RectF getBorder(RectF out){
        if (mBorder != null && out != null){
            out.set(mBorder);
        }
        // When there is no border, out is returned unchanged.
        return out;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {

        if (mBorder == null){
            return;
        }

        final float w = getWidth();
        final float h = getHeight();

        if (mPathEffect == null){
            if (mBorder.left > 0){
                canvas.drawRect(0, 0, mBorder.left, h, paint);
            }
            if (mBorder.top > 0){
                canvas.drawRect(0, 0, w, mBorder.top, paint);
            }
            if (mBorder.right > 0){
                canvas.drawRect(w - mBorder.right, 0, w, h, paint);
            }
            if (mBorder.bottom > 0){
                canvas.drawRect(0, h - mBorder.bottom, w, h, paint);
            }
        } else {
            // This changes the caller's paint to stroke style with the dash effect, and it stays
            // that way after drawing.
            if (paint.getPathEffect() != mPathEffect){
                paint.setStyle(Paint.Style.STROKE);
                paint.setPathEffect(mPathEffect);
            }
            if (mBorder.left > 0){
                // A stroke is centred on its path, so each line is inset by half its width. For a
                // left width of 2, the line runs at x = 1 and covers x from 0 to 2.
                paint.setStrokeWidth(mBorder.left);
                initPath(mBorder.left/2, 0, mBorder.left/2, h);
                canvas.drawPath(mPath, paint);
            }
            if (mBorder.top > 0){
                paint.setStrokeWidth(mBorder.top);
                initPath(0, mBorder.top/2, w, mBorder.top/2);
                canvas.drawPath(mPath, paint);
            }
            if (mBorder.right > 0){
                paint.setStrokeWidth(mBorder.right);
                initPath(w - mBorder.right/2, 0, w - mBorder.right/2, h);
                canvas.drawPath(mPath, paint);
            }
            if (mBorder.bottom > 0){
                paint.setStrokeWidth(mBorder.bottom);
                initPath(0, h - mBorder.bottom/2, w, h - mBorder.bottom/2);
                canvas.drawPath(mPath, paint);
            }
        }

    }

    private void initPath(float spx, float spy, float epx, float epy){
        mPath.reset();
        mPath.moveTo(spx, spy);
        mPath.lineTo(epx, epy);
    }
}
