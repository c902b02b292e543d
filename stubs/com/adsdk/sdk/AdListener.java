// Stand-in for the MobFox AdSdk interface com.adsdk.sdk.AdListener: the five callbacks the app implements.
package com.adsdk.sdk;

public interface AdListener {
	void adClicked();

	void adClosed(Ad ad, boolean completed);

	void adLoadSucceeded(Ad ad);

	void adShown(Ad ad, boolean succeeded);

	void noAdFound();
}
