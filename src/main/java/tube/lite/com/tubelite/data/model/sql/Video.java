/*
 * Holds one stored video as immutable values. DatabaseHandler builds it from a cursor row and
 * writes it back field by field.
 */
package tube.lite.com.tubelite.data.model.sql;

/**
 * A video row of the database; isFav is 1 for a favourite.
 */
public class Video {

    private String videoId;
    private String videoIcon;
    private String title;
    private String channelTitle;
    private String videoDuration;
    private int isFav;

    /**
     * The arguments follow the column order of DatabaseHandler.COLUMNS, which query relies on when
     * it passes cursor values by index.
     */
    public Video(String videoId, String videoIcon, String title, String channelTitle, String videoDuration, int isFav) {
        this.videoId = videoId;
        this.videoIcon = videoIcon;
        this.title = title;
        this.channelTitle = channelTitle;
        this.videoDuration = videoDuration;
        this.isFav = isFav;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoIcon() {
        return videoIcon;
    }

    public String getTitle() {
        return title;
    }

    public String getChannelTitle() {
        return channelTitle;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    public int getIsFav() {
        return isFav;
    }
}
