/*
 * Shows a saved picture whose file path arrives in the IMAGE_PATH extra, and on the share button
 * offers it to other apps through the system chooser as a JPEG stream.
 */
package silver.spoon.autocutpaste;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

public class ShareActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // Final so the click listener can read it; a missing or unreadable path leaves the image
        // view empty, since decodeFile then returns null.
        final String path = getIntent().getStringExtra("IMAGE_PATH");
        ((ImageView) findViewById(R.id.shareimage)).setImageBitmap(BitmapFactory.decodeFile(path));

        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The media scanner's Uri once its scan is done, the file's own before that.
                Uri uri = MainActivity.savedImageUri != null ? MainActivity.savedImageUri : Uri.fromFile(new File(path));
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/jpeg");
                share.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(share, "Share Image"));
            }
        });
    }
}
