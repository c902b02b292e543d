/*
 * Holds one fantasy-football lineup in memory as fixed Giocatore slots: four attackers, five
 * midfielders, five defenders, a goalkeeper, a reserve goalkeeper and bench slots 02 to 12.
 * aggiornaFormazione writes that lineup to MyDatabase for round numGiorn+1 of the team whose ID
 * comes from the SampleApplication. It first deletes the round's stored lineup, then inserts every
 * starter whose name is not empty, then hands the bench to salvaPanchina. The setNPanchinari
 * methods resize the bench shown on screen, and each one clears every bench slot. All of them need
 * the bench Button fields bound to views before they run.
 */
package it.prisavio.FantacalcioHelper;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;
import com.adsdk.sdk.AdListener;

public class Formazione extends Activity implements AdListener {

    /**
     * Starting-attacker slots. An empty name marks an unused slot, and aggiornaFormazione skips
     * any slot whose name equals "" ignoring case.
     */
    private Giocatore Att1 = new Giocatore("", "", "", "", "", "");
    private Giocatore Att2 = new Giocatore("", "", "", "", "", "");
    private Giocatore Att3 = new Giocatore("", "", "", "", "", "");
    private Giocatore Att4 = new Giocatore("", "", "", "", "", "");
    
    /**
     * Starting-midfielder slots, saved by aggiornaFormazione under the same empty-name rule as the
     * attackers.
     */
    private Giocatore Cen1 = new Giocatore("", "", "", "", "", "");
    private Giocatore Cen2 = new Giocatore("", "", "", "", "", "");
    private Giocatore Cen3 = new Giocatore("", "", "", "", "", "");
    private Giocatore Cen4 = new Giocatore("", "", "", "", "", "");
    private Giocatore Cen5 = new Giocatore("", "", "", "", "", "");
    
    /**
     * Starting-defender slots. There are five, like the midfielders, so any formation in modulo
     * can leave some of them empty.
     */
    private Giocatore Dif1 = new Giocatore("", "", "", "", "", "");
    private Giocatore Dif2 = new Giocatore("", "", "", "", "", "");
    private Giocatore Dif3 = new Giocatore("", "", "", "", "", "");
    private Giocatore Dif4 = new Giocatore("", "", "", "", "", "");
    private Giocatore Dif5 = new Giocatore("", "", "", "", "", "");
    
    /**
     * Starting goalkeeper and reserve goalkeeper. Only Portiere is saved directly in
     * aggiornaFormazione. PortierePanchina2 is cleared and hidden by every setNPanchinari variant.
     */
    private Giocatore Portiere = new Giocatore("", "", "", "", "", "");
    private Giocatore PortierePanchina2 = new Giocatore("", "", "", "", "", "");
    
    /**
     * Bench slots 02 to 12. The setNPanchinari methods reset all their names to "" whenever the
     * bench size changes.
     */
    private Giocatore GiocatorePanchina02 = new Giocatore("", "", "", "", "", "");
    private Giocatore GiocatorePanchina03 = new Giocatore("", "", "", "", "", "");
    private Giocatore GiocatorePanchina04 = new Giocatore("", "", "", "", "", "");
    private Giocatore GiocatorePanchina05 = new Giocatore("", "", "", "", "", "");
    private Giocatore GiocatorePanchina06 = new Giocatore("", "", "", "", "", "");
    private Giocatore GiocatorePanchina07 = new Giocatore("", "", "", "", "", "");
    private Giocatore GiocatorePanchina08 = new Giocatore("", "", "", "", "", "");
    private Giocatore GiocatorePanchina09 = new Giocatore("", "", "", "", "", "");
    private Giocatore GiocatorePanchina10 = new Giocatore("", "", "", "", "", "");
    private Giocatore GiocatorePanchina11 = new Giocatore("", "", "", "", "", "");
    private Giocatore GiocatorePanchina12 = new Giocatore("", "", "", "", "", "");
    
    /**
     * Static, so every instance shares this value. The lineup is always stored one round ahead of
     * it, e.g. numGiorn 0 saves and deletes round "1".
     */
    static int numGiorn = 0;
    
    /**
     * Built with this Activity during field initialisation. It is only opened and closed inside
     * aggiornaFormazione.
     */
    MyDatabase db = new MyDatabase(this);

    /**
     * Bench buttons, one for each bench slot, plus btn_portPanchina2 for the reserve goalkeeper.
     * They must be assigned before any setNPanchinari call, or the first setVisibility throws a
     * NullPointerException.
     */
    private Button btn_panch02;
    private Button btn_panch03;
    private Button btn_panch04;
    private Button btn_panch05;
    private Button btn_panch06;
    private Button btn_portPanchina2;
    private Button btn_panch07;
    private Button btn_panch08;
    private Button btn_panch09;
    private Button btn_panch10;
    private Button btn_panch11;
    private Button btn_panch12;
    
    /**
     * Formation label passed unchanged to every starter insert. It stays null until something
     * assigns it.
     */
    private String modulo = null;
    
    /**
     * Replaces the stored lineup for the coming round. The order is open, delete, insert starters,
     * save bench, show confirmation, close. salvaPanchina therefore runs while the connection is
     * still open.
     */
    protected void aggiornaFormazione() {
    	db.open();
        /* Recupero l'ID della squadra dalla SampleApplication */
        SampleApplication sampleApp = (SampleApplication)getApplicationContext();
        
        // Deleting first turns a repeated save into a replacement. Without it, saving twice for
        // round "1" would store the starters twice. Round and team ID are both passed as strings
        // here.
        db.eliminoFormazioneAllaGiornata(String.valueOf(numGiorn+1), String.valueOf(sampleApp.getIDSquadra()));
        
        // Each starter gets the same guard and insert. The round is numGiorn+1 as a string, the
        // role tag is "Titolare", and the formation is modulo. Only slots with a non-empty name
        // reach the database.
        if(!Att1.getNome().equalsIgnoreCase("")){
        	db.insertGiocatoreMiaSquadraInFormazione(Att1, String.valueOf(numGiorn+1), "Titolare", modulo, sampleApp.getIDSquadra());	
        }
        if(!Att2.getNome().equalsIgnoreCase("")){
        	db.insertGiocatoreMiaSquadraInFormazione(Att2, String.valueOf(numGiorn+1), "Titolare", modulo, sampleApp.getIDSquadra());	
        }
        if(!Att3.getNome().equalsIgnoreCase("")){
        	db.insertGiocatoreMiaSquadraInFormazione(Att3, String.valueOf(numGiorn+1), "Titolare", modulo, sampleApp.getIDSquadra());	
        }
        if(!Att4.getNome().equalsIgnoreCase("")){
        	db.insertGiocatoreMiaSquadraInFormazione(Att4, String.valueOf(numGiorn+1), "Titolare", modulo, sampleApp.getIDSquadra());	
        }
        // Midfielders follow the attackers. Insertion order is attackers, midfielders, defenders,
        // goalkeeper.
        if(!Cen1.getNome().equalsIgnoreCase("")){
        	db.insertGiocatoreMiaSquadraInFormazione(Cen1, String.valueOf(numGiorn+1), "Titolare", modulo, sampleApp.getIDSquadra());	
        }
        if(!Cen2.getNome().equalsIgnoreCase("")){
        	db.insertGiocatoreMiaSquadraInFormazione(Cen2, String.valueOf(numGiorn+1), "Titolare", modulo, sampleApp.getIDSquadra());	
        }
        if(!Cen3.getNome().equalsIgnoreCase("")){
        	db.insertGiocatoreMiaSquadraInFormazione(Cen3, String.valueOf(numGiorn+1), "Titolare", modulo, sampleApp.getIDSquadra());	
        }
        if(!Cen4.getNome().equalsIgnoreCase("")){
        	db.insertGiocatoreMiaSquadraInFormazione(Cen4, String.valueOf(numGiorn+1), "Titolare", modulo, sampleApp.getIDSquadra());	
        }
        if(!Cen5.getNome().equalsIgnoreCase("")){
        	db.insertGiocatoreMiaSquadraInFormazione(Cen5, String.valueOf(numGiorn+1), "Titolare", modulo, sampleApp.getIDSquadra());	
        }
        // Defenders use the same guard. With a four-man defence, for example, Dif5 keeps name ""
        // and produces no row.
        if(!Dif1.getNome().equalsIgnoreCase("")){
        	db.insertGiocatoreMiaSquadraInFormazione(Dif1, String.valueOf(numGiorn+1), "Titolare", modulo, sampleApp.getIDSquadra());	
        }
        if(!Dif2.getNome().equalsIgnoreCase("")){
        	db.insertGiocatoreMiaSquadraInFormazione(Dif2, String.valueOf(numGiorn+1), "Titolare", modulo, sampleApp.getIDSquadra());	
        }
        if(!Dif3.getNome().equalsIgnoreCase("")){
        	db.insertGiocatoreMiaSquadraInFormazione(Dif3, String.valueOf(numGiorn+1), "Titolare", modulo, sampleApp.getIDSquadra());	
        }
        if(!Dif4.getNome().equalsIgnoreCase("")){
        	db.insertGiocatoreMiaSquadraInFormazione(Dif4, String.valueOf(numGiorn+1), "Titolare", modulo, sampleApp.getIDSquadra());	
        }
        if(!Dif5.getNome().equalsIgnoreCase("")){
        	db.insertGiocatoreMiaSquadraInFormazione(Dif5, String.valueOf(numGiorn+1), "Titolare", modulo, sampleApp.getIDSquadra());	
        }
        // Goalkeeper is the last starter inserted, after all outfield slots.
        if(!Portiere.getNome().equalsIgnoreCase("")){
        	db.insertGiocatoreMiaSquadraInFormazione(Portiere, String.valueOf(numGiorn+1), "Titolare", modulo, sampleApp.getIDSquadra());	
        }
        // Bench is saved after the starters and before db.close, inside the same open connection.
        salvaPanchina();
        
        // The confirmation toast is built and shown centred vertically once the inserts have run,
        // before the database is closed.
        Toast toast = Toast.makeText(this, "Formazione Aggiornata!", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.show();
        db.close();
    }
    
    /**
     * Hides every bench button this class holds, 02 to 12 and the reserve goalkeeper, and empties
     * every bench slot's name. No button handled here stays visible.
     */
    private void set2Panchinari() {
    	// BOTTONE PANCHINA 02
    	btn_panch02.setVisibility(View.GONE);
    	// Names are cleared even on hidden slots, so a bench choice made for a larger bench does
    	// not survive a size change.
    	GiocatorePanchina02.setNome("");
    	// BOTTONE PANCHINA 03
    	btn_panch03.setVisibility(View.GONE);
    	GiocatorePanchina03.setNome("");
    	// BOTTONE PANCHINA 04
    	btn_panch04.setVisibility(View.GONE);
    	GiocatorePanchina04.setNome("");
    	// BOTTONE PANCHINA 05
    	btn_panch05.setVisibility(View.GONE);
    	GiocatorePanchina05.setNome("");
    	// BOTTONE PANCHINA 06
    	btn_panch06.setVisibility(View.GONE);
    	GiocatorePanchina06.setNome("");
    	// BOTTONE PORTIERE PANCHINA 2
    	btn_portPanchina2.setVisibility(View.GONE);
    	// The reserve-goalkeeper button and buttons 07 to 12 are relabelled in every variant. A
    	// player name they showed before is gone even though they are hidden.
    	btn_portPanchina2.setText("PORTIERE PANCHINA 2");
    	PortierePanchina2.setNome("");
    	// BOTTONE PANCHINA 07
    	btn_panch07.setVisibility(View.GONE);
    	btn_panch07.setText("PANCH07");
    	GiocatorePanchina07.setNome("");
    	// BOTTONE PANCHINA 08
    	btn_panch08.setVisibility(View.GONE);
    	btn_panch08.setText("PANCH08");
    	GiocatorePanchina08.setNome("");
    	// BOTTONE PANCHINA 09
    	btn_panch09.setVisibility(View.GONE);
    	btn_panch09.setText("PANCH09");
    	GiocatorePanchina09.setNome("");
    	// BOTTONE PANCHINA 10
    	btn_panch10.setVisibility(View.GONE);
    	btn_panch10.setText("PANCH10");
    	GiocatorePanchina10.setNome("");
    	// BOTTONE PANCHINA 11
    	btn_panch11.setVisibility(View.GONE);
    	btn_panch11.setText("PANCH11");
    	GiocatorePanchina11.setNome("");
    	// BOTTONE PANCHINA 12
    	btn_panch12.setVisibility(View.GONE);
    	btn_panch12.setText("PANCH12");
    	GiocatorePanchina12.setNome("");
    }
    
    /**
     * Same reset as set2Panchinari, but button 02 is made visible. The pattern across variants is
     * that setNPanchinari shows N-2 buttons starting at 02, e.g. N=3 shows only 02.
     */
    private void set3Panchinari() {
    	// BOTTONE PANCHINA 02
    	btn_panch02.setVisibility(View.VISIBLE);
    	// A button shown again gets its default label back, because a button that was only hidden
    	// keeps whatever text it had.
    	btn_panch02.setText("PANCH02");
    	GiocatorePanchina02.setNome("");
    	// BOTTONE PANCHINA 03
    	btn_panch03.setVisibility(View.GONE);
    	GiocatorePanchina03.setNome("");
    	// BOTTONE PANCHINA 04
    	btn_panch04.setVisibility(View.GONE);
    	GiocatorePanchina04.setNome("");
    	// BOTTONE PANCHINA 05
    	btn_panch05.setVisibility(View.GONE);
    	GiocatorePanchina05.setNome("");
    	// BOTTONE PANCHINA 06
    	btn_panch06.setVisibility(View.GONE);
    	GiocatorePanchina06.setNome("");
    	// BOTTONE PORTIERE PANCHINA 2
    	btn_portPanchina2.setVisibility(View.GONE);
    	btn_portPanchina2.setText("PORTIERE PANCHINA 2");
    	PortierePanchina2.setNome("");
    	// BOTTONE PANCHINA 07
    	btn_panch07.setVisibility(View.GONE);
    	btn_panch07.setText("PANCH07");
    	GiocatorePanchina07.setNome("");
    	// BOTTONE PANCHINA 08
    	btn_panch08.setVisibility(View.GONE);
    	btn_panch08.setText("PANCH08");
    	GiocatorePanchina08.setNome("");
    	// BOTTONE PANCHINA 09
    	btn_panch09.setVisibility(View.GONE);
    	btn_panch09.setText("PANCH09");
    	GiocatorePanchina09.setNome("");
    	// BOTTONE PANCHINA 10
    	btn_panch10.setVisibility(View.GONE);
    	btn_panch10.setText("PANCH10");
    	GiocatorePanchina10.setNome("");
    	// BOTTONE PANCHINA 11
    	btn_panch11.setVisibility(View.GONE);
    	btn_panch11.setText("PANCH11");
    	GiocatorePanchina11.setNome("");
    	// BOTTONE PANCHINA 12
    	btn_panch12.setVisibility(View.GONE);
    	btn_panch12.setText("PANCH12");
    	GiocatorePanchina12.setNome("");
    }
    
    /**
     * Shows buttons 02 and 03, since N=4 gives N-2=2 visible. Buttons 04 to 12 and the reserve
     * goalkeeper are hidden, and all bench names are cleared.
     */
    private void set4Panchinari() {
    	// BOTTONE PANCHINA 02
    	btn_panch02.setVisibility(View.VISIBLE);
    	btn_panch02.setText("PANCH02");
    	GiocatorePanchina02.setNome("");
    	// BOTTONE PANCHINA 03
    	btn_panch03.setVisibility(View.VISIBLE);
    	btn_panch03.setText("PANCH03");
    	GiocatorePanchina03.setNome("");
    	// BOTTONE PANCHINA 04
    	btn_panch04.setVisibility(View.GONE);
    	GiocatorePanchina04.setNome("");
    	// BOTTONE PANCHINA 05
    	btn_panch05.setVisibility(View.GONE);
    	GiocatorePanchina05.setNome("");
    	// BOTTONE PANCHINA 06
    	btn_panch06.setVisibility(View.GONE);
    	GiocatorePanchina06.setNome("");
    	// BOTTONE PORTIERE PANCHINA 2
    	btn_portPanchina2.setVisibility(View.GONE);
    	btn_portPanchina2.setText("PORTIERE PANCHINA 2");
    	PortierePanchina2.setNome("");
    	// BOTTONE PANCHINA 07
    	btn_panch07.setVisibility(View.GONE);
    	btn_panch07.setText("PANCH07");
    	GiocatorePanchina07.setNome("");
    	// BOTTONE PANCHINA 08
    	btn_panch08.setVisibility(View.GONE);
    	btn_panch08.setText("PANCH08");
    	GiocatorePanchina08.setNome("");
    	// BOTTONE PANCHINA 09
    	btn_panch09.setVisibility(View.GONE);
    	btn_panch09.setText("PANCH09");
    	GiocatorePanchina09.setNome("");
    	// BOTTONE PANCHINA 10
    	btn_panch10.setVisibility(View.GONE);
    	btn_panch10.setText("PANCH10");
    	GiocatorePanchina10.setNome("");
    	// BOTTONE PANCHINA 11
    	btn_panch11.setVisibility(View.GONE);
    	btn_panch11.setText("PANCH11");
    	GiocatorePanchina11.setNome("");
    	// BOTTONE PANCHINA 12
    	btn_panch12.setVisibility(View.GONE);
    	btn_panch12.setText("PANCH12");
    	GiocatorePanchina12.setNome("");
    }
    
    /**
     * Shows buttons 02 to 04, since N=5 gives three visible, each with its default label.
     * Everything from 05 on is hidden, and all bench names are cleared.
     */
    private void set5Panchinari() {
    	// BOTTONE PANCHINA 02
    	btn_panch02.setVisibility(View.VISIBLE);
    	btn_panch02.setText("PANCH02");
    	GiocatorePanchina02.setNome("");
    	// BOTTONE PANCHINA 03
    	btn_panch03.setVisibility(View.VISIBLE);
    	btn_panch03.setText("PANCH03");
    	GiocatorePanchina03.setNome("");
    	// BOTTONE PANCHINA 04
    	btn_panch04.setVisibility(View.VISIBLE);
    	btn_panch04.setText("PANCH04");
    	GiocatorePanchina04.setNome("");
    	// BOTTONE PANCHINA 05
    	btn_panch05.setVisibility(View.GONE);
    	GiocatorePanchina05.setNome("");
    	// BOTTONE PANCHINA 06
    	btn_panch06.setVisibility(View.GONE);
    	GiocatorePanchina06.setNome("");
    	// BOTTONE PORTIERE PANCHINA 2
    	btn_portPanchina2.setVisibility(View.GONE);
    	btn_portPanchina2.setText("PORTIERE PANCHINA 2");
    	PortierePanchina2.setNome("");
    	// BOTTONE PANCHINA 07
    	btn_panch07.setVisibility(View.GONE);
    	btn_panch07.setText("PANCH07");
    	GiocatorePanchina07.setNome("");
    	// BOTTONE PANCHINA 08
    	btn_panch08.setVisibility(View.GONE);
    	btn_panch08.setText("PANCH08");
    	GiocatorePanchina08.setNome("");
    	// BOTTONE PANCHINA 09
    	btn_panch09.setVisibility(View.GONE);
    	btn_panch09.setText("PANCH09");
    	GiocatorePanchina09.setNome("");
    	// BOTTONE PANCHINA 10
    	btn_panch10.setVisibility(View.GONE);
    	btn_panch10.setText("PANCH10");
    	GiocatorePanchina10.setNome("");
    	// BOTTONE PANCHINA 11
    	btn_panch11.setVisibility(View.GONE);
    	btn_panch11.setText("PANCH11");
    	GiocatorePanchina11.setNome("");
    	// BOTTONE PANCHINA 12
    	btn_panch12.setVisibility(View.GONE);
    	btn_panch12.setText("PANCH12");
    	GiocatorePanchina12.setNome("");
    }
    
    /**
     * Shows buttons 02 to 05, since N=6 gives four visible. Buttons 06 to 12 and the reserve
     * goalkeeper are hidden, and all names are cleared.
     */
    private void set6Panchinari() {
    	// BOTTONE PANCHINA 02
    	btn_panch02.setVisibility(View.VISIBLE);
    	btn_panch02.setText("PANCH02");
    	GiocatorePanchina02.setNome("");
    	// BOTTONE PANCHINA 03
    	btn_panch03.setVisibility(View.VISIBLE);
    	btn_panch03.setText("PANCH03");
    	GiocatorePanchina03.setNome("");
    	// BOTTONE PANCHINA 04
    	btn_panch04.setVisibility(View.VISIBLE);
    	btn_panch04.setText("PANCH04");
    	GiocatorePanchina04.setNome("");
    	// BOTTONE PANCHINA 05
    	btn_panch05.setVisibility(View.VISIBLE);
    	btn_panch05.setText("PANCH05");
    	GiocatorePanchina05.setNome("");
    	// BOTTONE PANCHINA 06
    	btn_panch06.setVisibility(View.GONE);
    	GiocatorePanchina06.setNome("");
    	// BOTTONE PORTIERE PANCHINA 2
    	btn_portPanchina2.setVisibility(View.GONE);
    	btn_portPanchina2.setText("PORTIERE PANCHINA 2");
    	PortierePanchina2.setNome("");
    	// BOTTONE PANCHINA 07
    	btn_panch07.setVisibility(View.GONE);
    	btn_panch07.setText("PANCH07");
    	GiocatorePanchina07.setNome("");
    	// BOTTONE PANCHINA 08
    	btn_panch08.setVisibility(View.GONE);
    	btn_panch08.setText("PANCH08");
    	GiocatorePanchina08.setNome("");
    	// BOTTONE PANCHINA 09
    	btn_panch09.setVisibility(View.GONE);
    	btn_panch09.setText("PANCH09");
    	GiocatorePanchina09.setNome("");
    	// BOTTONE PANCHINA 10
    	btn_panch10.setVisibility(View.GONE);
    	btn_panch10.setText("PANCH10");
    	GiocatorePanchina10.setNome("");
    	// BOTTONE PANCHINA 11
    	btn_panch11.setVisibility(View.GONE);
    	btn_panch11.setText("PANCH11");
    	GiocatorePanchina11.setNome("");
    	// BOTTONE PANCHINA 12
    	btn_panch12.setVisibility(View.GONE);
    	btn_panch12.setText("PANCH12");
    	GiocatorePanchina12.setNome("");
    }
    
    /**
     * Largest variant here, showing all of 02 to 06, since N=7 gives five visible. Buttons 07 to
     * 12 and the reserve goalkeeper are still hidden, so no setNPanchinari method makes them
     * visible.
     */
    private void set7Panchinari() {
    	// BOTTONE PANCHINA 02
    	btn_panch02.setVisibility(View.VISIBLE);
    	btn_panch02.setText("PANCH02");
    	GiocatorePanchina02.setNome("");
    	// BOTTONE PANCHINA 03
    	btn_panch03.setVisibility(View.VISIBLE);
    	btn_panch03.setText("PANCH03");
    	GiocatorePanchina03.setNome("");
    	// BOTTONE PANCHINA 04
    	btn_panch04.setVisibility(View.VISIBLE);
    	btn_panch04.setText("PANCH04");
    	GiocatorePanchina04.setNome("");
    	// BOTTONE PANCHINA 05
    	btn_panch05.setVisibility(View.VISIBLE);
    	btn_panch05.setText("PANCH05");
    	GiocatorePanchina05.setNome("");
    	// BOTTONE PANCHINA 06
    	btn_panch06.setVisibility(View.VISIBLE);
    	// Button 06 is visible only in this variant, so only here does it get its default label
    	// back.
    	btn_panch06.setText("PANCH06");
    	GiocatorePanchina06.setNome("");
    	// BOTTONE PORTIERE PANCHINA 2
    	btn_portPanchina2.setVisibility(View.GONE);
    	btn_portPanchina2.setText("PORTIERE PANCHINA 2");
    	PortierePanchina2.setNome("");
    	// BOTTONE PANCHINA 07
    	btn_panch07.setVisibility(View.GONE);
    	btn_panch07.setText("PANCH07");
    	GiocatorePanchina07.setNome("");
    	// BOTTONE PANCHINA 08
    	btn_panch08.setVisibility(View.GONE);
    	btn_panch08.setText("PANCH08");
    	GiocatorePanchina08.setNome("");
    	// BOTTONE PANCHINA 09
    	btn_panch09.setVisibility(View.GONE);
    	btn_panch09.setText("PANCH09");
    	GiocatorePanchina09.setNome("");
    	// BOTTONE PANCHINA 10
    	btn_panch10.setVisibility(View.GONE);
    	btn_panch10.setText("PANCH10");
    	GiocatorePanchina10.setNome("");
    	// BOTTONE PANCHINA 11
    	btn_panch11.setVisibility(View.GONE);
    	btn_panch11.setText("PANCH11");
    	GiocatorePanchina11.setNome("");
    	// BOTTONE PANCHINA 12
    	btn_panch12.setVisibility(View.GONE);
    	btn_panch12.setText("PANCH12");
    	GiocatorePanchina12.setNome("");
    }

}
