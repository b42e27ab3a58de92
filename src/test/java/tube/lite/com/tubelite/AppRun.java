/*
 * Base class for the Robolectric tests. It starts one stub HTTP server per test class, points both
 * app servers at it through system properties before each test, and stops it after the class.
 * Tests call startApp to run the splash and main activities, and waitFor to run the main looper
 * until a condition holds. rows reads the list; serverDown and the ShadowPlayer script log check
 * failures and player calls.
 */
package tube.lite.com.tubelite;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import stubs.StubServer;
import tube.lite.com.tubelite.view.activity.MainActivity;
import tube.lite.com.tubelite.view.activity.SplashActivity;

/**
 * Starts the stub server for a test class, and the app from its launcher.
 */
public abstract class AppRun {

    /**
     * Shared by all tests of a class; url is the server's base URL, ending in '/'.
     */
    private static StubServer stub;
    private static String url;

    @BeforeClass
    public static void startStub() throws IOException {
        stub = new StubServer();
        url = stub.start();
    }

    @Before
    public void pointAtStub() {
        // Runs before each test, so a serverDown from an earlier test in the class no longer
        // applies.
        System.setProperty("tubelite.server.0", url);
        System.setProperty("tubelite.server.1", url);
    }

    /** Points server n at a port where nothing listens. */
    public static void serverDown(int n) {
        // n is 0 or 1, one of the two properties that pointAtStub sets; the change lasts until
        // pointAtStub runs before the next test.
        System.setProperty("tubelite.server." + n, "http://localhost:1/");
    }

    public static void waitForConnectionError() {
        // Passes only once the latest toast reads exactly "No connection"; an older toast does not
        // count.
        waitFor(() -> "No connection".equals(ShadowToast.getTextOfLatestToast()));
    }

    @AfterClass
    public static void stopStub() {
        stub.stop();
    }

    /** Keeps every script that a WebView evaluates, in order. */
    @Implements(WebView.class)
    public static class ShadowPlayer extends ShadowWebView {
        /**
         * Static and shared by every WebView; tests read only its tail through lastScripts, so
         * entries from earlier steps do not get in the way.
         */
        public static final List<String> scripts = new ArrayList<>();

        @Override
        @Implementation
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            // Records the script, then lets ShadowWebView handle it as usual, so tests see each
            // call that YoutubePlayerView.run makes.
            scripts.add(script);
            super.evaluateJavascript(script, callback);
        }
    }

    /** The last n scripts evaluated. */
    public static List<String> lastScripts(int n) {
        // Gives a view of the tail, not a copy. Asking for more scripts than were recorded makes a
        // negative start index and throws IndexOutOfBoundsException.
        return ShadowPlayer.scripts.subList(ShadowPlayer.scripts.size() - n, ShadowPlayer.scripts.size());
    }

    /** Runs the main looper until done holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier done) {
        // Each pass checks done, fails once ten real seconds have passed, and otherwise moves the
        // main looper on by 10 ms so that posted work and replies can run.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
        }
    }

    /** SplashActivity, then the MainActivity it starts, with its first list shown. */
    public static MainActivity startApp() {
        // Waits for the splash to finish, then builds MainActivity from the intent the splash
        // started, so the extras it put there reach main. It returns only once at least one list
        // row shows.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(splash::isFinishing);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        waitFor(() -> !rows(main).isEmpty());
        return main;
    }

    /** The rows that the list shows: "title | channel | duration". */
    public static List<String> rows(Activity activity) {
        List<String> rows = new ArrayList<>();
        RecyclerView list = activity.findViewById(R.id.rv_items);
        // The null check makes rows empty while the list is missing from the layout. Only attached
        // children are read, so rows scrolled off are left out, and children without txt_title,
        // such as a loading row, are skipped.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.txt_title);
            if (title != null) {
                rows.add(title.getText() + " | " + ((TextView) list.getChildAt(i).findViewById(R.id.txt_channel)).getText()
                        + " | " + ((TextView) list.getChildAt(i).findViewById(R.id.txt_duration)).getText());
            }
        }
        return rows;
    }
}
