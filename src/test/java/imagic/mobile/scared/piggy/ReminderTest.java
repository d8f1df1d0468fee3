/*
 * Follows the reminder path from end to end. The test stores a later first-launch date and zero
 * energy, opens MainActivity and leaves it so that it schedules an alarm, then fires that alarm's
 * pending intent. It checks the posted notification's title, text, icon, auto-cancel flag and
 * target, and finally that a new launch removes the notification.
 */
package imagic.mobile.scared.piggy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotification;

import imagic.mobile.scared.piggy.util.ConstantInfo;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
	@Test
	public void reminderAlarmPostsNotificationThatOpensTheGameAndLaunchClearsIt()
			throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// A first-launch date of 1000 ms makes this launch a later one rather than the first.
		app.getSharedPreferences("apprater", 0).edit().putLong("date_firstlaunch", 1000L).commit();
		// With energy below full, leaving the menu schedules a reminder; MenuTest shows that full
		// energy sets no alarm.
		app.getSharedPreferences(ConstantInfo.PREFERENCE_APP_INFO, 0).edit()
				.putInt(ConstantInfo.PREFERENCE_KEY_ENERGY, 0).commit();
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// Back on the main menu leaves the app and schedules the alarm that is fired below.
		a.onBackPressed();

		// The alarm goes off.
		shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
				.getNextScheduledAlarm().operation.send();
		// Lets the broadcast sent by the pending intent reach its receiver before the notification
		// is read.
		shadowOf(Looper.getMainLooper()).idle();
		NotificationManager nm = (NotificationManager) app
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// The reminder is posted under notification id 0.
		Notification n = shadowOf(nm).getNotification(0);
		ShadowNotification sn = shadowOf(n);
		assertEquals(app.getString(R.string.app_name), sn.getContentTitle());
		assertEquals(app.getString(R.string.reminder), sn.getContentText());
		assertEquals(R.drawable.notification, n.icon);
		assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
		assertEquals(MainActivity.class.getName(), shadowOf(n.contentIntent)
				.getSavedIntent().getComponent().getClassName());

		// A fresh launch clears notification 0.
		Robolectric.buildActivity(MainActivity.class).setup();
		assertNull(shadowOf(nm).getNotification(0));
	}
}
