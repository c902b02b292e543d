/*
 * An Android activity that holds a fantasy football lineup as fixed slots: four forwards, five
 * midfielders, five defenders, a goalkeeper, two bench goalkeepers and twelve bench players. Every
 * slot starts as a Giocatore built from six empty strings, and both methods treat a slot as filled
 * only when its name is not empty. hoLaPanchinaInserita checks that the bench slots required by
 * numeroPanchinari are filled. salvaFormazione shows a progress dialog and writes each filled
 * starting slot to MyDatabase inside one transaction, for round numGiorn+1, tagged "Titolare" with
 * the current modulo and the team id from SampleApplication. It then calls salvaPanchina and shows
 * a toast, and it always dismisses the dialog and closes the database in its finally block.
 */
package it.prisavio.FantacalcioHelper;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;
import com.adsdk.sdk.AdListener;

public class Formazione extends Activity implements AdListener {
	
	/**
	 * Static, so every instance of this activity in the process shares one value. Rows are saved
	 * for numGiorn+1, so the default 0 saves round "1".
	 */
	static int numGiorn = 0;
	/**
	 * The bench size read by hoLaPanchinaInserita. Only the values 2 to 14 have a case there, and
	 * any other value makes that method return false.
	 */
	int numeroPanchinari;
	
	/* Variabili Oggetti */
	private Giocatore Att1 = new Giocatore("", "", "", "", "", "");
	/**
	 * Like Att1 above, each slot starts with an empty name. The empty name marks the slot as
	 * unused, so salvaFormazione skips it and hoLaPanchinaInserita counts it as missing.
	 */
	private Giocatore Att2 = new Giocatore("", "", "", "", "", "");
	private Giocatore Att3 = new Giocatore("", "", "", "", "", "");
	private Giocatore Att4 = new Giocatore("", "", "", "", "", "");
	private Giocatore Cen1 = new Giocatore("", "", "", "", "", "");
	private Giocatore Cen2 = new Giocatore("", "", "", "", "", "");
	private Giocatore Cen3 = new Giocatore("", "", "", "", "", "");
	private Giocatore Cen4 = new Giocatore("", "", "", "", "", "");
	private Giocatore Cen5 = new Giocatore("", "", "", "", "", "");
	private Giocatore Dif1 = new Giocatore("", "", "", "", "", "");
	private Giocatore Dif2 = new Giocatore("", "", "", "", "", "");
	private Giocatore Dif3 = new Giocatore("", "", "", "", "", "");
	private Giocatore Dif4 = new Giocatore("", "", "", "", "", "");
	private Giocatore Dif5 = new Giocatore("", "", "", "", "", "");
	private Giocatore Portiere = new Giocatore("", "", "", "", "", "");
	/**
	 * The second bench goalkeeper is only required when the bench size is 8 or more.
	 */
	private Giocatore PortierePanchina = new Giocatore("", "", "", "", "", "");
	private Giocatore PortierePanchina2 = new Giocatore("", "", "", "", "", "");
	/**
	 * The numbered bench slots are checked in order from 01 upward, so a bench of size n needs a
	 * prefix of them filled. Gaps after that prefix are ignored.
	 */
	private Giocatore GiocatorePanchina01 = new Giocatore("", "", "", "", "", "");
	private Giocatore GiocatorePanchina02 = new Giocatore("", "", "", "", "", "");
	private Giocatore GiocatorePanchina03 = new Giocatore("", "", "", "", "", "");
	private Giocatore GiocatorePanchina04 = new Giocatore("", "", "", "", "", "");
	private Giocatore GiocatorePanchina05 = new Giocatore("", "", "", "", "", "");
	private Giocatore GiocatorePanchina06 = new Giocatore("", "", "", "", "", "");
	private Giocatore GiocatorePanchina07 = new Giocatore("", "", "", "", "", "");
	private Giocatore GiocatorePanchina08 = new Giocatore("", "", "", "", "", "");
	private Giocatore GiocatorePanchina09 = new Giocatore("", "", "", "", "", "");
	private Giocatore GiocatorePanchina10 = new Giocatore("", "", "", "", "", "");
	private Giocatore GiocatorePanchina11 = new Giocatore("", "", "", "", "", "");
	private Giocatore GiocatorePanchina12 = new Giocatore("", "", "", "", "", "");
	
	/**
	 * Built with the activity as its context when the activity object is constructed.
	 * salvaFormazione opens it and closes it on every call.
	 */
	MyDatabase db = new MyDatabase(this);
	/**
	 * Starts as null and is passed unchanged to every insert. Whatever value it holds at save time
	 * is stored with each starter.
	 */
	private String modulo = null;
		
		/**
		 * Created at the start of salvaFormazione and dismissed in that method's finally block, so
		 * it is only valid during a save.
		 */
		private ProgressDialog dialog;
		/**
		 * Returns true only when every bench slot that the current bench size requires has a
		 * non-empty name. For sizes 2 to 7 it needs PortierePanchina plus the first size−1
		 * numbered slots; for sizes 8 to 14 it needs both bench goalkeepers plus the first size−2
		 * numbered slots. For example, size 5 needs PortierePanchina and slots 01 to 04, while
		 * size 10 needs both goalkeepers and slots 01 to 08.
		 */
		private boolean hoLaPanchinaInserita(){
			boolean check = false;
			// There is no default branch, so a bench size outside 2 to 14, including the initial
			// 0, leaves check false.
			switch (this.numeroPanchinari){
				case 2:
					if (!PortierePanchina.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina01.getNome().equalsIgnoreCase(""))
						check = true;
					break;
				case 3: 
					if (!PortierePanchina.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina01.getNome().equalsIgnoreCase("") && 
							!GiocatorePanchina02.getNome().equalsIgnoreCase(""))
						check = true;
					break;
				case 4: 
					if (!PortierePanchina.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina01.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina02.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina03.getNome().equalsIgnoreCase(""))
						check = true;
					break;
				case 5: 
					if (!PortierePanchina.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina01.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina02.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina03.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina04.getNome().equalsIgnoreCase(""))
						check = true;
					break;
				case 6: 
					if (!PortierePanchina.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina01.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina02.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina03.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina04.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina05.getNome().equalsIgnoreCase(""))
						check = true;
					break;
				case 7: 
					if (!PortierePanchina.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina01.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina02.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina03.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina04.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina05.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina06.getNome().equalsIgnoreCase(""))
						check = true;
						break;
				case 8: 
					// From this size on, the second goalkeeper takes one bench place. Size 8
					// therefore still needs only slots 01 to 06, the same as size 7.
					if (!PortierePanchina.getNome().equalsIgnoreCase("") && !PortierePanchina2.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina01.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina02.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina03.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina04.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina05.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina06.getNome().equalsIgnoreCase(""))
						check = true;
						break;
				case 9: 
					if (!PortierePanchina.getNome().equalsIgnoreCase("") && !PortierePanchina2.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina01.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina02.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina03.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina04.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina05.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina06.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina07.getNome().equalsIgnoreCase(""))
						check = true;
					break;
				case 10: 
					if (!PortierePanchina.getNome().equalsIgnoreCase("") && !PortierePanchina2.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina01.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina02.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina03.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina04.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina05.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina06.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina07.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina08.getNome().equalsIgnoreCase(""))
						check = true;
					break;
				case 11: 
					if (!PortierePanchina.getNome().equalsIgnoreCase("") && !PortierePanchina2.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina01.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina02.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina03.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina04.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina05.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina06.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina07.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina08.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina09.getNome().equalsIgnoreCase(""))
						check = true;
					break;
				case 12: 
					if (!PortierePanchina.getNome().equalsIgnoreCase("") && !PortierePanchina2.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina01.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina02.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina03.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina04.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina05.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina06.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina07.getNome().equalsIgnoreCase("") && 
							!GiocatorePanchina08.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina09.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina10.getNome().equalsIgnoreCase(""))
						check = true;
					break;
				case 13: 
					if (!PortierePanchina.getNome().equalsIgnoreCase("") && !PortierePanchina2.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina01.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina02.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina03.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina04.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina05.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina06.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina07.getNome().equalsIgnoreCase("") && 
							!GiocatorePanchina08.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina09.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina10.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina11.getNome().equalsIgnoreCase(""))
						check = true;
					break;
				case 14: 
					if (!PortierePanchina.getNome().equalsIgnoreCase("") && !PortierePanchina2.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina01.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina02.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina03.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina04.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina05.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina06.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina07.getNome().equalsIgnoreCase("") && 
							!GiocatorePanchina08.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina09.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina10.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina11.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina12.getNome().equalsIgnoreCase(""))
						check = true;
					break;
			}
			return check;
		}
	/**
	 * Persists the lineup in one database transaction. Each non-empty starting slot is inserted
	 * with the round string, the "Titolare" tag, modulo and the team id, and then salvaPanchina
	 * runs within the same transaction.
	 */
	protected void salvaFormazione() {
		try{
			// Shown as indeterminate before any database work, so the user sees it for the whole
			// save. The finally block dismisses it.
			dialog = ProgressDialog.show(this, "Attendere...", "Salvataggio Formazione...", true);
			db.open();
			// The starters and the salvaPanchina call run inside this single transaction. Only
			// reaching setTransactionSuccessful below marks the work as complete.
			db.beginTransaction();
			// The application context is cast to SampleApplication to read the team id. If it is
			// not that type, the ClassCastException goes to the catch below before anything is
			// inserted.
			final SampleApplication sampleApp = (SampleApplication) getApplicationContext();
		 /* Scrivi Attaccanti */  	
		  	if (!Att1.getNome().equalsIgnoreCase(""))
		  		db.insertGiocatoreMiaSquadraInFormazione(Att1, String.valueOf(numGiorn+1), "Titolare", modulo, Integer.valueOf(sampleApp.getIDSquadra()));

		  	// Every insert builds the round as a string from numGiorn+1. For example, numGiorn 4
		  	// gives "5". Empty slots are skipped silently, so a partly filled lineup still saves
		  	// its filled slots.
		  	if (!Att2.getNome().equalsIgnoreCase(""))
		  		db.insertGiocatoreMiaSquadraInFormazione(Att2, String.valueOf(numGiorn+1), "Titolare", modulo, Integer.valueOf(sampleApp.getIDSquadra()));
		  
		  	if (!Att3.getNome().equalsIgnoreCase(""))
		  		db.insertGiocatoreMiaSquadraInFormazione(Att3, String.valueOf(numGiorn+1), "Titolare", modulo, Integer.valueOf(sampleApp.getIDSquadra()));
		  
		  	if (!Att4.getNome().equalsIgnoreCase(""))
		  		db.insertGiocatoreMiaSquadraInFormazione(Att4, String.valueOf(numGiorn+1), "Titolare", modulo, Integer.valueOf(sampleApp.getIDSquadra()));
					
		  /* Scrivi Centrocampisti */  	
		  	if (!Cen1.getNome().equalsIgnoreCase(""))
		  		db.insertGiocatoreMiaSquadraInFormazione(Cen1, String.valueOf(numGiorn+1), "Titolare", modulo, Integer.valueOf(sampleApp.getIDSquadra()));
		  
		  	// Midfielders follow the same pattern. Each filled slot becomes one row, and the order
		  	// of inserts follows the order of the fields.
		  	if (!Cen2.getNome().equalsIgnoreCase(""))
		  		db.insertGiocatoreMiaSquadraInFormazione(Cen2, String.valueOf(numGiorn+1), "Titolare", modulo, Integer.valueOf(sampleApp.getIDSquadra()));
		  
		  	if (!Cen3.getNome().equalsIgnoreCase(""))
		  		db.insertGiocatoreMiaSquadraInFormazione(Cen3, String.valueOf(numGiorn+1), "Titolare", modulo, Integer.valueOf(sampleApp.getIDSquadra()));
		  
		  	if (!Cen4.getNome().equalsIgnoreCase(""))
		  		db.insertGiocatoreMiaSquadraInFormazione(Cen4, String.valueOf(numGiorn+1), "Titolare", modulo, Integer.valueOf(sampleApp.getIDSquadra()));
		  
		  	if (!Cen5.getNome().equalsIgnoreCase(""))
		  		db.insertGiocatoreMiaSquadraInFormazione(Cen5, String.valueOf(numGiorn+1), "Titolare", modulo, Integer.valueOf(sampleApp.getIDSquadra()));
					
		  /* Scrivi Difensori */		
		  	if (!Dif1.getNome().equalsIgnoreCase(""))
		  		db.insertGiocatoreMiaSquadraInFormazione(Dif1, String.valueOf(numGiorn+1), "Titolare", modulo, Integer.valueOf(sampleApp.getIDSquadra()));
		  
		  	// Defenders are written the same way. A lineup with only three defenders filled simply
		  	// produces three rows.
		  	if (!Dif2.getNome().equalsIgnoreCase(""))
		  		db.insertGiocatoreMiaSquadraInFormazione(Dif2, String.valueOf(numGiorn+1), "Titolare", modulo, Integer.valueOf(sampleApp.getIDSquadra()));
		  
		  	if (!Dif3.getNome().equalsIgnoreCase(""))
		  		db.insertGiocatoreMiaSquadraInFormazione(Dif3, String.valueOf(numGiorn+1), "Titolare", modulo, Integer.valueOf(sampleApp.getIDSquadra()));
		  
		  	if (!Dif4.getNome().equalsIgnoreCase(""))
		  		db.insertGiocatoreMiaSquadraInFormazione(Dif4, String.valueOf(numGiorn+1), "Titolare", modulo, Integer.valueOf(sampleApp.getIDSquadra()));
		  
		  	if (!Dif5.getNome().equalsIgnoreCase(""))
		  		db.insertGiocatoreMiaSquadraInFormazione(Dif5, String.valueOf(numGiorn+1), "Titolare", modulo, Integer.valueOf(sampleApp.getIDSquadra()));
					
          /* Scrivi Portiere */
		  	if (!Portiere.getNome().equalsIgnoreCase(""))
		  		db.insertGiocatoreMiaSquadraInFormazione(Portiere, String.valueOf(numGiorn+1), "Titolare", modulo, Integer.valueOf(sampleApp.getIDSquadra()));
		  /* Scrivo panchina se possibile */
		  	salvaPanchina();
		  /* Infine visualizzo toast */
		  	Toast myToast = Toast.makeText(this, "Formazione Salvata!",
		  				Toast.LENGTH_SHORT);
		  	// The toast is only reached after salvaPanchina returns. If anything above throws, the
		  	// catch block runs instead and no success message appears.
		  	myToast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		  	myToast.show();
	      
		  	// This must be the last step of the try block. Any exception before it leaves the
		  	// transaction without the success mark when endTransaction runs in the finally block.
		  	db.setTransactionSuccessful();
	      
		  }catch(Exception e){
		  	// Failures are only logged with the exception message. The user gets no message, and
		  	// the method returns normally after the finally block.
		  	Log.e("Debug", "Errore in Salvataggio Formazione: " + e.getMessage());
		  }finally{
			    // This reopens the database when it is not open, so endTransaction and close below
			    // always run against an open connection.
			    if (db == null || !db.isOpen()) db.open();
			    // Pairs with beginTransaction above. It runs on both the success path and the
			    // failure path, and the success mark set at 255 decides the outcome.
			    db.endTransaction();
		      	db.close();
		      	// The dialog is dismissed on every path, so a failed save does not leave the
		      	// progress spinner on screen.
		      	dialog.dismiss();
	      }
	}
	
}
