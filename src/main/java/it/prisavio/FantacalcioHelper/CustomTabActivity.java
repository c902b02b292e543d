/*
 * Hosts a four-tab main screen with an ad banner and keeps a local player and vote database in
 * step with per-matchday text files fetched over HTTP. onCreate builds the tabs, fills in missing
 * preferences and reads connectivity once into the online flag. It then either offers a season
 * reset or runs ControllaDB, which uses devoAggiornare and devoAggiornareUltimoFile to offer
 * DownloadFileAsync (every new matchday file) or AggiornaVotiAsync (one matchday again). Both
 * tasks download files to external storage, parse pipe-separated lines into MyDatabase inside one
 * transaction per file, and record progress in the static SharedPreferences, chiefly
 * ultimoFileAnalizzato, the highest matchday loaded, which is compared with getNumeroGiornata.
 * Network checks run off the UI thread through fuoriDalThreadUI, progress dialogs go through
 * showDialog and onCreateDialog, and static helpers map team names to indexes and drawables.
 */
package it.prisavio.FantacalcioHelper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TabHost.TabContentFactory;
import android.widget.TextView;
import android.widget.Toast;

import com.adsdk.sdk.Ad;
import com.adsdk.sdk.AdListener;
import com.adsdk.sdk.AdManager;
import com.adsdk.sdk.banner.AdView;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import org.apache.http.util.ByteArrayBuffer;

/**
 * The suppressed deprecation warnings come from TabActivity, managed dialogs, getAllNetworkInfo,
 * the bright-screen wake lock and the single-argument AlertDialog.setButton, all used below.
 */
@SuppressWarnings("deprecation")
public class CustomTabActivity extends TabActivity implements AdListener {

	/**
	 * Tab tags are also the visible tab labels; setupTab and createTabView compare against these
	 * exact strings, so changing one changes both the label and the content and icon chosen for
	 * it.
	 */
	private static final String TAB_0 = "Home";
	private static final String TAB_1 = "News";
	private static final String TAB_2 = "Squadre";
	private static final String TAB_3 = "Statistiche";
	/**
	 * Stored under stagioneAttuale. onCreate offers a reset when players exist and the stored
	 * season equals STAGIONE_PASSATA, and accepting the reset writes this value so the question is
	 * not asked again.
	 */
	private static final String STAGIONE_ATTUALE = "2014-2015";
	private static final String STAGIONE_PASSATA = "2013-2014";
	/**
	 * Reused by every setupTab call; it only holds the spec being added at that moment.
	 */
	TabHost.TabSpec spec;
	/**
	 * Ad container assigned in onCreate; removeBanner detaches views from it, so it must be set
	 * before any call that finds a banner already present.
	 */
	private FrameLayout layout;
	private AdView mAdView;
	/**
	 * Second ad client built in onCreate with its own endpoint and this activity as listener; its
	 * callbacks reach the empty AdListener methods near the end of the class.
	 */
	private AdManager mManager;
	/**
	 * Static so other classes can reach the tab host. Both menu methods switch on its current tab
	 * index, which follows the order tabs are added in onCreate: Home 0, News 1, Squadre 2,
	 * Statistiche 3.
	 */
	public static TabHost mTabHost;
	/**
	 * Shared by onCreate, ControllaDB, the menu handlers and both background tasks; each user
	 * opens the handle and closes it again when done.
	 */
	MyDatabase db = new MyDatabase(this);
	/**
	 * Static and assigned in onCreate; every instance method that reads preferences depends on
	 * that assignment having run, while the static helpers such as getNumeroGiornata never touch
	 * it.
	 */
	static SharedPreferences prefs;
	/**
	 * Set once in onCreate from IsDeviceConnected and not refreshed later. It gates ControllaDB,
	 * ControllaAggiornamenti, the manual update check and inserisciGiocatoriFromTXTToDB.
	 */
	public boolean online = false;

	/**
	 * Created in ControllaAggiornamenti on the UI thread so checkUpdate can post showUpdate back
	 * to it; onPause sets it to null, after which showUpdate shows nothing.
	 */
	private Handler mHandler;
	/**
	 * Static and replaced by each onCreateDialog call, so it refers to the dialog of the id shown
	 * last; onProgressUpdate writes messages and percentages into it.
	 */
	private static ProgressDialog mProgressDialog;
	/**
	 * Ids for showDialog and removeDialog: the horizontal bar shown while files download, then the
	 * indeterminate spinner shown while they are parsed.
	 */
	private static final int DIALOG_DOWNLOAD_PROGRESS = 0;
	private static final int DIALOG_SPINNER_ID = 1;
	/**
	 * Matchday chosen in the aggiornaVoti dialog; its OK button passes it to AggiornaVotiAsync.
	 */
	protected int nGiornata;
	/**
	 * Shared by both tasks: each doInBackground creates and acquires a new lock here, and each
	 * onPostExecute releases whichever lock the field holds at that time.
	 */
	private PowerManager.WakeLock mWakeLock = null;
	/**
	 * Last-modified time of the current matchday file on the server, in epoch milliseconds, left
	 * here by devoAggiornareUltimoFile. AggiornaVotiAsync stores it as ultimoAggiornamentoFile
	 * only when positive, so a zero from a missing header leaves that preference unchanged.
	 */
	private long ultimoAggiornamentoFileServer;

	/**
	 * Replaces any banner on screen with a fresh one; removing first keeps the container from
	 * holding two ad views at once.
	 */
	public void onClickShowBanner() {
		if (mAdView != null) {
			removeBanner();
		}
		showBanner();
	}

	/**
	 * Detaches the current banner from the container and drops the reference; with no banner it
	 * does nothing.
	 */
	private void removeBanner() {
		if (mAdView != null) {
			layout.removeView(mAdView);
			mAdView = null;
		}
	}

	/**
	 * Builds a banner tied to this activity and adds it to the ad container. The local container
	 * is looked up by the same id as the layout field, so removeBanner later finds the view in the
	 * field's container.
	 */
	private void showBanner() {

		mAdView = new AdView(CustomTabActivity.this,
				"http://my.mobfox.com/request.php",
				getString(R.string.idEditore), true, true);

		FrameLayout layout = (FrameLayout) findViewById(it.prisavio.FantacalcioHelper.R.id.ad);
		mAdView.setAdListener(this);

		layout.addView(mAdView);
	}

	/**
	 * Order matters here: the tab host is set up before tabs are added, prefs is assigned before
	 * startNotificationService reads it, and online is known before ControllaDB and
	 * ControllaAggiornamenti branch on it.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		mTabHost = (TabHost) findViewById(android.R.id.tabhost);
		// A TabHost obtained through findViewById needs setup() before tabs can be added to it.
		mTabHost.setup();

		mTabHost.getTabWidget().setDividerDrawable(R.drawable.divider);

		// Each call adds one tab. The TextView passed in is only used for tags other than the four
		// constants, so these tabs show the activities chosen in setupTab.
		setupTab(new TextView(this), TAB_0);
		setupTab(new TextView(this), TAB_1);
		setupTab(new TextView(this), TAB_2);
		setupTab(new TextView(this), TAB_3);

		// Must be assigned before onClickShowBanner can find a banner to remove from it.
		layout = (FrameLayout) findViewById(it.prisavio.FantacalcioHelper.R.id.ad);
		mManager = new AdManager(CustomTabActivity.this,
				"http://my.mobfox.com/vrequest.php",
				getString(R.string.idEditore), true);
		mManager.setListener(CustomTabActivity.this);

		onClickShowBanner();
		// Assigned after the banner setup and before anything below that reads preferences.
		prefs = PreferenceManager.getDefaultSharedPreferences(this);

		// Reads prefs, so it has to follow the assignment above; a failure inside it is logged and
		// startup continues.
		startNotificationService();
		startService(new Intent(this, BackgroundService.class));
		AppRater.app_launched(this);

		// Verifico se la connessione internet è presente...
		online = IsDeviceConnected(this);

		// Clears every notification this app has posted whenever the main screen is created.
		NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		nm.cancelAll();

		// Opened for the season check. The else branch opens and closes the database again on its
		// own, and the close at the end of onCreate covers the dialog branch.
		db.open();
		// The new-season offer needs both loaded players and a stored season equal to the previous
		// one; on a fresh install the key is absent and the default STAGIONE_ATTUALE makes the
		// test false.
		if (db.fetchGiocatori().getCount() > 0
				&& prefs.getString("stagioneAttuale", STAGIONE_ATTUALE)
						.equalsIgnoreCase(STAGIONE_PASSATA)) {

			AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);
			myAlertDialog.setTitle("Nuova Stagione!");
			myAlertDialog.setIcon(R.drawable.icona);
			myAlertDialog.setMessage("Aggiornare alla stagione 2014-2015?");
			// Not cancelable, so the user has to pick one of the two buttons.
			myAlertDialog.setCancelable(false);
			myAlertDialog.setPositiveButton("Si",
					new DialogInterface.OnClickListener() {

						// Season reset: empty the database, create the default team, then rewind
						// the preferences so ultimoFileAnalizzato -1 makes the next download start
						// from the quotation file, matchday 00, and store the current season so
						// the question is not asked again.
						public void onClick(DialogInterface arg0, int arg1) {

							db.open();
							db.clearDatabase();
							db.insertNuovaSquadra("Squadra1", "", "");
							db.close();

							Editor editor = prefs.edit();
							if (editor != null) {
								editor.putInt("ultimoFileAnalizzato", -1);
								editor.putString("ultimoAggiornamento", "MAI");
								editor.putString("stagioneAttuale",
										STAGIONE_ATTUALE);
								// commit writes synchronously, so ControllaDB on the next line
								// already sees the rewound values.
								editor.commit();
							}

							// With the players gone, ControllaDB now offers the first full
							// download when online, or warns when offline.
							ControllaDB();
							SampleApplication sampleApp = (SampleApplication) getApplicationContext();
							setTitle(getString(R.string.app_name)
									+ " Giornata: " + getNumeroGiornata()
									+ " - " + sampleApp.getNomeSquadra());

							// Home.tvLastUpdate is a static view owned by the Home tab; it is
							// updated through runOnUiThread in the same way the background tasks
							// update it.
							CustomTabActivity.this.runOnUiThread(new Runnable() {
								public void run() {
									Home.tvLastUpdate
											.setText("Ultimo Aggiornamento: MAI");
								}
							});

						}
					});

			// Leaves data and season unchanged; the same question comes back on the next onCreate.
			myAlertDialog.setNegativeButton("Non Ora",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface arg0, int arg1) {

						}
					});
			myAlertDialog.show();

		} else {
			// Fills missing preferences before ControllaDB and later code read them.
			ControllaPrefs();
			ControllaDB();

			db.open();
			// Guarantees that at least one team exists; the default name matches the one created
			// by the season reset.
			if (db.getNumeroSquadre() == 0) {
				db.insertNuovaSquadra("Squadra1", "", "");
			}
			db.close();

			SampleApplication sampleApp = (SampleApplication) getApplicationContext();
			// The title shows the computed matchday and, when online, the team name held by the
			// application object, or OFFLINE otherwise.
			setTitle(getString(R.string.app_name) + " Giornata: "
					+ getNumeroGiornata() + " - " + (online ? sampleApp.getNomeSquadra() : "OFFLINE"));
		}
		db.close();
		// Runs last, after online is known; it starts the background version check at most once a
		// day.
		ControllaAggiornamenti();
	}

	/**
	 * Starts the notification service only when the formazione notification preference is on,
	 * which counts as true when the key is absent; any failure is logged and startup goes on.
	 */
	private void startNotificationService() {

		try {
			if (prefs.getBoolean("enable_formazione_notifica", true) == true) {

				Intent serviceIntent = new Intent(
						CustomTabActivity.this,
						it.prisavio.FantacalcioHelper.NotificationsService.class);

				serviceIntent.putExtra("caller", "RebootReceiver");
				startService(serviceIntent);
			}
		} catch (Exception e) {

			Log.e("Debug",
					"Errore nel servizio delle notifiche... ERRORE: "
							+ e.getMessage());
		}

	}

	/**
	 * Returns the time set for matchdays 1 to 38 in epoch milliseconds, built on a Calendar at the
	 * current time. Calendar months are zero-based, so MONTH 7 is the eighth month. Any other
	 * number leaves the calendar untouched and returns the current time.
	 */
	public static long getDataNotifica(int numeroGiornata2) {

		Calendar calendar = Calendar.getInstance();

		// Each case sets every field from date to second; the milliseconds field is never set, so
		// it keeps the millisecond value of the moment of the call.
		switch (numeroGiornata2) {
		case 1: // 1° giornata 30 Agosto 2014 ore 18:00:00
			calendar.set(Calendar.DATE, 30);
			calendar.set(Calendar.MONTH, 7);
			calendar.set(Calendar.YEAR, 2014);
			calendar.set(Calendar.HOUR_OF_DAY, 18);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			break;
		case 2: // 2° giornata 13 Settembre 2014 ore 18:00:00
			calendar.set(Calendar.DATE, 13);
			calendar.set(Calendar.MONTH, 8);
			calendar.set(Calendar.YEAR, 2014);
			calendar.set(Calendar.HOUR_OF_DAY, 18);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			break;
		case 3: // 3° giornata 20 Settembre 2014 ore 18:00:00
			calendar.set(Calendar.DATE, 20);
			calendar.set(Calendar.MONTH, 8);
			calendar.set(Calendar.YEAR, 2014);
			calendar.set(Calendar.HOUR_OF_DAY, 18);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			break;
		case 4: // 4° giornata 23 Settembre 2014 ore 18:00:00
			calendar.set(Calendar.DATE, 23);
			calendar.set(Calendar.MONTH, 8);
			calendar.set(Calendar.YEAR, 2014);
			calendar.set(Calendar.HOUR_OF_DAY, 18);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			break;
		case 5: // 5° giornata 27 Settembre 2014 ore 20:45:00
			calendar.set(Calendar.DATE, 27);
			calendar.set(Calendar.MONTH, 8);
			calendar.set(Calendar.YEAR, 2014);
			calendar.set(Calendar.HOUR_OF_DAY, 20);
			calendar.set(Calendar.MINUTE, 45);
			calendar.set(Calendar.SECOND, 0);
			break;
		case 6: // 6° giornata 28 Settembre 2014 ore 18:00:00
			calendar.set(Calendar.DATE, 28);
			calendar.set(Calendar.MONTH, 8);
			calendar.set(Calendar.YEAR, 2014);
			calendar.set(Calendar.HOUR_OF_DAY, 18);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			break;
		case 7: // 7° giornata 5 Ottobre 2014 ore 18:00:00
			calendar.set(Calendar.DATE, 5);
			calendar.set(Calendar.MONTH, 9);
			calendar.set(Calendar.YEAR, 2014);
			calendar.set(Calendar.HOUR_OF_DAY, 18);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			break;
		case 8: // 8° giornata 25 Ottobre 2014 ore 15:00:00
			calendar.set(Calendar.DATE, 25);
			calendar.set(Calendar.MONTH, 9);
			calendar.set(Calendar.YEAR, 2014);
			calendar.set(Calendar.HOUR_OF_DAY, 15);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			break;
		case 9: // 9° giornata 28 Ottobre 2014 ore 20:45:00
			calendar.set(Calendar.DATE, 28);
			calendar.set(Calendar.MONTH, 9);
			calendar.set(Calendar.YEAR, 2014);
			calendar.set(Calendar.HOUR_OF_DAY, 20);
			calendar.set(Calendar.MINUTE, 45);
			calendar.set(Calendar.SECOND, 0);
			break;
		case 10: // 10° giornata 1 Novembre 2014 ore 15:00:00
			calendar.set(Calendar.DATE, 1);
			calendar.set(Calendar.MONTH, 10);
			calendar.set(Calendar.YEAR, 2014);
			calendar.set(Calendar.HOUR_OF_DAY, 15);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			break;
		case 11: // 11° giornata 8 Novembre 2014 ore 18:00:00
			calendar.set(Calendar.DATE, 8);
			calendar.set(Calendar.MONTH, 10);
			calendar.set(Calendar.YEAR, 2014);
			calendar.set(Calendar.HOUR_OF_DAY, 18);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			break;
		case 12: // 12° giornata 22 Novembre 2014 ore 18:00:00
			calendar.set(Calendar.DATE, 22);
			calendar.set(Calendar.MONTH, 10);
			calendar.set(Calendar.YEAR, 2014);
			calendar.set(Calendar.HOUR_OF_DAY, 18);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			break;
		case 13: // 13° giornata 29 Novembre 2014 ore 18:00:00
			calendar.set(Calendar.DATE, 29);
			calendar.set(Calendar.MONTH, 10);
			calendar.set(Calendar.YEAR, 2014);
			calendar.set(Calendar.HOUR_OF_DAY, 18);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			break;
		case 14: // 14° giornata 5 Dicembre 2014 ore 20:45:00
			calendar.set(Calendar.DATE, 5);
			calendar.set(Calendar.MONTH, 11);
			calendar.set(Calendar.YEAR, 2014);
			calendar.set(Calendar.HOUR_OF_DAY, 20);
			calendar.set(Calendar.MINUTE, 45);
			calendar.set(Calendar.SECOND, 0);
			break;
		case 15: // 15° giornata 13 Dicembre 2014 ore 18:00:00
			calendar.set(Calendar.DATE, 13);
			calendar.set(Calendar.MONTH, 11);
			calendar.set(Calendar.YEAR, 2014);
			calendar.set(Calendar.HOUR_OF_DAY, 18);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			break;
		case 16: // 16° giornata 18 Dicembre 2014 ore 19:00:00
			calendar.set(Calendar.DATE, 18);
			calendar.set(Calendar.MONTH, 11);
			calendar.set(Calendar.YEAR, 2014);
			calendar.set(Calendar.HOUR_OF_DAY, 19);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			break;
		case 17: // 17° giornata 5 Gennaio 2015 ore 15:00:00
			calendar.set(Calendar.DATE, 5);
			calendar.set(Calendar.MONTH, 0);
			calendar.set(Calendar.YEAR, 2015);
			calendar.set(Calendar.HOUR_OF_DAY, 15);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			break;
		case 18: // 18° giornata 11 Gennaio 2015 ore 18:00:00
			calendar.set(Calendar.DATE, 11);
			calendar.set(Calendar.MONTH, 0);
			calendar.set(Calendar.YEAR, 2015);
			calendar.set(Calendar.HOUR_OF_DAY, 18);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			break;
		case 19: // 19° giornata 18 Gennaio 2015 ore 18:00:00
			calendar.set(Calendar.DATE, 18);
			calendar.set(Calendar.MONTH, 0);
			calendar.set(Calendar.YEAR, 2015);
			calendar.set(Calendar.HOUR_OF_DAY, 18);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			break;
		case 20: // 20° giornata 18 Gennaio 2015 ore 18:00:00
			calendar.set(Calendar.DATE, 18);
			calendar.set(Calendar.MONTH, 0);
			calendar.set(Calendar.YEAR, 2015);
			calendar.set(Calendar.HOUR_OF_DAY, 18);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			break;
		case 21: // 21° giornata 25 Gennaio 2015 ore 18:00:00
			calendar.set(Calendar.DATE, 25);
			calendar.set(Calendar.MONTH, 0);
			calendar.set(Calendar.YEAR, 2015);
			calendar.set(Calendar.HOUR_OF_DAY, 18);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			break;
		case 22: // 22° giornata 1 Febbraio 2015 ore 18:00:00
			calendar.set(Calendar.DATE, 1);
			calendar.set(Calendar.MONTH, 1);
			calendar.set(Calendar.YEAR, 2015);
			calendar.set(Calendar.HOUR_OF_DAY, 18);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			break;
		case 23: // 23° giornata 8 Febbraio 2015 ore 18:00:00
			calendar.set(Calendar.DATE, 8);
			calendar.set(Calendar.MONTH, 1);
			calendar.set(Calendar.YEAR, 2015);
			calendar.set(Calendar.HOUR_OF_DAY, 18);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			break;
		case 24: // 24° giornata 15 Febbraio 2015 ore 18:00:00
			calendar.set(Calendar.DATE, 15);
			calendar.set(Calendar.MONTH, 1);
			calendar.set(Calendar.YEAR, 2015);
			calendar.set(Calendar.HOUR_OF_DAY, 18);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			break;
		case 25: // 25° giornata 22 Febbraio 2015 ore 18:00:00
			calendar.set(Calendar.DATE, 22);
			calendar.set(Calendar.MONTH, 1);
			calendar.set(Calendar.YEAR, 2015);
			calendar.set(Calendar.HOUR_OF_DAY, 18);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			break;
		case 26: // 26° giornata 1 Marzo 2015 ore 20:45:00
			calendar.set(Calendar.DATE, 1);
			calendar.set(Calendar.MONTH, 2);
			calendar.set(Calendar.YEAR, 2015);
			calendar.set(Calendar.HOUR_OF_DAY, 20);
			calendar.set(Calendar.MINUTE, 45);
			calendar.set(Calendar.SECOND, 0);
			break;
		case 27: // 27° giornata 8 Marzo 2015 ore 18:00:00
			calendar.set(Calendar.DATE, 8);
			calendar.set(Calendar.MONTH, 2);
			calendar.set(Calendar.YEAR, 2015);
			calendar.set(Calendar.HOUR_OF_DAY, 18);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			break;
		case 28: // 28° giornata 15 Marzo 2015 ore 20:45:00
			calendar.set(Calendar.DATE, 15);
			calendar.set(Calendar.MONTH, 2);
			calendar.set(Calendar.YEAR, 2015);
			calendar.set(Calendar.HOUR_OF_DAY, 20);
			calendar.set(Calendar.MINUTE, 45);
			calendar.set(Calendar.SECOND, 0);
			break;
		case 29: // 29° giornata 22 Marzo 2015 ore 18:00:00
			calendar.set(Calendar.DATE, 22);
			calendar.set(Calendar.MONTH, 2);
			calendar.set(Calendar.YEAR, 2015);
			calendar.set(Calendar.HOUR_OF_DAY, 18);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			break;
		case 30: // 30° giornata 25 Marzo 2015 ore 20:45:00
			calendar.set(Calendar.DATE, 25);
			calendar.set(Calendar.MONTH, 2);
			calendar.set(Calendar.YEAR, 2015);
			calendar.set(Calendar.HOUR_OF_DAY, 20);
			calendar.set(Calendar.MINUTE, 45);
			calendar.set(Calendar.SECOND, 0);
			break;
		case 31: // 31° giornata 29 Marzo 2015 ore 18:00:00
			calendar.set(Calendar.DATE, 29);
			calendar.set(Calendar.MONTH, 2);
			calendar.set(Calendar.YEAR, 2015);
			calendar.set(Calendar.HOUR_OF_DAY, 18);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			break;
		case 32: // 32° giornata 5 Aprile 2015 ore 18:00:00
			calendar.set(Calendar.DATE, 5);
			calendar.set(Calendar.MONTH, 3);
			calendar.set(Calendar.YEAR, 2015);
			calendar.set(Calendar.HOUR_OF_DAY, 18);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			break;
		case 33: // 33° giornata 12 Aprile 2015 ore 18:00:00
			calendar.set(Calendar.DATE, 12);
			calendar.set(Calendar.MONTH, 3);
			calendar.set(Calendar.YEAR, 2015);
			calendar.set(Calendar.HOUR_OF_DAY, 18);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			break;
		case 34: // 34° giornata 19 Aprile 2015 ore 15:00:00
			calendar.set(Calendar.DATE, 19);
			calendar.set(Calendar.MONTH, 3);
			calendar.set(Calendar.YEAR, 2015);
			calendar.set(Calendar.HOUR_OF_DAY, 15);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			break;
		case 35: // 35° giornata 25 Aprile 2015 ore 20:45:00
			calendar.set(Calendar.DATE, 25);
			calendar.set(Calendar.MONTH, 3);
			calendar.set(Calendar.YEAR, 2015);
			calendar.set(Calendar.HOUR_OF_DAY, 20);
			calendar.set(Calendar.MINUTE, 45);
			calendar.set(Calendar.SECOND, 0);
			break;
		case 36: // 36° giornata 4 Maggio 2015 ore 15:00:00
			calendar.set(Calendar.DATE, 4);
			calendar.set(Calendar.MONTH, 4);
			calendar.set(Calendar.YEAR, 2015);
			calendar.set(Calendar.HOUR_OF_DAY, 15);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			break;
		case 37: // 37° giornata 9 Maggio 2015 ore 20:45:00
			calendar.set(Calendar.DATE, 9);
			calendar.set(Calendar.MONTH, 4);
			calendar.set(Calendar.YEAR, 2015);
			calendar.set(Calendar.HOUR_OF_DAY, 20);
			calendar.set(Calendar.MINUTE, 45);
			calendar.set(Calendar.SECOND, 0);
			break;
		case 38: // 38° giornata 17 Maggio 2015 ore 18:00:00
			calendar.set(Calendar.DATE, 17);
			calendar.set(Calendar.MONTH, 4);
			calendar.set(Calendar.YEAR, 2015);
			calendar.set(Calendar.HOUR_OF_DAY, 18);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			break;
		}

		// Uses the default time zone, so the same matchday gives different epoch values on devices
		// set to different zones.
		return calendar.getTimeInMillis();
	}

	/**
	 * Computes the current matchday from 38 start thresholds, each at local midnight. The tests
	 * run from the last threshold down, so the first threshold the current time is strictly after
	 * wins. Example: a time after d5 but not after d6 returns 5; any time before d1 returns 0, and
	 * any time after d38 returns 38.
	 */
	public static int getNumeroGiornata() {
        
        int n = 0;
        // Recomputed on each call, so a caller that calls this several times in one method, as the
        // update loops do, can see the value change if a threshold passes in between.
        GregorianCalendar d = new GregorianCalendar(); //Current date and time
        
        // Soglie di inizio di ogni giornata (mesi da 0)
        GregorianCalendar d1 = new GregorianCalendar(2014, 8, 1);
        GregorianCalendar d2 = new GregorianCalendar(2014, 8, 15);
        GregorianCalendar d3 = new GregorianCalendar(2014, 8, 22);
        GregorianCalendar d4 = new GregorianCalendar(2014, 8, 25);
        GregorianCalendar d5 = new GregorianCalendar(2014, 8, 29);
        GregorianCalendar d6 = new GregorianCalendar(2014, 9, 6);
        GregorianCalendar d7 = new GregorianCalendar(2014, 9, 20);
        GregorianCalendar d8 = new GregorianCalendar(2014, 9, 27);
        GregorianCalendar d9 = new GregorianCalendar(2014, 9, 30);
        GregorianCalendar d10 = new GregorianCalendar(2014, 10, 4);
        GregorianCalendar d11 = new GregorianCalendar(2014, 10, 10);
        GregorianCalendar d12 = new GregorianCalendar(2014, 10, 25);
        GregorianCalendar d13 = new GregorianCalendar(2014, 11, 2);
        GregorianCalendar d14 = new GregorianCalendar(2014, 11, 9);
        GregorianCalendar d15 = new GregorianCalendar(2014, 11, 16);
        GregorianCalendar d16 = new GregorianCalendar(2014, 11, 22);
        GregorianCalendar d17 = new GregorianCalendar(2015, 0, 7);
        GregorianCalendar d18 = new GregorianCalendar(2015, 0, 12);
        GregorianCalendar d19 = new GregorianCalendar(2015, 0, 19);
        GregorianCalendar d20 = new GregorianCalendar(2015, 0, 26);
        GregorianCalendar d21 = new GregorianCalendar(2015, 1, 2);
        GregorianCalendar d22 = new GregorianCalendar(2015, 1, 9);
        GregorianCalendar d23 = new GregorianCalendar(2015, 1, 16);
        GregorianCalendar d24 = new GregorianCalendar(2015, 1, 23);
        GregorianCalendar d25 = new GregorianCalendar(2015, 2, 2);
        GregorianCalendar d26 = new GregorianCalendar(2015, 2, 9);
        GregorianCalendar d27 = new GregorianCalendar(2015, 2, 16);
        GregorianCalendar d28 = new GregorianCalendar(2015, 2, 23);
        GregorianCalendar d29 = new GregorianCalendar(2015, 3, 5);
        GregorianCalendar d30 = new GregorianCalendar(2015, 3, 13);
        GregorianCalendar d31 = new GregorianCalendar(2015, 3, 20);
        GregorianCalendar d32 = new GregorianCalendar(2015, 3, 27);
        GregorianCalendar d33 = new GregorianCalendar(2015, 3, 30);
        GregorianCalendar d34 = new GregorianCalendar(2015, 4, 4);
        GregorianCalendar d35 = new GregorianCalendar(2015, 4, 11);
        GregorianCalendar d36 = new GregorianCalendar(2015, 4, 18);
        GregorianCalendar d37 = new GregorianCalendar(2015, 4, 25);
        GregorianCalendar d38 = new GregorianCalendar(2015, 5, 1);

        //Check wht day is it!
        
        if (d.after(d38)) {
            n= 38;
        } else if (d.after(d37)) {
            n= 37;
        } else if (d.after(d36)) {
            n= 36;
        } else if (d.after(d35)) {
            n= 35;
        } else if (d.after(d34)) {
            n= 34;
        } else if (d.after(d33)) {
            n= 33;
        } else if (d.after(d32)) {
            n= 32;
        } else if (d.after(d31)) {
            n= 31;
        } else if (d.after(d30)) {
            n= 30;
        } else if (d.after(d29)) {
            n= 29;
        } else if (d.after(d28)) {
            n= 28;
        } else if (d.after(d27)) {
            n= 27;
        } else if (d.after(d26)) {
            n= 26;
        } else if (d.after(d25)) {
            n= 25;
        } else if (d.after(d24)) {
            n= 24;
        } else if (d.after(d23)) {
            n= 23;
        } else if (d.after(d22)) {
            n= 22;
        } else if (d.after(d21)) {
            n= 21;
        } else if (d.after(d20)) {
            n= 20;
        } else if (d.after(d19)) {
            n= 19;
        } else if (d.after(d18)) {
            n= 18;
        } else if (d.after(d17)) {
            n= 17;
        } else if (d.after(d16)) {
            n= 16;
        } else if (d.after(d15)) {
            n= 15;
        } else if (d.after(d14)) {
            n= 14;
        } else if (d.after(d13)) {
            n= 13;
        } else if (d.after(d12)) {
            n= 12;
        }  else if (d.after(d11)) {
            n= 11;
        }  else if (d.after(d10)) {
            n= 10;
        }  else if (d.after(d9)) {
            n= 9;
        }  else if (d.after(d8)) {
            n= 8;
        }  else if (d.after(d7)) {
            n= 7;
        }  else if (d.after(d6)) {
            n= 6;
        }  else if (d.after(d5)) {
            n= 5;
        }  else if (d.after(d4)) {
            n= 4;
        }  else if (d.after(d3)) {
            n= 3;
        	} else if (d.after(d2)) {
            n= 2;
        	} else if (d.after(d1)) {
            n= 1;
        	} else {
            n= 0;
        }
        // Callers turn the result into a file range: matchday n pairs with the n-th matchday file,
        // and 0 leaves only the quotation file.
        return n;
    }

	/**
	 * One thread instance that fetches a plain-text number from the update endpoint and compares
	 * it with this package's installed versionCode. A Thread can be started only once, so this
	 * field allows one check per activity instance; ControllaAggiornamenti starts it at most once
	 * per onCreate.
	 */
	private Thread checkUpdate = new Thread() {
		@Override
		public void run() {
			try {
				URL updateURL = new URL(
						"http://updates.example/FantacalcioHelper/update.txt");
				URLConnection conn = updateURL.openConnection();
				InputStream is = conn.getInputStream();
				BufferedInputStream bis = new BufferedInputStream(is);
				// Starts with room for 50 bytes and grows as bytes are appended.
				ByteArrayBuffer baf = new ByteArrayBuffer(50);

				int current = 0;
				// Reads byte by byte until the end of the stream; the buffered stream keeps each
				// read from becoming a separate network read.
				while ((current = bis.read()) != -1) {
					baf.append((byte) current);
				}
				bis.close();

				/* Convert the Bytes read to a String. */
				final String s = new String(baf.toByteArray());

				// Looks up this package's own installed versionCode for the comparison.
				int curVersion = getPackageManager().getPackageInfo(
						"it.prisavio.FantacalcioHelper", 0).versionCode;

				// The remote text must be a bare integer; whitespace or any other text makes
				// valueOf throw, and the catch only logs it, so no dialog appears.
				int newVersion = Integer.valueOf(s);

				/*
				 * Se ce n è uno più recente apro una finestra di dialogo per
				 * proporre l'aggiornamento
				 */
				if (newVersion > curVersion) {
					// The dialog has to be built on the UI thread, so the runnable is posted to
					// the handler created there.
					mHandler.post(showUpdate);
				}

			} catch (Exception e) {
				// Network, parsing and lookup failures all end here; the check is not tried again
				// until the one-day window in ControllaAggiornamenti has passed.
				Log.e("Debug",
						"Errore nel controllo degli aggiornamenti nel Google Play Store. Errore: "
								+ e.getMessage());
			}
		}
	};

	/**
	 * Runs on the UI thread; the null check skips the dialog once onPause has cleared the handler.
	 */
	private Runnable showUpdate = new Runnable() {
		public void run() {

			if (mHandler != null) {
				new AlertDialog.Builder(CustomTabActivity.this)
						.setIcon(R.drawable.icona)
						.setCancelable(false)
						.setTitle("Aggiornamento disponibile nel Google Play Store")
						.setMessage(
								"E' uscito un aggiornamento di Fantacalcio Helper nel Google Play Store!\n"
										+ "\n"
										+ "Corri a scaricarlo!"
										+ "\n"
										+ "\n"
										+ "Vuoi aprire il Google Play Store per aggiornare?")
						.setPositiveButton("Si",
								new DialogInterface.OnClickListener() {

									// Accepting shows a second dialog asking for a rating, and
									// only that dialog's OK button opens the store page for this
									// package.
									public void onClick(
											DialogInterface dialog,
											int whichButton) {

										final AlertDialog alertDialog = new AlertDialog.Builder(CustomTabActivity.this).create();
										alertDialog.setIcon(R.drawable.icona);
										alertDialog.setTitle("Già che ci sei...");
										alertDialog.setMessage("Se non lo hai già fatto, ricordati di votare l'app con 5 stelle.\n\nContribuirai a far crescere ed a mantenere gratuito questo progetto.");
										alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
								            public void onClick(DialogInterface dialog, int which) {
								            	
								            	CustomTabActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri
												.parse("market://details?id=it.prisavio.FantacalcioHelper")));
								            	
								            }
										});
										alertDialog.show();
									}
								})
						.setNegativeButton("Non Ora",
								new DialogInterface.OnClickListener() {

									public void onClick(
											DialogInterface dialog,
											int whichButton) {
										// Cancelled = do nothing, destroy
										// dialog
									}
								}).show();
			}
		}
	};

	/**
	 * Uses a window of 3600 × 24 × 1000 = 86,400,000 ms. Example: with a last check stored at T
	 * ms, a new check starts only when the current time exceeds T + 86,400,000. Offline, nothing
	 * happens and no timestamp is written.
	 */
	private void ControllaAggiornamenti() {

		/*
		 * Controllo gli aggiornamenti al massimo una volta ogni 24 ore,
		 * usando le preferenze per ricordare l'ultimo controllo
		 */
		if (online) {
			// Created here on the UI thread so the worker thread can post back to it.
			mHandler = new Handler();
			Long lastUpdateTime = prefs.getLong("lastUpdateTime", 0);

			if (lastUpdateTime + (3600 * 24 * 1000) < System
					.currentTimeMillis()) {

				// The timestamp is saved before the thread starts, so a failed check also waits a
				// full day before the next try.
				lastUpdateTime = System.currentTimeMillis();
				Editor editor = prefs.edit();
				editor.putLong("lastUpdateTime", lastUpdateTime);
				editor.commit();

				checkUpdate.start();
			}
		}
	}

	/**
	 * Writes a default for each preference key that is absent and never overwrites a key already
	 * present, then commits everything at once; running it on every start only fills gaps and
	 * leaves user settings alone.
	 */
	private void ControllaPrefs() {
		Editor editor = prefs.edit();

		if (editor != null) {
			if (prefs.contains("enable_autorotation") == false) {
				editor.putBoolean("enable_autorotation", false);
			}

			if (prefs.contains("enable_modificatore_portiere") == false) {
				editor.putBoolean("enable_modificatore_portiere", false);
			}

			if (prefs.contains("enable_modificatore_difesa_ufficiale") == false) {
				editor.putBoolean("enable_modificatore_difesa_ufficiale", false);
			}

			if (prefs.contains("enable_modificatore_difesa_gazzetta") == false) {
				editor.putBoolean("enable_modificatore_difesa_gazzetta", false);
			}

			if (prefs.contains("enable_modificatore_centrocampo") == false) {
				editor.putBoolean("enable_modificatore_centrocampo", false);
			}

			if (prefs.contains("enable_modificatore_attacco") == false) {
				editor.putBoolean("enable_modificatore_attacco", false);
			}

			if (prefs.contains("enable_modificatore_bonus_manager") == false) {
				editor.putBoolean("enable_modificatore_bonus_manager", false);
			}

			if (prefs.contains("enable_modificatore_modulo") == false) {
				editor.putBoolean("enable_modificatore_modulo", false);
			}

			if (prefs.contains("enable_rete_inviolata") == false) {
				editor.putBoolean("enable_rete_inviolata", false);
			}

			if (prefs.contains("enable_gol_segnati") == false) {
				editor.putBoolean("enable_gol_segnati", false);
			}

			// The squad defaults are a budget of 220 and 3 + 7 + 7 + 6 = 23 players across the
			// four role counts.
			if (prefs.contains("budget") == false) {
				editor.putInt("budget", 220);
			}

			if (prefs.contains("numeroPortieri") == false) {
				editor.putInt("numeroPortieri", 3);
			}

			if (prefs.contains("numeroDifensori") == false) {
				editor.putInt("numeroDifensori", 7);
			}

			if (prefs.contains("numeroCentrocampisti") == false) {
				editor.putInt("numeroCentrocampisti", 7);
			}

			if (prefs.contains("numeroAttaccanti") == false) {
				editor.putInt("numeroAttaccanti", 6);
			}

			if (prefs.contains("valore_partite_in_casa") == false) {
				editor.putInt("valore_partite_in_casa", 3);
			}

			// -1 means no file has been loaded, so devoAggiornare and getUrlsFileMCC start from
			// matchday 0, the quotation file.
			if (prefs.contains("ultimoFileAnalizzato") == false) {
				editor.putInt("ultimoFileAnalizzato", -1);
			}

			if (prefs.contains("ultimoAggiornamento") == false) {
				editor.putString("ultimoAggiornamento", "MAI");
			}

			// Derives the millisecond form from the display string the tasks write, using the same
			// pattern. MAI or any unparsable text leaves d at the current time, so the last-file
			// check treats the local data as up to date with any server copy modified before this
			// moment.
			if (prefs.contains("ultimoAggiornamentoFile") == false) {
				String ultimoAggiornamento = prefs.getString(
						"ultimoAggiornamento", "MAI");
				SimpleDateFormat f = new SimpleDateFormat(
						"dd-MMM-yyyy 'alle' HH:mm:ss");
				Date d = new Date();

				try {
					d = f.parse(ultimoAggiornamento);
				} catch (Exception e) {
					Log.e("Debug", "Errore di parsing della data");
				}

				// Stored as a decimal string of epoch milliseconds, the form
				// devoAggiornareUltimoFile reads back with Long.parseLong.
				editor.putString("ultimoAggiornamentoFile",
						String.valueOf(d.getTime()));
			}

			// 0 makes the first ControllaAggiornamenti run check straight away.
			if (prefs.contains("lastUpdateTime") == false) {
				editor.putLong("lastUpdateTime", 0);
			}

			if (prefs.contains("numero_panchinari") == false) {
				editor.putInt("numero_panchinari", 7);
			}

			if (prefs.contains("enable_modifica_ruolo") == false) {
				editor.putBoolean("enable_modifica_ruolo", false);
			}

			if (prefs.contains("disable_assist") == false) {
				editor.putBoolean("disable_assist", false);
			}

			if (prefs.contains("url_news") == false) {
				editor.putString("url_news", "http://m.tuttofantacalcio.it/");
			}

			if (prefs.contains("panchina_vincolata") == false) {
				editor.putBoolean("panchina_vincolata", false);
			}

			if (prefs.contains("enable_voti_personalizzati") == false) {
				editor.putBoolean("enable_voti_personalizzati", false);
			}

			// The punteggio keys are stored as floats, so readers must use getFloat for them;
			// SharedPreferences throws ClassCastException when a key is read with another type
			// than the one stored.
			if (prefs.contains("punteggio_gol") == false) {
				editor.putFloat("punteggio_gol", Float.valueOf(3));
			}

			if (prefs.contains("punteggio_assist") == false) {
				editor.putFloat("punteggio_assist", Float.valueOf(1));
			}

			if (prefs.contains("punteggio_rigore_parato") == false) {
				editor.putFloat("punteggio_rigore_parato", Float.valueOf(3));
			}

			if (prefs.contains("punteggio_ammonizione") == false) {
				editor.putFloat("punteggio_ammonizione", Float.valueOf(-0.5f));
			}

			if (prefs.contains("punteggio_espulsione") == false) {
				editor.putFloat("punteggio_espulsione", Float.valueOf(-1));
			}

			if (prefs.contains("punteggio_gol_subito") == false) {
				editor.putFloat("punteggio_gol_subito", Float.valueOf(-1));
			}

			if (prefs.contains("punteggio_autogol") == false) {
				editor.putFloat("punteggio_autogol", Float.valueOf(-2));
			}

			if (prefs.contains("punteggio_rigore_sbagliato") == false) {
				editor.putFloat("punteggio_rigore_sbagliato",
						Float.valueOf(-3));
			}

			if (prefs.contains("enable_formazione_notifica") == false) {
				editor.putBoolean("enable_formazione_notifica", true);
			}

			if (prefs.contains("enable_suono_formazione_notifica") == false) {
				editor.putBoolean("enable_suono_formazione_notifica", true);
			}

			if (prefs.contains("enable_vibrazione_formazione_notifica") == false) {
				editor.putBoolean("enable_vibrazione_formazione_notifica", true);
			}

			if (prefs.contains("minutiPrimaDellaNotificaFormazione") == false) {
				editor.putInt("minutiPrimaDellaNotificaFormazione", 30);
			}

			// Written only when absent; an install that already holds the previous season keeps
			// it, which is what the season check in onCreate looks for.
			if (prefs.contains("stagioneAttuale") == false) {
				editor.putString("stagioneAttuale", STAGIONE_ATTUALE);
			}

			if (prefs.contains("show_tutti_giocatori") == false) {
				editor.putBoolean("show_tutti_giocatori", false);
			}

			if (prefs.contains("enable_gol_vittoria") == false) {
				editor.putBoolean("enable_gol_vittoria", false);
			}

			if (prefs.contains("enable_gol_pareggio") == false) {
				editor.putBoolean("enable_gol_pareggio", false);
			}

			if (prefs.contains("valore_gol_vittoria") == false) {
				editor.putFloat("valore_gol_vittoria", 1);
			}

			if (prefs.contains("valore_gol_pareggio") == false) {
				editor.putFloat("valore_gol_pareggio", 0.5f);
			}

			if (prefs.contains("valore_rete_inviolata") == false) {
				editor.putFloat("valore_rete_inviolata", 1);
			}

			if (prefs.contains("valore_primo_gol_da") == false) {
				editor.putFloat("valore_primo_gol_da", 66);
			}

			if (prefs.contains("valore_gol_ogni") == false) {
				editor.putFloat("valore_gol_ogni", 6);
			}

			if (prefs.contains("enable_voto_ufficio") == false) {
				editor.putBoolean("enable_voto_ufficio", false);
			}

			if (prefs.contains("valore_voto_ufficio") == false) {
				editor.putFloat("valore_voto_ufficio", 4);
			}

			if (prefs.contains("enable_limite_cambi") == false) {
				editor.putBoolean("enable_limite_cambi", false);
			}

			if (prefs.contains("valore_limite_cambi") == false) {
				editor.putInt("valore_limite_cambi", 3);
			}

			// One commit for all the gaps filled above.
			editor.commit();
		}
	}

	/**
	 * Decides what to offer at startup. Offline it only warns and marks the title; online with no
	 * players it offers the full download; otherwise it looks for new matchday files first and,
	 * when there are none, for a newer server copy of the current matchday file. Both network
	 * checks block until their worker thread answers.
	 */
	private void ControllaDB() {

		db.open();
		if (online) {
			if (db.fetchGiocatori().getCount() == 0) {

				// Matchday records are seeded only when the table is empty, so this step can run
				// on every start without adding duplicates.
				if (db.fetchGiornate().getCount() == 0) {
					db.inserisciGiornateCampionato();
				}

				// Se non ci sono giocatori presenti nel DB chiedo se
				// scaricarli...
				AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(
						this);
				myAlertDialog.setTitle("Stagione "
						+ prefs.getString("stagioneAttuale", STAGIONE_ATTUALE)
						+ "!");
				myAlertDialog.setIcon(R.drawable.icona);

				// 50 KB iniziali + 50 KB per giornata
				int dimensioneAggiornamento = getNumeroGiornata() * 50 + 50;

				// Example of the estimate: on matchday 4 the message says 4 × 50 + 50 = 250 KB;
				// before the first threshold, matchday 0 gives 50 KB, the quotation file alone.
				myAlertDialog.setMessage("Vuoi scaricare la lista dei giocatori?\n\n"
						+ "Dovrai scaricare circa "
						+ String.valueOf(dimensioneAggiornamento)
						+ "KB di dati da internet.\n\n"
						+ "NB: la durata del processo dipende dalla vostra connessione internet e dal vostro dispositivo..");
				myAlertDialog.setCancelable(false);
				myAlertDialog.setPositiveButton("Si",
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface arg0, int arg1) {

								// Starts the same DownloadFileAsync as the update path; it begins
								// at ultimoFileAnalizzato + 1, which on an empty database is the
								// quotation file.
								inserisciGiocatoriFromTXTToDB();
							}
						});

				myAlertDialog.setNegativeButton("Non Ora",
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface arg0, int arg1) {

							}
						});
				myAlertDialog.show();

			} else {
				// Se ci sono giocatori inseriti controllo se ci sono
				// aggiornamenti
				if (devoAggiornare()) {
					AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(
							this);
					myAlertDialog
							.setTitle("E' disponibile un nuovo aggiornamento!");
					myAlertDialog.setIcon(R.drawable.warning);
					// Example: current matchday 6 with ultimoFileAnalizzato 3 gives (6 − 3) × 50 =
					// 150 KB; with -1, nothing loaded, matchday 6 gives 7 × 50 = 350 KB.
					int dimensioneAgg = (getNumeroGiornata() - prefs.getInt(
							"ultimoFileAnalizzato", -1)) * 50; // 50 KB per
																// giornata da
																// aggiornare
					myAlertDialog
							.setMessage("Dovrai scaricare circa "
									+ String.valueOf(dimensioneAgg)
									+ "KB di dati da internet.\n\nVuoi Aggiornare?");
					myAlertDialog.setPositiveButton("Si",
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface arg0,
										int arg1) {

									// The argument is not read by the task; it downloads every URL
									// returned by getUrlsFileMCC.
									new DownloadFileAsync()
											.execute("scaricaFile");
								}
							});

					myAlertDialog.setNegativeButton("Non Ora",
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface arg0,
										int arg1) {

								}
							});
					myAlertDialog.show();
				} else if (devoAggiornareUltimoFile(getNumeroGiornata())) {
					// Nel caso sia avvenuto un'aggiornamento dell'ultimo file
					AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(
							this);
					// Reached only when no new matchday file exists; devoAggiornareUltimoFile has
					// also left the server's last-modified time in ultimoAggiornamentoFileServer
					// for AggiornaVotiAsync to store.
					myAlertDialog.setTitle("Aggiornamento!");
					myAlertDialog.setIcon(R.drawable.warning);

					myAlertDialog
							.setMessage("E' disponibile un aggiornamento dell'ultimo file dei voti!\n\nVuoi Aggiornare?");
					myAlertDialog.setPositiveButton("Si",
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface arg0,
										int arg1) {

									// Reloads only the current matchday; AggiornaVotiAsync
									// overwrites rows already stored instead of adding second
									// ones.
									new AggiornaVotiAsync().execute(String
											.valueOf(getNumeroGiornata()));
								}
							});

					myAlertDialog.setNegativeButton("Non Ora",
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface arg0,
										int arg1) {

								}
							});
					myAlertDialog.show();
				}
			}
		} else {
			// Offline: the cached database is used as it is and the title marks the session as
			// OFFLINE.
			AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
			alertbox.setTitle("No Connessione");

			alertbox.setIcon(R.drawable.warning);
			alertbox.setMessage("Connessione ad internet non disponibile!\n"
					+ "\n"
					+ "Non è stato possibile controllare eventuali aggiornamenti!"
					+ "\n" + "\n" + "Verranno utilizzati i dati salvati finora!");
			alertbox.setNeutralButton("OK",
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface arg0, int arg1) {

						}
					});

			alertbox.show();

			setTitle(getString(R.string.app_name) + " Giornata: "
					+ getNumeroGiornata() + " - OFFLINE");
		}
		// Closes the handle opened at the start; the dialog buttons run later and open the
		// database themselves where they need it.
		db.close();
	}

	/**
	 * Returns true when at least one matchday file after ultimoFileAnalizzato exists on the
	 * server, checking k from ultimoFileAnalizzato + 1 up to the current matchday. trovato stays
	 * true once set, so toasts only report missing files before the first hit. Example:
	 * ultimoFileAnalizzato 2 and matchday 4 with only file 3 published: k = 3 sets true, k = 4 is
	 * missing but shows no toast. With nothing newer it returns false without any network call.
	 */
	private boolean devoAggiornare() {

		int ultimoFileAnalizzato = prefs.getInt("ultimoFileAnalizzato", -1);
		boolean trovato = false;

		if (getNumeroGiornata() > ultimoFileAnalizzato) {

			for (int k = ultimoFileAnalizzato + 1; k <= getNumeroGiornata(); k++) {

				String fileDaScaricare;
				// File names carry a two-digit matchday: 7 gives MCC07.txt and 12 gives MCC12.txt.
				// The same rule is repeated wherever a matchday URL is built below.
				if (k < 10) {
					fileDaScaricare = "http://updates.example/FantacalcioHelper/MCC0"
							+ k + ".txt";
				} else {
					fileDaScaricare = "http://updates.example/FantacalcioHelper/MCC"
							+ k + ".txt";
				}

				// Each check is a blocking GET on its own thread, so the loop costs one round trip
				// per matchday in the range.
				if (existsFileInUrl(fileDaScaricare) == true)
					trovato = true;

				if (trovato == false) {
					Toast toast = Toast.makeText(CustomTabActivity.this,
							"Gli aggiornamenti per la " + k + "° giornata non sono ancora usciti! ",
							Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
					toast.show();
				}

			}

			return trovato;
		}

		return trovato;
	}

	/**
	 * Callers pass getNumeroGiornata() as the argument. Compares the server's last-modified time
	 * for that matchday file with the stored ultimoAggiornamentoFile and returns true only when
	 * the server copy is newer; a missing header, which reads as 0, or any connection failure
	 * returns false.
	 */
	private boolean devoAggiornareUltimoFile(int ultimoFileAnalizzato) {

		Long UltimoMioAggiornamento = 0L;
		// Written by ControllaPrefs and both tasks as a decimal string of epoch milliseconds; "0"
		// is used when the key is absent.
		UltimoMioAggiornamento = Long.parseLong(prefs.getString(
				"ultimoAggiornamentoFile", "0"));

		Boolean daAggiornare = false;

		String fileDaScaricare;
		if (ultimoFileAnalizzato < 10) {
			fileDaScaricare = "http://updates.example/FantacalcioHelper/MCC0"
					+ ultimoFileAnalizzato + ".txt";
		} else {
			fileDaScaricare = "http://updates.example/FantacalcioHelper/MCC"
					+ ultimoFileAnalizzato + ".txt";
		}

		HttpURLConnection httpCon = null;

		try {
			URL url = new URL(fileDaScaricare);
			httpCon = (HttpURLConnection) url.openConnection();
			final HttpURLConnection con = httpCon;

			// getLastModified makes the request, so it goes through fuoriDalThreadUI; the answer
			// also stays in the field for AggiornaVotiAsync.
			ultimoAggiornamentoFileServer = fuoriDalThreadUI(new Callable<Long>() {
				public Long call() {
					return con.getLastModified();
				}
			});

			if (ultimoAggiornamentoFileServer == 0L) {
				/* Can't get last-modified date for some reason... */
				Log.e("Debug", "No last-modified information.");
				daAggiornare = false;
			} else {

				// Example: stored 1000 and server 2000 gives true; equal values give false, so
				// once the server time has been stored the same file is not offered again.
				if (UltimoMioAggiornamento < ultimoAggiornamentoFileServer) {
					daAggiornare = true;
				}
			}

		} catch (Exception e) {
			Log.e("Debug",
					"Errore nel collegamento al server " + e.getMessage());
			return false;
		} finally {
			// Runs on every path, including the early return from the catch.
			if (httpCon != null) {
				httpCon.disconnect();
			}
		}

		return daAggiornare;
	}

	/**
	 * Makes the request on a thread of its own and waits for its answer. The checks are asked for on
	 * the UI thread (onCreate, the menu, BackgroundService), where Android allows no network.
	 */
	static <T> T fuoriDalThreadUI(Callable<T> richiesta) throws Exception {
		// FutureTask runs the callable on a new thread; get() blocks the caller until it finishes,
		// rethrows a failure wrapped in ExecutionException, and returns the callable's result.
		FutureTask<T> risposta = new FutureTask<T>(richiesta);
		new Thread(risposta).start();
		return risposta.get();
	}

	/**
	 * Returns true only for an HTTP 200 answer to a GET; redirects are not followed, so a 3xx
	 * answer counts as missing, and any exception returns false. setFollowRedirects is a static,
	 * process-wide setting, so it also applies to every HttpURLConnection opened afterwards.
	 */
	public static boolean existsFileInUrl(String urlToCheck) {
		try {
			HttpURLConnection.setFollowRedirects(false);
			// note : you may also need
			// HttpURLConnection.setInstanceFollowRedirects(false)
			final HttpURLConnection con = (HttpURLConnection) new URL(urlToCheck)
					.openConnection();
			con.setRequestMethod("GET");
			boolean trovato = fuoriDalThreadUI(new Callable<Boolean>() {
				public Boolean call() throws Exception {
					return (con.getResponseCode() == HttpURLConnection.HTTP_OK);
				}
			});
			// Disconnects as soon as the status is known; the response body is never read.
			con.disconnect();
			return trovato;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Lists, in ascending order, the matchday file URLs from ultimoFileAnalizzato + 1 to the
	 * current matchday that exist on the server; DownloadFileAsync depends on that order. Example:
	 * ultimoFileAnalizzato -1 on matchday 2 checks files 00, 01 and 02. With nothing newer or
	 * nothing published it returns an empty array, and the task then only shows and removes its
	 * dialogs.
	 */
	public String[] getUrlsFileMCC() {

		String url;

		ArrayList<String> aL = new ArrayList<String>();
		if (getNumeroGiornata() > prefs.getInt("ultimoFileAnalizzato", -1)) {
			for (int i = (prefs.getInt("ultimoFileAnalizzato", -1) + 1); i <= getNumeroGiornata(); i++) {

				if (i < 10) {
					url = "http://updates.example/FantacalcioHelper/MCC0"
							+ i + ".txt";
				} else {
					url = "http://updates.example/FantacalcioHelper/MCC"
							+ i + ".txt";
				}

				// A missing matchday is skipped instead of ending the list, so a gap still lets
				// later published files through.
				if (existsFileInUrl(url) == true)
					aL.add(url);
			}
		}

		// toArray fills the presized array, so its length equals the number of URLs found.
		String[] des = new String[aL.size()];
		des = aL.toArray(des);

		return des;
	}

	/**
	 * Adds one tab whose indicator is the inflated custom view. The four known tags load an
	 * activity as content; any other tag shows the given view through a content factory.
	 */
	private void setupTab(final View view, final String tag) {

		View tabview = createTabView(mTabHost.getContext(), tag);

		if (tag.equals(TAB_0)) {
			spec = mTabHost.newTabSpec(tag)
					.setIndicator(tabview)
					.setContent(
							new Intent(this, Home.class)
									.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		} else if (tag.equals(TAB_1)) {
			spec = mTabHost.newTabSpec(tag)
					.setIndicator(tabview)
					.setContent(
							new Intent(this, News.class)
									.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		} else if (tag.equals(TAB_2)) {
			spec = mTabHost.newTabSpec(tag)
					.setIndicator(tabview)
					.setContent(
							new Intent(this, Squadre.class)
									.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		} else if (tag.equals(TAB_3)) {
			spec = mTabHost.newTabSpec(tag)
					.setIndicator(tabview)
					.setContent(
							new Intent(this, Statistiche.class)
									.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		} else {
			spec = mTabHost.newTabSpec(tag).setIndicator(tabview)
					.setContent(new TabContentFactory() {

						public View createTabContent(String tag) {
							return view;
						}
					});
		}
		mTabHost.addTab(spec);
	}

	/**
	 * Menu entries exist only while the Home tab, index 0, is showing; the other tabs get an empty
	 * menu and true is still returned.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		switch (mTabHost.getCurrentTab()) {
		case 0: // Riquadro Principale(HOME)

			// Item ids drive onOptionsItemSelected, while order sets the display order. The menu
			// shows Impostazioni, Aggiorna Voti, Controlla Aggiornamenti, Calendario, Resetta
			// Database, Esci, Crediti, Dona, Acquisti.
			int order = 1;
			int group = 0;
			// The second argument is the item id matched in onOptionsItemSelected: 0 check
			// updates, 1 settings, 2 reset, 3 exit, 4 credits, 5 donate, 6 reload votes, 7
			// calendar, 8 purchases.
			menu.add(group, 1, order, "Impostazioni").setIcon(
					R.drawable.impostazioni);
			menu.add(group, 0, order + 3, "Controlla Aggiornamenti").setIcon(
					R.drawable.agg);
			menu.add(group, 4, order + 7, "Crediti").setIcon(R.drawable.info);
			menu.add(group, 2, order + 5, "Resetta Database").setIcon(
					R.drawable.resetta_database);
			menu.add(group, 3, order + 6, "Esci").setIcon(R.drawable.esci);
			menu.add(group, 5, order + 8, "Dona!").setIcon(R.drawable.donate);
			menu.add(group, 8, order + 9, "Acquisti").setIcon(R.drawable.donate);
			menu.add(group, 6, order + 1, "Aggiorna Voti").setIcon(
					R.drawable.aggiorna);

			menu.add(group, 7, order + 4, "Calendario (beta)").setIcon(R.drawable.partite);

			break;

		case 1: // Riquadro NEWS

			break;

		case 2: // Riquadro SQUADRE

			break;

		case 3: // Riquadro STATISTICHE

			break;
		}

		return true;

	}

	/**
	 * Handles Home-tab items by id; false is returned whatever the item.
	 */
	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		switch (mTabHost.getCurrentTab()) {
		case 0: // Case dell'Home
			switch (item.getItemId()) {
			case 0: // Controlla Aggiornamenti
				// Same decision as ControllaDB, except that a full download first seeds missing
				// matchday rows and the no-update case shows a toast instead of nothing.
				if (online) {
					if (devoAggiornare()) {
						AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(
								this);
						myAlertDialog
								.setTitle("E' disponibile un nuovo aggiornamento!");

						int dimensioneAgg = (getNumeroGiornata() - prefs.getInt(
								"ultimoFileAnalizzato", -1)) * 50; // 50 KB per
																	// giornata
																	// da
																	// aggiornare
						myAlertDialog
								.setMessage("Dovrai scaricare circa "
										+ String.valueOf(dimensioneAgg)
										+ "KB di dati da internet.\n\nVuoi Aggiornare?");

						myAlertDialog.setIcon(R.drawable.warning);
						myAlertDialog.setPositiveButton("Si",
								new DialogInterface.OnClickListener() {

									public void onClick(DialogInterface arg0,
											int arg1) {
										// Seeds matchday records when the table is empty before
										// the download starts, as in the first-download path of
										// ControllaDB.
										db.open();
										if (db.fetchGiornate().getCount() == 0) {
											db.inserisciGiornateCampionato();
										}
										db.close();

										new DownloadFileAsync()
												.execute("scaricaFile");
									}
								});

						myAlertDialog.setNegativeButton("Non Ora",
								new DialogInterface.OnClickListener() {

									public void onClick(DialogInterface arg0,
											int arg1) {

									}
								});
						myAlertDialog.show();
					} else if (devoAggiornareUltimoFile(getNumeroGiornata())) {
						// Nel caso sia avvenuto un'aggiornamento dell'ultimo
						// file
						AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(
								CustomTabActivity.this);
						myAlertDialog.setTitle("Aggiornamento!");
						myAlertDialog.setIcon(R.drawable.agg);

						myAlertDialog
								.setMessage("E' disponibile un aggiornamento dell'ultimo file dei voti!\n\nVuoi Aggiornare?");
						myAlertDialog.setPositiveButton("Si",
								new DialogInterface.OnClickListener() {

									public void onClick(DialogInterface arg0,
											int arg1) {

										new AggiornaVotiAsync().execute(String
												.valueOf(getNumeroGiornata()));
									}
								});

						myAlertDialog.setNegativeButton("Non Ora",
								new DialogInterface.OnClickListener() {

									public void onClick(DialogInterface arg0,
											int arg1) {

									}
								});
						myAlertDialog.show();
					} else {
						Toast toast = Toast.makeText(CustomTabActivity.this,
								"Nessun aggiornamento rilevato!",
								Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
						toast.show();
					}
				} else {
					AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
					alertbox.setTitle("No Connessione");

					alertbox.setIcon(R.drawable.warning);
					alertbox.setMessage("Connessione ad internet non disponibile!\n"
							+ "\n"
							+ "Impossibile controllare gli aggiornamenti!");
					alertbox.setNeutralButton("OK",
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface arg0,
										int arg1) {

								}
							});

					alertbox.show();
				}
				break;
			case 1:
				Intent myIntent = new Intent(CustomTabActivity.this,
						Impostazioni.class);
				startActivity(myIntent);
				break;

			case 2:
				// Wipes the database and rewinds ultimoFileAnalizzato to -1, so the next update
				// downloads from the quotation file again; unlike the season reset, no default
				// team is created here.
				AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(
						CustomTabActivity.this);
				myAlertDialog.setTitle("Sei sicuro?");
				myAlertDialog.setIcon(R.drawable.warning);
				myAlertDialog
						.setMessage("Vuoi realmente resettare il Database?\nPerderai formazioni, rosa, e dovrai rifare tutti gli aggiornamenti dalla prima giornata!");
				myAlertDialog.setCancelable(false);
				myAlertDialog.setPositiveButton("Si",
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface arg0, int arg1) {

								db.open();
								db.clearDatabase();
								db.close();
								Editor editor = prefs.edit();
								if (editor != null) {
									editor.putInt("ultimoFileAnalizzato", -1);
									editor.putString("ultimoAggiornamento",
											"MAI");
									editor.commit();
								}

								CustomTabActivity.this.runOnUiThread(new Runnable() {
									public void run() {
										Home.tvLastUpdate
												.setText("Ultimo Aggiornamento: MAI");
									}
								});

							}

						});

				myAlertDialog.setNegativeButton("No",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface arg0, int arg1) {

							}
						});
				myAlertDialog.show();
				break;

			case 3:
				// Exit finishes the activity and then ends the whole process from a separate
				// thread.
				new Thread(new Runnable() {

					@Override
					public void run() {

						CustomTabActivity.this.finish();
						android.os.Process
								.killProcess(android.os.Process.myPid());
						System.exit(0);
					}
				}).start();
				break;

			case 4:

				// Credits dialog with the app's versionName, left empty if the lookup fails,
				// linked text and buttons to close, share and open the store page.
				final Dialog dialog1 = new Dialog(CustomTabActivity.this);
				dialog1.setContentView(R.layout.maindialog);

				String versionName = "";
				try {

					versionName = getPackageManager().getPackageInfo(
							getPackageName(), 0).versionName;

				} catch (NameNotFoundException e1) {
					e1.printStackTrace();
				}
				dialog1.setTitle("Fantacalcio Helper versione " + versionName);
				dialog1.setCancelable(true);

				// set up text
				TextView text = (TextView) dialog1
						.findViewById(R.id.tvCreditiDialog);
				// LinkMovementMethod makes the links in the credits text clickable.
				text.setMovementMethod(LinkMovementMethod.getInstance());
				text.setText(R.string.crediti);

				// set up image view
				ImageView img = (ImageView) dialog1
						.findViewById(R.id.imgCreditiDialog);
				img.setImageResource(R.drawable.icona_ufficiale);

				// set up button
				final Button button = (Button) dialog1
						.findViewById(R.id.btnOK_Dialog);
				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog1.dismiss();
					}
				});

				// set up button
				final Button btn_twitter = (Button) dialog1
						.findViewById(R.id.btn_twitter);
				btn_twitter.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						shareOnTwitter("Condividi su Twitter",
								getString(R.string.twitter));
					}

					// Shares the text through a chooser limited to the client found, or shows a
					// toast when no known client is installed.
					private void shareOnTwitter(String subject, String text) {

						Intent shareIntent = findTwitterClient();

						if (shareIntent != null) {
							shareIntent.setType("text/plain");

							shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
							shareIntent.putExtra(Intent.EXTRA_TEXT, text);
							CustomTabActivity.this.startActivity(Intent
									.createChooser(shareIntent,
											"Condividi con Twitter"));

						} else {
							Toast toast = Toast
									.makeText(
											CustomTabActivity.this,
											"Non è stata trovata alcuna applicazione per Twitter!",
											Toast.LENGTH_SHORT);
							toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
							toast.show();
						}
					}

					/*
					 * This method introspects all installed applications
					 * looking for whether Twitter is installed.
					 * 
					 * @return
					 */
					public Intent findTwitterClient() {
						// Checked in this order: a package earlier in the array wins even if a
						// later one comes first among the resolved activities, and matching uses
						// startsWith on the package name.
						final String[] twitterApps = {
								"com.twitter.android",
								"com.twidroid",
								"com.handmark.tweetcaster",
								"com.thedeck.android"
						};

						Intent tweetIntent = new Intent();
						tweetIntent.setType("text/plain");
						final PackageManager packageManager = getPackageManager();
						// Lists every activity that accepts a plain-text intent with the default
						// category.
						List<ResolveInfo> list = packageManager
								.queryIntentActivities(tweetIntent,
										PackageManager.MATCH_DEFAULT_ONLY);

						for (int i = 0; i < twitterApps.length; i++) {
							for (ResolveInfo resolveInfo : list) {
								String p = resolveInfo.activityInfo.packageName;
								if (p != null && p.startsWith(twitterApps[i])) {
									tweetIntent.setPackage(p);
									return tweetIntent;
								}
							}
						}

						return null;
					}
				});

				// set up button
				final Button review = (Button) dialog1
						.findViewById(R.id.btnDette_Dialog);
				review.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Uri marketUri = Uri.parse("market://details?id="
								+ getPackageName());
						startActivity(new Intent(Intent.ACTION_VIEW)
								.setData(marketUri));
					}
				});

				// now that the dialog is set up, it's time to show it
				dialog1.show();

				break;

			case 5:
				// Opens the donation page with NEW_TASK set, calling startActivity from a separate
				// thread.
				final Intent visit = new Intent(Intent.ACTION_VIEW);
				visit.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				visit.setData(Uri
						.parse("https://www.paypal.com/cgi-bin/webscr?cmd=_s-xclick&hosted_button_id=YOUR_BUTTON_ID"));
				new Thread(new Runnable() {

					@Override
					public void run() {
						CustomTabActivity.this.startActivity(visit);
					}
				}).start();
				break;

			case 6:
				// 0 means only the quotation file is loaded, so that file is reloaded directly;
				// above 0 the user picks a matchday; -1, nothing loaded, does nothing.
				int ultimoFile = prefs.getInt("ultimoFileAnalizzato", -1);

				if (ultimoFile == 0) {
					new AggiornaVotiAsync().execute("00");
				} else if (ultimoFile > 0) {
					aggiornaVoti();
				}

				break;
				
			case 7:
				Intent myIntent2 = new Intent(CustomTabActivity.this,
						Calendario.class);
				startActivity(myIntent2);
				break;

			case 8:
				Intent myIntent3 = new Intent(CustomTabActivity.this,
						InAppBillingActivity.class);
				startActivity(myIntent3);
				break;
			}
			break;
		}
		return false;
	}

	/**
	 * Shows a spinner of matchdays and reloads the one picked; no adapter is set here, so the
	 * entries come from the layout. Position p stands for matchday p + 1, and only positions below
	 * ultimoFileAnalizzato are accepted. Example: with 5 loaded, positions 0–4 mean matchdays 1–5;
	 * position 7 shows a toast for matchday 8 and reverts to matchday 5.
	 */
	private void aggiornaVoti() {
		final Dialog dialog = new Dialog(CustomTabActivity.this);
		dialog.setContentView(R.layout.dialog_formazione);
		dialog.setTitle("Scegli La Giornata Da Aggiornare:");
		dialog.setCancelable(true);

		final Spinner spinnerFormazione = (Spinner) dialog
				.findViewById(R.id.spinnerFormazione);
		spinnerFormazione.setPrompt("Scegli la giornata da aggiornare:");
		// Only reached with ultimoFileAnalizzato above 0, so the starting position is 0 or more.
		spinnerFormazione.setSelection(prefs.getInt("ultimoFileAnalizzato", -1) - 1);
		// Android also calls this listener for the initial selection, so nGiornata is set even if
		// the user presses OK without touching the spinner.
		spinnerFormazione.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long id) {

				if (pos < prefs.getInt("ultimoFileAnalizzato", -1)) {
					nGiornata = pos + 1;
				} else {
					Toast.makeText(CustomTabActivity.this,
							"Non sono ancora usciti gli aggiornamenti per la "
									+ (pos + 1) + "° giornata.",
							Toast.LENGTH_SHORT).show();
					spinnerFormazione
							.setSelection(prefs.getInt("ultimoFileAnalizzato",
									-1) - 1);
					nGiornata = prefs.getInt("ultimoFileAnalizzato", -1);
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		final Button btn_elimina_tutte_le_formazioni = (Button) dialog
				.findViewById(R.id.btn_elimina_tutte_le_formazioni);
		// The layout's delete-all button has no role in this dialog and is hidden.
		btn_elimina_tutte_le_formazioni.setVisibility(View.GONE);

		final Button btn_esegui_Dialog = (Button) dialog
				.findViewById(R.id.dialogButtonOK);
		btn_esegui_Dialog.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passes the chosen matchday as a decimal string; AggiornaVotiAsync pads it to two
				// digits when it builds the file name.
				new AggiornaVotiAsync().execute(String.valueOf(nGiornata));
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	/**
	 * Inflates the tab indicator, sets its label and places the tab's icon below the text, the
	 * bottom slot of the compound drawables; a label outside the four tags gets no icon.
	 */
	private static View createTabView(final Context context, final String text) {
		View view = LayoutInflater.from(context).inflate(R.layout.tabs_bg, null);

		TextView tv = (TextView) view.findViewById(R.id.tabsText);
		tv.setText(text);
		// set the icons
		if (text.equals(TAB_0)) {
			tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
					R.drawable.home_icon);
		} else if (text.equals(TAB_1)) {
			tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
					R.drawable.news_icon);
		} else if (text.equals(TAB_2)) {
			tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
					R.drawable.squadre_icon);
		} else if (text.equals(TAB_3)) {
			tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
					R.drawable.stats_icon);
		}
		return view;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Cleared so a version-check result that arrives while paused opens no dialog; it is
		// created again only in ControllaAggiornamenti, not on resume.
		mHandler = null;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Shows the title set by the child activity of the current tab in this activity's title bar;
	 * failures are only logged.
	 */
	protected void onChildTitleChanged(Activity childActivity,
			CharSequence title) {

		try {
			setTitle(title);
		} catch (Exception e) {
			Log.e("Debug", "Impossibile cambiare il titolo. Errore: "
					+ e.getMessage());
		} 
	}
	
	/**
	 * Reloads one matchday file; the argument is the matchday as a decimal string, 0 for the
	 * quotation file. It downloads the file with a progress bar, then parses it under a spinner,
	 * inserting missing players and matchday rows and overwriting values already stored. Unlike
	 * DownloadFileAsync it never moves ultimoFileAnalizzato.
	 */
	class AggiornaVotiAsync extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Shown on the UI thread before doInBackground starts; onCreateDialog builds the bar
			// that the progress updates write to.
			showDialog(DIALOG_DOWNLOAD_PROGRESS);

		}

		@Override
		protected String doInBackground(String... numeroGiornata) {

			PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
			// Keeps the screen on through download and parsing; as it is not reference counted,
			// the single release in onPostExecute frees it whatever happened in between.
			mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK,
					"MyTAG");
			mWakeLock.setReferenceCounted(false);
			mWakeLock.acquire();

			String numGiornata;

			ArrayList<String> urls = new ArrayList<String>();

			// Example: "7" gives MCC07.txt, and "00" parses to 0 and gives MCC00.txt.
			if (Integer.parseInt(numeroGiornata[0]) < 10) {
				urls.add("http://updates.example/FantacalcioHelper/MCC0"
						+ Integer.parseInt(numeroGiornata[0]) + ".txt");
			} else {
				urls.add("http://updates.example/FantacalcioHelper/MCC"
						+ Integer.parseInt(numeroGiornata[0]) + ".txt");
			}
			int count;

			for (int i = 0; i < urls.size(); i++) {

				numGiornata = urls.get(i).substring(
						urls.get(i).lastIndexOf('/') + 1,
						urls.get(i).length());

				// Characters 3 and 4 of the file name are the two digits, so MCC07.txt gives 07;
				// this padded form goes out with DOWNLOAD and is compared with "00" in
				// onProgressUpdate.
				numGiornata = numGiornata.substring(3, 5);

				publishProgress("DOWNLOAD(" + numGiornata + ")");

				try {
					URL url = new URL(urls.get(i));

					URLConnection conexion = url.openConnection();
					conexion.connect();

					int lenghtOfFile = conexion.getContentLength();

					// The URL is opened a second time for the body; the first connection only
					// supplied the length.
					InputStream input = new BufferedInputStream(url.openStream());
					// Saved under the same file name at the root of external storage; the parsing
					// loop reopens it through getExternalStorageDirectory.
					OutputStream output = new FileOutputStream(
							"/sdcard/"
									+ urls.get(i).substring(urls.get(i)
											.lastIndexOf('/') + 1,
											urls.get(i).length()));

					byte data[] = new byte[1024];

					long total = 0;

					while ((count = input.read(data)) != -1) {
						total += count;

						// Percentage of bytes read over the content length: 512 of 2048 bytes
						// gives 25.
						publishProgress("" + (int) ((total * 100) / lenghtOfFile));
						output.write(data, 0, count);
					}

					output.flush();
					output.close();
					input.close();
				} catch (Exception e) {
					Log.e("Debug", "Errore in Scarico File: " + e.getMessage());
					// A partial file is not read as if it were whole.
					new File("/sdcard/" + urls.get(i).substring(urls.get(i).lastIndexOf('/') + 1)).delete();
				}
			}

			// Swaps the bar for the spinner before parsing starts.
			publishProgress("finish");

			for (int i = 0; i < urls.size(); i++) {

				numGiornata = urls.get(i).substring(
						urls.get(i).lastIndexOf('/') + 1,
						urls.get(i).length());

				// Parsed back to an int, so MCC07.txt gives 7; this unpadded value is the matchday
				// stored in the database and sent with ANALIZZO.
				numGiornata = String
						.valueOf(Integer.parseInt(numGiornata.substring(3, 5)));

				publishProgress("ANALIZZO(" + numGiornata + ")");

				File sdcard = Environment.getExternalStorageDirectory();

				File file = new File(sdcard, urls.get(i).substring(
						urls.get(i).lastIndexOf('/') + 1, urls.get(i).length()));

				// A failed download left no file, so that matchday is skipped without a message.
				if (file.exists()) {

					BufferedReader br;
					try {

						br = new BufferedReader(new FileReader(file));

						String line, id_gazzetta, nome_giocatore, squadra, ruolo, quotazione, attivo, idGiocatore, presenze, ammonizioni, espulsioni, rigoriSbagliati, rigoriParati, rigoriTirati, autogol, golVittoria, golPareggio, titolare, subentrato, numAssist, piu25,
								meno25, casa;
						String[] riga;
						Double voto = 0.0, fantaVoto = 0.0;
						String golFatti = "0", golSubiti = "0";

						db.open();
						// All lines of one file go into one transaction, marked successful only
						// after the last line; an exception on any line leaves it unmarked when
						// finally ends it.
						db.beginTransaction();

						while ((line = br.readLine()) != null) {
							// Columns are separated by a pipe, escaped because split takes a
							// regex. The highest index read is 27, so a line needs at least 28
							// columns; a shorter one throws and aborts the rest of the file.
							riga = line.split("\\|");
							id_gazzetta = riga[0];
							// Surrounding quotes are stripped from name and team.
							nome_giocatore = riga[2].replace("\"", "");
							squadra = riga[3].replace("\"", "");

							// Role codes 0 to 3 map to the four roles; any other number stores a
							// marker string instead of failing, while a non-numeric value throws.
							switch (Integer.valueOf(riga[5])) {
							case 0:
								ruolo = "Portiere";
								break;
							case 1:
								ruolo = "Difensore";
								break;
							case 2:
								ruolo = "Centrocampista";
								break;
							case 3:
								ruolo = "Attaccante";
								break;
							default:
								ruolo = "ERRORE! FILE CORROTTO";
							}

							quotazione = riga[27];
							attivo = riga[4];

							// The database's own player id, looked up from the external id in
							// column 0.
							idGiocatore = String.valueOf(db
									.getIdGiocatoreFromIDGazzetta(id_gazzetta)); // ID
																					// Integer
																					// Giocatore
							voto = Double.valueOf(riga[10]);
							fantaVoto = Double.valueOf(riga[7]);
							presenze = riga[6];
							golFatti = riga[11];
							golSubiti = riga[12];
							
							numAssist = riga[15];
							ammonizioni = riga[16];
							espulsioni = riga[17];

							rigoriParati = riga[20];
							rigoriTirati = riga[18];
							rigoriSbagliati = riga[21];
							autogol = riga[22];

							golVittoria = riga[13];
							golPareggio = riga[14];

							titolare = riga[24];
							subentrato = riga[23];
							piu25 = riga[9];
							meno25 = riga[8];
							casa = riga[26];
							
							// A player row is created only once; later lines refresh it through
							// updateGiocatore instead.
							if (db.giocatoreGiaInserito(id_gazzetta) == false) {

								db.insertGiocatore(id_gazzetta, nome_giocatore,
										squadra, ruolo, quotazione,
										attivo);

							}

							// Insert-if-missing followed by an unconditional update makes a reload
							// overwrite the matchday's values instead of adding a second row.
							if (db.giocatoreGiaInseritoInGiocatoreGiornata(
									idGiocatore, numGiornata) == false) {
								db.insertValoriGiocatoreAllaGiornata(
										idGiocatore, numGiornata, presenze,
										String.valueOf(voto),
										String.valueOf(fantaVoto), golFatti,
										golSubiti, numAssist, ammonizioni,
										espulsioni, rigoriParati,
										rigoriSbagliati, rigoriTirati, autogol,
										golVittoria, golPareggio, subentrato, titolare, piu25, meno25, casa);
							}

							db.updateValoriGiocatoreAllaGiornata(idGiocatore,
									numGiornata, presenze,
									String.valueOf(voto),
									String.valueOf(fantaVoto), golFatti,
									golSubiti, numAssist, ammonizioni,
									espulsioni, rigoriParati, rigoriSbagliati,
									rigoriTirati, autogol, golVittoria,
									golPareggio, subentrato, titolare, piu25, meno25, casa);
							

							// With role editing enabled, team, quotation, role and status stay as
							// stored, so manual role changes survive the reload.
							if (prefs.getBoolean("enable_modifica_ruolo", false) == false) {
								db.updateGiocatore(id_gazzetta, squadra,
										quotazione, ruolo, attivo);
							}

						}
						br.close();

						db.setTransactionSuccessful();

						// The same pattern ControllaPrefs parses, so this display string can later
						// be turned back into milliseconds.
						final SimpleDateFormat formatter = new SimpleDateFormat(
								"dd-MMM-yyyy 'alle' HH:mm:ss");
						final GregorianCalendar cal = (GregorianCalendar) Calendar
								.getInstance();

						Editor editor = prefs.edit();
						if (editor != null) {
							editor.putString("ultimoAggiornamento",
									formatter.format(cal.getTime()));
							
							// Only a positive server time left earlier by devoAggiornareUltimoFile
							// is stored; the next last-file check then returns false until the
							// server copy changes again.
							if(ultimoAggiornamentoFileServer > 0){
								editor.putString("ultimoAggiornamentoFile", String.valueOf(ultimoAggiornamentoFileServer));
							}
							
							editor.commit();
						}

						// Updates the Home tab label on the UI thread, since this code runs on the
						// task's thread.
						CustomTabActivity.this.runOnUiThread(new Runnable() {
							public void run() {
								Home.tvLastUpdate.setText("Ultimo Aggiornamento: "
										+ formatter.format(cal.getTime()));
							}
						});

					} catch (IOException e) {
						Log.e("Debug",
								"Errore di lettura del file di testo "
										+ file.getName());
					} catch (Exception ee) {
						Log.e("Debug", "Errore in Analizzo File: "
								+ ee.getMessage());
					} finally {

						// If the failure came before the database was opened, it is opened here so
						// endTransaction and close run on an open handle.
						if (db == null || db.isOpen() == false) {
							db.open();
						}

						db.endTransaction();
						db.close();

						// The file is deleted whether parsing succeeded or not, so the next reload
						// downloads it again.
						file.delete();
					}
				}
			}
			return null;
		}

		/**
		 * Runs on the UI thread and reads a small protocol: finish swaps the bar for the spinner,
		 * DOWNLOAD(nn) and ANALIZZO(n) set the message, and anything else must be an integer
		 * percentage.
		 */
		protected void onProgressUpdate(String... progress) {
			super.onProgressUpdate(progress);

			if (progress[0].equalsIgnoreCase("finish")) {
				CustomTabActivity.this.removeDialog(DIALOG_DOWNLOAD_PROGRESS);
				CustomTabActivity.this.showDialog(DIALOG_SPINNER_ID);
			} else if (progress[0].contains("DOWNLOAD(")) {

				String[] temp;
				// "DOWNLOAD(07)" splits on "(" into DOWNLOAD and "07)", then on ")" into 07.
				temp = progress[0].split("\\(");
				temp = temp[1].split("\\)");

				String numGiorn = temp[0];

				// The download tag carries the padded number, so the quotation file appears as 00
				// here but as 0 in the ANALIZZO branch.
				if (numGiorn.equalsIgnoreCase("00") == false) {
					// The bar restarts at 0 for each file.
					mProgressDialog.setProgress(0);
					mProgressDialog.setMessage("Download Aggiornamento "
							+ numGiorn + "° Giornata...");
				} else {
					mProgressDialog.setMessage("Download Quotazioni...");
				}

			} else if (progress[0].contains("ANALIZZO(")) {
				String[] temp;
				temp = progress[0].split("\\(");
				temp = temp[1].split("\\)");

				String numGiorn = temp[0];

				if (numGiorn.equalsIgnoreCase("0") == false) {
					mProgressDialog.setMessage("Elaboro Aggiornamento "
							+ numGiorn + "° Giornata...");
				} else {
					mProgressDialog.setMessage("Elaboro Quotazioni...");
				}

			} else {
				// Writes to whichever dialog mProgressDialog holds, which during downloads is the
				// horizontal bar.
				mProgressDialog.setProgress(Integer.parseInt(progress[0]));
			}
		}

		/**
		 * Removing the spinner destroys it, so the next showDialog builds new dialogs through
		 * onCreateDialog.
		 */
		protected void onPostExecute(String unused) {
			CustomTabActivity.this.removeDialog(DIALOG_SPINNER_ID);

			if (mWakeLock != null) {
				if (mWakeLock.isHeld())
					mWakeLock.release();
			}
		}
	}

	/**
	 * Downloads and loads every missing matchday file from getUrlsFileMCC, the quotation file
	 * first when nothing is loaded. MCC00.txt only creates players; the other files also insert a
	 * matchday row for each line. ultimoAggiornamentoFile is set to the local time of each
	 * successful parse.
	 */
	class DownloadFileAsync extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			showDialog(DIALOG_DOWNLOAD_PROGRESS);

		}

		@Override
		protected String doInBackground(String... tutti) {

			PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
			mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK,
					"MyTAG");
			mWakeLock.setReferenceCounted(false);
			mWakeLock.acquire();

			String numGiornata;

			// The existence checks run here on the task's thread, each through its own extra
			// worker from fuoriDalThreadUI.
			String[] urls = getUrlsFileMCC();

			int count;
			// Set by the first file that fails to download or to be read: the files after it are
			// still read, but ultimoFileAnalizzato stays before it, so the next update takes it again.
			boolean fallito = false;

			for (int i = 0; i < urls.length; i++) {

				numGiornata = urls[i].substring(
						urls[i].lastIndexOf('/') + 1, urls[i].length());

				numGiornata = numGiornata.substring(3, 5);

				publishProgress("DOWNLOAD(" + numGiornata + ")");

				try {
					URL url = new URL(urls[i]);

					URLConnection conexion = url.openConnection();
					conexion.connect();

					int lenghtOfFile = conexion.getContentLength();

					InputStream input = new BufferedInputStream(url.openStream());
					OutputStream output = new FileOutputStream(
							"/sdcard/"
									+ urls[i].substring(urls[i]
											.lastIndexOf('/') + 1,
											urls[i].length()));

					byte data[] = new byte[1024];

					long total = 0;

					while ((count = input.read(data)) != -1) {
						total += count;

						publishProgress("" + (int) ((total * 100) / lenghtOfFile));
						output.write(data, 0, count);
					}

					output.flush();
					output.close();
					input.close();
				} catch (Exception e) {
					Log.e("Debug", "Errore in Scarico File: " + e.getMessage());
					// A partial file is not read as if it were whole.
					new File("/sdcard/" + urls[i].substring(urls[i].lastIndexOf('/') + 1)).delete();
				}
			}

			publishProgress("finish");

			for (int i = 0; i < urls.length; i++) {

				numGiornata = urls[i].substring(
						urls[i].lastIndexOf('/') + 1,
						urls[i].length());

				// MCC00.txt becomes 0, which onProgressUpdate shows as the quotation step.
				numGiornata = String
						.valueOf(Integer.parseInt(numGiornata.substring(3, 5)));

				publishProgress("ANALIZZO(" + numGiornata + ")");

				File sdcard = Environment.getExternalStorageDirectory();

				File file = new File(sdcard, urls[i].substring(
						urls[i].lastIndexOf('/') + 1, urls[i].length()));

				if (file.exists()) {

					BufferedReader br;
					try {
						br = new BufferedReader(new FileReader(file));

						String line, id_gazzetta, nome_giocatore, squadra, ruolo, quotazione, attivo, idGiocatore, presenze, ammonizioni, espulsioni, rigoriSbagliati, rigoriParati, rigoriTirati, autogol, golVittoria, golPareggio, titolare, subentrato, numAssist, piu25,
								meno25, casa;
						String[] riga;
						Double voto = 0.0, fantaVoto = 0.0;
						String golFatti = "0", golSubiti = "0";

						db.open();
						// Same rule as in AggiornaVotiAsync: any exception leaves this file's
						// changes unmarked when endTransaction runs.
						db.beginTransaction();

						while ((line = br.readLine()) != null) {
							riga = line.split("\\|");
							id_gazzetta = riga[0];
							nome_giocatore = riga[2].replace("\"", "");
							squadra = riga[3].replace("\"", "");

							switch (Integer.valueOf(riga[5])) {
							case 0:
								ruolo = "Portiere";
								break;
							case 1:
								ruolo = "Difensore";
								break;
							case 2:
								ruolo = "Centrocampista";
								break;
							case 3:
								ruolo = "Attaccante";
								break;
							default:
								ruolo = "ERRORE! FILE CORROTTO";
							}

							quotazione = riga[27];
							attivo = riga[4];

							// MCC00.txt contiene solo le quotazioni iniziali
							if (file.getName().equalsIgnoreCase("MCC00.txt") == false) {
								idGiocatore = String.valueOf(db
										.getIdGiocatoreFromIDGazzetta(id_gazzetta)); // ID
																						// Integer
																						// Giocatore
								voto = Double.valueOf(riga[10]);
								fantaVoto = Double.valueOf(riga[7]);
								presenze = riga[6];
								golFatti = riga[11];
								golSubiti = riga[12];
								numAssist = riga[15];
								ammonizioni = riga[16];
								espulsioni = riga[17];

								rigoriParati = riga[20];
								rigoriTirati = riga[18];
								rigoriSbagliati = riga[21];
								autogol = riga[22];

								golVittoria = riga[13];
								golPareggio = riga[14];

								titolare = riga[24];
								subentrato = riga[23];
								piu25 = riga[9];
								meno25 = riga[8];
								casa = riga[26];
								
								if (db.giocatoreGiaInserito(id_gazzetta) == false) {

									db.insertGiocatore(id_gazzetta,
											nome_giocatore, squadra, ruolo,
											quotazione, attivo);

								}

								// Inserted without a presence check, unlike AggiornaVotiAsync;
								// this path only handles matchdays after ultimoFileAnalizzato.
								db.insertValoriGiocatoreAllaGiornata(
										idGiocatore, numGiornata, presenze,
										String.valueOf(voto),
										String.valueOf(fantaVoto), golFatti,
										golSubiti, numAssist, ammonizioni,
										espulsioni, rigoriParati,
										rigoriSbagliati, rigoriTirati, autogol,
										golVittoria, golPareggio, subentrato, titolare, piu25, meno25, casa);
								
								if (prefs.getBoolean("enable_modifica_ruolo", false) == false) {
									db.updateGiocatore(id_gazzetta, squadra,
											quotazione, ruolo, attivo);
								}
							} else {
								// Quotation file: each line inserts a player, with no existence
								// check.
								db.insertGiocatore(id_gazzetta, nome_giocatore,
										squadra, ruolo, quotazione, attivo);
							}

						}
						br.close();

						db.setTransactionSuccessful();

						final SimpleDateFormat formatter = new SimpleDateFormat(
								"dd-MMM-yyyy 'alle' HH:mm:ss");
						final GregorianCalendar cal = (GregorianCalendar) Calendar
								.getInstance();

						Editor editor = prefs.edit();
						if (editor != null) {
							editor.putString("ultimoAggiornamento",
									formatter.format(cal.getTime()));
							// ultimoFileAnalizzato advances once per file processed without an
							// exception, until a file fails. Because URLs come in ascending order,
							// it ends at the highest matchday processed before any failure. The
							// tests that compare it with getNumeroGiornata depend on this.
							if (fallito == false)
								editor.putInt("ultimoFileAnalizzato",
										Integer.valueOf(numGiornata));
							// Local parse time, not the server's last-modified time;
							// devoAggiornareUltimoFile compares the server time with this value.
							editor.putString("ultimoAggiornamentoFile",
									String.valueOf(cal.getTime().getTime()));
							editor.commit();
						}

						CustomTabActivity.this.runOnUiThread(new Runnable() {
							public void run() {
								Home.tvLastUpdate.setText("Ultimo Aggiornamento: "
										+ formatter.format(cal.getTime()));
							}
						});

					} catch (IOException e) {
						Log.e("Debug",
								"Errore di lettura del file di testo "
										+ file.getName());
						// A parse failure keeps every later file in this run from moving
						// ultimoFileAnalizzato.
						fallito = true;
					} catch (Exception ee) {
						Log.e("Debug", "Errore in Analizzo File: "
								+ ee.getMessage());
						fallito = true;
					} finally {
						if (db == null || db.isOpen() == false) {
							db.open();
						}

						db.endTransaction();
						db.close();

						// The file is removed after parsing; a failed one is downloaded again next
						// time, since ultimoFileAnalizzato stayed before it.
						file.delete();
					}
				} else {
					// A missing file means its download failed and the partial copy was deleted,
					// so later files no longer move ultimoFileAnalizzato.
					fallito = true;
				}
			}
			return null;
		}

		/**
		 * Same progress protocol as AggiornaVotiAsync, with the padded number for downloads and
		 * the plain one for parsing.
		 */
		protected void onProgressUpdate(String... progress) {
			super.onProgressUpdate(progress);

			if (progress[0].equalsIgnoreCase("finish")) {
				CustomTabActivity.this.removeDialog(DIALOG_DOWNLOAD_PROGRESS);
				CustomTabActivity.this.showDialog(DIALOG_SPINNER_ID);
			} else if (progress[0].contains("DOWNLOAD(")) {

				String[] temp;
				temp = progress[0].split("\\(");
				temp = temp[1].split("\\)");

				String numGiorn = temp[0];

				if (numGiorn.equalsIgnoreCase("00") == false) {
					mProgressDialog.setProgress(0);
					mProgressDialog.setMessage("Download Aggiornamento "
							+ numGiorn + "° Giornata...");
				} else {
					mProgressDialog.setMessage("Download Quotazioni...");
				}

			} else if (progress[0].contains("ANALIZZO(")) {
				String[] temp;
				temp = progress[0].split("\\(");
				temp = temp[1].split("\\)");

				String numGiorn = temp[0];

				if (numGiorn.equalsIgnoreCase("0") == false) {
					mProgressDialog.setMessage("Elaboro Aggiornamento "
							+ numGiorn + "° Giornata...");
				} else {
					mProgressDialog.setMessage("Elaboro Quotazioni...");
				}

			} else {
				mProgressDialog.setProgress(Integer.parseInt(progress[0]));
			}
		}

		protected void onPostExecute(String unused) {
			CustomTabActivity.this.removeDialog(DIALOG_SPINNER_ID);

			if (mWakeLock != null) {
				if (mWakeLock.isHeld())
					mWakeLock.release();
			}

		}
	}

	/**
	 * Starts the full download when online; offline it marks the title and shows a toast. The
	 * online flag is the one read in onCreate, not a new check.
	 */
	public void inserisciGiocatoriFromTXTToDB() {

		if (online) {

			new DownloadFileAsync().execute("scaricaFile");

		} else {
			setTitle(getString(R.string.app_name) + " Giornata: "
					+ getNumeroGiornata() + " - OFFLINE");

			Toast toast = Toast
					.makeText(
							getApplicationContext(),
							"Non si è connessi ad internet!\nImpossibile effettuare il download dei dati!",
							Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
			toast.show();
		}
	}

	/**
	 * True as soon as any network reports CONNECTED; a missing manager, a null list or no
	 * connected network gives false.
	 */
	public static Boolean IsDeviceConnected(Context context) {

		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Builds the managed dialog for each id and keeps it in mProgressDialog for onProgressUpdate;
	 * any other id clears the field and returns null.
	 */
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case DIALOG_DOWNLOAD_PROGRESS: // we set this to 0
			mProgressDialog = new ProgressDialog(this);
			mProgressDialog.setMessage("Preparo Download...");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			mProgressDialog.setCancelable(false);
			mProgressDialog.setIndeterminate(false);
			mProgressDialog.show();
			return mProgressDialog;
		case DIALOG_SPINNER_ID:
			mProgressDialog = new ProgressDialog(this);
			mProgressDialog.setMessage("Preparo Elaborazione Dati...");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.setIndeterminate(true);
			mProgressDialog.show();
			return mProgressDialog;
		default:
			mProgressDialog = null;
			return mProgressDialog;
		}
	}

	/**
	 * Maps a team name, ignoring case, to its index 0–19 in the same order as
	 * getSquadraFromNumber; names outside those 20, including the other constants, give -1.
	 * Example: "roma" gives 14, and getSquadraFromNumber(14) returns ROMA.
	 */
	public static int getNumeroFromSquadra(String squadra) {
		int numeroSquadra = -1;

		if (squadra.equalsIgnoreCase(ATALANTA))
			numeroSquadra = 0;
		else if (squadra.equalsIgnoreCase(CAGLIARI))
			numeroSquadra = 1;
		else if (squadra.equalsIgnoreCase(CESENA))
			numeroSquadra = 2;
		else if (squadra.equalsIgnoreCase(CHIEVO))
			numeroSquadra = 3;
		else if (squadra.equalsIgnoreCase(EMPOLI))
			numeroSquadra = 4;
		else if (squadra.equalsIgnoreCase(FIORENTINA))
			numeroSquadra = 5;
		else if (squadra.equalsIgnoreCase(GENOA))
			numeroSquadra = 6;
		else if (squadra.equalsIgnoreCase(INTER))
			numeroSquadra = 7;
		else if (squadra.equalsIgnoreCase(JUVENTUS))
			numeroSquadra = 8;
		else if (squadra.equalsIgnoreCase(LAZIO))
			numeroSquadra = 9;
		else if (squadra.equalsIgnoreCase(MILAN))
			numeroSquadra = 10;
		else if (squadra.equalsIgnoreCase(NAPOLI))
			numeroSquadra = 11;
		else if (squadra.equalsIgnoreCase(PALERMO))
			numeroSquadra = 12;
		else if (squadra.equalsIgnoreCase(PARMA))
			numeroSquadra = 13;
		else if (squadra.equalsIgnoreCase(ROMA))
			numeroSquadra = 14;
		else if (squadra.equalsIgnoreCase(SAMPDORIA))
			numeroSquadra = 15;
		else if (squadra.equalsIgnoreCase(SASSUOLO))
			numeroSquadra = 16;
		else if (squadra.equalsIgnoreCase(TORINO))
			numeroSquadra = 17;
		else if (squadra.equalsIgnoreCase(UDINESE))
			numeroSquadra = 18;
		else if (squadra.equalsIgnoreCase(VERONA))
			numeroSquadra = 19;

		return numeroSquadra;
	}

	/**
	 * Inverse of getNumeroFromSquadra; numbers outside 0–19 return an empty string.
	 */
	public static String getSquadraFromNumber(int numero) {
		String nomeSquadra = "";

		switch (numero) {
		case 0:
			nomeSquadra = ATALANTA;
			break;
		case 1:
			nomeSquadra = CAGLIARI;
			break;
		case 2:
			nomeSquadra = CESENA;
			break;
		case 3:
			nomeSquadra = CHIEVO;
			break;
		case 4:
			nomeSquadra = EMPOLI;
			break;
		case 5:
			nomeSquadra = FIORENTINA;
			break;
		case 6:
			nomeSquadra = GENOA;
			break;
		case 7:
			nomeSquadra = INTER;
			break;
		case 8:
			nomeSquadra = JUVENTUS;
			break;
		case 9:
			nomeSquadra = LAZIO;
			break;
		case 10:
			nomeSquadra = MILAN;
			break;
		case 11:
			nomeSquadra = NAPOLI;
			break;
		case 12:
			nomeSquadra = PALERMO;
			break;
		case 13:
			nomeSquadra = PARMA;
			break;
		case 14:
			nomeSquadra = ROMA;
			break;
		case 15:
			nomeSquadra = SAMPDORIA;
			break;
		case 16:
			nomeSquadra = SASSUOLO;
			break;
		case 17:
			nomeSquadra = TORINO;
			break;
		case 18:
			nomeSquadra = UDINESE;
			break;
		case 19:
			nomeSquadra = VERONA;
			break;
		}

		return nomeSquadra;
	}

	/**
	 * Returns the drawable id for a team name or one of the bonus labels, ignoring case, or -1
	 * when nothing matches; it covers every team constant, not only the 20 that have an index.
	 */
	public static int getResourceSquadrafromNomeSquadra(String nomeSquadra) {

		int squadraRes = -1;

		if (nomeSquadra.equalsIgnoreCase(ATALANTA)) {
			squadraRes = R.drawable.atalanta;
		} else if (nomeSquadra.equalsIgnoreCase(BOLOGNA)) {
			squadraRes = R.drawable.bologna;
		} else if (nomeSquadra.equalsIgnoreCase(CAGLIARI)) {
			squadraRes = R.drawable.cagliari;
		} else if (nomeSquadra.equalsIgnoreCase(CATANIA)) {
			squadraRes = R.drawable.catania;
		} else if (nomeSquadra.equalsIgnoreCase(CESENA)) {
			squadraRes = R.drawable.cesena;
		} else if (nomeSquadra.equalsIgnoreCase(CHIEVO)) {
			squadraRes = R.drawable.chievo;
		} else if (nomeSquadra.equalsIgnoreCase(EMPOLI)) {
			squadraRes = R.drawable.empoli;
		} else if (nomeSquadra.equalsIgnoreCase(FIORENTINA)) {
			squadraRes = R.drawable.fiorentina;
		} else if (nomeSquadra.equalsIgnoreCase(GENOA)) {
			squadraRes = R.drawable.genoa;
		} else if (nomeSquadra.equalsIgnoreCase(VERONA)) {
			squadraRes = R.drawable.verona;
		} else if (nomeSquadra.equalsIgnoreCase(INTER)) {
			squadraRes = R.drawable.inter;
		} else if (nomeSquadra.equalsIgnoreCase(JUVENTUS)) {
			squadraRes = R.drawable.juventus;
		} else if (nomeSquadra.equalsIgnoreCase(LAZIO)) {
			squadraRes = R.drawable.lazio;
		} else if (nomeSquadra.equalsIgnoreCase(LECCE)) {
			squadraRes = R.drawable.lecce;
		} else if (nomeSquadra.equalsIgnoreCase(LIVORNO)) {
			squadraRes = R.drawable.livorno;
		} else if (nomeSquadra.equalsIgnoreCase(MILAN)) {
			squadraRes = R.drawable.milan;
		} else if (nomeSquadra.equalsIgnoreCase(NAPOLI)) {
			squadraRes = R.drawable.napoli;
		} else if (nomeSquadra.equalsIgnoreCase(NOVARA)) {
			squadraRes = R.drawable.novara;
		} else if (nomeSquadra.equalsIgnoreCase(PALERMO)) {
			squadraRes = R.drawable.palermo;
		} else if (nomeSquadra.equalsIgnoreCase(PARMA)) {
			squadraRes = R.drawable.parma;
		} else if (nomeSquadra.equalsIgnoreCase(PESCARA)) {
			squadraRes = R.drawable.pescara;
		} else if (nomeSquadra.equalsIgnoreCase(ROMA)) {
			squadraRes = R.drawable.roma;
		} else if (nomeSquadra.equalsIgnoreCase(SAMPDORIA)) {
			squadraRes = R.drawable.sampdoria;
		} else if (nomeSquadra.equalsIgnoreCase(SASSUOLO)) {
			squadraRes = R.drawable.sassuolo;
		} else if (nomeSquadra.equalsIgnoreCase(SIENA)) {
			squadraRes = R.drawable.siena;
		} else if (nomeSquadra.equalsIgnoreCase(TORINO)) {
			squadraRes = R.drawable.torino;
		} else if (nomeSquadra.equalsIgnoreCase(UDINESE)) {
			squadraRes = R.drawable.udinese;
		} else if (nomeSquadra.equalsIgnoreCase("Bonus")) {
			squadraRes = R.drawable.bonus;
		} else if (nomeSquadra.equalsIgnoreCase("No Bonus")
				|| nomeSquadra.equalsIgnoreCase("Solo Bonus")) {
			// Both labels share one drawable.
			squadraRes = R.drawable.no_bonus;
		} else if (nomeSquadra.equalsIgnoreCase("Reti Segnate")) {
			squadraRes = R.drawable.gol;
		}

		return squadraRes;
	}

	/**
	 * Required by AdListener; these callbacks take no action, so ad events never change this
	 * screen.
	 */
	@Override
	public void noAdFound() {

	}

	@Override
	public void adLoadSucceeded(Ad arg0) {

	}

	@Override
	public void adClosed(Ad arg0, boolean arg1) {

	}

	@Override
	public void adClicked() {

	}

	@Override
	public void adShown(Ad arg0, boolean arg1) {

	}

	/**
	 * Team names as compared by the lookups above, which ignore case; 20 of these 27 constants
	 * have an index in getNumeroFromSquadra, and all have a drawable.
	 */
	public static final String ATALANTA = "ATALANTA";
	public static final String BOLOGNA = "BOLOGNA";
	public static final String CAGLIARI = "CAGLIARI";
	public static final String CATANIA = "CATANIA";
	public static final String CESENA = "CESENA";
	public static final String CHIEVO = "CHIEVO";
	public static final String EMPOLI = "EMPOLI";
	public static final String FIORENTINA = "FIORENTINA";
	public static final String GENOA = "GENOA";
	public static final String VERONA = "VERONA";
	public static final String INTER = "INTER";
	public static final String JUVENTUS = "JUVENTUS";
	public static final String LAZIO = "LAZIO";
	public static final String LECCE = "LECCE";
	public static final String LIVORNO = "LIVORNO";
	public static final String MILAN = "MILAN";
	public static final String NAPOLI = "NAPOLI";
	public static final String NOVARA = "NOVARA";
	public static final String PALERMO = "PALERMO";
	public static final String PARMA = "PARMA";
	public static final String PESCARA = "PESCARA";
	public static final String ROMA = "ROMA";
	public static final String SAMPDORIA = "SAMPDORIA";
	public static final String SASSUOLO = "SASSUOLO";
	public static final String SIENA = "SIENA";
	public static final String TORINO = "TORINO";
	public static final String UDINESE = "UDINESE";
}
