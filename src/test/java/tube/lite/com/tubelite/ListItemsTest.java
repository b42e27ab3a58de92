/*
 * Tests the video lists against the stub server: the region's popular list, search results with
 * formatted durations, paging on scroll with a loading row, and the toast and hidden spinner after
 * a failed load. Two tests drive ItemsPresenter without the app. One feeds it hand-built
 * interactor results to check error delivery and terminate; the other checks how getDuration
 * formats ISO 8601 durations.
 */
package tube.lite.com.tubelite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tube.lite.com.tubelite.data.model.video.Id;
import tube.lite.com.tubelite.data.model.video.Item;
import tube.lite.com.tubelite.data.model.video.Result;
import tube.lite.com.tubelite.interactor.ItemsInteractor;
import tube.lite.com.tubelite.presenter.ItemsPresenter;
import tube.lite.com.tubelite.view.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class ListItemsTest extends AppRun {

    @Test
    public void popularVideosOfTheRegion() {
        MainActivity main = startApp();
        // Only the first three of the ten rows on the first page are compared.
        assertEquals(Arrays.asList("Ocean Waves at Night | Calm Studio | 04:13", "City Lights Live | Night Cams | Live",
                "Mountain Trail Walk | Calm Studio | 01:02:05"), rows(main).subList(0, 3));
    }

    @Test
    public void searchShowsMatchesWithTheirDurations() {
        MainActivity main = startApp();
        ((EditText) main.findViewById(R.id.edt_search)).setText("calm studio");
        main.findViewById(R.id.btn_search).performClick();
        // Waiting for the last expected row keeps a partly filled list from being compared. The
        // stub matches both words of "calm studio" against title and channel, case ignored.
        waitFor(() -> rows(main).contains("Rain on the Roof | Calm Studio | 00:45"));
        assertEquals(Arrays.asList("Ocean Waves at Night | Calm Studio | 04:13", "Mountain Trail Walk | Calm Studio | 01:02:05",
                "Rain on the Roof | Calm Studio | 00:45"), rows(main));
    }

    @Test
    public void scrollingToTheEndAppendsTheNextPage() {
        MainActivity main = startApp();
        RecyclerView list = main.findViewById(R.id.rv_items);
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        // Scrolling far past the end asks for the next page at once. The count goes from 10 to 11
        // with a row of view type 1 at index 10, then to 13 when the page arrives. After the
        // second scroll the row at index 12 is an ordinary row of type 0.
        assertEquals(10, adapter.getItemCount());
        list.scrollBy(0, 10000);
        assertEquals(11, adapter.getItemCount());
        assertEquals(1, adapter.getItemViewType(10));
        waitFor(() -> adapter.getItemCount() == 13);
        list.scrollBy(0, 10000);
        waitFor(() -> rows(main).contains("Linh Tran Ballad | Linh Tran | 04:02"));
        assertEquals(0, adapter.getItemViewType(12));
    }

    @Test
    public void aFailedLoadHidesTheSpinnerAndTellsIt() {
        MainActivity main = startApp();
        // Downed after startApp so the first list still loads; btn_popular then reloads from a
        // port that refuses connections.
        serverDown(0);
        main.findViewById(R.id.btn_popular).performClick();
        waitForConnectionError();
        assertEquals(View.GONE, main.findViewById(R.id.progressBar).getVisibility());
    }

    /** Details that fail reach the view; terminate drops the request still running. */
    @Test
    public void detailsErrorsAndTerminate() {
        // loadData answers with one page at once, and getContentDetails answers with a
        // PublishSubject, so the details request stays open until the test acts. The view is a
        // dynamic proxy that records each method name and returns null, which works only for view
        // methods that return void or an object.
        Result page = new Result();
        Item item = new Item();
        item.setId(new Id());
        page.setItems(Arrays.asList(item));
        PublishSubject<tube.lite.com.tubelite.data.model.video.contentdetails.Result> details = PublishSubject.create();
        ItemsPresenter presenter = new ItemsPresenter(new ItemsInteractor(null) {
            @Override
            public Observable<Result> loadData(String query, String nextPageToken, String regionCode) {
                return Observable.just(page);
            }

            @Override
            public Observable<tube.lite.com.tubelite.data.model.video.contentdetails.Result> getContentDetails(String ids) {
                return details;
            }
        });
        List<String> calls = new ArrayList<>();
        ItemsPresenter.View view = (ItemsPresenter.View) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ItemsPresenter.View.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    return null;
                });
        presenter.setView(view);
        presenter.onSearchItems("calm", "", "US");
        presenter.terminate();
        // terminate must dispose the open details subscription, leaving the subject with no
        // observer.
        assertFalse(details.hasObservers());
        presenter.setView(view);
        presenter.onSearchItems("calm", "", "US");
        details.onError(new IOException());
        // The two showLoading calls come from the two searches. The error on the second,
        // still-open details request must reach the view as showConnectionErrorMessage, and the
        // first search, ended by terminate, adds nothing more.
        assertEquals(Arrays.asList("showLoading", "showLoading", "showConnectionErrorMessage"), calls);
    }

    @Test
    public void durations() {
        // getDuration needs no interactor. Hours give hh:mm:ss, and shorter times give mm:ss, each
        // part padded to two digits: PT4M is 04:00 and PT45S is 00:45. A zero length, written PT0S
        // or P0D, shows as Live.
        ItemsPresenter presenter = new ItemsPresenter(null);
        assertEquals("01:02:05", presenter.getDuration("PT1H2M5S"));
        assertEquals("02:00:03", presenter.getDuration("PT2H0M3S"));
        assertEquals("00:45", presenter.getDuration("PT45S"));
        assertEquals("15:00", presenter.getDuration("PT15M0S"));
        assertEquals("04:00", presenter.getDuration("PT4M"));
        assertEquals("Live", presenter.getDuration("PT0S"));
        assertEquals("Live", presenter.getDuration("P0D"));
    }
}
