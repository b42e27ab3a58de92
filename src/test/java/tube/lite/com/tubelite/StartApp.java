package tube.lite.com.tubelite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test: the README's start command runs it to start the app against the stub server and
 * print the rows that MainActivity shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends AppRun {

    @Test
    public void start() {
        System.out.println("MainActivity shows:");
        rows(startApp()).forEach(System.out::println);
    }
}
