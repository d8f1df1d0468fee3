package imagic.mobile.scared.piggy;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

/**
 * Receives the reminder alarm that MainActivity sets on leaving with little energy, and posts
 * notification 0, which opens the game; MainActivity cancels it on launch.
 */
public class NotificationReciever extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(
				context, MainActivity.class), 0);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(
				context).setSmallIcon(R.drawable.notification)
				.setContentTitle(context.getString(R.string.app_name))
				.setContentText(context.getString(R.string.reminder))
				.setContentIntent(open).setAutoCancel(true);
		((NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE)).notify(0,
				builder.build());
	}
}
