/*
 * Lets the user pick a photo, trace round a part of it and cut that part out at the photo's full
 * resolution. onCreate asks for a picture straight away, and onActivityResult decodes it into the
 * image view, over which the TraceView collects the finger's line. onClick clips the photo with
 * that line and leaves the cut in highResolutionOutput. The cut is then either returned to a
 * caller that started this screen for a result, or MainActivity is opened.
 */
package silver.spoon.autocutpaste;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Region;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.IOException;

public class CropActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static, so it outlives this activity; it is replaced on each accepted Done and left as it
     * was when Done is refused.
     */
    public static Bitmap highResolutionOutput;

    private static final int PICK_IMAGE = 1;

    private Bitmap photo;
    private ImageView cropimage;
    private TraceView trace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        cropimage = (ImageView) findViewById(R.id.cropimage);
        trace = (TraceView) findViewById(R.id.trace);
        findViewById(R.id.done).setOnClickListener(this);

        // The pick starts before the user sees the screen; a cancelled, empty or unreadable pick
        // closes it.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            finish();
            return;
        }
        try {
            photo = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
            cropimage.setImageBitmap(photo);
        } catch (IOException e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        // The trace is closed and taken from the screen into the photo's own pixels.
        Path path = new Path(trace.getPath());
        path.close();
        Matrix toPhoto = new Matrix();
        // The image matrix maps photo pixels to view pixels, so its inverse takes the trace back
        // to photo pixels, given that the trace view lies exactly over the image view.
        cropimage.getImageMatrix().invert(toPhoto);
        path.transform(toPhoto);

        Region region = new Region();
        // Clipping to the photo's rectangle drops any part traced off the picture; setPath returns
        // false when nothing is left, which covers an untouched trace too.
        if (!region.setPath(path, new Region(0, 0, photo.getWidth(), photo.getHeight()))) {
            Toast.makeText(this, "Trace round the part to keep first.", Toast.LENGTH_SHORT).show();
            return;
        }
        Rect bounds = region.getBounds();
        Bitmap output = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        // Shifting by the bounds puts the region's top left at the output's origin, so the output
        // is only as large as the cut.
        canvas.translate(-bounds.left, -bounds.top);
        canvas.clipPath(path);
        canvas.drawBitmap(photo, 0, 0, null);
        highResolutionOutput = output;

        if (getCallingActivity() != null) {
            setResult(RESULT_OK);
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }
}
