// Stand-in for the colour picker library (com.flask.colorpicker), which no reachable registry serves:
// only what the project calls.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface d, int lastSelectedColor, Integer[] allColors);
}
