/*
 * Robolectric tests that drive DetailActivity through its interface. Each test opens the screen
 * with MainActivityTest.open, taps items of the bottom tool row by index and checks the views that
 * change. In h_main_btn_listView, item 0 opens the background gallery, 1 a font dialog, 2 a
 * text-size seek bar and 3 a colour dialog; other tests use 4 for stickers. letter() reads the
 * first letter view as the sample whose typeface, size and colour the tools change.
 * SaveShareActivityTest and StickerView_2Test reuse tap and touch.
 */
package com.caltalia.namekameaningjane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.flask.colorpicker.ColorPickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    /**
     * Taps item i of the horizontal list with the given id.
     */
    public static void tap(DetailActivity detail, int listId, int i) {
        ((ViewGroup) ((ViewGroup) detail.findViewById(listId)).getChildAt(0)).getChildAt(i).performClick();
    }

    public static void touch(View view, int action, float x, float y) {
        // The event has downTime 0 and meta state 0. dispatchTouchEvent goes through the normal
        // view routing, so a canvas hands the event on to its children, top child first.
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    /**
     * Shows the colour dialog and returns its wheel, laid out.
     */
    private static ColorPickerView openColour(DetailActivity detail) {
        tap(detail, R.id.h_main_btn_listView, 3);
        // Idling the main looper lets the dialog opened by the tap show and lay out before its
        // views are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The wheel is expected as the first child of the dialog's custom frame.
        return (ColorPickerView) ((ViewGroup) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.custom)).getChildAt(0);
    }

    private static void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Idling runs the click's dismissal and callbacks before the test checks the letters.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static TextView letter(DetailActivity detail) {
        // The first view in the first cell of the lCh letter column, the same column that
        // MainActivityTest.row reads.
        return (TextView) ((ViewGroup) ((ViewGroup) detail.findViewById(R.id.lCh)).getChildAt(0)).getChildAt(0);
    }

    @Test
    public void galleryListsTheBackgroundsAndATapSetsOne() {
        DetailActivity detail = MainActivityTest.open("Ann");
        tap(detail, R.id.h_main_btn_listView, 0);
        ViewGroup images = (ViewGroup) ((ViewGroup) detail.findViewById(R.id.h_main_btn_details_desc_list_imgs)).getChildAt(0);
        // Twenty-one backgrounds are listed. Position 20 is expected to give background33, so list
        // positions do not match the drawable numbers.
        assertEquals(21, images.getChildCount());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_main_btm_tool_options).getVisibility());
        tap(detail, R.id.h_main_btn_details_desc_list_imgs, 20);
        assertEquals(R.drawable.background33, shadowOf(detail.findViewById(R.id.scroll).getBackground()).getCreatedFromResId());
    }

    @Test
    public void fontDialogShowsEachFontInItselfAndATapRendersTheRowsInIt() {
        DetailActivity detail = MainActivityTest.open("Ann");
        tap(detail, R.id.h_main_btn_listView, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.font_list);
        // Seventeen fonts are listed, and position 2 is expected to be Bluefish.
        assertEquals(17, list.getAdapter().getCount());
        TextView row = (TextView) list.getAdapter().getView(2, null, list);
        assertEquals(Typeface.createFromAsset(detail.getAssets(), "fonts/Bluefish.ttf"), row.getTypeface());
        // A tap on a row must apply its font to the letters and close the dialog.
        shadowOf(list).performItemClick(2);
        assertEquals(Typeface.createFromAsset(detail.getAssets(), "fonts/Bluefish.ttf"), letter(detail).getTypeface());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void seekBarSetsTheTextSizeAndTheBackArrowReturnsToTheTools() {
        DetailActivity detail = MainActivityTest.open("Ann");
        tap(detail, R.id.h_main_btn_listView, 2);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.seekbarparent).getVisibility());
        ((SeekBar) detail.findViewById(R.id.seekbar)).setProgress(40);
        // The seek bar's progress is taken as sp, so 40 must equal the pixel size of 40 sp at the
        // test's display density.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 40, detail.getResources().getDisplayMetrics());
        assertEquals(px, letter(detail).getTextSize(), 0.01f);

        // The back arrow must hide the seek bar and itself and bring back the tool list.
        detail.findViewById(R.id.iv_back_hlist).performClick();
        assertEquals(View.GONE, detail.findViewById(R.id.seekbarparent).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.iv_back_hlist).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_main_btm_list).getVisibility());
    }

    @Test
    public void colourOkAppliesThePickedColourAndCancelChangesNothing() {
        DetailActivity detail = MainActivityTest.open("Ann");
        int start = letter(detail).getCurrentTextColor();
        ColorPickerView wheel = openColour(detail);
        // A touch at the wheel's top right, half way out: hue 315, saturation 0.5.
        float r = Math.min(wheel.getWidth(), wheel.getHeight()) / 2f, d = r / 2 / (float) Math.sqrt(2);
        // In the stub, d = r/(2√2) on both axes gives dx = d and dy = -d. The hue is then
        // atan2(-d, d) = -45 + 360 = 315. The saturation is hypot(d, d) / (2r) * 2 = (r/2) / (2r)
        // * 2 = 0.5.
        touch(wheel, MotionEvent.ACTION_DOWN, wheel.getWidth() / 2f + d, wheel.getHeight() / 2f - d);
        // Cancel after a pick must leave the colour unchanged.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(start, letter(detail).getCurrentTextColor());

        openColour(detail);
        // A fresh dialog confirmed with OK and no touch must also leave the colour, so only a
        // confirmed pick changes it.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(start, letter(detail).getCurrentTextColor());

        wheel = openColour(detail);
        touch(wheel, MotionEvent.ACTION_DOWN, wheel.getWidth() / 2f + d, wheel.getHeight() / 2f - d);
        press(DialogInterface.BUTTON_POSITIVE);
        float[] hsv = new float[3];
        // The stub keeps the initial colour's brightness. The expected colour therefore takes
        // start's value, which assumes the dialog seeds the wheel with the current text colour.
        Color.colorToHSV(start, hsv);
        int picked = Color.HSVToColor(new float[]{315, 0.5f, hsv[2]});
        assertEquals(picked, letter(detail).getCurrentTextColor());
    }

    @Test
    public void homeClosesTheScreen() {
        DetailActivity detail = MainActivityTest.open("Ann");
        // The toolbar's home item must finish the activity.
        shadowOf(detail).clickMenuItem(android.R.id.home);
        assertTrue(detail.isFinishing());
    }
}
