/*
 * Renders each Giocatore as a list row. It fills in the team icon, name, quotazione, ruolo with
 * squadra, and idGazzetta, then picks a background and text style from the player's flags. Rows
 * are recycled: a freshly inflated row gets a GiocatoreViewCache stored in its tag, and a reused
 * row reads that cache back. The row layout must therefore be a RelativeLayout built from the
 * resource passed to the constructor. The flags are checked in a fixed order and the first true
 * one decides the look, so a player who did not play and is also captain is drawn as not played.
 */
package it.prisavio.FantacalcioHelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class GiocatoriAdapter extends ArrayAdapter<Giocatore> {

	/**
	 * The list passed to the constructor; removeAtPosition edits it directly.
	 */
	public ArrayList<Giocatore> items;
	private int resource;
	private LayoutInflater inflater;
	/**
	 * giocatore and the view fields below are overwritten on each getView call, so they only
	 * describe the row bound most recently.
	 */
	Giocatore giocatore;
	TextView tvName;
	TextView tvRuolo;
	TextView tvQuotazione;
	TextView tvIDGazzetta;
	ImageView ivSquadra;

	public GiocatoriAdapter(Context context, int textViewResourceId,
			ArrayList<Giocatore> items) {
		super(context, textViewResourceId, items);
		this.items = items;
		this.resource = textViewResourceId;
		inflater = LayoutInflater.from(context);

	}

	/**
	 * Removes straight from items; nothing here notifies the adapter, so the caller has to refresh
	 * the list for the row to disappear. An out-of-range position makes ArrayList throw
	 * IndexOutOfBoundsException.
	 */
	public void removeAtPosition(int position) {
		items.remove(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		giocatore = getItem(position);
		RelativeLayout view;

		GiocatoreViewCache viewCache;
		// A null convertView means there is no row to reuse, so one is inflated and given its view
		// cache. Otherwise the cache was attached when that row was first inflated.
		if (convertView == null) {

			view = (RelativeLayout) inflater.inflate(resource, null);
			viewCache = new GiocatoreViewCache(view);
			view.setTag(viewCache);
		} else {
			view = (RelativeLayout) convertView;
			viewCache = (GiocatoreViewCache) view.getTag();
		}

		ivSquadra = viewCache.getImageViewSquadra();
		ivSquadra.setImageResource(giocatore.getSquadraRes());

		tvName = viewCache.getTextViewName();
		tvName.setText(giocatore.getNome());

		tvQuotazione = viewCache.getTextViewQuotazione();
		tvQuotazione.setText(giocatore.getQuotazione());

		tvRuolo = viewCache.getTextViewRuolo();
		// Ruolo and squadra are joined by " - ", so ruolo "Portiere" with squadra "S" shows
		// "Portiere - S".
		tvRuolo.setText(giocatore.getRuolo() + " - " + giocatore.getSquadra());
		
		tvIDGazzetta = viewCache.getTextViewIDGazzetta();
		tvIDGazzetta.setText(giocatore.getIdGazzetta());

		// Not played: strike-through is ORed onto the view's current paint flags, keeping any
		// other flags it had, and the row gets a red background.
		if (!giocatore.haGiocato) {
			tvName.setPaintFlags(tvName.getPaintFlags()
					| Paint.STRIKE_THRU_TEXT_FLAG);
			tvRuolo.setPaintFlags(tvRuolo.getPaintFlags()
					| Paint.STRIKE_THRU_TEXT_FLAG);
			tvRuolo.setTextColor(Color.rgb(107, 113, 241));
			tvQuotazione.setPaintFlags(tvQuotazione.getPaintFlags()
					| Paint.STRIKE_THRU_TEXT_FLAG);
			view.setBackgroundColor(Color.rgb(225, 0, 0));
			tvQuotazione.setTextColor(Color.BLACK);
		}

		else if (giocatore.subentrato == true) {
			// Every branch from here on replaces the paint flags wholesale with anti-alias and
			// kerning only. That also removes any strike-through a recycled not-played row left
			// behind, and the typeface is reset to normal for the same reason.
			tvName.setTypeface(null, Typeface.NORMAL);
			tvName.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
			tvRuolo.setTypeface(null, Typeface.NORMAL);
			tvRuolo.setPaintFlags(Paint.ANTI_ALIAS_FLAG
					| Paint.DEV_KERN_TEXT_FLAG);
			tvRuolo.setTextColor(Color.rgb(107, 113, 241));
			tvQuotazione.setTypeface(null, Typeface.NORMAL);
			tvQuotazione.setPaintFlags(Paint.ANTI_ALIAS_FLAG
					| Paint.DEV_KERN_TEXT_FLAG);
			view.setBackgroundColor(Color.rgb(0, 160, 0));
			tvQuotazione.setTextColor(Color.BLACK);
		}

		else if (giocatore.isBonus) {

			// Bonus rows come in two background shades, one when isModificatoreDifesaUfficiale is
			// set and another otherwise; the text styling is the same in both.
			if (giocatore.isModificatoreDifesaUfficiale) {
				tvName.setTypeface(null, Typeface.NORMAL);
				tvName.setPaintFlags(Paint.ANTI_ALIAS_FLAG
						| Paint.DEV_KERN_TEXT_FLAG);
				tvRuolo.setTypeface(null, Typeface.NORMAL);
				tvRuolo.setPaintFlags(Paint.ANTI_ALIAS_FLAG
						| Paint.DEV_KERN_TEXT_FLAG);
				tvRuolo.setTextColor(Color.rgb(107, 113, 241));
				tvQuotazione.setTypeface(null, Typeface.NORMAL);
				tvQuotazione.setPaintFlags(Paint.ANTI_ALIAS_FLAG
						| Paint.DEV_KERN_TEXT_FLAG);
				view.setBackgroundColor(Color.rgb(127, 96, 79));
				tvQuotazione.setTextColor(Color.BLACK);
			} else {
				tvName.setTypeface(null, Typeface.NORMAL);
				tvName.setPaintFlags(Paint.ANTI_ALIAS_FLAG
						| Paint.DEV_KERN_TEXT_FLAG);
				tvRuolo.setTextColor(Color.rgb(107, 113, 241));
				tvRuolo.setTypeface(null, Typeface.NORMAL);
				tvRuolo.setPaintFlags(Paint.ANTI_ALIAS_FLAG
						| Paint.DEV_KERN_TEXT_FLAG);
				tvQuotazione.setTypeface(null, Typeface.NORMAL);
				tvQuotazione.setPaintFlags(Paint.ANTI_ALIAS_FLAG
						| Paint.DEV_KERN_TEXT_FLAG);
				view.setBackgroundColor(Color.rgb(208, 177, 161));
				tvQuotazione.setTextColor(Color.BLACK);
			}
		}

		else if (giocatore.isTotale) {
			tvName.setTypeface(null, Typeface.NORMAL);
			tvName.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
			tvRuolo.setTypeface(null, Typeface.NORMAL);
			tvRuolo.setPaintFlags(Paint.ANTI_ALIAS_FLAG
					| Paint.DEV_KERN_TEXT_FLAG);
			tvRuolo.setTextColor(Color.rgb(107, 113, 241));
			tvQuotazione.setTypeface(null, Typeface.NORMAL);
			tvQuotazione.setPaintFlags(Paint.ANTI_ALIAS_FLAG
					| Paint.DEV_KERN_TEXT_FLAG);
			view.setBackgroundColor(Color.rgb(255, 129, 65));
			tvQuotazione.setTextColor(Color.BLACK);
		}

		else if (giocatore.isCapitano) {
			tvName.setTypeface(null, Typeface.NORMAL);
			tvName.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
			tvRuolo.setTypeface(null, Typeface.NORMAL);
			tvRuolo.setPaintFlags(Paint.ANTI_ALIAS_FLAG
					| Paint.DEV_KERN_TEXT_FLAG);
			tvRuolo.setTextColor(Color.rgb(107, 113, 241));
			tvQuotazione.setTypeface(null, Typeface.NORMAL);
			tvQuotazione.setPaintFlags(Paint.ANTI_ALIAS_FLAG
					| Paint.DEV_KERN_TEXT_FLAG);
			view.setBackgroundColor(Color.BLUE);
			tvQuotazione.setTextColor(Color.BLACK);
		}

		else if (giocatore.isRetiSegnate) {
			tvName.setTypeface(null, Typeface.NORMAL);
			tvName.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
			tvRuolo.setTypeface(null, Typeface.NORMAL);
			// Only this branch colors ruolo black; every other branch uses rgb(107, 113, 241).
			tvRuolo.setTextColor(Color.BLACK);
			tvRuolo.setPaintFlags(Paint.ANTI_ALIAS_FLAG
					| Paint.DEV_KERN_TEXT_FLAG);
			tvQuotazione.setTypeface(null, Typeface.NORMAL);
			tvQuotazione.setPaintFlags(Paint.ANTI_ALIAS_FLAG
					| Paint.DEV_KERN_TEXT_FLAG);
			view.setBackgroundColor(Color.rgb(128, 128, 0));
			tvQuotazione.setTextColor(Color.BLACK);
		}

		else {
			tvName.setTypeface(null, Typeface.NORMAL);
			tvName.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
			tvRuolo.setTypeface(null, Typeface.NORMAL);
			tvRuolo.setPaintFlags(Paint.ANTI_ALIAS_FLAG
					| Paint.DEV_KERN_TEXT_FLAG);
			tvRuolo.setTextColor(Color.rgb(107, 113, 241));
			tvQuotazione.setTypeface(null, Typeface.NORMAL);
			tvQuotazione.setPaintFlags(Paint.ANTI_ALIAS_FLAG
					| Paint.DEV_KERN_TEXT_FLAG);
			// Fallback for a player with none of the checked flags set: black background, with
			// quotazione drawn in red instead of black.
			view.setBackgroundColor(Color.BLACK);
			tvQuotazione.setTextColor(Color.rgb(225, 0, 0));
		}

		return view;
	}
}
