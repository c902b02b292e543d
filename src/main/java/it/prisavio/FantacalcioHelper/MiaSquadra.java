/*
 * Shows the current fantasy team's roster in a list, taking the team id from SampleApplication.
 * The user can filter the roster by name prefix, sort it four ways, open a player's details, sell
 * a player with a long press, wipe the roster and optionally its lineups, or generate a random
 * roster within the configured budget. The CaricaMiaSquadra task loads the roster from MyDatabase
 * into the static arr_sort list, which backs giocAdapter. Every sort reorders arr_sort in place
 * and then re-sets the adapter to redraw the list. Two totals are kept: valoreGiocatori for the
 * value currently shown, and valoreTotale for the whole roster, which is restored when the filter
 * is cleared.
 */
package it.prisavio.FantacalcioHelper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.EditText;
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

public class MiaSquadra extends Activity implements AdListener {
	/**
	 * Adapter for the full roster, backed by arr_sort. The name filter swaps in a separate adapter
	 * for a while, and clearing the filter puts this one back.
	 */
	private GiocatoriAdapter giocAdapter;
	MyDatabase db = new MyDatabase(this);
	EditText et;
	ListView listView;
	TextView tvNumeroGiocatori ;
	TextView tvValoreGiocatori;
	TextView tvNoItems;
	/**
	 * Sum of the quotazione values currently shown. The load task sets it to the roster's sum
	 * when it ends, and the filter recomputes it from the matches.
	 */
	int valoreGiocatori = 0;
	/**
	 * Value of the whole roster, copied from valoreGiocatori after a load, lowered by sales, and
	 * shown again when the filter text is emptied.
	 */
	int valoreTotale = 0;
	Button btn;
	Spinner spinner;
	SharedPreferences prefs;
	Button btn_clearEditText;
	/**
	 * Id for showDialog and removeDialog. The text watcher and the load task pass this same id,
	 * so both places show the same loading dialog.
	 */
	private static final int DIALOG_ASYNC_PROGRESS = 0;
	private ProgressDialog mProgressDialog;
	/**
	 * Static backing list of giocAdapter, so it is shared by every instance of this activity. The
	 * sort methods reorder it in place.
	 */
	static ArrayList<Giocatore> arr_sort= new ArrayList<Giocatore>();
	/**
	 * Matches of the current name filter, rebuilt from scratch on each text change.
	 */
	ArrayList<Giocatore> al = new ArrayList<Giocatore>();
	static int num_portieri = 0;
	static int num_difensori = 0;
	static int num_centrocampisti = 0;
	static int num_attaccanti = 0;
	static int spesa = 0;
	private FrameLayout layout; 
	private AdView mAdView;
    private AdManager mManager;
    
	 /**
	  * Replaces any existing banner with a new one, so repeated calls never stack two ad views in
	  * the layout.
	  */
	 public void onClickShowBanner() {
	        if (mAdView != null) {
	            removeBanner();
	        }
	        
	        showBanner();
	    }
	    
	    
	    private void removeBanner() {
	        if (mAdView != null) {
	            layout.removeView(mAdView);
	            mAdView = null;
	        }
	    }
	 
	    /**
	     * Builds a banner for the publisher id in the idEditore string resource, registers this
	     * activity for its callbacks and adds it to layout, which must already be assigned.
	     */
	    private void showBanner() {
	        mAdView = new AdView(this, "http://my.mobfox.com/request.php", getString(R.string.idEditore), true, true);
	        mAdView.setAdListener(this);
	        layout.addView(mAdView);
	    }
	 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.players);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// layout must be looked up before onClickShowBanner runs, because showBanner adds the ad
		// view to it.
		layout = (FrameLayout) findViewById( R.id.container);
		mManager = new AdManager(this, "http://my.mobfox.com/vrequest.php", getString(R.string.idEditore), true);
        // The ad manager reports to the same AdListener callbacks as the banner, and all of those
        // callbacks are empty.
        mManager.setListener(this);
        onClickShowBanner();
		listView = (ListView)findViewById(R.id.list);
		btn = (Button)findViewById(R.id.btnSearch);
		spinner = (Spinner)findViewById(R.id.spinner);
		spinner.setPrompt("Scegli il tipo di ordinamento:");
		et = (EditText)findViewById(R.id.myFilter);
		btn_clearEditText = (Button)findViewById(R.id.btnClearEditText);
		tvNumeroGiocatori = (TextView)findViewById(R.id.tvNumeroGiocatori);
		tvValoreGiocatori = (TextView)findViewById(R.id.tvValoreGiocatori);
		tvNoItems = (TextView)findViewById(R.id.tvNoItems);
		tvNoItems.setText("Non hai ancora acquistato giocatori!\n\nVai al mercato e crea la tua squadra!");
		giocAdapter = new GiocatoriAdapter(this, R.layout.row_player, arr_sort);
		giocAdapter.notifyDataSetChanged();
		listView.setAdapter(giocAdapter);
	
		// Loads the roster asynchronously. Sorting and the count and value labels are handled in
		// its onPostExecute.
		new CaricaMiaSquadra().execute();
		listView.setTextFilterEnabled(true);
		
		spinner.setOnItemSelectedListener(new OnItemSelectedListener() 
		{
			// Spinner positions 0 to 3 map to role, name, team and quotation order. The labels are
			// refreshed before each re-sort.
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) 
			{
				tvNumeroGiocatori.setText(giocAdapter.getCount()+" Giocatori");
				tvValoreGiocatori.setText("Valore Totale: "+valoreTotale);
				
					switch(pos)
					{
						case 0:
							sortByRuolo();
							break;
						case 1:
							sortByNome();
							break;
						case 2:
							sortBySquadra();
							break;
						case 3:
							sortByQuotazione();
							break;
						default:
							break;
					}
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {}
		});
		
		btn.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				toggleEditText();
			}
		});
		
		btn_clearEditText.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v) {
				et.setText("");
			}
			
		});
		
        et.addTextChangedListener(new TextWatcher() {

			// Runs after onTextChanged has swapped the adapter, so the count reflects the filtered
			// list.
			@Override
			public void afterTextChanged(Editable s){
				tvNumeroGiocatori.setText(listView.getCount() + " Giocatori");
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {		
		
				listView.setTextFilterEnabled(true);
				// Shows the loading dialog while the synchronous
				// filtering below runs; it is dismissed at the end of this method.
				showDialog(DIALOG_ASYNC_PROGRESS);
				al = new ArrayList<Giocatore>();
				// For a non-empty query, keeps players whose name starts with the trimmed query,
				// ignoring case. For example, " AB" matches any name beginning with "ab" or "Ab".
				// It always scans giocAdapter, the full roster, never the previous matches.
				if (s != "" && s.toString().length() > 0){
					btn_clearEditText.setVisibility(View.VISIBLE);
					valoreGiocatori=0;
		        	for (int i = 0; i<giocAdapter.getCount();i++){
		        		Giocatore g = giocAdapter.getItem(i);
		        		if (g.getNome().toLowerCase().startsWith(s.toString().trim().toLowerCase())){	        			
		        			al.add(g);
		        			// quotazione is a numeric string; a value that is not a number throws
		        			// NumberFormatException here.
		        			valoreGiocatori += Integer.parseInt(g.getQuotazione());
		        		}
		           }
		        	// Shows a new adapter over al and leaves giocAdapter untouched, so it can be
		        	// restored when the text is cleared.
		        	listView.setAdapter(new GiocatoriAdapter(MiaSquadra.this, R.layout.row_player, al));		       
		           tvValoreGiocatori.setText("Valore Totale: "+valoreGiocatori);
	
				}else{
					btn_clearEditText.setVisibility(View.GONE);
		           // An empty query restores the full adapter and the stored whole-roster value
		           // instead of recomputing the sum.
		           listView.setAdapter(giocAdapter);
		           tvValoreGiocatori.setText("Valore Totale: "+valoreTotale);
				}
				dismissDialog(DIALOG_ASYNC_PROGRESS);
			}
		});
        
		listView.setOnItemClickListener(new OnItemClickListener()
    	{
			@Override
			public void onItemClick(AdapterView<?> arg0, View v,final int position, long arg3) 
			{
				// getItemAtPosition reads from whichever adapter is current, so in filtered mode
				// the player comes from the filtered list.
				Giocatore g1 = (Giocatore)listView.getItemAtPosition(position); 
				// Builds a fresh Giocatore from the selected player's fields before putting it in
				// the intent extra.
				Giocatore g = new Giocatore(g1.getIdGazzetta(),g1.getNome(),g1.getSquadra(),g1.getRuolo(),g1.getQuotazione(),g1.getAttivo());
				Intent myIntent = new Intent(MiaSquadra.this,InfoGiocatore.class);
				myIntent.putExtra("Giocatore", g);
				myIntent.putExtra("inSquadra", true);
				// The list position doubles as the request code, so onActivityResult can tell
				// which row the detail screen was about.
				startActivityForResult(myIntent,position);

			}
    	});
    	
    	listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View v,final int position,long arg3) {

				final Giocatore g = (Giocatore)listView.getItemAtPosition(position);
				final SampleApplication sampleApp = ((SampleApplication) getApplicationContext());
				db.open();
			    // Looks up the player's database id by name, team and role while the database is
			    // open. The confirm handler captures this id and reopens the database itself.
			    final String idGiocatore = String.valueOf(db.getIdGiocatoreFromGiocatore(g.getNome(),g.getSquadra(),g.getRuolo()));
				final AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(MiaSquadra.this);
				myAlertDialog.setTitle("Elimina giocatore dalla rosa");
				myAlertDialog.setMessage("Vuoi vendere il giocatore '"+g.getNome()+"' dalla rosa della squadra '"+
										  db.getNomeSquadraFromIDSquadra(String.valueOf(sampleApp.getIDSquadra()))+"' per "+
										  g.getQuotazione()+" fantamilioni?");
				myAlertDialog.setIcon(R.drawable.error);
				myAlertDialog.setPositiveButton("Si", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) 
					{
						db.open();
						// Removes the player from this team's roster in the database first, then
						// from giocAdapter.
						db.deleteGiocatoreFromMiaSquadra(idGiocatore,sampleApp.getIDSquadra());
						db.close();
						giocAdapter.remove(g);
						listView.setAdapter(giocAdapter);
						if (listView.getCount()>0){
							tvNoItems.setVisibility(View.INVISIBLE);
						}else tvNoItems.setVisibility(View.VISIBLE);
						tvNumeroGiocatori.setText(listView.getCount()+" Giocatori");
						// Subtracts the sold player's quotazione from the roster's value. For
						// example, a value of 150 and a player quoted 12 leave 138.
						valoreTotale -= Integer.valueOf(g.getQuotazione());
						tvValoreGiocatori.setText("Valore Totale: "+valoreTotale);
						
						Toast toast = Toast.makeText(MiaSquadra.this,"Giocatore '"+g.getNome()+"' eliminato dalla rosa",Toast.LENGTH_SHORT);
	    				toast.setGravity(Gravity.CENTER_VERTICAL,0,0);
	    				toast.show();
	    				// Selects tab 0 and then tab 2 again, so the tab host passes through
	    				// another tab before showing tab 2 after the roster change.
	    				CustomTabActivity.mTabHost.setCurrentTab(0);
	    				CustomTabActivity.mTabHost.setCurrentTab(2);
					}
				});
				myAlertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() 
				{
		 
					@Override
					public void onClick(DialogInterface arg0, int arg1) 
					{
				
					}
				});
				myAlertDialog.show();
				// Closes the database as soon as the dialog is shown. The dialog message was built
				// while the database was still open.
				db.close();
				// Returning true consumes the long press, so the ordinary item click does not also
				// fire.
				return true;
			}
		});
    	
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// A result code of 5 from the detail screen is handled as removal of the player at the
		// requested position. Any other code leaves the list unchanged.
		if (resultCode==5){
			Giocatore g = (Giocatore)listView.getAdapter().getItem(requestCode);
			valoreTotale -= Integer.valueOf(g.getQuotazione());
			tvValoreGiocatori.setText("Valore Totale: "+valoreTotale);
			giocAdapter.remove(g);
			listView.setAdapter(giocAdapter);
			tvNumeroGiocatori.setText(listView.getCount()+" Giocatori");
		}
	}

	protected void toggleEditText() 
	{
		// Shows or hides the search field. The clear button hides with it and reappears only if
		// the field still holds text. INVISIBLE matches neither case and leaves everything as it
		// is.
		switch (et.getVisibility())
		{
		case View.VISIBLE:
			et.setVisibility(View.GONE);
			btn_clearEditText.setVisibility(View.GONE);
			break;
		case View.GONE:
			 et.setVisibility(View.VISIBLE); 
			 if (et.getText().length()>0){
				 btn_clearEditText.setVisibility(View.VISIBLE);
			 }
			 break;	
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Item ids 0 and 1 are the values onOptionsItemSelected switches on.
		menu.add(0, 0, 1, "Elimina Rosa").setIcon(R.drawable.remove);
		menu.add(0, 1 , 2, "Crea Squadra Casuale").setIcon(R.drawable.squadra);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId())
		{
			case 0:
				cancellaRosa();
				break;
			case 1:
				// Creates a random roster at once only if the roster is empty. Otherwise the user
				// must confirm wiping the current roster, then choose whether to delete the
				// lineups too, and either answer then goes on to creaSquadraCasuale.
				if (giocAdapter.getCount()==0){
					creaSquadraCasuale();
				}else{
					AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);
					myAlertDialog.setTitle("Rosa non vuota..");
					myAlertDialog.setIcon(R.drawable.error);
					myAlertDialog.setMessage("Hai già acquistato dei giocatori!\n\nVuoi eliminare la rosa attuale per crearne una casuale?");
					myAlertDialog.setCancelable(false);
					myAlertDialog.setPositiveButton("Si", new DialogInterface.OnClickListener() {
				
						@Override
						public void onClick(DialogInterface dialog, int which) 
						{
							final SampleApplication sampleApp = ((SampleApplication) getApplicationContext());
							db.open();
							// Deletes this team's roster rows in the database before clearing the
							// list on screen.
							db.deleteTabellaMiaSquadra(String.valueOf(sampleApp.getIDSquadra()));
							db.close();
							svuotaAdapter();
							final AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(MiaSquadra.this);
							myAlertDialog.setTitle("Eliminare anche le Formazioni?");
							myAlertDialog.setIcon(R.drawable.error);
							myAlertDialog.setMessage("Vuoi eliminare anche tutte le formazioni che hai inserito finora?");
							myAlertDialog.setCancelable(false);
							myAlertDialog.setPositiveButton("Si", new DialogInterface.OnClickListener() {
								
								@Override
								public void onClick(DialogInterface dialog, int which) 
								{
									final SampleApplication sampleApp = ((SampleApplication) getApplicationContext());
									db.open();
									db.deleteFormazioni(String.valueOf(sampleApp.getIDSquadra()));
									db.close();
									creaSquadraCasuale();
								}
							});
							myAlertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
								
								@Override
								public void onClick(DialogInterface arg0, int arg1) {
									creaSquadraCasuale();
								}
							});
							myAlertDialog.show();
						}
						
						// Clears giocAdapter, re-sets it, re-selects tab 2 through tab 0, zeroes
						// the shown value and labels, and shows the empty-roster message.
						private void svuotaAdapter(){
							
							giocAdapter.clear();
							listView.setAdapter(giocAdapter);
							CustomTabActivity.mTabHost.setCurrentTab(0);
							CustomTabActivity.mTabHost.setCurrentTab(2);
							valoreGiocatori = 0;
							tvNumeroGiocatori.setText("0 Giocatori");
							tvValoreGiocatori.setText("Valore Totale: 0");
							tvNoItems.setVisibility(View.VISIBLE);
						}
					});	 
					myAlertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface arg0, int arg1) 
						{
					
						}
					});
					
					myAlertDialog.show();
				}
				break;
			default:
				break;
		}
		// Returns false for every item, after running the chosen action.
		return false;
	}

	/**
	 * Asks for confirmation in two steps. The first wipes the roster in the database and on
	 * screen. The second, asked separately, offers to delete this team's lineups; refusing it
	 * keeps the lineups, but the roster stays deleted.
	 */
	private void cancellaRosa() 
	{
		final AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);
		myAlertDialog.setTitle("Sei sicuro?");
		myAlertDialog.setIcon(R.drawable.error);
		myAlertDialog.setMessage("Vuoi veramente eliminare la tua Rosa?");
		myAlertDialog.setCancelable(false);
		myAlertDialog.setPositiveButton("Si", new DialogInterface.OnClickListener() {
	
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				final SampleApplication sampleApp = ((SampleApplication) getApplicationContext());
				db.open();
				db.deleteTabellaMiaSquadra(String.valueOf(sampleApp.getIDSquadra()));
				db.close();
				svuotaAdapter();
				final AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(MiaSquadra.this);
				myAlertDialog.setTitle("Eliminare anche le Formazioni?");
				myAlertDialog.setIcon(R.drawable.error);
				myAlertDialog.setMessage("Vuoi eliminare anche tutte le formazioni che hai inserito finora?");
				myAlertDialog.setCancelable(false);
				myAlertDialog.setPositiveButton("Si", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) 
					{
						final SampleApplication sampleApp = ((SampleApplication) getApplicationContext());
						db.open();
						db.deleteFormazioni(String.valueOf(sampleApp.getIDSquadra()));
						db.close();
					}
				});
				myAlertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						
					}
				});
				myAlertDialog.show();
			}

			// Same on-screen reset as the one used by the random-roster path in
			// onOptionsItemSelected.
			private void svuotaAdapter(){
				
				giocAdapter.clear();
				listView.setAdapter(giocAdapter);
				CustomTabActivity.mTabHost.setCurrentTab(0);
				CustomTabActivity.mTabHost.setCurrentTab(2);
				valoreGiocatori = 0;
				tvNumeroGiocatori.setText("0 Giocatori");
				tvValoreGiocatori.setText("Valore Totale: 0");
				tvNoItems.setVisibility(View.VISIBLE);
			}
		});	 
		myAlertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface arg0, int arg1) 
			{

			}
		});
		
		myAlertDialog.show();
	}

	/**
	 * Fills the roster by drawing random players per role from MyDatabase until each role's total
	 * quotazione falls in its budget window. It then inserts all of them and reloads the list.
	 */
	private void creaSquadraCasuale() 
	{
		// The budget defaults to 220 and is capped at 280. Goalkeepers get a tenth, defenders a
		// fifth and midfielders a third, using integer division: 220 gives 22, 44 and 73, with a
		// tolerance of budget/30 = 7.
		int budget = prefs.getInt("budget",220);
		if (budget>280){
			budget=280;
		}
		int budget_portieri = budget/10;
		int budget_difensori = budget/5;
		int budget_centrocampisti = budget/3;
		// Players per role default to 3 goalkeepers, 7 defenders, 7 midfielders and 6 forwards.
		int num_port = prefs.getInt("numeroPortieri",3);
		int num_dif = prefs.getInt("numeroDifensori", 7);
		int num_centr = prefs.getInt("numeroCentrocampisti", 7);
		int num_att = prefs.getInt("numeroAttaccanti", 6);
		ArrayList<Giocatore> list_portieri = new ArrayList<Giocatore>();
		ArrayList<Giocatore> list_difensori = new ArrayList<Giocatore>();
		ArrayList<Giocatore> list_centrocampisti = new ArrayList<Giocatore>();
		ArrayList<Giocatore> list_attaccanti = new ArrayList<Giocatore>();
		
		final SampleApplication sampleApp = ((SampleApplication) getApplicationContext());
		String id_squadra = String.valueOf(sampleApp.getIDSquadra());
		int somma = 0;
		int sommaTOT = 0;
		// Counts the draws that miss their window; at MAX_TENTATIVI the settings are taken as unreachable.
		final int MAX_TENTATIVI = 1000;
		int tentativi = 0;
		db.open();
		int i;
		Cursor giocatori = db.fetchGiocatori();
		int numGiocatori = giocatori.getCount();
		giocatori.close();
		// Generation runs only if the player list has been downloaded; otherwise an alert says why
		// no roster can be made.
		if (numGiocatori>0){
			do{
				somma = 0;
				// Goalkeepers are redrawn until their total is at most budget_portieri; there is
				// no lower bound for them.
				list_portieri = db.getPortieriRandom(num_port);
				for (i=0;i<list_portieri.size();i++){
					somma+=Integer.valueOf(list_portieri.get(i).getQuotazione());
				}
			}while (somma>budget_portieri && ++tentativi<MAX_TENTATIVI);
			sommaTOT+=somma;
			
			do{
				somma=0;
				// Defenders are redrawn until their total lies between budget_difensori minus
				// budget/30 and budget_difensori, for example 37 to 44 on a 220 budget.
				list_difensori = db.getDifensoriRandom(num_dif);
				for (i=0;i<list_difensori.size();i++){
					somma+=Integer.valueOf(list_difensori.get(i).getQuotazione());
				}
			}while ((somma > budget_difensori || somma < (budget_difensori-(budget/30))) && ++tentativi<MAX_TENTATIVI);
			sommaTOT+=somma;
			list_difensori = ordinaListaPerQuotazioneDesc(list_difensori);
				
			do{
				somma = 0;
				// Midfielders use the same kind of window, for example 66 to 73 on a 220 budget.
				list_centrocampisti = db.getCentrocampistiRandom(num_centr);
				for (i=0;i<list_centrocampisti.size();i++){
					somma+=Integer.valueOf(list_centrocampisti.get(i).getQuotazione());
				}
			}while((somma>budget_centrocampisti || somma < (budget_centrocampisti-(budget/30))) && ++tentativi<MAX_TENTATIVI);
			sommaTOT+=somma;
			list_centrocampisti = ordinaListaPerQuotazioneDesc(list_centrocampisti);
					
			// Gli attaccanti usano il budget rimanente
			do{
				somma = 0;
				// The window top is budget minus the three totals so far. For example, 220 -
				// (20+40+70) = 90 gives a window of 83 to 90.
				list_attaccanti = db.getAttaccantiRandom(num_att);
				for (i=0;i<list_attaccanti.size();i++){
					somma+=Integer.valueOf(list_attaccanti.get(i).getQuotazione());
				}
			}while ((somma > (budget-(sommaTOT)) || somma < (budget-(sommaTOT)-(budget/30))) && ++tentativi<MAX_TENTATIVI);
			list_attaccanti = ordinaListaPerQuotazioneDesc(list_attaccanti);
			// Collects everyone in list_portieri: goalkeepers first, then defenders, midfielders
			// and forwards. The last three groups are each sorted by descending quotazione.
			list_portieri.addAll(list_difensori);
			list_portieri.addAll(list_centrocampisti);
			list_portieri.addAll(list_attaccanti);
			
			//Qui inseriamo la squadra nel DB!!
			
			for (i=0;i<list_portieri.size() && tentativi<MAX_TENTATIVI;i++){
				// Each player is inserted by name, team and role into the current team's roster.
				db.insertGiocatoreInMiaSquadra(list_portieri.get(i).getNome(), list_portieri.get(i).getSquadra(), list_portieri.get(i).getRuolo(), Integer.valueOf(id_squadra));
			}
			// A role whose draws never fit inserts nobody, and the user is told why.
			if (tentativi>=MAX_TENTATIVI){
				Toast toast = Toast.makeText(MiaSquadra.this,"Impossibile creare una squadra casuale!\n\nNessuna rosa rientra nel budget con il numero di giocatori per ruolo impostato.",Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER_VERTICAL,0,0);
				toast.show();
			}
		}else {
			AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(MiaSquadra.this);
			myAlertDialog.setTitle("Attenzione!");
			myAlertDialog.setIcon(R.drawable.error);
			myAlertDialog.setMessage("Impossibile creare una squadra casuale!\n\nNon hai ancora scaricato la lista dei giocatori!");
			myAlertDialog.setCancelable(false);
			myAlertDialog.setNeutralButton("OK", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
			
				}
			});
			myAlertDialog.show();
		}
		db.close();
		// Reloads the list in both branches, so after the alert the roster is simply reloaded
		// unchanged.
		new CaricaMiaSquadra().execute();
		
	}
	
	/**
	 * Sorts the given list in place, highest quotazione first, and returns the same list. Players
	 * with equal values keep their relative order, because Collections.sort is stable.
	 */
	private ArrayList<Giocatore> ordinaListaPerQuotazioneDesc(ArrayList<Giocatore> list) 
	{

		Comparator<Giocatore> comparator = new Comparator<Giocatore>() 
		{
			@Override
			public int compare(Giocatore obj1, Giocatore   obj2) 
			{
				int order;
				if (Integer.parseInt(obj1.getQuotazione()) > Integer.parseInt(obj2.getQuotazione())) 
				{
					order = -1;
				} else if (Integer.parseInt(obj1.getQuotazione()) < Integer.parseInt(obj2.getQuotazione())) 
				{
					order = 1;
				} else 
				{
					order = 0;
				}
				
				return order;
				
			}
		};

		Collections.sort(list, comparator);
		return list;
	}
	
	/**
	 * Orders arr_sort by name ignoring case, then re-sets giocAdapter to redraw the list. It
	 * always acts on the full roster, and re-setting giocAdapter replaces any filtered view that
	 * was showing.
	 */
	public void sortByNome(){
			
			//Override the compare method
			Comparator<Giocatore> comparator = new Comparator<Giocatore>(){
	
				@Override
				public int compare(Giocatore obj1, Giocatore   obj2) {
					return obj1.getNome().compareToIgnoreCase(obj2.getNome());
				}
			};

			Collections.sort(arr_sort,comparator);
		    listView.setAdapter(giocAdapter);
	}
	
	/**
	 * Orders arr_sort by team ignoring case, then re-sets giocAdapter in the same way as
	 * sortByNome.
	 */
	public void sortBySquadra(){
			
			//Override the compare method
			Comparator<Giocatore> comparator = new Comparator<Giocatore>() 
			{
				@Override
				public int compare(Giocatore obj1, Giocatore  obj2) {
					return obj1.getSquadra().compareToIgnoreCase(obj2.getSquadra());
				}
			};
			
			Collections.sort(arr_sort, comparator);
			listView.setAdapter(giocAdapter);
	}
	

	/**
	 * Orders Portiere, Difensore, Centrocampista, Attaccante, comparing role names without case.
	 * Players with the same role keep their previous order. A first argument whose role is none of
	 * these four returns 100, so it counts as greater.
	 */
	protected void sortByRuolo() 
	{
		//Override the compare method
				Comparator<Giocatore> comparator = new Comparator<Giocatore>() {

					@Override
					public int compare(Giocatore obj1, Giocatore   obj2) {
						int order = 100;
						String ruoloA = obj1.getRuolo();
						String ruoloB = obj2.getRuolo();
						if (ruoloA.equalsIgnoreCase("Portiere")){
							if (ruoloB.equalsIgnoreCase("Portiere")){
								order = 0;
							}else{
								order = -1;
							}
						}else if (ruoloA.equalsIgnoreCase("Difensore")){
							if (ruoloB.equalsIgnoreCase("Portiere")){
								order = 1;
							}else if (ruoloB.equalsIgnoreCase("Difensore")){
								order = 0;
							}else{
								order = -1;
							}
						}else if (ruoloA.equalsIgnoreCase("Centrocampista")){
							if(ruoloB.equalsIgnoreCase("Portiere")||ruoloB.equalsIgnoreCase("Difensore")){
								order = 1;
							}else if (ruoloB.equalsIgnoreCase("Centrocampista")){
								order = 0;
							}else{
								order = -1;
							}
						}else if (ruoloA.equalsIgnoreCase("Attaccante")){
							if(ruoloB.equalsIgnoreCase("Attaccante")){
								order=0;
							}else{
								order = 1;
							}
						}
				
						return order;
					}
				};
						
				Collections.sort(arr_sort, comparator);
				listView.setAdapter(giocAdapter);
	}
	
	
	/**
	 * Highest quotazione first, using the same numeric comparison as ordinaListaPerQuotazioneDesc
	 * but applied to arr_sort.
	 */
	protected void sortByQuotazione() 
	{
			
				//Override the compare method
				Comparator<Giocatore> comparator = new Comparator<Giocatore>() {

					@Override
					public int compare(Giocatore obj1, Giocatore   obj2) {
						int order;
						if (Integer.parseInt(obj1.getQuotazione())>Integer.parseInt(obj2.getQuotazione()))
						{
							order = -1;
						}else if (Integer.parseInt(obj1.getQuotazione())<Integer.parseInt(obj2.getQuotazione()))
						{
							order = 1;
						}else
						{
							order = 0;
						}
						return order;
					}
				};
						
				Collections.sort(arr_sort, comparator);
				listView.setAdapter(giocAdapter);
	}
	
	/**
	 * Reads the roster on a background thread and hands each player to the UI thread through
	 * publishProgress, so rows are added to giocAdapter, the whole roster, whatever a search shows.
	 */
	private class CaricaMiaSquadra extends AsyncTask<Void,Giocatore,Void>
	{
		// The roster's value, summed by this load alone off the UI thread.
		int valore = 0;

		@Override
		protected void onPreExecute()
		{
			// Clears the roster's adapter before loading, so a reload does not duplicate rows.
			showDialog(DIALOG_ASYNC_PROGRESS);
			giocAdapter.clear();
			super.onPreExecute();
		}
		
		@Override
		protected Void doInBackground(Void... params)
		{

			try
			{
				ArrayList<Giocatore> people = getMiaSquadraFromDB();
				for (int i = 0; i < people.size(); i++)
				{
					publishProgress(people.get(i));
					// Accumulates the roster value off the UI thread; onPostExecute then shows it
					// and copies it into valoreTotale.
					valore = valore+Integer.parseInt(people.get(i).getQuotazione());
				}
			}catch(Exception e)
			{
				// Any failure, including a quotazione that is not a number, is only logged;
				// players already published stay in the list.
				Log.e("Debug","Errore: "+e.getMessage());
			}
			return null;
		}

		/**
		 * For each roster row of the current team, fetches the player record by id_giocatore and
		 * builds a Giocatore from its columns. Rows with no matching player are skipped, and each
		 * inner cursor is closed. The team field is read from the idSquadra column.
		 */
		private ArrayList<Giocatore> getMiaSquadraFromDB()
		{
			final SampleApplication sampleApp = ((SampleApplication) getApplicationContext());
			db.open();
			Cursor c = db.fetchMiaSquadra(sampleApp.getIDSquadra()); 
			ArrayList<Giocatore> g = new ArrayList<Giocatore>();
			if (c.moveToFirst()){
				do{
					Cursor c1 = db.getGiocatoreFromId(c.getString(c.getColumnIndex("id_giocatore")));
					if (c1.moveToFirst()){
						  int idGazzettaCol = c1.getColumnIndex("idGazzetta");
				    	  int nameCol = c1.getColumnIndex("nome");
				    	  int squadraCol = c1.getColumnIndex("idSquadra");
				    	  int ruoloCol = c1.getColumnIndex("ruolo");
				    	  int quotazioneCol = c1.getColumnIndex("quotazione");
				    	  int attivoCol = c1.getColumnIndex("attivo");
						  Giocatore gio = new Giocatore(c1.getString(idGazzettaCol),c1.getString(nameCol),c1.getString(squadraCol),c1.getString(ruoloCol),c1.getString(quotazioneCol),c1.getString(attivoCol));
						  g.add(gio);
					}
					c1.close();
				}while(c.moveToNext());
			}
	        
			c.close();
			db.close();
			return g;
		}

		@Override
		protected void onProgressUpdate(Giocatore... values)
		{
			giocAdapter.add(values[0]);
			// Runs on the UI thread and adds one player for each value published.
			super.onProgressUpdate(values);

		}

		@Override
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);
			removeDialog(DIALOG_ASYNC_PROGRESS);
			// Sorting by role and hiding the empty-roster message happen only if something was
			// loaded; the labels are updated either way.
			if (giocAdapter.getCount()>0){
				tvNoItems.setVisibility(View.INVISIBLE);
				sortByRuolo();
			}
				valoreGiocatori = valore;
				tvNumeroGiocatori.setText(listView.getCount()+" Giocatori");
				tvValoreGiocatori.setText("Valore Totale: "+valoreGiocatori);
				valoreTotale = valoreGiocatori;

		}

	}
	
	@Override
	protected Dialog onCreateDialog(int id)
	{
		switch (id)
		{
			case DIALOG_ASYNC_PROGRESS:
				mProgressDialog = new ProgressDialog(this);
	            mProgressDialog.setMessage("Caricamento Rosa...");
				mProgressDialog.setTitle("Attendere...");
				mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				mProgressDialog.setCancelable(true);
				mProgressDialog.setIndeterminate(false);
				mProgressDialog.show();
				break;
			default:
				mProgressDialog = null;
		}
		return mProgressDialog;
	}


	@Override
	public void startManagingCursor(Cursor c)
	{
		// Forwards to the framework only below API level 11. On later levels, cursors passed here
		// are not managed by the activity.
		if(Build.VERSION.SDK_INT<Build.VERSION_CODES.HONEYCOMB)
		{
			super.startManagingCursor(c);
		}
	}

	@Override
	public void onResume() {
	    super.onResume();
	}


	/**
	 * AdListener requires these callbacks; none of them does anything.
	 */
	@Override
	public void adClicked() {
		
	}

	@Override
	public void adClosed(Ad ad, boolean arg1) {
		
	}

	@Override
	public void adLoadSucceeded(Ad ad) {
		
	}

	@Override
	public void adShown(Ad ad, boolean arg1) {
		
	}

	@Override
	public void noAdFound() {
		//do nothing
		
	}

}
