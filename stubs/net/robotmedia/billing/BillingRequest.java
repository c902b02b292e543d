// Stand-in for the Android Billing Library's net.robotmedia.billing.BillingRequest: only its ResponseCode.
package net.robotmedia.billing;

public class BillingRequest {
	public enum ResponseCode {
		RESULT_USER_CANCELED
	}
}
