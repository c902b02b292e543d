/*
 * Robolectric tests drive the team tab and the per-team menu with the same taps a user makes. They
 * read the results back from toasts, dialog texts, the list view and MyDatabase. Static helpers
 * find the tab's current activity and rebuild each started activity from its intent. They also
 * find the newest question dialog so a test can fill its text fields and press its buttons. The
 * current team lives in the application object (name and id), so the tests compare it with the id
 * the database gives for a name. Each helper that taps calls idle() afterwards, so work queued on
 * the main looper has run before the next assertion.
 */
package it.prisavio.FantacalcioHelper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Squadre tab and the team menu: the team list, adding, editing, deleting teams and sending the rosters. */
@RunWith(RobolectricTestRunner.class)
public class SquadreTest extends AppTestBase {

	/** Shows the Squadre tab afresh, as the app does after a change, once its list has loaded. */
	static Squadre squadre() throws Exception {
		// Switching to tab 0 first makes the change to tab 2 a real tab change, so the Squadre
		// activity is shown again even when tab 2 was already current.
		CustomTabActivity.mTabHost.setCurrentTab(0);
		CustomTabActivity.mTabHost.setCurrentTab(2);
		idle();
		// The tab host's context is the TabActivity, whose LocalActivityManager holds the activity
		// that the current tab shows.
		TabActivity t = (TabActivity) CustomTabActivity.mTabHost.getContext();
		Squadre s = (Squadre) t.getLocalActivityManager().getCurrentActivity();
		// The count label is filled once the list has loaded, so a non-empty text marks the list
		// as ready.
		waitFor(() -> s.tvNumeroSquadre.getText().length() > 0);
		return s;
	}

	/** With the stand-in's data imported, taps the first team of the Squadre tab: its team menu. */
	static MenuSquadra firstTeamMenu() throws Exception {
		startWithData();
		// Row 0 is the first team in the list's order.
		click(squadre().listView, 0);
		return next(MenuSquadra.class);
	}

	/** Builds the activity the app started last, from its intent, as the system would. */
	static <T extends Activity> ActivityController<T> nextController(Class<T> c) {
		// getNextStartedActivity removes the intent from the queue, so each call checks the next
		// start in turn, and the assertion fails if the app started a different activity.
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(c.getName(), i.getComponent().getClassName());
		// setup() takes the activity through create, start and resume, so its views exist when the
		// test reads them.
		return Robolectric.buildActivity(c, i).setup();
	}

	/**
	 * Same as nextController, returning the built activity itself.
	 */
	static <T extends Activity> T next(Class<T> c) {
		return nextController(c).get();
	}

	/**
	 * Only the latest toast's text is kept, so a repeated toast with the same text cannot be told
	 * from the earlier one.
	 */
	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** The last question the app asked (its loading spinners aside). */
	static AlertDialog alert() {
		// ProgressDialog extends AlertDialog, so it is excluded by name. The loop has no end test:
		// with no question dialog shown, the index reaches -1 and get throws, failing the test.
		List<Dialog> l = ShadowDialog.getShownDialogs();
		for (int i = l.size() - 1;; i--)
			if (l.get(i) instanceof AlertDialog && !(l.get(i) instanceof ProgressDialog))
				return (AlertDialog) l.get(i);
	}

	static String message() {
		// The text comes from android.R.id.message in the dialog's built layout, so it is only
		// present for dialogs that set a message.
		return ((TextView) alert().findViewById(android.R.id.message)).getText().toString();
	}

	static void button(int which) {
		// which is AlertDialog.BUTTON_POSITIVE, BUTTON_NEGATIVE or BUTTON_NEUTRAL; idle() runs
		// whatever the click handler posted.
		alert().getButton(which).performClick();
		idle();
	}

	/** The text fields of the last dialog, in order. */
	static ArrayList<EditText> fields() {
		ArrayList<EditText> l = new ArrayList<EditText>();
		// The search covers the whole decor view, so fields inside a custom view are found too.
		// Their depth-first order is what lets aggiungi use index 0 for the name, 1 for the email
		// and 2 for the phone.
		fields(alert().getWindow().getDecorView(), l);
		return l;
	}

	/**
	 * An EditText is collected and not descended into; any other ViewGroup has each child searched
	 * in order.
	 */
	private static void fields(View v, ArrayList<EditText> l) {
		if (v instanceof EditText)
			l.add((EditText) v);
		else if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				fields(((ViewGroup) v).getChildAt(i), l);
	}

	static void click(ListView l, int pos) {
		// performItemClick needs a row view, so the adapter builds the one for pos; both the
		// position and the id passed are pos.
		l.performItemClick(l.getAdapter().getView(pos, null, l), pos, pos);
		idle();
	}

	static void longClick(ListView l, int pos) {
		// The long-click listener is called directly with a null view, so this works only while
		// the handler does not use its view argument.
		l.getOnItemLongClickListener().onItemLongClick(l, null, pos, pos);
		idle();
	}

	/**
	 * Linear search by team name over the Squadra items; -1 when absent, which the test uses to
	 * prove that a renamed team is gone.
	 */
	static int row(ListView l, String name) {
		for (int i = 0; i < l.getCount(); i++)
			if (((Squadra) l.getItemAtPosition(i)).getNomeSquadra().equals(name))
				return i;
		return -1;
	}

	/**
	 * Opens the add dialog from the options menu, fills name, email and phone by position, then
	 * confirms.
	 */
	private static void aggiungi(Squadre s, String nome, String email, String tel) {
		menu(s, "Aggiungi Squadra");
		ArrayList<EditText> f = fields();
		f.get(0).setText(nome);
		f.get(1).setText(email);
		f.get(2).setText(tel);
		button(AlertDialog.BUTTON_POSITIVE);
	}

	@Test
	public void teamsAreAddedEditedAndDeleted() throws Exception {
		Activity main = launch().get();
		// Declining the first-start download offer leaves only the default team, hence "1 Squadre"
		// below.
		button(AlertDialog.BUTTON_NEGATIVE);
		SampleApplication app = (SampleApplication) main.getApplication();
		Squadre s = squadre();
		assertEquals("1 Squadre", s.tvNumeroSquadre.getText().toString());

		// The toast names 'Alfa' for " Alfa ", so the saved name has its surrounding spaces
		// removed.
		aggiungi(s, " Alfa ", "a@x.it", "123");
		assertEquals("Creata nuova squadra: 'Alfa'", toast());
		s = squadre();
		assertEquals("2 Squadre", s.tvNumeroSquadre.getText().toString());
		// A name of spaces only is refused as empty, just like a missing name.
		aggiungi(s, "  ", "", "");
		assertEquals("SQUADRA NON SALVATA!\n\nLa squadra deve avere un nome.\n\nInseriscine uno.", toast());
		aggiungi(s, "Alfa", "", "");
		assertEquals("SQUADRA NON SALVATA!\n\nSquadra gi\u00e0 esistente con questo nome.\n\nCambia il nome.", toast());
		// Neither refused add reached the database: the list still holds 2 teams.
		assertEquals(2, squadre().listView.getCount());

		// The team menu of Alfa: it becomes the current team.
		s = squadre();
		// The row is looked up by name, so the test does not depend on the list's order.
		click(s.listView, row(s.listView, "Alfa"));
		MenuSquadra m = next(MenuSquadra.class);
		assertEquals("Menù Squadra:\nAlfa", m.tv_NomeSquadra.getText().toString());
		assertEquals("Alfa", app.getNomeSquadra());
		MyDatabase db = new MyDatabase(main);
		db.open();
		// The database returns the id as a String, so the app's id is turned into a String before
		// comparing.
		assertEquals(db.getIdSquadraFromNomeSquadra("Alfa"), String.valueOf(app.getIDSquadra()));
		db.close();

		// No players downloaded: no random roster.
		m.btn_miaSquadra.performClick();
		// With no players downloaded, the random roster is refused with a message instead of
		// building one.
		MiaSquadra r = MiaSquadraTest.rosa(next(MiaSquadra.class));
		menu(r, "Crea Squadra Casuale");
		assertEquals("Impossibile creare una squadra casuale!\n\nNon hai ancora scaricato la lista dei giocatori!", message());

		// Modifica: the email alone, then a taken name, an empty name, a new name.
		m.btn_modificaSquadra.performClick();
		idle();
		assertEquals("Squadra da modificare: Alfa", message());
		ArrayList<EditText> f = fields();
		assertEquals("a@x.it", f.get(1).getText().toString());
		assertEquals("123", f.get(2).getText().toString());
		f.get(1).setText("b@x.it");
		button(AlertDialog.BUTTON_POSITIVE);
		assertEquals("Squadra Modificata", toast());
		db.open();
		assertEquals("b@x.it", db.getEmailSquadra(String.valueOf(app.getIDSquadra())));
		db.close();
		// Each pair is a new name and the reason it is refused, where null means it is accepted.
		// "Squadra1" is taken, "" is empty and "Beta" passes; a refusal toast is "SQUADRA NON
		// MODIFICATA!\n\n" followed by the reason.
		String[][] prove = { { "Squadra1", "Squadra gi\u00e0 esistente con questo nome.\n\nCambia il nome." },
				{ "", "La squadra deve avere un nome.\n\nInseriscine uno." }, { "Beta", null } };
		for (String[] p : prove) {
			m.btn_modificaSquadra.performClick();
			idle();
			fields().get(0).setText(p[0]);
			button(AlertDialog.BUTTON_POSITIVE);
			assertEquals(p[1] == null ? "Squadra Modificata" : "SQUADRA NON MODIFICATA!\n\n" + p[1], toast());
		}
		s = squadre();
		assertEquals(-1, row(s.listView, "Alfa"));
		assertTrue(row(s.listView, "Beta") >= 0);
		// The open menu updates its title in place after the rename, without being restarted.
		assertEquals("Menù Squadra:\nBeta", m.tv_NomeSquadra.getText().toString());

		// Delete Beta from its menu: the current team goes back to Squadra1.
		m.btn_EliminaSquadra.performClick();
		idle();
		assertTrue(message().startsWith("Vuoi realmente eliminare la squadra 'Beta'?"));
		button(AlertDialog.BUTTON_POSITIVE);
		assertEquals("Squadra Beta eliminata", toast());
		// Deleting the current team from its menu finishes the menu, and the current team falls
		// back to the one left, Squadra1.
		assertTrue(m.isFinishing());
		s = squadre();
		assertEquals("1 Squadre", s.tvNumeroSquadre.getText().toString());
		db.open();
		assertEquals(db.getIdSquadraFromNomeSquadra("Squadra1"), String.valueOf(app.getIDSquadra()));
		db.close();

		// Delete Squadra1 with a long press.
		aggiungi(s, "Gamma", "", "");
		s = squadre();
		longClick(s.listView, row(s.listView, "Squadra1"));
		assertTrue(message().startsWith("Vuoi realmente eliminare la squadra 'Squadra1'?"));
		button(AlertDialog.BUTTON_POSITIVE);
		// The long-press delete uses a different toast from the menu delete, with the name in
		// quotes.
		assertEquals("Squadra 'Squadra1' eliminata", toast());
		s = squadre();
		assertEquals("1 Squadre", s.tvNumeroSquadre.getText().toString());
		assertEquals("Gamma", ((Squadra) s.listView.getItemAtPosition(0)).getNomeSquadra());
		db.open();
		assertEquals(db.getIdSquadraFromNomeSquadra("Gamma"), String.valueOf(app.getIDSquadra()));
		db.close();

		// Elimina Tutte le Squadre, then Invia Rose Squadre with no team.
		aggiungi(s, "Delta", "", "");
		s = squadre();
		menu(s, "Elimina Tutte le Squadre");
		assertTrue(message().startsWith("Vuoi veramente eliminare tutte le squadre?"));
		button(AlertDialog.BUTTON_POSITIVE);
		s = squadre();
		assertEquals("0 Squadre", s.tvNumeroSquadre.getText().toString());
		menu(s, "Invia Rose Squadre");
		assertEquals("Non ci sono squadre salvate, impossibile inviare la rosa per email!", message());
		// With no team saved, only the message is shown and no send intent is started.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void teamMenuRostersAndPlayerLists() throws Exception {
		startWithData();
		Squadre s = squadre();
		click(s.listView, 0);
		MenuSquadra m = next(MenuSquadra.class);
		m.btn_Mercato.performClick();
		// Each menu button starts its own activity; next() checks the class and builds it.
		next(Giocatori.class);
		m.btn_calcolaPunteggio.performClick();
		next(Risultati.class);
		m.btn_listaRisultati.performClick();
		next(ListaRisultati.class);
		m.btn_miaSquadra.performClick();
		MiaSquadra r = MiaSquadraTest.rosa(next(MiaSquadra.class));
		menu(r, "Crea Squadra Casuale");
		// The random roster has 23 players: 3 + 7 + 7 + 6 by role, as the team's row shows below.
		waitFor(() -> r.listView.getCount() == 23);
		MyDatabase db = new MyDatabase(r);
		db.open();
		ArrayList<Giocatore> rosa = db.getRosaFromIdSquadra("1");
		// The roster and the spending of team id "1" are read back to build the expected row and
		// email text.
		int spesa = db.getSpesaMiaSquadra("1");
		db.close();

		// The team's row: its counts by role and its value.
		s = squadre();
		Squadra riga = (Squadra) s.listView.getItemAtPosition(0);
		// The row gives the name, the counts of goalkeepers, defenders, midfielders and forwards,
		// and a value equal to the roster's spending.
		assertEquals("Squadra1 3 7 7 6 " + spesa, riga.getNomeSquadra() + " " + riga.getNumeroPortieri() + " " + riga.getNumeroDifensori() + " "
				+ riga.getNumeroCentrocampisti() + " " + riga.getNumeroAttaccanti() + " " + riga.getValoreSquadra());

		// Invia Rose Squadre: every team's roster in the text.
		aggiungi(s, "Vuota", "", "");
		s = squadre();
		menu(s, "Invia Rose Squadre");
		Intent send = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, send.getAction());
		// The app wraps the ACTION_SEND intent in a chooser, so the real send intent is the
		// chooser's EXTRA_INTENT.
		send = send.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// Each team gives "Squadra 'name':\n\n", then one line per player in the database's roster
		// order, then "\n". For Vuota this is the header plus "\n", hence the three newlines.
		String testo = "Squadra 'Squadra1':\n\n";
		for (Giocatore g : rosa)
			testo += g.getNome() + "\n";
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(testo + "\nSquadra 'Vuota':\n\n\n"));

		// Giocatori Liberi and Giocatori Già Acquistati: sorted by name, sortable, searchable.
		menu(s, "Giocatori Gi\u00e0 Acquistati");
		// The acquired list holds the 23 drafted players, and its total equals the team's
		// spending.
		GiocatoriSenzaSquadra presi = liberi(false);
		assertEquals("Fantacalcio Helper - Giocatori Gi\u00e0 Acquistati", presi.getTitle().toString());
		assertEquals(23 + " Giocatori", presi.tvNumeroGiocatori.getText().toString());
		assertEquals("Valore Totale: " + spesa, presi.tvValoreGiocatori.getText().toString());
		ArrayList<String> ids = new ArrayList<String>();
		for (Giocatore g : MiaSquadraTest.righe(presi.listView))
			ids.add(g.getIdGazzetta());
		for (Giocatore g : rosa)
			assertTrue(ids.contains(g.getIdGazzetta()));
		menu(s, "Giocatori Liberi");
		GiocatoriSenzaSquadra l = liberi(true);
		assertEquals("Fantacalcio Helper - Giocatori Liberi", l.getTitle().toString());
		// 280 players were imported, so 280 - 23 = 257 remain free, and none of them is a drafted
		// player.
		assertEquals((280 - 23) + " Giocatori", l.tvNumeroGiocatori.getText().toString());
		for (Giocatore g : MiaSquadraTest.righe(l.listView))
			assertFalse(ids.contains(g.getIdGazzetta()));
		MiaSquadraTest.ordinata(l.listView, l.spinner, 1);
		MiaSquadraTest.ordinata(l.listView, l.spinner, 3);
		l.btn.performClick();
		assertEquals(View.GONE, l.btn_speak.getVisibility());
		// Filtering by "esch" shows exactly the rows of the sorted list whose name contains it.
		l.et.setText("esch");
		assertEquals(GiocatoriTest.contengono(l.arr_sort, "esch"), MiaSquadraTest.righe(l.listView));
		l.et.setText("xyz");
		assertEquals("0 Giocatori", l.tvNumeroGiocatori.getText().toString());
		// No match gives a count of 0 and a message naming the query.
		assertEquals("Non ci sono giocatori che contengono nel nome 'xyz'", l.tvNoItems.getText().toString());
		// Clearing the filter restores the full list before the edit check.
		l.et.setText("");

		// Edit a free player with a long press: not enabled, then enabled.
		GiocatoriTest.modifica(l, l.listView);
	}

	static GiocatoriSenzaSquadra liberi(boolean liberi) throws Exception {
		// peekNextStartedActivity leaves the intent queued so next() can still build it. The
		// default !liberi makes a missing extra fail the assertion.
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
		assertEquals(liberi, i.getBooleanExtra("MostraLiberi", !liberi));
		GiocatoriSenzaSquadra l = next(GiocatoriSenzaSquadra.class);
		// The total value is set once the list has loaded, so a positive value marks the list as
		// ready.
		waitFor(() -> l.valoreTotale > 0);
		return l;
	}
}
