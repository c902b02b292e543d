package it.prisavio.FantacalcioHelper;

import android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * The host's part: Robolectric's own TabHost shadow keeps tabs in a list and starts no tab activity. These empty
 * shadows take its place (robolectric.properties), so the real TabHost hosts the tabs as on a device.
 */
public class RealTabHost {

	@Implements(TabHost.class)
	public static class Host extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class Spec {
	}

	/** ActivityThread asks whether a tab's intent is an SDK sandbox activity: it never is here. */
	@Implements(SdkSandboxActivityAuthority.class)
	public static class Sandbox {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			return false;
		}
	}
}
