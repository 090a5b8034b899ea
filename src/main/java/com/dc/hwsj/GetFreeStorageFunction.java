/*
 * Lua function "getFreeStorage" returns the space on primary external storage that is available to
 * apps, in KiB, or 0 when that storage is not mounted.
 */
package com.dc.hwsj;

import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import java.io.File;

public class GetFreeStorageFunction implements NamedJavaFunction {

    @Override
    public int invoke(LuaState L) {

        // The KiB value is narrowed to int before it is pushed.
        L.pushInteger((int)GetFreeStorage());
        return 1;
    }

    @Override
    public String getName() {
        return "getFreeStorage";
    }

    /**
     * 检查ExternalStorage是否存在
     * */
    private static boolean isSDCardEnableByEnvironment() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    private long GetFreeStorage(){
        long availableBlocks = 0l;
        long blockSizeLong  =0l;
        // When storage is not mounted, both values stay 0 and the result is 0.
        if (isSDCardEnableByEnvironment()) {
            File mfile = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(mfile.getAbsolutePath());

            // The long getters exist from API 18; older versions use the int getters.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
                blockSizeLong =  stat.getBlockSizeLong();
            else
                blockSizeLong = stat.getBlockSize();

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
                availableBlocks =  stat.getAvailableBlocksLong();
            else
                availableBlocks = stat.getAvailableBlocks();
        }
        // Multiplies in long before dividing; for example, 4096-byte blocks × 1,000,000 available
        // blocks = 4,096,000,000 bytes, / 1024 = 4,000,000 KiB.
        return blockSizeLong * availableBlocks / 1024;
    }
}
