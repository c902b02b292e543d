/*
 * Shows a searchable, sortable list of players loaded from the local database, either those
 * without a team or those already bought, depending on the "MostraLiberi" intent extra, with an ad
 * banner added to the container view. onCreate stores the user's squad counts and spending in
 * static fields of Giocatori, wires the widgets and starts the background loader. The loader fills
 * arr_sort through giocAdapter, then selects the name sort. The sort methods reorder arr_sort in
 * place and reattach giocAdapter. The text watcher filters into a separate list and swaps the
 * adapter, and a long press opens an edit dialog, gated by a preference, that writes to the
 * database and to the row's player.
 */
package it.prisavio.FantacalcioHelper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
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
import java.util.List;

public class GiocatoriSenzaSquadra extends Activity implements AdListener { 

	/**
	 * Passed to startActivityForResult and checked in onActivityResult, so only results from the
	 * speech recogniser are treated as search text.
	 */
	private static final int REQUEST_CODE = 1234;
	/**
	 * The single managed-dialog id, used by showDialog, dismissDialog and removeDialog;
	 * onCreateDialog builds the progress dialog only for this value.
	 */
	private static final int DIALOG_ASYNC_PROGRESS = 0;

	/**
	 * Assigned in onCreateDialog; onProgressUpdate changes its message, which works because
	 * onPreExecute has already shown the dialog and so created it.
	 */
	private ProgressDialog mProgressDialog;
		
	/**
	 * Backing list of giocAdapter: players added through the adapter land here, and the sort
	 * methods sort this list directly before reattaching the adapter.
	 */
	ArrayList<Giocatore> arr_sort = new ArrayList<Giocatore>();
	MyDatabase db = new MyDatabase(this);
	SharedPreferences prefs;
	Button btn, btn_clearEditText, btn_speak;
	Spinner spinner;
	ListView listView;
	/**
	 * Sum of quotazione for the rows currently shown: the filter matches while filtering, or the
	 * whole list after loading.
	 */
	int valoreGiocatori = 0;
	/**
	 * Total of the fully loaded list, kept so that clearing the filter can restore the label
	 * without summing again.
	 */
	int valoreTotale = 0;
	/**
	 * Filter matches, rebuilt from scratch on every text change.
	 */
	ArrayList<Giocatore> al = new ArrayList<Giocatore>();
	static int num_portieri, num_difensori, num_centrocampisti, num_attaccanti, spesa = 0;
	boolean menu = false;

	TextView tvNoItems, tvNumeroGiocatori, tvValoreGiocatori;
	EditText et;
	private GiocatoriAdapter giocAdapter;
	
	
	private AdView mAdView;
	private AdManager mManager;
	private FrameLayout layout;
	/**
	 * Chooses which query the loader runs and which title is set.
	 */
	boolean MostraLiberi;
	
	/**
	 * Removes any current banner before adding a new one, so repeated calls keep at most one
	 * banner view in the container.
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
     * Adds to layout, so layout must already be assigned; onCreate calls this only after finding
     * the container.
     */
    private void showBanner()
    {
        mAdView = new AdView(this, "http://my.mobfox.com/request.php",
                getString(R.string.idEditore), true, true);
        mAdView.setAdListener(this);
        layout.addView(mAdView);
    }
	
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.players);
		
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		
		layout = (FrameLayout) findViewById(R.id.container);
		
		mManager = new AdManager(this, "http://my.mobfox.com/vrequest.php",
                getString(R.string.idEditore), true);
        mManager.setListener(this);
        
        // Must come after layout is found, because showBanner adds the banner view to it.
        onClickShowBanner();
		
		// Opened and closed around the reads; each count and the spending are looked up by the
		// squad id held in the application object, converted to a string.
		db.open();
		SampleApplication sampleApp = ((SampleApplication)getApplicationContext());
		Giocatori.num_portieri = db.getNumeroPortieriMiaSquadra(String.valueOf(sampleApp.getIDSquadra()));
		Giocatori.num_difensori = db.getNumeroDifensoriMiaSquadra(String.valueOf(sampleApp.getIDSquadra()));
		Giocatori.num_centrocampisti = db.getNumeroCentrocampistiMiaSquadra(String.valueOf(sampleApp.getIDSquadra()));
		Giocatori.num_attaccanti = db.getNumeroAttaccantiMiaSquadra(String.valueOf(sampleApp.getIDSquadra()));
		Giocatori.spesa = db.getSpesaMiaSquadra(String.valueOf(sampleApp.getIDSquadra()));
		db.close();
		
		
		Intent i = getIntent();
		// Defaults to true, so starting this screen without the extra lists free players.
		MostraLiberi = i.getBooleanExtra("MostraLiberi", true);
		if (MostraLiberi)
			setTitle("Fantacalcio Helper - Giocatori Liberi");
		else
			setTitle("Fantacalcio Helper - Giocatori Già Acquistati");

		listView =(ListView)findViewById(R.id.list); 

		btn = (Button)findViewById(R.id.btnSearch);
		spinner = (Spinner)findViewById(R.id.spinner);
		spinner.setPrompt("Scegli il tipo di ordinamento:");
		et = (EditText) findViewById(R.id.myFilter);
		btn_clearEditText = (Button) findViewById(R.id.btnClearEditText);
		btn_speak = (Button) findViewById(R.id.btnSpeak);
		tvNoItems = (TextView) findViewById(R.id.tvNoItems);
		tvNumeroGiocatori = (TextView)findViewById(R.id.tvNumeroGiocatori);
		tvValoreGiocatori = (TextView)findViewById(R.id.tvValoreGiocatori);
		
        // The adapter wraps arr_sort itself, which is why the sort methods can reorder the list by
        // sorting arr_sort.
        giocAdapter = new GiocatoriAdapter(GiocatoriSenzaSquadra.this, R.layout.row_player, arr_sort);
        
        giocAdapter.notifyDataSetChanged();
        listView.setAdapter(giocAdapter);

		PackageManager pm = getPackageManager();
		// Asks the package manager for activities that handle speech recognition; with none, the
		// speak button is hidden instead of launching an intent nothing can answer.
		List<ResolveInfo> activities = pm.queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
		if (activities.size() != 0)
		{
			btn_speak.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					startVoiceRecognitionActivity();
				}
			});
		}
		else
		{
			btn_speak.setVisibility(View.GONE);
		}
		
		
		// Started after the adapter is attached, because onPreExecute clears whichever adapter the
		// list holds.
		new CaricaTuttiGiocatoriSenzaSquadra().execute();
				
		spinner.setOnItemSelectedListener(new OnItemSelectedListener() {
			
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos,
					long id) {
				// Labels are refreshed before sorting; sorting only reorders, so the count stays
				// the same. Position 1 is also chosen by the loader when it finishes, which sorts
				// by name.
				tvNumeroGiocatori.setText(giocAdapter.getCount() + " Giocatori");
				tvValoreGiocatori.setText("Valore Totale: " + valoreTotale);
				switch(pos) {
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
				}
			}
			
			

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		
		btn.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				toggleEditText();
			}
		});
		
		btn_clearEditText.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				et.setText("");
				// After clearing, the soft keyboard is toggled with SHOW_FORCED so typing can
				// resume.
				InputMethodManager mgr2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				mgr2.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
			}
		});
		
		// This replaces the listener set above unconditionally; it has no effect when the button
		// is hidden, and toggleEditText shows the button only where a recogniser exists.
		btn_speak.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				startVoiceRecognitionActivity();
			}
		});
			
		et.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
				// Runs after onTextChanged has swapped adapters, so getCount reflects the filtered
				// or restored list.
				tvNumeroGiocatori.setText(listView.getCount() + " Giocatori");
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				listView.setTextFilterEnabled(true);
				al = new ArrayList<Giocatore>();
				// The progress dialog is shown and dismissed within this same call, around the
				// filtering.
				showDialog(DIALOG_ASYNC_PROGRESS);
				// The length check decides: any non-empty text filters, while empty text restores
				// the full list and its total.
				if (s != "" && s.toString().length() > 0)
				{
					btn_clearEditText.setVisibility(View.VISIBLE);
					valoreGiocatori = 0;
					// Scans giocAdapter, not the adapter currently shown, so each keystroke
					// filters the whole loaded list again; typing "ro" and then "rom" searches all
					// players both times.
					for(int i = 0; i < giocAdapter.getCount(); i++)
					{
						Giocatore g = giocAdapter.getItem(i);
						// Case-insensitive match on the player's name
						if (g.getNome().toLowerCase().contains(s.toString().trim().toLowerCase()))
						{
							al.add(g);
							// Quotazione must parse as an int or this listener throws.
							valoreGiocatori += Integer.parseInt(g.getQuotazione());
						}
					}

					// A new adapter over al is attached; giocAdapter and arr_sort are left
					// unchanged, so they can be restored later.
					listView.setAdapter(new GiocatoriAdapter(GiocatoriSenzaSquadra.this, R.layout.row_player, al));
					if (listView.getAdapter().getCount() > 0)
						tvNoItems.setText("");
					else
						tvNoItems.setText("Non ci sono giocatori che contengono nel nome '" + s.toString().trim() + "'");
					tvValoreGiocatori.setText("Valore Totale: " + valoreGiocatori);
				}
				else
				{
					btn_clearEditText.setVisibility(View.GONE);
					// Reattaches the full list and shows the total saved by the loader.
					listView.setAdapter(giocAdapter);
					tvValoreGiocatori.setText("Valore Totale: " + valoreTotale);
				}
				dismissDialog(DIALOG_ASYNC_PROGRESS);
			}
		});
		
		listView.setOnItemClickListener(new OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// getItemAtPosition reads from whichever adapter is attached, so a tap on a
				// filtered row opens the right player.
				Giocatore g = (Giocatore)listView.getItemAtPosition(position);
				Intent infoGiocatore = new Intent(GiocatoriSenzaSquadra.this, InfoGiocatore.class);
				// Passed as an extra, so InfoGiocatore gets the player's data without another
				// query.
				infoGiocatore.putExtra("Giocatore", g);
				startActivity(infoGiocatore);
			}
		});
		
		listView.setOnItemLongClickListener(new OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The preference defaults to false, so editing is off until it is enabled in
				// settings.
				if (prefs.getBoolean("enable_modifica_ruolo", false) == true)
				{
					// The dialog edits the list's own player, so on save the row shows the new
					// values.
					final Giocatore g = (Giocatore)listView.getItemAtPosition(position);
					final Dialog dialog = new Dialog(GiocatoriSenzaSquadra.this);
					dialog.setContentView(R.layout.dialog_modifica_giocatore);
					db.open();
					// Captured as final for the save handler below.
					final String idGazzetta = g.getIdGazzetta();
					db.close();
					dialog.setTitle("Modifica Giocatore: '" + g.getNome() + "'");
					dialog.setCancelable(true);
					
					Spinner spinnerRuolo = (Spinner) dialog.findViewById(R.id.dialogModificaRuolo);
					Spinner spinnerSquadra = (Spinner) dialog.findViewById(R.id.dialogModificaSquadra);
					final NumberPicker_Old nPQuotazione = (NumberPicker_Old) dialog.findViewById(R.id.dialogModificaQuotazione);
					final CheckedTextView chkAttivo = (CheckedTextView) dialog.findViewById(R.id.dialogModificaAttivo);
					Button btn_salva = (Button) dialog.findViewById(R.id.dialogModificaSalva);
					Button btn_annulla = (Button) dialog.findViewById(R.id.dialogModificaAnnulla);
					
					// Maps the role name to spinner index 0 to 3, in the same order the role
					// listener maps back; a role matching none of these leaves the spinner's
					// default selection.
					if (g.getRuolo().equalsIgnoreCase("Portiere"))
						spinnerRuolo.setSelection(0);
					else if (g.getRuolo().equalsIgnoreCase("Difensore"))
						spinnerRuolo.setSelection(1);
					else if (g.getRuolo().equalsIgnoreCase("Centrocampista"))
						spinnerRuolo.setSelection(2);
					else if (g.getRuolo().equalsIgnoreCase("Attaccante"))
						spinnerRuolo.setSelection(3);
					// The team index comes from CustomTabActivity.getNumeroFromSquadra, and the
					// team listener maps positions back with getSquadraFromNumber.
					spinnerSquadra.setSelection(CustomTabActivity.getNumeroFromSquadra(g.getSquadra()));
					
			        // The picker is set through its public fields; Integer.valueOf throws if
			        // quotazione is not numeric.
			        nPQuotazione.value = Integer.valueOf(g.getQuotazione());
			        nPQuotazione.valueText.setText(g.getQuotazione());
			        
			        // nuovoAttivo, nuovoRuolo and nuovaSquadra are seeded from the player, so
			        // saving without touching a control writes the current values back.
			        if (g.getAttivo().equalsIgnoreCase("1"))
			        {
			        	chkAttivo.setChecked(true);
			        	nuovoAttivo = "1";
			        }
			        else
			        {
			        	chkAttivo.setChecked(false);
			        	nuovoAttivo = "0";
			        }
			        
			        nuovoRuolo = g.getRuolo();
					nuovaSquadra = g.getSquadra();
					
					spinnerRuolo.setOnItemSelectedListener(new OnItemSelectedListener() {

						@Override
						public void onItemSelected(AdapterView<?> parent,
								View view, int pos, long id) {
							// Indices match the role-to-position mapping used when the dialog
							// opened.
							switch(pos)
							{
							case 0:
								nuovoRuolo = "Portiere";
								break;
							case 1:
								nuovoRuolo = "Difensore";
								break;
							case 2:
								nuovoRuolo = "Centrocampista";
								break;
							case 3:
								nuovoRuolo = "Attaccante";
								break;
							}
						}

						@Override
						public void onNothingSelected(AdapterView<?> parent) {
							
						}
					});
					
					spinnerSquadra.setOnItemSelectedListener(new OnItemSelectedListener() {

						

						@Override
						public void onItemSelected(AdapterView<?> parent,
								View view, int pos, long id) {
							nuovaSquadra = CustomTabActivity.getSquadraFromNumber(pos);
						}

						@Override
						public void onNothingSelected(AdapterView<?> parent) {
							
						}
					});
					
					chkAttivo.setOnClickListener(new Button.OnClickListener() {
						public void onClick(View v) {
							// Flips the check mark and nuovoAttivo together, so the value saved
							// always matches what the box shows.
							if (chkAttivo.isChecked())
							{
								chkAttivo.setChecked(false);
								nuovoAttivo = "0";
							}
							else
							{
								chkAttivo.setChecked(true);
								nuovoAttivo = "1";
							}
						}
					});
					
					btn_salva.setOnClickListener(new Button.OnClickListener() {
						public void onClick(View v) {
							db.open();
							// The database is written first, then the same Giocatore object is
							// updated so the row shows the new values without reloading.
							db.updateGiocatore(idGazzetta, nuovaSquadra, String.valueOf(nPQuotazione.value), nuovoRuolo, nuovoAttivo);
							db.close();
							
							g.setSquadra(nuovaSquadra);
							g.setResourceSquadraFromNomeSquadra(nuovaSquadra);
							g.setQuotazione(String.valueOf(nPQuotazione.value));
							g.setRuolo(nuovoRuolo);
							g.setAttivo(nuovoAttivo);
							
							// Redraws the visible rows from their items.
							listView.invalidateViews();
							String msg = "Giocatore '" + g.getNome() + "' Aggiornato.\n\nRuolo: " + nuovoRuolo + "\n\nSquadra: " + nuovaSquadra + "\n\nQuotazione: " + nPQuotazione.value;
							if (nuovoAttivo.equalsIgnoreCase("1"))
								msg += "\n\nAttivo: SI";
							else
								msg += "\n\nAttivo: NO";
							Toast toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG);
							toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
							toast.show();

							dialog.dismiss();
						}
					});
					
					btn_annulla.setOnClickListener(new Button.OnClickListener() {
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
						
					dialog.show();
				}
				else
				{
					// When editing is disabled, an alert explains how to enable it, and its OK
					// button only closes it.
					AlertDialog adb = new AlertDialog.Builder(GiocatoriSenzaSquadra.this).create();
			        adb.setTitle("Opzione non disponibile");
			        adb.setIcon(R.drawable.sad_pill);
			        adb.setMessage("L'opzione 'Modifica Giocatore' non è abilitata.\n\nAbilita l'opzione nelle impostazioni per modificare il giocatore.");
			        adb.setButton("OK", new DialogInterface.OnClickListener() {
			        	public void onClick(DialogInterface dialog, int which) {}
			        }); 
			        adb.show();
				}
				// Returning true consumes the long press, so the item click handler does not also
				// fire.
				return true;
			}
		});
	}
	
	/**
	 * The ad listener callbacks are empty; ad events cause no changes on this screen.
	 */
	@Override
	public void adClicked() {
		
	}
	
	@Override
	public void adClosed(Ad ad, boolean completed) {

	}

	@Override
	public void adLoadSucceeded(Ad ad) {
		
	}

	@Override
	public void adShown(Ad ad, boolean shown) {
		
	}

	@Override
	public void noAdFound() {
		
	}
	
	/**
	 * Loads the list in order: onPreExecute shows the progress dialog and empties the list,
	 * doInBackground queries the database and publishes each player, onProgressUpdate adds each
	 * one to giocAdapter on the UI thread, and a final sentinel switches the sort to name.
	 */
	private class CaricaTuttiGiocatoriSenzaSquadra extends AsyncTask<Void, Giocatore, Void>
	{
		// The list's value, summed by this load alone off the UI thread.
		int valore = 0;

		@Override
		protected void onPreExecute() {
			// Emptying the attached adapter, which is giocAdapter at startup, keeps a load from
			// adding to old rows.
			showDialog(DIALOG_ASYNC_PROGRESS);
			((ArrayAdapter<Giocatore>)listView.getAdapter()).clear();
			super.onPreExecute();
		}
		
		@Override
		protected Void doInBackground(Void... params) {
				ArrayList<Giocatore> people;
				db.open();
				// MostraLiberi selects between players without a team and players with one.
				if (MostraLiberi)
					people = db.fetchGiocatoriSenzaSquadra();
				else
					people = db.fetchGiocatoriConSquadra();
				db.close();
				for(int i = 0; i < people.size(); i++)
				{
					// With "show_tutti_giocatori" on, every player is published; otherwise only
					// those whose attivo is "1". For example, attivo 1, 0, 1 with quotazioni 10,
					// 5, 20 gives two rows and valore 30.
					if (prefs.getBoolean("show_tutti_giocatori", false) == true)
					{
						publishProgress(people.get(i));
						// valore is written from the background thread and read on the UI
						// thread in onPostExecute; quotazione must parse as an int or the task
						// throws.
						valore += Integer.parseInt(people.get(i).getQuotazione());
					}
					else if (people.get(i).getAttivo().equalsIgnoreCase("1"))
					{
						publishProgress(people.get(i));
						valore += Integer.parseInt(people.get(i).getQuotazione());
					}
				}
				// Sentinel entry: signals the end of loading
				publishProgress(new Giocatore("9999", "", "", "", "", "1"));
			return null;
		}

		/**
		 * Reads free players only, whatever MostraLiberi holds.
		 */
		private ArrayList<Giocatore> getCaricaTuttiGiocatoriSenzaSquadraFromDB() {
			db.open();
			ArrayList<Giocatore> g = db.fetchGiocatoriSenzaSquadra();
			db.close();
			return g;
		}
		
		@Override
		protected void onProgressUpdate(Giocatore... values) {
			// The id "9999" marks the sentinel, which is not added to the list; instead the dialog
			// text changes and spinner position 1 is selected, so the listener sorts by name.
			if (!values[0].getIdGazzetta().equalsIgnoreCase("9999"))
				giocAdapter.add(values[0]);
			else
			{
				mProgressDialog.setMessage("Ordino i giocatori per nome...");
				spinner.setSelection(1);
			}
			super.onProgressUpdate(values);
		}
		
		@Override
		protected void onPostExecute(Void v) {
			super.onPostExecute(v);		
			tvNumeroGiocatori.setText(listView.getCount() + " Giocatori");
			// Runs on the UI thread after the loop; both totals are set, so clearing the filter
			// later restores this sum.
			valoreGiocatori = valore;
			tvValoreGiocatori.setText("Valore Totale: " + valoreGiocatori);
			valoreTotale = valoreGiocatori;
			// removeDialog discards the dialog, so the next showDialog has onCreateDialog build a
			// new one.
			removeDialog(DIALOG_ASYNC_PROGRESS);
		}
	}
	
	/**
     * Fire an intent to start the speech recognition activity.
     */
    private void startVoiceRecognitionActivity()
    {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Cerca il giocatore per nome o per cognome...");
        startActivityForResult(intent, REQUEST_CODE);
    }
    
    /**
     * Handle the results from the recognition activity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) { 
    	// Ignores other requests and cancelled recognition.
    	if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) { 
    		ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS); 
    		if (matches.size() > 0 )
    		{
    			// Only the first match is used; setting the text fires the text watcher, which
    			// filters the list.
    			et.setText(matches.get(0).toLowerCase());
    		}
    	}
    	super.onActivityResult(requestCode, resultCode, data); 
    }
    
    /**
     * Hides the search field together with its two buttons, or shows the field and then only the
     * buttons that apply: speak only when a recogniser exists, clear only when there is text.
     * Other visibility values, such as INVISIBLE, change nothing.
     */
    protected void toggleEditText()
	{
		switch(et.getVisibility())
		{
			case View.VISIBLE:
				et.setVisibility(View.GONE);
				btn_clearEditText.setVisibility(View.GONE);
				btn_speak.setVisibility(View.GONE);
				break;
			case View.GONE:
				et.setVisibility(View.VISIBLE);
				if (getPackageManager().queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0).size() > 0)
					btn_speak.setVisibility(View.VISIBLE);
				if (et.getText().length() > 0)
					btn_clearEditText.setVisibility(View.VISIBLE);
				break;
		}
	}

    
	/**
	 * Edit-dialog state shared by its listeners and save handler; each long press overwrites it
	 * with the chosen player's values.
	 */
	String nuovaSquadra, nuovoRuolo, nuovoAttivo;
    
	/**
	 * Case-insensitive alphabetical order of names.
	 */
	public void sortByNome()
	{		
		Comparator<Giocatore> comparator = new Comparator<Giocatore>() {
				@Override
				public int compare(Giocatore primo, Giocatore secondo) {
					return primo.getNome().compareToIgnoreCase(secondo.getNome());
				}
			};
			
		Collections.sort(arr_sort, comparator);
		// Reattaching giocAdapter redraws in the new order; if a filter is active, this also
		// replaces the filtered adapter with the full list.
		listView.setAdapter(giocAdapter);
	}
	
	public void sortBySquadra()
	{									
		Comparator<Giocatore> comparator = new Comparator<Giocatore>() {
				@Override
				public int compare(Giocatore primo, Giocatore secondo) {
					return primo.getSquadra().compareToIgnoreCase(secondo.getSquadra());
				}
			};

		Collections.sort(arr_sort, comparator);
		listView.setAdapter(giocAdapter);
	}
	
	/**
	 * Orders roles Portiere, Difensore, Centrocampista, Attaccante. For example, Difensore against
	 * Centrocampista returns -1, so defenders come first. A first role outside these four returns
	 * 100.
	 */
	protected void sortByRuolo() {
		Comparator<Giocatore> comparator = new Comparator<Giocatore>() {
				@Override
				public int compare(Giocatore primo, Giocatore secondo) {
					String ruoloA = primo.getRuolo();
					String ruoloB = secondo.getRuolo();
					int ordine = 100;
					if (ruoloA.equalsIgnoreCase("Portiere"))
					{
						if (ruoloB.equalsIgnoreCase("Portiere"))
							ordine = 0;
						else
							ordine = -1;
					}
					else if (ruoloA.equalsIgnoreCase("Difensore"))
					{
						if (ruoloB.equalsIgnoreCase("Portiere"))
							ordine = 1;
						else if (ruoloB.equalsIgnoreCase("Difensore"))
							ordine = 0;
						else
							ordine = -1;
					}
					else if (ruoloA.equalsIgnoreCase("Centrocampista"))
					{
						if (ruoloB.equalsIgnoreCase("Portiere") || ruoloB.equalsIgnoreCase("Difensore"))
							ordine = 1;
						else if (ruoloB.equalsIgnoreCase("Centrocampista"))
							ordine = 0;
						else
							ordine = -1;
					}
					else if (ruoloA.equalsIgnoreCase("Attaccante"))
					{
						if (ruoloB.equalsIgnoreCase("Attaccante"))
							ordine = 0;
						else
							ordine = 1;
					}
					return ordine;
				}
			};

		Collections.sort(arr_sort, comparator);
		listView.setAdapter(giocAdapter);
	}
	

	/**
	 * Descending by quotazione: 25 against 10 returns -1, so the 25 sorts first; each value must
	 * parse as an int.
	 */
	protected void sortByQuotazione() {
		Comparator<Giocatore> comparator = new Comparator<Giocatore>() {
				@Override
				public int compare(Giocatore primo, Giocatore secondo) {
					int k;
					if (Integer.parseInt(primo.getQuotazione()) > Integer.parseInt(secondo.getQuotazione()))
						k = -1;
					else if (Integer.parseInt(primo.getQuotazione()) < Integer.parseInt(secondo.getQuotazione()))
						k = 1;
					else
						k = 0;
					return k;
				}
			};

		Collections.sort(arr_sort, comparator);
		listView.setAdapter(giocAdapter);
	}
		
	@Override
	public void onResume() {
		super.onResume();
	}
	
	/**
	 * Delegates cursor management to the framework only below Honeycomb; on later versions the
	 * cursor is not registered.
	 */
	@Override
	public void startManagingCursor(Cursor c) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
			super.startManagingCursor(c);
	}
	
	/**
	 * Builds and shows the progress dialog for DIALOG_ASYNC_PROGRESS; any other id sets
	 * mProgressDialog to null and returns null.
	 */
	@Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
        case DIALOG_ASYNC_PROGRESS:
	        // The instance is kept in a field so the loader can change its message while
	        // loading.
	        mProgressDialog = new ProgressDialog(GiocatoriSenzaSquadra.this);
	        mProgressDialog.setMessage("Caricamento Lista Giocatori...");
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

}
