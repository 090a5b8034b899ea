// Stand-in for the TradPlus ads SDK (outside SDK, not served): the facts of a filled ad.
package com.tradplus.ads.base.bean;

public class TPAdInfo {
    public String adSourceName;
    public String requestId;
    public String ecpm;
    public String ecpmcny;
    public String ecpmLevel;
    public String ecpmPrecision;
}
