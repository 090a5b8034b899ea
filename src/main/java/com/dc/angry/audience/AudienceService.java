/*
 * Singleton front end that manages rewarded video ads by string key and forwards load and show
 * calls to pooled Audience instances. init must run before create, because each new Audience
 * receives the context that init stored.
 */
package com.dc.angry.audience;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;

public class AudienceService implements IAdService{

    private static AudienceService sharedInstance;

    private AudiencePool audiencePool = new AudiencePool();

    private Context context;

    public static AudienceService shared(){
        if (sharedInstance==null){
            synchronized (AudienceService.class){
                if (sharedInstance==null){
                    sharedInstance = new AudienceService();
                }
            }
        }
        return sharedInstance;
    }

    public void init(Context context){
        this.context = context;
        // Skips SDK initialization if it has already happened; the init listener only prints the
        // outcome.
        boolean isInitialized = AudienceNetworkAds.isInitialized(context);
        if (isInitialized) {
           return;
        }
        AudienceNetworkAds
                .buildInitSettings(context)
                .withInitListener(result -> {
                    System.out.println("Audience init isSuccess:"+result.isSuccess());
                    System.out.println("Audience init getMessage:"+result.getMessage());
                })
                .initialize();
    }

    public String create(String placementId){
        // A placement that already has a pooled instance returns its existing key instead of
        // creating a second instance.
        if (audiencePool.contains(placementId)){
            return audiencePool.getAdKey(placementId);
        }else {
            Audience audience = new Audience(context);
            audience.SetPlacementId(placementId);
            // The key is the placement hash, an underscore and the instance hash, so hashes 12345
            // and 678 give "12345_678".
            String adKey = placementId.hashCode()+"_"+audience.hashCode();
            audience.SetAdKey(adKey);
            audiencePool.add(adKey,audience);
            return adKey;
        }
    }

    public void load(String adKey,int delaySec,onLoadListener listener){
        // Unknown keys are ignored without calling the listener.
        if (audiencePool.containsKey(adKey)){
            audiencePool.get(adKey).load(delaySec,listener);
        }
    }

    public boolean getStatus(String adKey){
        return audiencePool.containsKey(adKey)? !audiencePool.get(adKey).isAdInvalidated():false;
    }

    public void show(String adKey,onShowListener listener){
        // An unknown key reports false to the listener.
        if (!audiencePool.containsKey(adKey)){listener.onResult(false);return;}
        audiencePool.get(adKey).show(listener);
    }

    public void destroy(String adKey){
        // Only removes the entry from the pool; the Audience itself is not destroyed here.
        if (audiencePool.containsKey(adKey)){
            audiencePool.remove(adKey);
        }
    }

}
