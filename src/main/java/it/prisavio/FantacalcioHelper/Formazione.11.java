/*
 * Builds the plain-text lineup message for a fantasy football matchday from the text currently
 * shown on the activity's player buttons. getMessageEMAIL gets the role counts from
 * getNumeroDifensori, getNumeroCentrocampisti and getNumeroAttaccanti and the bench count from
 * numeroPanchinari. It then appends only the buttons those counts cover, in a fixed slot order. It
 * also reads numGiorn, modulo, nomeSquadra and prefs, so these and every button it touches must be
 * set before it is called.
 */
package it.prisavio.FantacalcioHelper;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.Button;

import com.adsdk.sdk.Ad;
import com.adsdk.sdk.AdListener;

public class Formazione extends Activity implements AdListener {

	/**
	 * Static, so one matchday index is shared by every instance of this activity. It is
	 * zero-based, since the message prints numGiorn + 1.
	 */
	static int numGiorn = 0;

	/**
	 * Printed inside parentheses after "Modulo:". While it is still null, the message shows the
	 * text null.
	 */
	private String modulo = null;

	// TITOLARI PORTIERE
	private Button btn_por1;

	// TITOLARI DIFENSORI
	private Button btn_dif1;
	private Button btn_dif2;
	private Button btn_dif3;
	private Button btn_dif4;
	private Button btn_dif5;

	// TITOLARI CENTROCAMPISTI
	private Button btn_cen1;
	private Button btn_cen2;
	private Button btn_cen3;
	private Button btn_cen4;
	private Button btn_cen5;

	// TITOLARI ATTACCANTI
	private Button btn_att1;
	private Button btn_att2;
	private Button btn_att3;
	private Button btn_att4;

	// PANCHINARI PORTIERE
	private Button btn_portPanchina;

	// PANCHINARI
	private Button btn_panch01;
	private Button btn_panch02;
	private Button btn_panch03;
	private Button btn_panch04;
	private Button btn_panch05;
	private Button btn_panch06;
	/**
	 * Second bench goalkeeper. In the message it comes after btn_panch06 and before btn_panch07,
	 * so only bench counts of 8 or more include it.
	 */
	private Button btn_portPanchina2;
	private Button btn_panch07;
	private Button btn_panch08;
	private Button btn_panch09;
	private Button btn_panch10;
	private Button btn_panch11;
	private Button btn_panch12;

	/**
	 * Total bench entries to list, counting both goalkeepers. Only values 2 to 14 produce any
	 * bench lines.
	 */
	int numeroPanchinari;

	private String nomeSquadra = "";
	/**
	 * Must be assigned before getMessageEMAIL runs, because that method reads the season from it
	 * with no null check.
	 */
	SharedPreferences prefs;

	public String getMessageEMAIL() {

		String message = "";
		// Converts to the one-based matchday shown to users: a numGiorn of 0 prints as 1°
		// Giornata.
		int numGiornEMAIL = numGiorn + 1;
		int numeroDifensori = getNumeroDifensori();
		int numeroCentrocampisti = getNumeroCentrocampisti();
		int numeroAttaccanti = getNumeroAttaccanti();
		
		// The starting goalkeeper is always listed, with no count check. If stagioneAttuale has no
		// stored value, the supplied default season string is used instead.
		message += "Formazione Fantacalcio Serie A "
				+ prefs.getString("stagioneAttuale", "2012-2013") + ", "
				+ numGiornEMAIL + "° Giornata - Squadra: " + nomeSquadra
				+ "\n\nModulo: (" + modulo + ")\n\nTITOLARI:\n\n"
				+ btn_por1.getText() + "\n";

		// Each role switch appends the first N buttons of that role, with every line ending in a
		// newline. A count with no matching case, such as 2 defenders or 6 midfielders, silently
		// appends nothing for that role, and the message stays well formed.
		switch (numeroDifensori) {
		case 3:
			message += btn_dif1.getText() + "\n" + btn_dif2.getText() + "\n"
			+ btn_dif3.getText() + "\n";
			break;
		case 4:
			message += btn_dif1.getText() + "\n" + btn_dif2.getText() + "\n"
			+ btn_dif3.getText() + "\n" + btn_dif4.getText() + "\n";
			break;
		case 5:
			message += btn_dif1.getText() + "\n" + btn_dif2.getText() + "\n"
			+ btn_dif3.getText() + "\n" + btn_dif4.getText() + "\n"
			+ btn_dif5.getText() + "\n";
			break;
		}
		
		// Midfielders accept 2 to 5, one more case than defenders, so a 2-midfielder formation
		// still lists btn_cen1 and btn_cen2.
		switch (numeroCentrocampisti) {
		case 2:
			message += btn_cen1.getText() + "\n" + btn_cen2.getText() + "\n";
			break;
		case 3:
			message += btn_cen1.getText() + "\n" + btn_cen2.getText() + "\n"
			+ btn_cen3.getText() + "\n";
			break;
		case 4:
			message += btn_cen1.getText() + "\n" + btn_cen2.getText() + "\n"
			+ btn_cen3.getText() + "\n" + btn_cen4.getText() + "\n";
			break;
		case 5:
			message += btn_cen1.getText() + "\n" + btn_cen2.getText() + "\n"
			+ btn_cen3.getText() + "\n" + btn_cen4.getText() + "\n"
			+ btn_cen5.getText() + "\n";
			break;
		}
		
		// Attackers accept 1 to 4, so a single striker lists only btn_att1.
		switch (numeroAttaccanti) {
		case 1:
			message += btn_att1.getText() + "\n";
			break;
		case 2:
			message += btn_att1.getText() + "\n" + btn_att2.getText() + "\n";
			break;
		case 3:
			message += btn_att1.getText() + "\n" + btn_att2.getText() + "\n"
			+ btn_att3.getText() + "\n";
			break;
		case 4:
			message += btn_att1.getText() + "\n" + btn_att2.getText() + "\n"
			+ btn_att3.getText() + "\n" + btn_att4.getText() + "\n";
			break;
		}
		
		message += "\nPANCHINA:\n\n";
		
		// Bench names are joined by newlines with none after the last one, because the footer
		// begins with its own line breaks. For example, numeroPanchinari of 8 lists
		// btn_portPanchina, btn_panch01 to btn_panch06, then btn_portPanchina2, which makes eight
		// names. A count of 0, 1 or above 14 leaves the section under the PANCHINA heading empty.
		switch (numeroPanchinari) {
		case 2:
			message += btn_portPanchina.getText() + "\n"
			+ btn_panch01.getText();
			break;
		case 3:
			message += btn_portPanchina.getText() + "\n"
			+ btn_panch01.getText() + "\n" + btn_panch02.getText();
			break;
		case 4:
			message += btn_portPanchina.getText() + "\n"
			+ btn_panch01.getText() + "\n" + btn_panch02.getText()
			+ "\n" + btn_panch03.getText();
			break;
		case 5:
			message += btn_portPanchina.getText() + "\n"
			+ btn_panch01.getText() + "\n" + btn_panch02.getText()
			+ "\n" + btn_panch03.getText() + "\n"
			+ btn_panch04.getText();
			break;
		case 6:
			message += btn_portPanchina.getText() + "\n"
			+ btn_panch01.getText() + "\n" + btn_panch02.getText()
			+ "\n" + btn_panch03.getText() + "\n"
			+ btn_panch04.getText() + "\n" + btn_panch05.getText();
			break;
		case 7:
			message += btn_portPanchina.getText() + "\n"
			+ btn_panch01.getText() + "\n" + btn_panch02.getText()
			+ "\n" + btn_panch03.getText() + "\n"
			+ btn_panch04.getText() + "\n" + btn_panch05.getText()
			+ "\n" + btn_panch06.getText();
			break;
		case 8:
			message += btn_portPanchina.getText() + "\n"
			+ btn_panch01.getText() + "\n" + btn_panch02.getText()
			+ "\n" + btn_panch03.getText() + "\n"
			+ btn_panch04.getText() + "\n" + btn_panch05.getText()
			+ "\n" + btn_panch06.getText() + "\n"
			+ btn_portPanchina2.getText();
			break;
		case 9:
			message += btn_portPanchina.getText() + "\n"
			+ btn_panch01.getText() + "\n" + btn_panch02.getText()
			+ "\n" + btn_panch03.getText() + "\n"
			+ btn_panch04.getText() + "\n" + btn_panch05.getText()
			+ "\n" + btn_panch06.getText() + "\n"
			+ btn_portPanchina2.getText() + "\n"
			+ btn_panch07.getText();
			break;
		case 10:
			message += btn_portPanchina.getText() + "\n"
			+ btn_panch01.getText() + "\n" + btn_panch02.getText()
			+ "\n" + btn_panch03.getText() + "\n"
			+ btn_panch04.getText() + "\n" + btn_panch05.getText()
			+ "\n" + btn_panch06.getText() + "\n"
			+ btn_portPanchina2.getText() + "\n"
			+ btn_panch07.getText() + "\n" + btn_panch08.getText();
			break;
		case 11:
			message += btn_portPanchina.getText() + "\n"
			+ btn_panch01.getText() + "\n" + btn_panch02.getText()
			+ "\n" + btn_panch03.getText() + "\n"
			+ btn_panch04.getText() + "\n" + btn_panch05.getText()
			+ "\n" + btn_panch06.getText() + "\n"
			+ btn_portPanchina2.getText() + "\n"
			+ btn_panch07.getText() + "\n" + btn_panch08.getText()
			+ "\n" + btn_panch09.getText();
			break;
		case 12:
			message += btn_portPanchina.getText() + "\n"
			+ btn_panch01.getText() + "\n" + btn_panch02.getText()
			+ "\n" + btn_panch03.getText() + "\n"
			+ btn_panch04.getText() + "\n" + btn_panch05.getText()
			+ "\n" + btn_panch06.getText() + "\n"
			+ btn_portPanchina2.getText() + "\n"
			+ btn_panch07.getText() + "\n" + btn_panch08.getText()
			+ "\n" + btn_panch09.getText() + "\n"
			+ btn_panch10.getText();
			break;
		case 13:
			message += btn_portPanchina.getText() + "\n"
			+ btn_panch01.getText() + "\n" + btn_panch02.getText()
			+ "\n" + btn_panch03.getText() + "\n"
			+ btn_panch04.getText() + "\n" + btn_panch05.getText()
			+ "\n" + btn_panch06.getText() + "\n"
			+ btn_portPanchina2.getText() + "\n"
			+ btn_panch07.getText() + "\n" + btn_panch08.getText()
			+ "\n" + btn_panch09.getText() + "\n"
			+ btn_panch10.getText() + "\n" + btn_panch11.getText();
			break;
		case 14:
			message += btn_portPanchina.getText() + "\n"
			+ btn_panch01.getText() + "\n" + btn_panch02.getText()
			+ "\n" + btn_panch03.getText() + "\n"
			+ btn_panch04.getText() + "\n" + btn_panch05.getText()
			+ "\n" + btn_panch06.getText() + "\n"
			+ btn_portPanchina2.getText() + "\n"
			+ btn_panch07.getText() + "\n" + btn_panch08.getText()
			+ "\n" + btn_panch09.getText() + "\n"
			+ btn_panch10.getText() + "\n" + btn_panch11.getText()
			+ "\n" + btn_panch12.getText();
			break;
		}

		// Fixed promotional footer, appended whatever the lineup holds.
		message += "\n\nInviato da Fantacalcio Helper per Android.."
				+ "\n\nProvami gratuitamente dal Google Play Store:\n"
				+ "https://play.google.com/store/apps/details?id=it.example.FantacalcioHelper";
		
		return message;
	}

	/**
	 * AdListener requires these callbacks. All of them are empty, so ad clicks, closes, loads,
	 * displays and missing ads leave this activity's state untouched.
	 */
	@Override
	public void adClicked() {}

	@Override
	public void adClosed(Ad ad, boolean completed) {}

	@Override
	public void adLoadSucceeded(Ad ad) {}

	@Override
	public void adShown(Ad ad, boolean succeeded) {}

	@Override
	public void noAdFound() {}
}
