/*
 * Adapter over an array of drawable ids that shows each one as an ImageView; item i is the id
 * itself, boxed as an Integer, and its row id is i. Rows are inflated afresh on every call.
 */
package silver.spoon.autocutpaste.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import silver.spoon.autocutpaste.R;

public class Stickerlistview extends BaseAdapter {

    private final Context context;
    private final int[] stickers;

    public Stickerlistview(Context context, int[] stickers) {
        this.context = context;
        this.stickers = stickers;
    }

    @Override
    public int getCount() {
        return stickers.length;
    }

    @Override
    public Object getItem(int position) {
        return stickers[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // sticker_item's root has to be an ImageView for this cast.
        ImageView stickerimag = (ImageView) LayoutInflater.from(context).inflate(R.layout.sticker_item, parent, false);
        stickerimag.setImageResource(stickers[position]);
        // MainActivity reads the drawable id back from the tag.
        stickerimag.setTag(stickers[position]);
        return stickerimag;
    }
}
