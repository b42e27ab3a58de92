/*
 * Loads singers for a region and splits them into two lists by getIsVn before rendering.
 * onGetSingers fetches a Singer, processSingers fills vn_singers and qt_singers, and renderSingers
 * receives those lists with the response's country and global strings.
 */
package tube.lite.com.tubelite.presenter;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import tube.lite.com.tubelite.data.model.singer.Item;
import tube.lite.com.tubelite.data.model.singer.Singer;
import tube.lite.com.tubelite.interactor.ItemsInteractor;

public class SingersPresenter extends Presenter<SingersPresenter.View> {

    private ItemsInteractor itemsInteractor;
    /**
     * Both lists are replaced on each non-empty response and hold items in response order.
     */
    private List<Item> vn_singers;
    private List<Item> qt_singers;

    public SingersPresenter(ItemsInteractor itemsInteractor) {
        this.itemsInteractor = itemsInteractor;
    }

    @Override
    public void terminate() {
        super.terminate();
        setView(null);
    }

    /**
     * Each item goes into exactly one list: getIsVn true puts it in vn_singers, otherwise
     * qt_singers.
     */
    private void processSingers(Singer singer) {
        vn_singers = new ArrayList<>();
        qt_singers = new ArrayList<>();
        for (int i = 0; i < singer.getItems().size(); i++) {
            if (singer.getItems().get(i).getIsVn()) {
                vn_singers.add(singer.getItems().get(i));
            } else {
                qt_singers.add(singer.getItems().get(i));
            }
        }
    }

    /**
     * region is passed to getSingers as the code. An empty response shows the not-found message,
     * and hideLoading is called only on success. Errors show the connection error message.
     */
    public void onGetSingers(String region) {

        getView().showLoading();

        disposables.add(itemsInteractor.getSingers(region).subscribe(singer -> {

            Log.e("i", "Singers size: " + singer.getItems().size());

            if (!singer.getItems().isEmpty() && singer.getItems().size() > 0) {
                processSingers(singer);
                getView().hideLoading();
                getView().renderSingers(singer.getCountry(), singer.getGlobal(), vn_singers, qt_singers);
            } else {
                getView().showSingersNotFoundMessage();
            }
        }, this::onError));
    }

    public void getSingerVideos(List<Item> singers, Item singer, int position) {
        // Forwards the list, the chosen singer and its position to the view unchanged.
        getView().getSingerVideos(singers, singer,position);
    }

    public interface View extends Presenter.View {
        void showLoading();

        void hideLoading();

        void renderSingers(String country, String global, List<Item> vn_singers, List<Item> qt_singers);

        void showSingersNotFoundMessage();

        void showConnectionErrorMessage();

        void getSingerVideos(List<Item> singers, Item singer, int position);

    }
}
