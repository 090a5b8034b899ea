/*
 * Counts seconds down on the handler's thread. Each TIMER_WHAT message reports the remaining time,
 * reschedules itself one second later and decrements; once time falls below zero it calls
 * finished. Ticks stop silently, with no finished call, if the weakly held TextView has been
 * collected.
 */
package com.dc.angry.lib_ad_dc.core;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class TimerHandler extends Handler {
    private static final int TIMER_WHAT = 17;
    private WeakReference<TextView> viewFloatTimeTv;
    private long time;
    private CallBack callBack;

    public interface  CallBack{
        void currentTime(long time);
        void finished();
    }
    TimerHandler(long time, WeakReference<TextView> viewFloatTimeTv, CallBack callBack){
        this.time = time;
        this.viewFloatTimeTv = viewFloatTimeTv;
        this.callBack = callBack;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == TIMER_WHAT){
            removeMessages(TIMER_WHAT);
            // Example: with time 3 the callback sees 3, 2, 1 and 0, and finished comes on the
            // fifth message.
            if (time >= 0 && viewFloatTimeTv.get() != null){
                if (callBack != null){
                    callBack.currentTime(time);
                }
                sendEmptyMessageDelayed(TIMER_WHAT,1000);
                time -- ;
            }else {
                if (callBack != null && viewFloatTimeTv.get() != null) {
                    callBack.finished();
                }
            }
        }
    }


    void cancel(){
        removeMessages(TIMER_WHAT);
        removeCallbacksAndMessages(null);
    }

    void start(){
        // Clearing first keeps a restart from running two tick chains at once.
        cancel();
        sendEmptyMessageAtTime(TIMER_WHAT,1000);
    }

    //秒
    void setTime(int long_time){
        time = long_time;
    }
}
