/*
 * An activity that lists the league fixtures grouped by match day, with a banner ad on top.
 * CaricaGiornate reads the fixtures from MyDatabase in the background, sorts them numerically by
 * match day, and publishes them one at a time. onProgressUpdate inserts a title row whenever the
 * match-day number changes. onPostExecute scrolls toward the current match day and removes the
 * progress dialog. giornata_Corrente is the state shared between those updates.
 */
package it.prisavio.FantacalcioHelper;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.adsdk.sdk.Ad;
import com.adsdk.sdk.AdListener;
import com.adsdk.sdk.AdManager;
import com.adsdk.sdk.banner.AdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class Calendario extends Activity implements AdListener {

	private static final int DIALOG_ASYNC_PROGRESS = 0;
	/**
	 * Static, so it is shared by every instance. onCreateDialog creates it and removeDialog
	 * discards it.
	 */
	private static ProgressDialog mProgressDialog;

	ListView listView;
	private GiornataAdapter giornataAdapter;
	/**
	 * Backing list of the adapter. Rows, both fixtures and titles, are added through the adapter,
	 * not directly to this list.
	 */
	ArrayList<Giornata> arr_sort = new ArrayList<Giornata>();
	TextView tvNoItems;
	MyDatabase db;
	/**
	 * Match-day number of the last title row added. A fixture whose number differs from it
	 * triggers a new title row.
	 */
	int giornata_Corrente = 0;
	SharedPreferences prefs;

	private AdView mAdView;
	private AdManager mManager;
	ArrayList<Giornata> al = new ArrayList<Giornata>();

	private FrameLayout layout;

	// Call this method to remove the current banner and display a new banner
	public void onClickShowBanner() {
		// Removing first keeps at most one AdView inside the layout.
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
		// The two boolean flags are passed straight through to the ad SDK's AdView constructor.
		mAdView = new AdView(this, "http://my.mobfox.com/request.php",
				getString(R.string.idEditore), true, true);
		mAdView.setAdListener(this);
		layout.addView(mAdView);
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calendario);

		prefs = PreferenceManager.getDefaultSharedPreferences(this);

		db = new MyDatabase(Calendario.this);
		layout = (FrameLayout) findViewById(R.id.layout_windowCalendario);
    	mManager = new AdManager(this, "http://my.mobfox.com/vrequest.php", getString(R.string.idEditore), true);
    	mManager.setListener(this);
    	
    	// Must run after layout is assigned, because showBanner adds the AdView to it.
    	onClickShowBanner();
		
		listView = (ListView) findViewById(R.id.myCalendario);
		tvNoItems = (TextView) findViewById(R.id.tvNoItems);

		giornataAdapter = new GiornataAdapter(this, R.layout.row_giornata, arr_sort);

		// Rendi effettive le modifiche dall'adapter sulla listView
		giornataAdapter.notifyDataSetChanged();

		listView.setAdapter(giornataAdapter);

		// Started after the adapter is attached, because onPreExecute clears the adapter returned
		// by listView.getAdapter().
		new CaricaGiornate().execute();

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {

				Giornata myG = (Giornata) listView.getItemAtPosition(position);
			}
		});

	}
	
	@Override
	public void onResume(){
		super.onResume();
		
	}
	
	/**
	 * Lets the Activity manage the cursor only on versions before API 11.
	 */
	@Override
	public void startManagingCursor(Cursor c) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			super.startManagingCursor(c);
		}
	}

	private class CaricaGiornate extends AsyncTask<Void, Giornata, Void> {
		protected void onPreExecute() {
			// Showing the dialog and then clearing the adapter means that running the task again
			// does not duplicate rows.
			showDialog(DIALOG_ASYNC_PROGRESS);
			((ArrayAdapter) listView.getAdapter()).clear();
			super.onPreExecute();
		}

		protected Void doInBackground(Void... params) {

			ArrayList<Giornata> lista_Giornata = getGiornateFromDB();

			// Compares the match-day strings as integers, so "10" sorts after "9", which plain
			// string order would not do. A non-numeric value makes parseInt throw.
			Comparator<Giornata> c = new Comparator<Giornata>() {

				@Override
				public int compare(Giornata obj1, Giornata obj2) {
					int k;
					if (Integer.parseInt(obj1.getNumeroGiornata()) > Integer
							.parseInt(obj2.getNumeroGiornata())) {
						k = 1;
					} else if (Integer.parseInt(obj1.getNumeroGiornata()) < Integer
							.parseInt(obj2.getNumeroGiornata())) {
						k = -1;
					} else {
						k = 0;
					}
					return k;
				}
			};

			// Collections.sort is stable, so fixtures of the same match day keep their database
			// order.
			Collections.sort(lista_Giornata, c);

			for (int i = 0; i < lista_Giornata.size(); i++) {
				// Each fixture is delivered to onProgressUpdate on the UI thread, which is where
				// the adapter is modified.
				publishProgress(lista_Giornata.get(i));
			}

			return null;
		}

		private ArrayList<Giornata> getGiornateFromDB() {
			db.open();

			Cursor conta = db.fetchGiornate();
			// Any row count other than 380 deletes the calendar table and reinserts the full
			// season before reading.
			if (conta.getCount() != 380) {
				Log.e("Debug", "Aggiorno Calendario!");
				db.delete_Calendario();
				db.inserisciGiornateCampionato();
			}
			conta.close();

			Cursor c = db.fetchGiornate();
			ArrayList<Giornata> g = new ArrayList<Giornata>();
			int numeroGiornataCol = c.getColumnIndex(MyDatabase.NUMERO_GIORNATA);
			int squadraCasaCol = c.getColumnIndex(MyDatabase.SQUADRA_CASA);
			int squadraTrasfertaCol = c.getColumnIndex(MyDatabase.SQUADRA_OSPITE);

			// An empty cursor makes moveToFirst false, and the method returns an empty list.
			if (c.moveToFirst()) {
				do {
					g.add(new Giornata(c.getString(numeroGiornataCol), c
							.getString(squadraCasaCol), c
							.getString(squadraTrasfertaCol)));
				} while (c.moveToNext());

				c.close();
			}

			db.close();
			return g;
		}

		protected void onProgressUpdate(Giornata... values) {
			// Real fixtures are flagged as non-title. Title rows are synthetic Giornata objects
			// built just below.
			values[0].is_Titolo = false;

			// The input is sorted, so a change in number marks the first fixture of a new match
			// day. For example, days 1, 1, 2 produce the rows: title 1, fixture, fixture, title 2,
			// fixture.
			if (giornata_Corrente != Integer.valueOf(values[0].getNumeroGiornata())){
				giornata_Corrente = Integer.valueOf(values[0].getNumeroGiornata());

				// The title row puts "Giornata N" in the home-team slot and an empty away team.
				Giornata g = new Giornata(values[0].getNumeroGiornata(),
						"Giornata " + values[0].getNumeroGiornata(), "");

				g.is_Titolo = true;

				((ArrayAdapter) listView.getAdapter()).add(g);
			}

			((ArrayAdapter) listView.getAdapter()).add(values[0]);

			super.onProgressUpdate(values);
		}

		protected void onPostExecute(Void unused) {

			super.onPostExecute(unused);
			int position_To_Scroll = 0;

			// Scrolls to 11 rows per match day. Current day 5 gives position 55, and day 38 or
			// later is capped at 407, which is 37 * 11.
			if (CustomTabActivity.getNumeroGiornata() < 38) {
				position_To_Scroll = CustomTabActivity.getNumeroGiornata() * 11;
			} else {
				position_To_Scroll = 407;
			}

			listView.setSelection(position_To_Scroll);

			// removeDialog dismisses and forgets the dialog, so the next showDialog calls
			// onCreateDialog again.
			removeDialog(DIALOG_ASYNC_PROGRESS);

		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {

		// The dialog is shown here as it is built. An unknown id returns null.
		switch (id) {
		case DIALOG_ASYNC_PROGRESS:
			mProgressDialog = new ProgressDialog(Calendario.this);
			mProgressDialog.setMessage("Caricamento Giornate Campionato...");
			mProgressDialog.setTitle("Attendere...");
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

	private void correggi_Calendario() {
		db.open();

		Cursor conta = db.fetchGiornate();
		if (conta.getCount() != 380) {
			Log.e("Debug", "Aggiorno Calendario!");
			db.delete_Calendario();
			db.inserisciGiornateCampionato();
		}
		conta.close();

		db.close();

	}

	/**
	 * Every AdListener callback is empty, so ad events trigger no behaviour.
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
