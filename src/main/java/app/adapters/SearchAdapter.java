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
import java.util.Iterator;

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

    public SearchAdapter(ArrayList<VideoItem2> arrayList, Context context, SearchClickListener searchClickListener) {
        // These empty lists are replaced straight away below. After construction both fields refer
        // to the list passed in, and no copy is made.
        this.items = new ArrayList();
        this.filteredItems = new ArrayList();
        this.context = context;
        this.items = arrayList;
        this.filteredItems = arrayList;
        this.listener = searchClickListener;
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
            searchViewHolder.title.setText(((VideoItem2) this.filteredItems.get(i)).getTitle());
            searchViewHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A row tapped while the list is being refreshed has no position yet and is
                    // ignored.
                    if (SearchAdapter.this.listener != null && searchViewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        // Indexes filteredItems, not items, because row positions refer to the
                        // shown list.
                        SearchAdapter.this.listener.onItemClick(searchViewHolder.getAdapterPosition(), (VideoItem2) SearchAdapter.this.filteredItems.get(searchViewHolder.getAdapterPosition()));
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
                    String charSequence2 = charSequence.toString();
                    ArrayList arrayList = new ArrayList();
                    // An empty query restores the full, unfiltered list.
                    if (charSequence2.isEmpty()) {
                        arrayList = SearchAdapter.this.items;
                    } else {
                        Iterator it = SearchAdapter.this.items.iterator();
                        while (it.hasNext()) {
                            VideoItem2 videoItem2 = (VideoItem2) it.next();
                            // Case-insensitive contains match, so "Cat" matches "My CAT video". A
                            // null entry is an ad slot and is skipped.
                            if (videoItem2 != null && videoItem2.getTitle().toLowerCase().contains(charSequence2.toLowerCase())) {
                                arrayList.add(videoItem2);
                            }
                        }
                    }
                    // This runs on a worker thread: the shown list is swapped only in
                    // publishResults, on the main thread, together with its notification.
                    filterResults.values = arrayList;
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
