/*
 * GoogleAdMobService registers one of these for each shown ad when floating is enabled. It
 * remembers the first activity created after registration and adds a ClientOpenHelper view to it
 * when that activity starts. It unregisters itself once that activity is destroyed, or once the
 * ad's ResponseInfo is gone from the service. The response info is read at tap time, not when the
 * view is built.
 */
package com.dc.angry.ad_admob

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.widget.Toast
import com.dc.angry.plugin_ad_admob.R
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// Shows a floating view over the ad activity; tapping it copies the ad's response details to the clipboard.
class FloatingAdLifecycle(
    private val service: GoogleAdMobService,
    private val ref: String,
) : Application.ActivityLifecycleCallbacks {

    /**
     * Weak so that the callback, which stays registered on the Application, does not keep the
     * activity alive.
     */
    private var activityRef: WeakReference<Activity>? = null


    private var floating: ClientOpenHelper? = null
    private var toast: Toast? = null

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Only the first created activity is kept; later ones never replace it.
        if (activityRef == null) activityRef = WeakReference(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        // A missing or null entry means the ad was destroyed or never loaded. The check runs on
        // the start of any activity, so the callback removes itself at the first start after
        // destroy.
        if (service.adResponseInfo[ref] == null) return dismiss()

        // The floating == null check keeps a restart of the same activity from adding a second
        // view.
        if (activityRef?.get() == activity && floating == null) {
            floating = ClientOpenHelper(activity).also {
                it.setClickListener { view ->
                    toast?.cancel()

                    // Cancelling the previous toast first keeps rapid taps from queuing messages.
                    toast = Toast.makeText(view.context, R.string.floating_clicked, Toast.LENGTH_LONG).also { e ->
                        e.show()
                    }
                    // The copied text has three lines: a timestamp formatted with US locale and a
                    // zone offset, the response id, and the adapter class name, either of which
                    // may print as null.
                    service.deviceService.copyClipboard(
                        "time: ${SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", Locale.US).format(Date())}\n" +
                                "responseId: ${service.adResponseInfo[ref]?.responseId}\n" +
                                "className: ${service.adResponseInfo[ref]?.mediationAdapterClassName}"
                    )
                }
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Destruction of any other activity is ignored.
        if (activityRef?.get() == activity) dismiss()
    }

    /**
     * Also works when no view was added: floating is then null and only the unregistering happens.
     */
    fun dismiss() {
        floating?.removeView()
        service.androidService.application.unregisterActivityLifecycleCallbacks(this)
    }
}
