/*
 * Sells in-app items through a dialog and tells the hosting activity whether any item has been
 * purchased, keeping all state in static fields shared by every caller. init must run first: it
 * stores the activity, builds the billing observer and list adapter, registers the observer and
 * asks for a billing-support check. The check's answer either restores past transactions or shows
 * a not-supported warning, and each purchase-state change recounts purchased transactions and
 * calls the listener. showDonateDialog builds the dialog on first use after init, and stop
 * unregisters the observer.
 */
package it.prisavio.FantacalcioHelper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.robotmedia.billing.BillingController;
import net.robotmedia.billing.BillingRequest;
import net.robotmedia.billing.helper.AbstractBillingObserver;
import net.robotmedia.billing.model.Transaction;

public class DonationManager {
	private static final int	DIALOG_DONATE_ID				= 1;
	private static final int	DIALOG_BILLING_NOT_SUPPORTED_ID	= 2;
	/**
	 * Item id picked in the spinner; null while the prompt row 0 is selected, which makes the
	 * donate button skip the purchase.
	 */
	private static String		mSku;
	private static Activity		mContext						= null;
	private static Dialog		donateDialog					= null;
	private static Dialog		billingNotSupportedDialog		= null;
	/**
	 * True when the last refresh found at least one purchased transaction; reset to false at the
	 * start of each refresh.
	 */
	private static boolean		hasDonate						= false;
	private static DonationListAdapter		mDonationListAdapter;
	private static AbstractBillingObserver	mBillingObserver;
	private static DonationManagerListener	mListener;
	public static interface DonationManagerListener{
		public void onHasDonate(boolean hasdonate);
	}
	
	/**
	 * Must run after mContext is set, because both the observer and the adapter are built on it.
	 */
	private static void setupInAppBilling() {
		mBillingObserver = new AbstractBillingObserver(mContext) {
			public void onBillingChecked(boolean supported) {
				if (supported) {
					restoreTransactions();
				} else {
					// Without billing support only the warning dialog is shown and no transactions
					// are read, so the listener is not called from this path.
					showDialog(DIALOG_BILLING_NOT_SUPPORTED_ID);
				}
			}
			public void onPurchaseStateChanged(String itemId, Transaction.PurchaseState state) {
				Log.i("InAppBillingApplication", "onPurchaseStateChanged() itemId: " + itemId);
				// Any state change, for any item, triggers a full recount rather than an update of
				// just itemId.
				updateMadeDonations();
			}
			public void onRequestPurchaseResponse(String itemId, BillingRequest.ResponseCode response) {}
		};
		
		mDonationListAdapter = new DonationListAdapter(mContext, DonationEntry.DONATIONS_LIST);
	}

	private static void restoreTransactions() {
		// Transactions already restored are read at once; otherwise the controller is asked to
		// restore them first.
		if (!mBillingObserver.isTransactionsRestored()) {
			BillingController.restoreTransactions(mContext);
		} else {
			updateMadeDonations();
		}
	}
	
	private static Dialog createDialogBillingNotSupported() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
    	builder.setTitle(R.string.billing_not_supported_title)
    	.setIcon(android.R.drawable.stat_sys_warning)
    	.setMessage(R.string.billing_not_supported_message)
    	.setCancelable(false)
    	.setPositiveButton(android.R.string.ok, null);
    	return builder.create();
	}
	
	/**
	 * Assigns donateDialog directly as well as returning it, so the listeners below can dismiss
	 * it.
	 */
	private static Dialog createDialogDonate() {
		donateDialog = new Dialog(mContext);
		donateDialog.setContentView(R.layout.donate_dialog);
		donateDialog.setTitle(mContext.getString(R.string.donation_dialog_title));
		final Spinner mSelectDonationSpinner = (Spinner) donateDialog.findViewById(R.id.selectDonationSpinner);
		final TextView tv_textdonation = (TextView) donateDialog.findViewById(R.id.donation_textview);
		mSelectDonationSpinner.setAdapter(mDonationListAdapter);
		mDonationListAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mSelectDonationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
				// Row 0 is a prompt, not an item, and clears mSku; rows 1 to 3 get a description,
				// row 4 an empty text, and any higher row keeps the previous text while still
				// setting mSku.
				if(position == 0){
					mSku = null;
					tv_textdonation.setText("Seleziona l'acquisto dalla lista ...");
				}
				else{
					mSku = DonationEntry.DONATIONS_LIST[position].sku;
					switch(position){
					case 1:
						tv_textdonation.setText("Acquistando questa funzionalità rimuovi per sempre le fastidiose pubblicità da questa applicazione!");
						break;
					case 2:
						tv_textdonation.setText("Acquistando questa funzionalità ti viene ricordato tramite notifica personalizzabile di inserire la formazione!");					
						break;
					case 3:
						tv_textdonation.setText("Acquistando questa funzionalità riuscirai a creare il tuo torneo ed a gestirlo automaticamente");
						break;
					case 4:
						tv_textdonation.setText("");
						break;
						
					}
				}
			}
			@Override public void onNothingSelected(AdapterView<?> parent) {}
		});
		Button buttonDonate = (Button) donateDialog.findViewById(R.id.buttonDonation);
		Button buttonCancel = (Button) donateDialog.findViewById(R.id.buttonCancelDonation);
		
		buttonDonate.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// With nothing chosen the dialog stays open; either way the spinner returns to row
				// 0 so the next opening starts from the prompt.
				if (mSku != null) {
					BillingController.requestPurchase(mContext, mSku, true);
					donateDialog.dismiss();
				}
				mSelectDonationSpinner.setSelection(0);
			}
		});
		
		buttonCancel.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				donateDialog.dismiss();
				mSelectDonationSpinner.setSelection(0);
			}
		});
		
		// Cancelling with the back key skips the cancel button, so the reset is repeated here.
		donateDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				mSelectDonationSpinner.setSelection(0);
			}
		});
		
		return donateDialog;
	}
	
	/**
	 * Dialogs are created lazily once per init and then reused; unknown ids are ignored.
	 */
	private static void showDialog(int id) {
		switch (id) {
		
		case DIALOG_BILLING_NOT_SUPPORTED_ID:
			if (billingNotSupportedDialog == null) {
				billingNotSupportedDialog = createDialogBillingNotSupported();
			}
			billingNotSupportedDialog.show();
			break;
			
		case DIALOG_DONATE_ID:
			if (donateDialog == null) {
				donateDialog = createDialogDonate();
			}
			donateDialog.show();
			break;
		default:
			break;
		}
	}
	
	public static void showDonateDialog(){
		showDialog(DIALOG_DONATE_ID);
	}
	
	public static void dismissDonateDialog(){
		if(donateDialog!=null && donateDialog.isShowing())
			donateDialog.dismiss();
	}
	
	/**
	 * Example: transactions PURCHASED a, b in another state, PURCHASED a give the list [a, a] and
	 * hasDonate true; duplicates are kept. Needs init to have set the adapter and mListener.
	 */
	private static void updateMadeDonations() {
		hasDonate = false;
		
		List<Transaction> transactions = BillingController.getTransactions(mContext);
		ArrayList<String> madeDonations = new ArrayList<String>();
		for (Transaction t : transactions) {
			if (t.purchaseState==Transaction.PurchaseState.PURCHASED) {
				madeDonations.add(t.productId);
			}
		}
		
		if(madeDonations.size()>0)
			hasDonate = true;
		
		// The adapter gets the purchased ids first, then the listener is called on every refresh,
		// even when the result has not changed.
		mDonationListAdapter.setMadeDonations(madeDonations);
		
		//notify the listening activity
		mListener.onHasDonate(hasDonate);
	}
	
	public static void init(Activity activity){
		mContext = activity;
		// The activity must implement DonationManagerListener, or this cast throws
		// ClassCastException.
		mListener = (DonationManagerListener)activity;
		// The dialogs belong to the activity: a new one builds its own.
		donateDialog = billingNotSupportedDialog = null;

		setupInAppBilling();
		// Registration comes before the check, whose answer arrives through this observer.
		BillingController.registerObserver(mBillingObserver);
		BillingController.checkBillingSupported(mContext);
	}
	
	public static void stop(){
		// Only unregisters; the stored activity and dialogs stay until the next init replaces
		// them.
		BillingController.unregisterObserver(mBillingObserver);
	}

}
