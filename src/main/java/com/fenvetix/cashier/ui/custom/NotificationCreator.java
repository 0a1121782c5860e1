/*
 * Posts status-bar notifications through the system NotificationManager. getInstance fetches the
 * manager from AppConfig.appContext into a static field and returns one shared instance. Each
 * createNotification overload builds a PendingIntent in its own way (a bare flagged intent, an
 * explicit activity, a URI to view, a caller intent, or a ready PendingIntent), wraps it in an
 * auto-cancelling Notification and posts it under a fresh id. Any exception while building or
 * posting ends the call silently with nothing posted.
 */
package com.fenvetix.cashier.ui.custom;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.fenvetix.cashier.config.AppConfig;

/**
 * 通过NotificationManager发送通知公共类，显示在系统通知栏上
 */
public class NotificationCreator {
	private static NotificationCreator notificationCreator;
	/**
	 * Only assigned in getInstance, so createNotification needs getInstance to have run at least
	 * once.
	 */
	private static NotificationManager mgr;
	private static int notificationId = 0x100;// 每个通知都应当有一个唯一的标识，这样，如果再通过NotificationManager发送通知，就可以更新数据。

	public static NotificationCreator getInstance() {
		mgr = (NotificationManager) AppConfig.appContext
				.getSystemService(Context.NOTIFICATION_SERVICE);
		if (notificationCreator == null) {
			notificationCreator = new NotificationCreator();
		}
		return notificationCreator;
	}

	public void createNotification(Context context, String fromIdentifier,
			int iconResourceId, String contentTitle, String contentText) {
		try {
			Intent intent = new Intent();
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// Request code 0 with FLAG_UPDATE_CURRENT means that if an equal intent already has a
			// PendingIntent with code 0, that one is reused and its extras updated.
			PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
					intent, PendingIntent.FLAG_UPDATE_CURRENT);

			Notification notification = new Notification(iconResourceId,
					fromIdentifier, System.currentTimeMillis());
			notification.setLatestEventInfo(context, contentTitle, contentText,
					pendingIntent);
			// FLAG_AUTO_CANCEL removes the notification when the user taps it; assigning it
			// replaces any other flags.
			notification.flags = Notification.FLAG_AUTO_CANCEL;

			mgr.notify(getNotificationId(), notification);
		} catch (Exception e) {
		}

	}

	public void createNotification(Context context, Class<?> jump,
			String fromIdentifier, int iconResourceId, String contentTitle,
			String contentText, int defaultSet) {
		try {
			Intent intent = new Intent(context, jump);
			intent.setAction("com.fenvetix.shoudan.action.intenttosplash");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
					intent, PendingIntent.FLAG_UPDATE_CURRENT);

			Notification notification = new Notification(iconResourceId,
					fromIdentifier, System.currentTimeMillis());
			notification.setLatestEventInfo(context, contentTitle, contentText,
					pendingIntent);
			notification.flags = Notification.FLAG_AUTO_CANCEL;
			notification.defaults = defaultSet;

			mgr.notify(getNotificationId(), notification);
		} catch (Exception e) {
		}

	}

	public void createNotification(Context context, String from,
			String fromIdentifier, int iconResourceId, String contentTitle,
			String contentText, int defaultSet) {

		try {
			// from must be a URI string; tapping the notification opens it with ACTION_VIEW in a
			// new task.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(from));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
					intent, PendingIntent.FLAG_UPDATE_CURRENT);

			Notification notification = new Notification(iconResourceId,
					fromIdentifier, System.currentTimeMillis());
			notification.setLatestEventInfo(context, contentTitle, contentText,
					contentIntent);
			notification.flags = Notification.FLAG_AUTO_CANCEL;
			notification.defaults = defaultSet;
			mgr.notify(getNotificationId(), notification);
		} catch (Exception e) {
		}

	}

	public void createNotification(Context context, Intent intent,
			String fromIdentifier, int iconResourceId, String contentTitle,
			String contentText, int defaultSet) {
		try {

			// The request code is the id this notification is about to get, for example 256 when
			// the counter is 0x100, so each call in a process gets its own PendingIntent instead
			// of updating an earlier one.
			PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId,
					intent, PendingIntent.FLAG_UPDATE_CURRENT);

			Notification notification = new Notification(iconResourceId,
					fromIdentifier, System.currentTimeMillis());
			notification.setLatestEventInfo(context, contentTitle, contentText,
					contentIntent);
			notification.flags = Notification.FLAG_AUTO_CANCEL;
			notification.defaults = defaultSet;
			mgr.notify(getNotificationId(), notification);
		} catch (Exception e) {
		}

	}

	public void createNotification(Context context,
			PendingIntent contentIntent, String fromIdentifier,
			int iconResourceId, String contentTitle, String contentText,
			int defaultSet) {
		try {
			Notification notification = new Notification(iconResourceId,
					fromIdentifier, System.currentTimeMillis());
			notification.setLatestEventInfo(context, contentTitle, contentText,
					contentIntent);
			notification.flags = Notification.FLAG_AUTO_CANCEL;
			notification.defaults = defaultSet;
			mgr.notify(getNotificationId(), notification);
		} catch (Exception e) {
		}
	}

	private int getNotificationId() {
		// Post-increment returns the current id and then advances it: the first call returns 256
		// and the next 257, so successive notifications in a process get distinct ids.
		return notificationId++;
	}

}
