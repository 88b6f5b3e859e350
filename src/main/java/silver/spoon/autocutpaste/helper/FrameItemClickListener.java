package silver.spoon.autocutpaste.helper;

public interface FrameItemClickListener {
    void onframeItemClick(int adapterPosition, int position);
}
