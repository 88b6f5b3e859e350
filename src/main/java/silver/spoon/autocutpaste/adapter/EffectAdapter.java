/*
 * Shows the effect names as text rows and reports a tapped row's position to the listener given at
 * construction. The row equal to MainActivity.selectedEffect gets the accent colour and the rest
 * the primary colour; the field is read only while binding, so the highlight moves only when rows
 * are bound again.
 */
package silver.spoon.autocutpaste.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import silver.spoon.autocutpaste.MainActivity;
import silver.spoon.autocutpaste.R;

public class EffectAdapter extends RecyclerView.Adapter<EffectAdapter.ViewHolder> {

    public interface OnrvEffectItemClick {
        void OnEffectItemClick(int position);
    }

    private final Context context;
    private final OnrvEffectItemClick listener;
    private final String[] effectNames;

    public EffectAdapter(Context context, OnrvEffectItemClick listener, String[] effectNames) {
        this.context = context;
        this.listener = listener;
        this.effectNames = effectNames;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.effect_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The effect_item layout's root is cast to a TextView, so it has to be one.
        TextView name = (TextView) holder.itemView;
        name.setText(effectNames[position]);
        name.setBackgroundResource(position == MainActivity.selectedEffect ? R.color.colorAccent : R.color.colorPrimary);
    }

    @Override
    public int getItemCount() {
        return effectNames.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // While the list is being updated this can be RecyclerView.NO_POSITION, which is
            // passed on unchanged.
            listener.OnEffectItemClick(getAdapterPosition());
        }
    }
}
