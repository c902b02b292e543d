package it.prisavio.FantacalcioHelper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The matchday score (Risultati): opened from the team menu, its rules, the captain and the sending of the result. */
@RunWith(RobolectricTestRunner.class)
public class RisultatiTest extends AppTestBase {

	/** The roster: 3 goalkeepers, 7 defenders, 7 midfielders, 6 forwards (ids of stubs/data MCC files). */
	static final int[] ROSA = { 115, 241, 129, 103, 106, 133, 104, 118, 119, 271, 138, 122, 136, 125, 321, 137, 123, 127, 197, 112, 113, 156, 155 };
	/**
	 * Lineups in Formazione.salvaFormazione's order: forwards, midfielders, defenders, goalkeeper, then the bench of 7.
	 * 4-4-2 of matchdays 1, 3 and 4: in matchday 1 TORATO, LAMUCCI Carlo, BOTATO and the bench's SANELLO did not play.
	 */
	static final int[] F442 = { 127, 197, 138, 122, 136, 321, 103, 271, 133, 104, 115, 241, 118, 119, 137, 125, 155, 113 };
	/** 4-5-1 of matchday 2, where every starter played. */
	static final int[] F451 = { 156, 137, 122, 123, 138, 125, 103, 133, 119, 106, 241, 115, 104, 118, 136, 321, 127, 112 };

	@Before
	public void clearLists() {
		Risultati.arr_sort.clear();
		ListaRisultati.arr_sort_squadr.clear();
	}

	/** Gives the current team the roster (as InfoGiocatore buys) and lineups for the matchdays (as Formazione saves). */
	static void semina(Activity a, int... giornate) {
		MyDatabase db = new MyDatabase(a);
		db.open();
		int squadra = ((SampleApplication) a.getApplicationContext()).getIDSquadra();
		for (int id : ROSA) {
			Cursor c = db.getGiocatoreFromId(String.valueOf(id));
			c.moveToFirst();
			db.insertGiocatoreInMiaSquadra(c.getString(c.getColumnIndex("nome")), c.getString(c.getColumnIndex("idSquadra")),
					c.getString(c.getColumnIndex("ruolo")), squadra);
			c.close();
		}
		ArrayList<Giocatore> rosa = db.getRosaFromIdSquadra(String.valueOf(squadra));
		for (int g : giornate) {
			int[] f = g == 2 ? F451 : F442;
			db.beginTransaction();
			for (int i = 0; i < f.length; i++)
				for (Giocatore gi : rosa)
					if (gi.getIdGazzetta().equals(String.valueOf(f[i])))
						db.insertGiocatoreMiaSquadraInFormazione(gi, String.valueOf(g), i < 11 ? "Titolare" : "Panchina", g == 2 ? "4-5-1" : "4-4-2", squadra);
			db.setTransactionSuccessful();
			db.endTransaction();
		}
		db.updateSquadra(String.valueOf(squadra), "Squadra1", "mister@example.it", "");
		db.close();
	}

	/** From the launcher: Squadre tab, tap the team, then the team menu's button. */
	static Activity dalMenuSquadra(Activity main, int bottone) throws Exception {
		CustomTabActivity.mTabHost.getTabWidget().getChildTabViewAt(2).performClick();
		idle();
		Activity squadre = ((TabActivity) main).getLocalActivityManager().getCurrentActivity();
		ListView teams = squadre.findViewById(R.id.listTeams);
		waitFor(() -> teams.getCount() > 0);
		teams.performItemClick(null, 0, 0);
		Activity menu = Robolectric.buildActivity(MenuSquadra.class, shadowOf(squadre).getNextStartedActivity()).setup().get();
		menu.findViewById(bottone).performClick();
		Intent i = shadowOf(menu).getNextStartedActivity();
		return Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup().get();
	}

	static String testo(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The rows as "name=value". */
	static List<String> righe(ListView l) {
		List<String> r = new ArrayList<String>();
		for (int i = 0; i < l.getCount(); i++) {
			Giocatore g = (Giocatore) l.getItemAtPosition(i);
			r.add(g.getNome() + "=" + g.getQuotazione());
		}
		return r;
	}

	static void lungo(ListView l, int pos) {
		l.getOnItemLongClickListener().onItemLongClick(l, null, pos, pos);
		idle();
	}

	/** Opens the score as a results-list row does, and waits for it. */
	static Risultati apri(Activity a, int giornata, boolean casa) throws Exception {
		Intent i = new Intent(a, Risultati.class).putExtra("numeroGiornata", String.valueOf(giornata)).putExtra("inCasa", casa);
		Risultati r = Robolectric.buildActivity(Risultati.class, i).setup().get();
		waitFor(() -> testo(r, R.id.tvValoreGiocatori).startsWith("Hai totalizzato"));
		return r;
	}

	/** Installs the chat app that the WhatsApp item sends to (the host has none). */
	static void whatsapp(Activity a) {
		ResolveInfo ri = new ResolveInfo();
		ri.activityInfo = new ActivityInfo();
		ri.activityInfo.packageName = "com.whatsapp";
		ri.activityInfo.name = "com.whatsapp.ContactPicker";
		shadowOf(a.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage("com.whatsapp"), ri);
	}

	static Intent invia(Activity a, int item) {
		Menu m = shadowOf(a).getOptionsMenu();
		a.onOptionsItemSelected(m.findItem(item));
		idle();
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void scoreFromTheTeamMenuWithCaptainAndSending() throws Exception {
		Activity main = startWithData();
		semina(main, 1, 2, 3, 4);
		Activity r = dalMenuSquadra(main, R.id.btn_calcolaPunteggio);
		assertEquals(Risultati.class, r.getClass());
		Spinner spinner = r.findViewById(R.id.spinner1);
		assertEquals(2, spinner.getSelectedItemPosition());
		assertNull(invia(r, 0));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Non hai ancora caricato il risultato di giornata."));

		spinner.setSelection(0);
		idle();
		r.findViewById(R.id.chkBoxGiocaInCasa).performClick();
		r.findViewById(R.id.btnCercaRisultato).performClick();
		// While it loads (its dialog can be cancelled) no new search can be started.
		assertFalse(r.findViewById(R.id.btnCercaRisultato).isEnabled());
		waitFor(() -> testo(r, R.id.tvValoreGiocatori).startsWith("Hai totalizzato"));
		ListView l = r.findViewById(R.id.lvGiocatori);
		// Absent starters are shown, then the bench players of their role looked at: SANELLO did not play, MARASSO comes in.
		assertEquals(Arrays.asList("TREELLO Remo=6.5", "TORATO Elia=0.0", "SANELLO Leo=0.0", "MARASSO Luca=9.5", "SANETTI Remo=7.0",
				"LAMESCHI Bruno=10.0", "BOTARI Ugo=6.5", "LAMUCCI Carlo=0.0", "LAMUCCI Enzo=6.0", "ZANASSO Nico=6.0", "DALUGLIA Guido=6.0",
				"RUGELLO Ugo=16.0", "BOTATO Remo=0.0", "DONINI Rino=9.0", "SANETTI Guido=10.0", "Totale Senza Bonus=92.5", "Gioca In Casa=3",
				"Totale Bonus=3.0"), righe(l));
		assertEquals("Hai giocato in 11", testo(r, R.id.tvNumeroGiocatori));
		assertEquals("Hai totalizzato: 95.5", testo(r, R.id.tvValoreGiocatori));
		// A matchday picked after the load leaves the loaded one to the rows, the captain and the sending.
		spinner.setSelection(1);
		idle();
		// A player's row opens his matchday; the total and bonus rows open nothing.
		l.performItemClick(null, 0, 0);
		Intent info = shadowOf(r).getNextStartedActivity();
		assertEquals("TREELLO Remo 1", ((Giocatore) info.getSerializableExtra("Giocatore")).getNome() + " " + info.getStringExtra("numeroGiornata"));
		l.performItemClick(null, 15, 15);
		l.performItemClick(null, 16, 16);
		assertNull(shadowOf(r).getNextStartedActivity());

		// Captain: RUGELLO, vote 9 and fantavoto 16, doubles his bonus to 9 + 2 * 7 = 23; again, he is back to 16.
		lungo(l, 11);
		AlertDialog d = (AlertDialog) lastDialog();
		assertTrue(StartTest.shadowMessage(d).contains("'RUGELLO Ugo'\n come Capitano della squadra.\n\nFantaVoto: 16.0\nFantaVoto Capitano: 23.0"));
		assertEquals("Hai totalizzato: 102.5", testo(r, R.id.tvValoreGiocatori));
		lungo(l, 11);
		assertEquals("Hai tolto a 'RUGELLO Ugo' la fascia di capitano", ShadowToast.getTextOfLatestToast());
		assertEquals("Hai totalizzato: 95.5", testo(r, R.id.tvValoreGiocatori));

		Intent email = invia(r, 0).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("mister@example.it", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals("Invio Risultati Fantacalcio Squadra1 1° Giornata", email.getStringExtra(Intent.EXTRA_SUBJECT));
		String testo = email.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(testo, testo.startsWith("Risultati Squadra1, 1° Giornata:\n\nModulo: 4-4-2\n\nTREELLO Remo: 6.5\nMARASSO Luca: 9.5\n"));
		assertTrue(testo, testo.contains("SANETTI Guido: 10.0\n\nBONUS:\n\nGioca In Casa: 3\n\nTotale: 95.5\n"));
		whatsapp(r);
		Intent wa = invia(r, 1).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("com.whatsapp", wa.getPackage());
		assertEquals(testo, wa.getStringExtra(Intent.EXTRA_TEXT));

		// A matchday with no lineup offers the lineup screen for it; one not yet out says so.
		spinner.setSelection(4);
		idle();
		r.findViewById(R.id.btnCercaRisultato).performClick();
		d = (AlertDialog) lastDialog();
		assertEquals("Non hai ancora inserito la formazione per la 5° giornata.\n\nVuoi Inserirla adesso?", StartTest.shadowMessage(d));
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		Intent f = shadowOf(r).getNextStartedActivity();
		assertEquals(Formazione.class.getName(), f.getComponent().getClassName());
		assertEquals("4", f.getStringExtra("numGiorn"));
		assertTrue(Robolectric.buildActivity(Formazione.class, f).setup().get().getTitle().toString().startsWith("Formazione 5° Giornata"));
		spinner.setSelection(3);
		idle();
		r.findViewById(R.id.btnCercaRisultato).performClick();
		assertEquals("Non sono ancora usciti gli aggiornamenti per la 4° giornata ", testo(r, R.id.no_item));
		assertEquals(0, l.getCount());
	}

	/** Sets the settings (key, value pairs) in the default preferences, where Impostazioni saves them. */
	static void imposta(Activity a, Object... kv) {
		SharedPreferences.Editor e = PreferenceManager.getDefaultSharedPreferences(a).edit();
		for (int i = 0; i < kv.length; i += 2) {
			String k = (String) kv[i];
			Object v = kv[i + 1];
			if (v instanceof Boolean) e.putBoolean(k, (Boolean) v);
			else if (v instanceof Integer) e.putInt(k, (Integer) v);
			else e.putFloat(k, ((Number) v).floatValue());
		}
		e.commit();
	}

	static String totale(Risultati r) {
		return testo(r, R.id.tvValoreGiocatori) + " / " + testo(r, R.id.tvNumeroGiocatori);
	}

	@Test
	public void votesSubstitutionsModifiersAndCaptain() throws Exception {
		Activity a = startWithData();
		semina(a, 1, 2);

		// Custom weights: goals at 4 (6 goals) and assists at 2 (SANETTI Remo, RUGELLO) on the raw votes; then assists left out.
		imposta(a, "enable_voti_personalizzati", true, "punteggio_gol", 4.0, "punteggio_assist", 2.0);
		assertEquals("Hai totalizzato: 100.5 / Hai giocato in 11", totale(apri(a, 1, false)));
		imposta(a, "disable_assist", true);
		assertEquals("Hai totalizzato: 96.5 / Hai giocato in 11", totale(apri(a, 1, false)));
		// The stored fantavoto less one point per assist, whatever the weight.
		imposta(a, "enable_voti_personalizzati", false);
		assertEquals("Hai totalizzato: 90.5 / Hai giocato in 11", totale(apri(a, 1, false)));
		// Winning goal (DONINI) at 2, equalising goal (LAMESCHI) at 1.5.
		imposta(a, "disable_assist", false, "enable_gol_vittoria", true, "valore_gol_vittoria", 2.0, "enable_gol_pareggio", true,
				"valore_gol_pareggio", 1.5);
		Risultati r = apri(a, 1, false);
		assertEquals("Hai totalizzato: 96.0 / Hai giocato in 11", totale(r));
		assertTrue(righe(r.findViewById(R.id.lvGiocatori)).containsAll(Arrays.asList("DONINI Rino=11.0", "LAMESCHI Bruno=11.5")));

		// Two changes at most: BOTATO stays out, then an official vote of 5 fills his place.
		imposta(a, "enable_gol_vittoria", false, "enable_gol_pareggio", false, "enable_limite_cambi", true, "valore_limite_cambi", 2);
		r = apri(a, 1, false);
		assertEquals("Hai totalizzato: 83.5 / Hai giocato in 10", totale(r));
		List<String> righe = righe(r.findViewById(R.id.lvGiocatori));
		assertEquals(Arrays.asList("BOTATO Remo=0.0", "SANETTI Guido=10.0"), righe.subList(righe.size() - 2, righe.size()));
		imposta(a, "enable_voto_ufficio", true, "valore_voto_ufficio", 5.0);
		r = apri(a, 1, false);
		assertEquals("Hai totalizzato: 88.5 / Hai giocato in 11", totale(r));
		assertTrue(righe(r.findViewById(R.id.lvGiocatori)).contains("Giocatore d'ufficio 11=5.0"));

		// Captain: RUGELLO, then SANETTI Guido (vote 7, fantavoto 10 -> 13); RUGELLO gets his 16 back.
		imposta(a, "enable_limite_cambi", false, "enable_voto_ufficio", false);
		r = apri(a, 1, false);
		ListView l = r.findViewById(R.id.lvGiocatori);
		lungo(l, 11);
		lungo(l, 14);
		assertEquals("Hai totalizzato: 95.5", testo(r, R.id.tvValoreGiocatori));
		assertEquals(Arrays.asList("RUGELLO Ugo=16.0", "SANETTI Guido=13.0"), Arrays.asList(righe(l).get(11), righe(l).get(14)));
		assertTrue(r.message, r.message.contains("RUGELLO Ugo: 16.0\nDONINI Rino: 9.0\nSANETTI Guido (C): 13.0\n\nTotale: 95.5\n"));
		// A substitute (MARASSO) and an absent starter (TORATO) cannot be captain.
		lungo(l, 3);
		lungo(l, 1);
		assertEquals("Hai totalizzato: 95.5", testo(r, R.id.tvValoreGiocatori));

		// Matchday 2, 4-5-1, every modifier but the official defence one, at home.
		imposta(a, "enable_modificatore_portiere", true, "enable_modificatore_difesa_gazzetta", true, "enable_modificatore_centrocampo", true,
				"enable_modificatore_attacco", true, "enable_modificatore_bonus_manager", true, "enable_modificatore_modulo", true,
				"enable_rete_inviolata", true, "enable_gol_segnati", true);
		r = apri(a, 2, true);
		righe = righe(r.findViewById(R.id.lvGiocatori));
		assertEquals(Arrays.asList("Totale Senza Bonus=72.5", "Modificatore Portiere=1.0", "Modificatore Difesa Gazzetta=3",
				"Modificatore Centrocampo=1", "Modificatore Attacco=1.0", "Modificatore Bonus Manager=3", "Modificatore Modulo=1.0",
				"Rete Inviolata=1.0", "Gioca In Casa=3", "Totale Bonus=14.0", "Reti Segnate=4"), righe.subList(11, righe.size()));
		assertEquals("Hai totalizzato: 86.5 / Hai giocato in 11", totale(r));
		// The official defence modifier alone: shown, but kept out of the totals.
		imposta(a, "enable_modificatore_portiere", false, "enable_modificatore_difesa_gazzetta", false, "enable_modificatore_centrocampo", false,
				"enable_modificatore_attacco", false, "enable_modificatore_bonus_manager", false, "enable_modificatore_modulo", false,
				"enable_rete_inviolata", false, "enable_gol_segnati", false, "enable_modificatore_difesa_ufficiale", true);
		r = apri(a, 2, false);
		righe = righe(r.findViewById(R.id.lvGiocatori));
		assertEquals(Arrays.asList("Totale Senza Bonus=72.5", "Modificatore Difesa Ufficiale=-2", "Totale Bonus=0.0"), righe.subList(11, righe.size()));
		assertEquals("Hai totalizzato: 72.5 / Hai giocato in 11", totale(r));

		// With a player sold the roster is short: no lineup screen for a matchday without a lineup.
		MyDatabase db = new MyDatabase(a);
		db.open();
		db.deleteGiocatoreFromMiaSquadra("155", 1);
		db.close();
		r = Robolectric.buildActivity(Risultati.class, new Intent(a, Risultati.class).putExtra("numeroGiornata", "5")).setup().get();
		((AlertDialog) lastDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertNull(shadowOf(r).getNextStartedActivity());
		assertEquals("Non hai inserito tutti i 23 giocatori nella tua squadra!\nCompleta la tua squadra e poi potrai fare la formazione!",
				ShadowToast.getTextOfLatestToast());
	}
}
