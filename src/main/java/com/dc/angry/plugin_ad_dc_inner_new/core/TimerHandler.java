/*
 * Handler-based countdown that calls CallBack.currentTime once a second with the remaining
 * seconds, down to 0, then calls finished. It stops without calling finished once the weakly held
 * TextView has been collected.
 */
package com.dc.angry.plugin_ad_dc_inner_new.core;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class TimerHandler extends Handler {

    private static final int TIMER_WHAT = 0x11;

    private long time;

    private WeakReference<TextView> viewFloatTimeTv;

    private CallBack callBack;

    public interface CallBack {

        void currentTime(long time);

        void finished();
    }

    TimerHandler(long time, WeakReference<TextView> wrFloatTime, CallBack callBack) {
        this.time = time;
        this.viewFloatTimeTv = wrFloatTime;
        this.callBack = callBack;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == TIMER_WHAT) {
            // Clears queued ticks so only one chain runs. With time 3, the callback sees 3, 2, 1
            // and 0, and the tick after that reaches finished.
            this.removeMessages(TIMER_WHAT);
            if (time >= 0 && viewFloatTimeTv.get() != null) {
                if (callBack != null) {
                    callBack.currentTime(time);
                }
                this.sendEmptyMessageDelayed(TIMER_WHAT, 1000);
                time--;
            } else {
                if (callBack != null && viewFloatTimeTv.get() != null) {
                    callBack.finished();
                }
            }
        }
    }


    void setTime(int time) {
        this.time = time;
    }

    void cancel() {
        this.removeMessages(TIMER_WHAT);
        this.removeCallbacksAndMessages(null);
    }

    void start() {
        cancel();
        // The time is an absolute uptime of 1000 ms, long past, so the first tick is handled at
        // once.
        sendEmptyMessageAtTime(TIMER_WHAT, 1000);
    }
}
