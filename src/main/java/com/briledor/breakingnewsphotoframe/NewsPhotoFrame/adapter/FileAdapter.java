/*
 * Feeds a grid of saved photos from two parallel arrays. getView reuses a recycled row when there
 * is one, lets Glide load the file as the thumbnail and sets the matching name.
 */
package com.briledor.breakingnewsphotoframe.NewsPhotoFrame.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.briledor.breakingnewsphotoframe.R;

import java.io.File;

/**
 * Grid of the saved photos: a thumbnail and the file name of each. Both arrays are null when the
 * save folder does not exist, which gives an empty grid.
 */
public class FileAdapter extends BaseAdapter {

    public Context context;
    /**
     * Parallel arrays: names[i] belongs to paths[i], so names must be at least as long as paths.
     */
    public String[] paths, names;

    public FileAdapter(Context context, String[] paths, String[] names) {
        this.context = context;
        this.paths = paths;
        this.names = names;
    }

    @Override
    public int getCount() {
        // Only paths sets the count.
        return paths == null ? 0 : paths.length;
    }

    @Override
    public Object getItem(int position) {
        return paths[position];
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids change when the arrays do.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_saved_image, parent, false);
        }
        ImageView image = (ImageView) convertView.findViewById(R.id.saved_thumb);
        TextView name = (TextView) convertView.findViewById(R.id.saved_name);
        // Glide replaces any earlier load aimed at a recycled row's ImageView, so a fast scroll
        // does not show an older photo.
        Glide.with(context).load(new File(paths[position])).into(image);
        name.setText(names[position]);
        return convertView;
    }
}
