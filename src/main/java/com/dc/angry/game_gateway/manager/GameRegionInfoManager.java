/*
 * Keeps the selected game region, holding a cached RegionInfo in memory and a JSON copy in default
 * preferences under dcGameRegionName. Reads fall back from the cache to the stored JSON, and
 * missing data yields a RegionInfo named "" with id -1. Saving writes the cache, the
 * dcGameRegionId key, DeviceUtil and the JSON, and removal clears all of them. The synchronized
 * methods share the cache on whichever instance is used, normally the static one.
 */
package com.dc.angry.game_gateway.manager;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dc.angry.abstraction.gateway.manager.IGatewayRegionInfoManager;
import com.dc.angry.api.gateway.IBaseGatewayService;
import com.dc.angry.utils.common.DeviceUtil;
import com.dc.angry.utils.log.Agl;
import com.dc.angry.utils.sp.PreferManager;

public class GameRegionInfoManager implements IGatewayRegionInfoManager {
    /**
     * This is a shared instance, but the constructor stays public, so other instances with their
     * own caches can still be created.
     */
    public static GameRegionInfoManager instance = new GameRegionInfoManager();
    public IBaseGatewayService.RegionInfo cachedRegionInfo;

    public GameRegionInfoManager() {
    }

    @Override
    public int getCurrentRegionId() {
        IBaseGatewayService.RegionInfo regionInfo = this.getRegionInfo();
        // A null result logs and returns -1, the same id the fallback RegionInfo carries.
        if (regionInfo == null) {
            Agl.d("BaseRouteManager Game regionId is: -1");
            return -1;
        } else {
            Agl.d("BaseRouteManager Game regionId is: %s", Integer.valueOf(regionInfo.regionId));
            return regionInfo.regionId;
        }
    }

    @Override
    public String getCurrentRegionName() {
        IBaseGatewayService.RegionInfo regionInfo = this.getRegionInfo();
        if (regionInfo == null) {
            Agl.d("BaseRouteManager Game regionName is empty");
            return "";
        } else {
            Agl.d("BaseRouteManager Game regionName is: %s", regionInfo.regionName);
            return regionInfo.regionName;
        }
    }

    @Override
    public synchronized IBaseGatewayService.RegionInfo getRegionInfo() {
        // The cache is returned directly only when it exists and its regionName is empty. In every
        // other case the stored JSON is read and parsed again.
        if (this.cachedRegionInfo != null && TextUtils.isEmpty(this.cachedRegionInfo.regionName)) {
            return this.cachedRegionInfo;
        } else {
            String regionNameJson = (String)PreferManager.useDefault().get("dcGameRegionName", "");
            if (TextUtils.isEmpty(regionNameJson)) {
                // When nothing is stored, a new fallback with id -1 is returned without being
                // cached.
                return new IBaseGatewayService.RegionInfo("", -1);
            } else {
                try {
                    this.cachedRegionInfo = JSON.parseObject(regionNameJson, IBaseGatewayService.RegionInfo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    this.cachedRegionInfo = new IBaseGatewayService.RegionInfo("", -1);
                    PreferManager.useDefault().set("dcGameRegionName", JSON.toJSONString(this.cachedRegionInfo));
                }

                return this.cachedRegionInfo;
            }
        }
    }

    @Override
    public synchronized void saveRegionInfo(IBaseGatewayService.RegionInfo regionInfo) {
        // Null or nameless input is stored as the fallback. For example, a RegionInfo with id 3
        // but an empty name is saved as id -1.
        if (regionInfo != null && !TextUtils.isEmpty(regionInfo.regionName)) {
            this.cachedRegionInfo = regionInfo;
        } else {
            this.cachedRegionInfo = new IBaseGatewayService.RegionInfo("", -1);
        }

        // The id is written to three places in order: its own preference key, DeviceUtil, and then
        // inside the JSON.
        PreferManager.useDefault().set("dcGameRegionId", this.cachedRegionInfo.regionId);
        DeviceUtil.putGameRegionId(this.cachedRegionInfo.regionId);
        PreferManager.useDefault().set("dcGameRegionName", JSON.toJSONString(this.cachedRegionInfo));
    }

    @Override
    public synchronized void removeRegionInfo() {
        // Clearing the cache makes the next getRegionInfo read preferences, which no longer hold
        // the JSON and so return the fallback with id -1.
        this.cachedRegionInfo = null;
        PreferManager.useDefault().remove("dcGameRegionName", "");
        DeviceUtil.putGameRegionId(-1);
        PreferManager.useDefault().remove("dcGameRegionId", -1);
    }
}
