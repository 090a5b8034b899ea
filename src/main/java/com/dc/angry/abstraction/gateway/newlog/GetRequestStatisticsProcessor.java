/*
 * Counts failed checks and reports the count as a "check_failed" event from a Handler on the
 * SingleThread looper. The first message fires five minutes after construction. Each message
 * either reposts itself for three minutes later when the count is zero or calls sendData, which
 * logs the count, resets it to zero and posts the next message three minutes out.
 */
package com.dc.angry.abstraction.gateway.newlog;

import android.os.Handler;
import android.os.Message;

import com.dc.angry.abstraction.gateway.util.AngrtLogUtilKt;
import com.dc.angry.utils.log.Agl;
import com.dc.angry.utils.time.SingleThread;

import java.util.HashMap;
import java.util.Map;

public class GetRequestStatisticsProcessor {
    public static  int SEND_DATA_STATE=18;
    public static String CHECK_FAILED="check_failed";
    public  int failedCount;
    public  Handler mHandler ;
    Map<String,Object> statisticsMap=new HashMap<>();

    public  GetRequestStatisticsProcessor(){
        mHandler=new Handler(SingleThread.INSTANCE.getLooper()){
            @Override
            public void handleMessage(Message msg) {
                // msg.what is not checked, so the initial code 18 and the later code 17 are
                // handled the same way.
                Agl.i("GetRequestStatisticsProcessor failedCount: %d",failedCount);
                // With no failures, nothing is reported and the check is posted again on the
                // same interval that sendData uses.
                if (failedCount==0){
                    mHandler.sendEmptyMessageDelayed(17,3*60*1000);
                    return;
                }
                sendData();
            }
        };
        mHandler.sendEmptyMessageDelayed(SEND_DATA_STATE,5*60*1000);
    }

        public synchronized void sendData(){
            Agl.i("GetRequestStatisticsProcessor method sendData()");
            int localFailedCount=failedCount;
            // The same map instance is reused, with its failedCount entry overwritten on each
            // send.
            statisticsMap.put("failedCount",localFailedCount);
            AngrtLogUtilKt.angryLogEvent(CHECK_FAILED,statisticsMap);
            failedCount=0;
            // Drops a still-pending initial message so that it does not fire on top of the new
            // three-minute one.
            mHandler.removeMessages(SEND_DATA_STATE);
            mHandler.sendEmptyMessageDelayed(17,3*60*1000);
        }

        public synchronized void statistics(){
            Agl.i("GetRequestStatisticsProcessor method statistics()");
            failedCount++;
        }


}
