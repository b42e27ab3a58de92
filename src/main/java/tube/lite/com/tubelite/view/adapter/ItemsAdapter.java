/*
 * Holds the rows of a paged video list in one growing list, where a trailing null entry stands for
 * the loading row, and getItemViewType picks the layout from that. Paging needs this order: the
 * scroll listener sets loading and asks for more, then addLoadmoreItem adds the loading row. When
 * a result arrives, removeItems drops the loading row, setItems appends the page, and setLoaded
 * allows the next request.
 */
package tube.lite.com.tubelite.view.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tube.lite.com.tubelite.R;
import tube.lite.com.tubelite.data.model.video.Item;
import tube.lite.com.tubelite.view.inter.OnLoadMoreListener;

/**
 * Video rows (title, channel, duration); a null item is the loading row shown while the next page
 * loads.
 */
public class ItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_LOADING = 1;

    private final List<Item> items = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * True from a load-more request until setLoaded. While it is set, further scrolls ask for
     * nothing.
     */
    private boolean loading;

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Asks the load-more listener for the next page, once until setLoaded, when the last row shows.
     */
    public void setOnScrollListener(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The cast assumes a LinearLayoutManager. getItemCount includes any loading row.
                // For example, with ten rows and position 9 visible, 9 == 10 - 1 holds, so one
                // request goes out with 10.
                if (!loading && getItemCount() > 0 && llm.findLastVisibleItemPosition() == getItemCount() - 1) {
                    loading = true;
                    onLoadMoreListener.onLoadMore(getItemCount());
                }
            }
        });
    }

    public void addLoadmoreItem() {
        // The null must stay last, because removeItems only looks at the final entry.
        items.add(null);
    }

    /**
     * Drops the loading row, if it is there.
     */
    public void removeItems() {
        // Checking for null only at the end leaves a page item untouched when no loading row was
        // added.
        if (!items.isEmpty() && items.get(items.size() - 1) == null) {
            items.remove(items.size() - 1);
        }
    }

    /**
     * Appends a page after the rows already shown.
     */
    public void setItems(List<Item> page) {
        // Rows are only ever appended or have a trailing null removed, so starting over needs a
        // new adapter.
        items.addAll(page);
    }

    public void setLoaded() {
        loading = false;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) == null ? TYPE_LOADING : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_LOADING) {
            // ViewHolder is abstract, so the loading row uses an empty anonymous subclass.
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_loading, parent, false)) { };
        }
        ItemHolder holder = new ItemHolder(inflater.inflate(R.layout.item_video, parent, false));
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time, not bind time, because rows may have moved since
            // binding. The whole list goes to the listener along with it.
            int position = holder.getAdapterPosition();
            itemClickListener.onItemClick(items, items.get(position), position);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Item item = items.get(position);
        // The loading row has nothing to bind.
        if (item != null) {
            ItemHolder itemHolder = (ItemHolder) holder;
            itemHolder.txt_title.setText(item.getSnippet().getTitle());
            itemHolder.txt_channel.setText(item.getSnippet().getChannelTitle());
            itemHolder.txt_duration.setText(item.getVideoDuration());
        }
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final TextView txt_title;
        final TextView txt_channel;
        final TextView txt_duration;

        ItemHolder(View view) {
            super(view);
            txt_title = view.findViewById(R.id.txt_title);
            txt_channel = view.findViewById(R.id.txt_channel);
            txt_duration = view.findViewById(R.id.txt_duration);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(List<Item> items, Item item, int position);
    }
}
