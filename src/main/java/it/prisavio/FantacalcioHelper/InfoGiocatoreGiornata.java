/*
 * Shows one player's statistics for a single matchday on an Android screen. onCreate reads the
 * Giocatore and the matchday number from the launching Intent and shows name, role, team and price
 * at once. It then starts LoadPlayerInformation, which queries MyDatabase in doInBackground into
 * static String fields and applies them to the views in onProgressUpdate. A spinner dialog and a
 * wake lock cover the loading and are dropped in onPostExecute. Touching either team badge opens a
 * web page for the home or away side, chosen from the opponent name and home/away flag the task
 * sets; a banner ad sits in a frame layout.
 */
package it.prisavio.FantacalcioHelper;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.adsdk.sdk.Ad;
import com.adsdk.sdk.AdListener;
import com.adsdk.sdk.AdManager;
import com.adsdk.sdk.banner.AdView;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Implements AdListener only to receive ad events; every callback at the end is empty, so ad
 * events change nothing on screen.
 */
public class InfoGiocatoreGiornata extends Activity implements AdListener {
	
	/**
	 * Passed to showDialog and removeDialog and matched in onCreateDialog, so all three must use
	 * the same value.
	 */
	private static final int DIALOG_SPINNER_ID= 0;
	TextView tv_nomeGiocatore, tv_ruolo, tv_squadra, tv_quotazione, tv_presenze, tv_mediaVoto, tv_mediaFantaVoto, tv_golFatti, tv_golSubiti,
			tv_assist, tv_ammonizioni, tv_espulsioni, tv_rigPar, tv_rigTir, tv_rigSbag, tv_autogol, tv_golVittoria, tv_golPareggio,
			tv_titolare, tv_subentrato, tv_piu25, tv_meno25, tv_casa, tv_avversaria, tv_statistiche;
	ImageView iv_squadraCasa, iv_squadraTrasferta;
	Button btn_back;
	/**
	 * Being static, these fields belong to the class rather than to one screen; onCreate and
	 * doInBackground write them, while onProgressUpdate and the touch listeners read them.
	 */
	private static Giocatore g;
	private static int proxGiornata = 0;
	/**
	 * Null until doInBackground looks up the opponent; both touch listeners treat null as "not
	 * loaded yet" and open nothing.
	 */
	private static String nomeSquadraAvversaria;
	/**
	 * True when the player's team is not at home on proxGiornata; it decides which badge shows
	 * which crest and which page each badge opens.
	 */
	private static boolean trasferta = false;
	/**
	 * Display-ready text: counters come from String.valueOf on the database results, and yes/no
	 * flags arrive as "1" or "0".
	 */
	private static String
		id_giocatore,
		quotazione,
		ruolo,
		nome_giocatore,
		id_gazzetta,
		squadra,
		presenze,
		mediaVoto,
		mediaFantaVoto,
		golFatti,
		golSubiti,
		assist,
		ammonizioni,
		espulsioni,
		rigoriParati,
		rigoriTirati,
		rigoriSbagliati,
		autogol,
		golVittoria,
		golPareggio,
		titolare,
		subentrato,
		piu25,
		meno25,
		casa;
	/**
	 * Parsed from the "numeroGiornata" extra and used as the matchday for every statistic query
	 * and in the dialog message.
	 */
	private static int numGiorn;
 	/**
 	 * Built at field initialisation with this activity as context; it is opened and closed only
 	 * inside doInBackground.
 	 */
 	MyDatabase db = new MyDatabase(this);
 	/**
 	 * A team name and ".asp" are appended to form the page URL, so team X gives this prefix
 	 * followed by "X.asp".
 	 */
 	protected static final String WEBSITE_PROB_FORM = "http://www.pianetafantacalcio.it/SerieA_";	
 	private ProgressDialog mProgressDialog;
 	private FrameLayout layout;
 	private AdView mAdView;
 	private AdManager mManager;
 	
 	/**
 	 * Stays null until doInBackground creates it; onPostExecute checks for null and isHeld before
 	 * releasing.
 	 */
 	private PowerManager.WakeLock mWakeLock=null;
	/**
	 * Removing any existing banner before adding a new one keeps the layout at no more than one
	 * AdView from this method.
	 */
	public void onClickShowBanner() {
	    
	    if(mAdView != null) {
	        removeBanner(); 
	    }
	    showBanner();
	}
	/**
	 * Does nothing when no banner is shown, so it is harmless to call twice.
	 */
	private void removeBanner() {
	    if(mAdView != null) {
	        layout.removeView(mAdView);
	        mAdView = null;
	    }
	}
	/**
	 * Needs layout already assigned, since the new view is added to it; the publisher id comes
	 * from the idEditore string resource.
	 */
	private void showBanner() {
	    mAdView = new AdView(this, "http://my.mobfox.com/request.php", getString(R.string.idEditore), true, true);
	    // Define a custom Ad Listener
	    mAdView.setAdListener(this);
	    // add the ad to your main layout
	    layout.addView(mAdView);
	}
 	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info_giocatore_giornata);	
		
		// Must run before onClickShowBanner, because showBanner adds the banner to this layout.
		layout = (FrameLayout) findViewById(R.id.layout_ads_infoGiocatoreGiornata);
		mManager = new AdManager(this, "http://my.mobfox.com/vrequest.php", getString(R.string.idEditore), true);
		mManager.setListener(this);
		onClickShowBanner();
		tv_nomeGiocatore = (TextView) findViewById(R.id.tv_infoGiocatoreGiornata_nome);
		tv_ruolo = (TextView) findViewById(R.id.tv_infoGiocatoreGiornata_ruolo);
		tv_squadra = (TextView) findViewById(R.id.tv_infoGiocatoreGiornata_squadraAppartenenza);
		tv_quotazione = (TextView) findViewById(R.id.tv_infoGiocatoreGiornata_quotazione);
		tv_presenze = (TextView) findViewById(R.id.tv_infoGiocatoreGiornata_presenze);
		tv_mediaVoto = (TextView) findViewById(R.id.tv_infoGiocatoreGiornata_mediaVoto);
		tv_mediaFantaVoto = (TextView) findViewById(R.id.tv_infoGiocatoreGiornata_mediaFantaVoto);
		tv_golFatti = (TextView) findViewById(R.id.tv_infoGiocatoreGiornata_golFatti);
		tv_golSubiti = (TextView) findViewById(R.id.tv_infoGiocatoreGiornata_golSubiti);
		tv_assist = (TextView) findViewById(R.id.tv_infoGiocatoreGiornata_assist);
		tv_ammonizioni = (TextView) findViewById(R.id.tv_infoGiocatoreGiornata_ammonizioni);
		tv_espulsioni = (TextView) findViewById(R.id.tv_infoGiocatoreGiornata_espulsioni);
		tv_rigPar = (TextView) findViewById(R.id.tv_infoGiocatoreGiornata_rigoriParati);
		tv_rigTir = (TextView) findViewById(R.id.tv_infoGiocatoreGiornata_rigoriTirati);
		tv_rigSbag = (TextView) findViewById(R.id.tv_infoGiocatoreGiornata_rigoriSbagliati);
		tv_autogol = (TextView) findViewById(R.id.tv_infoGiocatoreGiornata_autogol);
		tv_golVittoria = (TextView) findViewById(R.id.tv_infoGiocatoreGiornata_golVittoria);
		tv_golPareggio = (TextView) findViewById(R.id.tv_infoGiocatoreGiornata_golPareggio);
		tv_titolare = (TextView) findViewById(R.id.tv_infoGiocatoreGiornata_Titolare);
		tv_subentrato = (TextView) findViewById(R.id.tv_infoGiocatoreGiornata_Subentrato);
		tv_piu25 = (TextView) findViewById(R.id.tv_infoGiocatoreGiornata_PiuDi25min);
		tv_meno25 = (TextView) findViewById(R.id.tv_infoGiocatoreGiornata_MenoDi25mins);
		tv_casa = (TextView) findViewById(R.id.tv_infoGiocatoreGiornata_Casa);
		tv_avversaria = (TextView) findViewById(R.id.tv_infoGiocatoreGiornata_squadraAvversaria);
		tv_statistiche = (TextView) findViewById(R.id.tv_infoGiocatoreGiornata_statistiche);
		iv_squadraCasa = (ImageView) findViewById(R.id.iv_infoGiocatoreGiornata_squadraCasa);
		iv_squadraTrasferta = (ImageView) findViewById(R.id.iv_infoGiocatoreGiornata_squadraTrasferta);
		
		btn_back = (Button) findViewById(R.id.btn_backInfoGiocatoreGiornata);
		// The Intent must carry a Serializable "Giocatore"; g supplies the header fields, the team
		// used for the opponent lookup and its crest resource.
		g = (Giocatore)getIntent().getSerializableExtra("Giocatore");
		id_gazzetta = g.getIdGazzetta();
		nome_giocatore = g.getNome();
		squadra = g.getSquadra();
		ruolo = g.getRuolo();
		quotazione = g.getQuotazione();
		// A missing or non-numeric "numeroGiornata" extra makes parseInt throw
		// NumberFormatException here.
		numGiorn = Integer.parseInt(getIntent().getStringExtra("numeroGiornata"));
		
		// Both branches leave proxGiornata equal to numGiorn: 38 gives 38 and 12 gives 12.
		if(numGiorn == 38){ // se siamo alla 38° giornata:
			proxGiornata = 38; // setto come prossima giornata sempre la 38
		}
		else{
			proxGiornata = numGiorn;
		}
				
		// Only these four fields are known without the database; the rest stay blank until the
		// task publishes.
		tv_nomeGiocatore.setText(nome_giocatore);
		tv_ruolo.setText(ruolo);
		tv_squadra.setText(squadra);
		tv_quotazione.setText(quotazione);
		
		// Until the task sets the opponent, the badges open nothing.
		nomeSquadraAvversaria = null;
		// The task takes no arguments; everything it needs is already in the static fields set
		// above.
		new LoadPlayerInformation().execute();
		iv_squadraCasa.setOnTouchListener(new View.OnTouchListener() {
		    @Override
		    public boolean onTouch(View v, MotionEvent event) {
		        // Only ACTION_DOWN opens a page; returning true consumes every event, so one press
		        // triggers at most one launch.
		        switch (event.getAction()) {
		            case MotionEvent.ACTION_DOWN: {
		                Intent visit = new Intent(Intent.ACTION_VIEW);
		                visit.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		                // trasferta and nomeSquadraAvversaria are filled by the background task,
		                // so a touch before loading finishes opens nothing.
		                if(nomeSquadraAvversaria == null)
		                	break;
		                // At home the left badge is the player's own team, so it opens that team's
		                // page; away it is the opponent, so e.g. trasferta true with opponent X
		                // opens the page for X.
		                if(!trasferta)
		                	visit.setData(Uri.parse(WEBSITE_PROB_FORM+g.getSquadra()+".asp"));
		                else
		                	visit.setData(Uri.parse(WEBSITE_PROB_FORM+nomeSquadraAvversaria+".asp"));
		                // The launch runs on a new thread instead of inline in the touch handler.
		                new Thread(new Runnable() {
		                    @Override
		                    public void run() {
		                        startActivity(visit);
		                    }
		                }).start();
		                break;
		            }
		            default:
		                break;
		        }
		        return true;
		    }
		});
		// Mirror of the home badge: away from home this badge is the player's team, at home it is
		// the opponent.
		iv_squadraTrasferta.setOnTouchListener(new View.OnTouchListener() {
		    @Override
		    public boolean onTouch(View v, MotionEvent event) {
		        switch (event.getAction()) {
		            case MotionEvent.ACTION_DOWN: {
		                Intent visit = new Intent(Intent.ACTION_VIEW);
		                visit.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		                if(nomeSquadraAvversaria == null)
		                	break;
		                if(!trasferta)
		                	visit.setData(Uri.parse(WEBSITE_PROB_FORM+nomeSquadraAvversaria+".asp"));
		                else
		                	visit.setData(Uri.parse(WEBSITE_PROB_FORM+squadra+".asp"));
		                new Thread(new Runnable() {
		                    @Override
		                    public void run() {
		                        startActivity(visit);
		                    }
		                }).start();
		                break;
		            }
		            default:
		                break;
		        }
		        return true;
		    }
		});
		
		// Closing the screen returns to whatever launched it.
		btn_back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		
	}
	/**
	 * Loads the per-matchday figures; the generic types are String, but only publishProgress
	 * passes a value and the result is always null.
	 */
	class LoadPlayerInformation extends AsyncTask<String,String,String>{
		/**
		 * Raw vote for the matchday, read only when the player has a presence.
		 */
		Double mediaV;			
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The first showDialog call with this id makes the framework call onCreateDialog to
			// build the spinner.
			showDialog(DIALOG_SPINNER_ID);
		}

		protected String doInBackground(String... args) {
			PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
			mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "MyTAG");
			// Not reference counted, so the single release in onPostExecute frees it no matter how
			// often it was acquired.
			mWakeLock.setReferenceCounted(false);
			mWakeLock.acquire();
			// Every query below runs between this open and the close at the end of the method.
			db.open();
			int presenzeInt = 0;
			// Ottengo l'Id del giocatore;
			id_giocatore = String.valueOf(db.getIdGiocatoreFromGiocatore(nome_giocatore, squadra, ruolo));
			// Ottengo le presenze
			presenzeInt = db.getPresenzeGiornataFromIDGiocatore(id_giocatore, numGiorn);
			presenze = String.valueOf(presenzeInt);
			// Ottengo il voto/fantavoto
			if(presenzeInt > 0){
				mediaV = db.getVotoGiornataFromIDGiocatore(id_giocatore, numGiorn);
				// English locale with exactly two fraction digits makes 6.5 read "6.50", using a
				// dot whatever the device locale.
				NumberFormat nf = NumberFormat.getInstance(Locale.ENGLISH);
				nf.setMinimumFractionDigits(2);
				nf.setMaximumFractionDigits(2);
				// When the player is marked S.V. for the matchday, the text "S.V." replaces the
				// number read above.
				if(db.isGiocatoreSV(id_giocatore, numGiorn))
					mediaVoto = "S.V.";
				else
					mediaVoto = nf.format(mediaV);
				
				// The fantavote arrives as a String; parseDouble throws on text that is not a
				// number.
				Double mediaFantaV = Double.parseDouble(db.getFantaVotoGiocatoreAllaGiornata(id_giocatore, String.valueOf(numGiorn)));
				NumberFormat nf1 = NumberFormat.getInstance(Locale.ENGLISH);
				nf1.setMinimumFractionDigits(2);
				nf1.setMaximumFractionDigits(2);
				
				mediaFantaVoto = nf1.format(mediaFantaV);
			}
			else{
				mediaVoto = "0.00";
				mediaFantaVoto = "0.00";
			}
			
			
			// Ottengo il valore dei gol fatti
			golFatti = String.valueOf(db.getGolFattiGiornataFromIDGiocatore(id_giocatore, numGiorn));
			
			// Ottengo il valore dei gol subiti
			golSubiti = String.valueOf(db.getGolSubitiGiornataFromIDGiocatorea(id_giocatore, numGiorn));
			
			// Ottengo il valore di assist
			assist = String.valueOf(db.getAssistGiornataFromIDGiocatore(id_giocatore, numGiorn));
			
			// Ottengo il valore di ammonizioni
			ammonizioni = String.valueOf(db.getAmmonizioniGiornataFromIDGiocatore(id_giocatore, numGiorn));
			
			// Ottengo il valore di espulsioni
			espulsioni = String.valueOf(db.getEspulsioniGiornataFromIDGiocatore(id_giocatore, numGiorn));
			
			// Ottengo il valore dei rigori parati;
			rigoriParati = String.valueOf(db.getRigoriParatiGiornataFromIDGiocatore(id_giocatore, numGiorn));
			
			// Ottengo il valore dei rigori tirati;
			rigoriTirati = String.valueOf(db.getRigoriTiratiGiornataFromIDGiocatore(id_giocatore, numGiorn));
			
			// Ottengo il valore dei rigori sbagliati;
			rigoriSbagliati = String.valueOf(db.getRigoriSbagliatiGiornataFromIDGiocatore(id_giocatore, numGiorn));
			
			// Ottengo il valore dell'autogol;
			autogol = String.valueOf(db.getAutogolGiornataFromIDGiocatore(id_giocatore, numGiorn));
			
			// Ottengo il valore del gol vittoria; (1 = si ; 0 = no)
			golVittoria = String.valueOf(db.getGolVittoriaGiornataFromIDGiocatore(id_giocatore, numGiorn));
			
			// Ottengo il valore del gol pareggio; (1 = si ; 0 = no)
			golPareggio = String.valueOf(db.getGolPareggioGiornataFromIDGiocatore(id_giocatore, numGiorn));
			
			// Ottengo il se ha giocato da titolare; (1 = si ; 0 = no)
			titolare = String.valueOf(db.getTitolareGiornataFromIDGiocatore(id_giocatore, numGiorn));
			
			// Ottengo il se ha giocato subentrato; (1 = si ; 0 = no)
			subentrato = String.valueOf(db.getSubentratoGiornataFromIDGiocatore(id_giocatore, numGiorn));		
			
			// Ottengo il se ha giocato piu di 25 mins; (1 = si ; 0 = no)
			piu25 = String.valueOf(db.getPiu25GiornataFromIDGiocatore(id_giocatore, numGiorn));
			
			// Ottengo il se ha giocato meno di 25mins; (1 = si ; 0 = no)
			meno25 = String.valueOf(db.getMeno25GiornataFromIDGiocatore(id_giocatore, numGiorn));	
			
			// Ottengo il se ha giocato in casa; (1 = si ; 0 = no)
			casa = String.valueOf(db.getCasaGiornataFromIDGiocatore(id_giocatore, numGiorn));	
			
			// Setto il nome della squadra avversaria
			nomeSquadraAvversaria = db.getAvversaria(g.getSquadra(),proxGiornata);
			
			// setta se stiamo in trasferta o no
			if(!db.giocaInCasa(g.getSquadra() ,proxGiornata)) trasferta = true;
			else trasferta = false;
			
			// Closed before publishing, so every query has finished by the time the UI reads the
			// fields.
			db.close();
			// The single "finish" signal makes onProgressUpdate apply all fields together on the
			// UI thread.
			publishProgress("finish");
			return null;
		}

		/*
		 * argomenti passati da publishProgress
		 */
		protected void onProgressUpdate(String... progress) {
			super.onProgressUpdate(progress);
			// Only the "finish" value triggers the update; any other value is ignored.
			if( progress[0].equalsIgnoreCase("finish")){
					// Away from home the opponent's crest goes in the home slot and the player's
					// team in the away slot; the reverse applies at home.
					if(trasferta){
						iv_squadraCasa.setImageResource(CustomTabActivity.getResourceSquadrafromNomeSquadra(nomeSquadraAvversaria));
						iv_squadraTrasferta.setImageResource(g.getSquadraRes());
					}
					else{
						iv_squadraCasa.setImageResource(g.getSquadraRes());
						iv_squadraTrasferta.setImageResource(CustomTabActivity.getResourceSquadrafromNomeSquadra(nomeSquadraAvversaria));
					}
					// Setto il valore della presenza;
					if(presenze.equalsIgnoreCase("1")) tv_presenze.setText("SI");
					else tv_presenze.setText("NO");				
					
					// Vote texts are shown as formatted, including "S.V." or "0.00".
					tv_mediaVoto.setText(mediaVoto);
					tv_mediaFantaVoto.setText(mediaFantaVoto);
					tv_golFatti.setText(golFatti);
					tv_golSubiti.setText(golSubiti);
					tv_assist.setText(assist);
					tv_ammonizioni.setText(ammonizioni);
					tv_espulsioni.setText(espulsioni);
					tv_rigPar.setText(rigoriParati);
					tv_rigTir.setText(rigoriTirati);
					tv_rigSbag.setText(rigoriSbagliati);
					tv_autogol.setText(autogol);
					
					// Each flag shows "SI" only for "1"; "0" and any other value show "NO".
					if(golVittoria.equalsIgnoreCase("1"))
						tv_golVittoria.setText("SI");
					else
						tv_golVittoria.setText("NO");	
					
					if(golPareggio.equalsIgnoreCase("1")) 
						tv_golPareggio.setText("SI");
					else
						tv_golPareggio.setText("NO");
					
					if(titolare.equalsIgnoreCase("1")) 
						tv_titolare.setText("SI");
					else
						tv_titolare.setText("NO");
					
					if(subentrato.equalsIgnoreCase("1")) 
						tv_subentrato.setText("SI");
					else
						tv_subentrato.setText("NO");
					
					if(piu25.equalsIgnoreCase("1")) 
						tv_piu25.setText("SI");
					else
						tv_piu25.setText("NO");
					
					if(meno25.equalsIgnoreCase("1")) 
						tv_meno25.setText("SI");
					else
						tv_meno25.setText("NO");
					
					if(casa.equalsIgnoreCase("1")) 
						tv_casa.setText("SI");
					else
						tv_casa.setText("NO");
					
			}
		}

		/**
		 * Runs after doInBackground returns, so the dialog stays up for the whole load, and the
		 * wake lock is released only if it is still held.
		 */
		protected void onPostExecute(String result) {
			removeDialog(DIALOG_SPINNER_ID);
			if (mWakeLock != null && mWakeLock.isHeld()) {
				mWakeLock.release();
			}
		}
	}
	/**
	 * Builds and shows the spinner for DIALOG_SPINNER_ID, with a message naming the player and
	 * matchday, e.g. matchday 12 gives "...per la 12° giornata ..."; any other id returns null.
	 */
	protected Dialog onCreateDialog(int id) {
		switch (id) {
			case DIALOG_SPINNER_ID:
				mProgressDialog = new ProgressDialog(this);
				mProgressDialog.setTitle("Attendere...");
				mProgressDialog.setMessage("Carico Informazioni Giocatore '" + nome_giocatore + "' per la " + numGiorn +"° giornata ...");
				mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				// Being cancelable lets the user dismiss the spinner with back, while the task
				// keeps running and still updates the views.
				mProgressDialog.setCancelable(true);
				mProgressDialog.setIndeterminate(true);
				mProgressDialog.show();
				break;
			default:
				mProgressDialog = null;                
				break;
		}
		return mProgressDialog;
	}
	
	/**
	 * Adds nothing to the default resume behaviour.
	 */
	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Ad closing, loading, showing, empty results and clicks all leave the screen unchanged.
	 */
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

	@Override
	public void adClicked() {
		
	}
	
}
