/*
 * Firebase messaging service that passes every new push token to AppsFlyer for uninstall tracking,
 * and keeps any message whose data has the "af-uinstall-tracking" key away from default handling.
 */
package com.dc.hwsj;

import android.util.Log;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class AFUninstallManager extends FirebaseMessagingService {
	@Override
	public void onNewToken(String s) {
		super.onNewToken(s);
		AppsFlyerLib.getInstance().updateServerUninstallToken(getApplicationContext(), s);
		Log.i("TAG","AFUninstallManager onNewToken:"+s);
	}

	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
		Log.i("TAG","AFUninstallManager :"+remoteMessage.getData());
		if (!remoteMessage.getData().containsKey("af-uinstall-tracking")) {
			super.onMessageReceived(remoteMessage);
		}
	}
}
