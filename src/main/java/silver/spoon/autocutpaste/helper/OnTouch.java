/*
 * Callback that MultiTouchListener calls first on every touch event it gets.
 */
package silver.spoon.autocutpaste.helper;

public interface OnTouch {
    void removeBorder();
}
