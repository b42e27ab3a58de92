/*
 * Forwards video, popular, content-detail and singer requests to Service and returns each
 * Observable unchanged. No threading, retry or mapping is added, so callers such as ItemsPresenter
 * subscribe directly to what Service emits.
 */
package tube.lite.com.tubelite.interactor;

import io.reactivex.Observable;

import tube.lite.com.tubelite.data.api.client.Service;
import tube.lite.com.tubelite.data.model.singer.Singer;
import tube.lite.com.tubelite.data.model.video.Result;
import tube.lite.com.tubelite.data.model.video.PopularResult;

public class ItemsInteractor {

    private Service ytService;

    public ItemsInteractor(Service ytService) {
        this.ytService = ytService;
    }

    /**
     * A null or empty query still reaches searchVideos; ItemsPresenter sends those queries to
     * loadPopular instead.
     */
    public Observable<Result> loadData(String query, String nextPageToken, String regionCode) {
        return ytService.searchVideos(query, nextPageToken, regionCode);
    }

    /**
     * Unlike loadData there is no query; only the page token and region select the page.
     */
    public Observable<PopularResult> loadPopular(String nextPageToken, String regionCode) {
        return ytService.getPopularVideos(nextPageToken, regionCode);
    }

    /**
     * The ids are passed unchanged. ItemsPresenter sends comma-joined video ids here.
     */
    public Observable<tube.lite.com.tubelite.data.model.video.contentdetails.Result> getContentDetails(String ids) {
        return ytService.getContentDetails(ids);
    }

    /**
     * The code is passed on as given; SingersPresenter supplies a region string here.
     */
    public Observable<Singer> getSingers(String code) {
        return ytService.getSingers(code);
    }

}
