/*
 * Loads stored videos through FavInteractor and shows them in a View on the Android main thread.
 * getAllVideos shows loading first, and the subscription is kept in disposables so terminate can
 * clear it before the view is detached.
 */
package tube.lite.com.tubelite.presenter;

import android.util.Log;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.List;

import tube.lite.com.tubelite.data.model.sql.Video;
import tube.lite.com.tubelite.interactor.FavInteractor;

public class FavPresenter extends Presenter<FavPresenter.View> {

    private FavInteractor favInteractor;

    public FavPresenter(FavInteractor favInteractor) {
        this.favInteractor = favInteractor;
    }

    @Override
    public void terminate() {
        super.terminate();
        // Runs after the base class's terminate so the view is cleared last.
        setView(null);
    }

    public void getAllVideos(int isFav) {
        getView().showLoading();

        // observeOn moves the result to the main thread before accept touches the view.
        disposables.add(favInteractor.getAllVideos(isFav).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<Video>>() {
            @Override
            public void accept(@NonNull List<Video> items) throws Exception {
                Log.e("i", "Update UI");
                // A null or empty list shows the not-found message, and hideLoading is called only
                // when there are items.
                if (items != null && items.size() > 0) {
                    getView().hideLoading();
                    getView().renderItems(items);
                } else {
                    getView().showTracksNotFoundMessage();
                }
            }
        }));
    }

    public void launchItemDetail(List<Video> items, Video item, int position) {
        Log.e("i", "presenter launchItemDetail");
        // Passes the list, the chosen video and its position to the view unchanged.
        getView().launchItemDetail(items, item,position);
    }

    public interface View extends Presenter.View {
        void showLoading();

        void hideLoading();

        void renderItems(List<Video> items);

        void showTracksNotFoundMessage();

        void showConnectionErrorMessage();

        void launchItemDetail(List<Video> items, Video item, int position);
    }
}
