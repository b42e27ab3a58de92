package tube.lite.com.tubelite.data.model.singer;

public class Item {

    private String name;
    /**
     * True when the singer is of the asked region's country.
     */
    private boolean isVn;

    public String getName() {
        return name;
    }

    public boolean getIsVn() {
        return isVn;
    }
}
