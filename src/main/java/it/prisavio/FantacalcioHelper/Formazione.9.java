/*
 * Fills the bench section of an Android Activity from a list of Giocatore objects. caricaPanchina
 * reads miaFormazione from index 11 onward. Each entry is stored in a named Giocatore field, and
 * the result of getCognomeFromNomeCompleto on its getNome() is shown as the text of a matching
 * Button. The field numeroPanchinari picks how many bench slots are filled. An optional slot with
 * no list entry behind it gets a fixed label and an empty name. The list, the count and the
 * buttons are shared instance state, so all three must be set before caricaPanchina runs.
 */
package it.prisavio.FantacalcioHelper;

import android.app.Activity;
import android.widget.Button;
import com.adsdk.sdk.AdListener;
import java.util.ArrayList;

/**
 * Formazione is an Activity that also implements the ad SDK's AdListener interface. All bench
 * state below is per instance, so each Activity instance keeps its own list, count and slot
 * objects.
 */
public class Formazione extends Activity implements AdListener {
	/**
	 * The first goalkeeper button is written on every call to caricaPanchina. The second is
	 * written only when numeroPanchinari is 8 or more.
	 */
	private Button btn_portPanchina, btn_portPanchina2;

	/**
	 * btn_panch01 is always written. Each later button is written only once numeroPanchinari is
	 * high enough: NN+1 for panch02 to panch06, and NN+2 from panch07 on. The offset grows because
	 * the second goalkeeper slot sits between panch06 and panch07. For example, panch06 needs 7
	 * and panch07 needs 9.
	 */
	private Button btn_panch01, btn_panch02, btn_panch03, btn_panch04,
			btn_panch05, btn_panch06, btn_panch07, btn_panch08, btn_panch09,
			btn_panch10, btn_panch11, btn_panch12;

	
	/**
	 * Number of bench entries to load, counting both goalkeepers; caricaPanchina reads list
	 * indices 11 through 10 + numeroPanchinari. Only the values 3 to 14 select a case. The default
	 * value 0, and any other value, leaves just indices 11 and 12 loaded.
	 */
	int numeroPanchinari;

	/**
	 * Each slot starts as a Giocatore built from six empty strings. This lets an else branch call
	 * setNome on the slot even when no list entry has ever been assigned to it.
	 */
	private Giocatore PortierePanchina = new Giocatore("", "", "", "","", "");
	private Giocatore PortierePanchina2 = new Giocatore("", "", "", "","", "");

	/**
	 * Outfield bench slots. After a load, each field points at the same object stored in
	 * miaFormazione, because assigning the result of get shares the reference.
	 */
	private Giocatore GiocatorePanchina01 = new Giocatore("", "", "", "","", "");
	private Giocatore GiocatorePanchina02 = new Giocatore("", "", "", "","", "");
	private Giocatore GiocatorePanchina03 = new Giocatore("", "", "", "","", "");
	private Giocatore GiocatorePanchina04 = new Giocatore("", "", "", "","", "");
	private Giocatore GiocatorePanchina05 = new Giocatore("", "", "", "","", "");
	private Giocatore GiocatorePanchina06 = new Giocatore("", "", "", "","", "");
	private Giocatore GiocatorePanchina07 = new Giocatore("", "", "", "","", "");
	private Giocatore GiocatorePanchina08 = new Giocatore("", "", "", "","", "");
	private Giocatore GiocatorePanchina09 = new Giocatore("", "", "", "","", "");
	private Giocatore GiocatorePanchina10 = new Giocatore("", "", "", "","", "");
	private Giocatore GiocatorePanchina11 = new Giocatore("", "", "", "","", "");
	private Giocatore GiocatorePanchina12 = new Giocatore("", "", "", "","", "");

	/**
	 * Squad list read by caricaPanchina. Indices 0 to 10 are not read here. Index 11 is the first
	 * goalkeeper, 12 to 17 are panch01 to panch06, 18 is the second goalkeeper, and 19 to 24 are
	 * panch07 to panch12.
	 */
	private ArrayList<Giocatore> miaFormazione = new ArrayList<Giocatore>();	
	
	// Fills the bench buttons and players from the squad list (index 11 on),
	// according to the number of bench players.
	private void caricaPanchina() {
		// carico portiere panchina
		btn_portPanchina.setText(getCognomeFromNomeCompleto(miaFormazione.get(11).getNome()));
		// Indices 11 and 12 are read with no size check, so miaFormazione must hold at least 13
		// entries. With fewer entries, get throws IndexOutOfBoundsException before any optional
		// slot is reached.
		PortierePanchina = miaFormazione.get(11);
		// carico panch01
		btn_panch01.setText(getCognomeFromNomeCompleto(miaFormazione.get(12).getNome()));
		// panch01 is the second fixed slot, so a count of 2 or less still fills both the
		// goalkeeper and panch01.
		GiocatorePanchina01 = miaFormazione.get(12);

		// Each case repeats the checks of the case below it and adds one slot, so case n tests
		// list indices 13 through 10 + n. For example, numeroPanchinari 5 tests indices 13, 14 and
		// 15. Slots beyond n are not touched, so their buttons and fields keep whatever an earlier
		// call left in them.
		switch (numeroPanchinari) {
		case 3:
			// size() > 13 means index 13 exists. With exactly 13 entries this test fails, the else
			// branch runs, and panch02 gets its placeholder.
			if (miaFormazione.size() > 13) {
				// carico panch02
				btn_panch02.setText(getCognomeFromNomeCompleto(miaFormazione.get(13).getNome()));
				GiocatorePanchina02 = miaFormazione.get(13);
			} else {
				// The placeholder label is what the button shows when no list entry backs the
				// slot.
				btn_panch02.setText("PANCH02");
				// setNome changes the object the field currently references. If an earlier call
				// assigned a list entry to this field, that same entry in miaFormazione loses its
				// name as well. Only the name is cleared; the object's other values stay as they
				// were.
				GiocatorePanchina02.setNome("");
			}
			break;

		case 4:
			// Case 4 reaches index 14. A 14-entry list fills panch02 but takes the else branch for
			// panch03.
			if (miaFormazione.size() > 13) {
				// carico panch02
				btn_panch02.setText(getCognomeFromNomeCompleto(miaFormazione.get(13).getNome()));
				GiocatorePanchina02 = miaFormazione.get(13);
			} else {
				btn_panch02.setText("PANCH02");
				GiocatorePanchina02.setNome("");
			}
			// Each check reads one index higher than the one before it, so the tests fail from the
			// first missing index onward and never leave a gap in the middle.
			if (miaFormazione.size() > 14) {
				// carico panch03
				btn_panch03.setText(getCognomeFromNomeCompleto(miaFormazione.get(14).getNome()));
				GiocatorePanchina03 = miaFormazione.get(14);
			} else {
				btn_panch03.setText("PANCH03");
				GiocatorePanchina03.setNome("");
			}

			break;

		// Case 5 ends at index 15, so the bench holds the entries at indices 11 to 15, five in
		// all.
		case 5:
			if (miaFormazione.size() > 13) {
				// carico panch02
				btn_panch02.setText(getCognomeFromNomeCompleto(miaFormazione.get(13).getNome()));
				GiocatorePanchina02 = miaFormazione.get(13);
			} else {
				btn_panch02.setText("PANCH02");
				GiocatorePanchina02.setNome("");
			}
			if (miaFormazione.size() > 14) {
				// carico panch03
				btn_panch03.setText(getCognomeFromNomeCompleto(miaFormazione.get(14).getNome()));
				GiocatorePanchina03 = miaFormazione.get(14);
			} else {
				btn_panch03.setText("PANCH03");
				GiocatorePanchina03.setNome("");
			}
			// With a list of size 15 this test fails, because 15 > 15 is false. panch04 then shows
			// its placeholder while panch02 and panch03 are filled.
			if (miaFormazione.size() > 15) {
				// carico panch04
				btn_panch04.setText(getCognomeFromNomeCompleto(miaFormazione.get(15).getNome()));
				GiocatorePanchina04 = miaFormazione.get(15);
			} else {
				btn_panch04.setText("PANCH04");
				GiocatorePanchina04.setNome("");
			}

			break;
		// Case 6 adds panch05 at index 16, so a full six-entry bench needs 17 list entries.
		case 6:
			if (miaFormazione.size() > 13) {
				// carico panch02
				btn_panch02.setText(getCognomeFromNomeCompleto(miaFormazione.get(13).getNome()));
				GiocatorePanchina02 = miaFormazione.get(13);
			} else {
				btn_panch02.setText("PANCH02");
				GiocatorePanchina02.setNome("");
			}
			if (miaFormazione.size() > 14) {
				// carico panch03
				btn_panch03.setText(getCognomeFromNomeCompleto(miaFormazione.get(14).getNome()));
				GiocatorePanchina03 = miaFormazione.get(14);
			} else {
				btn_panch03.setText("PANCH03");
				GiocatorePanchina03.setNome("");
			}
			if (miaFormazione.size() > 15) {
				// carico panch04
				btn_panch04.setText(getCognomeFromNomeCompleto(miaFormazione.get(15).getNome()));
				GiocatorePanchina04 = miaFormazione.get(15);
			} else {
				btn_panch04.setText("PANCH04");
				GiocatorePanchina04.setNome("");
			}
			// If the list has 16 entries, index 16 is missing. panch05 then shows "PANCH05", and
			// its field keeps its previous object with the name emptied.
			if (miaFormazione.size() > 16) {
				// carico panch05
				btn_panch05.setText(getCognomeFromNomeCompleto(miaFormazione.get(16).getNome()));
				GiocatorePanchina05 = miaFormazione.get(16);
			} else {
				btn_panch05.setText("PANCH05");
				GiocatorePanchina05.setNome("");
			}
			break;
		// Case 7 is the highest case without the second goalkeeper; it reaches index 17 for
		// panch06.
		case 7:
			if (miaFormazione.size() > 13) {
				// carico panch02
				btn_panch02.setText(getCognomeFromNomeCompleto(miaFormazione.get(13).getNome()));
				GiocatorePanchina02 = miaFormazione.get(13);
			} else {
				btn_panch02.setText("PANCH02");
				GiocatorePanchina02.setNome("");
			}
			if (miaFormazione.size() > 14) {
				// carico panch03
				btn_panch03.setText(getCognomeFromNomeCompleto(miaFormazione.get(14).getNome()));
				GiocatorePanchina03 = miaFormazione.get(14);
			} else {
				btn_panch03.setText("PANCH03");
				GiocatorePanchina03.setNome("");
			}
			if (miaFormazione.size() > 15) {
				// carico panch04
				btn_panch04.setText(getCognomeFromNomeCompleto(miaFormazione.get(15).getNome()));
				GiocatorePanchina04 = miaFormazione.get(15);
			} else {
				btn_panch04.setText("PANCH04");
				GiocatorePanchina04.setNome("");
			}
			if (miaFormazione.size() > 16) {
				// carico panch05
				btn_panch05.setText(getCognomeFromNomeCompleto(miaFormazione.get(16).getNome()));
				GiocatorePanchina05 = miaFormazione.get(16);
			} else {
				btn_panch05.setText("PANCH05");
				GiocatorePanchina05.setNome("");
			}
			// Index 17 is panch06, the last outfield slot before the goalkeeper position at index
			// 18.
			if (miaFormazione.size() > 17) {
				// carico panch06
				btn_panch06.setText(getCognomeFromNomeCompleto(miaFormazione.get(17).getNome()));
				GiocatorePanchina06 = miaFormazione.get(17);
			} else {
				btn_panch06.setText("PANCH06");
				GiocatorePanchina06.setNome("");
			}
			break;
		// Case 8 is the first case that loads PortierePanchina2, reading index 18.
		case 8:
			if (miaFormazione.size() > 13) {
				// carico panch02
				btn_panch02.setText(getCognomeFromNomeCompleto(miaFormazione.get(13).getNome()));
				GiocatorePanchina02 = miaFormazione.get(13);
			} else {
				btn_panch02.setText("PANCH02");
				GiocatorePanchina02.setNome("");
			}
			if (miaFormazione.size() > 14) {
				// carico panch03
				btn_panch03.setText(getCognomeFromNomeCompleto(miaFormazione.get(14).getNome()));
				GiocatorePanchina03 = miaFormazione.get(14);
			} else {
				btn_panch03.setText("PANCH03");
				GiocatorePanchina03.setNome("");
			}
			if (miaFormazione.size() > 15) {
				// carico panch04
				btn_panch04.setText(getCognomeFromNomeCompleto(miaFormazione.get(15).getNome()));
				GiocatorePanchina04 = miaFormazione.get(15);
			} else {
				btn_panch04.setText("PANCH04");
				GiocatorePanchina04.setNome("");
			}
			if (miaFormazione.size() > 16) {
				// carico panch05
				btn_panch05.setText(getCognomeFromNomeCompleto(miaFormazione.get(16).getNome()));
				GiocatorePanchina05 = miaFormazione.get(16);
			} else {
				btn_panch05.setText("PANCH05");
				GiocatorePanchina05.setNome("");
			}
			if (miaFormazione.size() > 17) {
				// carico panch06
				btn_panch06.setText(getCognomeFromNomeCompleto(miaFormazione.get(17).getNome()));
				GiocatorePanchina06 = miaFormazione.get(17);
			} else {
				btn_panch06.setText("PANCH06");
				GiocatorePanchina06.setNome("");
			}
			// The second goalkeeper takes index 18. Because of it, panchNN sits at index 11 + NN
			// up to panch06 and at 12 + NN from panch07. For example, panch07 is at 19 and panch12
			// is at 24.
			if (miaFormazione.size() > 18) {
				// carico portiere panchina 2
				btn_portPanchina2.setText(getCognomeFromNomeCompleto(miaFormazione.get(18).getNome()));
				PortierePanchina2 = miaFormazione.get(18);
			} else {
				// The goalkeeper placeholder follows the same pattern as the outfield ones: a
				// fixed button label and an emptied name on the current field object.
				btn_portPanchina2.setText("PORTIERE PANCHINA 2");
				PortierePanchina2.setNome("");
			}

			break;

		// Case 9 adds panch07 at index 19, the first outfield slot placed after the second
		// goalkeeper.
		case 9:
			if (miaFormazione.size() > 13) {
				// carico panch02
				btn_panch02.setText(getCognomeFromNomeCompleto(miaFormazione.get(13).getNome()));
				GiocatorePanchina02 = miaFormazione.get(13);
			} else {
				btn_panch02.setText("PANCH02");
				GiocatorePanchina02.setNome("");
			}
			if (miaFormazione.size() > 14) {
				// carico panch03
				btn_panch03.setText(getCognomeFromNomeCompleto(miaFormazione.get(14).getNome()));
				GiocatorePanchina03 = miaFormazione.get(14);
			} else {
				btn_panch03.setText("PANCH03");
				GiocatorePanchina03.setNome("");
			}
			if (miaFormazione.size() > 15) {
				// carico panch04
				btn_panch04.setText(getCognomeFromNomeCompleto(miaFormazione.get(15).getNome()));
				GiocatorePanchina04 = miaFormazione.get(15);
			} else {
				btn_panch04.setText("PANCH04");
				GiocatorePanchina04.setNome("");
			}
			if (miaFormazione.size() > 16) {
				// carico panch05
				btn_panch05.setText(getCognomeFromNomeCompleto(miaFormazione.get(16).getNome()));
				GiocatorePanchina05 = miaFormazione.get(16);
			} else {
				btn_panch05.setText("PANCH05");
				GiocatorePanchina05.setNome("");
			}
			if (miaFormazione.size() > 17) {
				// carico panch06
				btn_panch06.setText(getCognomeFromNomeCompleto(miaFormazione.get(17).getNome()));
				GiocatorePanchina06 = miaFormazione.get(17);
			} else {
				btn_panch06.setText("PANCH06");
				GiocatorePanchina06.setNome("");
			}
			if (miaFormazione.size() > 18) {
				// carico portiere panchina 2
				btn_portPanchina2.setText(getCognomeFromNomeCompleto(miaFormazione.get(18).getNome()));
				PortierePanchina2 = miaFormazione.get(18);
			} else {
				btn_portPanchina2.setText("PORTIERE PANCHINA 2");
				PortierePanchina2.setNome("");
			}
			// With a 19-entry list, the goalkeeper at 18 is loaded but this test fails, so panch07
			// shows "PANCH07".
			if (miaFormazione.size() > 19) {
				// carico panch07
				btn_panch07.setText(getCognomeFromNomeCompleto(miaFormazione.get(19).getNome()));
				GiocatorePanchina07 = miaFormazione.get(19);
			} else {
				btn_panch07.setText("PANCH07");
				GiocatorePanchina07.setNome("");
			}
			break;
		// Case 10 reaches index 20 for panch08, so a full bench of ten needs 21 list entries.
		case 10:
			if (miaFormazione.size() > 13) {
				// carico panch02
				btn_panch02.setText(getCognomeFromNomeCompleto(miaFormazione.get(13).getNome()));
				GiocatorePanchina02 = miaFormazione.get(13);
			} else {
				btn_panch02.setText("PANCH02");
				GiocatorePanchina02.setNome("");
			}
			if (miaFormazione.size() > 14) {
				// carico panch03
				btn_panch03.setText(getCognomeFromNomeCompleto(miaFormazione.get(14).getNome()));
				GiocatorePanchina03 = miaFormazione.get(14);
			} else {
				btn_panch03.setText("PANCH03");
				GiocatorePanchina03.setNome("");
			}
			if (miaFormazione.size() > 15) {
				// carico panch04
				btn_panch04.setText(getCognomeFromNomeCompleto(miaFormazione.get(15).getNome()));
				GiocatorePanchina04 = miaFormazione.get(15);
			} else {
				btn_panch04.setText("PANCH04");
				GiocatorePanchina04.setNome("");
			}
			if (miaFormazione.size() > 16) {
				// carico panch05
				btn_panch05.setText(getCognomeFromNomeCompleto(miaFormazione.get(16).getNome()));
				GiocatorePanchina05 = miaFormazione.get(16);
			} else {
				btn_panch05.setText("PANCH05");
				GiocatorePanchina05.setNome("");
			}
			if (miaFormazione.size() > 17) {
				// carico panch06
				btn_panch06.setText(getCognomeFromNomeCompleto(miaFormazione.get(17).getNome()));
				GiocatorePanchina06 = miaFormazione.get(17);
			} else {
				btn_panch06.setText("PANCH06");
				GiocatorePanchina06.setNome("");
			}
			if (miaFormazione.size() > 18) {
				// carico portiere panchina 2
				btn_portPanchina2.setText(getCognomeFromNomeCompleto(miaFormazione.get(18).getNome()));
				PortierePanchina2 = miaFormazione.get(18);
			} else {
				btn_portPanchina2.setText("PORTIERE PANCHINA 2");
				PortierePanchina2.setNome("");
			}
			if (miaFormazione.size() > 19) {
				// carico panch07
				btn_panch07.setText(getCognomeFromNomeCompleto(miaFormazione.get(19).getNome()));
				GiocatorePanchina07 = miaFormazione.get(19);
			} else {
				btn_panch07.setText("PANCH07");
				GiocatorePanchina07.setNome("");
			}
			// With 20 entries, indices 13 to 19 are filled and only panch08 gets its placeholder.
			if (miaFormazione.size() > 20) {
				// carico panch08
				btn_panch08.setText(getCognomeFromNomeCompleto(miaFormazione.get(20).getNome()));
				GiocatorePanchina08 = miaFormazione.get(20);
			} else {
				btn_panch08.setText("PANCH08");
				GiocatorePanchina08.setNome("");
			}
			break;
		// Case 11 reaches index 21 for panch09.
		case 11:
			if (miaFormazione.size() > 13) {
				// carico panch02
				btn_panch02.setText(getCognomeFromNomeCompleto(miaFormazione.get(13).getNome()));
				GiocatorePanchina02 = miaFormazione.get(13);
			} else {
				btn_panch02.setText("PANCH02");
				GiocatorePanchina02.setNome("");
			}
			if (miaFormazione.size() > 14) {
				// carico panch03
				btn_panch03.setText(getCognomeFromNomeCompleto(miaFormazione.get(14).getNome()));
				GiocatorePanchina03 = miaFormazione.get(14);
			} else {
				btn_panch03.setText("PANCH03");
				GiocatorePanchina03.setNome("");
			}
			if (miaFormazione.size() > 15) {
				// carico panch04
				btn_panch04.setText(getCognomeFromNomeCompleto(miaFormazione.get(15).getNome()));
				GiocatorePanchina04 = miaFormazione.get(15);
			} else {
				btn_panch04.setText("PANCH04");
				GiocatorePanchina04.setNome("");
			}
			if (miaFormazione.size() > 16) {
				// carico panch05
				btn_panch05.setText(getCognomeFromNomeCompleto(miaFormazione.get(16).getNome()));
				GiocatorePanchina05 = miaFormazione.get(16);
			} else {
				btn_panch05.setText("PANCH05");
				GiocatorePanchina05.setNome("");
			}
			if (miaFormazione.size() > 17) {
				// carico panch06
				btn_panch06.setText(getCognomeFromNomeCompleto(miaFormazione.get(17).getNome()));
				GiocatorePanchina06 = miaFormazione.get(17);
			} else {
				btn_panch06.setText("PANCH06");
				GiocatorePanchina06.setNome("");
			}
			if (miaFormazione.size() > 18) {
				// carico portiere panchina 2
				btn_portPanchina2.setText(getCognomeFromNomeCompleto(miaFormazione.get(18).getNome()));
				PortierePanchina2 = miaFormazione.get(18);
			} else {
				btn_portPanchina2.setText("PORTIERE PANCHINA 2");
				PortierePanchina2.setNome("");
			}
			if (miaFormazione.size() > 19) {
				// carico panch07
				btn_panch07.setText(getCognomeFromNomeCompleto(miaFormazione.get(19).getNome()));
				GiocatorePanchina07 = miaFormazione.get(19);
			} else {
				btn_panch07.setText("PANCH07");
				GiocatorePanchina07.setNome("");
			}
			if (miaFormazione.size() > 20) {
				// carico panch08
				btn_panch08.setText(getCognomeFromNomeCompleto(miaFormazione.get(20).getNome()));
				GiocatorePanchina08 = miaFormazione.get(20);
			} else {
				btn_panch08.setText("PANCH08");
				GiocatorePanchina08.setNome("");
			}
			// For a 21-entry list, this is the only test in case 11 that fails, since 21 > 21 is
			// false.
			if (miaFormazione.size() > 21) {
				// carico panch09
				btn_panch09.setText(getCognomeFromNomeCompleto(miaFormazione.get(21).getNome()));
				GiocatorePanchina09 = miaFormazione.get(21);
			} else {
				btn_panch09.setText("PANCH09");
				GiocatorePanchina09.setNome("");
			}
			break;
		// Case 12 reaches index 22 for panch10.
		case 12:
			if (miaFormazione.size() > 13) {
				// carico panch02
				btn_panch02.setText(getCognomeFromNomeCompleto(miaFormazione.get(13).getNome()));
				GiocatorePanchina02 = miaFormazione.get(13);
			} else {
				btn_panch02.setText("PANCH02");
				GiocatorePanchina02.setNome("");
			}
			if (miaFormazione.size() > 14) {
				// carico panch03
				btn_panch03.setText(getCognomeFromNomeCompleto(miaFormazione.get(14).getNome()));
				GiocatorePanchina03 = miaFormazione.get(14);
			} else {
				btn_panch03.setText("PANCH03");
				GiocatorePanchina03.setNome("");
			}
			if (miaFormazione.size() > 15) {
				// carico panch04
				btn_panch04.setText(getCognomeFromNomeCompleto(miaFormazione.get(15).getNome()));
				GiocatorePanchina04 = miaFormazione.get(15);
			} else {
				btn_panch04.setText("PANCH04");
				GiocatorePanchina04.setNome("");
			}
			if (miaFormazione.size() > 16) {
				// carico panch05
				btn_panch05.setText(getCognomeFromNomeCompleto(miaFormazione.get(16).getNome()));
				GiocatorePanchina05 = miaFormazione.get(16);
			} else {
				btn_panch05.setText("PANCH05");
				GiocatorePanchina05.setNome("");
			}
			if (miaFormazione.size() > 17) {
				// carico panch06
				btn_panch06.setText(getCognomeFromNomeCompleto(miaFormazione.get(17).getNome()));
				GiocatorePanchina06 = miaFormazione.get(17);
			} else {
				btn_panch06.setText("PANCH06");
				GiocatorePanchina06.setNome("");
			}
			if (miaFormazione.size() > 18) {
				// carico portiere panchina 2
				btn_portPanchina2.setText(getCognomeFromNomeCompleto(miaFormazione.get(18).getNome()));
				PortierePanchina2 = miaFormazione.get(18);
			} else {
				btn_portPanchina2.setText("PORTIERE PANCHINA 2");
				PortierePanchina2.setNome("");
			}
			if (miaFormazione.size() > 19) {
				// carico panch07
				btn_panch07.setText(getCognomeFromNomeCompleto(miaFormazione.get(19).getNome()));
				GiocatorePanchina07 = miaFormazione.get(19);
			} else {
				btn_panch07.setText("PANCH07");
				GiocatorePanchina07.setNome("");
			}
			if (miaFormazione.size() > 20) {
				// carico panch08
				btn_panch08.setText(getCognomeFromNomeCompleto(miaFormazione.get(20).getNome()));
				GiocatorePanchina08 = miaFormazione.get(20);
			} else {
				btn_panch08.setText("PANCH08");
				GiocatorePanchina08.setNome("");
			}
			if (miaFormazione.size() > 21) {
				// carico panch09
				btn_panch09.setText(getCognomeFromNomeCompleto(miaFormazione.get(21).getNome()));
				GiocatorePanchina09 = miaFormazione.get(21);
			} else {
				btn_panch09.setText("PANCH09");
				GiocatorePanchina09.setNome("");
			}
			// panch10 at index 22 is the last slot for case 12. The same index is read again in
			// cases 13 and 14.
			if (miaFormazione.size() > 22) {
				// carico panch10
				btn_panch10.setText(getCognomeFromNomeCompleto(miaFormazione.get(22).getNome()));
				GiocatorePanchina10 = miaFormazione.get(22);
			} else {
				btn_panch10.setText("PANCH10");
				GiocatorePanchina10.setNome("");
			}
			break;
		// Case 13 reaches index 23 for panch11.
		case 13:
			if (miaFormazione.size() > 13) {
				// carico panch02
				btn_panch02.setText(getCognomeFromNomeCompleto(miaFormazione.get(13).getNome()));
				GiocatorePanchina02 = miaFormazione.get(13);
			} else {
				btn_panch02.setText("PANCH02");
				GiocatorePanchina02.setNome("");
			}
			if (miaFormazione.size() > 14) {
				// carico panch03
				btn_panch03.setText(getCognomeFromNomeCompleto(miaFormazione.get(14).getNome()));
				GiocatorePanchina03 = miaFormazione.get(14);
			} else {
				btn_panch03.setText("PANCH03");
				GiocatorePanchina03.setNome("");
			}
			if (miaFormazione.size() > 15) {
				// carico panch04
				btn_panch04.setText(getCognomeFromNomeCompleto(miaFormazione.get(15).getNome()));
				GiocatorePanchina04 = miaFormazione.get(15);
			} else {
				btn_panch04.setText("PANCH04");
				GiocatorePanchina04.setNome("");
			}
			if (miaFormazione.size() > 16) {
				// carico panch05
				btn_panch05.setText(getCognomeFromNomeCompleto(miaFormazione.get(16).getNome()));
				GiocatorePanchina05 = miaFormazione.get(16);
			} else {
				btn_panch05.setText("PANCH05");
				GiocatorePanchina05.setNome("");
			}
			if (miaFormazione.size() > 17) {
				// carico panch06
				btn_panch06.setText(getCognomeFromNomeCompleto(miaFormazione.get(17).getNome()));
				GiocatorePanchina06 = miaFormazione.get(17);
			} else {
				btn_panch06.setText("PANCH06");
				GiocatorePanchina06.setNome("");
			}
			if (miaFormazione.size() > 18) {
				// carico portiere panchina 2
				btn_portPanchina2.setText(getCognomeFromNomeCompleto(miaFormazione.get(18).getNome()));
				PortierePanchina2 = miaFormazione.get(18);
			} else {
				btn_portPanchina2.setText("PORTIERE PANCHINA 2");
				PortierePanchina2.setNome("");
			}
			if (miaFormazione.size() > 19) {
				// carico panch07
				btn_panch07.setText(getCognomeFromNomeCompleto(miaFormazione.get(19).getNome()));
				GiocatorePanchina07 = miaFormazione.get(19);
			} else {
				btn_panch07.setText("PANCH07");
				GiocatorePanchina07.setNome("");
			}
			if (miaFormazione.size() > 20) {
				// carico panch08
				btn_panch08.setText(getCognomeFromNomeCompleto(miaFormazione.get(20).getNome()));
				GiocatorePanchina08 = miaFormazione.get(20);
			} else {
				btn_panch08.setText("PANCH08");
				GiocatorePanchina08.setNome("");
			}
			if (miaFormazione.size() > 21) {
				// carico panch09
				btn_panch09.setText(getCognomeFromNomeCompleto(miaFormazione.get(21).getNome()));
				GiocatorePanchina09 = miaFormazione.get(21);
			} else {
				btn_panch09.setText("PANCH09");
				GiocatorePanchina09.setNome("");
			}
			if (miaFormazione.size() > 22) {
				// carico panch10
				btn_panch10.setText(getCognomeFromNomeCompleto(miaFormazione.get(22).getNome()));
				GiocatorePanchina10 = miaFormazione.get(22);
			} else {
				btn_panch10.setText("PANCH10");
				GiocatorePanchina10.setNome("");
			}
			// With exactly 23 entries, case 13 fills every slot up to panch10 and leaves panch11
			// on its placeholder.
			if (miaFormazione.size() > 23) {
				// carico panch11
				btn_panch11.setText(getCognomeFromNomeCompleto(miaFormazione.get(23).getNome()));
				GiocatorePanchina11 = miaFormazione.get(23);
			} else {
				btn_panch11.setText("PANCH11");
				GiocatorePanchina11.setNome("");
			}
			break;
		// Case 14 is the largest case and reads every slot up to index 24, so a full bench needs
		// 25 list entries.
		case 14:
			if (miaFormazione.size() > 13) {
				// carico panch02
				btn_panch02.setText(getCognomeFromNomeCompleto(miaFormazione.get(13).getNome()));
				GiocatorePanchina02 = miaFormazione.get(13);
			} else {
				btn_panch02.setText("PANCH02");
				GiocatorePanchina02.setNome("");
			}
			if (miaFormazione.size() > 14) {
				// carico panch03
				btn_panch03.setText(getCognomeFromNomeCompleto(miaFormazione.get(14).getNome()));
				GiocatorePanchina03 = miaFormazione.get(14);
			} else {
				btn_panch03.setText("PANCH03");
				GiocatorePanchina03.setNome("");
			}
			if (miaFormazione.size() > 15) {
				// carico panch04
				btn_panch04.setText(getCognomeFromNomeCompleto(miaFormazione.get(15).getNome()));
				GiocatorePanchina04 = miaFormazione.get(15);
			} else {
				btn_panch04.setText("PANCH04");
				GiocatorePanchina04.setNome("");
			}
			if (miaFormazione.size() > 16) {
				// carico panch05
				btn_panch05.setText(getCognomeFromNomeCompleto(miaFormazione.get(16).getNome()));
				GiocatorePanchina05 = miaFormazione.get(16);
			} else {
				btn_panch05.setText("PANCH05");
				GiocatorePanchina05.setNome("");
			}
			if (miaFormazione.size() > 17) {
				// carico panch06
				btn_panch06.setText(getCognomeFromNomeCompleto(miaFormazione.get(17).getNome()));
				GiocatorePanchina06 = miaFormazione.get(17);
			} else {
				btn_panch06.setText("PANCH06");
				GiocatorePanchina06.setNome("");
			}
			if (miaFormazione.size() > 18) {
				// carico portiere panchina 2
				btn_portPanchina2.setText(getCognomeFromNomeCompleto(miaFormazione.get(18).getNome()));
				PortierePanchina2 = miaFormazione.get(18);
			} else {
				btn_portPanchina2.setText("PORTIERE PANCHINA 2");
				PortierePanchina2.setNome("");
			}
			if (miaFormazione.size() > 19) {
				// carico panch07
				btn_panch07.setText(getCognomeFromNomeCompleto(miaFormazione.get(19).getNome()));
				GiocatorePanchina07 = miaFormazione.get(19);
			} else {
				btn_panch07.setText("PANCH07");
				GiocatorePanchina07.setNome("");
			}
			if (miaFormazione.size() > 20) {
				// carico panch08
				btn_panch08.setText(getCognomeFromNomeCompleto(miaFormazione.get(20).getNome()));
				GiocatorePanchina08 = miaFormazione.get(20);
			} else {
				btn_panch08.setText("PANCH08");
				GiocatorePanchina08.setNome("");
			}
			if (miaFormazione.size() > 21) {
				// carico panch09
				btn_panch09.setText(getCognomeFromNomeCompleto(miaFormazione.get(21).getNome()));
				GiocatorePanchina09 = miaFormazione.get(21);
			} else {
				btn_panch09.setText("PANCH09");
				GiocatorePanchina09.setNome("");
			}
			if (miaFormazione.size() > 22) {
				// carico panch10
				btn_panch10.setText(getCognomeFromNomeCompleto(miaFormazione.get(22).getNome()));
				GiocatorePanchina10 = miaFormazione.get(22);
			} else {
				btn_panch10.setText("PANCH10");
				GiocatorePanchina10.setNome("");
			}
			if (miaFormazione.size() > 23) {
				// carico panch11
				btn_panch11.setText(getCognomeFromNomeCompleto(miaFormazione.get(23).getNome()));
				GiocatorePanchina11 = miaFormazione.get(23);
			} else {
				btn_panch11.setText("PANCH11");
				GiocatorePanchina11.setNome("");
			}
			// Index 24 is the highest index read anywhere, so any entries beyond it in
			// miaFormazione are ignored.
			if (miaFormazione.size() > 24) {
				// carico panch12
				btn_panch12.setText(getCognomeFromNomeCompleto(miaFormazione.get(24).getNome()));
				GiocatorePanchina12 = miaFormazione.get(24);
			} else {
				btn_panch12.setText("PANCH12");
				GiocatorePanchina12.setNome("");
			}
			break;
		// Values outside 3 to 14 fall through to here. This includes 0, the value before the field
		// is set. Only the goalkeeper at index 11 and panch01 at index 12, loaded above the
		// switch, are then filled, and every other slot keeps its earlier state.
		default:
			break;
		}
	}	
	
	
}
