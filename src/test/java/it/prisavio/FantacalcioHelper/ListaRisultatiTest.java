/*
 * Robolectric test of the results list: lineups for matchdays 1 to 3 are scored with every
 * modifier on. Each search picks a spinner position, where 0 means every matchday and k means
 * matchday k, and waits out the progress dialog. risultati turns the list rows into "name=value"
 * strings for comparison. The test checks the totals, that each row opens Risultati with the same
 * score, the email and WhatsApp text, deletion by long press, and the empty cases.
 */
package it.prisavio.FantacalcioHelper;

import static it.prisavio.FantacalcioHelper.RisultatiTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The results list (ListaRisultati): totals with the modifiers, a row's score, deleting a lineup, sending. */
@RunWith(RobolectricTestRunner.class)
public class ListaRisultatiTest extends AppTestBase {

	/**
	 * These static lists outlive an activity, so rows left by an earlier test would otherwise show
	 * up in this one.
	 */
	@Before
	public void clearLists() {
		Risultati.arr_sort.clear();
		ListaRisultati.arr_sort_squadr.clear();
	}

	static List<String> risultati(ListView l) {
		List<String> r = new ArrayList<String>();
		for (int i = 0; i < l.getCount(); i++) {
			// Each row is a Squadra whose name is the matchday label and whose value is its score,
			// e.g. "Risultato 1° Giornata=109.0".
			Squadra s = (Squadra) l.getItemAtPosition(i);
			r.add(s.getNomeSquadra() + "=" + s.getValoreSquadra());
		}
		return r;
	}

	static void cerca(Activity la, int posizione) throws InterruptedException {
		((Spinner) la.findViewById(R.id.spinner)).setSelection(posizione);
		// Lets the spinner's selection listener run before the search reads the chosen matchday.
		idle();
		la.findViewById(R.id.btn_cerca).performClick();
		// While a search runs (its dialog can be cancelled) neither a new search nor a new choice can be made.
		assertEquals(shadowOf(la).getDialogById(0) == null, la.findViewById(R.id.btn_cerca).isEnabled() || la.findViewById(R.id.spinner).isEnabled());
		// onPostExecute removes the progress dialog (Robolectric's removeDialog leaves it shown, so its id is watched).
		waitFor(() -> shadowOf(la).getDialogById(0) == null);
	}

	@Test
	public void resultsListWithModifiersRowsDeletionAndSending() throws Exception {
		Activity a = startWithData();
		semina(a, 1, 2, 3);
		imposta(a, "enable_modificatore_portiere", true, "enable_modificatore_difesa_gazzetta", true, "enable_modificatore_centrocampo", true,
				"enable_modificatore_attacco", true, "enable_modificatore_bonus_manager", true, "enable_modificatore_modulo", true,
				"enable_rete_inviolata", true);
		Activity la = dalMenuSquadra(a, R.id.btn_listaRisultati);
		assertEquals(ListaRisultati.class, la.getClass());
		// With nothing searched yet there is nothing to send: invia yields no intent and a toast
		// explains why.
		assertNull(invia(la, 1));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Non hai ancora caricato i risultati."));

		// Every matchday with a lineup, at home: the modifiers count as in the score screen.
		la.findViewById(R.id.checkBoxGiocaInCasa).performClick();
		// Position 0 lists every matchday with a lineup: 109.0 + 86.5 + 74.5 = 270.0.
		cerca(la, 0);
		ListView l = la.findViewById(R.id.listaRisultati);
		assertEquals(Arrays.asList("Risultato 1° Giornata=109.0", "Risultato 2° Giornata=86.5", "Risultato 3° Giornata=74.5"), risultati(l));
		assertEquals("3 Risultati", testo(la, R.id.tvNumeroGiocatori));
		assertEquals("Totale Punti: 270.0", testo(la, R.id.tvValoreGiocatori));
		for (int i = 0; i < 3; i++) {
			// Row i opens Risultati for matchday i + 1, which must compute the same score the row
			// shows.
			l.performItemClick(null, i, i);
			Intent ri = shadowOf(la).getNextStartedActivity();
			assertEquals(String.valueOf(i + 1), ri.getStringExtra("numeroGiornata"));
			Risultati r = Robolectric.buildActivity(Risultati.class, ri).setup().get();
			waitFor(() -> testo(r, R.id.tvValoreGiocatori).startsWith("Hai totalizzato"));
			assertEquals("Hai totalizzato: " + ((Squadra) l.getItemAtPosition(i)).getValoreSquadra(), testo(r, R.id.tvValoreGiocatori));
		}

		// The share intent wraps the email: each player's score, then each matchday's result, then
		// the total; the WhatsApp send carries the identical text.
		Intent email = invia(la, 0).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("mister@example.it", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals("Invio Risultati Fantacalcio della squadra: Squadra1", email.getStringExtra(Intent.EXTRA_SUBJECT));
		String testo = email.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(testo, testo.startsWith("Risultati della squadra Squadra1:\n\nTREELLO Remo: 6.5\n"));
		assertTrue(testo, testo.contains("SANETTI Guido: 10.0\nRisultato 1° Giornata: 109.0\n"));
		assertTrue(testo, testo.contains("Risultato 3° Giornata: 74.5\n\nTotale Punti: 270.0\n"));
		whatsapp(la);
		Intent wa = invia(la, 1).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("com.whatsapp", wa.getPackage());
		assertEquals(testo, wa.getStringExtra(Intent.EXTRA_TEXT));

		// Long press: the lineup of matchday 3 is deleted.
		l.getOnItemLongClickListener().onItemLongClick(l, null, 2, 2);
		AlertDialog d = (AlertDialog) lastDialog();
		assertEquals("Vuoi realmente eliminare la formazione che hai inserito per la 3° giornata?", StartTest.shadowMessage(d));
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("La Formazione della 3° giornata è stata eliminata", ShadowToast.getTextOfLatestToast());
		assertEquals(2, l.getCount());
		MyDatabase db = new MyDatabase(a);
		db.open();
		assertEquals(Arrays.asList("1", "2"), db.getFormazioniInserite("1"));
		db.close();

		// One matchday; then one without a lineup; then one not yet out, and the choice goes back to the last imported.
		la.findViewById(R.id.checkBoxGiocaInCasa).performClick();
		// Away, matchday 2 scores 83.5 against 86.5 at home.
		cerca(la, 2);
		assertEquals(Arrays.asList("Risultato 2° Giornata=83.5"), risultati(l));
		assertEquals("1 Risultati / Totale Punti: 83.5", testo(la, R.id.tvNumeroGiocatori) + " / " + testo(la, R.id.tvValoreGiocatori));
		cerca(la, 3);
		assertEquals(0, l.getCount());
		assertEquals("Non sono state inserite ancora formazioni", testo(la, R.id.tvNoItems));
		// Matchday 5 is not out yet, so the spinner is set back to position 3, the last imported
		// matchday.
		cerca(la, 5);
		assertEquals("Non è ancora uscito l'aggiornamento per la 5° giornata", testo(la, R.id.tvNoItems));
		assertEquals(3, ((Spinner) la.findViewById(R.id.spinner)).getSelectedItemPosition());
	}
}
