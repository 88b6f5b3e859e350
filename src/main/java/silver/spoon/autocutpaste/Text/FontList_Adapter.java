/*
 * List adapter that shows the same sample text once in each given typeface, one row per face, so
 * the fonts can be compared on the same words. Item i is the Typeface itself and its id is i.
 */
package silver.spoon.autocutpaste.Text;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class FontList_Adapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<Typeface> fontList;
    private final String text;

    public FontList_Adapter(Context context, ArrayList<Typeface> fontList, String text) {
        this.context = context;
        this.fontList = fontList;
        this.text = text;
    }

    @Override
    public int getCount() {
        return fontList.size();
    }

    @Override
    public Object getItem(int position) {
        return fontList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated afresh on every call and convertView is not reused; the platform's
        // dropdown item layout supplies a single TextView.
        TextView row = (TextView) LayoutInflater.from(context).inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
        row.setText(text);
        row.setTypeface(fontList.get(position));
        return row;
    }
}
