// Replacement for blankj utilcode (not served): AppUtils.installApp through the system PackageInstaller, the user confirming in the system dialog.
package com.blankj.utilcode.util;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInstaller;
import android.os.Build;
import android.util.Log;

import com.dc.angry.utils.common.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

public final class AppUtils {
    private static final String TAG = "AppUtils";

    private AppUtils() {
    }

    /**
     * Needs REQUEST_INSTALL_PACKAGES. A missing or unreadable file is logged and nothing happens.
     */
    @SuppressWarnings("deprecation")
    public static void installApp(String filePath) {
        Context app = Utils.getApp();
        File apk = new File(filePath);
        try {
            PackageInstaller installer = app.getPackageManager().getPackageInstaller();
            int sessionId = installer.createSession(new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL));
            try (PackageInstaller.Session session = installer.openSession(sessionId)) {
                try (InputStream in = new FileInputStream(apk);
                     OutputStream out = session.openWrite("base.apk", 0, apk.length())) {
                    byte[] buffer = new byte[65536];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                    session.fsync(out);
                }
                String action = app.getPackageName() + ".INSTALL_STATUS." + sessionId;
                BroadcastReceiver receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        int status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE);
                        if (status == PackageInstaller.STATUS_PENDING_USER_ACTION) {
                            // The confirmation screen comes from the session's status broadcast in
                            // this stub, whereas blankj's installApp starts an ACTION_VIEW intent
                            // for the file through its FileProvider and leaves the rest to the
                            // system installer.
                            Intent confirm = intent.getParcelableExtra(Intent.EXTRA_INTENT);
                            if (confirm != null) {
                                context.startActivity(confirm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            }
                            return;
                        }
                        Log.i(TAG, "install " + filePath + " status " + status);
                        context.unregisterReceiver(this);
                    }
                };
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    app.registerReceiver(receiver, new IntentFilter(action), Context.RECEIVER_NOT_EXPORTED);
                } else {
                    app.registerReceiver(receiver, new IntentFilter(action));
                }
                Intent status = new Intent(action).setPackage(app.getPackageName());
                session.commit(PendingIntent.getBroadcast(app, sessionId, status, PendingIntent.FLAG_MUTABLE).getIntentSender());
            }
        } catch (Exception e) {
            Log.e(TAG, "installApp " + filePath + " failed", e);
        }
    }
}
