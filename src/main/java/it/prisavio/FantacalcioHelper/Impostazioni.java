/*
 * Settings screen that loads league rules, score values, notification options and a news source
 * from the default SharedPreferences into buttons, check boxes and spinners, lets the user edit
 * them, and writes them back only when the save button passes a roster-size check. Numeric values
 * are edited in NumberPickerActivity, started with one of the NP_ request codes. onActivityResult
 * copies the returned string onto the matching button, so the button texts are the working copy
 * that save later parses. Check boxes toggle themselves on click and, where they own a
 * sub-section, grey it out through enableDisableView. Saving also restarts the lineup-notification
 * scheduling, and two AsyncTasks back up or restore the database through MyDatabase behind a
 * progress dialog.
 */
package it.prisavio.FantacalcioHelper;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.adsdk.sdk.Ad;
import com.adsdk.sdk.AdListener;
import com.adsdk.sdk.AdManager;
import com.adsdk.sdk.banner.AdView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * The activity is also the listener for both the banner and the AdManager. The ad callbacks at the
 * bottom of the class are empty, so ad events change nothing on this screen.
 */
public class Impostazioni extends Activity implements AdListener{

	
	/**
	 * Request codes for NumberPickerActivity. Each value must be unique, because onActivityResult
	 * uses the code alone to decide which button receives the picked value. The 1xx codes belong
	 * to whole-number settings, whose button text is parsed with Integer.valueOf on save.
	 */
	public static final int NP_BUDGET = 100;
	public static final int NP_PORTIERI = 101;
	public static final int NP_DIFENSORI = 102;
	public static final int NP_CENTROCAMPISTI = 103;
	public static final int NP_ATTACCANTI = 104;
	public static final int NP_VALORE_PARTITA_CASA = 105;
	public static final int NP_MINUTI_NOTIFICA = 106;
	public static final int NP_LIMITE_CAMBI = 107;
	
	/**
	 * The 2xx codes belong to score values picked from half-step labels. Their buttons hold
	 * decimal text such as "3.0", which save parses with Float.valueOf.
	 */
	public static final int NP_VALORE_GOL = 200;
	public static final int NP_VALORE_ASSIST = 201;
	public static final int NP_VALORE_RIGORE_PARATO = 202;
	public static final int NP_VALORE_AMMONIZIONE = 203;
	public static final int NP_VALORE_ESPULSIONE = 204;
	public static final int NP_VALORE_GOL_SUBITO = 205;
	public static final int NP_VALORE_AUTOGOL = 206;
	public static final int NP_VALORE_RIGORE_SBAGLIATO = 207;
	/**
	 * The 3xx codes belong to the extra rule values. They are also decimal text parsed as floats,
	 * and each sits in a row that its own check box enables or disables.
	 */
	public static final int NP_VALORE_GOL_VITTORIA = 300;
	public static final int NP_VALORE_GOL_PAREGGIO = 301;
	public static final int NP_VALORE_RETE_INVIOLATA = 302;
	public static final int NP_VALORE_PRIMO_GOL_DA = 303;
	public static final int NP_VALORE_GOL_OGNI = 304;
	public static final int NP_VALORE_VOTO_UFFICIO = 305;
	
    /**
     * Collapsible sections. Each one is shown or hidden by tapping the header TextView with the
     * matching name.
     */
    public LinearLayout LLImpostazioniApplicazione;
    public LinearLayout LLRosa;
    public LinearLayout LLModificatori;
    public LinearLayout LLAltreRegole;
    public LinearLayout LLValoriVoti;
    public LinearLayout LLNotifiche;
    public LinearLayout LLListaValoriVoti;
    public LinearLayout LLListaNotificheFormazione;
    
    /**
     * Value rows greyed out through enableDisableView while their owning check box is unchecked.
     * They stay visible but cannot be tapped.
     */
    public LinearLayout LLValoreGolVittoria;
    public LinearLayout LLValoreGolPareggio;
    public LinearLayout LLValoreReteInviolata;
    public LinearLayout LLValoreVotoUfficio;
    public LinearLayout LLGolSegnati;
    public LinearLayout LLValoreLimiteCambi;
    
    public TextView txtViewRegoleApplicazione;
    public TextView txtViewRegoleRosa;
    public TextView txtViewRegoleModificatori;
    public TextView txtViewRegoleAltre;
    public TextView txtViewValoriPunteggi;
    public TextView txtViewNotifiche;
    
    /**
     * Buttons whose text is the current whole-number value. The text is the only copy of the value
     * until save writes it to preferences.
     */
    public Button btn_Budget;
    public Button btn_Portieri;
    public Button btn_Difensori;
    public Button btn_Centrocampisti;
    public Button btn_Attaccanti;
    public Button btn_ValorePartitaInCasa;
    public Button btn_Preavviso;
    public Button btn_LimiteCambi;
    
    /**
     * Buttons whose text is the current decimal score value, for example "-0.5". Save and the
     * pickers both parse this text.
     */
    public Button btn_Gol;
    public Button btn_Assist;
    public Button btn_RigoreParato;
    public Button btn_Ammonizione;
    public Button btn_Espulsione;
    public Button btn_GolSubito;
    public Button btn_Autogol;
    public Button btn_RigoreSbagliato;
    
    public Button btn_GolVittoria;
    public Button btn_GolPareggio;
    public Button btn_ReteInviolata;
    public Button btn_PrimoGolDa;
    public Button btn_GolOgni;
    public Button btn_VotoUfficio;
    public Button btn_Salva;
    public Button btn_Reset;
    public Button btn_back;

    public Button btn_import;
    public Button btn_export;
    
    /**
     * Modifier switches. The two defence ones are kept mutually exclusive by their click handlers.
     */
    public CheckedTextView chkBoxModificatorePortiere;
    public CheckedTextView chkBoxModificatoreDifesaGazzetta;
    public CheckedTextView chkBoxModificatoreDifesaUfficiale;
    public CheckedTextView chkBoxModificatoreCentrocampo;
    public CheckedTextView chkBoxModificatoreAttacco;
    public CheckedTextView chkBoxModificatoreBonusManager;
    public CheckedTextView chkBoxModificatoreModulo;

    public CheckedTextView chkBoxReteInviolata;
    public CheckedTextView chkBoxGolSegnati;
    public CheckedTextView chkBoxModificaRuolo;
    public CheckedTextView chkBoxDisableAssist;
    public CheckedTextView chkBoxPanchinaVincolata;
    public CheckedTextView chkBoxVotiPersonalizzati;
    public CheckedTextView chkBoxMostraTuttiGiocatori;
    public CheckedTextView chkBoxEnableNotificaFormazione;
    public CheckedTextView chkBoxEnableSounoNotificaFormazione;
    public CheckedTextView chkBoxEnableVibrazioneNotificaFormazione;
    
    public CheckedTextView chkBoxGolVittoria;
    public CheckedTextView chkBoxGolPareggio;
    public CheckedTextView chkBoxVotoUfficio;
    public CheckedTextView chkBoxLimiteCambi;
    
    /**
     * spinnerNumeroPanchinari positions map to substitute counts, with position plus 2 giving the
     * count. spinnerUrlNews positions 0 to 3 map to four fixed news addresses.
     */
    public Spinner spinnerNumeroPanchinari;
    public Spinner spinnerUrlNews;
    /**
     * Number of substitutes, always set as spinner position plus 2. It is saved under
     * numero_panchinari.
     */
    private int numeroPanch;
    /**
     * Smallest total of goalkeepers, defenders, midfielders and forwards that save accepts. It is
     * always numeroPanch plus 11.
     */
    private int numeroMinimoGiocatori;
    /**
     * News address saved under url_news. The spinner listener keeps it in step with
     * spinnerUrlNews.
     */
    private String urlNews;
    
    public float valoreGol;
    public float valoreAssist;
    public float valoreRigoreParato;
    public float valoreRigoreSbagliato;
    public float valoreAmmonizione;
    public float valoreEspulsione;
    public float valoreGolSubito;
    public float valoreAutoGol;
    public float valoreGolVittoria;
    public float valoreGolPareggio;
    public float valoreReteInviolata;
    public float valorePrimoGolDa;
    public float valoreGolOgni;
    public float valoreVotoUfficio;
    
    /**
     * Assigned in onCreate. Every handler reads and writes through it, so no handler may run
     * before onCreate has finished.
     */
    SharedPreferences prefs;    
    /**
     * Database helper built with this activity as context. The export and import tasks open it
     * before each operation and close it after.
     */
    public MyDatabase db = new MyDatabase(this);
	
	/**
	 * Replaces any existing banner with a new one, so at most one AdView sits in layout. layout
	 * must already be assigned, which onCreate does just before calling this.
	 */
	public void onClickShowBanner() {
		if (mAdView != null) {
			removeBanner();
		}
		showBanner();
	}
	
	/**
	 * Detaches the banner and clears the reference. onClickShowBanner relies on the null reference
	 * to tell that no banner is present.
	 */
	private void removeBanner() {
		if (mAdView != null) {
			layout.removeView(mAdView);
			mAdView = null;
		}
	}

	/**
	 * Builds a banner with the publisher id from resources and registers this activity as its
	 * listener. The banner is added as the last child of the FrameLayout, so it is drawn above the
	 * settings content.
	 */
	private void showBanner() {
		mAdView = new AdView(this,
				"http://my.mobfox.com/request.php", getString(R.string.idEditore),
				true, true);
		mAdView.setAdListener(this);
		layout.addView(mAdView);
	}
	
    /**
     * Ad manager built in onCreate with this activity as listener. mAdView holds the current
     * banner or null, and layout is the root FrameLayout that hosts it.
     */
    private AdManager mManager;
    private AdView mAdView;
    private FrameLayout layout;
	
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.impostazioni);        
        
        // The same store is read back by aggiornaNotificheFormazione and written by the import
        // task.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        
        
        btn_Budget = (Button)findViewById(R.id.btn_Budget);
        btn_Portieri = (Button)findViewById(R.id.btn_Portieri);
        btn_Difensori = (Button)findViewById(R.id.btn_Difensori);
        btn_Centrocampisti = (Button)findViewById(R.id.btn_Centrocampisti);
        btn_Attaccanti = (Button)findViewById(R.id.btn_Attaccanti);
        btn_ValorePartitaInCasa = (Button)findViewById(R.id.btn_ValorePartitaInCasa);
        btn_Preavviso = (Button)findViewById(R.id.btn_Preavviso);
        btn_LimiteCambi = (Button)findViewById(R.id.btn_LimiteCambi);
        
        btn_Gol = (Button)findViewById(R.id.btn_Gol);
        btn_Assist = (Button)findViewById(R.id.btn_RetiSubite);
        btn_RigoreParato = (Button)findViewById(R.id.btn_RigoreParato);
        btn_Ammonizione = (Button)findViewById(R.id.btn_Ammonizione);
        btn_Espulsione = (Button)findViewById(R.id.btn_Espulsione);
        btn_GolSubito = (Button)findViewById(R.id.btn_GolSubito);
        btn_Autogol = (Button)findViewById(R.id.btn_Autogol);
        btn_RigoreSbagliato = (Button)findViewById(R.id.btn_RigoreSbagliato);
        
        btn_GolVittoria = (Button)findViewById(R.id.btn_GolVittoria);
        btn_GolPareggio = (Button)findViewById(R.id.btn_GolPareggio);
        btn_ReteInviolata = (Button)findViewById(R.id.btn_ReteInviolata);
        btn_PrimoGolDa = (Button)findViewById(R.id.btn_PrimoGolDa);
        btn_GolOgni = (Button)findViewById(R.id.btn_GolOgni);
        btn_VotoUfficio = (Button)findViewById(R.id.btn_VotoUfficio);
        
        btn_Salva = (Button)findViewById(R.id.btn_Salva);
        btn_Reset = (Button)findViewById(R.id.btn_Reset);
        btn_back = (Button)findViewById(R.id.btn_back);
        
        btn_import = (Button)findViewById(R.id.btn_import);
        btn_export = (Button)findViewById(R.id.btn_export);
        
        spinnerNumeroPanchinari = (Spinner)findViewById(R.id.spinnerNumeroPanchinari);
        spinnerUrlNews = (Spinner)findViewById(R.id.spinnerUrlNews);

        
        chkBoxModificatorePortiere = (CheckedTextView)findViewById(R.id.chkBoxPortiere);
        chkBoxModificatoreDifesaUfficiale = (CheckedTextView)findViewById(R.id.chkBoxDifesaUfficiale);
        chkBoxModificatoreDifesaGazzetta = (CheckedTextView)findViewById(R.id.chkBoxDifesaGazzetta);
        chkBoxModificatoreCentrocampo = (CheckedTextView)findViewById(R.id.chkBoxCentrocampo);
        chkBoxModificatoreAttacco = (CheckedTextView)findViewById(R.id.chkBoxAttacco);
        chkBoxModificatoreBonusManager = (CheckedTextView)findViewById(R.id.chkBoxBonusMedio);
        chkBoxModificatoreModulo = (CheckedTextView)findViewById(R.id.chkBoxModulo);
        
        chkBoxReteInviolata= (CheckedTextView)findViewById(R.id.chkBoxReteInviolata);
        chkBoxGolSegnati = (CheckedTextView)findViewById(R.id.chkBoxGolSegnati);
        chkBoxModificaRuolo = (CheckedTextView)findViewById(R.id.chkBoxModificaRuolo);
        chkBoxDisableAssist = (CheckedTextView)findViewById(R.id.chkBoxDisableAssist);
        chkBoxPanchinaVincolata = (CheckedTextView)findViewById(R.id.chkBoxPanchinaVincolata);
        chkBoxVotiPersonalizzati = (CheckedTextView)findViewById(R.id.chkBoxVotiPersonalizzati);
        chkBoxEnableNotificaFormazione = (CheckedTextView)findViewById(R.id.chkBoxEnableNotificaFormazione);
        chkBoxEnableSounoNotificaFormazione = (CheckedTextView)findViewById(R.id.chkBoxEnableSounoNotificaFormazione);
        chkBoxEnableVibrazioneNotificaFormazione = (CheckedTextView)findViewById(R.id.chkBoxEnableVibrazioneNotificaFormazione);
        chkBoxMostraTuttiGiocatori = (CheckedTextView)findViewById(R.id.chkBoxMostraTuttiGiocatori);
        
        chkBoxGolVittoria = (CheckedTextView)findViewById(R.id.chkBoxGolVittoria);
        chkBoxGolPareggio = (CheckedTextView)findViewById(R.id.chkBoxGolPareggio);
        chkBoxVotoUfficio = (CheckedTextView)findViewById(R.id.chkBoxVotoUfficio);
        chkBoxLimiteCambi = (CheckedTextView)findViewById(R.id.chkBoxLimiteCambi);
        
        txtViewRegoleApplicazione = (TextView)findViewById(R.id.txtViewRegoleApplicazione);
        txtViewRegoleRosa = (TextView)findViewById(R.id.txtViewRegoleRosa);
        txtViewRegoleModificatori = (TextView)findViewById(R.id.txtViewRegoleModificatori);
        txtViewRegoleAltre = (TextView)findViewById(R.id.txtViewRegoleAltre);
        txtViewValoriPunteggi = (TextView)findViewById(R.id.txtViewValoriPunteggi);
        txtViewNotifiche = (TextView)findViewById(R.id.txtViewNotifiche);
        
        LLImpostazioniApplicazione = (LinearLayout)findViewById(R.id.LLImpostazioniApplicazione);
        LLRosa = (LinearLayout)findViewById(R.id.LLRosa);
        LLModificatori = (LinearLayout)findViewById(R.id.LLModificatori);
        LLAltreRegole = (LinearLayout)findViewById(R.id.LLAltreRegole);
        LLValoriVoti = (LinearLayout)findViewById(R.id.LLValoriVoti);
        LLListaValoriVoti = (LinearLayout)findViewById(R.id.LLListaValoriVoti);
        LLNotifiche = (LinearLayout)findViewById(R.id.LLNotifiche);
        LLListaNotificheFormazione = (LinearLayout)findViewById(R.id.LLListaNotificheFormazione);
        
        LLValoreGolVittoria = (LinearLayout)findViewById(R.id.LLValoreGolVittoria);
        LLValoreGolPareggio = (LinearLayout)findViewById(R.id.LLValoreGolPareggio);
        LLValoreReteInviolata = (LinearLayout)findViewById(R.id.LLValoreReteInviolata);
        LLGolSegnati = (LinearLayout)findViewById(R.id.LLGolSegnati);
        LLValoreVotoUfficio = (LinearLayout)findViewById(R.id.LLValoreVotoUfficio);
        LLValoreLimiteCambi = (LinearLayout)findViewById(R.id.LLValoreLimiteCambi);
        
        
        // Stays empty if the package lookup fails, so the title then ends with "v. " and no
        // number.
        String versionName="";
        
    	try {
			versionName = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
        
    	setTitle("Impostazioni Fantacalcio Helper v. "+versionName);
    	
		// container that hosts the ad banner
    	layout = (FrameLayout) findViewById(R.id.impostazioniRoot);
        // Built with its own request endpoint and the same publisher id as the banner. Only its
        // listener is set here.
        mManager = new AdManager(this,
                "http://my.mobfox.com/vrequest.php", getString(R.string.idEditore), true);
        mManager.setListener(this);
		// Must follow the assignment of layout, since showBanner adds the view to it.
		onClickShowBanner();
    	
    	
    	// Each stored integer is shown as text. The defaults here are a budget of 220, 3, 7, 7 and
    	// 6 players per role, 3, 30 minutes and 3 changes. They match what the reset button
    	// writes, so keep both places in step.
    	btn_Budget.setText(String.valueOf(prefs.getInt("budget", 220)));
    	btn_Portieri.setText(String.valueOf(prefs.getInt("numeroPortieri",3)));
    	btn_Difensori.setText(String.valueOf(prefs.getInt("numeroDifensori",7)));
    	btn_Centrocampisti.setText(String.valueOf(prefs.getInt("numeroCentrocampisti",7)));
    	btn_Attaccanti.setText(String.valueOf(prefs.getInt("numeroAttaccanti",6)));
    	btn_ValorePartitaInCasa.setText(String.valueOf(prefs.getInt("valore_partite_in_casa",3)));
    	btn_Preavviso.setText(String.valueOf(prefs.getInt("minutiPrimaDellaNotificaFormazione",30)));
    	btn_LimiteCambi.setText(String.valueOf(prefs.getInt("valore_limite_cambi",3)));
	
    	
    	// Floats are shown through String.valueOf, which always keeps a decimal: 3 becomes "3.0"
    	// and -0.5f becomes "-0.5". Reset writes the same forms, and these strings are what save
    	// parses and what the pickers receive as their current value.
    	btn_Gol.setText(String.valueOf(prefs.getFloat("punteggio_gol",3)));
    	btn_Assist.setText(String.valueOf(prefs.getFloat("punteggio_assist",1)));
    	btn_RigoreParato.setText(String.valueOf(prefs.getFloat("punteggio_rigore_parato",3)));
    	btn_Ammonizione.setText(String.valueOf(prefs.getFloat("punteggio_ammonizione",-0.5f)));
    	btn_Espulsione.setText(String.valueOf(prefs.getFloat("punteggio_espulsione",-1)));
    	btn_GolSubito.setText(String.valueOf(prefs.getFloat("punteggio_gol_subito",-1)));
    	btn_Autogol.setText(String.valueOf(prefs.getFloat("punteggio_autogol",-2)));
    	btn_RigoreSbagliato.setText(String.valueOf(prefs.getFloat("punteggio_rigore_sbagliato",-3)));
    	
    	btn_GolVittoria.setText(String.valueOf(prefs.getFloat("valore_gol_vittoria",1)));
    	btn_GolPareggio.setText(String.valueOf(prefs.getFloat("valore_gol_pareggio",0.5f)));
    	btn_ReteInviolata.setText(String.valueOf(prefs.getFloat("valore_rete_inviolata",1)));
    	// The default 66 is shown as "66.0". That label lies inside the 0.0 to 99.5 range that
    	// this button's picker offers.
    	btn_PrimoGolDa.setText(String.valueOf(prefs.getFloat("valore_primo_gol_da",66)));
    	btn_GolOgni.setText(String.valueOf(prefs.getFloat("valore_gol_ogni",6)));
    	btn_VotoUfficio.setText(String.valueOf(prefs.getFloat("valore_voto_ufficio",4)));
        
        // A tap switches the section between VISIBLE and GONE. GONE takes the section out of the
        // layout, so the sections below move up. Any other state, including INVISIBLE, counts as
        // hidden and becomes VISIBLE.
        txtViewRegoleApplicazione.setOnClickListener(new OnClickListener() {
        	public void onClick(View v) {
	        	if(LLImpostazioniApplicazione.getVisibility()==View.VISIBLE)                    
	        		LLImpostazioniApplicazione.setVisibility(View.GONE);
	        	else 
	        		LLImpostazioniApplicazione.setVisibility(View.VISIBLE);
        	}
        });    

        txtViewRegoleRosa.setOnClickListener(new OnClickListener() {
        	public void onClick(View v) {
	        	if(LLRosa.getVisibility()==View.VISIBLE)                    
	        		LLRosa.setVisibility(View.GONE);
	        	else 
	        		LLRosa.setVisibility(View.VISIBLE);
        	}
        });    
        
        txtViewRegoleModificatori.setOnClickListener(new OnClickListener() {
        	public void onClick(View v) {
	        	if(LLModificatori.getVisibility()==View.VISIBLE)                    
	        		LLModificatori.setVisibility(View.GONE);
	        	else 
	        		LLModificatori.setVisibility(View.VISIBLE);
        	}
        });    
         
        txtViewRegoleAltre.setOnClickListener(new OnClickListener() {
        	public void onClick(View v) {
	        	if(LLAltreRegole.getVisibility()==View.VISIBLE)                    
	        		LLAltreRegole.setVisibility(View.GONE);
	        	else 
	        		LLAltreRegole.setVisibility(View.VISIBLE);
        	}
        });    
         
        txtViewValoriPunteggi.setOnClickListener(new OnClickListener() {
        	public void onClick(View v) {
	        	if(LLValoriVoti.getVisibility()==View.VISIBLE)                    
	        		LLValoriVoti.setVisibility(View.GONE);
	        	else 
	        		LLValoriVoti.setVisibility(View.VISIBLE);
        	}
        });
        
        txtViewNotifiche.setOnClickListener(new OnClickListener() {
        	public void onClick(View v) {
	        	if(LLNotifiche.getVisibility()==View.VISIBLE)                    
	        		LLNotifiche.setVisibility(View.GONE);
	        	else 
	        		LLNotifiche.setVisibility(View.VISIBLE);
        	}
        });
        
        
        // CheckedTextView does not change its own state on click, so each listener flips it
        // explicitly. The new state lives only in the view until save.
        chkBoxModificatorePortiere.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				((CheckedTextView)v).toggle();
			}
		});
        // After this box is toggled, the other defence modifier is cleared, so at most one is left
        // checked. For example, with the other box checked, tapping this one checks it and
        // unchecks the other. The rule is kept only on clicks: preferences loaded later in
        // onCreate may set both.
        chkBoxModificatoreDifesaUfficiale.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				((CheckedTextView)v).toggle();
				if(chkBoxModificatoreDifesaGazzetta.isChecked()) 
					chkBoxModificatoreDifesaGazzetta.setChecked(false);
			}
		});
        // Mirror of the handler above, so that tapping either defence box clears its partner.
        chkBoxModificatoreDifesaGazzetta.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				((CheckedTextView)v).toggle();
				if(chkBoxModificatoreDifesaUfficiale.isChecked()) 
					chkBoxModificatoreDifesaUfficiale.setChecked(false);
			}
		});
        chkBoxModificatoreCentrocampo.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				((CheckedTextView)v).toggle();
			}
		});
        chkBoxModificatoreAttacco.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				((CheckedTextView)v).toggle();
			}
		});
        chkBoxModificatoreBonusManager.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				((CheckedTextView)v).toggle();
			}
		});
        chkBoxModificatoreModulo.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				((CheckedTextView)v).toggle();
			}
		});
        
      
        // The box is toggled first and isChecked is read afterwards, so the value row follows the
        // new state: checked enables the row, unchecked greys it.
        chkBoxReteInviolata.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				((CheckedTextView)v).toggle();

				enableDisableView(LLValoreReteInviolata, ((CheckedTextView)v).isChecked());
			}
		});
        chkBoxGolSegnati.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				((CheckedTextView)v).toggle();

				enableDisableView(LLGolSegnati , ((CheckedTextView)v).isChecked());
			}
		});
        // Turning this option on needs confirmation. While the box is unchecked, a warning dialog
        // appears and only OK toggles it, while Annulla leaves it unchecked. Turning it off
        // happens at once, with no dialog. v is final so the OK callback can toggle it later.
        chkBoxModificaRuolo.setOnClickListener(new OnClickListener() {
			public void onClick(final View v) {
				
				if(!((CheckedTextView)v).isChecked()){

					AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(Impostazioni.this);

					myAlertDialog.setTitle("ATTENZIONE!");
					myAlertDialog.setMessage("Se abiliti questa opzione i valori dei giocatori (Quotazione, Squadra di appartenenza e Ruolo) non verranno aggiornati automaticamente con i normali aggiornamenti, per preservare le tue modifiche.\n\nSe vuoi continuare ad avere questi valori aggiornati automaticamente, disabilita questa opzione.");
					myAlertDialog.setIcon(R.drawable.warning_icon);
				 
					myAlertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface arg0, int arg1) {
							((CheckedTextView)v).toggle();
						}
					});
				    
				    myAlertDialog.setNegativeButton("Annulla", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface arg0, int arg1) {}
					});

				    myAlertDialog.show();
				}else
					((CheckedTextView)v).toggle();

			}
		});
        
     chkBoxDisableAssist.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				((CheckedTextView)v).toggle();
			}
		});
     chkBoxPanchinaVincolata.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				((CheckedTextView)v).toggle();
			}
		});
     
     
     // Enables or greys out the whole list of score values at once, following the new state of
     // this box.
     chkBoxVotiPersonalizzati.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				((CheckedTextView)v).toggle();

				enableDisableView(LLListaValoriVoti , ((CheckedTextView)v).isChecked());
			}
		});
   
     // Greys out the notification list, including the sound and vibration boxes, when
     // notifications are switched off. The checked states of those boxes are kept and saved either
     // way.
     chkBoxEnableNotificaFormazione.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				((CheckedTextView)v).toggle();
	
				enableDisableView(LLListaNotificheFormazione , ((CheckedTextView)v).isChecked());
			}
		});
     
     chkBoxEnableSounoNotificaFormazione.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				((CheckedTextView)v).toggle();
			}
		});
     
     chkBoxEnableVibrazioneNotificaFormazione.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				((CheckedTextView)v).toggle();
			}
		});
     
     
     chkBoxMostraTuttiGiocatori.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				((CheckedTextView)v).toggle();
			}
		});
     
     
     
     chkBoxGolVittoria.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				((CheckedTextView)v).toggle();

				enableDisableView(LLValoreGolVittoria , ((CheckedTextView)v).isChecked());
			}
		});
     chkBoxGolPareggio.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				((CheckedTextView)v).toggle();

				enableDisableView(LLValoreGolPareggio , ((CheckedTextView)v).isChecked());
			}
		});
     
     chkBoxVotoUfficio.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				((CheckedTextView)v).toggle();

				enableDisableView(LLValoreVotoUfficio , ((CheckedTextView)v).isChecked());
			}
		});
     
     chkBoxLimiteCambi.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				((CheckedTextView)v).toggle();

				enableDisableView(LLValoreLimiteCambi , ((CheckedTextView)v).isChecked());
			}
		});

        
        // States are restored after the listeners are attached. setChecked does not run the click
        // listeners, so each owning box below is followed by an explicit enableDisableView call
        // with the same key and default. The notification keys default to true, unlike the others.
        chkBoxModificatorePortiere.setChecked(prefs.getBoolean("enable_modificatore_portiere", false));
        chkBoxModificatoreDifesaGazzetta.setChecked(prefs.getBoolean("enable_modificatore_difesa_gazzetta", false));
        chkBoxModificatoreDifesaUfficiale.setChecked(prefs.getBoolean("enable_modificatore_difesa_ufficiale", false));
        chkBoxModificatoreCentrocampo.setChecked(prefs.getBoolean("enable_modificatore_centrocampo", false));
        chkBoxModificatoreAttacco.setChecked(prefs.getBoolean("enable_modificatore_attacco", false));
        chkBoxModificatoreBonusManager.setChecked(prefs.getBoolean("enable_modificatore_bonus_manager", false));
        chkBoxModificatoreModulo.setChecked(prefs.getBoolean("enable_modificatore_modulo", false));
        
        
        chkBoxReteInviolata.setChecked(prefs.getBoolean("enable_rete_inviolata", false));
        enableDisableView(LLValoreReteInviolata , prefs.getBoolean("enable_rete_inviolata", false));
        chkBoxGolSegnati.setChecked(prefs.getBoolean("enable_gol_segnati", false));
        enableDisableView(LLGolSegnati, prefs.getBoolean("enable_gol_segnati", false));
        chkBoxModificaRuolo.setChecked(prefs.getBoolean("enable_modifica_ruolo", false));
        chkBoxDisableAssist.setChecked(prefs.getBoolean("disable_assist", false));
        chkBoxPanchinaVincolata.setChecked(prefs.getBoolean("panchina_vincolata", false));
        chkBoxVotiPersonalizzati.setChecked(prefs.getBoolean("enable_voti_personalizzati", false));
        enableDisableView(LLListaValoriVoti , prefs.getBoolean("enable_voti_personalizzati", false));
        chkBoxEnableNotificaFormazione.setChecked(prefs.getBoolean("enable_formazione_notifica", true));
        enableDisableView(LLListaNotificheFormazione , prefs.getBoolean("enable_formazione_notifica", true));
        chkBoxEnableSounoNotificaFormazione.setChecked(prefs.getBoolean("enable_suono_formazione_notifica", true));
        chkBoxEnableVibrazioneNotificaFormazione.setChecked(prefs.getBoolean("enable_vibrazione_formazione_notifica", true));
        
        
        chkBoxMostraTuttiGiocatori.setChecked(prefs.getBoolean("show_tutti_giocatori", false));
        chkBoxGolVittoria.setChecked(prefs.getBoolean("enable_gol_vittoria", false));
        enableDisableView(LLValoreGolVittoria , prefs.getBoolean("enable_gol_vittoria", false));
        chkBoxGolPareggio.setChecked(prefs.getBoolean("enable_gol_pareggio", false));
        enableDisableView(LLValoreGolPareggio , prefs.getBoolean("enable_gol_pareggio", false));
        chkBoxVotoUfficio.setChecked(prefs.getBoolean("enable_voto_ufficio", false));
        enableDisableView(LLValoreVotoUfficio , prefs.getBoolean("enable_voto_ufficio", false));
        chkBoxLimiteCambi.setChecked(prefs.getBoolean("enable_limite_cambi", false));
        enableDisableView(LLValoreLimiteCambi , prefs.getBoolean("enable_limite_cambi", false));
        
        // Maps the stored address to a spinner position with a case-insensitive comparison against
        // the same four addresses, in the same order, that the spinner listener uses. The
        // positions must match the spinner's entries. If nothing matches, no selection is set here
        // and urlNews keeps the stored string.
        urlNews = prefs.getString("url_news", "http://m.tuttofantacalcio.it/");
        if(urlNews.equalsIgnoreCase("http://m.tuttofantacalcio.it/")) spinnerUrlNews.setSelection(0);
        else if(urlNews.equalsIgnoreCase("http://magicmanager.gazzetta.it/")) spinnerUrlNews.setSelection(1);
        else if(urlNews.equalsIgnoreCase("http://m.fantacalcio.kataweb.it/")) spinnerUrlNews.setSelection(2);
        else if(urlNews.equalsIgnoreCase("http://www.pianetafantacalcio.it/")) spinnerUrlNews.setSelection(3);

        
        // spinner position 0 corresponds to 2 substitutes
        numeroPanch = prefs.getInt("numero_panchinari", 18-11);
        // With the default of 7 substitutes, the minimum is 18 players and the spinner position is
        // 5.
        numeroMinimoGiocatori = numeroPanch+11;
        // Inverse of the listener's pos+2, so it is valid only for stored counts of 2 or more.
        spinnerNumeroPanchinari.setSelection(numeroPanch-2);
        spinnerNumeroPanchinari.setOnItemSelectedListener(new OnItemSelectedListener() {
          @Override
          public void onItemSelected(AdapterView<?> parent, View view, int pos,long id) {
        	  // Both fields are recomputed together, so the save check always uses the minimum
        	  // that matches the spinner. For example, position 3 gives 5 substitutes and a
        	  // minimum of 16.
        	  numeroPanch=pos+2;
        	  numeroMinimoGiocatori = numeroPanch+11;
          }
          public void onNothingSelected(AdapterView<?> parent) {
          }
        });
        
        // Maps position to address. A position above 3 leaves urlNews unchanged.
        spinnerUrlNews.setOnItemSelectedListener(new OnItemSelectedListener() {
          @Override
          public void onItemSelected(AdapterView<?> parent, View view, int pos,long id) {
        	 if(pos==0) urlNews="http://m.tuttofantacalcio.it/";
        	 else if(pos==1) urlNews="http://magicmanager.gazzetta.it/";
        	 else if(pos==2) urlNews="http://m.fantacalcio.kataweb.it/";
        	 else if(pos==3) urlNews="http://www.pianetafantacalcio.it/";
          }
          public void onNothingSelected(AdapterView<?> parent) {
          }
        });

        // Integer pickers receive a title, inclusive min and max bounds, and the current value
        // parsed from the button text. The pick comes back in onActivityResult under the request
        // code given here. The budget range is 0 to 1000.
        btn_Budget.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				
				Intent i = new Intent(Impostazioni.this, NumberPickerActivity.class);
				i.putExtra("title", "Modifica il budget");
				i.putExtra("max", 1000);
				i.putExtra("min", 0);
				i.putExtra("current", Integer.valueOf((String) btn_Budget.getText()));
				startActivityForResult(i, NP_BUDGET);
				
				
			}
		})	;
		
        // Players per role can be set from 0 to 20. The same bounds are used for each of the four
        // role buttons.
        btn_Portieri.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Impostazioni.this, NumberPickerActivity.class);
				i.putExtra("title", "Modifica il numero dei portieri acquistabili");
				i.putExtra("max", 20);
				i.putExtra("min", 0);
				i.putExtra("current", Integer.valueOf((String) btn_Portieri.getText()));
				startActivityForResult(i, NP_PORTIERI);
				
				
			}
		})	;
        
        btn_Difensori.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Impostazioni.this, NumberPickerActivity.class);
				i.putExtra("title", "Modifica il numero dei difensori acquistabili");
				i.putExtra("max", 20);
				i.putExtra("min", 0);
				i.putExtra("current", Integer.valueOf((String) btn_Difensori.getText()));
				startActivityForResult(i, NP_DIFENSORI);
				
				
			}
		})	;
        
        btn_Centrocampisti.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Impostazioni.this, NumberPickerActivity.class);
				i.putExtra("title", "Modifica il numero dei centrocampisti acquistabili");
				i.putExtra("max", 20);
				i.putExtra("min", 0);
				i.putExtra("current", Integer.valueOf((String) btn_Centrocampisti.getText()));
				startActivityForResult(i, NP_CENTROCAMPISTI);
				
				
			}
		})	;
        
        btn_Attaccanti.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Impostazioni.this, NumberPickerActivity.class);
				i.putExtra("title", "Modifica il numero degli attaccanti acquistabili");
				i.putExtra("max", 20);
				i.putExtra("min", 0);
				i.putExtra("current", Integer.valueOf((String) btn_Attaccanti.getText()));
				startActivityForResult(i, NP_ATTACCANTI);
				
				
			}
		})	;
        
        // Range 0 to 20 for the value of the home match.
        btn_ValorePartitaInCasa.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Impostazioni.this, NumberPickerActivity.class);
				i.putExtra("title", "Modifica il valore della partita giocata in casa");
				i.putExtra("max", 20);
				i.putExtra("min", 0);
				i.putExtra("current", Integer.valueOf((String) btn_ValorePartitaInCasa.getText()));
				startActivityForResult(i, NP_VALORE_PARTITA_CASA);
				
				
			}
		})	;
        
        // Notice time in minutes, from 0 to 1000.
        btn_Preavviso.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent i = new Intent(Impostazioni.this, NumberPickerActivity.class);
				i.putExtra("title", "Quanti minuti prima dell'inizio della prima partita del turno vuoi ricevere la notifica?");
				i.putExtra("max", 1000);
				i.putExtra("min", 0);
				i.putExtra("current", Integer.valueOf((String) btn_Preavviso.getText()));
				startActivityForResult(i, NP_MINUTI_NOTIFICA); 
				
			}
		})	;
        
        // Allowed changes, from 0 to 11.
        btn_LimiteCambi.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Impostazioni.this, NumberPickerActivity.class);
				i.putExtra("title", "Quanti cambi sono consentiti?");
				i.putExtra("max", 11);
				i.putExtra("min", 0);
				i.putExtra("current", Integer.valueOf((String) btn_LimiteCambi.getText()));
				startActivityForResult(i, NP_LIMITE_CAMBI);
	    		
				
			}
		})	;

        
        // Float pickers also receive a "nums" array of labels. Their max is the last index, so 21
        // labels give 0 to 20, and the current value is sent as a Float parsed from the button
        // text. The chosen label comes back as the result string and becomes the new button text.
        btn_Gol.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Impostazioni.this, NumberPickerActivity.class);
				String[] nums = new String[] { "0.0","0.5","1.0","1.5","2.0","2.5","3.0","3.5","4.0","4.5","5.0","5.5","6.0","6.5","7.0","7.5","8.0","8.5","9.0","9.5","10.0" };
				i.putExtra("title", "Modifica il valore del gol");
				i.putExtra("max", nums.length-1);
				i.putExtra("min", 0);
				i.putExtra("nums", nums);
				i.putExtra("current", Float.valueOf((String) btn_Gol.getText()));
				startActivityForResult(i, NP_VALORE_GOL);
				
				
			}
		})	;
        
        
        // Same positive half-step labels as the goal picker. Only the title and the request code
        // differ.
        btn_Assist.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Impostazioni.this, NumberPickerActivity.class);
				String[] nums = new String[] { "0.0","0.5","1.0","1.5","2.0","2.5","3.0","3.5","4.0","4.5","5.0","5.5","6.0","6.5","7.0","7.5","8.0","8.5","9.0","9.5","10.0" };
				i.putExtra("title", "Modifica il valore dell'assist");
				i.putExtra("max", nums.length-1);
				i.putExtra("min", 0);
				i.putExtra("nums", nums);
				i.putExtra("current", Float.valueOf((String) btn_Assist.getText()));
				startActivityForResult(i, NP_VALORE_ASSIST);
				
				
			}
		})	;
        
        btn_RigoreParato.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Impostazioni.this, NumberPickerActivity.class);
				String[] nums = new String[] { "0.0","0.5","1.0","1.5","2.0","2.5","3.0","3.5","4.0","4.5","5.0","5.5","6.0","6.5","7.0","7.5","8.0","8.5","9.0","9.5","10.0" };
				i.putExtra("title", "Modifica il valore del rigore parato");
				i.putExtra("max", nums.length-1);
				i.putExtra("min", 0);
				i.putExtra("nums", nums);
				i.putExtra("current", Float.valueOf((String) btn_RigoreParato.getText()));
				startActivityForResult(i, NP_VALORE_RIGORE_PARATO);
				
				
			}
		})	;
        
        
        // Penalty values use negative labels from "0.0" down to "-10.0" in half steps. The stored
        // defaults, such as "-0.5" and "-3.0", are among them.
        btn_Ammonizione.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Impostazioni.this, NumberPickerActivity.class);
				String[] nums = new String[] { "0.0","-0.5","-1.0","-1.5","-2.0","-2.5","-3.0","-3.5","-4.0","-4.5","-5.0","-5.5","-6.0","-6.5","-7.0","-7.5","-8.0","-8.5","-9.0","-9.5","-10.0" };
				i.putExtra("title", "Modifica il valore dell'ammonizione");
				i.putExtra("max", nums.length-1);
				i.putExtra("min", 0);
				i.putExtra("nums", nums);
				i.putExtra("current", Float.valueOf((String) btn_Ammonizione.getText()));
				startActivityForResult(i, NP_VALORE_AMMONIZIONE);
				
				
			}
		})	;
        
        btn_Espulsione.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Impostazioni.this, NumberPickerActivity.class);
				String[] nums = new String[] { "0.0","-0.5","-1.0","-1.5","-2.0","-2.5","-3.0","-3.5","-4.0","-4.5","-5.0","-5.5","-6.0","-6.5","-7.0","-7.5","-8.0","-8.5","-9.0","-9.5","-10.0" };
				i.putExtra("title", "Modifica il valore dell'espulsione");
				i.putExtra("max", nums.length-1);
				i.putExtra("min", 0);
				i.putExtra("nums", nums);
				i.putExtra("current", Float.valueOf((String) btn_Espulsione.getText()));
				startActivityForResult(i, NP_VALORE_ESPULSIONE);
				
				
			}
		})	;
        
        btn_GolSubito.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Impostazioni.this, NumberPickerActivity.class);
				String[] nums = new String[] { "0.0","-0.5","-1.0","-1.5","-2.0","-2.5","-3.0","-3.5","-4.0","-4.5","-5.0","-5.5","-6.0","-6.5","-7.0","-7.5","-8.0","-8.5","-9.0","-9.5","-10.0" };
				i.putExtra("title", "Modifica il valore del gol subito");
				i.putExtra("max", nums.length-1);
				i.putExtra("min", 0);
				i.putExtra("nums", nums);
				i.putExtra("current", Float.valueOf((String) btn_GolSubito.getText()));
				startActivityForResult(i, NP_VALORE_GOL_SUBITO);
				
				
			}
		})	;
        
        btn_Autogol.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Impostazioni.this, NumberPickerActivity.class);
				String[] nums = new String[] { "0.0","-0.5","-1.0","-1.5","-2.0","-2.5","-3.0","-3.5","-4.0","-4.5","-5.0","-5.5","-6.0","-6.5","-7.0","-7.5","-8.0","-8.5","-9.0","-9.5","-10.0" };
				i.putExtra("title", "Modifica il valore dell'autogol");
				i.putExtra("max", nums.length-1);
				i.putExtra("min", 0);
				i.putExtra("nums", nums);
				i.putExtra("current", Float.valueOf((String) btn_Autogol.getText()));
				startActivityForResult(i, NP_VALORE_AUTOGOL);
				
				
			}
		})	;
        
        btn_RigoreSbagliato.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Impostazioni.this, NumberPickerActivity.class);
				String[] nums = new String[] { "0.0","-0.5","-1.0","-1.5","-2.0","-2.5","-3.0","-3.5","-4.0","-4.5","-5.0","-5.5","-6.0","-6.5","-7.0","-7.5","-8.0","-8.5","-9.0","-9.5","-10.0" };
				i.putExtra("title", "Modifica il valore del rigore sbagliato");
				i.putExtra("max", nums.length-1);
				i.putExtra("min", 0);
				i.putExtra("nums", nums);
				i.putExtra("current", Float.valueOf((String) btn_RigoreSbagliato.getText()));
				startActivityForResult(i, NP_VALORE_RIGORE_SBAGLIATO);
				
				
			}
		})	;
        
        
        // The extra rule values reuse the positive 0.0 to 10.0 labels. Their rows only respond
        // while the owning check box has enabled them.
        btn_GolVittoria.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Impostazioni.this, NumberPickerActivity.class);
				String[] nums = new String[] { "0.0","0.5","1.0","1.5","2.0","2.5","3.0","3.5","4.0","4.5","5.0","5.5","6.0","6.5","7.0","7.5","8.0","8.5","9.0","9.5","10.0" };
				i.putExtra("title", "Modifica il valore del gol vittoria");
				i.putExtra("max", nums.length-1);
				i.putExtra("min", 0);
				i.putExtra("nums", nums);
				i.putExtra("current", Float.valueOf((String) btn_GolVittoria.getText()));
				startActivityForResult(i, NP_VALORE_GOL_VITTORIA);
				
				
			}
		})	;
        
        btn_GolPareggio.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Impostazioni.this, NumberPickerActivity.class);
				String[] nums = new String[] { "0.0","0.5","1.0","1.5","2.0","2.5","3.0","3.5","4.0","4.5","5.0","5.5","6.0","6.5","7.0","7.5","8.0","8.5","9.0","9.5","10.0" };
				i.putExtra("title", "Modifica il valore del gol pareggio");
				i.putExtra("max", nums.length-1);
				i.putExtra("min", 0);
				i.putExtra("nums", nums);
				i.putExtra("current", Float.valueOf((String) btn_GolPareggio.getText()));
				startActivityForResult(i, NP_VALORE_GOL_PAREGGIO);
				
				
			}
		})	;
        
        btn_ReteInviolata.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Impostazioni.this, NumberPickerActivity.class);
				String[] nums = new String[] { "0.0","0.5","1.0","1.5","2.0","2.5","3.0","3.5","4.0","4.5","5.0","5.5","6.0","6.5","7.0","7.5","8.0","8.5","9.0","9.5","10.0" };
				i.putExtra("title", "Modifica il valore della rete inviolata");
				i.putExtra("max", nums.length-1);
				i.putExtra("min", 0);
				i.putExtra("nums", nums);
				i.putExtra("current", Float.valueOf((String) btn_ReteInviolata.getText()));
				startActivityForResult(i, NP_VALORE_RETE_INVIOLATA);
				
				
			}
		})	;
        
        
        // Labels are built as k/2: index 0 is "0.0", index 1 is "0.5", index 132 is "66.0" and
        // index 199 is "99.5". String.valueOf(float) produces the same form as the "66.0" shown by
        // default.
        btn_PrimoGolDa.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Impostazioni.this, NumberPickerActivity.class);
				String[] nums = new String[200];
				for(int k=0;k<nums.length;k++){
					nums[k]=String.valueOf(k/2f);					
				}
				
				i.putExtra("title", "Modifica il valore del primo gol");
				i.putExtra("max", nums.length-1);
				i.putExtra("min", 0);
				i.putExtra("nums", nums);
				i.putExtra("current", Float.valueOf((String) btn_PrimoGolDa.getText()));
				startActivityForResult(i, NP_VALORE_PRIMO_GOL_DA);
				
				
			}
		})	;
        
        btn_GolOgni.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Impostazioni.this, NumberPickerActivity.class);
				String[] nums = new String[] { "0.0","0.5","1.0","1.5","2.0","2.5","3.0","3.5","4.0","4.5","5.0","5.5","6.0","6.5","7.0","7.5","8.0","8.5","9.0","9.5","10.0" };
				i.putExtra("title", "Modifica il valore del gol ogni");
				i.putExtra("max", nums.length-1);
				i.putExtra("min", 0);
				i.putExtra("nums", nums);
				i.putExtra("current", Float.valueOf((String) btn_GolOgni.getText()));
				startActivityForResult(i, NP_VALORE_GOL_OGNI);
				
				
			}
		})	;
        
        btn_VotoUfficio.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Impostazioni.this, NumberPickerActivity.class);
				String[] nums = new String[] { "0.0","0.5","1.0","1.5","2.0","2.5","3.0","3.5","4.0","4.5","5.0","5.5","6.0","6.5","7.0","7.5","8.0","8.5","9.0","9.5","10.0" };
				i.putExtra("title", "Modifica il valore del voto d'ufficio");
				i.putExtra("max", nums.length-1);
				i.putExtra("min", 0);
				i.putExtra("nums", nums);
				i.putExtra("current", Float.valueOf((String) btn_VotoUfficio.getText()));
				startActivityForResult(i, NP_VALORE_VOTO_UFFICIO);
				
				
			}
		})	;
        
        
        // Writes every control into one editor and commits only if possoSalvare passes, then
        // refreshes notification scheduling from the committed values. On failure nothing is
        // written, and the toast states the required minimum.
        btn_Salva.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if (possoSalvare()){
		        	SharedPreferences.Editor editor = prefs.edit();
		            if(editor!=null){
		            	
		            	// Integer buttons are parsed back with Integer.valueOf, so their text must
		            	// stay a plain integer such as "220". The float buttons go through
		            	// Float.valueOf and accept forms such as "3.0".
		            	editor.putInt("budget", Integer.valueOf((String) btn_Budget.getText()));
		            	editor.putInt("numeroPortieri", Integer.valueOf((String) btn_Portieri.getText()));
		            	editor.putInt("numeroDifensori", Integer.valueOf((String) btn_Difensori.getText()));
		            	editor.putInt("numeroCentrocampisti", Integer.valueOf((String) btn_Centrocampisti.getText()));
		            	editor.putInt("numeroAttaccanti", Integer.valueOf((String) btn_Attaccanti.getText()));
		            	editor.putInt("valore_partite_in_casa", Integer.valueOf((String) btn_ValorePartitaInCasa.getText()));
		            	editor.putInt("minutiPrimaDellaNotificaFormazione", Integer.valueOf((String) btn_Preavviso.getText()));
		            	editor.putInt("valore_limite_cambi", Integer.valueOf((String) btn_LimiteCambi.getText()));
		            	// These two come from the fields kept by the spinner listeners, not from
		            	// reading the spinners directly.
		            	editor.putInt("numero_panchinari", numeroPanch);
		            	editor.putString("url_news", urlNews);
		            	
		            	editor.putBoolean("enable_modificatore_portiere", chkBoxModificatorePortiere.isChecked());
		    			editor.putBoolean("enable_modificatore_difesa_gazzetta", chkBoxModificatoreDifesaGazzetta.isChecked());
		    			editor.putBoolean("enable_modificatore_difesa_ufficiale", chkBoxModificatoreDifesaUfficiale.isChecked());
		    			editor.putBoolean("enable_modificatore_centrocampo", chkBoxModificatoreCentrocampo.isChecked());
		    			editor.putBoolean("enable_modificatore_attacco", chkBoxModificatoreAttacco.isChecked());
		    			editor.putBoolean("enable_modificatore_bonus_manager", chkBoxModificatoreBonusManager.isChecked());
		    			editor.putBoolean("enable_modificatore_modulo", chkBoxModificatoreModulo.isChecked());
		            	editor.putBoolean("enable_rete_inviolata", chkBoxReteInviolata.isChecked());
		    			editor.putBoolean("enable_gol_segnati", chkBoxGolSegnati.isChecked());
		    			editor.putBoolean("enable_modifica_ruolo", chkBoxModificaRuolo.isChecked());
		    			editor.putBoolean("disable_assist", chkBoxDisableAssist.isChecked());
		    			editor.putBoolean("panchina_vincolata", chkBoxPanchinaVincolata.isChecked());
		    			editor.putBoolean("enable_voti_personalizzati", chkBoxVotiPersonalizzati.isChecked());
		    			editor.putBoolean("show_tutti_giocatori", chkBoxMostraTuttiGiocatori.isChecked());
		    			editor.putBoolean("enable_gol_vittoria", chkBoxGolVittoria.isChecked());
		    			editor.putBoolean("enable_gol_pareggio", chkBoxGolPareggio.isChecked());
		    			editor.putBoolean("enable_voto_ufficio", chkBoxVotoUfficio.isChecked());
		    			editor.putBoolean("enable_limite_cambi", chkBoxLimiteCambi.isChecked());
		    		
		            	editor.putFloat("punteggio_gol", Float.valueOf(String.valueOf(btn_Gol.getText())));
		            	editor.putFloat("punteggio_assist", Float.valueOf(String.valueOf(btn_Assist.getText())));
		            	editor.putFloat("punteggio_rigore_parato", Float.valueOf(String.valueOf(btn_RigoreParato.getText())));
		            	editor.putFloat("punteggio_ammonizione", Float.valueOf(String.valueOf(btn_Ammonizione.getText())));
		            	editor.putFloat("punteggio_espulsione", Float.valueOf(String.valueOf(btn_Espulsione.getText())));
		            	editor.putFloat("punteggio_gol_subito", Float.valueOf(String.valueOf(btn_GolSubito.getText())));
		            	editor.putFloat("punteggio_autogol", Float.valueOf(String.valueOf(btn_Autogol.getText())));
		            	editor.putFloat("punteggio_rigore_sbagliato", Float.valueOf(String.valueOf(btn_RigoreSbagliato.getText())));
		            	                                                                                    
		            	editor.putFloat("valore_gol_vittoria", Float.valueOf(String.valueOf(btn_GolVittoria.getText())));
		            	editor.putFloat("valore_gol_pareggio", Float.valueOf(String.valueOf(btn_GolPareggio.getText())));
		            	editor.putFloat("valore_rete_inviolata", Float.valueOf(String.valueOf(btn_ReteInviolata.getText())));
		            	editor.putFloat("valore_primo_gol_da", Float.valueOf(String.valueOf(btn_PrimoGolDa.getText())));
		            	editor.putFloat("valore_gol_ogni", Float.valueOf(String.valueOf(btn_GolOgni.getText())));
		            	editor.putFloat("valore_voto_ufficio", Float.valueOf(String.valueOf(btn_VotoUfficio.getText())));
		            	
		            	editor.putBoolean("enable_formazione_notifica", chkBoxEnableNotificaFormazione.isChecked());
		            	editor.putBoolean("enable_suono_formazione_notifica", chkBoxEnableSounoNotificaFormazione.isChecked());
		            	editor.putBoolean("enable_vibrazione_formazione_notifica", chkBoxEnableVibrazioneNotificaFormazione.isChecked());
		            	
		            	// commit writes synchronously and must come before
		            	// aggiornaNotificheFormazione, which reads enable_formazione_notifica back
		            	// from prefs.
		            	editor.commit();
		            	
		            	aggiornaNotificheFormazione();
		            }
		            
		            Toast toast = Toast.makeText(Impostazioni.this, "Impostazioni Salvate!", Toast.LENGTH_SHORT);
			        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
					toast.show();
				
				}else{
					// The message uses the current numeroMinimoGiocatori. For example, with 7
					// substitutes it asks for at least 18 players.
					Toast toast = Toast.makeText(Impostazioni.this, "Impostazioni NON Salvate!\n\nDevi avere minimo "+numeroMinimoGiocatori+" giocatori!", Toast.LENGTH_LONG);
			        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
					toast.show();
				}
				
			}

			// Adds up the four role counts from the button texts and compares the total with
			// numeroMinimoGiocatori. A total equal to the minimum passes. For example, 3+7+7+6 =
			// 23 passes with 7 substitutes (minimum 18), while 2+4+4+3 = 13 fails.
			private boolean possoSalvare() {
				int numPortieri = Integer.valueOf((String) btn_Portieri.getText());
				int numDifensori = Integer.valueOf((String) btn_Difensori.getText());
				int numCentrocampisti = Integer.valueOf((String) btn_Centrocampisti.getText());
				int numAttaccanti = Integer.valueOf((String) btn_Attaccanti.getText());

				int granTotale = numPortieri+numDifensori+numCentrocampisti+numAttaccanti;
				if( granTotale >= numeroMinimoGiocatori)
					return true;

				return false;
			}
		})	;
        
        btn_back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Closes the screen without writing anything, so edits made since the last save
				// are discarded.
				finish();
							}
		})	;
  
        // Puts default values back into the controls only. Nothing reaches preferences until save
        // is pressed. The values must match the defaults used in onCreate.
        btn_Reset.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				btn_Budget.setText("220");
		        btn_Portieri.setText("3");
		        btn_Difensori.setText("7");
		        btn_Centrocampisti.setText("7");
		        btn_Attaccanti.setText("6");
		        btn_ValorePartitaInCasa.setText("3");
		        btn_Preavviso.setText("30");
		        btn_LimiteCambi.setText("3");


				btn_Gol.setText("3.0");
				btn_Assist.setText("1.0");
				btn_RigoreParato.setText("3.0");
				btn_Ammonizione.setText("-0.5");
				btn_Espulsione.setText("-1.0");
				btn_GolSubito.setText("-1.0");
				btn_Autogol.setText("-2.0");
				btn_RigoreSbagliato.setText("-3.0");
				btn_GolVittoria.setText("1.0");
				btn_GolPareggio.setText("0.5");
				btn_ReteInviolata.setText("1.0");
				btn_PrimoGolDa.setText("66.0");
				btn_GolOgni.setText("6.0");
				btn_VotoUfficio.setText("4.0");
				
				// Relies on the spinners' selection listeners to update urlNews and numeroPanch.
				// Position 5 means 7 substitutes.
				spinnerUrlNews.setSelection(0);
				spinnerNumeroPanchinari.setSelection(7-2);
				
				// setChecked skips the click handlers, so each dependent row is enabled or
				// disabled explicitly next to its box.
				chkBoxModificatorePortiere.setChecked(false);
				chkBoxModificatoreDifesaGazzetta.setChecked(false);
				chkBoxModificatoreDifesaUfficiale.setChecked(false);
				chkBoxModificatoreCentrocampo.setChecked(false);
				chkBoxModificatoreAttacco.setChecked(false);
				chkBoxModificatoreBonusManager.setChecked(false);
				chkBoxModificatoreModulo.setChecked(false);
				chkBoxReteInviolata.setChecked(false);
				enableDisableView(LLValoreReteInviolata, false);
				chkBoxGolSegnati.setChecked(false);
				enableDisableView(LLGolSegnati, false);                      
				chkBoxModificaRuolo.setChecked(false);                   
				chkBoxDisableAssist.setChecked(false);
				chkBoxPanchinaVincolata.setChecked(false);
				chkBoxVotiPersonalizzati.setChecked(false);
				enableDisableView(LLListaValoriVoti, false);
				// Notifications are on by default, so their list is enabled again along with the
				// sound and vibration boxes.
				chkBoxEnableNotificaFormazione.setChecked(true);
				enableDisableView(LLListaNotificheFormazione, true);
				chkBoxEnableSounoNotificaFormazione.setChecked(true);
				chkBoxEnableVibrazioneNotificaFormazione.setChecked(true);
				
				
				chkBoxMostraTuttiGiocatori.setChecked(false);
				chkBoxGolVittoria.setChecked(false);
				enableDisableView(LLValoreGolVittoria , false);
				chkBoxGolPareggio.setChecked(false);
				enableDisableView(LLValoreGolPareggio , false);
				chkBoxVotoUfficio.setChecked(false);
				enableDisableView(LLValoreVotoUfficio , false);
				chkBoxLimiteCambi.setChecked(false);
				enableDisableView(LLValoreLimiteCambi, false);
				
			}
  
        })	;
        
        btn_import.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A fresh task is needed for each run, because an AsyncTask instance can be
				// executed only once.
				Import i = new Import();
				i.execute();

			}
        })	;
        
        btn_export.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Checks the backup path on external storage before exporting. If a file already
				// exists, the user must confirm overwriting it and "No" closes the dialog without
				// exporting. Otherwise export starts at once.
				File traget = new File(Environment.getExternalStorageDirectory().toString()+"/FantacalcioHelper/FantacalcioHelperDB.crypt");
				
				if(traget.exists()){
				
	 				AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(Impostazioni.this);
	 				myAlertDialog.setTitle("Trovato un vecchio backup!");
	 				myAlertDialog.setIcon(R.drawable.warning_icon);
				    myAlertDialog.setMessage("Vuoi sovrascrivere il tuo vecchio file di backup?");
				    myAlertDialog.setCancelable(false);
				    myAlertDialog.setPositiveButton("Si", new DialogInterface.OnClickListener() {public void onClick(DialogInterface arg0, int arg1) {
				    	Export e = new Export();
						e.execute();
				    }});
				    
				    myAlertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {public void onClick(DialogInterface arg0, int arg1) {
				            }
				        });

				    myAlertDialog.show();
	 		
	 			}else{
	 				Export e = new Export();
					e.execute();
				}

			}
        })	;
    
    }
	
    
	/**
	 * Cancels any pending alarm aimed at Notify, then, if notifications are enabled in the saved
	 * preferences, starts NotificationsService with the caller extra. Any exception is logged and
	 * swallowed, so a failure here does not stop the save from completing.
	 */
	protected void aggiornaNotificheFormazione() {

        try{
			// reset alarm
			AlarmManager am=(AlarmManager)getSystemService(Context.ALARM_SERVICE);
			// AlarmManager.cancel removes alarms whose PendingIntent matches this one, meaning the
			// same target component and request code 0. This intent must therefore be built the
			// same way as the one used when the alarm was set.
			Intent i = new Intent(this, Notify.class);
			PendingIntent pi = PendingIntent.getBroadcast(this, 0,i, PendingIntent.FLAG_ONE_SHOT);
			am.cancel(pi);
			
			if(prefs.getBoolean("enable_formazione_notifica", true)){
				Intent service = new Intent(this, NotificationsService.class);
				service.putExtra("caller", "RebootReceiver");
				startService(service);
        	}
        }catch (Exception e) {
        	Log.e("Debug","Errore nel rilanciare il servizio delle notifiche dalle impostazioni...: "+e.getMessage());
        }
        
	}
	
	/**
	 * Sets the enabled flag on the view and then, depth-first, on every descendant, because
	 * disabling a ViewGroup does not disable its children. Views that are not groups end the
	 * recursion.
	 */
	public void enableDisableView(View view, boolean enabled) {
		  view.setEnabled(enabled);
		  if ( view instanceof ViewGroup ) {
		    ViewGroup group = (ViewGroup)view;

		    for ( int idx = 0 ; idx < group.getChildCount() ; idx++ ) {
		      enableDisableView(group.getChildAt(idx), enabled);
		    }
		  }
	}
     
    /**
     * Adds one item with id 0 and order 1. onOptionsItemSelected routes it by that id.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);        
        menu.add(0, 0, 1, "Info Impostazioni").setIcon(R.drawable.info_menu);
        return true;
    }
    
    /**
     * Item 0 opens a cancellable dialog with the settings info text and a close button that
     * dismisses it. The method returns false for every item.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case (0): {
                final Dialog dialog = new Dialog(Impostazioni.this);
                dialog.setContentView(R.layout.dialog_info);
                dialog.setTitle("Info Impostazioni");
                dialog.setCancelable(true);
                
                TextView text = (TextView)dialog.findViewById(R.id.infotext); 
                text.setText(R.string.info_impostazioni);

                Button bt = (Button)dialog.findViewById(R.id.closebutton);
                bt.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                                dialog.dismiss();       
                        }
                });
                
                dialog.show();

                break;
        }

        default: break;
        }

        return false;
    }

    
	@Override
	public void onResume() {
		super.onResume();
    }
	
	/**
	 * Routes each picker result by its request code. Only RESULT_OK copies the "result" extra onto
	 * the button; a cancel leaves the text unchanged. Nothing is persisted here; save does that
	 * later from the button texts.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		
		case (NP_BUDGET): {
			if (resultCode == Activity.RESULT_OK) 
				btn_Budget.setText(data.getStringExtra("result"));
			break;
		}
		case (NP_PORTIERI): {
			if (resultCode == Activity.RESULT_OK)
				btn_Portieri.setText(data.getStringExtra("result"));
			break;
		}
		case (NP_DIFENSORI): {
			if (resultCode == Activity.RESULT_OK)
				btn_Difensori.setText(data.getStringExtra("result"));
			break;
		}
		case (NP_CENTROCAMPISTI): {
			if (resultCode == Activity.RESULT_OK)
				btn_Centrocampisti.setText(data.getStringExtra("result"));
			break;
		}
		case (NP_ATTACCANTI): {
			if (resultCode == Activity.RESULT_OK)
				btn_Attaccanti.setText(data.getStringExtra("result"));
			break;
		}
		case (NP_VALORE_PARTITA_CASA): {
			if (resultCode == Activity.RESULT_OK)
				btn_ValorePartitaInCasa.setText(data.getStringExtra("result"));
			break;
		}
		case (NP_MINUTI_NOTIFICA): {
			if (resultCode == Activity.RESULT_OK)
				btn_Preavviso.setText(data.getStringExtra("result"));
			break;
		}
		
		case (NP_LIMITE_CAMBI): {
			if (resultCode == Activity.RESULT_OK)
				btn_LimiteCambi.setText(data.getStringExtra("result"));
			break;
		}
		
     	///Regoletta
		
		case (NP_VALORE_GOL): {
			if (resultCode == Activity.RESULT_OK)
				btn_Gol.setText(data.getStringExtra("result"));
			break;
		}
		
		case (NP_VALORE_ASSIST): {
			if (resultCode == Activity.RESULT_OK)
				btn_Assist.setText(data.getStringExtra("result"));
			break;
		}
		
		case (NP_VALORE_RIGORE_PARATO): {
			if (resultCode == Activity.RESULT_OK)
				btn_RigoreParato.setText(data.getStringExtra("result"));
			break;
		}
		
		case (NP_VALORE_AMMONIZIONE): {
			if (resultCode == Activity.RESULT_OK)
				btn_Ammonizione.setText(data.getStringExtra("result"));
			break;
		}
		
		case (NP_VALORE_ESPULSIONE): {
			if (resultCode == Activity.RESULT_OK)
				btn_Espulsione.setText(data.getStringExtra("result"));
			break;
		}
		
		case (NP_VALORE_GOL_SUBITO): {
			if (resultCode == Activity.RESULT_OK)
				btn_GolSubito.setText(data.getStringExtra("result"));
			break;
		}
		
		case (NP_VALORE_AUTOGOL): {
			if (resultCode == Activity.RESULT_OK)
				btn_Autogol.setText(data.getStringExtra("result"));
			break;
		}

		case (NP_VALORE_RIGORE_SBAGLIATO): {
			if (resultCode == Activity.RESULT_OK)
				btn_RigoreSbagliato.setText(data.getStringExtra("result"));
			break;
		}

		
		case (NP_VALORE_GOL_VITTORIA): {
			if (resultCode == Activity.RESULT_OK)
				btn_GolVittoria.setText(data.getStringExtra("result"));
			break;
		}

		case (NP_VALORE_GOL_PAREGGIO): {
			if (resultCode == Activity.RESULT_OK)
				btn_GolPareggio.setText(data.getStringExtra("result"));
			break;
		}

		case (NP_VALORE_RETE_INVIOLATA): {
			if (resultCode == Activity.RESULT_OK)
				btn_ReteInviolata.setText(data.getStringExtra("result"));
			break;
		}
		
		case (NP_VALORE_PRIMO_GOL_DA): {
			if (resultCode == Activity.RESULT_OK)
				btn_PrimoGolDa.setText(data.getStringExtra("result"));
			break;
		}

		case (NP_VALORE_GOL_OGNI): {
			if (resultCode == Activity.RESULT_OK)
				btn_GolOgni.setText(data.getStringExtra("result"));
			break;
		}
		
		case (NP_VALORE_VOTO_UFFICIO): {
			if (resultCode == Activity.RESULT_OK)
				btn_VotoUfficio.setText(data.getStringExtra("result"));
			break;
		}

		}
	}
	
	/**
	 * Static field shared by both tasks. It holds the progress dialog most recently built by
	 * onCreateDialog.
	 */
	private static ProgressDialog mProgressDialog;
	private static final int DIALOG_ASYNC_PROGRESS_EXPORT = 0;
	private static final int DIALOG_ASYNC_PROGRESS_IMPORT = 1;
	
	/**
	 * Called by showDialog the first time an id is used. It builds a spinner-style progress dialog
	 * for export or import, shows it and returns it. removeDialog in onPostExecute discards that
	 * instance, so the next backup or restore builds a new one. An unknown id returns null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case DIALOG_ASYNC_PROGRESS_EXPORT:
			mProgressDialog = new ProgressDialog(this);
			mProgressDialog.setMessage("Creo Backup Dati...");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(true);
			mProgressDialog.setIndeterminate(false);

			mProgressDialog.show();
			break;
		case DIALOG_ASYNC_PROGRESS_IMPORT:
			mProgressDialog = new ProgressDialog(this);
			mProgressDialog.setMessage("Ripristino Dati...");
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
	
	
	
	
	
	/**
	 * onPreExecute and onPostExecute run on the UI thread and doInBackground on a worker thread.
	 * The progress dialog is shown before the database work starts and removed once it finishes.
	 */
	private class Export extends AsyncTask<Void, Void, Boolean> {
		
		@Override
		protected void onPreExecute() {
			showDialog(DIALOG_ASYNC_PROGRESS_EXPORT);
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			
			// Starts as false, so an IOException thrown by exportDatabase leads to the error
			// toast. close follows the try/catch, so the database is closed on both paths.
			boolean resultExport = false;
			db.open();
			
			try {
				resultExport=db.exportDatabase();
			} catch (IOException e) {
				e.printStackTrace();
			}
			db.close();
			
			return resultExport;
		}

		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// The progress dialog is removed before any result message appears, so the two are
			// never shown together.
			removeDialog(DIALOG_ASYNC_PROGRESS_EXPORT);

		
			if(result){
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Impostazioni.this);
				 
				alertDialogBuilder.setTitle("Backup Eseguito Con Successo!");
				// The message shows the export folder built from the external storage directory,
				// followed by a note about when the file becomes visible.
				alertDialogBuilder.setMessage("Dati esportati nel percorso:\n\n "+Environment.getExternalStorageDirectory().toString()+"/FantacalcioHelper/\n\nATTENZIONE!\n\nIn molti dispositivi il file esportato non \u00ef\u00bf\u00bd visibile fino al prossimo riavvio del dispositivo!")
				.setCancelable(false)
				.setNeutralButton("Ok",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {						
					}});
				
				AlertDialog alertDialog = alertDialogBuilder.create();
				alertDialog.show();
				
			
			
			}else{
				
				Toast toast = Toast.makeText(Impostazioni.this, "Errore nell'esportare il DB!", Toast.LENGTH_SHORT);
		        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
				toast.show();
			
			}
			
		}
	}

	/**
	 * Restores the database in the background using the same dialog pattern as Export. On success
	 * it also refreshes the stored last-update stamp.
	 */
	private class Import extends AsyncTask<Void, Void, Boolean> {
	
		@Override
		protected void onPreExecute() {
			showDialog(DIALOG_ASYNC_PROGRESS_IMPORT);
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Void... params) {

			// Stays false if importDatabase throws an IOException. In that case the user sees the
			// "no backup found" alert.
			boolean resultImport = false;
			db.open();
		
			try {
				resultImport=db.importDatabase();
			} catch (IOException e) {
				e.printStackTrace();
			}
			db.close();
		
			return resultImport;
		}

		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			removeDialog(DIALOG_ASYNC_PROGRESS_IMPORT);
			
			if(result){
				

  	      		// After a successful restore the database is reopened to read the last downloaded
  	      		// round. "ultimoAggiornamento" gets the current time in the form day-month-year,
  	      		// then 'alle', then hours:minutes:seconds, and "ultimoFileAnalizzato" gets that
  	      		// round.
  	      		Toast toast = Toast.makeText(Impostazioni.this, "Dati ripristinati con successo!", Toast.LENGTH_LONG);
		        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
				toast.show();
  	      		db.open();
  	      		final int ultimoFileAnalizzato = db.getUltimaGiornataScaricata();
  	      		db.close();
  	      		final SimpleDateFormat formatter = new SimpleDateFormat ("dd-MMM-yyyy 'alle' HH:mm:ss");
  	      		final GregorianCalendar cal = (GregorianCalendar) Calendar.getInstance();
  	      		
    			SharedPreferences.Editor editor = prefs.edit();
	            if(editor!=null){
	            	editor.putString("ultimoAggiornamento",formatter.format(cal.getTime()));
  	                editor.putInt("ultimoFileAnalizzato",ultimoFileAnalizzato);
	            	
		        	editor.commit();
		        }
	            
	           // onPostExecute already runs on the UI thread, so the Runnable runs immediately. It
	           // writes the same formatted time into Home's static tvLastUpdate view.
	           runOnUiThread(new Runnable() {
			         public void run() {	       	            
	        	      Home.tvLastUpdate.setText("Ultimo Aggiornamento: "+formatter.format(cal.getTime()));
		         }
		       });
	            	            
			}else{
				// Also shown when the import threw an exception, since result then stays false.
				// The message names the expected backup file path.
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Impostazioni.this);
				 
				alertDialogBuilder.setTitle("Nessun backup trovato!");
				alertDialogBuilder.setMessage("Non ho trovato nessun backup da ripristinare nel percorso: \n\n"+Environment.getExternalStorageDirectory().toString()+"/FantacalcioHelper/FantacalcioHelperDB.crypt\n\n")
				.setCancelable(false)
				.setNeutralButton("Ok",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
					}});
				
				AlertDialog alertDialog = alertDialogBuilder.create();
				alertDialog.show();
			}
	     
		}
	}

	/**
	 * Empty ad callbacks required by AdListener, so ad loading, display and clicks trigger no
	 * action here.
	 */
	public void adClicked() {}
	public void adClosed(Ad arg0, boolean arg1) {}
	public void adLoadSucceeded(Ad arg0) {}
	public void adShown(Ad arg0, boolean arg1) {}
	public void noAdFound() {}

}
