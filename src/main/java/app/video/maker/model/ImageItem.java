package app.video.maker.model;

import org.json.JSONArray;

/**
 * One picture slot of a video template, from python.json's "images": its size (which sets the crop
 * ratio), the template's own image for it, the user's cropped image once there is one, and the
 * FFmpeg arguments that go before and after the image in the export command.
 */
public class ImageItem {
    public String name;
    /**
     * Width and height together give the crop ratio; for example 1080 by 1920 asks for a 9:16
     * crop.
     */
    public float width;
    public float height;
    public String path;
    public String croppedPath;
    public JSONArray prefix;
    public JSONArray postfix;

    /**
     * croppedPath is not set here. It stays null until the user's crop is stored with
     * setCroppedPath.
     */
    public ImageItem(String name, float width, float height, String path, JSONArray prefix, JSONArray postfix) {
        this.name = name;
        this.width = width;
        this.height = height;
        this.path = path;
        this.prefix = prefix;
        this.postfix = postfix;
    }

    public float getWidth() {
        return this.width;
    }

    public float getHeight() {
        return this.height;
    }

    public String getPath() {
        return this.path;
    }

    public String getCroppedPath() {
        return this.croppedPath;
    }

    public void setCroppedPath(String croppedPath) {
        this.croppedPath = croppedPath;
    }

    public JSONArray getPrefix() {
        return this.prefix;
    }

    public JSONArray getPostfix() {
        return this.postfix;
    }
}
