package it.prisavio.FantacalcioHelper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.preference.PreferenceManager;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import dataserver.DataServer;

/**
 * The host's part for the tests: the data stand-in on a fresh copy of stubs/data, external storage at
 * /sdcard (where the app writes its downloads), and the launcher start.
 */
public abstract class AppTestBase {

	protected static DataServer server;
	protected static File data;

	@BeforeClass
	public static void startServer() throws IOException {
		data = Files.createTempDirectory("data").toFile();
		Path from = Paths.get("stubs/data");
		try (Stream<Path> all = Files.walk(from)) {
			for (Path p : (Iterable<Path>) all::iterator) {
				Path to = data.toPath().resolve(from.relativize(p).toString());
				if (Files.isDirectory(p)) Files.createDirectories(to);
				else Files.copy(p, to);
			}
		}
		server = DataServer.start(data, 80);
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void sdcard() {
		ShadowEnvironment.setExternalStorageDirectory(Paths.get("/sdcard"));
		new File("/sdcard").mkdirs();
		// The tabs start their activities through ActivityThread, which reads its system context.
		ReflectionHelpers.setField(RuntimeEnvironment.getActivityThread(), "mSystemContext",
				RuntimeEnvironment.getApplication().getBaseContext());
	}

	/** A file the stand-in serves, e.g. serverFile("updates.example", "MCC01.txt"). */
	protected static File serverFile(String host, String name) {
		return new File(data, host + "/FantacalcioHelper/" + name);
	}

	/** Starts the manifest's launcher activity as a launcher does. */
	protected static ActivityController<? extends Activity> launch() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo ri = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
		@SuppressWarnings("unchecked")
		Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(ri.activityInfo.name);
		return Robolectric.buildActivity(c, main).setup();
	}

	/** Starts the app and takes its offer to download: every file of the stand-in imported. */
	protected static Activity startWithData() throws Exception {
		Activity a = launch().get();
		((AlertDialog) lastDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(a);
		waitFor(() -> prefs.getInt("ultimoFileAnalizzato", -1) == 3 && !Home.tvLastUpdate.getText().toString().endsWith("MAI"));
		return a;
	}

	/** Runs the main looper until the condition holds (background tasks post their results there). */
	protected static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Does the action, then runs the main looper until the threads that it started have ended. */
	protected static void withItsThreads(Runnable action) throws InterruptedException {
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		action.run();
		Set<Thread> started = new HashSet<>(Thread.getAllStackTraces().keySet());
		started.removeAll(before);
		waitFor(() -> started.stream().noneMatch(Thread::isAlive));
	}

	/** Picks the item with this id from the activity's own options menu, as the user does. */
	protected static void menu(Activity a, int id) {
		RoboMenu m = new RoboMenu(a);
		a.onCreateOptionsMenu(m);
		a.onOptionsItemSelected(m.findItem(id));
	}

	/** The same, by the item's title, then runs what it posted. */
	protected static void menu(Activity a, String title) {
		RoboMenu m = new RoboMenu(a);
		a.onCreateOptionsMenu(m);
		a.onOptionsItemSelected(m.findMenuItem(title));
		idle();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static Dialog lastDialog() {
		return ShadowDialog.getLatestDialog();
	}
}
