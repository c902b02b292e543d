/*
 * A started service that checks, once per interval, whether new match-day result files have been
 * published online. When one is found it posts a notification that opens CustomTabActivity and
 * then stops itself. onCreate loads the default preferences that both the polling runnable and
 * possoAggiornare read. The loop runs on a Handler tied to the thread that called onStart, and it
 * re-posts itself after every check that finds nothing.
 */
package it.prisavio.FantacalcioHelper;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;

public class BackgroundService extends Service {

	/**
	 * Polling period in minutes, turned into milliseconds for postDelayed: 1 * 60 * 1000 = 60000
	 * ms.
	 */
	static final int INTERVALLO_IN_MINUTI = 1;
	
    SharedPreferences prefs;
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
		Log.e("Debug","Servizio di controllo dei voti CREATO");
	}

	@Override
	public void onDestroy() {
		Log.e("Debug","Servizio di controllo dei voti DISTRUTTO");
		super.onDestroy();
	}
	
	@Override
	public void onStart(Intent intent, int startid) {

		Log.e("Debug","Servizio di controllo dei voti PARTITO");
		
		try{
			// new Handler() binds to the calling thread's looper, so every check, including
			// possoAggiornare, runs on that thread.
			final Handler handler = new Handler();
			final Runnable r = new Runnable(){
				public void run(){
					// When the device is offline this check is skipped and the next one is still
					// posted below.
					if(CustomTabActivity.IsDeviceConnected(BackgroundService.this)){
						if(possoAggiornare()){
							
							NotificationManager nm = (NotificationManager)getSystemService 
				            (Context.NOTIFICATION_SERVICE);
				
							CharSequence from = "Sono usciti i voti!"; 
							CharSequence message = "Scopri il tuo punteggio!"; 
							
							Intent notifyIntent = new Intent(Intent.ACTION_MAIN);
							notifyIntent.setClass(BackgroundService.this, CustomTabActivity.class);
							// Request code 0 and flags 0, so tapping the notification just
							// launches CustomTabActivity with ACTION_MAIN.
							PendingIntent contentIntent = PendingIntent.getActivity(BackgroundService.this, 0, notifyIntent, 0);
							Notification notif = new Notification(R.drawable.nofification, "Sono usciti i voti!", System.currentTimeMillis()); 
							notif.setLatestEventInfo(BackgroundService.this, from, message, contentIntent);

							// Il Flag FLAG_AUTO_CANCEL fa si che la notifica scompaia
							// dalla barra di stato delle notifiche, quando si
							// seleziona.
							
							notif.flags |= Notification.FLAG_AUTO_CANCEL;
							
							if(prefs.getBoolean("enable_suono_voti_notifica", true))
								notif.sound = Uri.parse("android.resource://it.prisavio.FantacalcioHelper/" + R.raw.horn);
			
							if(prefs.getBoolean("enable_vibrazione_voti_notifica", true))
								notif.vibrate = new long[] {100, 250, 100, 500};
			
							// Fixed id 1, so a later notification from this service replaces this
							// one instead of stacking.
							nm.notify(1, notif);
							
							
								
							Log.e("Debug","Sono usciti i voti!!!");
							Log.e("Debug","Fermo il service");
							// Returning after stopSelf skips the re-post at the end of run, which
							// ends the polling loop.
							stopSelf();
							return;
						}else{
							Log.e("Debug","Non posso aggiornare o non sono ancora usciti i voti. Riprovo fra " + INTERVALLO_IN_MINUTI + " minuti.");
						}
					}
					
					// Reached both when the device is offline and when nothing new was found, so
					// polling continues until a file appears.
					handler.postDelayed(this,INTERVALLO_IN_MINUTI * 60 * 1000); //una volta al minuto
				}
			};
			
			// The first check happens one interval after start, not immediately. Each onStart call
			// builds its own Handler and Runnable, so each call starts a separate loop.
			handler.postDelayed(r,INTERVALLO_IN_MINUTI * 60 * 1000); //una volta al minuto
		}catch (Exception e) {
			Log.e("Debug","Errore nel servizio di controllo uscita voti. Errore: " + e.getMessage());
		}

	}
	
	private boolean possoAggiornare(){
		
		// The default -1 means nothing has been analysed yet, so the scan starts at match day 0.
		int ultimoFileAnalizzato = prefs.getInt("ultimoFileAnalizzato", -1);
		boolean trovato = false;
		if(CustomTabActivity.getNumeroGiornata() > ultimoFileAnalizzato){
			
			// Inclusive range from the next unanalysed day up to the current one. For example,
			// last = 3 and current = 5 checks days 4 and 5. The loop never breaks early, and one
			// existing file is enough to return true.
			for(int k=(ultimoFileAnalizzato+1);k<=CustomTabActivity.getNumeroGiornata();k++){
				
				String fileDaScaricare = "";
				
				// Pads single digits to two, so k = 7 gives MCC07.txt and k = 12 gives MCC12.txt.
				if(k < 10){
					fileDaScaricare = "http://www.fantahelper.example/FantacalcioHelper/MCC0" + k + ".txt";
				}else{
					fileDaScaricare = "http://www.fantahelper.example/FantacalcioHelper/MCC" + k + ".txt";
				}

				if(CustomTabActivity.existsFileInUrl(fileDaScaricare))
					trovato = true;

			}
			
			return trovato;
		}else{
			return false;
		}
	}
}
