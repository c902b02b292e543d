/*
 * Feeds a Spinner from a list of Giocatore, showing each player's name, a one-letter ruolo code
 * and three team icons: the player's own team, the home team and the away team. The own-team icon
 * comes from the Giocatore. The home and away icons are looked up by team name through
 * CustomTabActivity.getResourceSquadrafromNomeSquadra.
 */
package it.prisavio.FantacalcioHelper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import java.util.List;

public class GiocatoriSpinnerAdapter extends BaseAdapter implements
		SpinnerAdapter {

	private final Activity activity;
	private final List<Giocatore> content;

	public GiocatoriSpinnerAdapter(final List<Giocatore> content,
			final Activity activity) {
		this.content = content;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return content.size();
	}

	@Override
	public Giocatore getItem(final int position) {
		return content.get(position);
	}

	@Override
	public long getItemId(final int position) {
		// Ids are plain positions, so an entry's id changes if the list is reordered.
		return position;
	}

	@Override
	public View getView(final int position, final View convertView,
			final ViewGroup parent) {
		// A fresh entry is inflated on every call and convertView is not used, so no view state
		// carries over between entries.
		final View spinnerEntry = activity.getLayoutInflater().inflate(
				R.layout.spinner_entry_with_icon, null);

		final TextView contactRuolo = (TextView) spinnerEntry
				.findViewById(R.id.contactRuolo);
		final TextView contactName = (TextView) spinnerEntry
				.findViewById(R.id.contactName);

		final ImageView contactImagePropriaSquadra = (ImageView) spinnerEntry
				.findViewById(R.id.contactImagePropriaSquadra);
		final ImageView contactImageSquadraCasa = (ImageView) spinnerEntry
				.findViewById(R.id.contactImageSquadraCasa);
		final ImageView contactImageSquadraTrasferta = (ImageView) spinnerEntry
				.findViewById(R.id.contactImageSquadraTrasferta);

		final Giocatore currentEntry = content.get(position);
		contactName.setText(currentEntry.getNome());
		contactImagePropriaSquadra.setImageResource(currentEntry.getSquadraRes());
		String nomeSquadraCasa=currentEntry.nomeSquadraCasa;
		String nomeSquadraTrasferta=currentEntry.nomeSquadraTrasferta;
		
		// Ruolo is matched case-insensitively, so "difensore" gives "D". A value outside the four
		// names leaves contactRuolo with the layout's own text.
		if(currentEntry.getRuolo().equalsIgnoreCase("Portiere"))
		{
			contactRuolo.setText("P");
		}
		else if(currentEntry.getRuolo().equalsIgnoreCase("Difensore"))
		{
			contactRuolo.setText("D");
		}
		else if(currentEntry.getRuolo().equalsIgnoreCase("Centrocampista"))
		{
			contactRuolo.setText("C");
		}
		else if(currentEntry.getRuolo().equalsIgnoreCase("Attaccante"))
		{
			contactRuolo.setText("A");
		}
		
		contactImageSquadraCasa
				.setImageResource(CustomTabActivity
						.getResourceSquadrafromNomeSquadra(nomeSquadraCasa));
		contactImageSquadraTrasferta
				.setImageResource(CustomTabActivity
						.getResourceSquadrafromNomeSquadra(nomeSquadraTrasferta));

		return spinnerEntry;
	}

}
