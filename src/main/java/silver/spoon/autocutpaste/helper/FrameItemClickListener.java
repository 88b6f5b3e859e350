/*
 * Callback given a tapped frame's drawable id and its list position.
 */
package silver.spoon.autocutpaste.helper;

public interface FrameItemClickListener {
    void onframeItemClick(int imageId, int position);
}
