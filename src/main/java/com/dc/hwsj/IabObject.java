package com.dc.hwsj;

import android.util.Log;

import com.ansca.corona.CoronaEnvironment;
import com.longe9.google.util.IabHelper;

/**
 * Holds the billing helper that pay uses. The first getIabHelper creates it and starts its setup,
 * which ends later: until then returnSetupDone is false.
 */
public class IabObject {

    private static final IabObject instance = new IabObject();

    private IabHelper iabHelper;

    private IabObject() {
    }

    public static IabObject getInstance() {
        return instance;
    }

    public synchronized IabHelper getIabHelper() {
        if (iabHelper == null) {
            iabHelper = new IabHelper(CoronaEnvironment.getCoronaActivity(), Keys.publicKey);
            iabHelper.startSetup(result -> Log.i("TAG", "onIabSetupFinished " + result));
        }
        return iabHelper;
    }

    public synchronized void setIabHelper(IabHelper iabHelper) {
        this.iabHelper = iabHelper;
    }
}
