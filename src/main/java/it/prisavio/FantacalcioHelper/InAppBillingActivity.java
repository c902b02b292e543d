/*
 * Screen that lists donation entries and opens a donation dialog through the static
 * DonationManager, which reports the result back through onHasDonate. init runs before any other
 * DonationManager call here. The dialog is dismissed on pause and the manager is stopped on
 * destroy.
 */
package it.prisavio.FantacalcioHelper;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

public class InAppBillingActivity extends Activity implements
		DonationManager.DonationManagerListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.inappbillingactivity);

		DonationManager.init(this);

		Button buttonTest = (Button) findViewById(R.id.inappbillingactivityButton);
		ListView list = (ListView) findViewById(R.id.inappbillingactivityListView);
		// Raw ArrayAdapter with simple_list_item_1, so each entry shows as its toString text.
		list.setAdapter(new ArrayAdapter(this,
				android.R.layout.simple_list_item_1,
				DonationEntry.getDonationsList()));

		buttonTest.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				DonationManager.showDonateDialog();
			}
		});
	}

	@Override
	protected void onDestroy() {
		DonationManager.stop();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		DonationManager.dismissDonateDialog();
		super.onPause();
	}

	@Override
	public void onHasDonate(boolean donate) {
		if (donate) {
			Toast.makeText(this, "Donation ok", Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(this, "No donations", Toast.LENGTH_LONG).show();
		}
	}

}
