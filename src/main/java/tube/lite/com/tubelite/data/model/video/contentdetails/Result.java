package tube.lite.com.tubelite.data.model.video.contentdetails;

import java.util.List;

/**
 * The contentDetails of the asked videos, in the order of the asked ids.
 */
public class Result {

    private List<Item> items;

    public List<Item> getItems() {
        return items;
    }
}
