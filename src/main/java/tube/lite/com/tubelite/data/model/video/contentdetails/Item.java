/*
 * Represents one video from the videos endpoint. Here id is a plain string, unlike the nested Id
 * of search results, and it comes with its snippet and contentDetails.
 */
package tube.lite.com.tubelite.data.model.video.contentdetails;

import tube.lite.com.tubelite.data.model.video.Snippet;

public class Item {

    private String id;
    private Snippet snippet;
    private ContentDetails contentDetails;

    public String getId() {
        return id;
    }

    public Snippet getSnippet() {
        return snippet;
    }

    public ContentDetails getContentDetails() {
        return contentDetails;
    }
}
