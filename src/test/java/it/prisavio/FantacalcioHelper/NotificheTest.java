package it.prisavio.FantacalcioHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;

import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;

/** The lineup reminder at today's date (the season is over) and the votes-out notice. */
@RunWith(RobolectricTestRunner.class)
public class NotificheTest extends AppTestBase {

	/** The next start of a service of this class that the app asked for. */
	static Intent started(Activity a, Class<? extends Service> c) {
		Intent i;
		do
			i = shadowOf(a.getApplication()).getNextStartedService();
		while (!i.getComponent().getClassName().equals(c.getName()));
		return i;
	}

	/** Runs the NotificationsService the app asked for, as Android does, until it stops itself. */
	static void runStartedReminderService(Activity a) throws InterruptedException {
		ServiceController<NotificationsService> sc = Robolectric.buildService(NotificationsService.class, started(a, NotificationsService.class))
				.create().startCommand(0, 1);
		waitFor(() -> shadowOf(sc.get()).isStoppedBySelf());
		assertTrue(shadowOf(sc.get()).isStoppedBySelf());
	}

	/** The votes-out service that the launch started, run as Android does. */
	static ServiceController<BackgroundService> startedVotesService(Activity a) {
		return Robolectric.buildService(BackgroundService.class, started(a, BackgroundService.class)).create().startCommand(0, 1);
	}

	static ShadowNotificationManager notifications(Context c) {
		return shadowOf((NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE));
	}

	static void minutes(int n) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(n));
	}

	@Test
	public void afterTheSeasonNoReminderIsScheduled() throws Exception {
		Activity home = launch().get();
		runStartedReminderService(home);
		assertNull(shadowOf((AlarmManager) home.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
		assertTrue(home.getSharedPreferences("notifications", Context.MODE_PRIVATE).getAll().isEmpty());
	}

	@Test
	public void votesNoticeComesOnceWhenTheNextMatchdayFileIsOut() throws Exception {
		Activity home = startWithData();
		ShadowNotificationManager nm = notifications(home);
		ServiceController<BackgroundService> sc = startedVotesService(home);
		minutes(1);
		assertTrue(nm.getAllNotifications().isEmpty());
		// Offline at one check: the next checks still come.
		CustomTabActivityTest.connection(NetworkInfo.State.DISCONNECTED);
		minutes(1);
		assertTrue(nm.getAllNotifications().isEmpty());
		CustomTabActivityTest.connection(NetworkInfo.State.CONNECTED);

		Files.copy(serverFile("www.fantahelper.example", "MCC03.txt").toPath(), serverFile("www.fantahelper.example", "MCC04.txt").toPath());
		minutes(1);
		Notification n = nm.getNotification(1);
		assertEquals("Sono usciti i voti!", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Scopri il tuo punteggio!", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		Intent open = shadowOf(n.contentIntent).getSavedIntent();
		assertTrue(shadowOf(n.contentIntent).isActivityIntent());
		assertEquals(CustomTabActivity.class.getName(), open.getComponent().getClassName());
		assertTrue(shadowOf(sc.get()).isStoppedBySelf());

		// Told once: dismissed, it does not come back.
		((NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
		minutes(3);
		assertTrue(nm.getAllNotifications().isEmpty());
	}

	@Test
	public void votesAreLookedForOnlyPastTheLastImportedUpToToday() throws Exception {
		Activity home = launch().get();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(home);
		ShadowNotificationManager nm = notifications(home);
		// Every matchday imported: the votes host's files are not even asked for.
		prefs.edit().putInt("ultimoFileAnalizzato", 38).commit();
		startedVotesService(home);
		minutes(2);
		assertTrue(nm.getAllNotifications().isEmpty());
		// Nothing imported yet: from MCC00 on, MCC01 is out.
		prefs.edit().putInt("ultimoFileAnalizzato", -1).commit();
		minutes(1);
		assertEquals("Sono usciti i voti!", nm.getNotification(1).tickerText.toString());
	}
}
