/*
 * Gives subclasses a ready list screen. onCreateView inflates the shared rows layout and
 * onViewCreated binds the views. Subclasses then add rows one by one and toggle the spinner and
 * the not-found text. showConnectionErrorMessage and context match Presenter.View, so a subclass
 * implementing a presenter's View need not write them.
 */
package tube.lite.com.tubelite.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import tube.lite.com.tubelite.R;
import tube.lite.com.tubelite.view.activity.MainActivity;

/**
 * A short list of rows under a spinner, with a not-found text; the base of FavFragment and
 * SingersFragment.
 */
public abstract class RowsFragment extends Fragment {

    @BindView(R.id.rows) LinearLayout rows;
    @BindView(R.id.progressBar) ProgressBar progressBar;
    @BindView(R.id.txt_not_found) TextView txt_not_found;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rows, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Subclasses must call super.onViewCreated before touching rows, progressBar or
        // txt_not_found, which stay null until this bind runs.
        ButterKnife.bind(this, view);
    }

    /**
     * Adds a row of the video row layout; a null text hides its line.
     */
    void addRow(String title, String channel, String duration, View.OnClickListener onClick) {
        // The row is inflated with the container for its layout params but with attachToRoot
        // false, so addView below attaches it exactly once.
        View row = getLayoutInflater().inflate(R.layout.item_video, rows, false);
        setLine(row.findViewById(R.id.txt_title), title);
        setLine(row.findViewById(R.id.txt_channel), channel);
        setLine(row.findViewById(R.id.txt_duration), duration);
        row.setOnClickListener(onClick);
        rows.addView(row);
    }

    private static void setLine(TextView line, String text) {
        line.setText(text);
        // Each line is both set and shown or hidden, so a null duration hides that line instead of
        // leaving empty space.
        line.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }

    MainActivity mainActivity() {
        // The cast throws ClassCastException under another activity, and getActivity returns null
        // while the fragment is detached.
        return (MainActivity) getActivity();
    }

    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    void showNotFound() {
        // Hiding the spinner first means a finished load with no rows does not leave it spinning
        // over the message.
        hideLoading();
        txt_not_found.setVisibility(View.VISIBLE);
    }

    public void showConnectionErrorMessage() {
        hideLoading();
        Toast.makeText(getContext(), R.string.connection_error, Toast.LENGTH_SHORT).show();
    }

    public Context context() {
        return getContext();
    }
}
