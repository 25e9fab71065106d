package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.view.MotionEvent;
import android.view.View;

/**
 * Working replacement for the colour picker library's wheel, which no registry here serves. A
 * touch picks the hue from the angle around the centre and the saturation from the distance from
 * it; the brightness stays that of the initial colour.
 */
public class ColorPickerView extends View {

    /**
     * The stub has only FLOWER, while the library's enum also has CIRCLE. The stub also has only a
     * Context constructor, while the library also offers constructors that take an AttributeSet.
     */
    public enum WHEEL_TYPE {FLOWER}

    private static final int[] HUES = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED};
    private final Paint paint = new Paint();
    private final float[] hsv = new float[3];
    private int selectedColor;
    private OnColorSelectedListener onColorSelectedListener;

    public ColorPickerView(Context context) {
        super(context);
    }

    public void setInitialColor(int color) {
        selectedColor = color;
        Color.colorToHSV(color, hsv);
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        onColorSelectedListener = listener;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, radius = Math.min(cx, cy);
        paint.setShader(new ComposeShader(new SweepGradient(cx, cy, HUES, null),
                new RadialGradient(cx, cy, radius, Color.WHITE, Color.TRANSPARENT, Shader.TileMode.CLAMP),
                PorterDuff.Mode.SRC_OVER));
        canvas.drawCircle(cx, cy, radius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - getWidth() / 2f, dy = event.getY() - getHeight() / 2f;
        hsv[0] = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360);
        hsv[1] = Math.min(1f, (float) Math.hypot(dx, dy) / Math.min(getWidth(), getHeight()) * 2);
        selectedColor = Color.HSVToColor(hsv);
        if (onColorSelectedListener != null) {
            onColorSelectedListener.onColorSelected(selectedColor);
        }
        invalidate();
        return true;
    }
}
