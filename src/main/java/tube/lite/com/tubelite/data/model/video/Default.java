/*
 * Holds one thumbnail URL, parsed by Gson from the API's JSON.
 */
package tube.lite.com.tubelite.data.model.video;

public class Default {

    private String url;

    public String getUrl() {
        return url;
    }
}
