package com.dc.angry.libs_ad_tradplus.log

/**
 * The ad placement that the TradPlus module's own event log reports.
 */
object TradPlusMonitor {
    var adPlacement: Any = "default"
}
