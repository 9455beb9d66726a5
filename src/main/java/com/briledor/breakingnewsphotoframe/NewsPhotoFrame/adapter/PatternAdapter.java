/*
 * Feeds the text screen's pattern grid from drawable ids. Each bind shows the pattern's drawable
 * and sets a click listener that passes the cell's position to setPattern on the context, which
 * therefore has to be a SetTextActivityffffffffff.
 */
package com.briledor.breakingnewsphotoframe.NewsPhotoFrame.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.briledor.breakingnewsphotoframe.NewsPhotoFrame.SetTextActivityffffffffff;
import com.briledor.breakingnewsphotoframe.R;

/**
 * Pattern grid of the text screen: a tap fills the preview text with that pattern.
 */
public class PatternAdapter extends BaseAdapter {

    public Context context;
    /**
     * Drawable ids; a cell's index into this array is what setPattern receives.
     */
    public int[] patternIds;

    public PatternAdapter(Context context, int[] patternIds) {
        this.context = context;
        this.patternIds = patternIds;
    }

    @Override
    public int getCount() {
        // patternIds must not be null.
        return patternIds.length;
    }

    @Override
    public Object getItem(int position) {
        return patternIds[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pattern, parent, false);
        }
        // The cast needs item_pattern's root view to be an ImageView.
        ImageView image = (ImageView) convertView;
        image.setImageResource(patternIds[position]);
        // Set again on each bind so a recycled cell reports its current position.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SetTextActivityffffffffff) context).setPattern(position);
            }
        });
        return convertView;
    }
}
