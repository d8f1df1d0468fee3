/*
 * Checks the main menu that MainActivity shows on later launches. launch() stores a first-launch
 * date, the best score, energy and burgers, then builds the activity and drains the main looper.
 * The tests click views or call showSplash and showMainMenu directly. They then read texts, the
 * medal and rank drawables, scheduled alarms, started activities, toasts and stored energy. The
 * last test draws a MagicTextView into a bitmap to check its stroke.
 */
package imagic.mobile.scared.piggy.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import imagic.mobile.scared.piggy.HelpActivity;
import imagic.mobile.scared.piggy.MainActivity;
import imagic.mobile.scared.piggy.NotificationReciever;
import imagic.mobile.scared.piggy.R;
import imagic.mobile.scared.piggy.util.ConstantInfo;
import imagic.mobile.scared.piggy.util.EnergyManager;
import imagic.mobile.scared.piggy.util.Typefaces;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	private MainActivity a;

	private static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
	}

	/** A later launch (first launch date 1000 ms, outside the promotions) with these stores. */
	private MainActivity launch(int best, int energy, int burgers) {
		prefs("apprater").edit().putLong("date_firstlaunch", 1000L).commit();
		prefs(ConstantInfo.PREFERENCE_RANKING_INFO).edit()
				.putInt(ConstantInfo.PREFERENCE_KEY_RANKING_BEST, best).commit();
		prefs(ConstantInfo.PREFERENCE_APP_INFO).edit()
				.putInt(ConstantInfo.PREFERENCE_KEY_ENERGY, energy)
				.putInt(ConstantInfo.PREFERENCE_KEY_BURGER, burgers).commit();
		a = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		return a;
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String text(int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private int medal() {
		// The resource id the medal drawable was created from, as Robolectric recorded it.
		return shadowOf(((ImageView) a.findViewById(R.id.imageMedal)).getDrawable())
				.getCreatedFromResId();
	}

	private void click(int id) {
		a.findViewById(id).performClick();
		idle();
	}

	@Test
	public void launchShowsMenuWithEnergyBurgersScoreBestAndMedal() {
		launch(45, 3, 77);
		assertEquals("3", text(R.id.text_energy));
		assertEquals("77", text(R.id.text_burger));
		assertEquals("0", text(R.id.text_score));
		assertEquals("45", text(R.id.text_best));
		// The medal follows the score shown, 0 here, not the best of 45.
		assertEquals(R.drawable.medal_no, medal());
		assertEquals(a.getString(R.string.start_game), text(R.id.buttonstart));
		// The ad view shows on a normal launch.
		assertEquals(View.VISIBLE, a.findViewById(R.id.inadView).getVisibility());
		// The very same Typeface instance, so the score text uses the cached asset font.
		assertSame(Typefaces.get(a, "fonts/pipe.ttf"),
				((TextView) a.findViewById(R.id.text_score)).getTypeface());
		// A later launch starts no tutorial.
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void medalFollowsTheScoreTiers() {
		launch(0, 5, 0);
		// Each tier is checked at its threshold and one below it: under 10 none, 10 bronze, 20
		// silver, 40 gold, 80 champion, 120 divine.
		int[] scores = { 9, 10, 19, 20, 39, 40, 79, 80, 119, 120 };
		int[] medals = { R.drawable.medal_no, R.drawable.medal_bronze,
				R.drawable.medal_bronze, R.drawable.medal_silver,
				R.drawable.medal_silver, R.drawable.medal_gold,
				R.drawable.medal_gold, R.drawable.medal_champion,
				R.drawable.medal_champion, R.drawable.medal_divine };
		for (int i = 0; i < scores.length; i++) {
			a.showSplash(false, scores[i], 0);
			idle();
			assertEquals(Integer.toString(scores[i]), text(R.id.text_score));
			assertEquals("score " + scores[i], medals[i], medal());
		}
	}

	@Test
	public void newMarkOnlyWhenTheRecordWasRefreshed() {
		launch(0, 5, 0);
		View mark = a.findViewById(R.id.text_best_title_new);
		// The mark is hidden at first, shows after a splash with a refreshed record and hides
		// again when the next splash carries none.
		assertEquals(View.INVISIBLE, mark.getVisibility());
		a.showSplash(true, 12, 0);
		idle();
		assertEquals(View.VISIBLE, mark.getVisibility());
		a.showSplash(false, 12, 0);
		idle();
		assertEquals(View.INVISIBLE, mark.getVisibility());
	}

	@Test
	public void rankShowsSignInLeaderboardOrNothingAndAdFollowsVersion() {
		launch(0, 5, 0);
		MainMenuFragment menu = (MainMenuFragment) a.getSupportFragmentManager()
				.findFragmentById(R.id.fragment_container);
		ImageView rank = (ImageView) a.findViewById(R.id.expand_leaderboard);
		// With these arguments, the rank button shows the sign-in picture, the ad is hidden and
		// the start button reads as resume.
		menu.showMainMenu(false, 0, false, null, a, true, 0, 5, 0);
		assertEquals(R.drawable.signin, shadowOf(rank.getDrawable()).getCreatedFromResId());
		assertEquals(View.GONE, a.findViewById(R.id.inadView).getVisibility());
		assertEquals(a.getString(R.string.resume_game), text(R.id.buttonstart));
		// With true and 1 as the first two arguments, rank shows the leaderboard picture; with -1
		// it is hidden.
		menu.showMainMenu(true, 1, false, null, a, false, 0, 5, 0);
		assertEquals(R.drawable.expend, shadowOf(rank.getDrawable()).getCreatedFromResId());
		menu.showMainMenu(true, -1, false, null, a, false, 0, 5, 0);
		assertEquals(View.GONE, rank.getVisibility());
	}

	@Test
	public void closeButtonSetsTheReminderAndLeaves() {
		launch(0, 3, 0);
		long now = System.currentTimeMillis();
		click(R.id.close_app);
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(
				(AlarmManager) a.getSystemService(Context.ALARM_SERVICE))
				.getNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
		// The reminder is set four hours ahead, with a minute of slack for the time the click
		// takes.
		assertTrue(Math.abs(alarm.triggerAtTime - now - 4 * 3600 * 1000L) < 60000);
		// The alarm's pending intent targets NotificationReciever.
		assertEquals(NotificationReciever.class.getName(), shadowOf(alarm.operation)
				.getSavedIntent().getComponent().getClassName());
		assertTrue(a.isFinishing());
	}

	@Test
	public void backOnTheMenuWithFullEnergyLeavesWithoutReminder() {
		// Energy is full, so leaving sets no reminder.
		launch(0, 5, 0);
		a.onBackPressed();
		assertNull(shadowOf((AlarmManager) a.getSystemService(Context.ALARM_SERVICE))
				.getNextScheduledAlarm());
		assertTrue(a.isFinishing());
	}

	@Test
	public void energyComesBackOnePer10MinutesUpToTheMaximum() {
		// A refill date 25 minutes back holds two whole 10-minute periods, so energy 1 becomes 3
		// at launch.
		prefs(ConstantInfo.PREFERENCE_APP_INFO).edit().putLong(ConstantInfo.PREFERENCE_KEY_DATE,
				System.currentTimeMillis() - 25 * 60 * 1000).commit();
		launch(0, 1, 0);
		assertEquals("3", text(R.id.text_energy));
		// Five hours back would add 30 energy, but the total stops at 5; showSplash reads the
		// stores again.
		prefs(ConstantInfo.PREFERENCE_APP_INFO).edit().putLong(ConstantInfo.PREFERENCE_KEY_DATE,
				System.currentTimeMillis() - 5 * 3600 * 1000).commit();
		a.showSplash(false, 0, 0);
		idle();
		assertEquals("5", text(R.id.text_energy));
	}

	@Test
	public void addTradesFiftyBurgersForOneEnergyOrShowsAToast() {
		// Energy costs 50 burgers each from 120: the first add gives 4 energy and 70 burgers, the
		// second 5 and 20, and the third finds only 20 burgers and shows the toast.
		launch(0, 3, 120);
		click(R.id.add);
		assertEquals("4", text(R.id.text_energy));
		assertEquals("70", text(R.id.text_burger));
		click(R.id.add);
		click(R.id.add);
		assertEquals("5", text(R.id.text_energy));
		assertEquals("20", text(R.id.text_burger));
		assertEquals(a.getString(R.string.not_enough_burger), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void rateOpensHelpUnder40ThenTheStoreLinkOnceThenTheStore() {
		// With a best under 40, rate opens the tutorial.
		launch(39, 1, 0);
		click(R.id.buttonrate);
		assertEquals(HelpActivity.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		prefs(ConstantInfo.PREFERENCE_RANKING_INFO).edit()
				.putInt(ConstantInfo.PREFERENCE_KEY_RANKING_BEST, 40).commit();
		click(R.id.buttonrate);
		// At 40, the first rate opens the store link and grants 2 energy, raising it from 1 to 3.
		Intent market = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals(Uri.parse(a.getString(R.string.market_url)
				+ a.getString(R.string.app_package_name)), market.getData());
		assertEquals(3, EnergyManager.get_energy(a));
		click(R.id.buttonrate);
		// A second rate opens the in-app store fragment instead and adds no energy.
		assertNull(shadowOf(a).getNextStartedActivity());
		assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
				instanceof StoreFragment);
		assertEquals(3, EnergyManager.get_energy(a));
	}

	@Test
	public void shareSendsTheScoreAndTheFirstShareGrantsTwoEnergy() {
		launch(50, 1, 0);
		// Puts 33 on the score shown; the shared text quotes that score, not the best of 50.
		a.showSplash(false, 33, 0);
		idle();
		click(R.id.buttonshare);
		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(" 33 "));
		// The first share raises energy from 1 to 3; the second adds nothing.
		assertEquals(3, EnergyManager.get_energy(a));
		click(R.id.buttonshare);
		assertEquals(3, EnergyManager.get_energy(a));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void strokeDrawsAnOutlineOfItsColourBehindTheText() {
		// Drawn with native graphics so real pixels can be read: a 6-wide red stroke behind black
		// text, and both exact colours are looked for anywhere in the bitmap.
		MagicTextView t = new MagicTextView(RuntimeEnvironment.getApplication(), null);
		t.setText("88");
		t.setTextSize(40);
		t.setTextColor(Color.BLACK);
		t.setStroke(6, Color.RED, Paint.Join.ROUND, 5);
		// measure(0, 0) passes unspecified specs, so the view takes its natural size for the text.
		t.measure(0, 0);
		t.layout(0, 0, t.getMeasuredWidth(), t.getMeasuredHeight());
		Bitmap b = Bitmap.createBitmap(t.getWidth(), t.getHeight(), Bitmap.Config.ARGB_8888);
		t.draw(new Canvas(b));
		boolean red = false, black = false;
		for (int x = 0; x < b.getWidth(); x++)
			for (int y = 0; y < b.getHeight(); y++) {
				red |= b.getPixel(x, y) == Color.RED;
				black |= b.getPixel(x, y) == Color.BLACK;
			}
		assertTrue(red && black);
	}
}
