/*
 * Wraps one inflated team row and hands out its child views. Each getter looks up its view in the
 * wrapped row on the first call and reuses the stored reference after that, so findViewById runs
 * once per view. It does this instead of searching on every call.
 */
package it.prisavio.FantacalcioHelper;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SquadraViewCache {
	
	/**
	 * Every lookup searches only inside this view, so it must be the row inflated from the layout
	 * that holds these ids.
	 */
	private View baseView;
	private RelativeLayout RLComposizioneSquadra;
	private TextView textViewName;
	private TextView textViewNumPort;
	private TextView textViewNumDif;
	private TextView textViewNumCentr;
	private TextView textViewNumAtt;
	private TextView textViewValoreSquadra;
	
	public SquadraViewCache( View baseView ) {
		this.baseView = baseView;
	}
	
	public RelativeLayout getRLComposizioneSquadra() {
		// If the id is missing from the row, findViewById gives null, the field stays null, and
		// the search runs again on the next call. A view of a different type makes the cast throw
		// ClassCastException.
		if ( RLComposizioneSquadra==null ) {
			RLComposizioneSquadra= (RelativeLayout)baseView.findViewById( R.id.RLComposizioneSquadra );
		}
	    return RLComposizioneSquadra;
	}
	public TextView getTextViewName() {
	    // Same lazy pattern as above; the other TextView getters below repeat it for their own
	    // ids.
	    if ( textViewName==null ) {
	    	textViewName= (TextView)baseView.findViewById( R.id.textViewName );
	    }
	    return textViewName;
	}
	public TextView getTextViewNumPort() {
	    if ( textViewNumPort==null ) {
	    	textViewNumPort= (TextView)baseView.findViewById( R.id.textViewNumPort );
	    }
	    return textViewNumPort;
	}
	public TextView getTextViewNumDif() {
	    if ( textViewNumDif==null ) {
	    	textViewNumDif= (TextView)baseView.findViewById( R.id.textViewNumDif );
	    }
	    return textViewNumDif;
	}
	public TextView getTextViewNumCentr() {
	    if ( textViewNumCentr==null ) {
	    	textViewNumCentr= (TextView)baseView.findViewById( R.id.textViewNumCentr );
	    }
	    return textViewNumCentr;
	}
	public TextView getTextViewNumAtt() {
	    if ( textViewNumAtt==null ) {
	    	textViewNumAtt= (TextView)baseView.findViewById( R.id.textViewNumAtt );
	    }
	    return textViewNumAtt;
	}
	public TextView getTextViewValoreSquadra() {
	    if ( textViewValoreSquadra==null ) {
	    	textViewValoreSquadra= (TextView)baseView.findViewById( R.id.textViewValoreSquadra );
	    }
	    return textViewValoreSquadra;
	}
}
