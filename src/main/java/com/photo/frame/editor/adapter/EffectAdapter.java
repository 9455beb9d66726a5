/*
 * Lists the editor's effects as numbered text rows, with a fixed count and no data array behind
 * them. A tap forwards the row's position to the editor screen set through setEffectListener,
 * which picks the matching effect. Until that listener is set, taps do nothing.
 */
package com.photo.frame.editor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briledor.breakingnewsphotoframe.NewsPhotoFrame.SetFrameActivityfffffffffff;
import com.briledor.breakingnewsphotoframe.R;

/**
 * The editor's effect list, one entry per ImageEffects effect; a tap hands the effect's position
 * to the editor's applyEffect.
 */
public class EffectAdapter extends RecyclerView.Adapter<EffectAdapter.EffectHolder> {

    /**
     * Equals the number of effect methods in ImageEffects, applyEffect0 to applyEffect23, so
     * positions 0 to 23 map one to one onto them; adding an effect there needs this count raised
     * too.
     */
    public static final int EFFECT_COUNT = 24;

    public Context context;
    public SetFrameActivityfffffffffff effectListener;

    public EffectAdapter(Context context) {
        this.context = context;
    }

    public void setEffectListener(SetFrameActivityfffffffffff effectListener) {
        this.effectListener = effectListener;
    }

    public static class EffectHolder extends RecyclerView.ViewHolder {
        public TextView effectName;

        public EffectHolder(View itemView) {
            super(itemView);
            effectName = itemView.findViewById(R.id.effect_name);
        }
    }

    @NonNull
    @Override
    public EffectHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EffectHolder(LayoutInflater.from(context).inflate(R.layout.item_effect, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final EffectHolder holder, int position) {
        // Labels are one-based: position 0 shows "1" and position 23 shows "24".
        holder.effectName.setText(String.valueOf(position + 1));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is set apart from the constructor, so a tap before
                // setEffectListener is simply dropped instead of throwing.
                if (effectListener != null) {
                    // The position is read when the tap happens, so a reused row reports where it
                    // is now; it can be RecyclerView.NO_POSITION (-1) while the layout is
                    // changing.
                    effectListener.applyEffect(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return EFFECT_COUNT;
    }
}
