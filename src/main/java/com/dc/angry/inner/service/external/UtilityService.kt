/*
 * Groups Android helpers: copying an asset to a file, hashing a file with MD5, opening
 * notification settings, app details or a URL, installing an APK and reading assets. Every method
 * except installAPK reaches the platform through androidService. copyFileTo and getFileMd5 do
 * their I/O inside UIHandler-scheduled work and report back through a callback or task.
 */
package com.dc.angry.inner.service.external

import android.content.Intent
import android.net.Uri
import android.os.Build
import com.blankj.utilcode.util.AppUtils
import com.dc.angry.api.service.external.IUtilityService
import com.dc.angry.api.service.internal.IAndroidService
import com.dc.angry.base.apt.ano.ServiceProvider
import com.dc.angry.base.arch.action.Action1
import com.dc.angry.base.arch.action.Action2
import com.dc.angry.base.ex.DcEx
import com.dc.angry.base.task.ITask
import com.dc.angry.base.task.Tasker
import com.dc.angry.utils.common.UIHandler
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.security.MessageDigest

@ServiceProvider(IUtilityService::class)
internal class UtilityService : IUtilityService {

    /**
     * Must be assigned before any method that uses it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var androidService: IAndroidService

    override fun copyFileTo(src: String, dst: String, completion: Action2<Boolean, String>) {
        UIHandler.runOnSubThread {
            try {
                androidService.context.assets.open(src, 0).use { input ->
                    FileOutputStream(File(dst)).use { output ->

                        val buffer = ByteArray(4096)
                        while (true) {
                            // read returns -1 only at end of stream; each pass writes just the
                            // bytes read, so a short last chunk is copied without padding.
                            val byteCount = input.read(buffer)
                            if (byteCount == -1) {
                                break
                            }
                            output.write(buffer, 0, byteCount)
                        }
                        output.flush()
                        // Success passes the destination path back.
                        completion.call(true, dst)
                    }
                }
            } catch (e: Throwable) {
                // Any failure, such as a missing asset or an unwritable dst, reaches completion as
                // false with the exception message, which may be null.
                completion.call(false, e.message)
            }
        }
    }

    override fun getFileMd5(filePath: String): ITask<String> {
        // Starts from an empty task so the hashing in map runs after the switch to
        // UIHandler.sub(). The doOnError block builds a COMMON_UNKNOWN DcEx around the original
        // throwable.
        return Tasker.empty<Any>()
                .runOnSubThread(UIHandler.sub())
                .map {
                    val digest = MessageDigest.getInstance("MD5")

                    FileInputStream(filePath).use { fis ->
                        val buffer = ByteArray(4096)
                        while (true) {
                            val byteCount = fis.read(buffer, 0, buffer.size)
                            if (byteCount == -1) break

                            digest.update(buffer, 0, byteCount)
                        }
                        val sb = StringBuilder()
                        val digestArr: ByteArray = digest.digest()
                        for (i in digestArr.indices) {
                            // Masking with 0xFF maps signed bytes to 0..255. For example, byte -1
                            // gives "ff" and byte 10 gives "a", padded to "0a". The 16-byte digest
                            // yields a 32-character lowercase hex string.
                            val hex: String = Integer.toHexString(digestArr[i].toInt() and 0xFF)
                            if (hex.length < 2) {
                                sb.append(0)
                            }
                            sb.append(hex)
                        }
                        sb.toString()
                    }
                }
                .doOnError {
                    //进行统一的异常处理
                    Tasker.error(DcEx.DcCommonExFactory.COMMON_UNKNOWN.create(it, null, it.message))
                }
                .toTask()
    }

    /**
     * 跳转通知设置
     */
    override fun getNotification() {
        val mHostActivity = androidService.activity
        // Both API branches use the same settings action; only the flag and the extras differ.
        val localIntent = Intent()
        val pkgName = androidService.packageName
        //直接跳转到应用通知设置的代码 >=26
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API 26 the package goes in the android.provider.extra.APP_PACKAGE extra, and
            // the intent is started as a new task.
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            localIntent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            localIntent.putExtra("android.provider.extra.APP_PACKAGE", pkgName)
        } else { //8.0以下
            // Below API 26 the package name and uid are passed under the app_package and app_uid
            // keys.
            localIntent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            localIntent.putExtra("app_package", pkgName)
            localIntent.putExtra("app_uid", androidService.context.applicationInfo.uid)
        }
        mHostActivity.startActivity(localIntent)
    }

    /**
     * 跳转本App的系统功能权限管理界面。
     */
    override fun gotoAppSettingsView(callback: Action1<Boolean>) {
        try {
            // callback gets true once startActivity returns. It gets false if startActivity
            // throws, for example ActivityNotFoundException.
            androidService.activity.startActivity(
                    Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", androidService.packageName, null)))
            callback.call(true)
        } catch (localException: Exception) {
            localException.printStackTrace()
            callback.call(false)
        }
    }


    /**
     * 打开指定连接。
     */
    override fun gotoURL(url: String?, completion: Action1<Boolean>) {
        try {
            val mHostActivity = androidService.activity
            val localIntent = Intent()
            localIntent.action = "android.intent.action.VIEW"
            localIntent.data = Uri.parse(url)
            // Any exception from parsing or launching, not only IllegalArgumentException, ends in
            // completion(false).
            mHostActivity.startActivity(localIntent)
            completion.call(true)
        } catch (localIllegalArgumentException: Exception) {
            completion.call(false)
        }
    }

    /**
     * 安装apk
     */
    override fun installAPK(path: String) {
        AppUtils.installApp(path)
    }


    @Throws(IOException::class)
    override fun loadAssetsByteArray(fileName: String): ByteArray {
        // substringAfter drops everything up to the first "assets/", so "assets/a.png" and "a.png"
        // open the same asset. Names without that prefix pass through unchanged.
        return androidService.application.assets.open(fileName.substringAfter("assets/"))
                .use {
                    it.readBytes()
                }
    }

    @Throws(IOException::class)
    override fun loadAssetsString(fileName: String): String {
        // Kotlin's String(ByteArray) decodes the bytes as UTF-8.
        return String(this.loadAssetsByteArray(fileName))
    }

}
