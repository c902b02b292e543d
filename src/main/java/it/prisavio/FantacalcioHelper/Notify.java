/*
 * Receives the alarm broadcast and posts a reminder to submit the lineup. Tapping the notification
 * opens CustomTabActivity and removes the notification. Sound and vibration follow two boolean
 * preferences, both on by default.
 */
package it.prisavio.FantacalcioHelper;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

public class Notify extends BroadcastReceiver { 

	NotificationManager nm; 
   
	SharedPreferences prefs;  
	  @Override 
	      public void onReceive(Context context, Intent intent) { 
	   
	     prefs = PreferenceManager.getDefaultSharedPreferences(context);
	       
	     nm = (NotificationManager)context.getSystemService( 
	                             Context.NOTIFICATION_SERVICE); 
	       
	     // Providing the intent of the main activity, opened when the 
	     // notification is clicked 
	     
	     CharSequence from = "Hai inserito la Formazione?"; 
	     CharSequence message = "Mancano pochi minuti alla scadenza della consegna della formazione!"; 
	    
	     // MAIN action with an explicit class, so tapping opens the tab activity.
	     Intent notifyIntent = new Intent("android.intent.action.MAIN");
	     notifyIntent.setClass(context, CustomTabActivity.class); 
	       
	     PendingIntent contentIntent = PendingIntent 
	                         .getActivity(context, 0,  
	                                 notifyIntent, 0); 
	       
	     Notification notif = new Notification( R.drawable.nofification
	    		 															, "Hai inserito la Formazione?", System.currentTimeMillis());
	   
	     notif.setLatestEventInfo(context, from, message, 
	                                              contentIntent); 
	     notif.flags |= Notification.FLAG_AUTO_CANCEL;
	     if(prefs.getBoolean("enable_suono_formazione_notifica", true))
	    	 notif.sound = Uri.parse("android.resource://it.prisavio.FantacalcioHelper/"+R.raw.horn);
	     if(prefs.getBoolean("enable_vibrazione_formazione_notifica", true))
	    	 notif.vibrate = new long[] { 100, 250, 100, 500}; 
	    
	       
	     // The fixed id 1 means a new reminder replaces one that is still shown.
	     nm.notify(1, notif); 
	 
	  
	   
	   
	} 
	}
