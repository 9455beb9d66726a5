package app.video.maker.model;

import java.io.Serializable;

/**
 * One video template of the API feed. The list screens fill the fields from the JSON, the item
 * travels as a Serializable list ("videoList") and as Gson JSON ("video_object"). A null entry in a
 * list of these is an ad slot.
 */
public class VideoItem2 implements Serializable {
    /**
     * Gson reads and writes these fields by name, so renaming one breaks the "video_object" round
     * trip between screens.
     */
    public int id;
    public String title;
    public int height;
    public int width;
    /** The template zip's file name. */
    public String zip;
    /** Where the template zip is downloaded from; its last segment names the template. */
    public String zipUrl;
    /** The preview video. */
    public String videoUrl;
    public String thumbUrl;
    /**
     * isHot and isNew stay false when the JSON leaves them out.
     */
    public boolean isHot;
    public boolean isNew;

    public int getId() {
        return this.id;
    }

    public String getTitle() {
        return this.title;
    }

    public int getHeight() {
        return this.height;
    }

    public int getWidth() {
        return this.width;
    }

    public String getVideoUrl() {
        return this.videoUrl;
    }

    public String getThumbUrl() {
        return this.thumbUrl;
    }

    public boolean isHot() {
        return this.isHot;
    }

    public boolean isNew() {
        return this.isNew;
    }
}
