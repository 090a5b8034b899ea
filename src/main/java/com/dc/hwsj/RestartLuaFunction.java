/*
 * Restarts the app when Lua calls it. On the UI thread it schedules the package's launch intent
 * through AlarmManager and then kills its own process, so Android starts the app again fresh.
 */
package com.dc.hwsj;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.util.Log;

import com.ansca.corona.CoronaEnvironment;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

public class RestartLuaFunction implements NamedJavaFunction {

    /**
     * @return 函数导出将使用此库名称
     */
    @Override
    public String getName() {
        return "restart";
    }

    /**
     * 这是 Lua 被调用时实际调用的函数。
     *
     * @return 返回函数将传递给 Lua 堆栈几个值的数量. 您可以将其设为 0
     */
    @Override
    public int invoke(LuaState luaState) {
        Log.i("TAG", "restart");
        CoronaEnvironment.getCoronaActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Activity activity = CoronaEnvironment.getCoronaActivity();
                // Uses the launch intent of this app's own package, the same activity the home
                // screen would open.
                Intent mStartActivity = activity.getBaseContext().getPackageManager().getLaunchIntentForPackage(activity.getBaseContext().getPackageName());
                // FLAG_ONE_SHOT lets the pending intent fire only once.
                PendingIntent mPendingIntent = PendingIntent.getActivity(activity.getApplicationContext(), 0, mStartActivity, PendingIntent.FLAG_ONE_SHOT);
                AlarmManager mgr = (AlarmManager) activity.getSystemService(activity.ALARM_SERVICE);
                // The alarm is set for the current time, so it fires as soon as the process is
                // gone.
                mgr.set(AlarmManager.RTC, System.currentTimeMillis(), mPendingIntent);
                // Killing the process ends the Lua runtime as well, which is why invoke returns no
                // values.
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
        return 0;
    }
}
