/*
 * Shows one fantasy-football player's card and lets the user buy, sell or edit that player.
 * onCreate reads a Giocatore from the intent and copies its fields into static strings. It fills
 * the header labels, attaches an ad banner, then starts LoadPlayerInformation, which reads
 * statistics and the next opponent from the local database. When Wi-Fi is connected,
 * LoadPlayerPicture fetches the photo. Click handlers use the same static fields and the database:
 * one edit dialog rewrites the player's role, team, price and active flag, and one button either
 * buys with roster and budget checks or sells, depending on where the screen was opened from.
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
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.adsdk.sdk.Ad;
import com.adsdk.sdk.AdListener;
import com.adsdk.sdk.AdManager;
import com.adsdk.sdk.banner.AdView;

import java.io.InputStream;
import java.text.NumberFormat;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Implements AdListener so the ad manager can report ad events here; the callbacks at the end of
 * the class are empty, so those events change nothing on this screen.
 */
public class InfoGiocatore extends Activity implements AdListener{

	/**
	 * Id passed to showDialog and removeDialog for the loading spinner; onCreateDialog builds a
	 * ProgressDialog only for this id.
	 */
	private static final int DIALOG_SPINNER_ID = 0;
	/**
	 * Prefix to which a team name and ".asp" are appended by the badge touch handlers, so team T
	 * yields this prefix followed by "T.asp".
	 */
	protected static final String WEBSITE_PROB_FORM = "http://www.pianetafantacalcio.it/SerieA_";
	Button btn_details;
	Button btn_inserisciGiocatore;
	Button btn_modifica;
	ImageView iv_squadraCasa;
	ImageView iv_squadraTrasferta;
	ImageView imageView_Foto;

	TextView tv_ruolo;
	TextView tv_quotazione;
	TextView tv_squadra;
	TextView tv_nomeGiocatore;
	TextView tv_presenze;
	TextView tv_mediaVoto;
	TextView tv_mediaFantaVoto;
	TextView tv_golFatti;
	TextView tv_assist;
	TextView tv_espulsioni;
	TextView tv_ammonizioni;
	TextView tv_rigPar;
	TextView tv_golSubiti;
	TextView tv_rigTir;
	TextView tv_rigSbag;
	TextView tv_autogol;
	TextView tv_golPareggio;
	TextView tv_golVittoria;
	TextView tv_titolare;
	TextView tv_subentrato;
	TextView tv_piu25;
	TextView tv_meno25;
	TextView tv_casa;
	TextView tv_attivo;

	/**
	 * Built in onCreateDialog each time the spinner id is requested; set to null for any other id.
	 */
	private ProgressDialog mProgressDialog;
	/**
	 * Acquired in LoadPlayerInformation.doInBackground and released in its onPostExecute when
	 * still held.
	 */
	private PowerManager.WakeLock mWakeLock = null;

	// Database
	MyDatabase db = new MyDatabase(this);

	/**
	 * Static and shared by onCreate, the load task and every click handler; the edit dialog's save
	 * button mutates it in place, so the details screen and badges see the edited values.
	 */
	private static Giocatore g;

	//Dati
	private static String id_gazzetta;
	private static String nome_giocatore;
	private static String ruolo;
	private static String squadra;
	private static String quotazione;
	private static String id_giocatore;
	/**
	 * Starts as "-1" and is reset to "-1" on every resume; the load task replaces it with the row
	 * id from the user's team only when the player is already owned.
	 */
	private static String id_giocatore_mia_squadra = "-1";
	private static String presenze;
	private static String mediaVoto;
	private static String golFatti;
	private static String golSubiti;
	private static String assist;
	private static String ammonizioni;
	private static String espulsioni;
	private static String rigoriParati;
	private static String rigoriTirati;
	private static String rigoriSbagliati;
	private static String autogol;
	private static String golPareggio;
	private static String golVittoria;
	private static String titolare;
	private static String subentrato;
	private static String piu25;
	private static String meno25;
	private static String mediaFantaVoto;
	private static String casa;
	private static String nomeSquadraAvversaria;
	/**
	 * Matchday used to look up the opponent and home/away; onCreate sets it to the current
	 * matchday plus one, capped at 38.
	 */
	private static int proxGiornata = 0;
	/**
	 * True when the player's team plays away on proxGiornata; decides which badge shows which team
	 * in both onProgressUpdate and the touch handlers.
	 */
	private static boolean trasferta = false;
	private static String attivo;

	/**
	 * Copied from the "inSquadra" extra; when true the buy button becomes a sell button and the
	 * roster checks are skipped.
	 */
	private static boolean provengoDaMiaSquadra = false;

	//Edit Dialog
	SharedPreferences prefs;
	/**
	 * Pending values of the edit dialog: seeded from g each time the dialog opens, changed by its
	 * spinners and check box, written only when Salva is pressed.
	 */
	String nuovaSquadra;
	String nuovoRuolo;
	String nuovoAttivo;

	// MobFox InterstitialView
	private FrameLayout layout;
	/**
	 * The banner currently in layout, or null when none is attached.
	 */
	private AdView mAdView;
	/**
	 * Created in onCreate with this activity as listener; nothing else in the class calls it.
	 */
	private AdManager mManager;

	// ADSDK
	public void onClickShowBanner() {
		// Drops an existing banner first so the layout never holds two banners.
		if (mAdView != null) {
			removeBanner();
		}
		showBanner();
	}

	/**
	 * Detaches the banner from its container and clears the reference so a later showBanner starts
	 * fresh.
	 */
	private void removeBanner() {
		if (mAdView != null) {
			this.layout.removeView(mAdView);
			mAdView = null;
		}
	}

	/**
	 * Needs layout to be set already, which is why onCreate looks up adLayout before calling
	 * onClickShowBanner; the publisher id comes from a string resource.
	 */
	private void showBanner() {
		mAdView = new AdView(this, "http://my.mobfox.com/request.php", getString(R.string.idEditore), true, true);
		mAdView.setAdListener(this);
		layout.addView(mAdView);
	}

	/**
	 * Order matters here: views are looked up first, g must be read before any label or task uses
	 * the static fields, and the load task starts before the listeners that depend on its results
	 * are attached.
	 */
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.info_giocatore);

		//Componenti Grafiche
		btn_details = (Button) findViewById(R.id.btn_details); 
		btn_modifica = (Button) findViewById(R.id.btn_modifica);
		btn_inserisciGiocatore = (Button) findViewById(R.id.btn_inserisciGiocatore);
		tv_nomeGiocatore = (TextView) findViewById(R.id.tv_nomeGiocatore);
		tv_ruolo = (TextView) findViewById(R.id.tv_ruolo);
		tv_squadra = (TextView) findViewById(R.id.tv_squadra);
		tv_quotazione = (TextView) findViewById(R.id.tv_quotazione);
		tv_presenze = (TextView) findViewById(R.id.tv_valore_presenze);
		tv_mediaVoto = (TextView) findViewById(R.id.tv_valore_mediaVoto);
		tv_mediaFantaVoto = (TextView) findViewById(R.id.tv_valore_fantaMedia);
		tv_golFatti = (TextView) findViewById(R.id.tv_valore_gol_fatti);
		tv_golSubiti = (TextView) findViewById(R.id.tv_valore_gol_subiti);
		tv_assist = (TextView) findViewById(R.id.tv_valore_assist);
		tv_ammonizioni = (TextView) findViewById(R.id.tv_valore_ammonizioni);
		tv_espulsioni = (TextView) findViewById(R.id.tv_valore_espulsioni);
		tv_rigPar = (TextView) findViewById(R.id.tv_valore_rigPar);
		tv_rigTir = (TextView) findViewById(R.id.tv_valore_rigTir);
		tv_rigSbag = (TextView) findViewById(R.id.tv_valore_rigSbag);
		tv_autogol = (TextView) findViewById(R.id.tv_valore_autogol);
		tv_golVittoria = (TextView) findViewById(R.id.tv_valore_venti);
		tv_golPareggio = (TextView) findViewById(R.id.tv_valore_zero);
		tv_titolare = (TextView) findViewById(R.id.tv_valore_titolare);
		tv_subentrato = (TextView) findViewById(R.id.tv_valore_subentrato);
		tv_piu25 = (TextView) findViewById(R.id.tv_valore_minuti_piu_25);
		tv_meno25 = (TextView) findViewById(R.id.tv_valore_minuti_meno_25);
		tv_casa = (TextView) findViewById(R.id.tv_valore_casa);
		tv_attivo = (TextView) findViewById(R.id.tv_attivo);
		iv_squadraCasa = (ImageView) findViewById(R.id.iv_squadraCasa);
		iv_squadraTrasferta = (ImageView) findViewById(R.id.iv_squadraTrasferta);
		imageView_Foto = (ImageView) findViewById(R.id.imageView_Foto);
		// Must be assigned before onClickShowBanner, because showBanner adds the banner to this
		// container.
		layout = (FrameLayout) findViewById(R.id.adLayout);

		// MobFox
		mManager = new AdManager(this, "http://my.mobfox.com/vrequest.php", getString(R.string.idEditore), true);
		// Registers this activity for the manager's ad callbacks, all of which are empty below.
		mManager.setListener(InfoGiocatore.this);
		onClickShowBanner();

		// Ricevo dati Giocatore
		g = (Giocatore) getIntent().getSerializableExtra("Giocatore");
		// The intent must carry a Giocatore under "Giocatore"; its name, role, team, price and
		// active flag seed the static copies that labels, dialogs and the buy check read.
		this.id_gazzetta = g.getIdGazzetta();
		this.nome_giocatore = g.getNome();
		this.ruolo = g.getRuolo();
		this.squadra = g.getSquadra();
		this.quotazione = g.getQuotazione();
		this.attivo = g.getAttivo();

		// Defaults to false when the extra is absent, so the screen opens in buy mode unless the
		// caller says otherwise.
		provengoDaMiaSquadra = getIntent().getBooleanExtra("inSquadra", false);

		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// The edit button exists only when the "enable_modifica_ruolo" preference is set; it
		// defaults to false, so the button is normally gone.
		boolean modificaRuolo = prefs.getBoolean("enable_modifica_ruolo", false);
		if (modificaRuolo)
			btn_modifica.setVisibility(View.VISIBLE);
		else 
			btn_modifica.setVisibility(View.GONE);

		// After the last matchday there is no next one, so it stays at 38; e.g. matchday 12 gives
		// 13, matchday 38 gives 38.
		if (CustomTabActivity.getNumeroGiornata()==38)
			proxGiornata = 38;
		else
			proxGiornata = CustomTabActivity.getNumeroGiornata() + 1;

		// Nome Giocatore
		tv_nomeGiocatore.setText(nome_giocatore);

		// Ruolo Giocatore
		tv_ruolo.setText(ruolo);

		// Squadra Giocatore
		tv_squadra.setText(squadra);

		// Quotazione Giocatore
		tv_quotazione.setText(quotazione);
		
		// Attivo
		if (attivo.equalsIgnoreCase("1"))
			tv_attivo.setText("SI");
		else tv_attivo.setText("NO");

		// Start lengthy operation in a background thread; until it sets the opponent, the badges
		// open nothing.
		nomeSquadraAvversaria = null;
		// The task disables the buy and edit buttons until it finishes, so those handlers always
		// see id_giocatore filled.
		new LoadPlayerInformation().execute();

		// Connectivity MANAGER
		ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// The photo is fetched only over Wi-Fi; on any other connection, or none, the photo view
		// is removed from the layout.
		NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (mWifi.isConnected()) {
			// Scarico Foto Giocatore
			new LoadPlayerPicture().execute("http://foto.example/FantacalcioHelper/Foto/"+ id_gazzetta +".png");
		} else {
			// GONE rather than INVISIBLE, so the layout closes the space the photo would take.
			imageView_Foto.setVisibility(View.GONE);
		}

		// Acts only on ACTION_DOWN, so one touch opens the page once; up and cancel events are
		// swallowed without action.
		iv_squadraCasa.setOnTouchListener(new OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// Create intent to show the web page
					final Intent visit = new Intent(Intent.ACTION_VIEW);
					// NEW_TASK lets the browser activity start in its own task.
					visit.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					// trasferta and nomeSquadraAvversaria are only set by LoadPlayerInformation; a
					// touch before it finishes opens nothing. The left image is the home side, so
					// an away match swaps which team it links to.
					if (nomeSquadraAvversaria == null)
						break;
					if (!trasferta)
						visit.setData(Uri.parse(WEBSITE_PROB_FORM+g.getSquadra()+".asp")); //Url Squadra
					else
						visit.setData(Uri.parse(WEBSITE_PROB_FORM+nomeSquadraAvversaria+".asp")); //Url NomeSquadraAvversaria

					// Show web page with a new thread
					new Thread(new Runnable() {
						public void run() {
							startActivity(visit);
						}
					}).start();
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					break;
				}
				// Returning true consumes every event of the gesture, so this view keeps receiving
				// it and no other click handling runs.
				return true;
			}
		});

		// Mirror of the home badge: the right image is the away side, so it links to the opponent
		// when the player's team is at home and to the player's own team when it travels.
		iv_squadraTrasferta.setOnTouchListener(new OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// Create intent to show the web page
					final Intent visit = new Intent(Intent.ACTION_VIEW);
					visit.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					// Same guard as the home badge: nothing opens until the load task has set the
					// opponent.
					if (nomeSquadraAvversaria == null)
						break;
					if (!trasferta)
						visit.setData(Uri.parse(WEBSITE_PROB_FORM+nomeSquadraAvversaria+".asp")); //Url NomeSquadraAvversaria
					else
						visit.setData(Uri.parse(WEBSITE_PROB_FORM+squadra+".asp")); //Url Squadra

					// Show web page with a new thread
					new Thread(new Runnable() {
						public void run() {
							startActivity(visit);
						}
					}).start();
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					break;
				}
				return true;
			}
		});

		// Hands the same Giocatore object to the details screen under the same extra key this
		// activity reads.
		btn_details.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				Intent dettagli = new Intent(InfoGiocatore.this, DettagliGiocatore.class);
				dettagli.putExtra("Giocatore", g);
				startActivity(dettagli);
			}
		});

		// Builds a new dialog on each press, preloads it from g, and on save writes the database
		// first and then brings g, the static copies and the labels in line.
		btn_modifica.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				final Dialog dialog = new Dialog(InfoGiocatore.this);
				dialog.setContentView(R.layout.dialog_modifica_giocatore);

				db.open();
				// Captured once so the save button updates the row this player had when the dialog
				// opened.
				final String idGazzetta = g.getIdGazzetta();
				db.close();

				dialog.setTitle("Modifica Giocatore: '" + g.getNome() + "'");
				dialog.setCancelable(true);

				final Spinner spinnerRuolo = (Spinner) dialog.findViewById(R.id.dialogModificaRuolo);
				final Spinner spinnerSquadra = (Spinner) dialog.findViewById(R.id.dialogModificaSquadra);
				final NumberPicker_Old np = (NumberPicker_Old) dialog.findViewById(R.id.dialogModificaQuotazione);
				final CheckedTextView chkAttivo = (CheckedTextView) dialog.findViewById(R.id.dialogModificaAttivo);

				Button btn_salva = (Button) dialog.findViewById(R.id.dialogModificaSalva);
				Button btn_annulla = (Button) dialog.findViewById(R.id.dialogModificaAnnulla);

				// Setto i valori
				if (g.getRuolo().equalsIgnoreCase("Portiere"))
					spinnerRuolo.setSelection(0);
				else if (g.getRuolo().equalsIgnoreCase("Difensore"))
					spinnerRuolo.setSelection(1);
				else if (g.getRuolo().equalsIgnoreCase("Centrocampista"))
					spinnerRuolo.setSelection(2);
				else if (g.getRuolo().equalsIgnoreCase("Attaccante"))
					spinnerRuolo.setSelection(3);

				// The team spinner's position is converted to and from a team name by the two
				// CustomTabActivity helpers, so selection and saved name follow the same
				// numbering.
				spinnerSquadra.setSelection(CustomTabActivity.getNumeroFromSquadra(g.getSquadra()));

				// The stored price must be integer text; Integer.valueOf throws
				// NumberFormatException otherwise, before the dialog is shown.
				np.value = Integer.valueOf(g.getQuotazione());
				np.valueText.setText(g.getQuotazione());

				// nuovoAttivo is set alongside the check box, so saving without touching it keeps
				// the current flag.
				if (g.getAttivo().equalsIgnoreCase("1")) {
					chkAttivo.setChecked(true);
					nuovoAttivo = "1";
				}
				else {
					chkAttivo.setChecked(false);
					nuovoAttivo = "0";
				}

				// Seeded so that pressing Salva without changing a spinner writes back the
				// existing role and team.
				nuovoRuolo = g.getRuolo();
				nuovaSquadra = g.getSquadra();

				spinnerRuolo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

						// Positions follow the order used when preselecting the role above: 0
						// Portiere, 1 Difensore, 2 Centrocampista, 3 Attaccante; any other
						// position leaves nuovoRuolo unchanged.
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

					public void onNothingSelected(AdapterView<?> parent) {
					}
				});

				spinnerSquadra.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

						nuovaSquadra = CustomTabActivity.getSquadraFromNumber(pos);	
					}

					public void onNothingSelected(AdapterView<?> parent) {
					}
				});

				// CheckedTextView does not toggle itself on click, so the handler flips the state
				// by hand and keeps nuovoAttivo ("1" or "0") in step with it.
				chkAttivo.setOnClickListener(new OnClickListener() {
					public void onClick(View view) {
						if (chkAttivo.isChecked()) {
							chkAttivo.setChecked(false);
							nuovoAttivo = "0";
						}
						else {
							chkAttivo.setChecked(true);
							nuovoAttivo = "1";
						}
					}
				});

				btn_salva.setOnClickListener(new OnClickListener() {
					public void onClick(View view) {

						db.open();
						// The price saved is the picker's integer value converted to text; it is
						// the same value later shown in the label and the toast.
						db.updateGiocatore(idGazzetta, nuovaSquadra, String.valueOf(np.value), nuovoRuolo, nuovoAttivo);
						db.close();

						// Aggiorno campi locali 
						g.setSquadra(nuovaSquadra);
						// The crest resource is recomputed from the new team name so later badge
						// images match the edited team.
						g.setResourceSquadraFromNomeSquadra(nuovaSquadra);
						g.setQuotazione(String.valueOf(np.value));
						g.setRuolo(nuovoRuolo);
						g.setAttivo(nuovoAttivo);
						// The buy button reads these.
						ruolo = nuovoRuolo; squadra = nuovaSquadra; quotazione = String.valueOf(np.value);

						// Aggiorno testi a schermo
						tv_ruolo.setText(nuovoRuolo);
						tv_squadra.setText(nuovaSquadra);
						tv_quotazione.setText(String.valueOf(np.value));

						if (nuovoAttivo.equalsIgnoreCase("1"))
							tv_attivo.setText("SI");
						else tv_attivo.setText("NO");


						// Summarises every saved field, including the price, even when nothing was
						// changed.
						String msg = "Giocatore '" + g.getNome() + "' Aggiornato." + "\n\nRuolo: " + nuovoRuolo + "\n\nSquadra: " + nuovaSquadra + "\n\nQuotazione: " + np.value;
						if (nuovoAttivo.equalsIgnoreCase("1"))
							msg += "\n\nAttivo: SI";
						else
							msg += "\n\nAttivo: NO";
						
						Toast toast = Toast.makeText(getApplicationContext(), 
								msg,
								Toast.LENGTH_LONG);
						toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
						toast.show();

						// Dismissing drops the dialog; the next press on the edit button builds
						// and seeds a new one.
						dialog.dismiss();
					}
				});

				btn_annulla.setOnClickListener(new OnClickListener() {
					public void onClick(View view) {
						dialog.dismiss();
					}
				});

				dialog.show();

			}
		});

		// The same button buys or sells: provengoDaMiaSquadra, fixed in onCreate, picks the
		// branch.
		btn_inserisciGiocatore.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				// Buy path: the role counter and the spending total are projected as if the
				// purchase had happened, then possoInserireGiocatore decides.
				if (!provengoDaMiaSquadra) {				

					// Roles are matched case-sensitively here; a role outside the four names
					// raises no counter, so only the budget can reject it.
					if (ruolo.equals("Portiere")) {
						Giocatori.num_portieri = getNumeroPortieri();
						Giocatori.num_portieri++;
					}
					else if (ruolo.equals("Difensore")) {
						Giocatori.num_difensori = getNumeroDifensori();
						Giocatori.num_difensori++;
					}
					else if (ruolo.equals("Centrocampista")) {
						Giocatori.num_centrocampisti = getNumeroCentrocampisti();
						Giocatori.num_centrocampisti++;
					}
					else if (ruolo.equals("Attaccante")) {
						Giocatori.num_attaccanti = getNumeroAttaccanti();
						Giocatori.num_attaccanti++;
					}


					// Spending is reloaded from the database and raised by this price; parseInt
					// throws on non-integer text. Example: 200 already spent and a price of 25
					// gives 225, over the default budget of 220, so case 5 follows.
					Giocatori.spesa = getSpesa();
					Giocatori.spesa += Integer.parseInt(quotazione);


					// Giocatori counts and spesa are first reloaded from the database and then
					// bumped as if this player were already bought, so the limit checks below
					// judge the roster after the purchase. Each rejected case undoes what it raised.
					switch (possoInserireGiocatore()) {

					// Every limit holds: ask for confirmation before writing anything to the
					// database.
					case 0:

						AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(InfoGiocatore.this);
						String title = "Acquisto " +nome_giocatore;
						myAlertDialog.setTitle(title);
						myAlertDialog.setIcon(R.drawable.online);
						
						String msg = "Vuoi acquistare " +nome_giocatore +" per la squadra '" + getNomeSquadra() + "' " +
								"per " +quotazione +" fantamilioni?";
						myAlertDialog.setMessage(msg);
						myAlertDialog.setPositiveButton("Si",
								new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								
								SampleApplication sampleApp = (SampleApplication) getApplicationContext();
								// Inserts by name, team and role into the team whose id the
								// application object currently holds.
								inserisciGiocatoreNellaMiaSquadra(nome_giocatore, squadra, ruolo, sampleApp.getIDSquadra());

								Toast toast = Toast.makeText(InfoGiocatore.this, 
										"Hai acquistato " +nome_giocatore +" nella tua squadra!"
										+"\n\nPORTIERI: " +Giocatori.num_portieri
										+ "\nDIFENSORI: " +Giocatori.num_difensori
										+ "\nCENTROCAMPISTI: " +Giocatori.num_centrocampisti
										+ "\nATTACCANTI: " +Giocatori.num_attaccanti
										+"\n\nSPESA ROSA: " +Giocatori.spesa, Toast.LENGTH_SHORT);
								toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
								toast.show();

								// Re-queries the database after the insert, so the message
								// reflects the stored roster rather than the projected counters.
								if (hoLaRosaCompleta()) {
									Toast toast1 = Toast.makeText(InfoGiocatore.this, 
											"Hai completato la rosa!", Toast.LENGTH_SHORT);
									toast1.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
									toast1.show();
								}
								
								// Disabled before finish so a second tap cannot insert the player
								// twice while the activity closes.
								btn_inserisciGiocatore.setEnabled(false);
								finish();
							}
						});
						myAlertDialog.setNegativeButton("No",
								new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {

							}
						});
						myAlertDialog.show();
						break;
					// Too many goalkeepers; lowers the goalkeeper counter raised above. Cases 2 to
					// 4 do the same for their own role.
					case 1:

						Toast toast = Toast.makeText(InfoGiocatore.this, 
								"Non puoi più inserire portieri!", Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
						toast.show();
						Giocatori.num_portieri--;
						break;
					case 2:

						Toast toast2 = Toast.makeText(InfoGiocatore.this, 
								"Non puoi più inserire difensori!", Toast.LENGTH_SHORT);
						toast2.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
						toast2.show();
						Giocatori.num_difensori--;
						break;
					case 3:

						Toast toast3 = Toast.makeText(InfoGiocatore.this, 
								"Non puoi più inserire centrocampisti!", Toast.LENGTH_SHORT);
						toast3.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
						toast3.show();
						Giocatori.num_centrocampisti--;
						break;
					case 4:

						Toast toast4 = Toast.makeText(InfoGiocatore.this, 
								"Non puoi più inserire attaccanti!", Toast.LENGTH_SHORT);
						toast4.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
						toast4.show();
						Giocatori.num_attaccanti--;
						break;
					case 5:

						Toast toast5 = Toast.makeText(InfoGiocatore.this, 
								"Hai superato il budget!\n\nPer aumentare il budget vai nelle impostazioni nella tab Home!", 
								Toast.LENGTH_SHORT);
						toast5.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
						toast5.show();
						// Rolls back the spending total and the role counter raised above.
						Giocatori.spesa -= Integer.parseInt(quotazione);
						if (ruolo.equals("Portiere")) Giocatori.num_portieri--;
						else if (ruolo.equals("Difensore")) Giocatori.num_difensori--;
						else if (ruolo.equals("Centrocampista")) Giocatori.num_centrocampisti--;
						else if (ruolo.equals("Attaccante")) Giocatori.num_attaccanti--;
						break;
					}
				} else { // ELIMINO GIOCATORE DALLA MIA SQUADRA

					// Sell path: no limit checks; after confirmation the player is removed by the
					// id that LoadPlayerInformation looked up.
					AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(InfoGiocatore.this);
					String title = "Vendita " +nome_giocatore;
					myAlertDialog.setTitle(title);
					myAlertDialog.setIcon(R.drawable.online);
					
					String msg = "Vuoi vendere " +nome_giocatore +" dalla squadra '" + getNomeSquadra() + "' " +
							"per " +quotazione +" fantamilioni?";
					myAlertDialog.setMessage(msg);
					myAlertDialog.setPositiveButton("Si", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							SampleApplication sampleApp = (SampleApplication) getApplicationContext();
							eliminaGiocatoreDallaMiaSquadra(id_giocatore, sampleApp.getIDSquadra());
						}
					});
					myAlertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {

						}
					});
					myAlertDialog.show();
				}
			}

			// Name of the application's current team, read with its own open and close of the
			// database.
			private String getNomeSquadra() {
				String nomeSquadra = "";
				SampleApplication sampleApp = (SampleApplication) getApplicationContext();
				db.open();
				nomeSquadra = db.getNomeSquadraFromIDSquadra(String.valueOf(sampleApp.getIDSquadra()));
				db.close();
				return nomeSquadra;
			}

			// True only when the stored counts add up exactly to the configured roster size; with
			// the default sizes that is 3 + 7 + 7 + 6 = 23.
			private boolean hoLaRosaCompleta() {
				boolean completo = false;
				SampleApplication sampleApp = (SampleApplication) getApplicationContext();
				db.open();
				int num_p = db.getNumeroPortieriMiaSquadra(String.valueOf(sampleApp.getIDSquadra()));
				int num_d = db.getNumeroDifensoriMiaSquadra(String.valueOf(sampleApp.getIDSquadra()));
				int num_c = db.getNumeroCentrocampistiMiaSquadra(String.valueOf(sampleApp.getIDSquadra()));
				int num_a = db.getNumeroAttaccantiMiaSquadra(String.valueOf(sampleApp.getIDSquadra()));
				if ((num_p + num_d + num_c + num_a) == getTotaleGiocatori())
					completo = true;
				db.close();
				return completo;
			}

			// Roster size from preferences, falling back to 3 goalkeepers, 7 defenders, 7
			// midfielders and 6 forwards.
			public int getTotaleGiocatori() {

				//Giocatori della squadra divisi per ruolo
				int num_portieri = prefs.getInt("numeroPortieri", 3);
				int num_difensori = prefs.getInt("numeroDifensori", 7);
				int num_centrocampisti = prefs.getInt("numeroCentrocampisti", 7);
				int num_attaccanti = prefs.getInt("numeroAttaccanti", 6);            
				return num_portieri + num_difensori + num_centrocampisti + num_attaccanti;
			}

			// Returns 0 when allowed, or the first violated rule: 5 budget, 4 forwards, 3
			// midfielders, 2 defenders, 1 goalkeepers. Comparisons are strict, so reaching a limit
			// exactly passes: with a limit of 3 goalkeepers and 2 owned, the projected 3 gives 0;
			// with 3 owned, 4 gives 1.
			private int possoInserireGiocatore() {

				int res = -1;

				//Spesa
				int budget = prefs.getInt("budget", 220);           
				//Giocatori della squadra divisi per ruolo
				int num_attaccanti = prefs.getInt("numeroAttaccanti", 6);
				int num_difensori = prefs.getInt("numeroDifensori", 7);
				int num_centrocampisti = prefs.getInt("numeroCentrocampisti", 7);
				int num_portieri = prefs.getInt("numeroPortieri", 3);

				// Budget is checked first, so a purchase that breaks both budget and a role limit
				// reports only the budget.
				if (Giocatori.spesa > budget) {
					res = 5;
				}
				else if (Giocatori.num_attaccanti > num_attaccanti) {
					res = 4;
				}
				else if (Giocatori.num_centrocampisti > num_centrocampisti) {
					res = 3;
				}
				else if (Giocatori.num_difensori > num_difensori) {
					res = 2;
				}
				else if (Giocatori.num_portieri > num_portieri) {
					res = 1;
				}
				else {
					res = 0;
				}
				return res;
			}

		});

	}

	/**
	 * onPreExecute shows the spinner on the UI thread; doInBackground reads every statistic into
	 * the static fields and publishes "finish"; onProgressUpdate paints them; onPostExecute
	 * re-enables the buttons and clears the spinner.
	 */
	class LoadPlayerInformation extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Goes through onCreateDialog with DIALOG_SPINNER_ID, which builds and shows the
			// progress dialog.
			showDialog(DIALOG_SPINNER_ID);
			// Buying, selling and editing use the database and the ids this load reads, so they
			// wait for it.
			btn_inserisciGiocatore.setEnabled(false);
			btn_modifica.setEnabled(false);
		}

		@Override
		protected String doInBackground(String... tutti) {

			//Prevent the Device from sleeping
			PowerManager pm = (PowerManager) InfoGiocatore.this.getSystemService(
					Context.POWER_SERVICE);
			// Keeps the screen bright while the queries run; with reference counting off, the
			// single release in onPostExecute frees it however often it was acquired.
			mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK,
					"MyTAG");
			mWakeLock.setReferenceCounted(false);
			mWakeLock.acquire();


			SampleApplication sampleApp = (SampleApplication) getApplicationContext();
			db.open();

			//Id Giocatore
			id_giocatore = String.valueOf(db.getIdGiocatoreFromGiocatore(nome_giocatore, squadra, ruolo));

			//Se il giocatore fa già parte della formazione utente
			if (giocatoreGiaPresenteNellaMiaSquadra(id_giocatore)) {
				//Id Giocatore della formazione Utente
				id_giocatore_mia_squadra = String.valueOf(db.getIdGiocatoreMiaSquadraFromNomeGiocatore(nome_giocatore, String.valueOf(sampleApp.getIDSquadra())));
			}

			//Presenze
			int pre = db.getPresenzeFromIDGiocatore(id_giocatore);
			// The appearance count decides below whether averages are read at all.
			presenze = String.valueOf(pre);
			
			// With no appearances the averages are set to "0.00" without querying; otherwise both
			// use the English locale and exactly two decimals, e.g. 6.5 becomes "6.50" and 6.456
			// becomes "6.46".
			if (pre>0) {
				//Media Voto
				Double mediaV = db.getMediaVotoFromIDGiocatore(id_giocatore);
				NumberFormat nf = NumberFormat.getInstance(Locale.ENGLISH);
				nf.setMinimumFractionDigits(2);
				nf.setMaximumFractionDigits(2);
				mediaVoto = nf.format(mediaV);

				//Media FantaVoto
				Double mediaFantaV = db.getMediaFantaVotoFromIDGiocatore(id_giocatore);
				NumberFormat nf2 = NumberFormat.getInstance(java.util.Locale.ENGLISH);
				nf2.setMinimumFractionDigits(2);
				nf2.setMaximumFractionDigits(2);
				mediaFantaVoto = nf2.format(mediaFantaV);
			}
			else {
				mediaVoto = "0.00";
				mediaFantaVoto = "0.00";
			}

			//Gol Fatti
			golFatti = String.valueOf(db.getGolFattiFromIDGiocatore(id_giocatore));

			//Gol Subiti
			golSubiti = String.valueOf(db.getGolSubitiFromIDGiocatore(id_giocatore));

			//Assist
			assist = String.valueOf(db.getAssistFromIDGiocatore(id_giocatore));

			//Ammonizioni
			ammonizioni = String.valueOf(db.getAmmonizioniFromIDGiocatore(id_giocatore));

			//Espulsioni
			espulsioni = String.valueOf(db.getEspulsioniFromIDGiocatore(id_giocatore));

			//Rigori Parati
			rigoriParati = String.valueOf(db.getRigoriParatiFromIDGiocatore(id_giocatore));

			//Rigori Tirati
			rigoriTirati = String.valueOf(db.getRigoriTiratiFromIDGiocatore(id_giocatore));

			//Rigori Sbagliati
			rigoriSbagliati = String.valueOf(db.getRigoriSbagliatiFromIDGiocatore(id_giocatore));

			//Autogol
			autogol = String.valueOf(db.getAutogolFromIDGiocatore(id_giocatore));

			//Gol Vittoria
			golVittoria = String.valueOf(db.getGolVittoriaFromIDGiocatore(id_giocatore));

			//Gol Pareggio
			golPareggio = String.valueOf(db.getGolPareggioFromIDGiocatore(id_giocatore));

			//Titolare
			titolare = String.valueOf(db.getTitolareFromIDGiocatore(id_giocatore));

			//Subentrato
			subentrato = String.valueOf(db.getSubentratoFromIDGiocatore(id_giocatore));

			//piu 25
			piu25 = String.valueOf(db.getPiu25FromIDGiocatore(id_giocatore));

			//meno 25
			meno25 = String.valueOf(db.getMeno25FromIDGiocatore(id_giocatore));

			//Casa
			casa = String.valueOf(db.getCasaFromIDGiocatore(id_giocatore));

			//Prossima Avversaria
			nomeSquadraAvversaria = db.getAvversaria(g.getSquadra(), proxGiornata);

			//Controllo se gioco in trasferta
			if (!db.giocaInCasa(g.getSquadra(), proxGiornata))
				trasferta = true;
			else trasferta = false;
			// db is closed here; onPostExecute calls giocatoreGiaPresenteNellaMiaSquadra, which
			// then opens it and closes it again.
			db.close();

			//Notify the loading is finished
			publishProgress("finish");
			// The result is not used; onPostExecute ignores its argument.
			return null;
		}

		@Override
		protected void onProgressUpdate(String... progress) {

			super.onProgressUpdate(progress);

			// "finish" is the only value published, so this runs once, after all fields are
			// filled.
			if (progress[0].equalsIgnoreCase("finish")) {

				// The left image is always the home side: on an away match it shows the opponent's
				// crest and the player's team goes on the right.
				if (trasferta) {
					iv_squadraCasa.setImageResource(CustomTabActivity.getResourceSquadrafromNomeSquadra(nomeSquadraAvversaria));
					iv_squadraTrasferta.setImageResource(g.getSquadraRes());
				} else {
					iv_squadraCasa.setImageResource(g.getSquadraRes());
					iv_squadraTrasferta.setImageResource(CustomTabActivity.getResourceSquadrafromNomeSquadra(nomeSquadraAvversaria));
				}

				//Presenze
				tv_presenze.setText(presenze);

				//Media Voto
				tv_mediaVoto.setText(mediaVoto);

				//Media FantaVoto
				tv_mediaFantaVoto.setText(mediaFantaVoto);

				//Gol Fatti
				tv_golFatti.setText(golFatti);

				//Gol Subiti
				tv_golSubiti.setText(golSubiti);

				//Assist
				tv_assist.setText(assist);

				//Ammonizioni
				tv_ammonizioni.setText(ammonizioni);

				//Espulsioni
				tv_espulsioni.setText(espulsioni);

				//Rigori Parati
				tv_rigPar.setText(rigoriParati);

				//Rigori Tirati
				tv_rigTir.setText(rigoriTirati);

				//Rigori Sbagliati
				tv_rigSbag.setText(rigoriSbagliati);

				//Autogol
				tv_autogol.setText(autogol);

				//Gol Vittoria
				tv_golVittoria.setText(golVittoria);

				//Gol Pareggio
				tv_golPareggio.setText(golPareggio);

				//Titolare
				tv_titolare.setText(titolare);

				//Subentrato
				tv_subentrato.setText(subentrato);

				//Piu 25 
				tv_piu25.setText(piu25);

				//Meno 25 
				tv_meno25.setText(meno25);

				//Casa
				tv_casa.setText(casa);
			}
		}

		@Override
		protected void onPostExecute(String unused) {
			// Re-enabled for both modes; the already-owned case below disables the buy button
			// again.
			btn_inserisciGiocatore.setEnabled(true);
			btn_modifica.setEnabled(true);

			// Opened from the user's team: the button becomes "Vendi Giocatore" with a remove icon
			// and leads to the sell branch.
			if (provengoDaMiaSquadra) {
				btn_inserisciGiocatore.setText("Vendi Giocatore");
				btn_inserisciGiocatore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_action_remove, 0);
			}
			else if (giocatoreGiaPresenteNellaMiaSquadra(id_giocatore)) {
				// The player is already in the user's team, so buying stays disabled and the user
				// is told why.
				btn_inserisciGiocatore.setEnabled(false);
				Toast toast = Toast.makeText(InfoGiocatore.this, 
						"Hai già acquistato questo giocatore", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
				toast.show();
			}

			// removeDialog dismisses the spinner and forgets it, so a later showDialog rebuilds it
			// through onCreateDialog with the current player name.
			removeDialog(DIALOG_SPINNER_ID);

			// Released only when held, so a task that never acquired it does not throw here.
			if (mWakeLock != null && mWakeLock.isHeld())
				mWakeLock.release();

		}
	}

	/**
	 * Current total spent by the application's team, read with its own open and close of the
	 * database.
	 */
	protected int getSpesa() {
		int k = 0;
		SampleApplication sampleApp = (SampleApplication) getApplicationContext();
		db.open();
		k = db.getSpesaMiaSquadra(String.valueOf(sampleApp.getIDSquadra()));
		db.close();
		return k;
	}

	/**
	 * Opens and closes the database around the single insert, so callers need not manage it.
	 */
	protected void inserisciGiocatoreNellaMiaSquadra(String nome_giocatore, String squadra, String ruolo, int id_squadra) {
		//Inserisco giocatore nella squadra Utente
		db.open();
		db.insertGiocatoreInMiaSquadra(nome_giocatore, squadra, ruolo, id_squadra);
		db.close();
	}

	/**
	 * Deletes by player id and team id, then returns result code 5 to the calling activity and
	 * closes this screen.
	 */
	protected void eliminaGiocatoreDallaMiaSquadra(String id_giocatore, int id_squadra) {
		//Elimino il giocatore dalla mia squadra
		db.open();
		db.deleteGiocatoreFromMiaSquadra(id_giocatore, id_squadra);
		db.close();

		Toast toast = Toast.makeText(this, 
				"Hai venduto " + nome_giocatore, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.show();

		btn_inserisciGiocatore.setEnabled(false);
		setResult(5);
		finish();
	}

	/**
	 * Goalkeepers in the application's team; the -1 start value is always overwritten by the query
	 * result. The next three methods do the same for midfielders, forwards and defenders.
	 */
	protected int getNumeroPortieri() {

		int k = -1;
		SampleApplication sampleApp = (SampleApplication) getApplicationContext();
		db.open();
		k = db.getNumeroPortieriMiaSquadra(String.valueOf(sampleApp.getIDSquadra()));
		db.close();
		return k;
	}

	/**
	 * Midfielders in the application's team, counted by the database.
	 */
	protected int getNumeroCentrocampisti() {

		int k = -1;
		SampleApplication sampleApp = (SampleApplication) getApplicationContext();
		db.open();
		k = db.getNumeroCentrocampistiMiaSquadra(String.valueOf(sampleApp.getIDSquadra()));
		db.close();
		return k;
	}

	/**
	 * Forwards in the application's team, counted by the database.
	 */
	protected int getNumeroAttaccanti() {

		int k = -1;
		SampleApplication sampleApp = (SampleApplication) getApplicationContext();
		db.open();
		k = db.getNumeroAttaccantiMiaSquadra(String.valueOf(sampleApp.getIDSquadra()));
		db.close();
		return k;
	}

	/**
	 * Defenders in the application's team, counted by the database.
	 */
	protected int getNumeroDifensori() {

		int k = -1;
		SampleApplication sampleApp = (SampleApplication) getApplicationContext();
		db.open();
		k = db.getNumeroDifensoriMiaSquadra(String.valueOf(sampleApp.getIDSquadra()));
		db.close();
		return k;
	}

	/**
	 * Opens the database only if it is not already open, because it is called both inside
	 * doInBackground, while db is open, and from onPostExecute after db was closed; what it opens
	 * it closes.
	 */
	private boolean giocatoreGiaPresenteNellaMiaSquadra(String id_giocatore) {
		boolean trovato;
		SampleApplication sampleApp = (SampleApplication) getApplicationContext();
		boolean aperto = db.isOpen();
		if (!aperto)
			db.open();
		if (db.giocatoreGiaPresente(id_giocatore, String.valueOf(sampleApp.getIDSquadra())))
			trovato = true;
		else 
			trovato = false;
		if (!aperto)
			db.close();

		return trovato;				
	}

	/**
	 * Runs after onCreate and on each return to the foreground, each time setting
	 * id_giocatore_mia_squadra back to "-1".
	 */
	@Override
	public void onResume() {
		super.onResume();
		id_giocatore_mia_squadra = "-1";
	}

	/**
	 * The spinner dialog is cancelable, so Back hides it while the load task keeps running; any
	 * other id returns null.
	 */
	protected Dialog onCreateDialog(int id) {

		switch (id) {
		case DIALOG_SPINNER_ID:
			mProgressDialog = new ProgressDialog(this);
			mProgressDialog.setTitle("Attendere...");
			mProgressDialog.setMessage("Carico Informazioni Giocatore '" + nome_giocatore +"' ...");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(true);
			mProgressDialog.setIndeterminate(true);
			mProgressDialog.show();
			break;
		default:
			mProgressDialog = null;

		}
		return mProgressDialog;

	}

	/**
	 * Downloads the player photo from the URL passed to execute and shows it, or a placeholder
	 * image when the download yields no bitmap.
	 */
	private class LoadPlayerPicture extends AsyncTask<String, Void, Bitmap> {

		@Override
		protected Bitmap doInBackground(String... param) {
			return downloadBitmap(param[0]);
		}


		@Override
		protected void onPreExecute() {
			Log.i("Async-Example", "onPreExecute Called");
		}


		@Override
		protected void onPostExecute(Bitmap result) {
			Log.i("Async-Example", "onPostExecute Called");
			// Both branches make the view visible; a null result, from a failed request or
			// undecodable data, shows the no-image drawable instead.
			if (result!=null) {
				imageView_Foto.setVisibility(View.VISIBLE);
				imageView_Foto.setImageBitmap(result);
			}
			else{
				imageView_Foto.setVisibility(View.VISIBLE);
				imageView_Foto.setImageResource(R.drawable.ic_no_image_found);
			}

		}


		/**
		 * Returns null on a non-200 status, on a response with no entity, or on any exception; the
		 * stream is closed and the entity consumed in finally, even when decoding returns.
		 */
		private Bitmap downloadBitmap(String url) {
			final DefaultHttpClient client = new DefaultHttpClient();
			final HttpGet getRequest = new HttpGet(url);

			try {
				HttpResponse response = client.execute(getRequest);
				final int statusCode = response.getStatusLine().getStatusCode();
				if (statusCode != HttpStatus.SC_OK) { 
					Log.w("ImageDownloader", "Error " + statusCode + 
							" while retrieving bitmap from " + url); 
					return null;
				}

				final HttpEntity entity = response.getEntity();
				if (entity != null) {
					InputStream inputStream = null;
					try {
						inputStream = entity.getContent(); 
						return BitmapFactory.decodeStream(inputStream);
					} finally {
						if (inputStream != null) {
							inputStream.close();  
						}
						entity.consumeContent();
					}
				}
			}
			catch (Exception e) {
				// Aborting releases the connection held by the failed request before null is
				// returned.
				getRequest.abort();
				Log.e("ImageDownloader", "Something went wrong while" +
						" retrieving bitmap from " + url + " Error: " + e.toString());
			}
			return null;
		}
	}

	/**
	 * Ad callbacks required by AdListener; each is empty, so ad events have no effect on this
	 * screen.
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
