/*
 * Tests the rules the start screen relies on: parsing the pipe-separated MCC files into players
 * and per-matchday values, each matchday's deadline, and the mappings between club numbers, names
 * and crest drawables. The @BeforeClass hook writes the served files once for the whole class.
 * mccLinesIntoTheDatabase accepts the download dialog and reads the results back through
 * MyDatabase. The other two tests call CustomTabActivity's static helpers directly.
 */
package it.prisavio.FantacalcioHelper;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the start screen's jobs rest on: the MCC import, the season's dates, the club mappings. */
@RunWith(RobolectricTestRunner.class)
public class CustomTabActivityRulesTest extends AppTestBase {

	/** Fields 0-27 of a line, each figure its own field number so that a wrong index shows. */
	static final String RIGA = "|x|\"PRIMO Uno\"|\"LAZIO\"|0|3|1|14.5|8|9|7.5|11|12|13|14|15|16|17|18|19|20|21|22|23|24|25|26|27";

	/**
	 * Deletes the served MCC01 to MCC03 and then writes MCC00 to MCC02 again, so each run starts
	 * from the same contents; MCC03 is not written again.
	 */
	@BeforeClass
	public static void files() throws Exception {
		for (int i = 1; i <= 3; i++)
			serverFile("updates.example", "MCC0" + i + ".txt").delete();
		// Zero-valued fields placed between the role code and the trailing price, so the MCC00
		// lines carry only an id, a name, a club, an active flag, a role code and a price.
		String zeri = "|0|0|0|0|0|0|0|0|0|0|0|0|0|0|0|0|0|0|0|0|0|";
		// MCC00 creates five ROMA players with role codes 0, 1, 2, 3 and 9 in field 5 and prices 5
		// to 9 in the last field.
		write("MCC00.txt", "1|0|\"PRIMO Uno\"|\"ROMA\"|1|0" + zeri + "5\n2|0|\"SECONDO\"|\"ROMA\"|1|1" + zeri + "6\n3|0|\"TERZO\"|\"ROMA\"|1|2"
				+ zeri + "7\n4|0|\"QUARTO\"|\"ROMA\"|1|3" + zeri + "8\n5|0|\"QUINTO\"|\"ROMA\"|1|9" + zeri + "9\n");
		// MCC01 overwrites player 1 with RIGA, which gives club LAZIO, role code 3, active flag 0
		// and price 27. It also adds player 6, role code 1, with fantavoto 6 in field 7 and price
		// 4 in the last field.
		write("MCC01.txt", "1" + RIGA + "\n6|0|\"NUOVO\"|\"MILAN\"|1|1|1|6|0|0|6|0|0|0|0|0|0|0|0|0|0|0|0|0|1|0|1|4\n");
		// The third line, for player 2, ends at field 7 while the others reach field 27. It sits
		// between full lines, so the test shows that the lines before it, including the new player
		// 7, are undone as well.
		write("MCC02.txt", "1" + RIGA + "\n7" + RIGA + "\n2|0|\"SECONDO\"|\"ROMA\"|1|1|1|6\n3" + RIGA + "\n");
	}

	/**
	 * Writes the text as UTF-8 to a file in the served folder updates.example, replacing any
	 * earlier content.
	 */
	static void write(String name, String text) throws Exception {
		Files.write(serverFile("updates.example", name).toPath(), text.getBytes("UTF-8"));
	}

	/**
	 * Joins columns 1 to 5 of the player's first row with '|': name, club, role, price and active
	 * flag, as the expected strings show. Returns null when the id has no row, and closes the
	 * cursor in both cases.
	 */
	static String giocatore(MyDatabase db, String id) {
		Cursor c = db.getGiocatoreFromId(id);
		String s = c.moveToFirst() ? c.getString(1) + "|" + c.getString(2) + "|" + c.getString(3) + "|" + c.getString(4) + "|" + c.getString(5) : null;
		c.close();
		return s;
	}

	@Test
	public void mccLinesIntoTheDatabase() throws Exception {
		Activity a = launch().get();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(a);
		// The dialog shown at launch must quote the estimated download size; its positive button
		// starts fetching the MCC files.
		assertTrue(((TextView) lastDialog().findViewById(android.R.id.message)).getText().toString().contains("circa 1950KB"));
		((AlertDialog) lastDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Every file is downloaded before the first is parsed; each is deleted once parsed.
		waitFor(() -> prefs.getInt("ultimoFileAnalizzato", -1) == 1 && !new File("/sdcard/MCC02.txt").exists());
		// MCC01 parsed and MCC02 rejected leave 1 as the last file analysed.
		assertEquals(1, prefs.getInt("ultimoFileAnalizzato", -1));

		MyDatabase db = new MyDatabase(a);
		db.open();
		// Role codes 0-3, anything else marked; the matchday file updates club, price, role and active flag.
		assertEquals("PRIMO Uno|LAZIO|Attaccante|27|0", giocatore(db, "1"));
		assertEquals("SECONDO|ROMA|Difensore|6|1", giocatore(db, "2"));
		assertEquals("TERZO|ROMA|Centrocampista|7|1", giocatore(db, "3"));
		assertEquals("QUARTO|ROMA|Attaccante|8|1", giocatore(db, "4"));
		assertEquals("QUINTO|ROMA|ERRORE! FILE CORROTTO|9|1", giocatore(db, "5"));
		assertEquals("NUOVO|MILAN|Difensore|4|1", giocatore(db, "6"));
		// Field 7 of player 6 holds 6, and it is read back as the text 6.0.
		assertEquals("6.0", db.getFantaVotoGiocatoreAllaGiornata("6", "1"));

		int[] campi = { db.getPresenzeGiornataFromIDGiocatore("1", 1), db.getMeno25GiornataFromIDGiocatore("1", 1),
				db.getPiu25GiornataFromIDGiocatore("1", 1), db.getGolFattiGiornataFromIDGiocatore("1", 1),
				db.getGolSubitiGiornataFromIDGiocatorea("1", 1), db.getGolVittoriaGiornataFromIDGiocatore("1", 1),
				db.getGolPareggioGiornataFromIDGiocatore("1", 1), db.getAssistGiornataFromIDGiocatore("1", 1),
				db.getAmmonizioniGiornataFromIDGiocatore("1", 1), db.getEspulsioniGiornataFromIDGiocatore("1", 1),
				db.getRigoriTiratiGiornataFromIDGiocatore("1", 1), db.getRigoriParatiGiornataFromIDGiocatore("1", 1),
				db.getRigoriSbagliatiGiornataFromIDGiocatore("1", 1), db.getAutogolGiornataFromIDGiocatore("1", 1),
				db.getSubentratoGiornataFromIDGiocatore("1", 1), db.getTitolareGiornataFromIDGiocatore("1", 1),
				db.getCasaGiornataFromIDGiocatore("1", 1) };
		// Each number is the RIGA field that feeds the getter above it, in order. For example,
		// presences read 1 from field 6, and the home flag reads 26 from field 26. Fields 7, 10,
		// 19 and 25 feed none of these getters.
		assertArrayEquals(new int[] { 1, 8, 9, 11, 12, 13, 14, 15, 16, 17, 18, 20, 21, 22, 23, 24, 26 }, campi);
		// Field 10 holds the vote 7.5 and field 7 the fantavoto 14.5; the delta 0 requires an
		// exact double.
		assertEquals(7.5, db.getVotoGiornataFromIDGiocatore("1", 1), 0);
		assertEquals("14.5", db.getFantaVotoGiocatoreAllaGiornata("1", "1"));

		// A short line in MCC02 rolls the whole file back: no values, no new player, no progress.
		assertFalse(db.giocatoreGiaInseritoInGiocatoreGiornata("1", "2"));
		assertFalse(db.giocatoreGiaInserito("7"));
		assertEquals(1, db.getUltimaGiornataScaricata());
		db.close();
	}

	/**
	 * Formats the deadline as text in the default time zone; the fixed-width pattern sorts the
	 * same way the dates do, so strings can be compared.
	 */
	static String data(int giornata) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(CustomTabActivity.getDataNotifica(giornata));
	}

	@Test
	public void matchdayAndDeadlinesFromTheDate() {
		// Every threshold of the 2014-15 season is past today.
		assertEquals(38, CustomTabActivity.getNumeroGiornata());
		assertEquals("2014-08-30 18:00:00", data(1));
		assertEquals("2014-09-27 20:45:00", data(5));
		assertEquals("2015-01-05 15:00:00", data(17));
		assertEquals("2015-05-17 18:00:00", data(38));
		// Each deadline must fall after the first season date and before June 2015, on a whole
		// minute. data(1), 2014-08-30 18:00:00, passes because it is longer than the bare date it
		// starts with.
		for (int g = 1; g <= 38; g++)
			assertTrue(data(g), data(g).compareTo("2014-08-30") > 0 && data(g).compareTo("2015-06-01") < 0 && data(g).endsWith(":00"));
		long now = System.currentTimeMillis();
		// Matchdays 0 and 39 fall outside 1 to 38, and the method must then return the current
		// time, within five seconds of the test's clock.
		assertEquals(now, CustomTabActivity.getDataNotifica(0), 5000);
		assertEquals(now, CustomTabActivity.getDataNotifica(39), 5000);
	}

	@Test
	public void clubNamesNumbersAndCrests() {
		Set<Integer> crests = new HashSet<Integer>();
		// For each club number from 0 to 19, the name must map back to the same number even in
		// lower case, and its crest goes into a set.
		for (int i = 0; i < 20; i++) {
			String club = CustomTabActivity.getSquadraFromNumber(i);
			assertEquals(i, CustomTabActivity.getNumeroFromSquadra(club.toLowerCase()));
			crests.add(CustomTabActivity.getResourceSquadrafromNomeSquadra(club));
		}
		// 20 distinct crests mean no two numbered clubs share a drawable.
		assertEquals(20, crests.size());
		// Number 20 is past the list and gives an empty name; BOLOGNA is a name constant that has
		// no number.
		assertEquals("", CustomTabActivity.getSquadraFromNumber(20));
		assertEquals(-1, CustomTabActivity.getNumeroFromSquadra(CustomTabActivity.BOLOGNA));
		// 27 club names, more than the 20 numbered ones, so the crest lookup has to cover clubs
		// outside the numbered list too.
		String[] all = { "ATALANTA", "BOLOGNA", "CAGLIARI", "CATANIA", "CESENA", "CHIEVO", "EMPOLI", "FIORENTINA", "GENOA", "VERONA", "INTER",
				"JUVENTUS", "LAZIO", "LECCE", "LIVORNO", "MILAN", "NAPOLI", "NOVARA", "PALERMO", "PARMA", "PESCARA", "ROMA", "SAMPDORIA",
				"SASSUOLO", "SIENA", "TORINO", "UDINESE" };
		android.content.Context c = org.robolectric.RuntimeEnvironment.getApplication();
		// Each crest must equal the drawable named after the club in lower case, found by name at
		// run time. The lookup receives the name with only its first letter in upper case, for
		// example Fiorentina.
		for (String club : all)
			assertEquals(club, c.getResources().getIdentifier(club.toLowerCase(), "drawable", c.getPackageName()),
					CustomTabActivity.getResourceSquadrafromNomeSquadra(club.substring(0, 1) + club.substring(1).toLowerCase()));
		// Names that are not clubs map to score-category icons. Solo Bonus shares no_bonus with No
		// Bonus, and an unknown club gives -1.
		assertEquals(R.drawable.bonus, CustomTabActivity.getResourceSquadrafromNomeSquadra("Bonus"));
		assertEquals(R.drawable.no_bonus, CustomTabActivity.getResourceSquadrafromNomeSquadra("No Bonus"));
		assertEquals(R.drawable.no_bonus, CustomTabActivity.getResourceSquadrafromNomeSquadra("Solo Bonus"));
		assertEquals(R.drawable.gol, CustomTabActivity.getResourceSquadrafromNomeSquadra("Reti Segnate"));
		assertEquals(-1, CustomTabActivity.getResourceSquadrafromNomeSquadra("BARI"));
	}
}
