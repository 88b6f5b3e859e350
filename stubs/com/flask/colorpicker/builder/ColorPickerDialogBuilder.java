// Stand-in for the colour picker library (com.flask.colorpicker), which no reachable registry serves:
// the wheel in a dialog, with an optional field for the colour's hex.
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;

public class ColorPickerDialogBuilder {

    private final AlertDialog.Builder builder;
    private final ColorPickerView picker;
    private final EditText colorEdit;
    private OnColorSelectedListener onColorSelectedListener;

    private ColorPickerDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
        picker = new ColorPickerView(context);
        colorEdit = new EditText(context);
        colorEdit.setVisibility(View.GONE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(picker);
        layout.addView(colorEdit);
        builder.setView(layout);
        picker.setOnColorSelectedListener(new OnColorSelectedListener() {
            @Override
            public void onColorSelected(int selectedColor) {
                colorEdit.setText(hex(selectedColor));
                if (onColorSelectedListener != null) {
                    onColorSelectedListener.onColorSelected(selectedColor);
                }
            }
        });
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int initialColor) {
        picker.setSelectedColor(initialColor);
        colorEdit.setText(hex(initialColor));
        return this;
    }

    /**
     * The type is ignored here; the library uses it to choose how the wheel is drawn.
     */
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        return this;
    }

    /**
     * Ignored here; in the library it sets how many colour circles the wheel is made of.
     */
    public ColorPickerDialogBuilder density(int density) {
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener onColorSelectedListener) {
        this.onColorSelectedListener = onColorSelectedListener;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(CharSequence text, final ColorPickerClickListener onClickListener) {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int color = picker.getSelectedColor();
                if (colorEdit.getVisibility() == View.VISIBLE) {
                    // The field shows the picked colour unless a colour was typed over it.
                    try {
                        color = Color.parseColor(colorEdit.getText().toString());
                    } catch (IllegalArgumentException e) {
                        // Not a colour: the picked one stands.
                    }
                }
                onClickListener.onClick(dialog, color, new Integer[]{color});
            }
        });
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener onClickListener) {
        builder.setNegativeButton(text, onClickListener);
        return this;
    }

    public ColorPickerDialogBuilder showColorEdit(boolean showEdit) {
        colorEdit.setVisibility(showEdit ? View.VISIBLE : View.GONE);
        return this;
    }

    public ColorPickerDialogBuilder setColorEditTextColor(int argb) {
        colorEdit.setTextColor(argb);
        return this;
    }

    public AlertDialog build() {
        return builder.create();
    }

    private static String hex(int color) {
        return String.format("#%08X", color);
    }
}
