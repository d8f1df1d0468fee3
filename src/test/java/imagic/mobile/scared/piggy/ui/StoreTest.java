/*
 * Plays a game over into the store screen of MainActivity under Robolectric and checks prices,
 * purchases and refusals. gameOver stores the energy and upgrade levels first, builds the activity
 * and reports the game over with a burger count. The store then shows only when some upgrade is
 * affordable; otherwise the main menu shows. Purchases are checked in both the labels and the
 * saved preferences, and refusals through the latest toast.
 */
package imagic.mobile.scared.piggy.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import imagic.mobile.scared.piggy.MainActivity;
import imagic.mobile.scared.piggy.R;
import imagic.mobile.scared.piggy.util.ConstantInfo;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {
	private MainActivity a;

	private static SharedPreferences app() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(ConstantInfo.PREFERENCE_APP_INFO, 0);
	}

	/** A later launch with energy 2, no burgers and these levels, then a game over earning burgers. */
	private void gameOver(int lifeLevel, int hpLevel, int burgers) {
		RuntimeEnvironment.getApplication().getSharedPreferences("apprater", 0).edit()
				.putLong("date_firstlaunch", 1000L).commit();
		app().edit().putInt(ConstantInfo.PREFERENCE_KEY_ENERGY, 2)
				.putInt(ConstantInfo.PREFERENCE_KEY_LIFE_LEVEL, lifeLevel)
				.putInt(ConstantInfo.PREFERENCE_KEY_HP_LEVEL, hpLevel).commit();
		a = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle(0);
		// idle(0) before this lets setup's posted work finish, so the game over lands on a settled
		// screen.
		a.showSplash(false, 3, burgers);
		idle(0);
	}

	private static void idle(int ms) {
		// Runs every main looper task due within ms from now and advances the clock by that much;
		// 0 runs only what is already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private Object shown() {
		return a.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
	}

	private String text(int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private void click(int id) {
		a.findViewById(id).performClick();
		idle(0);
	}

	private Drawable image(int id) {
		return ((ImageView) a.findViewById(id)).getDrawable();
	}

	@Test
	public void gameOverOpensStoreWhereLifeIsBoughtAndRefusalsToast() {
		gameOver(0, 3, 5);
		assertTrue(shown() instanceof StoreFragment);
		assertEquals("5", text(R.id.text_burger));
		// The life label shows the stored energy of 2.
		assertEquals("2", text(R.id.text_life));
		assertEquals("5", text(R.id.upgrade_life_require));
		assertEquals("5", text(R.id.upgrade_speed_require));
		assertEquals("5", text(R.id.upgrade_food_require));
		// HP level 3 is full, so its price label reads full instead of a number.
		assertEquals(a.getString(R.string.full), text(R.id.upgrade_hp_require));

		click(R.id.upgradelife_image);
		// 5 burgers buy life level 1, leaving 0; the next life price is 40.
		assertEquals(1, app().getInt(ConstantInfo.PREFERENCE_KEY_LIFE_LEVEL, 0));
		assertEquals("0", text(R.id.text_burger));
		assertEquals("10", text(R.id.text_life));
		assertEquals("40", text(R.id.upgrade_life_require));
		assertEquals(a.getString(R.string.upgrade_life1), text(R.id.upgrade_life_text));

		click(R.id.upgradespeed_image);
		assertEquals(a.getString(R.string.not_enough_burger_level), ShadowToast.getTextOfLatestToast());
		assertEquals(0, app().getInt(ConstantInfo.PREFERENCE_KEY_SPEED_LEVEL, 0));
		// The -1 default makes a missing burger key fail instead of reading as 0.
		assertEquals(0, app().getInt(ConstantInfo.PREFERENCE_KEY_BURGER, -1));
		assertEquals("5", text(R.id.upgrade_speed_require));

		click(R.id.upgradehp_image);
		// At level 3 the hp click is refused as maxed and the level is unchanged.
		assertEquals(a.getString(R.string.maxium_level), ShadowToast.getTextOfLatestToast());
		assertEquals(3, app().getInt(ConstantInfo.PREFERENCE_KEY_HP_LEVEL, 0));

		click(R.id.buttonback);
		assertTrue(shown() instanceof MainMenuFragment);
	}

	@Test
	public void onlyTheFirstAffordableRowAnimates() {
		// life is full, so food comes first of the affordable food, hp and speed rows
		gameOver(3, 0, 5);
		Drawable life = image(R.id.upgradelife_image), food = image(R.id.upgradefood_image),
				hp = image(R.id.upgradehp_image), speed = image(R.id.upgradespeed_image);
		// Advances 360 ms, long enough for the animated row to replace its drawable; rows are
		// compared by object identity.
		idle(360);
		assertNotSame(food, image(R.id.upgradefood_image));
		assertSame(life, image(R.id.upgradelife_image));
		assertSame(hp, image(R.id.upgradehp_image));
		assertSame(speed, image(R.id.upgradespeed_image));
	}

	@Test
	public void gameOverShowsTheMenuWhenNoUpgradeIsAffordable() {
		// Every price is 5 here, so 4 burgers buy nothing and the menu shows with the count.
		gameOver(0, 0, 4);
		assertTrue(shown() instanceof MainMenuFragment);
		assertEquals("4", text(R.id.text_burger));
	}
}
