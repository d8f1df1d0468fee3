package imagic.mobile.scared.piggy;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.games.GamesClient;

/**
 * Sign-in helper that MainActivity extends. Play Games is not reached here: sign-in goes through
 * the GamesClient stand-in, succeeding when the device has an active network and failing when it
 * has none, and tells the matching callback.
 */
public abstract class BaseGameActivity extends FragmentActivity {
	private GamesClient mGamesClient;

	public abstract void onSignInSucceeded();

	public abstract void onSignInFailed();

	public void beginUserInitiatedSignIn() {
		NetworkInfo ni = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		if (ni != null && ni.isConnected()) {
			if (mGamesClient == null)
				mGamesClient = new GamesClient();
			onSignInSucceeded();
		} else {
			onSignInFailed();
		}
	}

	public GamesClient getGamesClient() {
		return mGamesClient;
	}
}
