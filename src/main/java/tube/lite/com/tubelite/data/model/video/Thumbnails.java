/*
 * Holds the single thumbnail entry that Gson maps from a JSON key called "default".
 */
package tube.lite.com.tubelite.data.model.video;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

public class Thumbnails {
    /**
     * The JSON key is "default", which is a Java keyword, so the field is named def and mapped by
     * annotation.
     */
    @SerializedName("default")
    private Default def;

    public Default getDefault() {
        return def;
    }

    public void setDefault(Default def) {
        Log.e("a",(this.def != null ? this.def.getUrl() : null) + " ....");
        this.def = def;
    }
}
