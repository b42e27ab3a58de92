/*
 * Holds the volume and playback quality that the player page gets when it loads, starting at 100
 * and tiny; the setters store any value as given.
 */
package tube.lite.com.tubelite.view.widget.ytplayer.model;

/**
 * Player settings read by YoutubePlayerView.initialize.
 */
public class YTParams {

    private int volume = 100;
    private PlaybackQuality playbackQuality = PlaybackQuality.tiny;

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public PlaybackQuality getPlaybackQuality() {
        return playbackQuality;
    }

    public void setPlaybackQuality(PlaybackQuality playbackQuality) {
        this.playbackQuality = playbackQuality;
    }
}
