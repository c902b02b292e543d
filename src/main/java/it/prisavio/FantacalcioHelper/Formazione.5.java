/*
 * Keeps a bench of up to fourteen player slots for an activity and writes the filled ones to the
 * database through salvaPanchina. Every slot starts as a Giocatore built from six empty strings,
 * and a slot counts as filled only once its name is no longer empty. The bench size in
 * numeroPanchinari picks how many slots are considered, always a prefix of one fixed order: first
 * goalkeeper, outfield 01 to 06, second goalkeeper, then outfield 07 to 12. Each saved row carries
 * the round numGiorn + 1, the label "Panchina", the current modulo and the team id read from the
 * SampleApplication instance, so those values must be set before the save runs.
 */
package it.prisavio.FantacalcioHelper;

import android.app.Activity;
import com.adsdk.sdk.AdListener;

/**
 * Implements AdListener from the com.adsdk.sdk library alongside the bench state, so this one
 * activity object is both the screen holding the bench and the receiver of ad callbacks.
 */
public class Formazione extends Activity implements AdListener {
	/**
	 * First slot in the save order, included for every bench size from 2 to 14; because its name
	 * starts empty it is skipped by the save until a real player replaces or fills it.
	 */
	private Giocatore PortierePanchina = new Giocatore("", "", "", "", "", "");
	/**
	 * Declared second but sits eighth in the save order, between outfield slots 06 and 07, so it
	 * is written only when numeroPanchinari is 8 or more.
	 */
	private Giocatore PortierePanchina2 = new Giocatore("", "", "", "", "", "");
	/**
	 * Outfield slots 01 to 06 follow the same empty-name rule; slot k among them needs a bench of
	 * at least k + 1, because the first goalkeeper comes before all of them (01 needs 2, 06 needs
	 * 7).
	 */
	private Giocatore GiocatorePanchina01 = new Giocatore("", "", "", "", "",
			"");
	private Giocatore GiocatorePanchina02 = new Giocatore("", "", "", "", "",
			"");
	private Giocatore GiocatorePanchina03 = new Giocatore("", "", "", "", "",
			"");
	private Giocatore GiocatorePanchina04 = new Giocatore("", "", "", "", "",
			"");
	private Giocatore GiocatorePanchina05 = new Giocatore("", "", "", "", "",
			"");
	private Giocatore GiocatorePanchina06 = new Giocatore("", "", "", "", "",
			"");
	/**
	 * From 07 on the threshold grows by two instead of one, because the second goalkeeper sits
	 * between 06 and 07: slot k needs a bench of k + 2, so 07 is first saved at 9 and 12 only at
	 * 14.
	 */
	private Giocatore GiocatorePanchina07 = new Giocatore("", "", "", "", "",
			"");
	private Giocatore GiocatorePanchina08 = new Giocatore("", "", "", "", "",
			"");
	private Giocatore GiocatorePanchina09 = new Giocatore("", "", "", "", "",
			"");
	private Giocatore GiocatorePanchina10 = new Giocatore("", "", "", "", "",
			"");
	private Giocatore GiocatorePanchina11 = new Giocatore("", "", "", "", "",
			"");
	/**
	 * Last slot in the order, reached only by case 14, the largest bench size the save recognises.
	 */
	private Giocatore GiocatorePanchina12 = new Giocatore("", "", "", "", "",
			"");
	/**
	 * Static, so every Formazione instance in the process reads and writes the same counter; the
	 * save stores it plus one, so its starting value 0 is written as round "1" and a value of 37
	 * as "38".
	 */
	static int numGiorn = 0;
	/**
	 * Bench size that selects how many slots salvaPanchina looks at; as an int field it starts at
	 * 0, and any value outside 2 to 14, including that default, makes the save write no rows at
	 * all.
	 */
	int numeroPanchinari;

	/**
	 * Database helper created by the field initializer with this activity as its context, so it
	 * exists from construction on and the same instance receives every bench insert.
	 */
	MyDatabase db = new MyDatabase(this);
	/**
	 * Formation label written with every bench row; it starts as null and is handed to the insert
	 * unchanged, so whatever it holds at the moment of saving is what gets stored.
	 */
	private String modulo = null;

	// metodo che salva la panchina in base al numero di panchinari,
	// la squadra deve essere impostata gia' a livello di SampleApplication
	private void salvaPanchina() {
		// The application context is cast to SampleApplication to reach the team id; the cast
		// throws ClassCastException if the application object is of another type, and the id
		// getter is called again for each insert below.
		SampleApplication sampleApp = (SampleApplication) getApplicationContext();
		// Each case lists its slots in full instead of falling through to a smaller case, so case
		// n inserts exactly the first n slots of the fixed order; with no default branch an
		// unmatched size skips every insert. Example: 5 reaches goalkeeper, 01, 02, 03 and 04.
		switch (numeroPanchinari) {
		// Smallest bench handled: only the first goalkeeper and outfield slot 01 are considered.
		case 2:
			// salvo il portiere in panchina
			if (!PortierePanchina.getNome().equalsIgnoreCase("")) {
				// Same argument shape as every insert in the switch: the player, the round as a
				// string (numGiorn 0 gives "1"), the fixed role "Panchina", the formation and the
				// team id passed through Integer.valueOf.
				db.insertGiocatoreMiaSquadraInFormazione(PortierePanchina,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			// Comparing with equalsIgnoreCase against an empty string matches only an empty name,
			// since case folding changes nothing there; a name made of one space is not empty and
			// would still be inserted.
			if (!GiocatorePanchina01.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina01,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			// Without this break control would run into case 3 and insert the goalkeeper and slot
			// 01 a second time before adding slot 02.
			break;
		// Adds slot 02 to the case 2 set; because each case repeats all earlier inserts instead of
		// sharing them, a change to the insert call or to the empty-name check has to be made in
		// every case.
		case 3:
			if (!PortierePanchina.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(PortierePanchina,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina01.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina01,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina02.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina02,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			break;
		// Four slots: the first goalkeeper and outfield 01 to 03.
		case 4:
			if (!PortierePanchina.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(PortierePanchina,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina01.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina01,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina02.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina02,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina03.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina03,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			break;
		// Five slots, goalkeeper and 01 to 04. Traced with names set only on the goalkeeper and
		// 03: the checks for 01, 02 and 04 fail, so two rows are written even though the bench
		// size is 5.
		case 5:
			if (!PortierePanchina.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(PortierePanchina,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina01.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina01,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina02.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina02,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina03.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina03,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina04.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina04,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			break;
		// Six slots: case 5's set plus outfield 05.
		case 6:
			if (!PortierePanchina.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(PortierePanchina,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina01.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina01,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina02.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina02,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina03.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina03,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina04.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina04,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			// Slot 05 is first saved here, matching the rule that outfield slot k up to 06 needs a
			// bench of k + 1.
			if (!GiocatorePanchina05.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina05,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			break;
		// Seven slots, the largest bench made only of the first goalkeeper and outfield 01 to 06;
		// the second goalkeeper is not yet part of the prefix.
		case 7:
			if (!PortierePanchina.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(PortierePanchina,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina01.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina01,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina02.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina02,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina03.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina03,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina04.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina04,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina05.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina05,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			// Slot 06 is the last outfield slot before the second goalkeeper in the order, first
			// saved at bench size 7.
			if (!GiocatorePanchina06.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina06,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			break;
		// First size that includes the second goalkeeper; its insert comes after slot 06 and
		// before any later outfield slot, and the same position is kept in every larger case.
		case 8:
			if (!PortierePanchina.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(PortierePanchina,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina01.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina01,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina02.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina02,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina03.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina03,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina04.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina04,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina05.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina05,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina06.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina06,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			// The second goalkeeper reuses the same empty-name guard and arguments as the outfield
			// slots, so the stored role is "Panchina" for both goalkeepers too, with nothing in
			// the row marking them apart from the player itself.
			if (!PortierePanchina2.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(PortierePanchina2,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			break;
		// Nine slots. Traced: goalkeeper (1), 01 to 06 (2 to 7), second goalkeeper (8), 07 (9).
		case 9:
			if (!PortierePanchina.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(PortierePanchina,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina01.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina01,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina02.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina02,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina03.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina03,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina04.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina04,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina05.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina05,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina06.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina06,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!PortierePanchina2.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(PortierePanchina2,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			// Slot 07 enters the prefix here, the lowest size where it fits once the second
			// goalkeeper has taken position eight.
			if (!GiocatorePanchina07.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina07,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			break;
		// Ten slots: case 9's set plus outfield 08.
		case 10:
			if (!PortierePanchina.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(PortierePanchina,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina01.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina01,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina02.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina02,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina03.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina03,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina04.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina04,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina05.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina05,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina06.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina06,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!PortierePanchina2.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(PortierePanchina2,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina07.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina07,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina08.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina08,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			break;
		// Eleven slots: case 10's set plus outfield 09, which needs a bench of 9 + 2.
		case 11:
			if (!PortierePanchina.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(PortierePanchina,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina01.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina01,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina02.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina02,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina03.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina03,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina04.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina04,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina05.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina05,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina06.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina06,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!PortierePanchina2.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(PortierePanchina2,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina07.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina07,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina08.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina08,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina09.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina09,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			break;
		// Twelve slots: case 11's set plus outfield 10.
		case 12:
			if (!PortierePanchina.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(PortierePanchina,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina01.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina01,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina02.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina02,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina03.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina03,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina04.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina04,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina05.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina05,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina06.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina06,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!PortierePanchina2.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(PortierePanchina2,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina07.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina07,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina08.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina08,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina09.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina09,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina10.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina10,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			break;
		// Thirteen slots: every slot except outfield 12.
		case 13:
			if (!PortierePanchina.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(PortierePanchina,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina01.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina01,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina02.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina02,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina03.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina03,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina04.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina04,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina05.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina05,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina06.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina06,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!PortierePanchina2.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(PortierePanchina2,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina07.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina07,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina08.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina08,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina09.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina09,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina10.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina10,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina11.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina11,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			break;
		// Full bench: both goalkeepers and outfield 01 to 12, fourteen slots; no larger size is
		// matched, so 15 or more saves nothing.
		case 14:
			if (!PortierePanchina.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(PortierePanchina,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina01.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina01,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina02.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina02,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina03.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina03,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina04.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina04,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina05.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina05,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina06.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina06,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!PortierePanchina2.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(PortierePanchina2,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina07.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina07,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina08.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina08,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina09.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina09,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina10.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina10,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina11.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina11,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			// Slot 12 is written only from this case, so any bench size below 14 leaves whatever
			// player it holds out of the database.
			if (!GiocatorePanchina12.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina12,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			// Ends the switch; the method returns nothing, so a caller cannot tell how many rows
			// were written, for example a bench of 14 with three empty names produces 11 inserts.
			break;
		}
	}
}
