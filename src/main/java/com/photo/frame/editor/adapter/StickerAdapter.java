/*
 * Shows one item_sticker row per entry of stickers, each a drawable resource id set on the row's
 * sticker_image view. Taps are forwarded through the nested OnStickerClickListener interface, so
 * this adapter depends on no particular screen. The listener is optional and is set after
 * construction.
 */
package com.photo.frame.editor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briledor.breakingnewsphotoframe.R;

/**
 * The editor's sticker list: one picture per sticker; a tap hands the sticker's position to the
 * listener.
 */
public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerHolder> {

    /**
     * Callback for a tapped sticker. It receives the row's adapter position, which indexes the
     * same stickers array the adapter shows.
     */
    public interface OnStickerClickListener {
        void onStickerClick(int position);
    }

    public Context context;
    public int[] stickers;
    public OnStickerClickListener listener;

    public StickerAdapter(Context context, int[] stickers) {
        this.context = context;
        this.stickers = stickers;
    }

    /**
     * May be called at any time; rows already bound pick up the new listener, because their click
     * handlers read this field when tapped.
     */
    public void setOnStickerClickListener(OnStickerClickListener listener) {
        this.listener = listener;
    }

    public static class StickerHolder extends RecyclerView.ViewHolder {
        public ImageView stickerImage;

        public StickerHolder(View itemView) {
            super(itemView);
            stickerImage = itemView.findViewById(R.id.sticker_image);
        }
    }

    @NonNull
    @Override
    public StickerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StickerHolder(LayoutInflater.from(context).inflate(R.layout.item_sticker, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final StickerHolder holder, int position) {
        // getItemCount returns stickers.length, so position is always a valid index into the
        // array.
        holder.stickerImage.setImageResource(stickers[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap is dropped rather than throwing.
                if (listener != null) {
                    listener.onStickerClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return stickers.length;
    }
}
