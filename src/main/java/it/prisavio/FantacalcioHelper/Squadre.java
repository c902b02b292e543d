/*
 * Shows the saved teams and lets the user manage them. A BackgroundWorker reads the teams from
 * MyDatabase on a worker thread and fills arr_sort through SquadreAdapter while a spinner dialog
 * is shown. Tapping a row stores that team's id and name in the SampleApplication and opens
 * MenuSquadra. A long press asks whether to delete the team. The options menu adds a team, deletes
 * all teams, opens GiocatoriSenzaSquadra in one of two modes, or shares every team's roster as
 * text. Every database use is wrapped in db.open() and db.close().
 */
package it.prisavio.FantacalcioHelper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class Squadre extends Activity
{
	/**
	 * This is the list the adapter is built on. BackgroundWorker fills it through the adapter, so
	 * it always holds the same rows as the list view.
	 */
	ArrayList<Squadra> arr_sort = new ArrayList<Squadra>();
	private SquadreAdapter squadAdapter;
	static boolean menu = false;
	/**
	 * Created when the fields are initialised, with the activity as its context. Every caller
	 * opens it before its queries and closes it afterwards.
	 */
	MyDatabase db = new MyDatabase(this);
	ListView listView;
	TextView tvNoItems;
	TextView tvNumeroSquadre;
	/**
	 * The first Back press sets this flag, and a later Back press ends the process. Nothing here
	 * resets it, so every Back press after the first exits.
	 */
	private boolean esci = false;
	ArrayList<Squadra> al = new ArrayList<Squadra>();
	
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.teams);
		listView = (ListView)findViewById(R.id.listTeams);
		tvNoItems = (TextView)findViewById(R.id.tvNoItems);
		tvNumeroSquadre = (TextView)findViewById(R.id.tvNumeroSquadre);
		
		// The adapter and arr_sort share one list, so the adapter's clear and add calls also
		// change arr_sort.
		squadAdapter = new SquadreAdapter(this, R.layout.row_team, arr_sort);
		squadAdapter.notifyDataSetChanged();
		listView.setAdapter(squadAdapter);
		// The team list is loaded only here. onResume does not reload it, so changes show up only
		// when the activity is created again.
		new BackgroundWorker().execute();
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			public void onItemClick(AdapterView<?> av, View v, int position,
					long id)
					{
				// The row's Squadra comes from the adapter. Its name is the key used to look up
				// the team's id in the database.
				Squadra s = (Squadra) listView.getItemAtPosition(position);
						db.open();				
						//Passo alla classe MenuSquadra il nome della squadra, lo salvo anche nella classe SampleApplication
						final SampleApplication sampleApp = (SampleApplication) getApplicationContext();				
						// The database returns the id as a String, and Integer.valueOf converts
						// it. A non-numeric value would throw NumberFormatException here.
						sampleApp.setIDSquadra(Integer.valueOf(db.getIdSquadraFromNomeSquadra(s.getNomeSquadra())));					
						sampleApp.setNomeSquadra(s.getNomeSquadra());		
						//Modifico il testo in alto accorgendomi di quale squadra sono entrato
						setTitle(getString(R.string.app_name) + " Giornata: " + CustomTabActivity.getNumeroGiornata() + " - " + sampleApp.getNomeSquadra());					
						db.close();	
						// Creo un intent per la classe che identifica ogni squadra
						Intent menuSquadra = new Intent(Squadre.this, MenuSquadra.class);					
						// The team name reaches MenuSquadra twice: through the application object
						// and through the "nome_squadra" extra.
						menuSquadra.putExtra("nome_squadra", s.getNomeSquadra());
						startActivity(menuSquadra);	
					}
		});
		
		// Abilito l'OnLongItemClickListener
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
		{

			@Override
			public boolean onItemLongClick(AdapterView<?> av, View v, int position,
					long id)
			{
				// Declared final because the dialog's button listener reads it after this method
				// has returned.
				final Squadra s = (Squadra) listView.getItemAtPosition(position);
				db.open();
				// The id is looked up now, while the dialog is built, and captured for the "Si"
				// button. The database is closed at the end of this method, so the button opens it
				// again.
				final String idSquadra = db.getIdSquadraFromNomeSquadra(s.getNomeSquadra());
				AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(Squadre.this);					
				myAlertDialog.setTitle("Elimina Squadra");					
				myAlertDialog.setMessage("Vuoi realmente eliminare la squadra '" + s.getNomeSquadra() + "'?\n\nPerderai la rosa e le formazioni della squadra.");	
				myAlertDialog.setIcon(R.drawable.cancella);
				myAlertDialog.setPositiveButton("Si",new DialogInterface.OnClickListener()
				{							
					public void onClick(DialogInterface dialog,int whichButton)
					{
						// The long-press handler closed the database right after showing the
						// dialog, so it has to be reopened before the delete.
						db.open();
						db.deleteSquadra(idSquadra);
						//Imposto come squadra corrente quella restituita dal DB
						final SampleApplication sampleApp = (SampleApplication) getApplicationContext();
						// After the delete, the current team becomes whatever id the database
						// returns. The title is then rebuilt from that id rather than from the
						// deleted name.
						sampleApp.setIDSquadra(db.getIdSquadra());					
						//Aggiorno il testo in alto con la nuova squadra corrente
						setTitle(getString(R.string.app_name) + " Giornata: " + CustomTabActivity.getNumeroGiornata() + " - " + db.getNomeSquadraFromIDSquadra(String.valueOf(sampleApp.getIDSquadra())));
						db.close();
						Toast toast = Toast.makeText(Squadre.this, "Squadra '" + s.getNomeSquadra() + "' eliminata", Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
						toast.show(); 					
						//(GAMESPAGE)
						CustomTabActivity.mTabHost.setCurrentTab(0);
						//(RANKINGPAGE)
						CustomTabActivity.mTabHost.setCurrentTab(2);						
					}
				});

				myAlertDialog.setNegativeButton("No",new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog,
							int whichButton)
							{
							}
				});
				myAlertDialog.show();
				
				//Chiudo DB
				db.close();
									
				// Returning true consumes the long press, so the ordinary click listener does not
				// also fire for this row.
				return true;
			}		    
	    });
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		super.onCreateOptionsMenu(menu);		
		
		//Aggiunta ed eliminazione delle squadre
		menu.add(0, 0, 2, "Aggiungi Squadra").setIcon(R.drawable.add_team);
		// The second argument is the item id that onOptionsItemSelected switches on. The third is
		// the display order, so "Invia Rose Squadre" (order 1) is listed first.
		menu.add(0, 1, 3, "Elimina Tutte le Squadre").setIcon(R.drawable.delete_team);
		//Lista dei giocatori Liberi
		menu.add(0, 2, 4, "Giocatori Liberi").setIcon(R.drawable.free_player);
		//Lista dei giocatori Acquistati
		menu.add(0, 3, 5, "Giocatori Gi\u00e0 Acquistati").setIcon(R.drawable.player_on_field);
		//Invio di tutte le squadre via email
		menu.add(0, 4, 1, "Invia Rose Squadre").setIcon(R.drawable.email);
		
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Handle item selection
		switch (item.getItemId())
		{
			
			// Builds a dialog with three input fields stacked in a vertical LinearLayout. A team
			// is written only from the positive button; "Annulla" does nothing.
			case 0:
			{
				//Gestisco l'alert dialog per inserire i dati della nuova squadra
				AlertDialog.Builder lert = new AlertDialog.Builder(this);
				LinearLayout lila = new LinearLayout(this);
				lila.setOrientation(LinearLayout.VERTICAL);
				
				lert.setTitle("Crea Nuova Squadra");  
				lert.setMessage("Inserisci i valori e crea una nuova squadra");				
	
				final EditText inputNomeSquadra = new EditText(this);
				inputNomeSquadra.setHint("Nome Squadra...");
				inputNomeSquadra.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				inputNomeSquadra.setSingleLine();
			    lila.addView(inputNomeSquadra);
			    
				final EditText inputEmail = new EditText(this);
				inputEmail.setHint("Email a cui inviare la formazione...");
				inputEmail.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
				inputEmail.setSingleLine();
				
			    lila.addView(inputEmail);
			    
			    final EditText inputNumeroDiTelefono = new EditText(this);
			    inputNumeroDiTelefono.setHint("Numero di telefono a cui inviare formazione per SMS...");
			    inputNumeroDiTelefono.setInputType(InputType.TYPE_CLASS_PHONE);
			    inputNumeroDiTelefono.setSingleLine();
			    lila.addView(inputNumeroDiTelefono);
			  
			    lert.setView(lila);
			    
				//Al click salvo la nuova squadra
				lert.setPositiveButton("Salva Squadra", new DialogInterface.OnClickListener(){
					public void onClick(DialogInterface dialog,int whichButton)
					{			
						db.open();
						// All three values are trimmed, so a name made only of spaces counts as
						// empty. Email and phone may be left empty.
						String nomeSquadra = inputNomeSquadra.getText().toString().trim();
						String email = inputEmail.getText().toString().trim();
						String numeroTelefono = inputNumeroDiTelefono.getText().toString().trim();
						// An empty name after trimming is rejected with a toast, and nothing is
						// written to the database.
						if(nomeSquadra.equalsIgnoreCase("") && nomeSquadra != null){
							Toast toast = Toast.makeText(Squadre.this, "SQUADRA NON SALVATA!\n\nLa squadra deve avere un nome.\n\nInseriscine uno.", Toast.LENGTH_SHORT);
							toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
							toast.show(); 
						}
						else{
							//Controllo se la squadra esiste già
							if(!db.isSquadraEsistente(nomeSquadra)){
								db.insertSquadra(nomeSquadra, email, numeroTelefono);
								Toast toast = Toast.makeText(Squadre.this, "Creata nuova squadra: '" + nomeSquadra + "'" , Toast.LENGTH_SHORT);
								toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
								toast.show();
								//(GAMESPAGE)
								CustomTabActivity.mTabHost.setCurrentTab(0);
								//(RANKINGPAGE)
								CustomTabActivity.mTabHost.setCurrentTab(2);
							}
							else{
								Toast toast = Toast.makeText(Squadre.this, "SQUADRA NON SALVATA!\n\nSquadra gi\u00e0 esistente con questo nome.\n\nCambia il nome." , Toast.LENGTH_SHORT);
								toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
								toast.show();
							}
						}
						// This one close covers all three outcomes, because the database was
						// opened before the empty-name check.
						db.close();	
					}
				});
				lert.setNegativeButton("Annulla", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
					  // Canceled.
					}
				});
				
					lert.show();
					break;
				
			}
			case 1:
			{
				//Creazione dell'alert dialog con richiesta di conferma
				AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);					
				//Settaggio del titolo, dell'icona e del messaggio dell'alert
				myAlertDialog.setTitle("Sei sicuro?");					
				myAlertDialog.setIcon(R.drawable.cancella);
				myAlertDialog.setMessage("Vuoi veramente eliminare tutte le squadre?\nNB: Perderai anche tutte le formazioni inserite finora...");			
				//L'alert non si chiude senza cliccare Si o No
				myAlertDialog.setCancelable(false);					
				//Se clicco su Si vengono eliminate tutte le squadre
				myAlertDialog.setPositiveButton("Si",new DialogInterface.OnClickListener()
				{							
					public void onClick(DialogInterface dialog,int whichButton)
					{
						db.open();
						// Every team is removed only after the user confirms. The dialog cannot be
						// dismissed without choosing, because setCancelable(false) is set above.
						db.deleteTutteLeSquadre();
						db.close();
						
						//(GAMESPAGE)
						CustomTabActivity.mTabHost.setCurrentTab(0);
						//(RANKINGPAGE)
						CustomTabActivity.mTabHost.setCurrentTab(2);
					}
				});
				//Se clicco su No rimango nella pagina
				myAlertDialog.setNegativeButton("No",new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog,
							int whichButton)
					{
					}
				});
				myAlertDialog.show();								
				break;	
			}
			case 2:
			{
				// GiocatoriSenzaSquadra runs in one of two modes, chosen by the boolean
				// "MostraLiberi" extra: true here for free players, false in the next case for
				// bought players.
				Intent giocatoriLiberi = new Intent(Squadre.this, GiocatoriSenzaSquadra.class);
				//Diciamo alla classe GiocatoriSenzaSquadra di mostrare solo i giocatori Liberi
				boolean mostraLiberi = true;
				giocatoriLiberi.putExtra("MostraLiberi",mostraLiberi);	
				startActivity(giocatoriLiberi);
				break;
			}
			case 3:
			{
				Intent giocatoriGiaAcquistati = new Intent(Squadre.this, GiocatoriSenzaSquadra.class);
				//Diciamo alla classe GiocatoriSenzaSquadra di mostrare solo i giocatori già Acquistati
				boolean mostraLiberi = false;
				giocatoriGiaAcquistati.putExtra("MostraLiberi",mostraLiberi);	
				startActivity(giocatoriGiaAcquistati);
				break;
			}
			case 4:
			{
				//Prima controllo se ci sono squadre salvate
				final int nr = listView.getCount();
				if(nr > 0){
					inviaSquadre();
				}
				else{
					AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
					alertbox.setTitle("Nessuna Squadra Salvata");
					alertbox.setIcon(R.drawable.cancella);
					alertbox.setMessage("Non ci sono squadre salvate, impossibile inviare la rosa per email!");
					alertbox.setNeutralButton("OK" , new DialogInterface.OnClickListener() {
					    public void onClick(DialogInterface arg0, int arg1) {
					    }
					});
			 
					//display box
					alertbox.show();
				}
				break;
			}
		}

		// The method returns false even for the items it has handled.
		return false;
	}
	
	/**
	 * Loads the teams without blocking the UI thread. onPreExecute shows the spinner and clears
	 * the adapter, so a rerun does not duplicate rows. doInBackground publishes each Squadra
	 * separately, and onProgressUpdate adds each one on the UI thread. onPostExecute updates the
	 * labels and discards the dialog.
	 */
	private class BackgroundWorker extends AsyncTask<Void, Squadra, Void>
	{	
		// A connection of its own: with the dialog cancelled, the menu's handlers open and close
		// the activity's db while this task may still be reading.
		private MyDatabase db = new MyDatabase(Squadre.this);

		@Override
		protected void onPreExecute()
		{
			// The first call builds the dialog through onCreateDialog with DIALOG_ASYNC_PROGRESS.
			// Because removeDialog is called in onPostExecute, the next run creates a fresh
			// dialog.
			showDialog(DIALOG_ASYNC_PROGRESS);
			((ArrayAdapter<Squadra>) listView.getAdapter()).clear();
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params)
		{
			// Runs on the worker thread. Teams are published one at a time, so the list fills row
			// by row.
			Squadra[] squadre = getSquadreFromDB();
			for (int i = 0; i < squadre.length; i++)
				publishProgress(squadre[i]);
			return null;
		}

		private Squadra[] getSquadreFromDB()
		{
			db.open();
			Cursor c = db.fetchSquadre();
			// The array is sized to the cursor's row count, so i never passes its end. With zero
			// rows the array is empty and nothing is published.
			Squadra[] squadre = new Squadra[c.getCount()];
			int i = 0;
			String numPort,numDif,numCentr,numAtt;
			String valoreSquadra;
								
			// Column indexes are looked up by name once, before the loop.
			int nameCol = c.getColumnIndex("nome_squadra");
			int emailCol = c.getColumnIndex("email_squadra");
			int telefonoCol = c.getColumnIndex("numero_telefono_squadra");
						
			if (c.moveToFirst())
			{
				do
				{					
					//Composizione e spesa della squadra corrente
					numPort = String.valueOf(db.getNumeroPortieriMiaSquadra(db.getIdSquadraFromNomeSquadra(c.getString(nameCol))));
					numDif = String.valueOf(db.getNumeroDifensoriMiaSquadra(db.getIdSquadraFromNomeSquadra(c.getString(nameCol))));
					numCentr = String.valueOf(db.getNumeroCentrocampistiMiaSquadra(db.getIdSquadraFromNomeSquadra(c.getString(nameCol))));
					numAtt = String.valueOf(db.getNumeroAttaccantiMiaSquadra(db.getIdSquadraFromNomeSquadra(c.getString(nameCol))));
					// Each of the five figures repeats the id lookup from the team name. All five
					// are converted to String because the adapter puts them straight into
					// TextViews.
					valoreSquadra = String.valueOf(db.getSpesaMiaSquadra(db.getIdSquadraFromNomeSquadra(c.getString(nameCol))));
					
					squadre[i] = new Squadra(c.getString(nameCol),c.getString(emailCol),c.getString(telefonoCol),numPort,numDif,numCentr,numAtt,valoreSquadra);
					i++;				
				}while (c.moveToNext()); 
			}
			
			// The cursor and the database are both closed before returning, so the caller receives
			// a plain array.
			c.close();
			db.close();
			
			return squadre;

		}
		
		@Override
		protected void onProgressUpdate(Squadra... values){
			((ArrayAdapter<Squadra>) listView.getAdapter()).add(values[0]);
			super.onProgressUpdate(values);
		}

		@Override
		protected void onPostExecute(Void result){
			super.onPostExecute(result);
			// The "no items" label is hidden only when at least one team has loaded. This method
			// never makes it visible again.
			if (listView.getCount() > 0)
				tvNoItems.setVisibility(View.INVISIBLE);
			// The label shows the row count; for example, three loaded teams give "3 Squadre".
			tvNumeroSquadre.setText(String.valueOf(listView.getCount()) + " Squadre");
			removeDialog(DIALOG_ASYNC_PROGRESS);
		}
	}
	
	/**
	 * Builds one plain-text message from the teams in the list view and passes it to a send
	 * chooser. Each team's name is followed by its players' names, with a blank line between
	 * teams, and a fixed trailer goes at the end. For example, team A with players X and Y plus an
	 * empty team B give "Squadra 'A':\n\nX\nY\n\nSquadra 'B':\n\n\n" before the trailer.
	 */
	private void inviaSquadre(){			
		String email = "";
		// The database is opened once for the whole loop and closed only after the text is
		// complete.
		db.open();
		//Per ogni squadra presente nella listView
		for(int i = 0; i < listView.getCount(); i++){
			Squadra s = (Squadra) listView.getItemAtPosition(i);
			//Inserisco per ogni squadra il suo nome
			email += "Squadra '" + s.getNomeSquadra() + "':\n\n";
			//Mi recupero la rosa della i-esima squadra
			String idSquadra = db.getIdSquadraFromNomeSquadra(s.getNomeSquadra());
			ArrayList<Giocatore> rosa = db.getRosaFromIdSquadra(idSquadra);
			//Per ogni giocatore della Rosa(i-esima squadra)
			for(int k = 0; k < rosa.size(); k++){
					email += rosa.get(k).getNome() + "\n";
			}
			//Finita la rosa inserisco una riga vuota per staccare dalla squadra successiva
			email += "\n";

		}
		
		email += "\nInviato da Fantacalcio Helper per Android..\n\nProvami gratuitamente dal Google Play Store:\nhttps://play.google.com/store/apps/details?id=com.example.fantahelper";
			
		//Chiudo DB
		db.close();
		
		//Creo il Sender con le informazioni
		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		// No recipient is set. The chooser offers any app that handles ACTION_SEND with this type,
		// and the user completes the message there.
		emailIntent.setType("text/plain");
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Invio Rose Fantacalcio Helper");   
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, email);
		startActivity(Intent.createChooser(emailIntent, "Invio Rose per Email..."));
	}
	
	
	@Override
	public void onResume(){
		super.onResume();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig){
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * If "enable_autorotation" is on (it defaults to true), the orientation follows the sensor.
	 * Otherwise the given activity is locked to its current orientation. The preference is read
	 * through this activity, but the lock is applied to the activity passed in. An orientation
	 * that is neither landscape nor portrait leaves the request unchanged.
	 */
	public void updateOrientationConfiguration(Activity activity) {
		// Uso l'autorotation se abilitata nelle preferenze
		if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("enable_autorotation", true))
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		else {
			// Altrimenti blocco l'orientamento attuale
			if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}
	
	@Override
	public void startManagingCursor(Cursor c) {
		// Below Honeycomb, cursor management is handed to the framework. From Honeycomb on the
		// call is ignored, so callers must close their own cursors, as getSquadreFromDB does.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
			super.startManagingCursor(c);
	}
	
	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event) {
		// Every key except Back goes to the superclass. Back is always consumed here.
		boolean ret = true;
        // Controllo se e' stato premuto il tasto back
		if(keyCode == KeyEvent.KEYCODE_BACK)
			// Controllo se e' gia' stato premuto
			if(esci) {
				// Chiamo il metodo che ferma tutta l' applicazione
				new Thread(new Runnable(){
					// Runs on a new thread: it finishes the activity and then ends the process.
					public void run(){
						Squadre.this.finish();
						android.os.Process.killProcess(android.os.Process.myPid());
						System.exit(0);
					}
				}).start();
			} else {
				// The first press only arms the exit and shows a hint; the activity keeps running.
				esci=true;
				Toast toast = Toast.makeText(getApplicationContext(), "Clicca di nuovo per uscire", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
				toast.show();			
			}
		else 
			ret = super.onKeyDown(keyCode, event);

		return ret;
	}
	
	
	/**
	 * This is the only dialog id passed to showDialog in this class.
	 */
	private static final int DIALOG_ASYNC_PROGRESS = 0;
	/**
	 * Static, so this field is shared by every instance of the activity.
	 */
	private static ProgressDialog mProgressDialog;
	
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case DIALOG_ASYNC_PROGRESS:
			mProgressDialog = new ProgressDialog(this);
			mProgressDialog.setMessage("Caricamento Lista Squadre...");
			mProgressDialog.setTitle("Attendere...");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// The dialog is cancelable, so the user can dismiss the spinner with Back while
			// loading continues.
			mProgressDialog.setCancelable(true);
			mProgressDialog.setIndeterminate(false);
			// The dialog is shown here as well as being returned to the framework.
			mProgressDialog.show();
			break;
		default:
			// Any other id produces null, which is then returned.
			mProgressDialog = null;
		}
		return mProgressDialog;
	}
}
