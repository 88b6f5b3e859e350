// Stand-in for the colour picker library (com.flask.colorpicker), which no reachable registry serves:
// only what the project calls.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
