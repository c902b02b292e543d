/*
 * Binds a list of Squadra to rows of the given layout. Recycled rows are reused through a
 * SquadraViewCache stored as each row's tag. A row shows the team name, the four role counts and
 * the team value. The composition block is hidden when isRisultato is set. The list passed in is
 * kept as items, which is the same list the ArrayAdapter reads from.
 */
package it.prisavio.FantacalcioHelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class SquadreAdapter extends ArrayAdapter<Squadra> {

	public ArrayList<Squadra> items;
	private int resource;

	/**
	 * These fields hold the last row that was bound. Each getView call overwrites them, so they
	 * are not per-row state.
	 */
	Squadra squadra;
	RelativeLayout RLComposizioneSquadra;
	
	// Define TextViews
	TextView tvName;
	TextView tvNumPort;
	TextView tvNumDif;
	TextView tvNumCentr;
	TextView tvNumAtt;
	TextView tvValoreSquadra;
	
	//Inflater per creare le righe dal layout
	private LayoutInflater inflater;
	
	//Costruisce e inizializza l'adapter
	public SquadreAdapter(Context context,int resourceId, ArrayList<Squadra> objects) {
		super(context, resourceId, objects);		
		items = objects;
		resource = resourceId;
		//Inizializzazione estraendo il context dai parametri dell'adapter
		inflater = LayoutInflater.from(context);
	}
	
	public void removeAtPosition(int position) {
        // Removes the item from the shared list without calling notifyDataSetChanged. A caller
        // must notify the adapter before the list view reflects the removal.
        this.items.remove(position);
    }

	/*
	 * Genera una view disponibile all'adapter da utilizzare per disegnare una riga della lista
	 */
	public View getView(int position, View convertView,ViewGroup parent) {
		squadra = getItem(position);
				
		RelativeLayout rowView;
		SquadraViewCache viewCache;
		
		//Se la convertView è null va inizializzata, quindi facciamo l'inflate del RelativeLayout della riga
		if (convertView == null) {
			
			// Inflated without a parent. The layout's root must be a RelativeLayout, or this cast
			// fails.
			rowView = (RelativeLayout) inflater.inflate(resource, null);
			//Questa istruzione inizializza la pool degli oggetti interni alla nuova riga
			viewCache = new SquadraViewCache(rowView);
			// Storing the cache as the row's tag lets a recycled row skip looking up its child
			// views again.
			rowView.setTag(viewCache);
		}
		//Se la convertView è già stata creata, allora riutilizziamo l'oggetto già esistente. Si riduce il consumo di memoria.
		else {
			rowView = (RelativeLayout) convertView;
			viewCache = (SquadraViewCache) rowView.getTag();
		}
		//Prendo le textview dal viewCache e le setto con gli attributi della Squadra
		tvName = viewCache.getTextViewName();
		tvName.setText(squadra.getNomeSquadra());
		
		tvNumPort = viewCache.getTextViewNumPort();
		tvNumPort.setText(squadra.getNumeroPortieri());
		
		tvNumDif = viewCache.getTextViewNumDif();
		tvNumDif.setText(squadra.getNumeroDifensori());
		
		tvNumCentr = viewCache.getTextViewNumCentr();
		tvNumCentr.setText(squadra.getNumeroCentrocampisti());
		
		tvNumAtt = viewCache.getTextViewNumAtt();
		tvNumAtt.setText(squadra.getNumeroAttaccanti());
		
		tvValoreSquadra = viewCache.getTextViewValoreSquadra();
		tvValoreSquadra.setText(squadra.getValoreSquadra());
		
		//Prendo il layout con la composizione della squadra
		RLComposizioneSquadra = viewCache.getRLComposizioneSquadra();
		//Se la squadra è un risultato nascondo la composizione
		if(squadra.isRisultato){
			// The else branch must set VISIBLE again, because a recycled row may have been hidden
			// when it showed a result.
			RLComposizioneSquadra.setVisibility(View.GONE);
		}
		else{
			RLComposizioneSquadra.setVisibility(View.VISIBLE);
		}
		
		return rowView;
	}
}
