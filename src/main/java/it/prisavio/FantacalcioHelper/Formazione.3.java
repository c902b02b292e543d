/*
 * Runs an Android screen for building a fantasy-football lineup. It holds fifteen starting slots
 * and a bench, and each slot pairs a Button with a Giocatore whose name marks the slot as filled
 * or empty. The options menu offers three clear actions, and each resets a slot's button label and
 * its name together. possoSalvare decides whether the lineup is complete by combining the bench
 * check with the starting slots that the formation in modulo requires.
 * getUltimaGiornataInCuiHoInseritoLaFormazione opens the database, queries by the team id held in
 * the application object and closes the database again.
 */
package it.prisavio.FantacalcioHelper;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import com.adsdk.sdk.AdListener;

public class Formazione extends Activity implements AdListener
 {
	
	/**
	 * Menu item ids. onCreateOptionsMenu registers these values and onOptionsItemSelected switches
	 * on the same values, so they must stay distinct.
	 */
	private static final int SVUOTA = 0;
	private static final int SVUOTA_TITOLARI = 1;
	private static final int SVUOTA_PANCHINA = 2;
		
	/**
	 * Starting slots. Each one is built from six empty strings. The code treats a slot as filled
	 * only when getNome() is non-empty, and clearing a slot sets its name back to "" instead of
	 * replacing the object.
	 */
	private Giocatore Att1 = new Giocatore("","","","","","");
	private Giocatore Att2 = new Giocatore("","","","","","");
	private Giocatore Att3 = new Giocatore("","","","","","");
	private Giocatore Att4 = new Giocatore("","","","","","");
	private Giocatore Cen1 = new Giocatore("","","","","","");
	private Giocatore Cen2 = new Giocatore("","","","","","");
	private Giocatore Cen3 = new Giocatore("","","","","","");
	private Giocatore Cen4 = new Giocatore("","","","","","");
	private Giocatore Cen5 = new Giocatore("","","","","","");
	private Giocatore Dif1 = new Giocatore("","","","","","");
	private Giocatore Dif2 = new Giocatore("","","","","","");
	private Giocatore Dif3 = new Giocatore("","","","","","");
	private Giocatore Dif4 = new Giocatore("","","","","","");
	private Giocatore Dif5 = new Giocatore("","","","","","");
	private Giocatore Portiere = new Giocatore("","","","","","");
	private Giocatore PortierePanchina = new Giocatore("","","","","","");
	private Giocatore PortierePanchina2 = new Giocatore("","","","","","");
	
	/**
	 * Bench outfield slots. The clear methods reset these together with the matching btn_panch
	 * buttons.
	 */
	private Giocatore GiocatorePanchina01 = new Giocatore("","","","","","");
	private Giocatore GiocatorePanchina02 = new Giocatore("","","","","","");
	private Giocatore GiocatorePanchina03 = new Giocatore("","","","","","");
	private Giocatore GiocatorePanchina04 = new Giocatore("","","","","","");
	private Giocatore GiocatorePanchina05 = new Giocatore("","","","","","");
	private Giocatore GiocatorePanchina06 = new Giocatore("","","","","","");
	private Giocatore GiocatorePanchina07 = new Giocatore("","","","","","");
	private Giocatore GiocatorePanchina08 = new Giocatore("","","","","","");
	private Giocatore GiocatorePanchina09 = new Giocatore("","","","","","");	
					
	private Giocatore GiocatorePanchina11 = new Giocatore("","","","","","");
	private Giocatore GiocatorePanchina12 = new Giocatore("","","","","","");
	
	/**
	 * Buttons that show the starting slots. When a slot is cleared, its button gets a fixed
	 * placeholder label such as "ATT01" or "PORTIERE".
	 */
	private Button btn_por1;
	private Button btn_dif1;
	private Button btn_dif2;
	private Button btn_dif3;
	private Button btn_dif4;
	private Button btn_dif5;
	private Button btn_cen1;
	private Button btn_cen2;
	private Button btn_cen3;
	private Button btn_cen4;
	private Button btn_cen5;
	private Button btn_att1;
	private Button btn_att2;
	private Button btn_att3;
	private Button btn_att4;
	
	private Button btn_panch01;
	private Button btn_panch02;
	private Button btn_panch03;
	private Button btn_panch04;
	private Button btn_panch05;
	private Button btn_panch06;
	private Button btn_panch07;
	private Button btn_panch08;
	private Button btn_panch09;
	private Button btn_panch10;
	private Button btn_panch11;
	private Button btn_panch12;
	private Button btn_portPanchina;
	private Button btn_portPanchina2;	
	
	
	/**
	 * Created during field initialisation with the activity as its argument. Each query opens it
	 * just before use and closes it right after.
	 */
	MyDatabase db = new MyDatabase(this);
	/**
	 * Formation string such as "4-4-2". possoSalvare compares it, ignoring case, against nine
	 * known values.
	 */
	private String modulo = null;
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		super.onCreateOptionsMenu(menu);
		
		// The third argument is the display order, so the items appear as full clear, starters and
		// then bench.
		menu.add(0, SVUOTA, 2, "Svuota Formazione").setIcon(R.drawable.delete);
		menu.add(0, SVUOTA_TITOLARI, 3, "Svuota Titolari").setIcon(R.drawable.delete);
		menu.add(0, SVUOTA_PANCHINA, 4, "Svuota Panchina").setIcon(R.drawable.delete);
		
		return true;
	}
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		switch (item.getItemId()) 
		{
			case SVUOTA:
				svuotaLaFormazione();
	            break;
			case SVUOTA_TITOLARI:
				svuotaTitolari();
	            break;
			case SVUOTA_PANCHINA:
				svuotaPanchina();
	            break;
		}	
		// Returns false for every item, including the three it handles, once the matching clear
		// action has run.
		return false;
	}
		
	private int getUltimaGiornataInCuiHoInseritoLaFormazione()
	{
		
		// The connection is opened only for this read and closed before returning, so no open
		// handle remains between calls.
		db.open();
		// This cast requires the application context to be a SampleApplication. Any other type
		// throws ClassCastException.
		SampleApplication sampleApp = (SampleApplication) getApplicationContext();
		
		// The team id is turned into a String because the database query takes its key as text.
		int ultimaGiornata = db.getUltimaGiornataInCuiHoInseritoLaFormazione(String.valueOf(sampleApp.getIDSquadra()));
		
		db.close();
		return ultimaGiornata;
	}
	
	/**
	 * Clears starters first and then the bench. The two methods touch separate slots, so swapping
	 * the order gives the same result.
	 */
	private void svuotaLaFormazione()
	{
		svuotaTitolari();
		svuotaPanchina();
	}
	
	/**
	 * Resets every starting slot whatever the formation is. Each step changes the label and the
	 * name together, so the screen and the completeness check in possoSalvare stay in agreement.
	 */
	public void svuotaTitolari()
	{
		//svuoto i giocatori titolari
		btn_att1.setText("ATT01");
		Att1.setNome("");
		btn_att2.setText("ATT02");
		Att2.setNome("");
		btn_att3.setText("ATT03");
		Att3.setNome("");
		btn_att4.setText("ATT04");
		Att4.setNome("");
		btn_cen1.setText("CENTR01");
		Cen1.setNome("");
		btn_cen2.setText("CENTR02");
		Cen2.setNome("");
		btn_cen3.setText("CENTR03");
		Cen3.setNome("");
		btn_cen4.setText("CENTR04");
		Cen4.setNome("");
		btn_cen5.setText("CENTR05");
		Cen5.setNome("");
		btn_dif1.setText("DIF01");
		Dif1.setNome("");
		btn_dif2.setText("DIF02");
		Dif2.setNome("");
		btn_dif3.setText("DIF03");
		Dif3.setNome("");
		btn_dif4.setText("DIF04");
		Dif4.setNome("");
		btn_dif5.setText("DIF05");
		Dif5.setNome("");
		btn_por1.setText("PORTIERE");
		Portiere.setNome("");		
	}
	
	/**
	 * Resets the two bench goalkeepers and the bench outfield buttons back to their placeholder
	 * labels.
	 */
	public void svuotaPanchina()
	{
		//svuoto la panchina
		btn_portPanchina.setText("PORTIERE PANCHINA");
		PortierePanchina.setNome("");
		btn_panch01.setText("PANCH01");
		GiocatorePanchina01.setNome("");
		btn_panch02.setText("PANCH02");
		GiocatorePanchina02.setNome("");
		btn_panch03.setText("PANCH03");
		GiocatorePanchina03.setNome("");
		btn_panch04.setText("PANCH04");
		GiocatorePanchina04.setNome("");
		btn_panch05.setText("PANCH05");
		GiocatorePanchina05.setNome("");
		btn_panch06.setText("PANCH06");
		GiocatorePanchina06.setNome("");
		btn_portPanchina2.setText("PORTIERE PANCHINA2");
		PortierePanchina2.setNome("");
		btn_panch07.setText("PANCH07");
		GiocatorePanchina07.setNome("");
		btn_panch08.setText("PANCH08");
		GiocatorePanchina08.setNome("");
		btn_panch09.setText("PANCH09");
		GiocatorePanchina09.setNome("");	
		btn_panch10.setText("PANCH10");
		GiocatorePanchina06.setNome("");
		btn_panch11.setText("PANCH11");
		GiocatorePanchina11.setNome("");
		btn_panch12.setText("PANCH12");
		GiocatorePanchina12.setNome("");
		
	}
	
	/**
	 * Returns true only when hoLaPanchinaInserita() holds and every starting slot that modulo
	 * requires has a non-empty name. If modulo matches none of the nine formations, the result
	 * stays false.
	 */
	protected boolean possoSalvare()
	{
		boolean possoSalv = false;
		//ritorna true solo se è stata inserita la panchina e tutti i titolari del modulo
		
		if (hoLaPanchinaInserita())
		{
			// Every branch requires exactly eleven names: the goalkeeper plus the formation's
			// three numbers. For "4-4-2" that is 1+4+4+2, meaning Portiere, Dif1–Dif4, Cen1–Cen4
			// and Att1–Att2.
			if ((modulo.equalsIgnoreCase("4-4-2")))
			{
				if (!Portiere.getNome().equalsIgnoreCase("")
					&& !Dif1.getNome().equalsIgnoreCase("")
					&& !Dif2.getNome().equalsIgnoreCase("")
					&& !Dif3.getNome().equalsIgnoreCase("")
					&& !Dif4.getNome().equalsIgnoreCase("")
					&& !Cen1.getNome().equalsIgnoreCase("")
					&& !Cen2.getNome().equalsIgnoreCase("")
					&& !Cen3.getNome().equalsIgnoreCase("")
					&& !Cen4.getNome().equalsIgnoreCase("")
					&& !Att1.getNome().equalsIgnoreCase("")
					&& !Att2.getNome().equalsIgnoreCase(""))		
					possoSalv = true;
				else
					possoSalv = false;
			}
			else if ((modulo.equalsIgnoreCase("4-3-3")))
			{
				// In "4-3-3", Att3 is the third forward and Cen4 is not checked.
				if (!Portiere.getNome().equalsIgnoreCase("")
					&& !Dif1.getNome().equalsIgnoreCase("")
					&& !Dif2.getNome().equalsIgnoreCase("")
					&& !Dif3.getNome().equalsIgnoreCase("")
					&& !Dif4.getNome().equalsIgnoreCase("")
					&& !Cen1.getNome().equalsIgnoreCase("")
					&& !Cen2.getNome().equalsIgnoreCase("")
					&& !Cen3.getNome().equalsIgnoreCase("")
					&& !Att3.getNome().equalsIgnoreCase("")
					&& !Att1.getNome().equalsIgnoreCase("")
					&& !Att2.getNome().equalsIgnoreCase(""))		
					possoSalv = true;
				else
					possoSalv = false;
			}
			else if ((modulo.equalsIgnoreCase("3-4-3")))
			{
				// In "3-4-3", only Dif1–Dif3 are required, while all of Att1–Att3 must be filled.
				if (!Portiere.getNome().equalsIgnoreCase("")
					&& !Dif1.getNome().equalsIgnoreCase("")
					&& !Dif2.getNome().equalsIgnoreCase("")
					&& !Dif3.getNome().equalsIgnoreCase("")
					&& !Att3.getNome().equalsIgnoreCase("")
					&& !Cen1.getNome().equalsIgnoreCase("")
					&& !Cen2.getNome().equalsIgnoreCase("")
					&& !Cen3.getNome().equalsIgnoreCase("")
					&& !Cen4.getNome().equalsIgnoreCase("")
					&& !Att1.getNome().equalsIgnoreCase("")
					&& !Att2.getNome().equalsIgnoreCase(""))		
					possoSalv = true;
				else
					possoSalv = false;
			}
			else if ((modulo.equalsIgnoreCase("3-5-2")))
			{
				// In "3-5-2", Cen5 is the fifth midfielder, and Dif4 is no longer required.
				if (!Portiere.getNome().equalsIgnoreCase("")
					&& !Dif1.getNome().equalsIgnoreCase("")
					&& !Dif2.getNome().equalsIgnoreCase("")
					&& !Dif3.getNome().equalsIgnoreCase("")
					&& !Cen5.getNome().equalsIgnoreCase("")
					&& !Cen1.getNome().equalsIgnoreCase("")
					&& !Cen2.getNome().equalsIgnoreCase("")
					&& !Cen3.getNome().equalsIgnoreCase("")
					&& !Cen4.getNome().equalsIgnoreCase("")
					&& !Att1.getNome().equalsIgnoreCase("")
					&& !Att2.getNome().equalsIgnoreCase(""))		
					possoSalv = true;
				else
					possoSalv = false;
			}
			else if ((modulo.equalsIgnoreCase("4-5-1")))
			{
				// In "4-5-1", Cen1–Cen5 and a single forward, Att1, are required.
				if (!Portiere.getNome().equalsIgnoreCase("")
					&& !Dif1.getNome().equalsIgnoreCase("")
					&& !Dif2.getNome().equalsIgnoreCase("")
					&& !Dif3.getNome().equalsIgnoreCase("")
					&& !Dif4.getNome().equalsIgnoreCase("")
					&& !Cen1.getNome().equalsIgnoreCase("")
					&& !Cen2.getNome().equalsIgnoreCase("")
					&& !Cen3.getNome().equalsIgnoreCase("")
					&& !Cen4.getNome().equalsIgnoreCase("")
					&& !Att1.getNome().equalsIgnoreCase("")
					&& !Cen5.getNome().equalsIgnoreCase(""))		
					possoSalv = true;
				else
					possoSalv = false;
			}
			else if ((modulo.equalsIgnoreCase("5-4-1")))
			{
				// In "5-4-1", Dif5 is the fifth defender, with Cen1–Cen4 and Att1.
				if (!Portiere.getNome().equalsIgnoreCase("")
					&& !Dif1.getNome().equalsIgnoreCase("")
					&& !Dif2.getNome().equalsIgnoreCase("")
					&& !Dif3.getNome().equalsIgnoreCase("")
					&& !Dif4.getNome().equalsIgnoreCase("")
					&& !Cen1.getNome().equalsIgnoreCase("")
					&& !Cen2.getNome().equalsIgnoreCase("")
					&& !Cen3.getNome().equalsIgnoreCase("")
					&& !Cen4.getNome().equalsIgnoreCase("")
					&& !Att1.getNome().equalsIgnoreCase("")
					&& !Dif5.getNome().equalsIgnoreCase(""))		
					possoSalv = true;
				else
					possoSalv = false;
			}
			else if ((modulo.equalsIgnoreCase("5-3-2")))
			{
				// In "5-3-2", Dif1–Dif5, Cen1–Cen3 and Att1–Att2 are required.
				if (!Portiere.getNome().equalsIgnoreCase("")
					&& !Dif1.getNome().equalsIgnoreCase("")
					&& !Dif2.getNome().equalsIgnoreCase("")
					&& !Dif3.getNome().equalsIgnoreCase("")
					&& !Dif4.getNome().equalsIgnoreCase("")
					&& !Cen1.getNome().equalsIgnoreCase("")
					&& !Cen2.getNome().equalsIgnoreCase("")
					&& !Cen3.getNome().equalsIgnoreCase("")
					&& !Dif5.getNome().equalsIgnoreCase("")
					&& !Att1.getNome().equalsIgnoreCase("")
					&& !Att2.getNome().equalsIgnoreCase(""))		
					possoSalv = true;
				else
					possoSalv = false;
			}
			else if ((modulo.equalsIgnoreCase("4-2-4")))
			{
				// In "4-2-4", only Cen1–Cen2 are required and all four forward slots, Att1–Att4,
				// must be filled.
				if (!Portiere.getNome().equalsIgnoreCase("")
					&& !Dif1.getNome().equalsIgnoreCase("")
					&& !Dif2.getNome().equalsIgnoreCase("")
					&& !Dif3.getNome().equalsIgnoreCase("")
					&& !Dif4.getNome().equalsIgnoreCase("")
					&& !Cen1.getNome().equalsIgnoreCase("")
					&& !Cen2.getNome().equalsIgnoreCase("")
					&& !Att3.getNome().equalsIgnoreCase("")
					&& !Att4.getNome().equalsIgnoreCase("")
					&& !Att1.getNome().equalsIgnoreCase("")
					&& !Att2.getNome().equalsIgnoreCase(""))		
					possoSalv = true;
				else
					possoSalv = false;
			}
			else if ((modulo.equalsIgnoreCase("5-2-3")))
			{
				// In "5-2-3", Dif1–Dif5, Cen1–Cen2 and Att1–Att3 are required, which adds up to
				// 1+5+2+3 = 11.
				if (!Portiere.getNome().equalsIgnoreCase("")
					&& !Dif1.getNome().equalsIgnoreCase("")
					&& !Dif2.getNome().equalsIgnoreCase("")
					&& !Dif3.getNome().equalsIgnoreCase("")
					&& !Dif4.getNome().equalsIgnoreCase("")
					&& !Cen1.getNome().equalsIgnoreCase("")
					&& !Cen2.getNome().equalsIgnoreCase("")
					&& !Dif5.getNome().equalsIgnoreCase("")
					&& !Att3.getNome().equalsIgnoreCase("")
					&& !Att1.getNome().equalsIgnoreCase("")
					&& !Att2.getNome().equalsIgnoreCase(""))		
					possoSalv = true;
				else
					possoSalv = false;
			}
		}
		else
			possoSalv = false;
		
		// If the bench check fails, the result is false without any starting slot being looked at.
		return possoSalv;
	}
}
