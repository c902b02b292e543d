/*
 * Shows football-player rankings chosen with two spinners. One spinner picks the whole season
 * (position 0) or a single round; the other picks a category that the worker's switch handles as 0
 * to 13. Pressing the search button resets the counters and starts BackgroundWorker, which runs
 * MyDatabase queries on a worker thread and hands each row to the UI thread through
 * publishProgress, where it joins the list and adds to the count and total that onPostExecute
 * prints. Every row is a Giocatore whose quotazione slot carries the statistic, so tapping a row
 * reloads the stored quotazione before a detail screen opens. The saved preference
 * ultimoFileAnalizzato limits which rounds may be chosen and whether a search may start.
 */
package it.prisavio.FantacalcioHelper;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Activity holding the filters, the result list and the totals. Its fields are shared by the UI
 * listeners and the inner BackgroundWorker: the worker's callbacks write the counters, and
 * doInBackground reads the category and sets the wake lock from a background thread.
 */
@SuppressWarnings("unused")
public class Statistiche extends Activity {

	private Spinner spinnerGiornata, spinnerRegole;
	private ListView listView;
	private Button btn_search;
	/**
	 * tvNoItems carries the hint or status message shown above the list, and each listener
	 * rewrites it to match the current filter state.
	 */
	private TextView tvNumeroGiocatori, tvValoreGiocatori, tvNoItems;
	/**
	 * A new lock replaces this one at the start of every search in doInBackground, and
	 * onPostExecute releases it. It stays null until the first search runs.
	 */
	private PowerManager.WakeLock mWakeLock = null;
	/**
	 * Running sum of the statistic in each row. The search button sets it to 0.0, onProgressUpdate
	 * adds to it, and onPostExecute formats it.
	 */
	private Double valoreGiocatori = Double.parseDouble("0");
	/**
	 * Id passed to showDialog and removeDialog. onCreateDialog builds the progress dialog only for
	 * this value.
	 */
	private static final int DIALOG_ASYNC_PROGRESS = 0;
	/**
	 * Static list given to every new GiocatoriAdapter that the search button creates. Being
	 * static, it is a single list for every instance of this activity.
	 */
	static ArrayList<Giocatore> arr_sort = new ArrayList<Giocatore>();
	/**
	 * Connection used only by the row click handler, which opens and closes it around its lookups.
	 * The worker opens its own.
	 */
	MyDatabase db = new MyDatabase(this);
	/**
	 * Set by the first back press and not cleared anywhere in this class, so every later back
	 * press ends the process.
	 */
	private boolean esci = false;
	
	// ProgressDialog
	private static ProgressDialog mProgressDialog;
	/**
	 * Number of rows published by the current search. The search button resets it and
	 * onProgressUpdate counts it up.
	 */
	private int numeroGiocatoriInCampo = 0;
	/**
	 * Default shared preferences, read in onCreate and again by the search button for
	 * ultimoFileAnalizzato.
	 */
	SharedPreferences prefs;
	/**
	 * This value is updated by the round spinner, copied by the background task when a search
	 * starts, and read by the item click handler.
	 */
	private int posizioneSpinnerGiornata = 0;
	/**
	 * Category chosen in spinnerRegole. Unlike the round, the worker does not copy it; it reads
	 * this field when its switch runs.
	 */
	private int posizioneSpinnerRegole = 0;
	/**
	 * Value of the ultimoFileAnalizzato preference, read once in onCreate and -1 when the key is
	 * absent. The round spinner compares positions against it; the search button reads the
	 * preference afresh instead.
	 */
	private int ultimoFileAnalizzato;
	
	/**
	 * Binds the views, loads ultimoFileAnalizzato, and wires the row click, the search button and
	 * both spinners. No query runs until the button is pressed.
	 */
	public void onCreate( Bundle savedInstanceState ){
		super.onCreate( savedInstanceState );
		setContentView( R.layout.statistiche );
		prefs = PreferenceManager.getDefaultSharedPreferences( this );
		listView = ( ListView )findViewById( R.id.listView );		
		spinnerGiornata = (Spinner) findViewById(R.id.spinner1);
		spinnerRegole = (Spinner) findViewById(R.id.spinner2);
		btn_search = (Button) findViewById(R.id.btn_search);
		tvValoreGiocatori = (TextView) findViewById(R.id.tvValoreGiocatori);
		tvNumeroGiocatori = (TextView) findViewById(R.id.tvNumeroGiocatori);
		tvNoItems = (TextView) findViewById(R.id.tvNoItems);
		
		
		// Titles shown in the spinners' selection dialogs.
		spinnerGiornata.setPrompt("Filtra per giornata: ");
		spinnerRegole.setPrompt("Filtra per categoria: ");
		
		// ottengo l'ultimo file analizzato
		ultimoFileAnalizzato = prefs.getInt("ultimoFileAnalizzato", -1);
		
		// Opens the detail screen for the tapped row, using the activity's own db on the UI
		// thread.
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> a, View v, int position, long id) {
				Giocatore g1=(Giocatore) listView.getItemAtPosition(position);
				// The row's quotazione slot holds the statistic published by the worker (an
				// average or a count). So a new Giocatore is built from the row's fields, and its
				// quotazione is overwritten below with the stored value.
				Giocatore g = new Giocatore(g1.getIdGazzetta(), g1.getNome(), g1.getSquadra(), 
						g1.getRuolo(), g1.getQuotazione(), g1.getAttivo());
				// The player id is looked up by name, team and role, turned into text, and used to
				// fetch the quotazione. Opening and closing here keeps the connection short-lived
				// and separate from the worker's.
				db.open();
				String quotazione = db.getQuotazioneFromIdGiocatore( String.valueOf(db.
						getIdGiocatoreFromGiocatore(g.getNome(), g.getSquadra(), g.getRuolo())) );
				g.setQuotazione(quotazione);
				db.close();
				Intent myIntent;
				// Position 0 means the whole season and opens InfoGiocatore. Any other position n
				// means round n: for example, position 3 sends the text "3" as numeroGiornata to
				// InfoGiocatoreGiornata. It reads the spinner's current position, not the round
				// the list was searched with.
				if(posizioneSpinnerGiornata == 0){
					myIntent = new Intent(Statistiche.this, InfoGiocatore.class);
				} else {
					myIntent = new Intent(Statistiche.this, InfoGiocatoreGiornata.class);
					myIntent.putExtra("numeroGiornata", String.valueOf(posizioneSpinnerGiornata));
				}
				// An Intent extra must be Serializable or Parcelable, so Giocatore has to be one
				// of these for this call to compile.
				myIntent.putExtra("Giocatore", g);			
				startActivity(myIntent);
			}
		});
		
		// Starts a search for the current filters, or shows a waiting message when no round has
		// been analysed yet.
		btn_search.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				// Labels and counters are reset before the task starts, because onProgressUpdate
				// adds to them and onPostExecute prints them.
				tvNumeroGiocatori.setText("0 Giocatori");
				tvValoreGiocatori.setText("Totale: 0.0");
				numeroGiocatoriInCampo = 0;
				valoreGiocatori = Double.parseDouble("0");
				// Each search sets a new adapter over the static arr_sort. onPreExecute then
				// empties it before the first row is published.
				listView.setAdapter(new GiocatoriAdapter(Statistiche.this, R.layout.row_player, arr_sort));
				// Reads the preference again rather than the cached field, and requires it to be
				// above 0. With 0 or -1, only the message appears and no task starts.
				if( prefs.getInt("ultimoFileAnalizzato", -1) > 0 ){
					// An AsyncTask runs only once, so each search needs a new instance, and
					// execute must be called on the UI thread, as it is here.
					new BackgroundWorker().execute();
				} else {
					tvNoItems.setText("Aspetta la prima giornata di campionato per calcolare le statistiche!");
				}		
				listView.setTextFilterEnabled(true);			
			}
		});
		
		// Spinner positions map straight to round numbers, with 0 meaning the whole season.
		spinnerGiornata.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long id) {
				// Stored before the checks, so even a rejected position stays here until the
				// spinner reports the position it is moved back to.
				posizioneSpinnerGiornata = pos;
				// -1 is the default used in onCreate when the preference is absent. The search
				// button is disabled, and only onPostExecute, reached by a finished search,
				// enables it again.
				if( ultimoFileAnalizzato == -1 ){
					btn_search.setEnabled(false);
					tvNoItems.setText("Statistiche non disponibili!"
							+ "\n\nScarica gli aggiornamenti per poter usufruire delle statistiche...");
				} else if( pos > ultimoFileAnalizzato ){				
					Toast toast = Toast.makeText(getApplicationContext(), 
							"Non sono ancora usciti gli aggiornamenti per la "+ posizioneSpinnerGiornata +"° giornata",
							Toast.LENGTH_SHORT);
					// Centres the toast vertically, with no offset.
					toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
					toast.show(); 	
					spinnerGiornata.setSelection(ultimoFileAnalizzato);
				} else {
					// Any position up to the last analysed round is accepted, and only the hint
					// changes; nothing is queried until the button is pressed.
					tvNoItems.setText("Configura i filtri in alto e" 
							+ "\n\n" + "Clicca sul pulsante verde per cercare..");
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {}
		});
		
		// Same availability check as the round spinner but with no upper bound, because category
		// positions are not rounds.
		spinnerRegole.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long id) {
				// Read later by doInBackground's switch; only positions 0 to 13 lead to a query
				// there.
				posizioneSpinnerRegole = pos;
				if( ultimoFileAnalizzato == -1 ){
					btn_search.setEnabled(false);
					tvNoItems.setText("Statistiche non disponibili!"
							+ "\n\nScarica gli aggiornamenti per poter usufruire delle statistiche...");
				} else {
					tvNoItems.setText("Configura i filtri in alto e" 
							+ "\n\n" + "Clicca sul pulsante verde per cercare..");
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {}
		});

	}
	
	/**
	 * Adds no items; returning true still lets the system display the menu.
	 */
	@Override
	public boolean  onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		return true;
	}
	
	/**
	 * The switch has no cases, so every item falls through to false and is left for the system to
	 * handle.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch( item.getItemId() ){
		}
		return false;
	}
	
	/**
	 * Only calls super. Nothing is refreshed when the activity returns, so ultimoFileAnalizzato
	 * keeps the value read in onCreate.
	 */
	public void onResume(){
	    super.onResume();
	}
	
	@Override
	public boolean onKeyDown(int keycode, KeyEvent e) {
		// RES starts true, so a back press counts as consumed; every other key takes super's
		// result.
		boolean RES = true ;
		switch (keycode) {
		case KeyEvent.KEYCODE_BACK:
			// Second and later presses: esci was set by an earlier press.
			if (esci){		
				// A separate thread finishes the activity and then ends the whole process, so no
				// other activity of the app survives.
				Thread thread= new Thread(new Runnable(){
					@Override
					public void run() {
						Statistiche.this.finish();
						android.os.Process.killProcess(android.os.Process.myPid());
						System.exit(0);						
					}
				});	
				thread.start();				
			} else {
				// First press only arms the exit and shows the hint toast, so a single back press
				// never leaves the screen.
				esci = true ;	
				Toast toast = Toast.makeText( getApplicationContext(), "Clicca di nuovo per uscire", Toast.LENGTH_SHORT);	
				toast.setGravity(Gravity.CENTER_VERTICAL,0,0);
				toast.show();
			}		
	        break ;
	    default:
	        RES = super.onKeyDown(keycode, e); 
	        break;	    
	    }
	    return RES ;
	}
	
	/**
	 * showDialog calls this the first time an id is shown, and again after removeDialog. Id 0
	 * builds a cancelable spinner-style dialog and keeps it in the static mProgressDialog; any
	 * other id gives null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		switch(id) {
		case DIALOG_ASYNC_PROGRESS: // we set this to 0
			mProgressDialog = new ProgressDialog(this);
			mProgressDialog.setMessage("Calcolo Statistiche...");
			mProgressDialog.setTitle("Attendere...");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// Cancelling only closes the dialog. The worker keeps running, and the search button
			// stays disabled until onPostExecute.
			mProgressDialog.setCancelable(true);
			mProgressDialog.setIndeterminate(false);
			mProgressDialog.show();
			return mProgressDialog;
		default:
			mProgressDialog = null;
			return mProgressDialog;
		}
	}

	
	/**
	 * Runs one search. onPreExecute prepares the UI; doInBackground queries on a worker thread and
	 * streams rows through publishProgress; onProgressUpdate and onPostExecute update the list and
	 * the totals on the UI thread. Each progress value is one Giocatore.
	 */
	private class BackgroundWorker extends AsyncTask<Void, Giocatore, Void>{

		// The round chosen when the search started and a connection of its own: the spinner and
		// a tap on a row (which opens and closes the activity's db) may come while this task runs.
		private int posizioneSpinnerGiornata = Statistiche.this.posizioneSpinnerGiornata;
		private MyDatabase db = new MyDatabase(Statistiche.this);

		@Override
		protected void onPreExecute() {
			// Only an INVISIBLE list is made visible; VISIBLE and GONE are left as they are.
			switch( listView.getVisibility() ){
			case View.INVISIBLE:
				listView.setVisibility(View.VISIBLE);
			}	
			tvNoItems.setText("\n\n" + "Caricamento Statistiche...");
			// For id 0, showDialog reaches onCreateDialog, which builds and shows the progress
			// dialog.
			showDialog(DIALOG_ASYNC_PROGRESS);			
			// The dialog can be cancelled, so no second search may start until this one ends.
			btn_search.setEnabled(false);
			((ArrayAdapter<Giocatore>)listView.getAdapter()).clear();			
			super.onPreExecute();
		}

		/**
		 * Picks season-wide or per-round queries from the copied round, then the category from the
		 * activity's field. It publishes one row per result and returns nothing.
		 */
		@Override
		protected Void doInBackground(Void... params) {
			
			// Keeps the screen on and bright while the queries run. With reference counting off,
			// the single release in onPostExecute frees the lock however many times acquire ran on
			// it.
			PowerManager pm = (PowerManager) getSystemService( Context.POWER_SERVICE );
			mWakeLock = pm.newWakeLock( PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "MyTAG" );
			mWakeLock.setReferenceCounted( false );
			// Acquired with no timeout, so it stays held until onPostExecute releases it.
			mWakeLock.acquire(); // Imposto il wake lock
			
			// Opens the worker's own connection; every query below uses it, and it is closed just
			// before returning.
			db.open();
						
			// Round 0 takes the season-wide queries; any other value takes that round's queries.
			// In each branch only the case matching posizioneSpinnerRegole runs, and a value
			// outside 0 to 13 publishes nothing, giving "0 Giocatori".
			if(posizioneSpinnerGiornata == 0){		
				// seleziono la regola richiesta
				switch(posizioneSpinnerRegole){
				
				// Builds an 11-row list: one entry from getBestPortiereEver, then the first 3, 4
				// and 3 entries of the next three lists. Each list must hold at least that many
				// entries, or get throws IndexOutOfBoundsException and the task fails.
				case 0:
					// ottengo la lista di migliori di sempre
					ArrayList<Giocatore> list = new ArrayList<Giocatore>();
					
					list.add( db.getBestPortiereEver() );
					ArrayList<Giocatore> nomeDif = db.get3BestDifensoriEver();
					list.add( nomeDif.get(0) );
					list.add( nomeDif.get(1) );
					list.add( nomeDif.get(2) );
					ArrayList<Giocatore> nomeCentr = db.get4BestCentrocampistiEver();
					list.add( nomeCentr.get(0) );
					list.add( nomeCentr.get(1) );
					list.add( nomeCentr.get(2) );
					list.add( nomeCentr.get(3) );
					ArrayList<Giocatore> nomeAtt = db.get3BestAttaccantiEver();
					list.add( nomeAtt.get(0) );
					list.add( nomeAtt.get(1) );
					list.add( nomeAtt.get(2) );
					
					String idGiocatore;
					Double mediaFantaVoto;
					// For each entry, the id is looked up by name, team and role, and its season
					// average is fetched. The republished row keeps the other fields but carries
					// the formatted average in place of the quotazione.
					for( int i=0; i<list.size(); i++ ){						
						idGiocatore = String.valueOf( db.getIdGiocatoreFromGiocatore(list.get(i).getNome(), 
								list.get(i).getSquadra(), list.get(i).getRuolo()) );
						mediaFantaVoto = db.getMediaFantaVotoFromIDGiocatore(idGiocatore);
						
						// Locale.ENGLISH gives a '.' decimal separator, which Double.valueOf in
						// onProgressUpdate needs. With exactly two decimals, 6.5 becomes "6.50",
						// and 6.125 becomes "6.12" under the default half-even rounding.
						NumberFormat nf2=NumberFormat.getInstance(Locale.ENGLISH);
						nf2.setMinimumFractionDigits(2);
						nf2.setMaximumFractionDigits(2);
						String mFantaV = nf2.format(mediaFantaVoto);
						
						// Each publishProgress queues one onProgressUpdate call on the UI thread,
						// so rows appear while the loop is still running.
						publishProgress( new Giocatore( list.get(i).getIdGazzetta(), 
								list.get(i).getNome(), list.get(i).getSquadra(), list.get(i).getRuolo(), 
								mFantaV, list.get(i).getAttivo() )
						);
					}
					
					break;
					
				// Same shape as case 0 but built from the worst-of queries; the same minimum list
				// sizes of 3, 4 and 3 apply.
				case 1:
					// ottengo la lista di peggiori di sempre
					ArrayList<Giocatore> listFlop = new ArrayList<Giocatore>();
					
					listFlop.add( db.getWorstPortiereEver() );
					ArrayList<Giocatore> nomeDifFlop = db.get3WorstDifensoriEver();
					listFlop.add( nomeDifFlop.get(0) );
					listFlop.add( nomeDifFlop.get(1) );
					listFlop.add( nomeDifFlop.get(2) );
					ArrayList<Giocatore> nomeCentrFlop = db.get4WorstCentrocampistiEver();
					listFlop.add( nomeCentrFlop.get(0) );
					listFlop.add( nomeCentrFlop.get(1) );
					listFlop.add( nomeCentrFlop.get(2) );
					listFlop.add( nomeCentrFlop.get(3) );
					ArrayList<Giocatore> nomeAttFlop = db.get3WorstAttaccantiEver();
					listFlop.add( nomeAttFlop.get(0) );
					listFlop.add( nomeAttFlop.get(1) );
					listFlop.add( nomeAttFlop.get(2) );
					
					String idGiocatoreFlop;
					Double mediaFantaVotoFlop;
					for( int i=0; i<listFlop.size(); i++ ){
						
						idGiocatoreFlop = String.valueOf( db.getIdGiocatoreFromGiocatore(listFlop.get(i).getNome(), 
								listFlop.get(i).getSquadra(), listFlop.get(i).getRuolo()) );
						mediaFantaVotoFlop = db.getMediaFantaVotoFromIDGiocatore(idGiocatoreFlop);
						
						NumberFormat nf2=NumberFormat.getInstance(Locale.ENGLISH);
						nf2.setMinimumFractionDigits(2);
						nf2.setMaximumFractionDigits(2);
						String mFantaV = nf2.format(mediaFantaVotoFlop);
						
						publishProgress( new Giocatore( listFlop.get(i).getIdGazzetta(), 
								listFlop.get(i).getNome(), listFlop.get(i).getSquadra(), listFlop.get(i).getRuolo(), 
								mFantaV, listFlop.get(i).getAttivo() )
						);
					}
					
					break;
					
				// Rows follow the returned list in order, and its size sets how many appear. The
				// value stored as quotazione is whatever getGolFattiFromIDGiocatore returns,
				// converted to text.
				case 2:
					// lista marcatori
					ArrayList<Giocatore> listaMarcatori = db.get10MarcatoriEver();
					String idGiocatoreMarcatori;
					String nrGolFatti;
					
					for(int i=0; i<listaMarcatori.size(); i++){
						idGiocatoreMarcatori = String.valueOf( db.getIdGiocatoreFromGiocatore(listaMarcatori.get(i).getNome(), 
								listaMarcatori.get(i).getSquadra(), listaMarcatori.get(i).getRuolo()) );
						// String.valueOf leaves the count unformatted, so 7 stays "7".
						// onProgressUpdate still adds it to the total: rows with 2, 1 and 1 give
						// 4.0, shown whole as "Totale: 4.0".
						nrGolFatti = String.valueOf( db.getGolFattiFromIDGiocatore(idGiocatoreMarcatori) );
						
						publishProgress( new Giocatore( listaMarcatori.get(i).getIdGazzetta(), 
								listaMarcatori.get(i).getNome(), listaMarcatori.get(i).getSquadra(), listaMarcatori.get(i).getRuolo(), 
								nrGolFatti, listaMarcatori.get(i).getAttivo() )
						);						
					}
					
					break;
				
				// Same pattern as case 2, with the assist count as each row's value.
				case 3:
					// lista degli assistman
					ArrayList<Giocatore> listaAssistMan = db.get10AssistManEver();
					String idGiocatoreAssistMan;
					String nrAssist;
					
					for(int i=0; i<listaAssistMan.size(); i++){
						idGiocatoreAssistMan = String.valueOf( db.getIdGiocatoreFromGiocatore(listaAssistMan.get(i).getNome(), 
								listaAssistMan.get(i).getSquadra(), listaAssistMan.get(i).getRuolo()) );
						nrAssist = String.valueOf( db.getAssistFromIDGiocatore(idGiocatoreAssistMan) );
						
						publishProgress( new Giocatore( listaAssistMan.get(i).getIdGazzetta(), 
								listaAssistMan.get(i).getNome(), listaAssistMan.get(i).getSquadra(), listaAssistMan.get(i).getRuolo(), 
								nrAssist, listaAssistMan.get(i).getAttivo() )
						);						
					}
					
					break;
					
				// Same pattern as case 2, with the count from getAmmonizioniFromIDGiocatore as
				// each row's value.
				case 4:
					// lista degli ammoniti
					ArrayList<Giocatore> listaAmmonizioni = db.get10PiuAmmonitiEver();
					String idGiocatoreAmmonizioni;
					String nrAmmonizioni;
					
					for(int i=0; i<listaAmmonizioni.size(); i++){
						idGiocatoreAmmonizioni = String.valueOf( db.getIdGiocatoreFromGiocatore(listaAmmonizioni.get(i).getNome(), 
								listaAmmonizioni.get(i).getSquadra(), listaAmmonizioni.get(i).getRuolo()) );
						nrAmmonizioni = String.valueOf( db.getAmmonizioniFromIDGiocatore(idGiocatoreAmmonizioni) );
						
						publishProgress( new Giocatore( listaAmmonizioni.get(i).getIdGazzetta(), 
								listaAmmonizioni.get(i).getNome(), listaAmmonizioni.get(i).getSquadra(), listaAmmonizioni.get(i).getRuolo(), 
								nrAmmonizioni, listaAmmonizioni.get(i).getAttivo() )
						);						
					}
						
					break;
					
				// Same pattern as case 2, with the count from getEspulsioniFromIDGiocatore as each
				// row's value.
				case 5:
					// lista degli espulsi
					ArrayList<Giocatore> listaEspulsi = db.get10PiuEspulsiEver();
					String idGiocatoreEspulsi;
					String nrEspulsi;
					
					for(int i=0; i<listaEspulsi.size(); i++){
						idGiocatoreEspulsi = String.valueOf( db.getIdGiocatoreFromGiocatore(listaEspulsi.get(i).getNome(), 
								listaEspulsi.get(i).getSquadra(), listaEspulsi.get(i).getRuolo()) );
						nrEspulsi = String.valueOf( db.getEspulsioniFromIDGiocatore(idGiocatoreEspulsi) );
						
						publishProgress( new Giocatore( listaEspulsi.get(i).getIdGazzetta(), 
								listaEspulsi.get(i).getNome(), listaEspulsi.get(i).getSquadra(), listaEspulsi.get(i).getRuolo(), 
								nrEspulsi, listaEspulsi.get(i).getAttivo() )
						);						
					}
				
					break;
					
				// Cases 6 to 13 each take one ranked list and show each player's season average,
				// formatted as in case 0. The size of the list, not a fixed count, sets how many
				// rows appear.
				case 6:
					// lista top 10 portieri
					ArrayList<Giocatore> listaTop10Portieri = db.get10BestPortieriEver();
					String idGiocatoreTop10Portieri;
					Double mediaFantaVotoTop10Portieri;
					
					for(int i=0; i<listaTop10Portieri.size(); i++){
						idGiocatoreTop10Portieri = String.valueOf( db.getIdGiocatoreFromGiocatore(listaTop10Portieri.get(i).getNome(), 
								listaTop10Portieri.get(i).getSquadra(), listaTop10Portieri.get(i).getRuolo()) );
						mediaFantaVotoTop10Portieri = db.getMediaFantaVotoFromIDGiocatore(idGiocatoreTop10Portieri);
						
						NumberFormat nf2=NumberFormat.getInstance(Locale.ENGLISH);
						nf2.setMinimumFractionDigits(2);
						nf2.setMaximumFractionDigits(2);
						String fantaV = nf2.format(mediaFantaVotoTop10Portieri);
						
						publishProgress( new Giocatore( listaTop10Portieri.get(i).getIdGazzetta(), 
								listaTop10Portieri.get(i).getNome(), listaTop10Portieri.get(i).getSquadra(), listaTop10Portieri.get(i).getRuolo(), 
								fantaV, listaTop10Portieri.get(i).getAttivo() )
						);						
					}
					break;
					
				// Same as case 6, but the list comes from get10WorstPortieriEver.
				case 7:
					// lista flop 10 portieri
					ArrayList<Giocatore> listaFlop10Portieri = db.get10WorstPortieriEver();
					String idGiocatoreFlop10Portieri;
					Double mediaFantaVotoFlop10Portieri;
					
					for(int i=0; i<listaFlop10Portieri.size(); i++){
						idGiocatoreFlop10Portieri = String.valueOf( db.getIdGiocatoreFromGiocatore(listaFlop10Portieri.get(i).getNome(), 
								listaFlop10Portieri.get(i).getSquadra(), listaFlop10Portieri.get(i).getRuolo()) );
						mediaFantaVotoFlop10Portieri = db.getMediaFantaVotoFromIDGiocatore(idGiocatoreFlop10Portieri);
						
						NumberFormat nf2=NumberFormat.getInstance(Locale.ENGLISH);
						nf2.setMinimumFractionDigits(2);
						nf2.setMaximumFractionDigits(2);
						String fantaV = nf2.format(mediaFantaVotoFlop10Portieri);
						
						publishProgress( new Giocatore( listaFlop10Portieri.get(i).getIdGazzetta(), 
								listaFlop10Portieri.get(i).getNome(), listaFlop10Portieri.get(i).getSquadra(), listaFlop10Portieri.get(i).getRuolo(), 
								fantaV, listaFlop10Portieri.get(i).getAttivo() )
						);						
					}
					break;
					
				// Same as case 6, with the list from get10TopDifensoriEver.
				case 8:
					// lista top 10 difensori
					ArrayList<Giocatore> lista10TopDifensoriEver = db.get10TopDifensoriEver();
					String idGiocatoreTopDifensori;
					Double mediaFantaVotoTopDifensori;
					
					for(int i=0; i<lista10TopDifensoriEver.size(); i++){
						idGiocatoreTopDifensori = String.valueOf( db.getIdGiocatoreFromGiocatore(lista10TopDifensoriEver.get(i).getNome(), 
								lista10TopDifensoriEver.get(i).getSquadra(), lista10TopDifensoriEver.get(i).getRuolo()) );
						mediaFantaVotoTopDifensori = db.getMediaFantaVotoFromIDGiocatore(idGiocatoreTopDifensori);
						
						NumberFormat nf2=NumberFormat.getInstance(Locale.ENGLISH);
						nf2.setMinimumFractionDigits(2);
						nf2.setMaximumFractionDigits(2);
						String fantaV = nf2.format(mediaFantaVotoTopDifensori);
						
						publishProgress( new Giocatore( lista10TopDifensoriEver.get(i).getIdGazzetta(), 
								lista10TopDifensoriEver.get(i).getNome(), lista10TopDifensoriEver.get(i).getSquadra(), lista10TopDifensoriEver.get(i).getRuolo(), 
								fantaV, lista10TopDifensoriEver.get(i).getAttivo() )
						);						
					}
					break;
					
				case 9:
					// lista flop 10 difensori
					ArrayList<Giocatore> lista10FlopDifensoriEver = db.get10WorstDifensoriEver();
					String idGiocatoreFlopDifensori;
					Double mediaFantaVotoFlopDifensori;
					
					for(int i=0; i<lista10FlopDifensoriEver.size(); i++){
						idGiocatoreFlopDifensori = String.valueOf( db.getIdGiocatoreFromGiocatore(lista10FlopDifensoriEver.get(i).getNome(), 
								lista10FlopDifensoriEver.get(i).getSquadra(), lista10FlopDifensoriEver.get(i).getRuolo()) );
						mediaFantaVotoFlopDifensori = db.getMediaFantaVotoFromIDGiocatore(idGiocatoreFlopDifensori);
						
						NumberFormat nf2=NumberFormat.getInstance(Locale.ENGLISH);
						nf2.setMinimumFractionDigits(2);
						nf2.setMaximumFractionDigits(2);
						String fantaV = nf2.format(mediaFantaVotoFlopDifensori);
						
						publishProgress( new Giocatore( lista10FlopDifensoriEver.get(i).getIdGazzetta(), 
								lista10FlopDifensoriEver.get(i).getNome(), lista10FlopDifensoriEver.get(i).getSquadra(), lista10FlopDifensoriEver.get(i).getRuolo(), 
								fantaV, lista10FlopDifensoriEver.get(i).getAttivo() )
						);						
					}
					break;
					
				// Same as case 6, with the list from get10TopCentrocampistiEver.
				case 10:
					// lista top 10 centrocampisti
					ArrayList<Giocatore> lista10TopCentrocampistiEver = db.get10TopCentrocampistiEver();
					String idGiocatoreTopCentrocampisti;
					Double mediaFantaVotoTopCentrocampisti;
					
					for(int i=0; i<lista10TopCentrocampistiEver.size(); i++){
						idGiocatoreTopCentrocampisti = String.valueOf( db.getIdGiocatoreFromGiocatore(lista10TopCentrocampistiEver.get(i).getNome(), 
								lista10TopCentrocampistiEver.get(i).getSquadra(), lista10TopCentrocampistiEver.get(i).getRuolo()) );
						mediaFantaVotoTopCentrocampisti = db.getMediaFantaVotoFromIDGiocatore(idGiocatoreTopCentrocampisti);
						
						NumberFormat nf2=NumberFormat.getInstance(Locale.ENGLISH);
						nf2.setMinimumFractionDigits(2);
						nf2.setMaximumFractionDigits(2);
						String fantaV = nf2.format(mediaFantaVotoTopCentrocampisti);
						
						publishProgress( new Giocatore( lista10TopCentrocampistiEver.get(i).getIdGazzetta(), 
								lista10TopCentrocampistiEver.get(i).getNome(), lista10TopCentrocampistiEver.get(i).getSquadra(), lista10TopCentrocampistiEver.get(i).getRuolo(), 
								fantaV, lista10TopCentrocampistiEver.get(i).getAttivo() )
						);						
					}
					
					break;
				case 11:
					// lista flop 10 centrocampisti
					ArrayList<Giocatore> lista10FlopCentrocampistiEver = db.get10WorstCentrocampistiEver();
					String idGiocatoreFlopCentrocampisti;
					Double mediaFantaVotoFlopCentrocampisti;
					
					for(int i=0; i<lista10FlopCentrocampistiEver.size(); i++){
						idGiocatoreFlopCentrocampisti = String.valueOf( db.getIdGiocatoreFromGiocatore(lista10FlopCentrocampistiEver.get(i).getNome(), 
								lista10FlopCentrocampistiEver.get(i).getSquadra(), lista10FlopCentrocampistiEver.get(i).getRuolo()) );
						mediaFantaVotoFlopCentrocampisti = db.getMediaFantaVotoFromIDGiocatore(idGiocatoreFlopCentrocampisti);
						
						NumberFormat nf2=NumberFormat.getInstance(Locale.ENGLISH);
						nf2.setMinimumFractionDigits(2);
						nf2.setMaximumFractionDigits(2);
						String fantaV = nf2.format(mediaFantaVotoFlopCentrocampisti);
						
						publishProgress( new Giocatore( lista10FlopCentrocampistiEver.get(i).getIdGazzetta(), 
								lista10FlopCentrocampistiEver.get(i).getNome(), lista10FlopCentrocampistiEver.get(i).getSquadra(), lista10FlopCentrocampistiEver.get(i).getRuolo(), 
								fantaV, lista10FlopCentrocampistiEver.get(i).getAttivo() )
						);						
					}
					
					break;
				// Same as case 6, with the list from get10TopAttaccantiEver.
				case 12:
					// lista top 10 attaccanti
					ArrayList<Giocatore> lista10TopAttaccantiEver = db.get10TopAttaccantiEver();
					String idGiocatoreTopAttaccanti;
					Double mediaFantaVotoTopAttaccanti;
					
					for(int i=0; i<lista10TopAttaccantiEver.size(); i++){
						idGiocatoreTopAttaccanti = String.valueOf( db.getIdGiocatoreFromGiocatore(lista10TopAttaccantiEver.get(i).getNome(), 
								lista10TopAttaccantiEver.get(i).getSquadra(), lista10TopAttaccantiEver.get(i).getRuolo()) );
						mediaFantaVotoTopAttaccanti = db.getMediaFantaVotoFromIDGiocatore(idGiocatoreTopAttaccanti);
						
						NumberFormat nf2=NumberFormat.getInstance(Locale.ENGLISH);
						nf2.setMinimumFractionDigits(2);
						nf2.setMaximumFractionDigits(2);
						String fantaV = nf2.format(mediaFantaVotoTopAttaccanti);
						
						publishProgress( new Giocatore( lista10TopAttaccantiEver.get(i).getIdGazzetta(), 
								lista10TopAttaccantiEver.get(i).getNome(), lista10TopAttaccantiEver.get(i).getSquadra(), lista10TopAttaccantiEver.get(i).getRuolo(), 
								fantaV, lista10TopAttaccantiEver.get(i).getAttivo() )
						);						
					}
					
					break;
				case 13:
					// lista flop 10 attaccanti
					ArrayList<Giocatore> lista10FlopAttaccantiEver = db.get10WorstAttaccantiEver();
					String idGiocatoreFlopAttaccanti;
					Double mediaFantaVotoFlopAttaccanti;
					
					for(int i=0; i<lista10FlopAttaccantiEver.size(); i++){
						idGiocatoreFlopAttaccanti = String.valueOf( db.getIdGiocatoreFromGiocatore(lista10FlopAttaccantiEver.get(i).getNome(), 
								lista10FlopAttaccantiEver.get(i).getSquadra(), lista10FlopAttaccantiEver.get(i).getRuolo()) );
						mediaFantaVotoFlopAttaccanti = db.getMediaFantaVotoFromIDGiocatore(idGiocatoreFlopAttaccanti);
						
						NumberFormat nf2=NumberFormat.getInstance(Locale.ENGLISH);
						nf2.setMinimumFractionDigits(2);
						nf2.setMaximumFractionDigits(2);
						String fantaV = nf2.format(mediaFantaVotoFlopAttaccanti);
						
						publishProgress( new Giocatore( lista10FlopAttaccantiEver.get(i).getIdGazzetta(), 
								lista10FlopAttaccantiEver.get(i).getNome(), lista10FlopAttaccantiEver.get(i).getSquadra(), lista10FlopAttaccantiEver.get(i).getRuolo(), 
								fantaV, lista10FlopAttaccantiEver.get(i).getAttivo() )
						);						
					}
					
					break;
				} 
			} else {
				// seleziono la regola richiesta
				switch(posizioneSpinnerRegole){
				
				// Same 11-row shape and minimum list sizes as the season-wide case 0, but every
				// list is for the chosen round, and each value is that round's vote instead of an
				// average.
				case 0:
					// ottengo la lista di migliori per giornata
					ArrayList<Giocatore> list = new ArrayList<Giocatore>();
					
					list.add( db.getBestPortiereGiornata( posizioneSpinnerGiornata ) );
					ArrayList<Giocatore> nomeDif = db.get3BestDifensoriGiornata( posizioneSpinnerGiornata );
					list.add( nomeDif.get(0) );
					list.add( nomeDif.get(1) );
					list.add( nomeDif.get(2) );
					ArrayList<Giocatore> nomeCentr = db.get4BestCentrocampistiGiornata( posizioneSpinnerGiornata );
					list.add( nomeCentr.get(0) );
					list.add( nomeCentr.get(1) );
					list.add( nomeCentr.get(2) );
					list.add( nomeCentr.get(3) );
					ArrayList<Giocatore> nomeAtt = db.get3BestAttaccantiGiornata( posizioneSpinnerGiornata );
					list.add( nomeAtt.get(0) );
					list.add( nomeAtt.get(1) );
					list.add( nomeAtt.get(2) );
					
					String idGiocatore;
					Double fantaVoto;
					for( int i=0; i<list.size(); i++ ){						
						idGiocatore = String.valueOf( db.getIdGiocatoreFromGiocatore(list.get(i).getNome(), 
								list.get(i).getSquadra(), list.get(i).getRuolo()) );
						// getFantaVotoGiocatoreAllaGiornata takes both the id and the round as
						// text and returns text. Double.valueOf must be able to parse it, or a
						// NumberFormatException ends the task.
						fantaVoto = Double.valueOf( db.getFantaVotoGiocatoreAllaGiornata( idGiocatore, String.valueOf(posizioneSpinnerGiornata) ) );
						
						NumberFormat nf2=NumberFormat.getInstance(Locale.ENGLISH);
						nf2.setMinimumFractionDigits(2);
						nf2.setMaximumFractionDigits(2);
						String fantaV = nf2.format(fantaVoto);
						
						publishProgress( new Giocatore( list.get(i).getIdGazzetta(), 
								list.get(i).getNome(), list.get(i).getSquadra(), list.get(i).getRuolo(), 
								fantaV, list.get(i).getAttivo() )
						);
					}
					
					break;
					
				// Per-round counterpart of the season-wide case 1, with the same sizes of 1, 3, 4
				// and 3.
				case 1:
					// ottengo la lista di peggiori per giornata
					ArrayList<Giocatore> listFlop = new ArrayList<Giocatore>();
					
					listFlop.add( db.getWorstPortiereGiornata( posizioneSpinnerGiornata ) );
					ArrayList<Giocatore> nomeDifFlop = db.get3WorstDifensoriGiornata( posizioneSpinnerGiornata );
					listFlop.add( nomeDifFlop.get(0) );
					listFlop.add( nomeDifFlop.get(1) );
					listFlop.add( nomeDifFlop.get(2) );
					ArrayList<Giocatore> nomeCentrFlop = db.get4WorstCentrocampistiGiornata( posizioneSpinnerGiornata );
					listFlop.add( nomeCentrFlop.get(0) );
					listFlop.add( nomeCentrFlop.get(1) );
					listFlop.add( nomeCentrFlop.get(2) );
					listFlop.add( nomeCentrFlop.get(3) );
					ArrayList<Giocatore> nomeAttFlop = db.get3WorstAttaccantiGiornata( posizioneSpinnerGiornata );
					listFlop.add( nomeAttFlop.get(0) );
					listFlop.add( nomeAttFlop.get(1) );
					listFlop.add( nomeAttFlop.get(2) );
					
					String idGiocatoreFlop;
					Double fantaVotoFlop;
					for( int i=0; i<listFlop.size(); i++ ){
						
						idGiocatoreFlop = String.valueOf( db.getIdGiocatoreFromGiocatore(listFlop.get(i).getNome(), 
								listFlop.get(i).getSquadra(), listFlop.get(i).getRuolo()) );
						fantaVotoFlop = Double.valueOf( db.getFantaVotoGiocatoreAllaGiornata( idGiocatoreFlop, String.valueOf(posizioneSpinnerGiornata) ) );
						
						NumberFormat nf2=NumberFormat.getInstance(Locale.ENGLISH);
						nf2.setMinimumFractionDigits(2);
						nf2.setMaximumFractionDigits(2);
						String fantaV = nf2.format(fantaVotoFlop);
						
						publishProgress( new Giocatore( listFlop.get(i).getIdGazzetta(), 
								listFlop.get(i).getNome(), listFlop.get(i).getSquadra(), listFlop.get(i).getRuolo(), 
								fantaV, listFlop.get(i).getAttivo() )
						);
					}	
					break;
					
				// Unlike cases 3 and 6 to 13, this list query takes the round as text, while the
				// per-player count below takes it as an int.
				case 2:
					// lista 10 marcatori per giornata
					ArrayList<Giocatore> listaMarcatori = db.get10MarcatoriGiornata( String.valueOf( posizioneSpinnerGiornata ) );
					String idGiocatoreMarcatori;
					String nrGolFatti;
					
					for(int i=0; i<listaMarcatori.size(); i++){
						idGiocatoreMarcatori = String.valueOf( db.getIdGiocatoreFromGiocatore(listaMarcatori.get(i).getNome(), 
								listaMarcatori.get(i).getSquadra(), listaMarcatori.get(i).getRuolo()) );
						// The goal count covers the chosen round only, so the summed total is the
						// goals scored in that round by the listed players.
						nrGolFatti = String.valueOf( db.getGolFattiGiornataFromIDGiocatore(idGiocatoreMarcatori, posizioneSpinnerGiornata) );
						
						publishProgress( new Giocatore( listaMarcatori.get(i).getIdGazzetta(), 
								listaMarcatori.get(i).getNome(), listaMarcatori.get(i).getSquadra(), listaMarcatori.get(i).getRuolo(), 
								nrGolFatti, listaMarcatori.get(i).getAttivo() )
						);						
					}
					
					break;
				
				// Same pattern as case 2, with this round's assist count; both calls take the
				// round as an int.
				case 3:
					// lista 10 assistman per giornata
					ArrayList<Giocatore> listaAssistMan = db.get10AssistManGiornata( posizioneSpinnerGiornata );
					String idGiocatoreAssistMan;
					String nrAssist;
					
					for(int i=0; i<listaAssistMan.size(); i++){
						idGiocatoreAssistMan = String.valueOf( db.getIdGiocatoreFromGiocatore(listaAssistMan.get(i).getNome(), 
								listaAssistMan.get(i).getSquadra(), listaAssistMan.get(i).getRuolo()) );
						nrAssist = String.valueOf( db.getAssistGiornataFromIDGiocatore(idGiocatoreAssistMan, posizioneSpinnerGiornata) );
						
						publishProgress( new Giocatore( listaAssistMan.get(i).getIdGazzetta(), 
								listaAssistMan.get(i).getNome(), listaAssistMan.get(i).getSquadra(), listaAssistMan.get(i).getRuolo(), 
								nrAssist, listaAssistMan.get(i).getAttivo() )
						);						
					}
					
					break;
					
				// Same pattern as case 2, with this round's count from
				// getAmmonizioniGiornataFromIDGiocatore.
				case 4:
					// lista 10 ammonizioni per giornata
					ArrayList<Giocatore> listaAmmonizioni = db.get10PiuAmmonitiGiornata( String.valueOf( posizioneSpinnerGiornata ) );
					String idGiocatoreAmmonizioni;
					String nrAmmonizioni;
					
					for(int i=0; i<listaAmmonizioni.size(); i++){
						idGiocatoreAmmonizioni = String.valueOf( db.getIdGiocatoreFromGiocatore(listaAmmonizioni.get(i).getNome(), 
								listaAmmonizioni.get(i).getSquadra(), listaAmmonizioni.get(i).getRuolo()) );
						nrAmmonizioni = String.valueOf( db.getAmmonizioniGiornataFromIDGiocatore(idGiocatoreAmmonizioni, posizioneSpinnerGiornata) );
						
						publishProgress( new Giocatore( listaAmmonizioni.get(i).getIdGazzetta(), 
								listaAmmonizioni.get(i).getNome(), listaAmmonizioni.get(i).getSquadra(), listaAmmonizioni.get(i).getRuolo(), 
								nrAmmonizioni, listaAmmonizioni.get(i).getAttivo() )
						);						
					}
						
					break;
					
				// Same pattern as case 2, with this round's count from
				// getEspulsioniGiornataFromIDGiocatore.
				case 5:
					// lista 10 espulsioni per giornata
					ArrayList<Giocatore> listaEspulsioni = db.get10PiuEspulsioniGiornata( String.valueOf( posizioneSpinnerGiornata ) );
					String idGiocatoreEspulsioni;
					String nrEspulsioni;
					
					for(int i=0; i<listaEspulsioni.size(); i++){
						idGiocatoreEspulsioni = String.valueOf( db.getIdGiocatoreFromGiocatore(listaEspulsioni.get(i).getNome(), 
								listaEspulsioni.get(i).getSquadra(), listaEspulsioni.get(i).getRuolo()) );
						nrEspulsioni = String.valueOf( db.getEspulsioniGiornataFromIDGiocatore(idGiocatoreEspulsioni, posizioneSpinnerGiornata) );
						
						publishProgress( new Giocatore( listaEspulsioni.get(i).getIdGazzetta(), 
								listaEspulsioni.get(i).getNome(), listaEspulsioni.get(i).getSquadra(), listaEspulsioni.get(i).getRuolo(), 
								nrEspulsioni, listaEspulsioni.get(i).getAttivo() )
						);						
					}
				
					break;
					
				// Cases 6 to 13 for a round parse the vote with Double.parseDouble, which accepts
				// the same text as Double.valueOf. They then format it to two decimals as in case
				// 0.
				case 6:
					// lista top 10 portieri
					ArrayList<Giocatore> listaTop10Portieri = db.get10BestPortieriGiornata( posizioneSpinnerGiornata );
					String idGiocatoreTop10Portieri;
					Double fantaVotoTop10Portieri;
					
					for(int i=0; i<listaTop10Portieri.size(); i++){
						idGiocatoreTop10Portieri = String.valueOf( db.getIdGiocatoreFromGiocatore(listaTop10Portieri.get(i).getNome(), 
								listaTop10Portieri.get(i).getSquadra(), listaTop10Portieri.get(i).getRuolo()) );
						fantaVotoTop10Portieri = Double.parseDouble( db.getFantaVotoGiocatoreAllaGiornata(idGiocatoreTop10Portieri, String.valueOf( posizioneSpinnerGiornata ) ) );
						
						NumberFormat nf2=NumberFormat.getInstance(Locale.ENGLISH);
						nf2.setMinimumFractionDigits(2);
						nf2.setMaximumFractionDigits(2);
						String fantaV = nf2.format(fantaVotoTop10Portieri);
						
						publishProgress( new Giocatore( listaTop10Portieri.get(i).getIdGazzetta(), 
								listaTop10Portieri.get(i).getNome(), listaTop10Portieri.get(i).getSquadra(), listaTop10Portieri.get(i).getRuolo(), 
								fantaV, listaTop10Portieri.get(i).getAttivo() )
						);						
					}
					break;
					
				case 7:
					// lista flop 10 portieri
					ArrayList<Giocatore> listaFlop10Portieri = db.get10WorstPortieriGiornata( posizioneSpinnerGiornata );
					String idGiocatoreFlop10Portieri;
					Double fantaVotoFlop10Portieri;
					
					for(int i=0; i<listaFlop10Portieri.size(); i++){
						idGiocatoreFlop10Portieri = String.valueOf( db.getIdGiocatoreFromGiocatore(listaFlop10Portieri.get(i).getNome(), 
								listaFlop10Portieri.get(i).getSquadra(), listaFlop10Portieri.get(i).getRuolo()) );
						fantaVotoFlop10Portieri = Double.parseDouble( db.getFantaVotoGiocatoreAllaGiornata(idGiocatoreFlop10Portieri, String.valueOf( posizioneSpinnerGiornata ) ) );
						
						NumberFormat nf2=NumberFormat.getInstance(Locale.ENGLISH);
						nf2.setMinimumFractionDigits(2);
						nf2.setMaximumFractionDigits(2);
						String fantaV = nf2.format(fantaVotoFlop10Portieri);
						
						publishProgress( new Giocatore( listaFlop10Portieri.get(i).getIdGazzetta(), 
								listaFlop10Portieri.get(i).getNome(), listaFlop10Portieri.get(i).getSquadra(), listaFlop10Portieri.get(i).getRuolo(), 
								fantaV, listaFlop10Portieri.get(i).getAttivo() )
						);						
					}
					break;
					
				// Same as case 6, with this round's list from get10TopDifensoriGiornata.
				case 8:
					// lista top 10 difensori
					ArrayList<Giocatore> lista10TopDifensoriGiornata = db.get10TopDifensoriGiornata( posizioneSpinnerGiornata );
					String idGiocatoreTopDifensori;
					Double fantaVotoTopDifensori;
					
					for(int i=0; i<lista10TopDifensoriGiornata.size(); i++){
						idGiocatoreTopDifensori = String.valueOf( db.getIdGiocatoreFromGiocatore(lista10TopDifensoriGiornata.get(i).getNome(), 
								lista10TopDifensoriGiornata.get(i).getSquadra(), lista10TopDifensoriGiornata.get(i).getRuolo()) );
						fantaVotoTopDifensori = Double.parseDouble( db.getFantaVotoGiocatoreAllaGiornata(idGiocatoreTopDifensori, String.valueOf( posizioneSpinnerGiornata ) ) );
						
						NumberFormat nf2=NumberFormat.getInstance(Locale.ENGLISH);
						nf2.setMinimumFractionDigits(2);
						nf2.setMaximumFractionDigits(2);
						String fantaV = nf2.format(fantaVotoTopDifensori);
						
						publishProgress( new Giocatore( lista10TopDifensoriGiornata.get(i).getIdGazzetta(), 
								lista10TopDifensoriGiornata.get(i).getNome(), lista10TopDifensoriGiornata.get(i).getSquadra(), lista10TopDifensoriGiornata.get(i).getRuolo(), 
								fantaV, lista10TopDifensoriGiornata.get(i).getAttivo() )
						);						
					}
					break;
					
				case 9:
					// lista flop 10 difensori
					ArrayList<Giocatore> lista10FlopDifensoriGiornata = db.get10WorstDifensoriGiornata( posizioneSpinnerGiornata );
					String idGiocatoreFlopDifensori;
					Double fantaVotoFlopDifensori;
					
					for(int i=0; i<lista10FlopDifensoriGiornata.size(); i++){
						idGiocatoreFlopDifensori = String.valueOf( db.getIdGiocatoreFromGiocatore(lista10FlopDifensoriGiornata.get(i).getNome(), 
								lista10FlopDifensoriGiornata.get(i).getSquadra(), lista10FlopDifensoriGiornata.get(i).getRuolo()) );
						fantaVotoFlopDifensori = Double.parseDouble( db.getFantaVotoGiocatoreAllaGiornata(idGiocatoreFlopDifensori, String.valueOf( posizioneSpinnerGiornata ) ) );
						
						NumberFormat nf2=NumberFormat.getInstance(Locale.ENGLISH);
						nf2.setMinimumFractionDigits(2);
						nf2.setMaximumFractionDigits(2);
						String fantaV = nf2.format(fantaVotoFlopDifensori);
						
						publishProgress( new Giocatore( lista10FlopDifensoriGiornata.get(i).getIdGazzetta(), 
								lista10FlopDifensoriGiornata.get(i).getNome(), lista10FlopDifensoriGiornata.get(i).getSquadra(), lista10FlopDifensoriGiornata.get(i).getRuolo(), 
								fantaV, lista10FlopDifensoriGiornata.get(i).getAttivo() )
						);						
					}
					break;
					
				// Same as case 6, with this round's list from get10TopCentrocampistiGiornata.
				case 10:
					// lista top 10 centrocampisti
					ArrayList<Giocatore> lista10TopCentrocampistiGiornata = db.get10TopCentrocampistiGiornata( posizioneSpinnerGiornata );
					String idGiocatoreTopCentrocampisti;
					Double fantaVotoTopCentrocampisti;
					
					for(int i=0; i<lista10TopCentrocampistiGiornata.size(); i++){
						idGiocatoreTopCentrocampisti = String.valueOf( db.getIdGiocatoreFromGiocatore(lista10TopCentrocampistiGiornata.get(i).getNome(), 
								lista10TopCentrocampistiGiornata.get(i).getSquadra(), lista10TopCentrocampistiGiornata.get(i).getRuolo()) );
						fantaVotoTopCentrocampisti = Double.parseDouble( db.getFantaVotoGiocatoreAllaGiornata(idGiocatoreTopCentrocampisti, String.valueOf( posizioneSpinnerGiornata ) ) );
						
						NumberFormat nf2=NumberFormat.getInstance(Locale.ENGLISH);
						nf2.setMinimumFractionDigits(2);
						nf2.setMaximumFractionDigits(2);
						String fantaV = nf2.format(fantaVotoTopCentrocampisti);
						
						publishProgress( new Giocatore( lista10TopCentrocampistiGiornata.get(i).getIdGazzetta(), 
								lista10TopCentrocampistiGiornata.get(i).getNome(), lista10TopCentrocampistiGiornata.get(i).getSquadra(), lista10TopCentrocampistiGiornata.get(i).getRuolo(), 
								fantaV, lista10TopCentrocampistiGiornata.get(i).getAttivo() )
						);						
					}
					break;
					
				case 11:
					// lista flop 10 centrocampisti
					ArrayList<Giocatore> lista10FlopCentrocampistiGiornata = db.get10WorstCentrocampistiGiornata( posizioneSpinnerGiornata );
					String idGiocatoreFlopCentrocampisti;
					Double fantaVotoFlopCentrocampisti;
					
					for(int i=0; i<lista10FlopCentrocampistiGiornata.size(); i++){
						idGiocatoreFlopCentrocampisti = String.valueOf( db.getIdGiocatoreFromGiocatore(lista10FlopCentrocampistiGiornata.get(i).getNome(), 
								lista10FlopCentrocampistiGiornata.get(i).getSquadra(), lista10FlopCentrocampistiGiornata.get(i).getRuolo()) );
						fantaVotoFlopCentrocampisti = Double.parseDouble( db.getFantaVotoGiocatoreAllaGiornata(idGiocatoreFlopCentrocampisti, String.valueOf( posizioneSpinnerGiornata ) ) );
						
						NumberFormat nf2=NumberFormat.getInstance(Locale.ENGLISH);
						nf2.setMinimumFractionDigits(2);
						nf2.setMaximumFractionDigits(2);
						String fantaV = nf2.format(fantaVotoFlopCentrocampisti);
						
						publishProgress( new Giocatore( lista10FlopCentrocampistiGiornata.get(i).getIdGazzetta(), 
								lista10FlopCentrocampistiGiornata.get(i).getNome(), lista10FlopCentrocampistiGiornata.get(i).getSquadra(), lista10FlopCentrocampistiGiornata.get(i).getRuolo(), 
								fantaV, lista10FlopCentrocampistiGiornata.get(i).getAttivo() )
						);						
					}
					break;
					
				// Same as case 6, with this round's list from get10TopAttaccantiGiornata.
				case 12:
					// lista top 10 attaccanti
					ArrayList<Giocatore> lista10TopAttaccantiGiornata = db.get10TopAttaccantiGiornata( posizioneSpinnerGiornata );
					String idGiocatoreTopAttaccanti;
					Double fantaVotoTopAttaccanti;
					
					for(int i=0; i<lista10TopAttaccantiGiornata.size(); i++){
						idGiocatoreTopAttaccanti = String.valueOf( db.getIdGiocatoreFromGiocatore(lista10TopAttaccantiGiornata.get(i).getNome(), 
								lista10TopAttaccantiGiornata.get(i).getSquadra(), lista10TopAttaccantiGiornata.get(i).getRuolo()) );
						fantaVotoTopAttaccanti = Double.parseDouble( db.getFantaVotoGiocatoreAllaGiornata(idGiocatoreTopAttaccanti, String.valueOf( posizioneSpinnerGiornata ) ) );
						
						NumberFormat nf2=NumberFormat.getInstance(Locale.ENGLISH);
						nf2.setMinimumFractionDigits(2);
						nf2.setMaximumFractionDigits(2);
						String fantaV = nf2.format(fantaVotoTopAttaccanti);
						
						publishProgress( new Giocatore( lista10TopAttaccantiGiornata.get(i).getIdGazzetta(), 
								lista10TopAttaccantiGiornata.get(i).getNome(), lista10TopAttaccantiGiornata.get(i).getSquadra(), lista10TopAttaccantiGiornata.get(i).getRuolo(), 
								fantaV, lista10TopAttaccantiGiornata.get(i).getAttivo() )
						);						
					}
					break;
					
				case 13:
					// lista flop 10 attaccanti
					ArrayList<Giocatore> lista10FlopAttaccantiGiornata = db.get10WorstAttaccantiGiornata( posizioneSpinnerGiornata );
					String idGiocatoreFlopAttaccanti;
					Double fantaVotoFlopAttaccanti;
					
					for(int i=0; i<lista10FlopAttaccantiGiornata.size(); i++){
						idGiocatoreFlopAttaccanti = String.valueOf( db.getIdGiocatoreFromGiocatore(lista10FlopAttaccantiGiornata.get(i).getNome(), 
								lista10FlopAttaccantiGiornata.get(i).getSquadra(), lista10FlopAttaccantiGiornata.get(i).getRuolo()) );
						fantaVotoFlopAttaccanti = Double.parseDouble( db.getFantaVotoGiocatoreAllaGiornata(idGiocatoreFlopAttaccanti, String.valueOf( posizioneSpinnerGiornata ) ) );
						
						NumberFormat nf2=NumberFormat.getInstance(Locale.ENGLISH);
						nf2.setMinimumFractionDigits(2);
						nf2.setMaximumFractionDigits(2);
						String fantaV = nf2.format(fantaVotoFlopAttaccanti);
						
						publishProgress( new Giocatore( lista10FlopAttaccantiGiornata.get(i).getIdGazzetta(), 
								lista10FlopAttaccantiGiornata.get(i).getNome(), lista10FlopAttaccantiGiornata.get(i).getSquadra(), lista10FlopAttaccantiGiornata.get(i).getRuolo(), 
								fantaV, lista10FlopAttaccantiGiornata.get(i).getAttivo() )
						);						
					}
					
					break;
				} 
			}			
			// Reached after whichever case ran, including none. The result is null because the
			// task's result type is Void.
			db.close();
			return null;
		}
		
		/**
		 * Runs on the UI thread once per published row, in publish order. Each call carries
		 * exactly one Giocatore, read as values[0].
		 */
		@Override
		protected void onProgressUpdate( Giocatore... values ) {		
			( (GiocatoriAdapter) listView.getAdapter() ).add( values[0] );
			numeroGiocatoriInCampo++;
			// The row's quotazione holds the statistic, so the total sums averages or counts: for
			// example, "6.50" and "7.25" add up to 13.75. The text must parse as a number.
			valoreGiocatori = valoreGiocatori + Double.valueOf(values[0].getQuotazione());
			super.onProgressUpdate( values );
		}
		
		/**
		 * Prints the row count and the total, then restores the state changed in onPreExecute and
		 * doInBackground.
		 */
		@Override
		protected void onPostExecute( Void result ) {
			super.onPostExecute( result );			
			// For example, 11 published rows show "11 Giocatori".
			tvNumeroGiocatori.setText( String.valueOf(numeroGiocatoriInCampo)+" Giocatori" );			
			// "9.0" and "78.5" have up to 4 characters and are shown whole; a longer total is
			// rounded to two decimals, so the sum 83.32999999999998 is shown as "83.33".
			if( String.valueOf(valoreGiocatori).length()<=4 )
				tvValoreGiocatori.setText( "Totale: " + String.valueOf(valoreGiocatori) );
			else if( String.valueOf(valoreGiocatori).length()>4 )
				tvValoreGiocatori.setText( "Totale: " + String.valueOf(Math.round(valoreGiocatori*100)/100.0) );

			// removeDialog drops the managed dialog, so the next showDialog calls onCreateDialog
			// and builds a new one.
			removeDialog(DIALOG_ASYNC_PROGRESS);
			// Re-enables the search button that onPreExecute disabled, allowing the next search.
			btn_search.setEnabled(true);
			// The null and isHeld checks mean release runs only on a lock that is held; with
			// reference counting off, one release frees it.
			if (mWakeLock != null && mWakeLock.isHeld())
				mWakeLock.release();
		}
	}

}
