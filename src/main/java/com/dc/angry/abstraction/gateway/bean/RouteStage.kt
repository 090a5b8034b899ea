/*
 * Two routing stages as constants: web config and app route.
 */
package com.dc.angry.abstraction.gateway.bean

enum class RouteStage {
    WEB_CONFIG,
    APP_ROUTE
}
