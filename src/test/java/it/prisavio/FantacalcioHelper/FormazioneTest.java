/*
 * Drives the lineup feature through Robolectric: each screen is built from the intent the app
 * started, each dialog is taken as the last one shown, and every click is followed by idle() so
 * the next assertion sees its effects. The helpers chain as teamMenu, randomRoster, lineup, since
 * the first test shows the lineup dialog starting nothing until the roster is complete. pick, fill
 * and shown then work the slot buttons listed in STARTERS and BENCH. Results are checked on
 * toasts, button labels, started intents and rows read back through MyDatabase. The static list
 * field is shared: pick overwrites it and one test reads it afterwards.
 */
package it.prisavio.FantacalcioHelper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The team menu's lineup dialog and the lineup screen (Formazione), from the launcher on imported data. */
@RunWith(RobolectricTestRunner.class)
public class FormazioneTest extends AppTestBase {

	/**
	 * Takes the oldest started intent not yet consumed, so each call sees the activity started by
	 * the step just before it; null when nothing was started, which lineup and the share checks
	 * rely on.
	 */
	static Intent next() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	static String toast() {
		// Returns the latest toast even if an earlier step showed it, so each check must follow
		// the action expected to show a new one.
		return ShadowToast.getTextOfLatestToast();
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		// idle() runs after every click, so callers can assert at once.
		idle();
	}

	static String text(Activity a, int id) {
		// Slots and the bench switch are Buttons, so a slot's label is its text: a surname when
		// filled, a placeholder such as DIF01 when empty.
		return ((Button) a.findViewById(id)).getText().toString();
	}

	/** The Squadre tab's first row tapped: the team menu. */
	static MenuSquadra teamMenu(Activity tabs) throws Exception {
		// Tab index 2 is the Squadre tab; its team list fills asynchronously, hence the wait
		// before tapping the first row.
		CustomTabActivity.mTabHost.setCurrentTab(2);
		idle();
		Activity squadre = ((ActivityGroup) tabs).getLocalActivityManager().getCurrentActivity();
		ListView teams = squadre.findViewById(R.id.listTeams);
		waitFor(() -> teams.getCount() > 0);
		// Row 0 is the team that the database checks elsewhere query as id "1".
		teams.performItemClick(null, 0, 0);
		return Robolectric.buildActivity(MenuSquadra.class, next()).setup().get();
	}

	/** The roster screen's menu "Crea Squadra Casuale" on the current team. */
	static void randomRoster(MenuSquadra m) {
		click(m, R.id.btn_miaSquadra);
		// Item 1 of the roster screen's menu fills the roster at random, which the lineup dialog
		// needs before it opens the lineup screen.
		menu(Robolectric.buildActivity(MiaSquadra.class, next()).setup().get(), 1);
		idle();
	}

	/** The team menu's lineup dialog with the matchday at position pos, then OK: the lineup screen, or null. */
	static Formazione lineup(MenuSquadra m, int pos) {
		click(m, R.id.btn_formazione);
		// Spinner position pos is matchday pos + 1: position 4 titles the screen "5° Giornata" and
		// 37 gives 38.
		Dialog d = lastDialog();
		((Spinner) d.findViewById(R.id.spinnerFormazione)).setSelection(pos);
		idle();
		d.findViewById(R.id.dialogButtonOK).performClick();
		Intent i = next();
		// No started intent means the dialog refused, as with an incomplete roster, and the caller
		// gets null.
		return i == null ? null : Robolectric.buildActivity(Formazione.class, i).setup().get();
	}

	/**
	 * Set by each pick to the ListView of its choice dialog, so a caller can render the offered
	 * rows through its adapter after the pick.
	 */
	static ListView list;

	/** Taps a slot and picks the pos-th player of "Seleziona Giocatore"; returns the players offered. */
	static List<Giocatore> pick(Activity f, int slot, int pos) {
		click(f, slot);
		// The player list is in the last dialog shown after the slot tap.
		ListView l = list = ((AlertDialog) lastDialog()).getListView();
		List<Giocatore> offered = new ArrayList<>();
		// Items are read before the click because choosing one changes what later picks offer; the
		// returned list is what this slot offered, not what remains.
		for (int i = 0; i < l.getCount(); i++) offered.add((Giocatore) l.getItemAtPosition(i));
		// pos indexes the offered list, so pos 0 takes the first player still available.
		l.performItemClick(null, pos, pos);
		idle();
		return offered;
	}

	/**
	 * 15 starter slots in screen order: goalkeeper, five defenders, five midfielders, four
	 * forwards; a formation shows only as many of each role as its digits say.
	 */
	static final int[] STARTERS = { R.id.form_btn_portiereTitolare, R.id.form_btn_difensore1, R.id.form_btn_difensore2,
			R.id.form_btn_difensore3, R.id.form_btn_difensore4, R.id.form_btn_difensore5, R.id.form_btn_centroCampista1,
			R.id.form_btn_centroCampista2, R.id.form_btn_centroCampista3, R.id.form_btn_centroCampista4,
			R.id.form_btn_centroCampista5, R.id.form_btn_attaccante1, R.id.form_btn_attaccante2,
			R.id.form_btn_attaccante3, R.id.form_btn_attaccante4 };
	/**
	 * 14 bench slots in display order: first bench keeper, six outfield slots, second bench
	 * keeper, six more; a bench size of n shows the first n, so 7 ends at panchina6 and 12 at
	 * panchina10.
	 */
	static final int[] BENCH = { R.id.form_btn_portiere2, R.id.form_panchina1, R.id.form_panchina2, R.id.form_panchina3,
			R.id.form_panchina4, R.id.form_panchina5, R.id.form_panchina6, R.id.form_btn_portiere3, R.id.form_panchina7,
			R.id.form_panchina8, R.id.form_panchina9, R.id.form_panchina10, R.id.form_panchina11, R.id.form_panchina12 };

	/**
	 * Checks each id's own visibility only, not whether the page around it is shown.
	 */
	static List<Integer> shown(Activity f, int[] ids) {
		List<Integer> l = new ArrayList<>();
		for (int id : ids) if (f.findViewById(id).getVisibility() == View.VISIBLE) l.add(id);
		return l;
	}

	/** Fills every slot shown, page by page with the bench button, as a user does; ends on the starters. */
	static void fill(Activity f) {
		// Taking position 0 every time still places distinct players, because a placed player
		// drops out of later offers.
		for (int id : shown(f, STARTERS)) pick(f, id, 0);
		do {
			click(f, R.id.form_scegliPanchina);
			// The bench button cycles through the pages and comes back to the starters last, so
			// the starters layout being visible means every bench page has been visited.
			if (f.findViewById(R.id.linearLayoutTitolari).getVisibility() == View.VISIBLE) break;
			// A shown bench slot may sit on a hidden page; the parent check limits the picks to
			// the page now on screen.
			for (int id : shown(f, BENCH))
				if (((View) f.findViewById(id).getParent()).getVisibility() == View.VISIBLE) pick(f, id, 0);
		} while (true);
	}

	/** Home menu "Impostazioni": the bench size and the role-bound bench, then "Salva". */
	static void settings(Activity tabs, int bench, boolean bound) {
		// Tab 0 is the home tab, whose menu item 1 opens Impostazioni.
		CustomTabActivity.mTabHost.setCurrentTab(0);
		idle();
		menu(tabs, 1);
		Activity s = Robolectric.buildActivity(Impostazioni.class, next()).setup().get();
		((Spinner) s.findViewById(R.id.spinnerNumeroPanchinari)).setSelection(bench - 2);
		// The spinner position is the bench size minus 2, so 7 selects position 5 and 12 position
		// 10.
		idle();
		CheckedTextView c = s.findViewById(R.id.chkBoxPanchinaVincolata);
		// Clicked only when the state differs, since each click toggles it.
		if (c.isChecked() != bound) c.performClick();
		click(s, R.id.btn_Salva);
		assertEquals("Impostazioni Salvate!", toast());
	}

	/**
	 * A role-bound bench slot yields a one-element set.
	 */
	static Set<String> roles(List<Giocatore> l) {
		Set<String> r = new HashSet<>();
		for (Giocatore g : l) r.add(g.getRuolo());
		return r;
	}

	/**
	 * Indexed by spinner1's position; position 0, 4-4-2, is the formation a new lineup starts
	 * with.
	 */
	static final String[] FORMATIONS = { "4-4-2", "4-3-3", "3-4-3", "3-5-2", "4-5-1", "5-4-1", "5-3-2", "4-2-4", "5-2-3" };
	/**
	 * Defender, midfielder and forward slot ids, one row per digit of a formation string.
	 */
	static final int[][] ROLES = { { R.id.form_btn_difensore1, R.id.form_btn_difensore2, R.id.form_btn_difensore3,
			R.id.form_btn_difensore4, R.id.form_btn_difensore5 }, { R.id.form_btn_centroCampista1,
			R.id.form_btn_centroCampista2, R.id.form_btn_centroCampista3, R.id.form_btn_centroCampista4,
			R.id.form_btn_centroCampista5 }, { R.id.form_btn_attaccante1, R.id.form_btn_attaccante2,
			R.id.form_btn_attaccante3, R.id.form_btn_attaccante4 } };
	/**
	 * Hidden slot k of role r reads prefix + (k + 1), e.g. DIF0 + 5 gives DIF05; no role has more
	 * than five slots, so one digit follows.
	 */
	static final String[] EMPTY = { "DIF0", "CENTR0", "ATT0" };

	@Test
	public void lineupDialogEveryFormationAndDeleteAllLineups() throws Exception {
		Activity tabs = startWithData();
		// Seven bench players, role-bound.
		settings(tabs, 7, true);
		MenuSquadra m = teamMenu(tabs);
		click(m, R.id.btn_formazione);
		Dialog d = lastDialog();
		assertEquals("Modifica/Inserisci Formazione", shadowOf(d).getTitle().toString());
		// The dialog opens on the last matchday.
		assertEquals("38ª Giornata", ((Spinner) d.findViewById(R.id.spinnerFormazione)).getSelectedItem());
		d.findViewById(R.id.dialogButtonOK).performClick();
		// OK without a full roster starts no activity and explains why in a toast.
		assertNull(next());
		assertEquals("Non hai inserito tutti i 23 giocatori nella tua squadra!\nCompleta la tua squadra e poi potrai fare la formazione!", toast());

		randomRoster(m);
		Formazione f = lineup(m, 4);
		assertEquals("Formazione 5° Giornata, Modulo: 4-4-2", f.getTitle().toString());
		// Seven bench players fit one bench page, so the next press goes back to the starters.
		click(f, R.id.form_scegliPanchina);
		String[] bound = { "Difensore", "Difensore", "Centrocampista", "Centrocampista", "Attaccante", "Attaccante" };
		// BENCH[k + 1] skips the bench keeper: the six outfield bench slots are bound in pairs to
		// defenders, midfielders and forwards.
		for (int k = 0; k < 6; k++) assertEquals(Set.of(bound[k]), roles(pick(f, BENCH[k + 1], 0)));
		click(f, R.id.form_scegliPanchina);
		fill(f);
		click(f, R.id.form_btn_salva);
		assertEquals("Formazione Salvata!", toast());

		// Each formation shows its slots, clears the hidden ones, saves only when the shown ones are filled, and reloads.
		MyDatabase db = new MyDatabase(f);
		// Positions 1 to 8 walk every other formation, each saved over the same matchday 5 lineup.
		for (int pos = 1; pos < 9; pos++) {
			((Spinner) f.findViewById(R.id.spinner1)).setSelection(pos);
			idle();
			assertEquals("Formazione 5° Giornata, Modulo: " + FORMATIONS[pos], f.getTitle().toString());
			for (int r = 0; r < 3; r++) {
				// The role's count is its digit: for 3-5-2, r = 0 reads '3', r = 1 reads '5', r =
				// 2 reads '2'.
				int n = FORMATIONS[pos].charAt(2 * r) - '0';
				for (int k = 0; k < ROLES[r].length; k++) {
					// Slots past the count are GONE and show their empty label again, so only
					// shown slots carry players.
					assertEquals(k < n ? View.VISIBLE : View.GONE, f.findViewById(ROLES[r][k]).getVisibility());
					if (k >= n) assertEquals(EMPTY[r] + (k + 1), text(f, ROLES[r][k]));
				}
			}
			click(f, R.id.form_btn_salva);
			// Saving with a shown slot still empty is refused.
			assertEquals("Non puoi salvare! Inserisci tutti i giocatori!", toast());
			// Only shown slots still labelled empty get a player; those kept from the previous
			// formation stay.
			for (int r = 0; r < 3; r++)
				for (int k = 0; k < FORMATIONS[pos].charAt(2 * r) - '0'; k++)
					if (text(f, ROLES[r][k]).equals(EMPTY[r] + (k + 1))) pick(f, ROLES[r][k], 0);
			click(f, R.id.form_btn_salva);
			// Later saves of a matchday already saved report an update.
			assertEquals("Formazione Aggiornata!", toast());
			db.open();
			// 11 starters plus 7 bench players make 18 rows whatever the formation.
			assertEquals(18, db.getFormazioneAllaGiornata(5, "1").size());
			db.close();
			Formazione back = lineup(m, 4);
			// The reopened screen restores both the formation and every label.
			assertEquals(pos, ((Spinner) back.findViewById(R.id.spinner1)).getSelectedItemPosition());
			assertEquals(labels(f, STARTERS), labels(back, STARTERS));
			assertEquals(labels(f, BENCH), labels(back, BENCH));
		}

		click(m, R.id.btn_formazione);
		// The delete button is in the same matchday dialog and asks for confirmation first.
		lastDialog().findViewById(R.id.btn_elimina_tutte_le_formazioni).performClick();
		AlertDialog sure = (AlertDialog) lastDialog();
		assertEquals("Sei sicuro?", shadowOf(sure).getTitle().toString());
		sure.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		db.open();
		// No lineup is left for team "1" on any matchday.
		assertTrue(db.getFormazioniInserite("1").isEmpty());
		db.close();

		// The score screen's "No Formazione" dialog leads to the lineup of its matchday.
		click(m, R.id.btn_calcolaPunteggio);
		Risultati r = Robolectric.buildActivity(Risultati.class, next()).setup().get();
		idle();
		// With no lineup saved, the search shows No Formazione; its positive button opens the
		// lineup screen of the searched matchday, the third by the title.
		click(r, R.id.btnCercaRisultato);
		AlertDialog none = (AlertDialog) lastDialog();
		assertEquals("No Formazione", shadowOf(none).getTitle().toString());
		none.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		f = Robolectric.buildActivity(Formazione.class, next()).setup().get();
		assertEquals("Formazione 3° Giornata, Modulo: 4-4-2", f.getTitle().toString());
	}

	/**
	 * The drawable the app maps a club name to, to compare with what a row shows.
	 */
	static int crest(String club) {
		return CustomTabActivity.getResourceSquadrafromNomeSquadra(club);
	}

	static int crest(View row, int id) {
		// Resource id the row image's drawable was created from.
		return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/**
	 * Labels follow the order of ids, so two screens compare slot by slot.
	 */
	static List<String> labels(Activity f, int... ids) {
		List<String> l = new ArrayList<>();
		for (int id : ids) l.add(text(f, id));
		return l;
	}

	static List<String> names(List<Giocatore> l) {
		List<String> n = new ArrayList<>();
		for (Giocatore g : l) n.add(g.getNome());
		return n;
	}

	/**
	 * Collects every EditText below v depth-first in child order, so the team dialog's fields come
	 * out in layout order.
	 */
	static List<EditText> edits(View v, List<EditText> l) {
		if (v instanceof EditText) l.add((EditText) v);
		else if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) edits(((ViewGroup) v).getChildAt(i), l);
		return l;
	}

	/** The share dialog's item at pos; returns the intent it started. */
	static Intent send(Activity f, int pos) {
		// The share button opens a list dialog whose item position chooses the channel.
		click(f, R.id.form_btn_sendForm);
		AlertDialog d = (AlertDialog) lastDialog();
		d.getListView().performItemClick(null, pos, pos);
		idle();
		// null when the chosen item starts no activity.
		return next();
	}

	@Test
	public void buildSaveReloadAndSendALineup() throws Exception {
		Activity tabs = startWithData();
		MenuSquadra m = teamMenu(tabs);
		// The dialog's three fields are, in order, team name, e-mail and phone; the SMS and e-mail
		// checks later expect these values.
		click(m, R.id.btn_modificaSquadra);
		AlertDialog edit = (AlertDialog) lastDialog();
		List<EditText> fields = edits(edit.getWindow().getDecorView(), new ArrayList<>());
		fields.get(0).setText("Amici FC");
		fields.get(1).setText("mister@posta.example");
		fields.get(2).setText("3331234567");
		edit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		randomRoster(m);
		// Position 37 is matchday 38.
		Formazione f = lineup(m, 37);
		// With nothing saved for the team, "Carica ultima" only shows a toast.
		click(f, R.id.form_carica_ultima);
		assertEquals("Impossibile Caricare La Formazione!\n\nNon hai ancora salvato nessuna formazione!", toast());
		click(f, R.id.form_btn_sendForm);
		// Sharing needs every shown slot filled.
		assertEquals("Non hai inserito tutta la formazione!", toast());

		// Each slot offers the team's players of its role, tagged with the next match, less those already placed.
		MyDatabase db = new MyDatabase(f);
		db.open();
		// The team's forwards in database order, which the first pick must match.
		ArrayList<Giocatore> forwards = db.getAttaccantiFromMiaSquadra("1");
		// Position 1 places the second forward.
		List<Giocatore> offered = pick(f, R.id.form_btn_attaccante1, 1);
		assertEquals("Scegli un Attaccante:", shadowOf((AlertDialog) lastDialog()).getTitle().toString());
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		// The role-titled list is the last dialog; the one shown just before it is Seleziona
		// Giocatore.
		assertEquals("Seleziona Giocatore", shadowOf(shown.get(shown.size() - 2)).getTitle().toString());
		assertEquals(names(forwards), names(offered));
		for (int k = 0; k < offered.size(); k++) {
			// Each row shows the next match, matchday 38: the home crest on one image and the away
			// crest on the other, chosen by giocaInCasa for the player's club.
			String own = offered.get(k).getSquadra(), other = db.getAvversaria(own, 38);
			boolean home = db.giocaInCasa(own, 38);
			// Rows are rendered from the adapter of the list that pick stored.
			View row = list.getAdapter().getView(k, null, list);
			assertEquals(crest(home ? own : other), crest(row, R.id.contactImageSquadraCasa));
			assertEquals(crest(home ? other : own), crest(row, R.id.contactImageSquadraTrasferta));
		}
		// The slot shows the surname part of the picked player's full name.
		assertEquals(f.getCognomeFromNomeCompleto(offered.get(1).getNome()), text(f, R.id.form_btn_attaccante1));
		// With the placed forward removed, the next forward slot offers the rest in the same
		// order.
		forwards.remove(1);
		assertEquals(names(forwards), names(pick(f, R.id.form_btn_attaccante2, 0)));
		ArrayList<Giocatore> keepers = db.getPortieriFromMiaSquadra("1");
		// Position 2 places the third keeper; the bench keeper slot then offers the others.
		assertEquals(names(keepers), names(pick(f, R.id.form_btn_portiereTitolare, 2)));
		keepers.remove(2);
		click(f, R.id.form_scegliPanchina);
		assertEquals(names(keepers), names(pick(f, R.id.form_btn_portiere2, 0)));
		// The first outfield bench slot offers every non-keeper except the two forwards placed;
		// forwards.get(0) is the one the second pick took.
		List<String> outfield = names(db.getGiocatoriFromMiaSquadraSenzaPortieri("1"));
		outfield.remove(offered.get(1).getNome());
		outfield.remove(forwards.get(0).getNome());
		assertEquals(outfield, names(pick(f, R.id.form_panchina1, 0)));
		click(f, R.id.form_scegliPanchina);
		// Back on the starters with most slots empty, saving is refused.
		click(f, R.id.form_btn_salva);
		assertEquals("Non puoi salvare! Inserisci tutti i giocatori!", toast());

		// Saved in the order attackers, midfielders, defenders, goalkeeper, bench; a second save replaces it.
		fill(f);
		click(f, R.id.form_btn_salva);
		assertEquals("Formazione Salvata!", toast());
		// For 4-4-2 with seven bench players the database returns forwards, midfielders,
		// defenders, starting keeper, bench keeper, then the six bench slots.
		int[] order = { R.id.form_btn_attaccante1, R.id.form_btn_attaccante2, R.id.form_btn_centroCampista1,
				R.id.form_btn_centroCampista2, R.id.form_btn_centroCampista3, R.id.form_btn_centroCampista4,
				R.id.form_btn_difensore1, R.id.form_btn_difensore2, R.id.form_btn_difensore3, R.id.form_btn_difensore4,
				R.id.form_btn_portiereTitolare, R.id.form_btn_portiere2, R.id.form_panchina1, R.id.form_panchina2,
				R.id.form_panchina3, R.id.form_panchina4, R.id.form_panchina5, R.id.form_panchina6 };
		List<String> saved = new ArrayList<>();
		// Full names are cut to surnames with the screen's own method, to compare with the labels.
		for (Giocatore g : db.getFormazioneAllaGiornata(38, "1")) saved.add(f.getCognomeFromNomeCompleto(g.getNome()).toString());
		assertEquals(labels(f, order), saved);
		((Spinner) f.findViewById(R.id.spinner1)).setSelection(1);
		// Position 1 is 4-3-3: the fourth midfielder is hidden and a third forward slot opens, so
		// only that slot needs a pick.
		idle();
		pick(f, R.id.form_btn_attaccante3, 0);
		click(f, R.id.form_btn_salva);
		assertEquals("Formazione Aggiornata!", toast());
		// The update replaces the earlier rows: still 18, with 4-3-3 stored as the module.
		assertEquals(18, db.getFormazioneAllaGiornata(38, "1").size());
		assertEquals("4-3-3", db.getModuloMiaFormazioneAllaGiornata(38, "1"));
		db.close();
		// All 29 slot labels, hidden ones included, so whole screens can be compared.
		int[] all = new int[STARTERS.length + BENCH.length];
		System.arraycopy(STARTERS, 0, all, 0, STARTERS.length);
		System.arraycopy(BENCH, 0, all, STARTERS.length, BENCH.length);
		List<String> lineup = labels(f, all);

		// Loaded by "Carica ultima" into another matchday, and reopened.
		Formazione other = lineup(m, 9);
		// Loading into matchday 10 copies the latest saved lineup, from matchday 38, with its
		// formation.
		click(other, R.id.form_carica_ultima);
		assertEquals("Caricata la formazione della giornata: 38", toast());
		assertEquals(lineup, labels(other, all));
		assertEquals("Formazione 10° Giornata, Modulo: 4-3-3", other.getTitle().toString());
		Formazione again = lineup(m, 37);
		assertEquals("Formazione 38° Giornata, Modulo: 4-3-3", again.getTitle().toString());
		// Reopening matchday 38 restores spinner position 1, 4-3-3.
		assertEquals(1, ((Spinner) again.findViewById(R.id.spinner1)).getSelectedItemPosition());
		assertEquals(lineup, labels(again, all));

		// Sent by SMS, e-mail, clipboard, Twitter, Facebook and WhatsApp, with the texts the code composes.
		String starters = String.join("\n", labels(again, R.id.form_btn_portiereTitolare, R.id.form_btn_difensore1,
				R.id.form_btn_difensore2, R.id.form_btn_difensore3, R.id.form_btn_difensore4, R.id.form_btn_centroCampista1,
				R.id.form_btn_centroCampista2, R.id.form_btn_centroCampista3, R.id.form_btn_attaccante1,
				R.id.form_btn_attaccante2, R.id.form_btn_attaccante3)) + "\n";
		String onBench = String.join("\n", labels(again, R.id.form_btn_portiere2, R.id.form_panchina1, R.id.form_panchina2,
				R.id.form_panchina3, R.id.form_panchina4, R.id.form_panchina5, R.id.form_panchina6));
		// The SMS text is the formation in brackets, the eleven starters one per line from keeper
		// to forwards, then PANCHINA and the seven bench labels; the e-mail text wraps the same
		// lists with a header naming matchday and team and a closing signature.
		String sms = "(4-3-3)\n" + starters + "PANCHINA:\n" + onBench;
		String mail = "Formazione Fantacalcio Serie A 2014-2015, 38° Giornata - Squadra: Amici FC\n\nModulo: (4-3-3)\n\nTITOLARI:\n\n"
				+ starters + "\nPANCHINA:\n\n" + onBench + "\n\nInviato da Fantacalcio Helper per Android..\n\n"
				+ "Provami gratuitamente dal Google Play Store:\nhttps://play.google.com/store/apps/details?id=it.example.FantacalcioHelper";
		// Item 0 is an SMS to the team's phone number.
		Intent i = send(again, 0);
		assertEquals(Intent.ACTION_SENDTO, i.getAction());
		assertEquals("smsto:3331234567", i.getDataString());
		assertEquals(sms, i.getStringExtra("sms_body"));
		// Item 1 starts a chooser; the e-mail intent is its EXTRA_INTENT.
		i = send(again, 1).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, i.getAction());
		assertArrayEquals(new String[] { "mister@posta.example" }, i.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Invio Formazione Fantacalcio 38° Giornata - Squadra: Amici FC", i.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(mail, i.getStringExtra(Intent.EXTRA_TEXT));
		ClipboardManager clip = (ClipboardManager) again.getSystemService(Context.CLIPBOARD_SERVICE);
		// Item 2 starts nothing; it copies the e-mail text and confirms with a toast.
		assertNull(send(again, 2));
		assertEquals("Formazione copiata negli appunti", toast());
		assertEquals(mail, clip.getPrimaryClip().getItemAt(0).getText().toString());
		// Item 3 needs an activity that handles a plain-text SEND in that package; with none, only
		// a toast.
		assertNull(send(again, 3));
		assertEquals("Non è stata trovata alcuna applicazione per condividere la formazione su Twitter", toast());
		ComponentName twitter = new ComponentName("com.twitter.android", "com.twitter.android.Compose");
		shadowOf(again.getPackageManager()).addActivityIfNotPresent(twitter);
		// A filter for ACTION_SEND of text/plain in the default category lets the share resolve to
		// the registered component.
		IntentFilter text = new IntentFilter(Intent.ACTION_SEND);
		text.addDataType("text/plain");
		text.addCategory(Intent.CATEGORY_DEFAULT);
		shadowOf(again.getPackageManager()).addIntentFilterForActivity(twitter, text);
		i = send(again, 3).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("com.twitter.android", i.getPackage());
		assertEquals(sms, i.getStringExtra(Intent.EXTRA_TEXT));
		// Emptying the clipboard first lets the later check show that item 4 copies the text
		// itself.
		clip.setPrimaryClip(ClipData.newPlainText("", ""));
		assertNull(send(again, 4));
		// Item 4 starts nothing at once but shows a dialog; its neutral button starts a view of
		// the site's home page.
		AlertDialog fb = (AlertDialog) lastDialog();
		assertEquals("Condividi Su Facebook!", shadowOf(fb).getTitle().toString());
		fb.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		idle();
		assertEquals("https://www.facebook.com/home.php", next().getDataString());
		assertEquals(mail, clip.getPrimaryClip().getItemAt(0).getText().toString());
		// Item 5 shows a toast while its app is missing; after RisultatiTest.whatsapp(again) it
		// starts a chooser wrapping the e-mail text for that package.
		assertNull(send(again, 5));
		assertEquals("WhatsApp non Installato!", toast());
		RisultatiTest.whatsapp(again);
		i = send(again, 5).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("com.whatsapp", i.getPackage());
		assertEquals(mail, i.getStringExtra(Intent.EXTRA_TEXT));

		withItsThreads(() -> click(again, R.id.form_btn_probForm));
		// The probable-lineups button starts a view of a web page.
		assertEquals("http://www.pianetafantacalcio.it/SerieA_Probabili.asp", next().getDataString());
	}

	/**
	 * Empty bench labels in BENCH order, as shown after the bench is emptied.
	 */
	static final String[] BENCH_EMPTY = { "PORTIERE PANCHINA", "PANCH01", "PANCH02", "PANCH03", "PANCH04", "PANCH05",
			"PANCH06", "PORTIERE PANCHINA 2", "PANCH07", "PANCH08", "PANCH09", "PANCH10", "PANCH11", "PANCH12" };
	/**
	 * Empty starter labels in STARTERS order.
	 */
	static final String[] STARTERS_EMPTY = { "PORTIERE", "DIF01", "DIF02", "DIF03", "DIF04", "DIF05", "CENTR01",
			"CENTR02", "CENTR03", "CENTR04", "CENTR05", "ATT01", "ATT02", "ATT03", "ATT04" };

	@Test
	public void benchOfTheSettingsOnTwoPagesAndTheMenusThatEmptyIt() throws Exception {
		Activity tabs = startWithData();
		// Twelve bench players, not role-bound.
		settings(tabs, 12, false);
		MenuSquadra m = teamMenu(tabs);
		randomRoster(m);
		Formazione f = lineup(m, 37);
		List<Integer> twelve = new ArrayList<>();
		for (int k = 0; k < 12; k++) twelve.add(BENCH[k]);
		// The first twelve BENCH slots show; panchina11 and panchina12 stay hidden.
		assertEquals(twelve, shown(f, BENCH));
		// The button names the page it leads to: after press p it reads pages[p] while only
		// layouts[p] is visible.
		String[] pages = { "Panchina 2", "Titolari", "Panchina 1" };
		int[] layouts = { R.id.linearLayoutPanchina01, R.id.linearLayoutPanchina02, R.id.linearLayoutTitolari };
		assertEquals("Panchina 1", text(f, R.id.form_scegliPanchina));
		for (int p = 0; p < 3; p++) {
			click(f, R.id.form_scegliPanchina);
			assertEquals(pages[p], text(f, R.id.form_scegliPanchina));
			for (int l : layouts) assertEquals(l == layouts[p], f.findViewById(l).getVisibility() == View.VISIBLE);
		}
		fill(f);
		click(f, R.id.form_btn_salva);
		assertEquals("Formazione Salvata!", toast());
		MyDatabase db = new MyDatabase(f);
		db.open();
		List<String> saved = new ArrayList<>();
		// Bench rows come back in slot order, all twelve.
		for (Giocatore g : db.getPanchinaAllaGiornata(38, "1")) saved.add(f.getCognomeFromNomeCompleto(g.getNome()).toString());
		db.close();
		List<String> bench = labels(f, BENCH).subList(0, 12);
		assertEquals(bench, saved);
		// The SMS bench part lists all twelve bench labels.
		assertTrue(send(f, 0).getStringExtra("sms_body").endsWith("PANCHINA:\n" + String.join("\n", bench)));

		// "Svuota Panchina" frees every bench slot, slot 10 too; then "Svuota Titolari" and "Svuota Formazione".
		List<String> starters = labels(f, STARTERS);
		// Kept to check that emptying the bench makes this player available again.
		String ten = text(f, R.id.form_panchina10);
		// Menu item 2, Svuota Panchina, resets all 14 bench labels, hidden ones too, and leaves
		// the starters.
		menu(f, 2);
		assertEquals(List.of(BENCH_EMPTY), labels(f, BENCH));
		assertEquals(starters, labels(f, STARTERS));
		// Two presses reach the second bench page, where panchina7 is.
		click(f, R.id.form_scegliPanchina);
		click(f, R.id.form_scegliPanchina);
		// By full name: two made-up players may share a surname.
		List<String> offered = new ArrayList<>(), free = new ArrayList<>(), fielded = new ArrayList<>();
		// The screen keeps a Giocatore field per starter slot; read by reflection, they give the
		// players still placed.
		for (String s : new String[] { "Dif1", "Dif2", "Dif3", "Dif4", "Dif5", "Cen1", "Cen2", "Cen3", "Cen4", "Cen5", "Att1", "Att2", "Att3", "Att4" })
			fielded.add(((Giocatore) ReflectionHelpers.getField(f, s)).getNome());
		boolean tenOffered = false;
		// A bench slot offers every non-keeper not placed, which after the emptying includes the
		// former panchina10 player.
		for (Giocatore g : pick(f, R.id.form_panchina7, 0)) {
			offered.add(g.getNome());
			tenOffered |= f.getCognomeFromNomeCompleto(g.getNome()).toString().equals(ten);
		}
		db.open();
		for (Giocatore g : db.getGiocatoriFromMiaSquadraSenzaPortieri("1")) free.add(g.getNome());
		db.close();
		free.removeAll(fielded);
		// free keeps database order, so the offered list must match it exactly.
		assertEquals(free, offered);
		assertTrue(tenOffered);
		// Menu item 1 empties the starters but keeps the bench player just picked; item 0 then
		// empties the bench too.
		menu(f, 1);
		assertEquals(List.of(STARTERS_EMPTY), labels(f, STARTERS));
		assertEquals(f.getCognomeFromNomeCompleto(offered.get(0)).toString(), text(f, R.id.form_panchina7));
		menu(f, 0);
		assertEquals(List.of(BENCH_EMPTY), labels(f, BENCH));
		click(f, R.id.form_btn_salva);
		// An emptied lineup cannot be saved.
		assertEquals("Non puoi salvare! Inserisci tutti i giocatori!", toast());

		// The role-bound bench on its second page.
		settings(tabs, 12, true);
		// Position 20 is matchday 21, opened under the new settings.
		f = lineup(m, 20);
		click(f, R.id.form_scegliPanchina);
		click(f, R.id.form_scegliPanchina);
		String[] bound = { "Difensore", "Difensore", "Centrocampista", "Centrocampista" };
		// BENCH[8] to BENCH[11] are panchina7 to panchina10, bound in pairs to defenders and
		// midfielders like the first page.
		for (int k = 0; k < 4; k++) assertEquals(Set.of(bound[k]), roles(pick(f, BENCH[k + 8], 0)));
	}

	@Test
	public void everyBenchSizeShowsItsSlotsAndPages() throws Exception {
		Activity a = launch().get();
		for (int n = 2; n <= 14; n++) {
			// Writes each size from 2 to 14 straight into the preference the settings screen
			// saves.
			PreferenceManager.getDefaultSharedPreferences(a).edit().putInt("numero_panchinari", n).commit();
			// The matchday extra is passed as a string.
			Intent i = new Intent(a, Formazione.class).putExtra("numGiorn", "0");
			Formazione f = Robolectric.buildActivity(Formazione.class, i).setup().get();
			List<Integer> first = new ArrayList<>();
			for (int k = 0; k < n; k++) first.add(BENCH[k]);
			assertEquals(first, shown(f, BENCH));
			// More than seven bench players take two pages, labelled Panchina 1; up to seven take
			// one, labelled Panchina.
			assertEquals(n > 7 ? "Panchina 1" : "Panchina", text(f, R.id.form_scegliPanchina));
			int presses = 0;
			do {
				click(f, R.id.form_scegliPanchina);
				presses++;
			} while (f.findViewById(R.id.linearLayoutTitolari).getVisibility() != View.VISIBLE);
			// Cycling back to the starters takes one press per bench page plus one: 2 or 3.
			assertEquals(n > 7 ? 3 : 2, presses);
		}
	}
}
