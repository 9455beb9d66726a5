/*
 * Pages through saved photos with a ViewPager. Each page's ImageView is built and its photo
 * decoded only in instantiateItem, downscaled towards the screen width, and destroyItem removes it
 * when the pager drops the page. The start page is set after the adapter, from the "position"
 * extra.
 */
package com.briledor.breakingnewsphotoframe.NewsPhotoFrame;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.briledor.breakingnewsphotoframe.R;

/**
 * Viewer of the saved photos: gets every saved path under "image" and the tapped index under
 * "position", opens on that photo and swipes to the others.
 */
public class SaveImage1Activityfggggggggggggg extends AppCompatActivity {

    public ViewPager imagePager;
    /**
     * Null when the "image" extra is missing, which gives an empty pager.
     */
    public String[] imagePaths;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_image1);

        imagePaths = getIntent().getStringArrayExtra("image");
        imagePager = (ViewPager) findViewById(R.id.image_pager);
        imagePager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imagePaths == null ? 0 : imagePaths.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its ImageView itself.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(SaveImage1Activityfggggggggggggg.this);
                // Photos larger than the screen are decoded at a power-of-two fraction of their size
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                // A bounds-only decode fills outWidth without loading any pixels.
                BitmapFactory.decodeFile(imagePaths[position], options);
                int screen = getResources().getDisplayMetrics().widthPixels;
                options.inSampleSize = 1;
                // Example: a 4000 px photo on a 1080 px screen: 4000 / 2 = 2000 ≥ 1080 gives 2,
                // then 4000 / 4 = 1000 < 1080 stops, so it decodes 2000 px wide and never narrower
                // than the screen. An unreadable file gives outWidth −1, the loop is skipped and
                // the page stays blank.
                while (options.outWidth / (options.inSampleSize * 2) >= screen) {
                    options.inSampleSize *= 2;
                }
                options.inJustDecodeBounds = false;
                image.setImageBitmap(BitmapFactory.decodeFile(imagePaths[position], options));
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // A missing "position" opens the first photo; ViewPager clamps an index outside the page
        // range.
        imagePager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}
