package tube.lite.com.tubelite.data.model.video;

import java.util.List;

/**
 * One page of popular videos; each item carries its contentDetails.
 */
public class PopularResult {

    private String nextPageToken;
    private List<tube.lite.com.tubelite.data.model.video.contentdetails.Item> items;

    public String getNextPageToken() {
        return nextPageToken;
    }

    public List<tube.lite.com.tubelite.data.model.video.contentdetails.Item> getItems() {
        return items;
    }
}
