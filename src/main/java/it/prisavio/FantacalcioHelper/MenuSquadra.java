/*
 * Team menu screen that shows the selected team's name and a banner ad. Its buttons open the
 * market, roster, score and results screens, or change the team's stored data. Every database
 * action uses the team id held in the SampleApplication object, not the name passed in the intent.
 * Each handler opens the shared MyDatabase, runs its queries and closes it again before it
 * returns. Deleting or renaming the team selects tab 0 and then tab 2 of the tab host. The lineup
 * dialog stores the chosen round in a static field, and its OK button later sends that round to
 * the Formazione screen.
 */
package it.prisavio.FantacalcioHelper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.adsdk.sdk.Ad;
import com.adsdk.sdk.AdListener;
import com.adsdk.sdk.AdManager;
import com.adsdk.sdk.banner.AdView;

public class MenuSquadra extends Activity implements AdListener{
	Button btn_miaSquadra;
	Button btn_formazione;
	Button btn_modificaSquadra;
	Button btn_listaRisultati;
	Button btn_calcolaPunteggio;
	Button btn_Mercato;
	Button btn_EliminaSquadra;
	Button btn_back;
	TextView tv_NomeSquadra;
	/**
	 * Created with the activity as context and shared by every handler; each use opens and closes
	 * it, so no handler may assume it is already open.
	 */
	MyDatabase db = new MyDatabase(this);
	/**
	 * Taken from the "nome_squadra" intent extra in onCreate and used for the header text, the
	 * delete confirmation and the initial value of the rename field.
	 */
	String nomeSquadra = "";
	/**
	 * Round position picked in the lineup dialog's spinner. It is static so the value outlives the
	 * dialog, and it stays -1 until the spinner reports a selection.
	 */
	static int nGiornata = -1;
	SharedPreferences prefs;
	
	private AdManager mManager;
	private FrameLayout layout;
	private AdView mAdView;
	
	/**
	 * Keeps at most one banner in the frame: any existing AdView is detached first, then a new one
	 * is added.
	 */
	public void onClickShowBanner(){
    	if(mAdView != null){
    		removeBanner();
    	}
    	showBanner();
    }
    
    private void removeBanner(){
    	// The null check lets this run when no banner is shown; clearing the reference afterwards
    	// records that none is attached.
    	if(mAdView!=null){
    		layout.removeView(mAdView);
    		mAdView=null;
    	}
    }
    
    private void showBanner(){
    	// Builds the banner with the publisher id from resources and this activity as listener;
    	// every listener callback below is empty, so ad events change nothing here.
    	mAdView = new AdView(this, "http://my.mobfox.com/request.php", this.getString(R.string.idEditore), true, true);	   	
    	mAdView.setAdListener(this);
    	layout.addView(mAdView);
    }
       
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_squadra);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		
		btn_miaSquadra = (Button) findViewById(R.id.btn_miaSquadra);
		btn_formazione = (Button) findViewById(R.id.btn_formazione);
		btn_modificaSquadra = (Button) findViewById(R.id.btn_modificaSquadra);
		btn_listaRisultati = (Button) findViewById(R.id.btn_listaRisultati);
		btn_calcolaPunteggio = (Button) findViewById(R.id.btn_calcolaPunteggio);
		btn_Mercato = (Button) findViewById(R.id.btn_Mercato);
		btn_EliminaSquadra = (Button) findViewById(R.id.btn_EliminaSquadra);
		btn_back = (Button) findViewById(R.id.btn_back);
		
		tv_NomeSquadra = (TextView) findViewById(R.id.tv_NomeSquadra);
		
		// If the launching intent has no "nome_squadra" extra this is null, and the header
		// concatenation then prints "null".
		nomeSquadra = getIntent().getStringExtra("nome_squadra");		
        tv_NomeSquadra.setText("Menù Squadra:\n"+nomeSquadra);
        
        // The banner frame must be looked up before onClickShowBanner, because showBanner adds the
        // view to it.
        layout = (FrameLayout)findViewById(R.id.banner);
       	// A second ad manager with its own request endpoint; this activity is also registered as
       	// its listener.
       	mManager = new AdManager(this, "http://my.mobfox.com/vrequest.php", this.getString(R.string.idEditore), true);
        mManager.setListener(this);
        onClickShowBanner();
		
		btn_Mercato.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				Intent giocatori = new Intent(MenuSquadra.this, Giocatori.class);
				startActivity(giocatori);			
			}
		});
		btn_EliminaSquadra.setOnClickListener(new OnClickListener() {
				
				public void onClick(View v) {
					AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(MenuSquadra.this);
					myAlertDialog.setTitle("Elimina squadra");
					myAlertDialog.setMessage("Vuoi realmente eliminare la squadra '"+nomeSquadra+"'?\n\nPerderai la rosa e le formazioni della squadra.");
					myAlertDialog.setIcon(R.drawable.iconasquadra_dialog);
					
					myAlertDialog.setPositiveButton("Si", new DialogInterface.OnClickListener() {
					    public void onClick(DialogInterface arg0, int arg1) {
					    	// Deletes the team whose id the application object holds, then makes
					    	// whatever db.getIdSquadra() returns the current id, all in one
					    	// open/close session.
					    	SampleApplication sampleApp = (SampleApplication)getApplicationContext();
					    	db.open();
					   		db.deleteSquadra(String.valueOf(sampleApp.getIDSquadra()));
					   		sampleApp.setIDSquadra(db.getIdSquadra());
							db.close();	
							Toast toast = Toast.makeText(MenuSquadra.this, "Squadra "+nomeSquadra+" eliminata", Toast.LENGTH_SHORT);
							toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
							toast.show();
							// Selecting tab 0 first makes the switch to tab 2 a real tab change
							// even when tab 2 was already current; this menu then closes itself.
							CustomTabActivity.mTabHost.setCurrentTab(0);
							CustomTabActivity.mTabHost.setCurrentTab(2);
							MenuSquadra.this.finish();
					    }
					});
					myAlertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
					    public void onClick(DialogInterface arg0, int arg1) {
					    }
					});
					myAlertDialog.show();
				}
			});
		
		btn_miaSquadra.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				Intent miaSquadra = new Intent(MenuSquadra.this, MiaSquadra.class);
				startActivity(miaSquadra);
				
			}
		});
		btn_back.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				MenuSquadra.this.finish();
				
			}
		});
		
		btn_formazione.setOnClickListener(new OnClickListener() {				
			public void onClick(View v) {
				final Dialog dialog = new Dialog(MenuSquadra.this);
				dialog.setContentView(R.layout.dialog_formazione);
				dialog.setTitle("Modifica/Inserisci Formazione");
				dialog.setCancelable(true);	
				
				Spinner spinnerFormazione = (Spinner)dialog.findViewById(R.id.spinnerFormazione); 
				spinnerFormazione.setPrompt("Scegli la giornata:"); 
				
				// Preselects the current round, clamped to position 37; for example round 12
				// selects position 12 and round 40 selects position 37. The listener is attached
				// after this call.
				if(CustomTabActivity.getNumeroGiornata()<38)
					spinnerFormazione.setSelection(CustomTabActivity.getNumeroGiornata());
				else
					spinnerFormazione.setSelection(37);

				spinnerFormazione.setOnItemSelectedListener(new OnItemSelectedListener() {
					 public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
						   // pos is the spinner's 0-based position, stored unchanged and later
						   // sent as the "numGiorn" extra.
						   nGiornata = pos;
					 }
					 public void onNothingSelected(AdapterView<?> parent) {
					 }
				});
				Button btn_elimina_tutte_le_formazioni = (Button)dialog.findViewById(R.id.btn_elimina_tutte_le_formazioni);
				btn_elimina_tutte_le_formazioni.setOnClickListener(new OnClickListener() {
					
					public void onClick(View v) {
						AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(MenuSquadra.this);
						myAlertDialog.setTitle("Sei sicuro?");
						myAlertDialog.setIcon(R.drawable.iconasquadra_dialog);
						myAlertDialog.setMessage("Vuoi Veramente Eliminare Tutte Le Formazioni Inserite Finora?");
						myAlertDialog.setCancelable(false);
						myAlertDialog.setPositiveButton("Si", new DialogInterface.OnClickListener() {
						    public void onClick(DialogInterface arg0, int arg1) {
						    	SampleApplication sampleApp = (SampleApplication)getApplicationContext();
						    	db.open();
						   		// Removes every lineup of the team with the application's current
						   		// id. The confirmation is not cancelable, so the user must answer
						   		// Si or No.
						   		db.deleteFormazioni(String.valueOf(sampleApp.getIDSquadra()));
								db.close();	
						    }
						});
						myAlertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
						    public void onClick(DialogInterface arg0, int arg1) {
						    }
						});
						myAlertDialog.show();
					}				
				});
				Button button = (Button)dialog.findViewById(R.id.dialogButtonOK);
				button.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						// The lineup screen opens only when the stored roster reaches the
						// configured size; the dialog is dismissed in both cases.
						if(hoLaRosaCompleta()){
							Intent formazione = new Intent(MenuSquadra.this, Formazione.class);
							// The round travels as a String, so the receiving screen must parse
							// it.
							formazione.putExtra("numGiorn", String.valueOf(nGiornata));
							startActivity(formazione);
						}else{
							Toast toast = Toast.makeText(getApplicationContext(), "Non hai inserito tutti i "+getTotaleGiocatori()+" giocatori nella tua squadra!\nCompleta la tua squadra e poi potrai fare la formazione!", Toast.LENGTH_SHORT);
							toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
							toast.show();
						}
						dialog.dismiss();
					}
				
					// Counts the team's stored goalkeepers, defenders, midfielders and forwards in
					// one database session and compares the sum with getTotaleGiocatori. For
					// example, 3+7+7+5 = 22 against the default 23 returns false. Because the
					// check uses >=, a larger roster also counts as complete.
					private boolean hoLaRosaCompleta() {
						SampleApplication sampleApp = (SampleApplication)getApplicationContext();
						boolean completo = false;
				    	db.open();
				    	int num_p = db.getNumeroPortieriMiaSquadra(String.valueOf(sampleApp.getIDSquadra()));
						int num_d = db.getNumeroDifensoriMiaSquadra(String.valueOf(sampleApp.getIDSquadra()));
						int num_c = db.getNumeroCentrocampistiMiaSquadra(String.valueOf(sampleApp.getIDSquadra()));
						int num_a = db.getNumeroAttaccantiMiaSquadra(String.valueOf(sampleApp.getIDSquadra()));
						if((num_p+num_d+num_c+num_a)>=getTotaleGiocatori())
							completo=true;
						db.close();
						return completo;			
					}

					// Required roster size from the preferences; with no saved values it is
					// 3+7+7+6 = 23.
					private int getTotaleGiocatori() {
						return prefs.getInt("numeroPortieri", 3)+
								prefs.getInt("numeroDifensori", 7)+
								prefs.getInt("numeroCentrocampisti", 7)+
								prefs.getInt("numeroAttaccanti", 6);
					}
				});
				dialog.show();
			}
		});
		
		btn_modificaSquadra.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				
				AlertDialog.Builder alert = new AlertDialog.Builder(MenuSquadra.this);
				
				LinearLayout lila= new LinearLayout(MenuSquadra.this); 
	        			lila.setOrientation(LinearLayout.VERTICAL);
				// The database is open here only to read the stored email and phone for the
				// initial field values. It is closed before the dialog appears, and the save
				// handler opens it again.
				db.open();
				alert.setTitle("MODIFICA SQUADRA");
				// The message shows the name the team had when the dialog was built.
				alert.setMessage("Squadra da modificare: "+ nomeSquadra);
				// Set an EditText view to get user input 
				final EditText inputNomeSquadra = new EditText(MenuSquadra.this);
			    inputNomeSquadra.setText(nomeSquadra);
			    inputNomeSquadra.setHint("Nome Squadra...");
			    inputNomeSquadra.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			    inputNomeSquadra.setSingleLine(true);
			    lila.addView(inputNomeSquadra);
			    final EditText inputEmail = new EditText(MenuSquadra.this);
			    SampleApplication sampleApp = (SampleApplication)getApplicationContext();
			    String email = db.getEmailSquadra(String.valueOf(sampleApp.getIDSquadra()));	      
			    inputEmail.setText(email);
			    inputEmail.setHint("Email a cui inviare la formazione...");
			    inputEmail.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
			    inputEmail.setSingleLine(true);
			    lila.addView(inputEmail);
			    final EditText inputNumeroDiTelefono = new EditText(MenuSquadra.this);
			    String numeroTelefono = db.getCellulareSquadra(String.valueOf(sampleApp.getIDSquadra()));
			    inputNumeroDiTelefono.setText(numeroTelefono);
			    inputNumeroDiTelefono.setHint("Numero di telefono a cui inviare formazione per SMS...");
			    inputNumeroDiTelefono.setInputType(InputType.TYPE_CLASS_PHONE);
			    inputNumeroDiTelefono.setSingleLine(true);
			    lila.addView(inputNumeroDiTelefono);
			    alert.setView(lila);
			    db.close();
				alert.setPositiveButton("Salva Modifiche",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						db.open();
						String nomeSquadraNuovo = inputNomeSquadra.getText().toString();
						String email = inputEmail.getText().toString();
						String telefono = inputNumeroDiTelefono.getText().toString();
						// An empty name is rejected with a toast. A non-empty name is saved when
						// it is the team's own name or isSquadraEsistente finds no team with it;
						// for example, entering a name another team already uses shows the "già
						// esistente" toast and writes nothing.
						if(!nomeSquadraNuovo.equalsIgnoreCase("") || nomeSquadraNuovo==null){
				   			if(nomeSquadraNuovo.equals(nomeSquadra) || !db.isSquadraEsistente(nomeSquadraNuovo)){
				   				SampleApplication sampleApp = (SampleApplication)getApplicationContext();
				    			// Name, email and phone are written together for the application's
				    			// current team id, and the header shows the new name.
				    			db.updateSquadra(String.valueOf(sampleApp.getIDSquadra()), nomeSquadraNuovo, email, telefono);
				    			tv_NomeSquadra.setText("Menù Squadra:\n"+nomeSquadraNuovo);
				    			nomeSquadra = nomeSquadraNuovo;
				    			// Same tab 0 then tab 2 sequence as after deletion, but here the
				    			// menu stays open.
				    			CustomTabActivity.mTabHost.setCurrentTab(0);
								CustomTabActivity.mTabHost.setCurrentTab(2);
				    			Toast toast = Toast.makeText(MenuSquadra.this, "Squadra Modificata", Toast.LENGTH_SHORT);
								toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
								toast.show();
				   			}else 
				   			{
				   				Toast toast = Toast.makeText(MenuSquadra.this, "SQUADRA NON MODIFICATA!\n\nSquadra già esistente con questo nome.\n\nCambia il nome.", Toast.LENGTH_SHORT);
								toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
								toast.show();
				   				}
				   		}else
				   		{
				   			Toast toast = Toast.makeText(MenuSquadra.this, "SQUADRA NON MODIFICATA!\n\nLa squadra deve avere un nome.\n\nInseriscine uno.", Toast.LENGTH_SHORT);
			   				toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
			   				toast.show();
						}
						db.close();
				  }
				});
				
				alert.setNegativeButton("Annulla",
				  new DialogInterface.OnClickListener() {
				    public void onClick(DialogInterface dialog, int whichButton) {
				      // Canceled.
				    }
				  });
				
				alert.show();
			}
		});
		btn_calcolaPunteggio.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				// The "calcola punteggio" button opens Risultati, while the results-list button
				// below opens ListaRisultati.
				Intent risultati = new Intent(MenuSquadra.this, Risultati.class);
				startActivity(risultati);
				
			}
		});
		btn_listaRisultati.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				Intent listaRisultati = new Intent(MenuSquadra.this, ListaRisultati.class);
				startActivity(listaRisultati);
			}
		});
	}
		
	//Controllo il cambio orientamento
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	public void adClicked() {
		
	}
	
	
	public void adClosed(Ad ad, boolean arg1) {
		
	}



	public void adLoadSucceeded(Ad arg0) {
		
	}



	public void adShown(Ad arg0, boolean arg1) {
		
	}



	public void noAdFound() {
		
	}


}
