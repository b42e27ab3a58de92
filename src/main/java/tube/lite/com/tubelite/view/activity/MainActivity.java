/*
 * Hosts and switches the screens. The buttons and the search box replace the fragment in
 * R.id.content, while the player lives in R.id.player and is created once, then reused for later
 * videos. Fragments call back into this activity for the region code and to open a video, either
 * from a search item or from stored fields. They also call it to hand a video to
 * FloatingPlayerService through intent extras.
 */
package tube.lite.com.tubelite.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.widget.EditText;

import java.util.List;
import java.util.Locale;

import tube.lite.com.tubelite.R;
import tube.lite.com.tubelite.data.model.video.Item;
import tube.lite.com.tubelite.service.FloatingPlayerService;
import tube.lite.com.tubelite.view.fragment.FavFragment;
import tube.lite.com.tubelite.view.fragment.ListItemsFragment;
import tube.lite.com.tubelite.view.fragment.PlayerFragment;
import tube.lite.com.tubelite.view.fragment.SingersFragment;

/**
 * Shows a list (popular, search, singers or favourites) under the search box and the buttons, and
 * the player above the list. Started by SplashActivity with the Config as extra "config".
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        EditText edt_search = findViewById(R.id.edt_search);
        findViewById(R.id.btn_search).setOnClickListener(v -> showSearch(edt_search.getText().toString()));
        findViewById(R.id.btn_popular).setOnClickListener(v -> show(ListItemsFragment.newInstance(null)));
        findViewById(R.id.btn_singers).setOnClickListener(v -> show(new SingersFragment()));
        findViewById(R.id.btn_favourites).setOnClickListener(v -> show(new FavFragment()));
        // After a restore the fragment manager already holds the old list, so the default popular
        // list is added only on a fresh start.
        if (savedInstanceState == null) {
            show(ListItemsFragment.newInstance(null));
        }
    }

    private void show(Fragment fragment) {
        // replace removes whichever list fragment is in R.id.content. commit schedules the
        // transaction rather than running it at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
    }

    public void showSearch(String query) {
        show(ListItemsFragment.newInstance(query));
    }

    /**
     * The device's country, e.g. "US".
     */
    public String getRegionCode() {
        // Reads the default Locale at each call, so a changed locale is seen by the next request.
        return Locale.getDefault().getCountry();
    }

    public void launchItemDetail(List<Item> items, Item item, int position) {
        // The thumbnail URL comes from the default thumbnail. Any null in the snippet chain throws
        // NullPointerException.
        showPlayer(item.getId().getVideoId(), item.getSnippet().getTitle(), item.getSnippet().getChannelTitle(),
                item.getSnippet().getThumbnails().getDefault().getUrl(), item.getVideoDuration());
    }

    /**
     * Opens the player above the list, or swaps the video of the player already shown.
     */
    public void showPlayer(String videoId, String title, String channelTitle, String videoIcon, String videoDuration) {
        PlayerFragment player = (PlayerFragment) getSupportFragmentManager().findFragmentById(R.id.player);
        // getView() is null before the fragment's view is made or after it is destroyed. In that
        // case a fresh PlayerFragment is committed instead of reusing the old one.
        if (player != null && player.getView() != null) {
            player.playVideo(videoId, title, channelTitle, videoIcon, videoDuration);
        } else {
            getSupportFragmentManager().beginTransaction().replace(R.id.player,
                    PlayerFragment.newInstance(videoId, title, channelTitle, videoIcon, videoDuration)).commit();
        }
    }

    /**
     * Returns true only when every listed permission is granted. An empty array gives true.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Starts the floating player on videoId at quality index quality from second; extra is not used.
     */
    public void playFloatingVideo(String videoId, String extra, int quality, int second) {
        // The service reads these extras by the same keys. quality is passed as an index into
        // PlaybackQuality.
        startService(new Intent(this, FloatingPlayerService.class).putExtra(FloatingPlayerService.VIDEO_ID, videoId)
                .putExtra(FloatingPlayerService.QUALITY, quality).putExtra(FloatingPlayerService.SECOND, second));
    }
}
