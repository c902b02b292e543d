/*
 * Background service started with a "caller" extra. When the caller is "RebootReceiver", it sets
 * one device-waking alarm that broadcasts to Notify a configured number of minutes before the
 * deadline CustomTabActivity gives for the next round. The alarm time is also saved in the
 * "notifications" preferences under the round number. Times already in the past are not scheduled.
 */
package it.prisavio.FantacalcioHelper;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Date;

public class NotificationsService extends IntentService {

	SharedPreferences prefs;  
	  
	public NotificationsService() { 
	  super("SOME NAME"); 
	} 
	   
	@Override 
	protected void onHandleIntent(Intent intent) { 
	   
	  prefs = PreferenceManager.getDefaultSharedPreferences(this);
	       
	        // Any caller value other than "RebootReceiver", or a missing one, makes the service do
	        // nothing.
	        String intentType = intent.getExtras() 
	                        .getString("caller"); 
	       
	          if(intentType != null 
	                && intentType.equalsIgnoreCase(
	                                "RebootReceiver")) { 
	           
	                final int numeroGiornata = CustomTabActivity.getNumeroGiornata();
	         // The reminder is for the round after the current one.
	         inserisciLaNotifica(numeroGiornata+1);
	        }  
	  
	}
	   
	private void inserisciLaNotifica(int numeroGiornata) {
			
			int minutiPrima = prefs.getInt("minutiPrimaDellaNotificaFormazione", 30);			
			// Minutes are turned into milliseconds before the deadline; the default 30 gives
			// 1,800,000 ms. The product is an int, which stays in range up to 35791 minutes.
			long dataNotifica = CustomTabActivity.getDataNotifica(numeroGiornata)-(minutiPrima*60*1000);
			
			Date d = new Date(dataNotifica);
			Date now = new Date(java.lang.System.currentTimeMillis());
			
				// Only a reminder time later than now is saved and scheduled.
				if(d.after(now)){
				
				// Fetch the notifications preferences 
				SharedPreferences NotificationPrefs = getSharedPreferences("notifications", 
		                						Context.MODE_PRIVATE); 
		       
				SharedPreferences.Editor editor = NotificationPrefs.edit(); 
		   
				// To add the Identifier of the current 
				// event to the list of all the notifications 
				editor.putLong(
						String.valueOf(numeroGiornata), dataNotifica);
				
				editor.commit();
		       
				/* Fetching the reference to the AlarmManager */
				AlarmManager am = (AlarmManager) 
						getSystemService(Context.ALARM_SERVICE); 
		   
				/* Setting up the Intent to be sent to the notify when the alarm goes off */
				Intent intent = new Intent(this, Notify.class); 
		   
				
				// Request code 0 and the same Intent every time give equal PendingIntents.
				// AlarmManager.set replaces an alarm with an equal PendingIntent, so only the
				// latest reminder stays pending.
				PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, 
				                                    intent, PendingIntent.FLAG_ONE_SHOT); 
		       
				am.set(           
				       // Alarm based on real time, wakes up the device 
				       AlarmManager.RTC_WAKEUP,  
				           
				       // Triggering the event at the required date and time 
				       dataNotifica,  
				   
				       // Broadcast sent when the alarm goes off 
				       pendingIntent); 
			}
	}
	
}
