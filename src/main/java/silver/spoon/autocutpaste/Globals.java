/*
 * Static fields shared across screens: a bitmap and the save folder's name.
 */
package silver.spoon.autocutpaste;

import android.graphics.Bitmap;

public class Globals {

    public static Bitmap bitmap1;

    // The folder under external storage that saved pictures go to.
    public static String Edit_Folder_name = "AutoCutPaste";
}
