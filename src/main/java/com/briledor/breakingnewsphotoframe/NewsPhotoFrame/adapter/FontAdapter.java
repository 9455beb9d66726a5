/*
 * Feeds the text screen's font grid from an array of asset font paths. Each bind sets the cell's
 * typeface from its file and a click listener that passes the cell's position to setFont on the
 * context, which therefore has to be a SetTextActivityffffffffff.
 */
package com.briledor.breakingnewsphotoframe.NewsPhotoFrame.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briledor.breakingnewsphotoframe.NewsPhotoFrame.SetTextActivityffffffffff;
import com.briledor.breakingnewsphotoframe.R;

/**
 * Font grid of the text screen: each cell shows a sample in one asset font; a tap sets that font
 * on the text screen's preview.
 */
public class FontAdapter extends BaseAdapter {

    public Context context;
    /**
     * Asset paths for Typeface.createFromAsset; a cell's index into this array is what setFont
     * receives.
     */
    public String[] fontFiles;

    public FontAdapter(Context context, String[] fontFiles) {
        this.context = context;
        this.fontFiles = fontFiles;
    }

    @Override
    public int getCount() {
        // fontFiles must not be null.
        return fontFiles.length;
    }

    @Override
    public Object getItem(int position) {
        return fontFiles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_font, parent, false);
        }
        // The cast needs item_font's root view to be a TextView.
        TextView sample = (TextView) convertView;
        // A new Typeface is loaded from the asset on every bind, recycled cells included.
        sample.setTypeface(Typeface.createFromAsset(context.getAssets(), fontFiles[position]));
        // The listener is set again on each bind so a recycled cell reports its current position,
        // not the one it was created for.
        sample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SetTextActivityffffffffff) context).setFont(position);
            }
        });
        return convertView;
    }
}
