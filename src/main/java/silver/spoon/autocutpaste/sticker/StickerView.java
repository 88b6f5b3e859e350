/*
 * Draws one bitmap through a matrix that holds its place, scale and turn, and lets the user drag
 * it, or scale and turn it from a handle. The matrix starts with the bitmap centred at the first
 * sizing. A down picks delete, to top, resize or drag by where it lands, and each move applies
 * that choice. setInEdit decides whether the border and handles are drawn and can be hit. The
 * bitmap and the OperationListener have to be set before the view is sized or touched, since both
 * are used without checks.
 */
package silver.spoon.autocutpaste.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;

/**
 * A picture laid over the editor, as large as its parent. In edit it shows a border with three
 * handles: delete at the top left, to top at the top right, scale and turn at the bottom right.
 */
public class StickerView extends View {

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);

        void onTop(StickerView stickerView);

        void onTop1(StickerView stickerView);
    }

    private Bitmap bitmap;
    /**
     * Maps bitmap pixels to view pixels; startMatrix keeps it as it was when a resize began.
     */
    private final Matrix matrix = new Matrix();
    private final Matrix startMatrix = new Matrix();
    private final Paint border = new Paint();
    private final Drawable deleteIcon, topIcon, resizeIcon;
    /**
     * Half a handle's side in pixels, 16 dp, e.g. 48 px at density 3.
     */
    private final float handle;
    private boolean inEdit, inResize;
    private float lastX, lastY, startSpacing, startAngle;
    private OperationListener operationListener;

    public StickerView(Context context) {
        super(context);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(3);
        border.setColor(Color.WHITE);
        handle = 16 * getResources().getDisplayMetrics().density;
        deleteIcon = ContextCompat.getDrawable(context, android.R.drawable.ic_delete);
        topIcon = ContextCompat.getDrawable(context, android.R.drawable.arrow_up_float);
        resizeIcon = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_rotate);
    }

    public void setImageResource(int resId) {
        setBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only the first sizing centres the bitmap, so later size changes keep the user's
        // placement; e.g. a 1080 x 1920 view and a 200 x 100 bitmap give a shift of (440, 910).
        if (oldw == 0) {
            matrix.setTranslate((w - bitmap.getWidth()) / 2f, (h - bitmap.getHeight()) / 2f);
        }
    }

    /**
     * The bitmap's corners, clockwise from the top left, then its centre, on the screen.
     */
    private float[] corners() {
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        // This order lets onDraw draw each side from one corner to the next and puts the centre
        // for resizing at p[8], p[9].
        float[] points = {0, 0, w, 0, w, h, 0, h, w / 2, h / 2};
        matrix.mapPoints(points);
        return points;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, matrix, null);
        if (inEdit) {
            float[] p = corners();
            // Indices wrap modulo 8, so at i = 6 the last side runs from the bottom left back to
            // the top left.
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(p[i], p[i + 1], p[(i + 2) % 8], p[(i + 3) % 8], border);
            }
            drawHandle(canvas, deleteIcon, p[0], p[1]);
            drawHandle(canvas, topIcon, p[2], p[3]);
            drawHandle(canvas, resizeIcon, p[4], p[5]);
        }
    }

    private void drawHandle(Canvas canvas, Drawable icon, float x, float y) {
        icon.setBounds((int) (x - handle), (int) (y - handle), (int) (x + handle), (int) (y + handle));
        icon.draw(canvas);
    }

    private boolean near(float x, float y, float px, float py) {
        // A touch counts within 1.5 half-sides of a handle's centre, 72 px at density 3, which is
        // wider than the icon.
        return Math.hypot(x - px, y - py) < handle * 1.5;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        float[] p = corners();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                inResize = false;
                // Handles are tried before the picture, delete first, so delete wins where handles
                // overlap on a small sticker.
                if (inEdit && near(x, y, p[0], p[1])) {
                    operationListener.onDeleteClick();
                    return true;
                }
                if (inEdit && near(x, y, p[2], p[3])) {
                    bringToFront();
                    operationListener.onTop(this);
                    return true;
                }
                if (inEdit && near(x, y, p[4], p[5])) {
                    inResize = true;
                    startMatrix.set(matrix);
                    startSpacing = (float) Math.hypot(x - p[8], y - p[9]);
                    startAngle = (float) Math.toDegrees(Math.atan2(y - p[9], x - p[8]));
                    return true;
                }
                // The touch is mapped back into bitmap pixels, which tests whether it lands on the
                // picture whatever its scale or turn.
                float[] point = {x, y};
                Matrix inverse = new Matrix();
                matrix.invert(inverse);
                inverse.mapPoints(point);
                if (point[0] < 0 || point[1] < 0 || point[0] > bitmap.getWidth() || point[1] > bitmap.getHeight()) {
                    // Outside the picture: the views beneath get the touch.
                    return false;
                }
                if (!inEdit) {
                    operationListener.onEdit(this);
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (inResize) {
                    // Scale and turn about the centre, following the handle from where it started.
                    matrix.set(startMatrix);
                    // Scaling and turning about the centre leave the centre where it was, so p[8],
                    // p[9] from the current matrix match the press; a handle pressed 100 px from
                    // it and dragged to 150 px gives 1.5 times the start.
                    float scale = (float) Math.hypot(x - p[8], y - p[9]) / startSpacing;
                    matrix.postScale(scale, scale, p[8], p[9]);
                    matrix.postRotate((float) Math.toDegrees(Math.atan2(y - p[9], x - p[8])) - startAngle, p[8], p[9]);
                } else {
                    // A drag adds only the motion since the last event.
                    matrix.postTranslate(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                }
                invalidate();
                return true;
        }
        return true;
    }
}
