/*
 * Robolectric tests of sticker editing on DetailActivity's canvas through real touch dispatch,
 * plus direct checks of RectUtil. twoStickers adds two stickers, leaving three canvas children
 * with the newer sticker in edit state. drag sends one down, one move and one up, so a single move
 * applies the whole change. The assertions read the package-visible fields inEdit, dstRect and
 * rotateAngle.
 */
package com.caltalia.namekameaningjane.TextImageSticker;

import static com.caltalia.namekameaningjane.DetailActivityTest.tap;
import static com.caltalia.namekameaningjane.DetailActivityTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.RectF;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.caltalia.namekameaningjane.DetailActivity;
import com.caltalia.namekameaningjane.MainActivityTest;
import com.caltalia.namekameaningjane.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StickerView_2Test {

    /**
     * Opens the sticker tool and taps the first two stickers; returns the canvas, laid out.
     */
    private static ViewGroup twoStickers() {
        DetailActivity detail = MainActivityTest.open("Ann");
        tap(detail, R.id.h_main_btn_listView, 4);
        tap(detail, R.id.h_main_btn_details_desc_list_imgs, 0);
        tap(detail, R.id.h_main_btn_details_desc_list_imgs, 1);
        // Idling lays out the canvas, and the size change centres each sticker's dstRect.
        shadowOf(Looper.getMainLooper()).idle();
        return detail.findViewById(R.id.canvasView);
    }

    private static void drag(ViewGroup canvas, float x, float y, float toX, float toY) {
        touch(canvas, MotionEvent.ACTION_DOWN, x, y);
        touch(canvas, MotionEvent.ACTION_MOVE, toX, toY);
        touch(canvas, MotionEvent.ACTION_UP, toX, toY);
    }

    @Test
    public void stickersAreAddedDraggedSelectedAndClearedOnBareCanvas() {
        ViewGroup canvas = twoStickers();
        // Child 0 is not a sticker; the two stickers follow it in the order they were added.
        assertEquals(3, canvas.getChildCount());
        StickerView_2 older = (StickerView_2) canvas.getChildAt(1), newer = (StickerView_2) canvas.getChildAt(2);
        // Adding a sticker takes edit state away from the older one.
        assertFalse(older.inEdit);
        assertTrue(newer.inEdit);
        RectF start = new RectF(newer.dstRect);
        // Centring uses the view's integer width, hence the 0.5 px tolerance.
        assertEquals(canvas.getWidth() / 2f, start.centerX(), 0.5f);

        // The newer sticker is the top child, so it takes the down on its centre in MOVE mode. The
        // one move then offsets dstRect by (100, 10).
        drag(canvas, start.centerX(), start.centerY(), start.centerX() + 100, start.centerY() + 10);
        assertEquals(start.left + 100, newer.dstRect.left, 0.01f);
        assertEquals(start.top + 10, newer.dstRect.top, 0.01f);

        touch(canvas, MotionEvent.ACTION_DOWN, older.dstRect.centerX(), older.dstRect.centerY());
        assertTrue(older.inEdit);
        assertFalse(newer.inEdit);

        // (2, 2) lies outside both images, so each sticker returns false and leaves edit state.
        touch(canvas, MotionEvent.ACTION_DOWN, 2, 2);
        assertFalse(older.inEdit);
        assertFalse(newer.inEdit);

        // A background adds no sticker and leaves the selection as it was.
        touch(canvas, MotionEvent.ACTION_DOWN, older.dstRect.centerX(), older.dstRect.centerY());
        DetailActivity detail = (DetailActivity) canvas.getContext();
        tap(detail, R.id.h_main_btn_listView, 0);
        tap(detail, R.id.h_main_btn_details_desc_list_imgs, 3);
        assertEquals(R.drawable.background4, shadowOf(detail.findViewById(R.id.scroll).getBackground()).getCreatedFromResId());
        // Picking a background must not add a canvas child.
        assertEquals(3, canvas.getChildCount());
        assertTrue(older.inEdit);
    }

    @Test
    public void rotateControlScalesAndTurnsAndDeleteControlRemoves() {
        ViewGroup canvas = twoStickers();
        StickerView_2 newer = (StickerView_2) canvas.getChildAt(2);
        RectF start = new RectF(newer.dstRect);
        float cx = start.centerX(), cy = start.centerY();
        // Out along the diagonal to twice the distance from the centre.
        drag(canvas, start.right, start.bottom, 2 * start.right - cx, 2 * start.bottom - cy);
        // The corner's distance from the centre goes from D to 2D, so the rect is scaled by 2. An
        // outward drag along the diagonal keeps the angle at 0.
        assertEquals(2 * start.width(), newer.dstRect.width(), 0.01f);
        assertEquals(2 * start.height(), newer.dstRect.height(), 0.01f);
        assertEquals(0, newer.rotateAngle, 0.01f);

        // A quarter turn about the centre at the same distance.
        RectF corner = new RectF(newer.dstRect.right, newer.dstRect.bottom, newer.dstRect.right, newer.dstRect.bottom);
        // scaleRect keeps the centre at (cx, cy), so turning the current corner by 90 about it
        // gives a target at the same distance.
        RectUtil.rotateRect(corner, cx, cy, 90);
        // With rotateAngle still 0, the rotate control sits on the unturned bottom-right corner.
        drag(canvas, newer.dstRect.right, newer.dstRect.bottom, corner.left, corner.top);
        assertEquals(90, newer.rotateAngle, 0.01f);
        assertEquals(2 * start.width(), newer.dstRect.width(), 0.01f);

        // The delete control turned with the image to the top right corner.
        touch(canvas, MotionEvent.ACTION_DOWN, newer.dstRect.right, newer.dstRect.top);
        // Deleting detaches the sticker from the canvas, leaving two children.
        assertEquals(2, canvas.getChildCount());
        assertNull(newer.getParent());
    }

    @Test
    public void rectUtilScalesAboutTheCentreAndTurnsTheCentreClockwise() {
        RectF rect = new RectF(0, 0, 100, 40);
        RectUtil.scaleRect(rect, 1.5f);
        // The centre stays at (50, 20) while the size becomes 150 by 60, giving (-25, -10, 125,
        // 50).
        assertEquals(new RectF(-25, -10, 125, 50), rect);

        rect = new RectF(9, -1, 11, 1);
        // The centre (10, 0) goes to (0, 10), which is clockwise on a screen where y points down.
        // The 2x2 size is kept, so left is -1 and top is 9.
        RectUtil.rotateRect(rect, 0, 0, 90);
        assertEquals(-1, rect.left, 0.0001f);
        assertEquals(9, rect.top, 0.0001f);
        assertEquals(2, rect.width(), 0.0001f);
    }
}
