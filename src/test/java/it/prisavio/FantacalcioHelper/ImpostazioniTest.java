/*
 * Robolectric tests for the settings screen reached from Home's menu, checking the screen, the
 * stored preferences and what other screens read from them. openSettings rebuilds Impostazioni
 * from the intent Home started. picker and answer then replay the round trip through
 * NumberPickerActivity, sharing the asked field, so each answer must follow its own picker call.
 * The tests cover editing and Save, where the bench spinner stores position + 2, Reset and back,
 * which leave stored values alone, and the limit on roster size. They also cover backup export and
 * import on external storage, run in the background and awaited with waitFor.
 */
package it.prisavio.FantacalcioHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;

import net.simonvt.numberpicker.NumberPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** The settings from the Home menu: sections, pickers, check boxes, spinners, save/reset/back, backup and restore. */
@RunWith(RobolectricTestRunner.class)
public class ImpostazioniTest extends AppTestBase {

	/**
	 * After menu(home, 1), the activity Home started next is built and set up from that exact
	 * intent, so the settings see the same extras as in the app.
	 */
	static Impostazioni openSettings(Activity home) {
		menu(home, 1);
		return Robolectric.buildActivity(Impostazioni.class, shadowOf(home).getNextStartedActivity()).setup().get();
	}

	/**
	 * Request captured by picker and needed by answer to route the picker's result back; a second
	 * picker call before answer overwrites it.
	 */
	private IntentForResult asked;

	/** Taps a value button and opens the picker it asks for. */
	private NumberPickerActivity picker(Impostazioni s, Button b) {
		b.performClick();
		// The value button starts the picker for a result; keeping the request lets receiveResult
		// deliver the answer as onActivityResult would.
		asked = shadowOf(s).getNextStartedActivityForResult();
		return Robolectric.buildActivity(NumberPickerActivity.class, asked.intent).setup().get();
	}

	/** Taps OK or Annulla in the picker and hands its answer back to the settings. */
	private void answer(Impostazioni s, NumberPickerActivity p, int button) {
		p.findViewById(button).performClick();
		// Both OK and Annulla must finish the picker; the result code and intent it leaves are
		// what Impostazioni then receives.
		assertTrue(p.isFinishing());
		shadowOf(s).receiveResult(asked.intent, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
	}

	/** The title of the latest dialog. */
	static String title() {
		// Read through the shadow because AlertDialog exposes no getter for its title.
		return String.valueOf(shadowOf((AlertDialog) lastDialog()).getTitle());
	}

	static NumberPicker np(NumberPickerActivity p) {
		return (NumberPicker) p.findViewById(R.id.np);
	}

	@Test
	public void settingsAreEditedSavedResetAndLeft() throws Exception {
		Activity home = launch().get();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(home);
		Impostazioni s = openSettings(home);

		// The section header toggles the roster section: the first tap hides it, the second shows
		// it again.
		s.txtViewRegoleRosa.performClick();
		assertEquals(View.GONE, s.LLRosa.getVisibility());
		s.txtViewRegoleRosa.performClick();
		assertEquals(View.VISIBLE, s.LLRosa.getVisibility());

		// The budget picker spans 0 to 1000 and opens on the current 220; OK with 300 writes the
		// new value onto the button.
		NumberPickerActivity p = picker(s, s.btn_Budget);
		assertEquals("Modifica il budget", ((TextView) p.findViewById(R.id.title_tv)).getText().toString());
		assertEquals(0, np(p).getMinValue());
		assertEquals(1000, np(p).getMaxValue());
		assertEquals(220, np(p).getValue());
		np(p).setValue(300);
		answer(s, p, R.id.button_ok);
		assertEquals("300", s.btn_Budget.getText().toString());

		p = picker(s, s.btn_Gol);
		// The goal picker works on indexes with displayed labels: the current index shows "3.0"
		// and one step up shows "3.5", so steps are 0.5.
		assertEquals("3.0", np(p).getDisplayedValues()[np(p).getValue()]);
		np(p).setValue(np(p).getValue() + 1);
		answer(s, p, R.id.button_ok);
		assertEquals("3.5", s.btn_Gol.getText().toString());

		p = picker(s, s.btn_Portieri);
		np(p).setValue(9);
		// Annulla discards the 9 picked, and the button keeps 3.
		answer(s, p, R.id.button_annulla);
		assertEquals("3", s.btn_Portieri.getText().toString());

		// The two defence modifier boxes exclude each other: ticking Ufficiale clears Gazzetta.
		s.chkBoxModificatoreDifesaGazzetta.performClick();
		s.chkBoxModificatoreDifesaUfficiale.performClick();
		assertTrue(s.chkBoxModificatoreDifesaUfficiale.isChecked());
		assertFalse(s.chkBoxModificatoreDifesaGazzetta.isChecked());

		// Ticking role editing raises a warning; the negative button leaves the box unticked, and
		// only the positive one ticks it.
		s.chkBoxModificaRuolo.performClick();
		AlertDialog warn = (AlertDialog) lastDialog();
		assertEquals("ATTENZIONE!", title());
		warn.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(s.chkBoxModificaRuolo.isChecked());
		s.chkBoxModificaRuolo.performClick();
		((AlertDialog) lastDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(s.chkBoxModificaRuolo.isChecked());

		// Bench spinner position 3 is saved as 5 players (position + 2); news spinner position 2
		// is saved as the site URL checked below.
		s.spinnerNumeroPanchinari.setSelection(3);
		s.spinnerUrlNews.setSelection(2);
		idle();
		// Earlier started services are dropped so that the next one read is the one started by
		// Save.
		shadowOf(s.getApplication()).clearStartedServices();
		s.btn_Salva.performClick();
		assertEquals("Impostazioni Salvate!", ShadowToast.getTextOfLatestToast());
		assertEquals(300, prefs.getInt("budget", 0));
		assertEquals(3.5f, prefs.getFloat("punteggio_gol", 0), 0);
		assertEquals(5, prefs.getInt("numero_panchinari", 0));
		assertEquals("http://m.fantacalcio.kataweb.it/", prefs.getString("url_news", ""));
		assertTrue(prefs.getBoolean("enable_modificatore_difesa_ufficiale", false));
		assertFalse(prefs.getBoolean("enable_modificatore_difesa_gazzetta", true));
		assertTrue(prefs.getBoolean("enable_modifica_ruolo", false));
		Intent service = shadowOf(s.getApplication()).getNextStartedService();
		assertEquals(NotificationsService.class.getName(), service.getComponent().getClassName());
		assertEquals("RebootReceiver", service.getStringExtra("caller"));

		// The saved site drives the News tab.
		News news = Robolectric.buildActivity(News.class).setup().get();
		assertEquals("http://m.fantacalcio.kataweb.it/",
				shadowOf((WebView) news.findViewById(R.id.webview)).getLastLoadedUrl());

		menu(s, 0);
		Dialog info = lastDialog();
		assertEquals(s.getString(R.string.info_impostazioni),
				((TextView) info.findViewById(R.id.infotext)).getText().toString());

		// Reset restores the defaults on screen only: budget 220, goal 3.0, role editing off,
		// bench position 5, while the stored budget stays 300.
		s.btn_Reset.performClick();
		idle();
		assertEquals("220", s.btn_Budget.getText().toString());
		assertEquals("3.0", s.btn_Gol.getText().toString());
		assertFalse(s.chkBoxModificaRuolo.isChecked());
		assertEquals(5, s.spinnerNumeroPanchinari.getSelectedItemPosition());
		assertEquals(300, prefs.getInt("budget", 0));

		// Back finishes without writing, so the saved 300 survives.
		s.btn_back.performClick();
		assertTrue(s.isFinishing());
		assertEquals(300, prefs.getInt("budget", 0));
	}

	@Test
	public void backupIsWrittenAskedBeforeOverwriteAndRestored() throws Exception {
		Activity home = startWithData();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(home);
		// The backup file is deleted first so that the first import finds nothing.
		File backup = new File(Environment.getExternalStorageDirectory(), "FantacalcioHelper/FantacalcioHelperDB.crypt");
		backup.delete();
		Impostazioni s = openSettings(home);

		s.btn_import.performClick();
		// Import and export run off the main thread; waitFor polls until the dialog title shows.
		waitFor(() -> "Nessun backup trovato!".equals(title()));
		assertEquals("Nessun backup trovato!", title());

		s.btn_export.performClick();
		waitFor(() -> "Backup Eseguito Con Successo!".equals(title()));
		assertTrue(backup.exists());
		assertEquals("Backup Eseguito Con Successo!", title());
		lastDialog().dismiss();

		// A second export finds the old file and asks first; deleting it before confirming makes
		// its return prove the new write.
		s.btn_export.performClick();
		AlertDialog ask = (AlertDialog) lastDialog();
		assertEquals("Trovato un vecchio backup!", title());
		backup.delete();
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> backup.exists());
		assertTrue(backup.exists());

		// The data go (Home menu "Resetta Database"), the backup brings them back.
		menu(home, 2);
		((AlertDialog) lastDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// After Home's database reset, ultimoFileAnalizzato is -1; the import must bring back 3, a
		// real update date and 280 players.
		idle();
		assertEquals(-1, prefs.getInt("ultimoFileAnalizzato", 0));
		s.btn_import.performClick();
		waitFor(() -> "Dati ripristinati con successo!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(3, prefs.getInt("ultimoFileAnalizzato", -1));
		assertFalse(prefs.getString("ultimoAggiornamento", "MAI").equals("MAI"));
		assertFalse(Home.tvLastUpdate.getText().toString().endsWith("MAI"));
		MyDatabase db = new MyDatabase(home);
		db.open();
		assertEquals(280, db.fetchGiocatori().getCount());
		db.close();
	}

	@Test
	public void saveNeedsElevenPlusTheBenchAndPickersMapValuesToLabels() throws Exception {
		Activity home = launch().get();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(home);
		Impostazioni s = openSettings(home);

		// "Primo gol da": 200 half steps k/2, the default 66.0 at index 132.
		NumberPickerActivity p = picker(s, s.btn_PrimoGolDa);
		// Index k shows k/2 over 200 values, so index 132 is "66.0" and 199 is "99.5". Reopening
		// lands on 199, so the saved label maps back to its index.
		assertEquals(199, np(p).getMaxValue());
		assertEquals(132, np(p).getValue());
		assertEquals("66.0", np(p).getDisplayedValues()[132]);
		np(p).setValue(199);
		answer(s, p, R.id.button_ok);
		assertEquals("99.5", s.btn_PrimoGolDa.getText().toString());
		assertEquals(199, np(picker(s, s.btn_PrimoGolDa)).getValue());

		// Penalties count down: -0.5 is index 1, the last is -10.0.
		p = picker(s, s.btn_Ammonizione);
		// Penalty index k shows -k/2: -0.5 is index 1, and index 20 is "-10.0", stored as -10f.
		assertEquals(1, np(p).getValue());
		np(p).setValue(20);
		answer(s, p, R.id.button_ok);
		assertEquals("-10.0", s.btn_Ammonizione.getText().toString());

		// 3+7+7+6 = 23 roster places: a bench of 12 needs 23 and passes, one of 13 needs 24.
		s.spinnerNumeroPanchinari.setSelection(10);
		idle();
		// Bench position 10 saves 12 players, which fits the 23 places of 3+7+7+6.
		s.btn_Salva.performClick();
		assertEquals("Impostazioni Salvate!", ShadowToast.getTextOfLatestToast());
		assertEquals(12, prefs.getInt("numero_panchinari", 0));
		assertEquals(-10f, prefs.getFloat("punteggio_ammonizione", 0), 0);
		s.spinnerNumeroPanchinari.setSelection(11);
		idle();
		s.btn_Salva.performClick();
		// Position 11 (13 benched) needs 24 and is refused, and the stored bench stays 12.
		assertEquals("Impostazioni NON Salvate!\n\nDevi avere minimo 24 giocatori!", ShadowToast.getTextOfLatestToast());
		assertEquals(12, prefs.getInt("numero_panchinari", 0));
	}
}
