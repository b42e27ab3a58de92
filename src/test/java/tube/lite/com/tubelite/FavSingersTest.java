/*
 * Tests the favourites and singers screens through the running app and the stub server, and the
 * video database on its own. The favourites test stores a video straight into the database, then
 * checks that the list shows it and that a tap plays it. The singers test checks both titled
 * groups and that a tap searches. A failed singers request must hide the spinner and show the
 * connection toast.
 */
package tube.lite.com.tubelite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import tube.lite.com.tubelite.data.db.DatabaseHandler;
import tube.lite.com.tubelite.data.model.sql.Video;
import tube.lite.com.tubelite.view.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class FavSingersTest extends AppRun {

    /** The shown lines of each row under the spinner and the not-found text. */
    static List<String> lines(MainActivity main) {
        List<String> lines = new ArrayList<>();
        ViewGroup rows = main.findViewById(R.id.rows);
        // Starting at 2 skips the spinner and the not-found text. Every later child must hold all
        // three ids, or findViewById gives null and getVisibility throws. Hidden lines are
        // skipped, so each singer title row and singer row gives one line, as the seven-line check
        // expects.
        for (int i = 2; i < rows.getChildCount(); i++) {
            for (int id : new int[]{R.id.txt_title, R.id.txt_channel, R.id.txt_duration}) {
                TextView line = rows.getChildAt(i).findViewById(id);
                if (line.getVisibility() == View.VISIBLE) lines.add(line.getText().toString());
            }
        }
        return lines;
    }

    @Test
    public void favouritesShowTheStoredVideosAndPlayOne() {
        MainActivity main = startApp();
        main.findViewById(R.id.btn_favourites).performClick();
        // With an empty database the first tap must show the not-found text. The second tap, after
        // addVideo, must read the database again, since the list then shows the stored video.
        waitFor(() -> main.findViewById(R.id.txt_not_found) != null
                && main.findViewById(R.id.txt_not_found).getVisibility() == View.VISIBLE);

        DatabaseHandler db = new DatabaseHandler(main);
        // The last argument 1 marks a favourite; databaseRules shows that getAllVideos(1) returns
        // only such rows.
        db.addVideo(new Video("v03", "icon", "Mountain Trail Walk", "Calm Studio", "01:02:05", 1));
        main.findViewById(R.id.btn_favourites).performClick();
        // Three visible lines: title, channel and duration of the one stored row.
        waitFor(() -> lines(main).size() == 3);
        assertEquals(Arrays.asList("Mountain Trail Walk", "Calm Studio", "01:02:05"), lines(main));
        ((ViewGroup) main.findViewById(R.id.rows)).getChildAt(2).performClick();
        // playerText reads the player's own title view, so a match here means the tapped favourite
        // is playing.
        waitFor(() -> "Mountain Trail Walk".equals(PlayerTest.playerText(main, R.id.txt_title)));
    }

    @Test
    public void singersOfTheCountryAndGlobalAndATapSearches() {
        MainActivity main = startApp();
        main.findViewById(R.id.btn_singers).performClick();
        // Seven lines: the country title "United States" with two singers, then "Global" with
        // three. The stub's singers answer lists every singer and marks isVn for those of the
        // country code.
        waitFor(() -> main.findViewById(R.id.rows) != null && lines(main).size() == 7);
        assertEquals(Arrays.asList("United States", "Amy Brook", "Joe Hale", "Global", "Linh Tran", "Minh Vu", "Tom Reed"),
                lines(main));
        ((ViewGroup) main.findViewById(R.id.rows)).getChildAt(3).performClick();
        // The tap above hit child 3, the Amy Brook row after the spinner, the not-found text and
        // the country title. Searching "Amy Brook" must leave exactly one row.
        waitFor(() -> rows(main).equals(Arrays.asList("Amy Brook Summer Song | Amy Brook | 03:07")));
    }

    @Test
    public void aFailedSingersRequestHidesTheSpinnerAndTellsIt() {
        MainActivity main = startApp();
        // Set after startApp so the main list loads first; only server 1 goes down, which this
        // test expects the singers request to use.
        serverDown(1);
        main.findViewById(R.id.btn_singers).performClick();
        waitForConnectionError();
        assertEquals(View.GONE, main.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void databaseRules() {
        // Works on the application context without starting the app. Adding an id that already
        // exists replaces that row: a added again with fav 0 leaves getAllVideos(1) empty and
        // takes the title A2. getVideo gives null for a deleted or unknown id, and after deleting
        // a, only b is left in getAllVideos(0).
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        db.addVideo(new Video("a", "ia", "A", "CA", "01:00", 1));
        db.addVideo(new Video("b", "ib", "B", "CB", "02:00", 0));
        Video a = db.getVideo("a");
        assertEquals(Arrays.asList("ia", "A", "CA", "01:00", 1),
                Arrays.asList(a.getVideoIcon(), a.getTitle(), a.getChannelTitle(), a.getVideoDuration(), a.getIsFav()));
        assertEquals("a", db.getAllVideos(1).get(0).getVideoId());
        assertEquals("b", db.getAllVideos(0).get(0).getVideoId());
        assertEquals(1, db.getAllVideos(1).size());
        db.addVideo(new Video("a", "ia", "A2", "CA", "01:00", 0));
        assertEquals(0, db.getAllVideos(1).size());
        assertEquals("A2", db.getVideo("a").getTitle());
        db.deleteVideo("a");
        assertNull(db.getVideo("a"));
        assertNull(db.getVideo("x"));
        assertEquals(1, db.getAllVideos(0).size());
    }
}
