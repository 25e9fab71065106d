package com.caltalia.namekameaningjane.util;

import android.graphics.Bitmap;

public class Constant {
    /**
     * The canvas snapshot that DetailActivity hands on to SaveShareActivity.
     */
    public static Bitmap next_sv_bmp;
}
