package imagic.mobile.scared.piggy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import imagic.mobile.scared.piggy.util.ConstantInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Covers Play Games sign-in, the rank and medal buttons and the interstitial shown at launch. Each
 * test starts from a stored first-launch date of 1000 ms, so launches count as later ones. The
 * helpers either launch MainActivity and drain the main looper, or click a view and return the
 * activity it started. Sign-in state is read back from the ranking preferences, and the
 * interstitial is detected through log lines under the InterstitialAd tag.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInAndAdTest {
	/**
	 * The active network as found before any test changes it, kept so that a test can go offline
	 * and later restore it.
	 */
	private NetworkInfo network;

	private static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
	}

	private static ConnectivityManager connectivity() {
		return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(
				Context.CONNECTIVITY_SERVICE);
	}

	@Before
	public void laterLaunch() {
		prefs("apprater").edit().putLong("date_firstlaunch", 1000L).commit();
		network = connectivity().getActiveNetworkInfo();
	}

	private static MainActivity launch() {
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	private static Intent click(MainActivity a, int id) {
		a.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Returns null when the click started no activity.
		return shadowOf(a).getNextStartedActivity();
	}

	/**
	 * Reads the stored sign-in flag for ranking; a key that is absent counts as on.
	 */
	private static boolean signInOn() {
		return prefs(ConstantInfo.PREFERENCE_RANKING_INFO).getBoolean(
				ConstantInfo.PREFERENCE_KEY_RANKING_GOOGLE, true);
	}

	@Test
	public void signedInRankAndMedalShowTheSubmittedScoreAndAchievements() {
		MainActivity a = launch();
		// a game over at 45 submits the score and unlocks the gold tier
		a.showSplash(true, 45, 0);
		// Drains the work queued by the game over, so the score is recorded before the rank button
		// is clicked.
		shadowOf(Looper.getMainLooper()).idle();
		Intent board = click(a, R.id.expand_leaderboard);
		assertEquals(a.getString(R.string.leaderboard_platforms_survived),
				board.getStringExtra("leaderboard"));
		// The leaderboard intent carries the submitted score as a long extra, 45 here.
		assertEquals(45L, board.getLongExtra("best", 0));
		Intent medals = click(a, R.id.imageMedal);
		assertTrue(medals.getStringArrayListExtra("unlocked").contains(
				a.getString(R.string.achievement_gold_medal)));
		// The incremental gold achievement has moved on by one step for this one gold result.
		assertEquals(1, ((java.util.HashMap<?, ?>) medals.getSerializableExtra("steps"))
				.get(a.getString(R.string.achievement_lots_of_gold)));
	}

	@Test
	public void failedSignInStopsRetriesUntilTheNetworkComesBackOrRankIsTapped() {
		// No active network, so the sign-in attempted at launch fails.
		shadowOf(connectivity()).setActiveNetworkInfo(null);
		MainActivity a = launch();
		// A failed sign-in leaves no games client and switches the stored flag off.
		assertNull(a.getGamesClient());
		assertTrue(!signInOn());
		// rank re-enables sign-in and tries again: still offline, so it fails again
		assertNull(click(a, R.id.expand_leaderboard));
		assertTrue(!signInOn());
		// a later launch with the network back signs in by itself
		shadowOf(connectivity()).setActiveNetworkInfo(network);
		MainActivity b = launch();
		assertTrue(signInOn());
		// With the flag off but the network back, this launch signs in by itself and turns the
		// flag back on.
		assertTrue(b.getGamesClient() != null);
		// With a games client present, rank starts the games leaderboard action.
		assertEquals("com.google.android.gms.games.SHOW_LEADERBOARD",
				click(b, R.id.expand_leaderboard).getAction());
	}

	@Test
	public void interstitialShowsAtLaunchOnlyForRatedPlayersWithABestOf40() {
		// A best score of 40 alone is not enough: without the rated flag, the launch logs no
		// interstitial.
		prefs(ConstantInfo.PREFERENCE_RANKING_INFO).edit()
				.putInt(ConstantInfo.PREFERENCE_KEY_RANKING_BEST, 40).commit();
		launch();
		assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
		prefs(ConstantInfo.PREFERENCE_APP_INFO).edit()
				.putBoolean(ConstantInfo.PREFERENCE_KEY_RATED, true).commit();
		launch();
		// The log keeps the entries of earlier launches, so the first launch's count of zero makes
		// this count of 1 belong to the launch after rating.
		assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
	}
}
