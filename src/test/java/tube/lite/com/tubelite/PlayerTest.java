/*
 * Tests the in-app player through its WebView. A tapped row opens the player with that video's
 * title and channel and loads the page for its id, and the bridge's onReady leads to a cue and a
 * play. A second tap reuses the same player view, and a quality button reloads from the current
 * second. The favourite button stores, removes and shows the video in the database. FavSingersTest
 * and FloatingTest also use the static helpers here.
 */
package tube.lite.com.tubelite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import tube.lite.com.tubelite.data.db.DatabaseHandler;
import tube.lite.com.tubelite.view.activity.MainActivity;
import tube.lite.com.tubelite.view.widget.ytplayer.YoutubePlayerView;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppRun.ShadowPlayer.class, qualifiers = "w360dp-h800dp")
public class PlayerTest extends AppRun {

    /** Taps row position of the list and waits for the player to show that title. */
    static YoutubePlayerView play(MainActivity main, int position, String title) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so position
        // must be on screen.
        RecyclerView list = main.findViewById(R.id.rv_items);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        waitFor(() -> title.equals(playerText(main, R.id.txt_title)));
        return main.findViewById(R.id.youtubePlayerView);
    }

    /** The text of a view of the player, above the list whose rows have the same ids. */
    static String playerText(MainActivity main, int id) {
        // R.id.player must already be in the layout, since its lookup is not checked. A missing
        // text view inside it gives null, so waitFor keeps polling.
        TextView view = main.findViewById(R.id.player).findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    static YoutubePlayerView.Bridge bridge(YoutubePlayerView player) {
        // Gets the object that initialize registered under "Android" from Robolectric's WebView
        // shadow, so tests can fire the page's callbacks by hand.
        return (YoutubePlayerView.Bridge) shadowOf(player).getJavascriptInterface("Android");
    }

    /**
     * Must match YoutubePlayerView.video character for character; an int second such as 0 widens
     * to the double 0.0 in the text.
     */
    static String cue(String videoId, String quality, double second) {
        return "player.cueVideoById({videoId:'" + videoId + "',startSeconds:" + second + ",suggestedQuality:'" + quality + "'})";
    }

    @Test
    public void tapPlaysTheVideoAndASecondTapSwapsIt() {
        MainActivity main = startApp();
        YoutubePlayerView player = play(main, 0, "Ocean Waves at Night");
        assertEquals("Calm Studio", playerText(main, R.id.txt_channel));
        // initialize writes the id into the page, so the loaded data holds videoId:'v01'. onReady
        // must then cue v01 from second 0 at the default quality tiny, and play it.
        assertTrue(shadowOf(player).getLastLoadDataWithBaseURL().data.contains("videoId:'v01'"));
        bridge(player).onReady();
        assertEquals(Arrays.asList(cue("v01", "tiny", 0), "player.playVideo()"), lastScripts(2));

        play(main, 1, "City Lights Live");
        // The second tap must reuse the same YoutubePlayerView and only send a new cue and play.
        assertEquals(player, main.findViewById(R.id.youtubePlayerView));
        assertEquals(Arrays.asList(cue("v02", "tiny", 0), "player.playVideo()"), lastScripts(2));
    }

    @Test
    public void qualityReloadsFromTheCurrentSecond() {
        MainActivity main = startApp();
        YoutubePlayerView player = play(main, 0, "Ocean Waves at Night");
        bridge(player).onReady();
        // The bridge's 12.5 must come back as startSeconds:12.5 in loadVideoById at hd720, through
        // changeQuality.
        bridge(player).currentSeconds("12.5");
        main.findViewById(R.id.radio_hd720).performClick();
        assertEquals("player.loadVideoById({videoId:'v01',startSeconds:12.5,suggestedQuality:'hd720'})", lastScripts(1).get(0));
    }

    @Test
    public void favouriteIsStoredAndShown() {
        MainActivity main = startApp();
        play(main, 0, "Ocean Waves at Night");
        TextView fav = main.findViewById(R.id.img_fav);
        DatabaseHandler db = new DatabaseHandler(main);
        // Index 1 of getCompoundDrawables is the top drawable. It switches between
        // ic_heart_outline_black_36dp when v01 is not stored and heart_outline when it is, as each
        // click adds or deletes v01.
        assertEquals(R.drawable.ic_heart_outline_black_36dp, shadowOf(fav.getCompoundDrawables()[1]).getCreatedFromResId());
        fav.performClick();
        assertEquals("Ocean Waves at Night", db.getVideo("v01").getTitle());
        assertEquals(R.drawable.heart_outline, shadowOf(fav.getCompoundDrawables()[1]).getCreatedFromResId());
        fav.performClick();
        assertNull(db.getVideo("v01"));
        assertEquals(R.drawable.ic_heart_outline_black_36dp, shadowOf(fav.getCompoundDrawables()[1]).getCreatedFromResId());

        // v01 is stored again, then another video shows an empty heart and v01 a full one. The
        // icon must follow the database for each video opened, not keep the last state.
        fav.performClick();
        play(main, 1, "City Lights Live");
        assertEquals(R.drawable.ic_heart_outline_black_36dp, shadowOf(fav.getCompoundDrawables()[1]).getCreatedFromResId());
        play(main, 0, "Ocean Waves at Night");
        assertNotNull(db.getVideo("v01"));
        assertEquals(R.drawable.heart_outline, shadowOf(fav.getCompoundDrawables()[1]).getCreatedFromResId());
    }
}
