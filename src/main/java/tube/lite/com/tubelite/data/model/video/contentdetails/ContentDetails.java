/*
 * Carries the raw duration string of one video as Gson reads it.
 */
package tube.lite.com.tubelite.data.model.video.contentdetails;

public class ContentDetails {

    /**
     * ISO 8601 duration, e.g. "PT4M13S".
     */
    private String duration;

    public String getDuration() {
        return duration;
    }
}
