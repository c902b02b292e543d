/*
 * An activity that shows one player, received as a serialized Giocatore extra, together with the
 * match days he played and his fantavoto in each. CaricaGiornate queries MyDatabase in the
 * background and publishes one Squadra row per appearance. onProgressUpdate adds each row and
 * accumulates sommaVoti, and onPostExecute turns the list size and that sum into the appearance
 * count and average. Tapping a row parses its match day back out of the label and opens
 * InfoGiocatoreGiornata; tapping the header closes the activity.
 */
package it.prisavio.FantacalcioHelper;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adsdk.sdk.Ad;
import com.adsdk.sdk.AdListener;
import com.adsdk.sdk.AdManager;
import com.adsdk.sdk.banner.AdView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

public class DettagliGiocatore extends Activity implements AdListener {

	private final static int DIALOG_SPINNER_ID = 0;
	/**
	 * Static, so it is shared across instances. It is built in onCreateDialog and discarded by
	 * removeDialog.
	 */
	private static ProgressDialog mProgressDialog;
	private SquadreAdapter squadAdapter;
	private ListView listView;
	
    private AdView mAdView;
    private AdManager mManager;
	
	SharedPreferences prefs;
	/**
	 * Built during field initialisation with this activity as its context. The task opens and
	 * closes it around its queries.
	 */
	MyDatabase db = new MyDatabase(DettagliGiocatore.this);
	Giocatore g;
	TextView tv_nome_giocatore, tv_ruolo_squadra, tv_quotazione, tv_mediaVoto, tv_presenze;
	TextView tvNoItems;
	ImageView iv_squadra;
	int ultimoFileAnalizzato;
	RelativeLayout relativeLayout;
	String numeroGiornata;
	/**
	 * Running total of the fantavoto values, added to on the UI thread in onProgressUpdate and
	 * divided by the row count in onPostExecute.
	 */
	Double sommaVoti = 0.0;
	private FrameLayout layout;
	
    // Call this method to remove the current banner and display a new banner
    public void onClickShowBanner() {
        if (mAdView != null)
            removeBanner();
        showBanner();
    }
    
    // Call to remove the current banner
    private void removeBanner() {
        if (mAdView != null) {
            layout.removeView(mAdView);
            mAdView = null;
        }
    }

    // Call to show a banner
    private void showBanner() {
        mAdView = new AdView(this, "http://my.mobfox.com/request.php", getString(R.string.idEditore), true, true); 
        mAdView.setAdListener(this);
        layout.addView(mAdView);
    }
	
	/**
	 * Backing list of squadAdapter. Rows arrive through the adapter's add calls.
	 */
	ArrayList<Squadra> arr_sort_squadr = new ArrayList<Squadra>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.lista_dettagli_giocatore);

		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		
		layout = (FrameLayout) findViewById(R.id.layout_windowDetGioc);
    	mManager = new AdManager(this, "http://my.mobfox.com/vrequest.php", getString(R.string.idEditore), true);
    	mManager.setListener(this);
    	
    	// Must follow the layout lookup, since showBanner adds the AdView to layout.
    	onClickShowBanner();
		
		relativeLayout = (RelativeLayout) findViewById(R.id.rl_nome_dett_giocatore);

		listView = (ListView) findViewById(R.id.myDettagliGiocatore);

		iv_squadra = (ImageView) findViewById(R.id.iv_squadra_dett_giocatore);
		tvNoItems = (TextView) findViewById(R.id.tvNoItemsHome);
		tv_nome_giocatore = (TextView) findViewById(R.id.tv_nome_dett_giocatore);
		tv_quotazione = (TextView) findViewById(R.id.tv_quotazione_dett_giocatore);
		tv_ruolo_squadra = (TextView) findViewById(R.id.tv_ruolo_dett_giocatore);
		tv_presenze = (TextView) findViewById(R.id.tv_presenze_dett_giocatore);
		tv_mediaVoto = (TextView) findViewById(R.id.tv_mediaVoto_dett_giocatore);

		ultimoFileAnalizzato = prefs.getInt("ultimoFileAnalizzato", -1);

		// The intent must carry a Giocatore under the key "Giocatore". The header views, the task
		// and the dialog message all read g.
		g = (Giocatore) getIntent().getSerializableExtra("Giocatore");

		iv_squadra.setImageResource(g.getSquadraRes());
		tv_nome_giocatore.setText(g.getNome());
		tv_ruolo_squadra.setText(g.getRuolo() + " - " + g.getSquadra());
		tv_quotazione.setText(g.getQuotazione());

		squadAdapter = new SquadreAdapter(this, R.layout.row_team, arr_sort_squadr);
		// Rendi effettive le modifiche dall'adapter sulla listView
		squadAdapter.notifyDataSetChanged();

		listView.setAdapter(squadAdapter);

		// Started after the adapter is set, because onPreExecute clears listView's adapter.
		new CaricaGiornate().execute();

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {

				Squadra s = (Squadra) listView.getItemAtPosition(position);
				String[] array = null;
				// The label has the form built in doInBackground. "Presenza 12° Giornata" splits
				// on spaces into ["Presenza", "12°", "Giornata"], and splitting array[1] on "°"
				// yields "12".
				array = s.getNomeSquadra().split(" ");

				String numGiorn = array[1].split("°")[0];

				// Only rows flagged isRisultato open the detail screen. Every row the task builds
				// carries this flag.
				if (s.isRisultato) {

					Intent myIntent = new Intent(DettagliGiocatore.this,
							InfoGiocatoreGiornata.class);

					myIntent.putExtra("Giocatore", g);
					// The match day is passed as a string, the way it was parsed from the label.
					myIntent.putExtra("numeroGiornata", numGiorn);

					DettagliGiocatore.this.startActivity(myIntent);

				}

			}
		});

		// Tapping the player header finishes the activity, returning to the previous screen.
		relativeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DettagliGiocatore.this.finish();
			}
		});

	}
	
	@Override
	public void onResume(){
		super.onResume();
		
	}

	private class CaricaGiornate extends AsyncTask<Void, Squadra, Void> {
		protected void onPreExecute() {
			// The dialog is shown before the adapter is cleared, so the list empties while
			// loading.
			showDialog(DIALOG_SPINNER_ID);
			((ArrayAdapter) listView.getAdapter()).clear();
			super.onPreExecute();
		}

		protected Void doInBackground(Void... params) {
			
			db.open();
            
            // Translates the player's Gazzetta id into the database id that the following queries
            // take.
            String idGiocatore = db.getIdGiocatoreFromIDGazzetta(g.getIdGazzetta());
            
            ArrayList<Integer> giornate = db.getGiornateInCuiIlGiocatoreHaGiocato(idGiocatore);
            
            for(int i=0;i<giornate.size();i++){
    			String fantaVoto = db.getFantaVotoGiocatoreAllaGiornata(String.valueOf(idGiocatore), String.valueOf(giornate.get(i)));
    			
    			// Each appearance becomes a Squadra row. The label encodes the match day in the
    			// format the click handler parses, and the fantavoto goes in the last constructor
    			// argument.
    			Squadra s = new Squadra("Presenza " + String.valueOf(giornate.get(i)) + "° Giornata", "", "", "0", "0", "0", "0", fantaVoto);
        		s.isRisultato = true;
   
        		// Rows are handed to the UI thread one at a time. The database is closed only
        		// after the loop has finished.
        		publishProgress(s);
    		}
            
            db.close();
            
			return null;
		}

		protected void onProgressUpdate(Squadra... values) {

			((SquadreAdapter) listView.getAdapter()).add(values[0]);
			// Double.valueOf throws NumberFormatException if the stored fantavoto is not numeric.
			sommaVoti += Double.valueOf(values[0].getValoreSquadra());

			super.onProgressUpdate(values);
		}

		protected void onPostExecute(Void unused) {
			super.onPostExecute(unused);
			
			removeDialog(DIALOG_SPINNER_ID);

			// onPostExecute runs after all progress updates, so the count equals the number of
			// appearances published.
			tv_presenze.setText(listView.getCount() + " Presenze");
			// The zero-count branch avoids dividing sommaVoti by zero and shows the empty-list
			// message instead.
			if(listView.getCount() > 0){
				tvNoItems.setVisibility(View.GONE);
				// The English locale gives a dot as the decimal separator, with exactly two
				// decimals. For example, a sum of 19.5 over 3 rows shows 6.50.
				NumberFormat nf = NumberFormat.getInstance(Locale.ENGLISH);
				nf.setMinimumFractionDigits(2);
				nf.setMaximumFractionDigits(2);
				tv_mediaVoto.setText("MediaVoto: " + nf.format(sommaVoti/listView.getCount()));
			}else{
				tvNoItems.setVisibility(View.VISIBLE);
			}

		}
	}

	/**
	 * Sorts the given list in place by integer value and returns the same list. For example,
	 * ["10", "2", "9"] becomes ["2", "9", "10"]; a non-numeric entry makes parseInt throw.
	 */
	public ArrayList<String> ordinaGiornateInOrdineCrescente(
			ArrayList<String> giornate) {
		Comparator<String> c = new Comparator<String>() {

			public int compare(String s1, String s2) {

				int k;

				if (Integer.parseInt(s1) < Integer.parseInt(s2)) {
					k = -1;
				} else if (Integer.parseInt(s1) > Integer.parseInt(s2)) {
					k = 1;
				} else {
					k = 0;
				}

				return k;
			}

		};

		Collections.sort(giornate, c);

		return giornate;
	}

	/**
	 * Creates the progress dialog shown while the appearances are loading.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		// The message uses g.getNome(), so g must be set before the task calls showDialog, which
		// onCreate guarantees.
		switch (id) {
		case DIALOG_SPINNER_ID:
			mProgressDialog = new ProgressDialog(DettagliGiocatore.this);
			mProgressDialog.setTitle("Attendere...");
			mProgressDialog.setMessage("Carico Presenze Giocatore '" + g.getNome() + "' ...");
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
	 * All ad callbacks are empty; ad events have no effect on this screen.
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
