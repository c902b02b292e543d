/*
 * Reads the team id and name from MyDatabase when the process starts and keeps them in memory for
 * the whole app, reachable through getters and setters. It also keeps the application as a static
 * context and configures BillingController.
 */
package it.prisavio.FantacalcioHelper;

import android.app.Application;
import android.content.Context;

import net.robotmedia.billing.BillingController;

public class SampleApplication extends Application {

	public static final String TAG = "InAppBillingApplication";

	// Variabili globali
	private int ID_SQUADRA;
	private String nomeSquadra; 
	MyDatabase db = new MyDatabase(this);
	
	private static Context context;

	@Override
	public void onCreate() {
		// Variabili
		db.open();
		// The name is looked up with the id turned into a string, so it always follows the id just
		// read.
		ID_SQUADRA = db.getIdSquadra();
		nomeSquadra = db.getNomeSquadraFromIDSquadra(String.valueOf(ID_SQUADRA));
		
		db.close();
		super.onCreate();
		// Set only here, so getStaticContext returns null until onCreate has run.
		SampleApplication.context = this;
		BillingController.setDebug(true);
		BillingController.setConfiguration(new BillingController.IConfiguration() {

			@Override
			public byte[] getObfuscationSalt() {
				return new byte[] { 0, 0, 0, 0, 0, 0, 0, 0,
						0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
			}

			@Override
			public String getPublicKey() {
				String str = "YOUR_BASE64_PUBLIC_KEY";
				return str;
			}
		});
	}

	public static Context getStaticContext() {
		return SampleApplication.context;
	}
	
	public int getIDSquadra() {
		return ID_SQUADRA;
	}
	
	public String getNomeSquadra() {
		return nomeSquadra;
	}
	
	/**
	 * The setters change only the in-memory values; nothing here writes them back to the database.
	 */
	public void setIDSquadra(int value) {
		SampleApplication.this.ID_SQUADRA = value;
	}
	
	public void setNomeSquadra(String nome) {
		SampleApplication.this.nomeSquadra = nome;
	}
}
