package it.prisavio.FantacalcioHelper;

import static it.prisavio.FantacalcioHelper.SquadreTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The market (Giocatori), the player card (InfoGiocatore) and the player's history (DettagliGiocatore, InfoGiocatoreGiornata). */
@RunWith(RobolectricTestRunner.class)
public class GiocatoriTest extends AppTestBase {

	/** The players whose name contains the text, in the list's order. */
	static ArrayList<Giocatore> contengono(ArrayList<Giocatore> l, String testo) {
		ArrayList<Giocatore> r = new ArrayList<Giocatore>();
		for (Giocatore g : l)
			if (g.getNome().toLowerCase().contains(testo))
				r.add(g);
		return r;
	}

	/**
	 * Long press on the first player: refused while the setting is off; with it on, the dialog saves a new role, club, price
	 * and the active flag, and the list shows them.
	 */
	static Giocatore modifica(Activity a, ListView l) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(a);
		prefs.edit().putBoolean("enable_modifica_ruolo", false).commit();
		longClick(l, 0);
		assertEquals("L'opzione 'Modifica Giocatore' non \u00e8 abilitata.\n\nAbilita l'opzione nelle impostazioni per modificare il giocatore.", message());
		prefs.edit().putBoolean("enable_modifica_ruolo", true).commit();
		Giocatore r = (Giocatore) l.getItemAtPosition(0);
		Giocatore g = new Giocatore(r.getIdGazzetta(), r.getNome(), r.getSquadra(), r.getRuolo(), r.getQuotazione(), r.getAttivo());
		longClick(l, 0);
		salva(g, lastDialog());
		View v = l.getAdapter().getView(0, null, l);
		assertEquals(g.getRuolo() + " - " + g.getSquadra(), ((TextView) v.findViewById(R.id.ruolo)).getText().toString());
		assertEquals(g.getQuotazione(), ((TextView) v.findViewById(R.id.quotazione)).getText().toString());
		assertEquals(g.getAttivo(), r.getAttivo());
		return g;
	}

	/** In the edit dialog: the next role, ROMA (or INTER), the price up by two, the active flag switched; saved. g takes the new values. */
	static void salva(Giocatore g, Dialog d) {
		assertEquals("Modifica Giocatore: '" + g.getNome() + "'", shadowOf(d).getTitle().toString());
		String ruolo = MiaSquadraTest.RUOLI[(java.util.Arrays.asList(MiaSquadraTest.RUOLI).indexOf(g.getRuolo()) + 1) % 4];
		String club = g.getSquadra().equals("ROMA") ? "INTER" : "ROMA";
		int q = Integer.parseInt(g.getQuotazione()) + 2;
		String attivo = g.getAttivo().equals("1") ? "0" : "1";
		((Spinner) d.findViewById(R.id.dialogModificaRuolo)).setSelection(java.util.Arrays.asList(MiaSquadraTest.RUOLI).indexOf(ruolo));
		((Spinner) d.findViewById(R.id.dialogModificaSquadra)).setSelection(CustomTabActivity.getNumeroFromSquadra(club));
		idle();
		ViewGroup np = d.findViewById(R.id.dialogModificaQuotazione);
		np.getChildAt(2).performClick();
		np.getChildAt(2).performClick();
		((CheckedTextView) d.findViewById(R.id.dialogModificaAttivo)).performClick();
		d.findViewById(R.id.dialogModificaSalva).performClick();
		idle();
		assertEquals("Giocatore '" + g.getNome() + "' Aggiornato.\n\nRuolo: " + ruolo + "\n\nSquadra: " + club + "\n\nQuotazione: " + q
				+ "\n\nAttivo: " + (attivo.equals("1") ? "SI" : "NO"), toast());
		MyDatabase db = new MyDatabase(d.getContext());
		db.open();
		Cursor c = db.getGiocatoreFromId(g.getIdGazzetta());
		c.moveToFirst();
		assertEquals(ruolo + club + q + attivo, c.getString(c.getColumnIndex("ruolo")) + c.getString(c.getColumnIndex("idSquadra"))
				+ c.getString(c.getColumnIndex("quotazione")) + c.getString(c.getColumnIndex("attivo")));
		c.close();
		db.close();
		g.setRuolo(ruolo);
		g.setSquadra(club);
		g.setQuotazione(String.valueOf(q));
		g.setAttivo(attivo);
	}

	static Giocatori mercato(MenuSquadra m) throws Exception {
		m.btn_Mercato.performClick();
		Giocatori g = next(Giocatori.class);
		waitFor(() -> g.valoreTotale > 0);
		return g;
	}

	@Test
	public void marketSortsSearchesListensAndEdits() throws Exception {
		startWithData();
		Squadre s = squadre();
		click(s.listView, 0);
		MenuSquadra m = next(MenuSquadra.class);
		Giocatori g = mercato(m);
		ArrayList<Giocatore> tutti = MiaSquadraTest.righe(g.listView), nomi = new ArrayList<Giocatore>(tutti);
		nomi.sort(MiaSquadraTest.ORDINI[1]);
		assertEquals(nomi, tutti);
		assertEquals("280 Giocatori", g.tvNumeroGiocatori.getText().toString());
		assertEquals("Valore Totale: " + MiaSquadraTest.somma(tutti, null), g.tvValoreGiocatori.getText().toString());
		for (int pos : new int[] { 0, 2, 3, 1 })
			MiaSquadraTest.ordinata(g.listView, g.spinner, pos);

		// Search by a part of the name; no recogniser, no voice button.
		g.btn.performClick();
		assertEquals(View.VISIBLE, g.et.getVisibility());
		assertEquals(View.GONE, g.btn_speak.getVisibility());
		g.et.setText("Esch");
		ArrayList<Giocatore> trovati = contengono(tutti, "esch");
		assertEquals(trovati, MiaSquadraTest.righe(g.listView));
		assertEquals(trovati.size() + " Giocatori", g.tvNumeroGiocatori.getText().toString());
		assertEquals("Valore Totale: " + MiaSquadraTest.somma(trovati, null), g.tvValoreGiocatori.getText().toString());
		g.et.setText("xyz");
		assertEquals("Non ci sono giocatori che contengono nel nome 'xyz'", g.tvNoItems.getText().toString());
		g.btn_clearEditText.performClick();
		assertEquals(tutti.size(), g.listView.getCount());

		// Edit a player (he becomes inactive): the market then leaves him out, unless it shows every player.
		Giocatore e = modifica(g, g.listView);
		assertEquals("0", e.getAttivo());
		g = mercato(m);
		assertEquals("279 Giocatori", g.tvNumeroGiocatori.getText().toString());
		assertFalse(MiaSquadraTest.righe(g.listView).stream().anyMatch(x -> x.getIdGazzetta().equals(e.getIdGazzetta())));
		PreferenceManager.getDefaultSharedPreferences(g).edit().putBoolean("show_tutti_giocatori", true).commit();
		g = mercato(m);
		assertEquals("280 Giocatori", g.tvNumeroGiocatori.getText().toString());

		// Voice search where a recogniser exists: the first match fills the search field.
		ResolveInfo ri = new ResolveInfo();
		ri.activityInfo = new ActivityInfo();
		ri.activityInfo.packageName = "voce";
		ri.activityInfo.name = "voce.Riconosce";
		shadowOf(g.getPackageManager()).addResolveInfoForIntent(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), ri);
		Giocatori v = mercato(m);
		v.btn.performClick();
		assertEquals(View.VISIBLE, v.btn_speak.getVisibility());
		v.btn_speak.performClick();
		Intent voce = shadowOf(v).getNextStartedActivityForResult().intent;
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, voce.getAction());
		assertEquals("Cerca il giocatore per nome o per cognome...", voce.getStringExtra(RecognizerIntent.EXTRA_PROMPT));
		ArrayList<String> sentiti = new ArrayList<String>(java.util.Arrays.asList("Eschi", "Esche"));
		shadowOf(v).receiveResult(voce, Activity.RESULT_OK, new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, sentiti));
		assertEquals("eschi", v.et.getText().toString());
		assertEquals(contengono(v.arr_sort, "eschi"), MiaSquadraTest.righe(v.listView));
	}
}
