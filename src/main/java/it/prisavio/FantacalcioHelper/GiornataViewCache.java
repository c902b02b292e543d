/*
 * Caches the child views of one giornata row. Each view is looked up with findViewById on its
 * first request, and the stored reference is returned afterwards. GiornataAdapter creates one
 * cache per inflated row and keeps it in the row tag, so a reused row skips the lookups.
 */
package it.prisavio.FantacalcioHelper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class GiornataViewCache {
	private View baseView;
	private TextView textView_Squadra_Casa;
	private TextView textView_Squadra_Trasferta;
	private TextView textView_Trattino;
	private ImageView imageView_Squadra_Casa;
	private ImageView imageView_Squadra_Trasferta;

	/**
	 * baseView is the row whose children are looked up, and the cache is only valid for that row.
	 */
	public GiornataViewCache(View baseView) {
		this.baseView = baseView;
	}

	public TextView getTextViewSquadraCasa() {
		// If the layout lacks this id, findViewById gives null and the lookup runs again on the
		// next call.
		if (textView_Squadra_Casa == null) {
			textView_Squadra_Casa = (TextView) baseView
					.findViewById(R.id.layoutViewGiornataTVSquadraCasa);
		}
		return textView_Squadra_Casa;
	}

	public TextView getTextViewSquadraTrasferta() {
		if (textView_Squadra_Trasferta == null) {
			textView_Squadra_Trasferta = (TextView) baseView
					.findViewById(R.id.layoutViewGiornataTVSquadraTrasferta);
		}
		return textView_Squadra_Trasferta;
	}
	
	public TextView getTextViewTrattino() {
		if (textView_Trattino == null) {
			textView_Trattino = (TextView) baseView
					.findViewById(R.id.layoutViewGiornataTextViewTrattino);
		}
		return textView_Trattino;
	}

	public ImageView getImageViewSquadraCasa() {
		if (imageView_Squadra_Casa == null) {
			imageView_Squadra_Casa = (ImageView) baseView
					.findViewById(R.id.layoutViewGiornataIVSquadraCasa);
		}
		return imageView_Squadra_Casa;
	}

	public ImageView getImageViewSquadraTrasferta() {
		if (imageView_Squadra_Trasferta == null) {
			imageView_Squadra_Trasferta = (ImageView) baseView
					.findViewById(R.id.layoutViewGiornataIVSquadraTrasferta);
		}
		return imageView_Squadra_Trasferta;
	}	

}
