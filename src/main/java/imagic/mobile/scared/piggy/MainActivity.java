/*
 * Hosts the game screen: a GamePlayView sits beneath one fragment container that swaps between
 * main menu, ready, store, settings and an empty placeholder fragment, each calling back here
 * through its listener interface. Layout buttons land in the public methods taking a View, which
 * delegate to EnergyManager, StoreManager or SettingManager and then redraw whichever fragment is
 * visible. Finished games come back through showSplash, which submits scores and achievements only
 * while the connected flag is set by the sign-in callbacks, then routes to the store or the main
 * menu. Shared preferences hold the first-launch time, last network state, best score, rated flag
 * and whether sign-in should be tried. Control and mute settings are copied into fields by
 * loadSettings on resume and after every settings tap, and accelerometer readings steer by tilt on
 * tablets.
 */
package imagic.mobile.scared.piggy;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import imagic.mobile.scared.piggy.engine.GamePlayView;
import imagic.mobile.scared.piggy.ui.EmptyFragment;
import imagic.mobile.scared.piggy.ui.MainMenuFragment;
import imagic.mobile.scared.piggy.ui.ReadyFragment;
import imagic.mobile.scared.piggy.ui.SettingFragment;
import imagic.mobile.scared.piggy.ui.StoreFragment;
import imagic.mobile.scared.piggy.util.EnergyManager;
import imagic.mobile.scared.piggy.util.SettingManager;
import imagic.mobile.scared.piggy.util.StoreManager;
import imagic.mobile.scared.piggy.util.Typefaces;

import java.util.Random;

public class MainActivity extends BaseGameActivity implements
		MainMenuFragment.Listener, ReadyFragment.Listener,
		EmptyFragment.OnFragmentAttachedListener, StoreFragment.Listener,
		SensorEventListener, SettingFragment.Listener {

	/**
	 * Last score handed to showSplash and shown by the main menu; plain returns to the menu pass
	 * 0, which clears it.
	 */
	private int curScore;
	/**
	 * Record flag forwarded unchanged to the main menu on each redraw; only showSplash(boolean,
	 * int) sets it.
	 */
	private boolean recordRefreshed;

	private GamePlayView mGamePlayView;
	private EmptyFragment mEmptyFragment;
	ReadyFragment mReadyFragment;
	MainMenuFragment mMainMenuFragment;
	StoreFragment mStoreFragment;
	SettingFragment mSettingFragment;
	/**
	 * Set only by onSignInSucceeded and cleared on sign-in failure and at every onStart; every
	 * games-client call below checks it first, so nothing is sent while signed out.
	 */
	private boolean connected = false;

	private PendingIntent pendingIntent;
	private AlarmManager alarmManager;
	private NotificationManager mManager;

	private Vibrator mVibrator;

	private boolean mMuteMusic;
	private boolean mMuteSound;

	/**
	 * After loadSettings at least one scheme is on: tap is forced true on phones and whenever tilt
	 * is off.
	 */
	private boolean mControlTilt;
	private boolean mControlTap;
	/**
	 * Read from the isTablet boolean resource; tilt steering in onSensorChanged acts only when
	 * this is true.
	 */
	private boolean tabletSize;

	private MediaPlayer mBackgroundPlayer;
	private SharedPreferences mAPPSettings;
	private SharedPreferences mRankingSettings;

	private Random mRan;

	/**
	 * Result of checkversion; when false, onPlay starts games without spending energy and
	 * checkfullscreenAD never shows an ad.
	 */
	private boolean mVersion;

	private InterstitialAd interstitial;
	private SensorManager mSensorManager;
	private Sensor mSensor;

	/**
	 * Last tilt state sent (0, 2 or -2) so only changes are forwarded; set back to 0 when a game
	 * starts or resumes.
	 */
	private int mSensorValue;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, otherwise the framework throws,
		// so these run first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		mVersion = false;
		setContentView(R.layout.main);
		initializeviews();
		mManager = (NotificationManager) getApplicationContext()
				.getSystemService(NOTIFICATION_SERVICE);
		// Clears any notification posted under id 0 as soon as the game opens.
		mManager.cancel(0);
		mGamePlayView.setSplash(this);
		mMainMenuFragment = new MainMenuFragment();
		// Only the main menu is attached now; the other fragments are created here and attached
		// later through switchToFragment.
		getSupportFragmentManager().beginTransaction()
				.add(R.id.fragment_container, mMainMenuFragment).commit();
		mReadyFragment = new ReadyFragment();
		mEmptyFragment = new EmptyFragment();
		mStoreFragment = new StoreFragment();
		mSettingFragment = new SettingFragment();

		AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
				audioManager.getStreamVolume(AudioManager.STREAM_MUSIC), 0);
		// Makes the hardware volume keys control the music stream even while nothing plays.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		mSensorManager = (SensorManager) this
				.getSystemService(Context.SENSOR_SERVICE);
		// Devices without an accelerometer leave mSensor null; onResume and onPause repeat this
		// check before registering or unregistering.
		if (mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null) {
			mSensor = mSensorManager
					.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		}
		loadSettings();

		// checkversion may open dialogs, the help screen or start sign-in, and must run before
		// checkfullscreenAD, which reads mVersion.
		mVersion = checkversion();
		checkfullscreenAD();
	}

	private void initializeviews() {
		mGamePlayView = (GamePlayView) findViewById(R.id.game_view);
		// The game view starts paused so the menu can be laid over it.
		mGamePlayView.pauseGame();
	}

	@Override
	protected void onDestroy() {
		if (mBackgroundPlayer != null) {
			// The player is reset before release; the game loop is stopped after audio so nothing
			// plays during teardown.
			mBackgroundPlayer.reset();
			mBackgroundPlayer.release();
		}

		mGamePlayView.stopGame();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		if (mBackgroundPlayer != null && mBackgroundPlayer.isPlaying()) {
			mBackgroundPlayer.pause();
		}
		if (mGamePlayView.isRunning() && !mGamePlayView.isPaused())
			mGamePlayView.pauseGame();
		// All overlay fragments are removed on pause so that onResumeFragments can rebuild the
		// screen from scratch.
		dismissStore();
		dismissReady();
		dismissSplash();
		// Each manager is told the game is leaving the foreground before the sensor listener is
		// dropped.
		EnergyManager.game_closed(this);
		StoreManager.shop_closed(this);
		SettingManager.settings_closed(this);
		if (mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null) {
			mSensorManager.unregisterListener(this);
		}
		super.onPause();

	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null) {
			mSensorManager.registerListener(this, mSensor,
					SensorManager.SENSOR_DELAY_NORMAL);
		}
		// Settings are reread on every resume so changes saved elsewhere take effect.
		loadSettings();
	}

	@Override
	protected void onResumeFragments() {
		super.onResumeFragments();
		mReadyFragment.setRunning(false);
		mStoreFragment.setRunning(false);
		mMainMenuFragment.setRunning(false);
		// Showing the empty fragment leads to OnFragmentAttached, which calls showSplash(false,
		// 0), so every resume ends on the main menu with a cleared score.
		switchToFragment(mEmptyFragment);
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Listeners are set again on each start because the fragments only call back through them.
		mMainMenuFragment.setListener(this);
		mReadyFragment.setListener(this);
		mStoreFragment.setListener(this);
		mSettingFragment.setListener(this);
		connected = false;

		// Runs on each start; since onCreate already stored the first-launch time, this call takes
		// the linkGoogle branch, so sign-in is attempted on every start, the first included.
		mVersion = checkversion();

	}

	private void checkfullscreenAD() {
		mAPPSettings = getApplicationContext().getSharedPreferences(
				"FLOPPY_PIGGIE_APP_INFOS", MODE_PRIVATE);
		mRankingSettings = getApplicationContext().getSharedPreferences(
				"FLOPPY_PIGGIE_RANKINGs_INFOS", MODE_PRIVATE);

		// The ad needs all three: mVersion true, a best score of at least 40 and the rated flag
		// set.
		if (mVersion
				&& (mRankingSettings.getInt(
						"imagic.mobile.floppy.piggie.ranking.best", 0) >= 40)) {
			if (mAPPSettings.getBoolean("imagic.mobile.floppy.piggie.rated",
					false) == true) {
				showFullScreenAd();
			}
		}
	}

	private void linkGoogle() {
		mAPPSettings = getApplicationContext().getSharedPreferences(
				"FLOPPY_PIGGIE_APP_INFOS", MODE_PRIVATE);
		mRankingSettings = getApplicationContext().getSharedPreferences(
				"FLOPPY_PIGGIE_RANKINGs_INFOS", MODE_PRIVATE);
		// The previous network flag must be read before isNetworkConnected overwrites it with the
		// current state.
		boolean previousconnected = mAPPSettings.getBoolean(
				"imagic.mobile.floppy.piggie.network", false);
		boolean nowconnected = isNetworkConnected();
		// Moving from offline to online turns the sign-in wish back on, even after an earlier
		// failure cleared it.
		if (previousconnected == false && nowconnected == true) {
			SharedPreferences.Editor editor = mRankingSettings.edit();
			editor.putBoolean("imagic.mobile.floppy.piggie.ranking.google",
					true);
			editor.commit();
		}

		final int isGooglePlayServiceAvilable = GooglePlayServicesUtil
				.isGooglePlayServicesAvailable(getApplicationContext());
		// The flag defaults to true when never written, so a fresh install tries sign-in whenever
		// Play services report success.
		if (isGooglePlayServiceAvilable == ConnectionResult.SUCCESS
				&& mRankingSettings.getBoolean(
						"imagic.mobile.floppy.piggie.ranking.google", true)) {

			beginUserInitiatedSignIn();
		}
	}

	@Override
	public void onBackPressed() {
		if (mGamePlayView.isRunning() && !mGamePlayView.isPaused()) {
			mGamePlayView.pauseGame();
			showSplash(false, 0, 0);
		} else if (mStoreFragment.isVisible()) {
			backStore();
		} else if (mSettingFragment.isVisible()) {
			backSetting();
		} else {
			ModifyNotification();
			super.onBackPressed();
		}

	}

	private boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// A non-null active network counts as connected; the result is also saved each call for
		// the next linkGoogle comparison.
		NetworkInfo ni = cm.getActiveNetworkInfo();
		boolean connected = false;
		mAPPSettings = getApplicationContext().getSharedPreferences(
				"FLOPPY_PIGGIE_APP_INFOS", MODE_PRIVATE);
		SharedPreferences.Editor editor = mAPPSettings.edit();

		if (ni == null) {
			editor.putBoolean("imagic.mobile.floppy.piggie.network", false);
			editor.commit();
		} else {
			connected = true;
			editor.putBoolean("imagic.mobile.floppy.piggie.network", true);
			editor.commit();
		}
		return connected;
	}

	private void showHelpDialog() {
		Intent intent = new Intent(this, HelpActivity.class);
		startActivity(intent);
	}

	// Returns false when the first launch fell inside one of the promotion periods.
	public boolean checkversion() {

		// A stored value of 0 means no launch has been recorded yet.
		SharedPreferences prefs = getApplicationContext()
				.getSharedPreferences("apprater", 0);
		Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
		boolean firsttime;
		if (date_firstLaunch == 0) {
			firsttime = true;
			SharedPreferences.Editor editor = prefs.edit();
			// The first launch stores the current time, so later calls always see a nonzero value
			// and skip this branch.
			date_firstLaunch = System.currentTimeMillis();
			editor.putLong("date_firstlaunch", date_firstLaunch);
			editor.commit();
		} else
			firsttime = false;

		if (firsttime == true) {
			if ((date_firstLaunch > 1395786095000L && date_firstLaunch < 1396872000000L)
					|| (date_firstLaunch > 1400681834000L && date_firstLaunch < 1403395200000L)) {

				// Inside the two ranges the first launch shows a non-cancelable message whose
				// button opens help; outside them help opens directly.
				AlertDialog.Builder helpBuilder = new AlertDialog.Builder(this);
				helpBuilder.setMessage(getString(R.string.app_of_day));
				helpBuilder.setPositiveButton(R.string.ok,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								showHelpDialog();
							}
						});
				helpBuilder.setCancelable(false);
				helpBuilder.create().show();
			} else {
				showHelpDialog();
			}
		} else {
			// Every later launch tries to link the games service instead of showing help.
			linkGoogle();
		}

		// Recomputes the same two range tests on the stored time, so the result stays fixed for
		// every later launch.
		return !((date_firstLaunch > 1395786095000L && date_firstLaunch < 1396872000000L)
				|| (date_firstLaunch > 1400681834000L && date_firstLaunch < 1403395200000L));

	}

	public void onRate(View v) {
		mAPPSettings = getApplicationContext().getSharedPreferences(
				"FLOPPY_PIGGIE_APP_INFOS", MODE_PRIVATE);
		mRankingSettings = getApplicationContext().getSharedPreferences(
				"FLOPPY_PIGGIE_RANKINGs_INFOS", MODE_PRIVATE);

		// Players whose best is under 40 are sent to help instead of rating.
		if (mRankingSettings.getInt("imagic.mobile.floppy.piggie.ranking.best",
				0) < 40) {
			showHelpDialog();
		} else {
			if (mAPPSettings.getBoolean("imagic.mobile.floppy.piggie.rated",
					false) == false) {
				// The first rating tap records the rating, opens the store page built from
				// market_url plus the package name and unlocks the thank-you achievement; later
				// taps open the in-game store.
				EnergyManager.game_rated(this);

				startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse(getString(R.string.market_url)
								+ getString(R.string.app_package_name))));
				unlockAchievement(R.string.achievement_thank_you);
			} else {
				showStore();
			}
		}
	}

	public void onUpgradeLife(View v) {
		if (mVibrator == null) {
			mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		}
		// Every tap gets a 25 ms buzz, whether or not the upgrade goes through.
		mVibrator.vibrate(25);
		// On success the visible store is redrawn in place; otherwise the main menu is shown
		// again.
		if (StoreManager.upgrade_life_level(this, v)) {
			if (mStoreFragment.isVisible())
				onStoreStarted();
			else
				showSplash(false, 0);

			// Here the achievement request runs only after a successful upgrade.
			updateAchievementsRequest(R.string.achievement_comsumer,
					R.string.achievement_super_piggy);

		}
	}

	public void onUpgradeSpeed(View v) {
		if (mVibrator == null) {
			mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		}
		mVibrator.vibrate(25);
		if (StoreManager.upgrade_speed_level(this, v)) {
			if (mStoreFragment.isVisible())
				onStoreStarted();
			else
				showSplash(false, 0);

		}
		// This request runs after every tap, whether or not the upgrade went through.
		updateAchievementsRequest(R.string.achievement_comsumer,
				R.string.achievement_super_piggy);
	}

	private void showFullScreenAd() {

		// A new interstitial is built on each call; the listener set below decides whether it ever
		// appears.
		interstitial = new InterstitialAd(this,
				"ca-app-pub-0000000000000000/0000000000");
		AdRequest adRequest = new AdRequest();
		interstitial.loadAd(adRequest);

		interstitial.setAdListener(new AdListener() {
			@Override
			public void onReceiveAd(Ad ad) {
				// The ad is shown only if it is the current one, the activity is not finishing, no
				// game is running and the ready screen is hidden; otherwise it is dropped.
				if (ad == interstitial && !isFinishing()
						&& !mGamePlayView.isRunning()
						&& !mReadyFragment.isVisible()) {
					interstitial.show();
				}
			}

			@Override
			public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode arg1) {
			}

			@Override
			public void onPresentScreen(Ad arg0) {

			}

			@Override
			public void onDismissScreen(Ad arg0) {

			}

			@Override
			public void onLeaveApplication(Ad arg0) {

			}
		});
	}

	public void onUpgradeFood(View v) {
		if (mVibrator == null) {
			mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		}
		mVibrator.vibrate(25);
		if (StoreManager.upgrade_food_level(this, v)) {
			if (mStoreFragment.isVisible())
				onStoreStarted();
			else
				showSplash(false, 0);

		}
		// Runs after every tap, like the speed handler.
		updateAchievementsRequest(R.string.achievement_comsumer,
				R.string.achievement_super_piggy);
	}

	public void onUpgradeHP(View v) {
		if (mVibrator == null) {
			mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		}
		mVibrator.vibrate(25);
		if (StoreManager.upgrade_hp_level(this, v)) {
			if (mStoreFragment.isVisible())
				onStoreStarted();
			else
				showSplash(false, 0);

		}
		updateAchievementsRequest(R.string.achievement_comsumer,
				R.string.achievement_super_piggy);
	}

	public void onAdd(View v) {
		// After a burger is used the menu is redrawn only when visible, so energy and burger
		// counts update.
		if (EnergyManager.comsume_burger(this, v)) {
			if (mMainMenuFragment.isVisible())
				onMainMenuStarted();
		}

	}

	public void onPlay(View v) {
		// A view that is not paused means a new game; a paused one is resumed below.
		if (!mGamePlayView.isPaused()) {
			// When mVersion is false energy is not checked; otherwise game_launched must succeed,
			// and a refusal gives a 50 ms buzz instead.
			if (!mVersion || EnergyManager.game_launched(this, v)) {
				mGamePlayView.stopGame();
				mGamePlayView.reset();
				showReady();
			} else {
				if (mVibrator == null) {
					mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
				}
				mVibrator.vibrate(50);
			}
		} else {
			dismissSplash();
			// Music restarts on resume only if a player exists and music is not muted.
			if (mBackgroundPlayer != null && mMuteMusic == false) {
				mBackgroundPlayer.start();
			}
			// Clearing the tilt state lets the next tilted reading reach the game.
			mSensorValue = 0;
			mGamePlayView.resumeGame();
		}
	}

	private void dismissSplash() {
		mMainMenuFragment.setRunning(false);
		removeFragment(mMainMenuFragment);
	}

	public void onRank(View v) {
		if (connected) {
			// Signed in: the leaderboard opens with request code 5001; otherwise the sign-in wish
			// is set back to true and linking is retried.
			startActivityForResult(getGamesClient().getLeaderboardIntent(
					getString(R.string.leaderboard_platforms_survived)), 5001);
		}

		else {

			mRankingSettings = getApplicationContext().getSharedPreferences(
					"FLOPPY_PIGGIE_RANKINGs_INFOS", MODE_PRIVATE);
			SharedPreferences.Editor editor = mRankingSettings.edit();
			editor.putBoolean("imagic.mobile.floppy.piggie.ranking.google",
					true);
			editor.commit();
			linkGoogle();
		}
	}

	public void onClose(View v) {
		// The energy reminder is scheduled or cancelled before the activity closes.
		ModifyNotification();
		super.onBackPressed();
	}

	public void onFacebook(View v) {
		startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse(getString(R.string.facebook_url))));
	}

	public void onMore(View v) {
		Intent browserIntent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
		startActivity(browserIntent);
	}

	public void onBack(View v) {
		// Does nothing when neither the store nor the settings fragment is showing.
		if (mStoreFragment.isVisible()) {
			backStore();
		} else if (mSettingFragment.isVisible()) {
			backSetting();
		}
	}

	public void onMedal(View v) {
		if (connected) {
			startActivityForResult(getGamesClient().getAchievementsIntent(),
					5001);
		} else {

			mRankingSettings = getApplicationContext().getSharedPreferences(
					"FLOPPY_PIGGIE_RANKINGs_INFOS", MODE_PRIVATE);
			SharedPreferences.Editor editor = mRankingSettings.edit();
			editor.putBoolean("imagic.mobile.floppy.piggie.ranking.google",
					true);
			editor.commit();
			linkGoogle();
		}
	}

	private void startGame() {
		// The ready fragment is removed before the game loop starts.
		dismissReady();
		mGamePlayView.startGame();
	}

	void unlockAchievement(int achievementId) {
		// Skipped silently while signed out, so offline unlocks are not queued.
		if (connected)
			getGamesClient().unlockAchievement(getString(achievementId));

	}

	void incrementAchievement(int achievementId) {
		// Adds one step to an incremental achievement per call.
		if (connected)
			getGamesClient().incrementAchievement(getString(achievementId), 1);
	}

	void switchToFragment(Fragment newFrag) {
		// replace detaches whatever fragment holds the container; commits are applied
		// asynchronously.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fragment_container, newFrag).commit();
	}

	void removeFragment(Fragment removeFrag) {
		getSupportFragmentManager().beginTransaction().remove(removeFrag)
				.commit();
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
	}

	void updateLeaderboards(int score) {
		// Scores are dropped while signed out.
		if (connected)
			getGamesClient().submitScore(
					getString(R.string.leaderboard_platforms_survived), score);
	}

	@Override
	public void onSignInFailed() {
		connected = false;
		mRankingSettings = getApplicationContext().getSharedPreferences(
				"FLOPPY_PIGGIE_RANKINGs_INFOS", MODE_PRIVATE);
		SharedPreferences.Editor editor = mRankingSettings.edit();
		// Storing false stops linkGoogle from retrying on its own until onRank, onMedal or a
		// network reconnect sets it back.
		editor.putBoolean("imagic.mobile.floppy.piggie.ranking.google", false);
		editor.commit();
		// The menu is refreshed only when no game is running, so a failure mid-game does not cover
		// the play field.
		if (!mGamePlayView.isRunning())
			showSplash(false, 0);
	}

	public void showSplash(boolean recordRefreshed, int score, int addBurger) {
		// Burgers earned in the round are added before the score is handled.
		EnergyManager.add_burger(this, addBurger);
		curScore = score;
		// A score of 0 submits nothing and unlocks nothing.
		if (curScore > 0)
			updateLeaderboardsRequest(curScore);
		// Only the highest matching tier fires: a score of 85 fails the 120 test, passes 80, and
		// sends only the champion pair.
		if (curScore >= 120)
			updateAchievementsRequest(R.string.achievement_divine,
					R.string.achievement_piggy_escaped);
		else if (curScore >= 80)
			updateAchievementsRequest(R.string.achievement_champion,
					R.string.achievement_champion_house);
		else if (curScore >= 40)
			updateAchievementsRequest(R.string.achievement_gold_medal,
					R.string.achievement_lots_of_gold);
		else if (curScore >= 20)
			updateAchievementsRequest(R.string.achievement_silver_medal,
					R.string.achievement_lots_of_silver);
		else if (curScore >= 10)
			updateAchievementsRequest(R.string.achievement_bronze_medal,
					R.string.achievement_lots_of_bronze);
		else if (curScore > 0)
			updateAchievementsRequest(R.string.achievement_clumsy_piggy,
					R.string.achievement_utterly_clumsy);

		// If any upgrade is affordable, the store is shown instead of the main menu.
		if (StoreManager.check_food_level(this) == 0
				|| StoreManager.check_life_level(this) == 0
				|| StoreManager.check_speed_level(this) == 0
				|| StoreManager.check_hp_level(this) == 0) {
			showStore();
		} else {
			// The record flag and score are passed on; scores and burgers were already handled
			// above.
			showSplash(recordRefreshed, score);
		}
	}

	private void showSplash(boolean recordRefreshed, int score) {
		mReadyFragment.setRunning(false);
		mStoreFragment.setRunning(false);
		// isPlaying or pause can throw IllegalStateException if the player is in a bad state; it
		// is ignored so the menu still appears.
		try {
			if (mBackgroundPlayer != null && mBackgroundPlayer.isPlaying()) {
				mBackgroundPlayer.pause();
			}
		} catch (IllegalStateException e) {
		}
		EnergyManager.mainUIshowed(this);
		mGamePlayView.reset();

		curScore = score;

		this.recordRefreshed = recordRefreshed;

		// A menu already on screen is redrawn directly instead of being replaced.
		if (mMainMenuFragment.isVisible()) {
			onMainMenuStarted();
		} else
			switchToFragment(mMainMenuFragment);
	}

	public void showReady() {
		mStoreFragment.setRunning(false);
		mMainMenuFragment.setRunning(false);

		// Same pattern: redraw when visible, otherwise swap the ready fragment in.
		if (mReadyFragment.isVisible()) {
			onReadyStarted();
		} else
			switchToFragment(mReadyFragment);
	}

	private void dismissReady() {
		mReadyFragment.setRunning(false);
		removeFragment(mReadyFragment);
	}

	public void showStore() {
		// Music pauses and the game resets before the store replaces the current fragment.
		try {
			if (mBackgroundPlayer != null && mBackgroundPlayer.isPlaying()) {
				mBackgroundPlayer.pause();
			}
		} catch (IllegalStateException e) {
		}

		mGamePlayView.reset();
		mReadyFragment.setRunning(false);
		mMainMenuFragment.setRunning(false);
		if (mStoreFragment.isVisible()) {
			onStoreStarted();
		} else
			switchToFragment(mStoreFragment);

	}

	public void showSetting() {
		try {
			if (mBackgroundPlayer != null && mBackgroundPlayer.isPlaying()) {
				mBackgroundPlayer.pause();
			}
		} catch (IllegalStateException e) {
		}

		mGamePlayView.reset();
		mReadyFragment.setRunning(false);
		mMainMenuFragment.setRunning(false);
		mStoreFragment.setRunning(false);

		// Store, ready and menu are all marked not running before settings appear.
		if (mSettingFragment.isVisible()) {
			onSettingStarted();
		} else
			switchToFragment(mSettingFragment);

	}

	private void dismissStore() {
		mStoreFragment.setRunning(false);
		removeFragment(mStoreFragment);
	}

	private void backStore() {
		mStoreFragment.setRunning(false);
		// Returns to the menu only when the store is on screen.
		if (mStoreFragment.isVisible()) {
			switchToFragment(mMainMenuFragment);
		}
	}

	private void backSetting() {
		if (mSettingFragment.isVisible()) {
			switchToFragment(mMainMenuFragment);
		}
	}

	@Override
	public void onSignInSucceeded() {
		connected = true;
		// A successful sign-in refreshes the menu unless a game is running.
		if (!mGamePlayView.isRunning())
			showSplash(false, 0);

	}

	public void onShare(View v) {
		// Sharing counts only from the visible main menu.
		if (mMainMenuFragment.isVisible()) {
			EnergyManager.game_shared(this);
			unlockAchievement(R.string.achievement_thanks_for_sharing);
			mMainMenuFragment.onShare(v);
		}
	}

	public void onSettings(View v) {
		showSetting();
	}

	private void ModifyNotification() {

		Intent intent = new Intent(this, NotificationReciever.class);
		// The same intent and request code 0 yield a matching PendingIntent each time, so the
		// cancel below removes an alarm set earlier.
		pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0,
				intent, 0);
		// With energy below 5 a wake-up alarm fires four hours later (1000 * 60 * 60 * 4 =
		// 14,400,000 ms); otherwise any pending alarm is cancelled.
		if (EnergyManager.get_energy(this) < 5) {
			alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
			long gap = 1000 * 60 * 60 * 4;
			alarmManager.set(AlarmManager.RTC_WAKEUP,
					System.currentTimeMillis() + gap, pendingIntent);
		} else {
			alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
			alarmManager.cancel(pendingIntent);
		}

	}

	public void updateLeaderboardsRequest(int score) {
		updateLeaderboards(score);
	}

	public void updateAchievementsRequest(int singleachievement,
			int multiachievement) {
		// Both calls are skipped while signed out.
		unlockAchievement(singleachievement);
		incrementAchievement(multiachievement);
	}

	@Override
	public void onGameStartRequested() {
		// The previous player is released first so only one player exists at a time.
		if (mBackgroundPlayer != null) {
			mBackgroundPlayer.reset();
			mBackgroundPlayer.release();
		}
		mRan = new Random();
		// nextInt(3) returns 0, 1 or 2, so one of the three tracks is picked each game.
		int whichsong = mRan.nextInt(3);

		switch (whichsong) {
		case 0:
			mBackgroundPlayer = MediaPlayer.create(this, R.raw.background);
			break;
		case 1:
			mBackgroundPlayer = MediaPlayer.create(this, R.raw.background1);
			break;
		case 2:
			mBackgroundPlayer = MediaPlayer.create(this, R.raw.background2);
			break;
		default:
			mBackgroundPlayer = MediaPlayer.create(this, R.raw.background);
		}

		// MediaPlayer.create returns null on failure; with music muted the track is created but
		// not started.
		if (mBackgroundPlayer != null && mMuteMusic == false) {
			mBackgroundPlayer.setLooping(true);
			if (!mBackgroundPlayer.isPlaying()) {
				try {
					mBackgroundPlayer.seekTo(0);
					mBackgroundPlayer.start();
				} catch (IllegalStateException e) {
				}
			}
		}
		mSensorValue = 0;
		startGame();
	}

	@Override
	public void onGameReadyRequested(int ready) {
		// Passes the ready step straight to the game view.
		mGamePlayView.ready(ready);
	}

	@Override
	public void onReadyStarted() {
		Typeface font = Typefaces.get(this, "fonts/pipe.ttf"); // nested assets
		mReadyFragment.showReady(font, this);
	}

	@Override
	public void onMainMenuStarted() {
		Typeface font = Typefaces.get(this, "fonts/pipe.ttf"); // nested assets
		final int isGooglePlayServiceAvilable = GooglePlayServicesUtil
				.isGooglePlayServicesAvailable(getApplicationContext());
		// The second argument is 1 when signed in, 0 when Play services are available but not
		// signed in, and -1 otherwise.
		if (connected)
			mMainMenuFragment.showMainMenu(mVersion, 1, recordRefreshed, font,
					this, mGamePlayView.isPaused(), curScore,
					EnergyManager.get_energy(this),
					EnergyManager.get_burger(this));
		else if (isGooglePlayServiceAvilable == ConnectionResult.SUCCESS
				&& connected == false)
			mMainMenuFragment.showMainMenu(mVersion, 0, recordRefreshed, font,
					this, mGamePlayView.isPaused(), curScore,
					EnergyManager.get_energy(this),
					EnergyManager.get_burger(this));
		else
			mMainMenuFragment.showMainMenu(mVersion, -1, recordRefreshed, font,
					this, mGamePlayView.isPaused(), curScore,
					EnergyManager.get_energy(this),
					EnergyManager.get_burger(this));
	}

	public void setRight() {
		// These helpers only update the ready fragment's pose; the null check guards calls from
		// sensor events.
		if (mReadyFragment != null)
			mReadyFragment.setRightready();
	}

	public void setLeft() {
		if (mReadyFragment != null)
			mReadyFragment.setLeftready();
	}

	@Override
	public void OnFragmentAttached() {
		// Each attach of the empty fragment brings up the main menu with a cleared score.
		showSplash(false, 0);
	}

	public void setStanding() {
		if (mReadyFragment != null)
			mReadyFragment.setStanding();
	}

	@Override
	public void onStoreStarted() {
		Typeface font = Typefaces.get(this, "fonts/pipe.ttf"); // nested assets
		// The store is drawn with the current burger count.
		mStoreFragment.showMainMenu(mVersion, font, this,
				EnergyManager.get_burger(this));
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Tilt along the x axis: 0 = level, 2 = tilted left, -2 = tilted right
		int value = Math.round(event.values[0]);
		// Tilt works only on tablets with tilt control on; the state checks mean each change is
		// sent once.
		if (tabletSize && mControlTilt) {
			// Example: a reading of 2.6 rounds to 3, is above 1, and if the state was not already
			// 2 it becomes 2 and goes to the running game, or sets the ready pose when no game
			// runs.
			if (value >= -1 && value <= 1 && mSensorValue != 0) {
				mSensorValue = 0;
				if (mGamePlayView != null && mGamePlayView.isRunning())
					mGamePlayView.handleSensorMoving(mSensorValue);
				else
					setStanding();
			} else if (value > 1 && mSensorValue != 2) {
				mSensorValue = 2;
				if (mGamePlayView != null && mGamePlayView.isRunning())
					mGamePlayView.handleSensorMoving(mSensorValue);
				else
					setLeft();
			} else if (value < -1 && mSensorValue != -2) {
				mSensorValue = -2;
				if (mGamePlayView != null && mGamePlayView.isRunning())
					mGamePlayView.handleSensorMoving(mSensorValue);
				else
					setRight();
			}
		}

	}

	@Override
	public void onSettingStarted() {
		Typeface font = Typefaces.get(this, "fonts/pipe.ttf");
		// The settings screen shows the values last read by loadSettings.
		mSettingFragment.showSettingMenu(font, this, tabletSize, mControlTilt,
				mControlTap, mMuteMusic, mMuteSound);
	}

	public void onControlTilt(View v) {
		// Both branches reload settings and redraw, so a refused change still refreshes the
		// screen.
		if (SettingManager.set_control_tilt(this, v)) {
			loadSettings();

			if (mSettingFragment.isVisible())
				onSettingStarted();
			else
				showSplash(false, 0);
		} else {
			loadSettings();
			if (mSettingFragment.isVisible())
				onSettingStarted();
			else
				showSplash(false, 0);
		}

	}

	public void onControlTap(View v) {
		if (SettingManager.set_control_tap(this, v)) {
			loadSettings();

			if (mSettingFragment.isVisible())
				onSettingStarted();
			else
				showSplash(false, 0);
		} else {
			loadSettings();
			if (mSettingFragment.isVisible())
				onSettingStarted();
			else
				showSplash(false, 0);
		}

	}

	public void onControlBoth(View v) {
		if (SettingManager.set_control_both(this, v)) {
			loadSettings();

			if (mSettingFragment.isVisible())
				onSettingStarted();
			else
				showSplash(false, 0);
		} else {
			loadSettings();
			if (mSettingFragment.isVisible())
				onSettingStarted();
			else
				showSplash(false, 0);
		}

	}

	public void onMuteMusic(View v) {
		// Mute changes redraw only when SettingManager reports success.
		if (SettingManager.set_mute_music(this, v)) {
			loadSettings();
			if (mSettingFragment.isVisible())
				onSettingStarted();
			else
				showSplash(false, 0);
		}

	}

	public void onMuteSound(View v) {
		if (SettingManager.set_mute_sound(this, v)) {
			loadSettings();
			if (mSettingFragment.isVisible())
				onSettingStarted();
			else
				showSplash(false, 0);
		}

	}

	public void onMuteBoth(View v) {
		if (SettingManager.set_mute_both(this, v)) {
			loadSettings();
			if (mSettingFragment.isVisible())
				onSettingStarted();
			else
				showSplash(false, 0);
		}

	}

	private void loadSettings() {
		tabletSize = getResources().getBoolean(R.bool.isTablet);

		mControlTilt = SettingManager.get_control_tilt(this);
		// Phones always use tap; tablets read the saved tap choice.
		if (tabletSize == true)
			mControlTap = SettingManager.get_control_tap(this);
		else
			mControlTap = true;
		// With tilt off, tap is forced on so the player always has a control.
		if (mControlTilt == false)
			mControlTap = true;

		mMuteMusic = SettingManager.get_mute_music(this);
		mMuteSound = SettingManager.get_mute_sound(this);

		// The game view gets the tap flag and sound mute; music mute is applied here through the
		// player.
		if (mGamePlayView != null)
			mGamePlayView.setSettings(mControlTap, mMuteSound);

	}

}
