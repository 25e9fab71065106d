/*
 * Shows the bitmap held in Constant.next_sv_bmp and offers two buttons, save and share. Save
 * writes the bitmap to a new PNG file and toasts the file's path. Share writes a new PNG in the
 * same way and offers it to other apps through a chooser. Both buttons go through saveImage, so
 * every tap creates a fresh file. The static must hold a bitmap before this screen starts, because
 * saveImage compresses it.
 */
package com.caltalia.namekameaningjane;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.caltalia.namekameaningjane.util.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the snapshot that DetailActivity left in Constant.next_sv_bmp, and saves or shares it.
 */
public class SaveShareActivity extends AppCompatActivity {
    ImageView iv_snapshot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_share);
        iv_snapshot = findViewById(R.id.iv_snapshot);
        // The shared static is read once, when the activity is created. A later change to
        // next_sv_bmp shows only after the activity is created again.
        iv_snapshot.setImageBitmap(Constant.next_sv_bmp);

        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                File file = saveImage();
                // On failure saveImage has already shown its own toast, so a null result needs no
                // message here.
                if (file != null) {
                    Toast.makeText(getApplicationContext(), "Saved to " + file.getPath(), Toast.LENGTH_LONG).show();
                }
            }
        });
        findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                File file = saveImage();
                if (file != null) {
                    // The authority must match a FileProvider declared in the manifest, and that
                    // provider must cover the pictures folder. Otherwise getUriForFile throws
                    // IllegalArgumentException.
                    Uri uri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".fileprovider", file);
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/png");
                    share.putExtra(Intent.EXTRA_STREAM, uri);
                    // The app picked in the chooser may read the content URI only because of this
                    // grant.
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(share, "Share"));
                }
            }
        });
    }

    /**
     * Writes the snapshot as a PNG under a new name in the app's pictures folder; null when it
     * can't be written.
     */
    private File saveImage() {
        try {
            // createTempFile puts a generated part between the prefix and the suffix, so each call
            // gets a new name and earlier files are kept.
            File file = File.createTempFile("name_meaning_", ".png", getExternalFilesDir(Environment.DIRECTORY_PICTURES));
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so Android ignores the quality value of 100.
            Constant.next_sv_bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Could not save the image", Toast.LENGTH_LONG).show();
            return null;
        }
    }
}
