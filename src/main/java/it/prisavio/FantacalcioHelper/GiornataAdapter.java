/*
 * Renders Giornata items in a list, each as either a heading or a match row. Rows are recycled
 * through a GiornataViewCache kept in the row tag, and the row layout must be a RelativeLayout.
 * Heading rows show only the home-team text view, which carries the heading text from
 * getNomeSquadraCasa. Match rows show both names with " - " between them and both team icons.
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

public class GiornataAdapter extends ArrayAdapter<Giornata> {

	/**
	 * The constructor's list; removeAtPosition edits it directly and does not refresh the list
	 * view.
	 */
	public ArrayList<Giornata> items;
	private int resource;
	private LayoutInflater inflater;
	Giornata giornata;
	TextView tv_Squadra_Casa;
	TextView tv_Trattino;
	TextView tv_Squadra_Trasferta;
	ImageView iv_Squadra_Casa;
	ImageView iv_Squadra_Trasferta;
	
	public GiornataAdapter(Context context, int textViewResourceId,
			ArrayList<Giornata> items) {
		super(context, textViewResourceId, items);
		this.items = items;
		this.resource = textViewResourceId;
		inflater = LayoutInflater.from(context);

	}

	public void removeAtPosition(int position) {
		items.remove(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		giornata = getItem(position);
		RelativeLayout view;

		GiornataViewCache viewCache;
		// A null convertView means a new row is inflated and tagged with its cache; a reused row
		// already carries the cache set when it was inflated.
		if (convertView == null) {

			view = (RelativeLayout) inflater.inflate(resource, null);
			viewCache = new GiornataViewCache(view);
			view.setTag(viewCache);
		} else {
			view = (RelativeLayout) convertView;
			viewCache = (GiornataViewCache) view.getTag();
		}

		tv_Squadra_Casa = viewCache.getTextViewSquadraCasa();
		// Set before the branch because both kinds of row use this view, for either the heading
		// text or the home team name.
		tv_Squadra_Casa.setText(giornata.getNomeSquadraCasa());

		tv_Trattino = viewCache.getTextViewTrattino();

		tv_Squadra_Trasferta = viewCache.getTextViewSquadraTrasferta();

		iv_Squadra_Casa = viewCache.getImageViewSquadraCasa();

		iv_Squadra_Trasferta = viewCache.getImageViewSquadraTrasferta();

		if (giornata.is_Titolo) {

			// titolo Giornata
			tv_Squadra_Trasferta.setVisibility(View.GONE);
			tv_Trattino.setVisibility(View.GONE);
			iv_Squadra_Casa.setVisibility(View.GONE);
			iv_Squadra_Trasferta.setVisibility(View.GONE);
			
			// The hidden views get their style reset too, so they are already plain when a later
			// match item reuses this row.
			tv_Squadra_Casa.setTypeface(null, Typeface.NORMAL);
			tv_Squadra_Casa.setPaintFlags(Paint.ANTI_ALIAS_FLAG
					| Paint.DEV_KERN_TEXT_FLAG);
			tv_Squadra_Trasferta.setTypeface(null, Typeface.NORMAL);
			tv_Squadra_Trasferta.setPaintFlags(Paint.ANTI_ALIAS_FLAG
					| Paint.DEV_KERN_TEXT_FLAG);
			tv_Trattino.setTypeface(null, Typeface.NORMAL);
			tv_Trattino.setPaintFlags(Paint.ANTI_ALIAS_FLAG
					| Paint.DEV_KERN_TEXT_FLAG);
			view.setBackgroundColor(Color.BLACK);

		}

		else {
			// a recycled title row may have these hidden
			tv_Squadra_Trasferta.setVisibility(View.VISIBLE);
			tv_Trattino.setVisibility(View.VISIBLE);
			iv_Squadra_Casa.setVisibility(View.VISIBLE);
			iv_Squadra_Trasferta.setVisibility(View.VISIBLE);

			// Away text, dash and icons are only filled for match rows; a heading row keeps
			// whatever the recycled row held, but hidden.
			tv_Squadra_Trasferta.setText(giornata.getNomeSquadraTrasferta());
			
			tv_Trattino.setText(" - ");
			
			iv_Squadra_Casa.setImageResource(giornata.getSquadraCasaRes());

			iv_Squadra_Trasferta.setImageResource(giornata.getSquadraTrasfertaRes());

			tv_Squadra_Casa.setTypeface(null, Typeface.NORMAL);
			tv_Squadra_Casa.setPaintFlags(Paint.ANTI_ALIAS_FLAG
					| Paint.DEV_KERN_TEXT_FLAG);
			tv_Squadra_Trasferta.setTypeface(null, Typeface.NORMAL);
			tv_Squadra_Trasferta.setPaintFlags(Paint.ANTI_ALIAS_FLAG
					| Paint.DEV_KERN_TEXT_FLAG);
			tv_Trattino.setTypeface(null, Typeface.NORMAL);
			tv_Trattino.setPaintFlags(Paint.ANTI_ALIAS_FLAG
					| Paint.DEV_KERN_TEXT_FLAG);
			// Both branches use the same black background.
			view.setBackgroundColor(Color.BLACK);
		}

		return view;
	}
}
