/*
 * Shows local video files as cards in a two-column grid. Each thumbnail is loaded from the item's
 * file path and sized to the item's width-to-height ratio. A tap hands the current position and
 * its item to the listener. The item list is kept by reference, so the caller's changes show after
 * the adapter is notified.
 */
package app.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.video.maker.model.VideoItem;
import app.video.maker.util.DpUtils;

import com.briledor.breakingnewsphotoframe.R;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {
    public Context context;
    public ArrayList<VideoItem> items;
    public VideoClickListener listener;

    public class VideoViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout layout;
        public CardView card;
        public ImageView thumb;

        public VideoViewHolder(View view) {
            super(view);
            this.layout = (ConstraintLayout) view.findViewById(R.id.layout_video_name);
            this.card = (CardView) view.findViewById(R.id.cv_video_list);
            this.thumb = (ImageView) view.findViewById(R.id.video_list_thumb);
        }
    }

    public interface VideoClickListener {
        void onItemClick(int i, VideoItem videoItem);
    }

    public VideoAdapter(ArrayList<VideoItem> items, Context context, VideoClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(final VideoViewHolder videoViewHolder, int i) {
        VideoItem videoItem = this.items.get(i);
        // Every row hides its name area, so cards show only the thumbnail.
        videoViewHolder.layout.setVisibility(View.GONE);
        // Two columns: half the screen width, height scaled to the video's aspect ratio
        int thumbWidth = (Resources.getSystem().getDisplayMetrics().widthPixels / 2) - DpUtils.dpToPx(8.0);
        // For example, with a display width of 720 px and dpToPx returning 16 for 8 dp and 10 for
        // 5 dp, thumbWidth is 360 − 16 = 344. A 1920×1080 video then gets a height of 1080 × 334 /
        // 1920 = 187 (187.875, truncated). A width of 0 throws ArithmeticException.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(thumbWidth, videoItem.getHeight() * (thumbWidth - DpUtils.dpToPx(5.0)) / videoItem.getWidth());
        videoViewHolder.thumb.setLayoutParams(layoutParams);

        // The path is turned into a file Uri, so getPath() must be a non-null local path.
        Glide.with(this.context).load(Uri.fromFile(new File(videoItem.getPath()))).into(videoViewHolder.thumb);
        videoViewHolder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (VideoAdapter.this.listener != null) {
                    // Position and item are both read when the card is tapped, not at bind time,
                    // so they match the row's current place in the list.
                    VideoAdapter.this.listener.onItemClick(videoViewHolder.getAdapterPosition(), VideoAdapter.this.items.get(videoViewHolder.getAdapterPosition()));
                }
            }
        });
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new VideoViewHolder(LayoutInflater.from(this.context).inflate(R.layout.row_layout_video_list, viewGroup, false));
    }
}
