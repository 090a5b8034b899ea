/*
 * Declares the device and app facts the game reads and the device actions it asks for. Most values
 * are returned directly. The OAID, AAID and preinstall attribution arrive through callbacks, and
 * the mute state and image saving come through tasks. DcMemory and SafeRectArea carry the compound
 * results.
 */
package com.dc.angry.api.service.external;

import com.alibaba.fastjson.annotation.JSONCreator;
import com.alibaba.fastjson.annotation.JSONField;
import com.dc.angry.api.interfaces.IExitMonitor;
import com.dc.angry.base.arch.action.Action0;
import com.dc.angry.base.arch.action.Action1;
import com.dc.angry.base.arch.func.Func0;
import com.dc.angry.base.task.ITask;

import java.util.List;

/**
 * Facts about the device and the app, and the device actions the game asks for.
 */
public interface IDeviceService {

    /**
     * Memory of the app's own process, in MB.
     */
    class DcMemory {
        public float uniqueMemory;
        public float totalMemory;
    }

    /**
     * The insets of the screen that the game keeps clear, in pixels. Read from the display cutout
     * or from the config, by device model.
     */
    class SafeRectArea {
        /**
         * The fields are final and set only by the constructor, so an area never changes once
         * built.
         */
        public final int left;
        public final int right;
        public final int top;
        public final int bottom;

        @JSONCreator
        public SafeRectArea(@JSONField(name = "left") int left,
                            @JSONField(name = "right") int right,
                            @JSONField(name = "top") int top,
                            @JSONField(name = "bottom") int bottom) {
            this.left = left;
            this.right = right;
            this.top = top;
            this.bottom = bottom;
        }
    }

    String getDcDeviceId();

    String getEngineDeviceId();

    void setEngineDeviceId(String engineDeviceId);

    void mockDeviceId(String mockId);

    boolean isDeviceIdFromCache();

    String getAndroidId();

    String getIMEI();

    String getIMSI();

    String getMacAddress();

    /**
     * The OAID is handed to onSuccess rather than returned, so callers must continue inside the
     * callback.
     */
    void getOaid(Action1<String> onSuccess);

    void getAaid(Action1<String> onGetResult);

    String getAdjustId();

    String getAppsflyerId();

    void getAfPreInstalled(Action1<String> onGetAfResult);

    String getClientVersion();

    String getClientVersionCode();

    String getPackageName();

    String getPackageResourcePath();

    String getVirtualRetailId();

    String getDeviceType();

    String getDeviceOs();

    String getOsVersion();

    String getDeviceLanguage();

    String getDeviceLanguageCode();

    String getDeviceCountryCode();

    String getTimeZone();

    String getEngineInfo(String key);

    String getNetworkType();

    String getNetworkCode();

    String getIpAddress();

    long getCPUMaxFrequency();

    long getCPUMinFrequency();

    long getTotalMemory();

    DcMemory getCurrentMemory();

    void setMemoryWarningMonitor(Action0 monitor);

    boolean isStorageEnough(long size);

    float getPower();

    float getDeviceVolume();

    /**
     * Unlike the volume read just above, the mute state comes back as a task.
     */
    ITask<Boolean> isMuted();

    int isEmulator();

    int isAndroidOnPC();

    boolean isRoot();

    boolean isNotchScreen();

    SafeRectArea getSafeRectArea();

    void hideBar();

    boolean isChineseMainland();

    boolean isGDPRPermissionRequired();

    boolean isSupportGoogleServices();

    boolean isPermissionGranted(List<String> permissions);

    /**
     * onResult gets one Boolean for the whole list, not one per permission.
     */
    void requestPermission(List<String> permissions, Action1<Boolean> onResult);

    void copyClipboard(String copyContent);

    String pasteClipboard();

    ITask<Void> saveImageToPhoto(String imagePath);

    void registerExitMonitor(IExitMonitor exitMonitor);

    /**
     * A lighter form of the overload above: only the willThirdPartInvokeExit answer is given, as a
     * function.
     */
    void registerExitMonitor(Func0<Boolean> willThirdPartInvokeExit);

    /**
     * Takes no monitor, unlike both register calls.
     */
    void unregisterExitMonitor();

    void exit();

    void relaunchApplication();
}
