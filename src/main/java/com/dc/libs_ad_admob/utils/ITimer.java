package com.dc.libs_ad_admob.utils;

import java.util.TimerTask;

/**
 * Runs a task once after a delay in milliseconds; the ads use it for their load timeouts.
 */
public interface ITimer {
    void schedule(TimerTask task, long delay);
}
