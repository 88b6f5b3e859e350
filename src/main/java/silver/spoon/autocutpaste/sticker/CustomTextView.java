/*
 * Narrows StickerView's listener to one that receives a CustomTextView: the caller's listener is
 * wrapped, onEdit and onTop pass this view, onDeleteClick is handed straight on and onTop1 goes
 * nowhere.
 */
package silver.spoon.autocutpaste.sticker;

import android.content.Context;

/**
 * A text sticker: the picture of the text, handled as a StickerView with a listener of its own.
 */
public class CustomTextView extends StickerView {

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(CustomTextView customTextView);

        void onTop(CustomTextView customTextView);
    }

    public CustomTextView(Context context) {
        super(context);
    }

    public void setOperationListener(final OperationListener operationListener) {
        // Each call replaces any listener set before with a new wrapper round the given one.
        super.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                operationListener.onDeleteClick();
            }

            @Override
            public void onEdit(StickerView stickerView) {
                operationListener.onEdit(CustomTextView.this);
            }

            @Override
            public void onTop(StickerView stickerView) {
                operationListener.onTop(CustomTextView.this);
            }

            @Override
            public void onTop1(StickerView stickerView) {
            }
        });
    }
}
