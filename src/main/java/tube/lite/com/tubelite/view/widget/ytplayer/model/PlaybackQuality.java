/*
 * Lists playback quality levels; ordinal() follows declaration order, tiny being zero.
 */
package tube.lite.com.tubelite.view.widget.ytplayer.model;

public enum  PlaybackQuality {

    tiny,
    small,
    medium,
    large,
    hd720,
    hd1080,
    highres
}
