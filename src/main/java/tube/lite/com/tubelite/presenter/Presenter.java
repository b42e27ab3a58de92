package tube.lite.com.tubelite.presenter;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the presenters: holds the view that renders what the presenter loads.
 */
public abstract class Presenter<T extends Presenter.View> {

    private T view;

    /** The requests still running; terminate drops them. */
    protected final CompositeDisposable disposables = new CompositeDisposable();

    public void setView(T view) {
        this.view = view;
    }

    public T getView() {
        return view;
    }

    /**
     * Subclasses drop their view after calling this.
     */
    public void terminate() {
        disposables.clear();
    }

    /** The error consumer of the requests: prints the error and tells the view. */
    protected void onError(Throwable error) {
        error.printStackTrace();
        getView().showConnectionErrorMessage();
    }

    public interface View {
        Context context();

        void showConnectionErrorMessage();
    }
}
