/*
 * An Android screen that computes and shows one team's fantasy-football score for a chosen
 * matchday, and lets the user share it as text. onCreate wires the matchday spinner, the
 * home-match checkbox and the search button to caricaRisultato. That method checks that a lineup
 * exists and that data for the day is available, then starts BackgroundWorker. The worker reads
 * starters, bench, votes and events from MyDatabase, applies substitutions and optional bonus
 * modifiers, and streams rows to the list through publishProgress. A long press then moves the
 * captain's doubled bonus between rows. The running total valoreGiocatori and the shareable report
 * in message are fields shared by the worker, the captain handlers and the menu actions.
 */
package it.prisavio.FantacalcioHelper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.adsdk.sdk.Ad;
import com.adsdk.sdk.AdListener;
import com.adsdk.sdk.AdManager;
import com.adsdk.sdk.banner.AdView;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Implements the ad SDK's AdListener only so it can register itself on the banner and the ad
 * manager. All of those callbacks are left empty.
 */
public class Risultati extends Activity implements AdListener{
	
	/**
	 * Dialog id passed to showDialog and removeDialog by the worker, and matched in
	 * onCreateDialog.
	 */
	private static final int DIALOG_ASYNC_PROGRESS = 0;
	private FrameLayout layout;
	private AdView mAdView;
	private AdManager mManager;
	/**
	 * Static backing list handed to every GiocatoriAdapter this screen builds, so it outlives a
	 * single instance of the activity. That is why onDestroy and onPreExecute clear it through the
	 * adapter.
	 */
	static ArrayList<Giocatore> arr_sort = new ArrayList<Giocatore>(); 	
	/**
	 * modulo is the formation string such as "4-4-2", read back from the database. numeroGiornata
	 * is the 1-based matchday kept as text and parsed wherever a number is needed.
	 */
	String modulo,numeroGiornata;
	private TextView tvValoreGiocatori, tvNumeroGiocatori;
	TextView tvNoItems;
	private Spinner spinner;	
	private static ProgressDialog mProgressDialog;
	private CheckedTextView chkBoxGiocaInCasa;
	/**
	 * Running score for the matchday. The worker adds player votes and bonuses to it, and the
	 * captain handlers later adjust it in place.
	 */
	private Double valoreGiocatori = 0.0;
	/**
	 * Sum of the bonus rows alone, shown in the "Totale Bonus" row.
	 */
	private Double valoreBonus = 0.0;
	private GiocatoriAdapter giocAdapter;
	private ListView listView;
	private Button btn_cerca;
	/**
	 * Plain-text report sent by email or chat. caricaRisultato writes the header, the worker
	 * appends one line per row, and the captain methods rewrite individual lines.
	 */
	String message;
	/**
	 * numero_Sostituzioni counts bench players brought on in the current load.
	 * numero_Massimo_Sostituzioni is the cap, where 1000 stands in for no limit.
	 */
	int numero_Sostituzioni, numero_Massimo_Sostituzioni;
	/**
	 * Opened and closed around each group of queries. The modifier helpers assume it is already
	 * open because they run inside doInBackground.
	 */
	MyDatabase db = new MyDatabase(this);
	SharedPreferences prefs;
	/**
	 * Number of rows counted toward the score, capped at 11 by the worker.
	 */
	private int numeroGiocatoriInCampo = 0;
	/**
	 * List position of the current captain, or -1 when there is none. caricaRisultato resets it to
	 * -1 because positions change on every reload.
	 */
	private int posizioneCapitano = -1;
	
	  /**
	   * Replaces any banner already in the layout with a fresh one, so repeated calls never stack
	   * two AdViews.
	   */
	  public void onClickShowBanner() {
		    //remove current banner before create new one
		    if (mAdView != null) {
		      removeBanner();

		    }


		    showBanner();



		  }

		  /**
		   * Clears mAdView after removing it so a later call does not try to remove a view that is
		   * already gone.
		   */
		  private void removeBanner() {
		    if (mAdView != null) {
		      layout.removeView(mAdView);
		      mAdView = null;
		    }
		  }

		  /**
		   * Builds the banner with the publisher id taken from resources and registers this
		   * activity as its listener before adding it to the ad container.
		   */
		  private void showBanner() {
			mAdView = new AdView(this, "http://my.mobfox.com/request.php",
					getString(R.string.idEditore), true, true);

					mAdView.setAdListener(this);
		    layout.addView(mAdView);


		  }

	/**
	 * Resolves the views, shows the banner, and picks the initial matchday. It loads the result
	 * straight away when the caller passed one. Only after that are the listeners attached, so the
	 * preselection itself does not trigger a search.
	 */
	@Override 
	public void onCreate(Bundle savedInstanceState) {
		  super.onCreate(savedInstanceState);
		  setContentView(R.layout.info_risultato);				
		  prefs = PreferenceManager.getDefaultSharedPreferences(this);
		  
		  layout = (FrameLayout) findViewById(R.id.publicidad2);	

			
			mManager = new AdManager(this, "http://my.mobfox.com/vrequest.php",
					getString(R.string.idEditore), true);

			mManager.setListener(this);
			onClickShowBanner();
				
		  listView=(ListView) findViewById(R.id.lvGiocatori);   
		  spinner = (Spinner) findViewById(R.id.spinner1);
		  tvValoreGiocatori = (TextView)findViewById(R.id.tvValoreGiocatori);
		  tvNumeroGiocatori = (TextView)findViewById(R.id.tvNumeroGiocatori);
		  tvNoItems = (TextView)findViewById(R.id.no_item);
		  chkBoxGiocaInCasa = (CheckedTextView)findViewById(R.id.chkBoxGiocaInCasa);							
		  btn_cerca = (Button) findViewById(R.id.btnCercaRisultato);
		  spinner.setPrompt("Scegli la giornata: ");
		
		  // Last matchday whose data has been imported. It is -1 when nothing has been imported
		  // yet.
		  int k = prefs.getInt("ultimoFileAnalizzato", -1);
		
			SampleApplication sampleApp = (SampleApplication) getApplicationContext();			
			db.open();
			// Reads the formation of the day before k, to be used before any search runs.
			// caricaRisultato reads modulo again for the chosen day.
			modulo = db.getModuloMiaFormazioneAllaGiornata(k-1,String.valueOf(sampleApp.getIDSquadra()));
			db.close();
			
			// Adapter over the shared arr_sort, shown until the first load. The worker then gives
			// giocAdapter a list of its own with the players it fields, which the bonus helpers read.
			giocAdapter = new GiocatoriAdapter(this,R.layout.row_player, Risultati.arr_sort);
			giocAdapter.notifyDataSetChanged();
			listView.setAdapter(giocAdapter);
				
			// With the limit enabled the cap defaults to 3 substitutions. Otherwise 1000 makes the
			// cap unreachable with any real bench.
			if(prefs.getBoolean("enable_limite_cambi", false)){
				numero_Massimo_Sostituzioni = prefs.getInt("valore_limite_cambi", 3);
			}else{
				numero_Massimo_Sostituzioni = 1000;
			}
			
			String numGiorn = getIntent().getStringExtra("numeroGiornata");		
			boolean inCasa = getIntent().getBooleanExtra("inCasa",false);
		
			// The caller gives the matchday as a string; the spinner index is that number minus
			// one, so day 5 selects position 4. The home flag is copied onto the checkbox before
			// loading so the worker sees it.
			if(numGiorn != null){
				spinner.setSelection(Integer.parseInt(numGiorn)-1);
				numeroGiornata = numGiorn;
				if(inCasa == true)chkBoxGiocaInCasa.setChecked(true);
				caricaRisultato();
			}else{
				// Without an extra the spinner points at the last imported day. numeroGiornata is
				// filled only by the search button in this branch.
				spinner.setSelection(k-1);
			}	
		
								
			// CheckedTextView does not toggle itself on click, so the listener flips the state by
			// hand.
			chkBoxGiocaInCasa.setOnClickListener(new View.OnClickListener() {
		        @Override
		        public void onClick(View v) {
		           ((CheckedTextView) v).toggle();           
		        }
		    });
			
			// The matchday is taken from the spinner when a search starts, not when it is picked,
			// so the loaded list's taps, captain and sending keep the matchday they were loaded for.
			spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

		        @Override
		        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		        }
		    
		        @Override
		        public void onNothingSelected(AdapterView<?> parent) {

		        }
		    });
			
			btn_cerca.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Maps the 0-based spinner position to the 1-based matchday, so position 0 is day 1.
					numeroGiornata = String.valueOf(spinner.getSelectedItemPosition()+1);
					caricaRisultato();
				}
			});
			
			// Opens the per-matchday detail screen for the tapped player.
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				 public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
					 // A connection of its own: rows are tapped while the worker may still use db.
					 MyDatabase db = new MyDatabase(Risultati.this);
					 Giocatore g1 = (Giocatore) listView.getItemAtPosition(position);
					 // Copies the row before changing its quotation, so the row shown in the list
					 // keeps its fantavoto while the detail screen gets the quotation stored in
					 // the database. The copy has no row flags, so the row itself is tested.
					 Giocatore g = new Giocatore(g1.getIdGazzetta(),g1.getNome(), g1.getSquadra(), g1.getRuolo(),g1.getQuotazione(),g1.getAttivo());
											
					 if(!g1.isBonus && !g1.isTotale  && !g1.isRetiSegnate ){
				
							db.open();
							String quotazione = db.getQuotazioneFromIdGiocatore(String.valueOf
									(db.getIdGiocatoreFromGiocatore(g.getNome(),g.getSquadra(), g.getRuolo())));
							g.setQuotazione(quotazione);
							db.close();
						
							Intent myIntent = new Intent(Risultati.this,InfoGiocatoreGiornata.class);
							myIntent.putExtra("Giocatore", g);							 
							myIntent.putExtra("numeroGiornata", numeroGiornata);							
							startActivity(myIntent);
					 }
				 }
			});

			// Long press toggles the captain. Only rows for real players who played as starters
			// qualify. Bonus, total, goals and substituted rows are ignored, yet the handler still
			// reports the event as consumed.
			listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

				 public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
					MyDatabase db = new MyDatabase(Risultati.this);
					Giocatore g = (Giocatore) listView.getItemAtPosition(position);
											
					if(!g.isBonus && !g.isTotale && !g.isRetiSegnate && g.haGiocato && !g.subentrato){
							
						Double vecchioFantaVoto = Double.valueOf(g.getQuotazione());
						db.open();
						Double voto = db.getVotoGiornataFromIDGiocatore(String.valueOf(db.getIdGiocatoreFromGiocatore(g.getNome(),
									g.getSquadra(), g.getRuolo())), Integer.parseInt(numeroGiornata));						
						db.close();						
						// A captain gets double the bonus part of his fantavoto on top of the raw
						// vote. For example, vote 6.0 and fantavoto 9.0 give a difference of 3.0
						// and a captain fantavoto of 6.0 + 6.0 = 12.0.
						Double differenza = vecchioFantaVoto - voto;
						Double nuovoFantaVoto = voto + (differenza * 2);
				
						// Before anyone is made captain, the previous captain's row is reverted
						// and the total corrected. This also happens when the same row is pressed
						// again, which is how that case removes the armband.
						if(posizioneCapitano != -1){
							Giocatore gCap = (Giocatore) listView.getItemAtPosition(posizioneCapitano);
						
							Double nuovoFantaVotoCapitano = Double.valueOf(gCap.getQuotazione());
						
							valoreGiocatori = valoreGiocatori - nuovoFantaVotoCapitano;
							
							db.open();
							Double votoCapitano = db.getVotoGiornataFromIDGiocatore(String.valueOf(db.getIdGiocatoreFromGiocatore(gCap.getNome(),
									gCap.getSquadra(), gCap.getRuolo())), Integer.parseInt(numeroGiornata));
							
							db.close();
							Double differenzaCapitano = nuovoFantaVotoCapitano - votoCapitano;
							// Inverts the doubling: with a displayed 12.0 and a vote of 6.0 the
							// difference is 6.0, and half of it gives back 9.0.
							Double vecchioFantaVotoCapitano = votoCapitano + (differenzaCapitano/2);
							
							valoreGiocatori = valoreGiocatori + vecchioFantaVotoCapitano;		
							tvValoreGiocatori.setText("Hai totalizzato: " + String.valueOf(valoreGiocatori));												
							gCap.setQuotazione(String.valueOf(vecchioFantaVotoCapitano));
												
							gCap.isCapitano = false;
							rimuoviCapitanoMessage(gCap.getNome(),String.valueOf(vecchioFantaVotoCapitano));
					}
			
					// A different row becomes captain: the old fantavoto leaves the total, the
					// doubled one enters it, the report line gets the "(C)" tag and a dialog shows
					// both values.
					if(posizioneCapitano != position){
							
						valoreGiocatori = valoreGiocatori - vecchioFantaVoto;
						valoreGiocatori = valoreGiocatori + nuovoFantaVoto;
						tvValoreGiocatori.setText("Hai totalizzato: " + String.valueOf(valoreGiocatori));							
						g.setQuotazione(String.valueOf(nuovoFantaVoto));
									
						g.isCapitano = true;
						posizioneCapitano = position;
							
						impostaCapitanoMessage(g.getNome(),String.valueOf(nuovoFantaVoto));
						
						AlertDialog alertDialog = new AlertDialog.Builder(Risultati.this).create();
						alertDialog.setIcon(R.drawable.crown2);
						alertDialog.setTitle("Opzione Capitano");
						alertDialog.setMessage("Hai selezionato \n'"+g.getNome() +"'\n come Capitano della squadra.\n\n" 
									+ "FantaVoto: "+ vecchioFantaVoto +"\n" + "FantaVoto Capitano: "+ nuovoFantaVoto + "\n"); 
						alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
									
							public void onClick(DialogInterface dialog, int which) {
										
									}
								});
								alertDialog.show();	    			
					}else{
								// Pressing the current captain again only clears the flag. His
								// score was already restored by the revert block above.
								Toast toast = Toast.makeText(getApplicationContext(),"Hai tolto a '"+g.getNome()+"' la fascia di capitano", Toast.LENGTH_SHORT);
								toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
								toast.show();
								g.isCapitano = false;
								posizioneCapitano = -1;
					}		
								
					// The goal count depends on the total, so it is recomputed after every captain
					// change, and the list is redrawn to show the new values.
					impostaBonusConCapitano();
					listView.invalidateViews();			
					}
					return true;			
		        }

			});	
		}

	/**
	 * Resets every per-load counter, then decides which of three outcomes applies: no lineup for
	 * the day, data not yet imported, or a full load by BackgroundWorker.
	 */
	protected void caricaRisultato() {
		listView.setAdapter(null);
		tvNumeroGiocatori.setText("");
		numeroGiocatoriInCampo = 0;
		tvValoreGiocatori.setText("");
		valoreGiocatori = Double.parseDouble("0");
		valoreBonus = 0.0;
		posizioneCapitano = -1;
		// Placeholder text preset before the checks, so an empty list explains itself whichever
		// branch runs.
		tvNoItems.setText("La formazione per la "+ numeroGiornata + "° giornata non è stata inserita!");		
		boolean trovata = false;
		SampleApplication sampleApp = (SampleApplication) getApplicationContext();
		db.open();

		modulo = db.getModuloMiaFormazioneAllaGiornata(Integer.parseInt(numeroGiornata),String.valueOf(sampleApp.getIDSquadra()));
		message = "Risultati " +db.getNomeSquadraFromIDSquadra(String.valueOf(sampleApp.getIDSquadra())) + ", " +numeroGiornata + "° Giornata:" + "\n\n" + "Modulo: " + modulo + "\n\n" ;		
		
		// A day with a lineup sets trovata; everything else leads to the prompt offering to create
		// one.
		if(db.formazioneGiaInseritaAllaGiornata(Integer.parseInt(numeroGiornata),String.valueOf(sampleApp.getIDSquadra()))){
			trovata = true;
		}
		db.close();
		
		if(trovata == false){
			AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);
		    myAlertDialog.setTitle("No Formazione");				  
		    myAlertDialog.setIcon(R.drawable.help);
		    myAlertDialog.setMessage("Non hai ancora inserito la formazione per la "+ Integer.parseInt(numeroGiornata) + "° giornata.\n\nVuoi Inserirla adesso?");
		    myAlertDialog.setCancelable(false);
		    
		    myAlertDialog.setPositiveButton("Si", new DialogInterface.OnClickListener() {
		      public void onClick(DialogInterface arg0, int arg1) {
		
		    	  // The lineup screen opens only when the roster is complete. Otherwise a toast
		    	  // states the required squad size.
		    	  if(hoLaRosaCompleta() == true){
				    Intent formazione = new Intent(Risultati.this,Formazione.class);
					// The lineup screen receives the matchday minus one, so day 5 is passed as
					// "4".
					formazione.putExtra("numGiorn",String.valueOf(Integer.parseInt(numeroGiornata)-1));
					startActivity(formazione);
		    	  }else{
		    		  Toast toast = Toast.makeText(getApplicationContext(), "Non hai inserito tutti i "+getTotaleGiocatori()+" giocatori"
		    		  		+ " nella tua squadra!\nCompleta la tua squadra e poi potrai fare la formazione!", Toast.LENGTH_SHORT);
					  toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
					  toast.show();
		    	  }
		       }
		
				// Required squad size from the preferences. With the defaults it is 3 + 7 + 7 + 6
				// = 23.
				private int getTotaleGiocatori() {
					int num_p = prefs.getInt("numeroPortieri", 3);
			        int num_d = prefs.getInt("numeroDifensori", 7);
			        int num_c = prefs.getInt("numeroCentrocampisti", 7);
			        int num_a = prefs.getInt("numeroAttaccanti", 6);
			
					return num_p + num_d + num_c +num_a;
				}
		
				// Counts the team's players by role in the database and compares the sum with the
				// required size. Having more than required also counts as complete.
				private boolean hoLaRosaCompleta() {
						int num_p, num_d, num_c, num_a;
						SampleApplication sampleApp = (SampleApplication) getApplicationContext();
						db.open();
						boolean completo = false;
			
						num_p = db.getNumeroPortieriMiaSquadra(String.valueOf(sampleApp.getIDSquadra()));
						num_d = db.getNumeroDifensoriMiaSquadra(String.valueOf(sampleApp.getIDSquadra()));
						num_c = db.getNumeroCentrocampistiMiaSquadra(String.valueOf(sampleApp.getIDSquadra()));
						num_a = db.getNumeroAttaccantiMiaSquadra(String.valueOf(sampleApp.getIDSquadra()));
			
						if((num_p + num_d + num_c + num_a >= getTotaleGiocatori())){
							completo = true;
						}
			
						db.close();
			
						return completo;
			
				}
				
		 	});
			    
		 	myAlertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
		 		public void onClick(DialogInterface arg0, int arg1) {
		 			
			   }
			}); 		

		   myAlertDialog.show();
		}else{
			// A day later than the last imported one has no votes yet, so only the placeholder
			// text is updated.
			int ultimoFile = prefs.getInt("ultimoFileAnalizzato", -1);
			if(Integer.parseInt(numeroGiornata) > ultimoFile){
				tvNoItems.setText("Non sono ancora usciti gli aggiornamenti per la "+ numeroGiornata + "° giornata ");
			}else{
				// A fresh adapter over arr_sort is installed before the worker starts, because
				// onPreExecute and onProgressUpdate act on whatever adapter the list currently
				// has.
				listView.setAdapter(new GiocatoriAdapter(this,R.layout.row_player, Risultati.arr_sort));							
				new BackgroundWorker().execute();			
				listView.setTextFilterEnabled(true);
			}		
		}
	}

	/**
	 * Rewrites the report after the armband is removed. The former captain's tagged line goes back
	 * to "name: vote", and the total and goal lines are refreshed from the current fields.
	 */
	protected void rimuoviCapitanoMessage(String nomeGiocatoreExCapitano,String votoVecchio) {
		// Splitting drops trailing empty strings but keeps blank lines in the middle. Rebuilding
		// with one newline per piece plus a final one restores the report's closing blank line.
		String[] gioca = message.split("\n");
		
		message ="";
    	for (int i=0; i < gioca.length; i++) {
    			if(gioca[i].contains(nomeGiocatoreExCapitano) && gioca[i].contains(" (C): ")){
    				gioca[i] = nomeGiocatoreExCapitano + ": " + votoVecchio;
    			}
    			if (gioca[i].contains("Totale: ")) {				
    				gioca[i] = "Totale: " + valoreGiocatori;			
    			}
    			if (gioca[i].contains("Reti Segnate: ")) {				
    				gioca[i] = "Reti Segnate: " + getRetiSegnate();
    			}
    			message = message + gioca[i] + "\n";
		}
    	message = message + "\n" ;	
	}

	/**
	 * Finds the goals row and refreshes its value from the current total. Its value is the only
	 * one that depends on valoreGiocatori after loading.
	 */
	protected void impostaBonusConCapitano() {
		for (int count=0; count < listView.getCount(); count++) {
				Giocatore g = (Giocatore) listView.getItemAtPosition(count);
				if(g.isRetiSegnate){
					g.setQuotazione(String.valueOf(getRetiSegnate()));
					listView.invalidateViews();
				}
		}		
	}

	/**
	 * Mirror of rimuoviCapitanoMessage. It tags the new captain's line with "(C)" and the doubled
	 * value, then refreshes the total and goal lines.
	 */
	protected void impostaCapitanoMessage(String nomeGiocatoreCapitano,String votoCapitano) {
		String[] gioca = message.split("\n");
		
		message ="";
    	for (int i=0; i < gioca.length; i++) {
    			// Matching is by substring, so any report line containing the player's name is
    			// replaced, including a line already tagged.
    			if(gioca[i].contains(nomeGiocatoreCapitano)){
    				gioca[i] = nomeGiocatoreCapitano + " (C): "+votoCapitano;
    			}
    			if (gioca[i].contains("Totale: ")) {				
    				gioca[i] = "Totale: " + valoreGiocatori;			
    			}
    			if (gioca[i].contains("Reti Segnate: ")) {				
    				gioca[i] = "Reti Segnate: " + getRetiSegnate();
    			}
    			message = message + gioca[i] + "\n";
		}
    	message = message + "\n" ;	
	}

	/**
	 * Item ids 0 and 1 are the cases switched on in onOptionsItemSelected.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {		
		super.onCreateOptionsMenu(menu);		
		menu.add(0, 0, 1 , "Invia Risultato per Email").setIcon(R.drawable.email);
		menu.add(1, 1, 2 , "Invia Risultato per WhatsApp").setIcon(R.drawable.whatsapp);
		return true;
	}
	
	/**
	 * Both actions share the report in message and require a loaded list. An empty list shows a
	 * hint instead. The method returns false whichever item is picked.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {	  
	  
	  	Intent emailIntent;
	  
	  	switch (item.getItemId()) {
	  
	  		case 0:
	  			if(listView.getCount() > 0){
	  			
	  				emailIntent = new Intent(android.content.Intent.ACTION_SEND);
	  				emailIntent.setType("text/plain");
	  			
	  				SampleApplication sampleApp = (SampleApplication) getApplicationContext();
	  				MyDatabase db = new MyDatabase(Risultati.this);
	  				db.open(); 
	  				// The recipient is the address stored for the current team, and the subject
	  				// carries the team name and the matchday.
	  				String address = db.getEmailSquadra(String.valueOf(sampleApp.getIDSquadra()));
	  				String nomeSquadra = db.getNomeSquadraFromIDSquadra(String.valueOf(sampleApp.getIDSquadra()));
	  				db.close();
	  			
	  				emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{address});	  			
	  				emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Invio Risultati Fantacalcio " +nomeSquadra+ " " + numeroGiornata + "° Giornata");	  		
	  				emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, message);
	  			
	  				startActivity(Intent.createChooser(emailIntent, "Invio Risultato per Email..."));
	  			}else{
	  				Toast toast = Toast.makeText(getApplicationContext(),"Non hai ancora caricato il risultato di giornata.\n\nClicca sul pulsante in alto a "
	  						+ "destra per caricarlo.", Toast.LENGTH_LONG);
	  				toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
	  				toast.show();
	  			}
	  			break;
	  		
	  		case 1:
	  			if(listView.getCount() > 0){
	  				sendWhatsApp();
	  			}else{
	  				Toast toast = Toast.makeText(getApplicationContext(),"Non hai ancora caricato il risultato di giornata.\n\nClicca sul pulsante in alto a "
		  					+ "destra per caricarlo.", Toast.LENGTH_LONG);
		  				toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		  				toast.show();
	  			}
	  			break;
	  		}
	  
	  	return false;
	
	}

	/**
	 * Sends the report as plain text through a chooser restricted to a single messaging app's
	 * package.
	 */
	private void sendWhatsApp(){
	  Intent waIntent = new Intent(Intent.ACTION_SEND);
	  waIntent.setType("text/plain");
	  waIntent.setPackage("com.whatsapp");
	  if (waIntent.resolveActivity(getPackageManager()) != null) {
		  waIntent.putExtra(Intent.EXTRA_TEXT, message);
		  startActivity(Intent.createChooser(waIntent, "Share with"));
	  } else {
	       Toast.makeText(this, "WhatsApp non Installato!", Toast.LENGTH_SHORT).show();
	  }		  
	}

@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * The list rows live in the static arr_sort, which outlives this activity, so a non-empty
	 * adapter is cleared when the screen is destroyed.
	 */
	@Override
		public void onDestroy(){
			super.onDestroy();			
			if(listView.getCount() > 0){
				((ArrayAdapter)listView.getAdapter()).clear();
			}
	}	
		
	/**
	 * Computes the result off the UI thread and streams each row to the list through
	 * publishProgress. It writes the activity's counters and the report directly, so those fields
	 * are only meaningful once onPostExecute has run.
	 */
	private class BackgroundWorker extends AsyncTask<Void, Giocatore, Void>{

			@Override
			protected void onPreExecute() {
				// Shows the spinner dialog with id 0 and empties the adapter, so a second search
				// does not append to the rows of the first.
				showDialog(DIALOG_ASYNC_PROGRESS);
				// The dialog can be cancelled: no new search until this load ends.
				btn_cerca.setEnabled(false);
				((ArrayAdapter)listView.getAdapter()).clear();
				super.onPreExecute();
			}

			/**
			 * Three phases in a fixed order. First it computes each player's fantavoto, then it
			 * fields starters with bench substitutions up to 11, then it appends the optional
			 * bonus rows and the closing totals. The bonus helpers read the players fielded in the
			 * second phase.
			 */
			@Override
			protected Void doInBackground(Void... params) {							
						
						SampleApplication sampleApp = (SampleApplication) getApplicationContext();					
						db.open();  						
						
						// Starters are copied into list from last to first, then the bench in
						// stored order. Indices below titolari.size() are starters and the rest is
						// bench, which the substitution loop relies on.
						ArrayList<Giocatore> titolari = db.getTitolariAllaGiornata(Integer.parseInt(numeroGiornata),String.valueOf(sampleApp.getIDSquadra()));
						ArrayList<Giocatore> panchina = db.getPanchinaAllaGiornata(Integer.parseInt(numeroGiornata),String.valueOf(sampleApp.getIDSquadra()));
						ArrayList<Giocatore> list = new ArrayList<Giocatore>();
							
						for(int i=titolari.size()-1; i >= 0; i--){
							String fantaVoto="";
							String idGiocatore = String.valueOf(db.getIdGiocatoreFromGiocatore(titolari.get(i).getNome(),titolari.get(i).getSquadra(),titolari.get(i).getRuolo()));
							
							// Custom scoring is on by default: raw vote plus each event count
							// times its weight. For example, vote 6.5 with one goal (3.0) and one
							// booking (-0.5) gives 9.0.
							if(prefs.getBoolean("enable_voti_personalizzati", true)){
								Double voto = db.getVotoGiornataFromIDGiocatore(idGiocatore, Integer.valueOf(numeroGiornata));
							
								float valore_gol = prefs.getFloat("punteggio_gol", (float) 3.0);
								float valore_assist = prefs.getFloat("punteggio_assist", (float) 1.0);
								float valore_rigore_parato = prefs.getFloat("punteggio_rigore_parato", (float) 3.0);
								float valore_ammonizione = prefs.getFloat("punteggio_ammonizione", (float) -0.5);
								float valore_espulsione= prefs.getFloat("punteggio_espulsione", (float) -1.0);
								float valore_gol_subito = prefs.getFloat("punteggio_gol_subito", (float) -1.0);
								float valore_autogol = prefs.getFloat("punteggio_autogol", (float) -2.0);
								float valore_rigore_sbagliato = prefs.getFloat("punteggio_rigore_sbagliato", (float) -3.0);
					
								int num_gol = db.getGolFattiGiornataFromIDGiocatore(idGiocatore, Integer.valueOf(numeroGiornata));			
								int num_assist = db.getAssistGiornataFromIDGiocatore(idGiocatore,Integer.valueOf(numeroGiornata));
								int num_rigori_parati = db.getRigoriParatiGiornataFromIDGiocatore(idGiocatore,Integer.valueOf(numeroGiornata));
								int num_ammonizioni = db.getAmmonizioniGiornataFromIDGiocatore(idGiocatore,Integer.valueOf(numeroGiornata));
								int num_espulsioni = db.getEspulsioniGiornataFromIDGiocatore(idGiocatore, Integer.valueOf(numeroGiornata));
								int num_gol_subiti = db.getGolSubitiGiornataFromIDGiocatorea(idGiocatore, Integer.valueOf(numeroGiornata));
								int num_autogol = db.getAutogolGiornataFromIDGiocatore(idGiocatore, Integer.valueOf(numeroGiornata));
								int num_rigori_sbagliati = db.getRigoriSbagliatiGiornataFromIDGiocatore(idGiocatore, Integer.valueOf(numeroGiornata));
								
								// Assists are left out by default. Only when this flag is off does
								// num_assist times its weight enter the sum.
								if(prefs.getBoolean("disable_assist", true)){
									fantaVoto = String.valueOf(voto + num_gol*valore_gol + num_rigori_parati*valore_rigore_parato +
													num_ammonizioni*valore_ammonizione + num_espulsioni*valore_espulsione + num_gol_subiti*valore_gol_subito
													+ num_autogol*valore_autogol + num_rigori_sbagliati*valore_rigore_sbagliato );
								}else{
									fantaVoto = String.valueOf(voto + num_gol*valore_gol + num_assist*valore_assist + num_rigori_parati*valore_rigore_parato +
		  										 num_ammonizioni*valore_ammonizione + num_espulsioni*valore_espulsione + num_gol_subiti*valore_gol_subito
		  											+ num_autogol*valore_autogol + num_rigori_sbagliati*valore_rigore_sbagliato );	
								}
								
							}else{
									// Uses the stored fantavoto instead. With assists disabled it
									// subtracts the raw assist count, one point per assist, not
									// the configured assist weight.
									fantaVoto = db.getFantaVotoGiocatoreAllaGiornata(idGiocatore, numeroGiornata);
									if(prefs.getBoolean("disable_assist", true)){
										fantaVoto = String.valueOf(Double.parseDouble(fantaVoto) - Double.valueOf(db.getAssistGiornataFromIDGiocatore(idGiocatore,
											Integer.parseInt(numeroGiornata))));
									}
							}
							
							
							// Optional extras for decisive goals, applied on top of either scoring
							// path. The default is 1.0 per winning goal, and the equaliser bonus
							// defaults to 0.5 per goal.
							if(prefs.getBoolean("enable_gol_vittoria", false)){
									int golVittoria = db.getGolVittoriaGiornataFromIDGiocatore(idGiocatore,Integer.parseInt(numeroGiornata));
									if(golVittoria > 0){
										fantaVoto = String.valueOf(Double.parseDouble(fantaVoto) + (golVittoria * prefs.getFloat("valore_gol_vittoria", (float) 1.0)));
									}				
							}
							
							if(prefs.getBoolean("enable_gol_pareggio", false)){
									int golPareggio = db.getGolPareggioGiornataFromIDGiocatore(idGiocatore,Integer.parseInt(numeroGiornata));
									if(golPareggio > 0){
										fantaVoto = String.valueOf(Double.parseDouble(fantaVoto) + (golPareggio * prefs.getFloat("valore_gol_pareggio", (float) 0.5)));
									}				
							}
							
							// The computed fantavoto is stored in the quotation field, which is
							// what the list displays and what the totals later parse.
							titolari.get(i).setQuotazione(fantaVoto);
							list.add(titolari.get(i)); 							
						}
						
						// Bench players get exactly the same scoring as starters, so a
						// substitute's row already holds his fantavoto when he comes on.
						for (int i = 0; i < panchina.size(); i++){
							String fantaVoto="";
							String idGiocatore = String.valueOf(db.getIdGiocatoreFromGiocatore(panchina.get(i).getNome(),panchina.get(i).getSquadra(),panchina.get(i).getRuolo()));
							
							if(prefs.getBoolean("enable_voti_personalizzati", true)){
								Double voto = db.getVotoGiornataFromIDGiocatore(idGiocatore, Integer.valueOf(numeroGiornata));
							
								float valore_gol = prefs.getFloat("punteggio_gol", (float) 3.0);
								float valore_assist = prefs.getFloat("punteggio_assist", (float) 1.0);
								float valore_rigore_parato = prefs.getFloat("punteggio_rigore_parato", (float) 3.0);
								float valore_ammonizione = prefs.getFloat("punteggio_ammonizione", (float) -0.5);
								float valore_espulsione= prefs.getFloat("punteggio_espulsione", (float) -1.0);
								float valore_gol_subito = prefs.getFloat("punteggio_gol_subito", (float) -1.0);
								float valore_autogol = prefs.getFloat("punteggio_autogol", (float) -2.0);
								float valore_rigore_sbagliato = prefs.getFloat("punteggio_rigore_sbagliato", (float) -3.0);
					
								int num_gol = db.getGolFattiGiornataFromIDGiocatore(idGiocatore, Integer.valueOf(numeroGiornata));			
								int num_assist = db.getAssistGiornataFromIDGiocatore(idGiocatore,Integer.valueOf(numeroGiornata));
								int num_rigori_parati = db.getRigoriParatiGiornataFromIDGiocatore(idGiocatore,Integer.valueOf(numeroGiornata));
								int num_ammonizioni = db.getAmmonizioniGiornataFromIDGiocatore(idGiocatore,Integer.valueOf(numeroGiornata));
								int num_espulsioni = db.getEspulsioniGiornataFromIDGiocatore(idGiocatore, Integer.valueOf(numeroGiornata));
								int num_gol_subiti = db.getGolSubitiGiornataFromIDGiocatorea(idGiocatore, Integer.valueOf(numeroGiornata));
								int num_autogol = db.getAutogolGiornataFromIDGiocatore(idGiocatore, Integer.valueOf(numeroGiornata));
								int num_rigori_sbagliati = db.getRigoriSbagliatiGiornataFromIDGiocatore(idGiocatore, Integer.valueOf(numeroGiornata));
								
								if(prefs.getBoolean("disable_assist", true)){
									fantaVoto = String.valueOf(voto + num_gol*valore_gol + num_rigori_parati*valore_rigore_parato +
		  											 num_ammonizioni*valore_ammonizione + num_espulsioni*valore_espulsione + num_gol_subiti*valore_gol_subito
		  													+ num_autogol*valore_autogol + num_rigori_sbagliati*valore_rigore_sbagliato );
								}else{
										fantaVoto = String.valueOf(voto + num_gol*valore_gol + num_assist*valore_assist + num_rigori_parati*valore_rigore_parato +
		  												 num_ammonizioni*valore_ammonizione + num_espulsioni*valore_espulsione + num_gol_subiti*valore_gol_subito
		  													+ num_autogol*valore_autogol + num_rigori_sbagliati*valore_rigore_sbagliato );	
								}							
		  							
							}else{
										fantaVoto = db.getFantaVotoGiocatoreAllaGiornata(idGiocatore, numeroGiornata);
										if(prefs.getBoolean("disable_assist", true)){
											fantaVoto = String.valueOf(Double.parseDouble(fantaVoto) - Double.valueOf(db.getAssistGiornataFromIDGiocatore(idGiocatore,
												Integer.parseInt(numeroGiornata))));
										}
							}
							
							if(prefs.getBoolean("enable_gol_vittoria", false)){				
									int golVittoria = db.getGolVittoriaGiornataFromIDGiocatore(idGiocatore,Integer.parseInt(numeroGiornata));
									if(golVittoria > 0){
										fantaVoto = String.valueOf(Double.parseDouble(fantaVoto) + (golVittoria * prefs.getFloat("valore_gol_vittoria", (float) 1.0)));
									}
							}
							
							if(prefs.getBoolean("enable_gol_pareggio", false)){
									int golPareggio = db.getGolPareggioGiornataFromIDGiocatore(idGiocatore,Integer.parseInt(numeroGiornata));
									if(golPareggio > 0){
										fantaVoto = String.valueOf(Double.parseDouble(fantaVoto) + (golPareggio * prefs.getFloat("valore_gol_pareggio", (float) 0.5)));
									}				
							}
							
							panchina.get(i).setQuotazione(fantaVoto);
							list.add(panchina.get(i)); 	
						}
						
						// The count starts over on each run, so the cap applies per load.
						numero_Sostituzioni = 0;
						giocAdapter = new GiocatoriAdapter(Risultati.this, R.layout.row_player, new ArrayList<Giocatore>());
						 
						// Walks the starters only. Once 11 players are counted the remaining
						// starters still get haGiocato set, but they are neither shown nor scored.
						for(int i = 0;i< titolari.size();i++){
								list.get(i).haGiocato = db.haGiocato(String.valueOf(db.getIdGiocatoreFromGiocatore(list.get(i).getNome(),
																			list.get(i).getSquadra(),list.get(i).getRuolo())),numeroGiornata);
								
							if(numeroGiocatoriInCampo < 11){
								 if(list.get(i).haGiocato){
									 publishProgress(list.get(i));
									 valoreGiocatori += Double.parseDouble(list.get(i).getQuotazione());
									 numeroGiocatoriInCampo++;
									 giocAdapter.add(list.get(i));
									 message = message + list.get(i).getNome() + ": " + list.get(i).getQuotazione() + "\n";
								 }else{	
										// A starter who did not play is still shown, with
										// haGiocato false, before the bench is searched for
										// someone to replace him.
										publishProgress(list.get(i));	
										 // Within the cap the bench is scanned from its first
										 // entry for a player with the same role. The first such
										 // player who played replaces the starter and is marked
										 // subentrato.
										 if(numero_Sostituzioni < numero_Massimo_Sostituzioni){
											
											 int z = titolari.size();
											 boolean trovato = false;
											 // The bound shrinks along with panchina, which keeps
											 // it equal to list.size() as bench entries are
											 // removed.
											 while(z < titolari.size() + panchina.size() && trovato == false){ 
												 
												 if(list.get(z).getRuolo().equalsIgnoreCase(list.get(i).getRuolo())){//se ruoli uguali
																
														list.get(z).haGiocato = db.haGiocato(String.valueOf(db.getIdGiocatoreFromGiocatore(list.get(z).getNome(),
																			list.get(z).getSquadra(),list.get(z).getRuolo())),numeroGiornata);

														publishProgress(list.get(z));
														// A substitute's fantavoto is added to the total and
														// he counts as one of the 11 and as one
														// substitution.
														if(list.get(z).haGiocato){														
															list.get(z).subentrato = true;
															valoreGiocatori += Double.parseDouble(list.get(z).getQuotazione());
															numeroGiocatoriInCampo++;
															giocAdapter.add(list.get(z));
															numero_Sostituzioni++;
															message = message + list.get(z).getNome() + ": " + list.get(z).getQuotazione() + "\n";
															trovato = true;
														}
											 
														// Every same-role bench player examined is removed
														// from both lists, whether he played or not, so no
														// later starter considers him again. The z-- cancels
														// the z++ below so the next entry is not skipped.
														for(int h=0; h<panchina.size();h++){
															if(list.get(z).getNome().equalsIgnoreCase(panchina.get(h).getNome())){//tolgo dalla panchina e lista quelli inseriti
																panchina.remove(h);											
																list.remove(z);
																z--;
															}
														}												
												 }
												 z++;
											 }
								  	 }
								}
               }
			 }
			 
			 // With too few players counted and the option enabled, each empty slot is filled with
			 // a placeholder row worth valore_voto_ufficio. With the default of 4.0, nine players
			 // fielded add rows numbered 10 and 11 worth 8.0 in total.
			 if(numeroGiocatoriInCampo < 11){
				 
				 if(prefs.getBoolean("enable_voto_ufficio", false)) {
					int cont = numeroGiocatoriInCampo;
					
					while(numeroGiocatoriInCampo < 11){			
							Giocatore g = new Giocatore("", "Giocatore d'ufficio "+(cont+1), "Bonus","Voto Ufficio","" +
									prefs.getFloat("valore_voto_ufficio", (float) 4.0),"");
							g.isBonus = true;
							publishProgress(g);
							valoreGiocatori += Double.parseDouble(g.getQuotazione());
							numeroGiocatoriInCampo++;
							message = message + g.getNome() + ": " + g.getQuotazione() + "\n";
							cont++;
					}
				 } 
			 }
			 
			 // A "Totale Senza Bonus" row separates the players from the bonus rows. It is added
			 // only when at least one bonus source is enabled, and that condition is repeated
			 // verbatim for the closing row.
			 if(prefs.getBoolean("enable_modificatore_portiere", false) || prefs.getBoolean("enable_modificatore_difesa_gazzetta", false) 
					 || prefs.getBoolean("enable_modificatore_difesa_ufficiale", false)
					 || prefs.getBoolean("enable_modificatore_centrocampo", false) || prefs.getBoolean("enable_modificatore_modulo", false) ||
					 prefs.getBoolean("enable_modificatore_bonus_manager", false) ||  prefs.getBoolean("enable_rete_inviolata", false) 
					 ||  chkBoxGiocaInCasa.isChecked() || prefs.getBoolean("enable_modificatore_attacco", false)){ 
				 
				Giocatore g = new Giocatore("", "Totale Senza Bonus", "No Bonus","Totale", ""+ valoreGiocatori,"");
				g.isTotale = true;
				publishProgress(g);
				message = message + "\nBONUS:\n\n";		
			 }
			 
			 // Each enabled modifier follows the same pattern: compute the value, publish a
			 // flagged row, add it to both totals, and append a report line.
			 if(prefs.getBoolean("enable_modificatore_portiere", false)){
				Giocatore g = new Giocatore("", "Modificatore Portiere", "Bonus","Portiere","" + getValoreModificatorePortiere(),"");
				g.isBonus = true;			
				publishProgress(g);			
				valoreGiocatori += Double.parseDouble(g.getQuotazione());
				valoreBonus += Double.parseDouble(g.getQuotazione());
				message = message + g.getNome() + ": " + g.getQuotazione() + "\n";
			 }
			 
			 if(prefs.getBoolean("enable_modificatore_difesa_gazzetta", false)){
				Giocatore g = new Giocatore("", "Modificatore Difesa Gazzetta", "Bonus","Difensore","" + getValoreModificatoreDifesaGazzetta(),"");
				g.isBonus = true;
				publishProgress(g);
				valoreGiocatori += Double.parseDouble(g.getQuotazione());
				valoreBonus += Double.parseDouble(g.getQuotazione());
				message = message + g.getNome() + ": " + g.getQuotazione() + "\n";
			}
			 
			// This row is published with its own flag as well as isBonus, and it takes no part in
			// valoreGiocatori, valoreBonus or the report.
			if(prefs.getBoolean("enable_modificatore_difesa_ufficiale", false)){
				Giocatore g = new Giocatore("", "Modificatore Difesa Ufficiale", "Bonus","Difensore","" + getValoreModificatoreDifesaUfficiale(),"");
				g.isModificatoreDifesaUfficiale = true;
				g.isBonus = true;
				publishProgress(g);
			}
				 
			 if(prefs.getBoolean("enable_modificatore_centrocampo", false)){
				Giocatore g = new Giocatore("", "Modificatore Centrocampo", "Bonus","Centrocampista","" + getValoreModificatoreCentrocampo(),"");
				g.isBonus = true;
				publishProgress(g);
				valoreGiocatori += Double.parseDouble(g.getQuotazione());
				valoreBonus += Double.parseDouble(g.getQuotazione());
				message = message + g.getNome() + ": " + g.getQuotazione() + "\n";
			 }
			 
			 if(prefs.getBoolean("enable_modificatore_attacco", false)){
				Giocatore g = new Giocatore("", "Modificatore Attacco", "Bonus","Attaccante","" + getValoreModificatoreAttacco(),"");
				g.isBonus = true;
				publishProgress(g);
				valoreGiocatori += Double.parseDouble(g.getQuotazione());
				valoreBonus += Double.parseDouble(g.getQuotazione());
				message = message + g.getNome() + ": " + g.getQuotazione() + "\n";
			 }
			 
			 if(prefs.getBoolean("enable_modificatore_bonus_manager", false)){
				Giocatore g = new Giocatore("", "Modificatore Bonus Manager", "Bonus","Bonus Manager","" + getValoreModificatoreBonusManager(),"");
				g.isBonus = true;
				publishProgress(g);
				valoreGiocatori += Double.parseDouble(g.getQuotazione());
				valoreBonus += Double.parseDouble(g.getQuotazione());
				message = message + g.getNome() + ": " + g.getQuotazione() + "\n";
			}
			 
			if(prefs.getBoolean("enable_modificatore_modulo", false)){
				Giocatore g = new Giocatore("", "Modificatore Modulo", "Bonus","Modulo","" + getValoreModificatoreModulo(),"");
				g.isBonus = true;
				publishProgress(g);
				valoreGiocatori += Double.parseDouble(g.getQuotazione());
				valoreBonus += Double.parseDouble(g.getQuotazione());
				message = message + g.getNome() + ": " + g.getQuotazione() + "\n";
			 }
				 
			 if(prefs.getBoolean("enable_rete_inviolata", false)){
				Giocatore g = new Giocatore("", "Rete Inviolata", "Bonus","Portiere","" + getValoreReteInviolata(),"");
				g.isBonus = true;
			 	publishProgress(g);
				valoreGiocatori += Double.parseDouble(g.getQuotazione());
				valoreBonus += Double.parseDouble(g.getQuotazione());
				message = message + g.getNome() + ": " + g.getQuotazione() + "\n";
			 }
			 	 
			 if(chkBoxGiocaInCasa.isChecked()){
				// The home-match bonus is an integer preference with a default of 3, and applies
				// only when the checkbox is ticked at load time.
				int valoreCasa = prefs.getInt("valore_partite_in_casa", 3);
				Giocatore g = new Giocatore("", "Gioca In Casa", "Bonus","Casa", ""+valoreCasa,"");
				g.isBonus = true;
			 	publishProgress(g);
				valoreGiocatori += Double.parseDouble(g.getQuotazione());
				valoreBonus += Double.parseDouble(g.getQuotazione());
				message = message + g.getNome() + ": " + g.getQuotazione() + "\n";
			 }
			 
			 if(prefs.getBoolean("enable_modificatore_portiere", false) || prefs.getBoolean("enable_modificatore_difesa_gazzetta", false) 
					 || prefs.getBoolean("enable_modificatore_difesa_ufficiale", false)
					 || prefs.getBoolean("enable_modificatore_centrocampo", false) || prefs.getBoolean("enable_modificatore_modulo", false) ||
					 prefs.getBoolean("enable_modificatore_bonus_manager", false) ||  prefs.getBoolean("enable_rete_inviolata", false) 
					 ||  chkBoxGiocaInCasa.isChecked() || prefs.getBoolean("enable_modificatore_attacco", false)){ 
				
				// The closing total shows valoreBonus alone, which is the sum of the bonus rows
				// added since the separator row.
				Giocatore g = new Giocatore("", "Totale Bonus", "Solo Bonus","Totale", "" + valoreBonus,"");
				g.isTotale = true;
				publishProgress(g);				
			 }
			 
			 // The goals row is computed from the final total, so it comes after every bonus has
			 // been added.
			 if(prefs.getBoolean("enable_gol_segnati", false)){		
				Giocatore g = new Giocatore("", "Reti Segnate", "Reti Segnate","Totale", "" + getRetiSegnate(),"");
				g.isRetiSegnate = true;
				publishProgress(g);
				message = message + "\n" + g.getNome() + ": " + g.getQuotazione() + "\n";
			}	 
				 
			// The total line must keep the "Totale: " prefix, because the captain methods find and
			// rewrite it by that text.
			message = message + "\nTotale: " + valoreGiocatori + "\n\n";
			message = message + "Inviato da Fantacalcio Helper per Android..\n\nProvami gratuitamente dal Google Play Store:\nhttps://play.google.com/store/apps"
				+ "/details?id=it.prisavio.FantacalcioHelper"+ "\n\n";
			
			// Closing here ends the window in which the modifier helpers may query the database.
			db.close();	
			return null;
		}
		

		/**
		 * Runs on the UI thread, adding one row per published player or bonus to the list's
		 * current adapter.
		 */
		@Override
		protected void onProgressUpdate(Giocatore... values) {
				((GiocatoriAdapter)listView.getAdapter()).add(values[0]);
				super.onProgressUpdate(values);
		}
		

		/**
		 * Shows the final counters and dismisses the dialog by the same id used in onPreExecute.
		 */
		@Override
		protected void onPostExecute(Void unused) {
				super.onPostExecute(unused);
				tvNumeroGiocatori.setText("Hai giocato in " + numeroGiocatoriInCampo);					
				tvValoreGiocatori.setText("Hai totalizzato: " + String.valueOf(valoreGiocatori));	
				removeDialog(DIALOG_ASYNC_PROGRESS);
				btn_cerca.setEnabled(true);
			}
		}

		

		/**
		 * Goals are earned in steps from the total: the first at valore_primo_gol_da, then one
		 * more every valore_gol_ogni. With the defaults 66 and 6, a total of 72 gives (72 - 60) /
		 * 6 = 2, 66 gives 1, and 65 gives 0.
		 */
		private int getRetiSegnate(){
			if(valoreGiocatori < prefs.getFloat("valore_primo_gol_da", (float) 66.0)){
				return 0;
			} 
		
			return (int) ((valoreGiocatori - (prefs.getFloat("valore_primo_gol_da", (float) 66.0) - 
						prefs.getFloat("valore_gol_ogni", (float) 6.0))) / prefs.getFloat("valore_gol_ogni", (float) 6.0));
		}

		/**
		 * Returns the bonus as soon as it meets the first goalkeeper in the rows who played and
		 * conceded no goals. Otherwise it returns 0.
		 */
		private float getValoreReteInviolata() {
			int id_giocatore;
			Giocatore gioc;
		
			for(int i = 0; i < giocAdapter.getCount(); i++){
				gioc = giocAdapter.getItem(i);			
				id_giocatore = db.getIdGiocatoreFromGiocatore(gioc.getNome(), gioc.getSquadra(), gioc.getRuolo());
		
				if(gioc.getRuolo().equalsIgnoreCase("Portiere")){
					if(gioc.haGiocato){
						int retiSubite = db.getGolSubitiGiornataFromIDGiocatorea(String.valueOf(id_giocatore), Integer.valueOf(numeroGiornata));
						if(retiSubite == 0){
							return prefs.getFloat("valore_rete_inviolata", (float) 1.0);
						}
					}
				}
			}
			return 0;
		}

		/**
		 * Counts every player row that played, excluding bonus and total rows. It needs at least
		 * nine of them, averages their raw votes, and maps the result: 6.5 or more gives 6, 6.2 or
		 * more gives 3, 6.0 or more gives 1. For example, an average of 6.3 gives 3.
		 */
		private int getValoreModificatoreBonusManager() {
				Giocatore gioc;
				double somma = 0;
				double mediaVoto;
				double voto;
				int id_giocatore;
		
				ArrayList<Giocatore> listaGiocatori = new ArrayList<Giocatore>(); 
				for(int i = 0; i < giocAdapter.getCount(); i++){
					gioc = giocAdapter.getItem(i);
					if(gioc.haGiocato && gioc.isBonus == false && gioc.isTotale == false){
						listaGiocatori.add(gioc);
					}
				}
		
				if(listaGiocatori.size() >= 9){		
					for(int i = 0; i < listaGiocatori.size(); i++){   
						id_giocatore = db.getIdGiocatoreFromGiocatore(listaGiocatori.get(i).getNome(), listaGiocatori.get(i).getSquadra(),
								listaGiocatori.get(i).getRuolo());
						voto = db.getVotoGiornataFromIDGiocatore(String.valueOf(id_giocatore), Integer.valueOf(numeroGiornata));
						somma = somma + voto;
					}
			
					mediaVoto = somma / listaGiocatori.size();
			
					if(mediaVoto >= 6.5){
						return 6;
					}else if(mediaVoto >= 6.2){
						return 3;
					}else if(mediaVoto >= 6.0){
						return 1;
					}	 
				}
				
				return 0;
		}

		/**
		 * Fixed bonus per formation, from -1.5 for 3-4-3 to +1.5 for 5-4-1. Any formation not
		 * listed scores 0.
		 */
		private Double getValoreModificatoreModulo() {
				if(this.modulo.equalsIgnoreCase("3-4-3")){
					return -1.5;
				}else if(this.modulo.equalsIgnoreCase("4-3-3")){
					return -1.0;
				}else if(this.modulo.equalsIgnoreCase("3-5-2")){
					return -0.5;
				}else if(this.modulo.equalsIgnoreCase("4-4-2")){
					return 0.0;
				}else if(this.modulo.equalsIgnoreCase("5-3-2")){
					return 0.5;
				}else if(this.modulo.equalsIgnoreCase("4-5-1")){
					return 1.0;
				}else if(this.modulo.equalsIgnoreCase("5-4-1")){
					return 1.5;
				}else{
					return 0.0;
				}
		}

		/**
		 * Needs at least four midfielders who played. It drops the lowest raw vote, the first one
		 * on a tie, and averages the rest: 7.0 or more gives 3, 6.5 or more gives 1. For example,
		 * votes 6, 7, 7 and 7.5 lose the 6 and average about 7.17, giving 3.
		 */
		private int getValoreModificatoreCentrocampo() {
				Giocatore gioc;
				double votoMin;
				double somma = 0;
				double mediaVoto;
				double voto;
				int id_giocatore, id_gioc;
		
				ArrayList<Giocatore> listaCentrocampisti = new ArrayList<Giocatore>(); 
				for(int i = 0; i < giocAdapter.getCount(); i++){
					gioc = giocAdapter.getItem(i);
					if(gioc.getRuolo().equalsIgnoreCase("Centrocampista") && gioc.haGiocato){
						listaCentrocampisti.add(gioc);
					}
				}
		
				if(listaCentrocampisti.size() >= 4){
						int minPosition = 0;                   
						id_gioc = db.getIdGiocatoreFromGiocatore(listaCentrocampisti.get(0).getNome(), listaCentrocampisti.get(0).getSquadra(),
										listaCentrocampisti.get(0).getRuolo());
			                  
						votoMin = db.getVotoGiornataFromIDGiocatore(String.valueOf(id_gioc), Integer.valueOf(numeroGiornata));
			                  
						for(int i = 1; i < listaCentrocampisti.size(); i++){                           
							id_giocatore = db.getIdGiocatoreFromGiocatore(listaCentrocampisti.get(i).getNome(), listaCentrocampisti.get(i).getSquadra(),
									listaCentrocampisti.get(i).getRuolo());
			                           
							voto = db.getVotoGiornataFromIDGiocatore(String.valueOf(id_giocatore), Integer.valueOf(numeroGiornata));
			
							if(voto < votoMin){
								votoMin = voto;   
								minPosition = i;
							}                           
			           }
			
				listaCentrocampisti.remove(minPosition);
			
				for(int i = 0; i < listaCentrocampisti.size(); i++){   
					id_giocatore = db.getIdGiocatoreFromGiocatore(listaCentrocampisti.get(i).getNome(), listaCentrocampisti.get(i).getSquadra(),
											listaCentrocampisti.get(i).getRuolo());
					voto = db.getVotoGiornataFromIDGiocatore(String.valueOf(id_giocatore), Integer.valueOf(numeroGiornata));
					somma = somma + voto;
				}

				mediaVoto = somma / listaCentrocampisti.size();
				
				if(mediaVoto >= 7.0){
					return 3;
				}else if(mediaVoto >= 6.5){
					return 1;
				}
		  }
			return 0;
		}

		/**
		 * Uses the first goalkeeper who played and saved no penalty, and maps his raw vote from
		 * 6.5 (+0.5) up to 8.0 (+2.0). For example, 7.2 gives 1.0. A goalkeeper who saved a
		 * penalty is skipped and the search goes on.
		 */
		private Double getValoreModificatorePortiere() {
				Giocatore gioc;
				Double voto;
		
				for(int i = 0; i < giocAdapter.getCount(); i++){
		 			gioc = giocAdapter.getItem(i);
					if(gioc.haGiocato){
					if(gioc.getRuolo().equalsIgnoreCase("Portiere")){
						int id_giocatore = db.getIdGiocatoreFromGiocatore(gioc.getNome(), gioc.getSquadra(), gioc.getRuolo());
		 				voto = Double.valueOf(db.getVotoGiornataFromIDGiocatore(String.valueOf(id_giocatore), Integer.valueOf(numeroGiornata)));
		 				int rigoreParato = db.getRigoriParatiGiornataFromIDGiocatore(String.valueOf(id_giocatore), Integer.valueOf(numeroGiornata));
		 				if(rigoreParato == 0){
		 					if(voto >= 8.0){
		 						return 2.0;
		 					}else if(voto >= 7.5){
		 						return 1.5;
		 					}else if(voto >= 7.0){
		 						return 1.0;
		 					}else if(voto >= 6.5){
		 						return 0.5;
		 					} 
		 				}
					}
				}
			}
		
			return 0.0;
				
		}

		/**
		 * Averages the goalkeeper's vote with the defenders' votes after dropping the lowest
		 * defender. It needs at least four defenders who played. For example, goalkeeper 6.5 and
		 * defenders 6, 6.5, 7, 7 give (6.5 + 6.5 + 7 + 7) / 4 = 6.75, which scores 3.
		 */
		private int getValoreModificatoreDifesaGazzetta() {
			Giocatore gioc;
			double votoPortiere = 0;
			double votoMin;
			double somma = 0;
			double mediaVoto;
			double voto;
			int id_gioc,id_giocatore, numeroGiocatori;
		
			ArrayList<Giocatore> listaDifensori = new ArrayList<Giocatore>(); 
			for(int i = 0; i < giocAdapter.getCount(); i++){
				gioc = giocAdapter.getItem(i);
				id_giocatore = db.getIdGiocatoreFromGiocatore(gioc.getNome(), gioc.getSquadra(), gioc.getRuolo());            
				// When several goalkeepers played, the last one in the rows sets the vote. When
				// none played, 0 enters the average.
				if(gioc.getRuolo().equalsIgnoreCase("Portiere")){
					if(gioc.haGiocato){
						votoPortiere = db.getVotoGiornataFromIDGiocatore(String.valueOf(id_giocatore), Integer.valueOf(numeroGiornata));
					}
				}
		      
				if(gioc.getRuolo().equalsIgnoreCase("Difensore")){
					if(gioc.haGiocato){
						listaDifensori.add(gioc);
					}
				}
			}
		      
			if(listaDifensori.size() >= 4){            
				int minPosition = 0;                   
				id_gioc = db.getIdGiocatoreFromGiocatore(listaDifensori.get(0).getNome(), listaDifensori.get(0).getSquadra(),
								listaDifensori.get(0).getRuolo());
			                  
				votoMin = db.getVotoGiornataFromIDGiocatore(String.valueOf(id_gioc), Integer.valueOf(numeroGiornata));
			                  
				for(int i = 1; i < listaDifensori.size(); i++){                           
					id_giocatore = db.getIdGiocatoreFromGiocatore(listaDifensori.get(i).getNome(), listaDifensori.get(i).getSquadra(),
							listaDifensori.get(i).getRuolo());
			                           
					voto = db.getVotoGiornataFromIDGiocatore(String.valueOf(id_giocatore), Integer.valueOf(numeroGiornata));
			
					if(voto < votoMin){
							votoMin = voto; 
							minPosition = i;
					}                           
				}
			                  
				listaDifensori.remove(minPosition);            
				somma = votoPortiere;
				numeroGiocatori = 1;
			
				for(int i = 0; i < listaDifensori.size(); i++){   
					id_giocatore = db.getIdGiocatoreFromGiocatore(listaDifensori.get(i).getNome(), listaDifensori.get(i).getSquadra(),
											listaDifensori.get(i).getRuolo());
					voto = db.getVotoGiornataFromIDGiocatore(String.valueOf(id_giocatore), Integer.valueOf(numeroGiornata));
					somma = somma + voto;
					numeroGiocatori++;
				}

				mediaVoto = somma / numeroGiocatori;
		 
				if(mediaVoto >= 7.0){
						return 6;
				}else if(mediaVoto >= 6.5){
						return 3;
				}else if(mediaVoto >= 6.0){
						return 1;
				}
			}
		
		return 0;
		}

		/**
		 * Averages the raw votes of every defender who played and maps them onto a scale in 0.25
		 * steps: 7.0 or more gives -5, below 5.0 gives +4. For example, 5.6 gives +1. With no
		 * defenders the average is NaN, every comparison fails, and the final return gives 0.
		 */
		private int getValoreModificatoreDifesaUfficiale() {
			Giocatore gioc;
			double somma = 0;
			double mediaVoto;
			double voto;
			int id_giocatore;
		
			ArrayList<Giocatore> listaDifensori = new ArrayList<Giocatore>(); 
			for(int i = 0; i < giocAdapter.getCount(); i++){
				gioc = giocAdapter.getItem(i);
				if(gioc.getRuolo().equalsIgnoreCase("Difensore") && gioc.haGiocato){
					listaDifensori.add(gioc);
				}
			}
		
			for(int i = 0; i < listaDifensori.size(); i++){   
				id_giocatore = db.getIdGiocatoreFromGiocatore(listaDifensori.get(i).getNome(), listaDifensori.get(i).getSquadra(),
										listaDifensori.get(i).getRuolo());
				voto = db.getVotoGiornataFromIDGiocatore(String.valueOf(id_giocatore), Integer.valueOf(numeroGiornata));
				somma = somma + voto;
			}

			mediaVoto = somma / listaDifensori.size();
			
			if(mediaVoto >= 7.0){
				return -5;
			}else if(mediaVoto >= 6.75){
				return -4;
			}else if(mediaVoto >= 6.5){
				return -3;
			}else if(mediaVoto >= 6.25){
				return -2;
			}else if(mediaVoto >= 6.0){
				return -1;
			}else if(mediaVoto >= 5.75){
				return 0;
			}else if(mediaVoto >= 5.5){
				return 1;
			}else if(mediaVoto >= 5.25){
				return 2;
			}else if(mediaVoto >= 5.0){
				return 3;
			}else if(mediaVoto < 5.0){
				return 4;
			}
					
			return 0;
		}

		/**
		 * Adds a bonus for each attacker who played without scoring, using the same vote scale as
		 * the goalkeeper modifier. For example, goalless attackers rated 7.0 and 8.0 add 1.0 + 2.0
		 * = 3.0.
		 */
		private Double getValoreModificatoreAttacco() {
				Giocatore gioc;
				double somma = 0;
				double voto;
		
				for(int i = 0; i < giocAdapter.getCount(); i++){
					gioc = giocAdapter.getItem(i);
					if(gioc.haGiocato){
						if(gioc.getRuolo().equalsIgnoreCase("Attaccante")){
							int id_giocatore = db.getIdGiocatoreFromGiocatore(gioc.getNome(), gioc.getSquadra(), gioc.getRuolo());
							voto = Double.valueOf(db.getVotoGiornataFromIDGiocatore(String.valueOf(id_giocatore), Integer.valueOf(numeroGiornata)));
							int golFatti = db.getGolFattiGiornataFromIDGiocatore(String.valueOf(id_giocatore), Integer.valueOf(numeroGiornata));
							if(golFatti == 0){		
								if(voto >= 8.0){
									somma = somma + 2.0;
								}else if(voto >= 7.5){
									somma = somma + 1.5;
								}else if(voto >= 7.0){
									somma = somma + 1.0;
								}else if(voto >= 6.5){
									somma = somma + 0.5;
								} 
							}
						}
					}
				}
		
				return somma;
		}
			
			
			/**
			 * Only id 0 builds the loading dialog. For any other id the field is set to null and
			 * null is returned.
			 */
			@Override
			protected Dialog onCreateDialog(int id) {
					switch (id) {
				
						case DIALOG_ASYNC_PROGRESS:
								mProgressDialog = new ProgressDialog(this);
								mProgressDialog.setMessage("Caricamento Del Risultato...");
								mProgressDialog.setTitle("Attendere...");
								mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
								mProgressDialog.setCancelable(true);
								mProgressDialog.setIndeterminate(false);
								mProgressDialog.show();
								break;
				
						default:
								mProgressDialog = null;
								break;
								
						}
							return mProgressDialog;
			}
			 /**
			  * Reorders the bench only when it has exactly seven players after the first eleven.
			  * Bench a b c d e f g at indices 11 to 17 ends up as g e f c d a b. Other sizes are
			  * returned unchanged, and every row is logged.
			  */
			 public ArrayList<Giocatore> aggiustaPosizioniPanchina(ArrayList<Giocatore> list) {
				 
					 int numeroPanchinari = list.size() - 11;
					 
					 Log.e("Debug","Numero Panchinari: " + numeroPanchinari);
					 
					 switch(numeroPanchinari){
							
						case 7:
							Collections.swap(list, 11, 17 );
							Collections.swap(list, 12, 15 );
							Collections.swap(list, 13, 16 );
							Collections.swap(list, 14, 16 );
							Collections.swap(list, 15, 16 );
							Collections.swap(list, 16, 17 );
							break;
							
						default:
							break;					 					 
					 }		
     
					 for(int i = 0; i < list.size(); i++){
							Log.e("Debug","(" + i + ") Lista Swappata: " + list.get(i).getNome());
						}
		                 
					 return list;
				}
		 
			 /**
			  * Edits the formation digits at positions 0, 2 and 4 by converting each character to
			  * its number and back. For example, "4-4-2" moving a Difensore to Attaccante becomes
			  * "3-4-3". The result is kept only if isAValidModulo accepts it, and the method
			  * reports whether it was kept.
			  */
			 public boolean CambiaModuloGazzetta(String vecchioRuolo,String nuovoRuolo){
					int nuoviDif,nuoviC,nuoviA; 
					boolean ModuloValido = false;
					String mod = this.modulo;
			              
					if(vecchioRuolo.equalsIgnoreCase("Difensore")){
						nuoviDif = mod.charAt(0)-48 - 1;
						mod = replaceCharAt(mod,0,(char) (nuoviDif+48));
			                     
						if(nuovoRuolo.equalsIgnoreCase("Centrocampista")){
							nuoviC = mod.charAt(2)-48 + 1;
							mod = replaceCharAt(mod,2,(char) (nuoviC+48)); 
						} else if(nuovoRuolo.equalsIgnoreCase("Attaccante")){
							nuoviA = mod.charAt(4)-48 + 1;
							mod = replaceCharAt(mod,4,(char) (nuoviA+48));
						}
					}else if(vecchioRuolo.equalsIgnoreCase("Centrocampista")){		
						nuoviC = mod.charAt(2)-48 - 1;
						mod = replaceCharAt(mod,2,(char) (nuoviC+48));
			                     
							if(nuovoRuolo.equalsIgnoreCase("Difensore")){		
								nuoviDif = mod.charAt(0)-48 + 1;
								mod = replaceCharAt(mod,0,(char) (nuoviDif+48));
							} else if(nuovoRuolo.equalsIgnoreCase("Attaccante")){
								nuoviA = mod.charAt(4)-48 + 1;
								mod = replaceCharAt(mod,4,(char) (nuoviA+48));
							}                   
					}else if(vecchioRuolo.equalsIgnoreCase("Attaccante")){
							nuoviA = mod.charAt(4)-48 - 1;
							mod = replaceCharAt(mod,4,(char) (nuoviA+48));  
			                     
							if(nuovoRuolo.equalsIgnoreCase("Difensore")){
								nuoviDif = mod.charAt(0)-48 + 1;
								mod = replaceCharAt(mod,0,(char) (nuoviDif+48));
							}else if(nuovoRuolo.equalsIgnoreCase("Centrocampista")){
								nuoviC = mod.charAt(2)-48 + 1;
								mod = replaceCharAt(mod,2,(char) (nuoviC+48)); 
							}       
				}
		
				if(isAValidModulo(mod)){
					this.modulo = mod;
					Log.e("Debug","Modulo valido: " + this.modulo);
					ModuloValido = true;
				}else{
					Log.e("Debug",mod + " non valido.");
				}
		    
				return ModuloValido;
			}
			    
			 /**
			  * Swaps the single character at pos. Both substring bounds must fall inside the
			  * string.
			  */
			 public static String replaceCharAt(String s, int pos, char c) {
					return s.substring(0,pos) + c + s.substring(pos+1);
				}

			 /**
			  * Accepts a fixed set of formations. This set is wider than the one priced in
			  * getValoreModificatoreModulo, where 4-2-4 and 5-2-3 fall through to 0.
			  */
			 private boolean isAValidModulo(String mod) {
					if(mod.equalsIgnoreCase("4-4-2") || mod.equalsIgnoreCase("4-3-3") || mod.equalsIgnoreCase("3-4-3")
							|| mod.equalsIgnoreCase("3-5-2") || mod.equalsIgnoreCase("4-5-1") || mod.equalsIgnoreCase("5-4-1") 
							|| mod.equalsIgnoreCase("5-3-2") || mod.equalsIgnoreCase("4-2-4") || mod.equalsIgnoreCase("5-2-3")){
				              
						return true;
					}
		        
					return false;
				}
			 
			 /**
			  * Ad callbacks required by AdListener. None of them change this screen.
			  */
			 @Override
				public void adClosed(Ad arg0, boolean arg1) {
				
				}

				@Override
				public void adLoadSucceeded(Ad arg0) {
						
				}

			
				@Override
				public void adShown(Ad arg0, boolean arg1) {
					
				}

				@Override
				public void adClicked() {

				}

				@Override
				public void noAdFound() {

				}
}
