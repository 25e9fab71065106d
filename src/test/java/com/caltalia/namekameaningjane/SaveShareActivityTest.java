/*
 * A Robolectric test of the path from DetailActivity's next menu item to SaveShareActivity and its
 * save and share buttons. It runs in native graphics mode so that bitmaps hold real pixels. The
 * test sets a background, adds a sticker, then takes the snapshot left in Constant.next_sv_bmp and
 * checks it. It checks the snapshot's size, that the sticker's delete control was not drawn into
 * it, that the new screen shows the same bitmap object, and that the saved and shared files decode
 * to the same width.
 */
package com.caltalia.namekameaningjane;

import static com.caltalia.namekameaningjane.DetailActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.caltalia.namekameaningjane.util.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveShareActivityTest {

    @Test
    public void nextHandsTheSnapshotOnToBeSavedAndShared() {
        DetailActivity detail = MainActivityTest.open("Ann");
        tap(detail, R.id.h_main_btn_listView, 0);
        // Background at position 1, then the sticker tool (4) and its first sticker.
        tap(detail, R.id.h_main_btn_details_desc_list_imgs, 1);
        tap(detail, R.id.h_main_btn_listView, 4);
        tap(detail, R.id.h_main_btn_details_desc_list_imgs, 0);
        // Idling gives the canvas and the sticker a layout, so dstRect exists before the snapshot
        // is taken.
        shadowOf(Looper.getMainLooper()).idle();
        View canvas = detail.findViewById(R.id.canvasView);
        shadowOf(detail).clickMenuItem(R.id.next);

        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(SaveShareActivity.class.getName(), next.getComponent().getClassName());
        // DetailActivity sets the static during the menu click, before SaveShareActivity is built.
        Bitmap snapshot = Constant.next_sv_bmp;
        assertEquals(canvas.getWidth(), snapshot.getWidth());
        assertEquals(canvas.getHeight(), snapshot.getHeight());
        // The sticker's delete control, centred on its image's top left corner, is not in the snapshot.
        Bitmap sticker = detail.selected_sticker.getBitmap();
        // The sticker is centred, so its image's top left corner sits at ((W - w)/2, (H - h)/2),
        // for example x 440 for W 1080 and w 200. The test reads 15 px above that corner, inside
        // the delete control's area.
        int corner = snapshot.getPixel((canvas.getWidth() - sticker.getWidth()) / 2, (canvas.getHeight() - sticker.getHeight()) / 2 - 15);
        // The control is filled with Color.RED, so a pure red pixel would mean the edit controls
        // were drawn.
        assertNotEquals(Color.RED, corner);
        SaveShareActivity saveShare = Robolectric.buildActivity(SaveShareActivity.class, next).setup().get();
        // assertSame shows the screen is given the very bitmap object that the static holds.
        assertSame(snapshot, ((BitmapDrawable) ((ImageView) saveShare.findViewById(R.id.iv_snapshot)).getDrawable()).getBitmap());

        saveShare.findViewById(R.id.btn_save).performClick();
        // The save toast is the only place the file's path appears.
        String path = ShadowToast.getTextOfLatestToast().replace("Saved to ", "");
        Bitmap saved = BitmapFactory.decodeFile(path);
        assertEquals(snapshot.getWidth(), saved.getWidth());
        assertEquals(snapshot.getHeight(), saved.getHeight());

        // Sharing writes another new file through saveImage.
        saveShare.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(saveShare).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // Only the read-permission bit is masked out and checked.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The test takes the URI's last path segment as the file's name in the pictures folder.
        File shared = new File(saveShare.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), uri.getLastPathSegment());
        assertEquals(snapshot.getWidth(), BitmapFactory.decodeFile(shared.getPath()).getWidth());
    }
}
