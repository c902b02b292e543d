// Stand-in for the Android Billing Library's net.robotmedia.billing.BillingController (in-app billing v2).
// No Play Store: it answers at once and unpaid. Billing is reported supported, no transaction is restored,
// a purchase request ends cancelled. Only test code may flip billingSupported or fill transactions.
package net.robotmedia.billing;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import net.robotmedia.billing.helper.AbstractBillingObserver;
import net.robotmedia.billing.model.Transaction;

public class BillingController {

	public interface IConfiguration {
		byte[] getObfuscationSalt();

		String getPublicKey();
	}

	/** The answer of checkBillingSupported; tests may set it to false. */
	public static boolean billingSupported = true;
	/** The known transactions: nothing in the app fills it, tests may. */
	public static final List<Transaction> transactions = new ArrayList<Transaction>();
	private static final List<AbstractBillingObserver> observers = new ArrayList<AbstractBillingObserver>();

	public static void setDebug(boolean debug) {
	}

	public static void setConfiguration(IConfiguration config) {
	}

	public static void registerObserver(AbstractBillingObserver observer) {
		observers.add(observer);
	}

	public static void unregisterObserver(AbstractBillingObserver observer) {
		observers.remove(observer);
	}

	public static void checkBillingSupported(Context context) {
		for (AbstractBillingObserver o : new ArrayList<AbstractBillingObserver>(observers)) {
			o.onBillingChecked(billingSupported);
		}
	}

	/** Restores what transactions holds (nothing, unless a test filled it), then marks observers restored. */
	public static void restoreTransactions(Context context) {
		for (AbstractBillingObserver o : new ArrayList<AbstractBillingObserver>(observers)) {
			for (Transaction t : getTransactions(context)) {
				o.onPurchaseStateChanged(t.productId, t.purchaseState);
			}
			o.onTransactionsRestored();
		}
	}

	/** Never ends purchased: the observers hear that the user cancelled, and the purchase's state, cancelled. */
	public static void requestPurchase(Context context, String itemId, boolean confirm) {
		for (AbstractBillingObserver o : new ArrayList<AbstractBillingObserver>(observers)) {
			o.onRequestPurchaseResponse(itemId, BillingRequest.ResponseCode.RESULT_USER_CANCELED);
			o.onPurchaseStateChanged(itemId, Transaction.PurchaseState.CANCELLED);
		}
	}

	public static List<Transaction> getTransactions(Context context) {
		return new ArrayList<Transaction>(transactions);
	}
}
