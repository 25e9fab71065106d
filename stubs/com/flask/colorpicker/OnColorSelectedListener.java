package com.flask.colorpicker;

/**
 * Working replacement for the colour picker library, which no registry here serves: told of each
 * colour that the wheel picks.
 */
public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
