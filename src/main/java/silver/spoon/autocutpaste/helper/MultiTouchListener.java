/*
 * Touch listener that moves a view with one finger and scales and turns it with two, writing the
 * results into the view's translation, scale and rotation. It calls removeBorder on its OnTouch
 * callback first, on every event. It always consumes the event.
 */
package silver.spoon.autocutpaste.helper;

import android.view.MotionEvent;
import android.view.View;

public class MultiTouchListener implements View.OnTouchListener {

    private final OnTouch onTouch;
    private float lastX, lastY, startSpacing, startAngle, startScale, startRotation;

    public MultiTouchListener(OnTouch onTouch) {
        this.onTouch = onTouch;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        onTouch.removeBorder();
        // In the parent's coordinates the fingers stay put while the view moves, scales and turns.
        MotionEvent e = MotionEvent.obtain(event);
        e.transform(view.getMatrix());
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = e.getX();
                lastY = e.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // The spacing, angle, scale and rotation at the second finger's touch are kept so
                // that each move sets an absolute value from them, e.g. fingers 100 px apart at
                // scale 1 that move to 150 px apart give scale 1.5.
                startSpacing = spacing(e);
                startAngle = angle(e);
                startScale = view.getScaleX();
                startRotation = view.getRotation();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays goes on dragging from where it is.
                int stay = e.getActionIndex() == 0 ? 1 : 0;
                lastX = e.getX(stay);
                lastY = e.getY(stay);
                break;
            case MotionEvent.ACTION_MOVE:
                if (e.getPointerCount() == 1) {
                    view.setTranslationX(view.getTranslationX() + e.getX() - lastX);
                    view.setTranslationY(view.getTranslationY() + e.getY() - lastY);
                    lastX = e.getX();
                    lastY = e.getY();
                } else if (startSpacing > 0) {
                    float scale = startScale * spacing(e) / startSpacing;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                    // atan2 gives degrees after conversion, so a finger pair turned from 0 to 30
                    // degrees adds 30 to the starting rotation.
                    view.setRotation(startRotation + angle(e) - startAngle);
                }
                break;
        }
        e.recycle();
        return true;
    }

    /**
     * Only pointers 0 and 1 count; a third finger changes nothing.
     */
    private static float spacing(MotionEvent e) {
        return (float) Math.hypot(e.getX(1) - e.getX(0), e.getY(1) - e.getY(0));
    }

    private static float angle(MotionEvent e) {
        return (float) Math.toDegrees(Math.atan2(e.getY(1) - e.getY(0), e.getX(1) - e.getX(0)));
    }
}
