/*
 * Wraps a Retrofit implementation of Service for one server and forwards each call through on(),
 * so every returned Observable does its network work on the io scheduler and delivers results on
 * the Android main thread. The Retrofit proxy is built once in the constructor and reused for all
 * calls, and nothing is sent until a caller subscribes.
 */
package tube.lite.com.tubelite.data.api.client;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import tube.lite.com.tubelite.data.model.Config;
import tube.lite.com.tubelite.data.model.singer.Singer;
import tube.lite.com.tubelite.data.model.video.Result;
import tube.lite.com.tubelite.data.model.video.PopularResult;

/**
 * The Service of one server: 0 the video API, 1 the app's own server. The base URL is the system
 * property tubelite.server.N. Calls run on the io scheduler and emit on the main thread.
 */
public class Client implements Service {

    private final Service service;

    /**
     * Without the system property the base URL falls back to localhost port 8080. Retrofit
     * requires the URL to end in a slash, because the relative paths in Service are resolved
     * against it.
     */
    public Client(int server) {
        service = new Retrofit.Builder()
                .baseUrl(System.getProperty("tubelite.server." + server, "http://localhost:8080/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(Service.class);
    }

    /**
     * subscribeOn makes the request itself run off the main thread, while observeOn moves
     * emissions and errors back to it so subscribers may touch views.
     */
    private static <T> Observable<T> on(Observable<T> call) {
        return call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Result> searchVideos(String query, String pageToken, String regionCode) {
        return on(service.searchVideos(query, pageToken, regionCode));
    }

    @Override
    public Observable<PopularResult> getPopularVideos(String pageToken, String regionCode) {
        return on(service.getPopularVideos(pageToken, regionCode));
    }

    @Override
    public Observable<tube.lite.com.tubelite.data.model.video.contentdetails.Result> getContentDetails(String ids) {
        return on(service.getContentDetails(ids));
    }

    @Override
    public Observable<Singer> getSingers(String code) {
        return on(service.getSingers(code));
    }

    @Override
    public Observable<Config> getConfig() {
        return on(service.getConfig());
    }
}
