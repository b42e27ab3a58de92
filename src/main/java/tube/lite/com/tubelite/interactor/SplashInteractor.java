/*
 * Wraps Service so the splash screen fetches its Config through one getConfig call.
 */
package tube.lite.com.tubelite.interactor;

import io.reactivex.Observable;

import tube.lite.com.tubelite.data.api.client.Service;
import tube.lite.com.tubelite.data.model.Config;

public class SplashInteractor {

    private Service service;

    public SplashInteractor(Service service) {
        this.service = service;
    }

    public Observable<Config> getConfig() {
        return service.getConfig();
    }
}
