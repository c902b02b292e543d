/*
 * Catalogue of in-app purchase items. Each entry pairs a store SKU with a string resource for its
 * label and a managed or unmanaged kind. getDonationsList resolves those labels, in array order,
 * through the application's static context.
 */
package it.prisavio.FantacalcioHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * An entry in the in-app donations list.
 * 
 */
public class DonationEntry {

	/**
	 * DonationListAdapter disables a MANAGED entry once its SKU is listed as purchased. UNMANAGED
	 * entries stay selectable.
	 */
	public enum Managed { MANAGED, UNMANAGED }
	public int nameId;
	public Managed managed;
	public String sku;
	
	// Elenco delle donazioni possibili
	public static final DonationEntry DONATIONS_LIST[] = {
			new DonationEntry("donate.dummy", R.string.donate_dummy, Managed.UNMANAGED),
			new DonationEntry("donate.small", R.string.in_app_no_ads, Managed.MANAGED),
			new DonationEntry("donate.medium", R.string.in_app_notifiche_formazione, Managed.MANAGED),
			new DonationEntry("donate.large", R.string.in_app_gestione_torneo,Managed.MANAGED),
			new DonationEntry("android.test.purchased", R.string.android_test_purchased,Managed.UNMANAGED),
			new DonationEntry("android.test.canceled", R.string.android_test_canceled,Managed.UNMANAGED),
			new DonationEntry("android.test.refunded", R.string.android_test_refunded,Managed.UNMANAGED),
			new DonationEntry("android.test.item_unavailable", R.string.android_test_item_unavailable,Managed.UNMANAGED),
			};

	
	public DonationEntry(String sku, int nameId, Managed managed) {
		this.sku = sku;
		this.nameId = nameId;
		this.managed = managed;
	}

	public static List<String> getDonationsList() {
		List<String> list = new ArrayList<String>();
		for (DonationEntry element : DonationEntry.DONATIONS_LIST) {
			// Needs SampleApplication's static context to be available. Labels resolve in the
			// current locale.
			list.add(SampleApplication.getStaticContext().getString(element.nameId));
		}
		return list;
	}
}
