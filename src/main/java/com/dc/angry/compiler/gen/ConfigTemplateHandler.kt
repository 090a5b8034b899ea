/*
 * Reads annotation metadata from a service type during annotation processing and turns it into
 * plain values for code generation. One result is a tree of config defaults, built from the
 * ConfigData-annotated parameters of a ConfigCreator-annotated method; parameters of type "node"
 * recurse into their own type's creator. The other results are lists of (handler name, attribute
 * map) pairs. These come from ConfigHandler and NormalHandler annotations placed directly on the
 * type, and from those nested inside an annotation whose type carries RepeatHandlers. The three
 * handler getters share one scan and differ only in which annotations they accept and which
 * attribute converter they apply.
 */
package com.dc.angry.compiler.gen

import com.dc.angry.base.config.ConfigCreator
import com.dc.angry.base.config.ConfigData
import com.dc.angry.base.config.ConfigHandler
import com.dc.angry.base.config.handlers.NormalHandler
import com.dc.angry.base.config.handlers.RepeatHandlers
import com.dc.angry.compiler.CompilerDirtyWorker
import com.dc.angry.compiler.bean.ServiceProviderData

import java.io.IOException

import javax.lang.model.element.AnnotationMirror
import javax.lang.model.element.ExecutableElement
import javax.lang.model.element.VariableElement
import javax.lang.model.type.TypeMirror

/**
 * Holds no state, so one instance can serve any number of ServiceProviderData values in any order.
 */
class ConfigTemplateHandler {

    /**
     * Returns null when item1 is false, when no entry has a config name, or when the last named
     * entry's type has no ConfigCreator method.
     */
    fun getConfigTemplate(spd: ServiceProviderData): Array<ServiceDefault.Default>? {
        var ds: Array<ServiceDefault.Default>? = null
        if (spd.onLoadFuncInfo.item1) {
            // The mapped results are discarded; each named entry just reassigns ds, so a later
            // named entry replaces an earlier result, and it replaces it even with null.
            spd.onLoadFuncInfo.item2.map { configLoadInfo ->
                val configName = configLoadInfo.configName
                return@map if (configName.isNullOrEmpty()) {
                    // 配置项Name为空，意味着使用不了配置管理特性
                } else {
                    val typeMirror = configLoadInfo.typeMirror
                    val loadFuncDefault = findConfigCreator(typeMirror)
                    // Only parameters annotated with ConfigData become defaults, kept in
                    // declaration order. For example, a creator with three parameters of which two
                    // carry ConfigData gives an array of two.
                    ds = loadFuncDefault?.parameters?.filter {
                        it.getAnnotation(ConfigData::class.java) != null
                    }?.map {
                        val configData = it.getAnnotation(ConfigData::class.java)
                        // Each selected parameter's own type is passed along so that "node"
                        // parameters can expand into children.
                        getDefaultFromTypeMirror(it, configData, it.asType())
                    }?.toTypedArray()
                }
            }
        }
        // 只保留最后一个有配置名的配置项的结果
        return ds
    }


    /**
     * 也包含key字段
     */
    fun getHandlerAlsoKey(spd: ServiceProviderData):Array<Pair<String, Map<String, Any?>>>{
        // Collects ConfigHandler pairs carrying only their key and handler attributes, together
        // with NormalHandler pairs carrying all explicitly set attributes, from both repeated and
        // direct annotations.
        CompilerDirtyWorker.getInstance().print("----------getHandlerAlsoKey----------" + spd.typeElement.simpleName)
        // Repeated handlers sit inside an annotation whose type is itself annotated with
        // RepeatHandlers; the first explicitly set attribute of that container is read as the list
        // of inner annotations.
        val repeats = spd.typeElement.annotationMirrors.filter { mirror ->
            mirror.annotationType.asElement().getAnnotation(RepeatHandlers::class.java) != null
        }.flatMap {
            // elementValues holds only attributes written at the use site, so a container with
            // nothing set contributes no pairs.
            val entry = it.elementValues.entries.firstOrNull()
                ?: return@flatMap emptyList<Pair<String, Map<String, Any?>>>()
            val repeatConfigHandler = entry.value.value
            // A container whose first value is not a list stops processing with an exception
            // instead of being skipped.
            if (repeatConfigHandler !is MutableList<*>) throw IllegalStateException("!!!!!!!!!!")
            return@flatMap repeatConfigHandler.filterIsInstance<AnnotationMirror>().filter { abc ->
                return@filter abc.annotationType.asElement().getAnnotation(NormalHandler::class.java) != null
            }.map { abc ->
                Pair(
                    abc.annotationType.asElement().getAnnotation(NormalHandler::class.java).value,
                    getAnnotationValue(abc)
                )
            }.union(repeatConfigHandler.filterIsInstance<AnnotationMirror>().filter { abc ->
                abc.annotationType.asElement().getAnnotation(ConfigHandler::class.java) != null
            }.map { abc ->
                Pair(
                    abc.annotationType.asElement().getAnnotation(ConfigHandler::class.java).value,
                    getAnnotationValueAlsoKey(abc)
                )
            })
        }
        // ConfigHandler annotations placed directly on the type, reduced to their key and handler
        // attributes.
        val configs = spd.typeElement.annotationMirrors.filter {
            it.annotationType.asElement().getAnnotation(ConfigHandler::class.java) != null
        }.map {
            Pair(
                it.annotationType.asElement().getAnnotation(ConfigHandler::class.java).value,
                getAnnotationValueAlsoKey(it)
            )
        }
        // NormalHandler annotations placed directly on the type, keeping every explicitly set
        // attribute.
        val handlers = spd.typeElement.annotationMirrors.filter {
            it.annotationType.asElement().getAnnotation(NormalHandler::class.java) != null
        }.map {
            Pair(
                it.annotationType.asElement().getAnnotation(NormalHandler::class.java).value,
                getAnnotationValue(it)
            )
        }
        // union keeps the first occurrence of equal pairs and the order repeats, configs,
        // handlers. Map values converted to arrays compare by identity, so pairs with array
        // attributes are not merged.
        val hs = repeats.union(configs).union(handlers).toTypedArray()
        CompilerDirtyWorker.getInstance().print("getHandlerAlsoKey:$hs")
        return hs
    }
    /**
     * 说明：
     *  ConfigHandler 注解允许通过 RepeatHandlers 重复声明，结果中去掉 handler 字段
     */
    fun getHandlerdeletehandler(spd: ServiceProviderData): Array<Pair<String, Map<String, Any>>> {
        // Like getHandler, but every attribute map loses its "handler" entry. Only ConfigHandler
        // annotations are considered, both repeated and direct.
        CompilerDirtyWorker.getInstance().print("----------getHandler----------" + spd.typeElement.simpleName)
        val repeats = spd.typeElement.annotationMirrors.filter { mirror ->
            mirror.annotationType.asElement().getAnnotation(RepeatHandlers::class.java) != null
        }.flatMap {
            val entry = it.elementValues.entries.firstOrNull()
                ?: return@flatMap emptyList<Pair<String, Map<String, Any?>>>()
            val repeatConfigHandler = entry.value.value
            if (repeatConfigHandler !is MutableList<*>) throw IllegalStateException("!!!!!!!!!!")
            return@flatMap repeatConfigHandler.filterIsInstance<AnnotationMirror>().filter { abc ->
                abc.annotationType.asElement().getAnnotation(ConfigHandler::class.java) != null
            }.map { abc ->
                Pair(
                    abc.annotationType.asElement().getAnnotation(ConfigHandler::class.java).value,
                    getAnnotationValuedeletehandler(abc)
                )
            }
        }
        val configs = spd.typeElement.annotationMirrors.filter {
            it.annotationType.asElement().getAnnotation(ConfigHandler::class.java) != null
        }.map {
            Pair(
                it.annotationType.asElement().getAnnotation(ConfigHandler::class.java).value,
                getAnnotationValuedeletehandler(it)
            )
        }
        // The cast to non-null values is not checked at runtime because generic types are erased;
        // it only relabels the element type.
        val hs = repeats.union(configs).map { it as Pair<String, Map<String, Any>> }.toTypedArray()
        return hs
    }
    /**
     * 说明：
     *  ConfigHandler 注解允许通过 RepeatHandlers 重复声明
     */
    @Throws(IOException::class)
    fun getHandler(spd: ServiceProviderData): Array<Pair<String, Map<String, Any>>> {
        // Returns ConfigHandler pairs from repeated and direct annotations with every explicitly
        // set attribute. NormalHandler annotations are ignored here.
        CompilerDirtyWorker.getInstance().print("----------getHandler----------" + spd.typeElement.simpleName)
        val repeats = spd.typeElement.annotationMirrors.filter { mirror ->
            mirror.annotationType.asElement().getAnnotation(RepeatHandlers::class.java) != null
        }.flatMap {
            val entry = it.elementValues.entries.firstOrNull()
                ?: return@flatMap emptyList<Pair<String, Map<String, Any?>>>()
            val repeatConfigHandler = entry.value.value
            if (repeatConfigHandler !is MutableList<*>) throw IllegalStateException("!!!!!!!!!!")
            return@flatMap repeatConfigHandler.filterIsInstance<AnnotationMirror>().filter { abc ->
                abc.annotationType.asElement().getAnnotation(ConfigHandler::class.java) != null
            }.map { abc ->
                Pair(
                    abc.annotationType.asElement().getAnnotation(ConfigHandler::class.java).value,
                    getAnnotationValue(abc)
                )
            }
        }
        val configs = spd.typeElement.annotationMirrors.filter {
            it.annotationType.asElement().getAnnotation(ConfigHandler::class.java) != null
        }.map {
            Pair(it.annotationType.asElement().getAnnotation(ConfigHandler::class.java).value, getAnnotationValue(it))
        }
        // Same ordering and duplicate rule as the union in getHandlerAlsoKey, with repeated
        // entries placed before direct ones.
        val hs = repeats.union(configs).map { it as Pair<String, Map<String, Any>> }.toTypedArray()
        return hs
    }


    /**
     * Converts attributes like getAnnotationValue, then keeps only "key" and "handler". For
     * example, an annotation with key="a", handler="h" and desc="d" yields {key=a, handler=h}. A
     * key left at its default is absent from the map.
     */
    private fun getAnnotationValueAlsoKey(it: AnnotationMirror): Map<String, Any?> {
        val annotationMirror = it
        val elementValues = annotationMirror.elementValues
        return elementValues.map {
            val key = it.key.simpleName.toString()
            var em: Any? = it.value.value
            if (em is AnnotationMirror) {
                // Nested annotations are converted with the unfiltered converter, so their
                // attributes are all kept.
                em = getAnnotationValue(em)
            } else if (em is MutableList<*>) {
                // List attributes become arrays; items that are annotation mirrors become maps and
                // all other items are kept unchanged.
                em = em.map { item ->
                    if (item is AnnotationMirror) {
                        getAnnotationValue(item)
                    } else {
                        item
                    }
                }.toTypedArray()
            }
            Pair(key, em)
        }.filter { it.first == "key" || it.first=="handler" }
            .toMap()
    }
    /**
     * Same conversion as getAnnotationValue, minus the "handler" entry. Nested annotation values
     * still keep theirs.
     */
    private fun getAnnotationValuedeletehandler(it: AnnotationMirror): Map<String, Any?> {
        val annotationMirror = it
        val elementValues = annotationMirror.elementValues
        return elementValues.map {
            val key = it.key.simpleName.toString()
            var em: Any? = it.value.value
            if (em is AnnotationMirror) {
                em = getAnnotationValue(em)
            } else if (em is MutableList<*>) {
                em = em.map { item ->
                    if (item is AnnotationMirror) {
                        getAnnotationValue(item)
                    } else {
                        item
                    }
                }.toTypedArray()
            }
            Pair(key, em)
        }.filter { it.first != "handler" }
            .toMap()
    }

    /**
     * Recursively turns an annotation into an attribute-name map. Only explicitly written
     * attributes appear, so defaults declared on the annotation type are never included.
     */
    private fun getAnnotationValue(it: AnnotationMirror): Map<String, Any?> {
        val annotationMirror = it
        val elementValues = annotationMirror.elementValues
        return elementValues.map {
            val key = it.key.simpleName.toString()
            var em: Any? = it.value.value
            if (em is AnnotationMirror) {
                em = getAnnotationValue(em)
            } else if (em is MutableList<*>) {
                em = em.map { item ->
                    if (item is AnnotationMirror) {
                        getAnnotationValue(item)
                    } else {
                        item
                    }
                }.toTypedArray()
            }
            Pair(key, em)
        }.toMap()
    }

    /**
     * Copies key, name, type and desc from the ConfigData annotation into a Default.
     */
    private fun getDefaultFromTypeMirror(
        variableElement: VariableElement,
        configData: ConfigData,
        typeMirror: TypeMirror,
    ): ServiceDefault.Default {
        return ServiceDefault.Default(
            configData.key,
            configData.name,
            configData.type,
            if (configData.type == "node") {
                // Children exist only for type "node": the parameter's type is resolved to its
                // creator and expanded recursively. A node type without a creator gets null
                // children.
                findConfigCreator(typeMirror)?.parameters?.filter {
                    it.getAnnotation(ConfigData::class.java) != null
                }?.map {
                    val configData = it.getAnnotation(ConfigData::class.java)
                    getDefaultFromTypeMirror(it, configData, it.asType())
                }?.toTypedArray()
            } else {
                null
            },
            configData.desc,
        )
    }

    private fun findConfigCreator(typeMirror: TypeMirror): ExecutableElement? {
        // A type mirror that cannot be resolved to an element aborts with an exception, while a
        // resolved type that simply lacks a creator yields null.
        val element = CompilerDirtyWorker.getInstance().mirrorAsElement(typeMirror) ?: throw IllegalStateException("findConfigCreator:ielement null:$typeMirror")
        // Scans members in declaration order and takes the first executable member carrying
        // ConfigCreator, whether method or constructor.
        val filter1 = element.enclosedElements.firstOrNull { target ->
            target is ExecutableElement && target.getAnnotation(ConfigCreator::class.java) != null
        }
        // The predicate admits only ExecutableElement instances, so this cast only narrows the
        // static type, and null passes through.
        return filter1 as ExecutableElement?
    }

}
