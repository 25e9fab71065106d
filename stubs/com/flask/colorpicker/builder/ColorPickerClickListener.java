package com.flask.colorpicker.builder;

import android.content.DialogInterface;

/**
 * Working replacement for the colour picker library, which no registry here serves: the dialog's
 * positive button, given the colour picked.
 */
public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
