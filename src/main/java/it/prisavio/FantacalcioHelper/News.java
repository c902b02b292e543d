/*
 * Shows the news site chosen in the preferences inside a WebView and keeps link navigation on that
 * site. It also adds a refresh menu entry and makes the back key exit only on a second press. When
 * the device is offline or a page fails to load, the WebView is hidden until refresh makes it
 * visible again. Load progress drives the window title and progress bar. When loading completes,
 * the title changes to the app name, the current round and the team name.
 */
package it.prisavio.FantacalcioHelper;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

public class News extends Activity {
	/**
	 * Set by the first back press that finds no WebView history; the next such press ends the app.
	 */
	private boolean esci = false;
	SharedPreferences prefs;	
	private String NEWS_URL ="http://m.tuttofantacalcio.it/";
	WebView mWebView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news);
		
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// The preference value replaces the default URL, and shouldOverrideUrlLoading compares it
		// against five known addresses.
		NEWS_URL=prefs.getString("url_news", "http://m.tuttofantacalcio.it/");
		
		mWebView = (WebView) findViewById(R.id.webview);
		
		mWebView.getSettings().setJavaScriptEnabled(true);
		if(CustomTabActivity.IsDeviceConnected(this)){
			mWebView.loadUrl(NEWS_URL);
		}else{
			mWebView.setVisibility(View.GONE);
		}
		mWebView.setWebViewClient(new WebViewClient() {
			//Errore di connessione
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			    // On a load error the view is hidden instead of showing the error page; the
			    // refresh menu item makes it visible again.
			    mWebView.setVisibility(View.GONE);
			}
			//Controllo che visualizzi solo pagine del sito selezionato
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
			
				if(NEWS_URL.equalsIgnoreCase("http://m.fantagazzetta.com/")){
					if(url.contains("fantagazzetta.com"))
						view.loadUrl(url);		
				}else if(NEWS_URL.equalsIgnoreCase("http://m.tuttofantacalcio.it/")){
					if(url.contains("tuttofantacalcio.it"))
						view.loadUrl(url);	
				}else	if(NEWS_URL.equalsIgnoreCase("http://magicmanager.gazzetta.it/")){
					if(url.contains("magicmanager.gazzetta.it"))
						view.loadUrl(url);	
				}else if(NEWS_URL.equalsIgnoreCase("http://m.fantacalcio.kataweb.it/")){
					if(url.contains("fantacalcio.kataweb.it"))
						view.loadUrl(url);
				}else if(NEWS_URL.equalsIgnoreCase("http://www.pianetafantacalcio.it/")){
					if(url.contains("pianetafantacalcio.it"))
						view.loadUrl(url);
				}
				return true; //Sempre true per evitare esterni
			}
		});
		
		mWebView.setWebChromeClient(new WebChromeClient() {
		    public void onProgressChanged(WebView view, int progress) {
		       
		        // The dots cycle from one to five twice across 0–99; for example progress 35 gives
		        // four dots and 65 gives two. At 100 no branch matches and the title is set below
		        // instead.
		        if(progress < 10)
		        	News.this.setTitle("Caricamento Pagina Web.");
		        	else if(progress < 20)
		        		News.this.setTitle("Caricamento Pagina Web..");
		        		else if(progress < 30)
		        			News.this.setTitle("Caricamento Pagina Web...");
		        			else if(progress < 40)
		        				News.this.setTitle("Caricamento Pagina Web....");
		        				else if(progress < 50)
		        					News.this.setTitle("Caricamento Pagina Web.....");
		        					else if(progress < 60)
		        						News.this.setTitle("Caricamento Pagina Web.");
		        						else if(progress < 70)
		        							News.this.setTitle("Caricamento Pagina Web..");
		        							else if(progress < 80)
		        								News.this.setTitle("Caricamento Pagina Web...");
		        								else if(progress < 90)
		        									News.this.setTitle("Caricamento Pagina Web....");
		        									else if(progress < 100)
		        										News.this.setTitle("Caricamento Pagina Web.....");
		        										
		        
		        // WebChromeClient reports 0–100 while the window progress scale runs to 10000, so
		        // the value is multiplied by 100.
		        News.this.setProgress(progress * 100);
		        if(progress == 100)
		        {
		        	SampleApplication sampleApp = (SampleApplication)getApplicationContext();
		        	News.this.setTitle(getString(R.string.app_name) +" Giornata: "+CustomTabActivity.getNumeroGiornata()+" - "+sampleApp.getNomeSquadra());
		        }    	
		    }
		});
	}
	
	 @Override 
     public boolean onCreateOptionsMenu(Menu menu) { 
             super.onCreateOptionsMenu(menu); 

             // Item id 0 is the value onOptionsItemSelected matches for a reload.
             menu.add(0, 0, 1, "Aggiorna Pagina")
             .setIcon(R.drawable.refresh);       
             return true; 
     }
	
	 @Override 
     public boolean onOptionsItemSelected(MenuItem item) { 
             switch (item.getItemId()) { 

             case 0: 
            	// Opened offline, the page was never loaded: reload has nothing to load again.
            	if(mWebView.getUrl() == null)
            		mWebView.loadUrl(NEWS_URL);
            	else
            		mWebView.reload();
            	// Visibility is restored because the error handler or the offline branch may have
            	// hidden the view.
            	mWebView.setVisibility(View.VISIBLE);
            	break;
            default: 
            	break;
             } 
             return true; 
     }
	 @Override
				public boolean onKeyDown(int keyCode, KeyEvent event) {
		  boolean result = true;

		  if (keyCode == KeyEvent.KEYCODE_BACK) { //Hanno premuto il tasto back del telefono??
			    // Back first walks the WebView history; the exit logic runs only when there is no
			    // page to return to.
			    if (mWebView.canGoBack()) { //Si puo tornare indietro con la wb? 
			    	mWebView.goBack(); //Torno indietro
			    } else { //Non posso tornare indietro
			    	if (esci) { //Seconda volta che premo il tasto back, chiudo l'applicazione.
			    		// On the second press a new thread finishes the activity and then ends the
			    		// whole process.
			    		new Thread(new Runnable() { //Thread di esci
			    			public void run() {
			    				News.this.finish();
			    				android.os.Process.killProcess(android.os.Process.myPid());
			    				System.exit(0);
			    			}
			    			}).start();
			    			} else { //Prima volta che premono il tasto back
			    				esci = true;
			    				Toast toast = Toast.makeText(getApplicationContext(), "Clicca di nuovo per uscire", Toast.LENGTH_SHORT);
			    				toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
			    				toast.show();
			    			}
		    }
		    } else {
		      // Keys other than back get the default Activity handling.
		      result = super.onKeyDown(keyCode, event);
		    }
		    return result;
		}
	
}
