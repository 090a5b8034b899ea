/*
 * Declares asynchronous reads of remotely supplied signature data: per-key OAID signs, a sign
 * list, the current app's OAID sign and the enbenc flag. DCRemoteBean holds these values as a
 * mutable bean.
 */
package com.dc.angry.api.service.internal;

import com.dc.angry.base.task.ITask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface IDCRemoteService {
    class DCRemoteBean {
        private Map<String,String> oaidSigns;
        private List<String> signs;
        private boolean enbenc;


        public Map<String, String> getOaidSigns() {
            // The getter creates an empty map on first access, so it never returns null. It
            // returns the live map, so changes a caller makes are kept; a null set later is
            // replaced again by the next get.
            if(oaidSigns == null){
                oaidSigns = new HashMap<>();
            }
            return oaidSigns;
        }

        public List<String> getSigns() {
            // The list getter follows the same lazy rule: it never returns null and hands back the
            // live list.
            if( signs == null){
                signs = new ArrayList<>();
            }
            return signs;
        }

        public boolean getEnbenc() {
            return enbenc;
        }

        public void setEnbenc(boolean enbenc) {
            this.enbenc = enbenc;
        }

        public void setOaidSigns( Map<String, String> oaidSigns ) {
            this.oaidSigns = oaidSigns;
        }

        public void setSigns( List<String> signs ) {
            this.signs = signs;
        }
    }

    ITask<String> getCurrentAppOaidSign();

    ITask<Map<String, String>> getOaidSigns();

    ITask<Boolean> getEnbenc();

    ITask<List<String>> getSigns();
}
