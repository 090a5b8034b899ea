/*
 * Lets its owner start, reset and stop a heartbeat timeout watch.
 */
package com.dc.angry.sdk_client.client

interface IHeartbeatTimeoutMonitor {

    fun start()

    fun reset()

    fun kill()
}
