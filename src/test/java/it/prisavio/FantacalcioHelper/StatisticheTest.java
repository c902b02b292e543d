/*
 * The first test opens the fourth tab and, for each expected row, picks a matchday and a category
 * in the two spinners and runs the search. After the progress dialog goes, it compares first row,
 * last row, count and total as one pipe-joined string. It then checks where a row tap leads and
 * that a matchday not yet imported is refused. The second test checks the tab before any download,
 * then moves the three matchday files aside so only the quotations import. A finally block moves
 * them back even if the download fails.
 */
package it.prisavio.FantacalcioHelper;

import static it.prisavio.FantacalcioHelper.RisultatiTest.testo;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.Spinner;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The Statistiche tab: the fourteen categories over the season and one matchday, and the states without data. */
@RunWith(RobolectricTestRunner.class)
public class StatisticheTest extends AppTestBase {

	/** Matchday (0 = season) | category | first row | last row | count | total, from the stand-in's MCC01-03. */
	static final String[] ATTESI = {
			"0|0|DALETTI Teo=5.17|BARINI Nico=9.17|11 Giocatori|Totale: 94.27",
			"0|1|ZANASSO Ugo=0.50|CORUCCI Elia=5.50|11 Giocatori|Totale: 53.58",
			"0|2|SANETTI Guido=3|NARETTI Piero=2|10 Giocatori|Totale: 21.0",
			"0|3|BERIERI Ugo=2|CALINI Fabio=1|10 Giocatori|Totale: 16.0",
			"0|4|GALESCHI Teo=3|BARATO Teo=1|10 Giocatori|Totale: 20.0",
			"0|5|BERIERI Ugo=1|VIGASSO Ilio=1|9 Giocatori|Totale: 9.0",
			"0|6|DALETTI Teo=5.17|BOTUCCI Teo=4.00|10 Giocatori|Totale: 46.84",
			"0|7|ZANASSO Ugo=0.50|CALATO Oreste=4.00|10 Giocatori|Totale: 29.0",
			"0|8|DALINI Guido=8.00|TREENZI Dario=7.33|10 Giocatori|Totale: 75.83",
			"0|9|LAMOTTI Gino=4.67|RUGELLO Paolo=5.50|10 Giocatori|Totale: 53.83",
			"0|10|RUGELLO Ugo=9.67|VALUCCI Ivo=7.50|10 Giocatori|Totale: 83.33",
			"0|11|CALOTTI Remo=5.33|TREETTI Nico=5.67|10 Giocatori|Totale: 56.19",
			"0|12|SANETTI Guido=10.17|VIGONE Paolo=8.67|10 Giocatori|Totale: 91.09",
			"0|13|PASUGLIA Ezio=4.75|FERASSO Dino=5.83|10 Giocatori|Totale: 55.66",
			"2|0|BOTARI Oreste=7.00|PELONE Luca=14.00|11 Giocatori|Totale: 124.0",
			"2|1|BOTATO Nico=0.50|BERIERI Remo=5.50|11 Giocatori|Totale: 50.5",
			"2|2|NARONE Elia=2|DONINI Rino=1|10 Giocatori|Totale: 13.0",
			"2|3|BERENZI Ilio=1|RUGOTTI Luca=1|10 Giocatori|Totale: 10.0",
			"2|4|BOTETTI Piero=1|DONINI Rino=1|10 Giocatori|Totale: 10.0",
			"2|5|BERIERI Ugo=1|TREOTTI Sandro=1|4 Giocatori|Totale: 4.0",
			"2|6|BOTARI Oreste=7.00|PASESCHI Gino=5.00|10 Giocatori|Totale: 56.0",
			"2|7|BOTATO Nico=0.50|BOTUCCI Teo=5.00|10 Giocatori|Totale: 23.0",
			"2|8|TORARI Aldo=11.00|TREOTTI Remo=7.00|10 Giocatori|Totale: 87.0",
			"2|9|NARONE Teo=4.00|ZANUCCI Piero=5.00|10 Giocatori|Totale: 49.0",
			"2|10|RUGOTTI Luca=12.00|SANELLO Teo=8.00|10 Giocatori|Totale: 98.5",
			"2|11|DONUGLIA Remo=5.00|CORASSO Guido=5.50|10 Giocatori|Totale: 53.0",
			"2|12|SOLATO Luca=14.50|NARETTI Piero=10.00|10 Giocatori|Totale: 115.0",
			"2|13|LAMATO Piero=5.00|SANONE Gino=5.50|10 Giocatori|Totale: 54.5" };

	static Activity tab(Activity main, int tab) {
		// The tab is changed by tapping its tab view, as a user would; the returned activity is
		// the one the local activity manager now shows.
		CustomTabActivity.mTabHost.getTabWidget().getChildTabViewAt(tab).performClick();
		idle();
		return ((TabActivity) main).getLocalActivityManager().getCurrentActivity();
	}

	static void seleziona(Activity s, int id, int pos) {
		((Spinner) s.findViewById(id)).setSelection(pos);
		idle();
	}

	static String riga(ListView l, int i) {
		Giocatore g = (Giocatore) l.getItemAtPosition(i);
		// In this list getQuotazione holds the category value shown on the row, such as "DALETTI
		// Teo=5.17".
		return g.getNome() + "=" + g.getQuotazione();
	}

	@Test
	public void categoriesOverSeasonAndMatchdayAndTheirRows() throws Exception {
		Activity main = startWithData();
		Activity s = tab(main, 3);
		ListView l = s.findViewById(R.id.listView);
		for (String atteso : ATTESI) {
			String[] a = atteso.split("\\|");
			seleziona(s, R.id.spinner1, Integer.parseInt(a[0]));
			seleziona(s, R.id.spinner2, Integer.parseInt(a[1]));
			s.findViewById(R.id.btn_search).performClick();
			// While a search runs (its dialog can be cancelled) no second one can be started.
			assertFalse(s.findViewById(R.id.btn_search).isEnabled());
			// onPostExecute removes the progress dialog (Robolectric's removeDialog leaves it shown, so its id is watched).
			waitFor(() -> shadowOf(s).getDialogById(0) == null);
			assertTrue(s.findViewById(R.id.btn_search).isEnabled());
			// The actual value is built in the expected format, so a failure shows both whole rows
			// side by side.
			assertEquals(atteso, a[0] + "|" + a[1] + "|" + riga(l, 0) + "|" + riga(l, l.getCount() - 1) + "|"
					+ testo(s, R.id.tvNumeroGiocatori) + "|" + testo(s, R.id.tvValoreGiocatori));
		}

		// A row of one matchday opens the player's matchday, a row of the season his card (with his quotation).
		l.performItemClick(null, 0, 0);
		Intent i = shadowOf(s).getNextStartedActivity();
		assertEquals(InfoGiocatoreGiornata.class.getName(), i.getComponent().getClassName());
		assertEquals("2", i.getStringExtra("numeroGiornata"));
		assertEquals("LAMATO Piero", ((Giocatore) i.getSerializableExtra("Giocatore")).getNome());
		// Building the activity checks that it starts from that intent without throwing.
		Robolectric.buildActivity(InfoGiocatoreGiornata.class, i).setup();
		seleziona(s, R.id.spinner1, 0);
		s.findViewById(R.id.btn_search).performClick();
		waitFor(() -> shadowOf(s).getDialogById(0) == null);
		// Back on the season with category 13 still selected, row 0 is PASUGLIA Ezio. The intent's
		// Giocatore has his quotation "8", not the 4.75 shown on the row.
		l.performItemClick(null, 0, 0);
		i = shadowOf(s).getNextStartedActivity();
		assertEquals(InfoGiocatore.class.getName(), i.getComponent().getClassName());
		Giocatore g = (Giocatore) i.getSerializableExtra("Giocatore");
		assertEquals("PASUGLIA Ezio", g.getNome());
		assertEquals("8", g.getQuotazione());
		Robolectric.buildActivity(InfoGiocatore.class, i).setup();

		// A matchday not yet out is refused and the choice goes back to the last one imported.
		seleziona(s, R.id.spinner1, 5);
		assertEquals("Non sono ancora usciti gli aggiornamenti per la 5° giornata", ShadowToast.getTextOfLatestToast());
		assertEquals(3, ((Spinner) s.findViewById(R.id.spinner1)).getSelectedItemPosition());
	}

	@Test
	public void withoutDataAndWithQuotationsOnly() throws Exception {
		Activity main = launch().get();
		Activity s = tab(main, 3);
		// Before any download the search is disabled and the list area shows why.
		assertFalse(s.findViewById(R.id.btn_search).isEnabled());
		assertEquals("Statistiche non disponibili!\n\nScarica gli aggiornamenti per poter usufruire delle statistiche...", testo(s, R.id.tvNoItems));

		// The stand-in holds only the quotations (MCC00) for this download.
		for (int g = 1; g <= 3; g++)
			assertTrue(serverFile("updates.example", "MCC0" + g + ".txt").renameTo(new File(data, "MCC0" + g)));
		try {
			((AlertDialog) lastDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(main);
			waitFor(() -> prefs.getInt("ultimoFileAnalizzato", -1) == 0 && !Home.tvLastUpdate.getText().toString().endsWith("MAI"));
		} finally {
			// The files are moved back in finally, so they are restored even when the wait fails.
			for (int g = 1; g <= 3; g++)
				new File(data, "MCC0" + g).renameTo(serverFile("updates.example", "MCC0" + g + ".txt"));
		}
		tab(main, 0);
		// Leaving the tab and coming back makes it show the state after the download, where the
		// search is enabled.
		s = tab(main, 3);
		assertTrue(s.findViewById(R.id.btn_search).isEnabled());
		s.findViewById(R.id.btn_search).performClick();
		// With quotations but no matchday yet, the search runs and the list area explains that no
		// statistics exist.
		assertEquals("Aspetta la prima giornata di campionato per calcolare le statistiche!", testo(s, R.id.tvNoItems));
	}
}
