/*
 * Plays one video in an embedded YoutubePlayerView and lets the user pick playback quality, mark
 * the video as a favorite in a local database, or hand playback to a floating player. curQual,
 * from 0 to 6, is the shared quality selection: the radio group writes it, setCurQual turns it
 * into a PlaybackQuality in params, and it is passed on to quality changes and the floating
 * player. curSecond is fed by the player's onCurrentSecond callback and used to resume at the same
 * spot. isFav mirrors whether the database holds a row for videoId. playVideo reuses a shown
 * fragment for another video.
 */
package tube.lite.com.tubelite.view.fragment;

import android.Manifest;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import tube.lite.com.tubelite.R;
import tube.lite.com.tubelite.data.db.DatabaseHandler;
import tube.lite.com.tubelite.data.model.sql.Video;
import tube.lite.com.tubelite.view.activity.MainActivity;
import tube.lite.com.tubelite.view.widget.ytplayer.YoutubePlayerView;
import tube.lite.com.tubelite.view.widget.ytplayer.model.PlaybackQuality;
import tube.lite.com.tubelite.view.widget.ytplayer.model.YTParams;

/**
 * Fragment playing a video, with quality selection, favorite toggle
 * and a switch to the floating player.
 * Use the {@link PlayerFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class PlayerFragment extends Fragment {

    private String videoId;
    private String videoIcon;
    private String title;
    private String channelTitle;
    private String videoDuration;
    /**
     * 1 when DatabaseHandler.getVideo finds a row for videoId, 0 otherwise; the click listener
     * toggles it and keeps the database in step.
     */
    private int isFav;
    /**
     * Index into the seven quality buttons, tiny = 0 through highres = 6.
     */
    private int curQual = 0;
    /**
     * Last playback position in seconds reported by the player; written from the listener and read
     * when cueing, switching quality or handing off.
     */
    private double curSecond;

    private static final String ARG_VIDEOID = "videoId";
    private static final String ARG_TITLE = "title";
    private static final String ARG_CHANNELTITLE = "channelTitle";
    private static final String ARG_ICON = "videoIcon";
    private static final String ARG_DURATION = "videoDuration";

    @BindView(R.id.youtubePlayerView)
    YoutubePlayerView youtubePlayerView;
    @BindView(R.id.txt_title) TextView txt_title;
    @BindView(R.id.txt_channel) TextView txt_channel;
    @BindView(R.id.img_fav) TextView btn_favorite;
    @BindView(R.id.img_floating) TextView btn_floating;
    @BindView(R.id.progressBar) ProgressBar progressBar;

    @BindView(R.id.radiogroup) RadioGroup radioGroup;
    @BindView(R.id.radio_tiny) RadioButton radio_tiny;
    @BindView(R.id.radio_small) RadioButton radio_small;
    @BindView(R.id.radio_medium) RadioButton radio_medium;
    @BindView(R.id.radio_large) RadioButton radio_large;
    @BindView(R.id.radio_hd720) RadioButton radio_hd720;
    @BindView(R.id.radio_hd1080) RadioButton radio_hd1080;
    @BindView(R.id.radio_highres) RadioButton radio_highres;

    private YTParams params = new YTParams();

    private DatabaseHandler db;

    private OnFragmentInteractionListener mListener;

    public static PlayerFragment newInstance(String videoId, String title,
                                             String channelTitle, String videoIcon, String videoDuration) {
        PlayerFragment fragment = new PlayerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_VIDEOID, videoId);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_CHANNELTITLE, channelTitle);
        args.putString(ARG_ICON, videoIcon);
        args.putString(ARG_DURATION, videoDuration);
        fragment.setArguments(args);
        return fragment;
    }

    public PlayerFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            videoId = getArguments().getString(ARG_VIDEOID);
            title = getArguments().getString(ARG_TITLE);
            channelTitle = getArguments().getString(ARG_CHANNELTITLE);
            videoIcon = getArguments().getString(ARG_ICON);
            videoDuration = getArguments().getString(ARG_DURATION);
            Log.e("a", title+"... title");
        }

        // Favorite state is taken from the database at creation, before the view exists, so
        // onViewCreated can pick the right heart icon.
        db = new DatabaseHandler(getContext());
        Video video = db.getVideo(videoId);
        if (video == null) {
            isFav = 0;
        } else {
            isFav = 1;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_player, container, false);
    }

    public void playVideo(String videoId, String title, String channelTitle, String videoIcon, String videoDuration) {
        this.videoId = videoId;
        this.title = title;
        this.channelTitle = channelTitle;
        this.videoIcon = videoIcon;
        this.videoDuration = videoDuration;
        // A new video always starts at second 0 and tiny quality, and params is updated before any
        // cue so the quality name sent matches.
        curSecond = 0;
        curQual = 0;
        setCurQual();
        // If another button was checked, RadioGroup.check fires the change listener, which calls
        // changeQuality for index 0 on the new videoId.
        radioGroup.check(R.id.radio_tiny);
        if (youtubePlayerView == null) {
            initYoutubePlayer();
        } else {
            // With the player already set up, the new video is cued by id at the reset position
            // and started directly, without waiting for onReady.
            youtubePlayerView.onCueVideo(videoId, params.getPlaybackQuality().name(), curSecond);
            youtubePlayerView.play();
        }

        txt_title.setText(title);
        txt_channel.setText(channelTitle);
        // Favorite state is looked up again because it belongs to the new videoId, not the
        // previous one.
        Video video = db.getVideo(videoId);
        if (video == null) {
            isFav = 0;
        } else {
            isFav = 1;
        }

        if (isFav == 0) {
            btn_favorite.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_heart_outline_black_36dp, 0, 0);
        } else {
            btn_favorite.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.heart_outline, 0, 0);
        }
    }

    private void clearRadioChecked() {
        Log.e("a", "clearRadioChecked");
        radio_tiny.setChecked(false);
        radio_small.setChecked(false);
        radio_medium.setChecked(false);
        radio_large.setChecked(false);
        radio_hd720.setChecked(false);
        radio_hd1080.setChecked(false);
        radio_highres.setChecked(false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        txt_title.setText(title);
        txt_channel.setText(channelTitle);
        if (isFav == 0) {
            btn_favorite.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_heart_outline_black_36dp, 0, 0);
        } else {
            btn_favorite.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.heart_outline, 0, 0);
        }

        btn_favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // (isFav + 1) % 2 flips the flag, so 0 becomes 1 and 1 becomes 0; the icon and the
                // database change follow the new value.
                isFav = (isFav + 1) % 2;
                if (isFav == 0) {
                    btn_favorite.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_heart_outline_black_36dp, 0, 0);
                    db.deleteVideo(videoId);
                } else {
                    btn_favorite.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.heart_outline, 0, 0);
                    // The stored row carries the fields supplied by newInstance or playVideo, with
                    // isFav equal to 1 here.
                    Video video = new Video(videoId, videoIcon, title, channelTitle, videoDuration, isFav);
                    db.addVideo(video);
                }
            }
        });

        btn_floating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Playback pauses before the permission check, so without SYSTEM_ALERT_WINDOW the
                // video simply stays paused.
                youtubePlayerView.pause();
                String[] permissions = { Manifest.permission.SYSTEM_ALERT_WINDOW };
                if (MainActivity.hasPermissions(getContext(), permissions)) {
                    MainActivity activity = (MainActivity) getActivity();
                    // The position is truncated to whole seconds, e.g. 42.9 becomes 42, and the
                    // current quality index goes along.
                    activity.playFloatingVideo(videoId, null, curQual, (int)curSecond);
                }
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
                // checkedId is the RadioButton selected
                switch (checkedId) {
                    // An id not among these cases leaves curQual unchanged.
                    case R.id.radio_tiny:
                        curQual = 0;
                        break;
                    case R.id.radio_small:
                        curQual = 1;
                        break;
                    case R.id.radio_medium:
                        curQual = 2;
                        break;
                    case R.id.radio_large:
                        curQual = 3;
                        break;
                    case R.id.radio_hd720:
                        curQual = 4;
                        break;
                    case R.id.radio_hd1080:
                        curQual = 5;
                        break;
                    case R.id.radio_highres:
                        curQual = 6;
                        break;
                }
                // After the mapping, params is updated and the player reloads at the new quality
                // from curSecond; e.g. picking hd720 sets curQual 4 and PlaybackQuality.hd720.
                setCurQual();
                youtubePlayerView.changeQuality(curQual, videoId, curSecond);
            }
        });

        // Volume and quality must be in params before initYoutubePlayer passes params to
        // initialize.
        params.setVolume(100);
        setCurQual();
        initYoutubePlayer();
    }

    private void setCurQual() {
        Log.e("a", "CurQua: "+curQual);
        // Values outside 0 to 6 match no case and leave the previous quality in params.
        switch(curQual) {
            case 0:
                params.setPlaybackQuality(PlaybackQuality.tiny);
                break;
            case 1:
                params.setPlaybackQuality(PlaybackQuality.small);
                break;
            case 2:
                params.setPlaybackQuality(PlaybackQuality.medium);
                break;
            case 3:
                params.setPlaybackQuality(PlaybackQuality.large);
                break;
            case 4:
                params.setPlaybackQuality(PlaybackQuality.hd720);
                break;
            case 5:
                params.setPlaybackQuality(PlaybackQuality.hd1080);
                break;
            case 6:
                params.setPlaybackQuality(PlaybackQuality.highres);
                break;
        }
    }

    private void initYoutubePlayer() {
        // Sizes the player from the activity before initialize loads the video.
        youtubePlayerView.setAutoPlayerHeight(getActivity());
        youtubePlayerView.initialize(videoId, params, new YoutubePlayerView.YouTubeListener() {
            @Override
            public void onReady() {
                // runOnUiThread makes sure the progress bar and player are touched on the UI
                // thread, whatever thread delivers onReady.
                getActivity().runOnUiThread(() -> {
                    progressBar.setVisibility(View.INVISIBLE);
                    // Once ready, the video is cued at curSecond, which is 0 for a fresh fragment,
                    // with the quality name from params.
                    youtubePlayerView.onCueVideo(videoId, params.getPlaybackQuality().name(), curSecond);
                    youtubePlayerView.play();
                });
            }

            @Override
            public void onStateChange(YoutubePlayerView.STATE state) {
                Log.e("a", state.name());
            }

            @Override
            public void onPlaybackQualityChange(String arg) {
                Log.e("a", "onPlaybackQualityChange: " + arg);
            }

            @Override
            public void onPlaybackRateChange(String arg) {
                Log.e("a", "onPlaybackRateChange: " + arg);
            }

            @Override
            public void onError(String error) {
            }

            @Override
            public void onApiChange(String arg) {
            }

            @Override
            public void onCurrentSecond(double second) {
                // Keeps curSecond current so quality changes and the floating handoff resume near
                // the same point.
                curSecond = second;
            }

            @Override
            public void onDuration(double duration) {
            }

            @Override
            public void logs(String log) {
                Log.e("a", log);
            }

        });
    }

    @Override
    public void onPause() {
        // Pauses before super.onPause so playback stops whenever the fragment leaves the
        // foreground.
        youtubePlayerView.pause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released after the fragment's own teardown has run.
        youtubePlayerView.destroy();
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Optional callback for the hosting activity; used only when the
     * context attached to this fragment implements it.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
