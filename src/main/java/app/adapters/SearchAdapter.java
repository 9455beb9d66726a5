package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.video.maker.model.VideoItem2;

import com.briledor.breakingnewsphotoframe.R;

import java.util.ArrayList;

/**
 * Title list that can be narrowed by a case-insensitive substring filter. items holds the full
 * list, and filteredItems is what gets shown and clicked.
 */
public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.SearchViewHolder> implements Filterable {
    public Context context;
    public ArrayList<VideoItem2> filteredItems;
    public ArrayList<VideoItem2> items;
    public SearchClickListener listener;

    public class SearchViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout layout;
        public TextView title;

        public SearchViewHolder(View view) {
            super(view);
            this.layout = (ConstraintLayout) view.findViewById(R.id.main_layout);
            this.title = (TextView) view.findViewById(R.id.text_video_title);
        }
    }

    public interface SearchClickListener {
        void onItemClick(int i, VideoItem2 videoItem2);
    }

    public SearchAdapter(ArrayList<VideoItem2> items, Context context, SearchClickListener listener) {
        // Both fields refer to the list passed in, and no copy is made.
        this.context = context;
        this.items = items;
        this.filteredItems = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Reports 0 instead of throwing when filteredItems is null, which happens after
        // publishResults receives no values.
        try {
            return this.filteredItems.size();
        } catch (Exception unused) {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(final SearchViewHolder searchViewHolder, int i) {
        // A null entry is an ad slot: a reused row must not keep the last title and its tap.
        searchViewHolder.itemView.setVisibility(this.filteredItems.get(i) == null ? View.INVISIBLE : View.VISIBLE);
        try {
            searchViewHolder.title.setText(this.filteredItems.get(i).getTitle());
            searchViewHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A row tapped while the list is being refreshed has no position yet and is
                    // ignored.
                    if (SearchAdapter.this.listener != null && searchViewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        // Indexes filteredItems, not items, because row positions refer to the
                        // shown list.
                        SearchAdapter.this.listener.onItemClick(searchViewHolder.getAdapterPosition(), SearchAdapter.this.filteredItems.get(searchViewHolder.getAdapterPosition()));
                    }
                }
            });
        } catch (Exception unused) {
        }
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new SearchViewHolder(LayoutInflater.from(this.context).inflate(R.layout.row_layout_search_list, viewGroup, false));
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();
                try {
                    // A null query throws here. The catch swallows it, and the results are left
                    // without values.
                    String query = charSequence.toString();
                    ArrayList<VideoItem2> matches = new ArrayList<>();
                    // An empty query restores the full, unfiltered list.
                    if (query.isEmpty()) {
                        matches = SearchAdapter.this.items;
                    } else {
                        for (VideoItem2 videoItem2 : SearchAdapter.this.items) {
                            // Case-insensitive contains match, so "Cat" matches "My CAT video". A
                            // null entry is an ad slot and is skipped.
                            if (videoItem2 != null && videoItem2.getTitle().toLowerCase().contains(query.toLowerCase())) {
                                matches.add(videoItem2);
                            }
                        }
                    }
                    // This runs on a worker thread: the shown list is swapped only in
                    // publishResults, on the main thread, together with its notification.
                    filterResults.values = matches;
                } catch (Exception unused) {
                }
                return filterResults;
            }

            @Override
            public void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // If filtering threw, values is null and filteredItems becomes null, so
                // getItemCount then reports 0.
                SearchAdapter.this.filteredItems = (ArrayList) filterResults.values;
                SearchAdapter.this.notifyDataSetChanged();
            }
        };
    }
}
