/*
 * Lua function "getCPUMaxFrequency" reads cpu0's cpufreq maximum from sysfs and returns it to Lua
 * as a single number.
 */
package com.dc.hwsj;

import android.text.TextUtils;

import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import java.io.BufferedReader;
import java.io.FileReader;

public class GetCPUMaxFrequencyFunction implements NamedJavaFunction {
    //取得CPU最大频率（单位KHZ）
    // 不正确时，返回0
    public long getCPUMaxFrequency() {
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"));
            // Only the first line is read, and trim strips the newline, so "2016000\n" parses as
            // 2016000. An empty file makes readLine return null, and the exception is caught,
            // giving 0.
            String result = bufferedReader.readLine().trim();
            if (!TextUtils.isEmpty(result)) {
                return Long.parseLong(result);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            // Closing in finally releases the reader whether parsing succeeded or threw; close
            // failures are only printed.
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return 0;
    }

    @Override
    public int invoke(LuaState L) {
        // The long is pushed as a Lua number.
        L.pushNumber(getCPUMaxFrequency());
        return 1;
    }

    @Override
    public String getName() {
        return "getCPUMaxFrequency";
    }
}
