/*
 * Shows singers in two titled groups, the country's and the global ones, which SingersPresenter
 * fetches for the region code that the main activity gives, and turns a tap on a singer into a
 * search for that name. The presenter is built and given this view in onCreate, before
 * onViewCreated sends the request, so its callbacks to this view come after setView.
 */
package tube.lite.com.tubelite.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import java.util.List;

import tube.lite.com.tubelite.data.api.client.Client;
import tube.lite.com.tubelite.data.model.singer.Item;
import tube.lite.com.tubelite.interactor.ItemsInteractor;
import tube.lite.com.tubelite.presenter.SingersPresenter;

/**
 * The singers of the device's country and the global ones, each under its title; a tap searches
 * the singer's videos.
 */
public class SingersFragment extends RowsFragment implements SingersPresenter.View {

    private SingersPresenter singersPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        singersPresenter = new SingersPresenter(new ItemsInteractor(new Client(1)));
        singersPresenter.setView(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        singersPresenter.onGetSingers(mainActivity().getRegionCode());
    }

    @Override
    public void renderSingers(String country, String global, List<Item> vn_singers, List<Item> qt_singers) {
        addSingers(country, vn_singers);
        addSingers(global, qt_singers);
    }

    /**
     * Adds a title row with no click handler, then one row per singer. The index is copied into
     * position because the lambda cannot capture the changing loop counter i.
     */
    private void addSingers(String title, List<Item> singers) {
        addRow(title, null, null, null);
        for (int i = 0; i < singers.size(); i++) {
            Item singer = singers.get(i);
            int position = i;
            addRow(null, singer.getName(), null, v -> singersPresenter.getSingerVideos(singers, singer, position));
        }
    }

    @Override
    public void showSingersNotFoundMessage() {
        showNotFound();
    }

    /**
     * Uses only the singer's name; the list and position are not read here.
     */
    @Override
    public void getSingerVideos(List<Item> singers, Item singer, int position) {
        mainActivity().showSearch(singer.getName());
    }
}
