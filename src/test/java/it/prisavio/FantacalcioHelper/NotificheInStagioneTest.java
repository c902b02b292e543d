/*
 * Checks the in-season lineup reminder: launching the app and running the reminder service
 * schedules one wake-up alarm, and fire delivers it to read the notification. The settings screen
 * then turns off sound and vibration and changes the lead time. After each save the service is run
 * again before the alarm is inspected. The last step checks that the calendar opens at the next
 * matchday.
 */
package it.prisavio.FantacalcioHelper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

/**
 * In season: run by `mvn test` at 20 September 2014, 12:00 (src/test/in-season/bin/java), between matchdays 2 and 3
 * (matchday 3's deadline: 18:00 that day).
 */
@RunWith(RobolectricTestRunner.class)
public class NotificheInStagioneTest extends AppTestBase {

	/** Fires the scheduled alarm as Android does: its broadcast reaches Notify. */
	static Notification fire(Activity a, ScheduledAlarm alarm) throws Exception {
		// Sending the alarm's PendingIntent and idling lets its broadcast run; the reminder is
		// then read as notification id 1.
		alarm.operation.send();
		idle();
		return NotificheTest.notifications(a).getNotification(1);
	}

	@Test
	public void reminderComesTheSetMinutesBeforeTheNextDeadline() throws Exception {
		Activity home = launch().get();
		// Matchday 2 is current, so the reminder targets matchday 3.
		assertEquals(2, CustomTabActivity.getNumeroGiornata());
		ShadowAlarmManager alarms = shadowOf((AlarmManager) home.getSystemService(Context.ALARM_SERVICE));
		NotificheTest.runStartedReminderService(home);
		ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		// Month 8 is September in GregorianCalendar, and 17:30 is 30 minutes before the 18:00
		// deadline; only whole seconds are compared below.
		long at = new GregorianCalendar(2014, 8, 20, 17, 30).getTimeInMillis();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
		assertEquals(at / 1000, alarm.triggerAtTime / 1000);
		// The trigger time is stored with the matchday number, here "3", as key.
		assertEquals(alarm.triggerAtTime, home.getSharedPreferences("notifications", Context.MODE_PRIVATE).getLong("3", 0));

		Notification n = fire(home, alarm);
		assertEquals("Hai inserito la Formazione?", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals(Uri.parse("android.resource://it.prisavio.FantacalcioHelper/" + R.raw.horn), n.sound);
		assertArrayEquals(new long[] { 100, 250, 100, 500 }, n.vibrate);
		Intent open = shadowOf(n.contentIntent).getSavedIntent();
		assertTrue(shadowOf(n.contentIntent).isActivityIntent());
		assertEquals(Intent.ACTION_MAIN, open.getAction());
		assertEquals(CustomTabActivity.class.getName(), open.getComponent().getClassName());

		// Settings: no sound, no vibration; saving cancels the alarm and sets it again.
		Impostazioni s = ImpostazioniTest.openSettings(home);
		s.chkBoxEnableSounoNotificaFormazione.performClick();
		s.chkBoxEnableVibrazioneNotificaFormazione.performClick();
		s.btn_Salva.performClick();
		// Saving cancels the alarm, so none is scheduled until the service runs again.
		assertNull(alarms.getNextScheduledAlarm());
		NotificheTest.runStartedReminderService(s);
		n = fire(home, alarms.getNextScheduledAlarm());
		assertNull(n.sound);
		assertNull(n.vibrate);

		// 1000 minutes before 18:00 is already past: nothing is set.
		s.btn_Preavviso.setText("1000");
		// 18:00 less 1000 minutes is 01:20 the same day, earlier than the 12:00 clock.
		s.btn_Salva.performClick();
		NotificheTest.runStartedReminderService(s);
		assertNull(alarms.getNextScheduledAlarm());

		// The calendar opens at the next matchday, the 3rd.
		menu(home, 7);
		Calendario c = Robolectric.buildActivity(Calendario.class, shadowOf(home).getNextStartedActivity()).setup().get();
		ListView list = (ListView) c.findViewById(R.id.myCalendario);
		// The list holds 38 matchdays of 11 rows each, a heading row plus ten matches; matchday 3
		// begins at row 2 × 11 = 22.
		waitFor(() -> list.getAdapter().getCount() == 38 * 11 && list.getFirstVisiblePosition() == 2 * 11);
		assertEquals("Giornata 3", CalendarioTest.text(list.getChildAt(0), R.id.layoutViewGiornataTVSquadraCasa));
	}
}
