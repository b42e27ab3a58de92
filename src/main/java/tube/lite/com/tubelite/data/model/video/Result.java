/*
 * Gson fills this from a search response. Passing nextPageToken back to Service.searchVideos asks
 * for the following page.
 */
package tube.lite.com.tubelite.data.model.video;

import java.util.List;

/**
 * One page of search results.
 */
public class Result {

    private String nextPageToken;
    private List<Item> items;

    public String getNextPageToken() {
        return nextPageToken;
    }

    public void setNextPageToken(String nextPageToken) {
        this.nextPageToken = nextPageToken;
    }

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }
}
