/*
 * Records one finger stroke as a Path in the view's own coordinates and draws it as a red line; a
 * new touch-down wipes the last stroke. getPath hands out the live Path, which CropActivity copies
 * before closing it.
 */
package silver.spoon.autocutpaste;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The line that the user's finger traces round the part of the photo to keep.
 */
public class TraceView extends View {

    private final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TraceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
        paint.setColor(Color.RED);
    }

    public Path getPath() {
        return path;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Every event but a down, up and cancel included, adds a point, so the stroke ends
            // where the finger lifts.
            path.reset();
            path.moveTo(event.getX(), event.getY());
        } else {
            path.lineTo(event.getX(), event.getY());
        }
        invalidate();
        return true;
    }
}
