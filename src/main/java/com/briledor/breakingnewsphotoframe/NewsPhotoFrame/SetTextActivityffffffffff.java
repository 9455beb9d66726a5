/*
 * Builds a styled text sticker from the previewText TextView and hands it to
 * SetFrameActivityfffffffffff. The size, blur, font and pattern rows each hide the other three
 * panels and show their own, and each panel's listener restyles previewText directly through its
 * Paint. The text comes from a reusable dialog and the colour from an AmbilWarnaDialog. When the
 * done button is pressed, the preview is rendered to a bitmap and cropped to its opaque pixels.
 * That bitmap goes into a CustomTextView, which is added to
 * SetFrameActivityfffffffffff.textContainer and made the static activeTextView before this
 * activity finishes. bindViews runs in onCreate before any listener is attached, because every
 * listener reads the fields it fills.
 */
package com.briledor.breakingnewsphotoframe.NewsPhotoFrame;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.briledor.breakingnewsphotoframe.NewsPhotoFrame.adapter.FontAdapter;
import com.briledor.breakingnewsphotoframe.NewsPhotoFrame.adapter.PatternAdapter;

import com.briledor.breakingnewsphotoframe.R;

import yuku.ambilwarna.AmbilWarnaDialog;

public class SetTextActivityffffffffff extends AppCompatActivity {

    public TextView previewText;

    public Button doneButton, textDoneButton;

    public LinearLayout addTextLayout, textSizeLayout, textColorLayout, fontStyleLayout, textBlurLayout, patternButtonLayout;

    public LinearLayout gridLayout, patternLayout;

    public EditText textInput;

    public SeekBar textSizeSeek;

    public int textColor;

    public GridView fontGridView, patternGridView;

    public RadioGroup blurGroup;

    public LinearLayout sizeSeekerLayout;


    /**
     * Typeface asset names that setFont indexes by position, so valid indexes are 0 to 18. Each
     * name must match its asset file exactly as written, including the upper-case extensions.
     */
    public String[] fontFiles = {
            "font1.ttf",
            "font2.ttf",
            "font3.ttf",
            "font4.TTF",
            "font5.ttf",
            "font6.TTF",
            "font7.ttf",
            "font8.ttf",
            "font9.ttf",
            "font10.TTF",
            "font11.ttf",
            "font12.ttf",
            "font14.TTF",
            "font16.TTF",
            "font17.ttf",
            "font18.ttf",
            "font19.ttf",
            "font20.ttf",
            "font21.ttf",
    };

    /**
     * Drawable ids of the tile patterns, handed to PatternAdapter and indexed by setPattern, so
     * valid indexes are 0 to 9.
     */
    public int patternIds[] = {R.drawable.pattern_01, R.drawable.pattern_02, R.drawable.pattern_03, R.drawable.pattern_04, R.drawable.pattern_05, R.drawable.pattern_06, R.drawable.pattern_07, R.drawable.pattern_08, R.drawable.pattern_09, R.drawable.pattern_10};

    /**
     * Shared by every call to captureView and replaced on each call, so they only ever hold the
     * most recent capture.
     */
    public static Canvas captureCanvas = null;
    public static Bitmap captureBitmap = null;

    // Renders the view into a new bitmap, measuring and laying it out first if it has no size yet
    public static Bitmap captureView(View view) {

        // A view that was never attached, such as the ImageView built in the done handler, has no
        // measured size. It is measured and laid out at the origin so it draws at a real size. An
        // attached view keeps its current bounds, and the bitmap takes its width and height.
        if (view.getMeasuredHeight() <= 0) {
            view.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            captureBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            captureCanvas = new Canvas(captureBitmap);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        } else {
            captureBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            captureCanvas = new Canvas(captureBitmap);
            view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        }
        view.draw(captureCanvas);
        return captureBitmap;
    }

    // Crops the bitmap to the bounds of its non-transparent pixels; null if all pixels are transparent
    public Bitmap trimTransparent(Bitmap img) {

        // The bounds start inverted, with the minimums at the bitmap size and the maximums at -1,
        // so the first opaque pixel sets all four. If no pixel qualifies, each maximum stays below
        // its minimum and the check further down fails.
        int minY = img.getHeight();
        int minX = img.getWidth();
        int maxX = -1;
        int maxY = -1;

        for (int i = 0; i < img.getHeight(); i++) {
            for (int j = 0; j < img.getWidth(); j++) {
                // The top byte of an ARGB pixel is its alpha. Any alpha above zero counts as
                // content, so faint anti-aliased edges and blur halos are kept inside the crop.
                if (((img.getPixel(j, i) >> 24) & 0xff) > 0) {
                    if (j < minX) {
                        minX = j;
                    }
                    if (j > maxX) {
                        maxX = j;
                    }
                    if (i < minY) {
                        minY = i;
                    }
                    if (i > maxY) {
                        maxY = i;
                    }
                }
            }
        }


        if (maxX >= minX && maxY >= minY) {
            // Both bounds are inclusive, hence the +1. If the only opaque pixels are at (2,3) and
            // (5,7), the crop starts at (2,3) and is 4 wide by 5 high.
            return Bitmap.createBitmap(img, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
        }
        return null;
    }

    /**
     * The blur radius is one tenth of the text size in pixels, so 40px text gets a 4px blur. The
     * software layer makes the view draw through the paint that carries the mask filter. The
     * radius is fixed when the style is picked, so a later size change keeps the old radius until
     * another blur button is checked.
     */
    public final void applyBlurToView(TextView view, BlurMaskFilter.Blur blurStyle) {
        float radius = view.getTextSize() / 10;
        BlurMaskFilter filter = new BlurMaskFilter(radius, blurStyle);

        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        view.getPaint().setMaskFilter(filter);
    }

    /**
     * Moves edit mode to v. The previously active sticker, if any, leaves edit mode first; then v
     * becomes the activeTextView shared with SetFrameActivityfffffffffff and enters edit mode.
     */
    public final void setActiveTextView(CustomTextView v) {

        CustomTextView current = SetFrameActivityfffffffffff.activeTextView;
        if (current != null) {
            current.setInEdit(false);
        }

        SetFrameActivityfffffffffff.activeTextView = v;
        SetFrameActivityfffffffffff.activeTextView.setInEdit(true);

    }

    /**
     * Loads the typeface from assets on every call, without caching, and applies it to the
     * preview. An index outside fontFiles throws ArrayIndexOutOfBoundsException.
     */
    public void setFont(int index) {
        Typeface typeface = Typeface.createFromAsset(getAssets(), fontFiles[index]);
        previewText.setTypeface(typeface);
    }

    /**
     * Decodes the pattern drawable and sets it as the paint's shader, tiled in both directions, so
     * the glyphs are filled with the pattern rather than drawn in a flat colour.
     */
    public void setPattern(int index) {

        BitmapShader shader;
        Bitmap mBitmap = BitmapFactory.decodeResource(getResources(), patternIds[index]);

        shader = new BitmapShader(mBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        previewText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        previewText.getPaint().setShader(shader);
    }


    /**
     * Installs a fresh listener on each call; setOnCheckedChangeListener replaces the previous
     * one, so repeated blur-row taps leave a single listener. no_blur clears the mask filter, and
     * each of the other four ids passes its matching Blur style to applyBlurToView. Only a change
     * of selection fires the listener, so re-tapping the checked button does nothing.
     */
    public final void setupBlurListener() {

        blurGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (checkedId == (R.id.no_blur)) {
                    previewText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    previewText.getPaint().setMaskFilter(null);
                }
                if (checkedId == (R.id.inner_blur)) {
                    applyBlurToView(previewText, BlurMaskFilter.Blur.INNER);
                }
                if (checkedId == (R.id.normal_blur)) {
                    applyBlurToView(previewText, BlurMaskFilter.Blur.NORMAL);
                }
                if (checkedId == (R.id.outer_blur)) {
                    applyBlurToView(previewText, BlurMaskFilter.Blur.OUTER);
                }
                if (checkedId == (R.id.solid_blur)) {
                    applyBlurToView(previewText, BlurMaskFilter.Blur.SOLID);
                }

            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_text);

        bindViews();


        // One dialog is built here and reused for every add-text tap, so textInput still holds the
        // last typed text when the dialog reopens.
        final Dialog dialog = new Dialog(SetTextActivityffffffffff.this);
        dialog.setContentView(R.layout.addtext_dialog);


        doneButton = (Button) dialog.findViewById(R.id.done);

        textInput = (EditText) dialog.findViewById(R.id.add_text1);

        // Stays black until the picker's OK sets another colour. showColorPicker opens the picker
        // on this value.
        textColor = Color.rgb(0, 0, 0);


        addTextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.show();

                // Attached again on every show, but setOnClickListener replaces the previous
                // listener, so one press sets the text only once.
                doneButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String text = textInput.getText().toString();
                        previewText.setText(text);
                        dialog.dismiss();
                    }
                });

            }
        });


        textSizeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // All four panels share one area, so each tool row hides the other three before
                // showing its own.
                blurGroup.setVisibility(View.GONE);
                gridLayout.setVisibility(View.GONE);
                patternLayout.setVisibility(View.GONE);
                sizeSeekerLayout.setVisibility(View.VISIBLE);

            }
        });


        textSizeSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The progress value becomes the size in sp, since the one-argument setTextSize
                // uses sp. A progress of 0 therefore gives zero-size text.
                previewText.setTextSize(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Every drag first resets the size to 15sp, and onProgressChanged then follows the
                // thumb. A touch that never moves the thumb leaves the text at 15sp.
                previewText.setTextSize(15);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        textColorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showColorPicker();
            }
        });

        textBlurLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sizeSeekerLayout.setVisibility(View.GONE);
                gridLayout.setVisibility(View.GONE);
                patternLayout.setVisibility(View.GONE);
                blurGroup.setVisibility(View.VISIBLE);

                setupBlurListener();
            }
        });

        patternButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sizeSeekerLayout.setVisibility(View.GONE);
                gridLayout.setVisibility(View.GONE);
                blurGroup.setVisibility(View.GONE);
                patternLayout.setVisibility(View.VISIBLE);


                // A new adapter is built on each tap of the pattern row.
                PatternAdapter patternAdapter = new PatternAdapter(SetTextActivityffffffffff.this, patternIds);
                patternGridView.setAdapter(patternAdapter);
            }
        });


        textDoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The preview's drawing-cache bitmap is shown in an ImageView that is never
                // attached. captureView measures and renders that ImageView, and trimTransparent
                // then cuts away the empty margins. bmp1 is null when nothing opaque was drawn,
                // and it is passed on as it is.
                final ImageView view = new ImageView(SetTextActivityffffffffff.this);
                previewText.buildDrawingCache();
                view.setImageBitmap(previewText.getDrawingCache());
                Bitmap b = SetTextActivityffffffffff.captureView(view);

                Bitmap bmp1 = trimTransparent(b);

                final CustomTextView textView = new CustomTextView(SetTextActivityffffffffff.this);
                textView.setBitmap(bmp1);
                // The sticker fills textContainer and is centred in it. textContainer is a static
                // field of SetFrameActivityfffffffffff, so it must already hold a container when
                // done is pressed.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
                SetFrameActivityfffffffffff.textContainer.addView(textView, params);

                // Runs before the listener is attached, so activeTextView is already set when
                // onSelect first reads it.
                setActiveTextView(textView);
                CustomTextView.OperationListener oper = new CustomTextView.OperationListener() {

                    @Override
                    public void onTap(CustomTextView textView) {

                    }

                    @Override
                    public void onRemove() {
                        SetFrameActivityfffffffffff.textContainer.removeView(textView);
                    }

                    @Override
                    public void onSelect(CustomTextView textView) {

                        // Assumes activeTextView is non-null. setActiveTextView above sets it
                        // before this listener can fire.
                        SetFrameActivityfffffffffff.activeTextView.setInEdit(false);
                        SetFrameActivityfffffffffff.activeTextView = textView;
                        SetFrameActivityfffffffffff.activeTextView.setInEdit(true);
                    }
                };
                textView.setOperationListener(oper);

                // The sticker survives in textContainer and in the static activeTextView after
                // this activity finishes.
                finish();

            }
        });
    }


    /**
     * Only onOk writes textColor, so the field always holds the last accepted colour, and the next
     * picker opens on it.
     */
    public final void showColorPicker() {
        AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, textColor, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
                // Restores the last picked colour, the one the picker opened with.
                previewText.setTextColor(textColor);
            }

            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                textColor = color;
                previewText.setTextColor(color);
            }
        });

        dialog.show();
    }

    /**
     * Must run after setContentView, or every lookup returns null. The font row's listener is
     * attached here rather than in onCreate, and it fetches the font grid and builds a new
     * FontAdapter on each tap.
     */
    public final void bindViews() {

        addTextLayout = (LinearLayout) findViewById(R.id.add_text);
        previewText = (TextView) findViewById(R.id.add_set_text);
        textSizeLayout = (LinearLayout) findViewById(R.id.text_size);
        textSizeSeek = (SeekBar) findViewById(R.id.text_size_seek);
        textColorLayout = (LinearLayout) findViewById(R.id.text_color);
        fontStyleLayout = (LinearLayout) findViewById(R.id.font_style);
        gridLayout = (LinearLayout) findViewById(R.id.grid_layout);

        textBlurLayout = (LinearLayout) findViewById(R.id.text_blur);
        blurGroup = (RadioGroup) findViewById(R.id.set_blur);

        sizeSeekerLayout = (LinearLayout) findViewById(R.id.size_seeker);

        patternButtonLayout = (LinearLayout) findViewById(R.id.pattern);
        patternGridView = (GridView) findViewById(R.id.pattern_gridview);
        patternLayout = (LinearLayout) findViewById(R.id.pattern_layout);

        textDoneButton = (Button) findViewById(R.id.text_done);

        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.main_frame);

        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.relative);


        fontStyleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sizeSeekerLayout.setVisibility(View.GONE);
                blurGroup.setVisibility(View.GONE);
                patternLayout.setVisibility(View.GONE);
                gridLayout.setVisibility(View.VISIBLE);

                fontGridView = (GridView) findViewById(R.id.font_gridview);

                FontAdapter fontAdapter = new FontAdapter(SetTextActivityffffffffff.this, fontFiles);
                fontGridView.setAdapter(fontAdapter);

            }
        });
    }
}
