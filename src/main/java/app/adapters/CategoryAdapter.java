/*
 * Shows categories as rows, each with a name and a background drawable picked from the backgrounds
 * list by the item's color index. A tap hands the tapped CategoryItem to the listener. Rows are
 * inflated once per holder in onCreateViewHolder and filled on each bind in onBindViewHolder. The
 * item list and background list are stored as passed, without copying.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.video.maker.model.CategoryItem;

import com.briledor.breakingnewsphotoframe.R;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    public Context context;
    public List<Integer> backgrounds;
    public ArrayList<CategoryItem> items;
    public CategoryClickListener listener;

    public CategoryAdapter(Context context, ArrayList<CategoryItem> items, List<Integer> backgrounds, CategoryClickListener listener) {
        this.context = context;
        this.items = items;
        this.backgrounds = backgrounds;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(final CategoryViewHolder categoryViewHolder, int i) {
        CategoryItem categoryItem = this.items.get(i);
        // getColorIndex() must be a valid index into backgrounds. An index out of range
        // throws IndexOutOfBoundsException while the row is bound.
        categoryViewHolder.layout.setBackground(this.context.getResources().getDrawable(this.backgrounds.get(categoryItem.getColorIndex())));
        categoryViewHolder.title.setText(categoryItem.getName());
        // The click listener is replaced on every bind, so a reused row never keeps the handler of
        // the item it showed before.
        categoryViewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CategoryAdapter.this.listener != null) {
                    // The item is looked up by the holder's position at tap time, not by the bound
                    // index i, so a row that moved after binding still reports the item it now
                    // shows. With a null listener a tap does nothing.
                    CategoryAdapter.this.listener.onItemClick(CategoryAdapter.this.items.get(categoryViewHolder.getAdapterPosition()));
                }
            }
        });
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The row is inflated against the parent with attachToRoot false, so its layout_
        // attributes apply while the RecyclerView does the attaching itself.
        return new CategoryViewHolder(LayoutInflater.from(this.context).inflate(R.layout.row_layout_category_list, viewGroup, false));
    }

    public interface CategoryClickListener {
        void onItemClick(CategoryItem categoryItem);
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout layout;
        public TextView title;

        public CategoryViewHolder(View view) {
            super(view);
            this.layout = (RelativeLayout) view.findViewById(R.id.layout_main);
            this.title = (TextView) view.findViewById(R.id.text_category_title);
        }
    }
}
