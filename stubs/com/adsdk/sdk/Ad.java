// Stand-in for the MobFox AdSdk class com.adsdk.sdk.Ad: no ads are ever loaded.
package com.adsdk.sdk;

public class Ad {
}
