/*
 * Plays a YouTube video inside a WebView. It loads an HTML page that builds an IFrame API player,
 * drives that player by evaluating JavaScript, and hears back through a Java object registered as
 * "Android". initialize must run first: it sets the listener, enables JavaScript, registers the
 * bridge and loads the page. The control calls assume the page's player variable is set, and that
 * happens only once onYouTubeIframeAPIReady has run. The page reports readiness, state, quality,
 * rate, errors, API changes, the current time each second and the duration, all as text, which
 * Bridge converts and passes to the one YouTubeListener.
 */
package tube.lite.com.tubelite.view.widget.ytplayer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import tube.lite.com.tubelite.view.widget.ytplayer.model.PlaybackQuality;
import tube.lite.com.tubelite.view.widget.ytplayer.model.YTParams;

/**
 * A WebView running the IFrame player API. The page reports to YouTubeListener through the
 * JavaScript bridge "Android"; the player is driven by evaluated JavaScript.
 */
public class YoutubePlayerView extends WebView {

    /**
     * Bridge.onStateChange maps the IFrame API's numeric codes to the first six values; NONE
     * stands for any code its switch does not list.
     */
    public enum STATE { UNSTARTED, ENDED, PLAYING, PAUSED, BUFFERING, CUED, NONE }

    /**
     * A format string with three holes, filled in initialize: the video id, the quality name as
     * vq, and the volume as an integer. Each %% becomes a literal percent sign, so width and
     * height are 100% and the player fills the view. On ready the page sets the volume, calls the
     * bridge and starts a one-second timer that reports getCurrentTime. Each state change also
     * reports getDuration, and script errors reach the bridge's logs method.
     */
    private static final String PAGE = "<html><body style=\"margin:0\"><div id=\"player\"></div><script>"
            + "var A=Android,player;window.onerror=function(m){A.logs(String(m))};"
            + "function onYouTubeIframeAPIReady(){player=new YT.Player('player',{width:'100%%',height:'100%%',"
            + "videoId:'%s',playerVars:{playsinline:1,vq:'%s'},events:{"
            + "onReady:function(){player.setVolume(%d);A.onReady();"
            + "setInterval(function(){A.currentSeconds(String(player.getCurrentTime()))},1000)},"
            + "onStateChange:function(e){A.onStateChange(String(e.data));A.duration(String(player.getDuration()))},"
            + "onPlaybackQualityChange:function(e){A.onPlaybackQualityChange(String(e.data))},"
            + "onPlaybackRateChange:function(e){A.onPlaybackRateChange(String(e.data))},"
            + "onError:function(e){A.onError(String(e.data))},"
            + "onApiChange:function(){A.onApiChange('')}}})}</script>"
            + "<script src=\"https://www.youtube.com/iframe_api\"></script></body></html>";

    /**
     * Set by initialize before the bridge is registered, so every Bridge call finds it set.
     */
    private YouTubeListener listener;

    public YoutubePlayerView(Context context) {
        super(context);
    }

    public YoutubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the height to 9/16 of the screen's width.
     */
    public void setAutoPlayerHeight(Context context) {
        // Needs layout params that are already set, as when the view sits in a parent. On a
        // 1080-pixel-wide screen the height becomes 1080 * 9 / 16 = 607, since integer division
        // drops the .5.
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = context.getResources().getDisplayMetrics().widthPixels * 9 / 16;
        setLayoutParams(lp);
    }

    /**
     * The order matters: listener and bridge are in place before loadDataWithBaseURL starts the
     * page, because an interface added with addJavascriptInterface appears only on the next page
     * load. Turning off the user-gesture rule lets the player start without a tap. For example,
     * v01 with default YTParams gives videoId:'v01', vq:'tiny' and setVolume(100).
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void initialize(String videoId, YTParams params, YouTubeListener listener) {
        this.listener = listener;
        getSettings().setJavaScriptEnabled(true);
        getSettings().setMediaPlaybackRequiresUserGesture(false);
        addJavascriptInterface(new Bridge(), "Android");
        loadDataWithBaseURL("https://www.youtube.com", String.format(PAGE, videoId,
                params.getPlaybackQuality().name(), params.getVolume()), "text/html", "utf-8", null);
    }

    /**
     * No result callback is given, so any value the script returns is dropped.
     */
    private void run(String js) {
        evaluateJavascript(js, null);
    }

    /**
     * Quotes the id and quality as JavaScript strings and writes the second as Java prints a
     * double, so 12.5 stays 12.5 and 0 becomes startSeconds:0.0.
     */
    private void video(String call, String videoId, String quality, double second) {
        run("player." + call + "({videoId:'" + videoId + "',startSeconds:" + second + ",suggestedQuality:'" + quality + "'})");
    }

    public void onCueVideo(String videoId, String quality, double second) {
        // Cueing loads without playing; callers follow it with play(), as PlayerTest expects the
        // cue script just before player.playVideo().
        video("cueVideoById", videoId, quality, second);
    }

    public void play() {
        run("player.playVideo()");
    }

    public void pause() {
        run("player.pauseVideo()");
    }

    /**
     * Reloads the video at the quality of index quality in PlaybackQuality, from second.
     */
    public void changeQuality(int quality, String videoId, double second) {
        // quality must be a valid index into PlaybackQuality.values(), or the array access throws
        // ArrayIndexOutOfBoundsException. loadVideoById starts playing at once, unlike the cue
        // path.
        video("loadVideoById", videoId, PlaybackQuality.values()[quality].name(), second);
    }

    @Override
    public void destroy() {
        // The page's player is destroyed first, while the WebView can still run scripts.
        run("player.destroy()");
        super.destroy();
    }

    /**
     * Called by the page; the numbers come as text.
     */
    public class Bridge {
        /**
         * JavascriptInterface methods are called on a WebView background thread, not the main
         * thread, so listener code that touches views must post to the main thread.
         */
        @JavascriptInterface
        public void onReady() {
            listener.onReady();
        }

        @JavascriptInterface
        public void onStateChange(String state) {
            // The page sends e.data through String(), so the cases are text. For example, "-1"
            // becomes UNSTARTED and "5" CUED; "4" has no case, so it falls to NONE like any other
            // text.
            switch (state) {
                case "-1": listener.onStateChange(STATE.UNSTARTED); break;
                case "0": listener.onStateChange(STATE.ENDED); break;
                case "1": listener.onStateChange(STATE.PLAYING); break;
                case "2": listener.onStateChange(STATE.PAUSED); break;
                case "3": listener.onStateChange(STATE.BUFFERING); break;
                case "5": listener.onStateChange(STATE.CUED); break;
                default: listener.onStateChange(STATE.NONE);
            }
        }

        @JavascriptInterface
        public void onPlaybackQualityChange(String quality) {
            listener.onPlaybackQualityChange(quality);
        }

        @JavascriptInterface
        public void onPlaybackRateChange(String rate) {
            listener.onPlaybackRateChange(rate);
        }

        @JavascriptInterface
        public void onError(String error) {
            listener.onError(error);
        }

        @JavascriptInterface
        public void onApiChange(String arg) {
            listener.onApiChange(arg);
        }

        @JavascriptInterface
        public void currentSeconds(String second) {
            // Arrives about once a second from the page's timer. "73.9" gives 73.9, while text
            // that is not a number throws NumberFormatException inside this bridge call, as in
            // duration below.
            listener.onCurrentSecond(Double.parseDouble(second));
        }

        @JavascriptInterface
        public void duration(String duration) {
            listener.onDuration(Double.parseDouble(duration));
        }

        @JavascriptInterface
        public void logs(String log) {
            listener.logs(log);
        }
    }

    /**
     * Only onReady has no default, so every listener must implement it; the other callbacks may be
     * left out and then do nothing.
     */
    public interface YouTubeListener {
        void onReady();

        default void onStateChange(STATE state) {
        }

        default void onPlaybackQualityChange(String arg) {
        }

        default void onPlaybackRateChange(String arg) {
        }

        default void onError(String error) {
        }

        default void onApiChange(String arg) {
        }

        default void onCurrentSecond(double second) {
        }

        default void onDuration(double duration) {
        }

        default void logs(String log) {
        }
    }
}
