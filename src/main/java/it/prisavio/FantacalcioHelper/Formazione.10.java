/*
 * Builds and sends a fantasy-football lineup for the current team at matchday numGiorn+1. Buttons
 * hold one name per slot: a goalkeeper, up to five defenders, five midfielders and four attackers,
 * plus a bench of up to 14 slots split over two pages. The modulo string picks how many slots of
 * each role are read, and numeroPanchinari picks how many bench slots are read. The database is
 * opened and closed around each single lookup, keyed by the team ID held in SampleApplication. The
 * built text is handed to an email or SMS app, which sends it.
 */
package it.prisavio.FantacalcioHelper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import com.adsdk.sdk.AdListener;

public class Formazione extends Activity implements AdListener {
	
	/**
	 * Zero-based and static, so every instance shares it; each use adds 1, so 0 means the first
	 * matchday.
	 */
	static int numGiorn=0;
	private Button btn_por1, btn_dif1,btn_dif2,btn_dif3,btn_dif4,btn_dif5,
	btn_cen1,btn_cen2,btn_cen3,btn_cen4,btn_cen5,
	btn_att1,btn_att2,btn_att3,btn_att4;
	private Button btn_portPanchina, btn_panch01, btn_panch02, btn_panch03, btn_panch04,btn_panch05,btn_panch06,btn_panch07,btn_panch08,btn_panch09,btn_panch10,btn_panch11,btn_panch12;
	private Button btn_scegliPanchina, btn_portPanchina2;
	/**
	 * Built with this activity as its context; every method calls open() before its query and
	 * close() after it, so no connection stays open between calls.
	 */
	MyDatabase db = new MyDatabase(this);

	/**
	 * Stays null until set; the role getters read characters 0, 2 and 4, so it must look like
	 * "3-4-3" before any message is built.
	 */
	private String modulo = null;
	private String nomeSquadra = "";
	/**
	 * Bench size; it picks how many bench lines the SMS gets, and a value above 7 adds the second
	 * bench page to the toggle cycle.
	 */
	int numeroPanchinari;
	/**
	 * Asks the database whether a lineup already exists for matchday numGiorn+1 and the current
	 * team ID.
	 */
	private boolean formazioneGiaInserita(){
		boolean trovata = false;
		db.open();
		SampleApplication sampleApp = (SampleApplication) getApplicationContext();
		if(db.formazioneGiaInseritaAllaGiornata(numGiorn+1, String.valueOf(sampleApp.getIDSquadra()))){
			trovata = true;
		}
		db.close();
		return trovata;
	}
	/**
	 * Cycles the visible section: starters, then bench page 1, then bench page 2 only when there
	 * are more than 7 bench slots, then back to starters. The button label always names the
	 * section that the next press will show. If no section is visible, nothing changes.
	 */
	protected void togglePanchina(){
		LinearLayout LinearLayoutTitolari = (LinearLayout) findViewById(R.id.linearLayoutTitolari);
		LinearLayout LinearLayoutPanchina01 = (LinearLayout) findViewById(R.id.linearLayoutPanchina01);
		LinearLayout LinearLayoutPanchina02 = (LinearLayout) findViewById(R.id.linearLayoutPanchina02);
		
		if(LinearLayoutTitolari.getVisibility() == View.VISIBLE){
			LinearLayoutTitolari.setVisibility(View.GONE);
			LinearLayoutPanchina01.setVisibility(View.VISIBLE);
			LinearLayoutPanchina02.setVisibility(View.GONE);
			// With more than 7 bench slots, the next press goes to page 2; otherwise it goes back
			// to the starters.
			if(numeroPanchinari > 7){
				btn_scegliPanchina.setText("Panchina 2");
			} else{
				btn_scegliPanchina.setText("Titolari");
			}
		}else if(LinearLayoutPanchina01.getVisibility() == View.VISIBLE){
			if(numeroPanchinari > 7){
				LinearLayoutTitolari.setVisibility(View.GONE);
				LinearLayoutPanchina01.setVisibility(View.GONE);
				LinearLayoutPanchina02.setVisibility(View.VISIBLE);
				btn_scegliPanchina.setText("Titolari");
			}else{
				LinearLayoutTitolari.setVisibility(View.VISIBLE);
				LinearLayoutPanchina01.setVisibility(View.GONE);
				LinearLayoutPanchina02.setVisibility(View.GONE);
				btn_scegliPanchina.setText("Panchina");
			}
		}else if(LinearLayoutPanchina02.getVisibility() == View.VISIBLE){
			LinearLayoutTitolari.setVisibility(View.VISIBLE);
			LinearLayoutPanchina01.setVisibility(View.GONE);
			LinearLayoutPanchina02.setVisibility(View.GONE);
			if(numeroPanchinari > 7){
				btn_scegliPanchina.setText("Panchina 1");
			}else{
				btn_scegliPanchina.setText("Panchina");
			}
		}
	}
	
	/**
	 * Keeps the words written in capitals, e.g. "Mario ROSSI" gives "ROSSI". Tabs become spaces
	 * and the text is split on single spaces, and the empty pieces from double spaces are skipped.
	 * A word is kept when its last character is an uppercase letter, or, when that last character
	 * is not a letter, when the one before it is uppercase ("ROSSI." is kept, "Rossi" is not).
	 * Kept words are joined by spaces, and the result is "" when none match.
	 */
	public CharSequence getCognomeFromNomeCompleto(String nomeCompleto){
		String[] par = nomeCompleto.replaceAll("\t", " ").split(" ");
		String surname = "";
		for(int i=0;i<par.length;i++){
			if (par[i].length() > 0) {
				if (Character.isLetter(par[i].charAt(par[i].length() - 1))) {
					if (Character.isUpperCase(par[i].charAt(par[i].length() - 1))) {
						surname = surname+par[i]+" ";
					}
					
				} else {
					// The length check stops charAt(length-2) from failing on a one-character
					// non-letter word such as "."; such words are dropped.
					if (par[i].length() > 1 && Character.isUpperCase(par[i].charAt(par[i].length() - 2))) {
						surname = surname+par[i]+" ";
					}
				}
				
			}
		}
		return surname.trim();
	}
	/**
	 * Turns the digit at index 0 into a number, e.g. "4-4-2" gives '4' - '0' = 4. A non-digit
	 * gives a value that no switch case in getMessageSMS matches.
	 */
	public int getNumeroDifensori(){
		char dif = modulo.charAt(0);
		int num = dif - '0';
		return num;
	}
	/**
	 * Index 2 is the middle digit, e.g. "4-4-2" gives 4.
	 */
	public int getNumeroCentrocampisti(){
		char centr = modulo.charAt(2);
		int num = centr - '0';
		return num;
	}
	/**
	 * Index 4 is the last digit, e.g. "4-4-2" gives 2; a shorter modulo throws here.
	 */
	public int getNumeroAttaccanti(){
		char att = modulo.charAt(4);
		int k = att - '0';
		return k;
	}
	/**
	 * Looks up the team's stored email address, then opens a chooser so the user picks the app
	 * that sends it. The body text comes from getMessageEMAIL.
	 */
	protected void sendMail() {
		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		String aEmailList[];
		emailIntent.setType("plain/text");
		SampleApplication sampleApp = (SampleApplication) getApplicationContext();
		db.open();
		String address = db.getEmailSquadra(String.valueOf(sampleApp.getIDSquadra()));
		db.close();
		aEmailList = new String[]{address};
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, aEmailList);
		// With numGiorn 0 the subject reads "1° Giornata", followed by the team name.
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Invio Formazione Fantacalcio "+(numGiorn+1)+"° Giornata - Squadra: "+nomeSquadra);
	    emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, getMessageEMAIL());
	    startActivity(Intent.createChooser(emailIntent, "Invio Formazione per Email..."));
	}
	/**
	 * Looks up the team's stored phone number and opens a messaging app through an smsto: URI,
	 * with the text prefilled in the sms_body extra; the message is not sent until the user
	 * confirms it there.
	 */
	protected void sendSms() {
	    String message = getMessageSMS();
	    Uri uri;
	    SampleApplication sampleApp = (SampleApplication) getApplicationContext();
	    db.open();
	    String phoneNo = db.getCellulareSquadra(String.valueOf(sampleApp.getIDSquadra()));
	    db.close();
	    uri = Uri.parse("smsto:"+phoneNo);
	    Intent it = new Intent(Intent.ACTION_SENDTO, uri);
	    it.putExtra("sms_body", message);
	    startActivity(it);
	}
	/**
	 * Lists the modulo in brackets, then the goalkeeper, then the first N buttons of each role,
	 * where N comes from modulo, each on its own line. For "3-4-3" that is 1+3+4+3 = 11 name
	 * lines. A role count with no matching case adds no lines for that role.
	 */
	public String getMessageSMS(){
	    String message = "("+modulo+")"+"\n";
	    message = message + btn_por1.getText() +"\n";
	    switch (getNumeroDifensori()) {
		case 3:
			message = message + btn_dif1.getText() + "\n" + btn_dif2.getText() + "\n" + btn_dif3.getText() + "\n";
			break;
			case 4:
			message = message + btn_dif1.getText() + "\n" + btn_dif2.getText() + "\n" + btn_dif3.getText() + "\n" + btn_dif4.getText() + "\n";
			break;
			case 5:
			message = message + btn_dif1.getText() + "\n" + btn_dif2.getText() + "\n" + btn_dif3.getText() + "\n" + btn_dif4.getText() + "\n"+ btn_dif5.getText() + "\n";
			break;
		default:
			break;
		}
	    switch (getNumeroCentrocampisti()) {
			case 2:
				message = message +btn_cen1.getText() + "\n" +btn_cen2.getText() + "\n";
				break;
				case 3:
				message = message +btn_cen1.getText()  + "\n" +btn_cen2.getText()  + "\n" +btn_cen3.getText()  + "\n";
				break;
				case 4:
				message = message +btn_cen1.getText()  + "\n" +btn_cen2.getText()  + "\n" +btn_cen3.getText()  + "\n" +btn_cen4.getText()  + "\n";
				break;
				case 5:
				message = message +btn_cen1.getText()  + "\n" +btn_cen2.getText() + "\n" +btn_cen3.getText()  + "\n" +btn_cen4.getText()  + "\n"+ btn_cen5.getText()  + "\n";
				break;
			default:
				break;
			}
	    
	    switch (getNumeroAttaccanti()) {
			case 1:
				message = message + btn_att1.getText()+ "\n";
				break;
				case 2:
				message = message + btn_att1.getText()+ "\n" + btn_att2.getText()+ "\n" ;
				break;
				case 3:
				message = message + btn_att1.getText()+ "\n" + btn_att2.getText()+ "\n" + btn_att3.getText()+ "\n";
				break;
				case 4:
				message = message + btn_att1.getText()+ "\n" + btn_att2.getText()+ "\n" + btn_att3.getText()+ "\n" + btn_att4.getText()+ "\n";
				break;
			default:
				break;
			}
	    // Bench lines are joined with no trailing newline. The list starts with btn_portPanchina,
	    // then btn_panch01 onward. From 8 slots up, btn_portPanchina2 comes eighth, before
	    // btn_panch07, so the order follows the on-screen slots, not the numbers in the names. A
	    // count below 2 or above 14 leaves only the header.
	    message = message +"PANCHINA:"+"\n";
	    switch (numeroPanchinari) {
		case 2:
			message = message +btn_portPanchina.getText() +"\n"+btn_panch01.getText() ;
			break;
		case 3:
			message = message +btn_portPanchina.getText() +"\n"+btn_panch01.getText() + "\n"+ btn_panch02.getText();
			break;
		case 4:
			message = message +btn_portPanchina.getText() +"\n"+btn_panch01.getText() + "\n"+ btn_panch02.getText()  + "\n"+ btn_panch03.getText() ;
			break;
		case 5:
			message = message +btn_portPanchina.getText() +"\n"+btn_panch01.getText() + "\n"+ btn_panch02.getText()  + "\n"+ btn_panch03.getText() + "\n"+ btn_panch04.getText() ;
			break;
		case 6:
			message = message +btn_portPanchina.getText() +"\n"+btn_panch01.getText() + "\n"+ btn_panch02.getText()  + "\n"+ btn_panch03.getText() + "\n"+ btn_panch04.getText()  + "\n"+ btn_panch05.getText() ;
			break;
		case 7:
			message = message +btn_portPanchina.getText() +"\n"+btn_panch01.getText() + "\n"+ btn_panch02.getText()  + "\n"+ btn_panch03.getText() + "\n"+ btn_panch04.getText()  + "\n"+ btn_panch05.getText() + "\n"+ btn_panch06.getText();
			break;
		// Eight slots: the bench goalkeeper, btn_panch01 to 06, then the second bench goalkeeper.
		case 8:
			message = message +btn_portPanchina.getText() +"\n"+btn_panch01.getText()
							+ "\n"+ btn_panch02.getText()  
							+ "\n"+ btn_panch03.getText() 
							+ "\n"+ btn_panch04.getText()
							+ "\n"+ btn_panch05.getText() 
							+ "\n"+ btn_panch06.getText() 
							+ "\n"+ btn_portPanchina2.getText();
			break;
		case 9:
			message = message +btn_portPanchina.getText() +"\n"+btn_panch01.getText() 
							+ "\n"+ btn_panch02.getText()  
							+ "\n"+ btn_panch03.getText() 
							+ "\n"+ btn_panch04.getText() 
							+ "\n"+ btn_panch05.getText() 
							+ "\n"+ btn_panch06.getText()
							+ "\n"+ btn_portPanchina2.getText()
							+ "\n"+ btn_panch07.getText();
			break;
		case 10:
			message = message +btn_portPanchina.getText() +"\n"+btn_panch01.getText()
							+ "\n"+ btn_panch02.getText()  
							+ "\n"+ btn_panch03.getText() 
							+ "\n"+ btn_panch04.getText() 
							+ "\n"+ btn_panch05.getText() 
							+ "\n"+ btn_panch06.getText()
							+ "\n"+ btn_portPanchina2.getText()
							+ "\n"+ btn_panch07.getText()
							+ "\n"+ btn_panch08.getText();
			break;
		case 11:
			message = message +btn_portPanchina.getText() +"\n"+btn_panch01.getText()
							+ "\n"+ btn_panch02.getText()  
							+ "\n"+ btn_panch03.getText() 
							+ "\n"+ btn_panch04.getText() 
							+ "\n"+ btn_panch05.getText() 
							+ "\n"+ btn_panch06.getText()
							+ "\n"+ btn_portPanchina2.getText()
							+ "\n"+ btn_panch07.getText()
							+ "\n"+ btn_panch08.getText()
							+ "\n"+ btn_panch09.getText();
			break;
		case 12:
			message = message +btn_portPanchina.getText() +"\n"+btn_panch01.getText()
									+ "\n"+ btn_panch02.getText()  
									+ "\n"+ btn_panch03.getText() 
									+ "\n"+ btn_panch04.getText() 
									+ "\n"+ btn_panch05.getText() 
									+ "\n"+ btn_panch06.getText()
									+ "\n"+ btn_portPanchina2.getText()
									+ "\n"+ btn_panch07.getText()
									+ "\n"+ btn_panch08.getText()
									+ "\n"+ btn_panch09.getText()
									+ "\n"+ btn_panch10.getText();
			break;
		case 13:
			message = message +btn_portPanchina.getText() +"\n"+btn_panch01.getText()
									+ "\n"+ btn_panch02.getText()  
									+ "\n"+ btn_panch03.getText() 
									+ "\n"+ btn_panch04.getText() 
									+ "\n"+ btn_panch05.getText() 
									+ "\n"+ btn_panch06.getText()
									+ "\n"+ btn_portPanchina2.getText()
									+ "\n"+ btn_panch07.getText()
									+ "\n"+ btn_panch08.getText()
									+ "\n"+ btn_panch09.getText()
									+ "\n"+ btn_panch10.getText()
									+ "\n"+ btn_panch11.getText();
			break;
		case 14:
			message = message +btn_portPanchina.getText() +"\n"+btn_panch01.getText()
									+ "\n"+ btn_panch02.getText()  
									+ "\n"+ btn_panch03.getText() 
									+ "\n"+ btn_panch04.getText() 
									+ "\n"+ btn_panch05.getText() 
									+ "\n"+ btn_panch06.getText()
									+ "\n"+ btn_portPanchina2.getText()
									+ "\n"+ btn_panch07.getText()
									+ "\n"+ btn_panch08.getText()
									+ "\n"+ btn_panch09.getText()
									+ "\n"+ btn_panch10.getText()
									+ "\n"+ btn_panch11.getText()
									+ "\n"+ btn_panch12.getText();
			break;
		default:
			break;
		}
	    return message;
	}
	}
