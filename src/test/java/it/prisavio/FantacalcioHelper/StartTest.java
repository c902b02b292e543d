/*
 * Two tests cover the first start and the rate prompt. The first starts on empty preferences,
 * checks the defaults and the title, then accepts the download offer. It waits for the import
 * marker "ultimoFileAnalizzato" and Home's last-update label to change, then counts what
 * MyDatabase holds. The second writes a launch count and a first-launch time into the "apprater"
 * preferences, then counts the "Vota l'app" dialogs after each launch.
 */
package it.prisavio.FantacalcioHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The first start from the launcher, the first download of the players and votes from the data stand-in, and the rate prompt. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestBase {

	@Test
	public void firstStartOffersTheDownloadAndImportsEveryFile() throws Exception {
		Activity a = launch().get();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(a);
		assertTrue(prefs.contains("enable_modificatore_portiere"));
		// A default of 99 tells a stored -1 (no file imported yet) from a missing key.
		assertEquals(-1, prefs.getInt("ultimoFileAnalizzato", 99));
		assertEquals(a.getString(R.string.app_name) + " Giornata: 38 - Squadra1", a.getTitle().toString());
		assertEquals(4, CustomTabActivity.mTabHost.getTabWidget().getTabCount());
		assertEquals("Ultimo Aggiornamento: MAI", Home.tvLastUpdate.getText().toString());
		AlertDialog offer = (AlertDialog) lastDialog();
		assertTrue(shadowMessage(offer).startsWith("Vuoi scaricare la lista dei giocatori?"));

		offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The marker goes from -1 to 3 once the last of the three matchday files is imported, in
		// line with last matchday 3 in the database below.
		waitFor(() -> prefs.getInt("ultimoFileAnalizzato", -1) == 3);
		waitFor(() -> !Home.tvLastUpdate.getText().toString().endsWith("MAI"));
		assertEquals(3, prefs.getInt("ultimoFileAnalizzato", -1));
		assertFalse(Home.tvLastUpdate.getText().toString().endsWith("MAI"));

		MyDatabase db = new MyDatabase(a);
		db.open();
		Cursor players = db.fetchGiocatori();
		assertEquals(280, players.getCount());
		players.close();
		assertEquals(3, db.getUltimaGiornataScaricata());
		assertTrue(db.getGiornateInCuiIlGiocatoreHaGiocato("101").size() > 0);
		db.close();
	}

	@Test
	public void rateIsAskedOnceDueAndNotBefore() throws Exception {
		SharedPreferences r = RuntimeEnvironment.getApplication().getSharedPreferences("apprater", 0);
		long day = 24 * 60 * 60 * 1000L;
		// The sixth launch, three days after the first: not yet. The seventh: asked.
		r.edit().putLong("numeroLanci", 5).putLong("dataPrimoLancio", System.currentTimeMillis() - 3 * day).commit();
		launch();
		// ShadowDialog keeps every dialog shown in the test, so the counts add up across launches:
		// a count still at 1 means the last launch asked nothing.
		assertEquals(0, rateAsked());
		launch();
		assertEquals(1, rateAsked());
		// The seventh launch two days after the first: not yet.
		r.edit().putLong("numeroLanci", 6).putLong("dataPrimoLancio", System.currentTimeMillis() - 2 * day).commit();
		launch();
		assertEquals(1, rateAsked());
	}

	static long rateAsked() {
		// String.valueOf turns a styled title into a String, since String.equals is false for any
		// other CharSequence type.
		return ShadowDialog.getShownDialogs().stream().filter(d -> "Vota l'app".equals(String.valueOf(shadowOf(d).getTitle()))).count();
	}

	static String shadowMessage(AlertDialog d) {
		return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
	}
}
