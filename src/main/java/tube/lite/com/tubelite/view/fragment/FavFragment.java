/*
 * Lists stored favourites using RowsFragment's rows. The presenter is made in onCreate, and the
 * load starts once the view and its bindings exist. The presenter then calls back renderItems or
 * showTracksNotFoundMessage. A tapped row goes through the presenter back to launchItemDetail,
 * which opens the video in MainActivity's player.
 */
package tube.lite.com.tubelite.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import java.util.List;

import tube.lite.com.tubelite.data.db.DatabaseHandler;
import tube.lite.com.tubelite.data.model.sql.Video;
import tube.lite.com.tubelite.interactor.FavInteractor;
import tube.lite.com.tubelite.presenter.FavPresenter;

/**
 * The stored favourites; a tap plays one.
 */
public class FavFragment extends RowsFragment implements FavPresenter.View {

    private FavPresenter favPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        favPresenter = new FavPresenter(new FavInteractor(new DatabaseHandler(getContext())));
        favPresenter.setView(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after super.onViewCreated so the ButterKnife bindings are set before the
        // presenter can touch them. The argument 1 selects favourites.
        favPresenter.getAllVideos(1);
    }

    @Override
    public void renderItems(List<Video> items) {
        for (int i = 0; i < items.size(); i++) {
            Video video = items.get(i);
            // The index is copied into an effectively final local so the click lambda can capture
            // this row's index.
            int position = i;
            addRow(video.getTitle(), video.getChannelTitle(), video.getVideoDuration(),
                    v -> favPresenter.launchItemDetail(items, video, position));
        }
    }

    @Override
    public void showTracksNotFoundMessage() {
        showNotFound();
    }

    @Override
    public void launchItemDetail(List<Video> items, Video item, int position) {
        mainActivity().showPlayer(item.getVideoId(), item.getTitle(), item.getChannelTitle(),
                item.getVideoIcon(), item.getVideoDuration());
    }
}
