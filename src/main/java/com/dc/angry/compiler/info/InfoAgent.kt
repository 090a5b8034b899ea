/*
 * Factory for annotation-info collectors: one for service definitions keyed by type mirror, one
 * for service provider records and one for engine APIs keyed by type element; each call constructs
 * a new collector.
 */
package com.dc.angry.compiler.info

import com.dc.angry.base.apt.ano.EngineApi
import com.dc.angry.compiler.bean.ServiceProviderData
import javax.lang.model.element.TypeElement
import javax.lang.model.type.TypeMirror

object InfoAgent {

    @JvmStatic
    fun serviceDefineInfo(): IAnoInfoCollector<MutableMap<TypeMirror, String>> {
        return ServiceDefineInfo()
    }

    @JvmStatic
    fun serviceProviderInfo(): IAnoInfoCollector<Set<ServiceProviderData>> {
        return ServiceProviderInfo()
    }

    @JvmStatic
    fun engineInfo(): IAnoInfoCollector<MutableMap<TypeElement, EngineApi>> {
        return EngineApiInfo()
    }
}
