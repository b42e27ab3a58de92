/*
 * Sets rv_items and progressBar on a ListItemsFragment from its layout and clears them again on
 * unbind. One binding serves one target, once.
 */
package tube.lite.com.tubelite.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tube.lite.com.tubelite.R;

/**
 * Fills the fragment's annotated view fields from the inflated layout; created by
 * ButterKnife.bind.
 */
public class ListItemsFragment_ViewBinding implements Unbinder {
  private ListItemsFragment target;

  @UiThread
  public ListItemsFragment_ViewBinding(ListItemsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing from the layout,
    // naming the field in the message.
    target.rv_items = Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'rv_items'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListItemsFragment target = this.target;
    // A second unbind call throws, since the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_items = null;
    target.progressBar = null;
  }
}
