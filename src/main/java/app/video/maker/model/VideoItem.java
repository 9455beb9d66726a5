package app.video.maker.model;

/**
 * A created video file on the device: its file name, absolute path and the frame size read from
 * its metadata, which sets the thumbnail's aspect ratio in the my-videos list.
 */
public class VideoItem {
    public String name;
    public String path;
    public int height;
    public int width;

    /**
     * Height comes before width here. Passing them the other way round distorts the thumbnail's
     * ratio in the list.
     */
    public VideoItem(String name, String path, int height, int width) {
        this.name = name;
        this.path = path;
        this.height = height;
        this.width = width;
    }

    public String getPath() {
        return this.path;
    }

    public int getHeight() {
        return this.height;
    }

    public int getWidth() {
        return this.width;
    }
}
