/*
 * Start screen whose one button opens the crop screen with a plain start, so the crop screen finds
 * no calling activity and goes on to MainActivity itself.
 */
package silver.spoon.autocutpaste.SplashExit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import silver.spoon.autocutpaste.CropActivity;
import silver.spoon.autocutpaste.R;

public class ad_StartingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ad_StartingActivity.this, CropActivity.class));
            }
        });
    }
}
