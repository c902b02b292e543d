// Stand-in for the MobFox AdSdk class com.adsdk.sdk.AdManager: keeps its listener, asks nothing, shows nothing.
package com.adsdk.sdk;

import android.content.Context;

public class AdManager {
	public AdManager(Context context, String requestUrl, String publisherId, boolean includeLocation) {
	}

	public void setListener(AdListener listener) {
	}
}
