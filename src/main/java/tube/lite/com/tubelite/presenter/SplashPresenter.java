package tube.lite.com.tubelite.presenter;

import android.util.Log;

import tube.lite.com.tubelite.data.model.Config;
import tube.lite.com.tubelite.interactor.SplashInteractor;

public class SplashPresenter extends Presenter<SplashPresenter.View>{

    private SplashInteractor splashInteractor;

    public SplashPresenter(SplashInteractor splashInteractor) {
        this.splashInteractor = splashInteractor;
    }

    /**
     * There is no loading state or observeOn. loadingSuccess runs on whichever thread the Service
     * emits on, and on error the view shows the connection error message.
     */
    public void onGetConfig() {
        Log.e("i","onGetConfig");
        splashInteractor.getConfig().subscribe(config -> getView().loadingSuccess(config), this::onError);
    }


    public interface View extends Presenter.View {
        void loadingSuccess(Config config);
    }
}
