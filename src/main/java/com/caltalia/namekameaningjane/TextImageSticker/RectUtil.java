package com.caltalia.namekameaningjane.TextImageSticker;

import android.graphics.RectF;

public class RectUtil {

    /**
     * Increase or Decrease  the scale of the rectangle
     *
     * @param rect The Rectangle to be scaled
     * @param scale The Scale factor
     */
    public static void scaleRect(RectF rect, float scale) {
        // Each edge moves by half the size change, so the rect scales about its centre. Example:
        // width 100 at scale 1.5 gives an offset of 25, so the width becomes 150. A scale below 1
        // shrinks the rect, and 0 collapses it to its centre.
        final float widthOffset = (scale*rect.width() - rect.width())/2;
        final float heightOffset = (scale*rect.height() - rect.height())/2;
        rect.left = rect.left - widthOffset;
        rect.top = rect.top - heightOffset;
        rect.right = rect.right + widthOffset;
        rect.bottom = rect.bottom + heightOffset;
    }

    /**
     * Rotate the rectangle's center around a pivot point
     *
     * @param rect The Rectangle to be rotated
     * @param cx X Coordinate of the rotation pivot
     * @param cy Y Coordinate of the rotation pivot
     * @param angle Angle of rotation in degrees
     */
    public static void rotateRect(RectF rect, float cx, float cy, float angle){
        // Only the centre moves. Width and height stay the same and the rect stays axis-aligned.
        final float currentCx = rect.centerX();
        final float currentCy = rect.centerY();

        final double radians = Math.toRadians(angle);
        final float sin = (float)Math.sin(radians);
        final float cos = (float)Math.cos(radians);

        float tempCurrentCx = currentCx;
        float tempCurrentCy = currentCy;

        tempCurrentCx -= cx;
        tempCurrentCy -= cy;

        // In y-down screen coordinates, a positive angle turns the centre clockwise. Example: at
        // 90°, an offset of (1,0) becomes (0,1).
        final float rotatedCx = (tempCurrentCx * cos) - (tempCurrentCy * sin);
        final float rotatedCy = (tempCurrentCx * sin) + (tempCurrentCy * cos);

        tempCurrentCx = rotatedCx + cx;
        tempCurrentCy = rotatedCy + cy;

        rect.offset(tempCurrentCx - currentCx, tempCurrentCy - currentCy);
    }

}
