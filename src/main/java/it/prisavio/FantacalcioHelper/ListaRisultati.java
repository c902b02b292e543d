/*
 * Shows a fantasy-football team's results for one matchday (giornata) or for every matchday with a
 * saved lineup, and computes each score in a background task from per-player database ratings and
 * scoring preferences. The search button resets the totals and starts BackgroundWorker. For each
 * matchday, the worker loads starters and bench and computes each player's score. It replaces
 * absent starters with bench players of the same role, adds any enabled modifiers, and publishes
 * one Squadra row to the list. The modifier helpers read the shared numeroGiornata field and
 * giocAdapter, so they give correct values only after the worker has set numeroGiornata for the
 * matchday in progress. The worker also builds a text summary in message, which the email and
 * share menu items send.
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
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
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
import java.util.Comparator;

/**
 * Also receives the ad SDK's AdListener callbacks, all of which are left empty.
 */
public class ListaRisultati extends Activity implements AdListener{

	private ListView listView;
	private CheckedTextView chkBoxGiocaInCasa;
	private SquadreAdapter squadAdapter;
    /**
     * Static lists that back the adapters, so their contents are shared by every instance of this
     * activity and outlive a single instance; onDestroy clears the team list through its adapter.
     */
    static ArrayList<Squadra> arr_sort_squadr = new ArrayList<Squadra>();
    static ArrayList<Giocatore> arr_sort_gioc = new ArrayList<Giocatore>();
	/**
	 * valoreGiocatori is the running score of the matchday being processed and is reset for each
	 * one; valoreRisultati adds up every published matchday total.
	 */
	private Double valoreGiocatori = 0.0;
	private Double valoreRisultati = 0.0;
	/**
	 * Highest matchday for which data is available, read from preferences; it is -1 when the key
	 * was never stored.
	 */
	int ultimoFileAnalizzato;
	MyDatabase db = new MyDatabase(this);
    SharedPreferences prefs;
    private AdView mAdView;
    private AdManager mManager;
    private static final int DIALOG_ASYNC_PROGRESS = 0;
    private GiocatoriAdapter giocAdapter;
    /**
     * Number of players counted toward the eleven; substitutes stop once it reaches 11.
     */
    private int numeroGiocatoriInCampo=0;
    TextView tvNoItems;
    private TextView tvValoreGiocatori;
    private TextView tvNumeroGiocatori;
    private Spinner spinner;
    /**
     * Matchday as a string, first set from the spinner position, then overwritten by the worker
     * for each matchday it processes.
     */
    String numeroGiornata;
    int numero_Sostituzioni;
    private Button btn_cerca;
    /**
     * Summary text built up during a search and sent by the email and share menu items.
     */
    String message;
    private static ProgressDialog mProgressDialog;
    /**
     * Substitution limit; 1000 stands for "no limit" when the limit preference is off.
     */
    int numero_Massimo_Sostituzioni;
    private FrameLayout layout;
    
    
    /**
     * Removes any current banner before adding a new one, so the layout never holds more than one
     * AdView from this code.
     */
    public void onClickShowBanner() {
    	
        // Remove the current ad view
        if (mAdView != null) {
            removeBanner();
        }
        showBanner();
    }
    
    // Remove a previous ad view from your app
    private void removeBanner() {
        if (mAdView != null) {
            layout.removeView(mAdView);  
            mAdView = null;
        }
    }
    
    private void showBanner() {
        // Builds the banner with the request endpoint, the publisher id from resources and two
        // boolean flags, then attaches it to the FrameLayout.
        mAdView = new AdView(this, "http://my.mobfox.com/request.php", getString(R.string.idEditore), true, true);
        mAdView.setAdListener(this);
        layout.addView(mAdView);
    }
    
    
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lista_risultati);
        
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        
        layout = (FrameLayout)findViewById(R.id.layout);
        mManager = new AdManager(this, "http://my.mobfox.com/vrequest.php", getString(R.string.idEditore), true);
        mManager.setListener(this);
        
        onClickShowBanner();
        
        listView = (ListView) findViewById(R.id.listaRisultati);     
		spinner = (Spinner)findViewById(R.id.spinner);
		tvValoreGiocatori = (TextView) findViewById(R.id.tvValoreGiocatori);
		tvNumeroGiocatori = (TextView) findViewById(R.id.tvNumeroGiocatori);
		tvNoItems = (TextView) findViewById(R.id.tvNoItems);
		chkBoxGiocaInCasa = (CheckedTextView)findViewById(R.id.checkBoxGiocaInCasa);
		btn_cerca = (Button)findViewById(R.id.btn_cerca);
		spinner.setPrompt("Scegli la giornata: ");
		// Default -1 is used when no data has ever been stored, so every position then counts as
		// later than the last data.
		ultimoFileAnalizzato = prefs.getInt("ultimoFileAnalizzato", -1);
        // When the limit is enabled and has no stored value, it defaults to 3 substitutions.
        if(prefs.getBoolean("enable_limite_cambi", false)){
        	numero_Massimo_Sostituzioni = prefs.getInt("valore_limite_cambi", 3);
        }else{
        	numero_Massimo_Sostituzioni = 1000; //Nessun limite
        }
    	// The list shows squadAdapter at startup; it wraps the static arr_sort_squadr, so rows
    	// left from an earlier instance appear until they are cleared.
    	squadAdapter = new SquadreAdapter(this, R.layout.row_team, arr_sort_squadr);
		squadAdapter.notifyDataSetChanged();
		listView.setAdapter(squadAdapter);
		// giocAdapter is never attached to a view; it only holds the Giocatore entries that the
		// modifier helpers iterate over.
		giocAdapter = new GiocatoriAdapter(this, R.layout.row_player, arr_sort_gioc);
		giocAdapter.notifyDataSetChanged();
		
		
		// The click handler toggles the check by hand; its state later decides whether the home
		// bonus is added.
		chkBoxGiocaInCasa.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((CheckedTextView)v).toggle();
			}
		});
		
		spinner.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// The spinner position is used directly as the matchday number; position 0 means
				// "all matchdays" (the worker treats it as the total).
				numeroGiornata = String.valueOf(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		btn_cerca.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// Clears the list and every counter before the new search, so results from the
				// previous search are never added into the new totals.
				listView.setAdapter(null);
				tvNumeroGiocatori.setText("0 Risultati");
				numeroGiocatoriInCampo = 0;	
				tvValoreGiocatori.setText("Totale Punti: 0");
				valoreGiocatori = 0.0;
				valoreRisultati = 0.0;
				tvNoItems.setVisibility(View.VISIBLE);
								
				// Blocks matchdays with no data yet: with ultimoFileAnalizzato 5, choosing
				// position 7 shows the notice and moves the spinner back to 5 without starting the
				// worker.
				if(Integer.parseInt(numeroGiornata) > ultimoFileAnalizzato){
					tvNoItems.setText("Non è ancora uscito l'aggiornamento per la "+numeroGiornata+"° giornata");
					spinner.setSelection(ultimoFileAnalizzato);
				}else{
                    SampleApplication sampleApp = (SampleApplication) getApplicationContext();
					db.open();
					// message is assigned, not appended, so each search starts a new summary
					// headed by the team name read from the database.
					message = "Risultati della squadra "+db.getNomeSquadraFromIDSquadra(String.valueOf(sampleApp.getIDSquadra()))+":\n\n";
					db.close();
					tvNoItems.setText("Non sono state inserite ancora formazioni");
					// Attaches a fresh adapter over the same static list; the worker's
					// onPreExecute then clears it before filling it again.
					listView.setAdapter(new SquadreAdapter(ListaRisultati.this, R.layout.row_team, arr_sort_squadr));
					new BackgroundWorker().execute();
				}				
			}
		});
		
		listView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
              Squadra s = (Squadra) listView.getItemAtPosition(position);
                // Takes the matchday number back out of the row title built by the worker:
                // "Risultato 12° Giornata" split on spaces gives "12°", and split on "°" gives
                // "12".
                String numGiorn = s.getNomeSquadra().split(" ")[1].split("°")[0];
                // Only result rows open the detail screen; the intent also carries the current
                // home-game check state.
                if (s.isRisultato) {
                    Intent myIntent = new Intent(ListaRisultati.this, Risultati.class);
                    myIntent.putExtra("numeroGiornata", numGiorn);
                    myIntent.putExtra("inCasa", chkBoxGiocaInCasa.isChecked());
                    startActivity(myIntent);
                }
            }
		});
		
		listView.setOnItemLongClickListener(new OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					final int position, long id) {
				
				Squadra s = (Squadra) listView.getItemAtPosition(position);
				// Same title parsing as the click handler; the value is final because the dialog
				// listener uses it.
				final String numGiorn = s.getNomeSquadra().split(" ")[1].split("°")[0];
				if(s.isRisultato){
                    AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(ListaRisultati.this);
                    myAlertDialog.setTitle("Elimina Formazione");
                    myAlertDialog.setMessage("Vuoi realmente eliminare la formazione che hai inserito per la "+numGiorn+"° giornata?");
                    myAlertDialog.setIcon(R.drawable.fantacalcio_logo_min);
                    myAlertDialog.setPositiveButton("Si", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface arg0, int arg1) {
                            SampleApplication sampleApp = (SampleApplication) getApplicationContext();
                            // A connection of its own: the worker may still be using db.
                            MyDatabase db = new MyDatabase(ListaRisultati.this);
                            db.open();
                            // Deletes the stored lineup for that matchday and team, then removes
                            // the row at the long-clicked position and re-attaches squadAdapter.
                            db.deleteFormazioneAllaGiornata(Integer.parseInt(numGiorn), String.valueOf(sampleApp.getIDSquadra()));
                            squadAdapter.removeAtPosition(position);
                            listView.setAdapter(squadAdapter);
                            db.close();
                            Toast toast = Toast.makeText(ListaRisultati.this, "La Formazione della "+numGiorn+"° giornata è stata eliminata", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                            toast.show();
                        }
                    });
                    myAlertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface arg0, int arg1) {
                        }
                    });
                    myAlertDialog.show();
				}				
				// Returns true in all cases, so the long click is consumed even for rows that are
				// not results.
				return true;
			}
		});
    }
    
 	@Override
	public boolean onCreateOptionsMenu(Menu menu){        
        super.onCreateOptionsMenu(menu);
        // The item ids 0 and 1 set here are the cases matched in onOptionsItemSelected.
        menu.add(0, 0, 1, "Invia Risultato/i per Email").setIcon(R.drawable.email_icon_min);
        menu.add(1, 1, 2, "Invia Risultato/i per WhatsApp").setIcon(R.drawable.whatsapp_logo_min);
		return true;       
     }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Gestiamo l'evento click 
		Toast toast;
		switch (item.getItemId()) {
				case 0:
					// A non-empty list is the sign that a search has filled message; otherwise a
					// toast asks the user to load results first.
					if(listView.getCount() > 0){
						    Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
							emailIntent.setType("text/plain");
                            SampleApplication sampleApp = (SampleApplication) getApplicationContext();
                            MyDatabase db = new MyDatabase(ListaRisultati.this);
							db.open();
							String address = db.getEmailSquadra(String.valueOf(sampleApp.getIDSquadra()));
							String nomeSquadra = db.getNomeSquadraFromIDSquadra(String.valueOf(sampleApp.getIDSquadra()));
							db.close();
                    		// EXTRA_EMAIL takes a String array, so the team's stored address is
                    		// wrapped in one.
                    		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{address});
							emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Invio Risultati Fantacalcio della squadra: "+nomeSquadra);
							emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, message);
							startActivity(Intent.createChooser(emailIntent, "Invio Lista Risultati per Email..."));
					}else{
						toast = Toast.makeText(getApplicationContext(),"Non hai ancora caricato i risultati.\n\nClicca sul pulsante in alto a destra per caricarli.", Toast.LENGTH_LONG);
		        		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
						toast.show();
					}
					break;
				case 1:
					if(listView.getCount() > 0){
						sendWhatsApp();
					}else{
						toast = Toast.makeText(getApplicationContext(),"Non hai ancora caricato i risultati.\n\nClicca sul pulsante in alto a destra per caricarli.", Toast.LENGTH_LONG);
		        		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
						toast.show();
					}
					break;
		}
		// Returns false for every item, including the ones handled here.
		return false;
	}
	
	private void sendWhatsApp(){
		// Builds a plain-text send intent limited by setPackage to a single app and offers it
		// through a chooser, with message as the text.
		Intent waIntent = new Intent(Intent.ACTION_SEND);
		waIntent.setType("text/plain");
		waIntent.setPackage("com.whatsapp");
		if(waIntent.resolveActivity(getPackageManager()) != null)
		{
		    waIntent.putExtra(Intent.EXTRA_TEXT, message);
		    startActivity(Intent.createChooser(waIntent, "Share with"));   
		}
		else
		{
		    Toast.makeText(this, "WhatsApp non Installato!", Toast.LENGTH_SHORT).show();
		}  
	}
    
    
    @Override
    public void onResume() {
    	super.onResume();
    }
    
    @Override
    public void onDestroy() {
    	super.onDestroy();
    	// Clears the list's adapter when it has rows; for the adapter built over the static
    	// arr_sort_squadr, this empties the list that the next instance will start from.
    	if(listView.getCount() > 0){
    		@SuppressWarnings("unchecked")
			ArrayAdapter<Squadra> adapter = (ArrayAdapter<Squadra>) listView.getAdapter();
    		adapter.clear();
    	}
    }
    
    /**
     * Returns the clean-sheet bonus (preference value, default 1) for the first goalkeeper who
     * played and conceded no goals that matchday; a keeper who conceded does not stop the search,
     * and 0 is returned when none qualifies.
     */
    private float getValoreReteInviolata() {
		for(int i=0; i<giocAdapter.getCount(); i++){
			Giocatore gioc = giocAdapter.getItem(i);
			//check se e' un portiere
			if(gioc.getRuolo().equalsIgnoreCase("Portiere")){
				//check se ha giocato
				if(gioc.haGiocato){
					//se e' un portiere e ha giocato, controllo se sono stati subiti gol
					int id_giocatore = db.getIdGiocatoreFromGiocatore(gioc.getNome(), gioc.getSquadra(), gioc.getRuolo());
					int retiSubite = db.getGolSubitiGiornataFromIDGiocatorea(String.valueOf(id_giocatore), Integer.valueOf(numeroGiornata));
					if(retiSubite == 0){
						return prefs.getFloat("valore_rete_inviolata", 1);
					}
				}
			}
		}
		return 0;
	}

	/**
	 * Gathers the players who played, leaving out bonus and total entries, and needs at least nine
	 * of them. It then averages their ratings: 6.5 or more gives 6, 6.2 or more gives 3, 6 or more
	 * gives 1. For example, nine ratings summing to 57 average 6.33 and give 3.
	 */
	private int getValoreModificatoreBonusManager() {
		ArrayList<Giocatore> listaGiocatori = new ArrayList<Giocatore>();
		for(int i=0; i<giocAdapter.getCount(); i++){
			Giocatore gioc = giocAdapter.getItem(i);
			//se ha giocato e non è un giocatore bonus
			if(gioc.haGiocato && !gioc.isBonus && !gioc.isTotale)
				listaGiocatori.add(gioc);
		}
		//controllare se ci sono almeno 9 giocatori che hanno giocato sennò non si calcola
		if(listaGiocatori.size()>=9){
			double somma=0;
			for (int i = 0; i < listaGiocatori.size(); i++) {
				int id_giocatore = db.getIdGiocatoreFromGiocatore(
						listaGiocatori.get(i).getNome(), listaGiocatori.get(i)
								.getSquadra(), listaGiocatori.get(i).getRuolo());

				double voto = db.getVotoGiornataFromIDGiocatore(String.valueOf(id_giocatore),
						Integer.valueOf(numeroGiornata));
				somma=somma+voto;
			}
			double mediaVoto = somma/listaGiocatori.size();
			if (mediaVoto >= 6.5) 
				return 6;
			else if (mediaVoto >= 6.2) 
				return 3;
			else if (mediaVoto >= 6) 
				return 1;
		}
		return 0;
	}
	
	/**
	 * Fixed table from formation to bonus, case-insensitive; any other or unrecognised formation
	 * gives 0.
	 */
	private Double getValoreModificatoreModulo(String modulo) {
		if(modulo.equalsIgnoreCase("3-4-3"))
			return -1.5;
		else if(modulo.equalsIgnoreCase("4-3-3"))
			return -1.0;
		else if(modulo.equalsIgnoreCase("3-5-2"))
			return -0.5;
		else if(modulo.equalsIgnoreCase("4-4-2"))
			return 0.0;
		else if(modulo.equalsIgnoreCase("5-3-2"))
			return 0.5;
		else if(modulo.equalsIgnoreCase("4-5-1"))
			return 1.0;
		else if(modulo.equalsIgnoreCase("5-4-1"))
			return 1.5;
		return 0.0d;
	}
	
	/**
	 * Needs at least four midfielders who played and drops the one with the lowest rating. With
	 * ties, the first one listed is dropped, because the comparison is strict.
	 */
	private int getValoreModificatoreCentrocampo() {
		ArrayList<Giocatore> listaCentrocampisti = new ArrayList<Giocatore>();
		for(int i=0; i<giocAdapter.getCount(); i++){
			Giocatore gioc = giocAdapter.getItem(i);
			//se e' un centrocampista e ha giocato
			if(gioc.getRuolo().equalsIgnoreCase("Centrocampista") && gioc.haGiocato)
				listaCentrocampisti.add(gioc);
		}
		//check se hanno giocato almeno 4 centrocampisti sennò non si calcola
		if(listaCentrocampisti.size()>=4){
			//trovo il centrocampista con la votazione piu' bassa
			int id_gioc = db.getIdGiocatoreFromGiocatore(listaCentrocampisti.get(0).getNome(), 
					listaCentrocampisti.get(0).getSquadra(), listaCentrocampisti.get(0).getRuolo());
			// Seeds the minimum with the first midfielder, then scans the others; the rest are
			// averaged afterward: 7 or more gives 3, 6.5 or more gives 1. Ratings 6, 7, 7 and 7.5
			// drop the 6 and average 7.17, which gives 3.
			double votoMin = db.getVotoGiornataFromIDGiocatore(String.valueOf(id_gioc), Integer.valueOf(numeroGiornata));
			int minPosition=0;
			for(int i=1; i<listaCentrocampisti.size(); i++){
				id_gioc = db.getIdGiocatoreFromGiocatore(listaCentrocampisti.get(i).getNome(), 
						listaCentrocampisti.get(i).getSquadra(), listaCentrocampisti.get(i).getRuolo());
				double voto = db.getVotoGiornataFromIDGiocatore(String.valueOf(id_gioc), Integer.valueOf(numeroGiornata));
				if(voto<votoMin){
					votoMin = voto;
					//segno la posizione
					minPosition=i;
				}
			}
			//lo elimino dalla lista
			listaCentrocampisti.remove(minPosition);
			//faccio la media dei restanti centrocampisti
			double somma=0;
			for (int i = 0; i < listaCentrocampisti.size(); i++) {
				int id_giocatore = db.getIdGiocatoreFromGiocatore(
						listaCentrocampisti.get(i).getNome(), listaCentrocampisti.get(i)
								.getSquadra(), listaCentrocampisti.get(i).getRuolo());
				double voto = db.getVotoGiornataFromIDGiocatore(String.valueOf(id_giocatore), Integer.valueOf(numeroGiornata));
				somma=somma+voto;
			}
			double mediaVoto = somma/listaCentrocampisti.size();
			if (mediaVoto >= 7) 
				return 3;
			else if (mediaVoto >= 6.5) 
				return 1;
		}
		return 0;
	}
	
	/**
	 * Uses the first goalkeeper who played and saved no penalty, with his rating in half-point
	 * bands: 8 gives 2, 7.5 gives 1.5, 7 gives 1, 6.5 gives 0.5. For example, 7.6 gives 1.5. A
	 * keeper who saved a penalty or rated below 6.5 leads on to the next entry, and 0 when there
	 * is none.
	 */
	private double getValoreModificatorePortiere() {
		for(int i=0; i<giocAdapter.getCount(); i++){
			Giocatore gioc = giocAdapter.getItem(i);
			if(gioc.haGiocato){
				if(gioc.getRuolo().equalsIgnoreCase("Portiere")){
					int id_giocatore = db.getIdGiocatoreFromGiocatore(gioc.getNome(), gioc.getSquadra(), gioc.getRuolo());
					double voto = db.getVotoGiornataFromIDGiocatore(String.valueOf(id_giocatore), Integer.valueOf(numeroGiornata));
					int rigoreParato = db.getRigoriParatiGiornataFromIDGiocatore(String.valueOf(id_giocatore), Integer.valueOf(numeroGiornata));
					if(rigoreParato == 0){
						if (voto >= 8)
							return 2;
						else if (voto >= 7.5)
							return 1.5;
						else if (voto >= 7)
							return 1;
						else if (voto >= 6.5)
							return 0.5;
					}
				}
			}
		}
		return 0;
	}
	
	private int getValoreModificatoreDifesaGazzetta() {
		// The keeper's rating stays 0 when no goalkeeper played; with several, the last one who
		// played wins.
		Double votoPortiere = 0.0d;
		ArrayList<Giocatore> listaDifensori = new ArrayList<Giocatore>();
		for(int i=0; i<giocAdapter.getCount(); i++){
			Giocatore gioc = giocAdapter.getItem(i);
			int id_giocatore = db.getIdGiocatoreFromGiocatore(gioc.getNome(), gioc.getSquadra(), gioc.getRuolo());
			if(gioc.getRuolo().equalsIgnoreCase("Portiere") && gioc.haGiocato)
				votoPortiere = db.getVotoGiornataFromIDGiocatore(String.valueOf(id_giocatore), Integer.valueOf(numeroGiornata));
			if(gioc.getRuolo().equalsIgnoreCase("Difensore") && gioc.haGiocato)
				listaDifensori.add(gioc); 
		}
		// Needs at least four defenders who played. It drops the lowest-rated defender, then
		// averages the keeper with the rest. The keeper always counts as one player in the
		// divisor, even when his rating is 0.
		if(listaDifensori.size()>=4){
			int id_gioc = db.getIdGiocatoreFromGiocatore(listaDifensori.get(0).getNome(), 
					listaDifensori.get(0).getSquadra(), listaDifensori.get(0).getRuolo());
			double votoMin = db.getVotoGiornataFromIDGiocatore(String.valueOf(id_gioc), Integer.valueOf(numeroGiornata));
			int minPosition=0;
			for(int i=1; i<listaDifensori.size(); i++){
				int id_giocatore = db.getIdGiocatoreFromGiocatore(listaDifensori.get(i).getNome(), 
						listaDifensori.get(i).getSquadra(), listaDifensori.get(i).getRuolo());
				double voto = db.getVotoGiornataFromIDGiocatore(String.valueOf(id_giocatore), Integer.valueOf(numeroGiornata));
				if(voto<votoMin){
					votoMin = voto;
					//segno la posizione
					minPosition=i;
				}
			}
			//lo elimino dalla lista
			listaDifensori.remove(minPosition);
			//faccio la media dei restanti difensori e del portiere
			double somma=votoPortiere;	
			// For example, keeper 6.5 with defenders 6, 6.5, 7 and 7: the 6 is dropped,
			// (6.5+6.5+7+7)/4 = 6.75, which gives 3.
			int numeroGiocatori=1;		
			for (int i = 0; i < listaDifensori.size(); i++) {
				int id_giocatore = db.getIdGiocatoreFromGiocatore(
						listaDifensori.get(i).getNome(), listaDifensori.get(i)
								.getSquadra(), listaDifensori.get(i).getRuolo());
				double voto = db.getVotoGiornataFromIDGiocatore(String.valueOf(id_giocatore), Integer.valueOf(numeroGiornata));
				somma=somma+voto;
				numeroGiocatori++;
			}
			double mediaVoto = somma/numeroGiocatori;
			if (mediaVoto >= 7) 
				return 6;
			else if (mediaVoto >= 6.5) 
				return 3;
			else if (mediaVoto >= 6) 
				return 1;
		}
		return 0;
	}
	
	/**
	 * Averages every defender who played and maps the average in quarter-point bands from -5 (7 or
	 * more) down to +4 (below 5). For example, an average of 6.3 gives -2.
	 */
	private int getValoreModificatoreDifesaUfficiale() {
		ArrayList<Giocatore> listaDifensori = new ArrayList<Giocatore>();
		for(int i=0; i<giocAdapter.getCount(); i++){
			Giocatore gioc = giocAdapter.getItem(i);
			if(gioc.getRuolo().equalsIgnoreCase("Difensore") && gioc.haGiocato)
				listaDifensori.add(gioc);
		}
		double somma=0;
		for (int i = 0; i < listaDifensori.size(); i++) {
			int id_giocatore = db.getIdGiocatoreFromGiocatore(
					listaDifensori.get(i).getNome(), listaDifensori.get(i)
							.getSquadra(), listaDifensori.get(i).getRuolo());
			double voto = db.getVotoGiornataFromIDGiocatore(String.valueOf(id_giocatore), Integer.valueOf(numeroGiornata));
			somma=somma+voto;
		}
		// With no defenders the average is 0/0, which is NaN; every comparison below is then
		// false, so the method falls through and returns 0.
		double mediaVoto = somma/listaDifensori.size();
		if (mediaVoto >= 7) 
			return -5;
		else if (mediaVoto >= 6.75) 
			return -4;
		else if (mediaVoto >= 6.5) 
			return -3;
		else if (mediaVoto >= 6.25) 
			return -2;
		else if (mediaVoto >= 6) 
			return -1;
		else if (mediaVoto >= 5.75) 
			return 0;
		else if (mediaVoto >= 5.5) 
			return 1;
		else if (mediaVoto >= 5.25) 
			return 2;
		else if (mediaVoto >= 5) 
			return 3;
		else if (mediaVoto < 5) 
			return 4;

		return 0;
	}
	
	/**
	 * Adds a bonus for each forward who played and scored no goals, using the same rating bands as
	 * the goalkeeper modifier. For example, goalless forwards rated 7 and 8 give 1 + 2 = 3.
	 */
	private double getValoreModificatoreAttacco() {
		double somma=0;
		for(int i=0; i<giocAdapter.getCount(); i++){
			Giocatore gioc = giocAdapter.getItem(i);
			if(gioc.haGiocato){
				//se è un attaccante
				if(gioc.getRuolo().equalsIgnoreCase("Attaccante")){
					int id_giocatore = db.getIdGiocatoreFromGiocatore(gioc.getNome(), gioc.getSquadra(), gioc.getRuolo());
					double voto = db.getVotoGiornataFromIDGiocatore(String.valueOf(id_giocatore), Integer.valueOf(numeroGiornata));
					int golFatti = db.getGolFattiGiornataFromIDGiocatore(String.valueOf(id_giocatore), Integer.valueOf(numeroGiornata));
					if(golFatti == 0){
						if (voto >= 8)
							somma=somma+2;
						else if (voto >= 7.5)
							somma=somma+1.5;
						else if (voto >= 7)
							somma=somma+1;
						else if (voto >= 6.5)
							somma=somma+0.5;
					}
				}
			}
		}
		return somma;
	}
    
	/**
	 * Sorts the list in place by numeric value and returns the same list, so "10", "2", "9"
	 * becomes "2", "9", "10" instead of the text order; it throws if an entry is not a number.
	 */
	public ArrayList<String> ordinaGiornateInOrdineCrescente(ArrayList<String> giornate) {
		
	Comparator<String> comparator = new Comparator<String>() {
			
			@Override
			public int compare(String s1, String s2) {
				int k=0;
				if(Integer.parseInt(s1)<Integer.parseInt(s2))
					k=-1;
				else if(Integer.parseInt(s1)>Integer.parseInt(s2))
					k=1;
				return k; 
			}
		};
		
		Collections.sort(giornate, comparator);
		return giornate;
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		
		switch (id) {
		case DIALOG_ASYNC_PROGRESS:
			// Builds the spinner-style progress dialog and shows it here; removeDialog in
			// onPostExecute discards it, so the next search builds it again.
			mProgressDialog = new ProgressDialog(this);
			mProgressDialog.setMessage("Caricamento Della Lista Dei Risultati...");
			mProgressDialog.setTitle("Attendere...");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(true);
			mProgressDialog.setIndeterminate(false);
			mProgressDialog.show();
			break;

		default:
			// Any id other than the progress dialog yields null.
			mProgressDialog = null;
		}

		return mProgressDialog;	
	}
    
    /**
     * Runs the score computation off the main thread and sends each matchday's row through
     * publishProgress, so rows are added to the list on the UI thread as they are ready.
     */
    private class BackgroundWorker extends AsyncTask<Void, Squadra, Void> {

		@Override
		protected void onPreExecute() {
			// Shows the progress dialog and empties the list before any row is published, so the
			// rows of this search are never mixed with earlier ones.
			showDialog(DIALOG_ASYNC_PROGRESS);
			// The dialog can be cancelled: no new search or matchday until this one ends.
			btn_cerca.setEnabled(false);
			spinner.setEnabled(false);
			((ArrayAdapter<?>) listView.getAdapter()).clear();
			super.onPreExecute();
		}

		@SuppressWarnings("unused")
		@Override
		protected Void doInBackground(Void... params) {

            SampleApplication sampleApp = (SampleApplication) getApplicationContext();
			db.open();
								
			ArrayList<String> giornate = new ArrayList<String>();
			// Position 0 collects every matchday with a saved lineup for the current team and
			// sorts them by number; any other position processes only the selected matchday.
			if(spinner.getSelectedItemPosition()==0){
				//se il numero della giornata è 0 vuol dire che ho selezionato la voce "Totale Punti"
				giornate = db.getFormazioniInserite(String.valueOf(sampleApp.getIDSquadra()));
				//ordino le giornate in ordine crescente
				giornate = ordinaGiornateInOrdineCrescente(giornate);
			}else
				giornate.add(numeroGiornata);
			
			// Each pass resets the per-matchday accumulators and sets numeroGiornata to the
			// current matchday, which the modifier helpers read; after the loop, numeroGiornata
			// holds the last matchday processed.
			for(int giorn = 0; giorn<giornate.size(); giorn++){
				numeroGiocatoriInCampo = 0;	
				valoreGiocatori = 0.0;			
				numeroGiornata = giornate.get(giorn);			
				giocAdapter.clear();
				//mando in background la query al db
				ArrayList<Giocatore> titolari = db.getTitolariAllaGiornata(Integer.parseInt(numeroGiornata), String.valueOf(sampleApp.getIDSquadra()));
				ArrayList<Giocatore> panchina = db.getPanchinaAllaGiornata(Integer.parseInt(numeroGiornata), String.valueOf(sampleApp.getIDSquadra()));
				ArrayList<Giocatore> list = new ArrayList<Giocatore>(); 
				
				//prima aggiungo i titolari
				for(int i=titolari.size()-1; i>=0; i--){
					String idGiocatore = String.valueOf(db.getIdGiocatoreFromGiocatore(titolari.get(i).getNome(), 
						titolari.get(i).getSquadra(), titolari.get(i).getRuolo()));
					
					String fantaVoto;
					// Custom scoring: the base rating plus each event count times its configured
					// weight. With the defaults, a rating of 6.5 with one goal and one yellow card
					// gives 6.5 + 3 - 0.5 = 9.0.
					if(prefs.getBoolean("enable_voti_personalizzati", true)){
						Double voto = db.getVotoGiornataFromIDGiocatore(idGiocatore, Integer.valueOf(numeroGiornata));
			    		float valore_gol 		   = prefs.getFloat("punteggio_gol", 3);
			    		float valore_assist 	   = prefs.getFloat("punteggio_assist", 1);
			    		float valore_rigore_parato = prefs.getFloat("punteggio_rigore_parato", 3);
			    		float valore_ammonizione   = prefs.getFloat("punteggio_ammonizione", -0.5f);
			    		float valore_espulsione    = prefs.getFloat("punteggio_espulsione", -1);
			    		float valore_gol_subito    = prefs.getFloat("punteggio_gol_subito", -1);
			    		float valore_autogol 	   = prefs.getFloat("punteggio_autogol", -2);
			    		float valore_rigore_sbagliato=prefs.getFloat("punteggio_rigore_sbagliato", -3);
			    		int num_gol 			   = db.getGolFattiGiornataFromIDGiocatore(idGiocatore, Integer.valueOf(numeroGiornata));
			    		int num_assist 			   = db.getAssistGiornataFromIDGiocatore(idGiocatore, Integer.valueOf(numeroGiornata));
			    		int num_rigori_parati 	   = db.getRigoriParatiGiornataFromIDGiocatore(idGiocatore, Integer.valueOf(numeroGiornata)); 
			    		int num_ammonizioni 	   = db.getAmmonizioniGiornataFromIDGiocatore(idGiocatore, Integer.valueOf(numeroGiornata));
			    		int num_espulsioni		   = db.getEspulsioniGiornataFromIDGiocatore(idGiocatore, Integer.valueOf(numeroGiornata));
			    		int num_gol_subiti         = db.getGolSubitiGiornataFromIDGiocatorea(idGiocatore, Integer.valueOf(numeroGiornata)); 
			    		int num_autogol			   = db.getAutogolGiornataFromIDGiocatore(idGiocatore, Integer.valueOf(numeroGiornata));
			    		int num_rigori_sbagliati   = db.getRigoriSbagliatiGiornataFromIDGiocatore(idGiocatore, Integer.valueOf(numeroGiornata));
			    		
			    		// disable_assist defaults to true, which leaves the assist term out of the
			    		// sum.
			    		if(prefs.getBoolean("disable_assist", true))
				    		fantaVoto = String.valueOf(voto + (num_gol*valore_gol) + (num_rigori_parati*valore_rigore_parato) + (num_ammonizioni*valore_ammonizione) + (num_espulsioni*valore_espulsione) + (num_gol_subiti*valore_gol_subito) + (num_autogol*valore_autogol) + (num_rigori_sbagliati*valore_rigore_sbagliato));
			    		else
				    		fantaVoto = String.valueOf(voto + (num_gol*valore_gol) + (num_assist*valore_assist) + (num_rigori_parati*valore_rigore_parato) + (num_ammonizioni*valore_ammonizione) + (num_espulsioni*valore_espulsione) + (num_gol_subiti*valore_gol_subito) + (num_autogol*valore_autogol) + (num_rigori_sbagliati*valore_rigore_sbagliato));
					}else{
						// Otherwise the stored fantasy score is used; when assists are disabled,
						// the number of assists is subtracted, one point each whatever the assist
						// weight is set to.
						fantaVoto = db.getFantaVotoGiocatoreAllaGiornata(idGiocatore, numeroGiornata);		
						if(prefs.getBoolean("disable_assist", true))
							fantaVoto = String.valueOf(Double.parseDouble(fantaVoto) - Double.valueOf(db.getAssistGiornataFromIDGiocatore(idGiocatore, Integer.parseInt(numeroGiornata))));
					}
					
					// Optional bonuses for winning and equalising goals are added on top, each
					// count multiplied by its preference value.
					if(prefs.getBoolean("enable_gol_vittoria", false)){
						int golVittoria = db.getGolVittoriaGiornataFromIDGiocatore(idGiocatore, Integer.parseInt(numeroGiornata));
						if(golVittoria>0)
							fantaVoto = String.valueOf(Double.parseDouble(fantaVoto) + (golVittoria*prefs.getFloat("valore_gol_vittoria", 1)));
					}
					
					if(prefs.getBoolean("enable_gol_pareggio", false)){
						int golPareggio = db.getGolPareggioGiornataFromIDGiocatore(idGiocatore, Integer.parseInt(numeroGiornata));
						if(golPareggio>0)
							fantaVoto = String.valueOf(Double.parseDouble(fantaVoto) + (golPareggio*prefs.getFloat("valore_gol_pareggio", 0.5f)));
					}
					
					// The score is stored as a string in the quotazione field and parsed back to a
					// double when it is added to the totals.
					titolari.get(i).setQuotazione(fantaVoto);
					list.add(titolari.get(i));
				}
				
				//poi aggiungo le riserve
				for(int i=0; i<panchina.size(); i++){
					String idGiocatore = String.valueOf(db.getIdGiocatoreFromGiocatore(panchina.get(i).getNome(), 
						panchina.get(i).getSquadra(), panchina.get(i).getRuolo()));

					String fantaVoto;
					if(prefs.getBoolean("enable_voti_personalizzati", true)){
						Double voto = db.getVotoGiornataFromIDGiocatore(idGiocatore, Integer.valueOf(numeroGiornata));
			    		float valore_gol 		   = prefs.getFloat("punteggio_gol", 3);
			    		float valore_assist 	   = prefs.getFloat("punteggio_assist", 1);
			    		float valore_rigore_parato = prefs.getFloat("punteggio_rigore_parato", 3);
			    		float valore_ammonizione   = prefs.getFloat("punteggio_ammonizione", -0.5f);
			    		float valore_espulsione    = prefs.getFloat("punteggio_espulsione", -1);
			    		float valore_gol_subito    = prefs.getFloat("punteggio_gol_subito", -1);
			    		float valore_autogol 	   = prefs.getFloat("punteggio_autogol", -2);
			    		float valore_rigore_sbagliato=prefs.getFloat("punteggio_rigore_sbagliato", -3);
			    		int num_gol 			   = db.getGolFattiGiornataFromIDGiocatore(idGiocatore, Integer.valueOf(numeroGiornata));
			    		int num_assist 			   = db.getAssistGiornataFromIDGiocatore(idGiocatore, Integer.valueOf(numeroGiornata));
			    		int num_rigori_parati 	   = db.getRigoriParatiGiornataFromIDGiocatore(idGiocatore, Integer.valueOf(numeroGiornata)); 
			    		int num_ammonizioni 	   = db.getAmmonizioniGiornataFromIDGiocatore(idGiocatore, Integer.valueOf(numeroGiornata));
			    		int num_espulsioni		   = db.getEspulsioniGiornataFromIDGiocatore(idGiocatore, Integer.valueOf(numeroGiornata));
			    		int num_gol_subiti         = db.getGolSubitiGiornataFromIDGiocatorea(idGiocatore, Integer.valueOf(numeroGiornata)); 
			    		int num_autogol			   = db.getAutogolGiornataFromIDGiocatore(idGiocatore, Integer.valueOf(numeroGiornata));
			    		int num_rigori_sbagliati   = db.getRigoriSbagliatiGiornataFromIDGiocatore(idGiocatore, Integer.valueOf(numeroGiornata));
			    		
			    		if(prefs.getBoolean("disable_assist", true))
				    		fantaVoto = String.valueOf(voto + (num_gol*valore_gol) + (num_rigori_parati*valore_rigore_parato) + (num_ammonizioni*valore_ammonizione) + (num_espulsioni*valore_espulsione) + (num_gol_subiti*valore_gol_subito) + (num_autogol*valore_autogol) + (num_rigori_sbagliati*valore_rigore_sbagliato));
			    		else
				    		fantaVoto = String.valueOf(voto + (num_gol*valore_gol) + (num_assist*valore_assist) + (num_rigori_parati*valore_rigore_parato) + (num_ammonizioni*valore_ammonizione) + (num_espulsioni*valore_espulsione) + (num_gol_subiti*valore_gol_subito) + (num_autogol*valore_autogol) + (num_rigori_sbagliati*valore_rigore_sbagliato));
					}else{
						fantaVoto = db.getFantaVotoGiocatoreAllaGiornata(idGiocatore, numeroGiornata);		
						if(prefs.getBoolean("disable_assist", true))
							fantaVoto = String.valueOf(Double.parseDouble(fantaVoto) - Double.valueOf(db.getAssistGiornataFromIDGiocatore(idGiocatore, Integer.parseInt(numeroGiornata))));
					}
					
					if(prefs.getBoolean("enable_gol_vittoria", false)){
						int golVittoria = db.getGolVittoriaGiornataFromIDGiocatore(idGiocatore, Integer.parseInt(numeroGiornata));
						if(golVittoria>0)
							fantaVoto = String.valueOf(Double.parseDouble(fantaVoto) + (golVittoria*prefs.getFloat("valore_gol_vittoria", 1)));
					}
					
					if(prefs.getBoolean("enable_gol_pareggio", false)){
						int golPareggio = db.getGolPareggioGiornataFromIDGiocatore(idGiocatore, Integer.parseInt(numeroGiornata));
						if(golPareggio>0)
							fantaVoto = String.valueOf(Double.parseDouble(fantaVoto) + (golPareggio*prefs.getFloat("valore_gol_pareggio", 0.5f)));
					}
					
					panchina.get(i).setQuotazione(fantaVoto);
					list.add(panchina.get(i));
				}
	
				//controllo se ogni titolare ha giocato, altrimenti cerco un sostituto in panchina
				numero_Sostituzioni = 0;
				for(int i=0; i < titolari.size(); i++){
					int idGioc = db.getIdGiocatoreFromGiocatore(list.get(i).getNome(), list.get(i).getSquadra(), list.get(i).getRuolo());
					list.get(i).haGiocato = db.haGiocato(String.valueOf(idGioc), numeroGiornata);
					String ruolo = list.get(i).getRuolo();
					if(numeroGiocatoriInCampo<11){
						if(list.get(i).haGiocato){
							valoreGiocatori += Double.parseDouble(list.get(i).getQuotazione());
					    	numeroGiocatoriInCampo++;	    	
					    	giocAdapter.add(list.get(i));
					    	message += list.get(i).getNome()+": "+list.get(i).getQuotazione()+"\n";
						}else{
							list.get(i).haGiocato = false;
							//cerco nei riservi il primo che posso utilizzare (facendo anche i dovuti controlli)
					    		if(numero_Sostituzioni<numero_Massimo_Sostituzioni){
									boolean trovato=false;
									// The end index is recalculated each pass from panchina's
									// size, which shrinks in step with list, so it always marks
									// the end of list; the scan stops as soon as a substitute is
									// found.
									for(int z=titolari.size(); z<(titolari.size()+panchina.size()) && trovato==false; z++){
										if(list.get(z).getRuolo().equalsIgnoreCase(ruolo)){
											int idGiocatore = db.getIdGiocatoreFromGiocatore(list.get(z).getNome(), 
												list.get(z).getSquadra(), list.get(z).getRuolo());
											list.get(z).haGiocato = db.haGiocato(String.valueOf(idGiocatore), numeroGiornata);
											if(list.get(z).haGiocato){
												list.get(z).subentrato=true;
												valoreGiocatori += Double.parseDouble(list.get(z).getQuotazione());
										    	numeroGiocatoriInCampo++;	
										    	giocAdapter.add(list.get(z));
										    	numero_Sostituzioni++;
										    	message += list.get(z).getNome()+": "+list.get(z).getQuotazione()+"\n";
												trovato = true;
											}
											// Any bench player of the matching role who was
											// checked is removed from both panchina and list,
											// whether or not he played, so he cannot be used
											// twice. The z-- makes up for the removal so that the
											// next bench entry, now at position z, is checked. For
											// example, with the bench [D1 did not play, D2
											// played], D1 is removed, then D2 is counted and
											// removed.
											for(int h=0; h<panchina.size(); h++){
												if(list.get(z).getNome().equalsIgnoreCase(panchina.get(h).getNome())){
													//se c'è una NON sostituzione
													panchina.remove(h);
													//serve per saltare una riga di NON sostituzione nella listview
													list.remove(z);
													z--;
												}
											}
										}
									}
					    		}
						}
					}
				}
				
				//Considerazioni/Voti Personalizzati in questa parte
				  
				//Se i giocatori schierati non bastano ad arrivare a 11
				if(numeroGiocatoriInCampo<11){
					// When enabled, adds a fixed default vote (preference, default 4) for each
					// missing place up to eleven: with nine counted players, two votes of 4 add 8
					// points.
					if(prefs.getBoolean("enable_voto_ufficio", false)){
						for(int i=numeroGiocatoriInCampo; i<11; i++){
							Giocatore g = new Giocatore("", "Giocatore d'ufficio "+(i+1), "Bonus", "Voto Ufficio", String.valueOf(prefs.getFloat("valore_voto_ufficio", 4)), "");
					    	g.isBonus = true;
							valoreGiocatori += Double.parseDouble(g.getQuotazione());
							numeroGiocatoriInCampo++;
					    	message += g.getNome()+": "+g.getQuotazione()+"\n";
						}
					}
				}
				
				// Each enabled modifier is computed by its helper for the current numeroGiornata,
				// carried in a Giocatore's quotazione string and added to the matchday score;
				// these entries are not added to list.
				if(prefs.getBoolean("enable_modificatore_portiere", false)){
					Giocatore g = new Giocatore("", "Modificatore Portiere", "Bonus", "Portiere", String.valueOf(getValoreModificatorePortiere()), "");
			    	g.isBonus = true;
					valoreGiocatori += Double.parseDouble(g.getQuotazione());
				}
				
				if(prefs.getBoolean("enable_modificatore_difesa_gazzetta", false)){
					Giocatore g = new Giocatore("", "Modificatore Difesa Gazzetta", "Bonus", "Difensore", String.valueOf(getValoreModificatoreDifesaGazzetta()), "");
			    	g.isBonus = true;
					valoreGiocatori += Double.parseDouble(g.getQuotazione());
				}
				
				if(prefs.getBoolean("enable_modificatore_difesa_ufficiale", false)){
					Giocatore g = new Giocatore("", "Modificatore Difesa Ufficiale", "Bonus", "Difensore", String.valueOf(getValoreModificatoreDifesaUfficiale()), "");
					g.isModificatoreDifesaUfficiale = true;
			    	g.isBonus = true;
				}
				
				if(prefs.getBoolean("enable_modificatore_centrocampo", false)){
					Giocatore g = new Giocatore("", "Modificatore Centrocampo", "Bonus", "Centrocampista", String.valueOf(getValoreModificatoreCentrocampo()), "");
			    	g.isBonus = true;
					valoreGiocatori += Double.parseDouble(g.getQuotazione());
				}
				
				if(prefs.getBoolean("enable_modificatore_attacco", false)){
					Giocatore g = new Giocatore("", "Modificatore Attacco", "Bonus", "Attaccante", String.valueOf(getValoreModificatoreAttacco()), "");
			    	g.isBonus = true;
					valoreGiocatori += Double.parseDouble(g.getQuotazione());
				}
				
				if(prefs.getBoolean("enable_modificatore_bonus_manager", false)){
					Giocatore g = new Giocatore("", "Modificatore Bonus Manager", "Bonus", "Bonus Manager", String.valueOf(getValoreModificatoreBonusManager()), "");
			    	g.isBonus = true;
					valoreGiocatori += Double.parseDouble(g.getQuotazione());
				}
				
				if(prefs.getBoolean("enable_modificatore_modulo", false)){
					// The formation modifier uses the formation stored with this team's lineup for
					// the current matchday.
					Giocatore g = new Giocatore("", "Modificatore Modulo", "Bonus", "Modulo", String.valueOf(getValoreModificatoreModulo(db.getModuloMiaFormazioneAllaGiornata(Integer.valueOf(numeroGiornata), String.valueOf(sampleApp.getIDSquadra())))), "");
			    	g.isBonus = true;
					valoreGiocatori += Double.parseDouble(g.getQuotazione());
				}
				
				if(prefs.getBoolean("enable_rete_inviolata", false)){
					Giocatore g = new Giocatore("", "Rete Inviolata", "Bonus", "Portiere", String.valueOf(getValoreReteInviolata()), "");
			    	g.isBonus = true;
					valoreGiocatori += Double.parseDouble(g.getQuotazione());
				}
				
				// The home bonus is an integer preference with a default of 3.
				if(chkBoxGiocaInCasa.isChecked()){
					int valoreCasa = prefs.getInt("valore_partite_in_casa", 3);	
					Giocatore g = new Giocatore("", "Gioca In Casa", "Bonus", "Casa", String.valueOf(valoreCasa), "");
			    	g.isBonus = true;		    	
					valoreGiocatori += Double.parseDouble(g.getQuotazione());
				}	

				// A matchday whose total is exactly 0 gets no row and adds nothing to
				// valoreRisultati.
				if(valoreGiocatori!=0){
                    // The title format "Risultato N° Giornata" is the one the click and long-click
                    // handlers parse back into a matchday number.
                    Squadra s = new Squadra("Risultato "+numeroGiornata+"° Giornata", "", "", "0", "0", "0", "0", String.valueOf(valoreGiocatori));
                    s.isRisultato = true;
                    valoreRisultati = valoreRisultati + valoreGiocatori;
                    publishProgress(s);
                    message += s.getNomeSquadra()+": "+s.getValoreSquadra()+"\n";
				}
			}
            // The grand total goes into the summary only in the all-matchdays mode.
            if(spinner.getSelectedItemPosition()==0){
            	message += "\nTotale Punti: "+valoreRisultati+"\n";
			}
            // A fixed promotional footer is appended to every summary.
            message += "\nInviato da Fantacalcio Helper per Android..\n\nProvami gratuitamente dal Google Play Store:\nhttps://play.google.com/store/apps/details?id=it.fantadev.FantacalcioHelper\n\n";
			// Closes the connection opened at the start of doInBackground, after every matchday
			// has been processed.
			db.close();
			return null;
		}
		
		@Override
		protected void onProgressUpdate(Squadra... values) {
			@SuppressWarnings("unchecked")
			ArrayAdapter<Squadra> adapter = (ArrayAdapter<Squadra>) listView.getAdapter();
			adapter.add(values[0]);
			super.onProgressUpdate(values);
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);			
			// Shows the row count and the total over all matchdays, and shows the no-results
			// notice only when the list stayed empty.
			tvNumeroGiocatori.setText(String.valueOf(listView.getCount())+" Risultati");
			tvValoreGiocatori.setText("Totale Punti: "+String.valueOf(valoreRisultati));	
			if(listView.getCount() > 0)	
				tvNoItems.setVisibility(View.GONE);
			else
				tvNoItems.setVisibility(View.VISIBLE);
			// removeDialog also drops the cached dialog, so the next showDialog goes through
			// onCreateDialog again.
			removeDialog(DIALOG_ASYNC_PROGRESS);
			btn_cerca.setEnabled(true);
			spinner.setEnabled(true);
		}	
    }


    @Override
	public void adClicked() {
	} 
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
	public void noAdFound() {
	}
}
