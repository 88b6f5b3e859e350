/*
 * Gives each numbered effect one colour matrix built from six numbers and sets it on an ImageView,
 * so only the drawing is tinted and the bitmap's pixels stay as they were. A new effect replaces
 * the filter before it, so effects never stack, and applyEffectNone removes it.
 */
package silver.spoon.autocutpaste.adapter;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * The effects of MainActivity.effectNames as colour filters. Names that no colour matrix can
 * follow (noise, gamma, colour depth, convolutions) get a tint or contrast of their own.
 */
public class Effects {

    public static void applyEffectNone(ImageView view) {
        view.clearColorFilter();
    }

    // Flea
    public static void applyEffect1(ImageView view) {
        apply(view, 1.2f, 0, 1.1f, 1.1f, 0.9f, 1.1f);
    }

    // HueFilter1
    public static void applyEffect2(ImageView view) {
        apply(view, 1, 60, 1, 1, 1, 1);
    }

    // SaturationFilter2
    public static void applyEffect3(ImageView view) {
        apply(view, 2, 0, 1, 1, 1, 1);
    }

    // ShadingFilter
    public static void applyEffect4(ImageView view) {
        apply(view, 1, 0, 0.8f, 0.7f, 0.7f, 0.8f);
    }

    // Snow
    public static void applyEffect5(ImageView view) {
        apply(view, 0.5f, 0, 0.7f, 1.2f, 1.25f, 1.3f);
    }

    // Contrast1
    public static void applyEffect6(ImageView view) {
        apply(view, 1, 0, 1.6f, 1, 1, 1);
    }

    // SepiaToningEffect1
    public static void applyEffect7(ImageView view) {
        // The sepia tones start from grey and scale each channel, e.g. grey 100 at 1.1, 0.9, 0.7
        // comes out as 110, 90, 70.
        apply(view, 0, 0, 1, 1.1f, 0.9f, 0.7f);
    }

    // SepiaToningEffect2
    public static void applyEffect8(ImageView view) {
        apply(view, 0, 0, 1, 1.2f, 0.8f, 0.8f);
    }

    // SepiaToningEffect3
    public static void applyEffect9(ImageView view) {
        apply(view, 0, 0, 1, 0.8f, 1.1f, 0.8f);
    }

    // SepiaToningEffect4
    public static void applyEffect10(ImageView view) {
        apply(view, 0, 0, 1, 0.8f, 0.9f, 1.2f);
    }

    // ColorDepth1
    public static void applyEffect11(ImageView view) {
        apply(view, 1.5f, 0, 1.3f, 1, 1, 1);
    }

    // ColorDepth3
    public static void applyEffect12(ImageView view) {
        apply(view, 1.5f, 0, 2, 1, 1, 1);
    }

    // ColorFilter5
    public static void applyEffect13(ImageView view) {
        apply(view, 1, 0, 1, 0.6f, 1, 0.6f);
    }

    // Gama2
    public static void applyEffect14(ImageView view) {
        apply(view, 1, 0, 0.9f, 1.3f, 1.3f, 1.3f);
    }

    // Grey
    public static void applyEffect15(ImageView view) {
        apply(view, 0, 0, 1, 1, 1, 1);
    }

    // Invert
    public static void applyEffect16(ImageView view) {
        apply(view, 1, 0, -1, 1, 1, 1);
    }

    // emboss
    public static void applyEffect17(ImageView view) {
        apply(view, 0, 0, 1.8f, 1, 1, 1);
    }

    // engrave
    public static void applyEffect18(ImageView view) {
        apply(view, 0, 0, 0.5f, 1, 1, 1);
    }

    // MeanRemoval
    public static void applyEffect19(ImageView view) {
        apply(view, 1, 0, 1.4f, 1.1f, 1.1f, 1.1f);
    }

    // Effect1
    public static void applyEffect20(ImageView view) {
        apply(view, 1, 120, 1, 1, 1, 1);
    }

    // Effect2
    public static void applyEffect21(ImageView view) {
        apply(view, 1, 240, 1, 1, 1, 1);
    }

    // Effect3
    public static void applyEffect22(ImageView view) {
        apply(view, 1.5f, 0, 1, 1.1f, 0.9f, 0.9f);
    }

    /**
     * Saturation (0 grey), a turn of the colours round the red axis in degrees, contrast about
     * mid grey (-1 inverts), then a scale of each channel.
     */
    private static void apply(ImageView view, float saturation, float hue, float contrast, float red, float green, float blue) {
        ColorMatrix matrix = new ColorMatrix();
        // 1 leaves colours as they are and 2 doubles each one's distance from its grey.
        matrix.setSaturation(saturation);
        ColorMatrix turn = new ColorMatrix();
        // Axis 0 is red, so red passes through unchanged while green and blue are mixed by the
        // angle; 0 degrees changes nothing.
        turn.setRotate(0, hue);
        // postConcat applies each matrix after the ones before: saturation, then turn, then
        // contrast and channel scale.
        matrix.postConcat(turn);
        // Contrast c maps a value v to c times v plus 128 times (1 - c), so 128 stays fixed: at
        // 1.6, 200 becomes 243.2 and 50 becomes 3.2; at -1, v becomes 256 - v, so 255 turns to 1.
        float shift = 128 * (1 - contrast);
        // A channel's scale multiplies both its slope and its shift; the alpha row is left as it
        // is, so transparent pixels stay transparent.
        matrix.postConcat(new ColorMatrix(new float[]{
                contrast * red, 0, 0, 0, shift * red,
                0, contrast * green, 0, 0, shift * green,
                0, 0, contrast * blue, 0, shift * blue,
                0, 0, 0, 1, 0}));
        view.setColorFilter(new ColorMatrixColorFilter(matrix));
    }
}
