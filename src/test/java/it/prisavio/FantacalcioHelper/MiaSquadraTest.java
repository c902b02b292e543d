package it.prisavio.FantacalcioHelper;

import static it.prisavio.FantacalcioHelper.SquadreTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The roster (MiaSquadra): the random roster, sorting, searching, selling and deleting it. */
@RunWith(RobolectricTestRunner.class)
public class MiaSquadraTest extends AppTestBase {

	static ArrayList<Giocatore> righe(ListView l) {
		ArrayList<Giocatore> r = new ArrayList<Giocatore>();
		for (int i = 0; i < l.getCount(); i++)
			r.add((Giocatore) l.getItemAtPosition(i));
		return r;
	}

	static int somma(ArrayList<Giocatore> l, String ruolo) {
		int s = 0;
		for (Giocatore g : l)
			if (ruolo == null || g.getRuolo().equals(ruolo))
				s += Integer.parseInt(g.getQuotazione());
		return s;
	}

	/** The roster as the app loads it, once it has loaded. */
	static MiaSquadra rosa(MiaSquadra r) throws Exception {
		waitFor(() -> r.tvNumeroGiocatori.getText().length() > 0);
		return r;
	}

	@Test
	public void rosterIsMadeSortedSearchedSoldAndDeleted() throws Exception {
		MenuSquadra m = firstTeamMenu();
		m.btn_miaSquadra.performClick();
		MiaSquadra r = rosa(next(MiaSquadra.class));
		assertEquals("0 Giocatori", r.tvNumeroGiocatori.getText().toString());
		assertEquals(View.VISIBLE, r.tvNoItems.getVisibility());
		assertEquals("Non hai ancora acquistato giocatori!\n\nVai al mercato e crea la tua squadra!", r.tvNoItems.getText().toString());

		menu(r, "Crea Squadra Casuale");
		waitFor(() -> r.listView.getCount() == 23);
		finestre(r);

		ArrayList<Giocatore> l = righe(r.listView), o = new ArrayList<Giocatore>(l);
		o.sort(ORDINI[0]);
		assertEquals(o, l);
		// Sort by name, club, price, role.
		for (int pos : new int[] { 1, 2, 3, 0 })
			ordinata(r.listView, r.spinner, pos);

		// Search by the start of the name; a part inside the name finds nothing.
		r.btn.performClick();
		assertEquals(View.VISIBLE, r.et.getVisibility());
		r.et.setText(righe(r.listView).get(5).getNome().substring(1));
		assertEquals("0 Giocatori", r.tvNumeroGiocatori.getText().toString());
		String inizio = "";
		for (Giocatore g : MiaSquadra.arr_sort) {
			String i = g.getNome().substring(0, 2).toLowerCase();
			if (MiaSquadra.arr_sort.stream().filter(x -> x.getNome().toLowerCase().startsWith(i)).count() > 1)
				inizio = i;
		}
		r.et.setText(inizio);
		ArrayList<Giocatore> trovati = righe(r.listView), attesi = new ArrayList<Giocatore>();
		for (Giocatore g : MiaSquadra.arr_sort)
			if (g.getNome().toLowerCase().startsWith(inizio))
				attesi.add(g);
		assertEquals(attesi, trovati);
		assertEquals("Valore Totale: " + somma(attesi, null), r.tvValoreGiocatori.getText().toString());

		// Sell the last player found with a long press: he alone leaves the roster, and its value drops.
		MyDatabase db = new MyDatabase(r);
		Giocatore venduto = trovati.get(trovati.size() - 1);
		longClick(r.listView, trovati.size() - 1);
		assertEquals("Vuoi vendere il giocatore '" + venduto.getNome() + "' dalla rosa della squadra 'Squadra1' per " + venduto.getQuotazione()
				+ " fantamilioni?", message());
		button(AlertDialog.BUTTON_POSITIVE);
		assertEquals("Giocatore '" + venduto.getNome() + "' eliminato dalla rosa", toast());
		venduto(r, db, venduto, 22);

		// Sell the first player found from his card.
		r.et.setText(inizio);
		venduto = righe(r.listView).get(0);
		click(r.listView, 0);
		Intent card = shadowOf(r).peekNextStartedActivity();
		InfoGiocatore info = next(InfoGiocatore.class);
		waitFor(() -> info.btn_inserisciGiocatore.getText().toString().equals("Vendi Giocatore"));
		info.btn_inserisciGiocatore.performClick();
		idle();
		assertEquals("Vuoi vendere " + venduto.getNome() + " dalla squadra 'Squadra1' per " + venduto.getQuotazione() + " fantamilioni?", message());
		button(AlertDialog.BUTTON_POSITIVE);
		assertEquals("Hai venduto " + venduto.getNome(), toast());
		assertTrue(info.isFinishing());
		shadowOf(r).receiveResult(card, shadowOf(info).getResultCode(), null);
		venduto(r, db, venduto, 21);
		r.btn_clearEditText.performClick();
		assertEquals("21 Giocatori", r.tvNumeroGiocatori.getText().toString());
		assertEquals("Valore Totale: " + spesa(db), r.tvValoreGiocatori.getText().toString());

		// A random roster over a roster that is not empty, while a search shows none of it: asked first, then whether to
		// delete the lineups (no).
		db.open();
		db.insertGiocatoreMiaSquadraInFormazione(MiaSquadra.arr_sort.get(0), "1", "Titolare", "4-4-2", 1);
		db.close();
		r.et.setText("#");
		menu(r, "Crea Squadra Casuale");
		assertEquals("Hai gi\u00e0 acquistato dei giocatori!\n\nVuoi eliminare la rosa attuale per crearne una casuale?", message());
		button(AlertDialog.BUTTON_POSITIVE);
		assertEquals("Vuoi eliminare anche tutte le formazioni che hai inserito finora?", message());
		button(AlertDialog.BUTTON_NEGATIVE);
		waitFor(() -> r.listView.getCount() == 23);
		finestre(r);
		assertEquals("Valore Totale: " + spesa(db), r.tvValoreGiocatori.getText().toString());

		// Elimina Rosa, and the lineups too.
		menu(r, "Elimina Rosa");
		assertEquals("Vuoi veramente eliminare la tua Rosa?", message());
		button(AlertDialog.BUTTON_POSITIVE);
		assertEquals("0 Giocatori", r.tvNumeroGiocatori.getText().toString());
		assertEquals(View.VISIBLE, r.tvNoItems.getVisibility());
		db.open();
		assertEquals(0, db.getRosaFromIdSquadra("1").size());
		assertTrue(db.formazioneGiaInseritaAllaGiornata(1, "1"));
		db.close();
		assertEquals("Vuoi eliminare anche tutte le formazioni che hai inserito finora?", message());
		button(AlertDialog.BUTTON_POSITIVE);
		db.open();
		assertFalse(db.formazioneGiaInseritaAllaGiornata(1, "1"));
		db.close();
	}

	/**
	 * A roster of one, sold: a budget that three goalkeepers can't fit is refused, then, while a search shows nothing, the
	 * random roster shows whole, with its own value.
	 */
	@Test
	public void randomRosterAfterTheLastSaleAndOverALowBudget() throws Exception {
		MenuSquadra m = firstTeamMenu();
		MyDatabase db = new MyDatabase(m);
		db.open();
		Giocatore g = db.getPortieriRandom(1).get(0);
		db.insertGiocatoreInMiaSquadra(g.getNome(), g.getSquadra(), g.getRuolo(), 1);
		db.close();
		m.btn_miaSquadra.performClick();
		MiaSquadra r = rosa(next(MiaSquadra.class));
		longClick(r.listView, 0);
		button(AlertDialog.BUTTON_POSITIVE);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(r);
		prefs.edit().putInt("budget", 20).commit();
		// Were the draws endless, closing the roster's database after a minute ends them with an error.
		Thread guardia = new Thread(() -> {
			try {
				Thread.sleep(60000);
				r.db.close();
			} catch (InterruptedException e) {
			}
		});
		guardia.start();
		menu(r, "Crea Squadra Casuale");
		guardia.interrupt();
		assertEquals("Impossibile creare una squadra casuale!\n\nNessuna rosa rientra nel budget con il numero di giocatori per ruolo impostato.", toast());
		assertEquals(0, spesa(db));
		waitFor(() -> r.tvValoreGiocatori.getText().toString().equals("Valore Totale: 0"));
		assertEquals("Valore Totale: 0", r.tvValoreGiocatori.getText().toString());
		prefs.edit().remove("budget").commit();
		r.et.setText("#");
		menu(r, "Crea Squadra Casuale");
		waitFor(() -> r.listView.getCount() == 23);
		finestre(r);
	}

	private static int spesa(MyDatabase db) {
		db.open();
		int s = db.getSpesaMiaSquadra("1");
		db.close();
		return s;
	}

	/** After a sale: the player is gone from the database and the list, every other player stays, the value is the roster's. */
	private static void venduto(MiaSquadra r, MyDatabase db, Giocatore g, int n) {
		db.open();
		ArrayList<Giocatore> rosa = db.getRosaFromIdSquadra("1");
		db.close();
		assertEquals(n, rosa.size());
		assertFalse(MiaSquadra.arr_sort.contains(g));
		assertEquals(n, MiaSquadra.arr_sort.size());
		for (Giocatore x : MiaSquadra.arr_sort)
			assertTrue(rosa.stream().anyMatch(y -> y.getIdGazzetta().equals(x.getIdGazzetta())));
		assertEquals("Valore Totale: " + spesa(db), r.tvValoreGiocatori.getText().toString());
	}

	static final String[] RUOLI = { "Portiere", "Difensore", "Centrocampista", "Attaccante" };
	/** The sort orders of the spinner's positions: role, name, club, price from the highest. */
	@SuppressWarnings("unchecked")
	static final Comparator<Giocatore>[] ORDINI = new Comparator[] { Comparator.comparing((Giocatore g) -> Arrays.asList(RUOLI).indexOf(g.getRuolo())),
			Comparator.comparing(Giocatore::getNome, String.CASE_INSENSITIVE_ORDER), Comparator.comparing(Giocatore::getSquadra, String.CASE_INSENSITIVE_ORDER),
			Comparator.comparing((Giocatore g) -> -Integer.parseInt(g.getQuotazione())) };

	/** Picks a sort in the spinner: the list shows the same players in that order. */
	static void ordinata(ListView l, Spinner sp, int pos) {
		ArrayList<Giocatore> prima = righe(l);
		sp.setSelection(pos);
		idle();
		ArrayList<Giocatore> dopo = righe(l), o = new ArrayList<Giocatore>(dopo);
		o.sort(ORDINI[pos]);
		assertEquals(o, dopo);
		assertTrue(dopo.containsAll(prima) && prima.size() == dopo.size());
	}

	/** The random roster: full, each role's total within the window the code sets for a budget of 220. */
	private static void finestre(MiaSquadra r) {
		ArrayList<Giocatore> l = righe(r.listView);
		assertEquals("23 Giocatori", r.tvNumeroGiocatori.getText().toString());
		int p = somma(l, "Portiere"), d = somma(l, "Difensore"), c = somma(l, "Centrocampista"), a = somma(l, "Attaccante");
		assertTrue(p <= 22);
		assertTrue(d >= 37 && d <= 44);
		assertTrue(c >= 66 && c <= 73);
		assertTrue(a >= 220 - p - d - c - 7 && a <= 220 - p - d - c);
		assertEquals("Valore Totale: " + (p + d + c + a), r.tvValoreGiocatori.getText().toString());
	}
}
