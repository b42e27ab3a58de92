/*
 * Fetches a page of videos and renders it as a Result of Items with formatted durations. An empty
 * query takes the popular path, where each popular item already carries content details and is
 * copied into a new Item. A non-empty query takes the search path: search results are stored in
 * the result field, then a second request for their content details sets each Item's duration
 * before rendering. Neither path calls observeOn, so view calls run on whatever thread the
 * Observables emit on. Errors from both requests go to onError.
 */
package tube.lite.com.tubelite.presenter;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import tube.lite.com.tubelite.data.model.video.Id;
import tube.lite.com.tubelite.data.model.video.Item;
import tube.lite.com.tubelite.data.model.video.Result;
import tube.lite.com.tubelite.interactor.ItemsInteractor;

public class ItemsPresenter extends Presenter<ItemsPresenter.View> {

    private ItemsInteractor itemsInteractor;
    /**
     * Holds the page being built; the content-details callback writes durations into this object's
     * items.
     */
    private Result result;

    public ItemsPresenter(ItemsInteractor itemsInteractor) {
        this.itemsInteractor = itemsInteractor;
    }

    @Override
    public void terminate() {
        super.terminate();
        setView(null);
    }

    public void onSearchItems(String query, String nextPageToken, String regionCode) {
        Log.e("i", "onSearch: " + nextPageToken + " . " + query);

        getView().showLoading();

        // Cleared on each call; it is set again only when a response has items.
        result = null;

        // Both null and "" count as no query and load the popular list.
        if (query == null || query.length() == 0) {
            disposables.add(itemsInteractor.loadPopular(nextPageToken, regionCode).subscribe(result -> {
                if (!result.getItems().isEmpty() && result.getItems().size() > 0) {
                    // The popular id is a plain string, so it is wrapped in a new Id as videoId to
                    // give these Items the same shape as search results; the page token is carried
                    // over for paging.
                    this.result = new Result();
                    this.result.setNextPageToken(result.getNextPageToken());
                    ArrayList<Item> items = new ArrayList<>();
                    for (int i = 0; i < result.getItems().size(); i++) {
                        Item item = new Item();
                        item.setVideoDuration(getDuration(result.getItems().get(i).getContentDetails().getDuration()));
                        Log.e("a", "Duration: " + item.getVideoDuration());
                        Id id = new Id();
                        id.setVideoId(result.getItems().get(i).getId());
                        item.setId(id);
                        item.setSnippet(result.getItems().get(i).getSnippet());
                        items.add(item);
                    }
                    this.result.setItems(items);
                    getView().hideLoading();
                    getView().renderItems(this.result);
                } else {
                    getView().showTracksNotFoundMessage();
                }
            }, this::onError));
            // Returning here keeps the search request from also running for an empty query.
            return;
        }

        disposables.add(itemsInteractor.loadData(query, nextPageToken, regionCode).subscribe(result -> {
            if (!result.getItems().isEmpty() && result.getItems().size() > 0) {
                this.result = result;
                // The check above guarantees at least one item; ids "a", "b", "c" give "a,b,c".
                String ids = result.getItems().get(0).getId().getVideoId();
                for (int i = 1; i < result.getItems().size(); i++) {
                    ids = ids + "," + result.getItems().get(i).getId().getVideoId();
                }

                // The nested subscription is added to the same disposables, so terminate can reach
                // it too.
                disposables.add(itemsInteractor.getContentDetails(ids).subscribe(details -> {
                    Log.e("a", details.getItems().size() + "..a ");
                    if (!details.getItems().isEmpty() && details.getItems().size() > 0) {
                        // Durations are matched by video id; a video that the details leave out keeps
                        // no duration.
                        for (int i = 0; i < details.getItems().size(); i++) {
                            for (Item item : this.result.getItems()) {
                                if (item.getId().getVideoId().equals(details.getItems().get(i).getId())) {
                                    item.setVideoDuration(getDuration(details.getItems().get(i).getContentDetails().getDuration()));
                                }
                            }
                        }
                        getView().hideLoading();
                        // Renders the search response object, which is the same one stored in
                        // this.result and updated with durations above.
                        getView().renderItems(result);
                    } else {
                        // Empty details hide the spinner but render nothing.
                        getView().hideLoading();
                    }

                }, this::onError));
            } else {
                getView().showTracksNotFoundMessage();
            }
        }, this::onError));
    }

    /**
     * Turns a duration such as "PT1H2M3S" into "01:02:03". The first two characters are dropped,
     * then H, M and S are looked up in that order, trimming the text after each match. For
     * "PT1H2M3S": "1H2M3S" gives "01:", then "2M3S" gives "02:", then "3S" gives "03". Text before
     * a unit letter that is not an integer, such as a days part, makes Integer.parseInt throw
     * NumberFormatException.
     */
    public String getDuration(String duration) {

        String time = duration.substring(2);

        String newTime = "";

        long ms = 0;

        // Each pair is a unit letter and its seconds; the order matters because matches are cut
        // from the front of time.
        Object[][] units = new Object[][]{{"H", 3600}, {"M", 60}, {"S", 1}};

        for (int i = 0; i < units.length; i++) {

            int index = time.indexOf((String) units[i][0]);
            if (index != -1) {
                String value = time.substring(0, index);
                int parse = Integer.parseInt(value);
                ms += parse * ((int) units[i][1]) * 1000;
                // Drops the number and its letter, so "2M3S" becomes "3S".
                time = time.substring(value.length() + 1);
                switch (i) {
                    case 0:
                        // Zero hours print nothing, so "PT0H5M" gives "05:00"; values under 10 are
                        // padded, 12 stays "12".
                        if (Integer.parseInt(value) > 0) {
                            if (Integer.parseInt(value) < 10) {
                                newTime += "0" + value + ":";
                            } else {
                                newTime += value + ":";
                            }

                        }
                        break;
                    case 1:
                        if (Integer.parseInt(value) == 0) {
                            newTime += "00:";
                        } else {
                            if (Integer.parseInt(value) < 10) {
                                newTime += "0" + value + ":";
                            } else {
                                newTime += value + ":";
                            }
                        }
                        break;
                    case 2:
                        if (Integer.parseInt(value) == 0) {
                            newTime += "00";
                        } else {
                            if (Integer.parseInt(value) < 10) {
                                newTime += "0" + value;
                            } else {
                                newTime += value;
                            }
                        }
                        break;
                }
            } else {
                // Missing minutes or seconds still print "00", so "PT45S" gives "00:45" and "PT4M"
                // gives "04:00". Missing hours print nothing.
                switch (i) {
                    case 0:
                        break;
                    case 1:
                        newTime += "00:";
                        break;
                    case 2:
                        newTime += "00";
                        break;
                }
            }

        }

        // ms is only used here: a total of zero, as in "PT0S", returns "Live" instead of "00:00".
        if (ms == 0) {
            newTime = "Live";
        }

        return newTime;
    }

    public void launchItemDetail(List<Item> items, Item item,  int position) {
        Log.e("i", "presenter launchItemDetail: " + item.getSnippet().getTitle());
        // The title is only logged; the list, item and position go to the view unchanged.
        getView().launchItemDetail(items, item, position);
    }

    public interface View extends Presenter.View {
        void showLoading();

        void hideLoading();

        void renderItems(Result result);

        void showTracksNotFoundMessage();

        void showConnectionErrorMessage();

        void launchItemDetail(List<Item> items, Item item, int position);


    }
}
