/*
 * Shows a vertically scrolling list of search results for one query and asks for more pages as the
 * user scrolls. onCreate reads the query and the host MainActivity's region code, wires an
 * ItemsPresenter to this fragment as its view and fires the first search. The presenter answers
 * through renderItems or showConnectionErrorMessage. The page token that comes with each result is
 * kept in nextPageToken and sent with the next search, which the adapter's load-more callback
 * triggers. Item clicks go to the presenter and come back through launchItemDetail to
 * MainActivity.
 */
package tube.lite.com.tubelite.view.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import tube.lite.com.tubelite.R;
import tube.lite.com.tubelite.data.api.client.Client;
import tube.lite.com.tubelite.data.model.video.Item;
import tube.lite.com.tubelite.data.model.video.Result;
import tube.lite.com.tubelite.interactor.ItemsInteractor;
import tube.lite.com.tubelite.presenter.ItemsPresenter;
import tube.lite.com.tubelite.view.activity.MainActivity;
import tube.lite.com.tubelite.view.adapter.ItemsAdapter;

/**
 * Fragment listing search results for a query, with paging on scroll.
 * Use the {@link ListItemsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ListItemsFragment extends Fragment implements ItemsPresenter.View {
    private static final String ARG_QUERY = "query";

    @BindView(R.id.rv_items) RecyclerView rv_items;
    @BindView(R.id.progressBar) ProgressBar progressBar;

    private String query;
    /**
     * Empty for the first search; renderItems overwrites it with each result's token so the
     * load-more listener asks for the following page.
     */
    private String nextPageToken = "";
    private String regionCode;

    private ItemsPresenter itemsPresenter;
    private ItemsAdapter adapter;

    private OnFragmentInteractionListener mListener;

    public static ListItemsFragment newInstance(String query) {
        ListItemsFragment fragment = new ListItemsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_QUERY, query);
        fragment.setArguments(args);
        return fragment;
    }

    public ListItemsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            query = getArguments().getString(ARG_QUERY);
        }

        // The cast assumes the host is a MainActivity; any other host throws ClassCastException
        // here.
        MainActivity activity = (MainActivity) getActivity();
        regionCode = activity.getRegionCode();
        Log.e("i", "onCreate: "+regionCode+" "+query);

        itemsPresenter = new ItemsPresenter(new ItemsInteractor(new Client(0)));
        itemsPresenter.setView(this);

        // renderItems reads the adapter back from rv_items, so this first search relies on
        // onViewCreated having bound the list and set the adapter by the time the presenter
        // answers.
        itemsPresenter.onSearchItems(query, nextPageToken, regionCode);

        // The adapter is created per fragment, not per view, so its items survive view
        // re-creation; onViewCreated shows the spinner only while it is still empty.
        adapter = new ItemsAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        Log.e("i", "onCreateView: "+query);
        return inflater.inflate(R.layout.fragment_list_items, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        rv_items.requestFocus();
        LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rv_items.setLayoutManager(llm);
        if (adapter.getItemCount() == 0) {
            progressBar.setVisibility(View.VISIBLE);
        }
        adapter.setOnScrollListener(rv_items);
        adapter.setItemClickListener((videos, video, position) -> {
            itemsPresenter.launchItemDetail(videos, video, position);
        });
        // size is the position where the load-more row is appended, so with 20 items it is
        // inserted at 20; then the next page is requested with the stored token.
        adapter.setOnLoadMoreListener(size -> {
            adapter.addLoadmoreItem();
            adapter.notifyItemInserted(size);
            Log.e("i", "LoadMore: "+nextPageToken);
            itemsPresenter.onSearchItems(query, nextPageToken, regionCode);
        });
        rv_items.setAdapter(adapter);
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mListener stays null when the host does not implement the interface, and onButtonPressed
        // then does nothing.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showTracksNotFoundMessage() {

    }

    @Override
    public void showConnectionErrorMessage() {
        // On failure the spinner is hidden and the adapter emptied, so only the toast is left to
        // show.
        progressBar.setVisibility(View.GONE);
        adapter.removeItems();
        adapter.notifyDataSetChanged();
        Toast.makeText(getActivity(), R.string.connection_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void renderItems(Result result) {
        progressBar.setVisibility(View.GONE);
        // This local shadows the field but refers to the adapter attached in onViewCreated.
        final ItemsAdapter adapter = (ItemsAdapter) rv_items.getAdapter();
        // removeItems runs first, then setItems gives the adapter this page's items, and setLoaded
        // is called only after the data change is announced.
        adapter.removeItems();
        adapter.notifyItemRemoved(adapter.getItemCount() - 1);
        adapter.setItems(result.getItems());
        adapter.notifyDataSetChanged();
        adapter.setLoaded();
        // Saved after rendering so the next load-more request continues from this page.
        nextPageToken = result.getNextPageToken();
        Log.e("i", "nextPageToken: " + nextPageToken);
    }

    @Override
    public void launchItemDetail(List<Item> items, Item item, int position) {
        MainActivity activity = (MainActivity) getActivity();
        activity.launchItemDetail(items, item, position);
    }

    @Override
    public Context context() {
        return null;
    }

    /**
     * Optional callback for the hosting activity; used only when the
     * context attached to this fragment implements it.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
