/*
 * Lists football players read from the local database and lets the user sort them by role, name,
 * team or price with a spinner, filter them by a name typed or spoken, and edit a player's role,
 * team, price and active flag from a long-press dialog. onCreate reads the user's team counts and
 * spending into static fields, wires the views and starts CaricaTuttiGiocatori, which reads every
 * row off the UI thread and passes each shown player to giocAdapter through progress updates. A
 * last marker player with id "9999" makes the task select the name sort, and onPostExecute stores
 * the summed quotazione in valoreTotale. Sorting reorders arr_sort, the list giocAdapter is built
 * over, while the text filter builds a separate list al with its own adapter and clearing the text
 * puts giocAdapter back. One progress dialog, created on demand in onCreateDialog, is shared by
 * the loader and the filter, and a banner is added to the container layout at start.
 */
package it.prisavio.FantacalcioHelper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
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
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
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

public class Giocatori extends Activity implements AdListener {
	/**
	 * List that giocAdapter is built over; each sort method reorders it in place and then
	 * reattaches giocAdapter to the ListView.
	 */
	ArrayList<Giocatore> arr_sort = new ArrayList<Giocatore>();
	/**
	 * Spending of the user's team, read in onCreate; being static, it is shared by all instances
	 * and replaced on each onCreate.
	 */
	static int spesa = 0;
	/**
	 * Database helper; every use in this class brackets its calls between open() and close().
	 */
	MyDatabase db = new MyDatabase(this);
	ListView listView;
	Button btn;
	Spinner spinner;
	EditText et;
	Button btn_clearEditText;
	Button btn_speak;
	TextView tvNoItems;
	TextView tvNumeroGiocatori;
	TextView tvValoreGiocatori;
	/**
	 * Running sum of quotazione. The loader task sets it to the sum of the shown players when it
	 * ends, and the text filter resets it and reuses it for the filtered subset.
	 */
	int valoreGiocatori = 0;
	/**
	 * Sum of quotazione over the full list, set once the loader ends; the spinner handler and the
	 * cleared filter show it again in the value label.
	 */
	int valoreTotale = 0;
	/**
	 * Filtered subset, rebuilt from scratch on every text change while the filter text is not
	 * empty.
	 */
	ArrayList<Giocatore> al = new ArrayList<Giocatore>();
	boolean menu = false;
	/**
	 * Request code that onActivityResult checks to recognise the speech recognizer's answer.
	 */
	private static final int REQUEST_CODE = 1234;
	SharedPreferences prefs;
	private GiocatoriAdapter giocAdapter;
	/**
	 * Values pending in the edit dialog: set from the player when the dialog opens, changed by the
	 * dialog's spinner and checkbox listeners, and written by the save button.
	 */
	String nuovoRuolo;
	String nuovaSquadra;
	String nuovoAttivo;
	
	// ADSDK
	private FrameLayout layout;
    private AdManager mManager;
    private AdView mAdView;
	
    /**
     * Removes any current banner before adding a new one, so the container holds one AdView at a
     * time.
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

    private void showBanner() {
        // The activity is the banner's listener; its ad callbacks at the end of the class are
        // empty.
        mAdView = new AdView(this, "http://my.mobfox.com/request.php", getString(R.string.idEditore), true, true);
        mAdView.setAdListener(this);
        layout.addView(mAdView);
    }

        
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.players);
		
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		
		// ADSDK
		layout = (FrameLayout) Giocatori.this.findViewById(R.id.container);
        mManager = new AdManager(this, "http://my.mobfox.com/vrequest.php", getString(R.string.idEditore), true);
        mManager.setListener(this);
        // Called after layout is looked up, because showBanner adds the view to it.
        onClickShowBanner();
		
		// The per-role counts and the spending are read once here, for the team id held by the
		// application object, converted to a string.
		db.open();
		SampleApplication sampleApp = (SampleApplication) this.getApplicationContext(); 
		Giocatori.num_portieri = db.getNumeroPortieriMiaSquadra(String.valueOf(sampleApp.getIDSquadra()));
    	Giocatori.num_difensori = db.getNumeroDifensoriMiaSquadra(String.valueOf(sampleApp.getIDSquadra()));
    	Giocatori.num_centrocampisti = db.getNumeroCentrocampistiMiaSquadra(String.valueOf(sampleApp.getIDSquadra()));
    	Giocatori.num_attaccanti = db.getNumeroAttaccantiMiaSquadra(String.valueOf(sampleApp.getIDSquadra()));
    	Giocatori.spesa = db.getSpesaMiaSquadra(String.valueOf(sampleApp.getIDSquadra()));
    	db.close();

        listView = (ListView) findViewById(R.id.list);
        btn = (Button) findViewById(R.id.btnSearch);
        spinner = (Spinner) findViewById(R.id.spinner);
        spinner.setPrompt("Scegli il tipo di ordinamento:");
    	et = (EditText) findViewById(R.id.myFilter);
        btn_clearEditText = (Button) findViewById(R.id.btnClearEditText);
        btn_speak = (Button) findViewById(R.id.btnSpeak);
        tvNoItems = (TextView) findViewById(R.id.tvNoItems);
        tvNumeroGiocatori = (TextView) findViewById(R.id.tvNumeroGiocatori);
       	tvValoreGiocatori = (TextView) findViewById(R.id.tvValoreGiocatori);
        
        // arr_sort is still empty here; the loader fills it through giocAdapter.add.
        giocAdapter = new GiocatoriAdapter(Giocatori.this, R.layout.row_player, arr_sort);
        giocAdapter.notifyDataSetChanged();
    	listView.setAdapter(giocAdapter);
        
		// initialize speech recognition
        PackageManager pm = getPackageManager();
        // If no installed activity handles the speech recognition intent, the speak button is
        // hidden; toggleEditText repeats this check when it shows the field again.
        List<ResolveInfo> activities = pm.queryIntentActivities(new Intent( RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
        if (activities.size() == 0 ) {
        	btn_speak.setVisibility(View.GONE);
        } else {
        	btn_speak.setOnClickListener(new OnClickListener() {
        		public void onClick(View v) {
        			startVoiceRecognitionActivity();
        		}
        	});
        }
        
        // show all players in thread
        new CaricaTuttiGiocatori().execute();
               
        // handle selection of item in spinner
        spinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
			// Positions 0 to 3 pick role, name, team and price order. The labels show
			// giocAdapter's count and valoreTotale, and each sort reattaches giocAdapter, so
			// picking a sort while a filter is active shows the full list again. The loader
			// selects position 1 to trigger the name sort.
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
			     tvNumeroGiocatori.setText(giocAdapter.getCount() + " Giocatori");
			     tvValoreGiocatori.setText("Valore Totale: " + valoreTotale);
			     switch (pos) {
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

			public void onNothingSelected(AdapterView<?> parent) {
				// do nothing
			}
		});
        
        // The search button shows or hides the filter field and its buttons.
        btn.setOnClickListener(new OnClickListener()
        {
		    public void onClick(View v)
		    {
				toggleEditText();
		    }
		});
        
        btn_clearEditText.setOnClickListener(new OnClickListener()
        {
		    public void onClick(View v)
		    {
		    	// Setting empty text fires onTextChanged, which restores giocAdapter and
		    	// valoreTotale.
		    	et.setText("");
		    	// and toggle keyboard
		    	InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		    	// toggleSoftInput flips the keyboard between shown and hidden.
		    	imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
		    }
		});
        
        btn_speak.setOnClickListener(new OnClickListener()
        {
		    public void onClick(View v)
		    {
		    	startVoiceRecognitionActivity();
		    }
		});
        
        et.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void afterTextChanged(Editable s) {
				// afterTextChanged runs after onTextChanged has swapped the adapter, so the count
				// is that of the list now shown.
				tvNumeroGiocatori.setText(listView.getCount() + " Giocatori");
			}
	
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// do nothing			
			}
	
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Each change filters giocAdapter, which always holds the full list, not the
				// previous result, so deleting characters widens the match again.
				listView.setTextFilterEnabled(true);
				al = new ArrayList<Giocatore>();
				
				// show progress dialog
				showDialog(Giocatori.DIALOG_ASYNC_PROGRESS);
				// Matching is a case-insensitive substring test on the trimmed text; for example "
				// Ros" becomes "ros" and matches both "Rossi" and "Ambrosi", and their prices are
				// summed into valoreGiocatori.
				if(s != "" && s.toString().length()>0) {
					btn_clearEditText.setVisibility(View.VISIBLE);
					valoreGiocatori = 0;
					for (int i = 0; i < giocAdapter.getCount(); i++) {
						Giocatore g = giocAdapter.getItem(i);
						if (g.getNome().toLowerCase().contains(s.toString().trim().toLowerCase()))	{
							al.add(g);
							// quotazione is a string parsed here, so a non-numeric value throws
							// NumberFormatException.
							valoreGiocatori += Integer.parseInt(g.getQuotazione());
						}
					}
					
					// A new adapter over al replaces giocAdapter on the ListView; giocAdapter and
					// arr_sort are left unchanged.
					listView.setAdapter(new GiocatoriAdapter(Giocatori.this, R.layout.row_player, al));
					if (listView.getAdapter().getCount() > 0) {
						tvNoItems.setText("");
					} else {
						tvNoItems.setText("Non ci sono giocatori che contengono nel nome '" + s.toString().trim() + "'");
					}
					
					tvValoreGiocatori.setText("Valore Totale: " + valoreGiocatori);
				} else {
					btn_clearEditText.setVisibility(View.GONE);
					listView.setAdapter(giocAdapter);
					tvValoreGiocatori.setText("Valore Totale: " + valoreTotale);
				}
				
				// hide progress dialog
				dismissDialog(Giocatori.DIALOG_ASYNC_PROGRESS);
			}
		});
        
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent, final View view, int position, long id)
			{
				// The item comes from whichever adapter is current, the filtered one or
				// giocAdapter.
				Giocatore g1 = (Giocatore) listView.getItemAtPosition(position);
				// The extra carries a new Giocatore built from the six fields of the clicked one.
				Giocatore g = new Giocatore(g1.getIdGazzetta(), g1.getNome(), g1.getSquadra(), g1.getRuolo(), g1.getQuotazione(), g1.getAttivo());
				Intent iInfoGiocatore = new Intent(Giocatori.this, InfoGiocatore.class);
				iInfoGiocatore.putExtra("Giocatore", g);
				startActivity(iInfoGiocatore);
			}
		});
        
        
        // allows the long click event to modify the player data
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, final View view, int position, long id) {
            	
            	// opens the edit dialog if player editing is enabled
            	if (prefs.getBoolean("enable_modifica_ruolo", false)){
                	// The dialog edits the object held in the list. The saved values go to the
                	// database and to it, and the rows are redrawn.
                	final Giocatore g = (Giocatore) listView.getItemAtPosition(position);
                	final Dialog dialog = new Dialog(Giocatori.this);
            		dialog.setContentView(R.layout.dialog_modifica_giocatore);
            		
            		// get id of the selected player
            		db.open();
            		// idGazzetta identifies the database row that the save button updates.
            		final String idGazzetta = g.getIdGazzetta();
            		db.close();
            		
            		dialog.setTitle("Modifica Giocatore: '" + g.getNome() + "'");
            		dialog.setCancelable(true);
            		
            		final Spinner spinnerRuolo = (Spinner) dialog.findViewById(R.id.dialogModificaRuolo);
            		final Spinner spinnerSquadra = (Spinner) dialog.findViewById(R.id.dialogModificaSquadra);
            		final NumberPicker_Old nPQuotazione = (NumberPicker_Old) dialog.findViewById(R.id.dialogModificaQuotazione);
            		final CheckedTextView chkAttivo = (CheckedTextView) dialog.findViewById(R.id.dialogModificaAttivo);
            		final Button btn_salva = (Button) dialog.findViewById(R.id.dialogModificaSalva);
            		final Button btn_annulla = (Button) dialog.findViewById(R.id.dialogModificaAnnulla);
            		
            		// set spinner to current value
        	    	if(g.getRuolo().equalsIgnoreCase("Portiere"))
        	    		spinnerRuolo.setSelection(0);
        	    	else if(g.getRuolo().equalsIgnoreCase("Difensore"))
        	    		spinnerRuolo.setSelection(1);
        	    	else if(g.getRuolo().equalsIgnoreCase("Centrocampista"))
        	    		spinnerRuolo.setSelection(2);
        	    	else if(g.getRuolo().equalsIgnoreCase("Attaccante"))
        	    		spinnerRuolo.setSelection(3);
        	    	
        	    	// CustomTabActivity maps the team name to a spinner position here and back to
        	    	// a name in the team spinner's listener.
        	    	spinnerSquadra.setSelection(CustomTabActivity.getNumeroFromSquadra(g.getSquadra()));
        	    	// The picker's value and its shown text are set separately; save reads only
        	    	// value. Integer.valueOf throws on a non-numeric quotazione.
        	    	nPQuotazione.value = Integer.valueOf(g.getQuotazione());
        			nPQuotazione.valueText.setText(g.getQuotazione());
        			
        			// set checkbox according to player selected
            		if (g.getAttivo().equalsIgnoreCase("1")) {
            			// Only "1" counts as active; any other value opens the dialog unchecked
            			// with nuovoAttivo "0".
            			chkAttivo.setChecked(true);
            			nuovoAttivo = "1";
            		} else {
            			chkAttivo.setChecked(false);
            			nuovoAttivo = "0";
            		}
            		
            		// current values are the defaults
            		nuovoRuolo = g.getRuolo();
            		// If no spinner callback runs before save, these current values are the ones
            		// written back.
            		nuovaSquadra = g.getSquadra();
                    
                    // The position-to-role mapping matches the order used above to preselect the
                    // spinner.
                    spinnerRuolo.setOnItemSelectedListener(new OnItemSelectedListener() {
            			public void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {
            				switch (pos) {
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
            				// Do nothing.
	    				}
	    			});
            		
                    spinnerSquadra.setOnItemSelectedListener(new OnItemSelectedListener() {
            			public void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {
            				nuovaSquadra = CustomTabActivity.getSquadraFromNumber(pos);
            			}
            			
            			@Override
            			public void onNothingSelected(AdapterView<?> parent) {
            				// do nothing
	    				}
	    			});
            		                		
            		// The handler flips the check state itself and sets nuovoAttivo in the same
            		// step, so the two stay in step.
            		chkAttivo.setOnClickListener(new View.OnClickListener() {
            			public void onClick(View v) {
            				if (chkAttivo.isChecked()) {
            					chkAttivo.setChecked(false);
            					nuovoAttivo = "0";
            				} else {
            					chkAttivo.setChecked(true);
            					nuovoAttivo = "1";
            				}
            			}
            		});           		
            		
            		btn_salva.setOnClickListener(new OnClickListener() {
            			public void onClick(View v) {
            				// update database
            				db.open();
            				// The database is written before the object; the price is taken from
            				// the picker's value field as a string.
            				db.updateGiocatore(idGazzetta, nuovaSquadra, String.valueOf(nPQuotazione.value), nuovoRuolo, nuovoAttivo);
            				db.close();
            				
            				// update player
            				g.setSquadra(nuovaSquadra);
            				// The team image resource is derived from the new team name, so the
            				// redrawn row shows the new team.
            				g.setResourceSquadraFromNomeSquadra(nuovaSquadra);
            				g.setQuotazione(String.valueOf(nPQuotazione.value));
            				g.setRuolo(nuovoRuolo);
            				g.setAttivo(nuovoAttivo);
            				
            				// refresh listview
            				listView.invalidateViews();
            				
            				// show result to user
            				String msg = "Giocatore '" + g.getNome() + "' Aggiornato.\n\nRuolo: " + nuovoRuolo + "\n\nSquadra: " + nuovaSquadra + "\n\nQuotazione: " + nPQuotazione.value;
            				// The toast repeats the saved values, with the active flag shown as SI
            				// or NO.
            				if (nuovoAttivo.equalsIgnoreCase("1")) {
            					msg += "\n\nAttivo: SI";
            				} else {
            					msg += "\n\nAttivo: NO";
            				}
            				Toast toast= Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG);
                            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                            toast.show();
            				
            				dialog.dismiss();
            			}
            		});
            		
            		btn_annulla.setOnClickListener(new OnClickListener() {
            			public void onClick(View v) {
            				dialog.dismiss();
            			}
            		});
            		
            		dialog.show();

            	} else {
            		// enable_modifica_ruolo is off, show message to user.
		    		AlertDialog alertDialog = new AlertDialog.Builder(Giocatori.this).create();
		    		
		    		alertDialog.setTitle("Opzione non disponibile");
		    		alertDialog.setIcon(R.drawable.sad_pill);
		    		alertDialog.setMessage("L'opzione 'Modifica Giocatore' non è abilitata.\n\nAbilita l'opzione nelle impostazioni per modificare il giocatore.");
		    		// The OK button does nothing beyond closing the alert.
		    		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {public void onClick(DialogInterface dialog, int which) {return;}});
		    		alertDialog.show();           		
	    		}
            	
            	// Returning true consumes the long press, so the item click listener does not also
            	// open the info screen.
            	return true;
            }       
		});
    }
    
    /**
     * Asks for free-form speech with a prompt; the answer comes back to onActivityResult under
     * REQUEST_CODE.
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Cancelled or unrelated results are ignored and only passed to the superclass.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK)
        {
            // Fill the search field with the first string the recognizer thought it could have heard
            ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            // Setting the text fires the TextWatcher, so the spoken name filters the list at once.
            if(matches.size()>0)
            	et.setText(matches.get(0).toLowerCase());
        }
        
        super.onActivityResult(requestCode, resultCode, data);
    }
        
    /**
     * Only the VISIBLE and GONE states are handled; a field in any other state is left as is. On
     * show, the speak button appears only if a recognizer exists and the clear button only if text
     * is present.
     */
    protected void toggleEditText() {    	
    	switch(et.getVisibility()) {
    		case View.VISIBLE:
    			et.setVisibility(View.GONE);
    			btn_clearEditText.setVisibility(View.GONE);
    			btn_speak.setVisibility(View.GONE);
    		break;
    		case View.GONE:
    			et.setVisibility(View.VISIBLE);
    			if (getPackageManager().queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0).size() > 0)
    				btn_speak.setVisibility(View.VISIBLE);
    			if(et.getText().length() > 0)
    				btn_clearEditText.setVisibility(View.VISIBLE);
    		
    		break;
    	}
    }
    
	/**
	 * Case-insensitive order by name; reattaching giocAdapter shows the full list even if filter
	 * text remains in the field.
	 */
	public void sortByNome() {
 		Comparator<Giocatore> comparator = new Comparator<Giocatore>() {
            public int compare(Giocatore obj1, Giocatore obj2) {
            	// sorts alphabetically
            	return obj1.getNome().compareToIgnoreCase(obj2.getNome());
            }
 		};
        Collections.sort(arr_sort, comparator); 
        listView.setAdapter(giocAdapter);
    }
    
	/**
	 * Case-insensitive order by team string. Collections.sort is stable, so players with the same
	 * team keep the order of the previous sort.
	 */
	public void sortBySquadra() {
  		Comparator<Giocatore> comparator = new Comparator<Giocatore>() {
            public int compare(Giocatore obj1, Giocatore obj2) {
            	// sorts alphabetically
            	return obj1.getSquadra().compareToIgnoreCase(obj2.getSquadra());
            }
  		};
        Collections.sort(arr_sort, comparator); 
        listView.setAdapter(giocAdapter);
    }
    
	/**
	 * Example: a Centrocampista against a Difensore gives 1, so the Difensore comes first; a
	 * Difensore against an Attaccante gives -1, so the Difensore again comes first.
	 */
	protected void sortByRuolo() {
		// sorts by:
		// 		Portiere --> 0
		// 		Difensore --> 1	
		//		Centrocampista --> 2
		// 		Attaccante --> 3				
	  	Comparator<Giocatore> comparator = new Comparator<Giocatore>() {
	        public int compare(Giocatore obj1, Giocatore obj2) {
	        	int k = 100;
	        	String a = obj1.getRuolo();
	        	String b = obj2.getRuolo();
	        	
	        	if (a.equalsIgnoreCase("Portiere")) {
	        		if(b.equalsIgnoreCase("Portiere"))
	        			k = 0;
	        		else
	        			k = -1;
	        	} else if (a.equalsIgnoreCase("Difensore")) {
	        		if(b.equalsIgnoreCase("Portiere"))
	        			k = 1;
	        		else if (b.equalsIgnoreCase("Difensore"))
	        			k = 0;
	        		else
	        			k = -1;
	        	} else if (a.equalsIgnoreCase("Centrocampista")) {
	        		if(b.equalsIgnoreCase("Portiere") || b.equalsIgnoreCase("Difensore"))
	        			k = 1;
	        		else if (b.equalsIgnoreCase("Centrocampista"))
	        			k =  0;
	        		else
	        			k =  -1;
	        	} else if (a.equalsIgnoreCase("Attaccante")) {
	        		if(b.equalsIgnoreCase("Attaccante"))
	        			k = 0;
	        		else
	        			k = 1;
	        	}  	
	        	
	        	return k;
	        }
	  	};	  	
	 	Collections.sort(arr_sort, comparator); 
	 	listView.setAdapter(giocAdapter);
	}
    
    /**
     * Example: prices 25 and 7 give -1, so 25 comes first, and players priced 0 are last. Equal
     * prices keep their previous order because Collections.sort is stable.
     */
    protected void sortByQuotazione() {
    	// sort descending
		// higher quotazione is on top of the list
		// and show also '0' quotazions at bottom
		Comparator<Giocatore> comparator = new Comparator<Giocatore>() {
		 	public int compare(Giocatore obj1, Giocatore obj2) {
		 		int k;
				if(Integer.parseInt(obj1.getQuotazione()) > Integer.parseInt(obj2.getQuotazione())) {
					k = -1;
				} else if (Integer.parseInt(obj1.getQuotazione()) < Integer.parseInt(obj2.getQuotazione())) {
					k = 1;
				} else {
					k = 0;
				}
				
				return k;
		 	}
		};
		
		Collections.sort(arr_sort, comparator); 
		listView.setAdapter(giocAdapter);
    }
    
	@Override
	public void onResume()
	{
	    super.onResume();
	}
	
	/**
	 * Below Honeycomb the call is passed to the superclass; on later versions it does nothing.
	 */
	@Override
    public void startManagingCursor(Cursor c) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) super.startManagingCursor(c);
    }
	
	/**
	 * Set by onCreateDialog; the loader's progress update changes its message before sorting.
	 */
	private ProgressDialog mProgressDialog;
	private static final int DIALOG_ASYNC_PROGRESS = 0;
	/**
	 * Static counts per role for the user's team, set in onCreate.
	 */
	static int num_portieri;
		static int num_difensori;
		static int num_centrocampisti;
		static int num_attaccanti;
	
	/**
	 * Loads players off the UI thread; values published from doInBackground reach onProgressUpdate
	 * on the UI thread in the order they were sent.
	 */
	private class CaricaTuttiGiocatori extends AsyncTask<Void, Giocatore, Void> {
        // The list's value, summed by this load alone off the UI thread.
        int valore = 0;
        
        // everything done here is on the UI thread
        @Override
        protected void onPreExecute() {
            // The first showDialog for this id calls onCreateDialog; the adapter is cleared so a
            // new run starts from an empty list.
            showDialog(DIALOG_ASYNC_PROGRESS);
            ((ArrayAdapter<Giocatore>)listView.getAdapter()).clear();
            // at this point, the progress dialog is showing already
            super.onPreExecute();
        }
        
        @Override
        protected Void doInBackground(Void... params) {
            // The database read runs on the background thread; only the publishProgress calls
            // touch the list, and they do so on the UI thread.
            ArrayList<Giocatore> people = getGiocatoriFromDB();
            for(int i = 0; i < people.size(); i++) {
            	// The preference is read for each player; with its default false only players
            	// whose attivo is "1" are published and summed.
            	if (prefs.getBoolean("show_tutti_giocatori", false)) {
            		// show ALL players, even if picked up with 'attivo' set to FALSE           		
            		publishProgress(people.get(i));
            		// valore is touched only here and read in onPostExecute, which runs after
            		// doInBackground returns.
            		valore += Integer.parseInt(people.get(i).getQuotazione());
            	} else {
            		// show only 'attivo' set to TRUE
                	if (people.get(i).getAttivo().equalsIgnoreCase("1")) {
                		publishProgress(people.get(i));
                		valore += Integer.parseInt(people.get(i).getQuotazione());
                	}
        		}
            }
            
            // publish this to advise user that players are sorted by name
            publishProgress(new Giocatore("9999", "", "", "", "", "1"));
            
            return null;
        }
        
        /**
         * Column indexes are looked up once by name; the idSquadra column fills the squadra
         * argument. An empty cursor fails moveToFirst and yields an empty list.
         */
        private ArrayList<Giocatore> getGiocatoriFromDB() {
        	db.open();
        	Cursor c = db.fetchGiocatori();
        	ArrayList<Giocatore> g = new ArrayList<Giocatore>();
        	
        	int idGazzettaCol = c.getColumnIndex("idGazzetta");
        	int nameCol = c.getColumnIndex("nome");
        	int squadraCol = c.getColumnIndex("idSquadra");
        	int ruoloCol = c.getColumnIndex("ruolo");
        	int quotazioneCol = c.getColumnIndex("quotazione");
        	int attivoCol = c.getColumnIndex("attivo");
        	
        	if(c.moveToFirst()) {
        		do {
        			g.add(new Giocatore(c.getString(idGazzettaCol), c.getString(nameCol), c.getString(squadraCol), c.getString(ruoloCol), c.getString(quotazioneCol), c.getString(attivoCol)));
        		} while (c.moveToNext());
        	}
        	c.close();
        	
        	db.close();
			return g;
		}

		/**
		 * Each player is added to giocAdapter as it arrives; the marker arrives last because it
		 * was published last, is not added, and selecting position 1 runs sortByNome through the
		 * spinner listener.
		 */
		@Override
        protected void onProgressUpdate(Giocatore... values) {
			// the "9999" entry marks the end of the list
			if(!values[0].getIdGazzetta().equalsIgnoreCase("9999"))
				giocAdapter.add(values[0]);
			else {
				// mProgressDialog is the instance this activity created in onCreateDialog.
				mProgressDialog.setMessage("Ordino i giocatori per nome...");
				
				 // run sortByNome after all records have been added to listView
				spinner.setSelection(1);
			}
            super.onProgressUpdate(values);
        }
        
        /**
         * Runs after all progress updates; valoreTotale keeps the full-list sum that the filter
         * and the spinner show again later.
         */
        @Override
        protected void onPostExecute(Void unused) {
			// update giocatori count
			tvNumeroGiocatori.setText(listView.getCount() + " Giocatori");
			
			// update valore giocatori
			valoreGiocatori = valore;
			tvValoreGiocatori.setText("Valore Totale: " + valoreGiocatori);
			valoreTotale = valoreGiocatori;
			
            super.onPostExecute(unused);     
			// removeDialog discards the dialog, so the next showDialog builds a new one through
			// onCreateDialog and mProgressDialog points to it.
			removeDialog(DIALOG_ASYNC_PROGRESS);
        }
    }

	/**
	 * Called by showDialog the first time an id is shown and again after removeDialog; after
	 * dismissDialog the cached dialog is reused. Unknown ids get null.
	 */
	@SuppressWarnings("deprecation")
	@Override
    protected Dialog onCreateDialog(int id) {
        switch(id) {
        case DIALOG_ASYNC_PROGRESS:
            mProgressDialog = new ProgressDialog(this);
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

	/**
	 * All ad callbacks are empty, so ad events have no effect on this screen.
	 */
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
