/*
 * Represents one search result as Gson reads it. The nested id and snippet come from the JSON,
 * while videoDuration starts null and is filled in afterwards through its setter.
 */
package tube.lite.com.tubelite.data.model.video;

public class Item {

    private Id id;
    private Snippet snippet;
    /**
     * Clock text made by ItemsPresenter.getDuration; not part of the JSON.
     */
    private String videoDuration;

    public Id getId() {
        return id;
    }

    public void setId(Id id) {
        this.id = id;
    }

    public Snippet getSnippet() {
        return snippet;
    }

    public void setSnippet(Snippet snippet) {
        this.snippet = snippet;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }
}
