/*
 * Shows one item_frame row per entry of frames, each entry being a drawable resource id set on the
 * row's frame_image view. The context given to the constructor both inflates the rows and receives
 * the taps, so it must be a SelectFrameActivityfffffffff or the first tap throws
 * ClassCastException. The row count and the valid positions both come from the frames array, so
 * replacing that array needs a notify call on the adapter before the list is drawn again.
 */
package com.briledor.frames.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briledor.breakingnewsphotoframe.NewsPhotoFrame.SelectFrameActivityfffffffff;
import com.briledor.breakingnewsphotoframe.R;

/**
 * The frame list of SelectFrameActivityfffffffff: one picture per frame; a tap hands the frame's
 * position to the screen's onFrameSelected.
 */
public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameHolder> {

    public Context context;
    public int[] frames;

    public FrameAdapter(Context context, int[] frames) {
        this.context = context;
        this.frames = frames;
    }

    public static class FrameHolder extends RecyclerView.ViewHolder {
        public ImageView frameImage;

        public FrameHolder(View itemView) {
            super(itemView);
            frameImage = itemView.findViewById(R.id.frame_image);
        }
    }

    @NonNull
    @Override
    public FrameHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FrameHolder(LayoutInflater.from(context).inflate(R.layout.item_frame, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final FrameHolder holder, int position) {
        // Position is always below frames.length because getItemCount returns that length, so the
        // index cannot run past the array.
        holder.frameImage.setImageResource(frames[position]);
        // The listener reads getAdapterPosition at tap time, not the position bound here, so a
        // reused or moved row reports its current place; during a layout change that value can be
        // RecyclerView.NO_POSITION (-1), which is passed on unchanged.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SelectFrameActivityfffffffff) context).onFrameSelected(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return frames.length;
    }
}
