/*
 * Caches the child views of one row so each is looked up with findViewById on first access and
 * reused afterwards.
 */
package it.prisavio.FantacalcioHelper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class GiocatoreViewCache {

	private View baseView;
	private ImageView imageViewSquadra;
	private TextView textViewName;
	private TextView textViewQuotazione;
	private TextView textViewRuolo;
	private TextView textViewIDGazzetta;
	
	public GiocatoreViewCache(View baseView) {
		this.baseView = baseView;
	}
	
	/**
	 * A null result is not remembered as found, so a view missing from baseView is searched for
	 * again on every call.
	 */
	public TextView getTextViewName() {
		if (textViewName == null) {
			textViewName = (TextView) baseView.findViewById(R.id.giocatore);
		}
		return (textViewName);
	}
	
	public TextView getTextViewQuotazione() {
		if (textViewQuotazione == null) {
			textViewQuotazione = (TextView) baseView.findViewById(R.id.quotazione);
		}
		return (textViewQuotazione);
	}
	
	public ImageView getImageViewSquadra() {
		if (imageViewSquadra == null) {
			imageViewSquadra = (ImageView) baseView.findViewById(R.id.squadra);
		}
		return (imageViewSquadra);
	}
	
	public TextView getTextViewRuolo() {
		if (textViewRuolo == null) {
			textViewRuolo = (TextView) baseView.findViewById(R.id.ruolo);
		}
		return (textViewRuolo);
	}
	
	public TextView getTextViewIDGazzetta() {
		if (textViewIDGazzetta == null) {
			textViewIDGazzetta = (TextView) baseView.findViewById(R.id.id_gazzetta);
		}
		return (textViewIDGazzetta);
	}
}
