/*
 * Runs the floating player as a started, unbound service. Each start command tears down any
 * earlier window, inflates a new one and adds it through WindowManager. It then cues the video
 * once the player's initialize callback runs. The window and player view are kept in fields so
 * that removeWindow, called on the next start and in onDestroy, can remove and destroy them.
 * Tapping Close calls stopSelf, which leads to onDestroy.
 */
package tube.lite.com.tubelite.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import tube.lite.com.tubelite.R;
import tube.lite.com.tubelite.view.widget.ytplayer.YoutubePlayerView;
import tube.lite.com.tubelite.view.widget.ytplayer.model.PlaybackQuality;
import tube.lite.com.tubelite.view.widget.ytplayer.model.YTParams;

/**
 * The floating player: a window over other apps that plays the given video at the given quality
 * index from the given second, until its Close word is tapped.
 */
public class FloatingPlayerService extends Service {

    public static final String VIDEO_ID = "videoId";
    public static final String QUALITY = "quality";
    public static final String SECOND = "second";

    private WindowManager windowManager;
    private View window;
    private YoutubePlayerView youtubePlayerView;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A second start replaces the playing video instead of stacking another overlay window.
        removeWindow();
        String videoId = intent.getStringExtra(VIDEO_ID);
        int second = intent.getIntExtra(SECOND, 0);
        YTParams params = new YTParams();
        // The extra is an ordinal into PlaybackQuality. A value outside 0 to size-1 throws
        // ArrayIndexOutOfBoundsException, and a missing extra selects the first constant.
        params.setPlaybackQuality(PlaybackQuality.values()[intent.getIntExtra(QUALITY, 0)]);

        window = LayoutInflater.from(this).inflate(R.layout.floating_player, null);
        youtubePlayerView = window.findViewById(R.id.youtubePlayerView);
        window.findViewById(R.id.btn_close).setOnClickListener(v -> stopSelf());
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // TYPE_APPLICATION_OVERLAY draws over other apps and needs the draw-over-other-apps
        // permission. FLAG_NOT_FOCUSABLE lets key input go to the app underneath.
        windowManager.addView(window, new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT));
        // The callback's work is posted to the view, so cueing and play run on the UI thread
        // whatever thread initialize calls it on.
        youtubePlayerView.initialize(videoId, params, () -> youtubePlayerView.post(() -> {
            youtubePlayerView.onCueVideo(videoId, params.getPlaybackQuality().name(), second);
            youtubePlayerView.play();
        }));
        return START_NOT_STICKY;
    }

    private void removeWindow() {
        if (window != null) {
            windowManager.removeView(window);
            youtubePlayerView.destroy();
            window = null;
        }
    }

    @Override
    public void onDestroy() {
        removeWindow();
        super.onDestroy();
    }
}
