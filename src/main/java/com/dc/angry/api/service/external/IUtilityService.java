package com.dc.angry.api.service.external;

import com.dc.angry.base.arch.action.Action1;
import com.dc.angry.base.arch.action.Action2;
import com.dc.angry.base.task.ITask;

/**
 * File, asset and settings helpers for the game.
 */
public interface IUtilityService {

    /**
     * completion gets whether the copy succeeded, and the destination path or the error message.
     */
    void copyFileTo(String src, String dst, Action2<Boolean, String> completion);

    ITask<String> getFileMd5(String filePath);

    byte[] loadAssetsByteArray(String fileName);

    String loadAssetsString(String fileName);

    void installAPK(String path);

    void gotoURL(String url, Action1<Boolean> completion);

    void gotoAppSettingsView(Action1<Boolean> callback);

    /**
     * Opens the app's notification settings.
     */
    void getNotification();
}
