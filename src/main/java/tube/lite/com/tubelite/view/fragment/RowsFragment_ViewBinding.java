/*
 * Binds rows, progressBar and txt_not_found on any RowsFragment, FavFragment and SingersFragment
 * included, because the fields live in the base class. unbind clears them.
 */
package tube.lite.com.tubelite.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tube.lite.com.tubelite.R;

/**
 * Fills the annotated view fields of RowsFragment and its subclasses; created by ButterKnife.bind.
 */
public class RowsFragment_ViewBinding implements Unbinder {
  private RowsFragment target;

  @UiThread
  public RowsFragment_ViewBinding(RowsFragment target, View source) {
    this.target = target;

    target.rows = Utils.findRequiredViewAsType(source, R.id.rows, "field 'rows'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // Each lookup throws IllegalStateException if the layout lacks the id, so any layout bound
    // this way must hold all three views.
    target.txt_not_found = Utils.findRequiredViewAsType(source, R.id.txt_not_found, "field 'txt_not_found'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RowsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a later unbind hit the check above and throw.
    this.target = null;

    target.rows = null;
    target.progressBar = null;
    target.txt_not_found = null;
  }
}
