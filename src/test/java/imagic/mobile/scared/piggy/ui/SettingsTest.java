/*
 * Drives the settings screen of MainActivity under Robolectric and checks what each tick saves,
 * which toast it raises and how the other boxes follow. Each test first builds the activity into
 * the field the helpers read, then clicks views and idles the main looper so posted work and
 * fragment changes finish before asserting. The phone test covers the mute boxes, the two link
 * buttons and going back. The tablet test covers the control boxes and the refusal to turn both
 * controls off. The last test calls the fragment's setter before and after its view exists.
 */
package imagic.mobile.scared.piggy.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import imagic.mobile.scared.piggy.MainActivity;
import imagic.mobile.scared.piggy.R;
import imagic.mobile.scared.piggy.util.ConstantInfo;
import imagic.mobile.scared.piggy.util.Typefaces;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	/**
	 * Set by openSettings or by a test itself before any helper runs, since every view and
	 * fragment lookup goes through it.
	 */
	private MainActivity a;

	private static SharedPreferences app() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(ConstantInfo.PREFERENCE_APP_INFO, 0);
	}

	/** A later launch, then the menu's settings button. */
	private void openSettings() {
		// Written before the activity is built so the value is already stored when setup reads it.
		RuntimeEnvironment.getApplication().getSharedPreferences("apprater", 0).edit()
				.putLong("date_firstlaunch", 1000L).commit();
		a = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		click(R.id.settings);
		// Fails early if the click did not swap the settings fragment into the container.
		assertTrue(shown() instanceof SettingFragment);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Object shown() {
		return a.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
	}

	private void click(int id) {
		a.findViewById(id).performClick();
		idle();
	}

	private CheckBox box(int id) {
		return (CheckBox) a.findViewById(id);
	}

	/** The saved toast, the stored flag and the tick of each box in the given order. */
	private void assertSaved(String key, boolean stored, int[] boxes, boolean... checked) {
		assertEquals(a.getString(R.string.setting_saved), ShadowToast.getTextOfLatestToast());
		// The default is the opposite of the expected value, so a key that was never written fails
		// the check instead of passing on the default.
		assertEquals(stored, app().getBoolean(key, !stored));
		// checked needs at least boxes.length values, read in the same order as boxes; fewer
		// throws an index error.
		for (int i = 0; i < boxes.length; i++)
			assertEquals("box " + i, checked[i], box(boxes[i]).isChecked());
	}

	private static final int[] MUTE = { R.id.checkBox_mutemusic, R.id.checkBox_mutesound,
			R.id.checkBox_muteboth };
	private static final int[] CONTROL = { R.id.checkBox_controltilt, R.id.checkBox_controltap,
			R.id.checkBox_controlboth };

	@Test
	public void phoneSettingsMuteSaveLinksOpenAndBackReturnsToMenu() {
		openSettings();
		// On the default phone configuration tilt is not offered: tilt and both are hidden and tap
		// stays ticked and cannot be clicked.
		assertEquals(View.GONE, box(R.id.checkBox_controltilt).getVisibility());
		assertEquals(View.GONE, box(R.id.checkBox_controlboth).getVisibility());
		assertTrue(box(R.id.checkBox_controltap).isChecked());
		assertFalse(box(R.id.checkBox_controltap).isClickable());

		click(R.id.checkBox_mutemusic);
		assertSaved(ConstantInfo.PREFERENCE_KEY_MUTE_MUSIC, true, MUTE, true, false, false);
		click(R.id.checkBox_mutesound);
		// Muting sound while music is muted ticks the both box as well, so all three read true.
		assertSaved(ConstantInfo.PREFERENCE_KEY_MUTE_SOUND, true, MUTE, true, true, true);
		click(R.id.checkBox_muteboth);
		// Unticking both clears both flags: music is checked here and sound on the next line.
		assertSaved(ConstantInfo.PREFERENCE_KEY_MUTE_MUSIC, false, MUTE, false, false, false);
		assertFalse(app().getBoolean(ConstantInfo.PREFERENCE_KEY_MUTE_SOUND, true));
		// One saved toast per click, three in all.
		assertEquals(3, ShadowToast.shownToastCount());

		click(R.id.buttonmore);
		// getNextStartedActivity removes the intent it returns, so the facebook check below sees
		// only its own launch.
		Intent more = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertEquals("play.google.com", more.getData().getHost());
		click(R.id.buttonfacebook);
		Intent facebook = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, facebook.getAction());
		assertEquals(Uri.parse(a.getString(R.string.facebook_url)), facebook.getData());

		a.onBackPressed();
		idle();
		assertTrue(shown() instanceof MainMenuFragment);
	}

	@Test
	@Config(qualifiers = "sw600dp")
	public void tabletOffersTiltAndNeverBothControlsOff() {
		openSettings();
		assertEquals(View.VISIBLE, box(R.id.checkBox_controltilt).getVisibility());
		assertTrue(box(R.id.checkBox_controlboth).isChecked());

		// Starting from all three ticked, unticking tilt leaves only tap, so both goes off with
		// it.
		click(R.id.checkBox_controltilt);
		assertSaved(ConstantInfo.PREFERENCE_KEY_CONTROL_TILT, false, CONTROL, false, true, false);

		click(R.id.checkBox_controltap);
		// Tap is now the only control left, so the click is refused: the key is never written and
		// the box stays ticked.
		assertEquals(a.getString(R.string.at_least_one_control), ShadowToast.getTextOfLatestToast());
		assertFalse(app().contains(ConstantInfo.PREFERENCE_KEY_CONTROL_TAP));
		assertTrue(box(R.id.checkBox_controltap).isChecked());

		// Ticking both turns tilt back on and also stores tap as true.
		click(R.id.checkBox_controlboth);
		assertSaved(ConstantInfo.PREFERENCE_KEY_CONTROL_TILT, true, CONTROL, true, true, true);
		assertTrue(app().getBoolean(ConstantInfo.PREFERENCE_KEY_CONTROL_TAP, false));
	}

	@Test
	public void valuesShownWithoutAViewAreKeptAndAppliedWhenItIsCreated() {
		a = Robolectric.buildActivity(MainActivity.class).setup().get();
		SettingFragment f = new SettingFragment();
		// The fragment has no view yet, so these values must be held until it is created.
		f.showSettingMenu(Typefaces.get(a, "fonts/pipe.ttf"), a, false, false, true, true, false);
		a.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, f).commit();
		// Runs the commit now, so the boxes exist before they are checked.
		a.getSupportFragmentManager().executePendingTransactions();
		assertTrue(box(R.id.checkBox_mutemusic).isChecked());
		assertFalse(box(R.id.checkBox_mutesound).isChecked());

		a.getSupportFragmentManager().beginTransaction().remove(f).commit();
		a.getSupportFragmentManager().executePendingTransactions();
		// Called after the view has been removed; the test passes only if this does not throw.
		f.showSettingMenu(Typefaces.get(a, "fonts/pipe.ttf"), a, false, false, true, false, true);
	}
}
