package com.photo.frame.editor;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * The editor's 24 colour effects. Each sets one colour matrix filter on the photo, replacing the
 * filter set before (an effect or the brightness).
 */
public class ImageEffects {

    /**
     * Every effect ends here. Setting a filter replaces the previous one, so effects never stack
     * on each other or on a brightness filter.
     */
    private static void apply(ImageView view, ColorMatrix matrix) {
        view.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    private static void apply(ImageView view, float[] values) {
        apply(view, new ColorMatrix(values));
    }

    private static void saturation(ImageView view, float saturation) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(saturation);
        apply(view, matrix);
    }

    /** Multiplies red, green and blue and adds an offset (0..255) to each. */
    private static void scale(ImageView view, float r, float g, float b, float offset) {
        // ColorMatrix is 4x5 and row-major: one row per output channel R, G, B, A, with the fifth
        // column added after scaling. Results are clamped to 0..255. For the negative (-1 and
        // 255), 200 becomes 55.
        apply(view, new float[]{r, 0, 0, 0, offset, 0, g, 0, 0, offset, 0, 0, b, 0, offset, 0, 0, 0, 1, 0});
    }

    private static void contrast(ImageView view, float contrast) {
        // The offset keeps mid-grey fixed: 128c + 128(1 - c) = 128. With c = 1.6 the offset is
        // -76.8, so 200 becomes 243.2 and 50 becomes 3.2.
        float offset = 128 * (1 - contrast);
        scale(view, contrast, contrast, contrast, offset);
    }

    /** Turns the hue about the grey axis, so a grey keeps its value. */
    private static void hue(ImageView view, float degrees) {
        double angle = Math.toRadians(degrees);
        // Each row sums to d + 2c = cos + 3c = 1, which is why greys stay put. At 180 degrees, c =
        // 2/3, s = 0 and d = -1/3.
        float c = (float) (1 - Math.cos(angle)) / 3, s = (float) (Math.sin(angle) / Math.sqrt(3)), d = (float) Math.cos(angle) + c;
        apply(view, new float[]{d, c - s, c + s, 0, 0, c + s, d, c - s, 0, 0, c - s, c + s, d, 0, 0, 0, 0, 0, 1, 0});
    }

    /**
     * The red row sums to 1.351, so white's red comes out near 344 and is clamped to 255. Bright
     * areas saturate.
     */
    private static final float[] SEPIA = {
            0.393f, 0.769f, 0.189f, 0, 0,
            0.349f, 0.686f, 0.168f, 0, 0,
            0.272f, 0.534f, 0.131f, 0, 0,
            0, 0, 0, 1, 0};

    /** Grey scale. */
    public static void applyEffect0(ImageView view) {
        saturation(view, 0);
    }

    /** Sepia. */
    public static void applyEffect1(ImageView view) {
        apply(view, SEPIA);
    }

    /** Negative. */
    public static void applyEffect2(ImageView view) {
        scale(view, -1, -1, -1, 255);
    }

    /** Vivid: doubled saturation. */
    public static void applyEffect3(ImageView view) {
        saturation(view, 2);
    }

    /** Faded: half saturation. */
    public static void applyEffect4(ImageView view) {
        saturation(view, 0.5f);
    }

    /** Red tint. */
    public static void applyEffect5(ImageView view) {
        scale(view, 1.3f, 0.8f, 0.8f, 0);
    }

    /** Green tint. */
    public static void applyEffect6(ImageView view) {
        scale(view, 0.8f, 1.3f, 0.8f, 0);
    }

    /** Blue tint. */
    public static void applyEffect7(ImageView view) {
        scale(view, 0.8f, 0.8f, 1.3f, 0);
    }

    /** Brighter. */
    public static void applyEffect8(ImageView view) {
        // Adds 50 to every channel. Anything above 205 clips to 255.
        scale(view, 1, 1, 1, 50);
    }

    /** Darker. */
    public static void applyEffect9(ImageView view) {
        scale(view, 0.6f, 0.6f, 0.6f, 0);
    }

    /** High contrast. */
    public static void applyEffect10(ImageView view) {
        contrast(view, 1.6f);
    }

    /** Low contrast. */
    public static void applyEffect11(ImageView view) {
        contrast(view, 0.6f);
    }

    /** Warm. */
    public static void applyEffect12(ImageView view) {
        scale(view, 1.1f, 1.0f, 0.8f, 10);
    }

    /** Cool. */
    public static void applyEffect13(ImageView view) {
        scale(view, 0.85f, 1.0f, 1.15f, 0);
    }

    /** Vintage: sepia with lifted blacks. */
    public static void applyEffect14(ImageView view) {
        ColorMatrix matrix = new ColorMatrix(SEPIA);
        // postConcat applies this after sepia, so each channel becomes 0.8 times the sepia value
        // plus 30. Black comes out as 30.
        matrix.postConcat(new ColorMatrix(new float[]{0.8f, 0, 0, 0, 30, 0, 0.8f, 0, 0, 30, 0, 0, 0.8f, 0, 30, 0, 0, 0, 1, 0}));
        apply(view, matrix);
    }

    /** Polaroid. */
    public static void applyEffect15(ImageView view) {
        apply(view, new float[]{
                1.438f, -0.062f, -0.062f, 0, 0,
                -0.122f, 1.378f, -0.122f, 0, 0,
                -0.016f, -0.016f, 1.483f, 0, 0,
                0, 0, 0, 1, 0});
    }

    /** Hard black and white: grey scale with strong contrast. */
    public static void applyEffect16(ImageView view) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        // After greying, v becomes 2.5v - 192. Mid-grey 128 stays 128, values up to 76.8 go black,
        // and values from 178.8 up go white.
        matrix.postConcat(new ColorMatrix(new float[]{2.5f, 0, 0, 0, -192, 0, 2.5f, 0, 0, -192, 0, 0, 2.5f, 0, -192, 0, 0, 0, 1, 0}));
        apply(view, matrix);
    }

    /** Hue turned by 60 degrees. */
    public static void applyEffect17(ImageView view) {
        hue(view, 60);
    }

    /** Hue turned by 120 degrees. */
    public static void applyEffect18(ImageView view) {
        hue(view, 120);
    }

    /** Hue turned by 180 degrees. */
    public static void applyEffect19(ImageView view) {
        hue(view, 180);
    }

    /** Red and blue swapped. */
    public static void applyEffect20(ImageView view) {
        // The red row takes blue, green keeps green and the blue row takes red.
        apply(view, new float[]{0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 1, 0});
    }

    /** Purple: green held back. */
    public static void applyEffect21(ImageView view) {
        scale(view, 1.1f, 0.6f, 1.1f, 0);
    }

    /** Cyan: red held back. */
    public static void applyEffect22(ImageView view) {
        scale(view, 0.4f, 1, 1, 0);
    }

    /** Yellow: blue held back. */
    public static void applyEffect23(ImageView view) {
        scale(view, 1, 1, 0.4f, 0);
    }
}
