package com.dc.angry.abstraction.gateway.bean;

import com.dc.angry.abstraction.gateway.newlog.NewDistributeLog;

import java.util.List;

/**
 * One batch of ping statistics of a gateway type, as PingStatisticsLogWrapper packs it.
 */
public class PingStatisticsLogDecorate {
    public List<NewDistributeLog.PingStatisticLog> wiringPingStat;

    public String gatewayType;
}
