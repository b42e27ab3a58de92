/*
 * Declares the HTTP endpoints as Retrofit GET methods. Each method's path and fixed query text are
 * joined with its @Query arguments, and the RxJava2 adapter that Client installs turns each call
 * into an Observable of the Gson-parsed body. The fixed maxResults=10 caps a search or popular
 * page at ten items. Retrofit leaves out a query parameter passed as null, so a null pageToken
 * asks for the first page.
 */
package tube.lite.com.tubelite.data.api.client;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

import tube.lite.com.tubelite.data.model.Config;
import tube.lite.com.tubelite.data.model.singer.Singer;
import tube.lite.com.tubelite.data.model.video.Result;
import tube.lite.com.tubelite.data.model.video.PopularResult;

/**
 * The calls to the video API (search, videos) and to the app's own server (singers, config).
 */
public interface Service {

    @GET("search?part=snippet&type=video&maxResults=10")
    Observable<Result> searchVideos(@Query("q") String query, @Query("pageToken") String pageToken,
                                    @Query("regionCode") String regionCode);

    @GET("videos?part=snippet,contentDetails&chart=mostPopular&maxResults=10")
    Observable<PopularResult> getPopularVideos(@Query("pageToken") String pageToken, @Query("regionCode") String regionCode);

    @GET("videos?part=contentDetails")
    Observable<tube.lite.com.tubelite.data.model.video.contentdetails.Result> getContentDetails(@Query("id") String ids);

    @GET("singers")
    Observable<Singer> getSingers(@Query("code") String code);

    @GET("config")
    Observable<Config> getConfig();
}
