/*
 * Calls no setContentView. onCreate wires a SplashPresenter to server 1 and asks for the config.
 * On success MainActivity is started with it and the splash finishes. On failure a toast appears
 * and the activity stays open.
 */
package tube.lite.com.tubelite.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import tube.lite.com.tubelite.R;
import tube.lite.com.tubelite.data.api.client.Client;
import tube.lite.com.tubelite.data.model.Config;
import tube.lite.com.tubelite.interactor.SplashInteractor;
import tube.lite.com.tubelite.presenter.SplashPresenter;

/**
 * The launcher: gets the config from the app's server, then opens MainActivity with it.
 */
public class SplashActivity extends Activity implements SplashPresenter.View {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SplashPresenter splashPresenter = new SplashPresenter(new SplashInteractor(new Client(1)));
        splashPresenter.setView(this);
        splashPresenter.onGetConfig();
    }

    @Override
    public void loadingSuccess(Config config) {
        startActivity(new Intent(this, MainActivity.class).putExtra("config", config));
        // finish removes the splash from the back stack, so Back from MainActivity does not return
        // here.
        finish();
    }

    @Override
    public void showConnectionErrorMessage() {
        Toast.makeText(this, R.string.connection_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public Context context() {
        return this;
    }
}
