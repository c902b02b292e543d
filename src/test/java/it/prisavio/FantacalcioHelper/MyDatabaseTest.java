/*
 * Exercises MyDatabase inside a Robolectric application context; setUp opens one connection before
 * each test and tearDown closes it afterwards. Players and matchday values go in through importa,
 * which inserts a player at most once and then inserts or overwrites one matchday row. giocatore
 * is a shortcut for a bare roster player, and nomi lets lists be compared by name. The tests check
 * the derived totals, team and lineup bookkeeping, rankings and random picks. They also check an
 * export and import round trip of the backup and the generated league calendar.
 */
package it.prisavio.FantacalcioHelper;

import static org.junit.Assert.*;

import android.database.Cursor;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyDatabaseTest {

	private MyDatabase db;

	@Before
	public void setUp() {
		db = new MyDatabase(RuntimeEnvironment.getApplication());
		db.open();
	}

	@After
	public void tearDown() {
		db.close();
	}

	/** One line of an MCC file as CustomTabActivity imports it; returns the id read before the insert. */
	private String importa(String idGazzetta, String nome, String club, String ruolo, int quot, int g, int pres, double voto,
			double fv, int gol, int assist, int amm) {
		// The id can be read before the insert because, for an unknown gazzetta id, the lookup
		// already yields that same id, as importOfPlayerAndMatchdayValues checks for "101".
		String id = db.getIdGiocatoreFromIDGazzetta(idGazzetta), giornata = String.valueOf(g), p = String.valueOf(pres);
		if (!db.giocatoreGiaInserito(idGazzetta))
			db.insertGiocatore(idGazzetta, nome, club, ruolo, String.valueOf(quot), "1");
		// The row is inserted only when missing and then always updated, so a second import of a
		// matchday overwrites it: importing 6.5/9.5 and then 6.0/9.0 for matchday 1 leaves 6.0 and
		// 9.0.
		if (!db.giocatoreGiaInseritoInGiocatoreGiornata(id, giornata))
			db.insertValoriGiocatoreAllaGiornata(id, giornata, p, String.valueOf(voto), String.valueOf(fv), "" + gol, "0", "" + assist,
					"" + amm, "0", "0", "0", "0", "0", "0", "0", "0", p, p, "0", "1");
		db.updateValoriGiocatoreAllaGiornata(id, giornata, p, String.valueOf(voto), String.valueOf(fv), "" + gol, "0", "" + assist,
				"" + amm, "0", "0", "0", "0", "0", "0", "0", "0", p, p, "0", "1");
		return id;
	}

	private String giocatore(String idGazzetta, String nome, String ruolo, int quot) {
		// The player gets a single matchday-0 row where he did not appear and every value is zero.
		return importa(idGazzetta, nome, "ROMA", ruolo, quot, 0, 0, 0, 0, 0, 0, 0);
	}

	private static ArrayList<String> nomi(ArrayList<Giocatore> l) {
		ArrayList<String> n = new ArrayList<String>();
		for (Giocatore g : l)
			n.add(g.getNome());
		return n;
	}

	@Test
	public void connectionTransactionsAndNotFoundValues() {
		MyDatabase other = new MyDatabase(RuntimeEnvironment.getApplication());
		// Opening or closing twice, or ending a transaction that was never begun, must not throw;
		// isOpen follows only the last open or close.
		assertFalse(other.isOpen());
		other.open();
		other.open();
		assertTrue(other.isOpen());
		other.endTransaction();
		other.close();
		other.close();
		assertFalse(other.isOpen());

		// Without setTransactionSuccessful, endTransaction rolls the insert back, so the player is
		// not found.
		db.beginTransaction();
		db.insertGiocatore("5", "Rollback", "ROMA", "Portiere", "1", "1");
		db.endTransaction();
		assertFalse(db.giocatoreGiaInserito("5"));

		// With no player data the last downloaded matchday is -1, yet one team, Squadra1 with id
		// 1, already exists.
		assertEquals(-1, db.getUltimaGiornataScaricata());
		assertEquals(1, db.getIdSquadra());
		assertEquals("Squadra1", db.getNomeSquadraFromIDSquadra("1"));
		// Lookups that miss give -1, zero, false or an empty string rather than throwing; the best
		// goalkeeper of an empty matchday is still a non-null object.
		assertEquals(-1, db.getIdGiocatoreFromGiocatore("Totale Senza Bonus", "No Bonus", "Portiere"));
		assertEquals(0.0, db.getVotoGiornataFromIDGiocatore("-1", 3), 0);
		assertEquals("0.0", db.getFantaVotoGiocatoreAllaGiornata("-1", "3"));
		assertEquals(0, db.getGolFattiGiornataFromIDGiocatore("-1", 3));
		assertFalse(db.haGiocato("-1", "3"));
		assertEquals(0.0, db.getMediaFantaVotoFromIDGiocatore("-1"), 0);
		assertEquals(0, db.getAssistFromIDGiocatore("-1"));
		assertEquals("", db.getModuloMiaFormazioneAllaGiornata(-2, "1"));
		assertNotNull(db.getBestPortiereGiornata(4));
	}

	@Test
	public void importOfPlayerAndMatchdayValues() {
		assertEquals("101", db.getIdGiocatoreFromIDGazzetta("101"));
		String id = importa("101", "Rossi", "ROMA", "Attaccante", 20, 1, 1, 6.5, 9.5, 1, 0, 1);
		assertEquals(id, String.valueOf(db.getIdGiocatoreFromGiocatore("Rossi", "ROMA", "Attaccante")));
		// Matchday 1 is imported a second time; matchday 3 is an appearance with vote 0 (a
		// no-vote), and matchday 4 has no appearance.
		importa("101", "Rossi", "ROMA", "Attaccante", 20, 1, 1, 6.0, 9.0, 1, 0, 1);
		importa("101", "Rossi", "ROMA", "Attaccante", 20, 2, 1, 5.0, 6.0, 0, 2, 0);
		importa("101", "Rossi", "ROMA", "Attaccante", 20, 3, 1, 0.0, 0.0, 0, 0, 0);
		importa("101", "Rossi", "ROMA", "Attaccante", 20, 4, 0, 0.0, 0.0, 0, 0, 0);
		// Inserting the same gazzetta id again still leaves a single player row.
		db.insertGiocatore("101", "Rossi", "ROMA", "Attaccante", "20", "1");
		Cursor c = db.fetchGiocatori();
		assertEquals(1, c.getCount());
		c.close();

		assertEquals(6.0, db.getVotoGiornataFromIDGiocatore(id, 1), 0);
		assertEquals("9.0", db.getFantaVotoGiocatoreAllaGiornata(id, "1"));
		assertTrue(db.haGiocato(id, "2"));
		assertFalse(db.haGiocato(id, "4"));
		assertTrue(db.isGiocatoreSV(id, 3));
		assertFalse(db.isGiocatoreSV(id, 1));
		assertEquals(1, db.getTitolareGiornataFromIDGiocatore(id, 2));
		assertEquals(2, db.getAssistGiornataFromIDGiocatore(id, 2));
		assertEquals(Arrays.asList(1, 2, 3), db.getGiornateInCuiIlGiocatoreHaGiocato(id));
		// Appearances are matchdays 1 to 3, so 3; mean vote is (6.0 + 5.0 + 0.0) / 3 = 11/3; mean
		// fantavoto is (9.0 + 6.0 + 0.0) / 3 = 5.0; the goal and booking come only from matchday
		// 1's second import.
		assertEquals(3, db.getPresenzeFromIDGiocatore(id));
		assertEquals(1, db.getGolFattiFromIDGiocatore(id));
		assertEquals(2, db.getAssistFromIDGiocatore(id));
		assertEquals(1, db.getAmmonizioniFromIDGiocatore(id));
		// This counts 4, one per imported matchday, including the fourth without an appearance.
		assertEquals(4, db.getCasaFromIDGiocatore(id));
		assertEquals(11.0 / 3, db.getMediaVotoFromIDGiocatore(id), 1e-9);
		assertEquals(5.0, db.getMediaFantaVotoFromIDGiocatore(id), 1e-9);
		// The result is the highest imported matchday, not the number of rows.
		assertEquals(4, db.getUltimaGiornataScaricata());

		// The player is found by gazzetta id; the idSquadra column holds the club name, here
		// LAZIO.
		db.updateGiocatore("101", "LAZIO", "25", "Centrocampista", "0");
		c = db.getGiocatoreFromId(id);
		assertTrue(c.moveToFirst());
		assertEquals("101|Rossi|LAZIO|Centrocampista|25|0", c.getString(c.getColumnIndex("idGazzetta")) + "|" + c.getString(c.getColumnIndex("nome"))
				+ "|" + c.getString(c.getColumnIndex("idSquadra")) + "|" + c.getString(c.getColumnIndex("ruolo")) + "|"
				+ c.getString(c.getColumnIndex("quotazione")) + "|" + c.getString(c.getColumnIndex("attivo")));
		c.close();
		assertEquals("25", db.getQuotazioneFromIdGiocatore(id));
	}

	@Test
	public void teamsRostersAndLineups() {
		// The default team plus this one make two; the current team id stays 1.
		db.insertSquadra("Rivali", "r@x.it", "333");
		assertEquals(2, db.getNumeroSquadre());
		String rivali = db.getIdSquadraFromNomeSquadra("Rivali");
		assertTrue(db.isSquadraEsistente("Rivali"));
		db.updateSquadra(rivali, "Rivali2", "r2@x.it", "444");
		assertEquals("Rivali2", db.getNomeSquadraFromIDSquadra(rivali));
		assertEquals("r2@x.it", db.getEmailSquadra(rivali));
		assertEquals("444", db.getCellulareSquadra(rivali));
		assertEquals(1, db.getIdSquadra());

		// Quotations 10, 20 … 60 sum to the expected spend of 210; G7 at 5 is imported but never
		// joins a roster.
		String[] ruoli = { "Portiere", "Difensore", "Difensore", "Centrocampista", "Attaccante", "Attaccante" };
		for (int i = 0; i < ruoli.length; i++) {
			giocatore(String.valueOf(i + 1), "G" + (i + 1), ruoli[i], 10 * (i + 1));
			// Roster entries are matched by name, club and role, not by id.
			db.insertGiocatoreInMiaSquadra("G" + (i + 1), "ROMA", ruoli[i], 1);
		}
		giocatore("7", "G7", "Attaccante", 5);
		assertEquals(1, db.getNumeroPortieriMiaSquadra("1"));
		assertEquals(2, db.getNumeroDifensoriMiaSquadra("1"));
		assertEquals(1, db.getNumeroCentrocampistiMiaSquadra("1"));
		assertEquals(2, db.getNumeroAttaccantiMiaSquadra("1"));
		assertEquals(210, db.getSpesaMiaSquadra("1"));
		assertEquals(0, db.getSpesaMiaSquadra(rivali));
		assertEquals(Arrays.asList("G2", "G3", "G4", "G5", "G6"), nomi(db.getGiocatoriFromMiaSquadraSenzaPortieri("1")));
		assertEquals(Arrays.asList("G5", "G6"), nomi(db.getAttaccantiFromMiaSquadra("1")));
		assertEquals(6, db.getRosaFromIdSquadra("1").size());
		assertEquals(Arrays.asList("G7"), nomi(db.fetchGiocatoriSenzaSquadra()));
		assertEquals(6, db.fetchGiocatoriConSquadra().size());
		assertTrue(db.giocatoreGiaPresente("2", "1"));
		assertFalse(db.giocatoreGiaPresente("2", rivali));
		Cursor c = db.fetchMiaSquadra(1);
		assertTrue(c.moveToFirst());
		assertEquals("1", c.getString(c.getColumnIndex("id_giocatore")));
		c.close();

		ArrayList<Giocatore> rosa = db.getRosaFromIdSquadra("1");
		// The matchday-5 lineup is saved in reverse roster order, with the first four as starters,
		// inside one committed transaction; the read-back lists keep this saved order.
		int[] ordine = { 5, 4, 3, 2, 1, 0 };
		db.beginTransaction();
		for (int i = 0; i < ordine.length; i++)
			db.insertGiocatoreMiaSquadraInFormazione(rosa.get(ordine[i]), "5", i < 4 ? "Titolare" : "Panchina", "4-4-2", 1);
		db.setTransactionSuccessful();
		db.endTransaction();
		assertTrue(db.formazioneGiaInseritaAllaGiornata(5, "1"));
		assertFalse(db.formazioneGiaInseritaAllaGiornata(5, rivali));
		assertEquals(Arrays.asList("G6", "G5", "G4", "G3", "G2", "G1"), nomi(db.getFormazioneAllaGiornata(5, "1")));
		assertEquals(Arrays.asList("G6", "G5", "G4", "G3"), nomi(db.getTitolariAllaGiornata(5, "1")));
		assertEquals(Arrays.asList("G2", "G1"), nomi(db.getPanchinaAllaGiornata(5, "1")));
		assertEquals("4-4-2", db.getModuloMiaFormazioneAllaGiornata(5, "1"));
		// A matchday-12 row with no module makes 12 the latest; saved matchdays come back as
		// strings in ascending order.
		db.insertGiocatoreMiaSquadraInFormazione(rosa.get(0), "12", "Titolare", null, 1);
		assertEquals(12, db.getUltimaGiornataInCuiHoInseritoLaFormazione("1"));
		assertEquals(Arrays.asList("5", "12"), db.getFormazioniInserite("1"));
		// After the two deletions, one by string and one by int matchday, no lineup is left, so
		// the latest reads 0.
		db.eliminoFormazioneAllaGiornata("5", "1");
		db.deleteFormazioneAllaGiornata(12, "1");
		assertEquals(0, db.getUltimaGiornataInCuiHoInseritoLaFormazione("1"));

		// Removing G6, an attacker, lowers the attacker count from 2 to 1.
		db.deleteGiocatoreFromMiaSquadra("6", 1);
		assertEquals(1, db.getNumeroAttaccantiMiaSquadra("1"));
		db.insertGiocatoreMiaSquadraInFormazione(rosa.get(0), "6", "Titolare", "4-4-2", 1);
		// Deleting team 1 also removes its lineups and roster; deleteTutteLeSquadre then removes
		// even the default team.
		db.deleteSquadra("1");
		assertFalse(db.formazioneGiaInseritaAllaGiornata(6, "1"));
		assertEquals(0, db.getRosaFromIdSquadra("1").size());
		db.deleteTutteLeSquadre();
		assertEquals(0, db.getNumeroSquadre());
	}

	@Test
	public void rankingsAndRandomPlayers() {
		importa("1", "P1", "ROMA", "Portiere", 10, 1, 1, 6.0, 5.0, 0, 0, 0);
		importa("2", "P2", "ROMA", "Portiere", 10, 1, 1, 7.0, 7.0, 0, 0, 0);
		importa("3", "P3", "ROMA", "Portiere", 10, 1, 0, 0, 0, 0, 0, 0);
		importa("11", "D1", "ROMA", "Difensore", 5, 1, 1, 6.0, 6.0, 0, 0, 1);
		importa("12", "D2", "ROMA", "Difensore", 5, 1, 1, 6.5, 9.5, 1, 0, 2);
		importa("12", "D2", "ROMA", "Difensore", 5, 2, 1, 5.0, 4.5, 0, 0, 0);
		importa("13", "D3", "ROMA", "Difensore", 5, 1, 0, 0, 0, 0, 0, 0);
		importa("21", "A1", "ROMA", "Attaccante", 30, 1, 1, 7.0, 13.0, 2, 1, 0);
		importa("22", "A2", "ROMA", "Attaccante", 30, 2, 1, 6.0, 9.0, 1, 0, 0);

		// P2's fantavoto of 7.0 beats P1's 5.0; P3 never appeared and is picked for neither.
		assertEquals("P2", db.getBestPortiereEver().getNome());
		assertEquals("P1", db.getWorstPortiereEver().getNome());
		// Mean defender fantavoto is (9.5 + 4.5) / 2 = 7.0 for D2 and 6.0 for D1; D3 never
		// appeared, ends both lists and is left out of the top-10 list.
		assertEquals(Arrays.asList("D2", "D1", "D3"), nomi(db.get3BestDifensoriEver()));
		assertEquals(Arrays.asList("D1", "D2", "D3"), nomi(db.get3WorstDifensoriEver()));
		assertEquals(Arrays.asList("D2", "D1"), nomi(db.get10TopDifensoriEver()));
		assertEquals(Arrays.asList("D2", "D1", "D3"), nomi(db.get3BestDifensoriGiornata(1)));
		assertEquals(Arrays.asList("D2", "D1", "D3"), nomi(db.get3WorstDifensoriGiornata(2)));
		// Goals are A1 2, then A2 and D2 with 1 each; A2 has no matchday-1 row, so only A1 and D2
		// make that matchday's list.
		assertEquals(Arrays.asList("A1", "A2", "D2"), nomi(db.get10MarcatoriEver()));
		assertEquals(Arrays.asList("A1", "D2"), nomi(db.get10MarcatoriGiornata("1")));
		// Bookings are D2 2 and D1 1; D3 has none.
		assertEquals(Arrays.asList("D2", "D1"), nomi(db.get10PiuAmmonitiEver()));
		assertEquals(Arrays.asList("A1"), nomi(db.get10AssistManGiornata(1)));
		assertEquals(0, db.get10PiuEspulsiEver().size());
		Giocatore a = db.get10TopAttaccantiGiornata(2).get(0);
		// attivo is 1 because importa inserts every new player with that flag.
		assertEquals("22|A2|ROMA|Attaccante|30|1", a.getIdGazzetta() + "|" + a.getNome() + "|" + a.getSquadra() + "|" + a.getRuolo() + "|"
				+ a.getQuotazione() + "|" + a.getAttivo());

		Set<String> visti = new HashSet<String>();
		// Thirty draws of two distinct defenders out of three must show at least two different
		// pairs, so the pick is not fixed.
		for (int i = 0; i < 30; i++) {
			ArrayList<Giocatore> l = db.getDifensoriRandom(2);
			assertEquals(2, l.size());
			assertNotEquals(l.get(0).getNome(), l.get(1).getNome());
			for (Giocatore g : l)
				assertEquals("Difensore", g.getRuolo());
			visti.add(nomi(l).toString());
		}
		assertTrue(visti.size() > 1);
		// Only three goalkeepers exist, so asking for five returns three.
		assertEquals(3, db.getPortieriRandom(5).size());
	}

	@Test
	public void backupRestoreAndFixtures() throws Exception {
		// This is the file the export is expected to write under external storage.
		File backup = new File(Environment.getExternalStorageDirectory(), "FantacalcioHelper/FantacalcioHelperDB.crypt");
		// With no backup yet the import fails; the connection is opened again before further use.
		assertFalse(db.importDatabase());
		db.open();
		importa("9", "Salvato", "ROMA", "Attaccante", 10, 3, 1, 6, 6, 0, 0, 0);
		assertTrue(db.exportDatabase());
		assertTrue(backup.isFile());
		db.open();
		db.clearDatabase();
		assertEquals(-1, db.getUltimaGiornataScaricata());
		assertTrue(db.importDatabase());
		// A successful import leaves the connection closed.
		assertFalse(db.isOpen());
		db.open();
		assertTrue(db.giocatoreGiaInserito("9"));
		assertEquals(3, db.getUltimaGiornataScaricata());

		// Twenty teams each hosting the other 19 give 20 × 19 = 380 matches, spread over matchdays
		// 1 to 38.
		db.inserisciGiornateCampionato();
		Cursor c = db.fetchGiornate();
		assertEquals(380, c.getCount());
		Set<String> coppie = new HashSet<String>(), perGiornata = new HashSet<String>();
		while (c.moveToNext()) {
			String g = c.getString(c.getColumnIndex(MyDatabase.NUMERO_GIORNATA)), casa = c.getString(c.getColumnIndex(MyDatabase.SQUADRA_CASA)),
					ospite = c.getString(c.getColumnIndex(MyDatabase.SQUADRA_OSPITE));
			int n = Integer.parseInt(g);
			assertTrue(n >= 1 && n <= 38);
			assertNotEquals(casa, ospite);
			assertTrue(coppie.add(casa + "-" + ospite));
			// A team appears at most once per matchday, whether home or away.
			assertTrue(perGiornata.add(g + casa) && perGiornata.add(g + ospite));
			// Home-side checks and opponent lookups accept lower-case team names.
			assertTrue(db.giocaInCasa(casa.toLowerCase(), n));
			assertFalse(db.giocaInCasa(ospite, n));
			assertEquals(ospite, db.getAvversaria(casa, n));
			assertEquals(casa, db.getAvversaria(ospite.toLowerCase(), n));
		}
		c.close();
		assertEquals(380, coppie.size());
		// Every ordered pair of distinct teams from getSquadraFromNumber(0..19) is a fixture, and
		// no team plays itself.
		for (int i = 0; i < 20; i++)
			for (int j = 0; j < 20; j++)
				assertEquals(i != j, coppie.contains(CustomTabActivity.getSquadraFromNumber(i) + "-" + CustomTabActivity.getSquadraFromNumber(j)));
		db.delete_Calendario();
		c = db.fetchGiornate();
		assertEquals(0, c.getCount());
		c.close();
	}
}
