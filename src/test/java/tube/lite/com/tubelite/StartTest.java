/*
 * Checks the splash screen. With the stub up, it finishes and starts MainActivity with the config
 * in the serializable extra "config", holding the region list and update title from the stub's
 * data. With server 1 down, it shows the connection toast.
 */
package tube.lite.com.tubelite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tube.lite.com.tubelite.data.model.Config;
import tube.lite.com.tubelite.view.activity.MainActivity;
import tube.lite.com.tubelite.view.activity.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppRun {

    @Test
    public void splashOpensMainWithTheServersConfig() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        Config config = (Config) next.getSerializableExtra("config");
        assertEquals(Arrays.asList("US", "VN", "GB"), config.getRegion());
        assertEquals("New version", config.getUpdateTitle());
    }

    @Test
    public void splashTellsOfAFailedConfigRequest() {
        // Only server 1 goes down, which this test expects the config request to use.
        serverDown(1);
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitForConnectionError();
    }
}
