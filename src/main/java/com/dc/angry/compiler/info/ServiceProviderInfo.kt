/*
 * Builds one ServiceProviderData record for each class that has at least one @ServiceProvider
 * annotation whose initialType is not CLOSE. accept scans each class's own methods for the onLoad,
 * onStart and onUnload names that CompilerDirtyWorker supplies. It also scans the class's own and
 * inherited fields for @FindService. Records pile up in a single set across every accept call, and
 * takeInfo returns that same set.
 */
package com.dc.angry.compiler.info

import com.dc.angry.base.apt.ano.FindService
import com.dc.angry.base.apt.ano.ServiceProvider
import com.dc.angry.base.arch.tuple.Tuple2
import com.dc.angry.base.config.ConfigName
import com.dc.angry.base.global.InitialType
import com.dc.angry.compiler.CompilerDirtyWorker
import com.dc.angry.compiler.bean.ConfigLoadInfo
import com.dc.angry.compiler.bean.ServiceProviderData
import java.util.concurrent.atomic.AtomicReference
import javax.lang.model.element.Element
import javax.lang.model.element.ExecutableElement
import javax.lang.model.element.TypeElement
import javax.lang.model.element.VariableElement
import javax.lang.model.type.TypeMirror

/**
 * Record the info of [@ServiceProvider].
 */
class ServiceProviderInfo : IAnoInfoCollector<Set<ServiceProviderData>> {

    /**
     * Shared across all accept calls; whether two records count as duplicates depends on
     * ServiceProviderData equality.
     */
    private val allProvidersInModule: MutableSet<ServiceProviderData> = hashSetOf()

    override fun accept(anoEle: TypeElement, declareObj: Set<Element>) {
        for (ele in declareObj) {
            // Every element must be a TypeElement; anything else throws ClassCastException here.
            val element = ele as TypeElement
            // Move the providers that are not closed to the front and keep only those
            val anos = element.getAnnotationsByType(ServiceProvider::class.java)
                .run {
                    // occasionNum counts the kept annotations, and each non-CLOSE one is swapped
                    // down into that slot, so their order is preserved. For example, [CLOSE, A, B]
                    // becomes [A, CLOSE, B], then [A, B, CLOSE], and copyOf(2) keeps [A, B].
                    var occasionNum = 0
                    for (i in indices) {
                        if (this[i].initialType != InitialType.CLOSE) {
                            val t = this[occasionNum]
                            this[occasionNum] = this[i]
                            this[i] = t
                            occasionNum++
                        }
                    }
                    copyOf(occasionNum)
                }

            // A class whose annotations are all CLOSE produces no record.
            if (anos.isEmpty()) {
                continue
            }
            val data = ServiceProviderData()
            data.typeElement = element
            data.serviceProviders = anos
            // Stays (false, null) when no onLoad method exists; if several methods share that
            // name, the last one scanned wins.
            val onLoadFuncInfo = AtomicReference(Tuple2(false, null as Array<ConfigLoadInfo>?))
            element.enclosedElements.forEach {
                when (it) {
                    is ExecutableElement -> {
                        val simpleName = it.simpleName
                        when {
                            // Names are compared by content because simpleName is a javax Name,
                            // not a String.
                            simpleName.contentEquals(CompilerDirtyWorker.onLoadFuncName()) -> {
                                onLoadFuncInfo.set(Tuple2(true, fillOnLoadInfoConfig(it)))
                            }
                            simpleName.contentEquals(CompilerDirtyWorker.onStartFuncName()) -> {
                                data.onStart = true
                            }
                            simpleName.contentEquals(CompilerDirtyWorker.onUnloadFuncName()) -> {
                                data.onUnload = true
                            }
                            else -> {
                                // ignore...
                            }
                        }
                    }
                    is VariableElement -> {
                        // Own fields with @FindService are kept as (field, annotation) pairs.
                        findVarWithFindSerAno(it)?.let { tuple ->
                            data.serviceFindings.add(tuple)
                        }
                    }
                }
            }

            // Collect the @FindService fields of all super classes
            var clsElement = element
            while (true) {
                // Walks up the superclass chain until the superclass mirror yields no TypeElement,
                // collecting every @FindService field declared along the way, private ones
                // included.
                clsElement = clsElement.superclass.getTypeElement() ?: break
                data.serviceFindings.addAll(
                    clsElement.enclosedElements
                        .filterIsInstance(VariableElement::class.java)
                        .mapNotNull { findVarWithFindSerAno(it) }
                )
            }

            // Assigned only after the scan, so a found onLoad method replaces the default.
            data.onLoadFuncInfo = onLoadFuncInfo.get()
            allProvidersInModule.add(data)
        }
    }

    private fun TypeMirror.getTypeElement(): TypeElement? {
        return CompilerDirtyWorker.getInstance().mirrorAsElement(this)
    }

    private fun fillOnLoadInfoConfig(methodEle: ExecutableElement): Array<ConfigLoadInfo> {
        val parameters = methodEle.parameters
        if (parameters.size == 0) {
            return arrayOf()
        }

        return parameters.mapNotNull {
            val configName = it.getAnnotation(ConfigName::class.java)
            if (configName == null) {
                ConfigLoadInfo("", it.asType())
            } else {
                ConfigLoadInfo(configName.value, it.asType())
            }
        }.toTypedArray()
    }

    private fun findVarWithFindSerAno(varEle: VariableElement): Tuple2<VariableElement, FindService>? {
        return varEle.getAnnotation(FindService::class.java)?.let { Tuple2(varEle, it) }
    }

    /**
     * Returns the live set, so later accept calls still change what the caller holds.
     */
    override fun takeInfo(): MutableSet<ServiceProviderData> {
        return allProvidersInModule
    }
}
