package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.video.maker.model.ImageItem;

import com.bumptech.glide.Glide;
import com.briledor.breakingnewsphotoframe.Activity.NEWS_VideoMakingActivity;
import com.briledor.breakingnewsphotoframe.R;

import java.util.ArrayList;

/**
 * Grid of picked images. Each item's thumbnail comes from its cropped image if it has one, otherwise
 * from its own image.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {
    public Context context;
    public ArrayList<ImageItem> items;

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public CardView card;
        public ImageView plusIcon;
        public ImageView videoThumb;

        public ImageViewHolder(View view) {
            super(view);
            this.card = (CardView) view.findViewById(R.id.cv_parent_layout);
            this.plusIcon = (ImageView) view.findViewById(R.id.iv_plus);
            this.videoThumb = (ImageView) view.findViewById(R.id.iv_video_image);
        }
    }

    public ImageAdapter(Context context, ArrayList<ImageItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(final ImageViewHolder imageViewHolder, int i) {
        // An item with no cropped image shows its own image and the plus icon. An item with a
        // cropped image hides the plus icon with GONE, so the icon takes no space.
        if (this.items.get(i).getCroppedPath() == null) {
            Glide.with(this.context).load(this.items.get(i).getPath()).into(imageViewHolder.videoThumb);
            imageViewHolder.plusIcon.setVisibility(View.VISIBLE);
        } else {
            Glide.with(this.context).load(this.items.get(i).getCroppedPath()).into(imageViewHolder.videoThumb);
            imageViewHolder.plusIcon.setVisibility(View.GONE);
        }
        imageViewHolder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps go to the static imageClickHandler on NEWS_VideoMakingActivity rather than
                // to a listener passed in. That field must be set before a card is tapped, or the
                // tap throws NullPointerException.
                NEWS_VideoMakingActivity.imageClickHandler.onImageClicked(imageViewHolder.getAdapterPosition());
            }
        });
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ImageViewHolder(LayoutInflater.from(this.context).inflate(R.layout.row_layout_image_list, viewGroup, false));
    }
}
