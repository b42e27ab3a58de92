/*
 * Turns DatabaseHandler reads into Observables. fromCallable defers the query until subscription
 * and runs it on whatever thread subscribes. It then emits the list once, or signals the exception
 * the query throws.
 */
package tube.lite.com.tubelite.interactor;

import io.reactivex.Observable;

import java.util.List;

import tube.lite.com.tubelite.data.db.DatabaseHandler;
import tube.lite.com.tubelite.data.model.sql.Video;

public class FavInteractor {

    private DatabaseHandler db;

    public FavInteractor(DatabaseHandler db) {
        this.db = db;
    }

    /**
     * Reads the videos whose isFav matches when subscribed to.
     */
    public Observable<List<Video>> getAllVideos(int isFav) {
        return Observable.fromCallable(() -> db.getAllVideos(isFav));
    }
}
