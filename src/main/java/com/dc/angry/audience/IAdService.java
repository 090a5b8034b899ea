/*
 * Contract for key-based rewarded ad services: create returns a key, which load, getStatus, show
 * and destroy then take.
 */
package com.dc.angry.audience;

public interface IAdService {
    public String create(String placementId);
    public void load(String adKey, int delaySec, onLoadListener listener);
    public boolean getStatus(String adKey);
    public void show(String adKey, onShowListener listener);
    public void destroy(String adKey);
}
