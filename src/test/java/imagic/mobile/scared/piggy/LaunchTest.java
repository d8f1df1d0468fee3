/*
 * Checks what MainActivity does on its first and later launches under Robolectric. A plain first
 * launch goes full screen, puts the main menu fragment in place and starts HelpActivity once the
 * main looper has run. A second launch in the same test starts nothing and creates a games client.
 * A first launch with the clock moved into a promotion first shows an app-of-the-day dialog, and
 * its OK button then leads to the tutorial.
 */
package imagic.mobile.scared.piggy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.WindowManager;

import imagic.mobile.scared.piggy.ui.MainMenuFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void firstLaunchOpensFullScreenWithTutorialOverTheMenu() {
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Drains the main looper so that work queued during setup has run before the window flags
		// and the started activity are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue((a.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertEquals(HelpActivity.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
				instanceof MainMenuFragment);
		// The second launch tries sign-in instead of showing the tutorial again.
		MainActivity b = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The second launch within the same test does not behave as a first one: it starts no
		// tutorial.
		assertNull(shadowOf(b).getNextStartedActivity());
		assertNotNull(b.getGamesClient());
	}

	@Test
	@Config(instrumentedPackages = "imagic.mobile.scared.piggy")
	public void firstLaunchInAPromotionShowsTheAppOfTheDayWhoseOkOpensTheTutorial() {
		// Moves the clock one minute past a fixed instant. The Config annotation above instruments
		// the app's package, so the app's own reads of the current time see this value.
		SystemClock.setCurrentTimeMillis(1400681834000L + 60000L);
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(c.get().getString(R.string.app_of_day),
				shadowOf(dialog).getMessage().toString());
		// While the dialog is showing, the tutorial has not started yet.
		assertNull(shadowOf(c.get()).getNextStartedActivity());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idles after the click so that work queued by the OK handler runs before the started
		// activity is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(HelpActivity.class.getName(),
				shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());
	}
}
