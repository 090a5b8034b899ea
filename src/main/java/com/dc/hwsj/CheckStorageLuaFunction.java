/*
 * Implements the Lua function checkStorage(megabytes, callback). It checks whether external
 * storage has more free space than requested and whether the active network is Wi-Fi, then calls
 * the callback with a table {statusCode, wifi}. invoke keeps the callback in the Lua registry, and
 * the check itself runs on the UI thread. The result goes back through a runtime task dispatcher,
 * so the Corona runtime, not the UI thread, runs the callback.
 */
package com.dc.hwsj;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeTask;
import com.ansca.corona.CoronaRuntimeTaskDispatcher;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.LuaType;
import com.naef.jnlua.NamedJavaFunction;

import java.io.File;

public class CheckStorageLuaFunction implements NamedJavaFunction {
    /**
     * Kept as fields so each task built below can copy them when it is created.
     */
    public boolean StateCode = false;
    public boolean Wifi = false;
    @Override
    public int invoke(LuaState L) {

        // The required size is given in megabytes; for example, 50 means more than 52428800 free
        // bytes are needed.
        int block = L.checkInteger(1);
        L.checkType(2, LuaType.FUNCTION);
        L.pushValue(2);
        // ref pops the pushed copy and returns a registry handle that keeps the function alive
        // until executeUsing unrefs it.
        final int registryIndex = L.ref(LuaState.REGISTRYINDEX);
        final CoronaRuntimeTaskDispatcher dispatcher = new CoronaRuntimeTaskDispatcher(L);

        CoronaEnvironment.getCoronaActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Fetching and then unreferencing the callback means the registry handle is used
                // exactly once, by the single task that is sent.
                class BoolconRuntimeTask implements CoronaRuntimeTask {
                    private final boolean mStateCode = StateCode;
                    private final boolean mWifi = Wifi;
                    @Override
                    public void executeUsing(CoronaRuntime runtime) {
                        try {
                            LuaState L = runtime.getLuaState();
                            // 取得回调函数
                            L.rawGet(LuaState.REGISTRYINDEX, registryIndex);
                            // 移除注册表对象
                            L.unref(LuaState.REGISTRYINDEX, registryIndex);
                            // 创建 Lua 表对象
                            L.newTable(0, 2);
                            // The new table sits on the stack above the callback, so calling with
                            // one argument passes the table to the callback.
                            final int index = L.getTop();
                            L.pushBoolean(mStateCode);
                            L.setField(index, "statusCode");
                            L.pushBoolean(mWifi);
                            L.setField(index, "wifi");
                            final int argumentCount = 1;
                            final int returnValueCount = 0;
                            // 调用回调函数
                            L.call(argumentCount, returnValueCount);
                        } catch (Exception e) {
                            // 输出异常信息
                            e.printStackTrace();
                        }
                    }
                }
                // The cast applies to block first, so the multiplication is done in long and
                // cannot overflow int for large requests.
                long neededBytes = (long) block*1024*1024;//需要大小字节
                ConnectivityManager manager = (ConnectivityManager) CoronaEnvironment.getCoronaActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = manager.getActiveNetworkInfo();
                // With no active network, Wifi is false.
                Wifi = false;
                if(info != null){
                    //网络连接,wifi状态
                    if(info.getType() == ConnectivityManager.TYPE_WIFI){
                        Wifi = true;
                    }
                }
                // When external storage is not mounted, both sizes stay 0, so any request of 0 or
                // more gets statusCode false.
                boolean sdCardExist = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());   //判断sd卡是否存在
                long storageSize = 0;
                long blockSize = 0;
                if(sdCardExist)
                {
                    File sdCardDir = Environment.getExternalStorageDirectory();   //获取SDCard根目录
                    StatFs statFs = new StatFs(sdCardDir.getPath());
                    blockSize = statFs.getBlockSize();
                    long availableBlocks = 0;
                    // getAvailableBlocksLong exists only from API 18; older versions fall back to
                    // the int-returning method.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        availableBlocks = statFs.getAvailableBlocksLong();
                    } else {
                        availableBlocks = statFs.getAvailableBlocks();
                    }
                    storageSize = availableBlocks;
                }
                Log.i("TAG", "byte:" + neededBytes/1024 + "Stroage:" + (blockSize*storageSize)/1024);
                // Free bytes are block size times available blocks. For example, 4096 × 100000 =
                // 409600000, which passes a 300 MB request of 314572800 bytes.
                if((blockSize*storageSize) > neededBytes) {
                    //剩余内存 > 需要内存
                    StateCode = true;
                    // Both branches set StateCode before creating the task, because the task
                    // copies the field when it is constructed.
                    dispatcher.send(new BoolconRuntimeTask());
                }else{
                    StateCode = false;
                    dispatcher.send(new BoolconRuntimeTask());
                }
            }
        });
        return 0;
    }
    @Override
    public String getName() {
        return "checkStorage";
    }
}
