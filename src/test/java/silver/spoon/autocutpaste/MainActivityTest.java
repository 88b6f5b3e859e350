/*
 * Robolectric tests that open MainActivity, drive it through its toolbar views (ll1 to ll6,
 * ivsave, ivback) and check what lands on frm1, img1 and selectedframe, which toasts show and
 * which intents start. Each test gets a fresh activity from openEditor. Before that, the static
 * CropActivity.highResolutionOutput is given a blank bitmap; newCutReplacesCutOut changes that
 * static, so resetting it keeps the tests independent. Clicks go through click, which drains the
 * main looper so that work posted by the click has run before any assertion.
 */
package silver.spoon.autocutpaste;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import silver.spoon.autocutpaste.SplashExit.ad_StartingActivity;
import silver.spoon.autocutpaste.sticker.CustomTextView;
import silver.spoon.autocutpaste.sticker.StickerView;

/**
 * Native graphics give real pixels, decoding and JPEG encoding, which the pixel, colour and
 * saved-width checks compare.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    private MainActivity editor;
    /**
     * The frame that stickers and text are added to; the opacity and save tests read its alpha and
     * width.
     */
    private FrameLayout frm1;

    @Before
    public void openEditor() {
        // This is a static field shared by every test; resetting it before the activity is built
        // keeps a bitmap left by newCutReplacesCutOut from reaching the next test.
        CropActivity.highResolutionOutput = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        // setup() takes the activity through create, start and resume to a visible window, so the
        // layout's views can be found and touched.
        editor = Robolectric.buildActivity(MainActivity.class).setup().get();
        frm1 = editor.findViewById(R.id.frm1);
    }

    private void click(int id) {
        editor.findViewById(id).performClick();
        // In Robolectric's paused looper mode, work that the click posts to the main thread waits
        // until the looper is idled, so this runs it before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time and event time are both now; the coordinates are local to the view, as
        // dispatchTouchEvent expects.
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
    }

    /** Taps the first sticker of ll5's list and gives back the sticker that it put on frm1. */
    private StickerView addSticker() {
        click(R.id.ll5);
        // stickerhlv's first child is the row that holds its items, so this row's first child is
        // the first sticker item.
        ViewGroup row = (ViewGroup) ((ViewGroup) editor.findViewById(R.id.stickerhlv)).getChildAt(0);
        row.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (StickerView) frm1.getChildAt(frm1.getChildCount() - 1);
    }

    /** Touches the top left corner of the centred clipart_1 sticker, where its delete handle is. */
    private void touchDeleteHandle(StickerView sticker) {
        Bitmap clipart = BitmapFactory.decodeResource(editor.getResources(), R.drawable.clipart_1);
        // The handle point is the centred bitmap's top left corner: with a 400-pixel-wide frame
        // and a 100-pixel-wide clipart, x is (400 - 100) / 2 = 150, and y is found the same way.
        touch(sticker, MotionEvent.ACTION_DOWN, (frm1.getWidth() - clipart.getWidth()) / 2f, (frm1.getHeight() - clipart.getHeight()) / 2f);
    }

    @Test
    public void stickerIsAddedInEditAndItsDeleteHandleRemovesIt() {
        StickerView sticker = addSticker();
        // A touch beside the picture is left to the views beneath.
        assertFalse(sticker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));
        touchDeleteHandle(sticker);
        // After the handle touch, the sticker is no longer a child of frm1.
        assertFalse(sticker.getParent() == frm1);
    }

    @Test
    public void draggingCutOutMovesItAndClearsStickerEdit() {
        StickerView sticker = addSticker();
        View img1 = editor.findViewById(R.id.img1);
        touch(img1, MotionEvent.ACTION_DOWN, 10, 10);
        touch(img1, MotionEvent.ACTION_MOVE, 30, 40);
        // Translation follows the finger's movement: (30 - 10, 40 - 10) gives (20, 30).
        assertEquals(20, img1.getTranslationX(), 0.01);
        assertEquals(30, img1.getTranslationY(), 0.01);
        // Out of edit, the sticker has no delete handle: the same touch selects it instead.
        touchDeleteHandle(sticker);
        // The sticker is still in frm1, so the corner touch did not delete it.
        assertSame(frm1, sticker.getParent());
    }

    @Test
    public void twoFingersScaleAndTurnCutOut() {
        View img1 = editor.findViewById(R.id.img1);
        // Fingers at (0, 0) and (10, 0) go to (0, 0) and (0, 20): twice as far apart, a quarter turn.
        pinch(img1, MotionEvent.ACTION_DOWN, 1, 0, 0);
        // Pointer index 1 is packed into the action's pointer-index bits, which marks the second
        // finger as the one going down.
        pinch(img1, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 2, 10, 0);
        pinch(img1, MotionEvent.ACTION_MOVE, 2, 0, 20);
        // Scale is the ratio of the finger distances, 20 / 10 = 2. The line between the fingers
        // turns from +x to +y, and because y grows downwards that is a clockwise turn of +90
        // degrees.
        assertEquals(2, img1.getScaleX(), 0.01);
        assertEquals(90, img1.getRotation(), 0.01);
    }

    /** The first finger stays at (0, 0); the second, when there is one, is at (x, y). */
    private static void pinch(View view, int action, int fingers, float x, float y) {
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[fingers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
        for (int i = 0; i < fingers; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
        }
        // Only the last pointer is moved, and only when there are two; with one finger it stays at
        // (0, 0) like the rest.
        coords[fingers - 1].x = fingers == 2 ? x : 0;
        coords[fingers - 1].y = fingers == 2 ? y : 0;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, fingers, ids, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void backgroundItemsSetDrawableAndPickedColour() {
        click(R.id.ll3);
        // ll3 shows the lleff panel that holds the background list.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.lleff).getVisibility());
        RecyclerView bg = editor.findViewById(R.id.bg);
        ImageView selectedframe = editor.findViewById(R.id.selectedframe);

        // Item 2 sets bg_9. A fresh decode gives a different bitmap object, so the top left pixels
        // are compared instead of identity.
        bg.findViewHolderForAdapterPosition(2).itemView.performClick();
        int expected = BitmapFactory.decodeResource(editor.getResources(), R.drawable.bg_9).getPixel(0, 0);
        assertEquals(expected, ((BitmapDrawable) selectedframe.getDrawable()).getBitmap().getPixel(0, 0));

        bg.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Item 0 opens a colour dialog, which exists only after the posted work runs.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // android.R.id.custom holds the dialog's view: its first child is the builder's vertical
        // layout, whose first child is the wheel.
        View wheel = ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.custom)).getChildAt(0)).getChildAt(0);
        // Right of the wheel's centre, at its rim: hue 0, full saturation.
        touch(wheel, MotionEvent.ACTION_DOWN, wheel.getWidth(), wheel.getHeight() / 2f);
        // The wheel is square, so the touch lies one radius to the right of the centre: atan2(0,
        // radius) gives hue 0, the distance over the radius gives saturation 1, and with full
        // value that is Color.RED.
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.RED, ((ColorDrawable) selectedframe.getBackground()).getColor());
        // The picked colour becomes selectedframe's background, and the drawable is left as a
        // BitmapDrawable with no bitmap.
        assertNull(((BitmapDrawable) selectedframe.getDrawable()).getBitmap());

        bg.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Item 1 starts a chooser; the gallery request is the intent wrapped in its EXTRA_INTENT.
        Intent gallery = shadowOf(editor).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
    }

    @Test
    public void effectSetsFilterAndMarksItNoneClearsIt() {
        click(R.id.ll2);
        RecyclerView effects = editor.findViewById(R.id.rv_effect);
        ImageView selectedframe = editor.findViewById(R.id.selectedframe);
        effects.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Item 2 puts a colour-matrix filter on selectedframe and marks its own row with a
        // colorAccent background.
        assertTrue(selectedframe.getColorFilter() instanceof ColorMatrixColorFilter);
        int accent = editor.getResources().getColor(R.color.colorAccent);
        assertEquals(accent, ((ColorDrawable) effects.findViewHolderForAdapterPosition(2).itemView.getBackground()).getColor());

        effects.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Item 0 removes the filter again.
        assertNull(selectedframe.getColorFilter());
    }

    @Test
    public void textDialogPutsTypedTextOnThePicture() {
        click(R.id.ll4);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.colorpic).performClick();
        // Picking a colour before any text exists only shows a toast.
        assertEquals("Text Is Not Found, Please Insert Text First.", ShadowToast.getTextOfLatestToast());

        dialog.findViewById(R.id.edittxt).performClick();
        EditText text = dialog.findViewById(R.id.ET_text);
        dialog.findViewById(R.id.ed_done).performClick();
        // Pressing done with an empty field sets an error on the field instead of accepting it.
        assertEquals("Please Enter Text", text.getError().toString());
        text.setText("Hello");
        dialog.findViewById(R.id.ed_done).performClick();
        // Pressing done with text copies it into TV_Text.
        assertEquals("Hello", ((TextView) dialog.findViewById(R.id.TV_Text)).getText().toString());

        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.dailog_close).performClick();
        // Closing the dialog adds the text to frm1 as a CustomTextView and dismisses the dialog.
        assertTrue(frm1.getChildAt(frm1.getChildCount() - 1) instanceof CustomTextView);
        assertFalse(dialog.isShowing());

        // A new dialog's gradient keeps its own, still empty text.
        click(R.id.ll4);
        Dialog next = ShadowDialog.getLatestDialog();
        next.findViewById(R.id.btn).performClick();
        // The new dialog's TV_Text is still empty after its gradient button, so the first dialog's
        // Hello did not carry over.
        assertEquals("", ((TextView) next.findViewById(R.id.TV_Text)).getText().toString());
    }

    @Test
    public void newCutReplacesCutOut() {
        click(R.id.ll1);
        Intent cut = shadowOf(editor).getNextStartedActivity();
        // ll1 starts CropActivity for a result.
        assertEquals(CropActivity.class.getName(), cut.getComponent().getClassName());
        CropActivity.highResolutionOutput = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
        // The result comes back as RESULT_OK with no data, so the editor must take the static
        // bitmap, and img1 has to hold that very object.
        shadowOf(editor).receiveResult(cut, Activity.RESULT_OK, null);
        ImageView img1 = editor.findViewById(R.id.img1);
        assertSame(CropActivity.highResolutionOutput, ((BitmapDrawable) img1.getDrawable()).getBitmap());
    }

    @Test
    public void opacityBarSetsAlpha() {
        click(R.id.ll6);
        ((SeekBar) editor.findViewById(R.id.seek1)).setProgress(128);
        // The bar's progress is read as alpha out of 255: 128 gives about 0.502.
        assertEquals(128 / 255f, frm1.getAlpha(), 0.001);
    }

    @Test
    public void saveWritesJpegAndOpensShare() {
        // Saving checks the storage state, so it is set to mounted first.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(R.id.ivsave);
        File[] saved = new File(Environment.getExternalStorageDirectory(), Globals.Edit_Folder_name).listFiles();
        assertEquals(1, saved.length);
        // The saved JPEG is as wide as frm1.
        assertEquals(frm1.getWidth(), BitmapFactory.decodeFile(saved[0].getPath()).getWidth());
        assertEquals("Successfully Saved!!!.", ShadowToast.getTextOfLatestToast());
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // ShareActivity receives the saved file's path under IMAGE_PATH.
        assertEquals(saved[0].getPath(), share.getStringExtra("IMAGE_PATH"));
    }

    @Test
    public void saveKeepsEarlierImagesWhoseNamesAreTaken() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File folder = new File(Environment.getExternalStorageDirectory(), Globals.Edit_Folder_name);
        folder.mkdirs();
        // Empty files take the names Image-0 to Image-999, so the save has to choose a name that
        // none of them has.
        for (int i = 0; i < 1000; i++) {
            new File(folder, "Image-" + i + ".jpg").createNewFile();
        }
        click(R.id.ivsave);
        String path = shadowOf(editor).getNextStartedActivity().getStringExtra("IMAGE_PATH");
        File[] saved = folder.listFiles();
        // One new file beside the thousand shows that none of the earlier files was replaced.
        assertEquals(1001, saved.length);
        for (File file : saved) {
            // A file has content exactly when it is the one named in IMAGE_PATH, so the save wrote
            // only its own file.
            assertEquals(file.getPath().equals(path), file.length() > 0);
        }
    }

    @Test
    public void saveWithoutStorageSaysSo() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        click(R.id.ivsave);
        assertEquals("Select Storage SDcard!!", ShadowToast.getTextOfLatestToast());
        // Without mounted storage, nothing is saved and no screen opens.
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void backOpensStartScreenInClearedTask() {
        click(R.id.ivback);
        // Both the back arrow and the system back button are checked.
        editor.onBackPressed();
        for (int i = 0; i < 2; i++) {
            Intent start = shadowOf(editor).getNextStartedActivity();
            assertEquals(ad_StartingActivity.class.getName(), start.getComponent().getClassName());
            // The flags must equal NEW_TASK | CLEAR_TASK exactly, not just include them; the loop
            // takes one intent for each of the two back paths, in the order they were started.
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, start.getFlags());
        }
    }
}
