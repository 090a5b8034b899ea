package com.dc.app;

import android.app.ActivityManager;
import android.os.Debug;
import android.os.Process;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

import java.lang.management.ManagementFactory;
import java.lang.management.MemoryMXBean;

/**
 * The host's process memory (robolectric.properties): getProcessMemoryInfo answers, for this
 * process, this JVM's own figures, its heap as the Java part and the memory outside the heap as the
 * native part, all of it the process's own (private dirty); another process has none. (Robolectric's
 * own answers null.)
 */
@Implements(ActivityManager.class)
public class ShadowHostActivityManager extends ShadowActivityManager {

    @Implementation
    protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
        MemoryMXBean jvm = ManagementFactory.getMemoryMXBean();
        Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
        for (int i = 0; i < pids.length; i++) {
            infos[i] = new Debug.MemoryInfo();
            if (pids[i] == Process.myPid()) {
                infos[i].dalvikPss = infos[i].dalvikPrivateDirty = (int) (jvm.getHeapMemoryUsage().getUsed() / 1024);
                infos[i].nativePss = infos[i].nativePrivateDirty = (int) (jvm.getNonHeapMemoryUsage().getUsed() / 1024);
            }
        }
        return infos;
    }
}
