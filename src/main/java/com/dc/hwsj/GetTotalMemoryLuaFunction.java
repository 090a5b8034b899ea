/*
 * Lua function "getTotalMemory" returns the device's total RAM in MiB, taken from
 * ActivityManager.MemoryInfo.totalMem.
 */
package com.dc.hwsj;

import android.app.ActivityManager;
import android.content.Context;

import com.ansca.corona.CoronaEnvironment;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

public class GetTotalMemoryLuaFunction implements NamedJavaFunction {
    @Override
    public int invoke(LuaState L) {
        // The MiB count is narrowed to int for Lua.
        L.pushInteger((int )getTotalMemory());
        return 1;
    }

    @Override
    public String getName() {
        return "getTotalMemory";
    }

    private long getTotalMemory() {
        ActivityManager manager = (ActivityManager) CoronaEnvironment.getCoronaActivity().getSystemService(Context.ACTIVITY_SERVICE);

        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        // Two integer divisions turn bytes into MiB, for example 4,294,967,296 / 1024 / 1024 =
        // 4096, and drop any remainder.
        return info.totalMem / 1024 / 1024;
    }
}
