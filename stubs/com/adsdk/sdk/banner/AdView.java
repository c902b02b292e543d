// Stand-in for the MobFox AdSdk banner com.adsdk.sdk.banner.AdView: a plain empty View, no network, no ads.
package com.adsdk.sdk.banner;

import android.content.Context;
import android.view.View;

import com.adsdk.sdk.AdListener;

public class AdView extends View {
	public AdView(Context context, String requestUrl, String publisherId, boolean includeLocation, boolean animation) {
		super(context);
	}

	public void setAdListener(AdListener listener) {
	}

	/** No ad is ever loaded, so the banner takes no room. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(0, 0);
	}
}
