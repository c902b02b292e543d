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
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;
import com.adsdk.sdk.Ad;
import com.adsdk.sdk.AdListener;
import com.adsdk.sdk.AdManager;
import com.adsdk.sdk.banner.AdView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements AdListener so that the AdManager built in onCreate can report back to this activity,
 * which registers itself through setListener(this) before any banner call is made.
 * Implements AdListener from the com.adsdk.sdk library alongside the bench state, so this one
 * activity object is both the screen holding the bench and the receiver of ad callbacks.
 * Button and Giocatore fields are paired by name, for example btn_att1 with Att1. Any code that
 * sets one of a pair should set the other, or the screen and the stored player drift apart.
 * Formazione is an Activity that also implements the ad SDK's AdListener interface. All bench
 * state below is per instance, so each Activity instance keeps its own list, count and slot
 * objects.
 */
public class Formazione extends Activity implements AdListener{
	
	/**
	 * The constant is protected and static, so classes in this package and subclasses can read it
	 * without an instance.
	 */
	protected static final String WEBSITE_PROB_FORM = "http://www.pianetafantacalcio.it/SerieA_Probabili.asp";

	/**
	 * Menu item ids. onCreateOptionsMenu registers these values and onOptionsItemSelected switches
	 * on the same values, so they must stay distinct.
	 */
	private static final int SVUOTA = 0;
	private static final int SVUOTA_TITOLARI = 1;
	private static final int SVUOTA_PANCHINA = 2;
	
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
	private AdView mAdView;

	/* Variabili Oggetti */
	/**
	 * Forward slots one to four. Each slot starts as a Giocatore built from six empty strings
	 * rather than null, because every duplicate filter and every formation case calls getNome() or
	 * setNome() on all slots, including the ones the user has not filled yet.
	 * Every slot starts as a non-null Giocatore built from six empty arguments. Code that reads a
	 * slot before a player is chosen therefore gets an object, not null.
	 * Starting slots. Each one is built from six empty strings. The code treats a slot as filled
	 * only when getNome() is non-empty, and clearing a slot sets its name back to "" instead of
	 * replacing the object.
	 * Each slot starts with an empty name. The empty name marks the slot as
	 * unused, so salvaFormazione skips it and hoLaPanchinaInserita counts it as missing.
	 * Starting-attacker slots. An empty name marks an unused slot, and aggiornaFormazione skips
	 * any slot whose name equals "" ignoring case.
	 * Each slot starts as a Giocatore built from six empty strings, so a slot that no load has
	 * filled still holds an object rather than null. A load replaces the slot with a reference to
	 * the list element.
	 */
	private Giocatore Att1 = new Giocatore("","","","","","");
	private Giocatore Att2 = new Giocatore("","","","","","");
	private Giocatore Att3 = new Giocatore("","","","","","");
	private Giocatore Att4 = new Giocatore("","","","","","");
	/**
	 * Midfield slots one to five. The formation switch blanks the names of the slots it hides
	 * (Cen3 to Cen5, depending on the case), so a hidden midfielder stops blocking that player in
	 * the other pickers.
	 * Starting-midfielder slots, saved by aggiornaFormazione under the same empty-name rule as the
	 * attackers.
	 */
	private Giocatore Cen1 = new Giocatore("","","","","","");
	private Giocatore Cen2 = new Giocatore("","","","","","");
	private Giocatore Cen3 = new Giocatore("","","","","","");
	private Giocatore Cen4 = new Giocatore("","","","","","");
	private Giocatore Cen5 = new Giocatore("","","","","","");
	/**
	 * Defender slots one to five. The defender pickers compare against all five, plus bench slots
	 * 01 to 06, before offering a player.
	 * Starting-defender slots. There are five, like the midfielders, so any formation in modulo
	 * can leave some of them empty.
	 */
	private Giocatore Dif1 = new Giocatore("","","","","","");
	private Giocatore Dif2 = new Giocatore("","","","","","");
	private Giocatore Dif3 = new Giocatore("","","","","","");
	private Giocatore Dif4 = new Giocatore("","","","","","");
	private Giocatore Dif5 = new Giocatore("","","","","","");
	/**
	 * Starting goalkeeper. Its name is excluded from its own picker and from both bench goalkeeper
	 * pickers, so the same keeper cannot be chosen twice through those dialogs.
	 * Starting goalkeeper and reserve goalkeeper. Only Portiere is saved directly in
	 * aggiornaFormazione. PortierePanchina2 is cleared by every setNPanchinari variant.
	 */
	private Giocatore Portiere = new Giocatore("","","","","","");
	/**
	 * Goalkeeper of the first bench group (btn_portPanchina); PortierePanchina2 below belongs to
	 * the second group (btn_portPanchina2), and every goalkeeper picker checks against all three
	 * goalkeeper slots.
	 * First slot in the save order, included for every bench size from 2 to 14; because its name
	 * starts empty it is skipped by the save until a real player replaces or fills it.
	 * Each slot starts as a Giocatore built from six empty strings. This lets an else branch call
	 * setNome on the slot even when no list entry has ever been assigned to it.
	 */
	private Giocatore PortierePanchina = new Giocatore("","","","","","");
	/**
	 * The second bench goalkeeper is only required when the bench size is 8 or more.
	 * Declared second but sits eighth in the save order, between outfield slots 06 and 07, so it
	 * is written only when numeroPanchinari is 8 or more.
	 * Player paired with btn_portPanchina2. It is cleared in the same way as the numbered bench
	 * players.
	 */
	private Giocatore PortierePanchina2 = new Giocatore("","","","","","");
	/**
	 * Outfield bench slots 01 to 06 form the first bench group and 07 to 12 the second. The
	 * starters' pickers and the pickers for 01 to 06 compare only against 01 to 06, while the
	 * pickers for 07 to 12 compare against all twelve.
	 * Bench outfield slots. The clear methods reset these together with the matching btn_panch
	 * buttons.
	 * The numbered bench slots are checked in order from 01 upward, so a bench of size n needs a
	 * prefix of them filled. Gaps after that prefix are ignored.
	 * Outfield slots 01 to 06 follow the same empty-name rule; slot k among them needs a bench of
	 * at least k + 1, because the first goalkeeper comes before all of them (01 needs 2, 06 needs
	 * 7).
	 * Bench slots 02 to 12. The setNPanchinari methods reset all their names to "" whenever the
	 * bench size changes.
	 * Bench players start with six empty strings, so no slot holds a player before a size method
	 * runs. The size methods reset only the name through setNome, so any other field of a player
	 * keeps its value when the bench size changes.
	 * Outfield bench slots. After a load, each field points at the same object stored in
	 * miaFormazione, because assigning the result of get shares the reference.
	 */
	private Giocatore GiocatorePanchina01 = new Giocatore("","","","","","");
	private Giocatore GiocatorePanchina02 = new Giocatore("","","","","","");
	private Giocatore GiocatorePanchina03 = new Giocatore("","","","","","");
	private Giocatore GiocatorePanchina04 = new Giocatore("","","","","","");
	private Giocatore GiocatorePanchina05 = new Giocatore("","","","","","");
	private Giocatore GiocatorePanchina06 = new Giocatore("","","","","","");
	/**
	 * From 07 on the threshold grows by two instead of one, because the second goalkeeper sits
	 * between 06 and 07: slot k needs a bench of k + 2, so 07 is first saved at 9 and 12 only at
	 * 14.
	 */
	private Giocatore GiocatorePanchina07 = new Giocatore("","","","","","");
	private Giocatore GiocatorePanchina08 = new Giocatore("","","","","","");
	private Giocatore GiocatorePanchina09 = new Giocatore("","","","","","");
	private Giocatore GiocatorePanchina10 = new Giocatore("","","","","","");
	private Giocatore GiocatorePanchina11 = new Giocatore("","","","","","");
	/**
	 * Last slot in the order, reached only by case 14, the largest bench size the save recognises.
	 */
	private Giocatore GiocatorePanchina12 = new Giocatore("","","","","","");
	
	
	/**
	 * Built at field-initialisation time with the activity as its Context. Every use in this class
	 * wraps its queries in open() and close() inside the same handler, so no connection is held
	 * between clicks.
	 * Created during field initialisation with the activity as its argument. Each query opens it
	 * just before use and closes it right after.
	 * Built with the activity as its context when the activity object is constructed.
	 * salvaFormazione opens it and closes it on every call.
	 * Database helper created by the field initializer with this activity as its context, so it
	 * exists from construction on and the same instance receives every bench insert.
	 * Built with this Activity during field initialisation. It is opened and closed inside
	 * aggiornaFormazione.
	 * Constructed with the activity as its argument during field initialisation. Each load
	 * brackets its queries between open() and close().
	 * Built with this activity as its context; every method calls open() before its query and
	 * close() after it, so no connection stays open between calls.
	 */
	MyDatabase db = new MyDatabase(this);

	/**
	 * Formation chooser. Its position index, not its label, decides which slot buttons stay
	 * visible in the listener registered at the end of onCreate.
	 * Its selected position mirrors the loaded formation: index 0 for "4-4-2" through 8 for
	 * "5-2-3", in the order the branches below test them.
	 */
	private Spinner spinner;
	// TITOLARI ATTACCANTI
	/**
	 * Buttons that show the starting slots. When a slot is cleared, its button gets a fixed
	 * placeholder label such as "ATT01" or "PORTIERE".
	 * Four attacker buttons, the most any formation below uses (4-2-4). Formations with fewer
	 * attackers leave the extra buttons untouched on load.
	 */
	private Button btn_att1;
	private Button btn_att2;
	private Button btn_att3;
	private Button btn_att4;
	// TITOLARI CENTROCAMPISTI
	/**
	 * Five midfielder buttons. Only the 3-5-2 and 4-5-1 branches below fill btn_cen5.
	 */
	private Button btn_cen1;
	private Button btn_cen2;
	private Button btn_cen3;
	private Button btn_cen4;
	private Button btn_cen5;
	// TITOLARI DIFENSORI
	/**
	 * Five defender buttons. Only the 5-4-1, 5-3-2 and 5-2-3 branches below reach btn_dif5.
	 */
	private Button btn_dif1;
	private Button btn_dif2;
	private Button btn_dif3;
	private Button btn_dif4;
	private Button btn_dif5;
	// TITOLARI PORTIERE
	private Button btn_por1;
	// PANCHINARI PORTIERE
	/**
	 * The first goalkeeper button is written on every call to caricaPanchina. The second is
	 * written only when numeroPanchinari is 8 or more.
	 */
	private Button btn_portPanchina;
	// PANCHINARI
	/**
	 * Buttons for bench slots 01 to 06; btn_portPanchina above is the goalkeeper of the same
	 * group.
	 * btn_panch01 is always written by caricaPanchina, each later one only once numeroPanchinari is
	 * high enough: NN+1 for panch02 to panch06, and NN+2 from panch07 on. The offset grows because
	 * the second goalkeeper slot sits between panch06 and panch07. For example, panch06 needs 7
	 * and panch07 needs 9.
	 * Bench buttons, one for each bench slot, plus btn_portPanchina2 for the reserve goalkeeper.
	 * They must be assigned before any setNPanchinari call, or the first setVisibility throws a
	 * NullPointerException.
	 */
	private Button btn_panch01;
	private Button btn_panch02;
	private Button btn_panch03;
	private Button btn_panch04;
	private Button btn_panch05;
	private Button btn_panch06;
	/**
	 * Reserve goalkeeper button. It is visible in sizes 8 to 14, always as the sixth slot
	 * shown, after btn_panch06 and before btn_panch07.
	 * Second bench goalkeeper. In the message it comes after btn_panch06 and before btn_panch07,
	 * so only bench counts of 8 or more include it.
	 */
	private Button btn_portPanchina2;
	/**
	 * Buttons for bench slots 07 to 12; btn_portPanchina2 is the goalkeeper of this second group.
	 * Bench buttons 02 to 12. Each one pairs with the GiocatorePanchina field that has the same
	 * number, and the size methods always change the two together.
	 */
	private Button btn_panch07;
	private Button btn_panch08;
	private Button btn_panch09;
	private Button btn_panch10;
	private Button btn_panch11;
	private Button btn_panch12;
	/**
	 * Action buttons: save, share, bench toggle, load of the last saved lineup, and the external
	 * probable-lineups page.
	 */
	private Button btn_salva;
	private Button btn_sendForm;
	private Button btn_probForm;
	private Button btn_carica_ultima;
	private Button btn_scegliPanchina;
	/**
	 * Bench size from the preference numero_panchinari, defaulting to 7. It selects one of the
	 * setNPanchinari layout methods; values above 7 also relabel the toggle button.
	 * This field is package-private and has no initializer, so it reads 0 until some code assigns
	 * it.
	 * The bench size read by hoLaPanchinaInserita. Only the values 2 to 14 have a case there, and
	 * any other value makes that method return false.
	 * Bench size that selects how many slots salvaPanchina looks at; as an int field it starts at
	 * 0, and any value outside 2 to 14, including that default, makes the save write no rows at
	 * all.
	 * Number of bench entries to load, counting both goalkeepers; caricaPanchina reads list
	 * indices 11 through 10 + numeroPanchinari. Only the values 3 to 14 select a case. The default
	 * value 0, and any other value, leaves just indices 11 and 12 loaded.
	 * Bench size; it picks how many bench lines the SMS gets, and a value above 7 adds the second
	 * bench page to the toggle cycle.
	 * Total bench entries to list, counting both goalkeepers. Only values 2 to 14 produce any
	 * bench lines.
	 */
	int numeroPanchinari;
	/**
	 * Default shared preferences. They are read once for the bench size and again on every bench
	 * click for panchina_vincolata, so a change to that flag applies on the next click without
	 * restarting the activity.
	 * Must be assigned before getMessageEMAIL runs, because that method reads the season from it
	 * with no null check.
	 */
	SharedPreferences prefs;
	/**
	 * Formation label taken from the spinner item's toString(). It starts as null and is only set
	 * by the spinner listener or by whatever the reload in onCreate assigns, so the first title
	 * may show it unset.
	 * Formation string such as "4-4-2". possoSalvare compares it, ignoring case, against nine
	 * known values.
	 * Starts as null and is passed unchanged to every insert. Whatever value it holds at save time
	 * is stored with each starter.
	 * Formation label written with every bench row; it starts as null and is handed to the insert
	 * unchanged, so whatever it holds at the moment of saving is what gets stored.
	 * Formation label passed unchanged to every starter insert. It stays null until something
	 * assigns it.
	 * Holds the formation string of the last loaded matchday or spinner choice; null until then.
	 * Stays null until set; the role getters read characters 0, 2 and 4, so it must look like
	 * "3-4-3" before any message is built.
	 * Printed inside parentheses after "Modulo:". While it is still null, the message shows the
	 * text null.
	 */
	private String modulo = null;
	/**
	 * Matchday counter. The screen always works on numGiorn + 1. Being static, it is shared by
	 * every Formazione instance and keeps its last value after this activity is gone.
	 * Being static, this counter is shared by every Formazione instance and outlives the
	 * recreation of a single Activity within the same process. It starts at 0.
	 * Static, so every instance of this activity in the process shares one value. Rows are saved
	 * for numGiorn+1, so the default 0 saves round "1".
	 * Static, so every Formazione instance in the process reads and writes the same counter; the
	 * save stores it plus one, so its starting value 0 is written as round "1" and a value of 37
	 * as "38".
	 * Static, so every instance shares this value. The lineup is always stored one round ahead of
	 * it, e.g. numGiorn 0 saves and deletes round "1".
	 * Zero-based and static, so every instance shares it; each use adds 1, so 0 means the first
	 * matchday.
	 * Static, so one matchday index is shared by every instance of this activity. It is
	 * zero-based, since the message prints numGiorn + 1.
	 */
	static int numGiorn = 0;
	/**
	 * Team name looked up once in onCreate from the team id. sendMail and getMessageEMAIL read it.
	 */
	private String nomeSquadra = "";
	/**
	 * Created at the start of salvaFormazione and dismissed in that method's finally block, so
	 * it is only valid during a save.
	 */
	private ProgressDialog dialog;
	/**
	 * Replaced wholesale by the database result on each load. The initial empty list only matters
	 * before the first load.
	 * Squad list read by caricaPanchina. Indices 0 to 10 are the starters. Index 11 is the first
	 * goalkeeper, 12 to 17 are panch01 to panch06, 18 is the second goalkeeper, and 19 to 24 are
	 * panch07 to panch12.
	 */
	private ArrayList<Giocatore> miaFormazione = new ArrayList<Giocatore>();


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
		
		// The application object is cast to SampleApplication to obtain the team id. Every lookup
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
				viewDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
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
				viewDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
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
				viewDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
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
				viewDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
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
				viewDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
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
				viewDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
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
				viewDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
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
				viewDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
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
				viewDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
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
				viewDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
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
				viewDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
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
				viewDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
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
				viewDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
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
				viewDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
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
						// Hides the current starter and both bench keepers.
						if (listItems.get(i).getNome().equalsIgnoreCase(Portiere.getNome()) 
						|| (listItems.get(i).getNome().equalsIgnoreCase(PortierePanchina.getNome()))
						|| (listItems.get(i).getNome().equalsIgnoreCase(PortierePanchina2.getNome()))) {
							listItems.remove(i);
							i--;
						}
					}
				}

			    
			    final GiocatoriSpinnerAdapter adapter = new GiocatoriSpinnerAdapter(listItems, Formazione.this);
				final Dialog viewDialog = new Dialog(Formazione.this);
				viewDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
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
						// Excludes Portiere and both bench keepers by name. With two keepers in the
						// squad, one already starting and the other already on this bench, the
						// list comes out empty.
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
				viewDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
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
				viewDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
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
			viewDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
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
				viewDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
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
				viewDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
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
				viewDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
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
				viewDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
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
				viewDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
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
				viewDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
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
				viewDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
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
				viewDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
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
				viewDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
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
				viewDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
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
				viewDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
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
			    visit.setData(Uri.parse(WEBSITE_PROB_FORM));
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
						// goes through a chooser; with no WhatsApp installed a toast says so.
						private void sendWhatsApp() {
				                Intent waIntent = new Intent(Intent.ACTION_SEND);
				                waIntent.setType("text/plain");
				                String text = getMessageEMAIL();

				                waIntent.setPackage("com.whatsapp");
				                if (waIntent.resolveActivity(getPackageManager()) != null) {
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

	/*
	 * An Activity that keeps one Giocatore object and one Button for each lineup slot: a starting
	 * goalkeeper, five defenders, five midfielders, four forwards, two bench goalkeepers and twelve
	 * further bench places. It also shows an AdView banner inside the FrameLayout held in layout.
	 * Banner handling runs in a fixed order: onClickShowBanner first detaches any existing AdView
	 * through removeBanner, then showBanner builds a new one. As a result, mAdView refers to at most
	 * one banner in the layout at any time.
	 */
	public void onClickShowBanner()
	{
		if (mAdView != null)
		{
			// The old view is detached first, so repeated clicks replace the banner instead of
			// stacking several AdViews in the layout.
			removeBanner();
		}
		showBanner();
	}

	/*
	 * This method deletes AdView
	 */
	private void removeBanner()
	{
		// The null check makes removeBanner safe to call when no banner exists, and safe to call
		// twice.
		if (mAdView != null){
			layout.removeView(mAdView);
			// Clearing the reference lets the next onClickShowBanner see that nothing remains to
			// detach.
			mAdView = null;
		}
	}

	/*
	 * This method generates AdView
	 */
	private void showBanner()
	{
		// The publisher identifier comes from a string resource and is not hard-coded. The layout
		// must already be assigned before this runs, because the view is added to it with no
		// check.
		mAdView = new AdView(this,
				"http://my.mobfox.com/request.php",
				getString(R.string.idEditore), true, true);

		// Registering this Activity routes the AdListener callbacks here.
		mAdView.setAdListener(this);

		// The banner is added only after its listener is set, so it is fully configured before it
		// appears on screen.
		layout.addView (mAdView);
	}

	/*
	 * Runs an Android screen for building a fantasy-football lineup. It holds fifteen starting slots
	 * and a bench, and each slot pairs a Button with a Giocatore whose name marks the slot as filled
	 * or empty. The options menu offers three clear actions, and each resets a slot's button label and
	 * its name together. possoSalvare decides whether the lineup is complete by combining the bench
	 * check with the starting slots that the formation in modulo requires.
	 * getUltimaGiornataInCuiHoInseritoLaFormazione opens the database, queries by the team id held in
	 * the application object and closes the database again.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		super.onCreateOptionsMenu(menu);
		
		// The third argument is the display order, so the items appear as full clear, starters and
		// then bench.
		menu.add(0, SVUOTA, 2, "Svuota Formazione").setIcon(R.drawable.delete);
		menu.add(0, SVUOTA_TITOLARI, 3, "Svuota Titolari").setIcon(R.drawable.delete);
		menu.add(0, SVUOTA_PANCHINA, 4, "Svuota Panchina").setIcon(R.drawable.delete);
		
		return true;
	}
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		switch (item.getItemId()) 
		{
			case SVUOTA:
				svuotaLaFormazione();
	            break;
			case SVUOTA_TITOLARI:
				svuotaTitolari();
	            break;
			case SVUOTA_PANCHINA:
				svuotaPanchina();
	            break;
		}	
		// Returns false for every item, including the three it handles, once the matching clear
		// action has run.
		return false;
	}
		
	private int getUltimaGiornataInCuiHoInseritoLaFormazione()
	{
		
		// The connection is opened only for this read and closed before returning, so no open
		// handle remains between calls.
		db.open();
		// This cast requires the application context to be a SampleApplication. Any other type
		// throws ClassCastException.
		SampleApplication sampleApp = (SampleApplication) getApplicationContext();
		
		// The team id is turned into a String because the database query takes its key as text.
		int ultimaGiornata = db.getUltimaGiornataInCuiHoInseritoLaFormazione(String.valueOf(sampleApp.getIDSquadra()));
		
		db.close();
		return ultimaGiornata;
	}
	
	/**
	 * Clears starters first and then the bench. The two methods touch separate slots, so swapping
	 * the order gives the same result.
	 */
	private void svuotaLaFormazione()
	{
		svuotaTitolari();
		svuotaPanchina();
	}
	
	/**
	 * Resets every starting slot whatever the formation is. Each step changes the label and the
	 * name together, so the screen and the completeness check in possoSalvare stay in agreement.
	 */
	public void svuotaTitolari()
	{
		//svuoto i giocatori titolari
		btn_att1.setText("ATT01");
		Att1.setNome("");
		btn_att2.setText("ATT02");
		Att2.setNome("");
		btn_att3.setText("ATT03");
		Att3.setNome("");
		btn_att4.setText("ATT04");
		Att4.setNome("");
		btn_cen1.setText("CENTR01");
		Cen1.setNome("");
		btn_cen2.setText("CENTR02");
		Cen2.setNome("");
		btn_cen3.setText("CENTR03");
		Cen3.setNome("");
		btn_cen4.setText("CENTR04");
		Cen4.setNome("");
		btn_cen5.setText("CENTR05");
		Cen5.setNome("");
		btn_dif1.setText("DIF01");
		Dif1.setNome("");
		btn_dif2.setText("DIF02");
		Dif2.setNome("");
		btn_dif3.setText("DIF03");
		Dif3.setNome("");
		btn_dif4.setText("DIF04");
		Dif4.setNome("");
		btn_dif5.setText("DIF05");
		Dif5.setNome("");
		btn_por1.setText("PORTIERE");
		Portiere.setNome("");		
	}
	
	/**
	 * Resets the two bench goalkeepers and the bench outfield buttons back to their placeholder
	 * labels.
	 */
	public void svuotaPanchina()
	{
		//svuoto la panchina
		btn_portPanchina.setText("PORTIERE PANCHINA");
		PortierePanchina.setNome("");
		btn_panch01.setText("PANCH01");
		GiocatorePanchina01.setNome("");
		btn_panch02.setText("PANCH02");
		GiocatorePanchina02.setNome("");
		btn_panch03.setText("PANCH03");
		GiocatorePanchina03.setNome("");
		btn_panch04.setText("PANCH04");
		GiocatorePanchina04.setNome("");
		btn_panch05.setText("PANCH05");
		GiocatorePanchina05.setNome("");
		btn_panch06.setText("PANCH06");
		GiocatorePanchina06.setNome("");
		btn_portPanchina2.setText("PORTIERE PANCHINA 2");
		PortierePanchina2.setNome("");
		btn_panch07.setText("PANCH07");
		GiocatorePanchina07.setNome("");
		btn_panch08.setText("PANCH08");
		GiocatorePanchina08.setNome("");
		btn_panch09.setText("PANCH09");
		GiocatorePanchina09.setNome("");	
		btn_panch10.setText("PANCH10");
		GiocatorePanchina10.setNome("");
		btn_panch11.setText("PANCH11");
		GiocatorePanchina11.setNome("");
		btn_panch12.setText("PANCH12");
		GiocatorePanchina12.setNome("");
		
	}
	
	/**
	 * Returns true only when hoLaPanchinaInserita() holds and every starting slot that modulo
	 * requires has a non-empty name. If modulo matches none of the nine formations, the result
	 * stays false.
	 */
	protected boolean possoSalvare()
	{
		boolean possoSalv = false;
		//ritorna true solo se è stata inserita la panchina e tutti i titolari del modulo
		
		if (hoLaPanchinaInserita())
		{
			// Every branch requires exactly eleven names: the goalkeeper plus the formation's
			// three numbers. For "4-4-2" that is 1+4+4+2, meaning Portiere, Dif1–Dif4, Cen1–Cen4
			// and Att1–Att2.
			if ((modulo.equalsIgnoreCase("4-4-2")))
			{
				if (!Portiere.getNome().equalsIgnoreCase("")
					&& !Dif1.getNome().equalsIgnoreCase("")
					&& !Dif2.getNome().equalsIgnoreCase("")
					&& !Dif3.getNome().equalsIgnoreCase("")
					&& !Dif4.getNome().equalsIgnoreCase("")
					&& !Cen1.getNome().equalsIgnoreCase("")
					&& !Cen2.getNome().equalsIgnoreCase("")
					&& !Cen3.getNome().equalsIgnoreCase("")
					&& !Cen4.getNome().equalsIgnoreCase("")
					&& !Att1.getNome().equalsIgnoreCase("")
					&& !Att2.getNome().equalsIgnoreCase(""))		
					possoSalv = true;
				else
					possoSalv = false;
			}
			else if ((modulo.equalsIgnoreCase("4-3-3")))
			{
				// In "4-3-3", Att3 is the third forward and Cen4 is not checked.
				if (!Portiere.getNome().equalsIgnoreCase("")
					&& !Dif1.getNome().equalsIgnoreCase("")
					&& !Dif2.getNome().equalsIgnoreCase("")
					&& !Dif3.getNome().equalsIgnoreCase("")
					&& !Dif4.getNome().equalsIgnoreCase("")
					&& !Cen1.getNome().equalsIgnoreCase("")
					&& !Cen2.getNome().equalsIgnoreCase("")
					&& !Cen3.getNome().equalsIgnoreCase("")
					&& !Att3.getNome().equalsIgnoreCase("")
					&& !Att1.getNome().equalsIgnoreCase("")
					&& !Att2.getNome().equalsIgnoreCase(""))		
					possoSalv = true;
				else
					possoSalv = false;
			}
			else if ((modulo.equalsIgnoreCase("3-4-3")))
			{
				// In "3-4-3", only Dif1–Dif3 are required, while all of Att1–Att3 must be filled.
				if (!Portiere.getNome().equalsIgnoreCase("")
					&& !Dif1.getNome().equalsIgnoreCase("")
					&& !Dif2.getNome().equalsIgnoreCase("")
					&& !Dif3.getNome().equalsIgnoreCase("")
					&& !Att3.getNome().equalsIgnoreCase("")
					&& !Cen1.getNome().equalsIgnoreCase("")
					&& !Cen2.getNome().equalsIgnoreCase("")
					&& !Cen3.getNome().equalsIgnoreCase("")
					&& !Cen4.getNome().equalsIgnoreCase("")
					&& !Att1.getNome().equalsIgnoreCase("")
					&& !Att2.getNome().equalsIgnoreCase(""))		
					possoSalv = true;
				else
					possoSalv = false;
			}
			else if ((modulo.equalsIgnoreCase("3-5-2")))
			{
				// In "3-5-2", Cen5 is the fifth midfielder, and Dif4 is no longer required.
				if (!Portiere.getNome().equalsIgnoreCase("")
					&& !Dif1.getNome().equalsIgnoreCase("")
					&& !Dif2.getNome().equalsIgnoreCase("")
					&& !Dif3.getNome().equalsIgnoreCase("")
					&& !Cen5.getNome().equalsIgnoreCase("")
					&& !Cen1.getNome().equalsIgnoreCase("")
					&& !Cen2.getNome().equalsIgnoreCase("")
					&& !Cen3.getNome().equalsIgnoreCase("")
					&& !Cen4.getNome().equalsIgnoreCase("")
					&& !Att1.getNome().equalsIgnoreCase("")
					&& !Att2.getNome().equalsIgnoreCase(""))		
					possoSalv = true;
				else
					possoSalv = false;
			}
			else if ((modulo.equalsIgnoreCase("4-5-1")))
			{
				// In "4-5-1", Cen1–Cen5 and a single forward, Att1, are required.
				if (!Portiere.getNome().equalsIgnoreCase("")
					&& !Dif1.getNome().equalsIgnoreCase("")
					&& !Dif2.getNome().equalsIgnoreCase("")
					&& !Dif3.getNome().equalsIgnoreCase("")
					&& !Dif4.getNome().equalsIgnoreCase("")
					&& !Cen1.getNome().equalsIgnoreCase("")
					&& !Cen2.getNome().equalsIgnoreCase("")
					&& !Cen3.getNome().equalsIgnoreCase("")
					&& !Cen4.getNome().equalsIgnoreCase("")
					&& !Att1.getNome().equalsIgnoreCase("")
					&& !Cen5.getNome().equalsIgnoreCase(""))		
					possoSalv = true;
				else
					possoSalv = false;
			}
			else if ((modulo.equalsIgnoreCase("5-4-1")))
			{
				// In "5-4-1", Dif5 is the fifth defender, with Cen1–Cen4 and Att1.
				if (!Portiere.getNome().equalsIgnoreCase("")
					&& !Dif1.getNome().equalsIgnoreCase("")
					&& !Dif2.getNome().equalsIgnoreCase("")
					&& !Dif3.getNome().equalsIgnoreCase("")
					&& !Dif4.getNome().equalsIgnoreCase("")
					&& !Cen1.getNome().equalsIgnoreCase("")
					&& !Cen2.getNome().equalsIgnoreCase("")
					&& !Cen3.getNome().equalsIgnoreCase("")
					&& !Cen4.getNome().equalsIgnoreCase("")
					&& !Att1.getNome().equalsIgnoreCase("")
					&& !Dif5.getNome().equalsIgnoreCase(""))		
					possoSalv = true;
				else
					possoSalv = false;
			}
			else if ((modulo.equalsIgnoreCase("5-3-2")))
			{
				// In "5-3-2", Dif1–Dif5, Cen1–Cen3 and Att1–Att2 are required.
				if (!Portiere.getNome().equalsIgnoreCase("")
					&& !Dif1.getNome().equalsIgnoreCase("")
					&& !Dif2.getNome().equalsIgnoreCase("")
					&& !Dif3.getNome().equalsIgnoreCase("")
					&& !Dif4.getNome().equalsIgnoreCase("")
					&& !Cen1.getNome().equalsIgnoreCase("")
					&& !Cen2.getNome().equalsIgnoreCase("")
					&& !Cen3.getNome().equalsIgnoreCase("")
					&& !Dif5.getNome().equalsIgnoreCase("")
					&& !Att1.getNome().equalsIgnoreCase("")
					&& !Att2.getNome().equalsIgnoreCase(""))		
					possoSalv = true;
				else
					possoSalv = false;
			}
			else if ((modulo.equalsIgnoreCase("4-2-4")))
			{
				// In "4-2-4", only Cen1–Cen2 are required and all four forward slots, Att1–Att4,
				// must be filled.
				if (!Portiere.getNome().equalsIgnoreCase("")
					&& !Dif1.getNome().equalsIgnoreCase("")
					&& !Dif2.getNome().equalsIgnoreCase("")
					&& !Dif3.getNome().equalsIgnoreCase("")
					&& !Dif4.getNome().equalsIgnoreCase("")
					&& !Cen1.getNome().equalsIgnoreCase("")
					&& !Cen2.getNome().equalsIgnoreCase("")
					&& !Att3.getNome().equalsIgnoreCase("")
					&& !Att4.getNome().equalsIgnoreCase("")
					&& !Att1.getNome().equalsIgnoreCase("")
					&& !Att2.getNome().equalsIgnoreCase(""))		
					possoSalv = true;
				else
					possoSalv = false;
			}
			else if ((modulo.equalsIgnoreCase("5-2-3")))
			{
				// In "5-2-3", Dif1–Dif5, Cen1–Cen2 and Att1–Att3 are required, which adds up to
				// 1+5+2+3 = 11.
				if (!Portiere.getNome().equalsIgnoreCase("")
					&& !Dif1.getNome().equalsIgnoreCase("")
					&& !Dif2.getNome().equalsIgnoreCase("")
					&& !Dif3.getNome().equalsIgnoreCase("")
					&& !Dif4.getNome().equalsIgnoreCase("")
					&& !Cen1.getNome().equalsIgnoreCase("")
					&& !Cen2.getNome().equalsIgnoreCase("")
					&& !Dif5.getNome().equalsIgnoreCase("")
					&& !Att3.getNome().equalsIgnoreCase("")
					&& !Att1.getNome().equalsIgnoreCase("")
					&& !Att2.getNome().equalsIgnoreCase(""))		
					possoSalv = true;
				else
					possoSalv = false;
			}
		}
		else
			possoSalv = false;
		
		// If the bench check fails, the result is false without any starting slot being looked at.
		return possoSalv;
	}
	
	/*
	 * An Android activity that holds a fantasy football lineup as fixed slots: four forwards, five
	 * midfielders, five defenders, a goalkeeper, two bench goalkeepers and twelve bench players. Every
	 * slot starts as a Giocatore built from six empty strings, and both methods treat a slot as filled
	 * only when its name is not empty. hoLaPanchinaInserita checks that the bench slots required by
	 * numeroPanchinari are filled. salvaFormazione shows a progress dialog and writes each filled
	 * starting slot to MyDatabase inside one transaction, for round numGiorn+1, tagged "Titolare" with
	 * the current modulo and the team id from SampleApplication. It then calls salvaPanchina and shows
	 * a toast, and it always dismisses the dialog and closes the database in its finally block.
	 */
		/**
		 * Returns true only when every bench slot that the current bench size requires has a
		 * non-empty name. For sizes 2 to 7 it needs PortierePanchina plus the first size−1
		 * numbered slots; for sizes 8 to 14 it needs both bench goalkeepers plus the first size−2
		 * numbered slots. For example, size 5 needs PortierePanchina and slots 01 to 04, while
		 * size 10 needs both goalkeepers and slots 01 to 08.
		 */
		private boolean hoLaPanchinaInserita(){
			boolean check = false;
			// There is no default branch, so a bench size outside 2 to 14, including the initial
			// 0, leaves check false.
			switch (this.numeroPanchinari){
				case 2:
					if (!PortierePanchina.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina01.getNome().equalsIgnoreCase(""))
						check = true;
					break;
				case 3: 
					if (!PortierePanchina.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina01.getNome().equalsIgnoreCase("") && 
							!GiocatorePanchina02.getNome().equalsIgnoreCase(""))
						check = true;
					break;
				case 4: 
					if (!PortierePanchina.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina01.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina02.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina03.getNome().equalsIgnoreCase(""))
						check = true;
					break;
				case 5: 
					if (!PortierePanchina.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina01.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina02.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina03.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina04.getNome().equalsIgnoreCase(""))
						check = true;
					break;
				case 6: 
					if (!PortierePanchina.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina01.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina02.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina03.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina04.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina05.getNome().equalsIgnoreCase(""))
						check = true;
					break;
				case 7: 
					if (!PortierePanchina.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina01.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina02.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina03.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina04.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina05.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina06.getNome().equalsIgnoreCase(""))
						check = true;
						break;
				case 8: 
					// From this size on, the second goalkeeper takes one bench place. Size 8
					// therefore still needs only slots 01 to 06, the same as size 7.
					if (!PortierePanchina.getNome().equalsIgnoreCase("") && !PortierePanchina2.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina01.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina02.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina03.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina04.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina05.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina06.getNome().equalsIgnoreCase(""))
						check = true;
						break;
				case 9: 
					if (!PortierePanchina.getNome().equalsIgnoreCase("") && !PortierePanchina2.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina01.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina02.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina03.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina04.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina05.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina06.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina07.getNome().equalsIgnoreCase(""))
						check = true;
					break;
				case 10: 
					if (!PortierePanchina.getNome().equalsIgnoreCase("") && !PortierePanchina2.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina01.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina02.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina03.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina04.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina05.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina06.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina07.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina08.getNome().equalsIgnoreCase(""))
						check = true;
					break;
				case 11: 
					if (!PortierePanchina.getNome().equalsIgnoreCase("") && !PortierePanchina2.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina01.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina02.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina03.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina04.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina05.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina06.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina07.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina08.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina09.getNome().equalsIgnoreCase(""))
						check = true;
					break;
				case 12: 
					if (!PortierePanchina.getNome().equalsIgnoreCase("") && !PortierePanchina2.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina01.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina02.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina03.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina04.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina05.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina06.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina07.getNome().equalsIgnoreCase("") && 
							!GiocatorePanchina08.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina09.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina10.getNome().equalsIgnoreCase(""))
						check = true;
					break;
				case 13: 
					if (!PortierePanchina.getNome().equalsIgnoreCase("") && !PortierePanchina2.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina01.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina02.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina03.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina04.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina05.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina06.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina07.getNome().equalsIgnoreCase("") && 
							!GiocatorePanchina08.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina09.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina10.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina11.getNome().equalsIgnoreCase(""))
						check = true;
					break;
				case 14: 
					if (!PortierePanchina.getNome().equalsIgnoreCase("") && !PortierePanchina2.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina01.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina02.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina03.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina04.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina05.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina06.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina07.getNome().equalsIgnoreCase("") && 
							!GiocatorePanchina08.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina09.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina10.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina11.getNome().equalsIgnoreCase("") &&
							!GiocatorePanchina12.getNome().equalsIgnoreCase(""))
						check = true;
					break;
			}
			return check;
		}
	/**
	 * Persists the lineup in one database transaction. Each non-empty starting slot is inserted
	 * with the round string, the "Titolare" tag, modulo and the team id, and then salvaPanchina
	 * runs within the same transaction.
	 */
	protected void salvaFormazione() {
		try{
			// Shown as indeterminate before any database work, so the user sees it for the whole
			// save. The finally block dismisses it.
			dialog = ProgressDialog.show(this, "Attendere...", "Salvataggio Formazione...", true);
			db.open();
			// The starters and the salvaPanchina call run inside this single transaction. Only
			// reaching setTransactionSuccessful below marks the work as complete.
			db.beginTransaction();
			// The application context is cast to SampleApplication to read the team id. If it is
			// not that type, the ClassCastException goes to the catch below before anything is
			// inserted.
			final SampleApplication sampleApp = (SampleApplication) getApplicationContext();
		 /* Scrivi Attaccanti */  	
		  	if (!Att1.getNome().equalsIgnoreCase(""))
		  		db.insertGiocatoreMiaSquadraInFormazione(Att1, String.valueOf(numGiorn+1), "Titolare", modulo, Integer.valueOf(sampleApp.getIDSquadra()));

		  	// Every insert builds the round as a string from numGiorn+1. For example, numGiorn 4
		  	// gives "5". Empty slots are skipped silently, so a partly filled lineup still saves
		  	// its filled slots.
		  	if (!Att2.getNome().equalsIgnoreCase(""))
		  		db.insertGiocatoreMiaSquadraInFormazione(Att2, String.valueOf(numGiorn+1), "Titolare", modulo, Integer.valueOf(sampleApp.getIDSquadra()));
		  
		  	if (!Att3.getNome().equalsIgnoreCase(""))
		  		db.insertGiocatoreMiaSquadraInFormazione(Att3, String.valueOf(numGiorn+1), "Titolare", modulo, Integer.valueOf(sampleApp.getIDSquadra()));
		  
		  	if (!Att4.getNome().equalsIgnoreCase(""))
		  		db.insertGiocatoreMiaSquadraInFormazione(Att4, String.valueOf(numGiorn+1), "Titolare", modulo, Integer.valueOf(sampleApp.getIDSquadra()));
					
		  /* Scrivi Centrocampisti */  	
		  	if (!Cen1.getNome().equalsIgnoreCase(""))
		  		db.insertGiocatoreMiaSquadraInFormazione(Cen1, String.valueOf(numGiorn+1), "Titolare", modulo, Integer.valueOf(sampleApp.getIDSquadra()));
		  
		  	// Midfielders follow the same pattern. Each filled slot becomes one row, and the order
		  	// of inserts follows the order of the fields.
		  	if (!Cen2.getNome().equalsIgnoreCase(""))
		  		db.insertGiocatoreMiaSquadraInFormazione(Cen2, String.valueOf(numGiorn+1), "Titolare", modulo, Integer.valueOf(sampleApp.getIDSquadra()));
		  
		  	if (!Cen3.getNome().equalsIgnoreCase(""))
		  		db.insertGiocatoreMiaSquadraInFormazione(Cen3, String.valueOf(numGiorn+1), "Titolare", modulo, Integer.valueOf(sampleApp.getIDSquadra()));
		  
		  	if (!Cen4.getNome().equalsIgnoreCase(""))
		  		db.insertGiocatoreMiaSquadraInFormazione(Cen4, String.valueOf(numGiorn+1), "Titolare", modulo, Integer.valueOf(sampleApp.getIDSquadra()));
		  
		  	if (!Cen5.getNome().equalsIgnoreCase(""))
		  		db.insertGiocatoreMiaSquadraInFormazione(Cen5, String.valueOf(numGiorn+1), "Titolare", modulo, Integer.valueOf(sampleApp.getIDSquadra()));
					
		  /* Scrivi Difensori */		
		  	if (!Dif1.getNome().equalsIgnoreCase(""))
		  		db.insertGiocatoreMiaSquadraInFormazione(Dif1, String.valueOf(numGiorn+1), "Titolare", modulo, Integer.valueOf(sampleApp.getIDSquadra()));
		  
		  	// Defenders are written the same way. A lineup with only three defenders filled simply
		  	// produces three rows.
		  	if (!Dif2.getNome().equalsIgnoreCase(""))
		  		db.insertGiocatoreMiaSquadraInFormazione(Dif2, String.valueOf(numGiorn+1), "Titolare", modulo, Integer.valueOf(sampleApp.getIDSquadra()));
		  
		  	if (!Dif3.getNome().equalsIgnoreCase(""))
		  		db.insertGiocatoreMiaSquadraInFormazione(Dif3, String.valueOf(numGiorn+1), "Titolare", modulo, Integer.valueOf(sampleApp.getIDSquadra()));
		  
		  	if (!Dif4.getNome().equalsIgnoreCase(""))
		  		db.insertGiocatoreMiaSquadraInFormazione(Dif4, String.valueOf(numGiorn+1), "Titolare", modulo, Integer.valueOf(sampleApp.getIDSquadra()));
		  
		  	if (!Dif5.getNome().equalsIgnoreCase(""))
		  		db.insertGiocatoreMiaSquadraInFormazione(Dif5, String.valueOf(numGiorn+1), "Titolare", modulo, Integer.valueOf(sampleApp.getIDSquadra()));
					
		  /* Scrivi Portiere */
		  	if (!Portiere.getNome().equalsIgnoreCase(""))
		  		db.insertGiocatoreMiaSquadraInFormazione(Portiere, String.valueOf(numGiorn+1), "Titolare", modulo, Integer.valueOf(sampleApp.getIDSquadra()));
		  /* Scrivo panchina se possibile */
		  	salvaPanchina();
		  /* Infine visualizzo toast */
		  	Toast myToast = Toast.makeText(this, "Formazione Salvata!",
		  				Toast.LENGTH_SHORT);
		  	// The toast is only reached after salvaPanchina returns. If anything above throws, the
		  	// catch block runs instead and no success message appears.
		  	myToast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		  	myToast.show();
	      
		  	// This must be the last step of the try block. Any exception before it leaves the
		  	// transaction without the success mark when endTransaction runs in the finally block.
		  	db.setTransactionSuccessful();
	      
		  }catch(Exception e){
		  	// Failures are logged with the exception message and told to the user; the method
		  	// returns normally after the finally block.
		  	Log.e("Debug", "Errore in Salvataggio Formazione: " + e.getMessage());
		  	Toast toast = Toast.makeText(this, "Errore in Salvataggio Formazione!", Toast.LENGTH_SHORT);
		  	toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		  	toast.show();
		  }finally{
			    // This reopens the database when it is not open, so endTransaction and close below
			    // always run against an open connection.
			    if (db == null || !db.isOpen()) db.open();
			    // Pairs with beginTransaction above. It runs on both the success path and the
			    // failure path, and the success mark set above decides the outcome.
			    db.endTransaction();
		      	db.close();
		      	// The dialog is dismissed on every path, so a failed save does not leave the
		      	// progress spinner on screen.
		      	dialog.dismiss();
	      }
	}
	
	/*
	 * Keeps a bench of up to fourteen player slots for an activity and writes the filled ones to the
	 * database through salvaPanchina. Every slot starts as a Giocatore built from six empty strings,
	 * and a slot counts as filled only once its name is no longer empty. The bench size in
	 * numeroPanchinari picks how many slots are considered, always a prefix of one fixed order: first
	 * goalkeeper, outfield 01 to 06, second goalkeeper, then outfield 07 to 12. Each saved row carries
	 * the round numGiorn + 1, the label "Panchina", the current modulo and the team id read from the
	 * SampleApplication instance, so those values must be set before the save runs.
	 */
	// metodo che salva la panchina in base al numero di panchinari,
	// la squadra deve essere impostata gia' a livello di SampleApplication
	private void salvaPanchina() {
		// The application context is cast to SampleApplication to reach the team id; the cast
		// throws ClassCastException if the application object is of another type, and the id
		// getter is called again for each insert below.
		SampleApplication sampleApp = (SampleApplication) getApplicationContext();
		// Each case lists its slots in full instead of falling through to a smaller case, so case
		// n inserts exactly the first n slots of the fixed order; with no default branch an
		// unmatched size skips every insert. Example: 5 reaches goalkeeper, 01, 02, 03 and 04.
		switch (numeroPanchinari) {
		// Smallest bench handled: only the first goalkeeper and outfield slot 01 are considered.
		case 2:
			// salvo il portiere in panchina
			if (!PortierePanchina.getNome().equalsIgnoreCase("")) {
				// Same argument shape as every insert in the switch: the player, the round as a
				// string (numGiorn 0 gives "1"), the fixed role "Panchina", the formation and the
				// team id passed through Integer.valueOf.
				db.insertGiocatoreMiaSquadraInFormazione(PortierePanchina,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			// Comparing with equalsIgnoreCase against an empty string matches only an empty name,
			// since case folding changes nothing there; a name made of one space is not empty and
			// would still be inserted.
			if (!GiocatorePanchina01.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina01,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			// Without this break control would run into case 3 and insert the goalkeeper and slot
			// 01 a second time before adding slot 02.
			break;
		// Adds slot 02 to the case 2 set; because each case repeats all earlier inserts instead of
		// sharing them, a change to the insert call or to the empty-name check has to be made in
		// every case.
		case 3:
			if (!PortierePanchina.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(PortierePanchina,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina01.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina01,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina02.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina02,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			break;
		// Four slots: the first goalkeeper and outfield 01 to 03.
		case 4:
			if (!PortierePanchina.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(PortierePanchina,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina01.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina01,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina02.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina02,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina03.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina03,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			break;
		// Five slots, goalkeeper and 01 to 04. Traced with names set only on the goalkeeper and
		// 03: the checks for 01, 02 and 04 fail, so two rows are written even though the bench
		// size is 5.
		case 5:
			if (!PortierePanchina.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(PortierePanchina,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina01.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina01,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina02.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina02,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina03.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina03,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina04.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina04,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			break;
		// Six slots: case 5's set plus outfield 05.
		case 6:
			if (!PortierePanchina.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(PortierePanchina,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina01.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina01,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina02.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina02,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina03.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina03,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina04.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina04,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			// Slot 05 is first saved here, matching the rule that outfield slot k up to 06 needs a
			// bench of k + 1.
			if (!GiocatorePanchina05.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina05,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			break;
		// Seven slots, the largest bench made only of the first goalkeeper and outfield 01 to 06;
		// the second goalkeeper is not yet part of the prefix.
		case 7:
			if (!PortierePanchina.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(PortierePanchina,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina01.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina01,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina02.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina02,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina03.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina03,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina04.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina04,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina05.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina05,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			// Slot 06 is the last outfield slot before the second goalkeeper in the order, first
			// saved at bench size 7.
			if (!GiocatorePanchina06.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina06,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			break;
		// First size that includes the second goalkeeper; its insert comes after slot 06 and
		// before any later outfield slot, and the same position is kept in every larger case.
		case 8:
			if (!PortierePanchina.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(PortierePanchina,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina01.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina01,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina02.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina02,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina03.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina03,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina04.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina04,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina05.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina05,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina06.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina06,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			// The second goalkeeper reuses the same empty-name guard and arguments as the outfield
			// slots, so the stored role is "Panchina" for both goalkeepers too, with nothing in
			// the row marking them apart from the player itself.
			if (!PortierePanchina2.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(PortierePanchina2,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			break;
		// Nine slots. Traced: goalkeeper (1), 01 to 06 (2 to 7), second goalkeeper (8), 07 (9).
		case 9:
			if (!PortierePanchina.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(PortierePanchina,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina01.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina01,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina02.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina02,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina03.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina03,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina04.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina04,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina05.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina05,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina06.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina06,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!PortierePanchina2.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(PortierePanchina2,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			// Slot 07 enters the prefix here, the lowest size where it fits once the second
			// goalkeeper has taken position eight.
			if (!GiocatorePanchina07.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina07,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			break;
		// Ten slots: case 9's set plus outfield 08.
		case 10:
			if (!PortierePanchina.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(PortierePanchina,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina01.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina01,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina02.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina02,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina03.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina03,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina04.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina04,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina05.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina05,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina06.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina06,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!PortierePanchina2.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(PortierePanchina2,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina07.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina07,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina08.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina08,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			break;
		// Eleven slots: case 10's set plus outfield 09, which needs a bench of 9 + 2.
		case 11:
			if (!PortierePanchina.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(PortierePanchina,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina01.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina01,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina02.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina02,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina03.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina03,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina04.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina04,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina05.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina05,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina06.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina06,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!PortierePanchina2.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(PortierePanchina2,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina07.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina07,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina08.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina08,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina09.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina09,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			break;
		// Twelve slots: case 11's set plus outfield 10.
		case 12:
			if (!PortierePanchina.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(PortierePanchina,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina01.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina01,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina02.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina02,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina03.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina03,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina04.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina04,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina05.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina05,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina06.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina06,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!PortierePanchina2.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(PortierePanchina2,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina07.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina07,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina08.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina08,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina09.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina09,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina10.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina10,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			break;
		// Thirteen slots: every slot except outfield 12.
		case 13:
			if (!PortierePanchina.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(PortierePanchina,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina01.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina01,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina02.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina02,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina03.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina03,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina04.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina04,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina05.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina05,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina06.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina06,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!PortierePanchina2.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(PortierePanchina2,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina07.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina07,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina08.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina08,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina09.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina09,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina10.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina10,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina11.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina11,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			break;
		// Full bench: both goalkeepers and outfield 01 to 12, fourteen slots; no larger size is
		// matched, so 15 or more saves nothing.
		case 14:
			if (!PortierePanchina.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(PortierePanchina,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina01.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina01,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina02.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina02,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina03.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina03,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina04.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina04,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina05.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina05,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina06.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina06,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!PortierePanchina2.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(PortierePanchina2,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina07.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina07,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina08.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina08,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina09.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina09,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina10.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina10,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			if (!GiocatorePanchina11.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina11,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			// Slot 12 is written only from this case, so any bench size below 14 leaves whatever
			// player it holds out of the database.
			if (!GiocatorePanchina12.getNome().equalsIgnoreCase("")) {
				db.insertGiocatoreMiaSquadraInFormazione(GiocatorePanchina12,
						String.valueOf(numGiorn + 1), "Panchina", modulo,
						Integer.valueOf(sampleApp.getIDSquadra()));
			}
			// Ends the switch; the method returns nothing, so a caller cannot tell how many rows
			// were written, for example a bench of 14 with three empty names produces 11 inserts.
			break;
		}
	}

	/*
	 * Holds one fantasy-football lineup in memory as fixed Giocatore slots: four attackers, five
	 * midfielders, five defenders, a goalkeeper, two bench goalkeepers and bench slots 01 to 12.
	 * aggiornaFormazione writes that lineup to MyDatabase for round numGiorn+1 of the team whose ID
	 * comes from the SampleApplication. It first deletes the round's stored lineup, then inserts every
	 * starter whose name is not empty, then hands the bench to salvaPanchina. The setNPanchinari
	 * methods resize the bench shown on screen, and each one clears bench slots 02 to 12 and the
	 * reserve goalkeeper. All of them need
	 * the bench Button fields bound to views before they run.
	 */
	/**
	 * Replaces the stored lineup for the coming round. The order is open, delete, insert starters,
	 * save bench, show confirmation, close. salvaPanchina therefore runs while the connection is
	 * still open.
	 */
	protected void aggiornaFormazione() {
		db.open();
		/* Recupero l'ID della squadra dalla SampleApplication */
		SampleApplication sampleApp = (SampleApplication)getApplicationContext();
		
		// Deleting first turns a repeated save into a replacement. Without it, saving twice for
		// round "1" would store the starters twice. Round and team ID are both passed as strings
		// here.
		db.eliminoFormazioneAllaGiornata(String.valueOf(numGiorn+1), String.valueOf(sampleApp.getIDSquadra()));
		
		// Each starter gets the same guard and insert. The round is numGiorn+1 as a string, the
		// role tag is "Titolare", and the formation is modulo. Only slots with a non-empty name
		// reach the database.
		if(!Att1.getNome().equalsIgnoreCase("")){
			db.insertGiocatoreMiaSquadraInFormazione(Att1, String.valueOf(numGiorn+1), "Titolare", modulo, sampleApp.getIDSquadra());	
		}
		if(!Att2.getNome().equalsIgnoreCase("")){
			db.insertGiocatoreMiaSquadraInFormazione(Att2, String.valueOf(numGiorn+1), "Titolare", modulo, sampleApp.getIDSquadra());	
		}
		if(!Att3.getNome().equalsIgnoreCase("")){
			db.insertGiocatoreMiaSquadraInFormazione(Att3, String.valueOf(numGiorn+1), "Titolare", modulo, sampleApp.getIDSquadra());	
		}
		if(!Att4.getNome().equalsIgnoreCase("")){
			db.insertGiocatoreMiaSquadraInFormazione(Att4, String.valueOf(numGiorn+1), "Titolare", modulo, sampleApp.getIDSquadra());	
		}
		// Midfielders follow the attackers. Insertion order is attackers, midfielders, defenders,
		// goalkeeper.
		if(!Cen1.getNome().equalsIgnoreCase("")){
			db.insertGiocatoreMiaSquadraInFormazione(Cen1, String.valueOf(numGiorn+1), "Titolare", modulo, sampleApp.getIDSquadra());	
		}
		if(!Cen2.getNome().equalsIgnoreCase("")){
			db.insertGiocatoreMiaSquadraInFormazione(Cen2, String.valueOf(numGiorn+1), "Titolare", modulo, sampleApp.getIDSquadra());	
		}
		if(!Cen3.getNome().equalsIgnoreCase("")){
			db.insertGiocatoreMiaSquadraInFormazione(Cen3, String.valueOf(numGiorn+1), "Titolare", modulo, sampleApp.getIDSquadra());	
		}
		if(!Cen4.getNome().equalsIgnoreCase("")){
			db.insertGiocatoreMiaSquadraInFormazione(Cen4, String.valueOf(numGiorn+1), "Titolare", modulo, sampleApp.getIDSquadra());	
		}
		if(!Cen5.getNome().equalsIgnoreCase("")){
			db.insertGiocatoreMiaSquadraInFormazione(Cen5, String.valueOf(numGiorn+1), "Titolare", modulo, sampleApp.getIDSquadra());	
		}
		// Defenders use the same guard. With a four-man defence, for example, Dif5 keeps name ""
		// and produces no row.
		if(!Dif1.getNome().equalsIgnoreCase("")){
			db.insertGiocatoreMiaSquadraInFormazione(Dif1, String.valueOf(numGiorn+1), "Titolare", modulo, sampleApp.getIDSquadra());	
		}
		if(!Dif2.getNome().equalsIgnoreCase("")){
			db.insertGiocatoreMiaSquadraInFormazione(Dif2, String.valueOf(numGiorn+1), "Titolare", modulo, sampleApp.getIDSquadra());	
		}
		if(!Dif3.getNome().equalsIgnoreCase("")){
			db.insertGiocatoreMiaSquadraInFormazione(Dif3, String.valueOf(numGiorn+1), "Titolare", modulo, sampleApp.getIDSquadra());	
		}
		if(!Dif4.getNome().equalsIgnoreCase("")){
			db.insertGiocatoreMiaSquadraInFormazione(Dif4, String.valueOf(numGiorn+1), "Titolare", modulo, sampleApp.getIDSquadra());	
		}
		if(!Dif5.getNome().equalsIgnoreCase("")){
			db.insertGiocatoreMiaSquadraInFormazione(Dif5, String.valueOf(numGiorn+1), "Titolare", modulo, sampleApp.getIDSquadra());	
		}
		// Goalkeeper is the last starter inserted, after all outfield slots.
		if(!Portiere.getNome().equalsIgnoreCase("")){
			db.insertGiocatoreMiaSquadraInFormazione(Portiere, String.valueOf(numGiorn+1), "Titolare", modulo, sampleApp.getIDSquadra());	
		}
		// Bench is saved after the starters and before db.close, inside the same open connection.
		salvaPanchina();
		
		// The confirmation toast is built and shown centred vertically once the inserts have run,
		// before the database is closed.
		Toast toast = Toast.makeText(this, "Formazione Aggiornata!", Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.show();
		db.close();
	}
	
	/**
	 * Hides bench buttons 02 to 12 and the reserve goalkeeper, and empties the names of their
	 * slots. No button handled here stays visible.
	 */
	private void set2Panchinari() {
		// BOTTONE PANCHINA 02
		btn_panch02.setVisibility(View.GONE);
		// Names are cleared even on hidden slots, so a bench choice made for a larger bench does
		// not survive a size change.
		GiocatorePanchina02.setNome("");
		// BOTTONE PANCHINA 03
		btn_panch03.setVisibility(View.GONE);
		GiocatorePanchina03.setNome("");
		// BOTTONE PANCHINA 04
		btn_panch04.setVisibility(View.GONE);
		GiocatorePanchina04.setNome("");
		// BOTTONE PANCHINA 05
		btn_panch05.setVisibility(View.GONE);
		GiocatorePanchina05.setNome("");
		// BOTTONE PANCHINA 06
		btn_panch06.setVisibility(View.GONE);
		GiocatorePanchina06.setNome("");
		// BOTTONE PORTIERE PANCHINA 2
		btn_portPanchina2.setVisibility(View.GONE);
		// The reserve-goalkeeper button and buttons 07 to 12 are relabelled in every variant. A
		// player name they showed before is gone even though they are hidden.
		btn_portPanchina2.setText("PORTIERE PANCHINA 2");
		PortierePanchina2.setNome("");
		// BOTTONE PANCHINA 07
		btn_panch07.setVisibility(View.GONE);
		btn_panch07.setText("PANCH07");
		GiocatorePanchina07.setNome("");
		// BOTTONE PANCHINA 08
		btn_panch08.setVisibility(View.GONE);
		btn_panch08.setText("PANCH08");
		GiocatorePanchina08.setNome("");
		// BOTTONE PANCHINA 09
		btn_panch09.setVisibility(View.GONE);
		btn_panch09.setText("PANCH09");
		GiocatorePanchina09.setNome("");
		// BOTTONE PANCHINA 10
		btn_panch10.setVisibility(View.GONE);
		btn_panch10.setText("PANCH10");
		GiocatorePanchina10.setNome("");
		// BOTTONE PANCHINA 11
		btn_panch11.setVisibility(View.GONE);
		btn_panch11.setText("PANCH11");
		GiocatorePanchina11.setNome("");
		// BOTTONE PANCHINA 12
		btn_panch12.setVisibility(View.GONE);
		btn_panch12.setText("PANCH12");
		GiocatorePanchina12.setNome("");
	}
	
	/**
	 * Same reset as set2Panchinari, but button 02 is made visible. The pattern across variants is
	 * that setNPanchinari shows N-2 buttons starting at 02, e.g. N=3 shows only 02.
	 */
	private void set3Panchinari() {
		// BOTTONE PANCHINA 02
		btn_panch02.setVisibility(View.VISIBLE);
		// A button shown again gets its default label back, because a button that was only hidden
		// keeps whatever text it had.
		btn_panch02.setText("PANCH02");
		GiocatorePanchina02.setNome("");
		// BOTTONE PANCHINA 03
		btn_panch03.setVisibility(View.GONE);
		GiocatorePanchina03.setNome("");
		// BOTTONE PANCHINA 04
		btn_panch04.setVisibility(View.GONE);
		GiocatorePanchina04.setNome("");
		// BOTTONE PANCHINA 05
		btn_panch05.setVisibility(View.GONE);
		GiocatorePanchina05.setNome("");
		// BOTTONE PANCHINA 06
		btn_panch06.setVisibility(View.GONE);
		GiocatorePanchina06.setNome("");
		// BOTTONE PORTIERE PANCHINA 2
		btn_portPanchina2.setVisibility(View.GONE);
		btn_portPanchina2.setText("PORTIERE PANCHINA 2");
		PortierePanchina2.setNome("");
		// BOTTONE PANCHINA 07
		btn_panch07.setVisibility(View.GONE);
		btn_panch07.setText("PANCH07");
		GiocatorePanchina07.setNome("");
		// BOTTONE PANCHINA 08
		btn_panch08.setVisibility(View.GONE);
		btn_panch08.setText("PANCH08");
		GiocatorePanchina08.setNome("");
		// BOTTONE PANCHINA 09
		btn_panch09.setVisibility(View.GONE);
		btn_panch09.setText("PANCH09");
		GiocatorePanchina09.setNome("");
		// BOTTONE PANCHINA 10
		btn_panch10.setVisibility(View.GONE);
		btn_panch10.setText("PANCH10");
		GiocatorePanchina10.setNome("");
		// BOTTONE PANCHINA 11
		btn_panch11.setVisibility(View.GONE);
		btn_panch11.setText("PANCH11");
		GiocatorePanchina11.setNome("");
		// BOTTONE PANCHINA 12
		btn_panch12.setVisibility(View.GONE);
		btn_panch12.setText("PANCH12");
		GiocatorePanchina12.setNome("");
	}
	
	/**
	 * Shows buttons 02 and 03, since N=4 gives N-2=2 visible. Buttons 04 to 12 and the reserve
	 * goalkeeper are hidden, and all bench names are cleared.
	 */
	private void set4Panchinari() {
		// BOTTONE PANCHINA 02
		btn_panch02.setVisibility(View.VISIBLE);
		btn_panch02.setText("PANCH02");
		GiocatorePanchina02.setNome("");
		// BOTTONE PANCHINA 03
		btn_panch03.setVisibility(View.VISIBLE);
		btn_panch03.setText("PANCH03");
		GiocatorePanchina03.setNome("");
		// BOTTONE PANCHINA 04
		btn_panch04.setVisibility(View.GONE);
		GiocatorePanchina04.setNome("");
		// BOTTONE PANCHINA 05
		btn_panch05.setVisibility(View.GONE);
		GiocatorePanchina05.setNome("");
		// BOTTONE PANCHINA 06
		btn_panch06.setVisibility(View.GONE);
		GiocatorePanchina06.setNome("");
		// BOTTONE PORTIERE PANCHINA 2
		btn_portPanchina2.setVisibility(View.GONE);
		btn_portPanchina2.setText("PORTIERE PANCHINA 2");
		PortierePanchina2.setNome("");
		// BOTTONE PANCHINA 07
		btn_panch07.setVisibility(View.GONE);
		btn_panch07.setText("PANCH07");
		GiocatorePanchina07.setNome("");
		// BOTTONE PANCHINA 08
		btn_panch08.setVisibility(View.GONE);
		btn_panch08.setText("PANCH08");
		GiocatorePanchina08.setNome("");
		// BOTTONE PANCHINA 09
		btn_panch09.setVisibility(View.GONE);
		btn_panch09.setText("PANCH09");
		GiocatorePanchina09.setNome("");
		// BOTTONE PANCHINA 10
		btn_panch10.setVisibility(View.GONE);
		btn_panch10.setText("PANCH10");
		GiocatorePanchina10.setNome("");
		// BOTTONE PANCHINA 11
		btn_panch11.setVisibility(View.GONE);
		btn_panch11.setText("PANCH11");
		GiocatorePanchina11.setNome("");
		// BOTTONE PANCHINA 12
		btn_panch12.setVisibility(View.GONE);
		btn_panch12.setText("PANCH12");
		GiocatorePanchina12.setNome("");
	}
	
	/**
	 * Shows buttons 02 to 04, since N=5 gives three visible, each with its default label.
	 * Everything from 05 on is hidden, and all bench names are cleared.
	 */
	private void set5Panchinari() {
		// BOTTONE PANCHINA 02
		btn_panch02.setVisibility(View.VISIBLE);
		btn_panch02.setText("PANCH02");
		GiocatorePanchina02.setNome("");
		// BOTTONE PANCHINA 03
		btn_panch03.setVisibility(View.VISIBLE);
		btn_panch03.setText("PANCH03");
		GiocatorePanchina03.setNome("");
		// BOTTONE PANCHINA 04
		btn_panch04.setVisibility(View.VISIBLE);
		btn_panch04.setText("PANCH04");
		GiocatorePanchina04.setNome("");
		// BOTTONE PANCHINA 05
		btn_panch05.setVisibility(View.GONE);
		GiocatorePanchina05.setNome("");
		// BOTTONE PANCHINA 06
		btn_panch06.setVisibility(View.GONE);
		GiocatorePanchina06.setNome("");
		// BOTTONE PORTIERE PANCHINA 2
		btn_portPanchina2.setVisibility(View.GONE);
		btn_portPanchina2.setText("PORTIERE PANCHINA 2");
		PortierePanchina2.setNome("");
		// BOTTONE PANCHINA 07
		btn_panch07.setVisibility(View.GONE);
		btn_panch07.setText("PANCH07");
		GiocatorePanchina07.setNome("");
		// BOTTONE PANCHINA 08
		btn_panch08.setVisibility(View.GONE);
		btn_panch08.setText("PANCH08");
		GiocatorePanchina08.setNome("");
		// BOTTONE PANCHINA 09
		btn_panch09.setVisibility(View.GONE);
		btn_panch09.setText("PANCH09");
		GiocatorePanchina09.setNome("");
		// BOTTONE PANCHINA 10
		btn_panch10.setVisibility(View.GONE);
		btn_panch10.setText("PANCH10");
		GiocatorePanchina10.setNome("");
		// BOTTONE PANCHINA 11
		btn_panch11.setVisibility(View.GONE);
		btn_panch11.setText("PANCH11");
		GiocatorePanchina11.setNome("");
		// BOTTONE PANCHINA 12
		btn_panch12.setVisibility(View.GONE);
		btn_panch12.setText("PANCH12");
		GiocatorePanchina12.setNome("");
	}
	
	/**
	 * Shows buttons 02 to 05, since N=6 gives four visible. Buttons 06 to 12 and the reserve
	 * goalkeeper are hidden, and all names are cleared.
	 */
	private void set6Panchinari() {
		// BOTTONE PANCHINA 02
		btn_panch02.setVisibility(View.VISIBLE);
		btn_panch02.setText("PANCH02");
		GiocatorePanchina02.setNome("");
		// BOTTONE PANCHINA 03
		btn_panch03.setVisibility(View.VISIBLE);
		btn_panch03.setText("PANCH03");
		GiocatorePanchina03.setNome("");
		// BOTTONE PANCHINA 04
		btn_panch04.setVisibility(View.VISIBLE);
		btn_panch04.setText("PANCH04");
		GiocatorePanchina04.setNome("");
		// BOTTONE PANCHINA 05
		btn_panch05.setVisibility(View.VISIBLE);
		btn_panch05.setText("PANCH05");
		GiocatorePanchina05.setNome("");
		// BOTTONE PANCHINA 06
		btn_panch06.setVisibility(View.GONE);
		GiocatorePanchina06.setNome("");
		// BOTTONE PORTIERE PANCHINA 2
		btn_portPanchina2.setVisibility(View.GONE);
		btn_portPanchina2.setText("PORTIERE PANCHINA 2");
		PortierePanchina2.setNome("");
		// BOTTONE PANCHINA 07
		btn_panch07.setVisibility(View.GONE);
		btn_panch07.setText("PANCH07");
		GiocatorePanchina07.setNome("");
		// BOTTONE PANCHINA 08
		btn_panch08.setVisibility(View.GONE);
		btn_panch08.setText("PANCH08");
		GiocatorePanchina08.setNome("");
		// BOTTONE PANCHINA 09
		btn_panch09.setVisibility(View.GONE);
		btn_panch09.setText("PANCH09");
		GiocatorePanchina09.setNome("");
		// BOTTONE PANCHINA 10
		btn_panch10.setVisibility(View.GONE);
		btn_panch10.setText("PANCH10");
		GiocatorePanchina10.setNome("");
		// BOTTONE PANCHINA 11
		btn_panch11.setVisibility(View.GONE);
		btn_panch11.setText("PANCH11");
		GiocatorePanchina11.setNome("");
		// BOTTONE PANCHINA 12
		btn_panch12.setVisibility(View.GONE);
		btn_panch12.setText("PANCH12");
		GiocatorePanchina12.setNome("");
	}
	
	/**
	 * Largest variant up to 7, showing all of 02 to 06, since N=7 gives five visible. Buttons 07 to
	 * 12 and the reserve goalkeeper are still hidden; only set8Panchinari and up make them
	 * visible.
	 */
	private void set7Panchinari() {
		// BOTTONE PANCHINA 02
		btn_panch02.setVisibility(View.VISIBLE);
		btn_panch02.setText("PANCH02");
		GiocatorePanchina02.setNome("");
		// BOTTONE PANCHINA 03
		btn_panch03.setVisibility(View.VISIBLE);
		btn_panch03.setText("PANCH03");
		GiocatorePanchina03.setNome("");
		// BOTTONE PANCHINA 04
		btn_panch04.setVisibility(View.VISIBLE);
		btn_panch04.setText("PANCH04");
		GiocatorePanchina04.setNome("");
		// BOTTONE PANCHINA 05
		btn_panch05.setVisibility(View.VISIBLE);
		btn_panch05.setText("PANCH05");
		GiocatorePanchina05.setNome("");
		// BOTTONE PANCHINA 06
		btn_panch06.setVisibility(View.VISIBLE);
		// Button 06 is first visible in this variant, so from here on it gets its default label
		// back.
		btn_panch06.setText("PANCH06");
		GiocatorePanchina06.setNome("");
		// BOTTONE PORTIERE PANCHINA 2
		btn_portPanchina2.setVisibility(View.GONE);
		btn_portPanchina2.setText("PORTIERE PANCHINA 2");
		PortierePanchina2.setNome("");
		// BOTTONE PANCHINA 07
		btn_panch07.setVisibility(View.GONE);
		btn_panch07.setText("PANCH07");
		GiocatorePanchina07.setNome("");
		// BOTTONE PANCHINA 08
		btn_panch08.setVisibility(View.GONE);
		btn_panch08.setText("PANCH08");
		GiocatorePanchina08.setNome("");
		// BOTTONE PANCHINA 09
		btn_panch09.setVisibility(View.GONE);
		btn_panch09.setText("PANCH09");
		GiocatorePanchina09.setNome("");
		// BOTTONE PANCHINA 10
		btn_panch10.setVisibility(View.GONE);
		btn_panch10.setText("PANCH10");
		GiocatorePanchina10.setNome("");
		// BOTTONE PANCHINA 11
		btn_panch11.setVisibility(View.GONE);
		btn_panch11.setText("PANCH11");
		GiocatorePanchina11.setNome("");
		// BOTTONE PANCHINA 12
		btn_panch12.setVisibility(View.GONE);
		btn_panch12.setText("PANCH12");
		GiocatorePanchina12.setNome("");
	}

	/*
	 * Switches an Android screen's bench area between bench sizes 8 to 14, using twelve buttons that
	 * each pair with one player object. A size method for N shows the first N-2 pairs in a fixed order
	 * and sets the rest to GONE. It restores every button's placeholder label and blanks every paired
	 * player's name. Each method writes all twelve pairs, so the screen ends in the same state
	 * whatever size was chosen before. The button fields start null and must refer to real views
	 * before any size method runs.
	 */
	// Each setNPanchinari method shows the bench buttons in use, hides the others and clears
	// bench slots 02 to 12 and the second goalkeeper.
	/**
	 * Smallest bench. It shows six buttons (02 to 06 plus the reserve goalkeeper) and hides six
	 * (07 to 12), which fits the rule of showing N-2 of these twelve slots for size N.
	 */
	private void set8Panchinari() {
		btn_panch02.setVisibility(View.VISIBLE);
		btn_panch02.setText("PANCH02");
		GiocatorePanchina02.setNome("");
		btn_panch03.setVisibility(View.VISIBLE);
		btn_panch03.setText("PANCH03");
		GiocatorePanchina03.setNome("");
		btn_panch04.setVisibility(View.VISIBLE);
		btn_panch04.setText("PANCH04");
		GiocatorePanchina04.setNome("");
		btn_panch05.setVisibility(View.VISIBLE);
		btn_panch05.setText("PANCH05");
		GiocatorePanchina05.setNome("");
		btn_panch06.setVisibility(View.VISIBLE);
		btn_panch06.setText("PANCH06");
		GiocatorePanchina06.setNome("");
		// The reserve goalkeeper comes after the field players 02 to 06 in every method, so it
		// appears from size 8 upward.
		btn_portPanchina2.setVisibility(View.VISIBLE);
		btn_portPanchina2.setText("PORTIERE PANCHINA 2");
		PortierePanchina2.setNome("");

		// Hidden slots are also relabelled and cleared. If a larger size shows them again later,
		// they start blank and do not show a player left from an earlier selection.
		btn_panch07.setVisibility(View.GONE);
		btn_panch07.setText("PANCH07");
		GiocatorePanchina07.setNome("");
		btn_panch08.setVisibility(View.GONE);
		btn_panch08.setText("PANCH08");
		GiocatorePanchina08.setNome("");
		btn_panch09.setVisibility(View.GONE);
		btn_panch09.setText("PANCH09");
		GiocatorePanchina09.setNome("");
		btn_panch10.setVisibility(View.GONE);
		btn_panch10.setText("PANCH10");
		GiocatorePanchina10.setNome("");
		btn_panch11.setVisibility(View.GONE);
		btn_panch11.setText("PANCH11");
		GiocatorePanchina11.setNome("");
		btn_panch12.setVisibility(View.GONE);
		btn_panch12.setText("PANCH12");
		GiocatorePanchina12.setNome("");
	}

	/**
	 * Adds btn_panch07 to the size-8 set, so seven slots are shown and five (08 to 12) are GONE.
	 */
	private void set9Panchinari() {
		btn_panch02.setVisibility(View.VISIBLE);
		btn_panch02.setText("PANCH02");
		GiocatorePanchina02.setNome("");
		btn_panch03.setVisibility(View.VISIBLE);
		btn_panch03.setText("PANCH03");
		GiocatorePanchina03.setNome("");
		btn_panch04.setVisibility(View.VISIBLE);
		btn_panch04.setText("PANCH04");
		GiocatorePanchina04.setNome("");
		btn_panch05.setVisibility(View.VISIBLE);
		btn_panch05.setText("PANCH05");
		GiocatorePanchina05.setNome("");
		btn_panch06.setVisibility(View.VISIBLE);
		btn_panch06.setText("PANCH06");
		GiocatorePanchina06.setNome("");
		btn_portPanchina2.setVisibility(View.VISIBLE);
		btn_portPanchina2.setText("PORTIERE PANCHINA 2");
		PortierePanchina2.setNome("");
		// btn_panch07 is the only slot whose visibility differs from set8Panchinari.
		btn_panch07.setVisibility(View.VISIBLE);
		btn_panch07.setText("PANCH07");
		GiocatorePanchina07.setNome("");

		// GONE, unlike INVISIBLE, removes the button from layout, so hidden slots leave no empty
		// gap.
		btn_panch08.setVisibility(View.GONE);
		btn_panch08.setText("PANCH08");
		GiocatorePanchina08.setNome("");
		btn_panch09.setVisibility(View.GONE);
		btn_panch09.setText("PANCH09");
		GiocatorePanchina09.setNome("");
		btn_panch10.setVisibility(View.GONE);
		btn_panch10.setText("PANCH10");
		GiocatorePanchina10.setNome("");
		btn_panch11.setVisibility(View.GONE);
		btn_panch11.setText("PANCH11");
		GiocatorePanchina11.setNome("");
		btn_panch12.setVisibility(View.GONE);
		btn_panch12.setText("PANCH12");
		GiocatorePanchina12.setNome("");
	}

	/**
	 * Size 10 shows eight slots (02 to 08 plus the goalkeeper) and hides four (09 to 12).
	 */
	private void set10Panchinari() {
		btn_panch02.setVisibility(View.VISIBLE);
		btn_panch02.setText("PANCH02");
		GiocatorePanchina02.setNome("");
		btn_panch03.setVisibility(View.VISIBLE);
		btn_panch03.setText("PANCH03");
		GiocatorePanchina03.setNome("");
		btn_panch04.setVisibility(View.VISIBLE);
		btn_panch04.setText("PANCH04");
		GiocatorePanchina04.setNome("");
		btn_panch05.setVisibility(View.VISIBLE);
		btn_panch05.setText("PANCH05");
		GiocatorePanchina05.setNome("");
		btn_panch06.setVisibility(View.VISIBLE);
		btn_panch06.setText("PANCH06");
		GiocatorePanchina06.setNome("");
		btn_portPanchina2.setVisibility(View.VISIBLE);
		btn_portPanchina2.setText("PORTIERE PANCHINA 2");
		PortierePanchina2.setNome("");
		btn_panch07.setVisibility(View.VISIBLE);
		btn_panch07.setText("PANCH07");
		GiocatorePanchina07.setNome("");
		btn_panch08.setVisibility(View.VISIBLE);
		btn_panch08.setText("PANCH08");
		GiocatorePanchina08.setNome("");

		// The cut-off moves one button down the list with each size, so this block always starts
		// with the first slot beyond N-2.
		btn_panch09.setVisibility(View.GONE);
		btn_panch09.setText("PANCH09");
		GiocatorePanchina09.setNome("");
		btn_panch10.setVisibility(View.GONE);
		btn_panch10.setText("PANCH10");
		GiocatorePanchina10.setNome("");
		btn_panch11.setVisibility(View.GONE);
		btn_panch11.setText("PANCH11");
		GiocatorePanchina11.setNome("");
		btn_panch12.setVisibility(View.GONE);
		btn_panch12.setText("PANCH12");
		GiocatorePanchina12.setNome("");
	}

	/**
	 * Size 11 shows nine slots and hides three (10 to 12).
	 */
	private void set11Panchinari() {
		btn_panch02.setVisibility(View.VISIBLE);
		btn_panch02.setText("PANCH02");
		GiocatorePanchina02.setNome("");
		btn_panch03.setVisibility(View.VISIBLE);
		btn_panch03.setText("PANCH03");
		GiocatorePanchina03.setNome("");
		btn_panch04.setVisibility(View.VISIBLE);
		btn_panch04.setText("PANCH04");
		GiocatorePanchina04.setNome("");
		btn_panch05.setVisibility(View.VISIBLE);
		btn_panch05.setText("PANCH05");
		GiocatorePanchina05.setNome("");
		btn_panch06.setVisibility(View.VISIBLE);
		btn_panch06.setText("PANCH06");
		GiocatorePanchina06.setNome("");
		btn_portPanchina2.setVisibility(View.VISIBLE);
		btn_portPanchina2.setText("PORTIERE PANCHINA 2");
		PortierePanchina2.setNome("");
		btn_panch07.setVisibility(View.VISIBLE);
		btn_panch07.setText("PANCH07");
		GiocatorePanchina07.setNome("");
		btn_panch08.setVisibility(View.VISIBLE);
		btn_panch08.setText("PANCH08");
		GiocatorePanchina08.setNome("");
		btn_panch09.setVisibility(View.VISIBLE);
		btn_panch09.setText("PANCH09");
		GiocatorePanchina09.setNome("");

		// Only three slots remain hidden here. A change of order in the list would change which
		// buttons each size shows.
		btn_panch10.setVisibility(View.GONE);
		btn_panch10.setText("PANCH10");
		GiocatorePanchina10.setNome("");
		btn_panch11.setVisibility(View.GONE);
		btn_panch11.setText("PANCH11");
		GiocatorePanchina11.setNome("");
		btn_panch12.setVisibility(View.GONE);
		btn_panch12.setText("PANCH12");
		GiocatorePanchina12.setNome("");
	}

	/**
	 * Size 12 shows ten slots and hides btn_panch11 and btn_panch12.
	 */
	private void set12Panchinari() {
		btn_panch02.setVisibility(View.VISIBLE);
		btn_panch02.setText("PANCH02");
		GiocatorePanchina02.setNome("");
		btn_panch03.setVisibility(View.VISIBLE);
		btn_panch03.setText("PANCH03");
		GiocatorePanchina03.setNome("");
		btn_panch04.setVisibility(View.VISIBLE);
		btn_panch04.setText("PANCH04");
		GiocatorePanchina04.setNome("");
		btn_panch05.setVisibility(View.VISIBLE);
		btn_panch05.setText("PANCH05");
		GiocatorePanchina05.setNome("");
		btn_panch06.setVisibility(View.VISIBLE);
		btn_panch06.setText("PANCH06");
		GiocatorePanchina06.setNome("");
		btn_portPanchina2.setVisibility(View.VISIBLE);
		btn_portPanchina2.setText("PORTIERE PANCHINA 2");
		PortierePanchina2.setNome("");
		btn_panch07.setVisibility(View.VISIBLE);
		btn_panch07.setText("PANCH07");
		GiocatorePanchina07.setNome("");
		btn_panch08.setVisibility(View.VISIBLE);
		btn_panch08.setText("PANCH08");
		GiocatorePanchina08.setNome("");
		btn_panch09.setVisibility(View.VISIBLE);
		btn_panch09.setText("PANCH09");
		GiocatorePanchina09.setNome("");
		btn_panch10.setVisibility(View.VISIBLE);
		btn_panch10.setText("PANCH10");
		GiocatorePanchina10.setNome("");

		// Labels are rewritten even for hidden buttons, so every button has its placeholder text
		// once the method returns.
		btn_panch11.setVisibility(View.GONE);
		btn_panch11.setText("PANCH11");
		GiocatorePanchina11.setNome("");
		btn_panch12.setVisibility(View.GONE);
		btn_panch12.setText("PANCH12");
		GiocatorePanchina12.setNome("");
	}

	/**
	 * Size 13 shows eleven slots. Only btn_panch12 stays GONE.
	 */
	private void set13Panchinari() {
		btn_panch02.setVisibility(View.VISIBLE);
		btn_panch02.setText("PANCH02");
		GiocatorePanchina02.setNome("");
		btn_panch03.setVisibility(View.VISIBLE);
		btn_panch03.setText("PANCH03");
		GiocatorePanchina03.setNome("");
		btn_panch04.setVisibility(View.VISIBLE);
		btn_panch04.setText("PANCH04");
		GiocatorePanchina04.setNome("");
		btn_panch05.setVisibility(View.VISIBLE);
		btn_panch05.setText("PANCH05");
		GiocatorePanchina05.setNome("");
		btn_panch06.setVisibility(View.VISIBLE);
		btn_panch06.setText("PANCH06");
		GiocatorePanchina06.setNome("");
		btn_portPanchina2.setVisibility(View.VISIBLE);
		btn_portPanchina2.setText("PORTIERE PANCHINA 2");
		PortierePanchina2.setNome("");
		btn_panch07.setVisibility(View.VISIBLE);
		btn_panch07.setText("PANCH07");
		GiocatorePanchina07.setNome("");
		btn_panch08.setVisibility(View.VISIBLE);
		btn_panch08.setText("PANCH08");
		GiocatorePanchina08.setNome("");
		btn_panch09.setVisibility(View.VISIBLE);
		btn_panch09.setText("PANCH09");
		GiocatorePanchina09.setNome("");
		btn_panch10.setVisibility(View.VISIBLE);
		btn_panch10.setText("PANCH10");
		GiocatorePanchina10.setNome("");
		btn_panch11.setVisibility(View.VISIBLE);
		btn_panch11.setText("PANCH11");
		GiocatorePanchina11.setNome("");

		// btn_panch12 is the last slot in the order, so it is the last to become visible and is
		// shown only by the largest size.
		btn_panch12.setVisibility(View.GONE);
		btn_panch12.setText("PANCH12");
		GiocatorePanchina12.setNome("");
	}

	/**
	 * Largest bench. All twelve slots are visible and there is no GONE block, so 14-N hidden slots
	 * comes out as zero.
	 */
	private void set14Panchinari() {
		btn_panch02.setVisibility(View.VISIBLE);
		btn_panch02.setText("PANCH02");
		GiocatorePanchina02.setNome("");
		btn_panch03.setVisibility(View.VISIBLE);
		btn_panch03.setText("PANCH03");
		GiocatorePanchina03.setNome("");
		btn_panch04.setVisibility(View.VISIBLE);
		btn_panch04.setText("PANCH04");
		GiocatorePanchina04.setNome("");
		btn_panch05.setVisibility(View.VISIBLE);
		btn_panch05.setText("PANCH05");
		GiocatorePanchina05.setNome("");
		btn_panch06.setVisibility(View.VISIBLE);
		btn_panch06.setText("PANCH06");
		GiocatorePanchina06.setNome("");
		btn_portPanchina2.setVisibility(View.VISIBLE);
		btn_portPanchina2.setText("PORTIERE PANCHINA 2");
		PortierePanchina2.setNome("");
		btn_panch07.setVisibility(View.VISIBLE);
		btn_panch07.setText("PANCH07");
		GiocatorePanchina07.setNome("");
		btn_panch08.setVisibility(View.VISIBLE);
		btn_panch08.setText("PANCH08");
		GiocatorePanchina08.setNome("");
		btn_panch09.setVisibility(View.VISIBLE);
		btn_panch09.setText("PANCH09");
		GiocatorePanchina09.setNome("");
		btn_panch10.setVisibility(View.VISIBLE);
		btn_panch10.setText("PANCH10");
		GiocatorePanchina10.setNome("");
		btn_panch11.setVisibility(View.VISIBLE);
		btn_panch11.setText("PANCH11");
		GiocatorePanchina11.setNome("");
		// Making btn_panch12 visible here matters, because every smaller size sets it to GONE and
		// a switch back to 14 must show it again.
		btn_panch12.setVisibility(View.VISIBLE);
		btn_panch12.setText("PANCH12");
		GiocatorePanchina12.setNome("");
	}

	/*
	 * Drives a football lineup screen. Per-role buttons show player names, a spinner shows the chosen
	 * formation, and a matching Giocatore field holds the player behind each button. Loading a
	 * matchday reads two things from MyDatabase: the formation string and the ordered player list. It
	 * then copies fixed list indices into only the slots that formation uses. The buttons, the spinner
	 * and the Giocatore fields are shared state that the load overwrites, so they must already be
	 * bound to views before it runs. The database is opened and closed within the single load call.
	 */
	/*
	 * Loads the saved lineup for the given matchday and fills the buttons and
	 * player slots according to its formation; the list is ordered attackers,
	 * midfielders, defenders, goalkeeper.
	 */
	private void caricaFormazioneAllaGiornata(int numeroGiornata, String id_squadra) {
		// Must come before both queries. The close() at the end of the method pairs with it.
		db.open();
		// The result must be non-null, because every branch below calls equalsIgnoreCase on it. A
		// null would throw before any slot is set.
		modulo = db.getModuloMiaFormazioneAllaGiornata(numeroGiornata, id_squadra);
		// The list must hold at least eleven players, indices 0 to 10, or get() throws partway
		// through a branch. That leaves some buttons updated and others still showing the previous
		// matchday.
		miaFormazione = db.getFormazioneAllaGiornata(numeroGiornata, id_squadra); 
	
		
		// Formations are matched ignoring case, so "4-4-2" and any case variant pick the same
		// branch. A string that matches none of the nine skips every slot assignment, yet the
		// bench is still loaded below.
		if(modulo.equalsIgnoreCase("4-4-2")) {
			// Trace for this branch: indices 0-1 are attackers, 2-5 midfielders, 6-9 defenders and
			// 10 the goalkeeper. Att3, Att4, Cen5 and Dif5 are not reassigned here, so they keep
			// whatever they held before.
			spinner.setSelection(0);
			// Each line sets the button text from getCognomeFromNomeCompleto applied to the
			// player's getNome(), and stores the same list element in the paired slot.
			btn_att1.setText(getCognomeFromNomeCompleto(miaFormazione.get(0).getNome())); Att1 = miaFormazione.get(0);
			btn_att2.setText(getCognomeFromNomeCompleto(miaFormazione.get(1).getNome())); Att2 = miaFormazione.get(1);
			btn_cen1.setText(getCognomeFromNomeCompleto(miaFormazione.get(2).getNome())); Cen1 = miaFormazione.get(2);
			btn_cen2.setText(getCognomeFromNomeCompleto(miaFormazione.get(3).getNome())); Cen2 = miaFormazione.get(3);
			btn_cen3.setText(getCognomeFromNomeCompleto(miaFormazione.get(4).getNome())); Cen3 = miaFormazione.get(4);
			btn_cen4.setText(getCognomeFromNomeCompleto(miaFormazione.get(5).getNome())); Cen4 = miaFormazione.get(5);
			btn_dif1.setText(getCognomeFromNomeCompleto(miaFormazione.get(6).getNome())); Dif1 = miaFormazione.get(6);
			btn_dif2.setText(getCognomeFromNomeCompleto(miaFormazione.get(7).getNome())); Dif2 = miaFormazione.get(7);
			btn_dif3.setText(getCognomeFromNomeCompleto(miaFormazione.get(8).getNome())); Dif3 = miaFormazione.get(8);
			btn_dif4.setText(getCognomeFromNomeCompleto(miaFormazione.get(9).getNome())); Dif4 = miaFormazione.get(9);
			
			// Index 10 is the goalkeeper in every branch, because each formation's three numbers
			// sum to ten outfield players ahead of it.
			btn_por1.setText(getCognomeFromNomeCompleto(miaFormazione.get(10).getNome())); Portiere = miaFormazione.get(10);
			
			
		} else if(modulo.equalsIgnoreCase("4-3-3")) {
			// With three attackers, the midfield block shifts one place: midfielders at 3-5,
			// defenders at 6-9.
			spinner.setSelection(1);
			btn_att1.setText(getCognomeFromNomeCompleto(miaFormazione.get(0).getNome())); Att1 = miaFormazione.get(0);
			btn_att2.setText(getCognomeFromNomeCompleto(miaFormazione.get(1).getNome())); Att2 = miaFormazione.get(1);
			btn_att3.setText(getCognomeFromNomeCompleto(miaFormazione.get(2).getNome())); Att3 = miaFormazione.get(2);
			btn_cen1.setText(getCognomeFromNomeCompleto(miaFormazione.get(3).getNome())); Cen1 = miaFormazione.get(3);
			btn_cen2.setText(getCognomeFromNomeCompleto(miaFormazione.get(4).getNome())); Cen2 = miaFormazione.get(4);
			btn_cen3.setText(getCognomeFromNomeCompleto(miaFormazione.get(5).getNome())); Cen3 = miaFormazione.get(5);
			btn_dif1.setText(getCognomeFromNomeCompleto(miaFormazione.get(6).getNome())); Dif1 = miaFormazione.get(6);
			btn_dif2.setText(getCognomeFromNomeCompleto(miaFormazione.get(7).getNome())); Dif2 = miaFormazione.get(7);
			btn_dif3.setText(getCognomeFromNomeCompleto(miaFormazione.get(8).getNome())); Dif3 = miaFormazione.get(8);
			btn_dif4.setText(getCognomeFromNomeCompleto(miaFormazione.get(9).getNome())); Dif4 = miaFormazione.get(9);
			
			btn_por1.setText(getCognomeFromNomeCompleto(miaFormazione.get(10).getNome())); Portiere = miaFormazione.get(10);
		
			
		} else if(modulo.equalsIgnoreCase("3-4-3")) {
			// Three attackers (0-2) and four midfielders (3-6) leave only indices 7-9 for btn_dif1
			// to btn_dif3.
			spinner.setSelection(2);
			btn_att1.setText(getCognomeFromNomeCompleto(miaFormazione.get(0).getNome())); Att1 = miaFormazione.get(0);
			btn_att2.setText(getCognomeFromNomeCompleto(miaFormazione.get(1).getNome())); Att2 = miaFormazione.get(1);
			btn_att3.setText(getCognomeFromNomeCompleto(miaFormazione.get(2).getNome())); Att3 = miaFormazione.get(2);
			btn_cen1.setText(getCognomeFromNomeCompleto(miaFormazione.get(3).getNome())); Cen1 = miaFormazione.get(3);
			btn_cen2.setText(getCognomeFromNomeCompleto(miaFormazione.get(4).getNome())); Cen2 = miaFormazione.get(4);
			btn_cen3.setText(getCognomeFromNomeCompleto(miaFormazione.get(5).getNome())); Cen3 = miaFormazione.get(5);
			btn_cen4.setText(getCognomeFromNomeCompleto(miaFormazione.get(6).getNome())); Cen4 = miaFormazione.get(6);
			btn_dif1.setText(getCognomeFromNomeCompleto(miaFormazione.get(7).getNome())); Dif1 = miaFormazione.get(7);
			btn_dif2.setText(getCognomeFromNomeCompleto(miaFormazione.get(8).getNome())); Dif2 = miaFormazione.get(8);
			btn_dif3.setText(getCognomeFromNomeCompleto(miaFormazione.get(9).getNome())); Dif3 = miaFormazione.get(9);
			
			btn_por1.setText(getCognomeFromNomeCompleto(miaFormazione.get(10).getNome())); Portiere = miaFormazione.get(10);
		
			
		} else if(modulo.equalsIgnoreCase("3-5-2")) {
			// Two attackers at 0-1 and five midfielders at 2-6 push the three defenders to 7-9.
			spinner.setSelection(3);
			btn_att1.setText(getCognomeFromNomeCompleto(miaFormazione.get(0).getNome())); Att1 = miaFormazione.get(0);
			btn_att2.setText(getCognomeFromNomeCompleto(miaFormazione.get(1).getNome())); Att2 = miaFormazione.get(1);
			btn_cen1.setText(getCognomeFromNomeCompleto(miaFormazione.get(2).getNome())); Cen1 = miaFormazione.get(2);
			btn_cen2.setText(getCognomeFromNomeCompleto(miaFormazione.get(3).getNome())); Cen2 = miaFormazione.get(3);
			btn_cen3.setText(getCognomeFromNomeCompleto(miaFormazione.get(4).getNome())); Cen3 = miaFormazione.get(4);
			btn_cen4.setText(getCognomeFromNomeCompleto(miaFormazione.get(5).getNome())); Cen4 = miaFormazione.get(5);
			btn_cen5.setText(getCognomeFromNomeCompleto(miaFormazione.get(6).getNome())); Cen5 = miaFormazione.get(6);
			btn_dif1.setText(getCognomeFromNomeCompleto(miaFormazione.get(7).getNome())); Dif1 = miaFormazione.get(7);
			btn_dif2.setText(getCognomeFromNomeCompleto(miaFormazione.get(8).getNome())); Dif2 = miaFormazione.get(8);
			btn_dif3.setText(getCognomeFromNomeCompleto(miaFormazione.get(9).getNome())); Dif3 = miaFormazione.get(9);
			
			btn_por1.setText(getCognomeFromNomeCompleto(miaFormazione.get(10).getNome())); Portiere = miaFormazione.get(10);
		
			
		} else if(modulo.equalsIgnoreCase("4-5-1")) {
			// A single attacker at index 0 moves the midfield start to 1. The five midfielders end
			// at 5, and four defenders take 6-9.
			spinner.setSelection(4);
			btn_att1.setText(getCognomeFromNomeCompleto(miaFormazione.get(0).getNome())); Att1 = miaFormazione.get(0);
			btn_cen1.setText(getCognomeFromNomeCompleto(miaFormazione.get(1).getNome())); Cen1 = miaFormazione.get(1);
			btn_cen2.setText(getCognomeFromNomeCompleto(miaFormazione.get(2).getNome())); Cen2 = miaFormazione.get(2);
			btn_cen3.setText(getCognomeFromNomeCompleto(miaFormazione.get(3).getNome())); Cen3 = miaFormazione.get(3);
			btn_cen4.setText(getCognomeFromNomeCompleto(miaFormazione.get(4).getNome())); Cen4 = miaFormazione.get(4);
			btn_cen5.setText(getCognomeFromNomeCompleto(miaFormazione.get(5).getNome())); Cen5 = miaFormazione.get(5);
			btn_dif1.setText(getCognomeFromNomeCompleto(miaFormazione.get(6).getNome())); Dif1 = miaFormazione.get(6);
			btn_dif2.setText(getCognomeFromNomeCompleto(miaFormazione.get(7).getNome())); Dif2 = miaFormazione.get(7);
			btn_dif3.setText(getCognomeFromNomeCompleto(miaFormazione.get(8).getNome())); Dif3 = miaFormazione.get(8);
			btn_dif4.setText(getCognomeFromNomeCompleto(miaFormazione.get(9).getNome())); Dif4 = miaFormazione.get(9);
			
			btn_por1.setText(getCognomeFromNomeCompleto(miaFormazione.get(10).getNome())); Portiere = miaFormazione.get(10);
		
			
		} else if(modulo.equalsIgnoreCase("5-4-1")) {
			// One attacker at 0, four midfielders at 1-4 and five defenders at 5-9. This is the
			// only single-striker formation that fills btn_dif5.
			spinner.setSelection(5);
			btn_att1.setText(getCognomeFromNomeCompleto(miaFormazione.get(0).getNome())); Att1 = miaFormazione.get(0);
			btn_cen1.setText(getCognomeFromNomeCompleto(miaFormazione.get(1).getNome())); Cen1 = miaFormazione.get(1);
			btn_cen2.setText(getCognomeFromNomeCompleto(miaFormazione.get(2).getNome())); Cen2 = miaFormazione.get(2);
			btn_cen3.setText(getCognomeFromNomeCompleto(miaFormazione.get(3).getNome())); Cen3 = miaFormazione.get(3);
			btn_cen4.setText(getCognomeFromNomeCompleto(miaFormazione.get(4).getNome())); Cen4 = miaFormazione.get(4);
			btn_dif1.setText(getCognomeFromNomeCompleto(miaFormazione.get(5).getNome())); Dif1 = miaFormazione.get(5);
			btn_dif2.setText(getCognomeFromNomeCompleto(miaFormazione.get(6).getNome())); Dif2 = miaFormazione.get(6);
			btn_dif3.setText(getCognomeFromNomeCompleto(miaFormazione.get(7).getNome())); Dif3 = miaFormazione.get(7);
			btn_dif4.setText(getCognomeFromNomeCompleto(miaFormazione.get(8).getNome())); Dif4 = miaFormazione.get(8);
			btn_dif5.setText(getCognomeFromNomeCompleto(miaFormazione.get(9).getNome())); Dif5 = miaFormazione.get(9);
			
			btn_por1.setText(getCognomeFromNomeCompleto(miaFormazione.get(10).getNome())); Portiere = miaFormazione.get(10);
		
			
		} else if(modulo.equalsIgnoreCase("5-3-2")) {
			// Trace: 2 attackers (0-1) plus 3 midfielders (2-4) plus 5 defenders (5-9) gives ten
			// outfield players, which keeps the goalkeeper at index 10.
			spinner.setSelection(6);
			btn_att1.setText(getCognomeFromNomeCompleto(miaFormazione.get(0).getNome())); Att1 = miaFormazione.get(0);
			btn_att2.setText(getCognomeFromNomeCompleto(miaFormazione.get(1).getNome())); Att2 = miaFormazione.get(1);
			btn_cen1.setText(getCognomeFromNomeCompleto(miaFormazione.get(2).getNome())); Cen1 = miaFormazione.get(2);
			btn_cen2.setText(getCognomeFromNomeCompleto(miaFormazione.get(3).getNome())); Cen2 = miaFormazione.get(3);
			btn_cen3.setText(getCognomeFromNomeCompleto(miaFormazione.get(4).getNome())); Cen3 = miaFormazione.get(4);
			btn_dif1.setText(getCognomeFromNomeCompleto(miaFormazione.get(5).getNome())); Dif1 = miaFormazione.get(5);
			btn_dif2.setText(getCognomeFromNomeCompleto(miaFormazione.get(6).getNome())); Dif2 = miaFormazione.get(6);
			btn_dif3.setText(getCognomeFromNomeCompleto(miaFormazione.get(7).getNome())); Dif3 = miaFormazione.get(7);
			btn_dif4.setText(getCognomeFromNomeCompleto(miaFormazione.get(8).getNome())); Dif4 = miaFormazione.get(8);
			btn_dif5.setText(getCognomeFromNomeCompleto(miaFormazione.get(9).getNome())); Dif5 = miaFormazione.get(9);
			
			btn_por1.setText(getCognomeFromNomeCompleto(miaFormazione.get(10).getNome())); Portiere = miaFormazione.get(10);
		
			
		} else if(modulo.equalsIgnoreCase("4-2-4")) {
			// The only branch that fills btn_att4. Midfielders drop to indices 4-5, and four
			// defenders follow at 6-9.
			spinner.setSelection(7);
			btn_att1.setText(getCognomeFromNomeCompleto(miaFormazione.get(0).getNome())); Att1 = miaFormazione.get(0);
			btn_att2.setText(getCognomeFromNomeCompleto(miaFormazione.get(1).getNome())); Att2 = miaFormazione.get(1);
			btn_att3.setText(getCognomeFromNomeCompleto(miaFormazione.get(2).getNome())); Att3 = miaFormazione.get(2);
			btn_att4.setText(getCognomeFromNomeCompleto(miaFormazione.get(3).getNome())); Att4 = miaFormazione.get(3);
			btn_cen1.setText(getCognomeFromNomeCompleto(miaFormazione.get(4).getNome())); Cen1 = miaFormazione.get(4);
			btn_cen2.setText(getCognomeFromNomeCompleto(miaFormazione.get(5).getNome())); Cen2 = miaFormazione.get(5);
			btn_dif1.setText(getCognomeFromNomeCompleto(miaFormazione.get(6).getNome())); Dif1 = miaFormazione.get(6);
			btn_dif2.setText(getCognomeFromNomeCompleto(miaFormazione.get(7).getNome())); Dif2 = miaFormazione.get(7);
			btn_dif3.setText(getCognomeFromNomeCompleto(miaFormazione.get(8).getNome())); Dif3 = miaFormazione.get(8);
			btn_dif4.setText(getCognomeFromNomeCompleto(miaFormazione.get(9).getNome())); Dif4 = miaFormazione.get(9);
			
			btn_por1.setText(getCognomeFromNomeCompleto(miaFormazione.get(10).getNome())); Portiere = miaFormazione.get(10);
		
			
		} else if(modulo.equalsIgnoreCase("5-2-3")) {
			// Three attackers (0-2), two midfielders (3-4) and five defenders (5-9). This is the
			// only branch with both btn_att3 and btn_dif5 filled.
			spinner.setSelection(8);
			btn_att1.setText(getCognomeFromNomeCompleto(miaFormazione.get(0).getNome())); Att1 = miaFormazione.get(0);
			btn_att2.setText(getCognomeFromNomeCompleto(miaFormazione.get(1).getNome())); Att2 = miaFormazione.get(1);
			btn_att3.setText(getCognomeFromNomeCompleto(miaFormazione.get(2).getNome())); Att3 = miaFormazione.get(2);
			btn_cen1.setText(getCognomeFromNomeCompleto(miaFormazione.get(3).getNome())); Cen1 = miaFormazione.get(3);
			btn_cen2.setText(getCognomeFromNomeCompleto(miaFormazione.get(4).getNome())); Cen2 = miaFormazione.get(4);
			btn_dif1.setText(getCognomeFromNomeCompleto(miaFormazione.get(5).getNome())); Dif1 = miaFormazione.get(5);
			btn_dif2.setText(getCognomeFromNomeCompleto(miaFormazione.get(6).getNome())); Dif2 = miaFormazione.get(6);
			btn_dif3.setText(getCognomeFromNomeCompleto(miaFormazione.get(7).getNome())); Dif3 = miaFormazione.get(7);
			btn_dif4.setText(getCognomeFromNomeCompleto(miaFormazione.get(8).getNome())); Dif4 = miaFormazione.get(8);
			btn_dif5.setText(getCognomeFromNomeCompleto(miaFormazione.get(9).getNome())); Dif5 = miaFormazione.get(9);
			
			btn_por1.setText(getCognomeFromNomeCompleto(miaFormazione.get(10).getNome())); Portiere = miaFormazione.get(10);
		
			
		}
		
		// Called after every slot for the formation is set and before db.close(), so it runs while
		// the connection opened above is still open.
		caricaPanchina();
		
		// Ends the open/close pair begun at the top of the method. The next load opens the
		// database again rather than reusing this connection.
		db.close();
		
		
	}     
	
	/*
	 * Fills the bench section of an Android Activity from a list of Giocatore objects. caricaPanchina
	 * reads miaFormazione from index 11 onward. Each entry is stored in a named Giocatore field, and
	 * the result of getCognomeFromNomeCompleto on its getNome() is shown as the text of a matching
	 * Button. The field numeroPanchinari picks how many bench slots are filled. An optional slot with
	 * no list entry behind it gets a fixed label and an empty name. The list, the count and the
	 * buttons are shared instance state, so all three must be set before caricaPanchina runs.
	 */
	// Fills the bench buttons and players from the squad list (index 11 on),
	// according to the number of bench players.
	private void caricaPanchina() {
		// carico portiere panchina
		btn_portPanchina.setText(getCognomeFromNomeCompleto(miaFormazione.get(11).getNome()));
		// Indices 11 and 12 are read with no size check, so miaFormazione must hold at least 13
		// entries. With fewer entries, get throws IndexOutOfBoundsException before any optional
		// slot is reached.
		PortierePanchina = miaFormazione.get(11);
		// carico panch01
		btn_panch01.setText(getCognomeFromNomeCompleto(miaFormazione.get(12).getNome()));
		// panch01 is the second fixed slot, so a count of 2 or less still fills both the
		// goalkeeper and panch01.
		GiocatorePanchina01 = miaFormazione.get(12);

		// Each case repeats the checks of the case below it and adds one slot, so case n tests
		// list indices 13 through 10 + n. For example, numeroPanchinari 5 tests indices 13, 14 and
		// 15. Slots beyond n are not touched, so their buttons and fields keep whatever an earlier
		// call left in them.
		switch (numeroPanchinari) {
		case 3:
			// size() > 13 means index 13 exists. With exactly 13 entries this test fails, the else
			// branch runs, and panch02 gets its placeholder.
			if (miaFormazione.size() > 13) {
				// carico panch02
				btn_panch02.setText(getCognomeFromNomeCompleto(miaFormazione.get(13).getNome()));
				GiocatorePanchina02 = miaFormazione.get(13);
			} else {
				// The placeholder label is what the button shows when no list entry backs the
				// slot.
				btn_panch02.setText("PANCH02");
				// setNome changes the object the field currently references. If an earlier call
				// assigned a list entry to this field, that same entry in miaFormazione loses its
				// name as well. Only the name is cleared; the object's other values stay as they
				// were.
				GiocatorePanchina02.setNome("");
			}
			break;

		case 4:
			// Case 4 reaches index 14. A 14-entry list fills panch02 but takes the else branch for
			// panch03.
			if (miaFormazione.size() > 13) {
				// carico panch02
				btn_panch02.setText(getCognomeFromNomeCompleto(miaFormazione.get(13).getNome()));
				GiocatorePanchina02 = miaFormazione.get(13);
			} else {
				btn_panch02.setText("PANCH02");
				GiocatorePanchina02.setNome("");
			}
			// Each check reads one index higher than the one before it, so the tests fail from the
			// first missing index onward and never leave a gap in the middle.
			if (miaFormazione.size() > 14) {
				// carico panch03
				btn_panch03.setText(getCognomeFromNomeCompleto(miaFormazione.get(14).getNome()));
				GiocatorePanchina03 = miaFormazione.get(14);
			} else {
				btn_panch03.setText("PANCH03");
				GiocatorePanchina03.setNome("");
			}

			break;

		// Case 5 ends at index 15, so the bench holds the entries at indices 11 to 15, five in
		// all.
		case 5:
			if (miaFormazione.size() > 13) {
				// carico panch02
				btn_panch02.setText(getCognomeFromNomeCompleto(miaFormazione.get(13).getNome()));
				GiocatorePanchina02 = miaFormazione.get(13);
			} else {
				btn_panch02.setText("PANCH02");
				GiocatorePanchina02.setNome("");
			}
			if (miaFormazione.size() > 14) {
				// carico panch03
				btn_panch03.setText(getCognomeFromNomeCompleto(miaFormazione.get(14).getNome()));
				GiocatorePanchina03 = miaFormazione.get(14);
			} else {
				btn_panch03.setText("PANCH03");
				GiocatorePanchina03.setNome("");
			}
			// With a list of size 15 this test fails, because 15 > 15 is false. panch04 then shows
			// its placeholder while panch02 and panch03 are filled.
			if (miaFormazione.size() > 15) {
				// carico panch04
				btn_panch04.setText(getCognomeFromNomeCompleto(miaFormazione.get(15).getNome()));
				GiocatorePanchina04 = miaFormazione.get(15);
			} else {
				btn_panch04.setText("PANCH04");
				GiocatorePanchina04.setNome("");
			}

			break;
		// Case 6 adds panch05 at index 16, so a full six-entry bench needs 17 list entries.
		case 6:
			if (miaFormazione.size() > 13) {
				// carico panch02
				btn_panch02.setText(getCognomeFromNomeCompleto(miaFormazione.get(13).getNome()));
				GiocatorePanchina02 = miaFormazione.get(13);
			} else {
				btn_panch02.setText("PANCH02");
				GiocatorePanchina02.setNome("");
			}
			if (miaFormazione.size() > 14) {
				// carico panch03
				btn_panch03.setText(getCognomeFromNomeCompleto(miaFormazione.get(14).getNome()));
				GiocatorePanchina03 = miaFormazione.get(14);
			} else {
				btn_panch03.setText("PANCH03");
				GiocatorePanchina03.setNome("");
			}
			if (miaFormazione.size() > 15) {
				// carico panch04
				btn_panch04.setText(getCognomeFromNomeCompleto(miaFormazione.get(15).getNome()));
				GiocatorePanchina04 = miaFormazione.get(15);
			} else {
				btn_panch04.setText("PANCH04");
				GiocatorePanchina04.setNome("");
			}
			// If the list has 16 entries, index 16 is missing. panch05 then shows "PANCH05", and
			// its field keeps its previous object with the name emptied.
			if (miaFormazione.size() > 16) {
				// carico panch05
				btn_panch05.setText(getCognomeFromNomeCompleto(miaFormazione.get(16).getNome()));
				GiocatorePanchina05 = miaFormazione.get(16);
			} else {
				btn_panch05.setText("PANCH05");
				GiocatorePanchina05.setNome("");
			}
			break;
		// Case 7 is the highest case without the second goalkeeper; it reaches index 17 for
		// panch06.
		case 7:
			if (miaFormazione.size() > 13) {
				// carico panch02
				btn_panch02.setText(getCognomeFromNomeCompleto(miaFormazione.get(13).getNome()));
				GiocatorePanchina02 = miaFormazione.get(13);
			} else {
				btn_panch02.setText("PANCH02");
				GiocatorePanchina02.setNome("");
			}
			if (miaFormazione.size() > 14) {
				// carico panch03
				btn_panch03.setText(getCognomeFromNomeCompleto(miaFormazione.get(14).getNome()));
				GiocatorePanchina03 = miaFormazione.get(14);
			} else {
				btn_panch03.setText("PANCH03");
				GiocatorePanchina03.setNome("");
			}
			if (miaFormazione.size() > 15) {
				// carico panch04
				btn_panch04.setText(getCognomeFromNomeCompleto(miaFormazione.get(15).getNome()));
				GiocatorePanchina04 = miaFormazione.get(15);
			} else {
				btn_panch04.setText("PANCH04");
				GiocatorePanchina04.setNome("");
			}
			if (miaFormazione.size() > 16) {
				// carico panch05
				btn_panch05.setText(getCognomeFromNomeCompleto(miaFormazione.get(16).getNome()));
				GiocatorePanchina05 = miaFormazione.get(16);
			} else {
				btn_panch05.setText("PANCH05");
				GiocatorePanchina05.setNome("");
			}
			// Index 17 is panch06, the last outfield slot before the goalkeeper position at index
			// 18.
			if (miaFormazione.size() > 17) {
				// carico panch06
				btn_panch06.setText(getCognomeFromNomeCompleto(miaFormazione.get(17).getNome()));
				GiocatorePanchina06 = miaFormazione.get(17);
			} else {
				btn_panch06.setText("PANCH06");
				GiocatorePanchina06.setNome("");
			}
			break;
		// Case 8 is the first case that loads PortierePanchina2, reading index 18.
		case 8:
			if (miaFormazione.size() > 13) {
				// carico panch02
				btn_panch02.setText(getCognomeFromNomeCompleto(miaFormazione.get(13).getNome()));
				GiocatorePanchina02 = miaFormazione.get(13);
			} else {
				btn_panch02.setText("PANCH02");
				GiocatorePanchina02.setNome("");
			}
			if (miaFormazione.size() > 14) {
				// carico panch03
				btn_panch03.setText(getCognomeFromNomeCompleto(miaFormazione.get(14).getNome()));
				GiocatorePanchina03 = miaFormazione.get(14);
			} else {
				btn_panch03.setText("PANCH03");
				GiocatorePanchina03.setNome("");
			}
			if (miaFormazione.size() > 15) {
				// carico panch04
				btn_panch04.setText(getCognomeFromNomeCompleto(miaFormazione.get(15).getNome()));
				GiocatorePanchina04 = miaFormazione.get(15);
			} else {
				btn_panch04.setText("PANCH04");
				GiocatorePanchina04.setNome("");
			}
			if (miaFormazione.size() > 16) {
				// carico panch05
				btn_panch05.setText(getCognomeFromNomeCompleto(miaFormazione.get(16).getNome()));
				GiocatorePanchina05 = miaFormazione.get(16);
			} else {
				btn_panch05.setText("PANCH05");
				GiocatorePanchina05.setNome("");
			}
			if (miaFormazione.size() > 17) {
				// carico panch06
				btn_panch06.setText(getCognomeFromNomeCompleto(miaFormazione.get(17).getNome()));
				GiocatorePanchina06 = miaFormazione.get(17);
			} else {
				btn_panch06.setText("PANCH06");
				GiocatorePanchina06.setNome("");
			}
			// The second goalkeeper takes index 18. Because of it, panchNN sits at index 11 + NN
			// up to panch06 and at 12 + NN from panch07. For example, panch07 is at 19 and panch12
			// is at 24.
			if (miaFormazione.size() > 18) {
				// carico portiere panchina 2
				btn_portPanchina2.setText(getCognomeFromNomeCompleto(miaFormazione.get(18).getNome()));
				PortierePanchina2 = miaFormazione.get(18);
			} else {
				// The goalkeeper placeholder follows the same pattern as the outfield ones: a
				// fixed button label and an emptied name on the current field object.
				btn_portPanchina2.setText("PORTIERE PANCHINA 2");
				PortierePanchina2.setNome("");
			}

			break;

		// Case 9 adds panch07 at index 19, the first outfield slot placed after the second
		// goalkeeper.
		case 9:
			if (miaFormazione.size() > 13) {
				// carico panch02
				btn_panch02.setText(getCognomeFromNomeCompleto(miaFormazione.get(13).getNome()));
				GiocatorePanchina02 = miaFormazione.get(13);
			} else {
				btn_panch02.setText("PANCH02");
				GiocatorePanchina02.setNome("");
			}
			if (miaFormazione.size() > 14) {
				// carico panch03
				btn_panch03.setText(getCognomeFromNomeCompleto(miaFormazione.get(14).getNome()));
				GiocatorePanchina03 = miaFormazione.get(14);
			} else {
				btn_panch03.setText("PANCH03");
				GiocatorePanchina03.setNome("");
			}
			if (miaFormazione.size() > 15) {
				// carico panch04
				btn_panch04.setText(getCognomeFromNomeCompleto(miaFormazione.get(15).getNome()));
				GiocatorePanchina04 = miaFormazione.get(15);
			} else {
				btn_panch04.setText("PANCH04");
				GiocatorePanchina04.setNome("");
			}
			if (miaFormazione.size() > 16) {
				// carico panch05
				btn_panch05.setText(getCognomeFromNomeCompleto(miaFormazione.get(16).getNome()));
				GiocatorePanchina05 = miaFormazione.get(16);
			} else {
				btn_panch05.setText("PANCH05");
				GiocatorePanchina05.setNome("");
			}
			if (miaFormazione.size() > 17) {
				// carico panch06
				btn_panch06.setText(getCognomeFromNomeCompleto(miaFormazione.get(17).getNome()));
				GiocatorePanchina06 = miaFormazione.get(17);
			} else {
				btn_panch06.setText("PANCH06");
				GiocatorePanchina06.setNome("");
			}
			if (miaFormazione.size() > 18) {
				// carico portiere panchina 2
				btn_portPanchina2.setText(getCognomeFromNomeCompleto(miaFormazione.get(18).getNome()));
				PortierePanchina2 = miaFormazione.get(18);
			} else {
				btn_portPanchina2.setText("PORTIERE PANCHINA 2");
				PortierePanchina2.setNome("");
			}
			// With a 19-entry list, the goalkeeper at 18 is loaded but this test fails, so panch07
			// shows "PANCH07".
			if (miaFormazione.size() > 19) {
				// carico panch07
				btn_panch07.setText(getCognomeFromNomeCompleto(miaFormazione.get(19).getNome()));
				GiocatorePanchina07 = miaFormazione.get(19);
			} else {
				btn_panch07.setText("PANCH07");
				GiocatorePanchina07.setNome("");
			}
			break;
		// Case 10 reaches index 20 for panch08, so a full bench of ten needs 21 list entries.
		case 10:
			if (miaFormazione.size() > 13) {
				// carico panch02
				btn_panch02.setText(getCognomeFromNomeCompleto(miaFormazione.get(13).getNome()));
				GiocatorePanchina02 = miaFormazione.get(13);
			} else {
				btn_panch02.setText("PANCH02");
				GiocatorePanchina02.setNome("");
			}
			if (miaFormazione.size() > 14) {
				// carico panch03
				btn_panch03.setText(getCognomeFromNomeCompleto(miaFormazione.get(14).getNome()));
				GiocatorePanchina03 = miaFormazione.get(14);
			} else {
				btn_panch03.setText("PANCH03");
				GiocatorePanchina03.setNome("");
			}
			if (miaFormazione.size() > 15) {
				// carico panch04
				btn_panch04.setText(getCognomeFromNomeCompleto(miaFormazione.get(15).getNome()));
				GiocatorePanchina04 = miaFormazione.get(15);
			} else {
				btn_panch04.setText("PANCH04");
				GiocatorePanchina04.setNome("");
			}
			if (miaFormazione.size() > 16) {
				// carico panch05
				btn_panch05.setText(getCognomeFromNomeCompleto(miaFormazione.get(16).getNome()));
				GiocatorePanchina05 = miaFormazione.get(16);
			} else {
				btn_panch05.setText("PANCH05");
				GiocatorePanchina05.setNome("");
			}
			if (miaFormazione.size() > 17) {
				// carico panch06
				btn_panch06.setText(getCognomeFromNomeCompleto(miaFormazione.get(17).getNome()));
				GiocatorePanchina06 = miaFormazione.get(17);
			} else {
				btn_panch06.setText("PANCH06");
				GiocatorePanchina06.setNome("");
			}
			if (miaFormazione.size() > 18) {
				// carico portiere panchina 2
				btn_portPanchina2.setText(getCognomeFromNomeCompleto(miaFormazione.get(18).getNome()));
				PortierePanchina2 = miaFormazione.get(18);
			} else {
				btn_portPanchina2.setText("PORTIERE PANCHINA 2");
				PortierePanchina2.setNome("");
			}
			if (miaFormazione.size() > 19) {
				// carico panch07
				btn_panch07.setText(getCognomeFromNomeCompleto(miaFormazione.get(19).getNome()));
				GiocatorePanchina07 = miaFormazione.get(19);
			} else {
				btn_panch07.setText("PANCH07");
				GiocatorePanchina07.setNome("");
			}
			// With 20 entries, indices 13 to 19 are filled and only panch08 gets its placeholder.
			if (miaFormazione.size() > 20) {
				// carico panch08
				btn_panch08.setText(getCognomeFromNomeCompleto(miaFormazione.get(20).getNome()));
				GiocatorePanchina08 = miaFormazione.get(20);
			} else {
				btn_panch08.setText("PANCH08");
				GiocatorePanchina08.setNome("");
			}
			break;
		// Case 11 reaches index 21 for panch09.
		case 11:
			if (miaFormazione.size() > 13) {
				// carico panch02
				btn_panch02.setText(getCognomeFromNomeCompleto(miaFormazione.get(13).getNome()));
				GiocatorePanchina02 = miaFormazione.get(13);
			} else {
				btn_panch02.setText("PANCH02");
				GiocatorePanchina02.setNome("");
			}
			if (miaFormazione.size() > 14) {
				// carico panch03
				btn_panch03.setText(getCognomeFromNomeCompleto(miaFormazione.get(14).getNome()));
				GiocatorePanchina03 = miaFormazione.get(14);
			} else {
				btn_panch03.setText("PANCH03");
				GiocatorePanchina03.setNome("");
			}
			if (miaFormazione.size() > 15) {
				// carico panch04
				btn_panch04.setText(getCognomeFromNomeCompleto(miaFormazione.get(15).getNome()));
				GiocatorePanchina04 = miaFormazione.get(15);
			} else {
				btn_panch04.setText("PANCH04");
				GiocatorePanchina04.setNome("");
			}
			if (miaFormazione.size() > 16) {
				// carico panch05
				btn_panch05.setText(getCognomeFromNomeCompleto(miaFormazione.get(16).getNome()));
				GiocatorePanchina05 = miaFormazione.get(16);
			} else {
				btn_panch05.setText("PANCH05");
				GiocatorePanchina05.setNome("");
			}
			if (miaFormazione.size() > 17) {
				// carico panch06
				btn_panch06.setText(getCognomeFromNomeCompleto(miaFormazione.get(17).getNome()));
				GiocatorePanchina06 = miaFormazione.get(17);
			} else {
				btn_panch06.setText("PANCH06");
				GiocatorePanchina06.setNome("");
			}
			if (miaFormazione.size() > 18) {
				// carico portiere panchina 2
				btn_portPanchina2.setText(getCognomeFromNomeCompleto(miaFormazione.get(18).getNome()));
				PortierePanchina2 = miaFormazione.get(18);
			} else {
				btn_portPanchina2.setText("PORTIERE PANCHINA 2");
				PortierePanchina2.setNome("");
			}
			if (miaFormazione.size() > 19) {
				// carico panch07
				btn_panch07.setText(getCognomeFromNomeCompleto(miaFormazione.get(19).getNome()));
				GiocatorePanchina07 = miaFormazione.get(19);
			} else {
				btn_panch07.setText("PANCH07");
				GiocatorePanchina07.setNome("");
			}
			if (miaFormazione.size() > 20) {
				// carico panch08
				btn_panch08.setText(getCognomeFromNomeCompleto(miaFormazione.get(20).getNome()));
				GiocatorePanchina08 = miaFormazione.get(20);
			} else {
				btn_panch08.setText("PANCH08");
				GiocatorePanchina08.setNome("");
			}
			// For a 21-entry list, this is the only test in case 11 that fails, since 21 > 21 is
			// false.
			if (miaFormazione.size() > 21) {
				// carico panch09
				btn_panch09.setText(getCognomeFromNomeCompleto(miaFormazione.get(21).getNome()));
				GiocatorePanchina09 = miaFormazione.get(21);
			} else {
				btn_panch09.setText("PANCH09");
				GiocatorePanchina09.setNome("");
			}
			break;
		// Case 12 reaches index 22 for panch10.
		case 12:
			if (miaFormazione.size() > 13) {
				// carico panch02
				btn_panch02.setText(getCognomeFromNomeCompleto(miaFormazione.get(13).getNome()));
				GiocatorePanchina02 = miaFormazione.get(13);
			} else {
				btn_panch02.setText("PANCH02");
				GiocatorePanchina02.setNome("");
			}
			if (miaFormazione.size() > 14) {
				// carico panch03
				btn_panch03.setText(getCognomeFromNomeCompleto(miaFormazione.get(14).getNome()));
				GiocatorePanchina03 = miaFormazione.get(14);
			} else {
				btn_panch03.setText("PANCH03");
				GiocatorePanchina03.setNome("");
			}
			if (miaFormazione.size() > 15) {
				// carico panch04
				btn_panch04.setText(getCognomeFromNomeCompleto(miaFormazione.get(15).getNome()));
				GiocatorePanchina04 = miaFormazione.get(15);
			} else {
				btn_panch04.setText("PANCH04");
				GiocatorePanchina04.setNome("");
			}
			if (miaFormazione.size() > 16) {
				// carico panch05
				btn_panch05.setText(getCognomeFromNomeCompleto(miaFormazione.get(16).getNome()));
				GiocatorePanchina05 = miaFormazione.get(16);
			} else {
				btn_panch05.setText("PANCH05");
				GiocatorePanchina05.setNome("");
			}
			if (miaFormazione.size() > 17) {
				// carico panch06
				btn_panch06.setText(getCognomeFromNomeCompleto(miaFormazione.get(17).getNome()));
				GiocatorePanchina06 = miaFormazione.get(17);
			} else {
				btn_panch06.setText("PANCH06");
				GiocatorePanchina06.setNome("");
			}
			if (miaFormazione.size() > 18) {
				// carico portiere panchina 2
				btn_portPanchina2.setText(getCognomeFromNomeCompleto(miaFormazione.get(18).getNome()));
				PortierePanchina2 = miaFormazione.get(18);
			} else {
				btn_portPanchina2.setText("PORTIERE PANCHINA 2");
				PortierePanchina2.setNome("");
			}
			if (miaFormazione.size() > 19) {
				// carico panch07
				btn_panch07.setText(getCognomeFromNomeCompleto(miaFormazione.get(19).getNome()));
				GiocatorePanchina07 = miaFormazione.get(19);
			} else {
				btn_panch07.setText("PANCH07");
				GiocatorePanchina07.setNome("");
			}
			if (miaFormazione.size() > 20) {
				// carico panch08
				btn_panch08.setText(getCognomeFromNomeCompleto(miaFormazione.get(20).getNome()));
				GiocatorePanchina08 = miaFormazione.get(20);
			} else {
				btn_panch08.setText("PANCH08");
				GiocatorePanchina08.setNome("");
			}
			if (miaFormazione.size() > 21) {
				// carico panch09
				btn_panch09.setText(getCognomeFromNomeCompleto(miaFormazione.get(21).getNome()));
				GiocatorePanchina09 = miaFormazione.get(21);
			} else {
				btn_panch09.setText("PANCH09");
				GiocatorePanchina09.setNome("");
			}
			// panch10 at index 22 is the last slot for case 12. The same index is read again in
			// cases 13 and 14.
			if (miaFormazione.size() > 22) {
				// carico panch10
				btn_panch10.setText(getCognomeFromNomeCompleto(miaFormazione.get(22).getNome()));
				GiocatorePanchina10 = miaFormazione.get(22);
			} else {
				btn_panch10.setText("PANCH10");
				GiocatorePanchina10.setNome("");
			}
			break;
		// Case 13 reaches index 23 for panch11.
		case 13:
			if (miaFormazione.size() > 13) {
				// carico panch02
				btn_panch02.setText(getCognomeFromNomeCompleto(miaFormazione.get(13).getNome()));
				GiocatorePanchina02 = miaFormazione.get(13);
			} else {
				btn_panch02.setText("PANCH02");
				GiocatorePanchina02.setNome("");
			}
			if (miaFormazione.size() > 14) {
				// carico panch03
				btn_panch03.setText(getCognomeFromNomeCompleto(miaFormazione.get(14).getNome()));
				GiocatorePanchina03 = miaFormazione.get(14);
			} else {
				btn_panch03.setText("PANCH03");
				GiocatorePanchina03.setNome("");
			}
			if (miaFormazione.size() > 15) {
				// carico panch04
				btn_panch04.setText(getCognomeFromNomeCompleto(miaFormazione.get(15).getNome()));
				GiocatorePanchina04 = miaFormazione.get(15);
			} else {
				btn_panch04.setText("PANCH04");
				GiocatorePanchina04.setNome("");
			}
			if (miaFormazione.size() > 16) {
				// carico panch05
				btn_panch05.setText(getCognomeFromNomeCompleto(miaFormazione.get(16).getNome()));
				GiocatorePanchina05 = miaFormazione.get(16);
			} else {
				btn_panch05.setText("PANCH05");
				GiocatorePanchina05.setNome("");
			}
			if (miaFormazione.size() > 17) {
				// carico panch06
				btn_panch06.setText(getCognomeFromNomeCompleto(miaFormazione.get(17).getNome()));
				GiocatorePanchina06 = miaFormazione.get(17);
			} else {
				btn_panch06.setText("PANCH06");
				GiocatorePanchina06.setNome("");
			}
			if (miaFormazione.size() > 18) {
				// carico portiere panchina 2
				btn_portPanchina2.setText(getCognomeFromNomeCompleto(miaFormazione.get(18).getNome()));
				PortierePanchina2 = miaFormazione.get(18);
			} else {
				btn_portPanchina2.setText("PORTIERE PANCHINA 2");
				PortierePanchina2.setNome("");
			}
			if (miaFormazione.size() > 19) {
				// carico panch07
				btn_panch07.setText(getCognomeFromNomeCompleto(miaFormazione.get(19).getNome()));
				GiocatorePanchina07 = miaFormazione.get(19);
			} else {
				btn_panch07.setText("PANCH07");
				GiocatorePanchina07.setNome("");
			}
			if (miaFormazione.size() > 20) {
				// carico panch08
				btn_panch08.setText(getCognomeFromNomeCompleto(miaFormazione.get(20).getNome()));
				GiocatorePanchina08 = miaFormazione.get(20);
			} else {
				btn_panch08.setText("PANCH08");
				GiocatorePanchina08.setNome("");
			}
			if (miaFormazione.size() > 21) {
				// carico panch09
				btn_panch09.setText(getCognomeFromNomeCompleto(miaFormazione.get(21).getNome()));
				GiocatorePanchina09 = miaFormazione.get(21);
			} else {
				btn_panch09.setText("PANCH09");
				GiocatorePanchina09.setNome("");
			}
			if (miaFormazione.size() > 22) {
				// carico panch10
				btn_panch10.setText(getCognomeFromNomeCompleto(miaFormazione.get(22).getNome()));
				GiocatorePanchina10 = miaFormazione.get(22);
			} else {
				btn_panch10.setText("PANCH10");
				GiocatorePanchina10.setNome("");
			}
			// With exactly 23 entries, case 13 fills every slot up to panch10 and leaves panch11
			// on its placeholder.
			if (miaFormazione.size() > 23) {
				// carico panch11
				btn_panch11.setText(getCognomeFromNomeCompleto(miaFormazione.get(23).getNome()));
				GiocatorePanchina11 = miaFormazione.get(23);
			} else {
				btn_panch11.setText("PANCH11");
				GiocatorePanchina11.setNome("");
			}
			break;
		// Case 14 is the largest case and reads every slot up to index 24, so a full bench needs
		// 25 list entries.
		case 14:
			if (miaFormazione.size() > 13) {
				// carico panch02
				btn_panch02.setText(getCognomeFromNomeCompleto(miaFormazione.get(13).getNome()));
				GiocatorePanchina02 = miaFormazione.get(13);
			} else {
				btn_panch02.setText("PANCH02");
				GiocatorePanchina02.setNome("");
			}
			if (miaFormazione.size() > 14) {
				// carico panch03
				btn_panch03.setText(getCognomeFromNomeCompleto(miaFormazione.get(14).getNome()));
				GiocatorePanchina03 = miaFormazione.get(14);
			} else {
				btn_panch03.setText("PANCH03");
				GiocatorePanchina03.setNome("");
			}
			if (miaFormazione.size() > 15) {
				// carico panch04
				btn_panch04.setText(getCognomeFromNomeCompleto(miaFormazione.get(15).getNome()));
				GiocatorePanchina04 = miaFormazione.get(15);
			} else {
				btn_panch04.setText("PANCH04");
				GiocatorePanchina04.setNome("");
			}
			if (miaFormazione.size() > 16) {
				// carico panch05
				btn_panch05.setText(getCognomeFromNomeCompleto(miaFormazione.get(16).getNome()));
				GiocatorePanchina05 = miaFormazione.get(16);
			} else {
				btn_panch05.setText("PANCH05");
				GiocatorePanchina05.setNome("");
			}
			if (miaFormazione.size() > 17) {
				// carico panch06
				btn_panch06.setText(getCognomeFromNomeCompleto(miaFormazione.get(17).getNome()));
				GiocatorePanchina06 = miaFormazione.get(17);
			} else {
				btn_panch06.setText("PANCH06");
				GiocatorePanchina06.setNome("");
			}
			if (miaFormazione.size() > 18) {
				// carico portiere panchina 2
				btn_portPanchina2.setText(getCognomeFromNomeCompleto(miaFormazione.get(18).getNome()));
				PortierePanchina2 = miaFormazione.get(18);
			} else {
				btn_portPanchina2.setText("PORTIERE PANCHINA 2");
				PortierePanchina2.setNome("");
			}
			if (miaFormazione.size() > 19) {
				// carico panch07
				btn_panch07.setText(getCognomeFromNomeCompleto(miaFormazione.get(19).getNome()));
				GiocatorePanchina07 = miaFormazione.get(19);
			} else {
				btn_panch07.setText("PANCH07");
				GiocatorePanchina07.setNome("");
			}
			if (miaFormazione.size() > 20) {
				// carico panch08
				btn_panch08.setText(getCognomeFromNomeCompleto(miaFormazione.get(20).getNome()));
				GiocatorePanchina08 = miaFormazione.get(20);
			} else {
				btn_panch08.setText("PANCH08");
				GiocatorePanchina08.setNome("");
			}
			if (miaFormazione.size() > 21) {
				// carico panch09
				btn_panch09.setText(getCognomeFromNomeCompleto(miaFormazione.get(21).getNome()));
				GiocatorePanchina09 = miaFormazione.get(21);
			} else {
				btn_panch09.setText("PANCH09");
				GiocatorePanchina09.setNome("");
			}
			if (miaFormazione.size() > 22) {
				// carico panch10
				btn_panch10.setText(getCognomeFromNomeCompleto(miaFormazione.get(22).getNome()));
				GiocatorePanchina10 = miaFormazione.get(22);
			} else {
				btn_panch10.setText("PANCH10");
				GiocatorePanchina10.setNome("");
			}
			if (miaFormazione.size() > 23) {
				// carico panch11
				btn_panch11.setText(getCognomeFromNomeCompleto(miaFormazione.get(23).getNome()));
				GiocatorePanchina11 = miaFormazione.get(23);
			} else {
				btn_panch11.setText("PANCH11");
				GiocatorePanchina11.setNome("");
			}
			// Index 24 is the highest index read anywhere, so any entries beyond it in
			// miaFormazione are ignored.
			if (miaFormazione.size() > 24) {
				// carico panch12
				btn_panch12.setText(getCognomeFromNomeCompleto(miaFormazione.get(24).getNome()));
				GiocatorePanchina12 = miaFormazione.get(24);
			} else {
				btn_panch12.setText("PANCH12");
				GiocatorePanchina12.setNome("");
			}
			break;
		// Values outside 3 to 14 fall through to here. This includes 0, the value before the field
		// is set. Only the goalkeeper at index 11 and panch01 at index 12, loaded above the
		// switch, are then filled, and every other slot keeps its earlier state.
		default:
			break;
		}
	}	

	/*
	 * Builds and sends a fantasy-football lineup for the current team at matchday numGiorn+1. Buttons
	 * hold one name per slot: a goalkeeper, up to five defenders, five midfielders and four attackers,
	 * plus a bench of up to 14 slots split over two pages. The modulo string picks how many slots of
	 * each role are read, and numeroPanchinari picks how many bench slots are read. The database is
	 * opened and closed around each single lookup, keyed by the team ID held in SampleApplication. The
	 * built text is handed to an email or SMS app, which sends it.
	 */
	/**
	 * Asks the database whether a lineup already exists for matchday numGiorn+1 and the current
	 * team ID.
	 */
	private boolean formazioneGiaInserita(){
		boolean trovata = false;
		db.open();
		SampleApplication sampleApp = (SampleApplication) getApplicationContext();
		if(db.formazioneGiaInseritaAllaGiornata(numGiorn+1, String.valueOf(sampleApp.getIDSquadra()))){
			trovata = true;
		}
		db.close();
		return trovata;
	}
	/**
	 * Cycles the visible section: starters, then bench page 1, then bench page 2 only when there
	 * are more than 7 bench slots, then back to starters. The button label always names the
	 * section that the next press will show. If no section is visible, nothing changes.
	 */
	protected void togglePanchina(){
		LinearLayout LinearLayoutTitolari = (LinearLayout) findViewById(R.id.linearLayoutTitolari);
		LinearLayout LinearLayoutPanchina01 = (LinearLayout) findViewById(R.id.linearLayoutPanchina01);
		LinearLayout LinearLayoutPanchina02 = (LinearLayout) findViewById(R.id.linearLayoutPanchina02);
		
		if(LinearLayoutTitolari.getVisibility() == View.VISIBLE){
			LinearLayoutTitolari.setVisibility(View.GONE);
			LinearLayoutPanchina01.setVisibility(View.VISIBLE);
			LinearLayoutPanchina02.setVisibility(View.GONE);
			// With more than 7 bench slots, the next press goes to page 2; otherwise it goes back
			// to the starters.
			if(numeroPanchinari > 7){
				btn_scegliPanchina.setText("Panchina 2");
			} else{
				btn_scegliPanchina.setText("Titolari");
			}
		}else if(LinearLayoutPanchina01.getVisibility() == View.VISIBLE){
			if(numeroPanchinari > 7){
				LinearLayoutTitolari.setVisibility(View.GONE);
				LinearLayoutPanchina01.setVisibility(View.GONE);
				LinearLayoutPanchina02.setVisibility(View.VISIBLE);
				btn_scegliPanchina.setText("Titolari");
			}else{
				LinearLayoutTitolari.setVisibility(View.VISIBLE);
				LinearLayoutPanchina01.setVisibility(View.GONE);
				LinearLayoutPanchina02.setVisibility(View.GONE);
				btn_scegliPanchina.setText("Panchina");
			}
		}else if(LinearLayoutPanchina02.getVisibility() == View.VISIBLE){
			LinearLayoutTitolari.setVisibility(View.VISIBLE);
			LinearLayoutPanchina01.setVisibility(View.GONE);
			LinearLayoutPanchina02.setVisibility(View.GONE);
			if(numeroPanchinari > 7){
				btn_scegliPanchina.setText("Panchina 1");
			}else{
				btn_scegliPanchina.setText("Panchina");
			}
		}
	}
	
	/**
	 * Keeps the words written in capitals, e.g. "Mario ROSSI" gives "ROSSI". Tabs become spaces
	 * and the text is split on single spaces, and the empty pieces from double spaces are skipped.
	 * A word is kept when its last character is an uppercase letter, or, when that last character
	 * is not a letter, when the one before it is uppercase ("ROSSI." is kept, "Rossi" is not).
	 * Kept words are joined by spaces, and the result is "" when none match.
	 */
	public CharSequence getCognomeFromNomeCompleto(String nomeCompleto){
		String[] par = nomeCompleto.replaceAll("\t", " ").split(" ");
		String surname = "";
		for(int i=0;i<par.length;i++){
			if (par[i].length() > 0) {
				if (Character.isLetter(par[i].charAt(par[i].length() - 1))) {
					if (Character.isUpperCase(par[i].charAt(par[i].length() - 1))) {
						surname = surname+par[i]+" ";
					}
					
				} else {
					// The length check stops charAt(length-2) from failing on a one-character
					// non-letter word such as "."; such words are dropped.
					if (par[i].length() > 1 && Character.isUpperCase(par[i].charAt(par[i].length() - 2))) {
						surname = surname+par[i]+" ";
					}
				}
				
			}
		}
		return surname.trim();
	}
	/**
	 * Turns the digit at index 0 into a number, e.g. "4-4-2" gives '4' - '0' = 4. A non-digit
	 * gives a value that no switch case in getMessageSMS matches.
	 */
	public int getNumeroDifensori(){
		char dif = modulo.charAt(0);
		return dif - '0';
	}
	/**
	 * Index 2 is the middle digit, e.g. "4-4-2" gives 4.
	 */
	public int getNumeroCentrocampisti(){
		char centr = modulo.charAt(2);
		return centr - '0';
	}
	/**
	 * Index 4 is the last digit, e.g. "4-4-2" gives 2; a shorter modulo throws here.
	 */
	public int getNumeroAttaccanti(){
		char att = modulo.charAt(4);
		return att - '0';
	}
	/**
	 * Looks up the team's stored email address, then opens a chooser so the user picks the app
	 * that sends it. The body text comes from getMessageEMAIL.
	 */
	protected void sendMail() {
		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		String aEmailList[];
		emailIntent.setType("text/plain");
		SampleApplication sampleApp = (SampleApplication) getApplicationContext();
		db.open();
		String address = db.getEmailSquadra(String.valueOf(sampleApp.getIDSquadra()));
		db.close();
		aEmailList = new String[]{address};
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, aEmailList);
		// With numGiorn 0 the subject reads "1° Giornata", followed by the team name.
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Invio Formazione Fantacalcio "+(numGiorn+1)+"° Giornata - Squadra: "+nomeSquadra);
	    emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, getMessageEMAIL());
	    startActivity(Intent.createChooser(emailIntent, "Invio Formazione per Email..."));
	}
	/**
	 * Looks up the team's stored phone number and opens a messaging app through an smsto: URI,
	 * with the text prefilled in the sms_body extra; the message is not sent until the user
	 * confirms it there.
	 */
	protected void sendSms() {
	    String message = getMessageSMS();
	    Uri uri;
	    SampleApplication sampleApp = (SampleApplication) getApplicationContext();
	    db.open();
	    String phoneNo = db.getCellulareSquadra(String.valueOf(sampleApp.getIDSquadra()));
	    db.close();
	    uri = Uri.parse("smsto:"+phoneNo);
	    Intent it = new Intent(Intent.ACTION_SENDTO, uri);
	    it.putExtra("sms_body", message);
	    startActivity(it);
	}
	/**
	 * Lists the modulo in brackets, then the goalkeeper, then the first N buttons of each role,
	 * where N comes from modulo, each on its own line. For "3-4-3" that is 1+3+4+3 = 11 name
	 * lines. A role count with no matching case adds no lines for that role.
	 */
	public String getMessageSMS(){
	    String message = "("+modulo+")"+"\n";
	    message = message + btn_por1.getText() +"\n";
	    switch (getNumeroDifensori()) {
		case 3:
			message = message + btn_dif1.getText() + "\n" + btn_dif2.getText() + "\n" + btn_dif3.getText() + "\n";
			break;
			case 4:
			message = message + btn_dif1.getText() + "\n" + btn_dif2.getText() + "\n" + btn_dif3.getText() + "\n" + btn_dif4.getText() + "\n";
			break;
			case 5:
			message = message + btn_dif1.getText() + "\n" + btn_dif2.getText() + "\n" + btn_dif3.getText() + "\n" + btn_dif4.getText() + "\n"+ btn_dif5.getText() + "\n";
			break;
		default:
			break;
		}
	    switch (getNumeroCentrocampisti()) {
			case 2:
				message = message +btn_cen1.getText() + "\n" +btn_cen2.getText() + "\n";
				break;
				case 3:
				message = message +btn_cen1.getText()  + "\n" +btn_cen2.getText()  + "\n" +btn_cen3.getText()  + "\n";
				break;
				case 4:
				message = message +btn_cen1.getText()  + "\n" +btn_cen2.getText()  + "\n" +btn_cen3.getText()  + "\n" +btn_cen4.getText()  + "\n";
				break;
				case 5:
				message = message +btn_cen1.getText()  + "\n" +btn_cen2.getText() + "\n" +btn_cen3.getText()  + "\n" +btn_cen4.getText()  + "\n"+ btn_cen5.getText()  + "\n";
				break;
			default:
				break;
			}
	    
	    switch (getNumeroAttaccanti()) {
			case 1:
				message = message + btn_att1.getText()+ "\n";
				break;
				case 2:
				message = message + btn_att1.getText()+ "\n" + btn_att2.getText()+ "\n" ;
				break;
				case 3:
				message = message + btn_att1.getText()+ "\n" + btn_att2.getText()+ "\n" + btn_att3.getText()+ "\n";
				break;
				case 4:
				message = message + btn_att1.getText()+ "\n" + btn_att2.getText()+ "\n" + btn_att3.getText()+ "\n" + btn_att4.getText()+ "\n";
				break;
			default:
				break;
			}
	    // Bench lines are joined with no trailing newline. The list starts with btn_portPanchina,
	    // then btn_panch01 onward. From 8 slots up, btn_portPanchina2 comes eighth, before
	    // btn_panch07, so the order follows the on-screen slots, not the numbers in the names. A
	    // count below 2 or above 14 leaves only the header.
	    message = message +"PANCHINA:"+"\n";
	    switch (numeroPanchinari) {
		case 2:
			message = message +btn_portPanchina.getText() +"\n"+btn_panch01.getText() ;
			break;
		case 3:
			message = message +btn_portPanchina.getText() +"\n"+btn_panch01.getText() + "\n"+ btn_panch02.getText();
			break;
		case 4:
			message = message +btn_portPanchina.getText() +"\n"+btn_panch01.getText() + "\n"+ btn_panch02.getText()  + "\n"+ btn_panch03.getText() ;
			break;
		case 5:
			message = message +btn_portPanchina.getText() +"\n"+btn_panch01.getText() + "\n"+ btn_panch02.getText()  + "\n"+ btn_panch03.getText() + "\n"+ btn_panch04.getText() ;
			break;
		case 6:
			message = message +btn_portPanchina.getText() +"\n"+btn_panch01.getText() + "\n"+ btn_panch02.getText()  + "\n"+ btn_panch03.getText() + "\n"+ btn_panch04.getText()  + "\n"+ btn_panch05.getText() ;
			break;
		case 7:
			message = message +btn_portPanchina.getText() +"\n"+btn_panch01.getText() + "\n"+ btn_panch02.getText()  + "\n"+ btn_panch03.getText() + "\n"+ btn_panch04.getText()  + "\n"+ btn_panch05.getText() + "\n"+ btn_panch06.getText();
			break;
		// Eight slots: the bench goalkeeper, btn_panch01 to 06, then the second bench goalkeeper.
		case 8:
			message = message +btn_portPanchina.getText() +"\n"+btn_panch01.getText()
							+ "\n"+ btn_panch02.getText()  
							+ "\n"+ btn_panch03.getText() 
							+ "\n"+ btn_panch04.getText()
							+ "\n"+ btn_panch05.getText() 
							+ "\n"+ btn_panch06.getText() 
							+ "\n"+ btn_portPanchina2.getText();
			break;
		case 9:
			message = message +btn_portPanchina.getText() +"\n"+btn_panch01.getText() 
							+ "\n"+ btn_panch02.getText()  
							+ "\n"+ btn_panch03.getText() 
							+ "\n"+ btn_panch04.getText() 
							+ "\n"+ btn_panch05.getText() 
							+ "\n"+ btn_panch06.getText()
							+ "\n"+ btn_portPanchina2.getText()
							+ "\n"+ btn_panch07.getText();
			break;
		case 10:
			message = message +btn_portPanchina.getText() +"\n"+btn_panch01.getText()
							+ "\n"+ btn_panch02.getText()  
							+ "\n"+ btn_panch03.getText() 
							+ "\n"+ btn_panch04.getText() 
							+ "\n"+ btn_panch05.getText() 
							+ "\n"+ btn_panch06.getText()
							+ "\n"+ btn_portPanchina2.getText()
							+ "\n"+ btn_panch07.getText()
							+ "\n"+ btn_panch08.getText();
			break;
		case 11:
			message = message +btn_portPanchina.getText() +"\n"+btn_panch01.getText()
							+ "\n"+ btn_panch02.getText()  
							+ "\n"+ btn_panch03.getText() 
							+ "\n"+ btn_panch04.getText() 
							+ "\n"+ btn_panch05.getText() 
							+ "\n"+ btn_panch06.getText()
							+ "\n"+ btn_portPanchina2.getText()
							+ "\n"+ btn_panch07.getText()
							+ "\n"+ btn_panch08.getText()
							+ "\n"+ btn_panch09.getText();
			break;
		case 12:
			message = message +btn_portPanchina.getText() +"\n"+btn_panch01.getText()
									+ "\n"+ btn_panch02.getText()  
									+ "\n"+ btn_panch03.getText() 
									+ "\n"+ btn_panch04.getText() 
									+ "\n"+ btn_panch05.getText() 
									+ "\n"+ btn_panch06.getText()
									+ "\n"+ btn_portPanchina2.getText()
									+ "\n"+ btn_panch07.getText()
									+ "\n"+ btn_panch08.getText()
									+ "\n"+ btn_panch09.getText()
									+ "\n"+ btn_panch10.getText();
			break;
		case 13:
			message = message +btn_portPanchina.getText() +"\n"+btn_panch01.getText()
									+ "\n"+ btn_panch02.getText()  
									+ "\n"+ btn_panch03.getText() 
									+ "\n"+ btn_panch04.getText() 
									+ "\n"+ btn_panch05.getText() 
									+ "\n"+ btn_panch06.getText()
									+ "\n"+ btn_portPanchina2.getText()
									+ "\n"+ btn_panch07.getText()
									+ "\n"+ btn_panch08.getText()
									+ "\n"+ btn_panch09.getText()
									+ "\n"+ btn_panch10.getText()
									+ "\n"+ btn_panch11.getText();
			break;
		case 14:
			message = message +btn_portPanchina.getText() +"\n"+btn_panch01.getText()
									+ "\n"+ btn_panch02.getText()  
									+ "\n"+ btn_panch03.getText() 
									+ "\n"+ btn_panch04.getText() 
									+ "\n"+ btn_panch05.getText() 
									+ "\n"+ btn_panch06.getText()
									+ "\n"+ btn_portPanchina2.getText()
									+ "\n"+ btn_panch07.getText()
									+ "\n"+ btn_panch08.getText()
									+ "\n"+ btn_panch09.getText()
									+ "\n"+ btn_panch10.getText()
									+ "\n"+ btn_panch11.getText()
									+ "\n"+ btn_panch12.getText();
			break;
		default:
			break;
		}
	    return message;
	}

	/*
	 * Builds the plain-text lineup message for a fantasy football matchday from the text currently
	 * shown on the activity's player buttons. getMessageEMAIL gets the role counts from
	 * getNumeroDifensori, getNumeroCentrocampisti and getNumeroAttaccanti and the bench count from
	 * numeroPanchinari. It then appends only the buttons those counts cover, in a fixed slot order. It
	 * also reads numGiorn, modulo, nomeSquadra and prefs, so these and every button it touches must be
	 * set before it is called.
	 */
	public String getMessageEMAIL() {

		String message = "";
		// Converts to the one-based matchday shown to users: a numGiorn of 0 prints as 1°
		// Giornata.
		int numGiornEMAIL = numGiorn + 1;
		int numeroDifensori = getNumeroDifensori();
		int numeroCentrocampisti = getNumeroCentrocampisti();
		int numeroAttaccanti = getNumeroAttaccanti();
		
		// The starting goalkeeper is always listed, with no count check. If stagioneAttuale has no
		// stored value, the supplied default season string is used instead.
		message += "Formazione Fantacalcio Serie A "
				+ prefs.getString("stagioneAttuale", "2012-2013") + ", "
				+ numGiornEMAIL + "° Giornata - Squadra: " + nomeSquadra
				+ "\n\nModulo: (" + modulo + ")\n\nTITOLARI:\n\n"
				+ btn_por1.getText() + "\n";

		// Each role switch appends the first N buttons of that role, with every line ending in a
		// newline. A count with no matching case, such as 2 defenders or 6 midfielders, silently
		// appends nothing for that role, and the message stays well formed.
		switch (numeroDifensori) {
		case 3:
			message += btn_dif1.getText() + "\n" + btn_dif2.getText() + "\n"
			+ btn_dif3.getText() + "\n";
			break;
		case 4:
			message += btn_dif1.getText() + "\n" + btn_dif2.getText() + "\n"
			+ btn_dif3.getText() + "\n" + btn_dif4.getText() + "\n";
			break;
		case 5:
			message += btn_dif1.getText() + "\n" + btn_dif2.getText() + "\n"
			+ btn_dif3.getText() + "\n" + btn_dif4.getText() + "\n"
			+ btn_dif5.getText() + "\n";
			break;
		}
		
		// Midfielders accept 2 to 5, one more case than defenders, so a 2-midfielder formation
		// still lists btn_cen1 and btn_cen2.
		switch (numeroCentrocampisti) {
		case 2:
			message += btn_cen1.getText() + "\n" + btn_cen2.getText() + "\n";
			break;
		case 3:
			message += btn_cen1.getText() + "\n" + btn_cen2.getText() + "\n"
			+ btn_cen3.getText() + "\n";
			break;
		case 4:
			message += btn_cen1.getText() + "\n" + btn_cen2.getText() + "\n"
			+ btn_cen3.getText() + "\n" + btn_cen4.getText() + "\n";
			break;
		case 5:
			message += btn_cen1.getText() + "\n" + btn_cen2.getText() + "\n"
			+ btn_cen3.getText() + "\n" + btn_cen4.getText() + "\n"
			+ btn_cen5.getText() + "\n";
			break;
		}
		
		// Attackers accept 1 to 4, so a single striker lists only btn_att1.
		switch (numeroAttaccanti) {
		case 1:
			message += btn_att1.getText() + "\n";
			break;
		case 2:
			message += btn_att1.getText() + "\n" + btn_att2.getText() + "\n";
			break;
		case 3:
			message += btn_att1.getText() + "\n" + btn_att2.getText() + "\n"
			+ btn_att3.getText() + "\n";
			break;
		case 4:
			message += btn_att1.getText() + "\n" + btn_att2.getText() + "\n"
			+ btn_att3.getText() + "\n" + btn_att4.getText() + "\n";
			break;
		}
		
		message += "\nPANCHINA:\n\n";
		
		// Bench names are joined by newlines with none after the last one, because the footer
		// begins with its own line breaks. For example, numeroPanchinari of 8 lists
		// btn_portPanchina, btn_panch01 to btn_panch06, then btn_portPanchina2, which makes eight
		// names. A count of 0, 1 or above 14 leaves the section under the PANCHINA heading empty.
		switch (numeroPanchinari) {
		case 2:
			message += btn_portPanchina.getText() + "\n"
			+ btn_panch01.getText();
			break;
		case 3:
			message += btn_portPanchina.getText() + "\n"
			+ btn_panch01.getText() + "\n" + btn_panch02.getText();
			break;
		case 4:
			message += btn_portPanchina.getText() + "\n"
			+ btn_panch01.getText() + "\n" + btn_panch02.getText()
			+ "\n" + btn_panch03.getText();
			break;
		case 5:
			message += btn_portPanchina.getText() + "\n"
			+ btn_panch01.getText() + "\n" + btn_panch02.getText()
			+ "\n" + btn_panch03.getText() + "\n"
			+ btn_panch04.getText();
			break;
		case 6:
			message += btn_portPanchina.getText() + "\n"
			+ btn_panch01.getText() + "\n" + btn_panch02.getText()
			+ "\n" + btn_panch03.getText() + "\n"
			+ btn_panch04.getText() + "\n" + btn_panch05.getText();
			break;
		case 7:
			message += btn_portPanchina.getText() + "\n"
			+ btn_panch01.getText() + "\n" + btn_panch02.getText()
			+ "\n" + btn_panch03.getText() + "\n"
			+ btn_panch04.getText() + "\n" + btn_panch05.getText()
			+ "\n" + btn_panch06.getText();
			break;
		case 8:
			message += btn_portPanchina.getText() + "\n"
			+ btn_panch01.getText() + "\n" + btn_panch02.getText()
			+ "\n" + btn_panch03.getText() + "\n"
			+ btn_panch04.getText() + "\n" + btn_panch05.getText()
			+ "\n" + btn_panch06.getText() + "\n"
			+ btn_portPanchina2.getText();
			break;
		case 9:
			message += btn_portPanchina.getText() + "\n"
			+ btn_panch01.getText() + "\n" + btn_panch02.getText()
			+ "\n" + btn_panch03.getText() + "\n"
			+ btn_panch04.getText() + "\n" + btn_panch05.getText()
			+ "\n" + btn_panch06.getText() + "\n"
			+ btn_portPanchina2.getText() + "\n"
			+ btn_panch07.getText();
			break;
		case 10:
			message += btn_portPanchina.getText() + "\n"
			+ btn_panch01.getText() + "\n" + btn_panch02.getText()
			+ "\n" + btn_panch03.getText() + "\n"
			+ btn_panch04.getText() + "\n" + btn_panch05.getText()
			+ "\n" + btn_panch06.getText() + "\n"
			+ btn_portPanchina2.getText() + "\n"
			+ btn_panch07.getText() + "\n" + btn_panch08.getText();
			break;
		case 11:
			message += btn_portPanchina.getText() + "\n"
			+ btn_panch01.getText() + "\n" + btn_panch02.getText()
			+ "\n" + btn_panch03.getText() + "\n"
			+ btn_panch04.getText() + "\n" + btn_panch05.getText()
			+ "\n" + btn_panch06.getText() + "\n"
			+ btn_portPanchina2.getText() + "\n"
			+ btn_panch07.getText() + "\n" + btn_panch08.getText()
			+ "\n" + btn_panch09.getText();
			break;
		case 12:
			message += btn_portPanchina.getText() + "\n"
			+ btn_panch01.getText() + "\n" + btn_panch02.getText()
			+ "\n" + btn_panch03.getText() + "\n"
			+ btn_panch04.getText() + "\n" + btn_panch05.getText()
			+ "\n" + btn_panch06.getText() + "\n"
			+ btn_portPanchina2.getText() + "\n"
			+ btn_panch07.getText() + "\n" + btn_panch08.getText()
			+ "\n" + btn_panch09.getText() + "\n"
			+ btn_panch10.getText();
			break;
		case 13:
			message += btn_portPanchina.getText() + "\n"
			+ btn_panch01.getText() + "\n" + btn_panch02.getText()
			+ "\n" + btn_panch03.getText() + "\n"
			+ btn_panch04.getText() + "\n" + btn_panch05.getText()
			+ "\n" + btn_panch06.getText() + "\n"
			+ btn_portPanchina2.getText() + "\n"
			+ btn_panch07.getText() + "\n" + btn_panch08.getText()
			+ "\n" + btn_panch09.getText() + "\n"
			+ btn_panch10.getText() + "\n" + btn_panch11.getText();
			break;
		case 14:
			message += btn_portPanchina.getText() + "\n"
			+ btn_panch01.getText() + "\n" + btn_panch02.getText()
			+ "\n" + btn_panch03.getText() + "\n"
			+ btn_panch04.getText() + "\n" + btn_panch05.getText()
			+ "\n" + btn_panch06.getText() + "\n"
			+ btn_portPanchina2.getText() + "\n"
			+ btn_panch07.getText() + "\n" + btn_panch08.getText()
			+ "\n" + btn_panch09.getText() + "\n"
			+ btn_panch10.getText() + "\n" + btn_panch11.getText()
			+ "\n" + btn_panch12.getText();
			break;
		}

		// Fixed promotional footer, appended whatever the lineup holds.
		message += "\n\nInviato da Fantacalcio Helper per Android.."
				+ "\n\nProvami gratuitamente dal Google Play Store:\n"
				+ "https://play.google.com/store/apps/details?id=it.example.FantacalcioHelper";
		
		return message;
	}

	/**
	 * AdListener requires these callbacks. All of them are empty, so ad clicks, closes, loads,
	 * displays and missing ads leave this activity's state untouched.
	 */
	@Override
	public void adClicked() {}

	@Override
	public void adClosed(Ad ad, boolean completed) {}

	@Override
	public void adLoadSucceeded(Ad ad) {}

	@Override
	public void adShown(Ad ad, boolean succeeded) {}

	@Override
	public void noAdFound() {}
}
