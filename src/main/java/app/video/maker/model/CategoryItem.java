package app.video.maker.model;

import java.io.Serializable;

/**
 * A template category. The template list fills it from the API, the category list gives it the
 * index of its background, and it travels as an extra to the category's template screen.
 */
public class CategoryItem implements Serializable {
    public int id;
    public String name;
    /** Index into the category list's background drawables. */
    public int colorIndex;

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public int getColorIndex() {
        return this.colorIndex;
    }

    /**
     * Set by the category list so each row picks its background; the value is an index into
     * drawables, not a colour.
     */
    public void setColorIndex(int i) {
        this.colorIndex = i;
    }
}
