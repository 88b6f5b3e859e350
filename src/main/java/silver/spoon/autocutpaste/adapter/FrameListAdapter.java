/*
 * Shows each DataList's drawable id as an image row and, on a tap, passes that id and its position
 * to a FrameItemClickListener. The list is held by reference, so the caller's changes to it show
 * only once the adapter is told of them.
 */
package silver.spoon.autocutpaste.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

import silver.spoon.autocutpaste.R;
import silver.spoon.autocutpaste.gettersetter.DataList;
import silver.spoon.autocutpaste.helper.FrameItemClickListener;

public class FrameListAdapter extends RecyclerView.Adapter<FrameListAdapter.ViewHolder> {

    private final ArrayList<DataList> arrayList;
    private final FrameItemClickListener listener;
    private final Context context;

    public FrameListAdapter(ArrayList<DataList> arrayList, FrameItemClickListener listener, Context context) {
        this.arrayList = arrayList;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // frame_item's root has to be an ImageView, since binding casts itemView to one.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.frame_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(arrayList.get(position).getImg_id());
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Read at the moment of the tap, so it reflects moves made since the row was bound.
            int position = getAdapterPosition();
            listener.onframeItemClick(arrayList.get(position).getImg_id(), position);
        }
    }
}
