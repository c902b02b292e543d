/*
 * Drives a football lineup screen. Per-role buttons show player names, a spinner shows the chosen
 * formation, and a matching Giocatore field holds the player behind each button. Loading a
 * matchday reads two things from MyDatabase: the formation string and the ordered player list. It
 * then copies fixed list indices into only the slots that formation uses. The buttons, the spinner
 * and the Giocatore fields are shared state that the load overwrites, so they must already be
 * bound to views before it runs. The database is opened and closed within the single load call.
 */
package it.prisavio.FantacalcioHelper;

import android.app.Activity;
import android.widget.Button;
import android.widget.Spinner;
import com.adsdk.sdk.AdListener;
import java.util.ArrayList;

/**
 * Button and Giocatore fields are paired by name, for example btn_att1 with Att1. Any code that
 * sets one of a pair should set the other, or the screen and the stored player drift apart.
 */
public class Formazione extends Activity implements AdListener {

	/**
	 * Four attacker buttons, the most any formation below uses (4-2-4). Formations with fewer
	 * attackers leave the extra buttons untouched on load.
	 */
	private Button btn_att1, btn_att2, btn_att3, btn_att4;
	/**
	 * Five midfielder buttons. Only the 3-5-2 and 4-5-1 branches below fill btn_cen5.
	 */
	private Button btn_cen1, btn_cen2, btn_cen3, btn_cen4, btn_cen5;
	/**
	 * Five defender buttons. Only the 5-4-1, 5-3-2 and 5-2-3 branches below reach btn_dif5.
	 */
	private Button btn_dif1, btn_dif2, btn_dif3, btn_dif4, btn_dif5;
	private Button btn_por1;
	/**
	 * Its selected position mirrors the loaded formation: index 0 for "4-4-2" through 8 for
	 * "5-2-3", in the order the branches below test them.
	 */
	private Spinner spinner;
	
	/**
	 * Each slot starts as a Giocatore built from six empty strings, so a slot that no load has
	 * filled still holds an object rather than null. A load replaces the slot with a reference to
	 * the list element.
	 */
	private Giocatore Att1 = new Giocatore("","","","","","");
	private Giocatore Att2 = new Giocatore("","","","","","");
	private Giocatore Att3 = new Giocatore("","","","","","");
	private Giocatore Att4 = new Giocatore("","","","","","");
	private Giocatore Cen1 = new Giocatore("","","","","","");
	private Giocatore Cen2 = new Giocatore("","","","","","");
	private Giocatore Cen3 = new Giocatore("","","","","","");
	private Giocatore Cen4 = new Giocatore("","","","","","");
	private Giocatore Cen5 = new Giocatore("","","","","","");
	private Giocatore Dif1 = new Giocatore("","","","","","");
	private Giocatore Dif2 = new Giocatore("","","","","","");
	private Giocatore Dif3 = new Giocatore("","","","","","");
	private Giocatore Dif4 = new Giocatore("","","","","","");
	private Giocatore Dif5 = new Giocatore("","","","","","");
	private Giocatore Portiere = new Giocatore("","","","","","");
	
	/**
	 * Replaced wholesale by the database result on each load. The initial empty list only matters
	 * before the first load.
	 */
	private ArrayList<Giocatore> miaFormazione = new ArrayList<Giocatore>();
	
	/**
	 * Constructed with the activity as its argument during field initialisation. Each load
	 * brackets its queries between open() and close().
	 */
	MyDatabase db = new MyDatabase(this);
	/**
	 * Holds the formation string of the last loaded matchday, and is null until the first load.
	 */
	private String modulo = null; 
	
	/*
	 * Loads the saved lineup for the given matchday and fills the buttons and
	 * player slots according to its formation; the list is ordered attackers,
	 * midfielders, defenders, goalkeeper.
	 */
	private void caricaFormazioneAllaGiornata(int numeroGiornata, String id_squadra) {
		// Must come before both queries. The close() at the end of the method pairs with it.
		db.open();
		// The result must be non-null, because every branch below calls equalsIgnoreCase on it. A
		// null would throw before any slot is set.
		modulo = db.getModuloMiaFormazioneAllaGiornata(numeroGiornata, id_squadra);
		// The list must hold at least eleven players, indices 0 to 10, or get() throws partway
		// through a branch. That leaves some buttons updated and others still showing the previous
		// matchday.
		miaFormazione = db.getFormazioneAllaGiornata(numeroGiornata, id_squadra); 
	
		
		// Formations are matched ignoring case, so "4-4-2" and any case variant pick the same
		// branch. A string that matches none of the nine skips every slot assignment, yet the
		// bench is still loaded below.
		if(modulo.equalsIgnoreCase("4-4-2")) {
			// Trace for this branch: indices 0-1 are attackers, 2-5 midfielders, 6-9 defenders and
			// 10 the goalkeeper. Att3, Att4, Cen5 and Dif5 are not reassigned here, so they keep
			// whatever they held before.
			spinner.setSelection(0);
			// Each line sets the button text from getCognomeFromNomeCompleto applied to the
			// player's getNome(), and stores the same list element in the paired slot.
			btn_att1.setText(getCognomeFromNomeCompleto(miaFormazione.get(0).getNome())); Att1 = miaFormazione.get(0);
			btn_att2.setText(getCognomeFromNomeCompleto(miaFormazione.get(1).getNome())); Att2 = miaFormazione.get(1);
			btn_cen1.setText(getCognomeFromNomeCompleto(miaFormazione.get(2).getNome())); Cen1 = miaFormazione.get(2);
			btn_cen2.setText(getCognomeFromNomeCompleto(miaFormazione.get(3).getNome())); Cen2 = miaFormazione.get(3);
			btn_cen3.setText(getCognomeFromNomeCompleto(miaFormazione.get(4).getNome())); Cen3 = miaFormazione.get(4);
			btn_cen4.setText(getCognomeFromNomeCompleto(miaFormazione.get(5).getNome())); Cen4 = miaFormazione.get(5);
			btn_dif1.setText(getCognomeFromNomeCompleto(miaFormazione.get(6).getNome())); Dif1 = miaFormazione.get(6);
			btn_dif2.setText(getCognomeFromNomeCompleto(miaFormazione.get(7).getNome())); Dif2 = miaFormazione.get(7);
			btn_dif3.setText(getCognomeFromNomeCompleto(miaFormazione.get(8).getNome())); Dif3 = miaFormazione.get(8);
			btn_dif4.setText(getCognomeFromNomeCompleto(miaFormazione.get(9).getNome())); Dif4 = miaFormazione.get(9);
			
			// Index 10 is the goalkeeper in every branch, because each formation's three numbers
			// sum to ten outfield players ahead of it.
			btn_por1.setText(getCognomeFromNomeCompleto(miaFormazione.get(10).getNome())); Portiere = miaFormazione.get(10);
			
			
		} else if(modulo.equalsIgnoreCase("4-3-3")) {
			// With three attackers, the midfield block shifts one place: midfielders at 3-5,
			// defenders at 6-9.
			spinner.setSelection(1);
			btn_att1.setText(getCognomeFromNomeCompleto(miaFormazione.get(0).getNome())); Att1 = miaFormazione.get(0);
			btn_att2.setText(getCognomeFromNomeCompleto(miaFormazione.get(1).getNome())); Att2 = miaFormazione.get(1);
			btn_att3.setText(getCognomeFromNomeCompleto(miaFormazione.get(2).getNome())); Att3 = miaFormazione.get(2);
			btn_cen1.setText(getCognomeFromNomeCompleto(miaFormazione.get(3).getNome())); Cen1 = miaFormazione.get(3);
			btn_cen2.setText(getCognomeFromNomeCompleto(miaFormazione.get(4).getNome())); Cen2 = miaFormazione.get(4);
			btn_cen3.setText(getCognomeFromNomeCompleto(miaFormazione.get(5).getNome())); Cen3 = miaFormazione.get(5);
			btn_dif1.setText(getCognomeFromNomeCompleto(miaFormazione.get(6).getNome())); Dif1 = miaFormazione.get(6);
			btn_dif2.setText(getCognomeFromNomeCompleto(miaFormazione.get(7).getNome())); Dif2 = miaFormazione.get(7);
			btn_dif3.setText(getCognomeFromNomeCompleto(miaFormazione.get(8).getNome())); Dif3 = miaFormazione.get(8);
			btn_dif4.setText(getCognomeFromNomeCompleto(miaFormazione.get(9).getNome())); Dif4 = miaFormazione.get(9);
			
			btn_por1.setText(getCognomeFromNomeCompleto(miaFormazione.get(10).getNome())); Portiere = miaFormazione.get(10);
		
			
		} else if(modulo.equalsIgnoreCase("3-4-3")) {
			// Three attackers (0-2) and four midfielders (3-6) leave only indices 7-9 for btn_dif1
			// to btn_dif3.
			spinner.setSelection(2);
			btn_att1.setText(getCognomeFromNomeCompleto(miaFormazione.get(0).getNome())); Att1 = miaFormazione.get(0);
			btn_att2.setText(getCognomeFromNomeCompleto(miaFormazione.get(1).getNome())); Att2 = miaFormazione.get(1);
			btn_att3.setText(getCognomeFromNomeCompleto(miaFormazione.get(2).getNome())); Att3 = miaFormazione.get(2);
			btn_cen1.setText(getCognomeFromNomeCompleto(miaFormazione.get(3).getNome())); Cen1 = miaFormazione.get(3);
			btn_cen2.setText(getCognomeFromNomeCompleto(miaFormazione.get(4).getNome())); Cen2 = miaFormazione.get(4);
			btn_cen3.setText(getCognomeFromNomeCompleto(miaFormazione.get(5).getNome())); Cen3 = miaFormazione.get(5);
			btn_cen4.setText(getCognomeFromNomeCompleto(miaFormazione.get(6).getNome())); Cen4 = miaFormazione.get(6);
			btn_dif1.setText(getCognomeFromNomeCompleto(miaFormazione.get(7).getNome())); Dif1 = miaFormazione.get(7);
			btn_dif2.setText(getCognomeFromNomeCompleto(miaFormazione.get(8).getNome())); Dif2 = miaFormazione.get(8);
			btn_dif3.setText(getCognomeFromNomeCompleto(miaFormazione.get(9).getNome())); Dif3 = miaFormazione.get(9);
			
			btn_por1.setText(getCognomeFromNomeCompleto(miaFormazione.get(10).getNome())); Portiere = miaFormazione.get(10);
		
			
		} else if(modulo.equalsIgnoreCase("3-5-2")) {
			// Two attackers at 0-1 and five midfielders at 2-6 push the three defenders to 7-9.
			spinner.setSelection(3);
			btn_att1.setText(getCognomeFromNomeCompleto(miaFormazione.get(0).getNome())); Att1 = miaFormazione.get(0);
			btn_att2.setText(getCognomeFromNomeCompleto(miaFormazione.get(1).getNome())); Att2 = miaFormazione.get(1);
			btn_cen1.setText(getCognomeFromNomeCompleto(miaFormazione.get(2).getNome())); Cen1 = miaFormazione.get(2);
			btn_cen2.setText(getCognomeFromNomeCompleto(miaFormazione.get(3).getNome())); Cen2 = miaFormazione.get(3);
			btn_cen3.setText(getCognomeFromNomeCompleto(miaFormazione.get(4).getNome())); Cen3 = miaFormazione.get(4);
			btn_cen4.setText(getCognomeFromNomeCompleto(miaFormazione.get(5).getNome())); Cen4 = miaFormazione.get(5);
			btn_cen5.setText(getCognomeFromNomeCompleto(miaFormazione.get(6).getNome())); Cen5 = miaFormazione.get(6);
			btn_dif1.setText(getCognomeFromNomeCompleto(miaFormazione.get(7).getNome())); Dif1 = miaFormazione.get(7);
			btn_dif2.setText(getCognomeFromNomeCompleto(miaFormazione.get(8).getNome())); Dif2 = miaFormazione.get(8);
			btn_dif3.setText(getCognomeFromNomeCompleto(miaFormazione.get(9).getNome())); Dif3 = miaFormazione.get(9);
			
			btn_por1.setText(getCognomeFromNomeCompleto(miaFormazione.get(10).getNome())); Portiere = miaFormazione.get(10);
		
			
		} else if(modulo.equalsIgnoreCase("4-5-1")) {
			// A single attacker at index 0 moves the midfield start to 1. The five midfielders end
			// at 5, and four defenders take 6-9.
			spinner.setSelection(4);
			btn_att1.setText(getCognomeFromNomeCompleto(miaFormazione.get(0).getNome())); Att1 = miaFormazione.get(0);
			btn_cen1.setText(getCognomeFromNomeCompleto(miaFormazione.get(1).getNome())); Cen1 = miaFormazione.get(1);
			btn_cen2.setText(getCognomeFromNomeCompleto(miaFormazione.get(2).getNome())); Cen2 = miaFormazione.get(2);
			btn_cen3.setText(getCognomeFromNomeCompleto(miaFormazione.get(3).getNome())); Cen3 = miaFormazione.get(3);
			btn_cen4.setText(getCognomeFromNomeCompleto(miaFormazione.get(4).getNome())); Cen4 = miaFormazione.get(4);
			btn_cen5.setText(getCognomeFromNomeCompleto(miaFormazione.get(5).getNome())); Cen5 = miaFormazione.get(5);
			btn_dif1.setText(getCognomeFromNomeCompleto(miaFormazione.get(6).getNome())); Dif1 = miaFormazione.get(6);
			btn_dif2.setText(getCognomeFromNomeCompleto(miaFormazione.get(7).getNome())); Dif2 = miaFormazione.get(7);
			btn_dif3.setText(getCognomeFromNomeCompleto(miaFormazione.get(8).getNome())); Dif3 = miaFormazione.get(8);
			btn_dif4.setText(getCognomeFromNomeCompleto(miaFormazione.get(9).getNome())); Dif4 = miaFormazione.get(9);
			
			btn_por1.setText(getCognomeFromNomeCompleto(miaFormazione.get(10).getNome())); Portiere = miaFormazione.get(10);
		
			
		} else if(modulo.equalsIgnoreCase("5-4-1")) {
			// One attacker at 0, four midfielders at 1-4 and five defenders at 5-9. This is the
			// only single-striker formation that fills btn_dif5.
			spinner.setSelection(5);
			btn_att1.setText(getCognomeFromNomeCompleto(miaFormazione.get(0).getNome())); Att1 = miaFormazione.get(0);
			btn_cen1.setText(getCognomeFromNomeCompleto(miaFormazione.get(1).getNome())); Cen1 = miaFormazione.get(1);
			btn_cen2.setText(getCognomeFromNomeCompleto(miaFormazione.get(2).getNome())); Cen2 = miaFormazione.get(2);
			btn_cen3.setText(getCognomeFromNomeCompleto(miaFormazione.get(3).getNome())); Cen3 = miaFormazione.get(3);
			btn_cen4.setText(getCognomeFromNomeCompleto(miaFormazione.get(4).getNome())); Cen4 = miaFormazione.get(4);
			btn_dif1.setText(getCognomeFromNomeCompleto(miaFormazione.get(5).getNome())); Dif1 = miaFormazione.get(5);
			btn_dif2.setText(getCognomeFromNomeCompleto(miaFormazione.get(6).getNome())); Dif2 = miaFormazione.get(6);
			btn_dif3.setText(getCognomeFromNomeCompleto(miaFormazione.get(7).getNome())); Dif3 = miaFormazione.get(7);
			btn_dif4.setText(getCognomeFromNomeCompleto(miaFormazione.get(8).getNome())); Dif4 = miaFormazione.get(8);
			btn_dif5.setText(getCognomeFromNomeCompleto(miaFormazione.get(9).getNome())); Dif5 = miaFormazione.get(9);
			
			btn_por1.setText(getCognomeFromNomeCompleto(miaFormazione.get(10).getNome())); Portiere = miaFormazione.get(10);
		
			
		} else if(modulo.equalsIgnoreCase("5-3-2")) {
			// Trace: 2 attackers (0-1) plus 3 midfielders (2-4) plus 5 defenders (5-9) gives ten
			// outfield players, which keeps the goalkeeper at index 10.
			spinner.setSelection(6);
			btn_att1.setText(getCognomeFromNomeCompleto(miaFormazione.get(0).getNome())); Att1 = miaFormazione.get(0);
			btn_att2.setText(getCognomeFromNomeCompleto(miaFormazione.get(1).getNome())); Att2 = miaFormazione.get(1);
			btn_cen1.setText(getCognomeFromNomeCompleto(miaFormazione.get(2).getNome())); Cen1 = miaFormazione.get(2);
			btn_cen2.setText(getCognomeFromNomeCompleto(miaFormazione.get(3).getNome())); Cen2 = miaFormazione.get(3);
			btn_cen3.setText(getCognomeFromNomeCompleto(miaFormazione.get(4).getNome())); Cen3 = miaFormazione.get(4);
			btn_dif1.setText(getCognomeFromNomeCompleto(miaFormazione.get(5).getNome())); Dif1 = miaFormazione.get(5);
			btn_dif2.setText(getCognomeFromNomeCompleto(miaFormazione.get(6).getNome())); Dif2 = miaFormazione.get(6);
			btn_dif3.setText(getCognomeFromNomeCompleto(miaFormazione.get(7).getNome())); Dif3 = miaFormazione.get(7);
			btn_dif4.setText(getCognomeFromNomeCompleto(miaFormazione.get(8).getNome())); Dif4 = miaFormazione.get(8);
			btn_dif5.setText(getCognomeFromNomeCompleto(miaFormazione.get(9).getNome())); Dif5 = miaFormazione.get(9);
			
			btn_por1.setText(getCognomeFromNomeCompleto(miaFormazione.get(10).getNome())); Portiere = miaFormazione.get(10);
		
			
		} else if(modulo.equalsIgnoreCase("4-2-4")) {
			// The only branch that fills btn_att4. Midfielders drop to indices 4-5, and four
			// defenders follow at 6-9.
			spinner.setSelection(7);
			btn_att1.setText(getCognomeFromNomeCompleto(miaFormazione.get(0).getNome())); Att1 = miaFormazione.get(0);
			btn_att2.setText(getCognomeFromNomeCompleto(miaFormazione.get(1).getNome())); Att2 = miaFormazione.get(1);
			btn_att3.setText(getCognomeFromNomeCompleto(miaFormazione.get(2).getNome())); Att3 = miaFormazione.get(2);
			btn_att4.setText(getCognomeFromNomeCompleto(miaFormazione.get(3).getNome())); Att4 = miaFormazione.get(3);
			btn_cen1.setText(getCognomeFromNomeCompleto(miaFormazione.get(4).getNome())); Cen1 = miaFormazione.get(4);
			btn_cen2.setText(getCognomeFromNomeCompleto(miaFormazione.get(5).getNome())); Cen2 = miaFormazione.get(5);
			btn_dif1.setText(getCognomeFromNomeCompleto(miaFormazione.get(6).getNome())); Dif1 = miaFormazione.get(6);
			btn_dif2.setText(getCognomeFromNomeCompleto(miaFormazione.get(7).getNome())); Dif2 = miaFormazione.get(7);
			btn_dif3.setText(getCognomeFromNomeCompleto(miaFormazione.get(8).getNome())); Dif3 = miaFormazione.get(8);
			btn_dif4.setText(getCognomeFromNomeCompleto(miaFormazione.get(9).getNome())); Dif4 = miaFormazione.get(9);
			
			btn_por1.setText(getCognomeFromNomeCompleto(miaFormazione.get(10).getNome())); Portiere = miaFormazione.get(10);
		
			
		} else if(modulo.equalsIgnoreCase("5-2-3")) {
			// Three attackers (0-2), two midfielders (3-4) and five defenders (5-9). This is the
			// only branch with both btn_att3 and btn_dif5 filled.
			spinner.setSelection(8);
			btn_att1.setText(getCognomeFromNomeCompleto(miaFormazione.get(0).getNome())); Att1 = miaFormazione.get(0);
			btn_att2.setText(getCognomeFromNomeCompleto(miaFormazione.get(1).getNome())); Att2 = miaFormazione.get(1);
			btn_att3.setText(getCognomeFromNomeCompleto(miaFormazione.get(2).getNome())); Att3 = miaFormazione.get(2);
			btn_cen1.setText(getCognomeFromNomeCompleto(miaFormazione.get(3).getNome())); Cen1 = miaFormazione.get(3);
			btn_cen2.setText(getCognomeFromNomeCompleto(miaFormazione.get(4).getNome())); Cen2 = miaFormazione.get(4);
			btn_dif1.setText(getCognomeFromNomeCompleto(miaFormazione.get(5).getNome())); Dif1 = miaFormazione.get(5);
			btn_dif2.setText(getCognomeFromNomeCompleto(miaFormazione.get(6).getNome())); Dif2 = miaFormazione.get(6);
			btn_dif3.setText(getCognomeFromNomeCompleto(miaFormazione.get(7).getNome())); Dif3 = miaFormazione.get(7);
			btn_dif4.setText(getCognomeFromNomeCompleto(miaFormazione.get(8).getNome())); Dif4 = miaFormazione.get(8);
			btn_dif5.setText(getCognomeFromNomeCompleto(miaFormazione.get(9).getNome())); Dif5 = miaFormazione.get(9);
			
			btn_por1.setText(getCognomeFromNomeCompleto(miaFormazione.get(10).getNome())); Portiere = miaFormazione.get(10);
		
			
		}
		
		// Called after every slot for the formation is set and before db.close(), so it runs while
		// the connection opened above is still open.
		caricaPanchina();
		
		// Ends the open/close pair begun at the top of the method. The next load opens the
		// database again rather than reusing this connection.
		db.close();
		
		
	}     
	
}
