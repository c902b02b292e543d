/*
 * An Activity that keeps one Giocatore object and one Button for each lineup slot: a starting
 * goalkeeper, five defenders, five midfielders, four forwards, two bench goalkeepers and twelve
 * further bench places. It also shows an AdView banner inside the FrameLayout held in layout.
 * Banner handling runs in a fixed order: onClickShowBanner first detaches any existing AdView
 * through removeBanner, then showBanner builds a new one. As a result, mAdView refers to at most
 * one banner in the layout at any time.
 */
package it.prisavio.FantacalcioHelper;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Spinner;
import com.adsdk.sdk.AdListener;
import com.adsdk.sdk.AdManager;
import com.adsdk.sdk.banner.AdView;
import java.util.ArrayList;

public class Formazione extends Activity implements AdListener {

    /**
     * The constant is protected and static, so classes in this package and subclasses can read it
     * without an instance.
     */
    protected static final String WEBSITE_PROB_FORM = "http://www.pianetafantacalcio.it/SerieA_Probabili.asp";

    private Spinner spinner;
    private String modulo;
    private FrameLayout layout;

    private AdManager mManager;
    private AdView mAdView;

    private Button btn_salva;
    private Button btn_sendForm;
    private Button btn_probForm;
    private Button btn_carica_ultima;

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

    private Button btn_portPanchina;
    private Button btn_portPanchina2;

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

    private ProgressDialog dialog;

    private String nomeSquadra = "";

    private Button btn_scegliPanchina;
    /**
     * This field is package-private and has no initializer, so it reads 0 until some code assigns
     * it.
     */
    int numeroPanchinari;

    /**
     * Every slot starts as a non-null Giocatore built from six empty arguments. Code that reads a
     * slot before a player is chosen therefore gets an object, not null.
     */
    private Giocatore Att1 = new Giocatore("", "", "", "", "", "");
    private Giocatore Att2 = new Giocatore("", "", "", "", "", "");
    private Giocatore Att3 = new Giocatore("", "", "", "", "", "");
    private Giocatore Att4 = new Giocatore("", "", "", "", "", "");

    private Giocatore Cen1 = new Giocatore("", "", "", "", "", "");
    private Giocatore Cen2 = new Giocatore("", "", "", "", "", "");
    private Giocatore Cen3 = new Giocatore("", "", "", "", "", "");
    private Giocatore Cen4 = new Giocatore("", "", "", "", "", "");
    private Giocatore Cen5 = new Giocatore("", "", "", "", "", "");

    private Giocatore Dif1 = new Giocatore("", "", "", "", "", "");
    private Giocatore Dif2 = new Giocatore("", "", "", "", "", "");
    private Giocatore Dif3 = new Giocatore("", "", "", "", "", "");
    private Giocatore Dif4 = new Giocatore("", "", "", "", "", "");
    private Giocatore Dif5 = new Giocatore("", "", "", "", "", "");

    private Giocatore Portiere = new Giocatore("", "", "", "", "", "");
    private Giocatore PortierePanchina = new Giocatore("","",  "", "", "", "");
    private Giocatore PortierePanchina2 = new Giocatore("","", "", "", "", "");
    private Giocatore GiocatorePanchina01 = new Giocatore("","",  "", "", "", "");
    private Giocatore GiocatorePanchina02 = new Giocatore("","",  "", "", "", "");
    private Giocatore GiocatorePanchina03 = new Giocatore("","", "", "", "", "");
    private Giocatore GiocatorePanchina04 = new Giocatore("","", "", "", "", "");
    private Giocatore GiocatorePanchina05 = new Giocatore("","", "", "", "", "");
    private Giocatore GiocatorePanchina06 = new Giocatore("","", "", "", "", "");
    private Giocatore GiocatorePanchina07 = new Giocatore("","",  "", "", "", "");
    private Giocatore GiocatorePanchina08 = new Giocatore("","",  "", "", "", "");
    private Giocatore GiocatorePanchina09 = new Giocatore("","",  "", "", "", "");
    private Giocatore GiocatorePanchina10 = new Giocatore("","",  "", "", "", "");
    private Giocatore GiocatorePanchina11 = new Giocatore("","",  "", "", "", "");
    private Giocatore GiocatorePanchina12 = new Giocatore("","",  "", "", "", "");

    /**
     * The list starts empty; nothing in the shown methods adds to it.
     */
    private ArrayList<Giocatore> miaFormazione = new ArrayList<Giocatore>();

    SharedPreferences prefs ;

    MyDatabase db = new MyDatabase(this);

    /**
     * Being static, this counter is shared by every Formazione instance and outlives the
     * recreation of a single Activity within the same process. It starts at 0.
     */
    static int numGiorn = 0;

    public void onClickShowBanner()
    {
        if (mAdView != null)
        {
            // The old view is detached first, so repeated clicks replace the banner instead of
            // stacking several AdViews in the layout.
            removeBanner();
        }
        showBanner();
    }

    /*
     * This method deletes AdView
     */
    private void removeBanner()
    {
        // The null check makes removeBanner safe to call when no banner exists, and safe to call
        // twice.
        if (mAdView != null){
            layout.removeView(mAdView);
            // Clearing the reference lets the next onClickShowBanner see that nothing remains to
            // detach.
            mAdView = null;
        }
    }

    /*
     * This method generates AdView
     */
    private void showBanner()
    {
        // The publisher identifier comes from a string resource and is not hard-coded. The layout
        // must already be assigned before this runs, because the view is added to it with no
        // check.
        mAdView = new AdView(this,
                "http://my.mobfox.com/request.php",
                getString(R.string.idEditore), true, true);

        // Registering this Activity routes the AdListener callbacks here.
        mAdView.setAdListener(this);

        // The banner is added only after its listener is set, so it is fully configured before it
        // appears on screen.
        layout.addView (mAdView);
    }


}
