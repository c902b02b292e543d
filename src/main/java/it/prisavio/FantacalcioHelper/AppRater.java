package it.prisavio.FantacalcioHelper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Counts the app's launches in its own preferences file and, once there have been at least
 * LANCI_PRIMA_DI_CHIEDERE launches and GIORNI_PRIMA_DI_CHIEDERE days since the first, asks the
 * user to rate the app. "Più tardi" starts the count again; "Vota" and "Non chiedermelo più" end
 * the asking for good.
 */
public class AppRater {
	private static final int GIORNI_PRIMA_DI_CHIEDERE = 3;
	private static final int LANCI_PRIMA_DI_CHIEDERE = 7;

	public static void app_launched(final Context context) {
		final SharedPreferences prefs = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
		if (prefs.getBoolean("nonChiedere", false)) {
			return;
		}
		long lanci = prefs.getLong("numeroLanci", 0) + 1;
		long primoLancio = prefs.getLong("dataPrimoLancio", 0);
		if (primoLancio == 0) {
			primoLancio = System.currentTimeMillis();
		}
		prefs.edit().putLong("numeroLanci", lanci).putLong("dataPrimoLancio", primoLancio).commit();

		if (lanci >= LANCI_PRIMA_DI_CHIEDERE
				&& System.currentTimeMillis() >= primoLancio + GIORNI_PRIMA_DI_CHIEDERE * 24L * 60 * 60 * 1000) {
			new AlertDialog.Builder(context)
					.setTitle("Vota l'app")
					.setMessage("Ti piace questa app? Dedica un minuto a votarla sul Play Store.\n\nGrazie per il tuo supporto!")
					.setPositiveButton("Vota", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							prefs.edit().putBoolean("nonChiedere", true).commit();
							context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
									.parse("market://details?id=it.prisavio.FantacalcioHelper")));
						}
					})
					.setNeutralButton("Più tardi", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							prefs.edit().putLong("numeroLanci", 0)
									.putLong("dataPrimoLancio", System.currentTimeMillis()).commit();
						}
					})
					.setNegativeButton("Non chiedermelo più", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							prefs.edit().putBoolean("nonChiedere", true).commit();
						}
					})
					.show();
		}
	}
}
