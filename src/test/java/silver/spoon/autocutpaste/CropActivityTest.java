/*
 * Robolectric tests of the start, crop and editor flow, run with native graphics so that paths,
 * regions and canvas clipping really draw. pickPhoto opens the crop screen and answers its pick
 * request. traceTriangleAndDone draws a right triangle, given in photo pixels, through the image
 * matrix and presses Done. The tests check the cut's size and pixels, where control goes next, and
 * that a refused Done leaves no output.
 */
package silver.spoon.autocutpaste;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import silver.spoon.autocutpaste.SplashExit.ad_StartingActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropActivityTest {

    @Test
    public void startButtonOpensCrop() {
        Activity start = Robolectric.buildActivity(ad_StartingActivity.class).setup().get();
        start.findViewById(R.id.start).performClick();
        assertEquals(CropActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Opens the crop screen and picks a photo. Robolectric's MediaStore hands back a blank
     * 100 x 100 bitmap for any pick; it is painted green so that the cut can be checked.
     */
    private CropActivity pickPhoto() {
        // Cleared because the field is static and outlives each test, so a cut left over from an
        // earlier test cannot make a later check pass.
        CropActivity.highResolutionOutput = null;
        CropActivity crop = Robolectric.buildActivity(CropActivity.class).setup().get();
        Intent pick = shadowOf(crop).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(crop).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        // Runs whatever the result queued on the main thread; the bitmap then painted is the one
        // the activity holds as its photo, so the cut comes out green.
        shadowOf(Looper.getMainLooper()).idle();
        ((BitmapDrawable) ((ImageView) crop.findViewById(R.id.cropimage)).getDrawable()).getBitmap().eraseColor(Color.GREEN);
        return crop;
    }

    @Test
    public void tracedTriangleIsCutOutAndEditorOpens() {
        CropActivity crop = pickPhoto();
        traceTriangleAndDone(crop);

        Bitmap cut = CropActivity.highResolutionOutput;
        // The triangle spans x 20 to 80, so 60 px, give or take one pixel for the region's bounds
        // rounding the path to whole pixels.
        assertEquals(60, cut.getWidth(), 1);
        // (5, 5) in the cut is photo (25, 25), inside the triangle; (55, 55) is photo (75, 75),
        // beyond the edge where x + y = 100, so it is clipped away.
        assertEquals(Color.GREEN, cut.getPixel(5, 5));
        assertEquals(Color.TRANSPARENT, cut.getPixel(55, 55));
        assertEquals(MainActivity.class.getName(), shadowOf(crop).getNextStartedActivity().getComponent().getClassName());
        assertTrue(crop.isFinishing());
    }

    @Test
    public void cutForTheEditorIsReturnedAsResult() {
        CropActivity crop = pickPhoto();
        // Makes the crop screen look as if started for a result, so Done returns RESULT_OK and
        // starts nothing.
        shadowOf(crop).setCallingActivity(new ComponentName(crop, MainActivity.class));
        traceTriangleAndDone(crop);
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        assertNull(shadowOf(crop).getNextStartedActivity());
        assertTrue(crop.isFinishing());
    }

    /** Traces a triangle, given in the photo's pixels, on the screen, then presses Done. */
    private static void traceTriangleAndDone(CropActivity crop) {
        float[] points = {20, 20, 80, 20, 20, 80};
        ((ImageView) crop.findViewById(R.id.cropimage)).getImageMatrix().mapPoints(points);
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i += 2) {
            // The first point is a down that resets the trace; the others are moves that extend
            // it, and Done closes the path.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            crop.findViewById(R.id.trace).dispatchTouchEvent(MotionEvent.obtain(time, time, action, points[i], points[i + 1], 0));
        }
        crop.findViewById(R.id.done).performClick();
    }

    @Test
    public void cancelledPickFinishes() {
        CropActivity crop = Robolectric.buildActivity(CropActivity.class).setup().get();
        shadowOf(crop).receiveResult(shadowOf(crop).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertTrue(crop.isFinishing());
    }

    @Test
    public void doneWithoutTraceIsRefused() {
        CropActivity crop = pickPhoto();
        // No touch has reached the trace, so its path is empty and the region check refuses.
        crop.findViewById(R.id.done).performClick();
        assertEquals("Trace round the part to keep first.", ShadowToast.getTextOfLatestToast());
        assertNull(CropActivity.highResolutionOutput);
        assertNull(shadowOf(crop).getNextStartedActivity());
    }
}
