/*
 * Tests the floating player. With the overlay permission, choosing small quality and tapping the
 * floating button starts FloatingPlayerService with the video id, a quality index and the whole
 * current second. The service's overlay window then cues and plays from there. Without the
 * permission the main player pauses and no service starts. ShadowPlayer records the scripts that
 * each player evaluates.
 */
package tube.lite.com.tubelite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import tube.lite.com.tubelite.service.FloatingPlayerService;
import tube.lite.com.tubelite.view.activity.MainActivity;
import tube.lite.com.tubelite.view.widget.ytplayer.YoutubePlayerView;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppRun.ShadowPlayer.class, qualifiers = "w360dp-h800dp")
public class FloatingTest extends AppRun {

    @Test
    public void withThePermissionTheFloatingPlayerCuesTheVideo() {
        // The permission is granted on Robolectric's shadow application before the app starts, so
        // the app sees it from the first check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SYSTEM_ALERT_WINDOW);
        MainActivity main = startApp();
        YoutubePlayerView player = PlayerTest.play(main, 0, "Ocean Waves at Night");
        // Sends a time as the page's timer would. The service later gets 73 as an int extra, so
        // 73.9 is cut, not rounded.
        PlayerTest.bridge(player).currentSeconds("73.9");
        main.findViewById(R.id.radio_small).performClick();
        main.findViewById(R.id.img_floating).performClick();

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Expected extras: id v01, quality index 1 for the small button, which appears as "small"
        // in the later cue, and second 73.
        assertEquals(Arrays.asList("v01", 1, 73), Arrays.asList(started.getStringExtra(FloatingPlayerService.VIDEO_ID),
                started.getIntExtra(FloatingPlayerService.QUALITY, -1), started.getIntExtra(FloatingPlayerService.SECOND, -1)));
        // startCommand(0, 1) passes flags 0 and start id 1. The service adds its window through
        // the WindowManager, and the last view added is taken as that window.
        FloatingPlayerService service = Robolectric.buildService(FloatingPlayerService.class, started).create().startCommand(0, 1).get();
        ShadowWindowManagerImpl windows = Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE));
        View window = windows.getViews().get(windows.getViews().size() - 1);
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, ((WindowManager.LayoutParams) window.getLayoutParams()).type);
        YoutubePlayerView floating = window.findViewById(R.id.youtubePlayerView);
        // Calling onReady directly plays the part of the overlay page's ready event. The newest
        // script must be playVideo, and the one before it the cue at 73, written
        // startSeconds:73.0.
        PlayerTest.bridge(floating).onReady();
        waitFor(() -> lastScripts(1).get(0).equals("player.playVideo()"));
        assertEquals(PlayerTest.cue("v01", "small", 73), lastScripts(2).get(0));
    }

    @Test
    public void withoutThePermissionNothingStarts() {
        MainActivity main = startApp();
        PlayerTest.play(main, 0, "Ocean Waves at Night");
        // No permission was granted here, so the tap may only pause the main player and must start
        // no service.
        main.findViewById(R.id.img_floating).performClick();
        assertEquals("player.pauseVideo()", lastScripts(1).get(0));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }
}
