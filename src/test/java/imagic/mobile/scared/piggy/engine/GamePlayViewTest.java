/*
 * Drives MainActivity and its GamePlayView through Robolectric. Each test launches the activity,
 * starts runs through onPlay, draws frames by calling onDraw on an offscreen canvas and injects
 * touches and sensor tilts. It then checks the model, the fragment shown, the stored scores and
 * energy, and the sounds. The main looper's clock moves only inside idle(), so countdowns and
 * queued screen changes happen only there. play() marks the player as past training, waits out the
 * ready countdown and returns the live model.
 */
package imagic.mobile.scared.piggy.engine;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import imagic.mobile.scared.piggy.MainActivity;
import imagic.mobile.scared.piggy.R;
import imagic.mobile.scared.piggy.data.Food;
import imagic.mobile.scared.piggy.ui.MainMenuFragment;
import imagic.mobile.scared.piggy.ui.ReadyFragment;
import imagic.mobile.scared.piggy.util.ConstantInfo;
import imagic.mobile.scared.piggy.util.EnergyManager;

@RunWith(RobolectricTestRunner.class)
public class GamePlayViewTest {
	/**
	 * Kept so that close() can take the activity through pause, stop and destroy, ending every
	 * test with the activity torn down.
	 */
	private ActivityController<MainActivity> controller;
	private MainActivity activity;
	private GamePlayView view;

	@Before
	public void launch() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		view = (GamePlayView) activity.findViewById(R.id.game_view);
		idle(0);
	}

	@After
	public void close() {
		controller.pause().stop().destroy();
	}

	private void idle(int ms) {
		// Advances the main looper's clock by ms and runs everything due by then; 0 runs only what
		// is already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private SharedPreferences prefs(String name) {
		return activity.getApplicationContext().getSharedPreferences(name, 0);
	}

	private Fragment shown() {
		return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
	}

	private void touch(int action, float x) {
		// Builds a single-pointer event at half the view's height; only x varies between calls.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, view.getHeight() / 2, 0));
	}

	private void frames(int n) {
		// One offscreen bitmap the size of the view, reused for all n frames; each onDraw call
		// advances a running game by one frame.
		Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(),
				Bitmap.Config.ARGB_8888));
		for (int i = 0; i < n; i++)
			view.onDraw(canvas);
	}

	/** start button, then the ready countdown of a player past the training */
	private GameModel play() {
		// A stored launch count of 3 skips the training taps on the ready screen.
		prefs(ConstantInfo.PREFERENCE_RANKING_INFO).edit()
				.putInt(ConstantInfo.PREFERENCE_KEY_GAME_LAUNCH_COUNT, 3).commit();
		activity.onPlay(view);
		// Two seconds cover the ready countdown.
		idle(2000);
		assertTrue(view.isRunning());
		return view.mModel;
	}

	@Test
	public void newPlayerTapsBothSidesOnReadyScreenAndCountdownStartsGame() {
		activity.onPlay(view);
		idle(0);
		assertTrue(shown() instanceof ReadyFragment);
		// Without the launch count set, the ready screen waits for taps at both screen edges
		// before it counts down.
		for (int i = 0; i < 5; i++) {
			touch(MotionEvent.ACTION_DOWN, 1);
			touch(MotionEvent.ACTION_DOWN, view.getWidth() - 1);
		}
		touch(MotionEvent.ACTION_UP, 1);
		// The game does not run until the countdown has ended.
		assertFalse(view.isRunning());
		idle(2000);
		assertTrue(view.isRunning());
		assertFalse(view.isPaused());
		// Once the game runs, no fragment covers it.
		assertNull(shown());
	}

	@Test
	public void bestOf40SpendsEnergyAndNoneLeftToastsWithoutGame() {
		prefs(ConstantInfo.PREFERENCE_RANKING_INFO).edit()
				.putInt(ConstantInfo.PREFERENCE_KEY_RANKING_BEST, 40).commit();
		// No energy, with the refill date set to now, so none comes back.
		prefs(ConstantInfo.PREFERENCE_APP_INFO).edit().putInt(ConstantInfo.PREFERENCE_KEY_ENERGY, 0)
				.putLong(ConstantInfo.PREFERENCE_KEY_DATE, System.currentTimeMillis()).commit();
		activity.onPlay(view);
		idle(2000);
		// The start is refused with a toast, and neither the ready screen nor the game appears.
		assertNotNull(ShadowToast.getTextOfLatestToast());
		assertFalse(shown() instanceof ReadyFragment);
		assertFalse(view.isRunning());

		prefs(ConstantInfo.PREFERENCE_APP_INFO).edit().putInt(ConstantInfo.PREFERENCE_KEY_ENERGY, 1).commit();
		play();
		// With a best of 40, starting a run spends one energy, here the last one.
		assertEquals(0, EnergyManager.get_energy(activity));
	}

	@Test
	public void framesMoveThePiggyPlatformsScoreFoodPaysAndLosingShowsMenu() {
		GameModel m = play();
		int x = m.mRole.getMinX();
		// A tilt of -2 moves the piggy right, and 8 frames are also enough to reach level 1.
		view.handleSensorMoving(-2);
		frames(8);
		assertTrue(m.mRole.getMinX() > x);
		assertTrue(m.mLevel >= 1);
		view.handleSensorMoving(0);
		x = m.mRole.getMinX();
		// Holding the left edge moves the piggy left.
		touch(MotionEvent.ACTION_DOWN, 1);
		frames(8);
		assertTrue(m.mRole.getMinX() < x);

		// Food placed on the piggy is eaten on the next frame and adds one burger.
		m.mFoods.add(new Food(1, m.mRole.getMinX(), m.mRole.getMinY(), 10, m));
		frames(1);
		assertEquals(1, m.mBurgers);

		// Dropping the piggy below the screen with no platform under it ends the run.
		m.mStand = null;
		m.mRole.setVirtualY((m.mScreen.maxY + 1) * m.GAME_ATTRIBUTE_PIXEL_DENSITY_Y);
		frames(1);
		// Lets the queued switch to the menu run.
		idle(0);
		assertFalse(view.isRunning());
		assertFalse(view.isPaused());
		// Game over stores the level as the best score, saves the burger and shows the menu.
		assertEquals(m.mLevel, prefs(ConstantInfo.PREFERENCE_RANKING_INFO)
				.getInt(ConstantInfo.PREFERENCE_KEY_RANKING_BEST, 0));
		assertEquals(1, EnergyManager.get_burger(activity));
		assertTrue(shown() instanceof MainMenuFragment);
	}

	@Test
	public void backDuringPlayPausesToMenuAndStartResumesSameRun() {
		GameModel m = play();
		frames(1);
		// Back pauses the run and shows the menu; frames drawn while paused leave the frame count
		// unchanged.
		activity.onBackPressed();
		idle(0);
		assertTrue(view.isPaused());
		assertTrue(shown() instanceof MainMenuFragment);
		int frame = m.mFrame;
		frames(1);
		assertEquals(frame, m.mFrame);

		activity.onPlay(view);
		idle(0);
		assertTrue(view.isRunning());
		assertFalse(view.isPaused());
		// Start resumes the paused model instead of making a new one, and the frames count on from
		// where they stopped.
		assertSame(m, view.mModel);
		frames(1);
		assertEquals(frame + 1, m.mFrame);
	}

	@Test
	public void hpLevelSetsMaxHp() {
		// A stored HP level of 3 gives a maximum HP of 5.
		prefs(ConstantInfo.PREFERENCE_APP_INFO).edit().putInt(ConstantInfo.PREFERENCE_KEY_HP_LEVEL, 3).commit();
		assertEquals(5, play().mRole.getMaxHP());
	}

	@Test
	public void musicAndSoundsPlayUntilMutedInSettings() {
		final List<MediaPlayer> tracks = new ArrayList<MediaPlayer>();
		// Gives every media source a 1000 ms duration, so the players can be prepared and played.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// Collects each MediaPlayer as it is created; the checks below read the last one created.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> tracks.add(player));
		GameModel m = play();
		assertTrue(tracks.get(tracks.size() - 1).isPlaying());
		// The clock sound has been played by the time the run is going.
		assertTrue(shadowOf(view.mSoundPool).wasResourcePlayed(R.raw.clock));

		// Ends the run so that the menu, with its settings button, shows.
		m.mRole.setVirtualY((m.mScreen.maxY + 1) * m.GAME_ATTRIBUTE_PIXEL_DENSITY_Y);
		frames(1);
		idle(0);
		activity.findViewById(R.id.settings).performClick();
		idle(0);
		// Muting both silences the music and the sounds of the next run.
		activity.findViewById(R.id.checkBox_muteboth).performClick();
		// Clears the record of played sounds, so only the second run is checked.
		shadowOf(view.mSoundPool).clearPlayed();
		play();
		assertFalse(tracks.get(tracks.size() - 1).isPlaying());
		assertFalse(shadowOf(view.mSoundPool).wasResourcePlayed(R.raw.clock));
	}
}
