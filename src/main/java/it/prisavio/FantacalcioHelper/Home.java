/*
 * Start screen that shows when data was last updated and asks for a second back press before
 * closing the app.
 */
package it.prisavio.FantacalcioHelper;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

public class Home extends Activity {
	SharedPreferences prefs;
	/**
	 * Public and static so that code elsewhere can update the label; it holds the view from the
	 * latest onCreate.
	 */
	public static TextView tvLastUpdate;
	MyDatabase db = new MyDatabase(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);
		prefs = PreferenceManager.getDefaultSharedPreferences(Home.this);
		tvLastUpdate = (TextView) findViewById(R.id.tvHomeLastUpdate);
		// "MAI" is shown when the ultimoAggiornamento preference has never been saved.
		tvLastUpdate.setText("Ultimo Aggiornamento: "
				+ prefs.getString("ultimoAggiornamento", "MAI"));
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Set by the first back press and never cleared, so every back press after it exits.
	 */
	private boolean esci = false;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (esci) {

				// Exiting finishes the activity, then kills the process and calls System.exit, all
				// from a new thread.
				new Thread(new Runnable() {
					public void run() {

						finish();
						android.os.Process.killProcess(android.os.Process
								.myPid());
						System.exit(0);
					}
				}).start();
			} else {
				esci = true;
				Toast toast = Toast.makeText(getApplicationContext(),
						"Clicca di nuovo per uscire", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
				toast.show();
			}
		} else {
			// Keys other than back go to the default handling.
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
}
