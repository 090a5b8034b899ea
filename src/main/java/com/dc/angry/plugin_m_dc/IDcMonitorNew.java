package com.dc.angry.plugin_m_dc;

/**
 * The name the DC monitor is also registered under, beside IDcMonitor; the same DcMonitorService
 * answers both, and no caller uses a member of this one.
 */
public interface IDcMonitorNew {
}
