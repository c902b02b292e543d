/*
 * Drives the start screen as a user would, from the launcher. It covers the start-up checks for
 * new matchday files, a new season and a newer app release, the Home menu entries and their
 * dialogs, the back key, and the News tab. Tests use AppTestBase helpers to launch, pick menu
 * entries and wait, then check dialogs, toasts, shared preferences and MyDatabase. Served files
 * are edited on disk to look new or changed. The proxy selector, connectivity state and security
 * manager are replaced for some tests; the proxy is restored after every test and the security
 * manager in a finally block.
 */
package it.prisavio.FantacalcioHelper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.NetworkOnMainThreadException;
import android.os.Process;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** The start screen's jobs: start-up checks, the Home tab's menu and its dialogs, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class CustomTabActivityTest extends AppTestBase {

	/**
	 * Reads the title Robolectric recorded for the dialog; String.valueOf turns a missing title
	 * into the text null instead of throwing.
	 */
	static String title(Dialog d) {
		return String.valueOf(shadowOf(d).getTitle());
	}

	/**
	 * Reads an AlertDialog's message through the platform id android.R.id.message.
	 */
	static String text(Dialog d) {
		return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
	}

	/**
	 * Presses a button of the latest dialog, then calls idle so that the work the press queued has
	 * run before the test checks it.
	 */
	static void click(int button) {
		((AlertDialog) lastDialog()).getButton(button).performClick();
		idle();
	}

	/**
	 * Puts every network the ConnectivityManager reports into the given state, so the app sees the
	 * device as offline or online.
	 */
	static void connection(NetworkInfo.State s) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		for (NetworkInfo n : cm.getAllNetworkInfo())
			shadowOf(n).setConnectionStatus(s);
	}

	/**
	 * Opens a new MyDatabase for each call and closes it after one read, so the helper can sit
	 * inside repeated waitFor conditions.
	 */
	static String fantavoto(Context c, String id, int giornata) {
		MyDatabase db = new MyDatabase(c);
		db.open();
		String fv = db.getFantaVotoGiocatoreAllaGiornata(id, String.valueOf(giornata));
		db.close();
		return fv;
	}

	/**
	 * Counts the rows of fetchGiocatori; after startWithData the tests expect 280.
	 */
	static int giocatori(Context c) {
		MyDatabase db = new MyDatabase(c);
		db.open();
		Cursor cur = db.fetchGiocatori();
		int n = cur.getCount();
		cur.close();
		db.close();
		return n;
	}

	/** A copy of a stand-in file whose first player has this fantavoto (field 7). */
	static void copia(String da, String a, String fantavoto, long mtime) throws Exception {
		// Reads the source file as lines and replaces field 7 of its first line. It writes the
		// result to the target, which may be the same file, and then sets the modification time,
		// which the tests use to make the file look older or newer.
		List<String> righe = new ArrayList<String>(Files.readAllLines(serverFile("updates.example", da).toPath()));
		String[] f = righe.get(0).split("\\|");
		f[7] = fantavoto;
		righe.set(0, String.join("|", f));
		File file = serverFile("updates.example", a);
		Files.write(file.toPath(), righe);
		file.setLastModified(mtime);
	}

	/**
	 * Captured when the class loads, so that it can be restored and can answer for connections
	 * made off the UI thread.
	 */
	static final ProxySelector PROXY = ProxySelector.getDefault();

	/** As on a device, for an app built for Android 3 or later: a connection from the UI thread throws. */
	static void noNetworkOnTheUiThread() {
		// A URL connection asks the default ProxySelector for a proxy before connecting. Throwing
		// whenever the caller runs on the main looper's thread therefore makes any connection from
		// the UI thread fail.
		ProxySelector.setDefault(new ProxySelector() {
			public List<Proxy> select(URI uri) {
				if (Looper.getMainLooper().isCurrentThread())
					throw new NetworkOnMainThreadException();
				return PROXY.select(uri);
			}

			public void connectFailed(URI uri, SocketAddress sa, IOException e) {
			}
		});
	}

	@After
	public void proxyBack() {
		// Restores the captured selector after every test, whether or not noNetworkOnTheUiThread
		// ran.
		ProxySelector.setDefault(PROXY);
	}

	@Test
	public void newVotesAtStartAndFromTheMenuThenOffline() throws Exception {
		Activity a = startWithData();
		noNetworkOnTheUiThread();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(a);
		// No newer file is served, so the check reports nothing new, and a toast says matchday 38
		// is not out yet.
		menu(a, "Controlla Aggiornamenti");
		assertEquals("Nessun aggiornamento rilevato!", ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowToast.showedToast("Gli aggiornamenti per la 38° giornata non sono ancora usciti! "));

		// Serves MCC37 and MCC38, dated a minute ago, whose first player gets fantavoto 6.5 and 7.
		copia("MCC01.txt", "MCC37.txt", "6.5", System.currentTimeMillis() - 60000);
		copia("MCC02.txt", "MCC38.txt", "7", System.currentTimeMillis() - 60000);
		ShadowToast.reset();
		Activity b = launch().get();
		assertEquals("E' disponibile un nuovo aggiornamento!", title(lastDialog()));
		assertTrue(text(lastDialog()).startsWith("Dovrai scaricare circa 1750KB"));
		// The expected toasts: one for matchday 36 and none for 37, which is now served.
		assertTrue(ShadowToast.showedToast("Gli aggiornamenti per la 36° giornata non sono ancora usciti! "));
		assertFalse(ShadowToast.showedToast("Gli aggiornamenti per la 37° giornata non sono ancora usciti! "));
		// Refusing leaves the update pending, so the menu's check offers it again.
		click(AlertDialog.BUTTON_NEGATIVE);
		menu(b, "Controlla Aggiornamenti");
		assertEquals("E' disponibile un nuovo aggiornamento!", title(lastDialog()));
		click(AlertDialog.BUTTON_POSITIVE);
		// ultimoFileAnalizzato reaching 38 means both new files were parsed. Player 101 then holds
		// each file's value, and 7 reads back as 7.0.
		waitFor(() -> prefs.getInt("ultimoFileAnalizzato", -1) == 38);
		assertEquals("6.5", fantavoto(a, "101", 37));
		assertEquals("7.0", fantavoto(a, "101", 38));

		// MCC38 is written again with a modification time an hour ahead, so the check offers it as
		// an update to an already parsed file, with the title Aggiornamento!, not as a new file.
		copia("MCC02.txt", "MCC38.txt", "11.5", System.currentTimeMillis() + 3600000);
		menu(b, "Controlla Aggiornamenti");
		assertEquals("Aggiornamento!", title(lastDialog()));
		click(AlertDialog.BUTTON_POSITIVE);
		waitFor(() -> "11.5".equals(fantavoto(a, "101", 38)));
		assertEquals("11.5", fantavoto(a, "101", 38));
		ShadowToast.reset();
		menu(b, "Controlla Aggiornamenti");
		assertEquals("Nessun aggiornamento rilevato!", ShadowToast.getTextOfLatestToast());
		// Deleted so that later launches do not find MCC37 and MCC38.
		serverFile("updates.example", "MCC37.txt").delete();
		serverFile("updates.example", "MCC38.txt").delete();

		// Offline, the saved data stay in use.
		String ultimo = Home.tvLastUpdate.getText().toString();
		connection(NetworkInfo.State.DISCONNECTED);
		Activity o = launch().get();
		assertEquals("No Connessione", title(lastDialog()));
		assertTrue(text(lastDialog()).endsWith("Verranno utilizzati i dati salvati finora!"));
		// Offline, the title shows matchday 38 and OFFLINE, while the last-update label and the
		// 280 saved players stay as they were.
		assertEquals(o.getString(R.string.app_name) + " Giornata: 38 - OFFLINE", o.getTitle().toString());
		assertEquals(ultimo, Home.tvLastUpdate.getText().toString());
		assertEquals(280, giocatori(o));
		menu(o, "Controlla Aggiornamenti");
		assertEquals("Connessione ad internet non disponibile!\n\nImpossibile controllare gli aggiornamenti!", text(lastDialog()));
	}

	@Test
	public void aFileThatFailsIsTakenAgainByTheNextUpdate() throws Exception {
		// MCC01 is replaced by one line whose field 5 is X and which has no further fields; the
		// good bytes are kept so the file can be restored.
		File mcc01 = serverFile("updates.example", "MCC01.txt");
		byte[] buono = Files.readAllBytes(mcc01.toPath());
		Files.write(mcc01.toPath(), "101|0|\"RUGIERI Paolo\"|\"ATALANTA\"|1|X".getBytes());
		Activity a = launch().get();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(a);
		click(AlertDialog.BUTTON_POSITIVE);
		// Player 101's matchday-3 value 3.5 shows that later files are still parsed after MCC01
		// fails. ultimoFileAnalizzato stays 0, so MCC01 is offered again.
		waitFor(() -> "3.5".equals(fantavoto(a, "101", 3)));
		assertEquals(0, prefs.getInt("ultimoFileAnalizzato", -1));

		Files.write(mcc01.toPath(), buono);
		launch();
		assertEquals("E' disponibile un nuovo aggiornamento!", title(lastDialog()));
		click(AlertDialog.BUTTON_POSITIVE);
		// With MCC01 good again, the next launch offers the update, progress reaches 3, and
		// matchday 1 gets its value 5.0.
		waitFor(() -> prefs.getInt("ultimoFileAnalizzato", -1) == 3);
		assertEquals("5.0", fantavoto(a, "101", 1));
	}

	@Test
	public void newSeasonAsksThenWipesAndOffersTheDownload() throws Exception {
		Activity a = startWithData();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(a);
		// A stored season older than 2014-2015 makes the next launch ask about a new season.
		prefs.edit().putString("stagioneAttuale", "2013-2014").commit();
		launch();
		assertEquals("Nuova Stagione!", title(lastDialog()));
		// Refusing keeps the players, the progress and the old season name.
		click(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(280, giocatori(a));
		assertEquals(3, prefs.getInt("ultimoFileAnalizzato", -1));
		assertEquals("2013-2014", prefs.getString("stagioneAttuale", ""));

		launch();
		click(AlertDialog.BUTTON_POSITIVE);
		assertEquals(0, giocatori(a));
		// The default passed here is 0, so reading -1 proves the reset stored -1 and did not just
		// remove the key.
		assertEquals(-1, prefs.getInt("ultimoFileAnalizzato", 0));
		assertEquals("2014-2015", prefs.getString("stagioneAttuale", ""));
		assertEquals("Ultimo Aggiornamento: MAI", Home.tvLastUpdate.getText().toString());
		MyDatabase db = new MyDatabase(a);
		db.open();
		// After the wipe, one team named Squadra1 is left, and the next dialog offers the player
		// list download.
		assertEquals(1, db.getNumeroSquadre());
		assertEquals("Squadra1", db.getNomeSquadraFromIDSquadra(String.valueOf(db.getIdSquadra())));
		db.close();
		assertTrue(text(lastDialog()).startsWith("Vuoi scaricare la lista dei giocatori?"));
	}

	@Test
	public void appVersionCheckOnceADay() throws Exception {
		Activity a = launch().get();
		// The version check is waited for with a sleep and idle. update.txt set to 2 still leaves
		// the season notice, because lastUpdateTime is recent.
		Thread.sleep(1000);
		idle();
		assertEquals("Stagione 2014-2015!", title(lastDialog()));
		Files.write(serverFile("updates.example", "update.txt").toPath(), "2".getBytes());
		launch();
		Thread.sleep(1000);
		idle();
		assertEquals("Stagione 2014-2015!", title(lastDialog()));

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(a);
		// Moving lastUpdateTime 25 hours back, more than a day, makes the next launch read
		// update.txt and show the store dialog.
		prefs.edit().putLong("lastUpdateTime", System.currentTimeMillis() - 25 * 3600 * 1000L).commit();
		Activity b = launch().get();
		waitFor(() -> title(lastDialog()).equals("Aggiornamento disponibile nel Google Play Store"));
		Files.write(serverFile("updates.example", "update.txt").toPath(), "1".getBytes());
		click(AlertDialog.BUTTON_POSITIVE);
		// Accepting leads to a second dialog, whose positive button opens the app's market page.
		assertEquals("Già che ci sei...", title(lastDialog()));
		click(AlertDialog.BUTTON_POSITIVE);
		assertEquals("market://details?id=it.prisavio.FantacalcioHelper", shadowOf(b).getNextStartedActivity().getDataString());
	}

	@Test
	public void aggiornaVotiThenResetDatabase() throws Exception {
		Activity a = startWithData();
		menu(a, "Aggiorna Voti");
		Dialog d = lastDialog();
		assertEquals("Scegli La Giornata Da Aggiornare:", title(d));
		Spinner sp = (Spinner) d.findViewById(R.id.spinnerFormazione);
		// Spinner position p stands for matchday p + 1. It opens on 2 (matchday 3); choosing 5
		// (matchday 6), which has no file, shows a toast and moves back to 2.
		assertEquals(2, sp.getSelectedItemPosition());
		sp.setSelection(5);
		idle();
		assertEquals("Non sono ancora usciti gli aggiornamenti per la 6° giornata.", ShadowToast.getTextOfLatestToast());
		assertEquals(2, sp.getSelectedItemPosition());
		sp.setSelection(1);
		idle();
		// Position 1 is matchday 2. MCC02 is rewritten with 12.5 before OK, so the new download
		// brings a changed value.
		copia("MCC02.txt", "MCC02.txt", "12.5", System.currentTimeMillis());
		String prima = Home.tvLastUpdate.getText().toString();
		d.findViewById(R.id.dialogButtonOK).performClick();
		waitFor(() -> "12.5".equals(fantavoto(a, "101", 2)) && !Home.tvLastUpdate.getText().toString().equals(prima));
		assertEquals("12.5", fantavoto(a, "101", 2));
		// The label must now show a date and time: two-digit day, month, four-digit year, then
		// alle and HH:mm:ss.
		assertTrue(Home.tvLastUpdate.getText().toString().matches("Ultimo Aggiornamento: \\d\\d-.+-\\d{4} alle \\d\\d:\\d\\d:\\d\\d"));

		menu(a, "Resetta Database");
		assertEquals("Sei sicuro?", title(lastDialog()));
		click(AlertDialog.BUTTON_POSITIVE);
		assertEquals(0, giocatori(a));
		assertEquals("Ultimo Aggiornamento: MAI", Home.tvLastUpdate.getText().toString());
	}

	@Test
	public void esciAndBackTwiceEndTheApp() throws Exception {
		final List<Integer> exits = new ArrayList<Integer>();
		// Records each System.exit code and throws instead of exiting, so the JVM survives and
		// exits can be counted; every other permission check passes.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				exits.add(status);
				throw new SecurityException("exit");
			}
		});
		try {
			Activity a = launch().get();
			menu(a, "Esci");
			// Esci must finish the activity, kill the process and call System.exit once.
			waitFor(() -> exits.size() == 1);
			assertTrue(a.isFinishing());
			assertTrue(ShadowProcess.wasKilled(Process.myPid()));

			Activity b = launch().get();
			// The first back press only warns with a toast and does not exit; the second press
			// exits.
			b.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			idle();
			assertEquals("Clicca di nuovo per uscire", ShadowToast.getTextOfLatestToast());
			assertEquals(1, exits.size());
			b.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			waitFor(() -> exits.size() == 2);
			assertEquals(2, exits.size());
		} finally {
			// Removing the manager restores normal exits for later tests.
			System.setSecurityManager(null);
		}
	}

	@Test
	public void creditsDonateSettingsAndCalendar() throws Exception {
		Activity a = launch().get();
		menu(a, "Crediti");
		Dialog d = lastDialog();
		assertEquals("Fantacalcio Helper versione 1.0", title(d));
		assertEquals(a.getText(R.string.crediti).toString(), ((TextView) d.findViewById(R.id.tvCreditiDialog)).getText().toString());
		d.findViewById(R.id.btn_twitter).performClick();
		// With no activity that handles the share, the button only shows a toast.
		assertEquals("Non è stata trovata alcuna applicazione per Twitter!", ShadowToast.getTextOfLatestToast());
		// Registering an activity with an ACTION_SEND text/plain filter gives the share a target.
		// The next press then starts a chooser that wraps an intent for that package, carrying the
		// app's share text.
		ComponentName tw = new ComponentName("com.twitter.android", "com.twitter.android.Composer");
		shadowOf(a.getPackageManager()).addActivityIfNotPresent(tw);
		IntentFilter f = new IntentFilter(Intent.ACTION_SEND);
		f.addCategory(Intent.CATEGORY_DEFAULT);
		f.addDataType("text/plain");
		shadowOf(a.getPackageManager()).addIntentFilterForActivity(tw, f);
		d.findViewById(R.id.btn_twitter).performClick();
		Intent chooser = shadowOf(a).getNextStartedActivity();
		Intent tweet = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("com.twitter.android", tweet.getPackage());
		assertEquals(a.getString(R.string.twitter), tweet.getStringExtra(Intent.EXTRA_TEXT));
		d.findViewById(R.id.btnDette_Dialog).performClick();
		assertEquals("market://details?id=it.prisavio.FantacalcioHelper", shadowOf(a).getNextStartedActivity().getDataString());
		d.findViewById(R.id.btnOK_Dialog).performClick();
		assertFalse(d.isShowing());

		// The donate entry must start an intent whose data is an https web address.
		withItsThreads(() -> menu(a, "Dona!"));
		assertTrue(shadowOf(a).getNextStartedActivity().getDataString().startsWith("https://www.paypal.com/"));
		menu(a, "Impostazioni");
		// Settings and the calendar are built from the intents the menu started, to check that
		// each one opens.
		Activity imp = Robolectric.buildActivity(Impostazioni.class, shadowOf(a).getNextStartedActivity()).setup().get();
		assertNotNull(imp.findViewById(R.id.btn_Salva));
		menu(a, "Calendario (beta)");
		Activity cal = Robolectric.buildActivity(Calendario.class, shadowOf(a).getNextStartedActivity()).setup().get();
		ListView giornate = cal.findViewById(R.id.myCalendario);
		waitFor(() -> giornate.getAdapter().getCount() == 38 * 11);
		assertEquals(38 * 11, giornate.getAdapter().getCount());
	}

	@Test
	public void homeAndNewsTabs() throws Exception {
		CustomTabActivity a = (CustomTabActivity) launch().get();
		assertEquals("Ultimo Aggiornamento: MAI", Home.tvLastUpdate.getText().toString());
		menu(a, "Impostazioni");
		Activity imp = Robolectric.buildActivity(Impostazioni.class, shadowOf(a).getNextStartedActivity()).setup().get();
		((Spinner) imp.findViewById(R.id.spinnerUrlNews)).setSelection(1);
		idle();
		imp.findViewById(R.id.btn_Salva).performClick();
		CustomTabActivity.mTabHost.getTabWidget().getChildTabViewAt(1).performClick();
		idle();
		// Tab 1 is News; its activity runs inside the tab activity's LocalActivityManager.
		News news = (News) a.getLocalActivityManager().getCurrentActivity();
		WebView w = (WebView) news.findViewById(R.id.webview);
		assertEquals("http://magicmanager.gazzetta.it/", shadowOf(w).getLastLoadedUrl());
		WebViewClient c = shadowOf(w).getWebViewClient();
		// Links outside the chosen site are intercepted and not loaded, while links on it load in
		// the same WebView.
		assertTrue(c.shouldOverrideUrlLoading(w, "http://m.tuttofantacalcio.it/news"));
		assertEquals("http://magicmanager.gazzetta.it/", shadowOf(w).getLastLoadedUrl());
		c.shouldOverrideUrlLoading(w, "http://magicmanager.gazzetta.it/squadre");
		assertEquals("http://magicmanager.gazzetta.it/squadre", shadowOf(w).getLastLoadedUrl());
		// A load error hides the WebView; Aggiorna Pagina reloads it and shows it again.
		c.onReceivedError(w, -2, "", "http://magicmanager.gazzetta.it/squadre");
		assertEquals(View.GONE, w.getVisibility());
		menu(news, "Aggiorna Pagina");
		assertEquals(1, shadowOf(w).getReloadInvocations());
		assertEquals(View.VISIBLE, w.getVisibility());
	}

	@Test
	public void newsOpenedOfflineLoadsOnRefresh() throws Exception {
		connection(NetworkInfo.State.DISCONNECTED);
		CustomTabActivity a = (CustomTabActivity) launch().get();
		CustomTabActivity.mTabHost.getTabWidget().getChildTabViewAt(1).performClick();
		idle();
		News news = (News) a.getLocalActivityManager().getCurrentActivity();
		WebView w = (WebView) news.findViewById(R.id.webview);
		// Opened offline, the News tab hides its WebView. Once a connection returns, a refresh
		// loads the default site with JavaScript on.
		assertEquals(View.GONE, w.getVisibility());
		connection(NetworkInfo.State.CONNECTED);
		menu(news, "Aggiorna Pagina");
		assertEquals("http://m.tuttofantacalcio.it/", shadowOf(w).getLastLoadedUrl());
		assertTrue(w.getSettings().getJavaScriptEnabled());
		shadowOf(w).getWebViewClient().shouldOverrideUrlLoading(w, "http://m.tuttofantacalcio.it/news");
		assertEquals("http://m.tuttofantacalcio.it/news", shadowOf(w).getLastLoadedUrl());
		assertEquals(View.VISIBLE, w.getVisibility());
	}
}
