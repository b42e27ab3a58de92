/*
 * Shared by search and contentdetails items: the display title, channel name and thumbnail set
 * that Gson reads from the JSON.
 */
package tube.lite.com.tubelite.data.model.video;

public class Snippet {

    private String title;
    private String channelTitle;
    private Thumbnails thumbnails;

    public String getTitle() {
        return title;
    }

    public String getChannelTitle() {
        return channelTitle;
    }

    public Thumbnails getThumbnails() {
        return thumbnails;
    }
}
