/*
 * Lets the user build and share a lineup for the next matchday: one goalkeeper, ten outfield slots
 * whose visibility follows the formation spinner, and one or two bench groups, each made of a
 * goalkeeper and six outfield players. Every slot is a Button paired with a Giocatore field.
 * Tapping a slot opens MyDatabase, loads the team's players for that role, tags each with the home
 * and away clubs of its next fixture, drops names already used in related slots, and offers the
 * rest in a dialog spinner whose choice is written back to the field and the button. onCreate
 * binds the views, reads the bench size and matchday, lays out the bench, optionally reloads a
 * saved lineup and only then registers the listeners. The save, load-last and share buttons all
 * read the same Giocatore fields, so they act on whatever the pickers and the formation switch
 * last left there.
 */
package it.prisavio.FantacalcioHelper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.Toast;
import com.adsdk.sdk.AdListener;
import com.adsdk.sdk.AdManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements AdListener so that the AdManager built in onCreate can report back to this activity,
 * which registers itself through setListener(this) before any banner call is made.
 */
public class Formazione extends Activity implements AdListener{
	
	/**
	 * Created once in onCreate with a request endpoint, the publisher id taken from the string
	 * resource idEditore and a boolean flag; it lives as long as the activity.
	 */
	private AdManager mManager;
	/**
	 * Container looked up from the id myadarea right before the ad manager is built; it is the
	 * only view in this class that is not tied to a lineup slot.
	 */
	private FrameLayout layout;

	/**
	 * Forward slots one to four. Each slot starts as a Giocatore built from six empty strings
	 * rather than null, because every duplicate filter and every formation case calls getNome() or
	 * setNome() on all slots, including the ones the user has not filled yet.
	 */
	private Giocatore Att1 = new Giocatore("","","","","","");
	private Giocatore Att2 = new Giocatore("","","","","","");
	private Giocatore Att3 = new Giocatore("","","","","","");
	private Giocatore Att4 = new Giocatore("","","","","","");
	/**
	 * Midfield slots one to five. The formation switch blanks the names of the slots it hides
	 * (Cen3 to Cen5, depending on the case), so a hidden midfielder stops blocking that player in
	 * the other pickers.
	 */
	private Giocatore Cen1 = new Giocatore("","","","","","");
	private Giocatore Cen2 = new Giocatore("","","","","","");
	private Giocatore Cen3 = new Giocatore("","","","","","");
	private Giocatore Cen4 = new Giocatore("","","","","","");
	private Giocatore Cen5 = new Giocatore("","","","","","");
	/**
	 * Defender slots one to five. The defender pickers compare against all five, plus bench slots
	 * 01 to 06, before offering a player.
	 */
	private Giocatore Dif1 = new Giocatore("","","","","","");
	private Giocatore Dif2 = new Giocatore("","","","","","");
	private Giocatore Dif3 = new Giocatore("","","","","","");
	private Giocatore Dif4 = new Giocatore("","","","","","");
	private Giocatore Dif5 = new Giocatore("","","","","","");
	/**
	 * Starting goalkeeper. Its name is excluded from its own picker and from both bench goalkeeper
	 * pickers, so the same keeper cannot be chosen twice through those dialogs.
	 */
	private Giocatore Portiere = new Giocatore("","","","","","");
	/**
	 * Goalkeeper of the first bench group (btn_portPanchina); PortierePanchina2 below belongs to
	 * the second group (btn_portPanchina2), and only the second group's picker checks against all
	 * three goalkeeper slots.
	 */
	private Giocatore PortierePanchina = new Giocatore("","","","","","");
	private Giocatore PortierePanchina2 = new Giocatore("","","","","","");
	/**
	 * Outfield bench slots 01 to 06 form the first bench group and 07 to 12 the second. The
	 * starters' pickers and the pickers for 01 to 06 compare only against 01 to 06, while the
	 * pickers for 07 to 12 compare against all twelve.
	 */
	private Giocatore GiocatorePanchina01 = new Giocatore("","","","","","");
	private Giocatore GiocatorePanchina02 = new Giocatore("","","","","","");
	private Giocatore GiocatorePanchina03 = new Giocatore("","","","","","");
	private Giocatore GiocatorePanchina04 = new Giocatore("","","","","","");
	private Giocatore GiocatorePanchina05 = new Giocatore("","","","","","");
	private Giocatore GiocatorePanchina06 = new Giocatore("","","","","","");
	private Giocatore GiocatorePanchina07 = new Giocatore("","","","","","");
	private Giocatore GiocatorePanchina08 = new Giocatore("","","","","","");
	private Giocatore GiocatorePanchina09 = new Giocatore("","","","","","");
	private Giocatore GiocatorePanchina10 = new Giocatore("","","","","","");
	private Giocatore GiocatorePanchina11 = new Giocatore("","","","","","");
	private Giocatore GiocatorePanchina12 = new Giocatore("","","","","","");
	
	
	/**
	 * Built at field-initialisation time with the activity as its Context. Every use in this class
	 * wraps its queries in open() and close() inside the same handler, so no connection is held
	 * between clicks.
	 */
	MyDatabase db = new MyDatabase(this);

	/**
	 * Formation chooser. Its position index, not its label, decides which slot buttons stay
	 * visible in the listener registered at the end of onCreate.
	 */
	private Spinner spinner;
	private Button btn_att1,btn_att2,btn_att3,btn_att4;
	private Button btn_cen1,btn_cen2,btn_cen3,btn_cen4,btn_cen5;
	private Button btn_dif1,btn_dif2,btn_dif3,btn_dif4,btn_dif5;
	private Button btn_por1;
	private Button btn_portPanchina;
	/**
	 * Buttons for bench slots 01 to 06; btn_portPanchina above is the goalkeeper of the same
	 * group.
	 */
	private Button btn_panch01,btn_panch02,btn_panch03,btn_panch04,btn_panch05,btn_panch06;
	private Button btn_portPanchina2;
	/**
	 * Buttons for bench slots 07 to 12; btn_portPanchina2 is the goalkeeper of this second group.
	 */
	private Button btn_panch07,btn_panch08,btn_panch09,btn_panch10,btn_panch11,btn_panch12;
	/**
	 * Action buttons: save, share, bench toggle, load of the last saved lineup, and the external
	 * probable-lineups page.
	 */
	private Button btn_salva, btn_sendForm, btn_scegliPanchina, btn_carica_ultima,btn_probForm;
	/**
	 * Bench size from the preference numero_panchinari, defaulting to 7. It selects one of the
	 * setNPanchinari layout methods; values above 7 also relabel the toggle button.
	 */
	int numeroPanchinari;
	/**
	 * Default shared preferences. They are read once for the bench size and again on every bench
	 * click for panchina_vincolata, so a change to that flag applies on the next click without
	 * restarting the activity.
	 */
	SharedPreferences prefs;
	/**
	 * Formation label taken from the spinner item's toString(). It starts as null and is only set
	 * by the spinner listener or by whatever the reload in onCreate assigns, so the first title
	 * may show it unset.
	 */
	private String modulo = null;
	/**
	 * Matchday counter. The screen always works on numGiorn + 1. Being static, it is shared by
	 * every Formazione instance and keeps its last value after this activity is gone.
	 */
	static int numGiorn=0;
	/**
	 * Team name looked up once in onCreate from the team id. Nothing else in this class reads it.
	 */
	private String nomeSquadra="";


	/**
	 * Runs the setup in a fixed order: layout and ad area, matchday, preferences and views, team
	 * name, bench layout, optional reload of a saved lineup, title, and finally all listeners.
	 * Listeners come last, so any button state set by the reload is not routed through the
	 * handlers.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.formazione);
		
		
		// The ad container must be found after setContentView, since findViewById returns null
		// before the layout is inflated.
		layout = (FrameLayout) findViewById(R.id.myadarea);
		
		// The endpoint and flag are passed through unchanged; the publisher id comes from
		// resources so it can differ per build without touching this code.
		mManager = new AdManager(this, "http://my.mobfox.com/vrequest.php", getString(R.string.idEditore), true);
		mManager.setListener(this);
		
		
		// Called only after setListener, so the manager already has this activity as its listener
		// by the time the banner method runs.
		onClickShowBanner();
		
		
		// The matchday comes from the String extra numGiorn when the launching Intent provides it,
		// otherwise from CustomTabActivity.getNumeroGiornata(). For example, the extra "12" gives
		// numGiorn 12 and a title reading 13° Giornata. Text that is not a number makes
		// Integer.parseInt throw NumberFormatException here, before any view is bound.
		String nG = getIntent().getStringExtra("numGiorn");
		if (nG != null) {
			numGiorn = Integer.parseInt(nG);} 
		else {
			numGiorn = CustomTabActivity.getNumeroGiornata();}
		
		// Fetched before the bench size is read below; the bench click handlers also read this
		// same field later.
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		
		spinner = (Spinner) findViewById(R.id.spinner1);
		// The prompt is the header the spinner shows when its list opens.
		spinner.setPrompt("Scegli il modulo: ");
		
		// Every button field is bound here, before any listener is attached. The handlers later
		// reference the fields directly, so a missing id in the layout would make the matching
		// setOnClickListener call fail with a NullPointerException.
		btn_probForm = (Button) findViewById(R.id.form_btn_probForm);
		btn_sendForm = (Button) findViewById(R.id.form_btn_sendForm);
		btn_carica_ultima= (Button) findViewById(R.id.form_carica_ultima);
		btn_salva = (Button) findViewById(R.id.form_btn_salva);
		
		btn_att1 = (Button) findViewById(R.id.form_btn_attaccante1);
		btn_att2 = (Button) findViewById(R.id.form_btn_attaccante2);
		btn_att3 = (Button) findViewById(R.id.form_btn_attaccante3);
		btn_att4 = (Button) findViewById(R.id.form_btn_attaccante4);
		
		btn_cen1 = (Button) findViewById(R.id.form_btn_centroCampista1);
		btn_cen2 = (Button) findViewById(R.id.form_btn_centroCampista2);
		btn_cen3 = (Button) findViewById(R.id.form_btn_centroCampista3);
		btn_cen4 = (Button) findViewById(R.id.form_btn_centroCampista4);
		btn_cen5 = (Button) findViewById(R.id.form_btn_centroCampista5);
		
		btn_dif1 = (Button) findViewById(R.id.form_btn_difensore1);
		btn_dif2 = (Button) findViewById(R.id.form_btn_difensore2);
		btn_dif3 = (Button) findViewById(R.id.form_btn_difensore3);
		btn_dif4 = (Button) findViewById(R.id.form_btn_difensore4);
		btn_dif5 = (Button) findViewById(R.id.form_btn_difensore5);
		
		// Only one starting goalkeeper slot exists; it has no formation-dependent visibility and
		// is set to VISIBLE in every case of the formation switch.
		btn_por1 = (Button) findViewById(R.id.form_btn_portiereTitolare);
		
		btn_portPanchina = (Button) findViewById(R.id.form_btn_portiere2);
		
		btn_panch01 = (Button) findViewById(R.id.form_panchina1);
		btn_panch02 = (Button) findViewById(R.id.form_panchina2);
		btn_panch03 = (Button) findViewById(R.id.form_panchina3);
		btn_panch04 = (Button) findViewById(R.id.form_panchina4);
		btn_panch05 = (Button) findViewById(R.id.form_panchina5);
		btn_panch06 = (Button) findViewById(R.id.form_panchina6);
		
		btn_portPanchina2 = (Button) findViewById(R.id.form_btn_portiere3);
		
		btn_panch07 = (Button) findViewById(R.id.form_panchina7);
		btn_panch08 = (Button) findViewById(R.id.form_panchina8);
		btn_panch09 = (Button) findViewById(R.id.form_panchina9);
		btn_panch10 = (Button) findViewById(R.id.form_panchina10);
		btn_panch11 = (Button) findViewById(R.id.form_panchina11);
		btn_panch12 = (Button) findViewById(R.id.form_panchina12);
		
		// This toggle button is relabelled below when more than seven bench players are
		// configured, and it calls togglePanchina when clicked.
		btn_scegliPanchina = (Button) findViewById(R.id.form_scegliPanchina);
		
		// Read after the bench buttons are bound, because the setNPanchinari methods chosen from
		// this value operate on those buttons.
		numeroPanchinari = prefs.getInt("numero_panchinari", 7);
		
		// The application object is cast to SampleApplication to obtain the team id. Every query
		// in this class passes that id through String.valueOf, so the database receives it as
		// text.
		SampleApplication sampleApp = (SampleApplication)getApplicationContext();
		// The team-name lookup is the only query in onCreate itself, and it is closed immediately;
		// the later reload call opens nothing here.
		db.open();
		nomeSquadra= db.getNomeSquadraFromIDSquadra(String.valueOf(sampleApp.getIDSquadra()));
		db.close();
		
		// With more than seven bench players there are two bench groups, so the toggle starts
		// labelled Panchina 1. For seven or fewer, the label stays as defined in the layout.
		if (numeroPanchinari>7) {btn_scegliPanchina.setText("Panchina 1");}
		
		
		// Bench sizes 2 to 14 each map to their own layout method. Any other stored value, such as
		// 0, 1 or 15, matches default and leaves the bench exactly as inflated.
		switch (numeroPanchinari) {
		case 2:
			set2Panchinari(); break;
		case 3:
			set3Panchinari(); break;
		case 4:
			set4Panchinari(); break;
		case 5:
			set5Panchinari(); break;
		case 6:
			set6Panchinari(); break;
		case 7:
			set7Panchinari(); break;
		case 8:
			set8Panchinari(); break;
		case 9:
			set9Panchinari(); break;
		case 10:
			set10Panchinari(); break;
		case 11:
			set11Panchinari(); break;
		case 12:
			set12Panchinari(); break;
		case 13:
			set13Panchinari(); break;
		case 14:
			set14Panchinari(); break;
		default:
			break;
		}

		// When formazioneGiaInserita() returns true, the lineup stored for matchday numGiorn + 1
		// and this team is reloaded into the slots. With numGiorn 12, that means matchday 13.
		if (formazioneGiaInserita())
			caricaFormazioneAllaGiornata(numGiorn+1,String.valueOf(sampleApp.getIDSquadra()));
		
		// Built after the optional reload, so modulo holds whatever value that reload produced
		// (possibly still null). The spinner listener rebuilds the same text whenever the
		// formation changes.
		setTitle("Formazione " + String.valueOf(numGiorn+1) + "° Giornata, Modulo: " + modulo);
		
		
		// Each position shows exactly ten outfield slots in total. Every slot it hides gets an
		// empty name and its default button label, so a player who leaves the formation no longer
		// blocks that name in the other pickers. Slots that stay visible keep their player: going
		// from position 0 to 1 keeps Att1, Att2 and Cen1 to Cen3 but blanks Cen4.
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) 
			{
				 // The label comes from the adapter item at pos, so the title shows whatever text
				 // the spinner's adapter holds for that row.
				 modulo = parent.getItemAtPosition(pos).toString();
				 setTitle("Formazione " + String.valueOf(numGiorn+1) + "° Giornata, Modulo: " + modulo);
				
				 // Cases are keyed by position. Reordering the spinner's entries would change
				 // which slot layout each label gets without any change here.
				 switch (pos) {
				 // Position 0 shows four defenders, four midfielders and two forwards: Att3, Att4,
				 // Cen5 and Dif5 are hidden and cleared.
				 case 0:
					btn_att1.setVisibility(View.VISIBLE); 	
					btn_att2.setVisibility(View.VISIBLE);	
					// The name is cleared and the label reset together. Clearing the name is what
					// removes the player from every duplicate filter; the label only restores the
					// placeholder text.
					btn_att3.setVisibility(View.GONE); 	Att3.setNome(""); btn_att3.setText("ATT03");	
					btn_att4.setVisibility(View.GONE); 	Att4.setNome(""); btn_att4.setText("ATT04");	

					btn_cen1.setVisibility(View.VISIBLE);	
					btn_cen2.setVisibility(View.VISIBLE);	
					btn_cen3.setVisibility(View.VISIBLE);
					btn_cen4.setVisibility(View.VISIBLE);					
					btn_cen5.setVisibility(View.GONE);	Cen5.setNome(""); btn_cen5.setText("CENTR05");	
					
					btn_dif1.setVisibility(View.VISIBLE);	
					btn_dif2.setVisibility(View.VISIBLE);	
					btn_dif3.setVisibility(View.VISIBLE);	
					btn_dif4.setVisibility(View.VISIBLE);					
					btn_dif5.setVisibility(View.GONE); Dif5.setNome(""); btn_dif5.setText("DIF05");					

					btn_por1.setVisibility(View.VISIBLE);
					break;
				 // Position 1 shows four defenders, three midfielders and three forwards, so Att4,
				 // Cen4, Cen5 and Dif5 are hidden and cleared.
				 case 1:
					btn_att1.setVisibility(View.VISIBLE); 	
					btn_att2.setVisibility(View.VISIBLE);	
					btn_att3.setVisibility(View.VISIBLE); 	
					btn_att4.setVisibility(View.GONE);	Att4.setNome(""); btn_att4.setText("ATT04");					

					btn_cen1.setVisibility(View.VISIBLE);	
					btn_cen2.setVisibility(View.VISIBLE);	
					btn_cen3.setVisibility(View.VISIBLE);
					btn_cen4.setVisibility(View.GONE); Cen4.setNome(""); btn_cen4.setText("CENTR04");					
					btn_cen5.setVisibility(View.GONE); Cen5.setNome(""); btn_cen5.setText("CENTR05");
					
					btn_dif1.setVisibility(View.VISIBLE);	
					btn_dif2.setVisibility(View.VISIBLE);	
					btn_dif3.setVisibility(View.VISIBLE);	
					btn_dif4.setVisibility(View.VISIBLE);
					btn_dif5.setVisibility(View.GONE); Dif5.setNome(""); btn_dif5.setText("DIF05");

					btn_por1.setVisibility(View.VISIBLE);		 
					break;
				 // Position 2 shows three defenders, four midfielders and three forwards. Dif4,
				 // Dif5, Att4 and Cen5 are hidden, and their names are cleared.
				 case 2:
					btn_att1.setVisibility(View.VISIBLE); 	
					btn_att2.setVisibility(View.VISIBLE);	
					btn_att3.setVisibility(View.VISIBLE);	
					btn_att4.setVisibility(View.GONE); Att4.setNome(""); btn_att4.setText("ATT04");					

					btn_cen1.setVisibility(View.VISIBLE);	
					btn_cen2.setVisibility(View.VISIBLE);
					btn_cen3.setVisibility(View.VISIBLE);
					btn_cen4.setVisibility(View.VISIBLE);
					btn_cen5.setVisibility(View.GONE);	Cen5.setNome(""); btn_cen5.setText("CENTR05");					
					
					btn_dif1.setVisibility(View.VISIBLE);	
					btn_dif2.setVisibility(View.VISIBLE);	
					btn_dif3.setVisibility(View.VISIBLE);	
					btn_dif4.setVisibility(View.GONE);	Dif4.setNome(""); btn_dif4.setText("DIF04");				
					btn_dif5.setVisibility(View.GONE);	Dif5.setNome(""); btn_dif5.setText("DIF05");					
					
					btn_por1.setVisibility(View.VISIBLE);	
					break;
				 // Position 3 shows three defenders, five midfielders and two forwards, so both
				 // Att3 and Att4 and both Dif4 and Dif5 are cleared.
				 case 3:
					btn_att1.setVisibility(View.VISIBLE); 	
					btn_att2.setVisibility(View.VISIBLE);	
					btn_att3.setVisibility(View.GONE);	Att3.setNome(""); btn_att3.setText("ATT03");	
					btn_att4.setVisibility(View.GONE);	Att4.setNome(""); btn_att4.setText("ATT04");					

					btn_cen1.setVisibility(View.VISIBLE);	
					btn_cen2.setVisibility(View.VISIBLE);	
					btn_cen3.setVisibility(View.VISIBLE);
					btn_cen4.setVisibility(View.VISIBLE);
					btn_cen5.setVisibility(View.VISIBLE);					
					
					btn_dif1.setVisibility(View.VISIBLE);	
					btn_dif2.setVisibility(View.VISIBLE);	
					btn_dif3.setVisibility(View.VISIBLE);	
					btn_dif4.setVisibility(View.GONE);	Dif4.setNome(""); btn_dif4.setText("DIF04");					
					btn_dif5.setVisibility(View.GONE);	Dif5.setNome(""); btn_dif5.setText("DIF05");					

					btn_por1.setVisibility(View.VISIBLE);
					break;
				 // Position 4 shows four defenders, five midfielders and a single forward. Att2 to
				 // Att4 are hidden and cleared, and only Dif5 among the defenders.
				 case 4:
					 btn_att1.setVisibility(View.VISIBLE); 	
						btn_att2.setVisibility(View.GONE);	Att2.setNome(""); btn_att2.setText("ATT02");	
						btn_att3.setVisibility(View.GONE);	Att3.setNome(""); btn_att3.setText("ATT03");	
						btn_att4.setVisibility(View.GONE);	Att4.setNome(""); btn_att4.setText("ATT04");					

						btn_cen1.setVisibility(View.VISIBLE);	
						btn_cen2.setVisibility(View.VISIBLE);	
						btn_cen3.setVisibility(View.VISIBLE);
						btn_cen4.setVisibility(View.VISIBLE);
						btn_cen5.setVisibility(View.VISIBLE);					
						
						btn_dif1.setVisibility(View.VISIBLE);	
						btn_dif2.setVisibility(View.VISIBLE);	
						btn_dif3.setVisibility(View.VISIBLE);	
						btn_dif4.setVisibility(View.VISIBLE);	
						btn_dif5.setVisibility(View.GONE);	Dif5.setNome(""); btn_dif5.setText("DIF05");					
						
						btn_por1.setVisibility(View.VISIBLE);
					break;
				 // Position 5 shows five defenders, four midfielders and one forward; Att2 to Att4
				 // and Cen5 lose their players.
				 case 5:
					 btn_att1.setVisibility(View.VISIBLE); 	
						btn_att2.setVisibility(View.GONE);	Att2.setNome(""); btn_att2.setText("ATT02");	
						btn_att3.setVisibility(View.GONE);	Att3.setNome(""); btn_att3.setText("ATT03");	
						btn_att4.setVisibility(View.GONE);	Att4.setNome(""); btn_att4.setText("ATT04");					

						btn_cen1.setVisibility(View.VISIBLE);	
						btn_cen2.setVisibility(View.VISIBLE);	
						btn_cen3.setVisibility(View.VISIBLE);
						btn_cen4.setVisibility(View.VISIBLE);
						btn_cen5.setVisibility(View.GONE);	Cen5.setNome(""); btn_cen5.setText("CENTR05");					
						
						btn_dif1.setVisibility(View.VISIBLE);	
						btn_dif2.setVisibility(View.VISIBLE);	
						btn_dif3.setVisibility(View.VISIBLE);	
						btn_dif4.setVisibility(View.VISIBLE);	
						btn_dif5.setVisibility(View.VISIBLE);					
						
						btn_por1.setVisibility(View.VISIBLE);
						break;
				 // Position 6 shows five defenders, three midfielders and two forwards, so Att3,
				 // Att4, Cen4 and Cen5 are cleared.
				 case 6:
					btn_att1.setVisibility(View.VISIBLE); 	
					btn_att2.setVisibility(View.VISIBLE);	
					btn_att3.setVisibility(View.GONE);	Att3.setNome(""); btn_att3.setText("ATT03");	
					btn_att4.setVisibility(View.GONE);	Att4.setNome(""); btn_att4.setText("ATT04");					

					btn_cen1.setVisibility(View.VISIBLE);	
					btn_cen2.setVisibility(View.VISIBLE);	
					btn_cen3.setVisibility(View.VISIBLE);	
					btn_cen4.setVisibility(View.GONE);	Cen4.setNome(""); btn_cen4.setText("CENTR04");					
					btn_cen5.setVisibility(View.GONE);	Cen5.setNome(""); btn_cen5.setText("CENTR05");					
					
					btn_dif1.setVisibility(View.VISIBLE);	
					btn_dif2.setVisibility(View.VISIBLE);	
					btn_dif3.setVisibility(View.VISIBLE);	
					btn_dif4.setVisibility(View.VISIBLE);
					btn_dif5.setVisibility(View.VISIBLE);					

					btn_por1.setVisibility(View.VISIBLE);		 
					break;
				 // Position 7 shows four defenders, two midfielders and all four forwards. Three
				 // midfield slots, Cen3 to Cen5, are cleared, plus Dif5.
				 case 7:
					 btn_att1.setVisibility(View.VISIBLE); 	
						btn_att2.setVisibility(View.VISIBLE);	
						btn_att3.setVisibility(View.VISIBLE);	
						btn_att4.setVisibility(View.VISIBLE);					

						btn_cen1.setVisibility(View.VISIBLE);	
						btn_cen2.setVisibility(View.VISIBLE);
						btn_cen3.setVisibility(View.GONE);	Cen3.setNome(""); btn_cen3.setText("CENTR03");	
						btn_cen4.setVisibility(View.GONE);	Cen4.setNome(""); btn_cen4.setText("CENTR04");	
						btn_cen5.setVisibility(View.GONE);	Cen5.setNome(""); btn_cen5.setText("CENTR05");	
						
						btn_dif1.setVisibility(View.VISIBLE);	
						btn_dif2.setVisibility(View.VISIBLE);	
						btn_dif3.setVisibility(View.VISIBLE);	
						btn_dif4.setVisibility(View.VISIBLE);					
						btn_dif5.setVisibility(View.GONE);	Dif5.setNome(""); btn_dif5.setText("DIF05");	

						btn_por1.setVisibility(View.VISIBLE);	
					break;
				 // Position 8 shows five defenders, two midfielders and three forwards, clearing
				 // Att4 and Cen3 to Cen5.
				 case 8:
					btn_att1.setVisibility(View.VISIBLE); 	
					btn_att2.setVisibility(View.VISIBLE);	
					btn_att3.setVisibility(View.VISIBLE);	
					btn_att4.setVisibility(View.GONE);	Att4.setNome(""); btn_att4.setText("ATT04");	

					btn_cen1.setVisibility(View.VISIBLE);	
					btn_cen2.setVisibility(View.VISIBLE);
					btn_cen3.setVisibility(View.GONE);	Cen3.setNome(""); btn_cen3.setText("CENTR03");	
					btn_cen4.setVisibility(View.GONE);	Cen4.setNome(""); btn_cen4.setText("CENTR04");	
					btn_cen5.setVisibility(View.GONE);	Cen5.setNome(""); btn_cen5.setText("CENTR05");	
					
					btn_dif1.setVisibility(View.VISIBLE);	
					btn_dif2.setVisibility(View.VISIBLE);	
					btn_dif3.setVisibility(View.VISIBLE);	
					btn_dif4.setVisibility(View.VISIBLE);	
					btn_dif5.setVisibility(View.VISIBLE);		
					
					btn_por1.setVisibility(View.VISIBLE);
					break;
				 // Any position from 9 upward leaves visibility and slot contents untouched; only
				 // the title and modulo change.
				 default:
						break;
				 }  		
			} 
			@Override
			public void onNothingSelected(AdapterView<?> parent) {		
			}
		});     
		
		
		// Forward slot 1 picker. Query, fixture tagging, duplicate removal, dialog and selection
		// all run on the UI thread in this order each time the button is tapped, so the list
		// always reflects the slots as they are at that moment.
		btn_att1.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) 
			{
				// The database stays open through the fixture loop below, because giocaInCasa and
				// getAvversaria are called for every player before close().
				db.open();
				SampleApplication sampleApp = (SampleApplication)getApplicationContext();
				// A fresh list is loaded on every tap. The filter below removes entries from this
				// list only and leaves the database rows alone.
				final ArrayList<Giocatore> listItems = db.getAttaccantiFromMiaSquadra(String.valueOf(sampleApp.getIDSquadra()));

				// Each player is tagged with the two clubs of their next fixture so the spinner
				// adapter can show them. With the list empty, the loop does nothing and the dialog
				// opens with no entries.
				for (int i =0; i<listItems.size(); i++) {
					// The fixture looked up is the next one, capped at 38: numGiorn 10 gives 11,
					// while numGiorn 38 stays 38 instead of asking for 39. It is recomputed on
					// every iteration but never changes inside the loop.
					int proxGiornata = (numGiorn==38) ? 38 : (numGiorn + 1);
					// When the player's club plays at home, it goes into nomeSquadraCasa and the
					// opponent from getAvversaria into nomeSquadraTrasferta; otherwise the two are
					// swapped. These fields are written directly on the Giocatore objects in the
					// list.
					if (db.giocaInCasa(listItems.get(i).getSquadra(),proxGiornata)) {
						listItems.get(i).nomeSquadraCasa =listItems.get(i).getSquadra();
						listItems.get(i).nomeSquadraTrasferta =db.getAvversaria(listItems.get(i).getSquadra(),proxGiornata);
					}
					else {
						listItems.get(i).nomeSquadraCasa =db.getAvversaria(listItems.get(i).getSquadra(),proxGiornata);
						listItems.get(i).nomeSquadraTrasferta =listItems.get(i).getSquadra();
					}
				}
				// Closed only after the last fixture query, since the filter below needs no
				// database access.
				db.close();
				
				// Removes players already used. The i-- after remove(i) matters: for [A, B, C]
				// with A already in Att2, A is removed at index 0, i drops to -1 and the loop
				// increment brings it back to 0, so B, which has shifted into index 0, is still
				// checked.
				if (listItems.size()>0) {
					for (int i=0; i<listItems.size(); i++) {
						// Names are compared case-insensitively against all four forward slots,
						// including Att1 itself (so the current occupant is not offered again),
						// and against bench slots 01 to 06. Bench slots 07 to 12 are not part of
						// this comparison.
						if (listItems.get(i).getNome().equalsIgnoreCase(Att1.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Att2.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Att3.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Att4.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina01.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina02.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina03.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina04.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina05.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina06.getNome())) {
							listItems.remove(i);
							i--;
						}
					}
				}

				// The adapter wraps the filtered list. Selection positions index this list, so the
				// positions match the filtered entries, not the original query order.
				final GiocatoriSpinnerAdapter adapter = new GiocatoriSpinnerAdapter(listItems, Formazione.this);
				// A new Dialog and view are created on every tap; nothing from a previous tap is
				// reused.
				final Dialog viewDialog = new Dialog(Formazione.this);
				viewDialog.getWindow().setFlags(4, 4);
				viewDialog.setTitle("Seleziona Giocatore");
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// Inflated with a null parent and then set as the whole dialog content. The
				// spinner and close button are looked up inside this view, not in the activity
				// layout.
				View dialogView = inflater.inflate(R.layout.dialog_giocatore_in_formazione, null);
				viewDialog.setContentView(dialogView);
				// The dialog is shown before the spinner is filled, so the spinner's own list
				// opens on top of a dialog that is already visible.
				viewDialog.show();
				
				// Only this picker wires btn_close to dismiss(); the other pickers close their
				// dialog through hide() when a player is selected.
				Button button = (Button) dialogView.findViewById(R.id.btn_close);
				button.setOnClickListener(new View.OnClickListener(){ @Override public void onClick(View v) { viewDialog.dismiss();}});

				final Spinner spinnercategory;
				spinnercategory = (Spinner) dialogView.findViewById(R.id.spinner_selectGiocatore);
				// The prompt is the header of the spinner's dropdown list and names the role being
				// picked.
				spinnercategory.setPrompt("Scegli un Attaccante:");
				spinnercategory.setAdapter(adapter);
				// performClick opens the spinner list straight away, so one tap on the slot button
				// leads directly to the player choices. The selection listener is attached right
				// after.
				spinnercategory.performClick();
				spinnercategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View arg1, int pos, long id) {                
					// Stores the adapter's own Giocatore object, already tagged with its fixture
					// clubs, in the slot. The button shows only what getCognomeFromNomeCompleto
					// derives from the full name, while the slot keeps the full object.
					Att1= adapter.getItem(pos);
					btn_att1.setText(getCognomeFromNomeCompleto(Att1.getNome()));
					// hide() only makes the dialog invisible, without dismissing it; a new dialog
					// is built on the next tap.
					viewDialog.hide();
				}
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {}});
		
			}});


		// Forward slot 2 picker. It follows the same sequence as slot 1 but writes Att2, and it
		// does not wire the dialog's close button.
		btn_att2.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) 
			{
				db.open();
				SampleApplication sampleApp = (SampleApplication)getApplicationContext();
				// The same forward query as slot 1. Because the filter below checks every forward
				// slot, a player sitting in Att1 is not offered here.
				final ArrayList<Giocatore> listItems = db.getAttaccantiFromMiaSquadra(String.valueOf(sampleApp.getIDSquadra()));

				for (int i =0; i<listItems.size(); i++) {
					int proxGiornata = (numGiorn==38) ? 38 : (numGiorn + 1);
					if (db.giocaInCasa(listItems.get(i).getSquadra(),proxGiornata)) {
						listItems.get(i).nomeSquadraCasa =listItems.get(i).getSquadra();
						listItems.get(i).nomeSquadraTrasferta =db.getAvversaria(listItems.get(i).getSquadra(),proxGiornata);
					}
					else {
						listItems.get(i).nomeSquadraCasa =db.getAvversaria(listItems.get(i).getSquadra(),proxGiornata);
						listItems.get(i).nomeSquadraTrasferta =listItems.get(i).getSquadra();
					}
				}
				db.close();
				
				if (listItems.size()>0) {
					for (int i=0; i<listItems.size(); i++) {
						// Matches the slot 1 filter exactly. The player now in Att2 is hidden too,
						// so picking a different name replaces it rather than duplicating it.
						if (listItems.get(i).getNome().equalsIgnoreCase(Att1.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Att2.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Att3.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Att4.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina01.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina02.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina03.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina04.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina05.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina06.getNome())) {
							listItems.remove(i);
							i--;
						}
					}
				}

				final GiocatoriSpinnerAdapter adapter = new GiocatoriSpinnerAdapter(listItems, Formazione.this);
				final Dialog viewDialog = new Dialog(Formazione.this);
				viewDialog.getWindow().setFlags(4, 4);
				viewDialog.setTitle("Seleziona Giocatore");
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View dialogView = inflater.inflate(R.layout.dialog_giocatore_in_formazione, null);
				viewDialog.setContentView(dialogView);
				viewDialog.show();
				
				final Spinner spinnercategory;
				spinnercategory = (Spinner) dialogView.findViewById(R.id.spinner_selectGiocatore);
				spinnercategory.setPrompt("Scegli un Attaccante:");
				spinnercategory.setAdapter(adapter);
				spinnercategory.performClick();
				spinnercategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View arg1, int pos, long id) {                
					// Overwrites the whole Att2 reference. The previous Giocatore object is simply
					// dropped, and its name stops blocking the other pickers at once.
					Att2= adapter.getItem(pos);
					btn_att2.setText(getCognomeFromNomeCompleto(Att2.getNome()));
					viewDialog.hide();
				}
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {}});
			}});

		// Forward slot 3 picker. The formation switch hides this button for positions with fewer
		// than three forwards and blanks Att3, so a value stored here survives only in three- and
		// four-forward formations.
		btn_att3.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) 
			{
				db.open();
				SampleApplication sampleApp = (SampleApplication)getApplicationContext();
				final ArrayList<Giocatore> listItems = db.getAttaccantiFromMiaSquadra(String.valueOf(sampleApp.getIDSquadra()));

				for (int i =0; i<listItems.size(); i++) {
					int proxGiornata = (numGiorn==38) ? 38 : (numGiorn + 1);
					if (db.giocaInCasa(listItems.get(i).getSquadra(),proxGiornata)) {
						listItems.get(i).nomeSquadraCasa =listItems.get(i).getSquadra();
						listItems.get(i).nomeSquadraTrasferta =db.getAvversaria(listItems.get(i).getSquadra(),proxGiornata);
					}
					else {
						listItems.get(i).nomeSquadraCasa =db.getAvversaria(listItems.get(i).getSquadra(),proxGiornata);
						listItems.get(i).nomeSquadraTrasferta =listItems.get(i).getSquadra();
					}
				}
				db.close();
				
				if (listItems.size()>0) {
					for (int i=0; i<listItems.size(); i++) {
						// Same exclusion set as the other forward pickers: Att1 to Att4 and bench
						// 01 to 06, compared by name without case.
						if (listItems.get(i).getNome().equalsIgnoreCase(Att1.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Att2.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Att3.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Att4.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina01.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina02.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina03.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina04.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina05.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina06.getNome())) {
							listItems.remove(i);
							i--;
						}
					}
				}

				final GiocatoriSpinnerAdapter adapter = new GiocatoriSpinnerAdapter(listItems, Formazione.this);
				final Dialog viewDialog = new Dialog(Formazione.this);
				viewDialog.getWindow().setFlags(4, 4);
				viewDialog.setTitle("Seleziona Giocatore");
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View dialogView = inflater.inflate(R.layout.dialog_giocatore_in_formazione, null);
				viewDialog.setContentView(dialogView);
				viewDialog.show();
				
				final Spinner spinnercategory;
				spinnercategory = (Spinner) dialogView.findViewById(R.id.spinner_selectGiocatore);
				spinnercategory.setPrompt("Scegli un Attaccante:");
				spinnercategory.setAdapter(adapter);
				spinnercategory.performClick();
				spinnercategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View arg1, int pos, long id) {                
					// Assigns Att3 and relabels btn_att3. If the formation later hides this slot,
					// the switch resets the name and the label to ATT03.
					Att3= adapter.getItem(pos);
					btn_att3.setText(getCognomeFromNomeCompleto(Att3.getNome()));
					viewDialog.hide();
				}
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {}});
			}});

		// Forward slot 4 picker. Only position 7 of the formation spinner keeps this button
		// visible; every other case blanks Att4.
		btn_att4.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) 
			{
				db.open();
				SampleApplication sampleApp = (SampleApplication)getApplicationContext();
				final ArrayList<Giocatore> listItems = db.getAttaccantiFromMiaSquadra(String.valueOf(sampleApp.getIDSquadra()));

				for (int i =0; i<listItems.size(); i++) {
					int proxGiornata = (numGiorn==38) ? 38 : (numGiorn + 1);
					if (db.giocaInCasa(listItems.get(i).getSquadra(),proxGiornata)) {
						listItems.get(i).nomeSquadraCasa =listItems.get(i).getSquadra();
						listItems.get(i).nomeSquadraTrasferta =db.getAvversaria(listItems.get(i).getSquadra(),proxGiornata);
					}
					else {
						listItems.get(i).nomeSquadraCasa =db.getAvversaria(listItems.get(i).getSquadra(),proxGiornata);
						listItems.get(i).nomeSquadraTrasferta =listItems.get(i).getSquadra();
					}
				}
				db.close();
				
				if (listItems.size()>0) {
					for (int i=0; i<listItems.size(); i++) {
						// The same ten-name comparison used for the other forward slots. An empty
						// slot's blank name matches only a listed player whose name is also blank.
						if (listItems.get(i).getNome().equalsIgnoreCase(Att1.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Att2.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Att3.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Att4.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina01.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina02.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina03.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina04.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina05.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina06.getNome())) {
							listItems.remove(i);
							i--;
						}
					}
				}

				final GiocatoriSpinnerAdapter adapter = new GiocatoriSpinnerAdapter(listItems, Formazione.this);
				final Dialog viewDialog = new Dialog(Formazione.this);
				viewDialog.getWindow().setFlags(4, 4);
				viewDialog.setTitle("Seleziona Giocatore");
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View dialogView = inflater.inflate(R.layout.dialog_giocatore_in_formazione, null);
				viewDialog.setContentView(dialogView);
				viewDialog.show();
				
				final Spinner spinnercategory;
				spinnercategory = (Spinner) dialogView.findViewById(R.id.spinner_selectGiocatore);
				spinnercategory.setPrompt("Scegli un Attaccante:");
				spinnercategory.setAdapter(adapter);
				spinnercategory.performClick();
				spinnercategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View arg1, int pos, long id) {                
					// Stores the chosen forward in Att4 and shows its derived surname on btn_att4.
					Att4= adapter.getItem(pos);
					btn_att4.setText(getCognomeFromNomeCompleto(Att4.getNome()));
					viewDialog.hide();
				}
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {}});
			}});

		
		
		// Midfield slot 1 picker. The flow is the same as for the forward slots, but with the
		// midfielder query and a filter over the five midfield slots.
		btn_cen1.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) 
			{
				db.open();
				SampleApplication sampleApp = (SampleApplication)getApplicationContext();
				// Loads midfielders for the team id; the fixture tagging below uses the same
				// capped next-matchday rule as the other pickers.
				final ArrayList<Giocatore> listItems = db.getCentrocampistiFromMiaSquadra(String.valueOf(sampleApp.getIDSquadra()));

				for (int i =0; i<listItems.size(); i++) {
					int proxGiornata = (numGiorn==38) ? 38 : (numGiorn + 1);
					if (db.giocaInCasa(listItems.get(i).getSquadra(),proxGiornata)) {
						listItems.get(i).nomeSquadraCasa =listItems.get(i).getSquadra();
						listItems.get(i).nomeSquadraTrasferta =db.getAvversaria(listItems.get(i).getSquadra(),proxGiornata);
					}
					else {
						listItems.get(i).nomeSquadraCasa =db.getAvversaria(listItems.get(i).getSquadra(),proxGiornata);
						listItems.get(i).nomeSquadraTrasferta =listItems.get(i).getSquadra();
					}
				}
				db.close();
				
				if (listItems.size()>0) {
					for (int i=0; i<listItems.size(); i++) {
						// Eleven names are excluded here: Cen1 to Cen5 and bench slots 01 to 06.
						// Forwards and defenders are not compared, since the list comes from the
						// midfielder query.
						if (listItems.get(i).getNome().equalsIgnoreCase(Cen1.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Cen2.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Cen3.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Cen4.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(Cen5.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina01.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina02.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina03.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina04.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina05.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina06.getNome())) {
							listItems.remove(i);
							i--;
						}
					}
				}

			    final GiocatoriSpinnerAdapter adapter = new GiocatoriSpinnerAdapter(listItems, Formazione.this);
				final Dialog viewDialog = new Dialog(Formazione.this);
				viewDialog.getWindow().setFlags(4, 4);
				viewDialog.setTitle("Seleziona Giocatore");
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View dialogView = inflater.inflate(R.layout.dialog_giocatore_in_formazione, null);
				viewDialog.setContentView(dialogView);
				viewDialog.show();
				
				final Spinner spinnercategory;
				spinnercategory = (Spinner) dialogView.findViewById(R.id.spinner_selectGiocatore);
				// The prompt changes with the role; the dialog title stays Seleziona Giocatore for
				// every picker.
				spinnercategory.setPrompt("Scegli un Centrocampista:");
				spinnercategory.setAdapter(adapter);
				spinnercategory.performClick();
				spinnercategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View arg1, int pos, long id) {                
					// Stores the chosen midfielder and relabels btn_cen1. Cen1 is never cleared by
					// the formation switch, because every case keeps it visible.
					Cen1= adapter.getItem(pos);
					btn_cen1.setText(getCognomeFromNomeCompleto(Cen1.getNome()));
					viewDialog.hide();
				}
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {}});
				
			}});
		
		// Midfield slot 2 picker. Like Cen1, this slot is visible in every formation, so the
		// switch never clears its player.
		btn_cen2.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) 
			{
				db.open();
				SampleApplication sampleApp = (SampleApplication)getApplicationContext();
				final ArrayList<Giocatore> listItems = db.getCentrocampistiFromMiaSquadra(String.valueOf(sampleApp.getIDSquadra()));

				for (int i =0; i<listItems.size(); i++) {
					int proxGiornata = (numGiorn==38) ? 38 : (numGiorn + 1);
					if (db.giocaInCasa(listItems.get(i).getSquadra(),proxGiornata)) {
						listItems.get(i).nomeSquadraCasa =listItems.get(i).getSquadra();
						listItems.get(i).nomeSquadraTrasferta =db.getAvversaria(listItems.get(i).getSquadra(),proxGiornata);
					}
					else {
						listItems.get(i).nomeSquadraCasa =db.getAvversaria(listItems.get(i).getSquadra(),proxGiornata);
						listItems.get(i).nomeSquadraTrasferta =listItems.get(i).getSquadra();
					}
				}
				db.close();
				
				if (listItems.size()>0) {
					for (int i=0; i<listItems.size(); i++) {
						// The same eleven-name exclusion as Cen1: all midfield slots plus the
						// first bench group.
						if (listItems.get(i).getNome().equalsIgnoreCase(Cen1.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Cen2.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Cen3.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Cen4.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(Cen5.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina01.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina02.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina03.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina04.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina05.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina06.getNome())) {
							listItems.remove(i);
							i--;
						}
					}
				}

			    
			    final GiocatoriSpinnerAdapter adapter = new GiocatoriSpinnerAdapter(listItems, Formazione.this);
				final Dialog viewDialog = new Dialog(Formazione.this);
				viewDialog.getWindow().setFlags(4, 4);
				viewDialog.setTitle("Seleziona Giocatore");
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View dialogView = inflater.inflate(R.layout.dialog_giocatore_in_formazione, null);
				viewDialog.setContentView(dialogView);
				viewDialog.show();
				
				final Spinner spinnercategory;
				spinnercategory = (Spinner) dialogView.findViewById(R.id.spinner_selectGiocatore);
				spinnercategory.setPrompt("Scegli un Centrocampista:");
				spinnercategory.setAdapter(adapter);
				spinnercategory.performClick();
				spinnercategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View arg1, int pos, long id) {                
					// Writes Cen2 and its button label; the dialog is then hidden.
					Cen2= adapter.getItem(pos);
					btn_cen2.setText(getCognomeFromNomeCompleto(Cen2.getNome()));
					viewDialog.hide();
				}
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {}});
				
			}});

		// Midfield slot 3 picker. Positions 7 and 8 hide this slot and clear Cen3, so its player
		// survives only in formations with three or more midfielders.
		btn_cen3.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) 
			{	
				db.open();
				SampleApplication sampleApp = (SampleApplication)getApplicationContext();
				final ArrayList<Giocatore> listItems = db.getCentrocampistiFromMiaSquadra(String.valueOf(sampleApp.getIDSquadra()));

				for (int i =0; i<listItems.size(); i++) {
					int proxGiornata = (numGiorn==38) ? 38 : (numGiorn + 1);
					if (db.giocaInCasa(listItems.get(i).getSquadra(),proxGiornata)) {
						listItems.get(i).nomeSquadraCasa =listItems.get(i).getSquadra();
						listItems.get(i).nomeSquadraTrasferta =db.getAvversaria(listItems.get(i).getSquadra(),proxGiornata);
					}
					else {
						listItems.get(i).nomeSquadraCasa =db.getAvversaria(listItems.get(i).getSquadra(),proxGiornata);
						listItems.get(i).nomeSquadraTrasferta =listItems.get(i).getSquadra();
					}
				}
				db.close();
				
				if (listItems.size()>0) {
					for (int i=0; i<listItems.size(); i++) {
						// The exclusion list is unchanged from the other midfield pickers, so a
						// player moved from Cen1 to Cen3 has to be removed from Cen1 first, or it
						// will not appear here.
						if (listItems.get(i).getNome().equalsIgnoreCase(Cen1.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Cen2.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Cen3.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Cen4.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(Cen5.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina01.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina02.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina03.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina04.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina05.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina06.getNome())) {
							listItems.remove(i);
							i--;
						}
					}
				}

			
				final GiocatoriSpinnerAdapter adapter = new GiocatoriSpinnerAdapter(listItems, Formazione.this);
				final Dialog viewDialog = new Dialog(Formazione.this);
				viewDialog.getWindow().setFlags(4, 4);
				viewDialog.setTitle("Seleziona Giocatore");
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View dialogView = inflater.inflate(R.layout.dialog_giocatore_in_formazione, null);
				viewDialog.setContentView(dialogView);
				viewDialog.show();
				
				final Spinner spinnercategory;
				spinnercategory = (Spinner) dialogView.findViewById(R.id.spinner_selectGiocatore);
				spinnercategory.setPrompt("Scegli un Centrocampista:");
				spinnercategory.setAdapter(adapter);
				spinnercategory.performClick();
				spinnercategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View arg1, int pos, long id) {                
					// Assigns Cen3. The label reset to CENTR03 happens only in the formation
					// switch, not here.
					Cen3= adapter.getItem(pos);
					btn_cen3.setText(getCognomeFromNomeCompleto(Cen3.getNome()));
					viewDialog.hide();
				}
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {}});
				
			}});

		// Midfield slot 4 picker. Positions 1, 6, 7 and 8 hide it and clear Cen4.
		btn_cen4.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) 
			{
				db.open();
				SampleApplication sampleApp = (SampleApplication)getApplicationContext();
				final ArrayList<Giocatore> listItems = db.getCentrocampistiFromMiaSquadra(String.valueOf(sampleApp.getIDSquadra()));

				for (int i =0; i<listItems.size(); i++) {
					int proxGiornata = (numGiorn==38) ? 38 : (numGiorn + 1);
					if (db.giocaInCasa(listItems.get(i).getSquadra(),proxGiornata)) {
						listItems.get(i).nomeSquadraCasa =listItems.get(i).getSquadra();
						listItems.get(i).nomeSquadraTrasferta =db.getAvversaria(listItems.get(i).getSquadra(),proxGiornata);
					}
					else {
						listItems.get(i).nomeSquadraCasa =db.getAvversaria(listItems.get(i).getSquadra(),proxGiornata);
						listItems.get(i).nomeSquadraTrasferta =listItems.get(i).getSquadra();
					}
				}
				db.close();
				
				if (listItems.size()>0) {
					for (int i=0; i<listItems.size(); i++) {
						// Filters by name against Cen1 to Cen5 and bench 01 to 06, removing in
						// place with the same i-- step.
						if (listItems.get(i).getNome().equalsIgnoreCase(Cen1.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Cen2.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Cen3.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Cen4.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(Cen5.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina01.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina02.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina03.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina04.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina05.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina06.getNome())) {
							listItems.remove(i);
							i--;
						}
					}
				}

			    
			    final GiocatoriSpinnerAdapter adapter = new GiocatoriSpinnerAdapter(listItems, Formazione.this);
				final Dialog viewDialog = new Dialog(Formazione.this);
				viewDialog.getWindow().setFlags(4, 4);
				viewDialog.setTitle("Seleziona Giocatore");
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View dialogView = inflater.inflate(R.layout.dialog_giocatore_in_formazione, null);
				viewDialog.setContentView(dialogView);
				viewDialog.show();
				
				final Spinner spinnercategory;
				spinnercategory = (Spinner) dialogView.findViewById(R.id.spinner_selectGiocatore);
				spinnercategory.setPrompt("Scegli un Centrocampista:");
				spinnercategory.setAdapter(adapter);
				spinnercategory.performClick();
				spinnercategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View arg1, int pos, long id) {                
					// Writes the chosen midfielder into Cen4 and shows the derived surname.
					Cen4= adapter.getItem(pos);
					btn_cen4.setText(getCognomeFromNomeCompleto(Cen4.getNome()));
					viewDialog.hide();
				}
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {}});
					
			}});

		// Midfield slot 5 picker. Only positions 3 and 4, the five-midfielder formations, keep
		// this button visible.
		btn_cen5.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) 
			{
				db.open();
				SampleApplication sampleApp = (SampleApplication)getApplicationContext();
				final ArrayList<Giocatore> listItems = db.getCentrocampistiFromMiaSquadra(String.valueOf(sampleApp.getIDSquadra()));

				for (int i =0; i<listItems.size(); i++) {
					int proxGiornata = (numGiorn==38) ? 38 : (numGiorn + 1);
					if (db.giocaInCasa(listItems.get(i).getSquadra(),proxGiornata)) {
						listItems.get(i).nomeSquadraCasa =listItems.get(i).getSquadra();
						listItems.get(i).nomeSquadraTrasferta =db.getAvversaria(listItems.get(i).getSquadra(),proxGiornata);
					}
					else {
						listItems.get(i).nomeSquadraCasa =db.getAvversaria(listItems.get(i).getSquadra(),proxGiornata);
						listItems.get(i).nomeSquadraTrasferta =listItems.get(i).getSquadra();
					}
				}
				db.close();
				
				if (listItems.size()>0) {
					for (int i=0; i<listItems.size(); i++) {
						// Same exclusion set as the other midfield pickers. With every midfielder
						// already placed, the list comes out empty and the spinner opens with no
						// choices.
						if (listItems.get(i).getNome().equalsIgnoreCase(Cen1.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Cen2.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Cen3.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Cen4.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(Cen5.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina01.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina02.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina03.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina04.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina05.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina06.getNome())) {
							listItems.remove(i);
							i--;
						}
					}
				}
			    
			    final GiocatoriSpinnerAdapter adapter = new GiocatoriSpinnerAdapter(listItems, Formazione.this);
				final Dialog viewDialog = new Dialog(Formazione.this);
				viewDialog.getWindow().setFlags(4, 4);
				viewDialog.setTitle("Seleziona Giocatore");
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View dialogView = inflater.inflate(R.layout.dialog_giocatore_in_formazione, null);
				viewDialog.setContentView(dialogView);
				viewDialog.show();
				
				
				final Spinner spinnercategory;
				spinnercategory = (Spinner) dialogView.findViewById(R.id.spinner_selectGiocatore);
				spinnercategory.setPrompt("Scegli un Centrocampista:");
				spinnercategory.setAdapter(adapter);
				spinnercategory.performClick();
				spinnercategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View arg1, int pos, long id) {                
					// Stores the pick in Cen5; if the formation later changes to one with fewer
					// midfielders, the switch resets it.
					Cen5= adapter.getItem(pos);
					btn_cen5.setText(getCognomeFromNomeCompleto(Cen5.getNome()));
					viewDialog.hide();
				}
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {}});
						
			}});

		// Defender slot 1 picker. It follows the midfield pattern, with the defender query and a
		// filter over the five defender slots.
		btn_dif1.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) 
			{
				db.open();
				SampleApplication sampleApp = (SampleApplication)getApplicationContext();
				// Defenders for the team id. This query is also used by bench slots 01, 02, 07 and
				// 08 when panchina_vincolata is on.
				final ArrayList<Giocatore> listItems = db.getDifensoriFromMiaSquadra(String.valueOf(sampleApp.getIDSquadra()));

				for (int i =0; i<listItems.size(); i++) {
					int proxGiornata = (numGiorn==38) ? 38 : (numGiorn + 1);
					if (db.giocaInCasa(listItems.get(i).getSquadra(),proxGiornata)) {
						listItems.get(i).nomeSquadraCasa =listItems.get(i).getSquadra();
						listItems.get(i).nomeSquadraTrasferta =db.getAvversaria(listItems.get(i).getSquadra(),proxGiornata);
					}
					else {
						listItems.get(i).nomeSquadraCasa =db.getAvversaria(listItems.get(i).getSquadra(),proxGiornata);
						listItems.get(i).nomeSquadraTrasferta =listItems.get(i).getSquadra();
					}
				}
				db.close();
				
				if (listItems.size()>0) {
					for (int i=0; i<listItems.size(); i++) {
						// Excludes Dif1 to Dif5 and bench slots 01 to 06 by case-insensitive name.
						// A defender placed in a 07 to 12 bench slot is still offered here.
						if (listItems.get(i).getNome().equalsIgnoreCase(Dif1.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Dif2.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Dif3.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Dif4.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(Dif5.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina01.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina02.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina03.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina04.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina05.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina06.getNome())) {
							listItems.remove(i);
							i--;
						}
					}
				}

			    
			    final GiocatoriSpinnerAdapter adapter = new GiocatoriSpinnerAdapter(listItems, Formazione.this);
				final Dialog viewDialog = new Dialog(Formazione.this);
				viewDialog.getWindow().setFlags(4, 4);
				viewDialog.setTitle("Seleziona Giocatore");
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View dialogView = inflater.inflate(R.layout.dialog_giocatore_in_formazione, null);
				viewDialog.setContentView(dialogView);
				viewDialog.show();
				
				
				final Spinner spinnercategory;
				spinnercategory = (Spinner) dialogView.findViewById(R.id.spinner_selectGiocatore);
				spinnercategory.setPrompt("Scegli un Difensore:");
				spinnercategory.setAdapter(adapter);
				spinnercategory.performClick();
				spinnercategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View arg1, int pos, long id) {                
					// Stores the defender and updates btn_dif1. Dif1 to Dif3 are visible in every
					// formation, so none of the switch cases clears them.
					Dif1= adapter.getItem(pos);
					btn_dif1.setText(getCognomeFromNomeCompleto(Dif1.getNome()));
					viewDialog.hide();
				}
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {}});
						
			}});
		
		// Defender slot 2 picker; its sequence, query and filter are the same as for Dif1.
		btn_dif2.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) 
			{
				db.open();
				SampleApplication sampleApp = (SampleApplication)getApplicationContext();
				final ArrayList<Giocatore> listItems = db.getDifensoriFromMiaSquadra(String.valueOf(sampleApp.getIDSquadra()));

				for (int i =0; i<listItems.size(); i++) {
					int proxGiornata = (numGiorn==38) ? 38 : (numGiorn + 1);
					if (db.giocaInCasa(listItems.get(i).getSquadra(),proxGiornata)) {
						listItems.get(i).nomeSquadraCasa =listItems.get(i).getSquadra();
						listItems.get(i).nomeSquadraTrasferta =db.getAvversaria(listItems.get(i).getSquadra(),proxGiornata);
					}
					else {
						listItems.get(i).nomeSquadraCasa =db.getAvversaria(listItems.get(i).getSquadra(),proxGiornata);
						listItems.get(i).nomeSquadraTrasferta =listItems.get(i).getSquadra();
					}
				}
				db.close();
				
				if (listItems.size()>0) {
					for (int i=0; i<listItems.size(); i++) {
						if (listItems.get(i).getNome().equalsIgnoreCase(Dif1.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Dif2.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Dif3.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Dif4.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(Dif5.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina01.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina02.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina03.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina04.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina05.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina06.getNome())) {
							listItems.remove(i);
							i--;
						}
					}
				}
			  
			    final GiocatoriSpinnerAdapter adapter = new GiocatoriSpinnerAdapter(listItems, Formazione.this);
				final Dialog viewDialog = new Dialog(Formazione.this);
				viewDialog.getWindow().setFlags(4, 4);
				viewDialog.setTitle("Seleziona Giocatore");
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View dialogView = inflater.inflate(R.layout.dialog_giocatore_in_formazione, null);
				viewDialog.setContentView(dialogView);
				viewDialog.show();
				
				final Spinner spinnercategory;
				spinnercategory = (Spinner) dialogView.findViewById(R.id.spinner_selectGiocatore);
				spinnercategory.setPrompt("Scegli un Difensore:");
				spinnercategory.setAdapter(adapter);
				spinnercategory.performClick();
				spinnercategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View arg1, int pos, long id) {                
					// Writes Dif2 and its surname label before hiding the dialog.
					Dif2= adapter.getItem(pos);
					btn_dif2.setText(getCognomeFromNomeCompleto(Dif2.getNome()));
					viewDialog.hide();
				}
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {}});
						
			}});
		
		// Defender slot 3 picker; the shortest defence any formation uses is three, so this slot
		// is always shown.
		btn_dif3.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) 
			{	
				db.open();
				SampleApplication sampleApp = (SampleApplication)getApplicationContext();
				final ArrayList<Giocatore> listItems = db.getDifensoriFromMiaSquadra(String.valueOf(sampleApp.getIDSquadra()));

				for (int i =0; i<listItems.size(); i++) {
					int proxGiornata = (numGiorn==38) ? 38 : (numGiorn + 1);
					if (db.giocaInCasa(listItems.get(i).getSquadra(),proxGiornata)) {
						listItems.get(i).nomeSquadraCasa =listItems.get(i).getSquadra();
						listItems.get(i).nomeSquadraTrasferta =db.getAvversaria(listItems.get(i).getSquadra(),proxGiornata);
					}
					else {
						listItems.get(i).nomeSquadraCasa =db.getAvversaria(listItems.get(i).getSquadra(),proxGiornata);
						listItems.get(i).nomeSquadraTrasferta =listItems.get(i).getSquadra();
					}
				}
				db.close();
				
				if (listItems.size()>0) {
					for (int i=0; i<listItems.size(); i++) {
						if (listItems.get(i).getNome().equalsIgnoreCase(Dif1.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Dif2.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Dif3.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Dif4.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(Dif5.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina01.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina02.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina03.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina04.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina05.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina06.getNome())) {
							listItems.remove(i);
							i--;
						}
					}
				}

			
				final GiocatoriSpinnerAdapter adapter = new GiocatoriSpinnerAdapter(listItems, Formazione.this);
				final Dialog viewDialog = new Dialog(Formazione.this);
				viewDialog.getWindow().setFlags(4, 4);
				viewDialog.setTitle("Seleziona Giocatore");
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View dialogView = inflater.inflate(R.layout.dialog_giocatore_in_formazione, null);
				viewDialog.setContentView(dialogView);
				viewDialog.show();
				
				final Spinner spinnercategory;
				spinnercategory = (Spinner) dialogView.findViewById(R.id.spinner_selectGiocatore);
				spinnercategory.setPrompt("Scegli un Difensore:");
				spinnercategory.setAdapter(adapter);
				spinnercategory.performClick();
				spinnercategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View arg1, int pos, long id) {                
					// Assigns Dif3 from the filtered adapter position and relabels btn_dif3.
					Dif3= adapter.getItem(pos);
					btn_dif3.setText(getCognomeFromNomeCompleto(Dif3.getNome()));
					viewDialog.hide();
				}
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {}});
						
			}});
		
		// Defender slot 4 picker. Positions 2 and 3, the three-defender formations, hide this slot
		// and clear Dif4.
		btn_dif4.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) 
			{
				db.open();
				SampleApplication sampleApp = (SampleApplication)getApplicationContext();
				final ArrayList<Giocatore> listItems = db.getDifensoriFromMiaSquadra(String.valueOf(sampleApp.getIDSquadra()));

				for (int i =0; i<listItems.size(); i++) {
					int proxGiornata = (numGiorn==38) ? 38 : (numGiorn + 1);
					if (db.giocaInCasa(listItems.get(i).getSquadra(),proxGiornata)) {
						listItems.get(i).nomeSquadraCasa =listItems.get(i).getSquadra();
						listItems.get(i).nomeSquadraTrasferta =db.getAvversaria(listItems.get(i).getSquadra(),proxGiornata);
					}
					else {
						listItems.get(i).nomeSquadraCasa =db.getAvversaria(listItems.get(i).getSquadra(),proxGiornata);
						listItems.get(i).nomeSquadraTrasferta =listItems.get(i).getSquadra();
					}
				}
				db.close();
				
				if (listItems.size()>0) {
					for (int i=0; i<listItems.size(); i++) {
						if (listItems.get(i).getNome().equalsIgnoreCase(Dif1.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Dif2.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Dif3.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Dif4.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(Dif5.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina01.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina02.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina03.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina04.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina05.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina06.getNome())) {
							listItems.remove(i);
							i--;
						}
					}
				}

			    
			    final GiocatoriSpinnerAdapter adapter = new GiocatoriSpinnerAdapter(listItems, Formazione.this);
				final Dialog viewDialog = new Dialog(Formazione.this);
				viewDialog.getWindow().setFlags(4, 4);
				viewDialog.setTitle("Seleziona Giocatore");
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View dialogView = inflater.inflate(R.layout.dialog_giocatore_in_formazione, null);
				viewDialog.setContentView(dialogView);
				viewDialog.show();
				
				final Spinner spinnercategory;
				spinnercategory = (Spinner) dialogView.findViewById(R.id.spinner_selectGiocatore);
				spinnercategory.setPrompt("Scegli un Difensore:");
				spinnercategory.setAdapter(adapter);
				spinnercategory.performClick();
				spinnercategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View arg1, int pos, long id) {                
					// Stores the pick in Dif4; the label falls back to DIF04 only through the
					// formation switch.
					Dif4= adapter.getItem(pos);
					btn_dif4.setText(getCognomeFromNomeCompleto(Dif4.getNome()));
					viewDialog.hide();
				}
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {}});
							
			}});
		
		// Defender slot 5 picker. Only positions 5, 6 and 8 show five defenders and keep this
		// slot.
		btn_dif5.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) 
			{	
				db.open();
				SampleApplication sampleApp = (SampleApplication)getApplicationContext();
				final ArrayList<Giocatore> listItems = db.getDifensoriFromMiaSquadra(String.valueOf(sampleApp.getIDSquadra()));

				for (int i =0; i<listItems.size(); i++) {
					int proxGiornata = (numGiorn==38) ? 38 : (numGiorn + 1);
					if (db.giocaInCasa(listItems.get(i).getSquadra(),proxGiornata)) {
						listItems.get(i).nomeSquadraCasa =listItems.get(i).getSquadra();
						listItems.get(i).nomeSquadraTrasferta =db.getAvversaria(listItems.get(i).getSquadra(),proxGiornata);
					}
					else {
						listItems.get(i).nomeSquadraCasa =db.getAvversaria(listItems.get(i).getSquadra(),proxGiornata);
						listItems.get(i).nomeSquadraTrasferta =listItems.get(i).getSquadra();
					}
				}
				db.close();
				
				if (listItems.size()>0) {
					for (int i=0; i<listItems.size(); i++) {
						// The same eleven-name comparison as the other defender pickers, removing
						// matches in place.
						if (listItems.get(i).getNome().equalsIgnoreCase(Dif1.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Dif2.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Dif3.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Dif4.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(Dif5.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina01.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina02.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina03.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina04.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina05.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina06.getNome())) {
							listItems.remove(i);
							i--;
						}
					}
				}
		
				final GiocatoriSpinnerAdapter adapter = new GiocatoriSpinnerAdapter(listItems, Formazione.this);
				final Dialog viewDialog = new Dialog(Formazione.this);
				viewDialog.getWindow().setFlags(4, 4);
				viewDialog.setTitle("Seleziona Giocatore");
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View dialogView = inflater.inflate(R.layout.dialog_giocatore_in_formazione, null);
				viewDialog.setContentView(dialogView);
				viewDialog.show();
				
				final Spinner spinnercategory;
				spinnercategory = (Spinner) dialogView.findViewById(R.id.spinner_selectGiocatore);
				spinnercategory.setPrompt("Scegli un Difensore:");
				spinnercategory.setAdapter(adapter);
				spinnercategory.performClick();
				spinnercategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View arg1, int pos, long id) {                
					// Writes the chosen defender into Dif5 and shows the derived surname.
					Dif5= adapter.getItem(pos);
					btn_dif5.setText(getCognomeFromNomeCompleto(Dif5.getNome()));
					viewDialog.hide();
				}
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {}});
						
			}});
		
		
		
		// Starting goalkeeper picker. It uses the goalkeeper query and a two-name filter instead
		// of the outfield exclusions.
		btn_por1.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) 
			{
				db.open();
				SampleApplication sampleApp = (SampleApplication)getApplicationContext();
				// Goalkeepers for the team id. All three goalkeeper pickers share this query; only
				// their filters differ.
				final ArrayList<Giocatore> listItems = db.getPortieriFromMiaSquadra(String.valueOf(sampleApp.getIDSquadra()));

				for (int i =0; i<listItems.size(); i++) {
					int proxGiornata = (numGiorn==38) ? 38 : (numGiorn + 1);
					if (db.giocaInCasa(listItems.get(i).getSquadra(),proxGiornata)) {
						listItems.get(i).nomeSquadraCasa =listItems.get(i).getSquadra();
						listItems.get(i).nomeSquadraTrasferta =db.getAvversaria(listItems.get(i).getSquadra(),proxGiornata);
					}
					else {
						listItems.get(i).nomeSquadraCasa =db.getAvversaria(listItems.get(i).getSquadra(),proxGiornata);
						listItems.get(i).nomeSquadraTrasferta =listItems.get(i).getSquadra();
					}
				}
				db.close();
				
				if (listItems.size()>0) {
					for (int i=0; i<listItems.size(); i++) {
						// Hides the current starter and the first bench keeper. PortierePanchina2
						// is not part of this comparison.
						if (listItems.get(i).getNome().equalsIgnoreCase(Portiere.getNome()) 
						|| (listItems.get(i).getNome().equalsIgnoreCase(PortierePanchina.getNome()))) {
							listItems.remove(i);
							i--;
						}
					}
				}

			    
			    final GiocatoriSpinnerAdapter adapter = new GiocatoriSpinnerAdapter(listItems, Formazione.this);
				final Dialog viewDialog = new Dialog(Formazione.this);
				viewDialog.getWindow().setFlags(4, 4);
				viewDialog.setTitle("Seleziona Giocatore");
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View dialogView = inflater.inflate(R.layout.dialog_giocatore_in_formazione, null);
				viewDialog.setContentView(dialogView);
				viewDialog.show();
				
				final Spinner spinnercategory;
				spinnercategory = (Spinner) dialogView.findViewById(R.id.spinner_selectGiocatore);
				spinnercategory.setPrompt("Scegli il Portiere titolare:");
				spinnercategory.setAdapter(adapter);
				spinnercategory.performClick();
				spinnercategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View arg1, int pos, long id) {                
					// Replaces Portiere; the two bench goalkeeper pickers will exclude this name
					// from then on.
					Portiere= adapter.getItem(pos);
					btn_por1.setText(getCognomeFromNomeCompleto(Portiere.getNome()));
					viewDialog.hide();
				}
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {}});
						
			}});
		
		// Portiere nella prima panchina
		btn_portPanchina.setOnClickListener(new View.OnClickListener(){
			// First-bench goalkeeper picker. It uses the same query and the same two-name filter
			// as the starter's picker but writes PortierePanchina.
			@Override
			public void onClick(View v) 
			{
				db.open();
				SampleApplication sampleApp = (SampleApplication)getApplicationContext();
				final ArrayList<Giocatore> listItems = db.getPortieriFromMiaSquadra(String.valueOf(sampleApp.getIDSquadra()));

				for (int i =0; i<listItems.size(); i++) {
					int proxGiornata = (numGiorn==38) ? 38 : (numGiorn + 1);
					if (db.giocaInCasa(listItems.get(i).getSquadra(),proxGiornata)) {
						listItems.get(i).nomeSquadraCasa =listItems.get(i).getSquadra();
						listItems.get(i).nomeSquadraTrasferta =db.getAvversaria(listItems.get(i).getSquadra(),proxGiornata);
					}
					else {
						listItems.get(i).nomeSquadraCasa =db.getAvversaria(listItems.get(i).getSquadra(),proxGiornata);
						listItems.get(i).nomeSquadraTrasferta =listItems.get(i).getSquadra();
					}
				}
				db.close();
				
				if (listItems.size()>0) {
					for (int i=0; i<listItems.size(); i++) {
						// Excludes Portiere and PortierePanchina by name. With two keepers in the
						// squad, one already starting and the other already on this bench, the
						// list comes out empty.
						if (listItems.get(i).getNome().equalsIgnoreCase(Portiere.getNome()) 
							|| (listItems.get(i).getNome().equalsIgnoreCase(PortierePanchina.getNome()))){
							listItems.remove(i);
							i--;
						}
					}
				}

			    final GiocatoriSpinnerAdapter adapter = new GiocatoriSpinnerAdapter(listItems, Formazione.this);
				final Dialog viewDialog = new Dialog(Formazione.this);
				viewDialog.getWindow().setFlags(4, 4);
				viewDialog.setTitle("Seleziona Giocatore");
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View dialogView = inflater.inflate(R.layout.dialog_giocatore_in_formazione, null);
				viewDialog.setContentView(dialogView);
				viewDialog.show();
				
				final Spinner spinnercategory;
				spinnercategory = (Spinner) dialogView.findViewById(R.id.spinner_selectGiocatore);
				spinnercategory.setPrompt("Scegli il Portiere per la panchina:");
				spinnercategory.setAdapter(adapter);
				spinnercategory.performClick();
				spinnercategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View arg1, int pos, long id) {                
					// Stores the bench keeper and relabels btn_portPanchina.
					PortierePanchina= adapter.getItem(pos);
					btn_portPanchina.setText(getCognomeFromNomeCompleto(PortierePanchina.getNome()));
					viewDialog.hide();
				}
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {}});
						
			}});

		// Portiere nella seconda panchina
		btn_portPanchina2.setOnClickListener(new View.OnClickListener(){
			// Second-bench goalkeeper picker, reached when the bench has more than seven players
			// and the toggle shows the second group.
			@Override
			public void onClick(View v) 
			{
				db.open();
				SampleApplication sampleApp = (SampleApplication)getApplicationContext();
				final ArrayList<Giocatore> listItems = db.getPortieriFromMiaSquadra(String.valueOf(sampleApp.getIDSquadra()));

				for (int i =0; i<listItems.size(); i++) {
					int proxGiornata = (numGiorn==38) ? 38 : (numGiorn + 1);
					if (db.giocaInCasa(listItems.get(i).getSquadra(),proxGiornata)) {
						listItems.get(i).nomeSquadraCasa =listItems.get(i).getSquadra();
						listItems.get(i).nomeSquadraTrasferta =db.getAvversaria(listItems.get(i).getSquadra(),proxGiornata);
					}
					else {
						listItems.get(i).nomeSquadraCasa =db.getAvversaria(listItems.get(i).getSquadra(),proxGiornata);
						listItems.get(i).nomeSquadraTrasferta =listItems.get(i).getSquadra();
					}
				}
				db.close();
				
				if (listItems.size()>0) {
					for (int i=0; i<listItems.size(); i++) {
						// This filter adds PortierePanchina2, so all three goalkeeper slots are
						// excluded, including the keeper currently in this slot.
						if (listItems.get(i).getNome().equalsIgnoreCase(Portiere.getNome()) 
							|| (listItems.get(i).getNome().equalsIgnoreCase(PortierePanchina.getNome())) 
							|| (listItems.get(i).getNome().equalsIgnoreCase(PortierePanchina2.getNome()))){
							listItems.remove(i);
							i--;
						}
					}
				}

			    final GiocatoriSpinnerAdapter adapter = new GiocatoriSpinnerAdapter(listItems, Formazione.this);
				final Dialog viewDialog = new Dialog(Formazione.this);
				viewDialog.getWindow().setFlags(4, 4);
				viewDialog.setTitle("Seleziona Giocatore");
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View dialogView = inflater.inflate(R.layout.dialog_giocatore_in_formazione, null);
				viewDialog.setContentView(dialogView);
				viewDialog.show();
				
				final Spinner spinnercategory;
				spinnercategory = (Spinner) dialogView.findViewById(R.id.spinner_selectGiocatore);
				spinnercategory.setPrompt("Scegli il Portiere per la panchina:");
				spinnercategory.setAdapter(adapter);
				spinnercategory.performClick();
				spinnercategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View arg1, int pos, long id) {                
					// Writes PortierePanchina2 and its surname label.
					PortierePanchina2= adapter.getItem(pos);
					btn_portPanchina2.setText(getCognomeFromNomeCompleto(PortierePanchina2.getNome()));
					viewDialog.hide();
				}
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {}});
						
			}});

		
		
		// Prima Panchina
		btn_panch01.setOnClickListener(new View.OnClickListener(){
			// First outfield bench slot picker. Its source list depends on a preference, and its
			// filter spans every starter plus bench 01 to 06.
			@Override
		public void onClick(View v) 
		{
			// The database is opened before the preference is read; both branches below query it,
			// and close() follows the fixture loop.
			db.open();
			final ArrayList<Giocatore> listItems;
			SampleApplication sampleApp = (SampleApplication)getApplicationContext();
			// With panchina_vincolata on, each bench slot takes one role: slots 01, 02, 07 and 08
			// take defenders, 03, 04, 09 and 10 midfielders, and 05, 06, 11 and 12 forwards. With
			// it off, the query named SenzaPortieri supplies the list. The preference defaults to
			// false when missing.
			Boolean panch_vincolata = prefs.getBoolean("panchina_vincolata", false);
			if (panch_vincolata) {
			listItems = db.getDifensoriFromMiaSquadra(String.valueOf(sampleApp.getIDSquadra()));
			}
			else listItems = db.getGiocatoriFromMiaSquadraSenzaPortieri(String.valueOf(sampleApp.getIDSquadra()));


			for (int i =0; i<listItems.size(); i++) {
				int proxGiornata = (numGiorn==38) ? 38 : (numGiorn + 1);
				if (db.giocaInCasa(listItems.get(i).getSquadra(),proxGiornata)) {
					listItems.get(i).nomeSquadraCasa =listItems.get(i).getSquadra();
					listItems.get(i).nomeSquadraTrasferta =db.getAvversaria(listItems.get(i).getSquadra(),proxGiornata);
				}
				else {
					listItems.get(i).nomeSquadraCasa =db.getAvversaria(listItems.get(i).getSquadra(),proxGiornata);
					listItems.get(i).nomeSquadraTrasferta =listItems.get(i).getSquadra();
				}
			}
			db.close();
			
			if (listItems.size()>0) {
				for (int i=0; i<listItems.size(); i++) {
					// Twenty names are compared: all four forward, five midfield and five defender
					// slots, plus bench 01 to 06. Goalkeeper slots are not compared, and neither
					// are bench slots 07 to 12.
					if (listItems.get(i).getNome().equalsIgnoreCase(Att1.getNome())
					|| listItems.get(i).getNome().equalsIgnoreCase(Att2.getNome())
					|| listItems.get(i).getNome().equalsIgnoreCase(Att3.getNome())
					|| listItems.get(i).getNome().equalsIgnoreCase(Att4.getNome()) 
					|| listItems.get(i).getNome().equalsIgnoreCase(Cen1.getNome())
					|| listItems.get(i).getNome().equalsIgnoreCase(Cen2.getNome())
					|| listItems.get(i).getNome().equalsIgnoreCase(Cen3.getNome())
					|| listItems.get(i).getNome().equalsIgnoreCase(Cen4.getNome()) 
					|| listItems.get(i).getNome().equalsIgnoreCase(Cen5.getNome())
					|| listItems.get(i).getNome().equalsIgnoreCase(Dif1.getNome())
					|| listItems.get(i).getNome().equalsIgnoreCase(Dif2.getNome())
					|| listItems.get(i).getNome().equalsIgnoreCase(Dif3.getNome())
					|| listItems.get(i).getNome().equalsIgnoreCase(Dif4.getNome()) 
					|| listItems.get(i).getNome().equalsIgnoreCase(Dif5.getNome())
					|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina01.getNome())
					|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina02.getNome())
					|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina03.getNome())
					|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina04.getNome()) 
					|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina05.getNome())
					|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina06.getNome())) {
						listItems.remove(i);
						i--;
					}
				}
			}
			
			final GiocatoriSpinnerAdapter adapter = new GiocatoriSpinnerAdapter(listItems, Formazione.this);
			final Dialog viewDialog = new Dialog(Formazione.this);
			viewDialog.getWindow().setFlags(4, 4);
			viewDialog.setTitle("Seleziona Giocatore");
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View dialogView = inflater.inflate(R.layout.dialog_giocatore_in_formazione, null);
			viewDialog.setContentView(dialogView);
			viewDialog.show();
			
			
			final Spinner spinnercategory;
			spinnercategory = (Spinner) dialogView.findViewById(R.id.spinner_selectGiocatore);
			spinnercategory.setPrompt("Scegli un giocatore per la panchina:");
			spinnercategory.setAdapter(adapter);
			spinnercategory.performClick();
			spinnercategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View arg1, int pos, long id) {                
				// Stores the bench player in GiocatorePanchina01. From then on, every starter
				// picker and every bench picker excludes this name.
				GiocatorePanchina01= adapter.getItem(pos);
				btn_panch01.setText(getCognomeFromNomeCompleto(GiocatorePanchina01.getNome()));
				viewDialog.hide();
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {}});
			
		}});

		// Seconda panchina
		btn_panch02.setOnClickListener(new View.OnClickListener(){
			// Second bench slot picker; the same flow as slot 01, with a defender-only list when
			// the bench is role-restricted.
			@Override
			public void onClick(View v) 
			{	
				db.open();
				ArrayList<Giocatore> listItems;
				SampleApplication sampleApp = (SampleApplication)getApplicationContext();
				// Read on every tap, so changing the preference takes effect at the next bench
				// pick without recreating the activity.
				Boolean panch_vincolata = prefs.getBoolean("panchina_vincolata", false);
				if (panch_vincolata) {
				listItems = db.getDifensoriFromMiaSquadra(String.valueOf(sampleApp.getIDSquadra()));
				}
				else listItems = db.getGiocatoriFromMiaSquadraSenzaPortieri(String.valueOf(sampleApp.getIDSquadra()));


				for (int i =0; i<listItems.size(); i++) {
					int proxGiornata = (numGiorn==38) ? 38 : (numGiorn + 1);
					if (db.giocaInCasa(listItems.get(i).getSquadra(),proxGiornata)) {
						listItems.get(i).nomeSquadraCasa =listItems.get(i).getSquadra();
						listItems.get(i).nomeSquadraTrasferta =db.getAvversaria(listItems.get(i).getSquadra(),proxGiornata);
					}
					else {
						listItems.get(i).nomeSquadraCasa =db.getAvversaria(listItems.get(i).getSquadra(),proxGiornata);
						listItems.get(i).nomeSquadraTrasferta =listItems.get(i).getSquadra();
					}
				}
				db.close();
				
				if (listItems.size()>0) {
					for (int i=0; i<listItems.size(); i++) {
						// The same twenty-name exclusion as slot 01: starters plus the first bench
						// group.
						if (listItems.get(i).getNome().equalsIgnoreCase(Att1.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Att2.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Att3.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Att4.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(Cen1.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Cen2.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Cen3.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Cen4.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(Cen5.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Dif1.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Dif2.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Dif3.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Dif4.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(Dif5.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina01.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina02.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina03.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina04.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina05.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina06.getNome())) {
							listItems.remove(i);
							i--;
						}
					}
				}

				final GiocatoriSpinnerAdapter adapter = new GiocatoriSpinnerAdapter(listItems, Formazione.this);
				final Dialog viewDialog = new Dialog(Formazione.this);
				viewDialog.getWindow().setFlags(4, 4);
				viewDialog.setTitle("Seleziona Giocatore");
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View dialogView = inflater.inflate(R.layout.dialog_giocatore_in_formazione, null);
				viewDialog.setContentView(dialogView);
				viewDialog.show();
				
				
				final Spinner spinnercategory;
				spinnercategory = (Spinner) dialogView.findViewById(R.id.spinner_selectGiocatore);
				spinnercategory.setPrompt("Scegli un giocatore per la panchina:");
				spinnercategory.setAdapter(adapter);
				spinnercategory.performClick();
				spinnercategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View arg1, int pos, long id) {                
					// Writes GiocatorePanchina02 and its label.
					GiocatorePanchina02= adapter.getItem(pos);
					btn_panch02.setText(getCognomeFromNomeCompleto(GiocatorePanchina02.getNome()));
					viewDialog.hide();
				}
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {}});
						
			}});
		// Terza panchina
		btn_panch03.setOnClickListener(new View.OnClickListener(){
			// Third bench slot picker; the restricted mode switches it to midfielders.
			@Override
			public void onClick(View v) 
			{	
				db.open();
				ArrayList<Giocatore> listItems;
				SampleApplication sampleApp = (SampleApplication)getApplicationContext();
				Boolean panch_vincolata = prefs.getBoolean("panchina_vincolata", false);
				if (panch_vincolata) {
				// Midfielder query in restricted mode. In that mode a defender or forward never
				// appears in this slot, whatever the filter leaves.
				listItems = db.getCentrocampistiFromMiaSquadra(String.valueOf(sampleApp.getIDSquadra()));
				}
				else listItems = db.getGiocatoriFromMiaSquadraSenzaPortieri(String.valueOf(sampleApp.getIDSquadra()));


				for (int i =0; i<listItems.size(); i++) {
					int proxGiornata = (numGiorn==38) ? 38 : (numGiorn + 1);
					if (db.giocaInCasa(listItems.get(i).getSquadra(),proxGiornata)) {
						listItems.get(i).nomeSquadraCasa =listItems.get(i).getSquadra();
						listItems.get(i).nomeSquadraTrasferta =db.getAvversaria(listItems.get(i).getSquadra(),proxGiornata);
					}
					else {
						listItems.get(i).nomeSquadraCasa =db.getAvversaria(listItems.get(i).getSquadra(),proxGiornata);
						listItems.get(i).nomeSquadraTrasferta =listItems.get(i).getSquadra();
					}
				}
				db.close();
				
				if (listItems.size()>0) {
					for (int i=0; i<listItems.size(); i++) {
						if (listItems.get(i).getNome().equalsIgnoreCase(Att1.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Att2.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Att3.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Att4.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(Cen1.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Cen2.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Cen3.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Cen4.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(Cen5.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Dif1.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Dif2.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Dif3.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Dif4.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(Dif5.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina01.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina02.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina03.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina04.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina05.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina06.getNome())) {
							listItems.remove(i);
							i--;
						}
					}
				}

				final GiocatoriSpinnerAdapter adapter = new GiocatoriSpinnerAdapter(listItems, Formazione.this);
				final Dialog viewDialog = new Dialog(Formazione.this);
				viewDialog.getWindow().setFlags(4, 4);
				viewDialog.setTitle("Seleziona Giocatore");
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View dialogView = inflater.inflate(R.layout.dialog_giocatore_in_formazione, null);
				viewDialog.setContentView(dialogView);
				viewDialog.show();
				
				final Spinner spinnercategory;
				spinnercategory = (Spinner) dialogView.findViewById(R.id.spinner_selectGiocatore);
				spinnercategory.setPrompt("Scegli un giocatore per la panchina:");
				spinnercategory.setAdapter(adapter);
				spinnercategory.performClick();
				spinnercategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View arg1, int pos, long id) {                
					// Stores the pick in GiocatorePanchina03 and relabels btn_panch03.
					GiocatorePanchina03= adapter.getItem(pos);
					btn_panch03.setText(getCognomeFromNomeCompleto(GiocatorePanchina03.getNome()));
					viewDialog.hide();
				}
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {}});
						
			}});
		// Quarta Panchina
		btn_panch04.setOnClickListener(new View.OnClickListener(){
			// Fourth bench slot picker, also limited to midfielders in restricted mode.
			@Override
			public void onClick(View v) 
			{	
				db.open();
				ArrayList<Giocatore> listItems;
				SampleApplication sampleApp = (SampleApplication)getApplicationContext();
				Boolean panch_vincolata = prefs.getBoolean("panchina_vincolata", false);
				if (panch_vincolata) {
				// In restricted mode, slots 03 and 04 both draw midfielders. The filter keeps them
				// from holding the same name, because each slot's current player is excluded from
				// the other's list.
				listItems = db.getCentrocampistiFromMiaSquadra(String.valueOf(sampleApp.getIDSquadra()));
				}
				else listItems = db.getGiocatoriFromMiaSquadraSenzaPortieri(String.valueOf(sampleApp.getIDSquadra()));


				for (int i =0; i<listItems.size(); i++) {
					int proxGiornata = (numGiorn==38) ? 38 : (numGiorn + 1);
					if (db.giocaInCasa(listItems.get(i).getSquadra(),proxGiornata)) {
						listItems.get(i).nomeSquadraCasa =listItems.get(i).getSquadra();
						listItems.get(i).nomeSquadraTrasferta =db.getAvversaria(listItems.get(i).getSquadra(),proxGiornata);
					}
					else {
						listItems.get(i).nomeSquadraCasa =db.getAvversaria(listItems.get(i).getSquadra(),proxGiornata);
						listItems.get(i).nomeSquadraTrasferta =listItems.get(i).getSquadra();
					}
				}
				db.close();
				
				if (listItems.size()>0) {
					for (int i=0; i<listItems.size(); i++) {
						if (listItems.get(i).getNome().equalsIgnoreCase(Att1.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Att2.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Att3.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Att4.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(Cen1.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Cen2.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Cen3.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Cen4.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(Cen5.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Dif1.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Dif2.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Dif3.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Dif4.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(Dif5.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina01.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina02.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina03.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina04.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina05.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina06.getNome())) {
							listItems.remove(i);
							i--;
						}
					}
				}

				final GiocatoriSpinnerAdapter adapter = new GiocatoriSpinnerAdapter(listItems, Formazione.this);
				final Dialog viewDialog = new Dialog(Formazione.this);
				viewDialog.getWindow().setFlags(4, 4);
				viewDialog.setTitle("Seleziona Giocatore");
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View dialogView = inflater.inflate(R.layout.dialog_giocatore_in_formazione, null);
				viewDialog.setContentView(dialogView);
				viewDialog.show();
				
				final Spinner spinnercategory;
				spinnercategory = (Spinner) dialogView.findViewById(R.id.spinner_selectGiocatore);
				spinnercategory.setPrompt("Scegli un giocatore per la panchina:");
				spinnercategory.setAdapter(adapter);
				spinnercategory.performClick();
				spinnercategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View arg1, int pos, long id) {                
					// Writes GiocatorePanchina04 and its surname label.
					GiocatorePanchina04= adapter.getItem(pos);
					btn_panch04.setText(getCognomeFromNomeCompleto(GiocatorePanchina04.getNome()));
					viewDialog.hide();
				}
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {}});
						
			}});
		// Quinta panchina
		btn_panch05.setOnClickListener(new View.OnClickListener(){
			// Fifth bench slot picker, which takes forwards when the bench is role-restricted.
			@Override
			public void onClick(View v) 
			{	
				db.open();
				ArrayList<Giocatore> listItems;
				SampleApplication sampleApp = (SampleApplication)getApplicationContext();
				Boolean panch_vincolata = prefs.getBoolean("panchina_vincolata", false);
				if (panch_vincolata) {
				// Forward query in restricted mode; slots 05, 06, 11 and 12 use it.
				listItems = db.getAttaccantiFromMiaSquadra(String.valueOf(sampleApp.getIDSquadra()));
				}
				else listItems = db.getGiocatoriFromMiaSquadraSenzaPortieri(String.valueOf(sampleApp.getIDSquadra()));


				for (int i =0; i<listItems.size(); i++) {
					int proxGiornata = (numGiorn==38) ? 38 : (numGiorn + 1);
					if (db.giocaInCasa(listItems.get(i).getSquadra(),proxGiornata)) {
						listItems.get(i).nomeSquadraCasa =listItems.get(i).getSquadra();
						listItems.get(i).nomeSquadraTrasferta =db.getAvversaria(listItems.get(i).getSquadra(),proxGiornata);
					}
					else {
						listItems.get(i).nomeSquadraCasa =db.getAvversaria(listItems.get(i).getSquadra(),proxGiornata);
						listItems.get(i).nomeSquadraTrasferta =listItems.get(i).getSquadra();
					}
				}
				db.close();
				
				if (listItems.size()>0) {
					for (int i=0; i<listItems.size(); i++) {
						if (listItems.get(i).getNome().equalsIgnoreCase(Att1.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Att2.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Att3.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Att4.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(Cen1.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Cen2.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Cen3.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Cen4.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(Cen5.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Dif1.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Dif2.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Dif3.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Dif4.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(Dif5.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina01.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina02.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina03.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina04.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina05.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina06.getNome())) {
							listItems.remove(i);
							i--;
						}
					}
				}

				final GiocatoriSpinnerAdapter adapter = new GiocatoriSpinnerAdapter(listItems, Formazione.this);
				final Dialog viewDialog = new Dialog(Formazione.this);
				viewDialog.getWindow().setFlags(4, 4);
				viewDialog.setTitle("Seleziona Giocatore");
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View dialogView = inflater.inflate(R.layout.dialog_giocatore_in_formazione, null);
				viewDialog.setContentView(dialogView);
				viewDialog.show();
				
				final Spinner spinnercategory;
				spinnercategory = (Spinner) dialogView.findViewById(R.id.spinner_selectGiocatore);
				spinnercategory.setPrompt("Scegli un giocatore per la panchina:");
				spinnercategory.setAdapter(adapter);
				spinnercategory.performClick();
				spinnercategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View arg1, int pos, long id) {                
					// Stores the choice in GiocatorePanchina05.
					GiocatorePanchina05= adapter.getItem(pos);
					btn_panch05.setText(getCognomeFromNomeCompleto(GiocatorePanchina05.getNome()));
					viewDialog.hide();
				}
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {}});
						
			}});
		// Sesta panchina
		btn_panch06.setOnClickListener(new View.OnClickListener(){
			// Sixth and last outfield slot of the first bench group, restricted to forwards in
			// that mode.
			@Override
			public void onClick(View v) 
			{	
				db.open();
				ArrayList<Giocatore> listItems;
				SampleApplication sampleApp = (SampleApplication)getApplicationContext();
				Boolean panch_vincolata = prefs.getBoolean("panchina_vincolata", false);
				if (panch_vincolata) {
				// The forward query again. In restricted mode, slots 05 and 06 together hold two
				// forwards.
				listItems = db.getAttaccantiFromMiaSquadra(String.valueOf(sampleApp.getIDSquadra()));
				}
				else listItems = db.getGiocatoriFromMiaSquadraSenzaPortieri(String.valueOf(sampleApp.getIDSquadra()));


				for (int i =0; i<listItems.size(); i++) {
					int proxGiornata = (numGiorn==38) ? 38 : (numGiorn + 1);
					if (db.giocaInCasa(listItems.get(i).getSquadra(),proxGiornata)) {
						listItems.get(i).nomeSquadraCasa =listItems.get(i).getSquadra();
						listItems.get(i).nomeSquadraTrasferta =db.getAvversaria(listItems.get(i).getSquadra(),proxGiornata);
					}
					else {
						listItems.get(i).nomeSquadraCasa =db.getAvversaria(listItems.get(i).getSquadra(),proxGiornata);
						listItems.get(i).nomeSquadraTrasferta =listItems.get(i).getSquadra();
					}
				}
				db.close();
				
				if (listItems.size()>0) {
					for (int i=0; i<listItems.size(); i++) {
						if (listItems.get(i).getNome().equalsIgnoreCase(Att1.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Att2.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Att3.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Att4.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(Cen1.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Cen2.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Cen3.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Cen4.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(Cen5.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Dif1.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Dif2.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Dif3.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Dif4.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(Dif5.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina01.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina02.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina03.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina04.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina05.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina06.getNome())) {
							listItems.remove(i);
							i--;
						}
					}
				}


				final GiocatoriSpinnerAdapter adapter = new GiocatoriSpinnerAdapter(listItems, Formazione.this);
				final Dialog viewDialog = new Dialog(Formazione.this);
				viewDialog.getWindow().setFlags(4, 4);
				viewDialog.setTitle("Seleziona Giocatore");
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View dialogView = inflater.inflate(R.layout.dialog_giocatore_in_formazione, null);
				viewDialog.setContentView(dialogView);
				viewDialog.show();
				
				final Spinner spinnercategory;
				spinnercategory = (Spinner) dialogView.findViewById(R.id.spinner_selectGiocatore);
				spinnercategory.setPrompt("Scegli un giocatore per la panchina:");
				spinnercategory.setAdapter(adapter);
				spinnercategory.performClick();
				spinnercategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View arg1, int pos, long id) {                
					// Writes GiocatorePanchina06; this is the last slot the starters' filters
					// check.
					GiocatorePanchina06= adapter.getItem(pos);
					btn_panch06.setText(getCognomeFromNomeCompleto(GiocatorePanchina06.getNome()));
					viewDialog.hide();
				}
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {}});
						
			}});
		// Settima panchina
		btn_panch07.setOnClickListener(new View.OnClickListener(){
			// First outfield slot of the second bench group. In restricted mode it takes
			// defenders, matching slot 01's role in the first group.
			@Override
			public void onClick(View v) 
			{	
				db.open();
				ArrayList<Giocatore> listItems;
				SampleApplication sampleApp = (SampleApplication)getApplicationContext();
				Boolean panch_vincolata = prefs.getBoolean("panchina_vincolata", false);
				if (panch_vincolata) {
				// Defender query in restricted mode, the same role pattern as bench slot 01.
				listItems = db.getDifensoriFromMiaSquadra(String.valueOf(sampleApp.getIDSquadra()));
				}
				else listItems = db.getGiocatoriFromMiaSquadraSenzaPortieri(String.valueOf(sampleApp.getIDSquadra()));


				for (int i =0; i<listItems.size(); i++) {
					int proxGiornata = (numGiorn==38) ? 38 : (numGiorn + 1);
					if (db.giocaInCasa(listItems.get(i).getSquadra(),proxGiornata)) {
						listItems.get(i).nomeSquadraCasa =listItems.get(i).getSquadra();
						listItems.get(i).nomeSquadraTrasferta =db.getAvversaria(listItems.get(i).getSquadra(),proxGiornata);
					}
					else {
						listItems.get(i).nomeSquadraCasa =db.getAvversaria(listItems.get(i).getSquadra(),proxGiornata);
						listItems.get(i).nomeSquadraTrasferta =listItems.get(i).getSquadra();
					}
				}
				db.close();
				
				if (listItems.size()>0) {
					for (int i=0; i<listItems.size(); i++) {
						// The widest filter in the class: twenty-six names, covering all starters
						// and all twelve bench slots, so a player already used in either bench
						// group is not offered here.
						if (listItems.get(i).getNome().equalsIgnoreCase(Att1.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Att2.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Att3.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Att4.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(Cen1.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Cen2.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Cen3.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Cen4.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(Cen5.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Dif1.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Dif2.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Dif3.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Dif4.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(Dif5.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina01.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina02.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina03.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina04.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina05.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina06.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina07.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina08.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina09.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina10.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina11.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina12.getNome())) {
							listItems.remove(i);
							i--;
						}
					}
				}

				final GiocatoriSpinnerAdapter adapter = new GiocatoriSpinnerAdapter(listItems, Formazione.this);
				final Dialog viewDialog = new Dialog(Formazione.this);
				viewDialog.getWindow().setFlags(4, 4);
				viewDialog.setTitle("Seleziona Giocatore");
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View dialogView = inflater.inflate(R.layout.dialog_giocatore_in_formazione, null);
				viewDialog.setContentView(dialogView);
				viewDialog.show();
				
				final Spinner spinnercategory;
				spinnercategory = (Spinner) dialogView.findViewById(R.id.spinner_selectGiocatore);
				spinnercategory.setPrompt("Scegli un giocatore per la panchina:");
				spinnercategory.setAdapter(adapter);
				spinnercategory.performClick();
				spinnercategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View arg1, int pos, long id) {                
					// Stores the pick in GiocatorePanchina07 and updates its button.
					GiocatorePanchina07= adapter.getItem(pos);
					btn_panch07.setText(getCognomeFromNomeCompleto(GiocatorePanchina07.getNome()));
					viewDialog.hide();
				}
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {}});
						
			}});
		// Ottava Panchina
		btn_panch08.setOnClickListener(new View.OnClickListener(){
			// Eighth bench slot picker, in the second group; in restricted mode it shares the
			// defender role with slot 07.
			@Override
			public void onClick(View v) 
			{	
				db.open();
				ArrayList<Giocatore> listItems;
				SampleApplication sampleApp = (SampleApplication)getApplicationContext();
				Boolean panch_vincolata = prefs.getBoolean("panchina_vincolata", false);
				if (panch_vincolata) {
				// Defender query in restricted mode; otherwise the query without goalkeepers.
				listItems = db.getDifensoriFromMiaSquadra(String.valueOf(sampleApp.getIDSquadra()));
				}
				else listItems = db.getGiocatoriFromMiaSquadraSenzaPortieri(String.valueOf(sampleApp.getIDSquadra()));


				for (int i =0; i<listItems.size(); i++) {
					int proxGiornata = (numGiorn==38) ? 38 : (numGiorn + 1);
					if (db.giocaInCasa(listItems.get(i).getSquadra(),proxGiornata)) {
						listItems.get(i).nomeSquadraCasa =listItems.get(i).getSquadra();
						listItems.get(i).nomeSquadraTrasferta =db.getAvversaria(listItems.get(i).getSquadra(),proxGiornata);
					}
					else {
						listItems.get(i).nomeSquadraCasa =db.getAvversaria(listItems.get(i).getSquadra(),proxGiornata);
						listItems.get(i).nomeSquadraTrasferta =listItems.get(i).getSquadra();
					}
				}
				db.close();
				
				if (listItems.size()>0) {
					for (int i=0; i<listItems.size(); i++) {
						if (listItems.get(i).getNome().equalsIgnoreCase(Att1.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Att2.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Att3.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Att4.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(Cen1.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Cen2.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Cen3.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Cen4.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(Cen5.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Dif1.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Dif2.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Dif3.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Dif4.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(Dif5.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina01.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina02.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina03.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina04.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina05.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina06.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina07.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina08.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina09.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina10.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina11.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina12.getNome())) {
							listItems.remove(i);
							i--;
						}
					}
				}

			    final GiocatoriSpinnerAdapter adapter = new GiocatoriSpinnerAdapter(listItems, Formazione.this);
				final Dialog viewDialog = new Dialog(Formazione.this);
				viewDialog.getWindow().setFlags(4, 4);
				viewDialog.setTitle("Seleziona Giocatore");
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View dialogView = inflater.inflate(R.layout.dialog_giocatore_in_formazione, null);
				viewDialog.setContentView(dialogView);
				viewDialog.show();
				
	
				
				final Spinner spinnercategory;
				spinnercategory = (Spinner) dialogView.findViewById(R.id.spinner_selectGiocatore);
				spinnercategory.setPrompt("Scegli un giocatore per la panchina:");
				spinnercategory.setAdapter(adapter);
				spinnercategory.performClick();
				spinnercategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View arg1, int pos, long id) {                
					// Writes GiocatorePanchina08 and its surname label.
					GiocatorePanchina08= adapter.getItem(pos);
					btn_panch08.setText(getCognomeFromNomeCompleto(GiocatorePanchina08.getNome()));
					viewDialog.hide();
				}
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {}});
						
			}});
		// Nona Panchina
		btn_panch09.setOnClickListener(new View.OnClickListener(){
			// Ninth bench slot picker, which takes midfielders in restricted mode.
			@Override
			public void onClick(View v) 
			{	
				db.open();
				ArrayList<Giocatore> listItems;
				SampleApplication sampleApp = (SampleApplication)getApplicationContext();
				Boolean panch_vincolata = prefs.getBoolean("panchina_vincolata", false);
				if (panch_vincolata) {
				// Midfielder query in restricted mode, mirroring slot 03 in the first group.
				listItems = db.getCentrocampistiFromMiaSquadra(String.valueOf(sampleApp.getIDSquadra()));
				}
				else listItems = db.getGiocatoriFromMiaSquadraSenzaPortieri(String.valueOf(sampleApp.getIDSquadra()));


				for (int i =0; i<listItems.size(); i++) {
					int proxGiornata = (numGiorn==38) ? 38 : (numGiorn + 1);
					if (db.giocaInCasa(listItems.get(i).getSquadra(),proxGiornata)) {
						listItems.get(i).nomeSquadraCasa =listItems.get(i).getSquadra();
						listItems.get(i).nomeSquadraTrasferta =db.getAvversaria(listItems.get(i).getSquadra(),proxGiornata);
					}
					else {
						listItems.get(i).nomeSquadraCasa =db.getAvversaria(listItems.get(i).getSquadra(),proxGiornata);
						listItems.get(i).nomeSquadraTrasferta =listItems.get(i).getSquadra();
					}
				}
				db.close();
				
				if (listItems.size()>0) {
					for (int i=0; i<listItems.size(); i++) {
						if (listItems.get(i).getNome().equalsIgnoreCase(Att1.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Att2.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Att3.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Att4.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(Cen1.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Cen2.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Cen3.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Cen4.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(Cen5.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Dif1.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Dif2.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Dif3.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Dif4.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(Dif5.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina01.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina02.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina03.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina04.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina05.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina06.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina07.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina08.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina09.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina10.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina11.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina12.getNome())) {
							listItems.remove(i);
							i--;
						}
					}
				}

			    final GiocatoriSpinnerAdapter adapter = new GiocatoriSpinnerAdapter(listItems, Formazione.this);
				final Dialog viewDialog = new Dialog(Formazione.this);
				viewDialog.getWindow().setFlags(4, 4);
				viewDialog.setTitle("Seleziona Giocatore");
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View dialogView = inflater.inflate(R.layout.dialog_giocatore_in_formazione, null);
				viewDialog.setContentView(dialogView);
				viewDialog.show();
				
	
				
				final Spinner spinnercategory;
				spinnercategory = (Spinner) dialogView.findViewById(R.id.spinner_selectGiocatore);
				spinnercategory.setPrompt("Scegli un giocatore per la panchina:");
				spinnercategory.setAdapter(adapter);
				spinnercategory.performClick();
				spinnercategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View arg1, int pos, long id) {                
					// Stores the choice in GiocatorePanchina09.
					GiocatorePanchina09= adapter.getItem(pos);
					btn_panch09.setText(getCognomeFromNomeCompleto(GiocatorePanchina09.getNome()));
					viewDialog.hide();
				}
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {}});
						
			}});
		// Decima panchina
		btn_panch10.setOnClickListener(new View.OnClickListener(){
			// Tenth bench slot picker, which also takes midfielders in restricted mode.
			@Override
			public void onClick(View v) 
			{	
				db.open();
				ArrayList<Giocatore> listItems;
				SampleApplication sampleApp = (SampleApplication)getApplicationContext();
				Boolean panch_vincolata = prefs.getBoolean("panchina_vincolata", false);
				if (panch_vincolata) {
				// Midfielder query in restricted mode; the twenty-six-name filter below keeps
				// slots 09 and 10 from showing each other's player.
				listItems = db.getCentrocampistiFromMiaSquadra(String.valueOf(sampleApp.getIDSquadra()));
				}
				else listItems = db.getGiocatoriFromMiaSquadraSenzaPortieri(String.valueOf(sampleApp.getIDSquadra()));


				for (int i =0; i<listItems.size(); i++) {
					int proxGiornata = (numGiorn==38) ? 38 : (numGiorn + 1);
					if (db.giocaInCasa(listItems.get(i).getSquadra(),proxGiornata)) {
						listItems.get(i).nomeSquadraCasa =listItems.get(i).getSquadra();
						listItems.get(i).nomeSquadraTrasferta =db.getAvversaria(listItems.get(i).getSquadra(),proxGiornata);
					}
					else {
						listItems.get(i).nomeSquadraCasa =db.getAvversaria(listItems.get(i).getSquadra(),proxGiornata);
						listItems.get(i).nomeSquadraTrasferta =listItems.get(i).getSquadra();
					}
				}
				db.close();
				
				if (listItems.size()>0) {
					for (int i=0; i<listItems.size(); i++) {
						if (listItems.get(i).getNome().equalsIgnoreCase(Att1.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Att2.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Att3.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Att4.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(Cen1.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Cen2.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Cen3.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Cen4.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(Cen5.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Dif1.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Dif2.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Dif3.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Dif4.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(Dif5.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina01.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina02.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina03.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina04.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina05.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina06.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina07.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina08.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina09.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina10.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina11.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina12.getNome())) {
							listItems.remove(i);
							i--;
						}
					}
				}

				final GiocatoriSpinnerAdapter adapter = new GiocatoriSpinnerAdapter(listItems, Formazione.this);
				final Dialog viewDialog = new Dialog(Formazione.this);
				viewDialog.getWindow().setFlags(4, 4);
				viewDialog.setTitle("Seleziona Giocatore");
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View dialogView = inflater.inflate(R.layout.dialog_giocatore_in_formazione, null);
				viewDialog.setContentView(dialogView);
				viewDialog.show();
				
				final Spinner spinnercategory;
				spinnercategory = (Spinner) dialogView.findViewById(R.id.spinner_selectGiocatore);
				spinnercategory.setPrompt("Scegli un giocatore per la panchina:");
				spinnercategory.setAdapter(adapter);
				spinnercategory.performClick();
				spinnercategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View arg1, int pos, long id) {                
					// Writes GiocatorePanchina10 and relabels its button.
					GiocatorePanchina10= adapter.getItem(pos);
					btn_panch10.setText(getCognomeFromNomeCompleto(GiocatorePanchina10.getNome()));
					viewDialog.hide();
				}
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {}});
						
			}});
		// Undicesima panchina
		btn_panch11.setOnClickListener(new View.OnClickListener(){
			// Eleventh bench slot picker, which takes forwards in restricted mode.
			@Override
			public void onClick(View v) 
			{	
				db.open();
				ArrayList<Giocatore> listItems;
				SampleApplication sampleApp = (SampleApplication)getApplicationContext();
				Boolean panch_vincolata = prefs.getBoolean("panchina_vincolata", false);
				if (panch_vincolata) {
				// Forward query in restricted mode, mirroring slot 05.
				listItems = db.getAttaccantiFromMiaSquadra(String.valueOf(sampleApp.getIDSquadra()));
				}
				else listItems = db.getGiocatoriFromMiaSquadraSenzaPortieri(String.valueOf(sampleApp.getIDSquadra()));


				for (int i =0; i<listItems.size(); i++) {
					int proxGiornata = (numGiorn==38) ? 38 : (numGiorn + 1);
					if (db.giocaInCasa(listItems.get(i).getSquadra(),proxGiornata)) {
						listItems.get(i).nomeSquadraCasa =listItems.get(i).getSquadra();
						listItems.get(i).nomeSquadraTrasferta =db.getAvversaria(listItems.get(i).getSquadra(),proxGiornata);
					}
					else {
						listItems.get(i).nomeSquadraCasa =db.getAvversaria(listItems.get(i).getSquadra(),proxGiornata);
						listItems.get(i).nomeSquadraTrasferta =listItems.get(i).getSquadra();
					}
				}
				db.close();
				
				if (listItems.size()>0) {
					for (int i=0; i<listItems.size(); i++) {
						if (listItems.get(i).getNome().equalsIgnoreCase(Att1.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Att2.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Att3.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Att4.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(Cen1.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Cen2.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Cen3.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Cen4.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(Cen5.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Dif1.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Dif2.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Dif3.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(Dif4.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(Dif5.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina01.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina02.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina03.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina04.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina05.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina06.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina07.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina08.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina09.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina10.getNome())
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina11.getNome()) 
						|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina12.getNome())) {
							listItems.remove(i);
							i--;
						}
					}
				}

			    final GiocatoriSpinnerAdapter adapter = new GiocatoriSpinnerAdapter(listItems, Formazione.this);
				final Dialog viewDialog = new Dialog(Formazione.this);
				viewDialog.getWindow().setFlags(4, 4);
				viewDialog.setTitle("Seleziona Giocatore");
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View dialogView = inflater.inflate(R.layout.dialog_giocatore_in_formazione, null);
				viewDialog.setContentView(dialogView);
				viewDialog.show();
				
		
				
				final Spinner spinnercategory;
				spinnercategory = (Spinner) dialogView.findViewById(R.id.spinner_selectGiocatore);
				spinnercategory.setPrompt("Scegli un giocatore per la panchina:");
				spinnercategory.setAdapter(adapter);
				spinnercategory.performClick();
				spinnercategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View arg1, int pos, long id) {                
					// Stores the pick in GiocatorePanchina11.
					GiocatorePanchina11= adapter.getItem(pos);
					btn_panch11.setText(getCognomeFromNomeCompleto(GiocatorePanchina11.getNome()));
					viewDialog.hide();
				}
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {}});
						
			}});
		// Dodicesima panchina
		btn_panch12.setOnClickListener(new View.OnClickListener(){
			// Last bench slot picker, which takes forwards in restricted mode and uses the full
			// twenty-six-name exclusion.
			@Override
			public void onClick(View v) 
			{	
			db.open();
			ArrayList<Giocatore> listItems;
			SampleApplication sampleApp = (SampleApplication)getApplicationContext();
			Boolean panch_vincolata = prefs.getBoolean("panchina_vincolata", false);
			if (panch_vincolata) {
			// Forward query in restricted mode; slots 11 and 12 together give the second group its
			// two forwards.
			listItems = db.getAttaccantiFromMiaSquadra(String.valueOf(sampleApp.getIDSquadra()));
			}
			else listItems = db.getGiocatoriFromMiaSquadraSenzaPortieri(String.valueOf(sampleApp.getIDSquadra()));


			for (int i =0; i<listItems.size(); i++) {
				int proxGiornata = (numGiorn==38) ? 38 : (numGiorn + 1);
				if (db.giocaInCasa(listItems.get(i).getSquadra(),proxGiornata)) {
					listItems.get(i).nomeSquadraCasa =listItems.get(i).getSquadra();
					listItems.get(i).nomeSquadraTrasferta =db.getAvversaria(listItems.get(i).getSquadra(),proxGiornata);
				}
				else {
					listItems.get(i).nomeSquadraCasa =db.getAvversaria(listItems.get(i).getSquadra(),proxGiornata);
					listItems.get(i).nomeSquadraTrasferta =listItems.get(i).getSquadra();
				}
			}
			db.close();
			
			if (listItems.size()>0) {
				for (int i=0; i<listItems.size(); i++) {
					// The same exclusion as slots 07 to 11: every starter and every bench slot,
					// compared by name without case.
					if (listItems.get(i).getNome().equalsIgnoreCase(Att1.getNome())
					|| listItems.get(i).getNome().equalsIgnoreCase(Att2.getNome())
					|| listItems.get(i).getNome().equalsIgnoreCase(Att3.getNome())
					|| listItems.get(i).getNome().equalsIgnoreCase(Att4.getNome()) 
					|| listItems.get(i).getNome().equalsIgnoreCase(Cen1.getNome())
					|| listItems.get(i).getNome().equalsIgnoreCase(Cen2.getNome())
					|| listItems.get(i).getNome().equalsIgnoreCase(Cen3.getNome())
					|| listItems.get(i).getNome().equalsIgnoreCase(Cen4.getNome()) 
					|| listItems.get(i).getNome().equalsIgnoreCase(Cen5.getNome())
					|| listItems.get(i).getNome().equalsIgnoreCase(Dif1.getNome())
					|| listItems.get(i).getNome().equalsIgnoreCase(Dif2.getNome())
					|| listItems.get(i).getNome().equalsIgnoreCase(Dif3.getNome())
					|| listItems.get(i).getNome().equalsIgnoreCase(Dif4.getNome()) 
					|| listItems.get(i).getNome().equalsIgnoreCase(Dif5.getNome())
					|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina01.getNome())
					|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina02.getNome())
					|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina03.getNome())
					|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina04.getNome()) 
					|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina05.getNome())
					|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina06.getNome())
					|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina07.getNome())
					|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina08.getNome()) 
					|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina09.getNome())
					|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina10.getNome())
					|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina11.getNome()) 
					|| listItems.get(i).getNome().equalsIgnoreCase(GiocatorePanchina12.getNome())) {
						listItems.remove(i);
						i--;
					}
				}
			}

			    final GiocatoriSpinnerAdapter adapter = new GiocatoriSpinnerAdapter(listItems, Formazione.this);
				final Dialog viewDialog = new Dialog(Formazione.this);
				viewDialog.getWindow().setFlags(4, 4);
				viewDialog.setTitle("Seleziona Giocatore");
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View dialogView = inflater.inflate(R.layout.dialog_giocatore_in_formazione, null);
				viewDialog.setContentView(dialogView);
				viewDialog.show();
				
			
				
				final Spinner spinnercategory;
				spinnercategory = (Spinner) dialogView.findViewById(R.id.spinner_selectGiocatore);
				spinnercategory.setPrompt("Scegli un giocatore per la panchina:");
				spinnercategory.setAdapter(adapter);
				spinnercategory.performClick();
				spinnercategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View arg1, int pos, long id) {                
					// Writes GiocatorePanchina12 and its label; this is the last slot handler.
					GiocatorePanchina12= adapter.getItem(pos);
					btn_panch12.setText(getCognomeFromNomeCompleto(GiocatorePanchina12.getNome()));
					viewDialog.hide();
				}
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {}});
						
			}});

		
		
		
		// Switches between the two bench groups by delegating to togglePanchina; the slot fields
		// are not touched here.
		btn_scegliPanchina.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v)
			{
				togglePanchina();
			}});
		
		
		
		// Opens an external web page listing probable lineups. Only the browser is involved; the
		// slots and the database are left alone.
		btn_probForm.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) 
			{
			    // Declared final so the Runnable below can capture it. FLAG_ACTIVITY_NEW_TASK lets
			    // the page open in its own task.
			    final Intent visit = new Intent(Intent.ACTION_VIEW);
			    visit.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			    visit.setData(Uri.parse("http://www.pianetafantacalcio.it/SerieA_Probabili.asp"));
			    // startActivity is called from a new background Thread rather than directly in
			    // onClick; the click handler returns as soon as the thread starts.
			    Thread navigation = new Thread(new Runnable()
			    {
			        public void run()
			        {
			            Formazione.this.startActivity(visit);
			        }
			    });
			    navigation.start(); 

			}});
				
		
		// Loads the most recent saved lineup into the current slots, whatever matchday this screen
		// is showing.
		btn_carica_ultima.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) 
			{

				// A result above zero is taken as a matchday with a saved lineup. Zero or less
				// leads to the error toast, and nothing is loaded.
				int ultimaGiornata = getUltimaGiornataInCuiHoInseritoLaFormazione();
				if (ultimaGiornata > 0)
				{
					SampleApplication sampleApp = (SampleApplication)getApplicationContext();
					// For example, a result of 5 reloads the lineup saved for matchday 5 and then
					// shows "Caricata la formazione della giornata: 5".
					caricaFormazioneAllaGiornata(ultimaGiornata,String.valueOf(sampleApp.getIDSquadra()));
					Toast toast = Toast.makeText(Formazione.this, "Caricata la formazione della giornata: " + ultimaGiornata, Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
					toast.show();
				}
				else 
				{
					Toast toast = Toast.makeText(Formazione.this, "Impossibile Caricare La Formazione!\n\nNon hai ancora salvato nessuna formazione!", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
					toast.show();
				}

			}});
		
		// Saves the current slots once possoSalvare() allows it. The insert or update choice is
		// made again on every click.
		btn_salva.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) 
			{
				
				if (possoSalvare()) {
					// If no lineup for this matchday exists yet, salvaFormazione inserts one;
					// otherwise aggiornaFormazione updates it, so repeated saves go through the
					// update path.
					if (!formazioneGiaInserita()) {
						salvaFormazione();}
					else {
						aggiornaFormazione();}}
				else {
					// Shown when possoSalvare() returns false; nothing is written.
					Toast toast = Toast.makeText(Formazione.this, "Non puoi salvare! Inserisci tutti i giocatori!", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
					toast.show();
				}
			}});
		
		// Sharing is offered only when possoSalvare() returns true; otherwise a toast reports that
		// the lineup is incomplete.
		btn_sendForm.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){	
				if(possoSalvare()){
				// The order of these labels fixes the item indices handled by the switch below: 0
				// SMS, 1 email, 2 clipboard, 3 Twitter, 4 Facebook, 5 WhatsApp.
				final CharSequence[] items = {"SMS", "Email", "Copia negli appunti", "Twitter", "Condividi Su Facebook!","Whatsapp"};				
				AlertDialog.Builder builder = new AlertDialog.Builder(Formazione.this);
				builder.setIcon(R.drawable.ic_menu_share);
				builder.setTitle("Scegli la modalità di invio: ");
				builder.setItems(items, new DialogInterface.OnClickListener(){
				@SuppressWarnings({ "unchecked", "rawtypes" })
				public void onClick(DialogInterface dialog, int item){switch (item) {
					   case 0: sendSms();break;
					   case 1: sendMail();break;
					   // Copies the text built by getMessageEMAIL(); the Twitter channel uses
					   // getMessageSMS() instead.
					   case 2: copyToClipboard(Formazione.this, getMessageEMAIL());break;
					   case 3:shareOnTwitter("Formazione Fantacalcio", getMessageSMS());break;
					   // For Facebook, an explanation dialog is shown first; only its OK button
					   // copies the lineup to the clipboard and then opens the web page with
					   // ACTION_VIEW, leaving the user to paste the text.
					   case 4:AlertDialog.Builder alertbox = new AlertDialog.Builder(Formazione.this);
								alertbox.setTitle("Condividi Su Facebook!");
								alertbox.setIcon(R.drawable.facebook_icon);
								alertbox.setMessage("La tua formazione è stata automaticamente salvata negli appunti.\n\nTieni premuto sopra alla casella di testo dove vuoi inserirla e seleziona 'Incolla' per condividere la formazione su Facebook."); 
								// The clipboard copy runs before startActivity, so the text is
								// already on the clipboard when the page opens.
								alertbox.setNeutralButton("OK", new DialogInterface.OnClickListener() { public void onClick(DialogInterface arg0, int arg1) {
							        copyToClipboard(Formazione.this, getMessageEMAIL());
							   		String url = "https://www.facebook.com/home.php";
							   		Intent i = new Intent(Intent.ACTION_VIEW);
							   		i.setData(Uri.parse(url));
							   		startActivity(i);
								}});alertbox.show();
									break;
					   case 5:{	
					   				sendWhatsApp();
					   			}
				}}		   
						// Sends the email-format text as an ACTION_SEND of type text/plain.
						// setPackage limits the targets to the WhatsApp package, and the intent
						// goes through a chooser.
						private void sendWhatsApp() {
				                Intent waIntent = new Intent(Intent.ACTION_SEND);
				                waIntent.setType("text/plain");
				                String text = getMessageEMAIL();

				                waIntent.setPackage("com.whatsapp");
				                if (waIntent != null) {
				                     waIntent.putExtra(Intent.EXTRA_TEXT, text);
				                     startActivity(Intent.createChooser(waIntent, "Share with"));
				                 } else {
				                     Toast.makeText(Formazione.this, "WhatsApp non Installato!", Toast.LENGTH_SHORT).show();          
				                 }
								}
						// Writes text to the clipboard by reflection, choosing the path from the
						// exact runtime class name of the clipboard service: the older
						// android.text.ClipboardManager takes setText directly, while
						// android.content.ClipboardManager needs a ClipData passed to
						// setPrimaryClip. Any exception during reflection is caught and reported
						// with the error toast.
						public void copyToClipboard(Context context, String text) {
					        // Used as the ClipData label in the newer path; the older path has no
					        // label.
					        String tag = "My tag";
					        Object clipboard = context.getSystemService(CLIPBOARD_SERVICE);
					        try {
				                // The comparison is on the class name string, so only these two
				                // exact classes are handled.
				                if("android.text.ClipboardManager".equals(clipboard.getClass().getName())) {
				                	  Method method = clipboard.getClass().getMethod("setText", CharSequence.class);
				                	  method.invoke(clipboard, text);
				                	} 
				                else if("android.content.ClipboardManager".equals(clipboard.getClass().getName())) {
				                	// ClipData is loaded by name and newPlainText is invoked
				                	// statically, with null as the receiver, to build a plain-text
				                	// clip from the label and the text.
				                	Class clazz = Class.forName("android.content.ClipData");
				                	Method method = clazz.getMethod("newPlainText", CharSequence.class, CharSequence.class);
				                	Object clip = method.invoke(null, tag, text);
				                	// The setPrimaryClip lookup uses the ClipData class as its
				                	// parameter type, so it needs the clazz object loaded above.
				                	method = clipboard.getClass().getMethod("setPrimaryClip", clazz);
				                	method.invoke(clipboard, clip);
				                	}
					        		// Shown after either branch completes without an exception.
					        		Toast toast = Toast.makeText(context, "Formazione copiata negli appunti", Toast.LENGTH_SHORT);
									toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
									toast.show();
					        }
					        catch(Exception e) {
					        		// Reached when any reflective lookup or invocation throws; no
					        		// text is guaranteed to be on the clipboard.
					        		Toast toast = Toast.makeText(context, "ERRORE nel copiare la formazione negli appunti", Toast.LENGTH_SHORT);
									toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
									toast.show();
					        }
					    }
						// Shares to Facebook through findFacebookClient. When a client is found, a
						// dialog explains the paste step; its OK button copies the text, looks the
						// client up again for a fresh Intent, fills in the text and opens a
						// chooser. When none is found, a toast is shown.
						private void shareOnFacebook(String text) {
								    Intent intent = findFacebookClient();
								    if (intent != null) {
										AlertDialog.Builder alertbox = new AlertDialog.Builder(Formazione.this);
										alertbox.setTitle("Condividi Su Facebook!");
										alertbox.setIcon(R.drawable.facebook_icon_big);
										alertbox.setMessage("La tua formazione è stata automaticamente salvata negli appunti.\n\nIncollala nella casella di testo che comparirà nella prossima schermata per condividerla su Facebook."); 
										// The Intent is looked up a second time inside the OK
										// handler rather than captured from the outer call, so the
										// Intent that is sent is built fresh at that point.
										alertbox.setNeutralButton("OK", new DialogInterface.OnClickListener() { public void onClick(DialogInterface arg0, int arg1) {
									        copyToClipboard(Formazione.this, getMessageEMAIL());
									        Intent intent = findFacebookClient();
											intent.setType("text/plain");
											intent.putExtra(android.content.Intent.EXTRA_TEXT, getMessageEMAIL());
											startActivity(Intent.createChooser(intent, "Condividi con Facebook"));
										}});alertbox.show();}
								    else {
								    		Toast toast = Toast.makeText(Formazione.this, "Non è stata trovata alcuna applicazione per condividere la formazione su Facebook"
								    				, Toast.LENGTH_SHORT);
											toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
											toast.show();}
								    }
						// Shares the SMS-format text with the subject passed in, through the first
						// matching Twitter client, using a chooser. When no client matches, a
						// toast is shown.
						private void shareOnTwitter(String subject, String text) {
								    Intent intent = findTwitterClient();
								    // A null Intent from findTwitterClient means no installed
								    // activity's package matched a known prefix.
								    if (intent != null) {
								    intent.setType("text/plain");
								    intent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
								    intent.putExtra(android.content.Intent.EXTRA_TEXT, text);
								    startActivity(Intent.createChooser(intent, "Condividi con Twitter"));
								        }
								    else {
								    	Toast toast = Toast.makeText(Formazione.this, "Non è stata trovata alcuna applicazione per condividere la formazione su Twitter"
							    				, Toast.LENGTH_SHORT);
												toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
												toast.show();}
								    }
						// Finds an installed Twitter client: it asks the PackageManager which
						// activities accept a text/plain Intent, then walks the prefix array in
						// order and returns the Intent bound to the first matching package.
						public Intent findTwitterClient() {
								    final String[] twitterApps = {
								            "com.twitter.android",
								            "com.twidroid",
								            "com.handmark.tweetcaster",
								            "com.thedeck.android" };
								    // The same Intent is used for the query and then returned with
								    // setPackage applied, so the caller receives the type already
								    // set.
								    Intent tweetIntent = new Intent();
								    tweetIntent.setType("text/plain");
								    final PackageManager packageManager = getPackageManager();
								    // MATCH_DEFAULT_ONLY limits the results to activities that
								    // accept the default category.
								    List<ResolveInfo> list = packageManager.queryIntentActivities(
								            tweetIntent, PackageManager.MATCH_DEFAULT_ONLY);

								    // The outer loop runs over the prefixes, so array order sets
								    // priority. If the resolver lists a package for the second
								    // prefix before one for the first, the first prefix's package
								    // is still chosen.
								    for (int i = 0; i < twitterApps.length; i++) {
								        for (ResolveInfo resolveInfo : list) {
								            String p = resolveInfo.activityInfo.packageName;
								            // startsWith lets a package whose name extends a
								            // prefix, such as a paid variant, also match.
								            if (p != null && p.startsWith(twitterApps[i])) {
								                tweetIntent.setPackage(p);
								                return tweetIntent;
								            }
								        }
								    }
								    // null when nothing matches, which shareOnTwitter turns into a
								    // toast.
								    return null;
								}
						// Works like findTwitterClient but with three Facebook client prefixes;
						// the array order again decides which installed app is preferred.
						public Intent findFacebookClient() {
								    final String[] facebookApps = {
								            "com.facebook.katana",
								            "uk.co.senab.blueNotifyFree",
								            "uk.co.senab.blueNotify" };
								    Intent facebookIntent = new Intent();
								    facebookIntent.setType("text/plain");
								    final PackageManager packageManager = getPackageManager();
								    List<ResolveInfo> list = packageManager.queryIntentActivities(
								            facebookIntent, PackageManager.MATCH_DEFAULT_ONLY);

								    // The first prefix in the array that any resolved package
								    // starts with wins, regardless of the resolver's order.
								    for (int i = 0; i < facebookApps.length; i++) {
								        for (ResolveInfo resolveInfo : list) {
								            String p = resolveInfo.activityInfo.packageName;
								            if (p != null && p.startsWith(facebookApps[i])) {
								                facebookIntent.setPackage(p);
								                return facebookIntent;
								            }
								        }
								    }
								    // null tells shareOnFacebook to show its no-client toast.
								    return null;
								}});
					     // The channel list dialog is built and shown only inside the
					     // possoSalvare() branch.
					     AlertDialog alert = builder.create();
					     alert.show();
				} 
				else {
					// Shown when the lineup cannot be saved; no share option appears.
					Toast toast = Toast.makeText(Formazione.this, "Non hai inserito tutta la formazione!", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
					toast.show();
				}
			}
		});
		
	}
}
