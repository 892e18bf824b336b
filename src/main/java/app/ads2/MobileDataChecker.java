/*
 * Returns 2 when ACCESS_NETWORK_STATE is held and mobile data is enabled, else 1; isDataEnabled
 * runs only when the permission is held.
 */
package app.ads2;

import android.content.Context;
import android.telephony.TelephonyManager;

public class MobileDataChecker extends NetworkTypeProvider {
	@Override
	public final int getMobileDataState(final Context context, final TelephonyManager telephonyManager) {
		return PermissionUtil.hasPermission(context, "android.permission.ACCESS_NETWORK_STATE") && telephonyManager.isDataEnabled() ? 2 : 1;
	}
}
