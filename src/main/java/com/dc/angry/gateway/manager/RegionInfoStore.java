/*
 * Keeps three region records in memory and persists each one as a fastjson string in the default
 * PreferManager store, each under its own key, so the values survive restarts. When a getter's
 * in-memory copy is not used, it reads the stored JSON and falls back to a placeholder
 * RegionInfo("", -1) when nothing usable is stored. The save methods always write through to
 * preferences. Only getRegionInfo, saveRegionInfo and removeRegionInfo are synchronized on the
 * instance.
 */
package com.dc.angry.gateway.manager;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dc.angry.abstraction.gateway.manager.IGatewayRegionInfoManager;
import com.dc.angry.api.gateway.IBaseGatewayService;
import com.dc.angry.utils.sp.PreferManager;

public class RegionInfoStore implements IGatewayRegionInfoManager {

    /**
     * Backs getRegionInfo, saveRegionInfo and removeRegionInfo under the key "dcRegionName"; it is
     * null after removeRegionInfo.
     */
    public IBaseGatewayService.RegionInfo regionInfo;
    /**
     * Backs getRegionInfoByIp and saveRegionInfoByIp under the key "dcRegionInfoByIp".
     */
    public IBaseGatewayService.RegionInfo regionInfoByIp;
    /**
     * Backs getGameRegionInfo under the key "dcGameRegionName"; within this class, only that
     * getter's parse-failure path writes the key.
     */
    public IBaseGatewayService.RegionInfo gameRegionInfo;

    public IBaseGatewayService.RegionInfo getGameRegionInfo() {
        if (this.gameRegionInfo != null && TextUtils.isEmpty(gameRegionInfo.regionName)) {
            return this.gameRegionInfo;
        }
        // The stored value is a JSON string, and an absent key yields the default "".
        String regionInfoStr = (String) PreferManager.useDefault().get("dcGameRegionName", "");
        // With nothing stored, a fresh placeholder is returned without caching it, so the next
        // call reads preferences again.
        if (TextUtils.isEmpty(regionInfoStr)) {
            return new IBaseGatewayService.RegionInfo("", -1);
        }
        try {
            this.gameRegionInfo = JSON.parseObject(regionInfoStr, IBaseGatewayService.RegionInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
            // JSON that cannot be parsed is replaced by the placeholder, and the placeholder is
            // written back, so later reads parse it instead of failing again.
            this.gameRegionInfo = new IBaseGatewayService.RegionInfo("", -1);
            PreferManager.useDefault().set("dcGameRegionName", JSON.toJSONString(this.gameRegionInfo));
        }
        return this.gameRegionInfo;
    }

    public IBaseGatewayService.RegionInfo getRegionInfoByIp() {
        if (regionInfoByIp != null && TextUtils.isEmpty(regionInfoByIp.regionName)) {
            return regionInfoByIp;
        }
        String regionInfoStr = (String) PreferManager.useDefault().get("dcRegionInfoByIp", "");
        if (TextUtils.isEmpty(regionInfoStr)) {
            return new IBaseGatewayService.RegionInfo("", -1);
        }
        try {
            regionInfoByIp = JSON.parseObject(regionInfoStr, IBaseGatewayService.RegionInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
            regionInfoByIp = new IBaseGatewayService.RegionInfo("", -1);
            PreferManager.useDefault().set("dcRegionInfoByIp", JSON.toJSONString(regionInfoByIp));
        }
        return regionInfoByIp;
    }

    /**
     * An eagerly created shared instance.
     */
    public static RegionInfoStore INSTANCE = new RegionInfoStore();

    @Override
    public int getCurrentRegionId() {
        IBaseGatewayService.RegionInfo regionInfo = getRegionInfo();
        // -1 matches the placeholder's regionId, so a missing record and an unset one report the
        // same id.
        if (regionInfo == null) {
            return -1;
        }
        return regionInfo.regionId;
    }

    @Override
    public String getCurrentRegionName() {
        IBaseGatewayService.RegionInfo regionInfo = getRegionInfo();
        if (regionInfo == null) {
            return "";
        }
        return regionInfo.regionName;
    }

    @Override
    public synchronized IBaseGatewayService.RegionInfo getRegionInfo() {
        if (regionInfo != null && TextUtils.isEmpty(regionInfo.regionName)) {
            return regionInfo;
        }
        String regionInfoStr = (String) PreferManager.useDefault().get("dcRegionName", "");
        if (TextUtils.isEmpty(regionInfoStr)) {
            return new IBaseGatewayService.RegionInfo("", -1);
        }
        try {
            regionInfo = JSON.parseObject(regionInfoStr, IBaseGatewayService.RegionInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
            regionInfo = new IBaseGatewayService.RegionInfo("", -1);
            PreferManager.useDefault().set("dcRegionName", JSON.toJSONString(regionInfo));
        }
        return regionInfo;
    }

    @Override
    public synchronized void saveRegionInfo(IBaseGatewayService.RegionInfo regionInfo) {
        // A null argument, or one whose regionName is empty, is stored as the placeholder; for
        // example, saving RegionInfo("", 5) persists ("", -1).
        if (regionInfo != null && !TextUtils.isEmpty(regionInfo.regionName)) {
            this.regionInfo = regionInfo;
        } else {
            this.regionInfo = new IBaseGatewayService.RegionInfo("", -1);
        }
        // Writes through on every call, including the placeholder case, so a later getRegionInfo
        // finds a non-empty stored string.
        PreferManager.useDefault().set("dcRegionName", JSON.toJSONString(this.regionInfo));
    }

    @Override
    public synchronized void removeRegionInfo() {
        // Clearing both the field and the key makes the next getRegionInfo return a new, uncached
        // placeholder.
        this.regionInfo = null;
        PreferManager.useDefault().remove("dcRegionName", "");
    }

    /**
     * Follows the same rules as saveRegionInfo, but for the IP record and without synchronization.
     */
    public void saveRegionInfoByIp(IBaseGatewayService.RegionInfo regionInfoByIp) {
        if (regionInfoByIp != null && !TextUtils.isEmpty(regionInfoByIp.regionName)) {
            this.regionInfoByIp = regionInfoByIp;
        } else {
            this.regionInfoByIp = new IBaseGatewayService.RegionInfo("", -1);
        }

        // Persists under "dcRegionInfoByIp", the key that getRegionInfoByIp reads.
        PreferManager.useDefault().set("dcRegionInfoByIp", JSON.toJSONString(this.regionInfoByIp));
    }
}
