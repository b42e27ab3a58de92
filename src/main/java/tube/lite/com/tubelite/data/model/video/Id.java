/*
 * Wraps the videoId that search results nest under each item's id.
 */
package tube.lite.com.tubelite.data.model.video;

public class Id {

    private String videoId;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
