package tube.lite.com.tubelite.view.inter;

/**
 * Callback for fetching further items once the list nears its end.
 */
public interface OnLoadMoreListener {
    /**
     * Load more items
     * @param lastVisibleId Id of last element being shown at the bottom
     */
    void onLoadMore(int lastVisibleId);
}
