/*
 * Switches an Android screen's bench area between bench sizes 8 to 14, using twelve buttons that
 * each pair with one player object. A size method for N shows the first N-2 pairs in a fixed order
 * and sets the rest to GONE. It restores every button's placeholder label and blanks every paired
 * player's name. Each method writes all twelve pairs, so the screen ends in the same state
 * whatever size was chosen before. The button fields start null and must refer to real views
 * before any size method runs.
 */
package it.prisavio.FantacalcioHelper;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import com.adsdk.sdk.AdListener;

// Holds the bench buttons and bench players. Each setNPanchinari method shows the bench
// buttons in use, hides the others and clears every bench slot.
public class Formazione extends Activity implements AdListener {

	/**
	 * Reserve goalkeeper button. It is visible in every size method, always as the sixth slot
	 * shown, after btn_panch06 and before btn_panch07.
	 */
	private Button btn_portPanchina2;
	/**
	 * Bench buttons 02 to 12. Each one pairs with the GiocatorePanchina field that has the same
	 * number, and the size methods always change the two together.
	 */
	private Button btn_panch02, btn_panch03, btn_panch04, btn_panch05, btn_panch06,
			btn_panch07, btn_panch08, btn_panch09, btn_panch10, btn_panch11,
			btn_panch12;

	/**
	 * Bench players start with six empty strings, so no slot holds a player before a size method
	 * runs. The size methods reset only the name through setNome, so any other field of a player
	 * keeps its value when the bench size changes.
	 */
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
	private Giocatore GiocatorePanchina12 = new Giocatore("", "", "", "", "",
			"");

	/**
	 * Player paired with btn_portPanchina2. It is cleared in the same way as the numbered bench
	 * players.
	 */
	private Giocatore PortierePanchina2 = new Giocatore("", "", "", "", "", "");

	/**
	 * Smallest bench. It shows six buttons (02 to 06 plus the reserve goalkeeper) and hides six
	 * (07 to 12), which fits the rule of showing N-2 of these twelve slots for size N.
	 */
	private void set8Panchinari() {
		btn_panch02.setVisibility(View.VISIBLE);
		btn_panch02.setText("PANCH02");
		GiocatorePanchina02.setNome("");
		btn_panch03.setVisibility(View.VISIBLE);
		btn_panch03.setText("PANCH03");
		GiocatorePanchina03.setNome("");
		btn_panch04.setVisibility(View.VISIBLE);
		btn_panch04.setText("PANCH04");
		GiocatorePanchina04.setNome("");
		btn_panch05.setVisibility(View.VISIBLE);
		btn_panch05.setText("PANCH05");
		GiocatorePanchina05.setNome("");
		btn_panch06.setVisibility(View.VISIBLE);
		btn_panch06.setText("PANCH06");
		GiocatorePanchina06.setNome("");
		// The reserve goalkeeper comes after the field players 02 to 06 in every method, so it
		// appears from the smallest size upward.
		btn_portPanchina2.setVisibility(View.VISIBLE);
		btn_portPanchina2.setText("PORTIERE PANCHINA 2");
		PortierePanchina2.setNome("");

		// Hidden slots are also relabelled and cleared. If a larger size shows them again later,
		// they start blank and do not show a player left from an earlier selection.
		btn_panch07.setVisibility(View.GONE);
		btn_panch07.setText("PANCH07");
		GiocatorePanchina07.setNome("");
		btn_panch08.setVisibility(View.GONE);
		btn_panch08.setText("PANCH08");
		GiocatorePanchina08.setNome("");
		btn_panch09.setVisibility(View.GONE);
		btn_panch09.setText("PANCH09");
		GiocatorePanchina09.setNome("");
		btn_panch10.setVisibility(View.GONE);
		btn_panch10.setText("PANCH10");
		GiocatorePanchina10.setNome("");
		btn_panch11.setVisibility(View.GONE);
		btn_panch11.setText("PANCH11");
		GiocatorePanchina11.setNome("");
		btn_panch12.setVisibility(View.GONE);
		btn_panch12.setText("PANCH12");
		GiocatorePanchina12.setNome("");
	}

	/**
	 * Adds btn_panch07 to the size-8 set, so seven slots are shown and five (08 to 12) are GONE.
	 */
	private void set9Panchinari() {
		btn_panch02.setVisibility(View.VISIBLE);
		btn_panch02.setText("PANCH02");
		GiocatorePanchina02.setNome("");
		btn_panch03.setVisibility(View.VISIBLE);
		btn_panch03.setText("PANCH03");
		GiocatorePanchina03.setNome("");
		btn_panch04.setVisibility(View.VISIBLE);
		btn_panch04.setText("PANCH04");
		GiocatorePanchina04.setNome("");
		btn_panch05.setVisibility(View.VISIBLE);
		btn_panch05.setText("PANCH05");
		GiocatorePanchina05.setNome("");
		btn_panch06.setVisibility(View.VISIBLE);
		btn_panch06.setText("PANCH06");
		GiocatorePanchina06.setNome("");
		btn_portPanchina2.setVisibility(View.VISIBLE);
		btn_portPanchina2.setText("PORTIERE PANCHINA 2");
		PortierePanchina2.setNome("");
		// btn_panch07 is the only slot whose visibility differs from set8Panchinari.
		btn_panch07.setVisibility(View.VISIBLE);
		btn_panch07.setText("PANCH07");
		GiocatorePanchina07.setNome("");

		// GONE, unlike INVISIBLE, removes the button from layout, so hidden slots leave no empty
		// gap.
		btn_panch08.setVisibility(View.GONE);
		btn_panch08.setText("PANCH08");
		GiocatorePanchina08.setNome("");
		btn_panch09.setVisibility(View.GONE);
		btn_panch09.setText("PANCH09");
		GiocatorePanchina09.setNome("");
		btn_panch10.setVisibility(View.GONE);
		btn_panch10.setText("PANCH10");
		GiocatorePanchina10.setNome("");
		btn_panch11.setVisibility(View.GONE);
		btn_panch11.setText("PANCH11");
		GiocatorePanchina11.setNome("");
		btn_panch12.setVisibility(View.GONE);
		btn_panch12.setText("PANCH12");
		GiocatorePanchina12.setNome("");
	}

	/**
	 * Size 10 shows eight slots (02 to 08 plus the goalkeeper) and hides four (09 to 12).
	 */
	private void set10Panchinari() {
		btn_panch02.setVisibility(View.VISIBLE);
		btn_panch02.setText("PANCH02");
		GiocatorePanchina02.setNome("");
		btn_panch03.setVisibility(View.VISIBLE);
		btn_panch03.setText("PANCH03");
		GiocatorePanchina03.setNome("");
		btn_panch04.setVisibility(View.VISIBLE);
		btn_panch04.setText("PANCH04");
		GiocatorePanchina04.setNome("");
		btn_panch05.setVisibility(View.VISIBLE);
		btn_panch05.setText("PANCH05");
		GiocatorePanchina05.setNome("");
		btn_panch06.setVisibility(View.VISIBLE);
		btn_panch06.setText("PANCH06");
		GiocatorePanchina06.setNome("");
		btn_portPanchina2.setVisibility(View.VISIBLE);
		btn_portPanchina2.setText("PORTIERE PANCHINA 2");
		PortierePanchina2.setNome("");
		btn_panch07.setVisibility(View.VISIBLE);
		btn_panch07.setText("PANCH07");
		GiocatorePanchina07.setNome("");
		btn_panch08.setVisibility(View.VISIBLE);
		btn_panch08.setText("PANCH08");
		GiocatorePanchina08.setNome("");

		// The cut-off moves one button down the list with each size, so this block always starts
		// with the first slot beyond N-2.
		btn_panch09.setVisibility(View.GONE);
		btn_panch09.setText("PANCH09");
		GiocatorePanchina09.setNome("");
		btn_panch10.setVisibility(View.GONE);
		btn_panch10.setText("PANCH10");
		GiocatorePanchina10.setNome("");
		btn_panch11.setVisibility(View.GONE);
		btn_panch11.setText("PANCH11");
		GiocatorePanchina11.setNome("");
		btn_panch12.setVisibility(View.GONE);
		btn_panch12.setText("PANCH12");
		GiocatorePanchina12.setNome("");
	}

	/**
	 * Size 11 shows nine slots and hides three (10 to 12).
	 */
	private void set11Panchinari() {
		btn_panch02.setVisibility(View.VISIBLE);
		btn_panch02.setText("PANCH02");
		GiocatorePanchina02.setNome("");
		btn_panch03.setVisibility(View.VISIBLE);
		btn_panch03.setText("PANCH03");
		GiocatorePanchina03.setNome("");
		btn_panch04.setVisibility(View.VISIBLE);
		btn_panch04.setText("PANCH04");
		GiocatorePanchina04.setNome("");
		btn_panch05.setVisibility(View.VISIBLE);
		btn_panch05.setText("PANCH05");
		GiocatorePanchina05.setNome("");
		btn_panch06.setVisibility(View.VISIBLE);
		btn_panch06.setText("PANCH06");
		GiocatorePanchina06.setNome("");
		btn_portPanchina2.setVisibility(View.VISIBLE);
		btn_portPanchina2.setText("PORTIERE PANCHINA 2");
		PortierePanchina2.setNome("");
		btn_panch07.setVisibility(View.VISIBLE);
		btn_panch07.setText("PANCH07");
		GiocatorePanchina07.setNome("");
		btn_panch08.setVisibility(View.VISIBLE);
		btn_panch08.setText("PANCH08");
		GiocatorePanchina08.setNome("");
		btn_panch09.setVisibility(View.VISIBLE);
		btn_panch09.setText("PANCH09");
		GiocatorePanchina09.setNome("");

		// Only three slots remain hidden here. A change of order in the list would change which
		// buttons each size shows.
		btn_panch10.setVisibility(View.GONE);
		btn_panch10.setText("PANCH10");
		GiocatorePanchina10.setNome("");
		btn_panch11.setVisibility(View.GONE);
		btn_panch11.setText("PANCH11");
		GiocatorePanchina11.setNome("");
		btn_panch12.setVisibility(View.GONE);
		btn_panch12.setText("PANCH12");
		GiocatorePanchina12.setNome("");
	}

	/**
	 * Size 12 shows ten slots and hides btn_panch11 and btn_panch12.
	 */
	private void set12Panchinari() {
		btn_panch02.setVisibility(View.VISIBLE);
		btn_panch02.setText("PANCH02");
		GiocatorePanchina02.setNome("");
		btn_panch03.setVisibility(View.VISIBLE);
		btn_panch03.setText("PANCH03");
		GiocatorePanchina03.setNome("");
		btn_panch04.setVisibility(View.VISIBLE);
		btn_panch04.setText("PANCH04");
		GiocatorePanchina04.setNome("");
		btn_panch05.setVisibility(View.VISIBLE);
		btn_panch05.setText("PANCH05");
		GiocatorePanchina05.setNome("");
		btn_panch06.setVisibility(View.VISIBLE);
		btn_panch06.setText("PANCH06");
		GiocatorePanchina06.setNome("");
		btn_portPanchina2.setVisibility(View.VISIBLE);
		btn_portPanchina2.setText("PORTIERE PANCHINA 2");
		PortierePanchina2.setNome("");
		btn_panch07.setVisibility(View.VISIBLE);
		btn_panch07.setText("PANCH07");
		GiocatorePanchina07.setNome("");
		btn_panch08.setVisibility(View.VISIBLE);
		btn_panch08.setText("PANCH08");
		GiocatorePanchina08.setNome("");
		btn_panch09.setVisibility(View.VISIBLE);
		btn_panch09.setText("PANCH09");
		GiocatorePanchina09.setNome("");
		btn_panch10.setVisibility(View.VISIBLE);
		btn_panch10.setText("PANCH10");
		GiocatorePanchina10.setNome("");

		// Labels are rewritten even for hidden buttons, so every button has its placeholder text
		// once the method returns.
		btn_panch11.setVisibility(View.GONE);
		btn_panch11.setText("PANCH11");
		GiocatorePanchina11.setNome("");
		btn_panch12.setVisibility(View.GONE);
		btn_panch12.setText("PANCH12");
		GiocatorePanchina12.setNome("");
	}

	/**
	 * Size 13 shows eleven slots. Only btn_panch12 stays GONE.
	 */
	private void set13Panchinari() {
		btn_panch02.setVisibility(View.VISIBLE);
		btn_panch02.setText("PANCH02");
		GiocatorePanchina02.setNome("");
		btn_panch03.setVisibility(View.VISIBLE);
		btn_panch03.setText("PANCH03");
		GiocatorePanchina03.setNome("");
		btn_panch04.setVisibility(View.VISIBLE);
		btn_panch04.setText("PANCH04");
		GiocatorePanchina04.setNome("");
		btn_panch05.setVisibility(View.VISIBLE);
		btn_panch05.setText("PANCH05");
		GiocatorePanchina05.setNome("");
		btn_panch06.setVisibility(View.VISIBLE);
		btn_panch06.setText("PANCH06");
		GiocatorePanchina06.setNome("");
		btn_portPanchina2.setVisibility(View.VISIBLE);
		btn_portPanchina2.setText("PORTIERE PANCHINA 2");
		PortierePanchina2.setNome("");
		btn_panch07.setVisibility(View.VISIBLE);
		btn_panch07.setText("PANCH07");
		GiocatorePanchina07.setNome("");
		btn_panch08.setVisibility(View.VISIBLE);
		btn_panch08.setText("PANCH08");
		GiocatorePanchina08.setNome("");
		btn_panch09.setVisibility(View.VISIBLE);
		btn_panch09.setText("PANCH09");
		GiocatorePanchina09.setNome("");
		btn_panch10.setVisibility(View.VISIBLE);
		btn_panch10.setText("PANCH10");
		GiocatorePanchina10.setNome("");
		btn_panch11.setVisibility(View.VISIBLE);
		btn_panch11.setText("PANCH11");
		GiocatorePanchina11.setNome("");

		// btn_panch12 is the last slot in the order, so it is the last to become visible and is
		// shown only by the largest size.
		btn_panch12.setVisibility(View.GONE);
		btn_panch12.setText("PANCH12");
		GiocatorePanchina12.setNome("");
	}

	/**
	 * Largest bench. All twelve slots are visible and there is no GONE block, so 14-N hidden slots
	 * comes out as zero.
	 */
	private void set14Panchinari() {
		btn_panch02.setVisibility(View.VISIBLE);
		btn_panch02.setText("PANCH02");
		GiocatorePanchina02.setNome("");
		btn_panch03.setVisibility(View.VISIBLE);
		btn_panch03.setText("PANCH03");
		GiocatorePanchina03.setNome("");
		btn_panch04.setVisibility(View.VISIBLE);
		btn_panch04.setText("PANCH04");
		GiocatorePanchina04.setNome("");
		btn_panch05.setVisibility(View.VISIBLE);
		btn_panch05.setText("PANCH05");
		GiocatorePanchina05.setNome("");
		btn_panch06.setVisibility(View.VISIBLE);
		btn_panch06.setText("PANCH06");
		GiocatorePanchina06.setNome("");
		btn_portPanchina2.setVisibility(View.VISIBLE);
		btn_portPanchina2.setText("PORTIERE PANCHINA 2");
		PortierePanchina2.setNome("");
		btn_panch07.setVisibility(View.VISIBLE);
		btn_panch07.setText("PANCH07");
		GiocatorePanchina07.setNome("");
		btn_panch08.setVisibility(View.VISIBLE);
		btn_panch08.setText("PANCH08");
		GiocatorePanchina08.setNome("");
		btn_panch09.setVisibility(View.VISIBLE);
		btn_panch09.setText("PANCH09");
		GiocatorePanchina09.setNome("");
		btn_panch10.setVisibility(View.VISIBLE);
		btn_panch10.setText("PANCH10");
		GiocatorePanchina10.setNome("");
		btn_panch11.setVisibility(View.VISIBLE);
		btn_panch11.setText("PANCH11");
		GiocatorePanchina11.setNome("");
		// Making btn_panch12 visible here matters, because every smaller size sets it to GONE and
		// a switch back to 14 must show it again.
		btn_panch12.setVisibility(View.VISIBLE);
		btn_panch12.setText("PANCH12");
		GiocatorePanchina12.setNome("");
	}

}
