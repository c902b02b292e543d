/*
 * A spinner adapter whose labels are index-aligned with the DonationEntry array it receives. The
 * purchased SKUs given to setMadeDonations decide which managed entries are shown disabled.
 */
package it.prisavio.FantacalcioHelper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

public class DonationListAdapter extends ArrayAdapter<String> {


	private DonationEntry[] mDonationList;
	private List<String> mMadeDonations = new ArrayList<String>();
	
	/**
	 * Returning false makes the list ask isEnabled for each position.
	 */
	public boolean areAllItemsEnabled() {
        return false;
    }
	
	public DonationListAdapter(Context context, DonationEntry[] donationList) {
		super(context, android.R.layout.simple_spinner_item);
		// isEnabled indexes this array by adapter position, so the labels must be added in the
		// same order just below.
		mDonationList = donationList;
		for (DonationEntry element : donationList) {
			add(context.getString(element.nameId));
		}
		
		setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	}
	
	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		View v = super.getDropDownView(position, convertView, parent);
		// Marks the row view disabled so an already-bought managed item appears inactive in the
		// drop-down.
		v.setEnabled( isEnabled(position));
		return v;
	}
	
	public boolean isPurchased(String sku){
		for( int i = 0; i < mMadeDonations.size(); i++) {
			// Linear scan with sku.equals, so a null sku would throw NullPointerException.
			if (sku.equals(mMadeDonations.get(i))) { 
				return true; 
			}
		}
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		DonationEntry entry = mDonationList[position];
		// Unmanaged entries are always enabled, managed ones only until purchased
		return entry.managed != DonationEntry.Managed.MANAGED || isPurchased(entry.sku) == false;
	}

	public void setMadeDonations(List<String> madeDonations) {
		// Stores the caller's list itself. notifyDataSetChanged redraws the rows so enabled states
		// reflect the new purchases.
		mMadeDonations = madeDonations;
		this.notifyDataSetChanged();
	}
	
	public List<String> getMadeDonations() {
		return mMadeDonations;
	}
}
