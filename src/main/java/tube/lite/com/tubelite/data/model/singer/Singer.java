package tube.lite.com.tubelite.data.model.singer;

import java.util.List;

/**
 * Singers for a region: the titles of the country and global groups, and all singers.
 */
public class Singer {

    private String country;
    private String global;
    private List<Item> items;

    public String getCountry() {
        return country;
    }

    public String getGlobal() {
        return global;
    }

    public List<Item> getItems() {
        return items;
    }
}
