/*
 * Plain data classes with no behaviour, holding fastjson-mapped records: nested default entries
 * plus file, dependency, manifest and Gradle descriptors.
 */
package com.dc.angry.compiler.gen

import com.alibaba.fastjson.annotation.JSONField

class ServiceDefault {
    /**
     * The ordinal values set the order in which fastjson writes these fields. The default field
     * nests further Default entries and may be null.
     */
    data class Default(
        @JSONField(ordinal = 1)
        val key: String,
        @JSONField(ordinal = 2)
        val name: String,
        @JSONField(ordinal = 3)
        val type: String,
        @JSONField(ordinal = 4)
        val default: Array<Default>?,
        @JSONField(ordinal = 5)
        val desc: String
    )


    /**
     * Unlike Default, these descriptors use var properties, so their values can be reassigned
     * after they are built.
     */
    data class HandleFile(
        var path: String,
        var store: String
    )

    data class HandleAddDependency(
        var path: String,
        var code: String,
        var code_kts: String,
        var tag: String
    )

    data class HandleManifest(
        var key: String,
        var path: String,
        var node_parent: String,
        var node_type: String,
        var node_name: String,
        var attr_name: String,
        var attr_value: String,
        var attr_prefix: String,
        var attr_namespaceURI: String
    )

    data class HandleGradle(
        var path: String,
        var code: String,
        var code_kts: String,
        var tag: String
    )

}
