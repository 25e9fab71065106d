package com.caltalia.namekameaningjane.TextImageSticker;

/**
 * A full control button is twice STICKER_BTN_HALF_SIZE, which is 60.
 */
public class Constants {

    /**
     * Half the size of a sticker's control buttons
     */
    public static final int STICKER_BTN_HALF_SIZE = 30;
}
