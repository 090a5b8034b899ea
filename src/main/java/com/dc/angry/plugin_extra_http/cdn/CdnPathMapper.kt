/*
 * Declares a one-method contract that turns an origin path string into another string.
 */
package com.dc.angry.plugin_extra_http.cdn

interface CdnPathMapper {

  /**
   * 映射url到CDN路径
   */
  fun mapPath(originPath: String): String

}
