package tube.lite.com.tubelite.view.inter;

/**
 * Callback for fetching further items once the list nears its end.
 */
public interface OnLoadMoreListener {
    /**
     * Load more items
     * @param size the number of rows shown, where the loading row goes
     */
    void onLoadMore(int size);
}
