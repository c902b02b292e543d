/*
 * Exercises the market, the player card and the player history screens with Robolectric on
 * imported data, reached from the first team's menu. mercato and scheda open a screen and wait
 * until its loading is done, by a positive total value or by shown figures and a released wake
 * lock; modifica and salva drive the player edit dialog and check the database row it writes. The
 * card test then buys players against budget and role limits written to shared preferences,
 * checking the roster through rosa. Preferences committed in one step stay in force for the later
 * steps of the same test.
 */
package it.prisavio.FantacalcioHelper;

import static it.prisavio.FantacalcioHelper.SquadreTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPowerManager;

/** The market (Giocatori), the player card (InfoGiocatore) and the player's history (DettagliGiocatore, InfoGiocatoreGiornata). */
@RunWith(RobolectricTestRunner.class)
public class GiocatoriTest extends AppTestBase {

	/** The players whose name contains the text, in the list's order. */
	static ArrayList<Giocatore> contengono(ArrayList<Giocatore> l, String testo) {
		// Keeps list order; testo must already be lowercase, as only the names are lowercased.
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
		// With the option off, a long press only shows a message.
		prefs.edit().putBoolean("enable_modifica_ruolo", false).commit();
		longClick(l, 0);
		assertEquals("L'opzione 'Modifica Giocatore' non \u00e8 abilitata.\n\nAbilita l'opzione nelle impostazioni per modificare il giocatore.", message());
		prefs.edit().putBoolean("enable_modifica_ruolo", true).commit();
		Giocatore r = (Giocatore) l.getItemAtPosition(0);
		// A copy, so salva can change it while r still holds the row's object.
		Giocatore g = new Giocatore(r.getIdGazzetta(), r.getNome(), r.getSquadra(), r.getRuolo(), r.getQuotazione(), r.getAttivo());
		longClick(l, 0);
		salva(g, lastDialog());
		// The first row is rendered again to show the saved role, club and price.
		View v = l.getAdapter().getView(0, null, l);
		assertEquals(g.getRuolo() + " - " + g.getSquadra(), ((TextView) v.findViewById(R.id.ruolo)).getText().toString());
		assertEquals(g.getQuotazione(), ((TextView) v.findViewById(R.id.quotazione)).getText().toString());
		// r is the list's own object, and after the save its active flag matches the new one.
		assertEquals(g.getAttivo(), r.getAttivo());
		return g;
	}

	/** In the edit dialog: the next role, ROMA (or INTER), the price up by two, the active flag switched; saved. g takes the new values. */
	static void salva(Giocatore g, Dialog d) {
		assertEquals("Modifica Giocatore: '" + g.getNome() + "'", shadowOf(d).getTitle().toString());
		// The next role in MiaSquadraTest.RUOLI, wrapping from the last back to the first.
		String ruolo = MiaSquadraTest.RUOLI[(java.util.Arrays.asList(MiaSquadraTest.RUOLI).indexOf(g.getRuolo()) + 1) % 4];
		// Always a different club: ROMA, or INTER when already ROMA.
		String club = g.getSquadra().equals("ROMA") ? "INTER" : "ROMA";
		// Two clicks on the picker's third child raise the price by two, e.g. 3 becomes 5.
		int q = Integer.parseInt(g.getQuotazione()) + 2;
		// The flag is "1" or "0"; the check box click flips it.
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
		// The toast repeats every saved value, the flag as SI or NO.
		assertEquals("Giocatore '" + g.getNome() + "' Aggiornato.\n\nRuolo: " + ruolo + "\n\nSquadra: " + club + "\n\nQuotazione: " + q
				+ "\n\nAttivo: " + (attivo.equals("1") ? "SI" : "NO"), toast());
		MyDatabase db = new MyDatabase(d.getContext());
		db.open();
		Cursor c = db.getGiocatoreFromId(g.getIdGazzetta());
		c.moveToFirst();
		// The row is read back column by column and compared as one concatenated string.
		assertEquals(ruolo + club + q + attivo, c.getString(c.getColumnIndex("ruolo")) + c.getString(c.getColumnIndex("idSquadra"))
				+ c.getString(c.getColumnIndex("quotazione")) + c.getString(c.getColumnIndex("attivo")));
		c.close();
		db.close();
		// g takes the new values so callers can compare them with what the screens show.
		g.setRuolo(ruolo);
		g.setSquadra(club);
		g.setQuotazione(String.valueOf(q));
		g.setAttivo(attivo);
	}

	static Giocatori mercato(MenuSquadra m) throws Exception {
		m.btn_Mercato.performClick();
		Giocatori g = next(Giocatori.class);
		// The list has loaded once its total value is positive.
		waitFor(() -> g.valoreTotale > 0);
		return g;
	}

	@Test
	public void marketSortsSearchesListensAndEdits() throws Exception {
		MenuSquadra m = firstTeamMenu();
		Giocatori g = mercato(m);
		// tutti keeps the market's first order, which matches ORDINI[1].
		ArrayList<Giocatore> tutti = MiaSquadraTest.righe(g.listView), nomi = new ArrayList<Giocatore>(tutti);
		nomi.sort(MiaSquadraTest.ORDINI[1]);
		assertEquals(nomi, tutti);
		// The imported data lists 280 players.
		assertEquals("280 Giocatori", g.tvNumeroGiocatori.getText().toString());
		assertEquals("Valore Totale: " + MiaSquadraTest.somma(tutti, null), g.tvValoreGiocatori.getText().toString());
		// Each sort position is checked; ending on 1 restores the first order that later
		// comparisons with tutti rely on.
		for (int pos : new int[] { 0, 2, 3, 1 })
			MiaSquadraTest.ordinata(g.listView, g.spinner, pos);

		// Search by a part of the name; no recogniser, no voice button.
		g.btn.performClick();
		// The search field appears; the voice button stays hidden because no speech recogniser is
		// registered.
		assertEquals(View.VISIBLE, g.et.getVisibility());
		assertEquals(View.GONE, g.btn_speak.getVisibility());
		g.et.setText("Esch");
		// Matching ignores case: "Esch" finds names containing esch anywhere.
		ArrayList<Giocatore> trovati = contengono(tutti, "esch");
		assertEquals(trovati, MiaSquadraTest.righe(g.listView));
		assertEquals(trovati.size() + " Giocatori", g.tvNumeroGiocatori.getText().toString());
		assertEquals("Valore Totale: " + MiaSquadraTest.somma(trovati, null), g.tvValoreGiocatori.getText().toString());
		g.et.setText("xyz");
		// No match shows a message naming the text.
		assertEquals("Non ci sono giocatori che contengono nel nome 'xyz'", g.tvNoItems.getText().toString());
		g.btn_clearEditText.performClick();
		// Clearing the field restores the full list.
		assertEquals(tutti.size(), g.listView.getCount());

		// Edit a player (he becomes inactive): the market then leaves him out, unless it shows every player.
		Giocatore e = modifica(g, g.listView);
		// The edited player was active, so the edit made him inactive.
		assertEquals("0", e.getAttivo());
		g = mercato(m);
		// Inactive players are left out: 279.
		assertEquals("279 Giocatori", g.tvNumeroGiocatori.getText().toString());
		assertFalse(MiaSquadraTest.righe(g.listView).stream().anyMatch(x -> x.getIdGazzetta().equals(e.getIdGazzetta())));
		// With show_tutti_giocatori on, the inactive player is listed again, 280.
		PreferenceManager.getDefaultSharedPreferences(g).edit().putBoolean("show_tutti_giocatori", true).commit();
		g = mercato(m);
		assertEquals("280 Giocatori", g.tvNumeroGiocatori.getText().toString());

		// Voice search where a recogniser exists: the first match fills the search field.
		ResolveInfo ri = new ResolveInfo();
		ri.activityInfo = new ActivityInfo();
		ri.activityInfo.packageName = "voce";
		ri.activityInfo.name = "voce.Riconosce";
		// An activity for the speech intent makes the voice button visible on the next market
		// screen.
		shadowOf(g.getPackageManager()).addResolveInfoForIntent(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), ri);
		Giocatori v = mercato(m);
		v.btn.performClick();
		assertEquals(View.VISIBLE, v.btn_speak.getVisibility());
		v.btn_speak.performClick();
		// The voice button starts the recogniser for a result.
		Intent voce = shadowOf(v).getNextStartedActivityForResult().intent;
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, voce.getAction());
		assertEquals("Cerca il giocatore per nome o per cognome...", voce.getStringExtra(RecognizerIntent.EXTRA_PROMPT));
		ArrayList<String> sentiti = new ArrayList<String>(java.util.Arrays.asList("Eschi", "Esche"));
		// Of the two results the first is taken, lowercased, as the search text, and filters the
		// list.
		shadowOf(v).receiveResult(voce, Activity.RESULT_OK, new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, sentiti));
		assertEquals("eschi", v.et.getText().toString());
		assertEquals(contengono(v.arr_sort, "eschi"), MiaSquadraTest.righe(v.listView));
	}

	/** Opens a player's card from the market, once it has loaded. */
	static InfoGiocatore scheda(Giocatori g, String id) throws Exception {
		ArrayList<Giocatore> l = MiaSquadraTest.righe(g.listView);
		// Clicks the row whose id matches; the card then waits for its figures.
		for (int i = 0; i < l.size(); i++)
			if (l.get(i).getIdGazzetta().equals(id))
				click(g.listView, i);
		InfoGiocatore c = next(InfoGiocatore.class);
		caricata(c.tv_presenze);
		return c;
	}

	/** A screen's loading task has shown its figures and ended (it lets the wake lock go). */
	static void caricata(TextView t) throws InterruptedException {
		// Waits for non-empty text and for the latest wake lock to be released.
		waitFor(() -> t.getText().length() > 0 && !ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	static DettagliGiocatore storia(InfoGiocatore c) throws InterruptedException {
		// The history opens from the card's details button and counts as ready once its
		// appearances are shown.
		c.btn_details.performClick();
		DettagliGiocatore d = next(DettagliGiocatore.class);
		waitFor(() -> d.tv_presenze.getText().length() > 0);
		return d;
	}

	static int stemma(ImageView v) {
		// Resource id the image's drawable came from, to compare crests and placeholders.
		return shadowOf(v.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void cardShowsFiguresPhotoHistoryAndBuys() throws Exception {
		// Player 103 has no vote (S.V.) on matchday 2.
		File f = serverFile("updates.example", "MCC02.txt");
		// Rewrites one line of the matchday 2 file, changing the last field of player 103 from 6.5
		// to 0 so that matchday reads S.V.; ISO-8859-1 on both read and write keeps every other
		// byte as it was.
		String t = new String(Files.readAllBytes(f.toPath()), StandardCharsets.ISO_8859_1);
		Files.write(f.toPath(), t.replace("\n103|0|\"BOTARI Ugo\"|\"ATALANTA\"|1|1|1|6.5|0|1|6.5|", "\n103|0|\"BOTARI Ugo\"|\"ATALANTA\"|1|1|1|6.5|0|1|0|")
				.getBytes(StandardCharsets.ISO_8859_1));
		MenuSquadra m = firstTeamMenu();
		Giocatori g = mercato(m);

		// Off Wi-Fi, no photo.
		InfoGiocatore c = scheda(g, "105");
		// Without Wi-Fi the card loads no photo and hides it; the edit button stays hidden while
		// the edit option is off.
		assertEquals(View.GONE, c.imageView_Foto.getVisibility());
		assertEquals(View.GONE, c.btn_modifica.getVisibility());
		ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Marks Wi-Fi connected, so the next card fetches a photo.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		// On Wi-Fi: the placeholder for a player the stand-in has no photo of.
		InfoGiocatore nf = scheda(g, "105");
		waitFor(() -> nf.imageView_Foto.getDrawable() != null);
		// A player with no photo gets the placeholder drawable.
		assertEquals(R.drawable.ic_no_image_found, stemma(nf.imageView_Foto));

		// The card of 103: his photo, season figures, next match.
		c = scheda(g, "103");
		InfoGiocatore c1 = c;
		waitFor(() -> c1.imageView_Foto.getDrawable() != null);
		assertEquals(View.VISIBLE, c.imageView_Foto.getVisibility());
		// A fetched photo is shown as a bitmap.
		assertTrue(c.imageView_Foto.getDrawable() instanceof BitmapDrawable);
		// Name, role, club, price and active flag, joined with spaces.
		assertEquals("BOTARI Ugo Difensore ATALANTA 11 SI", c.tv_nomeGiocatore.getText() + " " + c.tv_ruolo.getText() + " " + c.tv_squadra.getText()
				+ " " + c.tv_quotazione.getText() + " " + c.tv_attivo.getText());
		MyDatabase db = new MyDatabase(c);
		db.open();
		// Appearances, then both averages as the database computes them with two decimals and a
		// dot, then the titolare and casa counts, 3 and 2.
		assertEquals("3 " + String.format(Locale.ENGLISH, "%.2f %.2f", db.getMediaVotoFromIDGiocatore("103"), db.getMediaFantaVotoFromIDGiocatore("103"))
				+ " 3 2", c.tv_presenze.getText() + " " + c.tv_mediaVoto.getText() + " " + c.tv_mediaFantaVoto.getText() + " "
				+ c.tv_titolare.getText() + " " + c.tv_casa.getText());
		String avversaria = db.getAvversaria("ATALANTA", 38);
		boolean casa = db.giocaInCasa("ATALANTA", 38);
		db.close();
		int atalanta = CustomTabActivity.getResourceSquadrafromNomeSquadra("ATALANTA"), altra = CustomTabActivity.getResourceSquadrafromNomeSquadra(avversaria);
		// Which image gets which crest depends on whether the club plays at home on matchday 38.
		assertEquals(casa ? atalanta : altra, stemma(c.iv_squadraCasa));
		assertEquals(casa ? altra : atalanta, stemma(c.iv_squadraTrasferta));
		// Touching the away crest opens the site page of the away club: the opponent when the
		// player's club is at home, otherwise the player's club.
		withItsThreads(() -> c1.iv_squadraTrasferta.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0)));
		Intent sito = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, sito.getAction());
		assertEquals("http://www.pianetafantacalcio.it/SerieA_" + (casa ? avversaria : "ATALANTA") + ".asp", sito.getDataString());

		// His history: the matchdays he played, their fantavoto and average; a matchday with no vote shows S.V.
		DettagliGiocatore d = storia(c);
		// Each history row is a Squadra holding a label and the fantavoto.
		ListView l = d.findViewById(R.id.myDettagliGiocatore);
		String righe = "";
		for (int i = 0; i < l.getCount(); i++)
			righe += ((Squadra) l.getItemAtPosition(i)).getNomeSquadra() + " " + ((Squadra) l.getItemAtPosition(i)).getValoreSquadra() + ", ";
		// Matchdays 1 to 3 at 6.5 each; the S.V. vote on matchday 2 leaves its fantavoto at 6.5.
		assertEquals("Presenza 1\u00b0 Giornata 6.5, Presenza 2\u00b0 Giornata 6.5, Presenza 3\u00b0 Giornata 6.5, ", righe);
		assertEquals("3 Presenze MediaVoto: 6.50", d.tv_presenze.getText() + " " + d.tv_mediaVoto.getText());
		for (int n = 1; n <= 2; n++) {
			click(l, n - 1);
			// The row passes its matchday number as a string extra; peeking leaves the intent for
			// next to build the screen.
			assertEquals(String.valueOf(n), shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getStringExtra("numeroGiornata"));
			InfoGiocatoreGiornata ig = next(InfoGiocatoreGiornata.class);
			caricata(ig.tv_presenze);
			// The day's screen shows SI, the vote or S.V., and the fantavoto.
			assertEquals("SI " + (n == 1 ? "6.50" : "S.V.") + " 6.50", ig.tv_presenze.getText() + " " + ig.tv_mediaVoto.getText() + " " + ig.tv_mediaFantaVoto.getText());
		}

		// Buy him: asked first, then he is on the roster, and his card has the button off.
		c = scheda(g, "103");
		c.btn_inserisciGiocatore.performClick();
		idle();
		// Buying asks for confirmation naming player, team and price.
		assertEquals("Vuoi acquistare BOTARI Ugo per la squadra 'Squadra1' per 11 fantamilioni?", message());
		button(AlertDialog.BUTTON_POSITIVE);
		// The toast counts the roster by role and sums its cost.
		assertEquals("Hai acquistato BOTARI Ugo nella tua squadra!\n\nPORTIERI: 0\nDIFENSORI: 1\nCENTROCAMPISTI: 0\nATTACCANTI: 0\n\nSPESA ROSA: 11", toast());
		// The card closes after a purchase.
		assertTrue(c.isFinishing());
		assertEquals("[103]", rosa(db));
		c = scheda(g, "103");
		// A bought player's card disables the buy button and says why.
		assertFalse(c.btn_inserisciGiocatore.isEnabled());
		assertEquals("Hai gi\u00e0 acquistato questo giocatore", toast());

		// A defender over the budget (11 + 5 > 15): refused, and not counted. Then a goalkeeper for exactly the budget, on the
		// last free place: bought, the roster complete.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(c);
		// Budget 15, one keeper, one defender, no midfielders or forwards.
		prefs.edit().putInt("budget", 15).putInt("numeroPortieri", 1).putInt("numeroDifensori", 1).putInt("numeroCentrocampisti", 0)
				.putInt("numeroAttaccanti", 0).commit();
		c = scheda(g, "105");
		c.btn_inserisciGiocatore.performClick();
		// Refused with a toast, before any confirmation dialog.
		assertEquals("Hai superato il budget!\n\nPer aumentare il budget vai nelle impostazioni nella tab Home!", toast());
		// 19 = 11 + 8, the goalkeeper's price.
		prefs.edit().putInt("budget", 19).commit();
		c = scheda(g, "101");
		c.btn_inserisciGiocatore.performClick();
		idle();
		assertEquals("Vuoi acquistare RUGIERI Paolo per la squadra 'Squadra1' per 8 fantamilioni?", message());
		button(AlertDialog.BUTTON_POSITIVE);
		// Filling the last free place reports a complete roster instead of the counts.
		assertEquals("Hai completato la rosa!", toast());
		assertEquals("[101, 103]", rosa(db));

		// A full role: refused.
		prefs.edit().putInt("budget", 1000).commit();
		c = scheda(g, "105");
		c.btn_inserisciGiocatore.performClick();
		// With budget to spare, the limit of one defender refuses a second.
		assertEquals("Non puoi pi\u00f9 inserire difensori!", toast());
		assertEquals("[101, 103]", rosa(db));

		// 102 never played: an empty history. Edited from his card, the card shows the edit, and buying him buys him.
		prefs.edit().remove("numeroPortieri").remove("numeroDifensori").remove("numeroCentrocampisti").remove("numeroAttaccanti")
				.putBoolean("enable_modifica_ruolo", true).commit();
		// Role limits removed and the edit option on, so this card shows its edit button.
		c = scheda(g, "102");
		d = storia(c);
		// A player with no appearances shows 0 and the empty-list message.
		assertEquals("0 Presenze", d.tv_presenze.getText().toString());
		assertEquals(View.VISIBLE, d.tvNoItems.getVisibility());
		assertEquals(View.VISIBLE, c.btn_modifica.getVisibility());
		c.btn_modifica.performClick();
		idle();
		// His current values; salva turns them into the next role, ROMA, price 5 and inactive.
		Giocatore e = new Giocatore("102", "RUGELLO Piero", "ATALANTA", "Portiere", "3", "1");
		salva(e, lastDialog());
		// The card updates at once, showing the flag as NO.
		assertEquals(e.getRuolo() + " " + e.getSquadra() + " " + e.getQuotazione() + " NO", c.tv_ruolo.getText() + " " + c.tv_squadra.getText() + " "
				+ c.tv_quotazione.getText() + " " + c.tv_attivo.getText());
		c.btn_inserisciGiocatore.performClick();
		idle();
		// The confirmation uses the edited price, 5.
		assertEquals("Vuoi acquistare RUGELLO Piero per la squadra 'Squadra1' per 5 fantamilioni?", message());
		button(AlertDialog.BUTTON_POSITIVE);
		assertEquals("[101, 102, 103]", rosa(db));
	}

	/**
	 * Team "1"'s roster ids sorted as strings, so the comparison ignores database order.
	 */
	private static String rosa(MyDatabase db) {
		db.open();
		ArrayList<String> r = new ArrayList<String>();
		for (Giocatore g : db.getRosaFromIdSquadra("1"))
			r.add(g.getIdGazzetta());
		db.close();
		r.sort(null);
		return r.toString();
	}
}
