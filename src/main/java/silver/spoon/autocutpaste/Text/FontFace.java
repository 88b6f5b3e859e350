/*
 * Static factories that each load one TrueType face from the app's assets, from the file under
 * fonts/ that bears the method's name. Each call reads the asset again and builds a new Typeface;
 * nothing is cached, so a caller that uses a face often can keep what it gets back. The Context
 * serves only for its AssetManager.
 */
package silver.spoon.autocutpaste.Text;

import android.content.Context;
import android.graphics.Typeface;

public class FontFace {

    public static Typeface f3(Context context) {
        // Every method below follows this one; another face needs only its asset file and a copy
        // of the method.
        return Typeface.createFromAsset(context.getAssets(), "fonts/f3.ttf");
    }

    public static Typeface f4(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/f4.ttf");
    }

    public static Typeface f5(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/f5.ttf");
    }

    public static Typeface f6(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/f6.ttf");
    }

    public static Typeface f16(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/f16.ttf");
    }

    public static Typeface f18(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/f18.ttf");
    }

    public static Typeface f19(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/f19.ttf");
    }

    public static Typeface f20(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/f20.ttf");
    }

    public static Typeface f24(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/f24.ttf");
    }

    public static Typeface f26(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/f26.ttf");
    }

    public static Typeface f28(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/f28.ttf");
    }
}
