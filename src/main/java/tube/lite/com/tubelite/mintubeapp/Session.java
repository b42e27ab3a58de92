/*
 * An empty class with no fields or methods.
 */
package tube.lite.com.tubelite.mintubeapp;

public class Session {
}
