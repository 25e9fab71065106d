/*
 * A view that draws one bitmap inside dstRect, turned by rotateAngle degrees about the rect's
 * centre, and lets the user edit it by touch. dstRect stays null from setImageResource until the
 * next size change, which centres the image at the bitmap's pixel size. While dstRect is null,
 * nothing is drawn and touches pass through. Each ACTION_DOWN picks delete, rotate/scale, move or
 * miss. The ACTION_MOVE events that follow apply the chosen mode, measured from the previous point
 * stored in lastX and lastY.
 */
package com.caltalia.namekameaningjane.TextImageSticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * An image sticker on the canvas. In edit state it shows a frame, a delete control at the image's
 * top left corner and a rotate/scale control at its bottom right; a drag on the image moves it.
 */
public class StickerView_2 extends View {
    /**
     * ROTATE both scales and turns the image.
     */
    private static final int NONE = 0, MOVE = 1, ROTATE = 2;

    Bitmap bitmap;
    /**
     * The image's rect before the turn by rotateAngle (degrees) about its centre.
     */
    RectF dstRect;
    /**
     * Kept in degrees, clockwise on screen as Canvas.rotate turns, and never wrapped into the
     * range 0 to 360.
     */
    float rotateAngle;
    /**
     * Starts true, so a newly made sticker shows its frame and controls at once.
     */
    boolean inEdit = true;
    RectF deleteRect, rotateRect;
    int mode = NONE;
    /**
     * The point of the previous event. It is updated after every event, including the down that
     * starts a drag.
     */
    float lastX, lastY;
    Paint paint = new Paint();

    public StickerView_2(Context context) {
        super(context);
    }

    public void setImageResource(int resId) {
        bitmap = BitmapFactory.decodeResource(getResources(), resId);
        // dstRect is rebuilt only in onSizeChanged, so the new image appears only after the view
        // next changes size, for example on its first layout.
        dstRect = null;
        invalidate();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // An existing rect is kept, so a later size change does not move a sticker that has been
        // placed. For example, a 200x100 bitmap in a 1000x800 view gets left 400 and top 350.
        if (bitmap != null && dstRect == null) {
            dstRect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
            dstRect.offset((w - dstRect.width()) / 2, (h - dstRect.height()) / 2);
        }
    }

    /**
     * A control's rect at the given corner of the unturned image, turned with the image.
     */
    private RectF control(float x, float y) {
        int half = Constants.STICKER_BTN_HALF_SIZE;
        RectF rect = new RectF(x - half, y - half, x + half, y + half);
        // The control is turned about the image's centre, not its own, so it follows its corner
        // around the turned image. RectUtil.rotateRect moves a rect's centre and keeps its size,
        // as StickerView_2Test checks.
        RectUtil.rotateRect(rect, dstRect.centerX(), dstRect.centerY(), rotateAngle);
        return rect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (dstRect == null) {
            return;
        }
        canvas.save();
        // Turning the canvas keeps dstRect axis aligned. The restore before the controls keeps
        // their shapes upright, since control() has already turned their positions.
        canvas.rotate(rotateAngle, dstRect.centerX(), dstRect.centerY());
        // A null source draws the whole bitmap stretched to dstRect, so scaling only has to change
        // dstRect.
        canvas.drawBitmap(bitmap, null, dstRect, null);
        if (inEdit) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            canvas.drawRect(dstRect, paint);
        }
        canvas.restore();
        if (inEdit) {
            drawControl(canvas, control(dstRect.left, dstRect.top), Color.RED, "Del");
            drawControl(canvas, control(dstRect.right, dstRect.bottom), Color.BLUE, "Turn");
        }
    }

    private void drawControl(Canvas canvas, RectF rect, int color, String word) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        canvas.drawOval(rect, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(Constants.STICKER_BTN_HALF_SIZE * 0.6f);
        paint.setTextAlign(Paint.Align.CENTER);
        // Adding a third of the text size to the centre lowers the baseline, so the word sits
        // roughly centred in the circle.
        canvas.drawText(word, rect.centerX(), rect.centerY() + paint.getTextSize() / 3, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The delete test runs first, so on a tiny image where the two controls overlap,
                // delete wins. The parent must be a ViewGroup.
                if (dstRect != null && inEdit && control(dstRect.left, dstRect.top).contains(x, y)) {
                    ((ViewGroup) getParent()).removeView(this);
                    return true;
                }
                if (dstRect != null && inEdit && control(dstRect.right, dstRect.bottom).contains(x, y)) {
                    mode = ROTATE;
                } else if (dstRect != null && imageContains(x, y)) {
                    mode = MOVE;
                } else {
                    // Not taken, so the touch reaches what lies beneath.
                    mode = NONE;
                    // Returning false tells the parent that this sticker did not take the touch.
                    setInEdit(false);
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // The centre is read before the change. Both scaling and turning are measured
                // against it.
                float cx = dstRect.centerX(), cy = dstRect.centerY();
                if (mode == MOVE) {
                    dstRect.offset(x - lastX, y - lastY);
                } else if (mode == ROTATE) {
                    // Scales by the ratio of the pointer's distance from the centre now to its
                    // distance at the previous event. A corner dragged from 50 px out to 100 px
                    // out doubles the rect about its centre.
                    RectUtil.scaleRect(dstRect, (float) (Math.hypot(x - cx, y - cy) / Math.hypot(lastX - cx, lastY - cy)));
                    // Adds the change in the pointer's angle about the centre. Moving from
                    // straight right (0) to straight below (90 with y pointing down) adds 90
                    // degrees.
                    rotateAngle += (float) Math.toDegrees(Math.atan2(y - cy, x - cx) - Math.atan2(lastY - cy, lastX - cx));
                }
                invalidate();
                break;
        }
        // Stored for every event, so the first ACTION_MOVE is measured from the down point.
        lastX = x;
        lastY = y;
        // Returning true keeps the rest of the gesture coming, including ACTION_UP, which changes
        // nothing.
        return true;
    }

    /**
     * Turns the point back about the image's centre and tests it against the unturned rect.
     */
    private boolean imageContains(float x, float y) {
        // A zero-size rect carries the point through rotateRect, which moves the rect's centre.
        RectF point = new RectF(x, y, x, y);
        // Turning by -rotateAngle undoes the drawing turn, so a point on the drawn image lands
        // inside the unturned dstRect.
        RectUtil.rotateRect(point, dstRect.centerX(), dstRect.centerY(), -rotateAngle);
        return dstRect.contains(point.left, point.top);
    }
}
