/*
 * Tests the in-app purchase screen opened by the Home menu's Acquisti entry. BillingController's
 * static fields set billing support and past transactions for each test, and the @After hook
 * resets both so no test sees another's state. Each test opens the screen from the launcher and
 * presses its button to get the donate dialog. It then checks the spinner's adapter, the dialog's
 * state and the toasts that report donations, and ends the activity with pause, stop and destroy.
 */
package it.prisavio.FantacalcioHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import net.robotmedia.billing.BillingController;
import net.robotmedia.billing.model.Transaction;
import net.robotmedia.billing.model.Transaction.PurchaseState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The donations screen, opened from the Home menu's "Acquisti", through the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DonazioniTest extends AppTestBase {

	@After
	public void unpaid() {
		// Restores billing support and empties the transaction list, which are static and would
		// otherwise carry into the next test.
		BillingController.billingSupported = true;
		BillingController.transactions.clear();
	}

	/** Opens the screen from the launcher's Home menu, as the user does. */
	static ActivityController<InAppBillingActivity> acquisti() throws Exception {
		menu(launch().get(), "Acquisti");
		// Returns the controller of the activity the menu started, so the test can drive and end
		// its lifecycle.
		return SquadreTest.nextController(InAppBillingActivity.class);
	}

	/** Opens the screen and taps its button: the donate dialog. */
	static Dialog donateDialog(ActivityController<InAppBillingActivity> c) {
		c.get().findViewById(R.id.inappbillingactivityButton).performClick();
		idle();
		return lastDialog();
	}

	@Test
	public void donationRequestEndsUnpaid() throws Exception {
		ActivityController<InAppBillingActivity> c = acquisti();
		ListView list = (ListView) c.get().findViewById(R.id.inappbillingactivityListView);
		// The list and the dialog's spinner both have 8 entries; entry 1 is the no-ads text.
		assertEquals(8, list.getAdapter().getCount());
		assertEquals(c.get().getString(R.string.in_app_no_ads), list.getAdapter().getItem(1));
		// With an empty transaction list, opening the screen shows no toast.
		assertNull(ShadowToast.getLatestToast());

		Dialog d = donateDialog(c);
		assertTrue(d.isShowing());
		Spinner choices = (Spinner) d.findViewById(R.id.selectDonationSpinner);
		assertEquals(8, choices.getAdapter().getCount());
		// Nothing chosen: the button asks for nothing.
		d.findViewById(R.id.buttonDonation).performClick();
		assertTrue(d.isShowing());
		assertNull(ShadowToast.getLatestToast());

		// Entry 1 mentions advertising. Choosing it and pressing the button closes the dialog, and
		// with no purchase the screen reports No donations.
		choices.setSelection(1);
		idle();
		assertTrue(((TextView) d.findViewById(R.id.donation_textview)).getText().toString().contains("pubblicità"));
		d.findViewById(R.id.buttonDonation).performClick();
		assertFalse(d.isShowing());
		assertEquals("No donations", ShadowToast.getTextOfLatestToast());
		c.pause().stop().destroy();
	}

	@Test
	public void onlyPurchasedTransactionsCountAndGreyTheirEntry() throws Exception {
		// Cancelled and refunded transactions still give No donations and leave entry 1 enabled.
		BillingController.transactions.add(new Transaction("donate.small", PurchaseState.CANCELLED));
		BillingController.transactions.add(new Transaction("donate.medium", PurchaseState.REFUNDED));
		ActivityController<InAppBillingActivity> c = acquisti();
		assertEquals("No donations", ShadowToast.getTextOfLatestToast());
		SpinnerAdapter choices = ((Spinner) donateDialog(c).findViewById(R.id.selectDonationSpinner)).getAdapter();
		assertTrue(((DonationListAdapter) choices).isEnabled(1));
		c.pause().stop().destroy();

		// Paid (set by the test only): the screen opened again greys the bought managed entry, not the test ones.
		BillingController.transactions.add(new Transaction("donate.small", PurchaseState.PURCHASED));
		BillingController.transactions.add(new Transaction("android.test.purchased", PurchaseState.PURCHASED));
		c = acquisti();
		assertEquals("Donation ok", ShadowToast.getTextOfLatestToast());
		Dialog d = donateDialog(c);
		DonationListAdapter a = (DonationListAdapter) ((Spinner) d.findViewById(R.id.selectDonationSpinner)).getAdapter();
		// Entry 1 is disabled, while entries 2 and 4 stay enabled.
		assertFalse(a.isEnabled(1));
		assertTrue(a.isEnabled(2));
		assertTrue(a.isEnabled(4));
		c.pause().stop().destroy();
	}

	@Test
	public void billingNotSupportedShowsItsDialog() throws Exception {
		// With billing unsupported, the screen shows a dialog titled with the
		// billing_not_supported_title string, read through ImpostazioniTest.title().
		BillingController.billingSupported = false;
		ActivityController<InAppBillingActivity> c = acquisti();
		assertTrue(lastDialog().isShowing());
		assertEquals(c.get().getString(R.string.billing_not_supported_title), ImpostazioniTest.title());
		c.pause().stop().destroy();
	}
}
